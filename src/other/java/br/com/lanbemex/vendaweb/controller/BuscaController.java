/*
 * Serves the search screens: JSON endpoints look up stops for autocomplete, and the search actions
 * fill the session cart with origin, destination and dates before redirecting to the consultation
 * page. Stop lookups go through BuscaBsImpl, and results are serialized without a root element,
 * with CORS headers that echo the request's Origin. The search actions share one order: resolve
 * the stops, clear the cart's previous selections and result lists, set the language (default
 * "pt"), set the outbound date, validate origin and destination, then set or clear the return date
 * and redirect. The cart is the state that carries a search from these actions to the redirect.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.caelum.vraptor.view.Status;
import br.com.lanbemex.fidelidade.rjintegra.Parada;
import br.com.lanbemex.vendaweb.annotation.Public;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.LocalidadeSelect2;
import br.com.lanbemex.vendaweb.bs.BuscaBs;
import br.com.lanbemex.vendaweb.bs.BuscaBsImpl;
import br.com.lanbemex.vendaweb.util.DateUtil;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.validation.constraints.NotNull;

import org.apache.log4j.Logger;

@Resource
public class BuscaController {

	private final Result result;
	private final DateUtil dateUtil;
	private final Validator validator;
	private final HttpServletRequest request;
	/**
	 * Built directly, not injected; several methods create their own local BuscaBsImpl, which
	 * hides this field inside them.
	 */
	private final BuscaBs buscaBs = new BuscaBsImpl();
	/**
	 * Cart that every search action resets and refills before redirecting; buscaLocalidadeSession
	 * reads back the stops stored in it.
	 */
	private final CarrinhoDeCompras carrinhoDeCompras;
	
	private static Logger log = Logger.getLogger(BuscaController.class);
	
	public BuscaController(CarrinhoDeCompras carrinhoDeCompras, Result result,Validator validator,
			HttpServletRequest request) {
		this.result = result;
		this.request = request;
		this.validator = validator;
		this.dateUtil = new DateUtil();
		this.carrinhoDeCompras = carrinhoDeCompras;
	}

	
	
	@Get("/localidade/buscaNormalizer.json")
	public void buscaNormalizerJson(String q) {
	
		// NFD splits each accented letter into a base letter plus a combining mark, so the regex
		// then drops the marks along with digits and punctuation: "São Paulo" becomes "Sao Paulo".
		// A null q throws NullPointerException here.
		q = Normalizer.normalize(q, Normalizer.Form.NFD)
				.replaceAll("[^a-zA-Z ]", "");
		
		log.debug("Parte do Nome: " + q);
	
		BuscaBsImpl buscaBs = new BuscaBsImpl();
	
		// Echoing the request's Origin lets a browser accept the response together with
		// Allow-Credentials true; "*" is used only when no Origin header was sent.
		String origin = (request.getHeader("origin") != null) ? request.getHeader("origin") : "*";
		((Status) result.use(Results.status())).header("Access-Control-Allow-Origin", origin);
		((Status) result.use(Results.status())).header("Access-Control-Allow-Credentials", "true");
		((Status) result.use(Results.status())).header("Access-Control-Expose-Headers", "Content-Type, Location");
		((JSONSerialization) result.use(Results.json())).withoutRoot().from(buscaBs.buscarLocalidadesPorDescricao(q))
				.exclude("pais").serialize();
	
	}

	
	@Public
	@Get("/localidade/buscaDestinoNormalizer/")
	public void buscaDestinosPorOrigemNormalizadaJson(Integer id, String q) {

		// Same accent stripping as above; id and q arrive as request parameters, since the route
		// has no path placeholder.
		q = Normalizer.normalize(q, Normalizer.Form.NFD)
				.replaceAll("[^a-zA-Z ]", "");

		log.info("Busca Localidaes por codigo : "+id+" q: " + q);
		
		BuscaBsImpl buscaBs = new BuscaBsImpl();
		// The origin stop is resolved first and its own id is passed on; if this lookup yields
		// null, the next line throws. A null id becomes the text "null".
		Parada origem = buscaBs.buscarLocalidadePorParadaId(String.valueOf(id));

		List<Parada> lsLoc = buscaBs.buscarDestinosPorOrigem(String.valueOf(origem.getId()), q);
		
		// Logs each destination as city and state, e.g. " >>> Curitiba (PR)".
		for (Parada l : lsLoc)
			log.info(" >>> " + l.getCidade() +" (" + l.getEstado() + ")");
		
		String origin = (request.getHeader("origin") != null) ? request.getHeader("origin") : "*";
		((Status) result.use(Results.status())).header("Access-Control-Allow-Origin", origin);
		((Status) result.use(Results.status())).header("Access-Control-Allow-Credentials", "true");
		((Status) result.use(Results.status())).header("Access-Control-Expose-Headers", "Content-Type, Location");
		((JSONSerialization) result.use(Results.json())).withoutRoot().from(lsLoc).serialize();

	}
	
	@Public
	@Get("/localidade/buscaLocalidade2.json")
	public void buscaNormalizerJson2(String localidade) {
		
		String origin = (request.getHeader("origin") != null) ? request.getHeader("origin") : "*";
		((Status) result.use(Results.status())).header("Access-Control-Allow-Origin", origin);
		((Status) result.use(Results.status())).header("Access-Control-Allow-Credentials", "true");
		((Status) result.use(Results.status())).header("Access-Control-Expose-Headers", "Content-Type, Location");

		// Uses the shared buscaBs field, and the text is passed as received, with no accent
		// stripping.
		List<LocalidadeSelect2> lsSelect = buscaBs.buscarLocalidadesParaExibicao(localidade);
		((JSONSerialization) result.use(Results.json())).withoutRoot().from(lsSelect).serialize();
	}
	
	@Public
	@Get("/localidade/buscaLocalidadeSession.json")
	public void buscaLocalidadeSession(String q) {
		
		// "ORI" selects the cart's origin and any other value selects its destination; a null q
		// throws on equals.
		Parada l = carrinhoDeCompras.getOrigem();
		if(!q.equals("ORI"))
			l = carrinhoDeCompras.getDestino();
			
		// With no stop in the cart, the string "-1" is sent in place of an id, so the caller still
		// receives a JSON value.
		if(l ==null){
			((JSONSerialization) result.use(Results.json())).withoutRoot().from("-1").serialize();
			return;
		}
		((JSONSerialization) result.use(Results.json())).withoutRoot().from(l.getId()).serialize();

	
	}//buscaLocalidadeSession
	
	
	@Public
	@Post("/buscaResgateMais")
	public void consultaResgateMais(@NotNull String origemCodigo, @NotNull String destinoCodigo, @NotNull String dataInicial, String dataFinal, String idioma) throws Exception {
		
		log.info("*** BUSCA ***");
		log.info("Origem: " + origemCodigo);
		log.info("Detino: " + destinoCodigo);
		log.info("Data Inicial: " + dataInicial);
		log.info("Data Final: " + dataFinal);
		
		// Results and selected dates from any earlier search are cleared so the new search starts
		// empty.
		carrinhoDeCompras.setDataIdaSelecionada(null);
		carrinhoDeCompras.setDataVoltaSelecionada(null);
		carrinhoDeCompras.setLsConsultaIda(null);
		carrinhoDeCompras.setLsConsultaVolta(null);
		carrinhoDeCompras.setDatasFormatadasIda(null);
		carrinhoDeCompras.setDatasFormatadasVolta(null);
		carrinhoDeCompras.setIdioma(idioma == null? "pt" : idioma);
		
		
		/* AJUSTE DE ORIGEM E DESTINO VALIDOS*/
		if(dataInicial != null && origemCodigo != null && destinoCodigo != null){
			
			carrinhoDeCompras.setDataIdaSelecionada(dataInicial);
			carrinhoDeCompras.setDataIda(dateUtil.formataData(dataInicial));
			Parada paradaOrigem = buscaBs.buscarLocalidadePorParadaId(origemCodigo);
			Parada paradaDestino = buscaBs.buscarLocalidadePorParadaId(destinoCodigo);
			carrinhoDeCompras.setOrigem(paradaOrigem);
			carrinhoDeCompras.setDestino(paradaDestino);
		
		}
		
		//Se origem nula, invalida
		if (carrinhoDeCompras.getOrigem() == null) {
			validator.add(new I18nMessage("error","busca.origemInvalida"));
		}
		//Se destino nulo, invalida
		if (carrinhoDeCompras.getDestino() == null) {
			validator.add(new I18nMessage("error","busca.destinoInvalido"));
		}

		// If any message was added above, VRaptor stops the action here and shows ErroController's
		// erro page, so the return date and redirect run only for a valid search.
		validator.onErrorUsePageOf(ErroController.class).erro();
		
		// Uppercasing does not change emptiness, so this tests for non-null and non-empty; a
		// missing return date clears both return fields, making the trip one-way.
		if (dataFinal != null && !dataFinal.toUpperCase().equals("")) {
			carrinhoDeCompras.setDataVolta(dateUtil.formataData(dataFinal));
			carrinhoDeCompras.setDataVoltaSelecionada(dataFinal);
		} else {
			carrinhoDeCompras.setDataVolta(null);
			carrinhoDeCompras.setDataVoltaSelecionada(null);
		}


		result.redirectTo(ConsultaController.class).consulta();
	}
	
		
	@Public
	@Post("/busca")
	public void consulta(@NotNull String origem, @NotNull String destino, @NotNull String dataInicial, String dataFinal, String idioma, String destinoCodigo, String origemCodigo) throws Exception {
	
		
		log.info("*** BUSCA ***");
		log.info("Origem : " + origem +" ID Origem: "+origemCodigo);
		log.info("Destino : " + destino +" ID. Destino: "+destinoCodigo);
		log.info("Data Ini: " + dataInicial);
		log.info("Data Fim: " + dataFinal);

		// Stops come from the code fields, not from the typed text in origem and destino.
		Parada paradaOrigem = buscaBs.buscarLocalidadePorParadaId(origemCodigo);
		Parada paradaDestino = buscaBs.buscarLocalidadePorParadaId(destinoCodigo);
		
		// When both text fields hold only digits, e.g. "123", they are replaced by the resolved
		// stops' city names; text such as "Recife" fails isNumeroRegexp and is kept. If the code
		// lookup gave null, getCidade throws.
		if (origem!=null && destino!=null && isNumeroRegexp(origem) && isNumeroRegexp(destino)) {
			origem = paradaOrigem.getCidade();
			destino = paradaDestino.getCidade();
		} 
        
		carrinhoDeCompras.setOrigem(paradaOrigem);
		carrinhoDeCompras.setDestino(paradaDestino);
		
		carrinhoDeCompras.setDataIdaSelecionada(null);
		carrinhoDeCompras.setDataVoltaSelecionada(null);
		carrinhoDeCompras.setLsConsultaIda(null);
		carrinhoDeCompras.setLsConsultaVolta(null);
		carrinhoDeCompras.setDatasFormatadasIda(null);
		carrinhoDeCompras.setDatasFormatadasVolta(null);
		carrinhoDeCompras.setIdioma(idioma == null? "pt" : idioma);

		if (dataInicial != null) {
			
			carrinhoDeCompras.setDataIdaSelecionada(dataInicial);
			carrinhoDeCompras.setDataIda(dateUtil.formataData(dataInicial));
		}
		
		//Se origem nula, invalida
		if (carrinhoDeCompras.getOrigem() == null) {
			validator.add(new I18nMessage("error","busca.origemInvalida"));
		}
		//Se destino nulo, invalida
		if (carrinhoDeCompras.getDestino() == null) {
			validator.add(new I18nMessage("error","busca.destinoInvalido"));
		}

		validator.onErrorUsePageOf(ErroController.class).erro();
		
		// Besides null and empty, the literal text "null" also counts as no return date here,
		// unlike consultaResgateMais.
		if (dataFinal != null && !dataFinal.toUpperCase().equals("") && !dataFinal.equals("null")) {
			carrinhoDeCompras.setDataVolta(dateUtil.formataData(dataFinal));
			carrinhoDeCompras.setDataVoltaSelecionada(dataFinal);
		} else {
			carrinhoDeCompras.setDataVolta(null);
			carrinhoDeCompras.setDataVoltaSelecionada(null);
		}
		// Clears the cart's processing flag so the new search starts with no transaction marked in
		// progress.
		carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
		result.redirectTo(ConsultaController.class).consulta();
	}

	
	
	@Public
	@Get("/buscaLinkIda/{origem}/{destino}")
	public void consultaLinkIda(@NotNull Integer origem, @NotNull Integer destino, String idioma) throws Exception{

		// The link carries no date, so the current moment becomes the outbound date; since it is
		// never null, the check below always passes.
		Date dataInicial = new Date();
		
		// Day and month are zero-padded to two digits and the year has four; the formatted text is
		// stored alongside the Date itself.
		SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");
		
		log.info("*** BUSCA LINK***");
		log.info("  ID. Origem : " + origem);
		log.info("  ID. Destino: " + destino);
		log.info("Data Ini: " + dataInicial);
		
		BuscaBsImpl buscaBs = new BuscaBsImpl();
		
		// Route ids are turned into text for the stop lookup; nothing here validates the result,
		// so a missing stop is stored as null.
		carrinhoDeCompras.setOrigem(buscaBs.buscarLocalidadePorParadaId(String.valueOf(origem)));
		carrinhoDeCompras.setDestino(buscaBs.buscarLocalidadePorParadaId(String.valueOf(destino)));
		
		carrinhoDeCompras.setDataIdaSelecionada(null);
		carrinhoDeCompras.setDataVoltaSelecionada(null);
		carrinhoDeCompras.setLsConsultaIda(null);
		carrinhoDeCompras.setLsConsultaVolta(null);
		carrinhoDeCompras.setDatasFormatadasIda(null);
		carrinhoDeCompras.setDatasFormatadasVolta(null);
		carrinhoDeCompras.setIdioma(idioma == null? "pt" : idioma);

		if (dataInicial != null) {
			
			carrinhoDeCompras.setDataIdaSelecionada(sd.format(dataInicial));
			carrinhoDeCompras.setDataIda(dataInicial);
			
		}
		carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
		result.redirectTo(ConsultaController.class).consulta();
	}
	
	@Public
	@Get("/buscaLinkIdaVolta/{origem}/{destino}")
	public void consultaLinkIdaVolta(@NotNull Integer origem, @NotNull Integer destino, String idioma) throws Exception {

		// Both dates are the current moment, so a round trip opened from this link returns on the
		// same day as it leaves.
		Date dataInicial = new Date();
		Date dataFinal = new Date();
		SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");
		
		log.info("*** BUSCA LINK***");
		log.info("  ID. Origem: " + origem);
		log.info("   ID. Destino: " + destino);
		log.info("Data Ini: " + dataInicial);
		log.info("Data Fim: " + dataFinal);
		
		BuscaBsImpl buscaBs = new BuscaBsImpl();
		
		carrinhoDeCompras.setOrigem(buscaBs.buscarLocalidadePorParadaId(String.valueOf(origem)));
		carrinhoDeCompras.setDestino(buscaBs.buscarLocalidadePorParadaId(String.valueOf(destino)));
		
		carrinhoDeCompras.setDataIdaSelecionada(null);
		carrinhoDeCompras.setDataVoltaSelecionada(null);
		carrinhoDeCompras.setLsConsultaIda(null);
		carrinhoDeCompras.setLsConsultaVolta(null);
		carrinhoDeCompras.setDatasFormatadasIda(null);
		carrinhoDeCompras.setDatasFormatadasVolta(null);
		carrinhoDeCompras.setIdioma(idioma == null? "pt" : idioma);

		if (dataInicial != null) {
			
			carrinhoDeCompras.setDataIdaSelecionada(sd.format(dataInicial));
			carrinhoDeCompras.setDataIda(dataInicial);
			
		}
		
		// Unlike the form actions, the return date is always filled, so this link always starts a
		// round-trip search.
		if (dataFinal != null) {
			
			carrinhoDeCompras.setDataVoltaSelecionada(sd.format(dataFinal));
			carrinhoDeCompras.setDataVolta(dataFinal);
			
		}
		carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
		result.redirectTo(ConsultaController.class).consulta();
		
	}
	
	
	/**
	 * matches() requires the whole text to be digits: "123" gives true, while "12a" and "" give
	 * false; a null text throws NullPointerException.
	 */
	public static boolean isNumeroRegexp(String texto) {
		
		 // The pattern is compiled again on every call.
		 Pattern pat = Pattern.compile("[0-9]+");
         Matcher mat = pat.matcher(texto);
         return mat.matches();

	}
}
