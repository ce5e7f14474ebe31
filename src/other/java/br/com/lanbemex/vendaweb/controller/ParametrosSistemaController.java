/*
 * Serves admin HTTP endpoints that read the system versions and the email and XML parameters, look
 * up payments by locator, ticket or passenger name, and import a company's origin–destination
 * pairs into OrigemDestino records. The POST importaDeshas loads the company's ParametrosXml and
 * chooses a source: a typed 'origem,destino;...' list, or the interface code's SRVP, Total Bus or
 * Cruzeiro do Sul feed. Each import method resolves the external city codes to Localidade rows
 * through LocalidadeService and caches hits and misses in two maps that last one call. It saves
 * pairs not yet stored for the company's group and returns the pairs it built. The import methods
 * fetch their services from the Spring context on every call, while the two service fields are
 * injected.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.lanbemex.acessoxml.cruzeirodosul.AcessoCruzeiroDoSul;
import br.com.lanbemex.acessoxml.cruzeirodosul.OrigemDestinoCruzeiroDoSul;
import br.com.lanbemex.acessoxml.driver.AcessoDriver;
import br.com.lanbemex.acessoxml.driver.EnumInterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.totalbus.ws.OrigenDestinoVenta;
import br.com.lanbemex.acessoxml.totalbus.ws.Parada;
import br.com.lanbemex.vendaweb.bs.ParametrosSistemaBs;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.EmailParametros;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.ParametrosXml;
import br.com.lanbemex.vendaweb.entidades.Versao;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.util.as400.As400Service;
import br.com.lanbemex.vendaweb.util.as400.Deshas;
import br.com.lanbemex.vendaweb.util.as400.Lugar;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import com.lanbemex.srvp.comm.utilerias.Utilerias;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class ParametrosSistemaController {

	/**
	 * With required=false, a missing CarrinhoService bean leaves this field null, so POST
	 * /buscaCartao needs the bean in the context.
	 */
	@Autowired(required=false)
	private CarrinhoService carrinhoService;

	/**
	 * Also optional. POST importaLocalidade and both importaDeshas endpoints call it without a
	 * null check.
	 */
	@Autowired(required=false)
	private ParametrosXmlService parametrosXmlService;

	/**
	 * Result and Validator arrive through the constructor. Every method here returns its value
	 * directly instead of going through them.
	 */
	private final Result result;

	private final Validator validator;

	private static Logger log = Logger.getLogger(ParametrosSistemaController.class);

	/**
	 * The current servlet request. Only versao reads it, to get the client headers.
	 */
	private final HttpServletRequest request;

	public ParametrosSistemaController(final Result result,
			final Validator validator,HttpServletRequest request) {
		this.result = result;
		this.validator = validator;
		this.request = request;
	}

	/**
	 * Logs the caller's addresses, then returns the Versao list from ParametrosSistemaBs. Declares
	 * UnknownHostException, although no call in this body throws it.
	 */
	@Get("/versao")
	public List<Versao> versao() throws UnknownHostException {
		log.info("Versao");
		log.info("RemoteAddr : " + request.getRemoteAddr());

		log.info("X-Forwarded-For :" + request.getHeader("X-Forwarded-For"));
		log.info("x-forwarded-for :" + request.getHeader("x-forwarded-for"));

		// The proxy header comes first because, behind a proxy, getRemoteAddr gives the proxy's
		// address and not the client's.
		String ip = request.getHeader("X-Forwarded-For");

		// A null header, an empty one or the literal 'unknown' in any case counts as absent, so
		// the socket peer address is used instead.
		if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {

			ip = request.getRemoteAddr();

		}else{

			// A request that passed several proxies carries a comma-separated chain with the
			// client first. For example 'client, proxy1' splits into 'client' and ' proxy1', and
			// 'client' is kept without trimming.
			if(ip.contains(",")){

				String[] keys = ip.split(",");

				ip = keys[0];

			}

		}

		// The resolved IP reaches only this log line. The list returned below doesn't depend on
		// it.
		log.info("ip: " + ip);

		// Each call builds a new ParametrosSistemaBs and returns its list as is.
		ParametrosSistemaBs parametrosBs = new ParametrosSistemaBs();
		return parametrosBs.buscarTodosDescendente();
	}

	@Get("/parametrosEmail")
	public EmailParametros parametrosEmail() {
		log.info("Email Parametros");
		// Returns the EmailParametros exactly as ParametrosSistemaBs builds it, with nothing added
		// here.
		ParametrosSistemaBs parametrosBs = new ParametrosSistemaBs();
		return parametrosBs.getParametrosEmail();
	}

	@Get("/parametrosXml")
	public ParametrosXml parametrosXml() {
		log.info("XML Parametros");
		// Returns the ParametrosXml held by ParametrosSistemaBs, not a row picked by company as in
		// the import endpoints.
		ParametrosSistemaBs parametrosBs = new ParametrosSistemaBs();
		return parametrosBs.getParametrosXml();
	}

	/**
	 * The body is empty, so the GET only reaches VRaptor's default view for this path.
	 */
	@Get("/importaLocalidade")
	public void importaLocalidade() {
	}

	/**
	 * Finds the company's ParametrosXml by vta. For the SRVP, DRIVER_SRVP and DRIVER_TOTAL_BUS
	 * interface codes it opens As400Service on the given ip with port "23", vta and empty user and
	 * password, and returns executaTeste's list. For any other code it returns null.
	 */
	@Post("/importaLocalidade")
	public List<Lugar> importaLocalidade(String ip, String vta) {
		log.info("Importa Parametros");

		ParametrosXml pXml = parametrosXmlService.buscarParametros(vta);

		// equals is called on getInterfaceXMLPassagens, so both pXml and its interface code must
		// be non-null or this line throws NullPointerException.
		if(pXml.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.SRVP.getCodigo()) ||
				pXml.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.DRIVER_SRVP.getCodigo())){
			As400Service as400 = new As400Service(ip, "23",
					vta, "", "");
			return as400.executaTeste();
		}else if(pXml.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.DRIVER_TOTAL_BUS.getCodigo())){
			As400Service as400 = new As400Service(ip, "23",
					vta, "", "");
			return as400.executaTeste();
		}

		return null;
	}

	/**
	 * This GET has an empty body and only leads to the page for this path.
	 */
	@Get("/buscaCartao")
	public void buscaCartao(){

	}

	/**
	 * Returns the Carrinho list that buscarPagamentoPorLocalizador finds for any mix of the three
	 * filters.
	 */
	@Post("/buscaCartao")
	public List<Carrinho> buscaCartao(String localizador, String bilhete, String nomePassageiro){

		// Only the case where all three are null returns early. Empty strings, or a single filled
		// field such as (null, "123", null), go to the query unchanged.
		if(localizador == null && bilhete == null && nomePassageiro == null){
			return null;
		}

		List<Carrinho> lsCarrinho = carrinhoService.buscarPagamentoPorLocalizador(localizador, bilhete, nomePassageiro);

		return lsCarrinho;
	}

	/**
	 * Lists the ParametrosXml rows from buscarEmpresas. The POST below takes one of them through
	 * parametroXmlId.
	 */
	@Get("/importaDeshas")
	public List<ParametrosXml> importaDeshas() {
		return parametrosXmlService.buscarEmpresas();
	}

	/**
	 * parametroXmlId must be a decimal integer string, since Integer.valueOf throws
	 * NumberFormatException for null or non-numeric input. The chosen import method saves the new
	 * pairs itself, so the work of this request is done by those writes. The returned list stays
	 * only in the local variable.
	 */
	@Post("/importaDeshas")
	public void importaDeshas(String parametroXmlId, String ip, String vta,String user,String pass,String port
			,String depara) {
		log.info("Importa Parametros DESHAS");

		ParametrosXml pXml = parametrosXmlService.buscarId(Integer.valueOf(parametroXmlId));

		List<OrigemDestino> lsOrigemDestino = new ArrayList<>();

		// A non-null depara takes priority over the interface code, so a typed list is imported
		// whatever interface the company uses.
		if(depara != null){
			lsOrigemDestino = importaArquivo(pXml,depara);
		}else if(pXml.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.SRVP.getCodigo()) ||
				pXml.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.DRIVER_SRVP.getCodigo())){
			// For SRVP and DRIVER_SRVP every connection field of the form is passed on. The stored
			// URL and credentials can still override them inside.
			lsOrigemDestino = importaOrigemDestinoSRVP(pXml,ip,vta,user,pass,port);
		}else if(pXml.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.DRIVER_TOTAL_BUS.getCodigo())){
			// For Total Bus the form's ip is used as the web-service endpoint and user as the
			// numeric company id.
			lsOrigemDestino = importaOrigemDestinoTotalBus(pXml,ip,user);
		}else if(pXml.getInterfaceXMLPassagens().equals(EnumInterfaceXMLPassagens.CRUZEIRO_DO_SUL.getCodigo())){
			// For Cruzeiro do Sul ip and user are passed, but that import takes URL and
			// credentials from pXml. If no code matches, the list stays empty and nothing is
			// saved.
			lsOrigemDestino = importaOrigemDestinoCruzeiroDoSul(pXml,ip,user);
		}
	}

	/**
	 * Reads the pairs from the AS400 system through As400Service, matches both codes of each pair
	 * to a Localidade, saves the pairs that are new for the group and returns every pair whose two
	 * codes matched.
	 */
	private List<OrigemDestino> importaOrigemDestinoSRVP(ParametrosXml pXml, String ip, String vta,String user,
			String pass,String port) {

		// The services are looked up in the Spring context on each call instead of being held in
		// fields.
		LocalidadeService localidadeEmpresaService = (LocalidadeService) ApplicationContextHolder.getContext()
				.getBean(LocalidadeService.class);

		OrigemDestinoService origemDestinoService = (OrigemDestinoService) ApplicationContextHolder.getContext()
				.getBean(OrigemDestinoService.class);

		// Quando a URL traz "host:porta", ela prevalece sobre ip e porta informados
		if(pXml.getUrl().contains(":")){
			// For example, a url of 'servidor:8470' sets ip to 'servidor' and port to '8470'. If
			// there are more colons, only the first two pieces are used.
			ip = pXml.getUrl().split(":")[0];
			port = pXml.getUrl().split(":")[1];
		}
		// The user and pass from the form win when they are not null. Otherwise the stored usuario
		// and senha of pXml are converted with String.valueOf.
		As400Service as400 = new As400Service(ip, port, vta, user != null ? user: String.valueOf(pXml.getUsuario()),
				pass  != null ? pass: String.valueOf(pXml.getSenha()));

		// This call sits outside the try below, so a connection or query failure reaches
		// importaDeshas instead of being logged here.
		List<Deshas> lsDeshas = as400.executaImportaDeshas(vta);

		List<OrigemDestino> lsOrigemDestino = new ArrayList<OrigemDestino>();

		// These per-call caches are keyed by the raw code string. cidadesBuscadas holds codes that
		// matched and cidadesNaoExiste marks codes already tried without a match, so a code seen
		// in an earlier pair is not looked up again.
		Map<String, Localidade> cidadesBuscadas = new HashMap<String, Localidade>();
		Map<String, Boolean> cidadesNaoExiste = new HashMap<String, Boolean>();

		try {

			for(Deshas deshas : lsDeshas){

				// Each pair starts active (status true) and carries the company's group.
				OrigemDestino od = new OrigemDestino();
				od.setStatus(true);
				od.setGrupo(pXml.getGrupo());

				Localidade cidadeOrigem = cidadesBuscadas.get(deshas.getOrigem());
				Localidade cidadeDestino = cidadesBuscadas.get(deshas.getDestino());

				//Busca Origem
				if(cidadeOrigem == null){ //Se nao tem no Map, buscar no banco

					// If the origin is already known to be missing, continue drops the whole pair
					// before its destination is looked at.
					if(!cidadesNaoExiste.containsKey(deshas.getOrigem())){//Testar se a cidade nao existe
						// The code is normalised through Integer.valueOf, so '007' is looked up as
						// '7' while the cache key stays '007'. A non-numeric code throws
						// NumberFormatException, which the catch below logs, and the loop stops
						// there.
						Localidade lOrigem = localidadeEmpresaService.
								buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(
										deshas.getOrigem())));

						if(lOrigem != null){
							cidadeOrigem = lOrigem;
						}

						// A first miss does not continue. The pair still goes through the
						// destination lookup and is dropped only by the null check further down.
						if(cidadeOrigem != null){ //Se Existir cidade, adicionar localidade
							cidadesBuscadas.put(deshas.getOrigem(), cidadeOrigem);
						}else{
							cidadesNaoExiste.put(deshas.getOrigem(), true);
						}
					}else{
						continue;
					}
				}

				//Busca Destino
				if(cidadeDestino == null){ //Se nao tem no Map, buscar no banco
					// Here continue skips only the current pair. Later pairs with other
					// destinations are still processed.
					if(!cidadesNaoExiste.containsKey(deshas.getDestino())){//Testar se a cidade nao existe
						Localidade lDestino = localidadeEmpresaService.
								buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(
										deshas.getDestino())));

						if(lDestino != null){
							cidadeDestino = lDestino;
						}

						if(cidadeDestino != null){ //Se Existir cidade, adicionar Map
							cidadesBuscadas.put(deshas.getDestino(), cidadeDestino);
						}else{
							cidadesNaoExiste.put(deshas.getDestino(), true);
						}
					}else{
						continue;
					}
				}

				// Only pairs whose origin and destination both matched reach the list and the
				// database.
				if(cidadeOrigem != null && cidadeDestino != null){

					od.setLocalidadeOrigem(cidadeOrigem);
					od.setLocalidadeDestino(cidadeDestino);
					// The company codes are stored in normalised form, so '007' is kept as '7'.
					od.setCodCidadeEmpresaOrigem(String.valueOf(Integer.valueOf(
							deshas.getOrigem())));
					od.setCodCidadeEmpresaDestino(String.valueOf(Integer.valueOf(
							deshas.getDestino())));

					// The pair is added before the existence check, so the result also holds pairs
					// that were already stored for the group.
					lsOrigemDestino.add(od);

					//Salvar Origem destino
					Boolean existeRegstro = origemDestinoService.existeOrigemDestino(
							pXml.getGrupo(), od.getLocalidadeOrigem(), od.getLocalidadeDestino());

					// existeRegstro is unboxed here, so existeOrigemDestino must not return null,
					// or the catch ends the import.
					if(!existeRegstro){
						origemDestinoService.salvar(od);
					}


					// Logs one line per matched pair with the company codes, the Localidade codes,
					// the city names and the states. getCodigo must be non-null on both sides
					// because toString is called on it.
					log.info("("+Utilerias.formatRightString(od.getCodCidadeEmpresaOrigem(),3)+
							" - "+Utilerias.formatRightString(od.getCodCidadeEmpresaDestino(),3)+") "
							+ Utilerias.formatLeftString(
									od.getLocalidadeOrigem().getCodigo().toString(),4) + " "+
											Utilerias.formatRightString(
													od.getLocalidadeOrigem().getCidade(),30) +
											" ("+od.getLocalidadeOrigem().getEstado()+") x "
											+ Utilerias.formatLeftString(od.getLocalidadeDestino().
													getCodigo().toString(),4) +
													" " + Utilerias.formatRightString(
															od.getLocalidadeDestino().
															getCidade(),30) + " ("+
																	od.getLocalidadeDestino().
																	getEstado()+")");

				}

			}

			// After the loop, the codes that matched no Localidade are logged, each as 'code =
			// true'.
			Iterator it = cidadesNaoExiste.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pair = (Map.Entry)it.next();
				log.info(pair.getKey() + " = " + pair.getValue());
			}
		} catch (Exception e) {
			// An exception stops the remaining pairs. Saves made before it are not undone here,
			// and the list built so far is returned.
			log.error("Erro na importacao: ", e);
		}

		return lsOrigemDestino;
	}

	/**
	 * Takes the pairs from depara instead of a remote source, in the form 'origem,destino'
	 * separated by ';'. For example '7,12;12,30' gives the Deshas ('7','12') and ('12','30').
	 */
	private List<OrigemDestino> importaArquivo(ParametrosXml pXml, String depara) {

		LocalidadeService localidadeEmpresaService = (LocalidadeService) ApplicationContextHolder.getContext()
				.getBean(LocalidadeService.class);

		OrigemDestinoService origemDestinoService = (OrigemDestinoService) ApplicationContextHolder.getContext()
				.getBean(OrigemDestinoService.class);

		List<Deshas> lsDeshas = new ArrayList<Deshas>();

		// Formato: "origem,destino;origem,destino;..."
		String[] array = depara.split(";");
		for (String valor : array) {

			// Each entry needs a comma, or array1[1] throws ArrayIndexOutOfBoundsException.
			// Parsing happens before the try, so that error reaches importaDeshas. A trailing ';'
			// is harmless because split drops trailing empty strings, but ';;' in the middle
			// yields an empty entry and throws.
			String[] array1 = valor.split(",");

			Deshas d = new Deshas();
			// Both sides are trimmed, so ' 7 , 12 ' is read as '7' and '12'.
			d.setOrigem(array1[0].trim());
			d.setDestino(array1[1].trim());
			// Echoes each parsed pair so a typed list can be checked against the log.
			log.info("Arq: " + array1[0].trim() + " " + array1[1].trim());
			lsDeshas.add(d);
		}

		List<OrigemDestino> lsOrigemDestino = new ArrayList<OrigemDestino>();

		Map<String, Localidade> cidadesBuscadas = new HashMap<String, Localidade>();
		Map<String, Boolean> cidadesNaoExiste = new HashMap<String, Boolean>();

		try {

			// From here the steps match importaOrigemDestinoSRVP: cache lookup, skipping of
			// known-missing codes, and saving only new pairs.
			for(Deshas deshas : lsDeshas){

				OrigemDestino od = new OrigemDestino();
				od.setStatus(true);
				od.setGrupo(pXml.getGrupo());

				Localidade cidadeOrigem = cidadesBuscadas.get(deshas.getOrigem());
				Localidade cidadeDestino = cidadesBuscadas.get(deshas.getDestino());

				//Busca Origem
				if(cidadeOrigem == null){ //Se nao tem no Map, buscar no banco

					// A code already known to be missing drops the pair without a new query.
					if(!cidadesNaoExiste.containsKey(deshas.getOrigem())){//Testar se a cidade nao existe
						// The typed code is normalised here, so a non-numeric entry such as 'abc'
						// throws, and the catch below stops the rest of the list.
						Localidade lOrigem = localidadeEmpresaService.
								buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(
										deshas.getOrigem())));

						if(lOrigem != null){
							cidadeOrigem = lOrigem;
						}

						if(cidadeOrigem != null){ //Se Existir cidade, adicionar localidade
							cidadesBuscadas.put(deshas.getOrigem(), cidadeOrigem);
						}else{
							cidadesNaoExiste.put(deshas.getOrigem(), true);
						}
					}else{
						continue;
					}
				}

				//Busca Destino
				if(cidadeDestino == null){ //Se nao tem no Map, buscar no banco
					if(!cidadesNaoExiste.containsKey(deshas.getDestino())){//Testar se a cidade nao existe
						Localidade lDestino = localidadeEmpresaService.
								buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(
										deshas.getDestino())));

						if(lDestino != null){
							cidadeDestino = lDestino;
						}

						if(cidadeDestino != null){ //Se Existir cidade, adicionar Map
							cidadesBuscadas.put(deshas.getDestino(), cidadeDestino);
						}else{
							cidadesNaoExiste.put(deshas.getDestino(), true);
						}
					}else{
						continue;
					}
				}

				// Pairs with any unmatched side are left out of both the list and the database.
				if(cidadeOrigem != null && cidadeDestino != null){

					od.setLocalidadeOrigem(cidadeOrigem);
					od.setLocalidadeDestino(cidadeDestino);
					od.setCodCidadeEmpresaOrigem(String.valueOf(Integer.valueOf(
							deshas.getOrigem())));
					od.setCodCidadeEmpresaDestino(String.valueOf(Integer.valueOf(
							deshas.getDestino())));

					// Pairs that already exist are still returned, even though they are not saved
					// again.
					lsOrigemDestino.add(od);

					//Salvar Origem destino
					Boolean existeRegstro = origemDestinoService.existeOrigemDestino(
							pXml.getGrupo(), od.getLocalidadeOrigem(), od.getLocalidadeDestino());

					// The same unboxing rule applies: existeOrigemDestino must return a non-null
					// Boolean.
					if(!existeRegstro){
						origemDestinoService.salvar(od);
					}


					log.info("("+Utilerias.formatRightString(od.getCodCidadeEmpresaOrigem(),3)+
							" - "+Utilerias.formatRightString(od.getCodCidadeEmpresaDestino(),3)+") "
							+ Utilerias.formatLeftString(
									od.getLocalidadeOrigem().getCodigo().toString(),4) + " "+
											Utilerias.formatRightString(
													od.getLocalidadeOrigem().getCidade(),30) +
											" ("+od.getLocalidadeOrigem().getEstado()+") x "
											+ Utilerias.formatLeftString(od.getLocalidadeDestino().
													getCodigo().toString(),4) +
													" " + Utilerias.formatRightString(
															od.getLocalidadeDestino().
															getCidade(),30) + " ("+
																	od.getLocalidadeDestino().
																	getEstado()+")");

				}

			}

			// Lists every typed code that matched no Localidade.
			Iterator it = cidadesNaoExiste.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pair = (Map.Entry)it.next();
				log.info(pair.getKey() + " = " + pair.getValue());
			}
		} catch (Exception e) {
			// Parsing errors were raised before this try, so only lookup or save failures are
			// logged here.
			log.error("Erro na importacao: ", e);
		}

		return lsOrigemDestino;
	}

	/**
	 * Reads the pairs from the web-service driver at endpoint for company idEmpresa, which must be
	 * an integer string. Each map entry is one origin with its destination stops, and every
	 * origin–stop combination goes through the same lookup and save steps as the other imports.
	 */
	private List<OrigemDestino> importaOrigemDestinoItapemirim(ParametrosXml pXml, String endpoint,
			String idEmpresa) {

		LocalidadeService localidadeEmpresaService = (LocalidadeService) ApplicationContextHolder.getContext()
				.getBean(LocalidadeService.class);

		OrigemDestinoService origemDestinoService = (OrigemDestinoService) ApplicationContextHolder.getContext()
				.getBean(OrigemDestinoService.class);

		// The driver and the origemDestino call run outside the try, so their failures reach the
		// caller.
		AcessoDriver acesso = new AcessoDriver(endpoint);

		OrigenDestinoVenta lsDeshas = acesso.origemDestino(Integer.valueOf(idEmpresa));

		List<OrigemDestino> lsOrigemDestino = new ArrayList<OrigemDestino>();

		Map<String, Localidade> cidadesBuscadas = new HashMap<String, Localidade>();
		Map<String, Boolean> cidadesNaoExiste = new HashMap<String, Boolean>();

		try {

			// The nested loops flatten the map: an origin with stops A and B gives two pairs.
			for(OrigenDestinoVenta.MapOrigenDestinoVenta.Entry entry : lsDeshas.getMapOrigenDestinoVenta().getEntry()){

				for(Parada parada : entry.getValue().getLsParadaDestino()){

					// Prints each pair to standard output as 'origem,destino;', the same format
					// importaArquivo reads from depara.
					System.out.println(entry.getKey().getId() +","+parada.getId()+";");

					OrigemDestino od = new OrigemDestino();
					od.setStatus(true);
					od.setGrupo(pXml.getGrupo());

					// The two ids are wrapped in a Deshas, and their String.valueOf forms become
					// both the cache keys and the codes passed to the lookup.
					Deshas deshas = new Deshas();
					deshas.setOrigem(String.valueOf(entry.getKey().getId()));
					deshas.setDestino(String.valueOf(parada.getId()));

					Localidade cidadeOrigem = cidadesBuscadas.get(deshas.getOrigem());
					Localidade cidadeDestino = cidadesBuscadas.get(deshas.getDestino());

					//Busca Origem
					if(cidadeOrigem == null){ //Se nao tem no Map, buscar no banco

						if(!cidadesNaoExiste.containsKey(deshas.getOrigem())){//Testar se a cidade nao existe
							Localidade lOrigem = localidadeEmpresaService.
									buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(
											deshas.getOrigem())));

							if(lOrigem != null){
								cidadeOrigem = lOrigem;
							}

							if(cidadeOrigem != null){ //Se Existir cidade, adicionar localidade
								cidadesBuscadas.put(deshas.getOrigem(), cidadeOrigem);
							}else{
								cidadesNaoExiste.put(deshas.getOrigem(), true);
							}
						}else{
							// continue here moves to the next stop of the same origin. A missing
							// origin is therefore skipped once for each of its stops, each time
							// from the cache.
							continue;
						}
					}

					//Busca Destino
					if(cidadeDestino == null){ //Se nao tem no Map, buscar no banco
						if(!cidadesNaoExiste.containsKey(deshas.getDestino())){//Testar se a cidade nao existe
							Localidade lDestino = localidadeEmpresaService.
									buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(
											deshas.getDestino())));

							if(lDestino != null){
								cidadeDestino = lDestino;
							}

							if(cidadeDestino != null){ //Se Existir cidade, adicionar Map
								cidadesBuscadas.put(deshas.getDestino(), cidadeDestino);
							}else{
								cidadesNaoExiste.put(deshas.getDestino(), true);
							}
						}else{
							// A missing destination skips only this stop. The origin's other stops
							// are still tried.
							continue;
						}
					}

					// The pair is kept only when both ids matched a Localidade.
					if(cidadeOrigem != null && cidadeDestino != null){

						od.setLocalidadeOrigem(cidadeOrigem);
						od.setLocalidadeDestino(cidadeDestino);
						od.setCodCidadeEmpresaOrigem(String.valueOf(Integer.valueOf(
								deshas.getOrigem())));
						od.setCodCidadeEmpresaDestino(String.valueOf(Integer.valueOf(
								deshas.getDestino())));

						// As in the other imports, the returned list includes pairs that were
						// already in the database.
						lsOrigemDestino.add(od);

						//Salvar Origem destino
						Boolean existeRegstro = origemDestinoService.existeOrigemDestino(
								pXml.getGrupo(), od.getLocalidadeOrigem(), od.getLocalidadeDestino());

						// Saves only when no record exists for this group, origin and destination.
						if(!existeRegstro){
							origemDestinoService.salvar(od);
						}


						log.info("("+Utilerias.formatRightString(od.getCodCidadeEmpresaOrigem(),3)+
								" - "+Utilerias.formatRightString(od.getCodCidadeEmpresaDestino(),3)+") "
								+ Utilerias.formatLeftString(
										od.getLocalidadeOrigem().getCodigo().toString(),4) + " "+
												Utilerias.formatRightString(
														od.getLocalidadeOrigem().getCidade(),30) +
												" ("+od.getLocalidadeOrigem().getEstado()+") x "
												+ Utilerias.formatLeftString(od.getLocalidadeDestino().
														getCodigo().toString(),4) +
														" " + Utilerias.formatRightString(
																od.getLocalidadeDestino().
																getCidade(),30) + " ("+
																		od.getLocalidadeDestino().
																		getEstado()+")");

					}

				}

			}

			// Logs the ids that matched no Localidade after all entries are processed.
			Iterator it = cidadesNaoExiste.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pair = (Map.Entry)it.next();
				log.info(pair.getKey() + " = " + pair.getValue());
			}
		} catch (Exception e) {
			// An error while processing stops the remaining entries and stops, and the partial
			// list is returned.
			log.error("Erro na importacao: ", e);
		}

		return lsOrigemDestino;
	}

	/**
	 * Same steps as importaOrigemDestinoItapemirim but without the per-pair log line.
	 * importaDeshas calls it with the form's ip as endpoint and user as idEmpresa.
	 */
	private List<OrigemDestino> importaOrigemDestinoTotalBus(ParametrosXml pXml, String endpoint,
			String idEmpresa) {

		LocalidadeService localidadeEmpresaService = (LocalidadeService) ApplicationContextHolder.getContext()
				.getBean(LocalidadeService.class);

		OrigemDestinoService origemDestinoService = (OrigemDestinoService) ApplicationContextHolder.getContext()
				.getBean(OrigemDestinoService.class);

		AcessoDriver acesso = new AcessoDriver(endpoint);

		// idEmpresa must parse as an integer. Since this runs before the try, a null or
		// non-numeric value throws out to importaDeshas.
		OrigenDestinoVenta lsDeshas = acesso.origemDestino(Integer.valueOf(idEmpresa));

		List<OrigemDestino> lsOrigemDestino = new ArrayList<OrigemDestino>();

		Map<String, Localidade> cidadesBuscadas = new HashMap<String, Localidade>();
		Map<String, Boolean> cidadesNaoExiste = new HashMap<String, Boolean>();

		try {

			for(OrigenDestinoVenta.MapOrigenDestinoVenta.Entry entry : lsDeshas.getMapOrigenDestinoVenta().getEntry()){

				for(Parada parada : entry.getValue().getLsParadaDestino()){

					// Writes each pair to standard output as 'origem,destino;', which can be fed
					// back as depara.
					System.out.println(entry.getKey().getId() +","+parada.getId()+";");

					OrigemDestino od = new OrigemDestino();
					od.setStatus(true);
					od.setGrupo(pXml.getGrupo());

					Deshas deshas = new Deshas();
					deshas.setOrigem(String.valueOf(entry.getKey().getId()));
					deshas.setDestino(String.valueOf(parada.getId()));

					Localidade cidadeOrigem = cidadesBuscadas.get(deshas.getOrigem());
					Localidade cidadeDestino = cidadesBuscadas.get(deshas.getDestino());

					//Busca Origem
					if(cidadeOrigem == null){ //Se nao tem no Map, buscar no banco

						// An origin id already known to be missing skips this stop through
						// continue.
						if(!cidadesNaoExiste.containsKey(deshas.getOrigem())){//Testar se a cidade nao existe
							Localidade lOrigem = localidadeEmpresaService.
									buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(
											deshas.getOrigem())));

							if(lOrigem != null){
								cidadeOrigem = lOrigem;
							}

							if(cidadeOrigem != null){ //Se Existir cidade, adicionar localidade
								cidadesBuscadas.put(deshas.getOrigem(), cidadeOrigem);
							}else{
								cidadesNaoExiste.put(deshas.getOrigem(), true);
							}
						}else{
							continue;
						}
					}

					//Busca Destino
					if(cidadeDestino == null){ //Se nao tem no Map, buscar no banco
						// The destination check uses the same miss cache, so ids missing for an
						// earlier origin are skipped at once.
						if(!cidadesNaoExiste.containsKey(deshas.getDestino())){//Testar se a cidade nao existe
							Localidade lDestino = localidadeEmpresaService.
									buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(
											deshas.getDestino())));

							if(lDestino != null){
								cidadeDestino = lDestino;
							}

							if(cidadeDestino != null){ //Se Existir cidade, adicionar Map
								cidadesBuscadas.put(deshas.getDestino(), cidadeDestino);
							}else{
								cidadesNaoExiste.put(deshas.getDestino(), true);
							}
						}else{
							continue;
						}
					}

					// Both Localidades must be resolved before the pair is built and saved.
					if(cidadeOrigem != null && cidadeDestino != null){

						od.setLocalidadeOrigem(cidadeOrigem);
						od.setLocalidadeDestino(cidadeDestino);
						od.setCodCidadeEmpresaOrigem(String.valueOf(Integer.valueOf(
								deshas.getOrigem())));
						od.setCodCidadeEmpresaDestino(String.valueOf(Integer.valueOf(
								deshas.getDestino())));

						// The pair joins the result whether or not it is saved next.
						lsOrigemDestino.add(od);

						//Salvar Origem destino
						Boolean existeRegstro = origemDestinoService.existeOrigemDestino(
								pXml.getGrupo(), od.getLocalidadeOrigem(), od.getLocalidadeDestino());

						// No log line follows the save here, unlike the other imports, so only the
						// missing-id list below appears in the log.
						if(!existeRegstro){
							origemDestinoService.salvar(od);
						}

					}

				}

			}

			// Missing ids are logged as 'id = true'.
			Iterator it = cidadesNaoExiste.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pair = (Map.Entry)it.next();
				log.info(pair.getKey() + " = " + pair.getValue());
			}
		} catch (Exception e) {
			// A failure during the loop is logged, and the pairs collected so far are returned.
			log.error("Erro na importacao: ", e);
		}

		return lsOrigemDestino;
	}

	/**
	 * Fetches the pairs with AcessoCruzeiroDoSul using the URL, user and password stored in pXml.
	 * The endpoint and idEmpresa arguments are not used by any call here. Each
	 * OrigemDestinoCruzeiroDoSul is handled like a Deshas in the SRVP import.
	 */
	private List<OrigemDestino> importaOrigemDestinoCruzeiroDoSul(ParametrosXml pXml, String endpoint,
			String idEmpresa) {

		LocalidadeService localidadeEmpresaService = (LocalidadeService) ApplicationContextHolder.getContext()
				.getBean(LocalidadeService.class);

		OrigemDestinoService origemDestinoService = (OrigemDestinoService) ApplicationContextHolder.getContext()
				.getBean(OrigemDestinoService.class);

		AcessoCruzeiroDoSul acesso = new AcessoCruzeiroDoSul(pXml.getUrl(), pXml.getUsuario(),
				pXml.getSenha());

		// The remote call runs before the try, so its failure reaches importaDeshas.
		List<OrigemDestinoCruzeiroDoSul> lsDeshas = acesso.origemDestino();

		List<OrigemDestino> lsOrigemDestino = new ArrayList<OrigemDestino>();

		Map<String, Localidade> cidadesBuscadas = new HashMap<String, Localidade>();
		Map<String, Boolean> cidadesNaoExiste = new HashMap<String, Boolean>();

		try {

			for(OrigemDestinoCruzeiroDoSul deshas : lsDeshas){

				OrigemDestino od = new OrigemDestino();
				od.setStatus(true);
				od.setGrupo(pXml.getGrupo());

				// The cache keys are the raw getOrigem and getDestino values, while the lookups
				// below use their Integer.valueOf forms.
				Localidade cidadeOrigem = cidadesBuscadas.get(deshas.getOrigem());
				Localidade cidadeDestino = cidadesBuscadas.get(deshas.getDestino());

				//Busca Origem
				if(cidadeOrigem == null){ //Se nao tem no Map, buscar no banco

					// A known-missing origin drops the pair right away.
					if(!cidadesNaoExiste.containsKey(deshas.getOrigem())){//Testar se a cidade nao existe
						Localidade lOrigem = localidadeEmpresaService.
								buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(
										deshas.getOrigem())));

						if(lOrigem != null){
							cidadeOrigem = lOrigem;
						}

						if(cidadeOrigem != null){ //Se Existir cidade, adicionar localidade
							cidadesBuscadas.put(deshas.getOrigem(), cidadeOrigem);
						}else{
							cidadesNaoExiste.put(deshas.getOrigem(), true);
						}
					}else{
						continue;
					}
				}

				//Busca Destino
				if(cidadeDestino == null){ //Se nao tem no Map, buscar no banco
					if(!cidadesNaoExiste.containsKey(deshas.getDestino())){//Testar se a cidade nao existe
						Localidade lDestino = localidadeEmpresaService.
								buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(
										deshas.getDestino())));

						if(lDestino != null){
							cidadeDestino = lDestino;
						}

						if(cidadeDestino != null){ //Se Existir cidade, adicionar Map
							cidadesBuscadas.put(deshas.getDestino(), cidadeDestino);
						}else{
							cidadesNaoExiste.put(deshas.getDestino(), true);
						}
					}else{
						continue;
					}
				}

				// Only fully matched pairs go on to be added and saved.
				if(cidadeOrigem != null && cidadeDestino != null){

					od.setLocalidadeOrigem(cidadeOrigem);
					od.setLocalidadeDestino(cidadeDestino);
					od.setCodCidadeEmpresaOrigem(String.valueOf(Integer.valueOf(
							deshas.getOrigem())));
					od.setCodCidadeEmpresaDestino(String.valueOf(Integer.valueOf(
							deshas.getDestino())));

					// Added before the existence check, so pairs already stored are returned too.
					lsOrigemDestino.add(od);

					//Salvar Origem destino
					Boolean existeRegstro = origemDestinoService.existeOrigemDestino(
							pXml.getGrupo(), od.getLocalidadeOrigem(), od.getLocalidadeDestino());

					// Saves only pairs absent for this group.
					if(!existeRegstro){
						origemDestinoService.salvar(od);
					}


					log.info("("+Utilerias.formatRightString(od.getCodCidadeEmpresaOrigem(),3)+
							" - "+Utilerias.formatRightString(od.getCodCidadeEmpresaDestino(),3)+") "
							+ Utilerias.formatLeftString(
									od.getLocalidadeOrigem().getCodigo().toString(),4) + " "+
											Utilerias.formatRightString(
													od.getLocalidadeOrigem().getCidade(),30) +
											" ("+od.getLocalidadeOrigem().getEstado()+") x "
											+ Utilerias.formatLeftString(od.getLocalidadeDestino().
													getCodigo().toString(),4) +
													" " + Utilerias.formatRightString(
															od.getLocalidadeDestino().
															getCidade(),30) + " ("+
																	od.getLocalidadeDestino().
																	getEstado()+")");

				}

			}

			// Logs the codes that matched no Localidade.
			Iterator it = cidadesNaoExiste.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pair = (Map.Entry)it.next();
				log.info(pair.getKey() + " = " + pair.getValue());
			}
		} catch (Exception e) {
			// An exception ends the loop, and the list built so far is returned.
			log.error("Erro na importacao: ", e);
		}

		return lsOrigemDestino;
	}

	/**
	 * Goes through the same steps as importaOrigemDestinoCruzeiroDoSul with the same inputs:
	 * credentials from pXml, and endpoint and idEmpresa not used by any call.
	 */
	private List<OrigemDestino> importaOrigemDestinoConexaoCruzeiroDoSul(ParametrosXml pXml, String endpoint,
			String idEmpresa) {

		LocalidadeService localidadeEmpresaService = (LocalidadeService) ApplicationContextHolder.getContext()
				.getBean(LocalidadeService.class);

		OrigemDestinoService origemDestinoService = (OrigemDestinoService) ApplicationContextHolder.getContext()
				.getBean(OrigemDestinoService.class);

		AcessoCruzeiroDoSul acesso = new AcessoCruzeiroDoSul(pXml.getUrl(), pXml.getUsuario(),
				pXml.getSenha());

		// The remote call runs outside the try, so its failure reaches the caller.
		List<OrigemDestinoCruzeiroDoSul> lsDeshas = acesso.origemDestino();

		List<OrigemDestino> lsOrigemDestino = new ArrayList<OrigemDestino>();

		Map<String, Localidade> cidadesBuscadas = new HashMap<String, Localidade>();
		Map<String, Boolean> cidadesNaoExiste = new HashMap<String, Boolean>();

		try {

			for(OrigemDestinoCruzeiroDoSul deshas : lsDeshas){

				OrigemDestino od = new OrigemDestino();
				od.setStatus(true);
				od.setGrupo(pXml.getGrupo());

				Localidade cidadeOrigem = cidadesBuscadas.get(deshas.getOrigem());
				Localidade cidadeDestino = cidadesBuscadas.get(deshas.getDestino());

				//Busca Origem
				if(cidadeOrigem == null){ //Se nao tem no Map, buscar no banco

					// A known-missing origin drops the pair through continue.
					if(!cidadesNaoExiste.containsKey(deshas.getOrigem())){//Testar se a cidade nao existe
						Localidade lOrigem = localidadeEmpresaService.
								buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(
										deshas.getOrigem())));

						if(lOrigem != null){
							cidadeOrigem = lOrigem;
						}

						if(cidadeOrigem != null){ //Se Existir cidade, adicionar localidade
							cidadesBuscadas.put(deshas.getOrigem(), cidadeOrigem);
						}else{
							cidadesNaoExiste.put(deshas.getOrigem(), true);
						}
					}else{
						continue;
					}
				}

				//Busca Destino
				if(cidadeDestino == null){ //Se nao tem no Map, buscar no banco
					if(!cidadesNaoExiste.containsKey(deshas.getDestino())){//Testar se a cidade nao existe
						Localidade lDestino = localidadeEmpresaService.
								buscarLocalidadePorCodigoDeshas(String.valueOf(Integer.valueOf(
										deshas.getDestino())));

						if(lDestino != null){
							cidadeDestino = lDestino;
						}

						if(cidadeDestino != null){ //Se Existir cidade, adicionar Map
							cidadesBuscadas.put(deshas.getDestino(), cidadeDestino);
						}else{
							cidadesNaoExiste.put(deshas.getDestino(), true);
						}
					}else{
						continue;
					}
				}

				// Both sides must be resolved for the pair to be kept.
				if(cidadeOrigem != null && cidadeDestino != null){

					od.setLocalidadeOrigem(cidadeOrigem);
					od.setLocalidadeDestino(cidadeDestino);
					od.setCodCidadeEmpresaOrigem(String.valueOf(Integer.valueOf(
							deshas.getOrigem())));
					od.setCodCidadeEmpresaDestino(String.valueOf(Integer.valueOf(
							deshas.getDestino())));

					// Existing pairs are also returned, as in the other imports.
					lsOrigemDestino.add(od);

					//Salvar Origem destino
					Boolean existeRegstro = origemDestinoService.existeOrigemDestino(
							pXml.getGrupo(), od.getLocalidadeOrigem(), od.getLocalidadeDestino());

					// Saves only when existeOrigemDestino reports no record for this group, origin
					// and destination.
					if(!existeRegstro){
						origemDestinoService.salvar(od);
					}


					log.info("("+Utilerias.formatRightString(od.getCodCidadeEmpresaOrigem(),3)+
							" - "+Utilerias.formatRightString(od.getCodCidadeEmpresaDestino(),3)+") "
							+ Utilerias.formatLeftString(
									od.getLocalidadeOrigem().getCodigo().toString(),4) + " "+
											Utilerias.formatRightString(
													od.getLocalidadeOrigem().getCidade(),30) +
											" ("+od.getLocalidadeOrigem().getEstado()+") x "
											+ Utilerias.formatLeftString(od.getLocalidadeDestino().
													getCodigo().toString(),4) +
													" " + Utilerias.formatRightString(
															od.getLocalidadeDestino().
															getCidade(),30) + " ("+
																	od.getLocalidadeDestino().
																	getEstado()+")");

				}

			}

			// Lists the codes that found no Localidade.
			Iterator it = cidadesNaoExiste.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pair = (Map.Entry)it.next();
				log.info(pair.getKey() + " = " + pair.getValue());
			}
		} catch (Exception e) {
			// The error is logged and the partial list is returned.
			log.error("Erro na importacao: ", e);
		}

		return lsOrigemDestino;
	}

}
