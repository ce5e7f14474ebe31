package br.com.lanbemex.acessoxml.xml;

import br.com.lanbemex.acessoxml.bean.Cancelamento;
import br.com.lanbemex.acessoxml.bean.Codigo;
import br.com.lanbemex.acessoxml.bean.CodigoEmpresa;
import br.com.lanbemex.acessoxml.bean.Confirmacao;
import br.com.lanbemex.acessoxml.bean.ConfirmacaoParametrosRequest;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.Devolucao;
import br.com.lanbemex.acessoxml.bean.Ocupacao;
import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;
import br.com.lanbemex.acessoxml.bean.Saida;
import br.com.lanbemex.acessoxml.bean.SeguroW2iTotalBus;
import br.com.lanbemex.acessoxml.bean.StatusBilhete;
import br.com.lanbemex.acessoxml.bean.TransferenciaPoltronaResponse;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.acessoxml.totalbus.ws.ClienteRet;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemTaxaEmbLevante;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.RequestBodyConsultaBilheteCancelamento;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.ResponseApiConsultaBilheteCancel;
import br.com.lanbemex.vendaweb.rjapi.servicos.categoria.ResponseApiConsultarCategorias;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultacorrida.FiltroCategorias;

import com.lanbemex.srvp.comm.exceptions.AS400Exception;
import com.lanbemex.srvp.comm.exceptions.AS400MensagemException;
import com.lanbemex.srvp.comm.exceptions.AS400TimeOutException;
import com.lanbemex.srvp.comm.returns.transporte.Deshas;
import com.lanbemex.srvp.comm.returns.transporte.Localidade;
import com.lanbemex.srvp.comm.returns.transporte.ServicoDetalhado;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Contract for passenger-ticket operations: trip and fare lookup, booking, confirmation,
 * cancellation, refund and customer data. Most operations come as overload families that share a
 * long leading run of parameters. Many of those parameters are adjacent Strings, so swapping two
 * of them still compiles. Reordering parameters in any declaration silently changes meaning for
 * every caller and implementation.
 */
public interface InterfaceXMLPassagens
{
	boolean conecta(String usuario, String senha, String ip, String aplicacao, String armazem, String ambiente, String token);

	/**
	 * This is the only consulta overload that does not declare ParseException. Callers of the
	 * other four must catch or propagate it.
	 */
	Consulta consulta(String idOrigem, String idDestino, String data, String hora, String servico, String codEmpresa, String linha,
			String token);

	Consulta consulta(String idOrigem, String idDestino, String data, String hora, String servico, String codEmpresa, String linha)
			throws ParseException;

	Consulta consulta(String idOrigem, String idDestino, String data, String hora, String servico, String codEmpresa) throws ParseException;

	/**
	 * Here ocupacao and recalculoPreco are booleans, while the viagem overloads take the same
	 * names as Strings. Values cannot be passed straight from one family to the other.
	 */
	Consulta consulta(String idOrigem, String idDestino, String data, String hora, String servico, String codEmpresa, String linha,
			String token, boolean ocupacao, boolean recalculoPreco) throws ParseException;

	/**
	 * The filter list is the only difference from the previous overload.
	 */
	Consulta consulta(String idOrigem, String idDestino, String data, String hora, String servico, String codEmpresa, String linha,
			String token, boolean ocupacao, boolean recalculoPreco, List<FiltroCategorias> filtrosCategorias) throws ParseException;

	List<ItemTaxaEmbLevante> consultaLevante(String codEmpresa, String bilhete, String serie);

	Viagem viagem(String codEmpresa, String linha, String data, String hora, String origem, String destino, String token);

	Viagem viagem(String codEmpresa, String linha, String data, String hora, String origem, String destino, String token, String sentido);

	/**
	 * ocupacao and recalculoPreco are Strings in this family, unlike the boolean flags of
	 * consulta.
	 */
	Viagem viagem(String codEmpresa, String linha, String data, String hora, String origem, String destino, String token, String sentido,
			String ocupacao, String recalculoPreco);

	Viagem viagem(String codEmpresa, String linha, String data, String hora, String origem, String destino, String token, String sentido,
			String ocupacao, String recalculoPreco, String interestadual, String projeto, String preco);

	/**
	 * This overload and the one taking boolean ida have the same arity, and their eleventh
	 * parameter differs only by type. A literal null there resolves to this String version,
	 * because a primitive boolean cannot hold null.
	 */
	Viagem viagem(String codEmpresa, String linha, String data, String hora, String origem, String destino, String token, String sentido,
			String ocupacao, String recalculoPreco, String interestadual);

	/**
	 * The trailing boolean ida is what separates this from the String interestadual overload
	 * above.
	 */
	Viagem viagem(String codEmpresa, String linha, String data, String hora, String origem, String destino, String token, String sentido,
			String ocupacao, String recalculoPreco, boolean ida);

	/**
	 * This takes the longest String tail plus ida. It is the widest viagem signature.
	 */
	Viagem viagem(String codEmpresa, String linha, String data, String hora, String origem, String destino, String token, String sentido,
			String ocupacao, String recalculoPreco, String interestadual, String projeto, String preco, boolean ida);

	Codigo codigo(String estado);

	CodigoEmpresa codigoEmpresa();

	Percurso percurso(String codEmpresa, String linha, String origem, String destino, String data);

	Ocupacao ocupacao(String codEmpresa, String linha, String data, String hora, String origem, String token);

	Preco preco(String codEmpresa, String linha, String origem, String destino, String data);

	/**
	 * Every reserva overload shares the first twenty parameters in this order, from codEmpresa
	 * through email. The differences are all in the tail.
	 */
	Reserva reserva(String codEmpresa, String linha, String data, String hora, String origem, String destino, String poltrona,
			String token, String formaPagamento, Integer idade, Integer moeda, String nome, String documento, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal total, String telefone, String email,
			Integer canal);

	Reserva reserva(String codEmpresa, String linha, String data, String hora, String origem, String destino, String poltrona,
			String token, String formaPagamento, Integer idade, Integer moeda, String nome, String documento, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal total, String telefone, String email,
			String desconto, String tipoDesconto, Integer canal);

	/**
	 * In this overload idaVolta comes before canal. In the overloads that take idCliente, canal
	 * comes before idaVolta.
	 */
	Reserva reserva(String codEmpresa, String linha, String data, String hora, String origem, String destino, String poltrona,
			String token, String formaPagamento, Integer idade, Integer moeda, String nome, String documento, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal total, String telefone, String email,
			String desconto, String tipoDesconto, String cep, String endereco, String cidade, boolean idaVolta, Integer canal);

	/**
	 * This matches the previous overload with numero and complemento appended.
	 */
	Reserva reserva(String codEmpresa, String linha, String data, String hora, String origem, String destino, String poltrona,
			String token, String formaPagamento, Integer idade, Integer moeda, String nome, String documento, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal total, String telefone, String email,
			String desconto, String tipoDesconto, String cep, String endereco, String cidade, boolean idaVolta, Integer canal,
			String numero, String complemento);

	/**
	 * canal precedes idaVolta here, and cidade is absent, unlike the overloads that take cidade.
	 */
	Reserva reserva(String codEmpresa, String linha, String data, String hora, String origem, String destino, String poltrona,
			String token, String formaPagamento, Integer idade, Integer moeda, String nome, String documento, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal total, String telefone, String email,
			String desconto, String tipoDesconto, String cep, String endereco, Integer canal, boolean idaVolta, Long idCliente,
			BigDecimal totalBagagem);

	/**
	 * This adds open-ticket data (vendaAberto plus Integer ids) after totalBagagem.
	 */
	Reserva reserva(String codEmpresa, String linha, String data, String hora, String origem, String destino, String poltrona,
			String token, String formaPagamento, Integer idade, Integer moeda, String nome, String documento, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal total, String telefone, String email,
			String desconto, String tipoDesconto, String cep, String endereco, Integer canal, boolean idaVolta, Long idCliente,
			BigDecimal totalBagagem, boolean vendaAberto, Integer idOrigem, Integer idDestino, Integer idViagem);

	/**
	 * This has no idaVolta, so it is the overload picked when the caller does not distinguish
	 * round trips.
	 */
	Reserva reserva(String codEmpresa, String linha, String data, String hora, String origem, String destino, String poltrona,
			String token, String formaPagamento, Integer idade, Integer moeda, String nome, String documento, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal total, String telefone, String email,
			String desconto, String tipoDesconto, String cep, String endereco, Integer canal);

	Reserva reserva(String codEmpresa, String linha, String data, String hora, String origem, String destino, String poltrona,
			String token, String formaPagamento, Integer idade, Integer moeda, String nome, String documento, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal total, String telefone, String email,
			String desconto, String tipoDesconto, String cep, String endereco, Integer canal, boolean idaVolta);

	/**
	 * This matches the previous overload plus idaVolta and the Integer origin, destination and
	 * trip ids, but without idCliente or totalBagagem.
	 */
	Reserva reserva(String codEmpresa, String linha, String data, String hora, String origem, String destino, String poltrona,
			String token, String formaPagamento, Integer idade, Integer moeda, String nome, String documento, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal total, String telefone, String email,
			String desconto, String tipoDesconto, String cep, String endereco, Integer canal, boolean idaVolta, Integer idOrigem,
			Integer idDestino, Integer idViagem);

	Reserva reservaInternet(String codEmpresa, String linha, String data, String hora, String origem, String destino, String poltrona,
			String token, String formaPagamento, Integer idade, Integer moeda, String nome, String documento, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal total, String telefone, String email,
			String desconto);

	/**
	 * valor is a Double here, whereas the reserva overloads carry money as BigDecimal. Converting
	 * between them can lose decimal precision.
	 */
	Reserva reservaInternetIdoso(String codEmpresa, String linha, String data, String hora, String origem, String destino,
			String poltrona, String token, String formaPagamento, Double valor, String nome, String documento);

	/**
	 * Every confirma overload shares this prefix of thirty-four parameters, ending in
	 * tokenConfirmacao. The variants differ only after it.
	 */
	Confirmacao confirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro,
			String telefone, Integer idade, String email, String endereco, String comp, String cidade, String estado, String cep,
			String bairro, String numEndereco, Saida saida, Integer moeda, String formaPagamento, Integer cupom, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal desconto, BigDecimal total, String token,
			String tokenConfirmacao);

	Confirmacao confirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro,
			String telefone, Integer idade, String email, String endereco, String comp, String cidade, String estado, String cep,
			String bairro, String numEndereco, Saida saida, Integer moeda, String formaPagamento, Integer cupom, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal desconto, BigDecimal total, String token,
			String tokenConfirmacao, String observacao);

	/**
	 * This differs from the overload taking only seguroW2i by the extra String codigoSeguro before
	 * seguroW2i. It also ends with vendaAberto.
	 */
	Confirmacao confirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro,
			String telefone, Integer idade, String email, String endereco, String comp, String cidade, String estado, String cep,
			String bairro, String numEndereco, Saida saida, Integer moeda, String formaPagamento, Integer cupom, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal desconto, BigDecimal total, String token,
			String tokenConfirmacao, String observacao, BigDecimal valorBagagem, String codigoSeguro, SeguroW2iTotalBus seguroW2i,
			String idExterno, ConfirmacaoParametrosRequest parametros, boolean vendaAberto);

	/**
	 * This is the same as the previous overload without codigoSeguro and without vendaAberto.
	 */
	Confirmacao confirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro,
			String telefone, Integer idade, String email, String endereco, String comp, String cidade, String estado, String cep,
			String bairro, String numEndereco, Saida saida, Integer moeda, String formaPagamento, Integer cupom, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal desconto, BigDecimal total, String token,
			String tokenConfirmacao, String observacao, BigDecimal valorBagagem, SeguroW2iTotalBus seguroW2i, String idExterno,
			ConfirmacaoParametrosRequest parametros);

	/**
	 * Buyer and card details are all passed as Strings, including parcelas.
	 */
	Confirmacao confirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro,
			String telefone, Integer idade, String email, String endereco, String comp, String cidade, String estado, String cep,
			String bairro, String numEndereco, Saida saida, Integer moeda, String formaPagamento, Integer cupom, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal desconto, BigDecimal total, String token,
			String tokenConfirmacao, String nomeComprador, String documentoComprador, String tipoDocumentoComprador,
			String telefoneComprador, String emailComprador, String enderecoComprador, String numeroComprador,
			String complementoComprador, String bairroComprador, String cidadeComprador, String estadoComprador, String cepComprador,
			String paisComprador, String numeroCartao, String nomeCartao, String validadeCartao, String codigoSegurancaCartao,
			String parcelas);

	/**
	 * emiteNota is a boxed Boolean, so null is a possible value distinct from true and false.
	 */
	Confirmacao confirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro,
			String telefone, Integer idade, String email, String endereco, String comp, String cidade, String estado, String cep,
			String bairro, String numEndereco, Saida saida, Integer moeda, String formaPagamento, Integer cupom, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal desconto, BigDecimal total, String token,
			String tokenConfirmacao, Boolean emiteNota, String nomeComprador, String documentoComprador, String telefoneComprador,
			String emailComprador, String enderecoComprador, String cepComprador);

	/**
	 * This combines the codigoSeguro variant with the invoice buyer fields. It takes a boxed
	 * Boolean emiteNota but no vendaAberto flag.
	 */
	Confirmacao confirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro,
			String telefone, Integer idade, String email, String endereco, String comp, String cidade, String estado, String cep,
			String bairro, String numEndereco, Saida saida, Integer moeda, String formaPagamento, Integer cupom, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal desconto, BigDecimal total, String token,
			String tokenConfirmacao, String observacao, BigDecimal valorBagagem, String codigoSeguro, SeguroW2iTotalBus seguroW2i,
			String idExterno, ConfirmacaoParametrosRequest parametros, Boolean emiteNota, String nomeComprador,
			String documentoComprador, String telefoneComprador, String emailComprador, String enderecoComprador,
			String cepComprador);

	/**
	 * This has the same tail as the codigoSeguro overload with vendaAberto, minus codigoSeguro.
	 */
	Confirmacao confirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro,
			String telefone, Integer idade, String email, String endereco, String comp, String cidade, String estado, String cep,
			String bairro, String numEndereco, Saida saida, Integer moeda, String formaPagamento, Integer cupom, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal desconto, BigDecimal total, String token,
			String tokenConfirmacao, String observacao, BigDecimal valorBagagem, SeguroW2iTotalBus seguroW2i, String idExterno,
			ConfirmacaoParametrosRequest parametros, boolean vendaAberto);

	/**
	 * This has the same tail as the overload above minus vendaAberto.
	 */
	Confirmacao confirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro,
			String telefone, Integer idade, String email, String endereco, String comp, String cidade, String estado, String cep,
			String bairro, String numEndereco, Saida saida, Integer moeda, String formaPagamento, Integer cupom, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal desconto, BigDecimal total, String token,
			String tokenConfirmacao, String observacao, BigDecimal valorBagagem, String codigoSeguro, SeguroW2iTotalBus seguroW2i,
			String idExterno, ConfirmacaoParametrosRequest parametros);

	Confirmacao consultarBilhete(String bilhete);

	TransferenciaPoltronaResponse transferirPoltrona(String codEmpresa, String serie, String data, String hora, String origem,
			String destino, String poltronaOriginal, String poltronaDesejada, String reserva, String token);

	Cancelamento cancelamento(String bilhete, String tipo, String operador, String token);

	/**
	 * valor is a Double, as in the other devolucao overloads. movimentacaoCaixa is a primitive
	 * boolean and cannot be left null.
	 */
	Devolucao devolucao(String bilhete, String tipo, String operador, String token, String bBusoperador, String justificativa,
			String colicitacao, String data, boolean movimentacaoCaixa, Double valor, String idVenda);

	/**
	 * This appends formaPagamento and empSocio to the previous signature.
	 */
	Devolucao devolucao(String bilhete, String tipo, String operador, String token, String bBusoperador, String justificativa,
			String colicitacao, String data, boolean movimentacaoCaixa, Double valor, String idVenda, String formaPagamento,
			String empSocio);

	/**
	 * taxaEmbarqueIncl is a String here but a Boolean in devolucaoByApi.
	 */
	Devolucao devolucao(String bilhete, String tipo, String operador, String token, String bBusoperador, String justificativa,
			String colicitacao, String data, boolean movimentacaoCaixa, Double valor, String idVenda, String formaPagamento,
			String empSocio, String taxaEmbarqueIncl);

	/**
	 * This identifies the sale by a Long idVenda, where the other devolucao overloads take a
	 * String idVenda.
	 */
	Devolucao devolucaoByApi(Long idVenda, String bilhete, String serie, String operador, String empSocio, Boolean taxaEmbarqueIncl);

	ResponseApiConsultaBilheteCancel consultaStatusBilheteCancelamento(RequestBodyConsultaBilheteCancelamento requisicao);

	/**
	 * The three dadosCliente overloads only append cidade and then uf.
	 */
	DadosCliente dadosCliente(String nomePassageiro, String telefone, String email, String documento, String tipoDocumento, String cep,
			String numercoEnd);

	DadosCliente dadosCliente(String nomePassageiro, String telefone, String email, String documento, String tipoDocumento, String cep,
			String numercoEnd, String cidade);

	DadosCliente dadosCliente(String nomePassageiro, String telefone, String email, String documento, String tipoDocumento, String cep,
			String numercoEnd, String cidade, String uf);

	String confirmarPagamentoReserva(String idReserva);

	/**
	 * dataViagem is a Date here, while most other operations take date and time as separate
	 * Strings.
	 */
	Boleto confirmarReserva(String idReserva, String codEmpresa, Date dataViagem, String origem, String destino, String poltrona,
			String nome, String documento, String formaPagamento, String token);

	Cancelamento cancelamentoOperador(String bilhete, String serie, String canaldeVenda, String canal, String canaldeDevolucao,
			String cod, String justificativa);

	StatusBilhete consultarStatusBilhete(String bilhete, String cod, String linha, String data, String hora, String origem,
			String destino, String poltrona);

	/**
	 * The return type is a boxed Boolean, so callers unboxing it should allow for null.
	 */
	Boolean lancarReceitaDespesa(String codEmpresa, String bBusEmpresa, Double valor);

	List<Localidade> recuperaLocalidades();

	/**
	 * This is the only operation that declares the AS400 checked exceptions. Callers must handle
	 * AS400MensagemException, AS400Exception and AS400TimeOutException.
	 */
	ServicoDetalhado consultarServico(Integer codigoEmpresa, String linha, String origemApi, String destinoApi, Integer idOrigem,
			Integer idDestino, Calendar dataViagem, String token)
			throws AS400MensagemException, AS400Exception, AS400TimeOutException;

	/**
	 * This returns nothing, so callers get no status back from the block or unblock request.
	 */
	void bloqueioImpressao(Integer codigoEmpresa, Integer codigoLinha, Integer idViagem, Calendar dataViagem, String bilhete, String serie,
			String token, Boolean bloqueio);

	String preConfirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro, String telefone,
			String email, String endereco, String comp, String cidade, String estado);

	List<Deshas> obterOrigemDestino(String codEmpresa);

	String confirmaReserva(String codEmpresa, String linha, String data, String hora, String origem, String destino, String tokenReserva);

	Reserva realizarReserva(String codEmpresa, String linha, String data, String hora, String origem, String destino, String poltrona,
			String token);

	Reserva cancelaReserva(String codEmpresa, String linha, String data, String hora, String origem, String destino, String reserva);

	/**
	 * This is another reserva overload ending in cep and canal, with neither endereco nor
	 * idaVolta.
	 */
	Reserva reserva(String codEmpresa, String linha, String data, String hora, String origem, String destino, String poltrona,
			String token, String formaPagamento, Integer idade, Integer moeda, String nome, String documento, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal total, String telefone, String email,
			String desconto, String tipoDesconto, String cep, Integer canal);

	ClienteRet cadastrarEstudante(String nome, String cpf, String rg, String dataNascimento, String sexo, String telefone, String email,
			String nomeMae, String nomePai);

	RetornoCupomDesconto buscarCupomDesconto(String codEmpresa, String codLinha, String data, String poltrona, String hora,
			String origem, String destino, String codigoCupom, String documento, String valor, String token);

	Viagem buscarPrecoVendaAberto(Integer codigoEmpresa, Integer codigoLinha, Integer idViagem, String token);

	Confirmacao realizarVendaAberto(String codigoEmpresa, String codigoLinha, String data, String hora, String origem, String destino,
			String token, String nome, String documento);

	/**
	 * Sale and validity dates are Dates. The three trailing flags are primitive booleans and must
	 * always be given.
	 */
	Confirmacao confirmarVendaAberto(String codigoBilhete, String codEmpresa, String serie, Date dataVenda, Date dataValidade,
			String origem, String destino, String nomePassageiro, String documento, String formaPagamento, String token,
			boolean impressao, boolean seguro, boolean vendaInternet);

	/**
	 * The money value is a Double, and the boxed Boolean result can be null.
	 */
	Boolean insertarSeguroOpicional(Integer codigoEmpresa, String bilhete, Long idVenda, Double valor);

	/**
	 * This takes a list of Boleto and returns a boxed Boolean.
	 */
	Boolean ValidaStatusBloqueo(List<Boleto> boletos);

	List<ResponseApiConsultarCategorias> consultarListaCategorias();

	List<Boleto> listaBilhetesCliente(Long idCliente);

}
