/*
 * Runs the fare search for a points-redemption booking and prepares the seat-selection step,
 * keeping all state in the CarrinhoDeCompras cart. consulta resets the cart flags and assigns a
 * locator. The two JSON endpoints shift the outbound or return date by a day offset, skip the
 * search when the month is listed as inactive, and store the resulting trip lists in the cart.
 * visualizarPoltronasResgateMais picks the chosen services from those lists, checks that the
 * return leaves after the outbound arrives, and redirects to the seat page. Validation failures
 * either return 400, serialize messages, or redirect to ErroController.
 */
package br.com.lanbemex.vendaweb.controller;

import static br.com.caelum.vraptor.view.Results.json;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.fidelidade.enums.Sentido;
import br.com.lanbemex.vendaweb.annotation.Public;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.MapaAssento;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.ConsultaBs;
import br.com.lanbemex.vendaweb.bs.ConsultaBsImpl;
import br.com.lanbemex.vendaweb.bs.ViagemBs;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.PropertiesUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.apache.log4j.Logger;

@Resource
public class ConsultaController {

	private final CarrinhoDeCompras carrinhoDeCompras;
	private final DateUtil dateUtil;
	/**
	 * Built around this cart; the search results and formatted dates it returns are written back
	 * into the same cart.
	 */
	final ConsultaBs consultaBs;
	private final Result result;
	private final Validator validator;
	/**
	 * Its outbound and return trips are cleared whenever a new service pair is chosen.
	 */
	private final MapaAssento mapaAssento;

	private static Logger log = Logger.getLogger(ConsultaController.class);
	
	public ConsultaController(CarrinhoDeCompras carrinhoDeCompras, Result result, Validator validator, MapaAssento mapaAssento) {
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.result = result;
		this.validator = validator;
		this.mapaAssento = mapaAssento;
		dateUtil = new DateUtil();
		consultaBs = new ConsultaBsImpl(carrinhoDeCompras);
	}

	@Public
	@Get("/consulta")
	public void consulta() {

		ViagemBs viagemBs = new ViagemBs();
		
		// Whether connecting trips are sold is a parameter, and it is stored in the cart so later
		// searches pass it on.
		boolean vendeConexao = viagemBs.buscaParametrovendeConexao();
		
		carrinhoDeCompras.setVendeConexao(vendeConexao);
		carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
		
		// A cart with an empty hashId gets a 10-character locator, which then prefixes the search
		// log lines.
		if (carrinhoDeCompras.getHashId().equals("")) {
			carrinhoDeCompras.setHashId(ValidacaoUtil.gerarLocalizador(10));
		}

	}

	
	
	@Public
	@Post("/consultaResgateMais/idaJson/{indice}")
	public void idaJsonResgateMais(int indice) throws ParseException {
		
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sf2 = new SimpleDateFormat("dd/MM/yyyy");
		
		// A comma-separated list of months in which redemption is disabled; when the key is
		// absent, no month is blocked.
		String mesesInativo = PropertiesUtil.getKey("consultacontroller.mesesinativo");
		
		if(mesesInativo != null){
			
			String[] s = mesesInativo.split(",");
			
			String dataConsulta = String.valueOf(sf.format(carrinhoDeCompras.getDataIda()));
			// Characters 5 and 6 of a yyyy-MM-dd date are the month, for example "07" for July, so
			// list entries need the leading zero.
			String dataConsultaCapturada = dataConsulta.substring(5,7);
			Boolean resgateInativo = false;
			
			for (String f : s) {
				if(mesesInativo != null && dataConsultaCapturada.toString().equals(f)){
					resgateInativo = true;
				}
			}
			
			// In an inactive month the cart is returned unchanged, with no new search and no date
			// shift.
			if(resgateInativo){
				log.info("RESGATE INATIVO NA DATA DA BUSCA. MES REFERENCIA: " + dataConsultaCapturada);
				result.use(json()).withoutRoot().from(carrinhoDeCompras).exclude("cliente").recursive().serialize();
				return;
			}
		}
		
		// Only the date is checked here; an outbound date shifted past the return date adds an
		// error, and onErrorSendBadRequest then answers 400 and stops.
		if(carrinhoDeCompras.getDataVolta() != null && dateUtil.somarDia(carrinhoDeCompras.getDataIda(), indice).after(carrinhoDeCompras.getDataVolta())) {
			log.debug("Ida depois da volta");	
			validator.add(new I18nMessage("error","busca.dataInicialmaior"));
		}
		
		validator.onErrorSendBadRequest();
		
		if(carrinhoDeCompras.getDataIda() != null) {
			// indice is a day offset from the current outbound date: -1 moves to the previous day,
			// 1 to the next.
			carrinhoDeCompras.setDataIda(dateUtil.somarDia(carrinhoDeCompras.getDataIda(), indice));	
		}
		
		// Searches origin to destination on the new date; "SABR" and the empty argument are fixed
		// for every call.
		Consulta consultaIda = consultaBs.consulta(carrinhoDeCompras.getDataIda(), carrinhoDeCompras.getOrigem(), 
				carrinhoDeCompras.getDestino(), sf.format(carrinhoDeCompras.getDataIda()), "", "SABR", carrinhoDeCompras.getVendeConexao(), Sentido.IDA);

		if (consultaIda == null) {
			// When no result comes back, an empty JSON string is sent and the cart keeps its
			// previous outbound list.
			result.use(json()).withoutRoot().from("").recursive().serialize();
			return;
		}
		
		// CONSULTA DA IDA
		carrinhoDeCompras.setDatasFormatadasIda(consultaBs.preencheData(carrinhoDeCompras.getDataIda()));
		carrinhoDeCompras.setLsConsultaIda(consultaIda.getLsResumoViagens());
		// The selected date is kept in dd/MM/yyyy for display, while the search used yyyy-MM-dd.
		carrinhoDeCompras.setDataIdaSelecionada(sf2.format(carrinhoDeCompras.getDataIda()));
		
		log.info(carrinhoDeCompras.getHashId()
				.concat(" - ").concat("INFO IDA JSON Data: " + sf.format(carrinhoDeCompras.getDataIda()) + " Quantidade de Servicos: " + carrinhoDeCompras.getLsConsultaIda().size()));
		
		// The customer is excluded so that the cart JSON does not carry the logged-in customer's
		// data.
		result.use(json()).withoutRoot().from(carrinhoDeCompras).exclude("cliente").recursive().serialize();
		
	}
	
	@Public
	@Post("/consultaResgateMais/voltaJson/{indice}")
	public void voltaJsonResgateMais(int indice) throws ParseException {
		
		// Unlike the outbound endpoint, this check and the shift below happen before the
		// inactive-month check, so that check sees the shifted return date.
		if(dateUtil.somarDia(carrinhoDeCompras.getDataVolta(), indice).before(carrinhoDeCompras.getDataIda())) {
			validator.add(new I18nMessage("error","busca.datafinalmenor"));
		}
		
		validator.onErrorSendBadRequest();
		
		if(carrinhoDeCompras.getDataVolta() != null) {
			carrinhoDeCompras.setDataVolta(dateUtil.somarDia(carrinhoDeCompras.getDataVolta(), indice));
		}
		
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sf2 = new SimpleDateFormat("dd/MM/yyyy");
		
		String mesesInativo = PropertiesUtil.getKey("consultacontroller.mesesinativo");
		
		if(mesesInativo != null){
			
			String[] s = mesesInativo.split(",");
			
			String dataConsulta = String.valueOf(sf.format(carrinhoDeCompras.getDataVolta()));
			String dataConsultaCapturada = dataConsulta.substring(5,7);
			Boolean resgateInativo = false;
			
			for (String f : s) {
				if(mesesInativo != null && dataConsultaCapturada.toString().equals(f)){
					resgateInativo = true;
				}
			}
			
			if(resgateInativo){
				log.info("RESGATE INATIVO NA DATA DA BUSCA. MES REFERENCIA: " + dataConsultaCapturada);
				result.use(json()).withoutRoot().from(carrinhoDeCompras).exclude("cliente").recursive().serialize();
				return;
			}
		}
		
		if(carrinhoDeCompras.getDataVolta() != null) {
			
			// Origin and destination are swapped for the return leg.
			Consulta consultaVolta = consultaBs.consulta(carrinhoDeCompras.getDataVolta(), carrinhoDeCompras.getDestino(), carrinhoDeCompras.getOrigem(), sf.format(carrinhoDeCompras.getDataVolta()), "","SABR", carrinhoDeCompras.getVendeConexao(), Sentido.VOLTA);
			if (consultaVolta == null) {
				result.use(json()).withoutRoot().from("").recursive().serialize();
				return;
			}
			
			carrinhoDeCompras.setDatasFormatadasVolta(consultaBs.preencheData(carrinhoDeCompras.getDataVolta()));
			carrinhoDeCompras.setLsConsultaVolta(consultaVolta.getLsResumoViagens());
			carrinhoDeCompras.setDataVoltaSelecionada(sf2.format(carrinhoDeCompras.getDataVolta()));
			
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("INFO VOLTA JSON Data: " + sf.format(carrinhoDeCompras.getDataVolta()) + " Quantidade de Servicos: " + carrinhoDeCompras.getLsConsultaVolta().size()));
			
		}
		
		result.use(json()).withoutRoot().from(carrinhoDeCompras).exclude("cliente").recursive().serialize();
		
	}
	
	@Public
	@Post("/poltronasResgateMais")
	public void visualizarPoltronasResgateMais(String servicoIda, String servicoVolta) throws ParseException {
		
		log.info("************************");
		log.info("Servico de Ida   : " + servicoIda);
		log.info("Servico de Volta : " + servicoVolta);
		log.info("************************");
		
		// A return date without return results makes the booking one-way, so every return
		// selection field is cleared.
		if(carrinhoDeCompras.getDataVoltaSelecionada() != null && carrinhoDeCompras.getLsConsultaVolta() == null) {
			log.info("Nao existe servico de volta");
			carrinhoDeCompras.setDataVoltaSelecionada(null);
			carrinhoDeCompras.setDatasFormatadasVolta(null);
			carrinhoDeCompras.setDataVolta(null);
		}
		
		if (servicoIda == null) {

			validator.add(new I18nMessage("erro", "consulta.selecione.ida"));
		}

		// A return service is required only while a return date remains selected.
		if (servicoVolta == null && carrinhoDeCompras.getDataVoltaSelecionada() != null) {
			validator.add(new I18nMessage("erro", "consulta.selecione.volta"));
		}
		// Any missing selection stops here with the messages as JSON.
		validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();

		
		mapaAssento.setViagemIda(null);
		mapaAssento.setViagemVolta(null);

		// Without an outbound result list there is nothing to choose from, so the user goes back
		// to the start page.
		if (carrinhoDeCompras.getLsConsultaIda() == null) {
			result.redirectTo(IndexController.class).index();
			return;
		}
		
		carrinhoDeCompras.setIda(null);
		carrinhoDeCompras.setVolta(null);
		ViagemSelecionada ida = new ViagemSelecionada();
		
		// The first result whose service code matches is used; when none matches, the cart's
		// outbound trip stays null.
		loopIda: for (ResumoViagem rv : carrinhoDeCompras.getLsConsultaIda()) {
			if (rv.getServico().equals(servicoIda)) {
				ida = consultaBs.setParametrosViagemSelecionada(ida, rv, true);
				carrinhoDeCompras.setIda(ida);
				break loopIda;
			}
		}
		
		if (servicoVolta != null) {
			ViagemSelecionada volta = new ViagemSelecionada();
			loopVolta: for (ResumoViagem rv : carrinhoDeCompras.getLsConsultaVolta()) {
				if (rv.getServico().equals(servicoVolta)) {
					volta = consultaBs.setParametrosViagemSelecionada(volta, rv, false);
					carrinhoDeCompras.setVolta(volta);
					break loopVolta;
				}
			}
		}
		
		// On the same day, times are compared as HHmm integers: an arrival of "14:30" (1430) after
		// a return departure of "13:00" (1300) is rejected.
		if (carrinhoDeCompras.getDataVolta() != null && dateUtil.mesmoDia(carrinhoDeCompras.getDataIda(), carrinhoDeCompras.getDataVolta()) && 
				Integer.parseInt(carrinhoDeCompras.getIda().getChegada().replace(":", "")) > Integer.parseInt(carrinhoDeCompras.getVolta().getPartida().replace(":", ""))) {
			
			validator.add(new I18nMessage("erro", "consulta.volta.antes.ida",carrinhoDeCompras.getVolta().getPartida(), carrinhoDeCompras.getIda().getChegada()));	
			
		}
		
		
		// A same-day time conflict goes to the error page instead of the seat map.
		validator.onErrorRedirectTo(ErroController.class).erro();
		
		// Fresh passenger lists make the seat page start with no passengers for either leg.
		carrinhoDeCompras.setPassageirosIda(new ArrayList<>());
		carrinhoDeCompras.setPassageirosVolta(new ArrayList<>());

		result.redirectTo(PoltronasController.class).poltronas();

	}

}
