/*
 * Implements the InterfaceXMLPassagens sales contract on top of a SOAP port, VendaPassagem, whose
 * WSDL location comes from the endpoint field. The methods that reach the port build a new
 * VendaPassagemService on every call and pass either plain parameters or a marshalled XML string.
 * They log the raw XML reply, parse it into helper beans and copy its fields into the shared
 * result beans. Most overloads funnel into one working consulta, viagem, reserva and confirma, and
 * confirma sends its single ticket through confirmaGontijoLote. Failures inside the working
 * methods are mostly caught and logged, so callers see null or false, and many interface methods
 * simply answer null.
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
import br.com.lanbemex.acessoxml.bean.DevolucaoDesconto;
import br.com.lanbemex.acessoxml.bean.IdTransacao;
import br.com.lanbemex.acessoxml.bean.Ocupacao;
import br.com.lanbemex.acessoxml.bean.Parada;
import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.PromocaoGontijo;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.RetornoCupomDesconto;
import br.com.lanbemex.acessoxml.bean.Saida;
import br.com.lanbemex.acessoxml.bean.SeguroW2iTotalBus;
import br.com.lanbemex.acessoxml.bean.StatusBilhete;
import br.com.lanbemex.acessoxml.bean.TransferenciaPoltronaResponse;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.driver.constroller.ReservaCtrl;
import br.com.lanbemex.acessoxml.gontijo.util.CancelamentoGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.ConfirmaLote;
import br.com.lanbemex.acessoxml.gontijo.util.ConfirmaLoteGontijoResponse;
import br.com.lanbemex.acessoxml.gontijo.util.ConsultaGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.DevolucaoGontijoIds;
import br.com.lanbemex.acessoxml.gontijo.util.GontijoXMLToBean;
import br.com.lanbemex.acessoxml.gontijo.util.ListaPassageiros;
import br.com.lanbemex.acessoxml.gontijo.util.ParadaGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.PassageiroGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.PercursoGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.PopularViagemGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.ReservaGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.ResumoViagemGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.ValidaDevolucaoGontijo;
import br.com.lanbemex.acessoxml.gontijo.util.ValidaDevolucaoGontijoResponse;
import br.com.lanbemex.acessoxml.gontijo.util.ViagemGontijo;
import br.com.lanbemex.acessoxml.gontijo.ws.lote.VendaPassagem;
import br.com.lanbemex.acessoxml.gontijo.ws.lote.VendaPassagemService;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.acessoxml.totalbus.ws.ClienteRet;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemTaxaEmbLevante;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.rjapi.servicos.categoria.ResponseApiConsultarCategorias;

import com.lanbemex.srvp.comm.exceptions.AS400Exception;
import com.lanbemex.srvp.comm.exceptions.AS400MensagemException;
import com.lanbemex.srvp.comm.exceptions.AS400TimeOutException;
import com.lanbemex.srvp.comm.returns.transporte.Deshas;
import com.lanbemex.srvp.comm.returns.transporte.Localidade;
import com.lanbemex.srvp.comm.returns.transporte.ServicoDetalhado;
import com.thoughtworks.xstream.XStream;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.ResponseApiConsultaBilheteCancel;
import br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda.RequestBodyConsultaBilheteCancelamento;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultacorrida.FiltroCategorias;

/**
 * Keeps no state besides the endpoint, so one instance can serve any number of calls; user names
 * and passwords handed to its methods are never stored.
 */
public class AcessoGontijoLote implements InterfaceXMLPassagens{

	/**
	 * Base address of the sales port. criaInstanceGontijo reads it on every remote call, so
	 * changing it through conecta redirects every later call made on this instance. A value
	 * without the WSDL suffix gets "?WSDL" appended there.
	 */
	private String endpoint;
	/**
	 * Shared by all instances. The remote-call methods write their raw requests or replies here at
	 * info level and their failures at error level.
	 */
	private static Logger log = Logger.getLogger(AcessoGontijoLote.class);

	/**
	 * The endpoint may be a full WSDL address or the bare port address. Nothing is contacted here;
	 * the address is used only when a remote method runs.
	 */
	public AcessoGontijoLote(String endpoint) {
		this.endpoint = endpoint;
	}

	/**
	 * Only stores the endpoint and reports success without contacting the port. User, password,
	 * price program and version arguments are ignored, so a wrong endpoint shows up only on the
	 * next remote call.
	 */
	public boolean conecta(String usuario, String senha, String endpoint, String programaPreco, String appVersao, String appMenor, String appMaior) {
		this.endpoint = endpoint;
		return true;
	}

	/**
	 * Standalone manual check. It builds the port from a fixed WSDL address and prints the raw
	 * consulta XML for one origin, destination and day, skipping the parsing that the instance
	 * methods do. A malformed address would leave url null, and that null would be handed to the
	 * service constructor.
	 */
	public static void main(String[] args) {
		java.net.URL baseUrl;
		VendaPassagemService vendaGontijo;
		VendaPassagem gontijo;
		// The class-relative base matters only for a relative address; under java.net.URL rules an
		// absolute spec such as the one below replaces it entirely.
		baseUrl = br.com.lanbemex.acessoxml.gontijo.ws.lote.VendaPassagemService.class.getResource(".");
		URL url = null;
		try {
			url = new URL(baseUrl, "http://203.0.113.10:7003/gtjstevps/VendaPassagemPort?WSDL");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} 

		vendaGontijo = new VendaPassagemService(url);
		gontijo = vendaGontijo.getVendaPassagemPort();
		
		String c = gontijo.consulta("0327", "0525", "2016-11-05");
		System.out.println(c);


	}

	/**
	 * Turns the endpoint into the WSDL URL given to VendaPassagemService. An endpoint not ending
	 * in "WSDL" gets "?WSDL" appended, so one ending in "/VendaPassagemPort" becomes
	 * ".../VendaPassagemPort?WSDL", while one already ending in "?WSDL" is used unchanged. The
	 * check is case-sensitive, so a lowercase "?wsdl" suffix gets a second suffix. A malformed
	 * address prints its stack trace and yields null, and a null endpoint throws
	 * NullPointerException.
	 */
	private URL criaInstanceGontijo() {
		java.net.URL baseUrl;
		baseUrl = br.com.lanbemex.acessoxml.gontijo.ws.lote.VendaPassagemService.class.getResource(".");
		URL url = null;
		try {
			if(!endpoint.endsWith("WSDL")){
				url = new URL(baseUrl ,endpoint.concat("?WSDL"));
			}else{
				url = new URL(baseUrl,endpoint);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * Entry point without a company filter. hora, agencia and usuarioLogado reach the working
	 * overload, but the port query itself uses only origem, destino and data.
	 */
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado) throws ParseException {
		return consulta(origem, destino, data, hora, agencia, usuarioLogado, null);
	}

	/**
	 * Drops the login, return-trip and unlimited-connection arguments. The search is the same
	 * one-way query as the seven-argument overload, with empresaId null.
	 */
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String agenciaLogada, String senha, boolean isVolta, boolean isConexaoIlimitada) throws ParseException {
		return consulta(origem, destino, data, hora, agencia, usuarioLogado, null);
	}

	/**
	 * Working search. It asks the port for the trips between origem and destino on data, which
	 * must be yyyy-MM-dd because formataDataHora parses it that way, and copies each trip into a
	 * ResumoViagem. hora, agencia, usuarioLogado and empresaId are not used. A reply that parses
	 * to nothing still gives a Consulta with an empty trip list. A date that fails to parse throws
	 * ParseException and aborts the whole search, while a malformed promotion loses only that
	 * trip's promotion data.
	 */
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String empresaId) throws ParseException {
		VendaPassagemService vendaGontijo = new VendaPassagemService(criaInstanceGontijo());
		VendaPassagem gontijo = vendaGontijo.getVendaPassagemPort();
		String xml  = gontijo.consulta(origem,destino,data);
		// hora is not part of the port query, so every trip of the day comes back whatever time
		// was asked for. The reply is logged before parsing, so it stays visible even when parsing
		// fails.
		log.info("TRANSLESTE LOTE : " +xml);

		GontijoXMLToBean xmlToBean = new GontijoXMLToBean();
		ConsultaGontijo consultaXML = xmlToBean.consulta(xml);

		//POPULA CONSULTA
		Consulta consulta = new Consulta();
		consulta.setOrigem(origem);
		consulta.setDestino(destino);
		consulta.setData(data);
		// The result always carries this fixed agency code, whatever agencia the caller passed.
		consulta.setAgencia("J3");
		consulta.setExtra("");

		// Starts empty so that callers can iterate the list even when the reply holds no trips.
		consulta.setLsResumoViagens(new ArrayList<ResumoViagem>());

		if(consultaXML != null && consultaXML.getLsResumoViagens() != null){

			// Missing departure, arrival, price or podeVender elements throw NullPointerException
			// out of the method, because only the promotion block below is guarded.
			for(ResumoViagemGontijo rv : consultaXML.getLsResumoViagens()){
				ResumoViagem resumoViagem = new ResumoViagem();

				Saida saida = new Saida();
				saida.setDia(rv.getSaida().getDia());
				saida.setHora(rv.getSaida().getHora());
				resumoViagem.setSaida(saida);
				
				Chegada chegada = new Chegada();
				chegada.setDia(rv.getChegada().getDia());
				chegada.setHora(rv.getChegada().getHora());
				resumoViagem.setChegada(chegada);
				// Data e hora de saida e chegada (dd/MM/yyyy HH:mm), como os outros drivers informam.
				resumoViagem.setData(data);
				// dia is a whole-day offset from the query date. With hora "23:10" and dia "1",
				// the departure becomes the day after data at 23:10.
				resumoViagem.setDataHoraSaida(formataDataHora(data, saida.getDia(), saida.getHora()));
				resumoViagem.setDataHoraChegada(formataDataHora(data, chegada.getDia(), chegada.getHora()));

				resumoViagem.setClasse(rv.getClasse());
				resumoViagem.setEmpresa(rv.getEmpresa());
				resumoViagem.setGrupo(rv.getGrupo());
				// Turns the decimal comma into a dot and strips padding, so "89,90 " becomes
				// "89.90".
				resumoViagem.setPreco(rv.getPreco().replace(",", ".").trim());
				resumoViagem.setServico(rv.getServico());
				resumoViagem.setAssentosLivres(rv.getAssentosLivres());
				// The trip is sellable only when podeVender equals "SIM" in any letter case. Any
				// other text, the empty one included, marks it as not for sale.
				resumoViagem.setVende(rv.getPodeVender().equalsIgnoreCase("SIM") ? true : false);	
				// A trip without the in-transit text gets an empty message rather than null.
				resumoViagem.setMensagemServico(rv.getOnibusTransito() == null ? "" : rv.getOnibusTransito());		

				// promocao: "titulo|qtd;preco;data]qtd;preco;data]...informacao"
				try {
					
					// Worked example: "Promo|2;39,90;D1]4;49,90;D2]info" gives the title "Promo"
					// and the availability text "info". The middle part "2;39,90;D1]4;49,90;D2]"
					// splits on "]" into two entries, because split drops the trailing empty
					// piece. Each entry is read as quantity, promotional price and validity date.
					// The promotional price keeps the service's decimal comma, unlike the trip
					// price above.
					if(rv.getPromocao() != null && !rv.getPromocao().equals("")) {
						
						// A promocao without '|' throws StringIndexOutOfBoundsException right
						// here. One with '|' but no ']' first gets the whole string as its
						// availability text, then throws on the substring below because its start
						// passes its end. Either way the catch logs it, and the trip is still
						// added.
						resumoViagem.setTituloPromocao(rv.getPromocao().substring(0, rv.getPromocao().indexOf('|')));
						resumoViagem.setInformacaoDisponibilidade(rv.getPromocao().substring(rv.getPromocao().lastIndexOf(']')+1));
						
						String listaValorPoltrona = rv.getPromocao().substring((rv.getPromocao().indexOf('|')+1), (rv.getPromocao().lastIndexOf(']')+1));;
						List<String> lsP = Arrays.asList(listaValorPoltrona.split("]"));
						for(String q : lsP) {
							// An entry with fewer than three ';' parts throws
							// ArrayIndexOutOfBoundsException. That loses this entry and the ones
							// after it, but the entries already added stay.
							String[] arr = q.split(";");
							PromocaoGontijo promocao = new PromocaoGontijo();
							promocao.setQuantidadePoltronasDisponivel(arr[0]);
							promocao.setPrecoPromocionalPoltronas(arr[1]);
							promocao.setDataVigenciaPromocao(formataDataPromocao(arr[2]));
							
							resumoViagem.getListaValorPoltrona().add(promocao);
						}
						
					}

				}catch(Exception e) {
					log.info("ERRO AO MONTAR PROMOCAO");
					e.printStackTrace();
				}

				consulta.getLsResumoViagens().add(resumoViagem);
			}

			return consulta;
		} else {
			return consulta;
		}

	}

	/**
	 * Converts a promotion date written as day, English month abbreviation and two-digit year
	 * ("dd-MMM-yy", US locale) to "dd/MM/yyyy". Two-digit years are resolved by SimpleDateFormat
	 * relative to the current date. On any failure it logs and returns the input unchanged, so
	 * despite the throws clause the caller gets the raw text and no exception; a null input comes
	 * back as null.
	 */
	public String formataDataPromocao(String data) throws ParseException {
		
		try {
            DateFormat fmt = new SimpleDateFormat("dd-MMM-yy", Locale.US);	
			DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            // The fresh Date is overwritten by the parse and never reaches the output.
            Date dataFormatada = new Date();
            dataFormatada = fmt.parse(data);         
			data = format.format(dataFormatada);
		}catch(Exception e) {
			log.info("ERRO AO FORMATAR DATA PROMOCAO");
		}

		return data;
	}
	
	/**
	 * Joins the query date (yyyy-MM-dd) with a time (HH:mm) and moves forward by dia whole days,
	 * with Calendar.add carrying over month and year ends. For example, hora "06:15" with dia "2"
	 * gives the date two days after data at 06:15, printed as dd/MM/yyyy HH:mm. A non-numeric dia
	 * throws NumberFormatException and an unparseable date or time throws ParseException, and
	 * neither is caught here.
	 */
	private String formataDataHora(String data, String dia, String hora) throws ParseException {
		Calendar c = Calendar.getInstance();
		c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(data + " " + hora));
		c.add(Calendar.DATE, Integer.parseInt(dia));
		return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(c.getTime());
	}

	/** fim: consulta **/

	/** inicio: viagem **/

	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia) {
		// Drops the connection id, group and sequence, so the trip is looked up as a direct
		// service.
		return viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado);
	}

	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia, String dataConexaoSrvp, String servicoConexaoSrvp, String codCidadeEmpresaDestino2) {
		// Drops the connection data and codCidadeEmpresaDestino2, and passes null in place of
		// usuarioLogado, unlike the overload above.
		return viagem(origem, destino, data, servico, grupo, empresa, null);
	}

	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado) {
		// Fills conexao with null; the working overload never reads it.
		return viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado, null);
	}

	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia, String dataConexaoSrvp, String servicoConexaoSrvp, String codDestinoFinalConexao, boolean isVolta) {
		// Ignores isVolta and all connection data and keeps usuarioLogado.
		return viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado, null);
	}

	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String idControleConexao, String grupoConexao, String sequencia, boolean isVolta) {
		// Ignores the connection arguments and isVolta, so an outbound or return leg gives the
		// same lookup.
		return viagem(origem, destino, data, servico, grupo, empresa, usuarioLogado, null);

	}

	/**
	 * Working trip lookup. It sends servico, origem, destino and data, then builds a Viagem from
	 * those arguments plus the departure, arrival, company, message and price in the reply. grupo
	 * is echoed back but not sent, and empresa, usuarioLogado and conexao are not sent at all.
	 * preco is kept exactly as the service wrote it, comma included. Any failure, an unparseable
	 * reply included, is logged and turns into null, so callers receive null rather than an
	 * exception.
	 */
	public Viagem viagem(String origem, String destino, String data, String servico, String grupo, String empresa, String usuarioLogado, String conexao){
		try{
			VendaPassagemService vendaGontijoService = new VendaPassagemService(criaInstanceGontijo());
			VendaPassagem vendaGontijo = vendaGontijoService.getVendaPassagemPort();
			String xml  = vendaGontijo.viagem(servico,origem,destino,data);
			log.info(xml);	

			GontijoXMLToBean xmlToBean = new GontijoXMLToBean();
			ViagemGontijo viagemXml = xmlToBean.viagem(xml);

			//POPULA VIAGEM		
			Viagem viagem = new Viagem();
			viagem.setOrigem(origem);
			viagem.setDestino(destino);
			viagem.setData(data);
			viagem.setServico(servico);
			viagem.setGrupo(grupo);
			viagem.setExtra("");
			viagem.setSaida(new Saida(viagemXml.getSaida().getDia(),viagemXml.getSaida().getHora()));
			viagem.setChegada(new Chegada(viagemXml.getChegada().getDia(),viagemXml.getChegada().getHora()));
			viagem.setEmpresa(viagemXml.getEmpresa());
			viagem.setMensagemservico(viagemXml.getMensagemservico());
			viagem.setDestino(destino);
			viagem.setMoeda("R$");		
			viagem.setPreco(viagemXml.getPreco());

			// Runs after the basic fields are set, so whatever popularViagem writes into viagem
			// overrides them.
			PopularViagemGontijo srvpUtil = new PopularViagemGontijo();		
			srvpUtil.popularViagem(viagem, viagemXml);
			return viagem;
		}catch(Exception ex) {
			log.error("Erro ao consultar XML Rota Norte Origem:" + origem + "; Destino:"+destino + "; Mensagem:"+ ex);						
		}
		return null;

	}

	/** fim: viagem **/

	/** inicio: percurso **/

	public Percurso percurso(String origem, String destino, String data, String servico, String grupo) {

		// Asks the port for the stops of servico on data between origem and destino; the sixth
		// argument is always sent empty. Each stop's code, day, time, distance and stay are copied
		// in the reply's order. A reply without a stop list, or any other failure, is logged and
		// gives null rather than an empty Percurso.
		try{
			VendaPassagemService vendaGontijoService = new VendaPassagemService(criaInstanceGontijo());
			VendaPassagem vendaGontijo = vendaGontijoService.getVendaPassagemPort();
			String xml  = vendaGontijo.percurso(origem,destino,data,servico,grupo,"");
			log.info(xml);

			GontijoXMLToBean xmlToBean = new GontijoXMLToBean();
			PercursoGontijo percursoXML = xmlToBean.percurso(xml);

			//POPULA PERCURSO
			Percurso percurso = new Percurso();
			percurso.setGrupo(grupo);
			percurso.setServico(servico);
			percurso.setData(data);
			percurso.setExtra("");		

			List<Parada> lsParadas = new ArrayList<Parada>();

			for (ParadaGontijo percursoIta : percursoXML.getLsParadas()) {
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
		}catch(Exception ex){
			log.error("Erro ao consultar XML Rota Norte Origem:" + origem + "; Destino:"+destino + "; Mensagem:"+ ex);			
		}
		return null;
	}

	/** fim: percurso **/

	/** inicio: codigo **/

	public Codigo codigo(String filtropesquisa) {
		// Answers null without contacting the port, so callers must check the result before use.
		return null;
	}

	/** fim: codigo **/

	/** inicio: codigoEmpresa **/

	public CodigoEmpresa codigoEmpresa() {
		// No company list is fetched; the result is always null.
		return null;
	}

	/** fim: codigoEmpresa **/

	/** inicio: ocupacao **/

	public Ocupacao ocupacao(String origem, String destino, String data, String servico, String grupo, String assento) {				
		// Seat occupancy is not queried; the result is always null.
		return null;
	}

	/** FIM:ocupacao **/

	/** INICIO:cancelamento **/

	public Cancelamento cancelamento(String idTransacao, String grupo, String servico, String poltrona) {

		// idTransacao may carry extra pieces after a '|'. Only the part before the first '|' is
		// sent, so "987|X" sends 987. Both that id and poltrona must be decimal integers, or the
		// NumberFormatException is caught and the method returns null.
		try{
			String[] idTransacaoNumero = idTransacao.split("\\|");
			idTransacao = idTransacaoNumero[0];
			
			VendaPassagemService vendaGontijoService = new VendaPassagemService(criaInstanceGontijo());
			VendaPassagem vendaGontijo = vendaGontijoService.getVendaPassagemPort();
			String xml  = vendaGontijo.cancelamento(Integer.valueOf(idTransacao),servico,Integer.valueOf(poltrona));
			log.info(xml);

			GontijoXMLToBean xmlToBean = new GontijoXMLToBean();
			CancelamentoGontijo cancelamentoXML = xmlToBean.cancelamento(xml);


			//POPULA O CANCELAMENTO
			Cancelamento cancelamento = new Cancelamento();				
			// Echoes the stripped id, not the caller's original string.
			cancelamento.setIdtransacao(idTransacao);
			AssentoConfirmacao assento = new AssentoConfirmacao();
			// grupo comes from the caller, and every other seat field is read from the reply. A
			// reply without a seat element therefore throws, and the method returns null.
			assento.setGrupo(grupo);
			assento.setData(cancelamentoXML.getAssento().getData());
			assento.setOrigem(cancelamentoXML.getAssento().getOrigem());
			assento.setDestino(cancelamentoXML.getAssento().getDestino());
			assento.setServico(cancelamentoXML.getAssento().getServico());
			assento.setAssento(cancelamentoXML.getAssento().getAssento());	
			cancelamento.setAssento(assento);

			return cancelamento;
		} catch (Exception ex){
			log.error("Erro ao consultar XML RotaNorte idTransacao:" + idTransacao + "; grupo:"+grupo + ex);		

		}
		return null;
	}

	/** FIM: cancelamento **/

	/** INICIO: preco **/

	public Preco preco(String origem, String destino, String data, String servico, String grupo) {
		// No fare lookup here; the result is always null.
		return null;
	}

	/** FIM: preco **/

	public boolean devolucaoGontijoLote(String numAutorizacao, Date dataVenda, List<String> lsIds){
		// Builds one request holding numAutorizacao, dataVenda and one id entry per element of
		// lsIds, duplicates included, and posts it with devolveLote. The result is true only when
		// the reply text contains exactly "<status>1</status>"; different spacing or any other
		// status gives false. A null list or date, or any remote failure, is logged and gives
		// false. An empty list still sends a request, with no ids in it.
		try{
			VendaPassagemService vendaGontijoService = new VendaPassagemService(criaInstanceGontijo());
			VendaPassagem vendaGontijo = vendaGontijoService.getVendaPassagemPort();
			
			log.info("TRANSLESTE VALIDA D PARAMETROS DEVOLUCAO ");
			log.info("TRANSLESTE VALIDA DEVOLUCAO origem      : " + numAutorizacao);
			log.info("TRANSLESTE VALIDA DEVOLUCAO destino     : " + dataVenda);
			List<DevolucaoGontijoIds> lsDevolucaoGontijo = new ArrayList<DevolucaoGontijoIds>();
			for(String s : lsIds) {
				log.info("  >>> TRANSLESTE VALIDA DEVOLUCAO ID        : " + s);
				DevolucaoGontijoIds d = new DevolucaoGontijoIds();
				d.setId(s);
				lsDevolucaoGontijo.add(d);
			}
		
			// Formats dataVenda in the JVM default time zone as yyyy-MM-dd HH:mm:ss.
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");					
			ValidaDevolucaoGontijo devolucao = new ValidaDevolucaoGontijo();
			devolucao.setDataautorizacao(sf.format(dataVenda));
			devolucao.setNumeroautorizacao(numAutorizacao);
			devolucao.setPassagem(lsDevolucaoGontijo);
			
			// The marshalled string is the only request body the port receives; the bean is not
			// sent in any other form.
			String xmlRequest = GontijoXMLToBean.marshaller(devolucao);
			log.info("//----- TRANSLESTE DEVOLVE LOTE --------");
			log.info(xmlRequest);
			log.info("-------FIM  TRANSLESTE DEVOLVE DEV LOTE  --//");

			String xml = vendaGontijo.devolveLote(xmlRequest);
			
			log.info("//----- TRANSLESTE DEVOLVE LOTE (RESP)--------");
			log.info(xml);
			log.info("-------FIM  TRANSLESTE DEVOLVE LOTE (RESP) --//");
			return xml != null && xml.contains("<status>1</status>");
		}catch(Exception ex){
			log.error("Erro ao devolver XML TRANSLESTE AUTORIZACAO:" + numAutorizacao,  ex);
		}		
		return false;
	}

	/**
	 * Builds the same request as devolucaoGontijoLote but posts it to validaDevolucao, and parses
	 * the reply only when its status is 1. A refusal and an error both come back as null, so
	 * callers cannot tell them apart from the result.
	 */
	public ValidaDevolucaoGontijoResponse devolucaoGontijoValida(String numAutorizacao, Date dataVenda, List<String> lsIds){
		try{
			VendaPassagemService vendaGontijoService = new VendaPassagemService(criaInstanceGontijo());
			VendaPassagem vendaGontijo = vendaGontijoService.getVendaPassagemPort();
			
			log.info("TRANSLESTE VALIDA D PARAMETROS DEVOLUCAO ");
			log.info("TRANSLESTE VALIDA DEVOLUCAO origem      : " + numAutorizacao);
			log.info("TRANSLESTE VALIDA DEVOLUCAO destino     : " + dataVenda);
			List<DevolucaoGontijoIds> lsDevolucaoGontijo = new ArrayList<DevolucaoGontijoIds>();
			for(String s : lsIds) {
				log.info("  >>> TRANSLESTE VALIDA DEVOLUCAO ID        : " + s);
				DevolucaoGontijoIds d = new DevolucaoGontijoIds();
				d.setId(s);
				lsDevolucaoGontijo.add(d);
			}
		
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");					
			ValidaDevolucaoGontijo devolucao = new ValidaDevolucaoGontijo();
			devolucao.setDataautorizacao(sf.format(dataVenda));
			devolucao.setNumeroautorizacao(numAutorizacao);
			devolucao.setPassagem(lsDevolucaoGontijo);
			
			String xmlRequest = GontijoXMLToBean.marshaller(devolucao);
			log.info("//----- TRANSLESTE VALI DEV LOTE --------");
			log.info(xmlRequest);
			log.info("-------FIM  TRANSLESTE VALI DEV LOTE  --//");


			String xml = vendaGontijo.validaDevolucao(xmlRequest);
			
			log.info("//----- TRANSLESTE VALI DEV LOTE (RESP)--------");
			log.info(xml);
			log.info("-------FIM  TRANSLESTE VALI DEV LOTE (RESP) --//");

			// Unlike the batch refund there is no null check on xml. A null reply throws here and
			// reaches the catch, which also ends in null.
			if(!xml.contains("<status>1</status>")) {
				return null;
			}
			
			GontijoXMLToBean xmlToBean = new GontijoXMLToBean();
			ValidaDevolucaoGontijoResponse validaDevolucaoLote = xmlToBean.validaDevolucaoLote(xml);
			return validaDevolucaoLote;
		}catch(Exception ex){
			log.error("Erro ao devolver XML TRANSLESTE AUTORIZACAO:" + numAutorizacao, ex);
		}		
		return null;
	}
	
	/** INICIO: devolucao **/

	public Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, String assento, String idTransacao, String usuarioLogado, boolean lancaMulta, Double preco, String empresa) {

		// Builds the refund result locally. The port is created, but no refund is sent, and the
		// returned Devolucao echoes the trip and seat with a discount of "0". idTransacao,
		// usuarioLogado, lancaMulta, preco and empresa appear only in the log or not at all.
		// assento must be a decimal integer because the log line parses it; otherwise the error is
		// logged and the method returns null.
		try{
			VendaPassagemService vendaGontijoService = new VendaPassagemService(criaInstanceGontijo());
			vendaGontijoService.getVendaPassagemPort();
			log.info("TRANSLESTE PARAMETROS DEVOLUCAO ");
			log.info("TRANSLESTE DEVOLUCAO origem      : " + origem);
			log.info("TRANSLESTE DEVOLUCAO destino     : " + destino);
			log.info("TRANSLESTE DEVOLUCAO data        : " + data );
			log.info("TRANSLESTE DEVOLUCAO servico     : " + servico );
			log.info("TRANSLESTE DEVOLUCAO grupo       : " + grupo );
			log.info("TRANSLESTE DEVOLUCAO assento     : " + Integer.valueOf(assento) );
			log.info("TRANSLESTE DEVOLUCAO preco       : 0d");
			log.info("TRANSLESTE DEVOLUCAO idTransacao : " + idTransacao  );

			log.info("TRANSLESTE DEVOLUCAO >>> >>> DEVOLUCAO DESABILITADA <<< <<< ");
			Devolucao devolucao = new Devolucao();

			devolucao.setOrigem(origem);
			devolucao.setDestino(destino);
			devolucao.setServico(servico);
			devolucao.setData(data);
			devolucao.setAssento(assento);				
			devolucao.setGrupo(grupo);

			DevolucaoDesconto devolucaoDesconto = new DevolucaoDesconto();
			// The discount is always the text "0", whatever preco or lancaMulta were passed.
			devolucaoDesconto.setValor("0");
			devolucao.setDesconto(devolucaoDesconto);

			return devolucao;
		} catch (Exception ex) {
			log.error("Erro ao devolver XML TRANSLESTE Origem:" + origem + "; Destino:" + destino + "; Mensagem:", ex);						
		}
		return null;

	}

	/** FIM: devolucao **/

	/** inicio: dadosCliente **/

	public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo, String cliente, String categoria) {
		// No customer data is looked up; the result is always null.
		return null;
	}

	/** fim: dadosCliente **/

	/** INICIO: Reserva **/

	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, Integer pricingEspecifico) {
		// Keeps the login arguments but fills codEstudante and estudanteCategoriaId with null
		// before reaching the working overload; pricingEspecifico is dropped.
		return reserva(origem,destino,data,servico,grupo,empresa,assento,duracao,seguro,rutaId,marcaId,pricingAplicado,precioBase,importeTarifa, importeOutros,importePegadio,importeSeguro,importeTaxaEmbarque,numOperacionTotalBus,usuarioLogado,agenciaLogada,senha,null,null,null);
	}

	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, Integer pricingEspesfico) {
		// Replaces agenciaLogada, senha and the student data with null and drops pricingEspesfico.
		return reserva(origem,destino,data,servico,grupo,empresa,assento,duracao,seguro,rutaId,marcaId,pricingAplicado,precioBase,importeTarifa, importeOutros,importePegadio,importeSeguro,importeTaxaEmbarque,numOperacionTotalBus,usuarioLogado,null,null,null,null,null);
	}

	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String cnxServico1, String cnxData1, String cnxOrigem, boolean isVolta, Integer pricingEspecifico) {
		// Ignores the connection arguments, isVolta and pricingEspecifico, and replaces
		// agenciaLogada and senha with null.
		return reserva(origem,destino,data,servico,grupo,empresa,assento,duracao,seguro,rutaId,marcaId,pricingAplicado,precioBase,importeTarifa, importeOutros,importePegadio,importeSeguro,importeTaxaEmbarque,numOperacionTotalBus,usuarioLogado,null,null,null,null,null);
	}

	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta) {
		// Discards the login and student arguments along with isVolta, so every one of them
		// reaches the working overload as null.
		return reserva(origem,destino,data,servico,grupo,empresa,assento,duracao,seguro,rutaId,marcaId,pricingAplicado,precioBase,importeTarifa, importeOutros,importePegadio,importeSeguro,importeTaxaEmbarque,numOperacionTotalBus,usuarioLogado,null,null,null,null,null);
	}

	/**
	 * Working seat hold. servico may arrive as "servico|idTransacao": "1234|987" sends transaction
	 * 987 with service "1234", while a plain "1234" sends null as the transaction. Origin,
	 * destination, date, service, group and seat on the result come from the reply, and the
	 * service's transaction id is copied into idtransacao. The pricing, insurance, student and
	 * login arguments are ignored, and only duracao is echoed. Any failure is logged and gives
	 * null.
	 */
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico){
		try{
			VendaPassagemService vendaGontijoService = new VendaPassagemService(criaInstanceGontijo());
			VendaPassagem vendaGontijo = vendaGontijoService.getVendaPassagemPort();
			// servico pode vir como "servico|idTransacao"
			String[] servicoTransacao = servico.split("\\|");
			// A third piece after another '|' is ignored. A non-numeric second piece throws
			// NumberFormatException, which the catch below turns into null.
			String xml  = vendaGontijo.reserva((servicoTransacao.length == 1 ? null : Integer.valueOf(servicoTransacao[1])),origem,destino,data,servicoTransacao[0],grupo,empresa,assento);
			log.info(xml);

			GontijoXMLToBean xmlToBean = new GontijoXMLToBean();
			ReservaGontijo reservaXML = xmlToBean.reserva(xml);

			Reserva reserva = new Reserva();

			reserva.setOrigem(reservaXML.getOrigem());
			reserva.setDestino(reservaXML.getDestino());
			reserva.setData(reservaXML.getData());
			reserva.setServico(reservaXML.getServico());
			reserva.setGrupo(reservaXML.getGrupo());
			reserva.setAssento(reservaXML.getAssento());
			reserva.setDuracao(duracao);

			ReservaCtrl reservaCtrl = new ReservaCtrl();
			// The base, tax and insurance amounts in the reply must be plain dot-decimal numbers.
			// Each is trimmed and parsed as Double, so "89.90" works but "89,90" throws and the
			// method returns null. The fourth and fifth amounts passed to popularPrecoSrvp are
			// zero.
			reserva.setPreco(reservaCtrl.popularPrecoSrvp(new Preco(), BigDecimal.valueOf(Double.valueOf(reservaXML.getPreco().getBase().trim())), BigDecimal.valueOf(Double.valueOf(reservaXML.getPreco().getImposto().trim())), BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.valueOf(Double.valueOf(reservaXML.getPreco().getSeguro().trim()))));				

			IdTransacao idTransacao = new IdTransacao();
			idTransacao.setValor(reservaXML.getIdtransacao().getValor());
			reserva.setIdtransacao(idTransacao);

			return reserva;
		} catch (Exception ex){
			log.error("Erro ao consultar XML Rota Norte Origem:" + origem + "; Destino:"+destino + "; Mensagem:"+ ex);			
		}
		return null;
	}

	/** FIM: Reserva **/

	/** INICIO: Confirma **/
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha) {
		// Keeps usuarioLogado and senha; vlrDesconto, clienteId, seguroW2iTotalBus, auxiliar and
		// confirmacaoRequest become null on the way to the working overload.
		return confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, cliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa,usuarioLogado,senha,null,null,null,null,null);
	}

	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag,String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu,String numNsuHost, String numAutorizacao, String numCartao, Integer parcelas,String desconto, String origem, String destino, String agencia,String dataHoraPagamento, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa,String clienteId) {
		// Drops clienteId along with the login data, so all seven trailing arguments reach the
		// working overload as null.
		return confirma(idTransacao,nomePax,documento,fpag,grupo,seguro,segurow2i,categoria,cliente,numNsu,numNsuHost,numAutorizacao,numCartao,parcelas,desconto,origem,destino,agencia,dataHoraPagamento,assento,servico,totalComSeguro,saida,rutaId,pricingAplicado,marcaId,importeTarifa,importeOutros,importePedagio,importeSeguro,importeTaxaEmbarque,taxaConveniencia,empresa,null,null,null,null,null,null,null);
	}

	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag,String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu,String numHost, String numAutorizacao, String numCartao, Integer parcelas,String desconto, String origem, String destino, String agencia,String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa,String controleTransacao, String compra, String nomeCliente, String dataNascimento, String dataCadastro, String estado, String cidade, String bairro, String rua, String numero, String complemento, String cep, String telefone, String cpfCnpj, String tipoCliente, String email, String valorPagamento,String autorizacaoCartao, String badeira) {
		// Passes tipoCliente in the cliente slot and null for clienteId through the 34-argument
		// overload. The customer registration data, controleTransacao, compra, valorPagamento,
		// autorizacaoCartao and badeira are all discarded.
		return confirma(idTransacao, nomePax, documento, fpag, grupo, seguro, segurow2i, categoria, tipoCliente, numNsu, numHost, numAutorizacao, numCartao, parcelas, desconto, origem, destino, agencia, data, assento, servico, totalComSeguro, saida, rutaId, pricingAplicado, marcaId, importeTarifa, importeOutros, importePedagio, importeSeguro, importeTaxaEmbarque, taxaConveniencia, empresa,null);
	}

	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag,String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu,String numNsuHost, String numAutorizacao, String numCartao, Integer parcelas,String desconto, String origem, String destino, String agencia,String dataHoraPagamento, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado,  String senha,BigDecimal vlrDesconto, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar,ConfirmacaoParametrosRequest confirmacaoRequest) {
		// Inserts null for clienteId, the one argument this overload lacks; the rest pass through
		// in the same order.
		return confirma(idTransacao,nomePax,documento,fpag,grupo,seguro,segurow2i,categoria,cliente,numNsu,numNsuHost,numAutorizacao,numCartao,parcelas,desconto,origem,destino,agencia,dataHoraPagamento,assento,servico,totalComSeguro,saida,rutaId,pricingAplicado,marcaId,importeTarifa,importeOutros,importePedagio,importeSeguro,importeTaxaEmbarque,taxaConveniencia,empresa,usuarioLogado,senha,vlrDesconto,null,seguroW2iTotalBus,auxiliar,confirmacaoRequest);
	}

	/**
	 * Sends a prepared batch to the port's confirmaLote. Each header field of ConfirmaLote goes as
	 * its own argument, and the passengers go together as one XML string, the marshalled
	 * ListaPassageiros wrapper. XStream renders the whole ConfirmaLote only for the log, and that
	 * text is never sent. A null acquirer reference goes as "0000", and a null payment type falls
	 * back to the funding-source field. Nothing is caught here, so remote and parse errors reach
	 * the caller, where confirma catches them.
	 */
	public ConfirmaLoteGontijoResponse confirmaGontijoLote(ConfirmaLote confirmaLoteGontijo){
	
		VendaPassagemService vendaGontijoService = new VendaPassagemService(criaInstanceGontijo());
		VendaPassagem vendaGontijo = vendaGontijoService.getVendaPassagemPort();
		
		ListaPassageiros listaPassageiros = new ListaPassageiros();
		listaPassageiros.setPassageiros(confirmaLoteGontijo.getListaPassageiros());
		
		//GERA O XML 
		XStream xstream = new XStream();
		String representacao = xstream.toXML(confirmaLoteGontijo);

		log.info("//----- TRANSLESTE CONFIRMA LOTE --------");				
		log.info(representacao);				
		log.info("-------FIM  TRANSLESTE CONFIRMA LOTE  --//");

		String xml = vendaGontijo.confirmaLote(confirmaLoteGontijo.getPspReference(),
				confirmaLoteGontijo.getLocalizador(),
				confirmaLoteGontijo.getRedeAutorizadora(),
				confirmaLoteGontijo.getBandeiraCartao(),
				confirmaLoteGontijo.getNumAutorizacao(),
				confirmaLoteGontijo.getDataHora(),
				confirmaLoteGontijo.getAcquireReference() == null ? "0000" : confirmaLoteGontijo.getAcquireReference(),
				confirmaLoteGontijo.getNumCartao(),
				confirmaLoteGontijo.getNumParcelasEmpresa(),
				confirmaLoteGontijo.getNumParcelasOperadora(),
				confirmaLoteGontijo.getValorTotalTransacao(),
				confirmaLoteGontijo.getTelefoneCliente(),
				confirmaLoteGontijo.getTipoPagamento() != null ? confirmaLoteGontijo.getTipoPagamento() : confirmaLoteGontijo.getAdyenFundingSource(),
				GontijoXMLToBean.marshaller(listaPassageiros));

		log.info("//----- TRANSLESTE CONFIRMA LOTE 3--------");
		log.info(xml);
		log.info("-------FIM  TRANSLESTE CONFIRMA LOTE 3 --//");

		GontijoXMLToBean xmlToBean = new GontijoXMLToBean();
		// confirma treats a null parse result, or one with an empty ticket list, as a sale that
		// did not happen.
		ConfirmaLoteGontijoResponse confirmaLote = xmlToBean.confirmaLote(xml);
		return confirmaLote;
	}

	/**
	 * Maps the payment code to a card brand name. Codes I0 to I7 (except I4) have their own name,
	 * and any other code defaults to "VISA". The passenger name may arrive as "localizador|name".
	 * The ticket is confirmed alone through confirmaLote; null when the service confirms nothing.
	 */
	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag,String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu,String numHost, String numAutorizacao, String numCartao, Integer parcelas,String desconto, String origem, String destino, String agencia,String dataHoraPagamento, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto,String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar,ConfirmacaoParametrosRequest confirmacaoRequest) {
		// Without '|' the whole nomePax is the name and localizador stays empty. With more than
		// one '|', as in "L1|NAME|X", only the first two pieces are used. "L1|" splits into one
		// piece and throws ArrayIndexOutOfBoundsException, which escapes to the caller because it
		// runs before the try; so does the NullPointerException of a null nomePax.
		String nome = nomePax;
		String localizador = "";
		if(nomePax.contains("|")){
			String[] auxNome = nomePax.split("\\|");
			localizador = auxNome[0];
			nome = auxNome[1];
		}
		Confirmacao confirmacao =  new Confirmacao();
		
		String bandeira = "";
		// fpag is compared after upper-casing, so "i5" matches the same way as "I5". A null fpag
		// throws NullPointerException before the try and escapes to the caller.
		if(fpag.toUpperCase().equals("I0")) {
			bandeira = "MASTERCARD";
		} else if (fpag.toUpperCase().equals("I1")){
			bandeira = "VISA ELECTRON";
		} else if (fpag.toUpperCase().equals("I2")){
			bandeira = "REDESHOP";
		} else if (fpag.toUpperCase().equals("I3")){
			bandeira = "VISA";
		} else if (fpag.toUpperCase().equals("I5")){
			bandeira = "AMEX";
		} else if (fpag.toUpperCase().equals("I6")){
			bandeira = "HIPERCARD";
		}else if (fpag.toUpperCase().equals("I7")){
			bandeira = "DINERS";
		}  else {
			bandeira = "VISA";
		}
								
		try{
			// numNsuSub is only logged. It holds the first six characters when numNsu is longer
			// than six and stays empty otherwise, so a six-character value gives "". A null numNsu
			// throws here and the method returns null.
			String numNsuSub = "";
			if(numNsu.length() > 6) {
				numNsuSub = numNsu.substring(0,6);
			}
		
			VendaPassagemService vendaGontijoService = new VendaPassagemService(criaInstanceGontijo());
			vendaGontijoService.getVendaPassagemPort();
			// a caller without the fare (j3driver, which hands the trip's date here) sells at the price of the trip held
			if (importeTarifa == null) {
				// Turns the trip's comma price into a number, so "89,90" becomes 89.90. If viagem
				// returns null, the NullPointerException is caught below and the confirmation
				// returns null.
				importeTarifa = new BigDecimal(viagem(origem, destino, dataHoraPagamento, servico, grupo, empresa, null).getPreco().replace(",", ".").trim());
			}

			log.info("TRANSLESTE PARAMETROS CONFIRMACAO");
			log.info("TRANSLESTE ID transacao     : "+ idTransacao);
			log.info("TRANSLESTE servico          : "+ servico);
			// assento must be a decimal integer because this log line parses it. The parcelas line
			// below unboxes it, so a null parcelas also throws and the method ends in null.
			log.info("TRANSLESTE poltrona         : "+ Integer.valueOf(assento));
			log.info("TRANSLESTE preco            : "+ importeTarifa.doubleValue());				
			log.info("TRANSLESTE voucher          : "+ "");
			log.info("TRANSLESTE localizador      : "+ "1");
			log.info("TRANSLESTE nome             : "+ nome );
			log.info("TRANSLESTE documento        : "+ documento);
			log.info("TRANSLESTE formaPagamento   : "+ "CC" );
			log.info("TRANSLESTE bandeiraCartao   : "+ bandeira);
			log.info("TRANSLESTE parcelas         : "+ parcelas);
			log.info("TRANSLESTE parcelasOperadora: "+ Integer.valueOf(parcelas));				
			log.info("TRANSLESTE numeroDoc        : "+ "");
			log.info("TRANSLESTE autorizacao      : "+ numAutorizacao);
			log.info("TRANSLESTE numeroCartao     : "+ numCartao);
			log.info("TRANSLESTE codigoEmpresa    : "+ "");
			log.info("TRANSLESTE codigoModalidade : "+ "");
			log.info("TRANSLESTE codigoMeioPagamen: "+ "");				
			log.info("TRANSLESTE dataHora         : "+ dataHoraPagamento);
			log.info("TRANSLESTE nsuAutorizador   : "+ numNsu + " (nsuHost) PSP REFERENCE DA ADYEN");
			log.info("TRANSLESTE nsuSiTeF         : "+ numNsuSub + " 0,6 PSP REFERENCE DA ADYEN");
			log.info("TRANSLESTE codigoRede       : "+ "CIELO");				
			log.info("TRANSLESTE bandeiraAutorizad: "+ bandeira);

			// O servico nao tem mais o confirma avulso: a passagem vai sozinha no confirmaLote.
			PassageiroGontijo passageiro = new PassageiroGontijo();
			// Only the part of idTransacao before the first '|' goes as the transaction id, and
			// the untouched string goes in the second id field; "987|X" yields "987" and "987|X".
			passageiro.setIdTransacao(idTransacao.split("\\|")[0]);
			passageiro.setIdTransacaoRj(idTransacao);
			passageiro.setServico(servico);
			passageiro.setPoltrona(assento);
			// toPlainString keeps a fare whose BigDecimal has a negative scale from going out in
			// exponent form: the value 100 at scale -1 prints "100" rather than "1E+2".
			passageiro.setPreco(importeTarifa.toPlainString());
			passageiro.setNome(nome);
			passageiro.setDocumento(documento);
			ConfirmaLote confirmaLote = new ConfirmaLote();
			confirmaLote.setPspReference(numNsu);
			confirmaLote.setLocalizador(localizador);
			confirmaLote.setBandeiraCartao(bandeira);
			confirmaLote.setNumAutorizacao(numAutorizacao);
			confirmaLote.setDataHora(dataHoraPagamento);
			confirmaLote.setNumCartao(numCartao);
			// The company and operator installment counts both get the same parcelas value.
			confirmaLote.setNumParcelasEmpresa(parcelas);
			confirmaLote.setNumParcelasOperadora(parcelas);
			// The total goes in cents and is truncated toward zero: 89.90 gives 8990, and 89.905
			// gives 8990 as well. It counts only this ticket's fare, not totalComSeguro.
			confirmaLote.setValorTotalTransacao(importeTarifa.movePointRight(2).intValue());
			confirmaLote.setListaPassageiros(Arrays.asList(passageiro));
			ConfirmaLoteGontijoResponse confirmacaoXML = confirmaGontijoLote(confirmaLote);
			
			// A reply without issued tickets counts as a failed sale and returns null, the same
			// result an exception gives.
			if(confirmacaoXML == null || confirmacaoXML.getLsPassagens() == null || confirmacaoXML.getLsPassagens().isEmpty()){
				return null;
			}
			
			confirmacao.setIdtransacao(idTransacao);
			confirmacao.setDocumento(documento);


			AssentoConfirmacao assentoConfirmacao = new AssentoConfirmacao();
			assentoConfirmacao.setCertificado("");

			confirmacao.setAutorizacao(numAutorizacao);
			confirmacao.setFormaPagamento(fpag);
			// The result keeps the raw nomePax, localizador prefix included, and uses
			// totalComSeguro as its price rather than the fare sent to the port.
			confirmacao.setNome(nomePax);
			confirmacao.setPreco(totalComSeguro);
			confirmacao.setSaida(saida);
			confirmacao.setAgencia(agencia);

			confirmacao.setLocalizador(localizador);
			// Reads the first issued ticket; the batch built above always holds exactly one
			// passenger.
			assentoConfirmacao.setBilhete(confirmacaoXML.getLsPassagens().get(0).getNumBilhete());
			assentoConfirmacao.setLocalizador(localizador);
			confirmacao.setAssento(assentoConfirmacao);
			confirmacao.setErro(false);
			
			return confirmacao;
		}catch(Exception e){
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Builds a two-passenger sample batch and prints its XStream XML to standard output. It calls
	 * no service, and nothing in this class invokes it.
	 */
	public static void main3(String[] args) {
		ConfirmaLote confirma = new ConfirmaLote();
		confirma.setBandeiraCartao("VISA");
		confirma.setDataHora("2015-01-08 11:37:00");
		confirma.setPspReference("4314522575726846");
		
		List<PassageiroGontijo> lsPassageiros = new ArrayList<>();
		
		PassageiroGontijo lista1 = new PassageiroGontijo();				
		lista1.setDocumento("12345678");
		lista1.setIdTransacao("10");
		lista1.setNome("Carlos Ida");
		lista1.setPoltrona("30");
		lista1.setServico("123456-I-123");
		lsPassageiros.add(lista1);
		
		PassageiroGontijo lista2 = new PassageiroGontijo();				
		lista2.setDocumento("12345678");
		lista2.setIdTransacao("10");
		lista2.setNome("Carlos Volta");
		lista2.setPoltrona("31");
		lista2.setServico("654321-V-321");
		lsPassageiros.add(lista2);
		
		confirma.setListaPassageiros(lsPassageiros);
		
		
		//GERA O XML 
		XStream xstream = new XStream();
		String representacao = xstream.toXML(confirma);

		log.info("//----------- XML ADYEN REQ-------------");				
		System.out.println(representacao);		
		log.info("--------------------------------------//");

	}
	

	/** FIM: Confirma **/	

	/** INICIO: CONSULTA **/
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String agenciaLogada, String senha) {
		// This eight-argument consulta answers null without searching; only the overloads that
		// reach the seven-argument version query the port.
		return null;
	}
	/** FIM: CONSULTA **/

	public Devolucao devolucao(String origem, String destino, String servico, String data, String grupo, String assento, String numBilhete, String usuarioLogado, boolean lancaMulta, Double preco, String empresa, String agenciaLogada, String estacaoLogada, String senhaUsuarioLogado) {
		// This devolucao variant with login and station answers null. Only the eleven-argument
		// devolucao builds a result.
		return null;
	}

	/** INICIO: DEVOLUÇÃO **/
	public Devolucao devolucao(String origem,String destino,String servico,String data,String grupo,String assento,String idTransacao, String usuarioLogado, boolean lancaMulta,Double preco, String empresa,String agenciaLogada, String estacaoLogada) {
		// Returns null, unlike the eleven-argument devolucao, which builds a result with a zero
		// discount.
		return null;
	}	

	public StatusBilhete consultarStatusBilhete(String data, String numBilhete,String servico, String poltrona,String usuario, String senha,String ip, String biblioteca) {
		// No ticket status is queried; the result is always null.
		return null;
	}

	public Boolean lancarReceitaDespesa(String empresaId, String numOperacao,Double vlrTaxaConveniencia) {
		// Returns a null Boolean, so a caller that unboxes the result to boolean gets a
		// NullPointerException.
		return null;
	}

	public TransferenciaPoltronaResponse transferirPoltrona(String dataViagemAtual, String dataViagemNova,String origem,String destino,String grupo, String numBilhete, String servico,String servicoNovo, String poltrona,String poltronaNova) {
		// Seat transfers are not performed; the result is always null.
		return null;
	}

	public List<Localidade> recuperaLocalidades() {
		// Returns null rather than an empty list, so iterating the result needs a null check.
		return null;
	}

	public Viagem viagem(String origem, String destino, String data,String servico, String grupo, String dataSaidaServico,String horaSaida, String diaChegada, String horaChegada,String nomeEmpresa, String preco) {
		// This detailed viagem overload answers null; the trip lookup lives in the eight-argument
		// one.
		return null;
	}

	public RetornoCupomDesconto buscarCupomDesconto(String codigo,String origemId, String destinoId, String usuarioId,String puntoVentaId, String empresaId, String rutaId,String classeServicioId, String dataViagem,String boletoId, String numeroDocumento) {
		// No discount coupon is looked up; the result is always null.
		return null;
	}

	public Reserva reserva(String origem, String destino, String data,String servico, String grupo, String empresa, String assento,String duracao, String seguro, Integer rutaId, Integer marcaId,String pricingAplicado, String precioBase, BigDecimal importeTarifa,BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque,String numOperacionTotalBus, String usuarioLogado, String agenciaLogada,String senha, String cnxServico1, String cnxData1,String cnxOrigem, boolean isVolta, Integer pricingEspecifico,String descontoPorcentagem, String codCliente) 
	{
		// Forwards to the connection overload and drops descontoPorcentagem and codCliente. That
		// overload then strips the connection data as well.
		return reserva(origem,destino,data,servico,grupo,empresa,assento,duracao,seguro,rutaId,marcaId,pricingAplicado,precioBase,importeTarifa, importeOutros,importePegadio,importeSeguro,importeTaxaEmbarque,numOperacionTotalBus,usuarioLogado,agenciaLogada,senha,cnxServico1,cnxData1,cnxOrigem,isVolta,pricingEspecifico);
	}

	public Viagem buscarPrecoVendaAberto(Integer origem, Integer destino, Integer linha, String classe) 
	{
		// Open-date fares are not available here; the result is always null.
		return null;
	}

	public Confirmacao realizarVendaAberto(String origem, String destino, String linha, String grupo, String classe, String usuarioLogado, String documento, String formaDepagamento, String nomePax) 
	{
		// No open-date sale is made; the result is always null.
		return null;
	}

	public Confirmacao confirmarVendaAberto(String origem, String destino, String servico, Date dataViagem, Date dataVenda, String assento, String bilhete, String grupo, String bocct, String nomePassageiro, String documentoPassageiro, boolean cobraSeguroOpcional, boolean cobraSeguroFacultativo, boolean cobraTaxaDeEmbarque) 
	{
		// Open-date confirmations are not sent; the result is always null.
		return null;
	}

    public Reserva reservaInternet(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String opSeguro, Integer rutaId, Integer marcaId , String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String documento)
    {
    	// Internet holds are not made through this variant; use the 25-argument reserva, which
    	// contacts the port.
    	return null;
    }

	public Boolean insertarSeguroOpicional(Integer empresaId, String numOperacao, Long boletoId, Double vlrSeguroOpcional) 
	{
		// Returns a null Boolean, so unboxing it throws NullPointerException.
		return null;
	}

	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest, boolean impressaoPosterior) 
	{
		// This confirma with the print flag answers null; only the 40-argument overload without
		// impressaoPosterior sends a sale.
		return null;
	}

	public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo, String cliente, String empresaId, String numFidelidade, String usuarioLogado) 
	{
		// Loyalty customer data is not fetched; the result is always null.
		return null;
	}

	public DadosCliente dadosCliente(String origem, String destino, String data, String servico, String grupo, String cliente, String categoria, String empresa) 
	{
		// Returns null for every customer, whatever the category or company.
		return null;
	}

	public Cancelamento cancelamentoOperador(String idTransacao, String grupo, String servico, String poltrona, String usuarioOperador, String senhaOperador, String agenciaOperador) 
	{
		// Operator cancellations are not sent; only cancelamento reaches the port.
		return null;
	}

	public void bloqueioImpressao(Integer origem, Integer destino, Integer servico, Calendar dataHora, String poltrona, String numeroPassagem, String grupo, Boolean bloqueio) 
	{
		// Returns at once; no print block is set or lifted.
		return;
	}

	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String formaDepagamento, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numSequenciaNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String descontoPercentual, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest, boolean impressaoPosterior) {
		// This 40-argument variant ends in a boolean, so the overloads that forward with null
		// arguments never select it, and it answers null.
		return null;
	}

	public String preConfirma(String idTransacao, String grupo, String nome, String documento, String name, String nascimentoString, String string, String estado, String cidade, String rua, String bairro, String numero, String complemento, String cep, String telefone, String documento2, String tipoCliente, String email){
		// No pre-confirmation is sent; the result is always null.
		return null;
	}

	public List<Deshas> obterOrigemDestino(String idEmpresa){
	// Returns null rather than an empty list of origin and destination pairs.
	return null;
	}

	public Confirmacao consultarBilhete(String numBilhete)
	{
		// Ticket lookups by number are not made; the result is always null.
		return null;
	}

	public Boleto confirmarReserva(String origem, String destino, Date data, String servico, String grupo, String poltrona, String boletoId, String categoria, String nome, String documento)
	{
		// Returns null without confirming any hold.
		return null;
	}

	public String confirmarPagamentoReserva(String transacaoId)
	{
		// Returns null without confirming any payment.
		return null;
	}

	public Reserva reservaInternetIdoso(String origem, String destino, String data, String servico, String grupo, String idTransacaoReserva, String assento, String duracao, String categoria, Double percentualDesconto, String nome, String documento){
		// Senior-discount holds are not made; the result is always null.
		return null;
	}

	public String confirmaReserva(String origem, String destino, String data, String servico, String grupo, String assento, String idTransacao) 
	{
		// Returns null; holds are handled by reserva.
		return null;
	}

	public Reserva realizarReserva(String origem, String destino, String data, String servico, String grupo, String assento, String nomePassageiro, String documento) 
	{
		// Returns null; no hold is created.
		return null;
	}

	public Reserva cancelaReserva(String origem, String destino, String data, String servico, String grupo, String assento, String idTransacao) 
	{
		// Holds are not released here; the result is always null.
		return null;
	}

	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico) 
	{
		// Having no agenciaLogada argument, this 24-argument reserva answers null instead of
		// forwarding the way the 25-argument one does.
		return null;
	}

	public ServicoDetalhado consultarServico(Integer servico, String data, String usuario, String senha, Integer origem, Integer destino, Calendar data2, String grupo) throws AS400MensagemException, AS400Exception,AS400TimeOutException 
	{
			// Declares the AS400 exceptions but never throws them and always returns null.
			return null;
	}	

	public ClienteRet cadastrarEstudante(String nome, String dataNasc, String cpf, String rua, String numero, String bairro, String cidade, String estado, String sexo) 
	{
		// No student record is created; the result is always null.
		return null;
	}

	public List<ItemTaxaEmbLevante> consultaLevante(String origem, String destino, String ruta)
	{
		// Returns null rather than an empty list of boarding-fee items.
		return null;
	}

	public Boolean ValidaStatusBloqueo(List<Boleto> boletos)
	{
		// Returns a null Boolean whatever the list holds, so unboxing it throws
		// NullPointerException.
		return null;
	}

	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String clienteId, Boolean indRutaInternacional, String paisResidencia, String dataNascimento, String nacionalidade, String sexo, String estadoCivilId, String ocupacao) {

		// This international-route confirma answers null without contacting the port.
		return null;
	}

	public Confirmacao confirma(String idTransacao, String nomePax, String documento, String fpag, String grupo, String seguro, String segurow2i, String categoria, String cliente, String numNsu, String numHost, String numAutorizacao, String numCartao, Integer parcelas, String desconto, String origem, String destino, String agencia, String data, String assento, String servico, String totalComSeguro, Saida saida, Integer rutaId, String pricingAplicado, Integer marcaId, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePedagio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, BigDecimal taxaConveniencia, String empresa, String usuarioLogado, String senha, BigDecimal vlrDesconto, String clienteId, SeguroW2iTotalBus seguroW2iTotalBus, String auxiliar, ConfirmacaoParametrosRequest confirmacaoRequest, Boolean indRutaInternacional, String paisResidencia,String dataNascimento, String nacionalidade, String sexo, String estadoCivilId,String ocupacao) {

		// Returns null; the international passenger fields are never sent.
		return null;
	}

	/**
	 * This back-end keeps no list of a customer's tickets.
	 */
	@Override
	public List<Boleto> listaBilhetesCliente(Long clienteId) {
		// Returns null, not an empty list.
		return null;
	}

	@Override
	public List<ResponseApiConsultarCategorias> consultarListaCategorias() {
		// Returns null rather than an empty category list.
		return null;
	}

	@Override
	public ResponseApiConsultaBilheteCancel consultaStatusBilheteCancelamento(RequestBodyConsultaBilheteCancelamento requestBodyConsultaBilheteCancelamento) {
		// No cancellation status is queried; the result is always null.
		return null;
	}

	@Override
	public Devolucao devolucaoByApi(Long boletoId, String cpf, String email, String nome, String telefone, Boolean isAplicarMultaCancelamento) {
		// Refunds by ticket id are not made; the result is always null.
		return null;
	}

	/**
	 * Ignores the category filters. The call runs through the ten-argument and then the
	 * seven-argument consulta, so the port search goes out with empresaId null.
	 */
	@Override
	public Consulta consulta(String origem, String destino, String data, String hora, String agencia, String usuarioLogado, String agenciaLogada, String senha, boolean isVolta, boolean isConexaoIlimitada, List<FiltroCategorias> lsFiltroCategorias) throws ParseException {
		return this.consulta(origem, destino, data, hora, agencia, usuarioLogado, agenciaLogada, senha, isVolta, isConexaoIlimitada);
	}

	/**
	 * Drops isVolta and the per-seat pricing arguments before reaching the working reserva.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Long idPricingPoltrona, BigDecimal porcentagemPricingPoltrona) {
		return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, codEstudante, estudanteCategoriaId, pricingEspecifico);
	}

	/**
	 * Drops the child-gratuity flag, the connection ids, isVolta and the per-seat pricing; the
	 * hold is the same as a plain one.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Long idPricingPoltrona, BigDecimal porcentagemPricingPoltrona, boolean isGratuidadeCrianca, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia) {
		return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, codEstudante, estudanteCategoriaId, pricingEspecifico);
	}

	/**
	 * Drops isVolta and the connection ids, so a connecting leg is held as a direct service.
	 */
	@Override
	public Reserva reserva(String origem, String destino, String data, String servico, String grupo, String empresa, String assento, String duracao, String seguro, Integer rutaId, Integer marcaId, String pricingAplicado, String precioBase, BigDecimal importeTarifa, BigDecimal importeOutros, BigDecimal importePegadio, BigDecimal importeSeguro, BigDecimal importeTaxaEmbarque, String numOperacionTotalBus, String usuarioLogado, String agenciaLogada, String senha, String codEstudante, String estudanteCategoriaId, Integer pricingEspecifico, boolean isVolta, Integer conexionCtrlId, Integer conexionGrupo, Integer sequencia) {
		return this.reserva(origem, destino, data, servico, grupo, empresa, assento, duracao, seguro, rutaId, marcaId, pricingAplicado, precioBase, importeTarifa, importeOutros, importePegadio, importeSeguro, importeTaxaEmbarque, numOperacionTotalBus, usuarioLogado, agenciaLogada, senha, codEstudante, estudanteCategoriaId, pricingEspecifico);
	}
}
