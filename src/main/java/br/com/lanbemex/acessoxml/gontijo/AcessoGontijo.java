/*
 * Adapts the ticket-sale operations inherited from XMLPassagensAnterior to the Gontijo SOAP
 * service. Each working operation builds a new VendaPassagemService from the WSDL URL that
 * criaInstanceGontijo derives from the endpoint field. It calls one port method that answers with
 * XML, logs that XML, parses it with GontijoXMLToBean into a Gontijo bean and copies the fields
 * into shared beans such as Consulta, Viagem, Percurso, Cancelamento and Reserva. The endpoint is
 * the only instance state: the constructor or conecta sets it, and every call reads it again, so
 * no connection is held between calls. The many overloads of viagem, reserva and confirma forward
 * a subset of their arguments to one core method each, while many other interface methods just
 * return null. Most working methods catch every exception and return null, but consulta and
 * confirmaGontijoLote let exceptions reach the caller.
 */
package br.com.lanbemex.acessoxml.gontijo;

import br.com.lanbemex.acessoxml.bean.AssentoConfirmacao;
import br.com.lanbemex.acessoxml.bean.Cancelamento;
import br.com.lanbemex.acessoxml.bean.Chegada;
import br.com.lanbemex.acessoxml.bean.Codigo;
import br.com.lanbemex.acessoxml.bean.CodigoEmpresa;
import br.com.lanbemex.acessoxml.bean.Confirmacao;
import br.com.lanbemex.acessoxml.bean.ConfirmacaoParametrosRequest;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.Devolucao;
import br.com.lanbemex.acessoxml.bean.IdTransacao;
import br.com.lanbemex.acessoxml.bean.Ocupacao;
import br.com.lanbemex.acessoxml.bean.Parada;
import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.Saida;
import br.com.lanbemex.acessoxml.bean.SeguroW2iTotalBus;
import br.com.lanbemex.acessoxml.bean.StatusBilhete;
import br.com.lanbemex.acessoxml.bean.TransferenciaPoltronaResponse;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.driver.constroller.ReservaCtrl;
import br.com.lanbemex.acessoxml.gontijo.util.CancelamentoGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.ConfirmaLote;
import br.com.lanbemex.acessoxml.gontijo.util.ConfirmaLoteGontijoResponse;
import br.com.lanbemex.acessoxml.gontijo.util.ConfirmacaoGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.ConsultaGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.GontijoXMLToBean;
import br.com.lanbemex.acessoxml.gontijo.util.ListaPassageiros;
import br.com.lanbemex.acessoxml.gontijo.util.ParadaGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.PercursoGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.PopularViagemGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.ReservaGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.ResumoViagemGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.ViagemGontijo;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.xml.XMLPassagensAnterior;

import com.lanbemex.srvp.comm.exceptions.AS400Exception;
import com.lanbemex.srvp.comm.exceptions.AS400MensagemException;
import com.lanbemex.srvp.comm.exceptions.AS400TimeOutException;
import com.lanbemex.srvp.comm.returns.transporte.Deshas;
import com.lanbemex.srvp.comm.returns.transporte.Localidade;
import com.lanbemex.srvp.comm.returns.transporte.ServicoDetalhado;


import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

public class AcessoGontijo extends XMLPassagensAnterior{
	/**
	 * May be a full WSDL address or one without the WSDL suffix. criaInstanceGontijo reads it on
	 * every call, so a later conecta changes the target of all following requests. A null endpoint
	 * throws NullPointerException at the endsWith check in criaInstanceGontijo.
	 */
	private String endpoint;

	/**
	 * Shared by all instances. Request and response XML are written at info level, and card and
	 * authorization numbers pass through mascarar before they are logged.
	 */
	private static Logger log = Logger.getLogger(AcessoGontijo.class);

	/**
	 * Stores the endpoint only; no service object is built until an operation runs.
	 */
	public AcessoGontijo(String endpoint)
	{
		this.endpoint = endpoint;
	}
	
	/**
	 * Ignores usuario, senha and programaPreco and always reports success; its only effect is to
	 * replace the endpoint used by the following calls.
	 */
	public boolean conecta(String usuario, String senha, String endpoint, String programaPreco) {
		this.endpoint = endpoint;
		return true;
	}

	/**
	 * Sends only origem, destino and data to the service; hora, agencia and usuarioLogado are not
	 * used. There is no try block, so a failure while building the service, in the remote call or
	 * in parsing reaches the caller as an exception.
	 */
	public Consulta consulta(String origem, String destino,
			String data, String hora, String agencia, String usuarioLogado) {

		// A fresh service and port are built per call from the URL that criaInstanceGontijo
		// returns for the current endpoint.
		br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagemService gontijoWs =
				new br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagemService(criaInstanceGontijo());
		br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagem vendaGontijo =
				gontijoWs.getVendaPassagemPort();
		String xml = vendaGontijo.consulta(origem,destino,data);
		
		log.info("GONTIJO NORMAL : "+xml);
		GontijoXMLToBean xmlToBean = new GontijoXMLToBean();
		ConsultaGontijo consultaXML = xmlToBean.consulta(xml);

		Consulta consulta = new Consulta();
		consulta.setOrigem(origem);
		consulta.setDestino(destino);
		consulta.setData(data);
		// The agency is fixed to J3, whatever agencia the caller passed.
		consulta.setAgencia("J3");
		consulta.setExtra("");
		// The list starts empty, so a response with no trips still yields a Consulta with an
		// empty, non-null list.
		consulta.setLsResumoViagens(new ArrayList<ResumoViagem>());
		// A null parse result or a missing trip list is not an error: the caller gets the partly
		// filled Consulta with no trips.
		if (consultaXML == null || consultaXML.getLsResumoViagens() == null)
			return consulta;
		
		for (ResumoViagemGontijo rv : consultaXML.getLsResumoViagens())
		{
			ResumoViagem resumoViagem = new ResumoViagem();
			Saida saida = new Saida();
			// Each trip needs non-null saida and chegada beans. A missing one throws
			// NullPointerException, which leaves this method because there is no catch here.
			saida.setDia(rv.getSaida().getDia());
			saida.setHora(rv.getSaida().getHora());
			resumoViagem.setSaida(saida);
			Chegada chegada = new Chegada();
			chegada.setDia(rv.getChegada().getDia());
			chegada.setHora(rv.getChegada().getHora());
			resumoViagem.setChegada(chegada);
			resumoViagem.setClasse(rv.getClasse());
			resumoViagem.setEmpresa(rv.getEmpresa());
			resumoViagem.setGrupo(rv.getGrupo());
			// The service sends a decimal comma, which is turned into a point and then trimmed, so
			// " 123,45 " becomes "123.45". A null preco throws NullPointerException.
			resumoViagem.setPreco(rv.getPreco().replace(",", ".").trim());
			resumoViagem.setServico(rv.getServico());
			resumoViagem.setAssentosLivres(rv.getAssentosLivres());
			// Only the text SIM, in any case, marks the trip as sellable: "sim" gives TRUE, while
			// "NAO" or an empty string gives FALSE. A null value throws.
			resumoViagem.setVende((rv.getPodeVender().equalsIgnoreCase("SIM") ? Boolean.TRUE : Boolean.FALSE));
			consulta.getLsResumoViagens().add(resumoViagem);
		}
		
		return consulta;
	}

	/**
	 * Forwards to the seven-argument viagem with a null usuarioLogado. idControleConexao,
	 * sequencia and the SRVP connection arguments are dropped.
	 */
	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa,
			String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia,
			String dataConexaoSrvp, String servicoConexaoSrvp, String codCidadeEmpresaDestino) {

		return viagem(origem, destino, data, servico, grupoConexao, empresa, null);
	}
		
	/**
	 * Same forwarding as the thirteen-argument form, here passing usuarioLogado through;
	 * idControleConexao and sequencia are dropped.
	 */
	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa,
			String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia) {
	
		return viagem(origem, destino, data, servico, grupoConexao, empresa, usuarioLogado);
	}
	
	/**
	 * Core trip lookup. Returns null on any exception, including a null parse result or a missing
	 * saida or chegada, so callers must check for null. grupo and servico are echoed from the
	 * arguments, while saida, chegada, empresa, the service message and preco come from the
	 * response.
	 */
	public Viagem viagem(String origem, String destino,
			String data, String  servico, String grupo, String empresa, String usuarioLogado) {
		try {
			log.info("Viagem GONTIJO"+origem+" - "+destino+" - "+servico+" - "+grupo);
			br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagemService gontijoWs = new br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagemService(criaInstanceGontijo());
			br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagem vendaGontijo = gontijoWs.getVendaPassagemPort();
			// The port takes servico first, then origem, destino and data; grupo and empresa are
			// not sent.
			String xml = vendaGontijo.viagem(servico,origem,destino,data);

			log.info(xml);
			GontijoXMLToBean xmlToBean = new GontijoXMLToBean();
			ViagemGontijo viagemXml = xmlToBean.viagem(xml);

			Viagem viagem = new Viagem();
			viagem.setOrigem(origem);
			viagem.setDestino(destino);
			viagem.setData(data);
			viagem.setServico(servico);
			viagem.setGrupo(grupo);
			viagem.setExtra("");

			// Dereferencing viagemXml here is what turns an empty or unparsable response into a
			// NullPointerException and a null result.
			viagem.setSaida(new Saida(viagemXml.getSaida().getDia(),viagemXml.getSaida().getHora()));
			viagem.setChegada(new Chegada(viagemXml.getChegada().getDia(), viagemXml.getChegada().getHora()));
			viagem.setEmpresa(viagemXml.getEmpresa());
			viagem.setMensagemservico(viagemXml.getMensagemservico());
			viagem.setDestino(destino);
			// The currency is fixed to R$ for every trip from this service.
			viagem.setMoeda("R$");
			viagem.setPreco(viagemXml.getPreco());

			// Runs after the direct copies and receives both the Viagem and the parsed bean.
			PopularViagemGontijo srvpUtil = new PopularViagemGontijo();
			srvpUtil.popularViagem(viagem, viagemXml);

			return viagem;
		} catch (Exception ex) {
			// Every failure ends here with the message logged and null returned; only the
			// exception's string form is logged, not its stack trace.
			log.error("Erro ao consultar XML Aguia Branca Origem:"+origem+"; Destino:"+destino+"; Mensagem:"+ex);
			return null;
		}
	}

	/**
	 * Looks up the stops of a service. All five arguments are sent, and grupo, servico and data
	 * are also copied into the result, while each stop comes from the response. Returns null on
	 * any exception, including a response with no stop list.
	 */
	public Percurso percurso(String origem, String destino,
			String data, String  servico, String grupo) {
		try {

			br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagemService gontijoWs = new br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagemService(criaInstanceGontijo());
			br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagem vendaGontijo = gontijoWs.getVendaPassagemPort();
			// The sixth port argument is always sent as an empty string.
			String xml = vendaGontijo.percurso(origem,destino,data,servico,grupo,"");
			
			log.info(xml);
			GontijoXMLToBean xmlToBean = new GontijoXMLToBean();
			PercursoGontijo percursoXML = xmlToBean.percurso(xml); 
			
			Percurso percurso = new Percurso();
			percurso.setGrupo(grupo);
			percurso.setServico(servico);
			percurso.setData(data);
			percurso.setExtra("");
			List<Parada> lsParadas = new ArrayList<Parada>();
			// Stops keep the response order, with one Parada per ParadaGontijo; only code, day,
			// hour, distance and permanence are copied.
			for (ParadaGontijo percursoIta : percursoXML.getLsParadas())
			{
				Parada p = new Parada();
				p.setCodigo(percursoIta.getCodigo());
				p.setDia(percursoIta.getDia());
				p.setHora(percursoIta.getHora());
				p.setDistancia(percursoIta.getDistancia());
				p.setPermanencia(percursoIta.getPermanencia());
				lsParadas.add(p);
			}
			percurso.setLsParadas(lsParadas);
			return percurso;
		} catch (Exception ex) {
			log.error("Erro ao consultar XML Aguia Branca Origem:"+origem+"; Destino:"+destino+"; Mensagem:"+ex);
			return null;
		}
	}

	/**
	 * No Gontijo counterpart; always null.
	 */
	@Override
	public Codigo codigo(String filtropesquisa) {
		return null;
	}

	/**
	 * Always null; no company code lookup is made for this service.
	 */
	@Override
	public CodigoEmpresa codigoEmpresa() {
		return null;
	}

	/**
	 * Seat occupancy is not queried; always null.
	 */
	@Override
	public Ocupacao ocupacao(String origem, String destino,
			String data, String  servico, String grupo, String assento) {
		return null;
	}

	/**
	 * Cancels one seat of a transaction. idTransacao and poltrona must be decimal integers, since
	 * both go through Integer.valueOf: "12345" and "07" are sent as 12345 and 7. Any failure,
	 * including a non-numeric argument or a response without assento, is logged and returns null.
	 * grupo is not sent but is copied into the result.
	 */
	public Cancelamento cancelamento(String idTransacao, String grupo, String servico, String poltrona) {
		try
		{
			br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagemService gontijoWs =
					new br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagemService(criaInstanceGontijo());
			br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagem vendaGontijo =
					gontijoWs.getVendaPassagemPort();
			// servico goes as text while the transaction and the seat go as integers, so leading
			// zeros are lost and "07" is sent as 7.
			String xml = vendaGontijo.cancelamento(Integer.valueOf(idTransacao), servico, Integer.valueOf(poltrona));
			
			log.info(xml);

			GontijoXMLToBean xmlToBean = new GontijoXMLToBean();
			CancelamentoGontijo cancelamentoXML = xmlToBean.cancelamento(xml);

			Cancelamento cancelamento = new Cancelamento();
			// Echoes the caller's id, not one from the response.
			cancelamento.setIdtransacao(idTransacao);
			AssentoConfirmacao assento = new AssentoConfirmacao();
			assento.setGrupo(grupo);
			// Data, origem, destino, servico and assento come from the response, so they show what
			// the service actually cancelled.
			assento.setData(cancelamentoXML.getAssento().getData());
			assento.setOrigem(cancelamentoXML.getAssento().getOrigem());
			assento.setDestino(cancelamentoXML.getAssento().getDestino());
			assento.setServico(cancelamentoXML.getAssento().getServico());
			assento.setAssento(cancelamentoXML.getAssento().getAssento());
			cancelamento.setAssento(assento);
			return cancelamento;
		} catch (Exception ex) {
			log.error("Erro ao consultar XML AguiaBranca idTransacao:"+idTransacao+"; grupo:"+grupo+ex);
			return null;
		}
	}

	/**
	 * Prices are not queried separately; always null.
	 */
	@Override
	public Preco preco(String origem, String destino, String data,	String servico, String grupo) {
		return null;
	}

	/**
	 * Forwards to the eleven-argument devolucao, dropping agenciaLogada and estacaoLogada.
	 */
	@Override
	public Devolucao devolucao(String origem, String destino,
			String servico, String data, String grupo, String assento,
			String idTransacao, String usuarioLogado, boolean lancaMulta, Double preco, String empresa, String agenciaLogada, String estacaoLogada, String senhaUsuarioLogado) {
		return devolucao(origem, destino, servico, data, grupo, assento, idTransacao, senhaUsuarioLogado, lancaMulta, preco, empresa);
	}

	/**
	 * Refunds are disabled: the method only logs its parameters and returns null, so no request
	 * reaches the service. usuarioLogado, lancaMulta, preco and empresa are not even logged.
	 */
	@Override
	public Devolucao devolucao(String origem, String destino,
			String servico, String data, String grupo, String assento,
			String idTransacao, String usuarioLogado, boolean lancaMulta, Double preco, String empresa) {
		try
		{
			log.info("GONTIJO PARAMETROS DEVOLUCAO ");
			log.info("GONTIJO DEVOLUCAO origem      : "+origem);
			log.info("GONTIJO DEVOLUCAO destino     : "+destino);
			log.info("GONTIJO DEVOLUCAO data        : "+data);
			log.info("GONTIJO DEVOLUCAO servico     : "+servico);
			log.info("GONTIJO DEVOLUCAO grupo       : "+grupo);
			// Integer.valueOf makes a non-numeric assento throw; the catch logs it with its stack
			// trace and also returns null, so the result is null either way.
			log.info("GONTIJO DEVOLUCAO assento     : "+Integer.valueOf(assento));
			// The price is logged as the fixed text 0d, whatever preco holds.
			log.info("GONTIJO DEVOLUCAO preco       : 0d");
			log.info("GONTIJO DEVOLUCAO idTransacao : "+idTransacao);
			
			log.info("GONTIJO DEVOLUCAO >>> >>> DEVOLUCAO DESABILITADA <<< <<< ");
			
			return null;
		} catch (Exception ex) {
			log.error("Erro ao devolver XML GONTIJO Origem:"+origem+"; Destino:"+destino+"; Mensagem:",ex);
			return null;
		}
	}

	/**
	 * Client data is not supported; always null.
	 */
	public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo, String cliente, String categoria) {
		return null;
	}

	/**
	 * Forwards to the twenty-argument reserva; agenciaLogada, senha, codEstudante and
	 * estudanteCategoriaId are dropped.
	 */
	public Reserva reserva(String origem, String destino,
			String data, String  servico, String grupo, String empresa, String assento, String duracao,
			String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase,
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,
			BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId) {
		return reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro,
				rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio,
				importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado);
	}
		
	/**
	 * agenciaLogada, senha, the connection fields and isVolta are dropped, so they have no effect
	 * on the reservation made by the twenty-argument reserva.
	 */
	public Reserva reserva(String origem, String destino, String data,
			String servico, String grupo, String empresa, String assento,
			String duracao, String seguro, Integer rutaId, Integer marcaId,
			String pricingAplicado, String precioBase, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,
			BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String agenciaLogada, String senha, String cnxServico1, String cnxData1, String cnxOrigem, boolean isVolta) {
		
		return reserva(origem, destino, data,
				servico, grupo, empresa, assento,
				duracao, seguro, rutaId, marcaId,
				pricingAplicado, precioBase, importeTarifa,
				importeOutros, importePegadio, importeSeguro,
				importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado);
	}

	/**
	 * agenciaLogada and senha are dropped before forwarding to the twenty-argument reserva.
	 */
	public Reserva reserva(String origem, String destino, String data,
			String servico, String grupo, String empresa, String assento,
			String duracao, String seguro, Integer rutaId, Integer marcaId,
			String pricingAplicado, String precioBase, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,
			BigDecimal importeTaxaEmbarque, String numOperacionTotalBus,	String usuarioLogado,
			String agenciaLogada, String senha) {

		return reserva(origem, destino, data,
				servico, grupo, empresa, assento,
				duracao, seguro, rutaId, marcaId,
				pricingAplicado, precioBase, importeTarifa,
				importeOutros, importePegadio, importeSeguro,
				importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado);
	}

	/**
	 * Core reservation. Only origem, destino, data, servico, grupo, empresa and assento are sent,
	 * together with an optional transaction id taken from servico; the insurance, route, brand,
	 * pricing and amount arguments are not used. The result takes route, seat and price from the
	 * response and duracao from the caller. Returns null on any exception, including a null
	 * servico, a malformed id or an unparsable price.
	 */
	public Reserva reserva(String origem, String destino, String data,
			String servico, String grupo, String empresa, String assento,
			String duracao, String seguro, Integer rutaId, Integer marcaId,
			String pricingAplicado, String precioBase, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,
			BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado) {
		try
		{
			br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagemService gontijoWs =
					new br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagemService(criaInstanceGontijo());
			br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagem vendaGontijo =
					gontijoWs.getVendaPassagemPort();
			// servico may carry a transaction id after a '|'
			final String[] servicoTransacao = servico.split("\\|");
			// "1234|98765" sends transaction 98765 with service "1234", and "1234" sends a null
			// id. "1234|" also gives a null id, because split drops trailing empty strings, while
			// "1234|abc" throws NumberFormatException and the method returns null.
			String xml = vendaGontijo.reserva(servicoTransacao.length == 1 ? null : Integer.valueOf(servicoTransacao[1])
					,origem,destino,data,servicoTransacao[0],grupo,empresa,assento);

			log.info(xml);
			
			GontijoXMLToBean xmlToBean = new GontijoXMLToBean();
			ReservaGontijo reservaXML = xmlToBean.reserva(xml);

			Reserva reserva = new Reserva();
			// These fields come from the response, not from the arguments, so the Reserva shows
			// what the service actually reserved.
			reserva.setOrigem(reservaXML.getOrigem());
			reserva.setDestino(reservaXML.getDestino());
			reserva.setData(reservaXML.getData());
			reserva.setServico(reservaXML.getServico());
			reserva.setGrupo(reservaXML.getGrupo());
			reserva.setAssento(reservaXML.getAssento());
			// duracao is the only field copied from the arguments.
			reserva.setDuracao(duracao);
			ReservaCtrl reservaCtrl = new ReservaCtrl();
			// base, imposto and seguro must each be text that Double.valueOf accepts after
			// trimming; " 85.50" gives 85.5, while a comma decimal or a missing value throws and
			// yields null. The fourth and fifth arguments to popularPrecoSrvp are always zero, and
			// the caller's amount arguments are ignored.
			reserva.setPreco(reservaCtrl.popularPrecoSrvp(new Preco(), BigDecimal.valueOf(Double.valueOf(reservaXML.getPreco().getBase().trim())),
								BigDecimal.valueOf(Double.valueOf(reservaXML.getPreco().getImposto().trim())),
								            BigDecimal.ZERO,
										                      	   BigDecimal.ZERO,
																		BigDecimal.valueOf(Double.valueOf(reservaXML.getPreco().getSeguro().trim()))));
			
			// A new IdTransacao holds the response's value; a response without an id throws and
			// the method returns null.
			IdTransacao idTransacao = new IdTransacao();
			idTransacao.setValor(reservaXML.getIdtransacao().getValor());

			reserva.setIdtransacao(idTransacao);

			return reserva;
		} catch (Exception ex) {
			log.error("Erro ao consultar XML Aguia Branca Origem:"+origem+"; Destino:"+destino+"; Mensagem:"+ex);
			return null;
		}
	}

	/**
	 * Builds the WSDL URL for the service from the endpoint field. If the endpoint does not end
	 * with WSDL in upper case, ?WSDL is appended, so a path ending in /VendaPassagem becomes
	 * /VendaPassagem?WSDL. A relative endpoint is resolved against the package directory of
	 * VendaPassagemService, while an absolute one replaces that base. On MalformedURLException it
	 * prints the stack trace and returns null.
	 */
	private URL criaInstanceGontijo() {
		URL baseUrl;
		URL url = null;

		// getResource(".") gives the directory that holds the generated service class. If it
		// returns null, the URL constructor treats the endpoint as absolute.
		baseUrl = br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagemService.class.getResource(".");

		try {
			if (!this.endpoint.endsWith("WSDL")) {
				url = new URL(baseUrl, this.endpoint.concat("?WSDL"));
			} else {
				url = new URL(baseUrl, this.endpoint);
			}
		} catch (MalformedURLException e) {
			// The exception is only printed, not logged or rethrown, so the caller receives null.
			e.printStackTrace();
		}
		
		return url;
	}

	/**
	 * Drops usuarioLogado and senha and forwards to the thirty-three-argument core confirma.
	 */
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo,
			String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost,
			String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem,
			String destino, String agencia, String data, String assento, String servico, String totalComSeguro,
			Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
			BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha) {
		return confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu,
				numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico,
				totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio,
				importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa);
	}

	/**
	 * Also drops vlrDesconto, which no path to the core uses.
	 */
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo,
			String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost,
			String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem,
			String destino, String agencia, String data, String assento, String servico, String totalComSeguro,
			Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
			BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto) {
		return confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu,
				numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico,
				totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio,
				importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa);
	}
	
	/**
	 * Forwards to the core; seguroW2iTotalBus, auxiliar and confirmacaoRequest are not used.
	 */
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo,
			String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost,
			String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino,
			String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida,
			Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros,
			BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia,
			String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto,
			SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest) {
		return confirma(idTransacao, nomePax, documento, fpag, grupo,
				seguro, segurow2i, categoria, cliente, numNsu,
				numHost, numAutorizacao, numCartao, parcelas,
				desconto, origem, destino, agencia, data, assento,
				servico, totalComSeguro, saida, rutaId, pricingAplicado,
				marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro,
				importeTaxaEmbarque, taxaConveniencia, empresa);
	}

	/**
	 * The customer and payment fields after empresa are all dropped; only the shared first
	 * thirty-three arguments reach the core.
	 */
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, 
			String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, 
			Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, 
			String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, 
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
			BigDecimal taxaConveniencia, String empresa, String controleTransacao,  String compra, String nomeCliente, String dataNascimento, 
			String dataCadastro, String estado, String cidade, String bairro, String rua, String numero, String complemento, String cep,
			String telefone, String cpfCnpj, String tipoCliente, String email, String valorPagamento, String autorizacaoCartao, String badeira) {
	
		return confirma(idTransacao, nomePax, documento, fpag, grupo,
				seguro, segurow2i, categoria, cliente, numNsu,
				numHost, numAutorizacao, numCartao, parcelas,
				desconto, origem, destino, agencia, data, assento,
				servico, totalComSeguro, saida, rutaId, pricingAplicado,
				marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro,
				importeTaxaEmbarque, taxaConveniencia, empresa);
	}

	/**
	 * Core confirmation. It derives the card brand and logs the payment details with card and
	 * authorization numbers masked. It then passes the xml value to GontijoXMLToBean.confirma and
	 * fills a Confirmacao from the bean that comes back. A null parse result or any exception
	 * inside the try yields null, while a null fpag or nomePax throws before the try and reaches
	 * the caller.
	 */
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, 
			String segurow2i, String categoria, String cliente, String numNsu, String numNsuHost, String numAutorizacao, String numCartao, 
			Integer parcelas, String desconto, String origem, String destino, String agencia, String dataHoraPagamento, String assento, 
			String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, 
			BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,
			BigDecimal taxaConveniencia, String empresa) {
		
		// A nomePax such as "ABC123|PASSENGER" is split so that nome becomes "PASSENGER"; without
		// a | nome is the whole text. A trailing | with nothing after it leaves one element and
		// throws ArrayIndexOutOfBoundsException before the try. nome feeds the log, while the
		// Confirmacao keeps the whole nomePax.
		String nome = nomePax;
		String localizador = "";
		if(nomePax.contains("|")) {
			String[] auxNome = nomePax.split("\\|");
			localizador = auxNome[0];
			nome = auxNome[1];
		}
		
		Confirmacao confirmacao = new Confirmacao();

		String bandeira = "";
		
		// fpag is compared in upper case, so "i3" and "I3" both give VISA; I4 and any unknown code
		// also fall back to VISA.
		if(fpag.toUpperCase().equals("I0")) {
			bandeira = "MASTERCARD";
		} else if(fpag.toUpperCase().equals("I1")) {
			bandeira = "VISA ELECTRON";
		} else if(fpag.toUpperCase().equals("I2")) {
			bandeira = "REDESHOP";
		} else if(fpag.toUpperCase().equals("I3")) {
			bandeira = "VISA";
		} else if(fpag.toUpperCase().equals("I5")) {
			bandeira = "AMEX";
		} else if(fpag.toUpperCase().equals("I6")) {
			bandeira = "HIPERCARD";
		} else if(fpag.toUpperCase().equals("I7")) {
			bandeira = "DINERS";
		} else { 
			// Default brand for every code not matched above.
			bandeira = "VISA";
		} 
		
		
		try
		{
			
			// Keeps the first six characters only when numNsu is longer than six, so "1234567890"
			// gives "123456" while "12345" gives an empty string; the value is only logged. A null
			// numNsu throws and the method returns null.
			String numNsuSub = "";
			if (numNsu.length() > 6)
				numNsuSub = numNsu.substring(0, 6);
			
			log.info("GONTIJO PARAMETROS CONFIRMACAO");
			log.info("GONTIJO ID transacao     : "+idTransacao);
			log.info("GONTIJO servico          : "+servico);
			// Integer.valueOf makes a non-numeric assento throw inside the try, so the
			// confirmation returns null. A null importeTarifa or parcelas fails the same way on
			// the next lines.
			log.info("GONTIJO poltrona         : "+Integer.valueOf(assento));
			log.info("GONTIJO preco            : "+importeTarifa.doubleValue());
			log.info("GONTIJO voucher          : ");
			log.info("GONTIJO localizador      : " + 1);
			log.info("GONTIJO nome             : "+nome);
			log.info("GONTIJO documento        : "+documento);
			log.info("GONTIJO formaPagamento   : "+"CC");
			log.info("GONTIJO bandeiraCartao   : "+bandeira);
			log.info("GONTIJO parcelas         : "+parcelas);
			log.info("GONTIJO parcelasOperadora: "+Integer.valueOf(parcelas.intValue()));
			log.info("GONTIJO numeroDoc        : ");
			// mascarar keeps only the last four characters readable, so card and authorization
			// numbers never appear whole in the log.
			log.info("GONTIJO autorizacao      : "+mascarar(numAutorizacao));
			log.info("GONTIJO numeroCartao     : "+mascarar(numCartao));
			log.info("GONTIJO codigoEmpresa    : ");
			log.info("GONTIJO codigoModalidade : ");
			log.info("GONTIJO codigoMeioPagamen: ");
			log.info("GONTIJO dataHora         : "+dataHoraPagamento);
			log.info("GONTIJO nsuAutorizador   : "+numNsu + " (nsuHost)" + " PSP REFERENCE DA ADYEN");
			log.info("GONTIJO nsuSiTeF         : "+numNsuSub + " 0,6" + " PSP REFERENCE DA ADYEN");
			log.info("GONTIJO codigoRede       : CIELO");
			log.info("GONTIJO bandeiraAutorizad: " + bandeira);

			br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagemService gontijoWs =
					new br.com.lanbemex.acessoxml.gontijo.ws.VendaPassagemService(criaInstanceGontijo());
			gontijoWs.getVendaPassagemPort();

			String xml = null;
			log.info("nao existe mais o confirma na ita");
			
			log.info(xml);
			GontijoXMLToBean xmlToBean = new GontijoXMLToBean();
			ConfirmacaoGontijo confirmacaoXML = xmlToBean.confirma(xml);

			// A null parse result is the only way to get null here without an exception.
			if (confirmacaoXML == null)
				return null;
			
			// idTransacao, documento, autorizacao, fp, nome, preco, saida and agencia are echoed
			// from the arguments; localizador and bilhete come from the parsed response.
			confirmacao.setIdtransacao(idTransacao);
			confirmacao.setDocumento(documento);
	
			AssentoConfirmacao assentoConfirmacao = new AssentoConfirmacao();
			// The certificate is always empty for this service.
			assentoConfirmacao.setCertificado("");
	
			confirmacao.setAutorizacao(numAutorizacao);
			
			confirmacao.setFp(fpag);
			confirmacao.setNome(nomePax);
			// The price is the caller's totalComSeguro text, not importeTarifa.
			confirmacao.setPreco(totalComSeguro);
	
			confirmacao.setSaida(saida);
	
			confirmacao.setAgencia(agencia);
			// The same response localizador is stored on both the confirmation and its seat.
			confirmacao.setLocalizador(confirmacaoXML.getLocalizador());
			// The ticket number comes from the boleto of the response seat; a response without a
			// seat throws and returns null.
			assentoConfirmacao.setBilhete(confirmacaoXML.getAssento().getBoleto());
			assentoConfirmacao.setLocalizador(confirmacaoXML.getLocalizador());
		
			confirmacao.setAssento(assentoConfirmacao);
			return confirmacao;
		} catch (Exception e) {
			// Only the stack trace is printed; nothing is written to the class logger.
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Confirms a batch of passengers in one call on the separate lote service, built from the same
	 * endpoint. The passenger list is wrapped in ListaPassageiros, marshalled to XML with
	 * GontijoXMLToBean.marshaller and sent with the payment data. The answer is parsed into a
	 * ConfirmaLoteGontijoResponse. There is no catch, so any failure reaches the caller as an
	 * exception.
	 */
	public ConfirmaLoteGontijoResponse confirmaGontijoLote(ConfirmaLote confirmaLoteGontijo) {
		
		br.com.lanbemex.acessoxml.gontijo.ws.lote.VendaPassagemService vendaGontijoService = 
				new br.com.lanbemex.acessoxml.gontijo.ws.lote.VendaPassagemService(criaInstanceGontijo());
		br.com.lanbemex.acessoxml.gontijo.ws.lote.VendaPassagem vendaGontijo = vendaGontijoService.getVendaPassagemPort();
		// The wrapper lets the list marshal as one XML document, which is sent as the last port
		// argument.
		ListaPassageiros listaPassageiros = new ListaPassageiros();
		listaPassageiros.setPassageiros(confirmaLoteGontijo.getListaPassageiros());
		log.info("//----- GONTIJO CONFIRMA LOTE --------");
		// Card and authorization numbers are turned into text with String.valueOf and then masked,
		// so they never appear whole in the log.
		log.info("localizador: " + confirmaLoteGontijo.getLocalizador()
				+ "; pspReference: " + confirmaLoteGontijo.getPspReference()
				+ "; numCartao: " + mascarar(String.valueOf(confirmaLoteGontijo.getNumCartao()))
				+ "; numAutorizacao: " + mascarar(String.valueOf(confirmaLoteGontijo.getNumAutorizacao())));
		log.info("-------FIM  GONTIJO CONFIRMA LOTE  --//");
		// A null acquireReference is sent as "0000", and the thirteenth argument is always an
		// empty string.
		String xml = vendaGontijo.confirmaLote(confirmaLoteGontijo.getPspReference(), confirmaLoteGontijo.getLocalizador(), confirmaLoteGontijo.getRedeAutorizadora(),
				confirmaLoteGontijo.getBandeiraCartao(), confirmaLoteGontijo.getNumAutorizacao(), confirmaLoteGontijo.getDataHora(),
				confirmaLoteGontijo.getAcquireReference() == null ? "0000" : confirmaLoteGontijo.getAcquireReference(), 
				confirmaLoteGontijo.getNumCartao(), confirmaLoteGontijo.getNumParcelasEmpresa(), confirmaLoteGontijo.getNumParcelasOperadora(),
				confirmaLoteGontijo.getValorTotalTransacao(), confirmaLoteGontijo.getTelefoneCliente(), "",
				GontijoXMLToBean.marshaller(listaPassageiros));
		log.info("//----- GONTIJO CONFIRMA LOTE 3--------");
		log.info(xml);
		log.info("-------FIM  GONTIJO CONFIRMA LOTE 3 --//");
		GontijoXMLToBean xmlToBean = new GontijoXMLToBean();
		// The parser's result is returned as it is, with no further checks.
		ConfirmaLoteGontijoResponse confirmaLote = xmlToBean.confirmaLote(xml);
		return confirmaLote;
	}

	/**
	 * Masks all but the last four characters when the value is longer than four, and masks every
	 * character otherwise. "1234567890" gives "******7890", "1234" gives "****", an empty string
	 * stays empty and null stays null.
	 */
	private static String mascarar(String valor) {
		if (valor == null) {
			return null;
		}
		// Four characters stay visible only above length four, so short values such as a
		// four-digit code are hidden completely.
		int visiveis = valor.length() > 4 ? 4 : 0;
		StringBuilder sb = new StringBuilder();
		// One asterisk per hidden character, so the masked text keeps the original length.
		for (int i = 0; i < valor.length() - visiveis; i++) {
			sb.append('*');
		}
		// substring(length - visiveis) appends the visible tail, which is empty when visiveis is
		// zero.
		return sb.append(valor.substring(valor.length() - visiveis)).toString();
	}

	/**
	 * This signature returns null, unlike the six-argument consulta, which always returns a
	 * Consulta or throws.
	 */
	@Override
	public Consulta consulta(String origem, String destino, String data,
			String hora, String agencia, String usuarioLogado,
			String agenciaLogada, String senha) {
		return null;
	}

	/**
	 * Returns null without logging, unlike the fourteen-argument form, which logs its parameters
	 * before it returns null.
	 */
	@Override
	public Devolucao devolucao(String origem, String destino,
			String servico, String data, String grupo, String assento,
			String idTransacao, String usuarioLogado, boolean lancaMulta,
			Double preco, String empresa, String agenciaLogada, String estacaoLogada) {
		return null;
	}

	/**
	 * Ticket status is not queried; always null.
	 */
	@Override
	public StatusBilhete consultarStatusBilhete(String data,
			String numBilhete, String servico, String poltrona, String usuario,
			String senha, String ip, String biblioteca) {
		return null;
	}

	/**
	 * Returns a null Boolean, so a caller that unboxes it to boolean gets a NullPointerException.
	 */
	@Override
	public Boolean lancarReceitaDespesa(String empresaId,
			String numOperacao, Double vlrTaxaConveniencia) {
		return null;
	}

	/**
	 * Seat transfer is not supported; always null.
	 */
	@Override
	public TransferenciaPoltronaResponse transferirPoltrona(String dataViagemAtual,
			String dataViagemNova, String origem, String destino, String grupo, 
			String numBilhete, String servico, String servicoNovo, String poltrona,
			String poltronaNova) {
		return null;
	}

	/**
	 * Always null, never an empty list, so callers must check before they iterate.
	 */
	@Override
	public List<Localidade> recuperaLocalidades() {
		return null;
	}

	/**
	 * Internet reservation is not supported and always returns null, unlike reserva.
	 */
	public Reserva reservaInternet(String origem, String destino,
			String data, String servico, String grupo, String empresa,
			String assento, String duracao, String opSeguro, Integer rutaId,
			Integer marcaId, String pricingAplicado, String precioBase,
			BigDecimal importeTarifa, BigDecimal importeOutros,
			BigDecimal importePegadio, BigDecimal importeSeguro,
			BigDecimal importeTaxaEmbarque, String numOperacionTotalBus,
			String usuarioLogado) {
		return null;
	}

	/**
	 * Declares the AS400 exceptions of the signature but never throws them; always null.
	 */
	@Override
	public ServicoDetalhado consultarServico(Integer servico, String data,
			String usuario, String senha, Integer origem, Integer destino,
			Calendar dataHora, String grupo) throws AS400MensagemException,
			AS400Exception, AS400TimeOutException {
		return null;
	}

	/**
	 * The eight-argument form also returns null.
	 */
	@Override
	public DadosCliente dadosCliente(String origem, String destino,
			String data, String servico, String grupo, String cliente,
			String categoria, String empresa) {
		return null;
	}

	/**
	 * Senior reservation is not supported; formaPagamento, categoria and percentualDesconto go
	 * unused and null is returned.
	 */
	public Reserva reservaInternetIdoso(String origem, String destino,
			String data, String servico, String grupo, String empresa,
			String assento, String duracao, String opSeguro, Integer rutaId,
			Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa,
			BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro,
			BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado,
			String formaPagamento, String categoria, Double percentualDesconto) {
		return null;
	}
	
	/**
	 * Operator cancellation is not supported and always returns null, unlike cancelamento.
	 */
	@Override
	public Cancelamento cancelamentoOperador(String idTransacao, String grupo, String servico,
			String poltrona, String usuarioOperador, String senhaOperador, String agenciaOperador) {
		return null;
	}
	
	/**
	 * Does nothing; no print block is sent to the service.
	 */
	@Override
	public void bloqueioImpressao(Integer origem, Integer destino, Integer servico, Calendar dataHora,
			String poltrona, String numeroPassagem, String grupo, Boolean bloqueio) {
		
	}
	
	/**
	 * Always null; no pre-confirmation step is made for this service.
	 */
	@Override
	public String preConfirma(String idTransacao, String grupo, String nome, String documento, String sobrenome,
			String nascimentoString, String genero, String estado, String cidade, String rua, String bairro,
			String numero, String complemento, String cep, String telefone, String documentoCliente, String tipoCliente,
			String email) {
		return null;
	}
	
	/**
	 * Always null rather than an empty list.
	 */
	@Override
	public List<Deshas> obterOrigemDestino(String idEmpresa) {
		return null;
	}

	/**
	 * Forwards to the seven-argument viagem. diaChegada, horaChegada, nomeEmpresa and preco are
	 * dropped, so times and price come from the service response instead.
	 */
	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String dataSaidaServico, String horaSaida, String diaChegada, String horaChegada, String nomeEmpresa, String preco) {
		return this.viagem(origem, destino, data, servico, grupo, dataSaidaServico, horaSaida);
	}

	/**
	 * isVolta and the connection arguments are dropped and have no effect on the lookup.
	 */
	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia, boolean isVolta) {
		return this.viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado);
	}

	/**
	 * Same as the form above, with the SRVP connection arguments also dropped.
	 */
	@Override
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia, String dataConexaoSrvp, String servicoConexaoSrvp, String codDestinoFinalConexao, boolean isVolta) {
		return this.viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado);
	}

	/**
	 * pricingEspecifico is dropped along with agenciaLogada and senha.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, Integer pricingEspecifico) {
		return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado);
	}

	/**
	 * The connection, return-trip and pricing arguments are all dropped before the call reaches
	 * the twenty-argument reserva.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String cnxServico1, String cnxData1, String cnxOrigem, boolean isVolta, Integer pricingEspecifico) {
		return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado);
	}

	/**
	 * descontoPorcentagem and codCliente are dropped too, so this adapter applies no discount.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String cnxServico1, String cnxData1, String cnxOrigem, boolean isVolta, Integer pricingEspecifico, String descontoPorcentagem, String codCliente) {
		return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado);
	}

	/**
	 * The seat pricing arguments idPricingPoltrona and porcentagemPricingPoltrona are ignored.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Long idPricingPoltrona, BigDecimal porcentagemPricingPoltrona) {
		return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado);
	}

	/**
	 * The child gratuity and connection control arguments are ignored.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Long idPricingPoltrona, BigDecimal porcentagemPricingPoltrona, boolean isGratuidadeCrianca, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia) {
		return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado);
	}

	/**
	 * The student arguments are dropped like every other argument after usuarioLogado.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico) {
		return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado);
	}

	/**
	 * isVolta has no effect here.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta) {
		return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado);
	}

	/**
	 * The connection control arguments are dropped.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia) {
		return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado);
	}

	/**
	 * impressaoPosterior and clienteId are dropped; the core confirma receives its thirty-three
	 * arguments.
	 */
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest, boolean impressaoPosterior) {
		return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa);
	}

	/**
	 * The international-route passenger data is dropped; none of it reaches the core.
	 */
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest, Boolean indRutaInternacional, String paisResidencia, String dataNascimento, String nacionalidade, String sexo, String estadoCivilId, String tipoOcupacaoId) {
		return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa);
	}

	/**
	 * Forwards the renamed parameters in the same positions; impressaoPosterior is dropped.
	 */
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String formaDepagamento, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numSequenciaNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String descontoPercentual, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest, boolean impressaoPosterior) {
		return this.confirma(idTransacao, nomePax, documento, formaDepagamento, grupo, seguro, segurow2i, categoria, cliente, numSequenciaNsu, numHost, numAutorizacao, numCartao, parcelas, descontoPercentual, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa);
	}

	/**
	 * clienteId and the insurance, auxiliar and request objects are dropped.
	 */
	@Override
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numSequencia, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest) {
		return this.confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numSequencia, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa);
	}

	/**
	 * This overload has no agenciaLogada parameter; senha and the student and pricing arguments
	 * are dropped as well.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico) {
		return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado);
	}
}
