/*
 * Declares the operations a ticket-sale backend must offer: searching departures, reading trip,
 * route, seat and price details, reserving and confirming seats, cancelling, refunding and
 * checking ticket status. Most families, such as consulta, viagem, reserva and confirma, come as
 * long overloads that share a leading parameter list and differ only in the tail, so the compiler
 * picks an overload by arity and by the types at the end. Results pass between members only
 * through shared types. For example, listaBilhetesCliente returns the List of Boleto that
 * ValidaStatusBloqueo accepts. The interface declares no fields, so any state kept between calls
 * belongs to an implementation.
 */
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
 * There are no default or static methods, so an implementing class must give a body to every
 * overload listed here, including the very long reserva and confirma variants.
 */
public interface InterfaceXMLPassagens
{
	/**
	 * The result is a primitive boolean, so a caller gets true or false and never null. All seven
	 * parameters are Strings, so the compiler cannot catch arguments passed in the wrong order.
	 */
	boolean conecta(String usuario, String senha, String ip, String aplicacao, String armazem, String ambiente, String token);

	/**
	 * This is the only consulta overload without a throws clause, so callers need no handler for
	 * ParseException. It takes eight Strings, ending in agenciaLogada and senha.
	 */
	Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String agenciaLogada,
			String senha);

	/**
	 * A call with exactly seven Strings binds here, and the checked ParseException must be caught
	 * or declared by the caller. It shares its first six parameters with the six-String overload
	 * below.
	 */
	Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String empresaId)
			throws ParseException;

	/**
	 * This is the shortest consulta, taking six Strings. Like the seven-String form, it declares
	 * the checked ParseException.
	 */
	Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado) throws ParseException;

	/**
	 * Here isVolta and isConexaoIlimitada are booleans, while the viagem overloads take Strings in
	 * the same places. Values cannot be passed straight from one family to the other.
	 */
	Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String agenciaLogada,
			String senha, boolean isVolta, boolean isConexaoIlimitada) throws ParseException;

	/**
	 * This is the only consulta with eleven parameters, so passing null for lsFiltroCategorias is
	 * not ambiguous. The category filter is appended after the two boolean flags.
	 */
	Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String agenciaLogada,
			String senha, boolean isVolta, boolean isConexaoIlimitada, List<FiltroCategorias> lsFiltroCategorias) throws ParseException;

	/**
	 * This is the only method that takes ruta. It returns a List, so callers must handle the
	 * element type rather than a single value.
	 */
	List<ItemTaxaEmbLevante> consultaLevante(String origem, String destino, String ruta);

	/**
	 * This takes seven Strings. It has the same count and types as the seven-String consulta, but
	 * the different method name keeps the two apart.
	 */
	Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado);

	/**
	 * This is the seven-String viagem with conexao appended as an eighth String. The argument
	 * count alone decides which of these two overloads is used.
	 */
	Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String conexao);

	/**
	 * grupoConexao and sequencia are Strings in this family, unlike the boolean flags of
	 * consulta.
	 */
	Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao,
			String grupoConexao, String sequencia);

	/**
	 * There are thirteen Strings here. Adding a trailing boolean isVolta gives the widest viagem,
	 * and every other viagem overload has a different arity.
	 */
	Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao,
			String grupoConexao, String sequencia, String dataConexaoSrvp, String servicoConexaoSrvp, String codCidadeEmpresaDestino2);

	/**
	 * This overload and the one taking boolean isVolta have the same arity, and their eleventh
	 * parameter differs only by type. A literal null there resolves to this String version,
	 * because a primitive boolean cannot hold null.
	 */
	Viagem viagem(String origem, String destino, String data, String servico, String grupo, String dataSaidaServico, String horaSaida, String diaChegada,
			String horaChegada, String nomeEmpresa, String preco);

	/**
	 * The trailing boolean isVolta is what separates this from the String preco overload
	 * above.
	 */
	Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao,
			String grupoConexao, String sequencia, boolean isVolta);

	/**
	 * This takes the longest String tail plus isVolta. It is the widest viagem signature.
	 */
	Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao,
			String grupoConexao, String sequencia, String dataConexaoSrvp, String servicoConexaoSrvp, String codDestinoFinalConexao, boolean isVolta);

	/**
	 * This takes a single String filter and returns a Codigo.
	 */
	Codigo codigo(String filtropesquisa);

	/**
	 * This has no parameters, so its result can depend only on the implementation's own state or
	 * configuration.
	 */
	CodigoEmpresa codigoEmpresa();

	/**
	 * This takes the same five leading Strings as viagem: origem, destino, data, servico and
	 * grupo.
	 */
	Percurso percurso(String origem, String destino, String data, String servico, String grupo);

	/**
	 * This is the five-String prefix shared with percurso and preco, plus assento, for six Strings
	 * in all.
	 */
	Ocupacao ocupacao(String origem, String destino, String data, String servico, String grupo, String assento);

	/**
	 * This has the same five-String signature as percurso and differs only in name and in
	 * returning a Preco.
	 */
	Preco preco(String origem, String destino, String data, String servico, String grupo);

	/**
	 * Every reserva overload shares the types of the first twenty parameters in this order. The
	 * differences are all in the tail.
	 */
	Reserva reserva(String codEmpresa, String linha, String data, String hora, String origem, String destino, String poltrona,
			String token, String formaPagamento, Integer idade, Integer moeda, String nome, String documento, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal total, String telefone, String email,
			Integer canal);

	/**
	 * There are twenty-three parameters. After senha the tail is a single Integer
	 * pricingEspecifico, and this is the only reserva overload of that length.
	 */
	Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento,
			String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, Integer pricingEspecifico);

	/**
	 * In this overload isVolta comes before pricingEspecifico. In the overloads that take
	 * idPricingPoltrona, pricingEspecifico comes before isVolta.
	 */
	Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento,
			String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, String cnxServico1, String cnxData1, String cnxOrigem, boolean isVolta, Integer pricingEspecifico);

	/**
	 * This matches the previous overload with descontoPorcentagem and codCliente appended.
	 */
	Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento,
			String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, String cnxServico1, String cnxData1, String cnxOrigem, boolean isVolta, Integer pricingEspecifico,
			String descontoPorcentagem, String codCliente);

	/**
	 * pricingEspecifico precedes isVolta here, and cnxOrigem is absent, unlike the overloads that
	 * take cnxOrigem.
	 */
	Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento,
			String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Long idPricingPoltrona,
			BigDecimal porcentagemPricingPoltrona);

	/**
	 * This adds isGratuidadeCrianca and the Integer connection ids after porcentagemPricingPoltrona.
	 */
	Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento,
			String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Long idPricingPoltrona,
			BigDecimal porcentagemPricingPoltrona, boolean isGratuidadeCrianca, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia);

	/**
	 * This has no isVolta, so it is the overload picked when the caller does not distinguish
	 * round trips.
	 */
	Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento,
			String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico);

	/**
	 * There are twenty-six parameters, ending with primitive boolean isVolta. This is the
	 * twenty-five-parameter student overload with the round-trip flag appended.
	 */
	Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento,
			String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta);

	/**
	 * This matches the previous overload plus isVolta and the Integer connection ids, but without
	 * idPricingPoltrona or porcentagemPricingPoltrona.
	 */
	Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento,
			String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Integer conexionCtrlId,
			Integer conexionGrupo, Integer sequencia);

	/**
	 * This keeps the reserva layout up to usuarioLogado and then ends with String documento, for
	 * twenty-one parameters. The separate name keeps it clear of the twenty-one-parameter reserva,
	 * whose types differ anyway.
	 */
	Reserva reservaInternet(String origem, String destino, String data, String servico, String grupo, String empresa, String assento,
			String duracao, String opSeguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String documento);

	/**
	 * percentualDesconto is a Double here, whereas the reserva overloads carry amounts as
	 * BigDecimal. Converting between them can lose decimal precision.
	 */
	Reserva reservaInternetIdoso(String origem, String destino, String data, String servico, String grupo, String idTransacaoReserva,
			String assento, String duracao, String categoria, Double percentualDesconto, String nome, String documento);

	/**
	 * This is the base confirma with thirty-four parameters, and every other confirma starts with
	 * this same list. idade, moeda and cupom are boxed Integers, so null is a legal argument,
	 * while amounts are BigDecimal.
	 */
	Confirmacao confirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro,
			String telefone, Integer idade, String email, String endereco, String comp, String cidade, String estado, String cep,
			String bairro, String numEndereco, Saida saida, Integer moeda, String formaPagamento, Integer cupom, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal desconto, BigDecimal total, String token,
			String tokenConfirmacao);

	/**
	 * This is the base list plus a trailing String observacao, giving thirty-five parameters.
	 */
	Confirmacao confirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro,
			String telefone, Integer idade, String email, String endereco, String comp, String cidade, String estado, String cep,
			String bairro, String numEndereco, Saida saida, Integer moeda, String formaPagamento, Integer cupom, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal desconto, BigDecimal total, String token,
			String tokenConfirmacao, String observacao);

	/**
	 * There are forty-one parameters, ending in primitive boolean vendaAberto. The overload that
	 * adds emiteNota also has forty-one, but its last parameter is a String. Passing true or false
	 * last selects this one, and passing a String or null selects the other.
	 */
	Confirmacao confirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro,
			String telefone, Integer idade, String email, String endereco, String comp, String cidade, String estado, String cep,
			String bairro, String numEndereco, Saida saida, Integer moeda, String formaPagamento, Integer cupom, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal desconto, BigDecimal total, String token,
			String tokenConfirmacao, String observacao, BigDecimal valorBagagem, String codigoSeguro, SeguroW2iTotalBus seguroW2i,
			String idExterno, ConfirmacaoParametrosRequest parametros, boolean vendaAberto);

	/**
	 * There are thirty-nine parameters: after observacao and valorBagagem, seguroW2i follows
	 * directly, with no codigoSeguro. Appending vendaAberto gives the forty-parameter overload
	 * further down.
	 */
	Confirmacao confirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro,
			String telefone, Integer idade, String email, String endereco, String comp, String cidade, String estado, String cep,
			String bairro, String numEndereco, Saida saida, Integer moeda, String formaPagamento, Integer cupom, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal desconto, BigDecimal total, String token,
			String tokenConfirmacao, String observacao, BigDecimal valorBagagem, SeguroW2iTotalBus seguroW2i, String idExterno,
			ConfirmacaoParametrosRequest parametros);

	/**
	 * This has the base thirty-four parameters plus eighteen buyer and card Strings, fifty-two in
	 * all. parcelas is a String, so the type gives no numeric check on the instalment count.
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
	 * This has the base list plus Boolean emiteNota and six buyer Strings, forty-one in all.
	 * Because emiteNota is a boxed Boolean, null is allowed there.
	 */
	Confirmacao confirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro,
			String telefone, Integer idade, String email, String endereco, String comp, String cidade, String estado, String cep,
			String bairro, String numEndereco, Saida saida, Integer moeda, String formaPagamento, Integer cupom, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal desconto, BigDecimal total, String token,
			String tokenConfirmacao, Boolean emiteNota, String nomeComprador, String documentoComprador, String telefoneComprador,
			String emailComprador, String enderecoComprador, String cepComprador);

	/**
	 * There are forty-seven parameters: the forty-parameter list that includes codigoSeguro,
	 * followed by emiteNota and the same six buyer Strings as the shorter emiteNota overload.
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
	 * There are forty parameters. The overload below also has forty, but at the end this one has
	 * boolean vendaAberto where the other has a ConfirmacaoParametrosRequest. So a boolean last
	 * argument picks this one, and null picks the other.
	 */
	Confirmacao confirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro,
			String telefone, Integer idade, String email, String endereco, String comp, String cidade, String estado, String cep,
			String bairro, String numEndereco, Saida saida, Integer moeda, String formaPagamento, Integer cupom, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal desconto, BigDecimal total, String token,
			String tokenConfirmacao, String observacao, BigDecimal valorBagagem, SeguroW2iTotalBus seguroW2i, String idExterno,
			ConfirmacaoParametrosRequest parametros, boolean vendaAberto);

	/**
	 * This is the forty-one-parameter overload with vendaAberto dropped. It is the
	 * thirty-nine-parameter list with String codigoSeguro inserted before seguroW2i.
	 */
	Confirmacao confirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro,
			String telefone, Integer idade, String email, String endereco, String comp, String cidade, String estado, String cep,
			String bairro, String numEndereco, Saida saida, Integer moeda, String formaPagamento, Integer cupom, BigDecimal valor,
			BigDecimal taxaEmbarque, BigDecimal seguro, BigDecimal pedagio, BigDecimal desconto, BigDecimal total, String token,
			String tokenConfirmacao, String observacao, BigDecimal valorBagagem, String codigoSeguro, SeguroW2iTotalBus seguroW2i,
			String idExterno, ConfirmacaoParametrosRequest parametros);

	/**
	 * This takes one String bilhete and returns the same Confirmacao type that the confirma
	 * overloads produce.
	 */
	Confirmacao consultarBilhete(String bilhete);

	/**
	 * There are ten Strings, with current and new values in pairs (date, servico, poltrona). Since
	 * all are Strings, swapping a current value with its new counterpart compiles without error.
	 */
	TransferenciaPoltronaResponse transferirPoltrona(String dataViagemAtual, String dataViagemNova, String origem, String destino, String grupo,
			String numBilhete, String servico, String servicoNovo, String poltrona, String poltronaNova);

	/**
	 * This takes four Strings. cancelamentoOperador takes the same four and appends three operator
	 * credentials, returning the same Cancelamento type.
	 */
	Cancelamento cancelamento(String idTransacao, String grupo, String servico, String poltrona);

	/**
	 * There are eleven parameters. movimentacaoCaixa is primitive and cannot be null, while Double
	 * valor is boxed and may be null.
	 */
	Devolucao devolucao(String bilhete, String tipo, String operador, String token, String bBusoperador, String justificativa,
			String colicitacao, String data, boolean movimentacaoCaixa, Double valor, String idVenda);

	/**
	 * This is the eleven-parameter devolucao with formaPagamento and empSocio appended, thirteen
	 * parameters in all.
	 */
	Devolucao devolucao(String bilhete, String tipo, String operador, String token, String bBusoperador, String justificativa,
			String colicitacao, String data, boolean movimentacaoCaixa, Double valor, String idVenda, String formaPagamento,
			String empSocio);

	/**
	 * taxaEmbarqueIncl is a String here, while the last parameter of devolucaoByApi is a Boolean.
	 */
	Devolucao devolucao(String bilhete, String tipo, String operador, String token, String bBusoperador, String justificativa,
			String colicitacao, String data, boolean movimentacaoCaixa, Double valor, String idVenda, String formaPagamento,
			String empSocio, String taxaEmbarqueIncl);

	/**
	 * This identifies the sale by a Long boletoId, where the devolucao overloads take the ticket
	 * as a String.
	 */
	Devolucao devolucaoByApi(Long boletoId, String cpf, String email, String nome, String telefone, Boolean isAplicarMultaCancelamento);

	/**
	 * This takes a single request object and returns a response object, rather than the loose
	 * Strings most other operations use.
	 */
	ResponseApiConsultaBilheteCancel consultaStatusBilheteCancelamento(RequestBodyConsultaBilheteCancelamento requestBodyConsultaBilheteCancelamento);

	/**
	 * The three dadosCliente overloads share their first six parameter types and differ only in
	 * the tail.
	 */
	DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo, String cliente,
			String categoria);

	/**
	 * This takes eight Strings, between the seven- and nine-String overloads. Among the three
	 * dadosCliente overloads, the argument count alone decides which is used.
	 */
	DadosCliente dadosCliente(String nomePassageiro, String telefone, String email, String documento, String tipoDocumento, String cep,
			String numercoEnd, String cidade);

	DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo, String cliente,
			String empresaId, String numFidelidade, String usuarioLogado);

	/**
	 * This takes a transaction id and returns a plain String, not a bean.
	 */
	String confirmarPagamentoReserva(String transacaoId);

	/**
	 * data is a Date here, while most other operations take date and time as separate
	 * Strings.
	 */
	Boleto confirmarReserva(String origem, String destino, Date data, String servico, String grupo, String poltrona,
			String boletoId, String categoria, String nome, String documento);

	/**
	 * This is the four Strings of cancelamento plus usuarioOperador, senhaOperador and
	 * agenciaOperador, seven Strings in all.
	 */
	Cancelamento cancelamentoOperador(String idTransacao, String grupo, String servico, String poltrona, String usuarioOperador,
			String senhaOperador, String agenciaOperador);

	/**
	 * This takes eight Strings and returns a StatusBilhete. It starts with the ticket and then
	 * repeats the company, line, date, time, route and seat fields used by confirma.
	 */
	StatusBilhete consultarStatusBilhete(String bilhete, String cod, String linha, String data, String hora, String origem,
			String destino, String poltrona);

	/**
	 * The return is a boxed Boolean, so a caller that unboxes it must allow for null.
	 */
	Boolean lancarReceitaDespesa(String codEmpresa, String bBusEmpresa, Double valor);

	/**
	 * This has no parameters and returns the whole List of Localidade.
	 */
	List<Localidade> recuperaLocalidades();

	/**
	 * The date appears twice, as String data and as Calendar data2. All three declared exceptions
	 * are checked, so callers must catch or declare each one.
	 */
	ServicoDetalhado consultarServico(Integer servico, String data, String usuario, String senha, Integer origem,
			Integer destino, Calendar data2, String grupo)
			throws AS400MensagemException, AS400Exception, AS400TimeOutException;

	/**
	 * This returns nothing. bloqueio is a boxed Boolean and can be passed as null, while date and
	 * time travel together in one Calendar.
	 */
	void bloqueioImpressao(Integer origem, Integer destino, Integer servico, Calendar dataHora, String poltrona, String numeroPassagem,
			String grupo, Boolean bloqueio);

	/**
	 * These are the leading confirma parameters up to estado, but without Integer idade. In
	 * confirma, email is the fifteenth argument; here it is the fourteenth, right after telefone.
	 */
	String preConfirma(String codigoBilhete, String codEmpresa, String serie, String data, String hora, String origem, String destino,
			String poltrona, String codigoIdentificador, String tipoIdentificador, String documento, String nomePassageiro, String telefone,
			String email, String endereco, String comp, String cidade, String estado);

	/**
	 * This takes a company id as a String and returns a List of Deshas.
	 */
	List<Deshas> obterOrigemDestino(String idEmpresa);

	/**
	 * This takes seven Strings and returns a String. cancelaReserva below has the same seven
	 * parameter types and names but returns a Reserva.
	 */
	String confirmaReserva(String origem, String destino, String data, String servico, String grupo, String assento, String idTransacao);

	/**
	 * There are eight Strings: the seat-reference fields plus nomePassageiro and documento.
	 */
	Reserva realizarReserva(String origem, String destino, String data, String servico, String grupo, String assento, String nomePassageiro,
			String documento);

	/**
	 * This has the same parameters as confirmaReserva and differs only in name and in returning a
	 * Reserva.
	 */
	Reserva cancelaReserva(String origem, String destino, String data, String servico, String grupo, String assento, String idTransacao);

	/**
	 * This is another reserva overload ending in estudanteCategoriaId and pricingEspecifico, with
	 * neither agenciaLogada nor isVolta.
	 */
	Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento,
			String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico);

	/**
	 * dataNasc is a String, so no date type checks its format.
	 */
	ClienteRet cadastrarEstudante(String nome, String dataNasc, String cpf, String rua, String numero, String bairro, String cidade,
			String estado, String sexo);

	/**
	 * There are eleven Strings. valor is a String here, whereas the reserva and confirma overloads
	 * carry amounts as BigDecimal.
	 */
	RetornoCupomDesconto buscarCupomDesconto(String codEmpresa, String codLinha, String data, String poltrona, String hora,
			String origem, String destino, String codigoCupom, String documento, String valor, String token);

	/**
	 * This takes Integer ids instead of the Strings the viagem overloads use, yet returns the same
	 * Viagem type.
	 */
	Viagem buscarPrecoVendaAberto(Integer origem, Integer destino, Integer linha, String classe);

	/**
	 * This takes nine Strings and returns the same Confirmacao type as confirma.
	 */
	Confirmacao realizarVendaAberto(String origem, String destino, String linha, String grupo, String classe, String usuarioLogado,
			String documento, String formaDepagamento, String nomePax);

	/**
	 * There are two Date parameters, dataViagem and dataVenda, and three primitive booleans. The
	 * three boolean flags sit next to each other, so passing them in the wrong order still
	 * compiles.
	 */
	Confirmacao confirmarVendaAberto(String origem, String destino, String servico, Date dataViagem, Date dataVenda,
			String assento, String bilhete, String grupo, String bocct, String nomePassageiro, String documentoPassageiro,
			boolean cobraSeguroOpcional, boolean cobraSeguroFacultativo, boolean cobraTaxaDeEmbarque);

	/**
	 * This mixes Integer, Long and Double parameters and returns a boxed Boolean that may be null.
	 */
	Boolean insertarSeguroOpicional(Integer empresaId, String numOperacao, Long boletoId, Double vlrSeguroOpcional);

	/**
	 * This accepts the same List of Boleto that listaBilhetesCliente returns and answers with a
	 * boxed Boolean.
	 */
	Boolean ValidaStatusBloqueo(List<Boleto> boletos);

	/**
	 * This has no parameters and returns a List of category responses.
	 */
	List<ResponseApiConsultarCategorias> consultarListaCategorias();

	/**
	 * This looks up tickets by a Long clienteId. The returned list can be passed straight to
	 * ValidaStatusBloqueo.
	 */
	List<Boleto> listaBilhetesCliente(Long clienteId);

}
