/*
 * Lets drivers that implement only the older, shorter operations stand in for the full
 * InterfaceXMLPassagens. Each longer overload drops its extra parameters and forwards the rest, in
 * the same order, to a shorter method. Five of those shorter methods are declared abstract below.
 * The shorter consulta, viagem and dadosCliente forms that the overloads call are declared nowhere
 * in this class, so they must come from InterfaceXMLPassagens itself. Operations with no shorter
 * form return null without any back-end call, so callers must test each result for null before
 * using it.
 */
package br.com.lanbemex.acessoxml.xml;

import br.com.lanbemex.acessoxml.bean.Confirmacao;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.Devolucao;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;
import br.com.lanbemex.acessoxml.bean.Saida;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.acessoxml.totalbus.ws.ClienteRet;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemTaxaEmbLevante;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.RequestBodyConsultaBilheteCancelamento;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.ResponseApiConsultaBilheteCancel;
import br.com.lanbemex.vendaweb.rjapi.servicos.categoria.ResponseApiConsultarCategorias;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultacorrida.FiltroCategorias;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Base of the back-end drivers written against the older InterfaceXMLPassagens (SRVP, Cruzeiro do Sul,
 * Gontijo): the newer overloads call the driver's own shorter ones, and the operations these back-ends
 * do not offer answer null.
 */
public abstract class XMLPassagensAnterior implements InterfaceXMLPassagens {

	@Override
	public List<Boleto> listaBilhetesCliente(Long clienteId) {
		// Returns null, not an empty list, so a for-each over the result throws
		// NullPointerException.
		return null;
	}

	@Override
	public List<ResponseApiConsultarCategorias> consultarListaCategorias() {
		// The category list gets the same null answer; code that shows categories must treat null
		// as none offered.
		return null;
	}

	@Override
	public Boolean ValidaStatusBloqueo(List<Boleto> boletos) {
		// Returns a null Boolean: assigning it to a boolean or testing it directly in an if
		// unboxes it and throws NullPointerException.
		return null;
	}

	@Override
	public RetornoCupomDesconto buscarCupomDesconto(String codigo, String origemId, String destinoId, String usuarioId, String puntoVentaId, String marcaId, String rutaId, String classeServicioId, String dataViagem, String boletoId, String numeroDocumento) {
		// None of the eleven lookup values is read; every coupon lookup yields null.
		return null;
	}

	@Override
	public Viagem buscarPrecoVendaAberto(Integer origem, Integer destino, Integer linha, String classe) {
		// Takes Integer ids, unlike most operations here, but ignores them and answers null.
		return null;
	}

	@Override
	public ClienteRet cadastrarEstudante(String nome, String dataNasc, String cpf, String rua, String numero, String bairro, String cidade, String estado, String sexo) {
		// The personal data passed in is discarded and no ClienteRet is built.
		return null;
	}

	@Override
	public Reserva cancelaReserva(String origem, String destino, String data, String servico, String grupo, String assento, String idTransacao) {
		// Returns null instead of a Reserva, so reading fields of the result needs a null check.
		return null;
	}

	@Override
	public String confirmaReserva(String origem, String destino, String data, String servico, String grupo, String assento, String idTransacao) {
		// Returns null where a String is expected, so comparisons must put the constant first to
		// avoid NullPointerException.
		return null;
	}

	@Override
	public String confirmarPagamentoReserva(String transacaoId) {
		// The transaction id is ignored; every transacaoId gets null back.
		return null;
	}

	@Override
	public Boleto confirmarReserva(String origem, String destino, Date data, String servico, String grupo, String poltrona, String boletoId, String categoria, String nome, String documento) {
		// Takes the travel date as a Date, unlike the text dates elsewhere, and returns null
		// without reading it.
		return null;
	}

	@Override
	public Confirmacao confirmarVendaAberto(String origem, String destino, String servico, Date dataViagem, Date dataVenda, String assento, String bilhete, String grupo, String bocct, String nomePassageiro, String documentoPassageiro, boolean cobraSeguroOpcional, boolean cobraSeguroFacultativo, boolean cobraTaxaDeEmbarque) {
		// The three boolean charge flags are ignored along with the rest.
		return null;
	}

	@Override
	public List<ItemTaxaEmbLevante> consultaLevante(String origem, String destino, String ruta) {
		// Another null list rather than an empty one.
		return null;
	}

	@Override
	public ResponseApiConsultaBilheteCancel consultaStatusBilheteCancelamento(RequestBodyConsultaBilheteCancelamento requestBodyConsultaBilheteCancelamento) {
		// The request body is never read, so a null body also returns null here instead of
		// failing.
		return null;
	}

	@Override
	public Confirmacao consultarBilhete(String numBilhete) {
		// InterfaceJ3Passagens declares the same signature, so a subclass that also implements it
		// satisfies that method with this null answer unless it overrides it.
		return null;
	}

	@Override
	public Devolucao devolucaoByApi(Long boletoId, String cpf, String email, String nome, String telefone, Boolean isAplicarMultaCancelamento) {
		// Returns a null Devolucao whatever the boletoId or isAplicarMultaCancelamento value.
		return null;
	}

	@Override
	public Boolean insertarSeguroOpicional(Integer empresaId, String numOperacao, Long boletoId, Double vlrSeguroOpcional) {
		// Another null Boolean, with the same unboxing risk as ValidaStatusBloqueo.
		return null;
	}

	@Override
	public Reserva realizarReserva(String origem, String destino, String data, String servico, String grupo, String assento, String nomePassageiro, String documento) {
		// Unlike reserva and reservaInternet, this operation has no shorter counterpart and
		// answers null.
		return null;
	}

	@Override
	public Confirmacao realizarVendaAberto(String origem, String destino, String linha, String grupo, String classe, String usuarioLogado, String documento, String formaDepagamento, String nomePax) {
		// Returns a null Confirmacao, as do the other operations without a shorter form.
		return null;
	}

	@Override
	public boolean conecta(String usuario, String senha, String url, String programaPreco, String appVersao, String appMenor, String appMaior) {
		// The three app version values are dropped, so the subclass's four-argument conecta never
		// receives them; its boolean result is passed back unchanged.
		return this.conecta(usuario, senha, url, programaPreco);
	}

	@Override
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String empresaId) {
		// empresaId is dropped, and the six-argument abstract consulta gets the rest.
		return this.consulta(origem, destino, data, hora, agencia, usuarioLogado);
	}

	@Override
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String agenciaLogada, String senha, boolean isVolta, boolean isConexaoIlimitada) {
		// isVolta and isConexaoIlimitada are dropped; the target is the eight-argument consulta,
		// not the six-argument abstract one.
		return this.consulta(origem, destino, data, hora, agencia, usuarioLogado, agenciaLogada, senha);
	}

	@Override
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String agenciaLogada, String senha, boolean isVolta, boolean isConexaoIlimitada, List<FiltroCategorias> lsFiltroCategorias) throws ParseException {
		// Same eight-argument target as the overload above; lsFiltroCategorias is dropped, so no
		// category filter reaches the subclass.
		return this.consulta(origem, destino, data, hora, agencia, usuarioLogado, agenciaLogada, senha);
	}

	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String conexao) {
		// conexao is dropped, and the seven-argument viagem gets the rest; InterfaceJ3Passagens
		// declares this same eight-argument signature, so this method also serves it.
		return this.viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado);
	}

	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, Integer pricingEspesfico) {
		// pricingEspesfico is dropped; the other twenty arguments go in order to the abstract
		// reserva.
		return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado);
	}

	@Override
	public Reserva reservaInternet(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String opSeguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String documento) {
		// documento is dropped, so the abstract reservaInternet never sees the passenger document.
		return this.reservaInternet(origem, destino, data, servico, grupo, empresa, assento, duracao, opSeguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado);
	}

	@Override
	public Reserva reservaInternetIdoso(String origem, String destino, String data, String servico, String grupo, String idTransacaoReserva, String assento, String duracao, String categoria, Double percentualDesconto, String nome, String documento) {
		// This operation has no shorter form; it returns null whatever percentualDesconto or
		// categoria is given.
		return null;
	}

	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String clienteId) {
		// clienteId is dropped; the other thirty-three arguments go to the abstract confirma.
		return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa);
	}

	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String clienteId, Boolean indRutaInternacional, String paisResidencia, String dataNascimento, String nacionalidade, String sexo, String estadoCivilId, String ocupacao) {
		// clienteId and the seven values from indRutaInternacional to ocupacao are dropped. The
		// call goes straight to the thirty-three-argument confirma, so overriding the
		// thirty-four-argument one does not change this path.
		return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa);
	}

	@Override
	public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo, String cliente, String empresaId, String numFidelidade, String usuarioLogado) {
		// usuarioLogado is dropped; the eight-argument dadosCliente receives the rest.
		return this.dadosCliente(origem, destino, data, servico, grupo, cliente, empresaId, numFidelidade);
	}

	// the driver's own shorter operations, which the newer overloads above call

	public abstract boolean conecta(String usuario, String senha, String endpoint, String programaPreco);

	/**
	 * Only the seven-argument consulta calls this; the two longer overloads go to the
	 * eight-argument form.
	 */
	public abstract Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado);

	/**
	 * Same signature as reserva in InterfaceJ3Passagens, so one implementation can serve both
	 * interfaces.
	 */
	public abstract Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado);

	/**
	 * Called by the twenty-one-argument reservaInternet, which drops documento first.
	 */
	public abstract Reserva reservaInternet(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String opSeguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado);

	/**
	 * Same signature as confirma in InterfaceJ3Passagens; both longer confirma overloads above end
	 * here.
	 */
	public abstract Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa);
}
