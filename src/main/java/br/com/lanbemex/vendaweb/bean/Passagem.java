package br.com.lanbemex.vendaweb.bean;

import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.bean.IdTransacao;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.ReservaIdoso;
import br.com.lanbemex.vendaweb.rjapi.pagamento.eventosExtra.EventosExtra;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class Passagem implements Cloneable {

	private static Logger log = Logger.getLogger(Passagem.class);

	private ViagemSelecionada viagem;
	private Passageiro passageiro;
	private String idTransacao;
	private String idTransacaoConexao;
	private String preco;
	private String precoSemSeguro;
	private String tarifa;
	
	private Double tarifaBase;
	private Double taxaPedagio = 0D;
	private Double taxaEmbarque = 0D;

	private BigDecimal seguro = BigDecimal.ZERO;
	private BigDecimal outros = BigDecimal.ZERO;
	
	private BigDecimal seguroW2i;

	private String bilhete;
	private String localizador;
	
	private String desconto;

	private ReservaIdoso reservaIdoso;
	private Boolean isVendaEmAberto = false;
	private Boolean vendeVoltaEMAberto = false;
	private Passagem voltaEmAberto;
	private boolean sentidoVendaEmAbertoIda;
	private boolean flexBus;
	private CupomDescontoResponse cupomDesconto;
	private PontuacaoFidelidade pontuacaoFidelidade;
	private BigDecimal precioPricing;
	
	private Long dataHoraReserva;
	private long dataHoraMaxReservaAtiva;
	
	private String hashTransacaoApi;
	
	// Seguro opcional
	private String seguroOpcionalId;
	private String seguroOpcionalKm;
	private String seguroOpcionalValor;
	
	private String numOperacion;
	private BigDecimal estampilla;
	
	private List<EventosExtra> lsEventosExtra;
	private BigDecimal quantidadePontos;
	private BigDecimal impostosTaxasSemSeguro;
	private BigDecimal impostosTaxasComSeguro;
	// plataforma de embarque impressa no e-mail da compra
	private String plataforma;
	
	public Passagem() {
	}
	
	public Passagem(ViagemSelecionada viagem, Passageiro passageiro, String localizador, String hashTransacaoApi, String numOperacion) {
		super();
		this.viagem = viagem;
		this.passageiro = passageiro;
		this.localizador = localizador;
		this.hashTransacaoApi = hashTransacaoApi;
		this.numOperacion = numOperacion;
	}
	
	public Passagem(Passageiro passageiro) {
		super ();
		this.passageiro = passageiro;
	}

	public ReservaIdoso getReservaIdoso() {
		return reservaIdoso;
	}

	public void setReservaIdoso(ReservaIdoso reservaIdoso) {
		this.reservaIdoso = reservaIdoso;
	}

	public ViagemSelecionada getViagem() {
		return viagem;
	}
	public void setViagem(ViagemSelecionada viagem) {
		this.viagem = viagem;
	}
	public Passageiro getPassageiro() {
		return passageiro;
	}
	public void setPassageiro(Passageiro passageiro) {
		this.passageiro = passageiro;
	}
	
	public String getIdTransacao() {
		return idTransacao;
	}
	
	public void setIdTransacao(String idTransacao) {
		this.idTransacao = idTransacao;
	}
	
	public void setIdTransacao(IdTransacao idTransacaoBean){
		this.idTransacao = idTransacaoBean.getValor();
		this.hashTransacaoApi = idTransacaoBean.getHashTransacaoApi();
	}

	public String getPreco() {
		return preco;
	}

	public void setPreco(String preco) {
		log.info("ALTERANDO PRECO DA PASSAGEM DE R$ " + this.preco + " PARA R$ " + preco);
		this.preco = preco;
	}
	
	public String getPrecoSemSeguro() {
		return precoSemSeguro;
	}

	public void setPrecoSemSeguro(String precoSemSeguro) {
		this.precoSemSeguro = precoSemSeguro;
	}

	public String getBilhete() {
		return bilhete;
	}

	public void setBilhete(String bilhete) {
		this.bilhete = bilhete;
	}

	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public String getDesconto() {
		if(desconto == null){
			return "";
		}else {
			return desconto;
		}
	}

	public void setDesconto(String desconto) {
		this.desconto = desconto;
	}

	public String getTarifa() {
		return tarifa;
	}

	public void setTarifa(String tarifa) {
		this.tarifa = tarifa;
	}

	public String getIdTransacaoConexao() {
		return idTransacaoConexao;
	}

	public void setIdTransacaoConexao(String idTransacaoConexao) {
		this.idTransacaoConexao = idTransacaoConexao;
	}

	public Passagem getVoltaEmAberto() {
		return voltaEmAberto;
	}

	public void setVoltaEmAberto(Passagem voltaEmAberto) {
		this.voltaEmAberto = voltaEmAberto;
	}

	public Boolean getVendaEmAberto() {
		return vendeVoltaEMAberto;
	}

	public void setVendaEmAberto(Boolean vendaEmAberto) {
		this.vendeVoltaEMAberto = vendaEmAberto;
	}

	public String getPoltronaFromPassageiro() {
		return this.passageiro.getPoltrona();
	}
	
	public Conexao getConexaoFromViagem() {
		return this.viagem.getConexao();
	}

	public String getNomeFromPassageiro() {
		return this.passageiro.getNome();
	}

	public String getDocumentoFromPassageiro() {
		return this.passageiro.getDocumento();
	}

	public BigDecimal getDescontoPorcentagemFromPassageiro() {
		return this.passageiro.getDescontoPorcentagem();
	}

	public String getCpfFromPassageiro() {
		return this.passageiro.getCpf();
	}

	public String getServicoFromViagem() {
		return this.viagem.getServico();
	}

	public String getDataViagemFromViagem() {
		return this.viagem.getDataViagem();
	}

	public Localidade getOrigemFromViagem() {
		return this.viagem.getOrigem();
	}

	public Localidade getDestinoFromViagem() {
		return this.viagem.getDestino();
	}

	public String getGrupoFromViagem() {
		return this.viagem.getGrupo();
	}

	public void setValorSeguroFromViagem(String value) {
		this.viagem.setValorSeguro(value);
	}

	public AuxiliarTotalBus getAuxiliarTotalBusFromViagem() {
		return this.viagem.getAuxiliarTotalBus();
	}

	public String getValorSegurow2iFromViagem() {
		return this.viagem.getValorSegurow2i();
	}

	public Boolean getIsVendaEmAberto() {
		return Boolean.TRUE.equals(this.isVendaEmAberto);
	}

	public void setIsVendaEmAberto(Boolean isVendaEmAberto) {
		this.isVendaEmAberto = isVendaEmAberto;
	}

	public boolean isSentidoVendaEmAbertoIda() {
		return Boolean.TRUE.equals(this.sentidoVendaEmAbertoIda);
	}

	public void setSentidoVendaEmAbertoIda(boolean sentidoVendaEmAbertoIda) {
		this.sentidoVendaEmAbertoIda = sentidoVendaEmAbertoIda;
	}

	public String getDataCorridaTotalbusFromViagem() {
		return this.viagem.getDataViagemTotalBus();
	}
	
	@Override
	public String toString() {
		return "Passagem [viagem=" + viagem + ", passageiro=" + passageiro
				+ ", idTransacao=" + idTransacao + ", idTransacaoConexao="
				+ idTransacaoConexao + ", preco=" + preco + ", precoSemSeguro=" + precoSemSeguro + ", tarifa=" + tarifa
				+ ", bilhete=" + bilhete + ", localizador=" + localizador
				+ ", desconto=" + desconto + ", reservaIdoso=" + reservaIdoso
				+ ", vendeVoltaEMAberto=" + vendeVoltaEMAberto
				+ ", voltaEmAberto=" + voltaEmAberto + ", isVendaEmAberto="
				+ isVendaEmAberto
				+ "]";
	}

	public boolean isFlexBus() {
		return flexBus;
	}

	public void setFlexBus(boolean flexBus) {
		this.flexBus = flexBus;
	}

	public Integer getEmpresaIdFromViagem() {
		return this.viagem.getEmpresaId();
	}

	public Double getTaxaPedagio() {
		return taxaPedagio;
	}

	public void setTaxaPedagio(Double taxaPedagio) {
		this.taxaPedagio = taxaPedagio;
	}

	public Double getTaxaEmbarque() {
		return taxaEmbarque;
	}

	public void setTaxaEmbarque(Double taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
	}

	public Double getTarifaBase() {
		return tarifaBase;
	}

	public void setTarifaBase(Double tarifaBase) {
		this.tarifaBase = tarifaBase;
	}
	
	public BigDecimal getSeguro() {
		return seguro;
	}

	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}

	public BigDecimal getOutros() {
		return outros;
	}

	public void setOutros(BigDecimal outros) {
		this.outros = outros;
	}

	public BigDecimal getSeguroW2i() {
		if(seguroW2i == null && viagem != null) {
			String segurow2iFromViagem = !ObjectUtil.isNull(getValorSegurow2iFromViagem()) && !"null".equals(getValorSegurow2iFromViagem()) ?  getValorSegurow2iFromViagem() : "0";
			seguroW2i = new BigDecimal(segurow2iFromViagem);
		}
		return seguroW2i == null ? BigDecimal.ZERO : seguroW2i;
	}

	public void setSeguroW2i(BigDecimal seguroW2i) {
		this.seguroW2i = seguroW2i;
	}

	public CupomDescontoResponse getCupomDesconto() {
		return cupomDesconto;
	}

	public void setCupomDesconto(CupomDescontoResponse cupomDesconto) {
		this.cupomDesconto = cupomDesconto;
	}

	public PontuacaoFidelidade getPontuacaoFidelidade() {
		return pontuacaoFidelidade;
	}

	public void setPontuacaoFidelidade(PontuacaoFidelidade pontuacaoFidelidade) {
		this.pontuacaoFidelidade = pontuacaoFidelidade;
	}

	public BigDecimal getPrecioPricing() {
		return precioPricing;
	}

	public void setPrecioPricing(BigDecimal precioPricing) {
		this.precioPricing = precioPricing;
	}
	
	public Long getDataHoraReserva() {
		return dataHoraReserva;
	}

	public void setDataHoraReserva(Long dataHoraReserva) {
		this.dataHoraReserva = dataHoraReserva;
	}

	public long getDataHoraMaxReservaAtiva() {
		return dataHoraMaxReservaAtiva;
	}
	
	public void setDataHoraMaxReservaAtiva(long dataHoraMaxReservaAtiva) {
		this.dataHoraMaxReservaAtiva = dataHoraMaxReservaAtiva;
	}
	
	public boolean isValida() {
		Calendar tempoMaxReserva = Calendar.getInstance();
		tempoMaxReserva.setTimeInMillis(this.getDataHoraMaxReservaAtiva());
		
		Calendar agora = Calendar.getInstance();
		return agora.before(tempoMaxReserva);
	}
	

	public String getHashTransacaoApi() {
		return hashTransacaoApi;
	}

	public void setHashTransacaoApi(String hashTransacaoApi) {
		this.hashTransacaoApi = hashTransacaoApi;
	}

	public String getSeguroOpcionalId() {
		return seguroOpcionalId;
	}

	public void setSeguroOpcionalId(String seguroOpcionalId) {
		this.seguroOpcionalId = seguroOpcionalId;
	}

	public String getSeguroOpcionalKm() {
		return seguroOpcionalKm;
	}

	public void setSeguroOpcionalKm(String seguroOpcionalKm) {
		this.seguroOpcionalKm = seguroOpcionalKm;
	}

	public String getSeguroOpcionalValor() {
		return seguroOpcionalValor;
	}

	public void setSeguroOpcionalValor(String seguroOpcionalValor) {
		this.seguroOpcionalValor = seguroOpcionalValor;
	}
	
	public void setSeguroOpcional(String seguroOpcionalId, String seguroOpcionalKm, String seguroOpcionalValor) {
		this.setSeguroOpcionalId(seguroOpcionalId);
		this.setSeguroOpcionalKm(seguroOpcionalKm);
		this.setSeguroOpcionalValor(seguroOpcionalValor);
	}

	public String getNumOperacion() {
		return numOperacion;
	}

	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}

	public BigDecimal getEstampilla() {
		return estampilla;
	}

	public void setEstampilla(BigDecimal estampilla) {
		this.estampilla = estampilla;
	}

	public List<EventosExtra> getLsEventosExtra() {
		return lsEventosExtra;
	}

	public void addEventoExtra(EventosExtra eventoExtra) {
		if(this.lsEventosExtra == null) {
			this.lsEventosExtra = new ArrayList<EventosExtra>();
		}
		if(eventoExtra != null)
			this.lsEventosExtra.add(eventoExtra);
		
	}
	
	public void removerEventoExtraPorTipo(Integer tipoEventoExtraId) {
		if(this.lsEventosExtra == null) {
			return;
		}
		Iterator<EventosExtra> iterator = lsEventosExtra.iterator();
		while(iterator.hasNext()) {
			EventosExtra evento = iterator.next();
			if(evento.getTipoEventoExtraId().equals(tipoEventoExtraId)) {
				iterator.remove();
			}
		}
	}

	public BigDecimal getQuantidadePontos() {
		return quantidadePontos;
	}

	public void setQuantidadePontos(BigDecimal quantidadePontos) {
		this.quantidadePontos = quantidadePontos;
	}

	public BigDecimal getImpostosTaxasSemSeguro() {
		return impostosTaxasSemSeguro;
	}

	public void setImpostosTaxasSemSeguro(BigDecimal impostosTaxasSemSeguro) {
		this.impostosTaxasSemSeguro = impostosTaxasSemSeguro;
	}

	public BigDecimal getImpostosTaxasComSeguro() {
		return impostosTaxasComSeguro;
	}

	public void setImpostosTaxasComSeguro(BigDecimal impostosTaxasComSeguro) {
		this.impostosTaxasComSeguro = impostosTaxasComSeguro;
	}

	public String getPlataforma() {
		return plataforma;
	}

	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}
}
