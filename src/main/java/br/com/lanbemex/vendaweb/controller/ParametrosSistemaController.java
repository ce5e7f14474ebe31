/*
 * Exposes HTTP endpoints through VRaptor for system parameters, monitoring, scheduled job
 * triggers, origin-destination imports, payment cancellation batches, a client migration and totem
 * ticket queries. Most endpoints build a business object or fetch a Spring bean through
 * ApplicationContextHolder, delegate to it, and either return the value for VRaptor to render or
 * write status and JSON through the shared Result. The three private import methods share one
 * algorithm. They turn a list of origin and destination codes into OrigemDestino records for a
 * company group, resolve each code to a Localidade with per-call caches, and save only the routes
 * that do not already exist.
 */
package br.com.lanbemex.vendaweb.controller;

import static br.com.caelum.vraptor.view.Results.http;
import static br.com.caelum.vraptor.view.Results.json;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.lanbemex.acessoxml.driver.AcessoDriver;
import br.com.lanbemex.acessoxml.driver.EnumInterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.totalbus.ws.Erro;
import br.com.lanbemex.acessoxml.totalbus.ws.OrigenDestinoVenta;
import br.com.lanbemex.acessoxml.totalbus.ws.Parada;
import br.com.lanbemex.cieloapi30.sdk.Merchant;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.CieloEcommerce;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.Environment;
import br.com.lanbemex.cieloapi30.sdk.ecommerce.SaleResponse;
import br.com.lanbemex.vendaweb.bean.BilhetesTotem;
import br.com.lanbemex.vendaweb.bean.OrigemDestinoDao;
import br.com.lanbemex.vendaweb.bean.OrigemDestinoRetorno;
import br.com.lanbemex.vendaweb.bs.ConexaoBs;
import br.com.lanbemex.vendaweb.bs.ConsultaBs;
import br.com.lanbemex.vendaweb.bs.PagamentoPendenciasBs;
import br.com.lanbemex.vendaweb.bs.ParametrosPagamentoBs;
import br.com.lanbemex.vendaweb.bs.ParametrosSistemaBs;
import br.com.lanbemex.vendaweb.bs.PassaroMarromCielo;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.EmailParametros;
import br.com.lanbemex.vendaweb.entidades.Endereco;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.ParametrosXml;
import br.com.lanbemex.vendaweb.entidades.UsuarioBr5;
import br.com.lanbemex.vendaweb.entidades.UsuarioExtraBr5;
import br.com.lanbemex.vendaweb.entidades.Versao;
import br.com.lanbemex.vendaweb.service.CadastroOrigemDestinoService;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.service.UsuarioBr5Service;
import br.com.lanbemex.vendaweb.service.UsuarioExtraBr5Service;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.Version;
import br.com.lanbemex.vendaweb.util.as400.As400Service;
import br.com.lanbemex.vendaweb.util.as400.Deshas;
import br.com.lanbemex.vendaweb.util.as400.Lugar;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.ConsultaServicos;

import com.google.gson.Gson;
import com.lanbemex.srvp.comm.utilerias.Utilerias;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Request-scoped controller: VRaptor builds it with the current Result, Validator and request, and
 * Spring fills the optional service fields, so no state carries over between requests except the
 * static logger.
 */
@Resource
public class ParametrosSistemaController {

	/**
	 * Injected with required=false, so this field and the other optional services below stay null
	 * when no matching bean exists, and any endpoint that uses one then fails on its first call;
	 * this one backs the origin-destination registration and locality check endpoints.
	 */
	@Autowired(required = false)
	private CadastroOrigemDestinoService cadastroOrigemDestinoService;

	/**
	 * Used by the card search and by the totem cart update.
	 */
	@Autowired(required = false)
	private CarrinhoService carrinhoService;

	/**
	 * Used to load company connection parameters for the locality and route imports.
	 */
	@Autowired(required = false)
	private ParametrosXmlService parametrosXmlService;

	/**
	 * Source of the old user records read by the migration.
	 */
	@Autowired(required = false)
	private UsuarioBr5Service usuarioBr5Service;
	
	/**
	 * Supplies address details (number, complement, district) for migrated users, looked up by
	 * document.
	 */
	@Autowired(required = false)
	private UsuarioExtraBr5Service usuarioExtraBr5Service;
	
	/**
	 * Checks for existing clients and saves the migrated ones.
	 */
	@Autowired(required = false)
	private ClienteService clienteService;
	
	/**
	 * Response builder: endpoints call result.use(http()) to set the status before
	 * result.use(json()) writes the body, since a status set after the body is committed may not
	 * reach the client.
	 */
	@Autowired(required = false)
	private final Result result;
	/**
	 * Only the migration uses it, adding messages and serializing them as the JSON response.
	 */
	private final Validator validator;
	private static Logger log = Logger.getLogger(ParametrosSistemaController.class);
	/**
	 * Read only by versao to log the caller's address headers.
	 */
	private final HttpServletRequest request;

	/**
	 * VRaptor passes the per-request objects here; they are kept final for the life of this
	 * request.
	 */
	public ParametrosSistemaController(Result result, Validator validator, HttpServletRequest request) {
		this.result = result;
		this.validator = validator;
		this.request = request;
	}

	/**
	 * Retorna a versao do sistema
	 */
	@Get("/version")
	public Versao version() {
		// Wraps the string from Version.readVersion() in a Versao so VRaptor renders it as an
		// object rather than plain text.
		Versao versao = new Versao();
		versao.setVersao(Version.readVersion());
		return versao;
	}

	/**
	 * Logs the caller's address and returns the version list from
	 * ParametrosSistemaBs.buscarTodosDescendente.
	 */
	@Get("/versao")
	public List<Versao> versao() throws UnknownHostException {
		log.info("Versao");
		log.info("RemoteAddr : " + request.getRemoteAddr());
		log.info("X-Forwarded-For :" + request.getHeader("X-Forwarded-For"));  
		log.info("x-forwarded-for :" + request.getHeader("x-forwarded-for"));
		// Prefers the proxy header; a missing, empty or "unknown" value falls back to the socket
		// address.
		String ip = request.getHeader("X-Forwarded-For");  
		if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {  
			ip = request.getRemoteAddr();  
		}else if(ip.contains(",")){
			String[] keys = ip.split(",");
			ip = keys[0];
		}
		log.info("ip: " + ip);
		ParametrosSistemaBs parametrosBs = new ParametrosSistemaBs();		
		return parametrosBs.buscarTodosDescendente();
	}

	/**
	 * Metodo chamado pelo Job para atualizar os servicos por origem e destino
	 * 
	 */
	@Get("/servicos/{id}")
	public void servicosRoteirizacao(String id) {	
		// Job trigger: the path id is passed through as a string, unparsed, to refresh services
		// for one origin-destination; the endpoint writes no response body of its own.
		ConexaoBs conexaoBs = new ConexaoBs();
		conexaoBs.jobAtualizarServicosPorOrigemDestino(id);
	}
	
	/**
	 * Metodo chamado pelo Job para atualizar os servicos por localidade
	 * 
	 */
	@Get("/servicos/origem/{id}")
	public void servicosRoteirizacao2(String id) {	
		// Same job flow as above, but the id selects a locality instead of an origin-destination.
		ConexaoBs conexaoBs = new ConexaoBs();
		conexaoBs.jobAtualizarServicosPorLocalidade(id);
	}
	
	/**
	 * Metodo chamado pelo Job para atualizar todos os servicos
	 * 
	 */
	@Get("/servicos/todos/")
	public void servicosRoteirizacao3() {	
		// Passing null asks ConexaoBs to refresh every service rather than one id.
		ConexaoBs conexaoBs = new ConexaoBs();
		conexaoBs.jobAtualizarServicos(null);
	}

	/**
	 * Has no body and uses no Result, so VRaptor renders its default view for this path.
	 */
	@Get("/cadastrarOrigemDestino")
	public void cadastrarOrigemDestino() {
	}

	@Post("/cadastrar/OrigemDestino")
	public void cadastrarOrigemEDestino(HttpServletRequest req) throws IOException  {
		
		// Starts empty and is replaced by the service's per-item results, which are sent back as
		// the JSON body.
		List<OrigemDestinoRetorno> listaOrigemDestino = new ArrayList<>();		
		Gson g = new Gson();
		// Reads the whole raw body as text, decoded with the platform default charset, because the
		// payload is JSON rather than form fields.
		String body = IOUtils.toString(req.getInputStream());
		if(body==null){
			OrigemDestinoRetorno od = new OrigemDestinoRetorno();
			od.setMensagem("OrigemDestino vazio");
			od.setStatus(false);
			listaOrigemDestino.add(od);
			result.use(http()).body(g.toJson(listaOrigemDestino));
		}		
		// Gson maps the body onto OrigemDestinoDao; its origin-destination list is handed as a
		// whole to the registration service.
		OrigemDestinoDao origemDestino = g.fromJson(body, OrigemDestinoDao.class);			
		listaOrigemDestino = cadastroOrigemDestinoService.cadastrarOrigemDestino(origemDestino.getLsOrigemDestino());
		result.use(http()).body(g.toJson(listaOrigemDestino));
	}
	
	@Post("/verificarLocalidade")
	public String carregarCadastroOrigemDestino(int idLocalidade) {
		// Returns only the city name of the registered locality, or null when the id has none, so
		// the client gets a single string.
		Localidade origem = cadastroOrigemDestinoService.verificarLocalidadeCadastrada(idLocalidade);
		return origem == null? null : origem.getCidade();
	}
	
	/**
	 * Check de monitoramento do Zabbix
	 * 
	 */
	@Get("/zabbix")
	public void zabbixCheck() throws ParseException {	
		// Health check: the parameter value holds two locality ids separated by "|", e.g. "12|34"
		// gives origin 12 and destination 34.
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		Parametros parametro = parametrosService.buscarPorChave("zabbix_monitoramento_ori_des");
		if(parametro==null){
			log.info("ZABBIX - INICIANDO MONITORAMENTO - Parametro nao configurado (zabbix_monitoramento_ori_des)");
		}else{
			// The pipe is escaped because split takes a regex; a value without "|" makes oriDes[1]
			// throw, and a non-numeric id makes parseInt throw, so neither reaches the 400 path
			// below.
			String[] oriDes = parametro.getValor().split("\\|");
			log.info("ZABBIX - INICIANDO MONITORAMENTO - Ori x Des : " + oriDes[0] + " x " + oriDes[1]);
			ConsultaBs consultaController = new ConsultaBs();
            LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
            
            Localidade locOrigem = localidadeService.buscarPorId(Integer.parseInt(oriDes[0]));
            Localidade locDestino = localidadeService.buscarPorId(Integer.parseInt(oriDes[1]));

            // The services are queried for tomorrow (today plus one day).
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            if(locOrigem!=null && locDestino!=null){
            	ConsultaServicos obj = consultaController.consultaApp(c.getTime(), locOrigem, locDestino,false);			
				// Success means the query returned at least one service: status 202 with body 1,
				// and the early return skips the failure branch.
				if(obj!=null && !obj.getLsServicos().isEmpty()){
					log.info("ZABBIX - INICIANDO MONITORAMENTO - OK");
					result.use(http()).setStatusCode(202);
					result.use(json()).withoutRoot().from(1).serialize();				
					return;
				}
            }           			
		}
		// Reached when the parameter is missing, a locality is not found, or no service came back:
		// status 400 with body 0.
		log.error("ZABBIX - INICIANDO MONITORAMENTO - FAIL");
		result.use(http()).setStatusCode(400);
		result.use(json()).withoutRoot().from(0).serialize();
	}

	/**
	 * Retorna os parametros de e-mail do sistema
	 */
	@Get("/parametrosEmail")
	public EmailParametros parametrosEmail() {
		log.info("Email Parametros");
		ParametrosSistemaBs parametrosBs = new ParametrosSistemaBs();		
		// Delegates directly; the returned EmailParametros is rendered as the response.
		return parametrosBs.getParametrosEmail();
	}
	/**
	 * Envia e-mail para os clientes com pagamentos pendentes
	 */
	@Get("/enviaemailpagamentopendencia")
	public void enviarEmailClientesDivendo(String empresa) {

		// Sends the pending-payment e-mails for the given company code.
		PagamentoPendenciasBs pgBs = new PagamentoPendenciasBs();
		try {
			// The reflection exceptions below are only printed to standard error, so the request
			// ends normally even when sending fails.
			pgBs.enviarEmailClientePendente(empresa);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}


	}
	/**
	 * Retorna os parametros de XML do sistema
	 */
	@Get("/parametrosXml")
	public ParametrosXml parametrosXml() {
		log.info("XML Parametros");
		ParametrosSistemaBs parametrosBs = new ParametrosSistemaBs();		
		// Same pattern as parametrosEmail, returning the XML connection parameters.
		return parametrosBs.getParametrosXml();
	}
	
	/**
	 * Cancela na Cielo as vendas das listas PM e Litoranea.
	 */
	@Get("/devolveCielo")
	public void devolucaoCielo() {

		// Cancels two batches of sales, one from preencheCieloPM and then one from
		// preencheCieloLito, each with its own Merchant credentials.
		log.info("Inicio devolucao CIELO");
		log.info("Inicio devolucao CIELO");
		log.info("Inicio devolucao CIELO");
		log.info("Inicio devolucao CIELO");
		log.info("Inicio devolucao CIELO");

		// producao is only logged; both loops always pass Environment.PRODUCTION to the client.
		String chave = "YOUR_MERCHANT_ID_PM";
		String ip = "YOUR_MERCHANT_KEY_PM";
		boolean producao = true;
		
		log.info(" >>> DEVOLUCAO CIELO 3.0 Chave: " + chave + " Prod: " + producao);
		Merchant merchantPassaro = new Merchant(chave, ip);
		// Counts PM cancellations for the log lines only.
		int i = 0;
		for (PassaroMarromCielo cieloPM : PassaroMarromCielo.preencheCieloPM()){
			try {
				// The amount is sent in hundredths: value 12.5 becomes BigDecimal 12.50, the
				// string "12.50", then "1250" after removing the dot, then 1250.
				log.info(" >>>> PM Tid: " + cieloPM.getCielo() + " - " + Integer.valueOf(String.valueOf( new BigDecimal(cieloPM.getValor() ).setScale(2, RoundingMode.HALF_UP)).replace(".", "")) + "  - CONTADOR (" + i + ")");
				i++;
				// A new client is built per sale from the shared Merchant.
				CieloEcommerce cieloPassaro = new CieloEcommerce(merchantPassaro, Environment.PRODUCTION);
				// Cancels by the stored sale id with the full converted amount.
				SaleResponse saleResponsePassaro = cieloPassaro.cancelSale(cieloPM.getCielo(), Integer.valueOf(String.valueOf( new BigDecimal(cieloPM.getValor() ).setScale(2, RoundingMode.HALF_UP)).replace(".", "")));
				log.info(" >>>> PM Tid: " + saleResponsePassaro.getMerchantOrderId() + " - " + saleResponsePassaro.getStatus() + " - " + saleResponsePassaro.getReturnCode() + " - " + saleResponsePassaro.getReturnMessage());
			} catch (Exception e) {
				log.error(" >>>> PM Tid ERRO: " + cieloPM.getCielo() + " - " + cieloPM.getValor(), e);
			} 
		}
		
		log.info("Inicio devolucao CIELO LITORANEA");
		log.info("Inicio devolucao CIELO LITORANEA");
		log.info("Inicio devolucao CIELO LITORANEA");
		log.info("Inicio devolucao CIELO LITORANEA");
		log.info("Inicio devolucao CIELO LITORANEA");
		
		log.info("Inicio devolucao CIELO LITORANEA");
		log.info("Inicio devolucao CIELO LITORANEA");
		log.info("Inicio devolucao CIELO LITORANEA");
		log.info("Inicio devolucao CIELO LITORANEA");
		log.info("Inicio devolucao CIELO LITORANEA");
		
		log.info("Inicio devolucao CIELO LITORANEA");
		log.info("Inicio devolucao CIELO LITORANEA");
		
		// The same local variables are reused for the second merchant's credentials.
		chave = "YOUR_MERCHANT_ID_LITO";
		ip = "YOUR_MERCHANT_KEY_LITO";
		
		Merchant merchantLit = new Merchant(chave, ip);
		// Same per-sale cancel and conversion as the PM loop.
		for (PassaroMarromCielo cieloLito : PassaroMarromCielo.preencheCieloLito()){
			try {
				// i is not incremented in this loop, so every LITO line logs the count the PM loop
				// reached.
				log.info(" >>>> LITO Tid: " + cieloLito.getCielo() + " - " + Integer.valueOf(String.valueOf( new BigDecimal(cieloLito.getValor() ).setScale(2, RoundingMode.HALF_UP)).replace(".", "")) + "  - CONTADOR (" + i + ")");
				CieloEcommerce cieloLit = new CieloEcommerce(merchantLit, Environment.PRODUCTION);
				SaleResponse saleResponseLit = cieloLit.cancelSale(cieloLito.getCielo(), Integer.valueOf(String.valueOf( new BigDecimal(cieloLito.getValor() ).setScale(2, RoundingMode.HALF_UP)).replace(".", "")));
				log.info(" >>>> LITO Tid: " + saleResponseLit.getMerchantOrderId() + " - " + saleResponseLit.getStatus() + " - " + saleResponseLit.getReturnCode() + " - " + saleResponseLit.getReturnMessage());
			} catch (Exception e) {
				log.error(" >>>> LITO Tid ERRO: " + cieloLito.getCielo() + " - " + cieloLito.getValor(), e);
			} 
		}
	}
	
	/**
	 * Form page for the locality import; like the other empty GETs, it renders its default view.
	 */
	@Get("/importaLocalidade")
	public void importaLocalidade() {
	}

	@Post("/importaLocalidade")
	public List<Lugar> importaLocalidade(String ip, String vta) {
		log.info("Importa Parametros");
		// The raw vta code is used for the lookup before it gets the "VTA" prefix, e.g. "01" finds
		// the parameters and then becomes "VTA01".
		ParametrosXml pXml = parametrosXmlService.buscarParametrosXmlImportaLocalidade(vta);
		vta = "VTA" + vta;
		// For SRVP-type interfaces the host comes from the part of the stored URL before ":", and
		// the request's ip is replaced; the port passed is always "23".
		if (pXml.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.SRVP.getCodigo()) || pXml.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.DRIVER_SRVP.getCodigo())) {
			ip = pXml.getUrl().split(":")[0];
			As400Service as400 = new As400Service(ip, "23", vta,"","");
			return as400.executaImportaLocalidade(ip, "23", pXml.getUsuario(), pXml.getSenha(), vta);
		} else if (pXml.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.DRIVER_TOTAL_BUS.getCodigo())) {
			// For the TOTAL_BUS driver the request's ip is used as given, and only the
			// As400Service test call runs.
			As400Service as400 = new As400Service(ip, "23", vta,"","");
			return as400.executaTeste();
		} else {
			// Any other interface type returns null.
			return null;
		}
	}
	
	@Get("/buscaCartao")
	public void buscaCartao() {
	}
	
	@Post("/buscaCartao")
	public List<Carrinho> buscaCartao(String localizador, String bilhete, String nomePassageiro) {
		// With all three filters null, no query runs and null is returned; any single non-null
		// filter reaches the service.
		if(localizador==null && bilhete==null && nomePassageiro==null){
			return null;
		}
		List<Carrinho> lsCarrinho = carrinhoService.buscarPagamentoPorLocalizador(localizador, bilhete, nomePassageiro);
		return lsCarrinho;
	}
	
	@Get("/importaDeshas")
	public List<ParametrosXml> importaDeshas() {
		// Feeds the import form with the list of companies to choose from.
		return parametrosXmlService.buscarEmpresas();		
	}
	
	@Post("/importaDeshas")
	public void importaDeshas(String parametroXmlId, String ip, String vta, String user, String pass, String port, String depara) {
		log.info("Importa Parametros DESHAS");
		// parametroXmlId must be numeric; Integer.valueOf throws on null or text.
		ParametrosXml pXml = parametrosXmlService.buscarId(Integer.valueOf(parametroXmlId));
		// A non-null depara list takes precedence over a remote import, whatever the interface
		// type.
		if(depara!=null){
			importaArquivo(pXml, depara);
		}else{
			if (pXml.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.SRVP.getCodigo()) || pXml.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.DRIVER_SRVP.getCodigo())) {			
				importaOrigemDestinoSRVP(pXml, ip, vta, user, pass, port);
			}else if(pXml.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.DRIVER_TOTAL_BUS.getCodigo())){
				// ip serves as the endpoint here and user as the company id, which
				// importaOrigemDestinoTotalBus parses with Integer.valueOf.
				importaOrigemDestinoTotalBus(pXml, ip, user);			
			}	
		}	
	}
	
	/**
	 * Form page for starting the client migration.
	 */
	@Get("/migrarClienteBr5")
	public void migrarClienteBr5() {
		
	}
	
	/**
	 * Utilizado para pegar as origem e destino dos servicos por empresa SRVP
	 * @param pXml
	 * @param ip
	 * @param vta
	 * @param user
	 * @param pass
	 * @param port
	 */
	private List<OrigemDestino> importaOrigemDestinoSRVP(ParametrosXml pXml, String ip, String vta, String user, String pass, String port){
		// Services are fetched from the Spring context on each call instead of injected.
		LocalidadeService localidadeEmpresaService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
		
		// A stored URL in "host:port" form overrides both the ip and the port from the request.
		if(pXml.getUrl().contains(":")){
			ip = pXml.getUrl().split(":")[0];
			port = pXml.getUrl().split(":")[1];
		}		
		// Request credentials win; when null, the stored user and password are used through
		// String.valueOf.
		As400Service as400 = new As400Service(ip, port, vta, user != null ? user : String.valueOf(pXml.getUsuario()) , pass != null ? pass : String.valueOf(pXml.getSenha()));		
		List<Deshas> lsDeshas = as400.executaImportaDeshas(vta);
		List<OrigemDestino> lsOrigemDestino = new ArrayList<OrigemDestino>();
		// Per-call caches keyed by the raw code string: found localities and codes known to have
		// none, so each code hits the database at most once under that exact string.
		Map<String, Localidade> cidadesBuscadas = new HashMap<String, Localidade>();
		Map<String, Boolean> cidadesNaoExiste = new HashMap<String, Boolean>();
		try{				
			for (Deshas deshas : lsDeshas) {
				OrigemDestino od = new OrigemDestino();
				od.setStatus(Boolean.TRUE);
				od.setGrupo(pXml.getGrupo());		
				// Both ends are checked in the cache first; only misses trigger a lookup below.
				Localidade cidadeOrigem = cidadesBuscadas.get(deshas.getOrigem());
				Localidade cidadeDestino = cidadesBuscadas.get(deshas.getDestino());
				if(cidadeOrigem==null){
					// A code already known to be missing skips the whole pair without another
					// lookup.
					if(cidadesNaoExiste.containsKey(deshas.getOrigem())){
						continue;
					}
					// The code is normalized through Integer.valueOf, e.g. "007" is looked up as
					// "7", but it is cached under the raw "007"; a non-numeric code throws and
					// ends the whole loop through the catch below.
					Localidade lOrigem = localidadeEmpresaService.buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(deshas.getOrigem())));
					if(lOrigem!=null){
						cidadeOrigem =  lOrigem;
					}
					if(cidadeOrigem!=null){
						cidadesBuscadas.put(deshas.getOrigem(), cidadeOrigem);			
					}else{
						cidadesNaoExiste.put(deshas.getOrigem(), true);
					}
				}
				// Same resolution for the destination; if the origin resolved but the destination
				// is newly found missing, the pair is dropped by the null check below rather than
				// by continue.
				if(cidadeDestino==null){
					if(cidadesNaoExiste.containsKey(deshas.getDestino())){
						continue;
					}
					Localidade lDestino = localidadeEmpresaService.buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(deshas.getDestino())));
					if(lDestino!=null){
						cidadeDestino =  lDestino;
					}
					if(cidadeDestino!=null){
						cidadesBuscadas.put(deshas.getDestino(), cidadeDestino);	
					}else{
						cidadesNaoExiste.put(deshas.getDestino(), true);
					}
				}			
				// Only pairs with both ends resolved become records.
				if(cidadeOrigem!=null && cidadeDestino!=null){
					od.setLocalidadeOrigem(cidadeOrigem);
					od.setLocalidadeDestino(cidadeDestino);
					// Stores the company's own codes normalized without leading zeros, e.g. "007"
					// is saved as "7".
					od.setCodCidadeEmpresaOrigem(String.valueOf(Integer.valueOf(deshas.getOrigem())));
					od.setCodCidadeEmpresaDestino(String.valueOf(Integer.valueOf(deshas.getDestino())));
					// The record joins the returned list even when it already exists; the
					// existence check only controls saving.
					lsOrigemDestino.add(od);
					// Existence is checked by group and the two localities, so rerunning an import
					// does not duplicate routes.
					Boolean existeRegstro = origemDestinoService.existeOrigemDestino(pXml.getGrupo(), od.getLocalidadeOrigem(), od.getLocalidadeDestino());
					if(!existeRegstro){
						origemDestinoService.salvar(od);
					}
					// Logs each accepted route as company codes, locality codes, cities and
					// states, padded by Utilerias for column alignment.
					log.info("(" + Utilerias.formatRightString(od.getCodCidadeEmpresaOrigem(), 3) + " - " + Utilerias.formatRightString(od.getCodCidadeEmpresaDestino(), 3) + ") " + 
							Utilerias.formatLeftString(od.getLocalidadeOrigem().getCodigo().toString(), 4) +
							" " + Utilerias.formatRightString(od.getLocalidadeOrigem().getCidade(), 30) + " (" + od.getLocalidadeOrigem().getEstado() + ") x " +
							Utilerias.formatLeftString(od.getLocalidadeDestino().getCodigo().toString(), 4) +
							" " + Utilerias.formatRightString(od.getLocalidadeDestino().getCidade(), 30) + " (" + od.getLocalidadeDestino().getEstado() + ")");
				}
			}
			// Lists every code that had no locality, each logged as "code = true".
			Iterator it = cidadesNaoExiste.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pair = (Map.Entry) it.next();
				log.info(pair.getKey() + " = " + pair.getValue());
			}
		}catch(Exception e){
			// Any exception stops the remaining pairs; routes saved before it stay saved and the
			// partial list is still returned.
			log.error("Erro na importacao: " , e);
		}
		// Callers in this class ignore the list; the saved records are the effect that matters.
		return lsOrigemDestino;
	}

	/**
	 * Utilizado para pegar as origem e destino dos servicos por txt das empresas
	 * @param pXml
	 * @param depara pares "origem,destino" separados por ";"
	 */
	private List<OrigemDestino> importaArquivo(ParametrosXml pXml, String depara){
		// Runs the same resolve-and-save loop as importaOrigemDestinoSRVP, but on pairs typed into
		// the request instead of read from AS/400.
		LocalidadeService localidadeEmpresaService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
						
		List<Deshas> lsDeshas = new ArrayList<Deshas>();
		// Input like "12,34;56,78" yields two pairs, 12 to 34 and 56 to 78; codes are trimmed.
		String[] array = depara.split(";");
		for (String valor : array) {
			String[] array1 = valor.split(",");
			Deshas d = new Deshas();
			// A segment without a comma makes array1[1] throw; this parsing runs before the try,
			// so the exception leaves the method.
			d.setOrigem(array1[0].trim());
			d.setDestino(array1[1].trim());
			log.info("Arq: " + array1[0].trim() + " " + array1[1].trim());
			lsDeshas.add(d);
		}
		
		List<OrigemDestino> lsOrigemDestino = new ArrayList<OrigemDestino>();
		Map<String, Localidade> cidadesBuscadas = new HashMap<String, Localidade>();
		Map<String, Boolean> cidadesNaoExiste = new HashMap<String, Boolean>();
		try{				
			// From here on the logic matches importaOrigemDestinoSRVP step for step, including the
			// caches, the skipping and the save-if-absent rule.
			for (Deshas deshas : lsDeshas) {
				OrigemDestino od = new OrigemDestino();
				od.setStatus(Boolean.TRUE);
				od.setGrupo(pXml.getGrupo());		
				Localidade cidadeOrigem = cidadesBuscadas.get(deshas.getOrigem());
				Localidade cidadeDestino = cidadesBuscadas.get(deshas.getDestino());
				if(cidadeOrigem==null){
					if(cidadesNaoExiste.containsKey(deshas.getOrigem())){
						continue;
					}
					Localidade lOrigem = localidadeEmpresaService.buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(deshas.getOrigem())));
					if(lOrigem!=null){
						cidadeOrigem =  lOrigem;
					}
					if(cidadeOrigem!=null){
						cidadesBuscadas.put(deshas.getOrigem(), cidadeOrigem);			
					}else{
						cidadesNaoExiste.put(deshas.getOrigem(), true);
					}
				}
				if(cidadeDestino==null){
					if(cidadesNaoExiste.containsKey(deshas.getDestino())){
						continue;
					}
					Localidade lDestino = localidadeEmpresaService.buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(deshas.getDestino())));
					if(lDestino!=null){
						cidadeDestino =  lDestino;
					}
					if(cidadeDestino!=null){
						cidadesBuscadas.put(deshas.getDestino(), cidadeDestino);	
					}else{
						cidadesNaoExiste.put(deshas.getDestino(), true);
					}
				}			
				if(cidadeOrigem!=null && cidadeDestino!=null){
					od.setLocalidadeOrigem(cidadeOrigem);
					od.setLocalidadeDestino(cidadeDestino);
					od.setCodCidadeEmpresaOrigem(String.valueOf(Integer.valueOf(deshas.getOrigem())));
					od.setCodCidadeEmpresaDestino(String.valueOf(Integer.valueOf(deshas.getDestino())));
					lsOrigemDestino.add(od);
					Boolean existeRegstro = origemDestinoService.existeOrigemDestino(pXml.getGrupo(), od.getLocalidadeOrigem(), od.getLocalidadeDestino());
					if(!existeRegstro){
						origemDestinoService.salvar(od);
					}
					log.info("(" + Utilerias.formatRightString(od.getCodCidadeEmpresaOrigem(), 3) + " - " + Utilerias.formatRightString(od.getCodCidadeEmpresaDestino(), 3) + ") " + 
							Utilerias.formatLeftString(od.getLocalidadeOrigem().getCodigo().toString(), 4) +
							" " + Utilerias.formatRightString(od.getLocalidadeOrigem().getCidade(), 30) + " (" + od.getLocalidadeOrigem().getEstado() + ") x " +
							Utilerias.formatLeftString(od.getLocalidadeDestino().getCodigo().toString(), 4) +
							" " + Utilerias.formatRightString(od.getLocalidadeDestino().getCidade(), 30) + " (" + od.getLocalidadeDestino().getEstado() + ")");
				}
			}
			Iterator it = cidadesNaoExiste.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pair = (Map.Entry) it.next();
				log.info(pair.getKey() + " = " + pair.getValue());
			}
		}catch(Exception e){
			log.error("Erro na importacao: " , e);
		}
		return lsOrigemDestino;
	}
	
	/**
	 * Utilizado para pegar as origem e destino dos servicos pelo AcessoDriver
	 * @param pXml
	 * @param endpoint
	 * @param idEmpresa
	 */
	private List<OrigemDestino> importaOrigemDestinoItapemirim(ParametrosXml pXml, String endpoint, String idEmpresa){
		// Reads the routes from an AcessoDriver endpoint for a numeric company id and feeds them
		// to the same resolve-and-save loop.
		LocalidadeService localidadeEmpresaService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
						
		AcessoDriver acesso = new AcessoDriver(endpoint);
		// The remote call and the id parsing run before the try, so their failures propagate to
		// the caller.
		OrigenDestinoVenta lsDeshas = acesso.origemDestino(Integer.valueOf(idEmpresa));
	
		List<OrigemDestino> lsOrigemDestino = new ArrayList<OrigemDestino>();
		Map<String, Localidade> cidadesBuscadas = new HashMap<String, Localidade>();
		Map<String, Boolean> cidadesNaoExiste = new HashMap<String, Boolean>();
		try{				
			// Each entry pairs an origin stop with its destination stops, so one origin yields one
			// candidate route per destination.
			for (OrigenDestinoVenta.MapOrigenDestinoVenta.Entry entry : lsDeshas.getMapOrigenDestinoVenta().getEntry()) {
			    for (Parada parada : entry.getValue().getLsParadaDestino()) {
			    	// Prints each pair as "origin,destination;", the same format importaArquivo
			    	// accepts in depara.
			    	System.out.println(entry.getKey().getId() + "," + parada.getId() + ";");
			    	OrigemDestino od = new OrigemDestino();
					od.setStatus(Boolean.TRUE);
					od.setGrupo(pXml.getGrupo());
					Deshas deshas = new Deshas();
					// Ids are converted with String.valueOf, so the cache keys carry no leading
					// zeros.
					deshas.setOrigem(String.valueOf(entry.getKey().getId()));
					deshas.setDestino(String.valueOf(parada.getId()));
					Localidade cidadeOrigem = cidadesBuscadas.get(deshas.getOrigem());
					Localidade cidadeDestino = cidadesBuscadas.get(deshas.getDestino());
					if(cidadeOrigem==null){
						if(cidadesNaoExiste.containsKey(deshas.getOrigem())){
							// Inside the nested loop, continue skips only the current destination,
							// not the rest of the origin's stops.
							continue;
						}
						Localidade lOrigem = localidadeEmpresaService.buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(deshas.getOrigem())));
						if(lOrigem!=null){
							cidadeOrigem =  lOrigem;
						}
						if(cidadeOrigem!=null){
							cidadesBuscadas.put(deshas.getOrigem(), cidadeOrigem);			
						}else{
							cidadesNaoExiste.put(deshas.getOrigem(), true);
						}
					}
					if(cidadeDestino==null){
						if(cidadesNaoExiste.containsKey(deshas.getDestino())){
							continue;
						}
						Localidade lDestino = localidadeEmpresaService.buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(deshas.getDestino())));
						if(lDestino!=null){
							cidadeDestino =  lDestino;
						}
						if(cidadeDestino!=null){
							cidadesBuscadas.put(deshas.getDestino(), cidadeDestino);	
						}else{
							cidadesNaoExiste.put(deshas.getDestino(), true);
						}
					}			
					if(cidadeOrigem!=null && cidadeDestino!=null){
						od.setLocalidadeOrigem(cidadeOrigem);
						od.setLocalidadeDestino(cidadeDestino);
						od.setCodCidadeEmpresaOrigem(String.valueOf(Integer.valueOf(deshas.getOrigem())));
						od.setCodCidadeEmpresaDestino(String.valueOf(Integer.valueOf(deshas.getDestino())));
						lsOrigemDestino.add(od);
						Boolean existeRegstro = origemDestinoService.existeOrigemDestino(pXml.getGrupo(), od.getLocalidadeOrigem(), od.getLocalidadeDestino());
						if(!existeRegstro){
							origemDestinoService.salvar(od);
						}
						log.info("(" + Utilerias.formatRightString(od.getCodCidadeEmpresaOrigem(), 3) + " - " + Utilerias.formatRightString(od.getCodCidadeEmpresaDestino(), 3) + ") " + 
								Utilerias.formatLeftString(od.getLocalidadeOrigem().getCodigo().toString(), 4) +
								" " + Utilerias.formatRightString(od.getLocalidadeOrigem().getCidade(), 30) + " (" + od.getLocalidadeOrigem().getEstado() + ") x " +
								Utilerias.formatLeftString(od.getLocalidadeDestino().getCodigo().toString(), 4) +
								" " + Utilerias.formatRightString(od.getLocalidadeDestino().getCidade(), 30) + " (" + od.getLocalidadeDestino().getEstado() + ")");
					}
			    }
			}
			Iterator it = cidadesNaoExiste.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pair = (Map.Entry) it.next();
				log.info(pair.getKey() + " = " + pair.getValue());
			}
		}catch(Exception e){
			log.error("Erro na importacao: " , e);
		}
		return lsOrigemDestino;
	}
	
	/**
	 * Utilizado para pegar as origem e destino dos servicos por empresa Total Bus
	 * @param pXml
	 * @param endpoint se null, usa a url do pXml
	 * @param idEmpresa
	 */
	private List<OrigemDestino> importaOrigemDestinoTotalBus(ParametrosXml pXml, String endpoint, String idEmpresa){
		// Same driver-based flow as importaOrigemDestinoItapemirim, with the logging of the
		// endpoint actually used.
		LocalidadeService localidadeEmpresaService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
		
		// A null endpoint falls back to the URL stored in the company parameters.
		if(endpoint==null){
			endpoint=pXml.getUrl();
		}
		AcessoDriver acesso = new AcessoDriver(endpoint);
		log.info("Importa Deshas Endpoint - " + endpoint);
		// idEmpresa must be numeric; a null or text value throws NumberFormatException before the
		// try, ending the request with an error.
		OrigenDestinoVenta lsDeshas = acesso.origemDestino(Integer.valueOf(idEmpresa));
		List<OrigemDestino> lsOrigemDestino = new ArrayList<OrigemDestino>();
		Map<String, Localidade> cidadesBuscadas = new HashMap<String, Localidade>();
		Map<String, Boolean> cidadesNaoExiste = new HashMap<String, Boolean>();
		try{				
			// Walks every origin and each of its destination stops, then resolves, saves and logs
			// them exactly as the other imports do.
			for (OrigenDestinoVenta.MapOrigenDestinoVenta.Entry entry : lsDeshas.getMapOrigenDestinoVenta().getEntry()) {
			    for (Parada parada : entry.getValue().getLsParadaDestino()) {
			    	System.out.println(entry.getKey().getId() + "," + parada.getId() + ";");
			    	OrigemDestino od = new OrigemDestino();
					od.setStatus(Boolean.TRUE);
					od.setGrupo(pXml.getGrupo());
					Deshas deshas = new Deshas();
					deshas.setOrigem(String.valueOf(entry.getKey().getId()));
					deshas.setDestino(String.valueOf(parada.getId()));
					Localidade cidadeOrigem = cidadesBuscadas.get(deshas.getOrigem());
					Localidade cidadeDestino = cidadesBuscadas.get(deshas.getDestino());
					if(cidadeOrigem==null){
						if(cidadesNaoExiste.containsKey(deshas.getOrigem())){
							continue;
						}
						Localidade lOrigem = localidadeEmpresaService.buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(deshas.getOrigem())));
						if(lOrigem!=null){
							cidadeOrigem =  lOrigem;
						}
						if(cidadeOrigem!=null){
							cidadesBuscadas.put(deshas.getOrigem(), cidadeOrigem);			
						}else{
							cidadesNaoExiste.put(deshas.getOrigem(), true);
						}
					}
					if(cidadeDestino==null){
						if(cidadesNaoExiste.containsKey(deshas.getDestino())){
							continue;
						}
						Localidade lDestino = localidadeEmpresaService.buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(deshas.getDestino())));
						if(lDestino!=null){
							cidadeDestino =  lDestino;
						}
						if(cidadeDestino!=null){
							cidadesBuscadas.put(deshas.getDestino(), cidadeDestino);	
						}else{
							cidadesNaoExiste.put(deshas.getDestino(), true);
						}
					}			
					if(cidadeOrigem!=null && cidadeDestino!=null){
						od.setLocalidadeOrigem(cidadeOrigem);
						od.setLocalidadeDestino(cidadeDestino);
						od.setCodCidadeEmpresaOrigem(String.valueOf(Integer.valueOf(deshas.getOrigem())));
						od.setCodCidadeEmpresaDestino(String.valueOf(Integer.valueOf(deshas.getDestino())));
						lsOrigemDestino.add(od);
						Boolean existeRegstro = origemDestinoService.existeOrigemDestino(pXml.getGrupo(), od.getLocalidadeOrigem(), od.getLocalidadeDestino());
						if(!existeRegstro){
							origemDestinoService.salvar(od);
						}
						log.info("(" + Utilerias.formatRightString(od.getCodCidadeEmpresaOrigem(), 3) + " - " + Utilerias.formatRightString(od.getCodCidadeEmpresaDestino(), 3) + ") " + 
								Utilerias.formatLeftString(od.getLocalidadeOrigem().getCodigo().toString(), 4) +
								" " + Utilerias.formatRightString(od.getLocalidadeOrigem().getCidade(), 30) + " (" + od.getLocalidadeOrigem().getEstado() + ") x " +
								Utilerias.formatLeftString(od.getLocalidadeDestino().getCodigo().toString(), 4) +
								" " + Utilerias.formatRightString(od.getLocalidadeDestino().getCidade(), 30) + " (" + od.getLocalidadeDestino().getEstado() + ")");
					}
			    }
			}
			Iterator it = cidadesNaoExiste.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pair = (Map.Entry) it.next();
				log.info(pair.getKey() + " = " + pair.getValue());
			}
		}catch(Exception e){
			log.error("Erro na importacao: " , e);
		}
		return lsOrigemDestino;
	}
	
	/**
	 * Metodo para INICIAR A MIGRACAO DE CLIENTES DA BR5 para o BR6, aqui e realizado o DE PARA entre as tabelas.
	 * 
	 */
	@Post("/inicarMigracao")
	public void inicarMigracao() throws BusinessException {
		
		// Copies each old user into a new Cliente with an address, filling every missing field
		// with a fixed or generated value.
		List<UsuarioBr5> lsUsuario = usuarioBr5Service.buscarTodos();	
		
		// With no users, only the "not found" message is sent back.
		if (!lsUsuario.isEmpty()) {			
			try {
				
				for (UsuarioBr5 u : lsUsuario) {
					
					// A user is skipped when its document or its e-mail already belongs to a
					// client, checking only the fields that are present.
					if ((u.getDocumento() != null && clienteService.isExisteUsuarioCadastradoMigracaoBr5Documento(u.getDocumento())) ||
							(u.getEmail() != null && clienteService.isExisteUsuarioCadastradoMigracaoBr5Email(u.getEmail()))) {
						log.info("CLIENTE CADASTRADO - DOCUMENTO: " + (u.getDocumento() == null ? "NULL" : u.getDocumento()) + " EMAIL: " + (u.getEmail() == null ? "NULL" : u.getEmail()));
					} else {
						log.info("CLIENTE NAO CADASTRADO - REALIZANDO MIGRACAO DOCUMENTO: " + (u.getDocumento() == null ? "NULL" : u.getDocumento()) + " EMAIL: " + (u.getEmail() == null ? "NULL" : u.getEmail()));
						Cliente cliente = new Cliente();
						Endereco endereco = new Endereco();
						UsuarioExtraBr5 ue = new UsuarioExtraBr5();	 
						// Users without a name get a fixed placeholder name.
						cliente.setNome(u.getNombre() == null ? "Cliente Cadastrado Sem Nome" : u.getNombre());	
						
						// Document type maps to client type: F gives "1" with an 11-digit
						// generated document, J gives "2" with 14 digits, E gives "3" with
						// gerarLocalizador(11); generation happens only when the document is null.
						if (u.getTipodoc() != null && u.getTipodoc().equals("F")) {
							cliente.setDocumento(u.getDocumento() == null ? ValidacaoUtil.gerarCpfCnpJ(11) : u.getDocumento());
							cliente.setTipoCliente("1");
						} else if (u.getTipodoc() != null && u.getTipodoc().equals("J")) {
							cliente.setDocumento(u.getDocumento() == null ? ValidacaoUtil.gerarCpfCnpJ(14) : u.getDocumento());
							cliente.setTipoCliente("2");
						} else if (u.getTipodoc() != null && u.getTipodoc().equals("E")) {
							cliente.setDocumento(u.getDocumento() == null ? ValidacaoUtil.gerarLocalizador(11) : u.getDocumento());
							cliente.setTipoCliente("3");
						} else {
							// Any other or null type becomes client type "1" with a generated
							// document, discarding the user's document even when one exists.
							cliente.setDocumento(ValidacaoUtil.gerarCpfCnpJ(11));
							cliente.setTipoCliente("1");
						}
						
						// Login and e-mail share the same fallback address, so every migrated user
						// without e-mail gets one and the same login.
						cliente.setLogin(u.getEmail() == null ? "clientesememail@clientesememail.com.br" : u.getEmail());
						// The existing password is copied as stored into both the site and app
						// passwords; a missing one gets a random string.
						cliente.setSenha(u.getPassword() == null ? ValidacaoUtil.gerarLocalizador(11) : u.getPassword());
						cliente.setSenhaApp(u.getPassword() == null ? ValidacaoUtil.gerarLocalizador(11) : u.getPassword());
						cliente.setEmail(u.getEmail() == null ? "clientesememail@clientesememail.com.br" : u.getEmail());
						cliente.setTelefone(u.getTelefone() == null ? "(11) 1111-1111" : u.getTelefone());
						cliente.setCelular(u.getCelular() == null ? "(11) 1111-1111" : u.getCelular());
						
						// Only Boolean.TRUE gives active status "1"; null and FALSE both give "0".
						if (u.getActivo() == null) {
							cliente.setStatus("0");
						} else if (u.getActivo().equals(Boolean.TRUE)) {
							cliente.setStatus("1");
						} else if (u.getActivo().equals(Boolean.FALSE)) {
							cliente.setStatus("0");
						} else {
							cliente.setStatus("0");
						}
												
						// Missing dates become the moment of migration.
						cliente.setDataCadastro(u.getDataCadastro() == null ? new Date() : u.getDataCadastro());
						cliente.setDataUltimoLogin(u.getUltimoLogin() == null ? new Date() : u.getUltimoLogin());
						cliente.setRedefinicaoSenha(Boolean.FALSE);
						
						// The extra record is looked up with the client's final document, which
						// may be generated and still carries its mask here.
						ue = usuarioExtraBr5Service.buscarUsuarioPorUsername(cliente.getDocumento());
						
						// With an extra record, the address mixes fields from both sources, each
						// with its own placeholder; without one, every field is a placeholder and
						// the postal code is 8 generated digits.
						if (ue != null) {
							endereco.setCep((u.getCep() == null ? ValidacaoUtil.gerarCpfCnpJ(8) : u.getCep()));
							endereco.setRua(u.getRua() == null ? "RUA" : u.getRua());
							endereco.setNumero(ue.getNumero() == null? "1" : ue.getNumero());
							endereco.setComplemento(ue.getComplemento() == null? "COMPLEMENTO" : ue.getComplemento());
							endereco.setBairro(ue.getBairro() == null? "BAIRRO" : ue.getBairro());
							endereco.setCidade(u.getCidade() == null ? "CIDADE" : u.getCidade());
							endereco.setEstado(u.getEstado() == null ? "ESTADO" : u.getEstado());
							endereco.setPais(u.getPais() == null ? "PAIS" : u.getPais());
						} else {
							endereco.setCep(ValidacaoUtil.gerarCpfCnpJ(8));
							endereco.setRua("RUA");
							endereco.setNumero("1");
							endereco.setComplemento("COMPLEMENTO");
							endereco.setBairro("BAIRRO");
							endereco.setCidade("CIDADE");
							endereco.setEstado("ESTADO");
							endereco.setPais("PAIS");
						}			
						
						cliente.setEndereco(endereco);

						log.info("NOME: " + cliente.getNome());
						log.info("EMAIL: " + cliente.getEmail());
						
						// Save failures are logged per user, so the loop continues with the next
						// user.
						try {
							// Removendo mascara para salvar no BD
							cliente.setDocumento(removerMascaraCpfCnpj(cliente.getDocumento()));
							log.info("DOCUMENTO: " + cliente.getDocumento());
							// The mask is removed just before saving, so the database gets digits
							// only while the lookup above used the masked value.
							cliente = clienteService.salvar(cliente);
						} catch (Exception e) {
							log.info("ERRO AO CADASTRAR USUARIO - DOCUMENTO: " + cliente.getDocumento());
							log.info(e);
						}
						
					}
					log.info("============================================================");					
				}								
			} catch (Exception e) {
				// Errors outside a single save, such as in the existence checks, stop the loop and
				// add an "error" message.
				log.info("ERRO AO CADASTRAR USUARIO");
				log.info(e);
				validator.add(new I18nMessage("error", "ERRO"));
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			}
			// onErrorUse only acts when the validator holds messages, so the success text is added
			// as a message to get it serialized as the JSON response.
			validator.add(new I18nMessage("sucesso", "cadastro.cliente.atualizado"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		} else {
			// Empty source table: the same message mechanism reports that nothing was found.
			log.info("NAO FOI ENCONTRADO REGISTRO NA TABELA USUARIO");
			validator.add(new I18nMessage("error", "NAO FOI ENCONTRADO REGISTRO NA TABELA USUARIO"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
		}
		
	}
	
	/**
	 * Metodo para remover mascara do CPF/CNPJ
	 */
	public String removerMascaraCpfCnpj(String documento) {
		// Removes every non-digit, e.g. "123.456.789-00" becomes "12345678900"; a null document
		// throws before the replace.
		log.info("RETIRANDO MASCARA - DOCUMENTO: " + documento);
		return documento.replaceAll("\\D", "");
	}

	/**
	 * Metodo para retornar a lista de bilhetes por e-mail e cpf do cliente
	 * para a totalizacao do ponto de vendo do totem
	 * @param email
	 * @param cpf
	 * @param data
	 */
	@Post("/bilhetesconf")
	public Object consultaBilhetesConfirmados(String email, String cpf, String data) {
		// Looks up completed payments for a totem by e-mail, document and date, passed through to
		// ParametrosPagamentoBs as given.
		log.info("Consulta de passagem confirmada email: " + email + ", cpf: " + cpf + ", data: " + data);
		Erro erro = null;
		try {
			// The business object returns either an Erro or a list, and the branches below pick
			// the response by its runtime type.
			Object objecto = new ParametrosPagamentoBs().consultaPagamentosConcluidos(email, cpf, data);
			// An Erro answers 400 with the error object as the body.
			if(objecto instanceof Erro) {
				erro = (Erro) objecto;
				result.use(http()).setStatusCode(400);
				result.use(json()).withoutRoot().from(erro).serialize();
			}
			// A list of BilhetesTotem answers 201; a result of any other type writes no status or
			// body.
			if(objecto instanceof List){
				List<BilhetesTotem> lista = (List<BilhetesTotem>) objecto;
				result.use(http()).setStatusCode(201);
				result.use(json()).withoutRoot().from(lista).serialize();
			}
		} catch (Exception e) {
			log.error("Ocorreu um erro inesperado ao consultar os bilhetes: ", e);
			// Unexpected failures answer 400 with code "04" and the exception message appended.
			erro = new Erro();
			erro.setCodigo("04");
			erro.setMensagem("Ocorreu um erro inesperado ao consultar os bilhetes: " + e.getMessage());
			result.use(http()).setStatusCode(400);
			result.use(json()).withoutRoot().from(erro).serialize();
		}

		// Returns the Result itself; the response is already written by the calls above.
		return result;
	}

	/**
	 * Metodo para atualizar o status do carrinho de uma venda em aberto
	 * confirmada pelo totem
	 * @param carrinhoId
	 * @param servico
	 * @param poltrona
	 * @param dataViagem
	 * @param horaViagem
	 */
	@Post("/bilhetesconf/atualizar")
	public Object atualizarVendaAbertoConfirmadaPeloTotem(Integer carrinhoId, String servico, String poltrona, String dataViagem, String horaViagem) {
		// Marks an open sale confirmed at the totem as travelled on the given service, seat, date
		// and time.
		log.info("Atualizando status do carrinho: " + carrinhoId + " que foi uma venda em aberto confirmada pelo totem");
		try {
			// Whatever the service returns is serialized as-is with status 201.
			Object object = carrinhoService.atualizarStatusCarrinhoVendaEmAberto(carrinhoId, servico, poltrona, dataViagem, horaViagem);
	
			log.info("Carrinho atualizado com sucesso: " + object);
			result.use(http()).setStatusCode(201);
			result.use(json()).withoutRoot().from(object).serialize();
			
		} catch (Exception e) {
			log.error("Ocorreu um erro ao atualizar o status do carrinho: ", e);
			// Failures answer 400 with code "05" and only the exception message, which may be
			// null.
			Erro erro = new Erro();
			erro.setCodigo("05");
			erro.setMensagem(e.getMessage());
			
			result.use(http()).setStatusCode(400);
			result.use(json()).withoutRoot().from(erro).serialize();
		}

		// Like consultaBilhetesConfirmados, returns the Result after the response has been
		// written.
		return result;
	}
}
