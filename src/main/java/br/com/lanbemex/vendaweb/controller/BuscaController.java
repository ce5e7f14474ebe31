/*
 * Serves location lookups for select widgets and search forms. It also turns a chosen origin,
 * destination and dates into a new search held on CarrinhoDeCompras, then redirects to
 * ConsultaController.consulta. The JSON endpoints build a fresh BuscaBs per call and serialize
 * what it returns; some first reduce the query text to ASCII letters and spaces and send CORS
 * headers. ParametrosService flags pick the lookup path and the extras, among them usaRjApi,
 * conexao_dinamica, soma_dia_data_consulta and mensagem_local_embarque. The search-entry methods
 * clear earlier results on the cart before setting the new origin, destination, language (default
 * "pt") and dates.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.view.Results;
import br.com.caelum.vraptor.view.Status;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.CategoriaSelecionada;
import br.com.lanbemex.vendaweb.bs.BuscaBs;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.rjapi.beans.Localidade;
import br.com.lanbemex.vendaweb.rjapi.servicos.fretamento.LocalidadesFretamentoRjApiService;
import br.com.lanbemex.vendaweb.service.MensagemLocalEmbarqueService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.validation.constraints.NotNull;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class BuscaController {

	/**
	 * VRaptor result object: each handler ends either by serializing JSON through it or by
	 * redirecting through it.
	 */
	private final Result result ;
	/**
	 * Injected by Spring only when a ParametrosService bean exists; with required=false it
	 * otherwise stays null, and every flag check below reads it.
	 */
	@Autowired(required = false)
	private ParametrosService parametrosService;
	private final Validator validator;
	private final MensagemLocalEmbarqueService mensagemLocalEmbarqueService;
	private final HttpServletRequest request;
	/**
	 * Cart supplied through the constructor. The search methods write the selected locations,
	 * dates and cleared result lists into it for the consult page reached by the redirect.
	 */
	private final CarrinhoDeCompras carrinhoDeCompras;
	/**
	 * Pattern with two-digit day and month and a four-digit year, separated by slashes; used for
	 * the selected-date strings stored on the cart.
	 */
	private final SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");
	@Autowired
	private LocalidadesFretamentoRjApiService localidadesFretamentoRjApiService;

	private static Logger log = Logger.getLogger(BuscaController.class);

	/**
	 * The embarkation-message service is fetched from the statically held Spring context, not
	 * passed in, so that context must already be set when the controller is created.
	 */
	public BuscaController(CarrinhoDeCompras carrinhoDeCompras, Result result, HttpServletRequest request, Validator validator) {
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.result = result;
		this.validator = validator;
		this.request = request;
		this.mensagemLocalEmbarqueService = ApplicationContextHolder.getContext().getBean(MensagemLocalEmbarqueService.class);
	}

	@Get("/localidade/busca.json")
	public void buscaJson(String q) {

		log.debug("Parte do Nome: "+q);
		BuscaBs buscaBs = new BuscaBs();

		// Name-based search; the pais property is left out of each serialized location.
		result.use(Results.json()).withoutRoot().from(buscaBs.buscarPorNome(q)).exclude("pais").serialize();
	}

	@Get("/localidade/buscaOrigem.json")
	public void buscaJsonOrigem(String q) {

		log.debug("Parte do Nome: " + q);
		BuscaBs buscaBs = new BuscaBs();

		// Same as the name search but through BuscaBs.buscaPorNomeOrigem, with pais also excluded.
		result.use(Results.json()).withoutRoot().from(buscaBs.buscaPorNomeOrigem(q)).exclude("pais").serialize();
	}

	@Get("/localidade/buscaNormalizer.json")
	public void buscaNormalizerJson(String q) {

		// NFD splits accented letters into a base letter plus a combining mark, and the regex then
		// drops the marks, digits and punctuation, so "São Paulo" becomes "Sao Paulo".
		// Normalizer.normalize throws on null, so q is required here.
		q = Normalizer.normalize(q, Normalizer.Form.NFD).replaceAll("[^a-zA-Z ]", "");
		log.debug("Parte do Nome: "+q);
		BuscaBs buscaBs = new BuscaBs();
		// The caller's Origin header is echoed back so the browser accepts the cross-origin
		// response; without the header the wildcard "*" is sent.
		String origin = request.getHeader("origin") != null ? request.getHeader("origin") : "*" ;

		result.use(Results.status()).header("Access-Control-Allow-Origin", origin);
        result.use(Results.status()).header("Access-Control-Allow-Credentials", "true");
        result.use(Results.status()).header("Access-Control-Expose-Headers", "Content-Type, Location");
        result.use(Results.json()).withoutRoot().from(buscaBs.buscarPorNome(q)).exclude("pais").serialize();
	}

	/**
	 * Here q is a location id, not text. With the RJ API the result is API locations; otherwise it
	 * is database locations reachable from that id.
	 */
	@Get("/localidade/buscaLocalidade2.json")
	public void buscaNormalizerJson2(Integer q) {
		BuscaBs buscaBs = new BuscaBs();
		String origin = request.getHeader("origin") != null ? request.getHeader("origin") : "*" ;

		result.use(Results.status()).header("Access-Control-Allow-Origin", origin);
		result.use(Results.status()).header("Access-Control-Allow-Credentials", "true");
		result.use(Results.status()).header("Access-Control-Expose-Headers", "Content-Type, Location");

		boolean usaRjApi = parametrosService.usaRjApi();
		boolean exibirLocalidadesPrioritarias = parametrosService.isParametroValorAtivo("api_exibir_localidades_prioritarias");

		List<Select2Option> lsSelectApi = new ArrayList<Select2Option>();

		// localidades prioritarias entram primeiro na lista
		if (usaRjApi && exibirLocalidadesPrioritarias) {

			List<br.com.lanbemex.vendaweb.rjapi.beans.Localidade> origensPrioritarias = buscaBs
					.buscaOrigensEDestinosPrioritarios(q);

			for (br.com.lanbemex.vendaweb.rjapi.beans.Localidade localidade : origensPrioritarias) {

				Select2Option s = new Select2Option();

				// API ids are narrowed with intValue() to fit the int id of Select2Option.
				s.setId(localidade.getId().intValue());
				s.setText(localidade.getCidade());
				s.setEstado(localidade.getUf());

				lsSelectApi.add(s);
			}
		}
		if (usaRjApi) {

			List<br.com.lanbemex.vendaweb.rjapi.beans.Localidade> origens = buscaBs.buscaOrigensEDestinos(q);

			for (br.com.lanbemex.vendaweb.rjapi.beans.Localidade localidade : origens) {

				Select2Option s = new Select2Option();

				s.setId(localidade.getId().intValue());
				s.setText(localidade.getCidade());
				s.setEstado(localidade.getUf());

				lsSelectApi.add(s);
			}

			// Returns early: on the API path the database lookup, the dynamic-connection merge and
			// the sorting below are skipped, and the list keeps the API's order.
			result.use(Results.json()).withoutRoot().from(lsSelectApi).serialize();
			return;
		}

		List<br.com.lanbemex.vendaweb.entidades.Localidade> lsLoc = new ArrayList<br.com.lanbemex.vendaweb.entidades.Localidade>();

		// With no q this returns every active location; otherwise it loads the origin by id and
		// lists its destinations.
		if(q == null){
			lsLoc = buscaBs.buscarTodasAtivas();
		} else {
			log.info("Buscando destinos para : "+q);
			lsLoc = buscaBs.buscarDestinosDeshas(buscaBs.buscarLocalidadeAtivaPorId(q));
		}

		Parametros parametrosConexaoDinamica = parametrosService.buscarPorChave("conexao_dinamica");

		// Connection destinations are merged only when q is given and the conexao_dinamica
		// parameter's value is exactly "1". Entries already present by equals are skipped, so a
		// city reachable both directly and by connection is listed once.
		if(ObjectUtil.isNotNull(q)  && (ObjectUtil.isNotNull(parametrosConexaoDinamica) && "1".equals(parametrosConexaoDinamica.getValor()))) {

			List<br.com.lanbemex.vendaweb.entidades.Localidade> lsLocConexao = buscaBs.buscarDestinosConexaoDinamica(buscaBs.buscarLocalidadeAtivaPorId(q));

			for (br.com.lanbemex.vendaweb.entidades.Localidade l : lsLocConexao) {
				if (!lsLoc.contains(l)) {
					lsLoc.add(l);
				}
			}
		}

		// Ordered by Localidade's own compareTo before conversion, so the options follow that
		// natural order.
		Collections.sort(lsLoc);
		List<Select2Option> lsSelect = new ArrayList<Select2Option>();

		for (br.com.lanbemex.vendaweb.entidades.Localidade l : lsLoc) {

			Select2Option s = new Select2Option();

			s.setId(l.getLocalidadeId());
			s.setText(l.getCidade());
			s.setEstado(l.getEstado());
			lsSelect.add(s);
		}

		result.use(Results.json()).withoutRoot().from(lsSelect).serialize();
	}

	/**
	 * Answers with the cart's origin when q is "ORI" and with its destination for any other value.
	 * It serializes that location's codigo, or the string "-1" when the chosen side is unset.
	 */
	@Get("/localidade/buscaLocalidadeSession.json")
	public void buscaLocalidadeSession(String q) {
		br.com.lanbemex.vendaweb.entidades.Localidade l = carrinhoDeCompras.getOrigem();

		if(!q.equals("ORI")) {
			l =carrinhoDeCompras.getDestino();
		}

		if(l==null) {
			result.use(Results.json()).withoutRoot().from("-1").serialize();
		}else {
			result.use(Results.json()).withoutRoot().from(l.getCodigo()).serialize();
		}
	}

	/**
	 * One select option: numeric id, display text (the city) and estado, which receives the
	 * state/UF value. All three list endpoints build these by hand from either entity or API
	 * locations.
	 */
	public class Select2Option {
		private String text;
		private int id;
		private String estado;
		public String getText() {
			return text;
		}
		public void setText(String text) {
			this.text = text;
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}

		public void setEstado(String estado) {		
			this.estado = estado;
		}	
		
		public String getEstado() {
			return estado;
		}	
	}
	
	@Get("/localidade/buscarDestinoDeshas.json/")
	public void buscarDestinoDeshas(String q){
		log.debug("Parte do Nome: "+q);
		BuscaBs buscaBs = new BuscaBs();
		// Resolves the origin by exact active-location name, then serializes its destinations
		// without pais.
		result.use(Results.json()).withoutRoot().from(buscaBs.buscarDestinosDeshas(buscaBs.buscarLocalidadeAtivaPorNomeIgual(q))).exclude("pais").serialize();
	}
	
	@Get("/localidade/buscarDestinoDeshasCombo.json/")
	public void buscarDestinoDeshasCombo(String q){
		log.debug("Parte do Nome: "+q);
		BuscaBs buscaBs = new BuscaBs();
		// Same as the exact-name variant, but the origin is resolved by its codigo.
		result.use(Results.json()).withoutRoot().from(buscaBs.buscarDestinosDeshas(buscaBs.buscarLocalidadeAtivaPorCodigo(q))).exclude("pais").serialize();
	}
		
	@Get("/localidade/buscaDestino/")
	public void buscaDestinosPorOrigemJson(Integer id, String q){
		log.info("Busca Localidaes por codigo : "+id+" q: "+q);

		BuscaBs buscaBs = new BuscaBs();
		// The origin is loaded by id and its destinations are filtered by the text q; the loop
		// below only logs each result.
		br.com.lanbemex.vendaweb.entidades.Localidade origem = buscaBs.buscarLocalidadeAtivaPorId(id);
		List<br.com.lanbemex.vendaweb.entidades.Localidade> lsLoc = buscaBs.buscarDestinosDeshas(origem,q);
		log.info(" > "+origem.getCidade() +" ("+origem.getEstado()+")");

		for(br.com.lanbemex.vendaweb.entidades.Localidade l : lsLoc){
			log.info(" >>> "+l.getCidade() +" ("+l.getEstado()+")");
		}

		result.use(Results.json()).withoutRoot().from(lsLoc).serialize();
	}

	@Get("/localidade/buscaDestinoNormalizer/")
	public void buscaDestinosPorOrigemNormalizadaJson(Integer id, String q){
		// Same flow as buscaDestinosPorOrigemJson, but q is first reduced to ASCII letters and
		// spaces and the response carries CORS headers.
		q = Normalizer.normalize(q, Normalizer.Form.NFD).replaceAll("[^a-zA-Z ]", "");
		log.info("Busca Localidaes por codigo : "+id+" q: "+q);

		BuscaBs buscaBs = new BuscaBs();
		br.com.lanbemex.vendaweb.entidades.Localidade origem = buscaBs.buscarLocalidadeAtivaPorId(id);
		List<br.com.lanbemex.vendaweb.entidades.Localidade> lsLoc = buscaBs.buscarDestinosDeshas(origem,q);
		log.info(" > "+origem.getCidade() +" ("+origem.getEstado()+")");

		for(br.com.lanbemex.vendaweb.entidades.Localidade l : lsLoc){
			log.info(" >>> "+l.getCidade() +" ("+l.getEstado()+")");
		}

		String origin = request.getHeader("origin") != null ? request.getHeader("origin") : "*" ;

		result.use(Results.status()).header("Access-Control-Allow-Origin", origin);
		result.use(Results.status()).header("Access-Control-Allow-Credentials", "true");
		result.use(Results.status()).header("Access-Control-Expose-Headers", "Content-Type, Location");

		result.use(Results.json()).withoutRoot().from(lsLoc).serialize();
	}



	@Get("/localidade/buscaTodas.json")
	public void buscaJson() {

		log.debug("Busca Localidaes");
		BuscaBs buscaBs = new BuscaBs();

		// Every active location, with pais excluded.
		result.use(Results.json()).withoutRoot().from(buscaBs.buscarTodasAtivas()).exclude("pais").serialize();
	}

	@Get("/buscaLinkIda/{localidadeIdOrigem}/{localidadeIdDestino}")
	public void consultaLinkIda(@NotNull Integer localidadeIdOrigem, @NotNull Integer localidadeIdDestino,
			String idioma) throws Exception {

		// Starting date is now. When the soma_dia_data_consulta parameter exists, its value is
		// added as days; a value of "2" moves the search two days ahead. A non-numeric value makes
		// Integer.parseInt throw.
		Date dataInicial = new Date();

		Parametros somarDiaDataConsulta = parametrosService.buscarPorChave("soma_dia_data_consulta");

		if(ObjectUtil.isNotNull(somarDiaDataConsulta)){

			log.info("PARAMETRO SOMA_DIA_DATA_CONSULTA ATIVO");
			DateUtil dateUtil = new DateUtil();
			dataInicial = dateUtil.somarDia(dataInicial, Integer.parseInt(somarDiaDataConsulta.getValor()));
		}

		log.info("*** BUSCA LINK***");
		log.info("  ID. Origem : "+localidadeIdOrigem);
		log.info("  ID. Destino: "+localidadeIdDestino);
		log.info("Data Ini: "+dataInicial);

		BuscaBs buscaBs = new BuscaBs();
		// montar novo consulta
		carrinhoDeCompras.setOrigem(buscaBs.buscarLocalidadeAtivaPorId(localidadeIdOrigem));
		carrinhoDeCompras.setDestino(buscaBs.buscarLocalidadeAtivaPorId(localidadeIdDestino));
		// The previous search's selected dates, result lists and formatted dates are cleared so
		// the consult page does not show results from the earlier route.
		carrinhoDeCompras.setDataIdaSelecionada(null);
		carrinhoDeCompras.setDataVoltaSelecionada(null);
		carrinhoDeCompras.setLsConsultaIda(null);
		carrinhoDeCompras.setLsConsultaVolta(null);
		carrinhoDeCompras.setDatasFormatadasIda(null);
		carrinhoDeCompras.setDatasFormatadasVolta(null);
		// Language falls back to "pt" when the link carries no idioma.
		carrinhoDeCompras.setIdioma(idioma == null ? "pt" : idioma);

		// Fresh empty lists replace any connection legs kept from an earlier search.
		carrinhoDeCompras.setIdaConexaoDinamica(new ArrayList<>());
		carrinhoDeCompras.setVoltaConexaoDinamica(new ArrayList<>());

		if(dataInicial != null){
			// The cart keeps both the formatted string for display and the Date itself.
			carrinhoDeCompras.setDataIdaSelecionada(sd.format(dataInicial));
			carrinhoDeCompras.setDataIda(dataInicial);
		}

		// Marks the cart as not processing a transaction before the consult page is shown.
		carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);

		//redireciona para consulta apenas ida
		result.redirectTo(ConsultaController.class).consulta();
	}

	@Get("/buscaLinkIdaVolta/{localidadeIdOrigem}/{localidadeIdDestino}")
	public void consultaLinkIdaVolta(@NotNull Integer localidadeIdOrigem, @NotNull Integer localidadeIdDestino,
			String idioma) throws Exception {

		// Outbound and return start from the same moment and get the same offset, so with an
		// offset of 1 both legs fall on the following day.
		Date dataInicial = new Date();
		Date dataFinal = new Date();

		Parametros somarDiaDataConsulta = parametrosService.buscarPorChave("soma_dia_data_consulta");

		if (ObjectUtil.isNotNull(somarDiaDataConsulta)) {

			log.info("PARAMETRO SOMA_DIA_DATA_CONSULTA ATIVO");
			DateUtil dateUtil = new DateUtil();
			dataInicial = dateUtil.somarDia(dataInicial, Integer.parseInt(somarDiaDataConsulta.getValor()));
			dataFinal = dateUtil.somarDia(dataFinal, Integer.parseInt(somarDiaDataConsulta.getValor()));
		}

		log.info("*** BUSCA LINK***");
		log.info("  ID. Origem: " + localidadeIdOrigem);
		log.info("   ID. Destino: " + localidadeIdDestino);
		log.info("Data Ini: " + dataInicial);
		log.info("Data Fim: " + dataFinal);

		// montar novo consulta
		BuscaBs buscaBs = new BuscaBs();
		carrinhoDeCompras.setOrigem(buscaBs.buscarLocalidadeAtivaPorId(localidadeIdOrigem));
		carrinhoDeCompras.setDestino(buscaBs.buscarLocalidadeAtivaPorId(localidadeIdDestino));
		carrinhoDeCompras.setDataIdaSelecionada(null);
		carrinhoDeCompras.setDataVoltaSelecionada(null);
		carrinhoDeCompras.setLsConsultaIda(null);
		carrinhoDeCompras.setLsConsultaVolta(null);
		carrinhoDeCompras.setDatasFormatadasIda(null);
		carrinhoDeCompras.setDatasFormatadasVolta(null);
		carrinhoDeCompras.setIdioma(idioma == null ? "pt" : idioma);

		if (dataInicial != null) {
			carrinhoDeCompras.setDataIdaSelecionada(sd.format(dataInicial));
			carrinhoDeCompras.setDataIda(dataInicial);
		}

		if (dataFinal != null) {
			carrinhoDeCompras.setDataVoltaSelecionada(sd.format(dataFinal));
			carrinhoDeCompras.setDataVolta(dataFinal);
		} else {
			carrinhoDeCompras.setDataVolta(null);
			carrinhoDeCompras.setDataVoltaSelecionada(null);
		}

		carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);

		// redireciona para consulta deshas
		result.redirectTo(ConsultaController.class).consulta();
	}

	@Post("/busca/ventaEmAberto")
	public void consultaVendaEmAberto(@NotNull String dataInicial, String dataFinal, String carrinhoId) {

		DateUtil dateUtil = new DateUtil();

		// se for selecionado o sentido de ida para venda em aberto
		if(carrinhoDeCompras.getSentidoVendaEmAbertoIda()) {

			if(ObjectUtil.isNotNull(dataInicial)){

				carrinhoDeCompras.setDataIdaSelecionada(dataInicial);
				carrinhoDeCompras.setDataIda(dateUtil.formataData(dataInicial));
				// The embarkation message is looked up for the origin only when an outbound date
				// was supplied.
				setarMensagemLocalEmbarque(carrinhoDeCompras.getOrigem(), true);
			}

			carrinhoDeCompras.setDataVolta(null);
			carrinhoDeCompras.setDataVoltaSelecionada(null);
		}
		// se for selecionado o sentido de volta para venda em aberto
		else {

			// The literal string "null" and the empty string both count as no return date, since
			// forms can send either. Uppercasing before comparing with "" has the same effect as
			// an emptiness check.
			if ((dataFinal != null && !dataFinal.toUpperCase().equals("") && !dataFinal.equals("null"))) {

				carrinhoDeCompras.setDataVolta(dateUtil.formataData(dataFinal));
				carrinhoDeCompras.setDataVoltaSelecionada(dataFinal);

				// When a return date is given, the outbound selected date is set to today in the
				// Brazilian format, then parsed back into a Date for dataIda.
				String dateFinalBrasileira = DateUtil.formatarDataPadraoBrasileiro( new Date() );

				carrinhoDeCompras.setDataIdaSelecionada(dateFinalBrasileira);
				carrinhoDeCompras.setDataIda(dateUtil.formataData(dateFinalBrasileira));
			} else {
				carrinhoDeCompras.setDataVolta(null);
				carrinhoDeCompras.setDataVoltaSelecionada(null);
			}
		}

		//redireciona para consulta venda em aberto
		result.redirectTo(ConsultaController.class).consulta();
	}

	@Post("/busca")
	public void consulta(@NotNull String origem, @NotNull String destino, @NotNull String dataInicial,
			String dataFinal, String idioma, String destinoCodigo, String origemCodigo, String categoriasSelecionadas )
					throws Exception {

		// Any exception is logged and swallowed; the finally block still redirects, so a failed
		// lookup lands on the consult page with whatever was already written to the cart.
		try  {

			//Log do local de origem e destino selecionado pelo vendedor
			log.info("*** BUSCA ***\n"+
					"Origem: "+origem+"  ID. Origem: "+origemCodigo+"\n" +
					"Destino: "+destino+"   ID. Destino: "+destinoCodigo+"\n" +
					"Data Inicial: "+dataInicial+"\n" +
					"Data Final: "+dataFinal);			

			BuscaBs buscaBs = new BuscaBs();

			br.com.lanbemex.vendaweb.entidades.Localidade origemLocalidade;
			br.com.lanbemex.vendaweb.entidades.Localidade destinoLocalidade;

			// With the RJ API both sides are resolved strictly by the codes sent with the form,
			// and the typed names are ignored.
			if (parametrosService.usaRjApi()) {
				log.info("Indo buscarLocalidadePorId origem: "+origemCodigo);
				origemLocalidade = buscaBs.buscarLocalidadePorId(origemCodigo);
				log.info("Indo buscarLocalidadePorId destino: "+destinoCodigo);

				destinoLocalidade = buscaBs.buscarLocalidadePorId(destinoCodigo);
			} else {	
				//Verifica havendo requisição de consulta utilizando o código do deshas.
				log.info("Entrou em busca sem usaRjApi!");
				if(origem != null && destino!= null){
					// All-digit names such as "123" are treated as location codes and replaced by
					// their city names; "12a" and "" do not match.
					if (isNumeroRegexp(origem)&&isNumeroRegexp(destino)){	
						origem = buscaBs.buscarLocalidadePorCodigo(origem).getCidade();
						destino = buscaBs.buscarLocalidadePorCodigo(destino).getCidade();
					}
				}			

				// Ids take precedence over names: the exact-name lookup runs only when either code
				// is missing.
				if(origemCodigo != null && destinoCodigo != null){
					log.info("Buscando por Id da localidade");
					origemLocalidade = buscaBs.buscarLocalidadePorId(origemCodigo);
					destinoLocalidade = buscaBs.buscarLocalidadePorId(destinoCodigo);
				} else {
					// Retorna a Localidade para setar no carrinhoDeCompras
					origemLocalidade = buscaBs.buscarLocalidadeAtivaPorNomeIgual(origem);
					destinoLocalidade = buscaBs.buscarLocalidadeAtivaPorNomeIgual(destino);
				}

			}

			//Carrega no carrinho de compras a lista de categorias selecionadas
			List<CategoriaSelecionada> lisCategoriaSelecionadas = buscaBs.createListCategoriaSelecionada(categoriasSelecionadas);

			setDadosBuscaEmCarrinhoDeCompras (origemLocalidade, destinoLocalidade , dataInicial, dataFinal, idioma, lisCategoriaSelecionadas);

		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			//redireciona para consulta deshas
			result.redirectTo(ConsultaController.class).consulta();
		}
	}

	@Get("/busca")
	public void consultaGetDataInicialAtual(@NotNull String origem, @NotNull String destino,
			@NotNull String dataInicial, String dataFinal, String idioma,  String destinoCodigo, String origemCodigo)
					throws Exception {

		// A missing start date becomes today in dd/MM/yyyy. The GET form sends no categories, so
		// null is passed for them.
		dataInicial = ObjectUtil.isNotNull(dataInicial) ? dataInicial : sd.format(new Date());
		consulta(origem, destino, dataInicial, dataFinal, idioma, destinoCodigo, origemCodigo, null);
	}

	/**
	 * Seta a mensagem do Local de Embarque na Consulta.</br>
	 * Caso o parâmetro 'mensagem_local_embarque' esteja ativo esta feature será ativada.
	 */
	private void setarMensagemLocalEmbarque(br.com.lanbemex.vendaweb.entidades.Localidade localidade, boolean isIda) {

		// When the parameter is inactive nothing is written, so any message already on the cart
		// stays. The isIda flag selects whether the outbound or the return message field is
		// filled.
		if(parametrosService.isParametroValorAtivo("mensagem_local_embarque")) {

			log.info("parametro MENSAGEM_LOCAL_EMBARQUE ativo");

			String mensagem = mensagemLocalEmbarqueService.buscarMensagemPorLocalidade(localidade);

			if(isIda) {
				carrinhoDeCompras.setMensagemLocalEmbarqueIda(mensagem);
			} else {
				carrinhoDeCompras.setMensagemLocalEmbarqueVolta(mensagem);
			}
		}
	}

	private Integer getQtdBilhetesDisponiveis() {

		try {
			// If the limite_compra_transacao lookup returns null, getValor throws the
			// NullPointerException caught below and the method returns null. A non-numeric value
			// instead throws NumberFormatException, which is not caught here.
			Integer quantidade = Integer.parseInt(parametrosService.buscarPorChave("limite_compra_transacao").getValor());

			if(UsuarioLogado.isOperadoLogado() || carrinhoDeCompras.getOperadorLogado()) {
				//NAO POSSUI LIMITE DE COMPRA DE BILHETES PARA OPERADOR
				log.info("OPERADOR LOGADO - SEM LIMITE DE COMPRA POR TRANSACAO");
				// A logged-in operator, recognised either by UsuarioLogado or by the cart flag,
				// gets 999 in place of the configured limit.
				quantidade = 999;
			} else {
				log.info("QUANTIDADE DE BILHETES POR TRANSACAO: "+quantidade);
			}

			return quantidade;

		} catch(NullPointerException e) {
			log.info("Nao existe parametro no banco LIMITE_COMPRA_TRANSACAO");
			return null;
		}
	}

	/**
	 * matches() requires the whole text to be digits, and at least one of them.
	 */
	public static boolean isNumeroRegexp(String texto) { 
		Pattern pat = Pattern.compile ( "[0-9]+" ) ;    
		Matcher mat = pat.matcher( texto ) ;     
		return mat.matches() ;  
	}

	/**
	 * Writes one new search into the cart in a fixed order: locations, then clearing of old
	 * results, language, categories, dates and messages, and last the ticket limit. Exceptions are
	 * logged and not rethrown, so callers cannot tell a partial update from a complete one.
	 */
	private void setDadosBuscaEmCarrinhoDeCompras(br.com.lanbemex.vendaweb.entidades.Localidade origem, br.com.lanbemex.vendaweb.entidades.Localidade destino, String dataInicial, String dataFinal, String idioma, List<CategoriaSelecionada> lsCategoriaSelecionadas) throws Exception {
		try {
			carrinhoDeCompras.setOrigem(origem);
			carrinhoDeCompras.setDestino(destino);
			carrinhoDeCompras.setDataIdaSelecionada(null);
			carrinhoDeCompras.setDataVoltaSelecionada(null);
			carrinhoDeCompras.setLsConsultaIda(null);
			carrinhoDeCompras.setLsConsultaVolta(null);
			carrinhoDeCompras.setDatasFormatadasIda(null);
			carrinhoDeCompras.setDatasFormatadasVolta(null);
			carrinhoDeCompras.setIdioma(idioma == null ? "pt" : idioma);

			carrinhoDeCompras.setIdaConexaoDinamica(new ArrayList<>());
			carrinhoDeCompras.setVoltaConexaoDinamica(new ArrayList<>());

			carrinhoDeCompras.setLsCategoriaSelecionadas(lsCategoriaSelecionadas);

			DateUtil dateUtil = new DateUtil();

			if (ObjectUtil.isNotNull(dataInicial)) {
				carrinhoDeCompras.setDataIdaSelecionada(dataInicial);
				carrinhoDeCompras.setDataIda(dateUtil.formataData(dataInicial));
				// The message is read through getOrigem after setOrigem above, so it refers to the
				// new origin.
				setarMensagemLocalEmbarque(carrinhoDeCompras.getOrigem(), true);
			}


			// A return date of null, "" or "null" clears both return fields; any other value is
			// parsed by DateUtil.formataData and paired with the destination's embarkation
			// message.
			if ((dataFinal != null && !dataFinal.toUpperCase().equals("") && !dataFinal.equals("null"))) {
				carrinhoDeCompras.setDataVolta(dateUtil.formataData(dataFinal));
				carrinhoDeCompras.setDataVoltaSelecionada(dataFinal);

				setarMensagemLocalEmbarque(carrinhoDeCompras.getDestino(), false);
			} else {
				carrinhoDeCompras.setDataVolta(null);
				carrinhoDeCompras.setDataVoltaSelecionada(null);
			}

			// The ticket limit is computed only while the cart has none, so the first value stays
			// for later searches on the same cart.
			if(carrinhoDeCompras.getQtdBilhetesDisponiveis() == null) {
				carrinhoDeCompras.setQtdBilhetesDisponiveis(getQtdBilhetesDisponiveis());
			}
			carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

	}

	@Get("/buscaByLink/{origem}/{destino}")
	public void consultaPorLink(String origem, String destino) throws Exception {

		try  {
			log.info("*** CONSULTA POR LINK ***\n"+
					"Origem: "+origem+"\n" +
					"Destino: "+destino);

			DateUtil dateUtil = new DateUtil();
			BuscaBs buscaBs = new BuscaBs();

			br.com.lanbemex.vendaweb.entidades.Localidade origemLocalidade;
			br.com.lanbemex.vendaweb.entidades.Localidade destinoLocalidade;

			if (parametrosService.usaRjApi()) {
				origemLocalidade = buscaBs.buscarLocalidadePorId(origem);
				destinoLocalidade = buscaBs.buscarLocalidadePorId(destino);
			} else {
				// Without the RJ API the path segments must be integers; Integer.valueOf throws
				// otherwise, and the catch below logs the error while still redirecting.
				origemLocalidade = buscaBs.buscaLocalidadePorId(Integer.valueOf(origem));
				destinoLocalidade = buscaBs.buscaLocalidadePorId(Integer.valueOf(destino));
			}

			// Today's date in DateUtil's American format is passed on as the start date; no return
			// date, language or categories are set, so the language becomes "pt".
			String dataInicial = dateUtil.formatarDataPadraoAmericano(new Date());

			setDadosBuscaEmCarrinhoDeCompras(origemLocalidade, destinoLocalidade, dataInicial, null, null, null);

		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			//redireciona para consulta deshas
			result.redirectTo(ConsultaController.class).consulta();
		}
	}

	// Resgata lista das categorias utilizadas na consulta da API
	@Get("/consulta/consultarCategorias")
	public void consultarListaCategorias() {

		try {
			// Category names mapped to integers by BuscaBs are serialized as-is. On an exception
			// the stack trace is printed and no JSON is written.
			Map<String, Integer> categoriasApiWeb = new HashMap<>();

			BuscaBs buscaBs = new BuscaBs();
			categoriasApiWeb = buscaBs.consultarListaCategorias();
			result.use(Results.json()).withoutRoot().from(categoriasApiWeb).serialize();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Resgata lista das categorias com indicador de exibição
	@Get("/consulta/consultarCategoriasComFlag")
	public void consultarListaCategoriasComFlag() {

		try {
			BuscaBs buscaBs = new BuscaBs();
			Map<String, Integer> categoriasApiWeb = buscaBs.consultarListaCategorias();

			boolean exibirCategoriasCorrida = parametrosService.isParametroValorAtivo("exibir_categorias_corrida");

			// Criar um objeto de resposta que inclui as categorias e a flag
			Map<String, Object> resposta = new HashMap<>();
			// The response nests the same category map under "categorias" next to the
			// exibir_categorias_corrida flag, so the client gets both in one call.
			resposta.put("categorias", categoriasApiWeb);
			resposta.put("exibirCategoriasCorrida", exibirCategoriasCorrida);

			result.use(Results.json()).withoutRoot().from(resposta).serialize();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Get("/localidade/fretamento")
	public void buscarLocalidadesFretamento(Integer idOrigemFretamento) {

		List<Select2Option> lsSelectApi = new ArrayList<>();

		// With no id the full charter origin list is returned; with an id the same list serves as
		// destinations and leaves out the chosen origin, so passing 10 drops the entry whose id is
		// 10.
		boolean isBuscaDestino = ObjectUtil.isNotNull(idOrigemFretamento);
		List<Localidade> localidades = localidadesFretamentoRjApiService.buscaOrigemFretamento();

		for (Localidade localidade : localidades) {

			if (isBuscaDestino && (localidade.getId().intValue() == idOrigemFretamento.intValue())) {
				continue;
			}

			Select2Option s = new Select2Option();

			s.setId(localidade.getId().intValue());
			s.setText(localidade.getCidade());
			s.setEstado(localidade.getUf());

			lsSelectApi.add(s);
		}

		result.use(Results.json()).withoutRoot().from(lsSelectApi).serialize();
	}
}
