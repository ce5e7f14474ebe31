/*
 * Runs the trip search of the web sale. The endpoints fill the session cart (CarrinhoDeCompras)
 * with origin, destination, dates and feature flags, query outbound and return trips through
 * ConsultaBs, and store the result lists in the cart. They answer with either a JSON dump of the
 * cart or a forward or redirect to the seat pages. Later calls (reordering, seat selection,
 * itineraries) read the lists that consultaDireta, idaJson or voltaJson left in the cart, so a
 * search must come first. Class and route ids found in results are copied into two static
 * synchronized maps that every instance shares. The itinerary endpoints pick a driver per company
 * group through DriverUtil and turn its route stops into ItinerarioBean lists.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.caelum.vraptor.validator.ValidationException;
import br.com.lanbemex.acessoxml.bean.ComparatorClasse;
import br.com.lanbemex.acessoxml.bean.ComparatorDuracao;
import br.com.lanbemex.acessoxml.bean.ComparatorEmpresa;
import br.com.lanbemex.acessoxml.bean.ComparatorMenorPreco;
import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.Parada;
import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.ResumoViagemConexao;
import br.com.lanbemex.acessoxml.bean.ServicoConexao;
import br.com.lanbemex.acessoxml.gontijo.AcessoGontijoLote;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.acessoxml.xml.impl.XMLPassagens;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.DatasProximasFormatadas;
import br.com.lanbemex.vendaweb.bean.ItinerarioBean;
import br.com.lanbemex.vendaweb.bean.MapaAssento;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.AcessoDiarioBs;
import br.com.lanbemex.vendaweb.bs.BuscaBs;
import br.com.lanbemex.vendaweb.bs.ConsultaBs;
import br.com.lanbemex.vendaweb.bs.ViagemBs;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.ItinerarioCidades;
import br.com.lanbemex.vendaweb.entidades.ItinerarioParametros;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.ItinerarioCidadesService;
import br.com.lanbemex.vendaweb.service.ItinerarioParametrosService;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

import static br.com.caelum.vraptor.view.Results.json;

@Resource
public class ConsultaController {

    //-------------------------------------------------------------------------CONSTANTES

    private static final String MAIORHORARIO = "maiorHorario";
    /**
     * Sort keys for idaJsonOrdenacao and voltaJsonOrdenacao, matched with equalsIgnoreCase. The
     * price and duration keys are also passed unchanged to ComparatorMenorPreco and
     * ComparatorDuracao.
     */
    private static final String MAIORDURACAO = "maiorDuracao";
    private static final String MENORDURACAO = "menorDuracao";
    private static final String MAIORPRECO = "maiorPreco";
    private static final String MENORPRECO = "menorPreco";
    private static final String MENORHORARIO = "menorHorario";
 
  //-------------------------------------------------------------------------ATRIBUTOS

    private final CarrinhoDeCompras carrinhoDeCompras;
    /**
     * VRaptor result used to write the JSON answers and to forward or redirect to other
     * controllers.
     */
    private final Result result;
    /**
     * Collects validation messages. Its onError* calls stop the request once any message has been
     * added.
     */
    private final Validator validator;
    /**
     * Working list of outbound results. idaJson fills it, the open-date filter removes entries
     * from it in place, and only then is it copied into the cart.
     */
    private List<ResumoViagem> lsConsultaIda;
    /**
     * Working list of return results, handled like lsConsultaIda but by voltaJson and
     * consultaDireta.
     */
    private List<ResumoViagem> lsConsultaVolta;
    /**
     * Seat-map holder. Its outbound and return trips are cleared each time a new selection is made
     * in visualizarPoltronasExpressoLuxo.
     */
    private final MapaAssento mapaAssento;

    private static Logger log = Logger.getLogger(ConsultaController.class);
    
    /**
     * With required = false this field stays null when no matching bean exists, and itinerario and
     * buscarOrigemDestinoConexaoDinamica call it directly.
     */
    @Autowired(required = false)
    private OrigemDestinoService origemDestinoService;
    
    /**
     * Optional service that loads saved carts by id. The open-date sale endpoint and both class
     * filters use it.
     */
    @Autowired(required = false)
    private CarrinhoService carrinhoService;
    
    /**
     * Optional service that resolves location codes within a company group; only the
     * dynamic-connection itinerary path uses it.
     */
    @Autowired(required = false)
    private LocalidadeService localidadeService;
    
    /**
     * Source of feature flags read by key. Most flags count as on only when their value equals
     * "1".
     */
    private final ParametrosService parametrosService;
    
    /**
     * Maps a class description to its class-service id, stored as text. It is static, so entries
     * written by any request stay visible to all later ones, and a second put with the same
     * description overwrites the first.
     */
    public static Map<String, String>descricaoClasseIdMap = Collections.synchronizedMap(new HashMap<String, String>());
    
    /**
     * Maps a service code to its route id, stored as text. It is shared and overwritten the same
     * way as descricaoClasseIdMap.
     */
    public static Map<String, String>servicoRutaIdMap = Collections.synchronizedMap(new HashMap<String, String>());
    
    
    /**
     * Both working lists start empty, so the size() in the log lines is 0 rather than failing when
     * a search returns nothing.
     */
    public ConsultaController(CarrinhoDeCompras carrinhoDeCompras, 
    		ParametrosService parametrosService,
    		Result result, Validator validator, MapaAssento mapaAssento) {

    	this.parametrosService = parametrosService;
        this.carrinhoDeCompras = carrinhoDeCompras;
        this.result = result;
        this.validator = validator;
        this.mapaAssento = mapaAssento;
        lsConsultaIda = new ArrayList<ResumoViagem>();
        lsConsultaVolta = new ArrayList<ResumoViagem>();
    }
 
    /**
     * Rearranges a dd/MM/yyyy text into yyyy-MM-dd using fixed substring positions: day at 0–1,
     * month at 3–4, year from index 6 to the end. The caller must first make sure the text is ten
     * characters long.
     */
    private String retornarDataAmericana(String data) {
        String dataIdaAmericana = data.substring(6, data.length()) + "-" + data.substring(3, 5) + "-" + data.substring(0, 2);
        return dataIdaAmericana;
    }
    
    /**
     * Builds the given day at 23:59:59, so a search for today still passes and only earlier days
     * are rejected. Month minus one is needed because Calendar months start at zero. A non-numeric
     * part makes parseInt throw NumberFormatException. A past day adds a message and throws a
     * plain Exception, which the caller's catch turns into an error redirect.
     */
    private void verificaDataValida(String data) throws NumberFormatException, Exception {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.parseInt(data.substring(6, data.length())), Integer.parseInt(data.substring(3, 5))-1, Integer.parseInt(data.substring(0, 2)), 23, 59, 59);
        Calendar calendarHoje = Calendar.getInstance();
        if (calendarHoje.after(calendar)) {
            validator.add(new ValidationMessage("Sua data menor do que a data atual", "error"));
            throw new Exception();
        }
    }
    
    /**
     * Entry point for a direct search link. It validates the dates, searches outbound and, when
     * servicoVolta is given, return trips, stores everything in the cart and forwards to the seat
     * view with the requested service codes. Dates arrive as dd/MM/yyyy.
     */
    @Get("/linkDireto")
    public void consultaDireta(String dataIda, String dataVolta, String origem, String destino, String servicoIda, String servicoVolta) throws Exception {
        String dataIdaAmericana = "";
        String dataVoltaAmericana = "";
        DateUtil dateUtil = new DateUtil();
        try {
            // The length check keeps the fixed substring offsets in verificaDataValida and
            // retornarDataAmericana in range.
            if(dataIda.length() != 10){
                validator.add(new ValidationMessage("Sua data e inexistente", "error"));
                throw new Exception();
            }
            verificaDataValida(dataIda);
            dataIdaAmericana = retornarDataAmericana(dataIda);
        } catch(NumberFormatException e){
            validator.add(new ValidationMessage("data ida inexistente", "error"));
            validator.onErrorRedirectTo(ErroController.class).erro();
        } catch (Exception e) {
            validator.onErrorRedirectTo(ErroController.class).erro();
        }
        // The language is fixed to "pt" before preencheData runs, because that method formats the
        // day labels with the cart's language.
        carrinhoDeCompras.setIdioma("pt");
        // Counts this request in the daily search counter.
        AcessoDiarioBs acessoDiario = new AcessoDiarioBs();
        acessoDiario.incrementaConsulta();
        
        ViagemBs viagemBs = new ViagemBs();
        // The connection-sale flag is read once per search and stored in the cart, and the later
        // ConsultaBs calls read it back from there.
        boolean vendeConexao = viagemBs.buscaParametrovendeConexao();
        carrinhoDeCompras.setVendeConexao(vendeConexao);
        // Resets the cart's transaction-in-progress flag before a new search.
        this.carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
        // Gives the cart a 10-character locator only when it has none yet; every log line in this
        // class starts with it, which ties the lines of one cart together.
        if (carrinhoDeCompras.getHashId().equals("")) {
            carrinhoDeCompras.setHashId(ValidacaoUtil.gerarLocalizador(10));
        }
        BuscaBs buscaBs = new BuscaBs();
        // Location codes from the link are resolved to Localidade entities and become the cart's
        // origin and destination.
        Localidade localidadeOrigem = buscaBs.buscarLocalidadePorCodigoDeshas(origem);
        Localidade localidadeDestino = buscaBs.buscarLocalidadePorCodigoDeshas(destino);
        carrinhoDeCompras.setOrigem(localidadeOrigem);
        carrinhoDeCompras.setDestino(localidadeDestino);
        
        
        // The cart's outbound date is rebuilt from the yyyy-MM-dd text made above.
        carrinhoDeCompras.setDataIda(dateUtil.formataData(dataIdaAmericana));
        List<ResumoViagem> listConsultaIda = new ArrayList<ResumoViagem>();
        ConsultaBs consultaBs = new ConsultaBs();
        // Unlike idaJson, this passes no category filter (the last argument is null).
        Consulta consultaIda = consultaBs.consultaIda(carrinhoDeCompras.getDataIda(), 
                                                      carrinhoDeCompras.getOrigem(), 
                                                      carrinhoDeCompras.getDestino(), 
                                                      dataIdaAmericana, 
                                                      "", "SABR", carrinhoDeCompras.getVendeConexao(), false, carrinhoDeCompras.isConexaoIlimitada(),null);
        // When the search returns nothing, the cart's outbound list and labels keep their previous
        // values.
        if (ObjectUtil.isNotNull(consultaIda)) {
            listConsultaIda = consultaIda.getLsResumoViagens();
            // Stores the five-day label strip centred on the outbound date.
            carrinhoDeCompras.setDatasFormatadasIda(preencheData(carrinhoDeCompras.getDataIda()));

            carrinhoDeCompras.setLsConsultaIda(listConsultaIda);
            carrinhoDeCompras.setDataIdaSelecionada(DateUtil.formatarDataPadraoBrasileiro(carrinhoDeCompras.getDataIda()));
        }
        log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("INFO IDA JSON Data: " + dateUtil.formatarDataPadraoAmericano(carrinhoDeCompras.getDataIda()) + " Quantidade: " + lsConsultaIda.size()));
        // A return search runs only when servicoVolta is non-empty. Otherwise servicoVolta is
        // forced to null so the seat view treats the trip as one-way.
        if (ObjectUtil.isNotNull(servicoVolta) && ! servicoVolta.equals("")) {
            try {
                if(dataVolta.length() != 10){
                    validator.add(new ValidationMessage("Sua data e inexistente", "error"));
                    throw new Exception();
                }
                // Here the text is converted before it is checked; both steps sit in the same try,
                // so either failure reaches the error redirect.
                dataVoltaAmericana = retornarDataAmericana(dataVolta);
                verificaDataValida(dataVolta);
            } catch(NumberFormatException e){
                validator.add(new ValidationMessage("pacote inexistente", "error"));
                validator.onErrorRedirectTo(ErroController.class).erro();
            } catch (Exception e) {
                validator.onErrorRedirectTo(ErroController.class).erro();
            }
            carrinhoDeCompras.setDataVolta(dateUtil.formataData(dataVoltaAmericana));
            // A return date earlier than the outbound date adds a message and redirects to the
            // error page.
            if (carrinhoDeCompras.getDataVolta().before(carrinhoDeCompras.getDataIda())) {
                log.debug("Volta antes da ida");
                validator.add(new ValidationMessage("Sua data da volta e menor do que a data da Ida", "error"));
                validator.onErrorRedirectTo(ErroController.class).erro();
            }
            // Any error still pending at this point ends the request with HTTP 400.
            validator.onErrorSendBadRequest();
            if (ObjectUtil.isNotNull(carrinhoDeCompras.getDataVolta())) {
                log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Consulta XML Volta : " + dateUtil.formatarDataPadraoAmericano(carrinhoDeCompras.getDataVolta()) + " - " + carrinhoDeCompras.getDestino().getCodigo() + " - " + carrinhoDeCompras.getOrigem().getCodigo()));
                // The return search swaps the cart's origin and destination, and its date text is
                // derived again from the stored return date.
                Consulta consultaVolta = consultaBs.consultaVolta(carrinhoDeCompras.getDataVolta(), 
                                                                   carrinhoDeCompras.getDestino(), 
                                                                   carrinhoDeCompras.getOrigem(), 
                                                                   dateUtil.formatarDataPadraoAmericano(carrinhoDeCompras.getDataVolta()), "", "SABR", carrinhoDeCompras.getVendeConexao(), carrinhoDeCompras.isConexaoIlimitada(),null);
                if (ObjectUtil.isNotNull(consultaVolta)) {
                    lsConsultaVolta = consultaVolta.getLsResumoViagens();
                    carrinhoDeCompras.setDatasFormatadasVolta(preencheData(carrinhoDeCompras.getDataVolta()));
                    carrinhoDeCompras.setLsConsultaVolta(lsConsultaVolta);
                    carrinhoDeCompras.setDataVoltaSelecionada(DateUtil.formatarDataPadraoBrasileiro(carrinhoDeCompras.getDataVolta()));
                }
                log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("INFO VOLTA JSON Data: " + dateUtil.formatarDataPadraoAmericano(carrinhoDeCompras.getDataVolta()) + " Quantidade: " + lsConsultaVolta.size()));
            }   
        } else {
                servicoVolta = null;
        }
        // Forwards inside the same request to PoltronasController with the chosen service codes.
        result.forwardTo(PoltronasController.class).visualizarPoltronas(servicoIda, servicoVolta, null, null, null, null,null,null);
    }

    /**
     * Reopens an open-date sale from the saved cart idCarrinho and then redirects to consulta with
     * the sale flags set. A null result from carrinhoService stops the method at the first getter.
     */
    @Get("/consulta/vendaEmAberto/{idCarrinho}")
    public void consultarVendaEmAberto(int idCarrinho) {
   	 Carrinho carrinho = carrinhoService.buscarPorId(idCarrinho);
   	 SimpleDateFormat sf2 = new SimpleDateFormat("dd/MM/yyyy");
   	 // When the request carries the "consultaPost" attribute, the cart keeps the places and dates
   	 // already in it. Otherwise the outbound date becomes today and the places come from the saved
   	 // cart.
   	 if(!result.included().containsKey("consultaPost"))
   	 {
   		 carrinhoDeCompras.setDataIda(new Date());
       	carrinhoDeCompras.setDataIdaSelecionada(sf2.format(carrinhoDeCompras.getDataIda()));
       	
       	// If the open leg is not the outbound one, the return date is also set to today; otherwise
       	// the return is cleared, which leaves a one-way search.
       	if (!carrinho.isSentidoVendaEmAbertoIda()) {
       		carrinhoDeCompras.setDataVolta(carrinhoDeCompras.getDataIda());
       		carrinhoDeCompras.setDataVoltaSelecionada(sf2.format(carrinhoDeCompras.getDataIda()));
       	}else {
       		carrinhoDeCompras.setDataVolta(null);
       		carrinhoDeCompras.setDataVoltaSelecionada(null);
       	}
       	carrinhoDeCompras.setCarrinhoIdVendaEmAberto(idCarrinho);

       	carrinhoDeCompras.setOrigem(carrinho.getOrigem());
       	carrinhoDeCompras.setDestino(carrinho.getDestino());
       	carrinhoDeCompras.setIdioma("pt");
   	 }
   	 // These flags are set on both paths. The class filters in idaJson and voltaJson read them,
   	 // together with the saved cart id.
   	 carrinhoDeCompras.setVendaEmAberto(true);
   	 carrinhoDeCompras.setSentidoVendaEmAbertoIda(carrinho.isSentidoVendaEmAbertoIda());
   	 carrinhoDeCompras.setCarrinhoIdVendaEmAberto(idCarrinho);
   	 carrinhoDeCompras.setClasseVendaEmAberto(carrinho.getClasse());
   	 result.redirectTo(this).consulta();
    }
    
    /**
     * Prepares the search page. It empties the cart, counts the access, and loads the connection,
     * unlimited-connection and blocked-service flags from parameters. A missing parameter, or any
     * value other than "1", leaves the flag off.
     */
    @Get("/consulta")
    public void consulta() {
    	carrinhoDeCompras.limpaCarrinho();
        AcessoDiarioBs acessoDiario = new AcessoDiarioBs();
        acessoDiario.incrementaConsulta();
        
        ViagemBs viagemBs = new ViagemBs();
        boolean vendeConexao = viagemBs.buscaParametrovendeConexao();
        carrinhoDeCompras.setVendeConexao(vendeConexao);
        this.carrinhoDeCompras.setProcessandoTransacao(Boolean.FALSE);
        if (carrinhoDeCompras.getHashId().equals("")) {
            carrinhoDeCompras.setHashId(ValidacaoUtil.gerarLocalizador(10));
        }
        
        // The three flags come from the parameters "conexao_dinamica", "conexao_ilimitada" and
        // "exibe_servico_bloqueado".
        Parametros parametrosConexaoDinamica = parametrosService.buscarPorChave("conexao_dinamica");
        Parametros parametrosConexaoIlimitada = parametrosService.buscarPorChave("conexao_ilimitada");
        Parametros parametroExibeServiceBloqueado = parametrosService.buscarPorChave("exibe_servico_bloqueado");
        if (ObjectUtil.isNotNull(parametrosConexaoDinamica) && parametrosConexaoDinamica.getValor().equals("1"))
            carrinhoDeCompras.setConexaoDinamica(true);
        else
            carrinhoDeCompras.setConexaoDinamica(false);
        
        if (ObjectUtil.isNotNull(parametrosConexaoIlimitada) && parametrosConexaoIlimitada.getValor().equals("1"))
            carrinhoDeCompras.setConexaoIlimitada(true);
        else
            carrinhoDeCompras.setConexaoIlimitada(false);
        
        // This must run after the parameter check: for a logged-in operator it switches unlimited
        // connections off whatever the parameter says.
        if(UsuarioLogado.isOperadoLogado()){
            carrinhoDeCompras.setConexaoIlimitada(false);
        }
        if (ObjectUtil.isNotNull(parametroExibeServiceBloqueado) && parametroExibeServiceBloqueado.getValor().equals("1"))
        	 carrinhoDeCompras.setExibeServicoBloqueado(true);
        else
        	carrinhoDeCompras.setExibeServicoBloqueado(false);
    }
    /**
     * Searches outbound trips after moving the stored outbound date by indice days and answers
     * with the whole cart as JSON. The shift is saved in the cart, so it adds up over calls: two
     * calls with indice 1 move the date two days, and indice 0 repeats the search for the same
     * day.
     */
    @Post("/consulta/idaJson/{indice}")
    public void idaJson(int indice) throws ParseException, SecurityException, IllegalArgumentException,
            NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        DateUtil dateUtil = new DateUtil();
        // The shifted date is checked before it is stored. If it falls after an existing return
        // date, the request ends with HTTP 400 and the cart's date stays unchanged.
        if (ObjectUtil.isNotNull(carrinhoDeCompras.getDataVolta()) && dateUtil.somarDia(carrinhoDeCompras.getDataIda(), indice).after(carrinhoDeCompras.getDataVolta())) {
            log.debug("Ida depois da volta");
            validator.add(new I18nMessage("error", "busca.dataInicialmaior"));
        }
        validator.onErrorSendBadRequest();
        
        // A missing origin or destination ends the request with the validator's error list as
        // JSON; this check must come before the log line below reads the location codes.
        if (ObjectUtil.isNull(carrinhoDeCompras.getOrigem())) {
            log.error("Origem == NULL no carrinhoDeCompras");
            validator.add(new I18nMessage("error", "busca.origemInvalida"));
            validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
        }
        if (ObjectUtil.isNull(carrinhoDeCompras.getDestino())) {
            log.error("Destino == NULL no carrinhoDeCompras");
            validator.add(new I18nMessage("error", "busca.destinoInvalido"));
            validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
        }
        if (ObjectUtil.isNotNull(carrinhoDeCompras.getDataIda())) {
            carrinhoDeCompras.setDataIda(dateUtil.somarDia(carrinhoDeCompras.getDataIda(), indice));
        }
        ConsultaBs consultaBs = new ConsultaBs();
        log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Consulta XML Ida : " + dateUtil.formatarDataPadraoAmericano(carrinhoDeCompras.getDataIda()) + " - " + carrinhoDeCompras.getOrigem().getCodigo() + " - " + carrinhoDeCompras.getDestino().getCodigo()));
        // This search uses the cart's selected categories as a filter, which the direct-link
        // search does not.
        Consulta consultaIda = consultaBs.consultaIda(carrinhoDeCompras.getDataIda(), 
                                                        carrinhoDeCompras.getOrigem(), 
                                                        carrinhoDeCompras.getDestino(), 
                                                        dateUtil.formatarDataPadraoAmericano(carrinhoDeCompras.getDataIda()), 
                                                        "", 
                                                        "SABR", carrinhoDeCompras.getVendeConexao(), false, carrinhoDeCompras.isConexaoIlimitada(),carrinhoDeCompras.getLsCategoriaSelecionadas());
        if (ObjectUtil.isNotNull(consultaIda)) {
            lsConsultaIda = consultaIda.getLsResumoViagens();
            // When SOMA_PROXIMA_DATA_CONSULTA is active, trips for the following day are appended
            // and marked with isServicoProximaData. The cart also records that day's date and the
            // two-date flag.
            if(parametrosService.isParametroValorAtivo("SOMA_PROXIMA_DATA_CONSULTA")){
                Date proximaDataIda = dateUtil.somarDia(carrinhoDeCompras.getDataIda(), 1);
                Consulta consultaProximaIda = consultaBs.consultaIda(proximaDataIda, 
                        carrinhoDeCompras.getOrigem(), 
                        carrinhoDeCompras.getDestino(), 
                        dateUtil.formatarDataPadraoAmericano(proximaDataIda), "", "SABR", carrinhoDeCompras.getVendeConexao(), false, carrinhoDeCompras.isConexaoIlimitada(),carrinhoDeCompras.getLsCategoriaSelecionadas());
                if(ObjectUtil.isNotNull(consultaProximaIda)){
                    for (ResumoViagem resumoViagem : consultaProximaIda.getLsResumoViagens()) {
                        resumoViagem.setIsServicoProximaData(true);
                    }
                    lsConsultaIda.addAll(consultaProximaIda.getLsResumoViagens());
                    carrinhoDeCompras.setDataProximaIda(dateUtil.formatarDataPadraoAmericano(proximaDataIda));
                    carrinhoDeCompras.setHasDuasDatasByConsulta(true);
                } 
            }
            /**
             * Salva os dados das classes e serviços em map.
             */
            for (ResumoViagem rv : lsConsultaIda) {
                // The loop runs after the next-day results were appended, so those are mapped too.
                // A connection also records its second-leg class and route, and entries with null
                // ids are skipped by the helpers.
                addDescricaoClasseIdToMap(rv.getClasse(), rv.getClasseServicoId());
                addServicoRutaIdToMap(rv.getServico(), rv.getRutaId());
                Conexao conexao = rv.getConexao();
                if(ObjectUtil.isNotNull(conexao)) {
                    addDescricaoClasseIdToMap(conexao.getSegundoTrechoClasse(), conexao.getClaseServicioId());
                    addServicoRutaIdToMap(conexao.getServicoConexao(), conexao.getRutaId());
                }
            }
            // For an open-date sale, only trips with the saved cart's class are kept.
            if(carrinhoDeCompras.getVendaEmAberto())
            {
            	removerViagensComClasseDiferentesIdaEmAberto(carrinhoDeCompras.getCarrinhoIdVendaEmAberto().toString());
            }
            // The cart's list is replaced only when the search returned a result. A null result
            // leaves the previous list and labels in place.
            carrinhoDeCompras.setDatasFormatadasIda(preencheData(carrinhoDeCompras.getDataIda()));
            carrinhoDeCompras.setLsConsultaIda(lsConsultaIda);
            carrinhoDeCompras.setDataIdaSelecionada(DateUtil.formatarDataPadraoBrasileiro(carrinhoDeCompras.getDataIda()));
        }
        log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("INFO IDA JSON Data: " + dateUtil.formatarDataPadraoAmericano(carrinhoDeCompras.getDataIda()) + " Quantidade: " + lsConsultaIda.size()));
        // The response is the whole cart serialized recursively without a root element, leaving
        // out its "cliente" property.
        result.use(json()).withoutRoot().from(carrinhoDeCompras).exclude(new String[] { "cliente" }).recursive().serialize();
    }

    /**
     * Sorts the cart's outbound list in place and returns the whole cart. "classe" and "empresa"
     * match case-sensitively, the other keys ignore case, and an unknown key leaves the order
     * unchanged. The time keys use ResumoViagem's natural order, reversed for maiorHorario.
     * ordenacao must not be null, since equals is called on it.
     */
    @Post("/consulta/idaJsonOrdenacao/")
    public void idaJsonOrdenacao(String ordenacao) {
        if (ordenacao.equals("classe")) {
            Collections.sort(carrinhoDeCompras.getLsConsultaIda(), new ComparatorClasse());
        } else if (ordenacao.equals("empresa")) {
            Collections.sort(carrinhoDeCompras.getLsConsultaIda(), new ComparatorEmpresa());
        } else if (ordenacao.equalsIgnoreCase(MENORPRECO) || ordenacao.equalsIgnoreCase(MAIORPRECO)) {
            Collections.sort(carrinhoDeCompras.getLsConsultaIda(), new ComparatorMenorPreco(ordenacao));
        } else if (ordenacao.equalsIgnoreCase(MENORHORARIO) || ordenacao.equalsIgnoreCase(MAIORHORARIO)) {
            Collections.sort(carrinhoDeCompras.getLsConsultaIda());
            if (ordenacao.equalsIgnoreCase(MAIORHORARIO)) {
                Collections.reverse(carrinhoDeCompras.getLsConsultaIda());
            }
        } else if (ordenacao.equalsIgnoreCase(MENORDURACAO) || ordenacao.equalsIgnoreCase(MAIORDURACAO)) {
            Collections.sort(carrinhoDeCompras.getLsConsultaIda(), new ComparatorDuracao(ordenacao));
        }

        result.use(json()).withoutRoot().from(carrinhoDeCompras).exclude(new String[] { "cliente" }).recursive().serialize();
    }

    /**
     * Same sorting rules as idaJsonOrdenacao, applied to the cart's return list.
     */
    @Post("/consulta/voltaJsonOrdenacao/")
    public void voltaJsonOrdenacao(String ordenacao) {
        if (ordenacao.equals("classe")) {
            Collections.sort(carrinhoDeCompras.getLsConsultaVolta(), new ComparatorClasse());
        } else if (ordenacao.equals("empresa")) {
            Collections.sort(carrinhoDeCompras.getLsConsultaVolta(), new ComparatorEmpresa());
        } else if (ordenacao.equalsIgnoreCase(MENORPRECO) || ordenacao.equalsIgnoreCase(MAIORPRECO)) {
            Collections.sort(carrinhoDeCompras.getLsConsultaVolta(), new ComparatorMenorPreco(ordenacao));
        } else if (ordenacao.equalsIgnoreCase(MENORHORARIO) || ordenacao.equalsIgnoreCase(MAIORHORARIO)) {
            Collections.sort(carrinhoDeCompras.getLsConsultaVolta());
            if (ordenacao.equalsIgnoreCase(MAIORHORARIO)) {
                Collections.reverse(carrinhoDeCompras.getLsConsultaVolta());
            }
        } else if (ordenacao.equalsIgnoreCase(MENORDURACAO) || ordenacao.equalsIgnoreCase(MAIORDURACAO)) {
            Collections.sort(carrinhoDeCompras.getLsConsultaVolta(), new ComparatorDuracao(ordenacao));
        }

        result.use(json()).withoutRoot().from(carrinhoDeCompras).exclude(new String[] { "cliente" }).recursive().serialize();
    }

    /**
     * Searches return trips after moving the stored return date by indice days and answers with
     * the cart. A shifted date earlier than the outbound date ends the request with HTTP 400
     * before anything is stored; accepted shifts add up over calls, as in idaJson.
     */
    @Post("/consulta/voltaJson/{indice}")
    public void voltaJson(int indice) throws ParseException {
        DateUtil dateUtil = new DateUtil();
        if (dateUtil.somarDia(carrinhoDeCompras.getDataVolta(), indice).before(carrinhoDeCompras.getDataIda())) {
            log.debug("Volta antes da ida");
            validator.add(new I18nMessage("error", "busca.datafinalmenor"));
        }
        validator.onErrorSendBadRequest();
        if (ObjectUtil.isNotNull(carrinhoDeCompras.getDataVolta())) {
            carrinhoDeCompras.setDataVolta(dateUtil.somarDia(carrinhoDeCompras.getDataVolta(), indice));
        }
        ConsultaBs consultaBs = new ConsultaBs();
        if (ObjectUtil.isNotNull(carrinhoDeCompras.getDataVolta())) {
        	 // For an open-date sale, the log and the search below run from the cart's origin to
        	 // its destination. A normal return runs from destination to origin.
        	 if (carrinhoDeCompras.getVendaEmAberto()) {
        		 log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Consulta XML Volta : " 
        	                + dateUtil.formatarDataPadraoAmericano(carrinhoDeCompras.getDataVolta()) + " - " 
        	                + carrinhoDeCompras.getOrigem().getCodigo() + " - " + carrinhoDeCompras.getDestino().getCodigo()));
        	} else {
        		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Consulta XML Volta : " 
        	                + dateUtil.formatarDataPadraoAmericano(carrinhoDeCompras.getDataVolta()) + " - " 
        	                + carrinhoDeCompras.getDestino().getCodigo() + " - " + carrinhoDeCompras.getOrigem().getCodigo()));
        	}
        	 // Tracing the swap: normally origem and destino are the cart's own, and consultaVolta
        	 // gets (destino, origem). For an open-date sale they are swapped here, so
        	 // consultaVolta gets the cart's origin first.
        	 Localidade origem = carrinhoDeCompras.getOrigem(); 
        	 Localidade destino= carrinhoDeCompras.getDestino();
        	 if(carrinhoDeCompras.getVendaEmAberto())
        	 {
        		 destino = carrinhoDeCompras.getOrigem();
        		 origem = carrinhoDeCompras.getDestino();
        	 }
            Consulta consultaVolta = consultaBs.consultaVolta(carrinhoDeCompras.getDataVolta(), 
            		destino, 
            		origem, 
                    dateUtil.formatarDataPadraoAmericano(carrinhoDeCompras.getDataVolta()), 
                    "", 
                    "SABR",carrinhoDeCompras.getVendeConexao(), carrinhoDeCompras.isConexaoIlimitada(), carrinhoDeCompras.getLsCategoriaSelecionadas());
            if (ObjectUtil.isNotNull(consultaVolta)) {
                lsConsultaVolta = consultaVolta.getLsResumoViagens();
                
                // The next-day search uses the same direction as the main one; unlike idaJson, it
                // does not set the two-date flag.
                if(parametrosService.isParametroValorAtivo("SOMA_PROXIMA_DATA_CONSULTA")){
                    Date proximaDataVolta = dateUtil.somarDia(carrinhoDeCompras.getDataVolta(), 1);
                    Consulta consultaProximaVolta = consultaBs.consultaVolta(proximaDataVolta, 
                    		destino, 
                    		origem, 
                            dateUtil.formatarDataPadraoAmericano(proximaDataVolta), "", "SABR",carrinhoDeCompras.getVendeConexao(), carrinhoDeCompras.isConexaoIlimitada(),carrinhoDeCompras.getLsCategoriaSelecionadas());
                    if(ObjectUtil.isNotNull(consultaProximaVolta)){
                        for (ResumoViagem resumoViagem : consultaProximaVolta.getLsResumoViagens()) {
                            resumoViagem.setIsServicoProximaData(true);
                        }
                        carrinhoDeCompras.setDataProximaVolta(dateUtil.formatarDataPadraoAmericano(proximaDataVolta));
                        lsConsultaVolta.addAll(consultaProximaVolta.getLsResumoViagens());
                    } 
                }
                
                // The class filter runs before the discount so prices are replaced only on the
                // trips that stay.
                if (carrinhoDeCompras.getVendaEmAberto()) {
                    removerViagensComClasseDiferentesVoltaEmAberto(carrinhoDeCompras.getCarrinhoIdVendaEmAberto().toString());
                }
                // When "desconto_no_servico_de_volta" is "1", each trip's ids are mapped and its
                // price becomes precoVolta, with the old price kept in precoOriginal. For example,
                // preco 100 and precoVolta 80 give precoOriginal 100 and preco 80; a null
                // precoVolta leaves preco unchanged. The list comes from a new search on every
                // call, so the discount is not applied twice.
                Parametros parametro = parametrosService.buscarPorChave("desconto_no_servico_de_volta");
                if (ObjectUtil.isNotNull(parametro) && parametro.getValor().equals("1")) {
                    log.info(" >>> DESCONTO_NO_SERVICO_DE_VOLTA ATIVO");                   
                    for (ResumoViagem rv : lsConsultaVolta) {
                        addDescricaoClasseIdToMap(rv.getClasse(), rv.getClasseServicoId());
                        addServicoRutaIdToMap(rv.getServico(), rv.getRutaId());
                        Conexao conexao = rv.getConexao();
                        if(ObjectUtil.isNotNull(conexao)) {
                            addDescricaoClasseIdToMap(conexao.getSegundoTrechoClasse(), conexao.getClaseServicioId());
                            addServicoRutaIdToMap(conexao.getServicoConexao(), conexao.getRutaId());
                        }
                        rv.setPrecoOriginal(rv.getPreco());
                        rv.setPreco(ObjectUtil.isNull(rv.getPrecoVolta()) ? rv.getPreco() : rv.getPrecoVolta());
                    }
                } 
                
                // The five-day label strip is rebuilt around the shifted return date before the
                // list is stored.
                carrinhoDeCompras.setDatasFormatadasVolta(preencheData(carrinhoDeCompras.getDataVolta()));
                
                carrinhoDeCompras.setLsConsultaVolta(lsConsultaVolta);
                carrinhoDeCompras.setDataVoltaSelecionada(DateUtil.formatarDataPadraoBrasileiro(carrinhoDeCompras.getDataVolta()));
            }
            log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("INFO VOLTA JSON Data: " + dateUtil.formatarDataPadraoAmericano(carrinhoDeCompras.getDataVolta()) + " Quantidade: " + lsConsultaVolta.size()));
        }

        result.use(json()).withoutRoot().from(carrinhoDeCompras).exclude(new String[] { "cliente" }).recursive().serialize();
    }

    /**
     * Keeps only return trips whose class equals the saved cart's class, with "c" in any case read
     * as "CONV". After each removal the scan restarts at index 0, so it ends only after a full
     * pass removes nothing. With classes [CONV, X, CONV] and target CONV, index 1 is removed and a
     * fresh pass keeps the other two.
     */
    private void removerViagensComClasseDiferentesVoltaEmAberto(String carrinhoId) {
        Carrinho carrinho = carrinhoService.buscarPorId(Integer.valueOf(carrinhoId));
        int index = 0;
        String classe = carrinho.getClasse().equalsIgnoreCase("c") ? "CONV" : carrinho.getClasse();
        while (index < lsConsultaVolta.size()) {
            if (!lsConsultaVolta.get(index).getClasse().equals(classe)) {
                lsConsultaVolta.remove(index);
                index = 0;
                continue;
            }
            index++;
        }
    }
    
    
    /**
     * Same filter as the return version, applied to lsConsultaIda; here the restart and the
     * advance are written as if/else instead of continue.
     */
    private void removerViagensComClasseDiferentesIdaEmAberto(String carrinhoId) {
        Carrinho carrinho = carrinhoService.buscarPorId(Integer.valueOf(carrinhoId));
        int index = 0;
        String classe = carrinho.getClasse().equalsIgnoreCase("c") ? "CONV" : carrinho.getClasse();
        while (index < lsConsultaIda.size()) {
            if (!lsConsultaIda.get(index).getClasse().equals(classe)) {
                lsConsultaIda.remove(index);
                index = 0;
            } else {
                index++;
            }
        }
    }
    
    /**
     * Records the chosen outbound and return trips and redirects to the seat page. A trip is found
     * in the cart lists by matching service, origin and destination; the first match wins.
     * Validation errors come back as JSON, and a same-day round trip whose times overlap goes to
     * the error page.
     */
    @Post("/poltronasExpressoLuxo")
    public void visualizarPoltronasExpressoLuxo(String servicoIda, String origemIda, String destinoIda, String servicoVolta, String origemVolta, String destinoVolta) {

        log.info(carrinhoDeCompras.getHashId() + " - ************************");
        log.info(carrinhoDeCompras.getHashId() + " -  Servico de Ida   : " + servicoIda);
        log.info(carrinhoDeCompras.getHashId() + " -  Servico de Volta : " + servicoVolta);
        log.info(carrinhoDeCompras.getHashId() + " - ************************");

        try {
            // A selected return date without a return list means no return service exists. The
            // return date, its labels and the return day are then cleared, so a return selection
            // is no longer required.
            if (ObjectUtil.isNotNull(carrinhoDeCompras.getDataVoltaSelecionada()) && ObjectUtil.isNull(carrinhoDeCompras.getLsConsultaVolta())) {
                log.info(carrinhoDeCompras.getHashId() + " - Nao existe servico de volta");
                carrinhoDeCompras.setDataVoltaSelecionada(null);
                carrinhoDeCompras.setDatasFormatadasVolta(null);
                carrinhoDeCompras.setDataVolta(null);
            }

            // The outbound service is always required. The return service is required only while a
            // return date is still selected.
            if (ObjectUtil.isNull(servicoIda)) {
                validator.add(new I18nMessage("erro", "consulta.selecione.ida"));
            }
            if (ObjectUtil.isNull(servicoVolta) && ObjectUtil.isNotNull(carrinhoDeCompras.getDataVoltaSelecionada())) {
                validator.add(new I18nMessage("erro", "consulta.selecione.volta"));
            }
            validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
            
            // Earlier selections are cleared from the seat map and the cart, so a trip that is not
            // found stays null rather than stale.
            mapaAssento.setViagemIda(null);
            mapaAssento.setViagemVolta(null);
            ConsultaBs consultaBs = new ConsultaBs();
            // Without an outbound list there is nothing to pick from, so the user goes back to the
            // index page.
            if (ObjectUtil.isNull(carrinhoDeCompras.getLsConsultaIda())) {
                result.redirectTo(IndexController.class).index();
                return;
            }
            
            carrinhoDeCompras.setIda(null);
            carrinhoDeCompras.setVolta(null);

            ViagemSelecionada viagemSelecionadaIda = new ViagemSelecionada();
            for (ResumoViagem resumoViagem : carrinhoDeCompras.getLsConsultaIda()) {
                if (resumoViagem.getServico().equals(servicoIda) && resumoViagem.getOrigem().equals(origemIda) && resumoViagem.getDestino().equals(destinoIda)) {
                    // Company codes "1001" and "MIL" both map to group "MILEU"; any other company
                    // keeps the group from the result.
                    if (resumoViagem.getEmpresa().equals("1001") || resumoViagem.getEmpresa().equals("MIL")) {
                        viagemSelecionadaIda.setGrupo("MILEU");
                    } else {
                        viagemSelecionadaIda.setGrupo(resumoViagem.getGrupo());
                    }
                    viagemSelecionadaIda.setEmpresaSigla(resumoViagem.getEmpresa());
                    viagemSelecionadaIda.setMarkaNome(resumoViagem.getMarcaNome());
                    viagemSelecionadaIda.setEmpresaId(resumoViagem.getEmpresaId());
                    viagemSelecionadaIda.setEmpresa(consultaBs.getNomeEmpresa(resumoViagem.getEmpresa(), resumoViagem.getGrupo()));
                    viagemSelecionadaIda.setPartida(resumoViagem.getSaida().getHora());
                    viagemSelecionadaIda.setChegada(resumoViagem.getChegada().getHora());
                    viagemSelecionadaIda.setServico(resumoViagem.getServico());
                    viagemSelecionadaIda.setValor(resumoViagem.getPreco());
                    viagemSelecionadaIda.setValorSegurow2i(resumoViagem.getSegurow2i());
                    viagemSelecionadaIda.setMensagem(resumoViagem.getMensagemServico());
                    viagemSelecionadaIda.setOrigem(carrinhoDeCompras.getOrigem());
                    viagemSelecionadaIda.setDestino(carrinhoDeCompras.getDestino());
                    viagemSelecionadaIda.setDataViagem(carrinhoDeCompras.getDataIdaSelecionada());
                    viagemSelecionadaIda.setClasse(resumoViagem.getClasse());
                    viagemSelecionadaIda.setDataViagemTotalBus(resumoViagem.getData());
                    // The service message is looked up in the cart's language in upper case, for
                    // the cart's origin to destination.
                    viagemSelecionadaIda.setMensagemServico(consultaBs.buscarMesagemServico(carrinhoDeCompras.getIdioma().toUpperCase(), carrinhoDeCompras.getOrigem(), carrinhoDeCompras.getDestino(), servicoIda));
                    viagemSelecionadaIda.setDiaChegada(resumoViagem.getChegada().getDia());
                    // Slot 3 of the label strip holds offset 0, which is the selected date itself.
                    viagemSelecionadaIda.setDiaViagemFormatado(carrinhoDeCompras.getDatasFormatadasIda().getSemana3());
                    viagemSelecionadaIda.setDataViagemFormatado(carrinhoDeCompras.getDatasFormatadasIda().getDia3());
                    // A failure while copying connection data is only logged, and the selection is
                    // still stored below.
                    try {
                        if(ObjectUtil.isNotNull(resumoViagem.getConexao())) {
                            viagemSelecionadaIda.setConexao(resumoViagem.getConexao());
                            // The trip value is stored in the cart only for connection trips.
                            carrinhoDeCompras.setValorDaViagemIda(resumoViagem.getPreco());
                        }
                        viagemSelecionadaIda.setIdControleConexao(resumoViagem.getIdControleConexao());
                        viagemSelecionadaIda.setGrupoConexao(resumoViagem.getGrupoConexao());
                        viagemSelecionadaIda.setSequenciaConexao(resumoViagem.getSequencia());
                    } catch (Exception e) {
                        log.error("Erro ao setar Conexao Volta!");
                    }
                    carrinhoDeCompras.setIda(viagemSelecionadaIda);
                    break;
                }
            }
            // The return selection uses the cart's destination as origin and the cart's origin as
            // destination, and it reads the return strip's slot 3 labels.
            if (ObjectUtil.isNotNull(servicoVolta)) {
                ViagemSelecionada volta = new ViagemSelecionada();
                for (ResumoViagem resumoViagem : carrinhoDeCompras.getLsConsultaVolta()) {
                    if (resumoViagem.getServico().equals(servicoVolta) && resumoViagem.getOrigem().equals(origemVolta) && resumoViagem.getDestino().equals(destinoVolta)) {
                        volta.setClasse(resumoViagem.getClasse());
                        if (resumoViagem.getEmpresa().equals("1001") || resumoViagem.getEmpresa().equals("MIL")) {
                            volta.setGrupo("MILEU");
                        } else {
                            volta.setGrupo(resumoViagem.getGrupo());
                        }
                        volta.setPartida(resumoViagem.getSaida().getHora());
                        volta.setChegada(resumoViagem.getChegada().getHora());
                        volta.setServico(resumoViagem.getServico());
                        volta.setValor(resumoViagem.getPreco());
                        volta.setEmpresaSigla(resumoViagem.getEmpresa());
                        volta.setMarkaNome(resumoViagem.getMarcaNome());
                        volta.setEmpresaId(resumoViagem.getEmpresaId());
                        volta.setEmpresa(consultaBs.getNomeEmpresa(resumoViagem.getEmpresa(), resumoViagem.getGrupo()));
                        volta.setValorSegurow2i(resumoViagem.getSegurow2i());                        
                        volta.setOrigem(carrinhoDeCompras.getDestino());
                        volta.setDestino(carrinhoDeCompras.getOrigem());
                        volta.setDataViagem(carrinhoDeCompras.getDataVoltaSelecionada());
                        volta.setDataViagemTotalBus(resumoViagem.getData());
                        volta.setMensagemServico(consultaBs.buscarMesagemServico(carrinhoDeCompras.getIdioma().toUpperCase(), carrinhoDeCompras.getDestino(), carrinhoDeCompras.getOrigem(), servicoVolta));
                        volta.setDiaChegada(resumoViagem.getChegada().getDia());
                        volta.setDiaViagemFormatado(carrinhoDeCompras.getDatasFormatadasVolta().getSemana3());
                        volta.setDataViagemFormatado(carrinhoDeCompras.getDatasFormatadasVolta().getDia3());
                        try {
                            if(ObjectUtil.isNotNull(resumoViagem.getConexao())) {
                                volta.setConexao(resumoViagem.getConexao());
                                carrinhoDeCompras.setValorDaViagemVolta(resumoViagem.getPreco());
                            }                            
                            volta.setIdControleConexao(resumoViagem.getIdControleConexao());
                            volta.setGrupoConexao(resumoViagem.getGrupoConexao());
                            volta.setSequenciaConexao(resumoViagem.getSequencia());
                        } catch (Exception e) {
                            log.error("Erro ao setar Conexao Volta!");
                        }
                        carrinhoDeCompras.setVolta(volta);
                        break;
                    }
                }
            }

        } catch (ValidationException e) {
            throw e;
        } catch (Exception e) {
            log.error("Consulta Controller - visualizarPoltronas ", e);
        }
        // On a same-day round trip, times are compared as HHmm integers once the colons are
        // removed. An outbound arrival of "14:30" (1430) after a return departure of "12:00"
        // (1200) is rejected. An outbound connection whose dia is "1" is also rejected.
        if (ObjectUtil.isNotNull(carrinhoDeCompras.getDataVolta())) {
            if (DateUtil.mesmoDia(carrinhoDeCompras.getDataIda(), carrinhoDeCompras.getDataVolta())) {
                if (Integer.parseInt(carrinhoDeCompras.getIda().getChegada().replace(":", "")) > Integer.parseInt(carrinhoDeCompras.getVolta().getPartida().replace(":", ""))) {
                    validator.add(new I18nMessage("erro", "consulta.volta.antes.ida", carrinhoDeCompras.getVolta().getPartida(), carrinhoDeCompras.getIda().getChegada()));
                    validator.onErrorRedirectTo(ErroController.class).erro();
                    return;
                }
                if (ObjectUtil.isNotNull(carrinhoDeCompras.getIda().getConexao()) && carrinhoDeCompras.getIda().getConexao().getDia().equals("1")) {
                    validator.add(new I18nMessage("erro", "consulta.volta.antes.ida", carrinhoDeCompras.getVolta().getPartida(), carrinhoDeCompras.getIda().getChegada()));
                    validator.onErrorRedirectTo(ErroController.class).erro();
                    return;
                }
            }
        }
        // Passenger lists are emptied, so the seat page starts without passengers for the new
        // selection.
        carrinhoDeCompras.setPassageirosIda(new ArrayList<>());
        carrinhoDeCompras.setPassageirosVolta(new ArrayList<>());
        result.redirectTo(PoltronasController.class).poltronas();
    }

    /**
     * Builds the five-day strip for offsets -2 to +2 around data: weekday labels go in Semana1–5
     * and day-of-month labels in Dia1–5. Slot 3 is the date itself, and the cart's language is
     * passed to each formatter.
     */
    private DatasProximasFormatadas preencheData(Date data) {
        DatasProximasFormatadas di = new DatasProximasFormatadas();
        ConsultaBs consultaBS = new ConsultaBs();
        di.setSemana1(consultaBS.preencheSemana(carrinhoDeCompras.getIdioma(), data, -2));
        di.setSemana2(consultaBS.preencheSemana(carrinhoDeCompras.getIdioma(), data, -1));
        di.setSemana3(consultaBS.preencheSemana(carrinhoDeCompras.getIdioma(), data, 0));
        di.setSemana4(consultaBS.preencheSemana(carrinhoDeCompras.getIdioma(), data, 1));
        di.setSemana5(consultaBS.preencheSemana(carrinhoDeCompras.getIdioma(), data, 2));
        di.setDia1(consultaBS.preencheDiaMes(carrinhoDeCompras.getIdioma(), data, -2));
        di.setDia2(consultaBS.preencheDiaMes(carrinhoDeCompras.getIdioma(), data, -1));
        di.setDia3(consultaBS.preencheDiaMes(carrinhoDeCompras.getIdioma(), data, 0));
        di.setDia4(consultaBS.preencheDiaMes(carrinhoDeCompras.getIdioma(), data, 1));
        di.setDia5(consultaBS.preencheDiaMes(carrinhoDeCompras.getIdioma(), data, 2));
        return di;
    }
    
    /**
     * Returns, as JSON, the stops of one service on the route. IDA (any case) uses origin to
     * destination on the outbound date; any other sentido uses destination to origin on the return
     * date. Stops whose location is unknown are left out, and a null route gives an empty list.
     */
    @Get("/consulta/conexao/")
    public void conexao(String servico, String sentido, String grupo, String mensagem) {
        log.info(" Servico de Conexao : " + servico + " sentido: " + sentido + " grupo: " + grupo);
        Percurso percurso = null;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        if (sentido.equalsIgnoreCase("IDA") || sentido.equalsIgnoreCase("ida")) {

            InterfaceXMLPassagens xmlConsulta = null;
            try {
                // A failure to get the driver is only logged, and xmlConsulta is then null when
                // percurso is called.
                xmlConsulta = DriverUtil.getInstance(getClass(), grupo);
            } catch (Exception e) {
                log.error(e.getMessage(),e);
            }
            percurso = xmlConsulta.percurso(carrinhoDeCompras.getOrigem().getCodigo(), carrinhoDeCompras.getDestino().getCodigo(), sf.format(carrinhoDeCompras.getDataIda()), servico, grupo);
        } else {
            InterfaceXMLPassagens xmlConsulta = null;
            try {
                xmlConsulta = DriverUtil.getInstance(getClass(), grupo);
            } catch (Exception e) {
                log.error(e.getMessage(),e);
            }
            percurso = xmlConsulta.percurso(carrinhoDeCompras.getDestino().getCodigo(), carrinhoDeCompras.getOrigem().getCodigo(), sf.format(carrinhoDeCompras.getDataVolta()), servico, grupo);
        }

        List<ItinerarioBean> lsItinerario = new ArrayList<ItinerarioBean>();
        if (ObjectUtil.isNotNull(percurso)) {
            BuscaBs buscaBs = new BuscaBs();

            for (Parada parada : percurso.getLsParadas()) {
                ItinerarioBean itinerario = new ItinerarioBean();
                itinerario.setPermanencia(parada.getPermanencia());
                itinerario.setDistancia(parada.getDistancia());
                itinerario.setDia(parada.getDia());
                itinerario.setHora(parada.getHora());

                // The lookup uses the group returned in the route, not the request's grupo.
                Localidade localidade = buscaBs.buscarLocalidadePorCodigo(parada.getCodigo(), percurso.getGrupo());
                if (ObjectUtil.isNull(localidade)) {
                    log.info("Localidade nao existe : " + parada.getCodigo());
                    continue;
                }
                itinerario.setCidade(buscaBs.buscarLocalidadePorCodigo(parada.getCodigo(), percurso.getGrupo()).getCidade());
                lsItinerario.add(itinerario);
                log.info("Cod: " + parada.getCodigo() + " Cid: " + itinerario.getCidade() + " permanencia: " + parada.getDistancia() + " dia: " + parada.getDia() + " hora: " + parada.getHora());
            }
        }

        result.use(json()).withoutRoot().from(lsItinerario).recursive().serialize();
    }
    
    /**
     * Returns a service's itinerary as JSON. When the RjApi parameter is on, only service, date
     * and group are used. Otherwise the route comes from the group's driver, using company codes
     * from OrigemDestino when one exists. Locally stored itinerary parameters for the line, when
     * present, replace the result.
     */
    @Get("/consulta/itinerario/") 
    public void itinerario(String servico, String sentido, String grupo, String linha, String dataCorrida) {
        log.info("Servico: " + servico + " | Sentido: " + sentido + " | Grupo: " + grupo + " | Linha: " + linha);

        boolean usaRjApi = parametrosService.usaRjApi();
        if(usaRjApi) {
            List<ItinerarioBean> lsItinerario = buscarItinerarioRjApi(servico, dataCorrida, grupo);
            result.use(json()).withoutRoot().from(lsItinerario).recursive().serialize();
            return;
        }
        OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(grupo, carrinhoDeCompras.getOrigem(), carrinhoDeCompras.getDestino());
        
    	List<ItinerarioBean> lsItinerario = buscarItinerario(servico, sentido, grupo, origemDestino);
        
        ItinerarioParametrosService itinerarioParametrosService = ApplicationContextHolder.getContext().getBean(ItinerarioParametrosService.class);

        Localidade origem = null;
        Localidade destino = null;
        if(ObjectUtil.isNotNull(origemDestino)) {
            // Direction decides which stored location counts as origin; both stay null when no
            // OrigemDestino exists for the group.
            origem = (sentido.equals("IDA") || sentido.equals("ida")) ? origemDestino.getLocalidadeOrigem() : origemDestino.getLocalidadeDestino();
            destino = (sentido.equals("IDA") || sentido.equals("ida")) ? origemDestino.getLocalidadeDestino() : origemDestino.getLocalidadeOrigem();
        }
        ItinerarioParametros itiParametros = null;
        boolean pesquisaHorario = false;
        if (ObjectUtil.isNotNull(linha)) {
            // linha must be numeric, since Integer.valueOf parses it. When local parameters exist
            // for origin, destination and line, the local city list is returned with times taken
            // from the driver's itinerary.
            itiParametros = itinerarioParametrosService.buscarPorFiltroLinhaSemServico(origem, destino, Integer.valueOf(linha));
            if(ObjectUtil.isNotNull(itiParametros)) {
                pesquisaHorario = true;
                result.use(json()).withoutRoot().from(itinerarioLocal(itiParametros, lsItinerario, pesquisaHorario)).recursive().serialize();
                return;
            } else {
                itiParametros = itinerarioParametrosService.buscarPorFiltroOrigemDestino(origem, destino);
            }
        } else {
            log.warn("A linha nao retornou no itinerario!");
        }
        
        result.use(json()).withoutRoot().from(lsItinerario).recursive().serialize();
    }
    
    /**
     * Passing a null date makes the other overload take the run date from the cart's result lists.
     */
    private List<ItinerarioBean> buscarItinerario(String servico, String sentido, String grupo, OrigemDestino origemDestino){
    	return buscarItinerario(servico, sentido, grupo, origemDestino, null);
    }
    
    /**
     * Gets a route from the group's driver. OrigemDestino, when present, supplies the company-side
     * codes and group; otherwise the cart's codes and the given grupo are used. The date is
     * feccorrida if non-empty, then the service's run date from the cart list, then the cart's own
     * date as yyyy-MM-dd.
     */
    private List<ItinerarioBean> buscarItinerario(String servico, String sentido, String grupo, OrigemDestino origemDestino, String feccorrida){
        Percurso percurso = null;
        InterfaceXMLPassagens xml = null;
        try {
            xml = DriverUtil.getInstance(getClass(), grupo);
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        ConsultaBs consultaBs = new ConsultaBs();

        if (sentido.equals("IDA") || sentido.equals("ida")) {
        	String dataCorrida = StringUtils.isNotEmpty(feccorrida) ? feccorrida : consultaBs.getDataCorridaByServico(carrinhoDeCompras.getLsConsultaIda(), servico);
            percurso = xml.percurso(ObjectUtil.isNull(origemDestino) ? carrinhoDeCompras.getOrigem().getCodigo() : origemDestino.getCodCidadeEmpresaOrigem(), ObjectUtil.isNull(origemDestino) ? carrinhoDeCompras.getDestino().getCodigo() : origemDestino.getCodCidadeEmpresaDestino(),ObjectUtil.isNotNull(dataCorrida) ? dataCorrida :  sf.format(carrinhoDeCompras.getDataIda()), servico, ObjectUtil.isNull(origemDestino) ? grupo :  origemDestino.getGrupo());
        } else {
        	String dataCorrida = StringUtils.isNotEmpty(feccorrida) ? feccorrida : consultaBs.getDataCorridaByServico(carrinhoDeCompras.getLsConsultaVolta(), servico);
            percurso = xml.percurso(ObjectUtil.isNull(origemDestino) ? carrinhoDeCompras.getDestino().getCodigo() : origemDestino.getCodCidadeEmpresaDestino(), ObjectUtil.isNull(origemDestino) ? carrinhoDeCompras.getOrigem().getCodigo() : origemDestino.getCodCidadeEmpresaOrigem(), ObjectUtil.isNotNull(dataCorrida) ? dataCorrida :  sf.format(carrinhoDeCompras.getDataVolta()), servico, ObjectUtil.isNull(origemDestino) ? grupo :  origemDestino.getGrupo());
        }

        BuscaBs buscaBs = new BuscaBs();

        List<ItinerarioBean> lsItinerario = new ArrayList<ItinerarioBean>();

        // A null route gives an empty list instead of an error.
        if(ObjectUtil.isNull(percurso))
            return lsItinerario;

        int i = 0;
        for (Parada parada : percurso.getLsParadas()) {
            ItinerarioBean itinerario = new ItinerarioBean();
            // Every stop carries the trip's end cities by direction: cart origin to destination
            // for IDA, reversed otherwise.
            if (sentido.equals("IDA") || sentido.equals("ida")) {
                itinerario.setOrigem(carrinhoDeCompras.getOrigem().getCidade());
                itinerario.setDestino(carrinhoDeCompras.getDestino().getCidade());
            } else {
                itinerario.setOrigem(carrinhoDeCompras.getDestino().getCidade());
                itinerario.setDestino(carrinhoDeCompras.getOrigem().getCidade());
            }
            itinerario.setPermanencia(parada.getPermanencia());
            itinerario.setDistancia(parada.getDistancia());
            itinerario.setDia(parada.getDia());
            itinerario.setHora(parada.getHora());
            
            Localidade localidade = null;
            // The location check depends on the driver class. XMLPassagens and AcessoGontijoLote
            // look a code up on its own; any other driver looks it up within the route's group.
            // The check only drops unknown stops, and the city label comes from the stop itself.
            if(xml instanceof XMLPassagens || xml instanceof AcessoGontijoLote) {
                localidade =buscaBs.buscarLocalidadePorCodigoDeshas(parada.getCodigo());
            } else {
                localidade = buscaBs.buscarLocalidadePorCodigo(parada.getCodigo(), percurso.getGrupo());
            }
            
            if (ObjectUtil.isNull(localidade)) {
                log.info("Localidade nao existe : " + parada.getCodigo());
                continue;
            }

            itinerario.setCidade(parada.getCidade());
            lsItinerario.add(itinerario);
            // i counts only the stops that were kept, so it ends equal to lsItinerario.size().
            i++;
        }
        log.info("Quantidade de Itinerarios: " + i);
        return lsItinerario;
    }
    
    /**
     * Builds an itinerary from the locally stored cities of a parameter set, each with the set's
     * message. With pesquisaHorario, a city found in the sale itinerary takes that itinerary's
     * time, and any other city gets "-"; the only caller passes true. contains relies on
     * ItinerarioBean.equals, and the time is then copied from the first entry with the same city.
     */
    private static List<ItinerarioBean> itinerarioLocal(ItinerarioParametros itiParametros, List<ItinerarioBean> lsItinerarioVenda, boolean pesquisaHorario) {
        ItinerarioCidadesService itinerarioCidadesService = ApplicationContextHolder.getContext().getBean(ItinerarioCidadesService.class);

        List<ItinerarioCidades> lsCidades = itinerarioCidadesService.buscarPorParametroId(itiParametros.getItinerarioParametrosId());

        List<ItinerarioBean> lsItinerario = new ArrayList<ItinerarioBean>();
        for (ItinerarioCidades itinerarioCidades : lsCidades) {
            ItinerarioBean itinerarioBean = new ItinerarioBean();
            itinerarioBean.setCidade(itinerarioCidades.getCidade());
            itinerarioBean.setDistancia(itinerarioCidades.getDistancia());
            itinerarioBean.setHora(itinerarioCidades.getHora());
            itinerarioBean.setMensagem(itiParametros.getMensagem());
            if (pesquisaHorario) {
                if(lsItinerarioVenda.contains(itinerarioBean)) {
                    for (ItinerarioBean itiBeanVenda : lsItinerarioVenda) {
                        if (itinerarioBean.getCidade().equals(itiBeanVenda.getCidade())) {
                            log.info("muda hora : " + itiBeanVenda.getCidade() + " De " + itinerarioCidades.getHora() + " para: " + itiBeanVenda.getHora());
                            itinerarioBean.setHora(itiBeanVenda.getHora());
                            break;
                        }
                    }
                }
                else{
                    itinerarioBean.setHora("-");
                }
            }
            
            lsItinerario.add(itinerarioBean);
        }
        return lsItinerario;
    }
    
    /**
     * Asks the driver for a route by service and run date only, passing null for places and group.
     * Each stop becomes a bean with its city, stay, distance, day, time and via.
     */
    private List<ItinerarioBean> buscarItinerarioRjApi(String servico, String dataCorrida, String grupo) {
        InterfaceXMLPassagens xml = null;
        try {
            xml = DriverUtil.getInstance(getClass(), grupo);
        } catch (Exception e) {
            log.error(e.getMessage(),e);
        }
        Percurso percurso = xml.percurso(null, null, dataCorrida, servico, null);

        List<ItinerarioBean> lsItinerario = new ArrayList<ItinerarioBean>();

        for (Parada parada : percurso.getLsParadas()) {
            lsItinerario.add(new ItinerarioBean(null, null, parada.getCidade(), parada.getPermanencia(), parada.getDistancia(), parada.getDia(), parada.getHora(), null, parada.getVia()));
        }

        return lsItinerario;
    }
    
    /**
     * A null id adds nothing; otherwise the id text is written under the description, replacing
     * any earlier value.
     */
    private void addDescricaoClasseIdToMap(String classeResumoViagem, Integer classeServicoIdResumoViagem) { 
        if(ObjectUtil.isNotNull(classeServicoIdResumoViagem)){
            descricaoClasseIdMap.put(classeResumoViagem, classeServicoIdResumoViagem.toString());
        }
    }
    
    /**
     * Same rule as addDescricaoClasseIdToMap, keyed by service code.
     */
    private void addServicoRutaIdToMap(String servicoResumoViagem, Integer rutaIdResumoViagem) { 
        if(ObjectUtil.isNotNull(rutaIdResumoViagem)){
            servicoRutaIdMap.put(servicoResumoViagem, rutaIdResumoViagem.toString());
        }
    }
    
    /**
     * Builds a dynamic connection's itinerary by joining the itinerary of each leg in order. Only
     * results with the same service, a connection, and equal grupoConexao and grupoCorridas count.
     * Legs come from lsServicoConexao, using each leg's own service and departure date, or
     * otherwise from lsResumoViagemConexao, using the requested service and each leg's date text.
     */
    @Get("/consulta/itinerario-conexao/")
    public void conexaoDinamica(String servico, String sentido, String grupoEmpresa,String grupoConexao, Integer grupoCorridas) {        
        List<ItinerarioBean> lsItinerario = new ArrayList<ItinerarioBean>();
        
        // Any sentido other than IDA, in any case, reads the return list.
        List<ResumoViagem> lr = sentido.toUpperCase().equals("IDA") ? carrinhoDeCompras.getLsConsultaIda() : carrinhoDeCompras.getLsConsultaVolta();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        for (ResumoViagem rv : lr) {
            log.info(" Buscando servico  " + rv.getServico() + " = " + servico);
            if (rv.getServico().equals(servico)) {
                Conexao conexao = rv.getConexao();
                if (ObjectUtil.isNotNull(conexao) && rv.getGrupoConexao().equals(grupoConexao) && rv.getGrupoCorridas().equals(grupoCorridas)) {
                    List<ServicoConexao> servicosConexao = conexao.getLsServicoConexao();
                    List<ResumoViagemConexao> lsResumoViagemConexao = conexao.getLsResumoViagemConexao(); 
                    if (ObjectUtil.isNotNull(servicosConexao)) {
                        for (ServicoConexao s : servicosConexao) {
                            String dataCorrida = sf.format(s.getDataPartida());
                            List<ItinerarioBean> listTemp = buscarListaItinerario(s.getCodOrigem(), s.getCodDestino(), grupoEmpresa, s.getCodServico(), dataCorrida, sentido,grupoConexao);
                            lsItinerario.addAll(listTemp);
                        }
                    } else if (ObjectUtil.isNotNull(lsResumoViagemConexao)) {
                        for (ResumoViagemConexao s :  lsResumoViagemConexao) {
                            List<ItinerarioBean> listTemp = buscarListaItinerario(s.getOrigem(), s.getDestino(), grupoEmpresa, servico, s.getData(), sentido, grupoConexao);
                            lsItinerario.addAll(listTemp);
                        }
                    }
                } 
            }
        } 
        result.use(json()).withoutRoot().from(lsItinerario).recursive().serialize();
    }
    
    /**
     * Resolves both codes within the company group and looks up their OrigemDestino. Both the
     * optional localidadeService and origemDestinoService must be present.
     */
    private OrigemDestino buscarOrigemDestinoConexaoDinamica(String origem, String destino,String grupoEmpresa) {
        Localidade locOrigem = localidadeService.buscarLocalidadePorCodigo(origem, grupoEmpresa);
        Localidade locDestino = localidadeService.buscarLocalidadePorCodigo(destino, grupoEmpresa);
        OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(grupoEmpresa, locOrigem, locDestino);
        
        return origemDestino;
    }
    
    /**
     * Passes an explicit run date, so buscarItinerario does not look the service up in the cart
     * lists.
     */
    private List<ItinerarioBean> buscarListaItinerario(String origem, String destino, String grupoEmpresa, String servico, String dataCorrida, String sentido, String grupoConexao) {
        OrigemDestino origemDestino = buscarOrigemDestinoConexaoDinamica(origem,destino, grupoEmpresa);
        List<ItinerarioBean> lsItinerarioTemp = buscarItinerario(servico, sentido, grupoEmpresa, origemDestino, dataCorrida);
        return lsItinerarioTemp;
    }
}
