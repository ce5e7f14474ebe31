/*
 * Filled only through setters and given no getters, so whatever turns it into JSON must read the
 * fields directly; money appears in three forms, String valor, Double valorTarifaBase, and
 * BigDecimal precioPricing and estampilla, and the passenger, customer and reservation-time fields
 * are each set one by one.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.vendaweb.rjapi.pagamento.eventosExtra.EventosExtra;
import java.math.BigDecimal;
import java.util.List;

/**
 * One ticket of the cart as the seat page shows it, serialized to JSON.
 */
public class InformacoesCarrinho {

	private String sentido;
	private String origem;
	private String destino;
	/**
	 * dataFormatada, diaFormatado, dataHoraSaida and dataHoraChegada arrive already formatted as
	 * text.
	 */
	private String dataFormatada;
	private String diaFormatado;
	private String dataHoraSaida;
	private String dataHoraChegada;
	private String partida;
	private String chegada;
	private String servico;
	private String empresa;
	private String empresaSigla;
	private String orgao;
	private String grupoConexao;
	private String sequencia;
	/**
	 * conexionCtrlId, grupoConexao and sequencia are text, and nothing here relates them to each
	 * other.
	 */
	private String conexionCtrlId;
	/**
	 * valor is text, while valorTarifaBase is a Double that can be null, and precioPricing and
	 * estampilla are BigDecimal, so any sum must convert these values first.
	 */
	private String valor;
	private Double valorTarifaBase;
	private BigDecimal precioPricing;
	private BigDecimal estampilla;
	private String poltrona;
	/**
	 * idTransacao, hashTransacaoApi and localizador are three separate strings, with no link kept
	 * between them.
	 */
	private String idTransacao;
	private String hashTransacaoApi;
	private String localizador;
	private String passageiroNome;
	private String passageiroDocumento;
	private String passageiroDataNascimento;
	private String passageiroCategoria;
	private String passageiroBebeNome;
	/**
	 * This is a primitive boolean, so it is false until set; isFullGratuidade and
	 * isPoltronaReservada are Boolean and stay null until set.
	 */
	private boolean hasCategoriaAplicada;
	private Boolean isFullGratuidade;
	private Boolean isPoltronaReservada;
	/**
	 * The list reference is stored as given, so later changes to that list show in this object.
	 */
	private List<EventosExtra> eventosExtra;
	private CupomDescontoResponse cupomDesconto;
	/**
	 * This is a long that reads 0 until set, and its unit and epoch are decided by the caller.
	 */
	private long dataHoraMaxReservaAtiva;
	/**
	 * The cliente fields are kept apart from the passageiro fields, so the two sets can hold
	 * different people.
	 */
	private String clienteNome;
	private String clienteEmail;
	private String clienteCelular;
	private String clienteCidade;
	private String clienteDocumento;

	public void setSentido(String sentido) {
		this.sentido = sentido;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public void setDataFormatada(String dataFormatada) {
		this.dataFormatada = dataFormatada;
	}

	public void setDiaFormatado(String diaFormatado) {
		this.diaFormatado = diaFormatado;
	}

	public void setDataHoraSaida(String dataHoraSaida) {
		this.dataHoraSaida = dataHoraSaida;
	}

	public void setDataHoraChegada(String dataHoraChegada) {
		this.dataHoraChegada = dataHoraChegada;
	}

	public void setPartida(String partida) {
		this.partida = partida;
	}

	public void setChegada(String chegada) {
		this.chegada = chegada;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public void setEmpresaSigla(String empresaSigla) {
		this.empresaSigla = empresaSigla;
	}

	public void setOrgao(String orgao) {
		this.orgao = orgao;
	}

	public void setGrupoConexao(String grupoConexao) {
		this.grupoConexao = grupoConexao;
	}

	public void setSequencia(String sequencia) {
		this.sequencia = sequencia;
	}

	public void setConexionCtrlId(String conexionCtrlId) {
		this.conexionCtrlId = conexionCtrlId;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public void setValorTarifaBase(Double valorTarifaBase) {
		this.valorTarifaBase = valorTarifaBase;
	}

	public void setPrecioPricing(BigDecimal precioPricing) {
		this.precioPricing = precioPricing;
	}

	public void setEstampilla(BigDecimal estampilla) {
		this.estampilla = estampilla;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public void setIdTransacao(String idTransacao) {
		this.idTransacao = idTransacao;
	}

	public void setHashTransacaoApi(String hashTransacaoApi) {
		this.hashTransacaoApi = hashTransacaoApi;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	/**
	 * This setter is spelled with a lower-case p, unlike its neighbours, so code that finds
	 * setters by name must use this exact spelling.
	 */
	public void setpassageiroNome(String passageiroNome) {
		this.passageiroNome = passageiroNome;
	}

	public void setPassageiroDocumento(String passageiroDocumento) {
		this.passageiroDocumento = passageiroDocumento;
	}

	public void setPassageiroDataNascimento(String passageiroDataNascimento) {
		this.passageiroDataNascimento = passageiroDataNascimento;
	}

	public void setPassageiroCategoria(String passageiroCategoria) {
		this.passageiroCategoria = passageiroCategoria;
	}

	public void setPassageiroBebeNome(String passageiroBebeNome) {
		this.passageiroBebeNome = passageiroBebeNome;
	}

	public void setHasCategoriaAplicada(boolean hasCategoriaAplicada) {
		this.hasCategoriaAplicada = hasCategoriaAplicada;
	}

	/**
	 * Takes a Boolean, so passing null clears the value rather than meaning false.
	 */
	public void setIsFullGratuidade(Boolean isFullGratuidade) {
		this.isFullGratuidade = isFullGratuidade;
	}

	public void setIsPoltronaReservada(Boolean isPoltronaReservada) {
		this.isPoltronaReservada = isPoltronaReservada;
	}

	public void setEventosExtra(List<EventosExtra> eventosExtra) {
		this.eventosExtra = eventosExtra;
	}

	/**
	 * Stores the CupomDescontoResponse reference as given, and a null argument is stored as null.
	 */
	public void setCupomDesconto(CupomDescontoResponse cupomDesconto) {
		this.cupomDesconto = cupomDesconto;
	}

	/**
	 * Takes a primitive long, so null cannot be passed, and callers must pick a value.
	 */
	public void setDataHoraMaxReservaAtiva(long dataHoraMaxReservaAtiva) {
		this.dataHoraMaxReservaAtiva = dataHoraMaxReservaAtiva;
	}

	public void setClienteNome(String clienteNome) {
		this.clienteNome = clienteNome;
	}

	public void setClienteEmail(String clienteEmail) {
		this.clienteEmail = clienteEmail;
	}

	public void setClienteCelular(String clienteCelular) {
		this.clienteCelular = clienteCelular;
	}

	public void setClienteCidade(String clienteCidade) {
		this.clienteCidade = clienteCidade;
	}

	public void setClienteDocumento(String clienteDocumento) {
		this.clienteDocumento = clienteDocumento;
	}
}
