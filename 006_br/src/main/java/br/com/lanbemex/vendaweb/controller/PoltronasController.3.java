package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.acessoxml.bean.Chegada;
import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.Saida;
import br.com.lanbemex.acessoxml.bean.ServicoConexao;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.MapaAssento;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bean.VisaCheckoutBean;
import br.com.lanbemex.vendaweb.bs.AcessoDiarioBs;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.CategoriaVenda;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.CategoriaVendaService;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PoltronasUtil;
import java.util.ArrayList;
import java.util.List;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {

	private final CarrinhoDeCompras carrinhoDeCompras;
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;
	private final MapaAssento mapaAssento;
	private static Logger log = Logger.getLogger(PoltronasController.class);

	@Autowired(required = false)
	private ParametrosService parametrosService;

	@Autowired(required = false)
	private CategoriaVendaService categoriaVendaService;

	@Autowired(required = false)
	private CarrinhoService carrinhoService;

	@Autowired(required = false)
	private LocalidadeService localidadeService;

	
	/***
	 * POST servico - Selecionar poltronas do serviço ida ou volta(Dinamica)
	 * 
	 * @param servicoIda e servicoVolta - código serviço selecionado
	 * @param grupoConexaoIda e grupoConexaoVolta - grupo conexao serviço selecionado
	 * 
	 */
	@Post("/poltronas")
	public void visualizarPoltronas(String servicoIda, String servicoVolta, String conIda, String conVolta, String grupoConexaoIda, 
			String grupoConexaoVolta, String grupoCorridasIda, String grupoCorridasVolta) {		
		
		log.info(carrinhoDeCompras.getHashId() + " - ************************");
		log.info(carrinhoDeCompras.getHashId() + " -  Servico de Ida : " + servicoIda);
		log.info(carrinhoDeCompras.getHashId() + " -  Grupo Conexao Ida : " + grupoConexaoIda);
		log.info(carrinhoDeCompras.getHashId() + " -  Grupo Corridas Ida : " + grupoCorridasIda);
		log.info(carrinhoDeCompras.getHashId() + " -  Servico de Volta : " + servicoVolta);
		log.info(carrinhoDeCompras.getHashId() + " -  Grupo Conexao Volta : " + grupoConexaoVolta);
		log.info(carrinhoDeCompras.getHashId() + " -  Grupo Corridas Volta : " + grupoCorridasVolta);
		log.info(carrinhoDeCompras.getHashId() + " - ************************");

		try {

			// A return date with no return search results means there is nothing to come back on,
			// so the return date fields are cleared and the purchase is treated as one-way from
			// here on.
			if(ObjectUtil.isNotNull(carrinhoDeCompras.getDataVoltaSelecionada()) && 
					ObjectUtil.isNull(carrinhoDeCompras.getLsConsultaVolta())){
				
				log.info(carrinhoDeCompras.getHashId() + " - Nao existe servico de volta");
				
				carrinhoDeCompras.setDataVoltaSelecionada(null);
				carrinhoDeCompras.setDatasFormatadasVolta(null);
				carrinhoDeCompras.setDataVolta(null);
			}
			
			if(ObjectUtil.isNull(servicoIda)){
				this.validator.add(new I18nMessage("erro", "consulta.selecione.ida"));
			}

			// A return service is only required while a return date is still set, which depends on
			// the clearing step just above.
			if(ObjectUtil.isNull(servicoVolta) && ObjectUtil.isNotNull(carrinhoDeCompras.getDataVoltaSelecionada())){
				this.validator.add(new I18nMessage("erro", "consulta.selecione.volta"));
			}

			// When any message was added, the errors are sent back as JSON and the rest of this
			// method does not run.
			this.validator.onErrorUse(Results.json()).withoutRoot().from(this.validator.getErrors()).serialize();

			mapaAssento.setViagemIda(null);
			mapaAssento.setViagemVolta(null);

			// Without outbound search results no trip can be built, so the user goes back to the
			// index page.
			if (ObjectUtil.isNull(carrinhoDeCompras.getLsConsultaIda())) {
				result.redirectTo(IndexController.class).index();

				return;
			}
			
			// The previous selection is cleared before rebuilding so that a return left over from
			// an earlier request does not survive into a one-way purchase.
			carrinhoDeCompras.setIda(null);
			carrinhoDeCompras.setVolta(null);	
			
			// A non-numeric group value throws NumberFormatException here; the catch below only
			// logs it and the method goes on to the checks that follow.
			Integer grupoCorridasIdaInt = ObjectUtil.isNotNull(grupoCorridasIda) ? Integer.parseInt(grupoCorridasIda) : null;
			Integer grupoCorridasVoltaInt = ObjectUtil.isNotNull(grupoCorridasVolta) ? Integer.parseInt(grupoCorridasVolta) : null;
			PoltronasUtil.montarViagem(carrinhoDeCompras, "IDA", servicoIda, conIda, localidadeService, grupoConexaoIda, grupoCorridasIdaInt);
					
			if(ObjectUtil.isNotNull(servicoVolta)){
				PoltronasUtil.montarViagem(carrinhoDeCompras, "VOLTA", servicoVolta, conVolta, localidadeService, grupoConexaoVolta, grupoCorridasVoltaInt);
			}
		} catch ( Exception e ) {
			log.error("Consulta Controller - visualizarPoltronas ", e);
		}

		ViagemSelecionada idaSelecionada = carrinhoDeCompras.getIda();

		// On a same-day round trip the return must leave after the outbound arrives; times are
		// compared as HHMM integers with the colon removed, e.g. "14:30" becomes 1430 and "09:05"
		// becomes 905. This block runs after the catch above, so if building either trip failed,
		// getIda() or getVolta() may be null here.
		if (ObjectUtil.isNotNull(carrinhoDeCompras.getDataVolta()) && DateUtil.mesmoDia(carrinhoDeCompras.getDataIda(), carrinhoDeCompras.getDataVolta())) {
			if (Integer.parseInt(idaSelecionada.getChegada().replace(":", "")) > Integer.parseInt(carrinhoDeCompras.getVolta().getPartida().replace(":", ""))) {
				validator.add(new I18nMessage("erro", "consulta.volta.antes.ida", carrinhoDeCompras.getVolta().getPartida(), carrinhoDeCompras.getIda().getChegada()));
				validator.onErrorRedirectTo(ErroController.class).erro();

				return;
			}
			
			Conexao conexaoFromIda = idaSelecionada.getConexao();
			
			// Unless the cart allows unlimited connections, an outbound connection that lands on
			// day "1" reaches the next day and so cannot be followed by a same-day return.
			if(!carrinhoDeCompras.isConexaoIlimitada() && ObjectUtil.isNotNull(conexaoFromIda) && conexaoFromIda.getDia().equals("1")){
				validator.add(new I18nMessage("erro", "consulta.volta.antes.ida", carrinhoDeCompras.getVolta().getPartida(), carrinhoDeCompras.getIda().getChegada()));
				validator.onErrorRedirectTo(ErroController.class).erro();

				return;
			}
		}

		// Both flags count as on only when the stored value is exactly "1"; a missing parameter
		// leaves the cart unchanged.
		Parametros parametroVco =  parametrosService.buscarPorChave("vco_producao");
		Parametros parametroAdy =  parametrosService.buscarPorChave("adyen_token");
	
		if (ObjectUtil.isNotNull(parametroVco) && parametroVco.getValor().equals("1")) {
			VisaCheckoutBean vco = new VisaCheckoutBean();
			vco.setAtivo(Boolean.TRUE);
			carrinhoDeCompras.setVisaCheckout(vco);
		}
		
		if (ObjectUtil.isNotNull(parametroAdy) && parametroAdy.getValor().equals("1")) {
			carrinhoDeCompras.setAdyenRecurring(Boolean.TRUE);
		}
		
		// Passenger lists start empty for each new seat selection.
		carrinhoDeCompras.setPassageirosIda(new ArrayList<>());
		carrinhoDeCompras.setPassageirosVolta(new ArrayList<>());
		
		result.redirectTo(PoltronasController.class).poltronas();
	}

	private void inicializarMapaAssentos() {

		mapaAssento.setFileirasIda(new ArrayList<>());
		mapaAssento.setFileirasIdaConexao(new ArrayList<>());
		mapaAssento.setFileirasIdaConexao1(new ArrayList<>());
		mapaAssento.setFileirasIdaConexao2(new ArrayList<>());
		mapaAssento.setFileirasIdaConexao3(new ArrayList<>());
		mapaAssento.setFileirasVolta(new ArrayList<>());
		mapaAssento.setFileirasVoltaConexao(new ArrayList<>());
		mapaAssento.setViagemIda(null);
		mapaAssento.setViagemIdaConexao(null);
		mapaAssento.setViagemIdaConexao1(null);
		mapaAssento.setViagemIdaConexao2(null);
		mapaAssento.setViagemIdaConexao3(null);
		mapaAssento.setViagemVolta(null);
		mapaAssento.setViagemVoltaConexao(null);
	}

	@Get("/poltronas")
	public MapaAssento poltronas() {
		// Connection discounts are reset on every load of the seat map and are worked out again
		// later in the flow.
		carrinhoDeCompras.setDescontoConexaoIda(new Double("0.0"));
		carrinhoDeCompras.setDescontoConexaoVolta(new Double("0.0"));

		// When operator sales are on and the operator has not yet chosen a customer, that step
		// comes first; an empty map is returned because the redirect takes over the response.
		if( parametrosService.isParametroValorAtivo("venda_operador") 
			&& ObjectUtil.isNotNull(carrinhoDeCompras.getOperador())
			&& ObjectUtil.isNull(carrinhoDeCompras.getOperador().getCliente())){

			result.redirectTo(CadastroController.class).localizarCliente();
			return new MapaAssento();
		}

		final AcessoDiarioBs acessoDiario = new AcessoDiarioBs();
		acessoDiario.incrementaPoltronas();

		Boolean vendaAberto = carrinhoDeCompras.getVendaEmAberto();

		// All seat rows and trips are cleared first so the maps built below never mix with those
		// from a previous request.
		inicializarMapaAssentos();	

		try {

			// An open-date sale only loads the direction being sold; when the direction is the
			// return, the outbound map is skipped and the cart is marked to sell.
			if(!vendaAberto || (vendaAberto && carrinhoDeCompras.getSentidoVendaEmAbertoIda())){

				if(ObjectUtil.isNull(carrinhoDeCompras.getIda())) {
					result.redirectTo(IndexController.class).index();
					return null;
				}					

				try { buscaMapaAssentoIda(); } 
				catch (BusinessException e) {
					log.error(e);

					this.validator.add(new ValidationMessage(
						"Aten&ccedil;&atilde;o, ocorreu um erro ao tentar obter os dados da viagem", "erro"));
					this.validator.onErrorRedirectTo(ErroController.class).erro();

				}

			}else{
				carrinhoDeCompras.setVende(Boolean.TRUE);
			}

			try { buscaMapaAssentosVolta(); }
			catch (BusinessException e) {
				log.error(e);

				this.validator.add(new ValidationMessage("Aten&ccedil;&atilde;o, ocorreu um erro ao tentar obter os dados da viagem", "erro"));
				this.validator.onErrorRedirectTo(ErroController.class).erro();

			}

			if(ObjectUtil.isNotNull(carrinhoDeCompras.getCliente())){

				if(ObjectUtil.isNotNull(carrinhoDeCompras.getCliente().getReservaIdoso()) && carrinhoDeCompras.getCliente().getReservaIdoso()){
					// The senior benefit is offered when the customer chose it, or when no
					// outbound tickets are in the cart yet, and only if verificaOrgaoIdoso allows
					// the sale. Once the customer chose it, a refusal is a hard error.
					if(ObjectUtil.isNotNull(carrinhoDeCompras.getIdoso()) && carrinhoDeCompras.getIdoso()){	

						Boolean vendaIdoso = verificaOrgaoIdoso();

						if(vendaIdoso){
							carrinhoDeCompras.setMostrarIdoso(true);
						}else{
							this.validator.add(new ValidationMessage("Aten&ccedil;&atilde;o, voc&ecirc; excedeu o limite de compras di&aacute;rio", "erro"));
							this.validator.onErrorRedirectTo(ErroController.class).erro();
						}

					}else if(passagens.getPassagemIda().isEmpty()){

						Boolean vendaIdoso = verificaOrgaoIdoso();

						if(vendaIdoso){
							carrinhoDeCompras.setMostrarIdoso(true);
						}else{
							carrinhoDeCompras.setMostrarIdoso(false);
						}

					}else{
						carrinhoDeCompras.setMostrarIdoso(false);
					}
				}	

				// RioCard purchase follows the same rule: it is shown when already chosen or while
				// no outbound ticket exists.
				if(ObjectUtil.isNotNull(carrinhoDeCompras.getCliente().getCompraRioCard()) && carrinhoDeCompras.getCliente().getCompraRioCard()){

					if(ObjectUtil.isNotNull(carrinhoDeCompras.getCompraRioCard()) && carrinhoDeCompras.getCompraRioCard()){	
						carrinhoDeCompras.setMostrarCompraRioCard(true);
					}else if(passagens.getPassagemIda().isEmpty()){
						carrinhoDeCompras.setMostrarCompraRioCard(true);
					}else{
						carrinhoDeCompras.setMostrarCompraRioCard(false);
					}
				}

			}

		} catch (Exception e) {
			log.error("Erro no PoltronasController - poltronas : ", e);
			validator.add(new I18nMessage("error", "erro.inesperado"));
			this.validator.onErrorRedirectTo(ErroController.class).erro();
		}

		try {

			//categoria venda
			Parametros categoriaVenda = parametrosService.buscarPorChave("categoria_venda");

			if(ObjectUtil.isNotNull(categoriaVenda) && categoriaVenda.getValor().equals("1")){

				List<CategoriaVenda> lsCategorias = categoriaVendaService.buscarCategoriasParaVenda();

				// The outbound category list starts empty. If the service returns no categories,
				// one category is used instead: code 1, "NORMAL".
				carrinhoDeCompras.setLsCategoriaVendaIda(new ArrayList<>());

				if(!lsCategorias.isEmpty()){
					carrinhoDeCompras.setLsCategoriaVendaIda(lsCategorias);

					// The outbound seat map only exists when this is not an open-date sale,
					// because in that case the outbound lookup above was skipped.
					if(!vendaAberto){
						carrinhoDeCompras.getIda().setLsTotalBusDisponibilidadeIda(mapaAssento.getViagemIda().getLsTotalBusDisponibilidade());
					}

					if(ObjectUtil.isNotNull(carrinhoDeCompras.getDataVolta())){			
						carrinhoDeCompras.setLsCategoriaVendaVolta(lsCategorias);
						// This assumes the return map was loaded. Any exception in this block is
						// only logged, and loading the page goes on.
						carrinhoDeCompras.getVolta().setLsTotalBusDisponibilidadeVolta(mapaAssento.getViagemVolta().getLsTotalBusDisponibilidade());
					}
				}else{					
					CategoriaVenda categoria = new CategoriaVenda();
					categoria.setCodigo(1);
					categoria.setDescricao("NORMAL");
					List<CategoriaVenda> lsCat = new ArrayList<>();
					lsCat.add(categoria);
					carrinhoDeCompras.setLsCategoriaVendaIda(lsCat);
				}				
			}

		} catch (Exception e) {
			log.info(" ERRO AO BUSCAR CATEGORIAS CADASTRADAS ");
		}

		// In an open-date sale the direction not being sold gets an empty selection, and the
		// passenger comes from the stored cart.
		if(vendaAberto) {

			if(carrinhoDeCompras.getSentidoVendaEmAbertoIda())
				carrinhoDeCompras.setVolta(new ViagemSelecionada());
			else
				carrinhoDeCompras.setIda(new ViagemSelecionada());

			Carrinho carrinho = carrinhoService.buscarPorId(carrinhoDeCompras.getCarrinhoIdVendaEmAberto().intValue());
			carrinhoDeCompras.setCarrinho(carrinho);
			
			result.include("passageiroNome", carrinho.getNomePassageiro());
			result.include("passageiroDocumento", carrinho.getDocumentoPassageiro());
		}

		carrinhoDeCompras.setLsIntencaoCompraFlex(new ArrayList<>());
		return mapaAssento;

	}

	/**
	 * POST - Atualizar mapa de assentos de ida (Dinâmica)
	 * 
	 * @param servico - código servico selecionado
	 * @param grupoConexao - grupo conexao servico selecionado
	 */
	@Post("/poltronas-ida-data")
	public void poltronasAjaxIdaByData(String servico, String grupoConexao, String data) {	
		// This flag marks whether the requested date is the next date on offer; it is set before
		// the map is rebuilt.
		Boolean isProximaData = data.equals(carrinhoDeCompras.getDataProximaIda());
		carrinhoDeCompras.setIsProximaData(isProximaData);
		
		poltronasAjaxIda(servico, grupoConexao);
	}
	
	/**
	 * POST - Atualizar mapa de assentos de ida (Dinâmica)
	 * 
	 * @param servico - código servico selecionado
	 * @param grupoConexao - grupo conexao servico selecionado
	 */
	@Post("/poltronas-ida")
	public void poltronasAjaxIda(String servico, String grupoConexao) {
		// When no service is given, the fixed default service is used. Errors in the steps below
		// are only logged, so the JSON may carry a partial or empty map.
		servico = ObjectUtil.isNull(servico) ? "7778": servico;
		
		try {
			PoltronasUtil.montarViagem(carrinhoDeCompras, "IDA", servico, localidadeService, grupoConexao);
		} catch (Exception e) {
			log.error("PoltronasVolta: Erro ao montar  viagem selecionada IDA", e);
		}

		try {
			buscaMapaAssentoIda();
		} catch (BusinessException e) {
			log.error("Erro na busca do mapa assento ida", e);
		}

		result.use(Results.json()).withoutRoot().from(mapaAssento).recursive().serialize();
	}
	
	/**
	 * POST - Atualizar mapa de assentos de volta (Dinâmica)
	 * 
	 * @param servico - código servico selecionado
	 */
	@Post("/poltronas-volta-data")
	public void poltronasAjaxVoltaByData(String servico, String grupoConexao, String data) {
		// The connection group is not used for the return direction; only the service goes on.
		Boolean isProximaData = data.equals(carrinhoDeCompras.getDataProximaVolta());
		carrinhoDeCompras.setIsProximaData(isProximaData);
		poltronasAjaxVolta(servico);
	}
	
	/**
	 * POST - Atualizar mapa de assentos de volta (Dinâmica)
	 * 
	 * @param servico - código servico selecionado
	 */
	@Post("/poltronas-volta")
	public void poltronasAjaxVolta(String servico) {
		// When no service is given, the fixed default return service is used.
		servico = ObjectUtil.isNull(servico) ? "1593": servico;

		try {
			PoltronasUtil.montarViagem(carrinhoDeCompras, "VOLTA", servico);
		} catch (Exception e) {
			log.error("PoltronasVolta: Erro ao montar viagem selecionada VOLTA", e);
		}

		try {
			buscaMapaAssentosVolta();
		} catch (BusinessException e) {
			log.error("Erro ao buscar mapa de assentos volta", e);
		}

		result.use(Results.json()).withoutRoot().from(mapaAssento).recursive().serialize();
	}

	/**
	 * Both times are marked with day "0", meaning the connection leg departs and arrives on the
	 * same day.
	 */
	private void popularViagemConexaoDinamica(Viagem viagemConexao, ServicoConexao servicoConexao){

		viagemConexao.setSaida(new Saida());
		viagemConexao.getSaida().setDia("0");
		viagemConexao.getSaida().setHora(servicoConexao.getHoraPartida());	

		viagemConexao.setChegada(new Chegada());
		viagemConexao.getChegada().setHora(servicoConexao.getHoraChegada());
		viagemConexao.getChegada().setDia("0");
	}
	
	/**
	 * Every outbound result overwrites the flag, so the last result in the list decides it; a null
	 * flag counts as false.
	 */
	public void setarRutaInternacionalMapaAssento(CarrinhoDeCompras carrinhoDeCompras) {
		if(ObjectUtil.isNotNull(carrinhoDeCompras)) {
					
			List<ResumoViagem> resumosViagensIda = carrinhoDeCompras.getLsConsultaIda();
			
			if(ObjectUtil.isNotNull(resumosViagensIda)) {
				for(ResumoViagem resumoViagemIda : resumosViagensIda) {
					Boolean indRutaInternacional = resumoViagemIda.getIndRutaInternacional();
					
					if(ObjectUtil.isNotNull(indRutaInternacional)) {
						mapaAssento.setIndRutaInternacional(indRutaInternacional);
					}else {
						mapaAssento.setIndRutaInternacional(false);
					}
				}
			}else {
				mapaAssento.setIndRutaInternacional(false);
			}
		}else {
			mapaAssento.setIndRutaInternacional(false);
		}
	}
}
