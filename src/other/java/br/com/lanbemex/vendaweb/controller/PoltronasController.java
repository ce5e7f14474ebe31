/*
 * Drives the seat-selection step of a ticket purchase paid with loyalty points. poltronas() must
 * run first. It queries each leg of the outbound trip and of the optional return trip, splitting a
 * connection into two legs, and computes the points for each leg. It then builds the seat grids in
 * mapaAssento and rewrites the ida/volta entries of carrinhoDeCompras, adding
 * idaConexao/voltaConexao for second legs. The AJAX endpoints then reserve or cancel single seats
 * through the driver from DriverUtil, keeping passagens (tickets, tax and points totals) and the
 * cart's used-points and free-ticket counters in step. The other endpoints read that shared state
 * and answer with JSON.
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
import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.bean.DadosCliente;
import br.com.lanbemex.acessoxml.bean.Item;
import br.com.lanbemex.acessoxml.bean.Percurso;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.Reserva;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.driver.AcessoDriver;
import br.com.lanbemex.acessoxml.driver.srvp.util.IdTransacaoUtils;
import br.com.lanbemex.acessoxml.gontijo.AcessoGontijoLote;
import br.com.lanbemex.acessoxml.totalbus.ws.Disponibilidad;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.fidelidade.rjintegra.Classe;
import br.com.lanbemex.fidelidade.rjintegra.Parada;
import br.com.lanbemex.fidelidade.rjintegra.ResgateTrecho;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Fileira;
import br.com.lanbemex.vendaweb.bean.InformacoesCarrinho;
import br.com.lanbemex.vendaweb.bean.ItinerarioBean;
import br.com.lanbemex.vendaweb.bean.MapaAssento;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.Poltrona;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.BuscaBs;
import br.com.lanbemex.vendaweb.bs.BuscaBsImpl;
import br.com.lanbemex.vendaweb.bs.ConsultaBsImpl;
import br.com.lanbemex.vendaweb.bs.ResgateTrechoBs;
import br.com.lanbemex.vendaweb.bs.ViagemBs;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.PropertiesUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * VRaptor resource built around five injected objects. Every endpoint reads and changes the same
 * cart, ticket list and seat map. A later request therefore sees what an earlier one stored only
 * when the container hands it the same instances.
 */
@Resource
public class PoltronasController {
	/**
	 * Resolves a connection's via stop id to a Parada. consultaPoltronas, itinerario and conexao
	 * create their own BuscaBsImpl instead of using this field.
	 */
	private BuscaBs buscaBs = new BuscaBsImpl();
	private final Result result;

	private final Validator validator;
	private final Passagens passagens;
	private final MapaAssento mapaAssento;
	private final CarrinhoDeCompras carrinhoDeCompras;
	
	private static Logger log = Logger.getLogger(PoltronasController.class);
	/**
	 * Read whenever an instance is built. A missing key makes getString throw and a non-numeric
	 * value makes Integer.valueOf throw, so the controller cannot be created unless all four keys
	 * exist and the three points keys hold integers.
	 */
	private final ResourceBundle bundle = ResourceBundle.getBundle("parametros-fidelidade");
	/**
	 * buscarPontuacaoBilhete checks these three settings in this order, and the first one greater
	 * than zero wins: fixed amount, then trip price, then per-class factor. When all three are
	 * zero or less, the first route factor is used.
	 */
	final Integer pontosBilheteValorFixo = Integer.valueOf(bundle.getString("parametrospontos.pontosBilheteValorFixo"));
	final Integer pontosBilheteValorReal = Integer.valueOf(bundle.getString("parametrospontos.pontosBilheteValorReal"));
	final Integer pontosPorClasse = Integer.valueOf(bundle.getString("parametrospontos.pontosPorClasse"));
	/**
	 * Stamped on every passenger in reservaSemPoltronaSemPassageiro before the reservation, so
	 * reserva() sends it as the category id unless the student branch replaces it.
	 */
	final String idCategoriaFidelidade = bundle.getString("parametrofidelidade.categoriaId");

	/**
	 * Guarantees that both passenger lists exist, because valida() calls isEmpty on them and
	 * removePoltronaIda/Volta read their size without null checks. Lists that already exist are
	 * kept untouched.
	 */
	public PoltronasController(CarrinhoDeCompras carrinhoDeCompras,
			Passagens passagens,
			MapaAssento mapaAssento, Result result, Validator validator) {
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.mapaAssento = mapaAssento;
		this.result = result;		
		this.validator = validator;
		this.passagens = passagens;
		if(carrinhoDeCompras.getPassageirosIda() == null)
			this.carrinhoDeCompras.setPassageirosIda(new ArrayList<Passageiro>());
		if(carrinhoDeCompras.getPassageirosVolta() == null)
			this.carrinhoDeCompras.setPassageirosVolta(new ArrayList<Passageiro>());
	}
	
	/**
	 * Rebuilds the seat map from scratch on every call and returns the same mapaAssento instance
	 * the view renders. When a connection stop is unknown it returns null instead. On any
	 * exception it adds an error and redirects to ErroController.
	 */
	@Get("/poltronas")
	public MapaAssento poltronas() {
		// Both discounts are zeroed before the legs are queried again. Only the return branch
		// recomputes descontoConexaoVolta, so descontoConexaoIda is still 0.0 when getIdaConexao
		// subtracts it.
		carrinhoDeCompras.setDescontoConexaoIda(new Double("0.0"));
		carrinhoDeCompras.setDescontoConexaoVolta(new Double("0.0"));
		// All four grids and trips are cleared first. A direction that is skipped, or a failure
		// part way through, therefore leaves empty lists instead of rows from an earlier visit.
		mapaAssento.setFileirasIda(new ArrayList<Fileira>());
		mapaAssento.setFileirasIdaConexao(new ArrayList<Fileira>());
		mapaAssento.setFileirasVolta(new ArrayList<Fileira>());
		mapaAssento.setFileirasVoltaConexao(new ArrayList<Fileira>());
		mapaAssento.setViagemIda(null);
		mapaAssento.setViagemIdaConexao(null);
		mapaAssento.setViagemVolta(null);
		mapaAssento.setViagemVoltaConexao(null);
		try {
			ViagemBs viagemBs = new ViagemBs();
			ConsultaBsImpl consultaBS = new ConsultaBsImpl(carrinhoDeCompras);
			// Stored on the cart before any trip query, so it is set even when a later step fails.
			carrinhoDeCompras.setVende(viagemBs.buscaParametrovende());
			// The yyyy-MM-dd form is used for first-leg and direct dates. Second legs are dated
			// with dateUtil.formataDataSrvp instead.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Viagem viagemIda = null;
			Viagem viagemIdaConexao = null;
			Parada origem = null;
			Parada destinoConexao = null;
			Parada destinoFinal = null;

			// A connection on the ida entry means two separate services: origin to the via stop,
			// then via stop to the final destination. Each service has its own seat map and its
			// own ticket.
			if (carrinhoDeCompras.getIda().getConexao() != null) {

				DateUtil dateUtil = new DateUtil();
				// The second leg departs conexao.getDia() days after dataIda. For example dia "1"
				// puts it on the following day, while a non-numeric dia makes Integer.valueOf
				// throw into the outer catch.
				Date dataConexao = dateUtil.somarDia(carrinhoDeCompras.getDataIda(), Integer.valueOf(carrinhoDeCompras.getIda().getConexao().getDia()));

				origem = carrinhoDeCompras.getIda().getOrigem();
				// The via value is a stop id. Without a matching Parada neither leg can be
				// queried, so the method logs and returns null with the maps already cleared.
				destinoConexao = buscaBs.buscarLocalidadePorParadaId(carrinhoDeCompras.getIda().getConexao().getVia());
				destinoFinal = carrinhoDeCompras.getIda().getDestino();
				
				if(destinoConexao == null){
					log.info(" >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM DESTINO Cod : " + carrinhoDeCompras.getIda().getConexao().getVia() + " Grupo: " + carrinhoDeCompras.getIda().getGrupo());
					return null;
				}

				// Further down this branch, the ida entry's destination is overwritten with the
				// connection stop. On a repeat visit getDestino() therefore already equals the via
				// stop, and the true final destination is taken from the idaConexao stored on the
				// earlier visit, when present.
				if (destinoConexao.equals(destinoFinal)) {
					if(carrinhoDeCompras.getIdaConexao() != null)
						destinoFinal = carrinhoDeCompras.getIdaConexao().getDestino();
				}

				// First leg: original origin to the connection stop on the selected date. It uses
				// the entry's service, group and company plus the connection control fields.
				viagemIda = viagemBs.viagemConexao(origem, destinoConexao, simpleDateFormat.format(carrinhoDeCompras.getDataIda()),
						carrinhoDeCompras.getIda().getServico(), carrinhoDeCompras.getIda().getGrupo(), carrinhoDeCompras.getIda().getEmpresa(),
						carrinhoDeCompras.getIda().getIdControleConexao(), carrinhoDeCompras.getIda().getGrupoConexao(), carrinhoDeCompras.getIda().getSequencia());

				// Se a viagem nao trouxer a conexao, busca o trecho da conexao separadamente
				if (viagemIda.getViagemConexao() == null) {
					// Some responses already carry the second leg inside the first. Only when they
					// do not is a second query made, from the via stop to the final destination on
					// the shifted date, using the connection service.
					viagemIdaConexao = viagemBs.viagemConexao(destinoConexao, destinoFinal, dateUtil.formataDataSrvp(dataConexao), carrinhoDeCompras.getIda()
							.getConexao().getServicoConexao(), carrinhoDeCompras.getIda().getGrupo(), carrinhoDeCompras.getIda().getEmpresa(), carrinhoDeCompras
							.getIda().getIdControleConexao(), carrinhoDeCompras.getIda().getGrupoConexao(), carrinhoDeCompras.getIda().getSequencia());
				} else {
					viagemIdaConexao = viagemIda.getViagemConexao();
				}

				// Buscar pontuacao do bilhete
				viagemIdaConexao = buscarPontuacaoBilhete(viagemIdaConexao, Boolean.TRUE, Boolean.TRUE);
				
				// Calculando o preço da conexão
				Preco precoConexao = getPrecoConexao(viagemIda, viagemIdaConexao);

				// Preenche objeto Ida com resultado da conexão
				carrinhoDeCompras.getIda().setEmpresa(viagemIda.getEmpresa());
				carrinhoDeCompras.getIda().setOrgao(viagemIda.getOrgao());
				carrinhoDeCompras.getIda().setPartida(viagemIda.getSaida().getHora());
				carrinhoDeCompras.getIda().setPartida(viagemIda.getSaida().getHora());
				carrinhoDeCompras.getIda().setChegada(viagemIda.getChegada().getHora());
				carrinhoDeCompras.getIda().setServico(viagemIda.getServico());
				carrinhoDeCompras.getIda().setValor(viagemIda.getPreco());
				carrinhoDeCompras.getIda().setValorSegurow2i(viagemIda.getSegurow2i());				
				carrinhoDeCompras.getIda().setOrigem(origem);
				// From here on the ida entry describes only the first leg: its destination is the
				// connection stop and its value the first-leg price. This rewrite is why the
				// repeat-visit check above is needed.
				carrinhoDeCompras.getIda().setDestino(destinoConexao);
				carrinhoDeCompras.getIda().setDataViagem(simpleDateFormat.format(carrinhoDeCompras.getDataIda()));
				carrinhoDeCompras.getIda().setDiaChegada(viagemIda.getChegada().getDia());
				// Both labels are built from dataIda with offset 0 in the cart language, so they
				// describe the first leg's departure day.
				carrinhoDeCompras.getIda().setDiaViagemFormatado(consultaBS.preencheSemana(carrinhoDeCompras.getIdioma(), carrinhoDeCompras.getDataIda(), 0));
				carrinhoDeCompras.getIda().setDataViagemFormatado(consultaBS.preencheDiaMes(carrinhoDeCompras.getIdioma(), carrinhoDeCompras.getDataIda(), 0));
				
				// Cria objeto ida conexao 
				carrinhoDeCompras.setIdaConexao(getIdaConexao(consultaBS, viagemIda, viagemIdaConexao, dateUtil, dataConexao, destinoConexao, destinoFinal, precoConexao));
				
			} else {
				// A direct trip is queried between the cart's own origin and destination. It uses
				// the date string already stored on the entry, not the formatted dataIda.
				String dataCorrida = carrinhoDeCompras.getIda().getDataDaCorrida();				
				viagemIda = viagemBs.viagemIda(carrinhoDeCompras.getOrigem(), carrinhoDeCompras.getDestino(), dataCorrida,
						carrinhoDeCompras.getIda().getServico(), carrinhoDeCompras.getIda().getGrupo(), carrinhoDeCompras.getIda().getEmpresa(),
						carrinhoDeCompras.getIda().getIdControleConexao(), carrinhoDeCompras.getIda().getGrupoConexao(), carrinhoDeCompras.getIda().getSequencia());
			}

			// Stored before the null check, so a trip that could not be found appears as a null
			// trip with an empty grid.
			mapaAssento.setViagemIda(viagemIda);			
			
			if (viagemIda != null) {
				// Buscar pontuacao do bilhete
				viagemIda = buscarPontuacaoBilhete(viagemIda, Boolean.TRUE, Boolean.FALSE);
				
				// With a connection, viagemIda here is the first leg, so the points just written
				// to the ida entry are that leg's. The second leg's points travel on idaConexao.
				carrinhoDeCompras.getIda().setEmpresa(viagemIda.getEmpresa());
				carrinhoDeCompras.getIda().setOrgao(viagemIda.getOrgao());
				// Picks the amounts for the configured loyalty category. The same object is logged
				// below and stored on the ida entry, where reservaPassageiro later clones it.
				AuxiliarTotalBus auxiliarTotalBus = getAuxiliarTotalBus(viagemIda);
				InterfaceXMLPassagens intefaceXml = null;
				try {
					// The driver is created here only to choose the grid builder. If creation
					// fails the variable stays null, instanceof is false, and the vertical builder
					// is used.
					intefaceXml = (InterfaceXMLPassagens) DriverUtil.criaInstanceAcessoDriver();
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					e.printStackTrace();
				}				
				List<Fileira> lsFileirasIda;
				if (intefaceXml instanceof AcessoDriver) {					
					// Each amount is logged through toPlainString, so a null amount throws here
					// and ends in the outer catch's error redirect.
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS IDA - ImporteTarifa       : ").concat(auxiliarTotalBus.getImporteTarifa().toPlainString()));
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS IDA - ImporteOutros       : ").concat(auxiliarTotalBus.getImporteOutros().toPlainString()));
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS IDA - ImporteTaxaEmbarque : ").concat(auxiliarTotalBus.getImporteTaxaEmbarque().toPlainString()));
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS IDA - ImporteSeguro       : ").concat(auxiliarTotalBus.getImporteSeguro().toPlainString()));
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS IDA - ImportePedagio      : ").concat(auxiliarTotalBus.getImportePedagio().toPlainString()));
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS IDA - PricingAplicado     : ").concat(auxiliarTotalBus.getPricingAplicado() + " <<<<< PRICING <<<<"));					
					
					// Only with this driver type does a trip marked BARCO get the reflection-based
					// layout, which fills twelve positions per row. Every other case uses the
					// five-position vertical layout.
					if (viagemIda.getTipoCarro() != null && viagemIda.getTipoCarro().equals("BARCO")) {
						lsFileirasIda = montaMapaAssentoBarco(viagemIda.getLayout().getSecao().getLsItens(), true);
					} else {						
						lsFileirasIda = montaMapaAssentoVertical(viagemIda.getLayout().getSecao().getLsItens(), true);
					}					
				} else {					
					lsFileirasIda = montaMapaAssentoVertical(viagemIda.getLayout().getSecao().getLsItens(), true);
				}
				mapaAssento.setFileirasIda(lsFileirasIda);
				
				// These fields are copied onto the entry after the grid is built. Reservation and
				// the cart views read the message, optional insurance, fare amounts, student data
				// and line from the entry, not from the Viagem.
				carrinhoDeCompras.getIda().setMensagem(viagemIda.getMensagemservico());
				carrinhoDeCompras.getIda().setValorSegurow2i(viagemIda.getSegurow2i());				
				carrinhoDeCompras.getIda().setAuxiliarTotalBus(auxiliarTotalBus);				
				carrinhoDeCompras.getIda().setEstudanteTotalBus(viagemIda.getEstudanteTotalBus());
				carrinhoDeCompras.getIda().setLinha(viagemIda.getLinha());
			} else {
				mapaAssento.setFileirasIda(new ArrayList<Fileira>());
			}
			
			// Second-leg grids always use the vertical builder, whatever the vehicle type. The
			// trip is kept alongside the grid so the view can show both legs.
			if(viagemIdaConexao != null){
				List<Fileira> lsFileirasIda = montaMapaAssentoVertical(viagemIdaConexao.getLayout().getSecao().getLsItens(), true);
				mapaAssento.setFileirasIdaConexao(lsFileirasIda);
				mapaAssento.setViagemIdaConexao(viagemIdaConexao);
			}

			log.debug("Viagem: " + mapaAssento.getViagemIda());

			// The return part runs only for round trips. A null dataVolta means a one-way
			// purchase, and every volta field stays as reset above.
			if (carrinhoDeCompras.getDataVolta() != null) {
				Viagem viagemVolta = null;				
				Viagem viagemVoltaConexao = null;
				
				// Same two-leg split as the outbound branch, using the volta entry's own origin,
				// destination, via stop and day offset.
				if(carrinhoDeCompras.getVolta().getConexao() != null){
					DateUtil dateUtil = new DateUtil();
					Date dataConexaoVolta = dateUtil.somarDia(carrinhoDeCompras.getDataVolta(), Integer.valueOf(carrinhoDeCompras.getVolta().getConexao().getDia()));

					origem = carrinhoDeCompras.getVolta().getOrigem();
					destinoConexao = buscaBs.buscarLocalidadePorParadaId(carrinhoDeCompras.getVolta().getConexao().getVia());
					destinoFinal = carrinhoDeCompras.getVolta().getDestino();
					
					// As for ida, an unknown via stop ends the call with null. The outbound grids
					// already built stay in mapaAssento.
					if(destinoConexao == null){
						log.info(" >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM DESTINO Cod : " + carrinhoDeCompras.getVolta().getConexao().getVia() + " Grupo: " + carrinhoDeCompras.getVolta().getGrupo());
						return null;
					}

					// Repeat-visit case for the return: the volta entry's destination was
					// overwritten with the via stop, so the real final destination comes from the
					// previous voltaConexao, when present.
					if (destinoConexao.equals(destinoFinal)) {
						if(carrinhoDeCompras.getVoltaConexao() != null)
							destinoFinal = carrinhoDeCompras.getVoltaConexao().getDestino();
					}

					// The first-leg return query passes the ida entry's connection control id,
					// group and sequence, the same values the outbound queries use.
					viagemVolta = viagemBs.viagemConexao(origem, destinoConexao, simpleDateFormat.format(carrinhoDeCompras.getDataVolta()),
							carrinhoDeCompras.getVolta().getServico(), carrinhoDeCompras.getVolta().getGrupo(), carrinhoDeCompras.getVolta().getEmpresa(),
							carrinhoDeCompras.getIda().getIdControleConexao(), carrinhoDeCompras.getIda().getGrupoConexao(), carrinhoDeCompras.getIda().getSequencia());
					
					// Se a viagem nao trouxer a conexao, busca o trecho da conexao separadamente
					if (viagemVolta.getViagemConexao() == null) {
						viagemVoltaConexao = viagemBs.viagemConexao(destinoConexao, destinoFinal, dateUtil.formataDataSrvp(dataConexaoVolta), carrinhoDeCompras.getVolta()
								.getConexao().getServicoConexao(), carrinhoDeCompras.getVolta().getGrupo(), carrinhoDeCompras.getIda().getEmpresa(), carrinhoDeCompras.getIda()
								.getIdControleConexao(), carrinhoDeCompras.getIda().getGrupoConexao(), carrinhoDeCompras.getIda().getSequencia());
					} else {
						viagemVoltaConexao = viagemVolta.getViagemConexao();
					}
					
					// Buscar pontuacao do bilhete
					viagemVoltaConexao = buscarPontuacaoBilhete(viagemVoltaConexao, Boolean.FALSE, Boolean.TRUE);

					// Built inline with the same rule as getPrecoConexao. Toll comes from the
					// second leg or is "0", and the total without insurance is the first leg's
					// price. The total with insurance is the second-leg price plus its insurance,
					// and tax is "0".
					Preco precoConexao = new Preco();
					precoConexao.setPedagio(viagemVoltaConexao.getImportePedagio() == null ? "0" : viagemVoltaConexao.getImportePedagio().toString());
					precoConexao.setTotalsemseguro(viagemVolta.getPreco());
					precoConexao.setTotalcomseguro(new BigDecimal(viagemVoltaConexao.getPreco()).add(viagemVoltaConexao.getImporteSeguro()).toString());
					precoConexao.setImposto("0");
					
					// Detects a bundled connection price: when the quoted return value is below
					// the sum of the two leg prices, the gap becomes descontoConexaoVolta. Commas
					// become dots so "150,00" parses. Example: quote 150,00 with legs 100.00 and
					// 80.00 sums to 180 > 150, giving a discount of 30.0. A quote of 200 leaves
					// the discount at 0.0.
					if (new Double(carrinhoDeCompras.getValorDaViagemVolta().toString().replace(",", ".")) < new Double(viagemVolta.getPreco().toString().replace(",", ".")) + new Double(viagemVoltaConexao.getPreco().toString().replace(",","."))) {
						carrinhoDeCompras.setDescontoConexaoVolta(new Double(viagemVolta.getPreco().toString().replace(",",".")) + new Double(viagemVoltaConexao.getPreco().toString().replace(",", ".")) - new Double(carrinhoDeCompras.getValorDaViagemVolta().toString().replace(",", ".")));
					}					
					
					// The volta entry now describes only the first return leg, ending at the
					// connection stop.
					carrinhoDeCompras.getVolta().setEmpresa(viagemVolta.getEmpresa());
					carrinhoDeCompras.getVolta().setOrgao(viagemVolta.getOrgao());
					carrinhoDeCompras.getVolta().setPartida(viagemVolta.getSaida().getHora());
					carrinhoDeCompras.getVolta().setChegada(viagemVolta.getChegada().getHora());
					carrinhoDeCompras.getVolta().setServico(viagemVolta.getServico());
					carrinhoDeCompras.getVolta().setValor(viagemVolta.getPreco());
					carrinhoDeCompras.getVolta().setValorSegurow2i(viagemVolta.getSegurow2i());
					carrinhoDeCompras.getVolta().setOrigem(carrinhoDeCompras.getVolta().getOrigem());
					carrinhoDeCompras.getVolta().setDestino(destinoConexao);
					carrinhoDeCompras.getVolta().setDataViagem(simpleDateFormat.format(carrinhoDeCompras.getDataVolta()));
					carrinhoDeCompras.getVolta().setDiaChegada(viagemVolta.getChegada().getDia());
					carrinhoDeCompras.getVolta().setDiaViagemFormatado(consultaBS.preencheSemana(carrinhoDeCompras.getIdioma(), carrinhoDeCompras.getDataVolta(), 0));
					carrinhoDeCompras.getVolta().setDataViagemFormatado(consultaBS.preencheDiaMes(carrinhoDeCompras.getIdioma(), carrinhoDeCompras.getDataVolta(), 0));

					// Second-leg return selection, built field by field in the same way
					// getIdaConexao builds the outbound one.
					ViagemSelecionada voltaCnx = new ViagemSelecionada();
					// Falls back to the volta entry's class when the leg reports no service class.
					voltaCnx.setClasse(viagemVoltaConexao.getClasseServico() == null ? carrinhoDeCompras.getVolta().getClasse() : viagemVoltaConexao.getClasseServico());
					voltaCnx.setGrupo(carrinhoDeCompras.getVolta().getGrupo());
					voltaCnx.setEmpresa(viagemVoltaConexao.getEmpresa());
					voltaCnx.setOrgao(viagemVoltaConexao.getOrgao());
					
					// Company codes that are neither one nor three characters long are cut to
					// their last three. For example "0012" gives "012", while "ABC" or "7" stay as
					// they are.
					voltaCnx.setEmpresaSigla((viagemVoltaConexao.getEmpresa().length() != 3 && viagemVoltaConexao.getEmpresa().length() != 1) ? voltaCnx.getEmpresa().substring(voltaCnx.getEmpresa().length()-3, voltaCnx.getEmpresa().length()) : viagemVoltaConexao.getEmpresa());
					
					voltaCnx.setPartida(viagemVoltaConexao.getSaida().getHora());
					voltaCnx.setChegada(viagemVoltaConexao.getChegada().getHora());
					voltaCnx.setServico(viagemVoltaConexao.getServico());
					// Value shown for the second leg is its total with insurance minus the
					// discount. With 80.00 plus 5.00 insurance and a discount of 30.0, this gives
					// "55.0".
					voltaCnx.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()) - Double.valueOf(carrinhoDeCompras.getDescontoConexaoVolta())));
					voltaCnx.setValorSeguro(precoConexao.getSeguro());
					voltaCnx.setValorSegurow2i(viagemVoltaConexao.getSegurow2i());
					// The second leg's points were computed above with isViagemConexao true. They
					// are copied here because voltaConexao only exists from this point.
					voltaCnx.setQuantidadePontos(viagemVoltaConexao.getQuantidadePontos());
					voltaCnx.setOrigem(destinoConexao);
					voltaCnx.setDestino(destinoFinal);
					voltaCnx.setDataViagem(dateUtil.formataDataSrvp(dataConexaoVolta));
					voltaCnx.setDiaChegada(viagemVoltaConexao.getChegada().getDia());
					voltaCnx.setDiaViagemFormatado(consultaBS.preencheSemana(carrinhoDeCompras.getIdioma(), carrinhoDeCompras.getDataVolta(), 0));
					voltaCnx.setDataViagemFormatado(consultaBS.preencheSemana(carrinhoDeCompras.getIdioma(), carrinhoDeCompras.getDataVolta(), 0));
					
					// Seta dados para comprar a segunda passagem da volta
					Conexao cnx = new Conexao();					
					// Sequence "2" marks this selection as the second service of a connection.
					// reserva() sends the stored first-leg service, date and origin to
					// non-AcessoDriver drivers only when it sees this value.
					cnx.setNumSequenciaServico("2");
					cnx.setDia(viagemVolta.getData());
					cnx.setServicoConexao(viagemVolta.getServico());
					cnx.setVia(viagemVolta.getOrigem());					
					voltaCnx.setConexaoSrvIda(cnx);
					
					// Setar o auxiliar Total bus na conexao de volta
					AuxiliarTotalBus auxiliarTotalBus = getAuxiliarTotalBus(viagemVoltaConexao);
					voltaCnx.setAuxiliarTotalBus(auxiliarTotalBus);					
					// Replaces any voltaConexao from a previous visit, after the repeat-visit
					// check above has already read its destination.
					carrinhoDeCompras.setVoltaConexao(voltaCnx);
				}else{				
					// A direct return uses the date string stored on the volta entry when present,
					// otherwise dataVolta formatted as yyyy-MM-dd.
					String dataViagem = carrinhoDeCompras.getVolta().getDataViagemTotalBus() != null ? carrinhoDeCompras.getVolta().getDataViagemTotalBus()
							: simpleDateFormat.format(carrinhoDeCompras.getDataVolta());
					viagemVolta = viagemBs.viagemVolta(carrinhoDeCompras.getVolta().getOrigem(), carrinhoDeCompras.getVolta().getDestino(), dataViagem,
							carrinhoDeCompras.getVolta().getServico(), carrinhoDeCompras.getVolta().getGrupo(), carrinhoDeCompras.getVolta().getEmpresa(),
							carrinhoDeCompras.getIda().getIdControleConexao(), carrinhoDeCompras.getIda().getGrupoConexao(), carrinhoDeCompras.getIda().getSequencia());
				}
				
				mapaAssento.setViagemVolta(viagemVolta);

				// Same steps as for the outbound trip: points, fare amounts, grid and copied
				// fields. A null return trip gets an empty grid.
				if (viagemVolta != null) {
					// Buscar pontuacao do bilhete
					viagemVolta = buscarPontuacaoBilhete(viagemVolta, Boolean.FALSE, Boolean.FALSE);
					
					carrinhoDeCompras.getVolta().setEmpresa(viagemVolta.getEmpresa());
					carrinhoDeCompras.getVolta().setOrgao(viagemVolta.getOrgao());
					AuxiliarTotalBus auxiliarTotalBus = getAuxiliarTotalBus(viagemVolta);
					InterfaceXMLPassagens intefaceXml = null;
					try {
						intefaceXml = (InterfaceXMLPassagens) DriverUtil.criaInstanceAcessoDriver();
					} catch (Exception e) {
						log.error(e.getMessage(), e);
						e.printStackTrace();
					}
					List<Fileira> lsFileirasVolta;					
					if (intefaceXml instanceof AcessoDriver) {						
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - ImporteTarifa       : ").concat(auxiliarTotalBus.getImporteTarifa().toPlainString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - ImporteOutros       : ").concat(auxiliarTotalBus.getImporteOutros().toPlainString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - ImporteTaxaEmbarque : ").concat(auxiliarTotalBus.getImporteTaxaEmbarque().toPlainString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - ImporteSeguro       : ").concat(auxiliarTotalBus.getImporteSeguro().toPlainString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - ImportePedagio      : ").concat(auxiliarTotalBus.getImportePedagio().toPlainString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - PricingAplicado     : ").concat(auxiliarTotalBus.getPricingAplicado()));
						
						if (viagemVolta.getTipoCarro() != null && viagemVolta.getTipoCarro().equals("BARCO")) {
							lsFileirasVolta = montaMapaAssentoBarco(viagemVolta.getLayout().getSecao().getLsItens(), true);
						} else {							
							lsFileirasVolta = montaMapaAssentoVertical(viagemVolta.getLayout().getSecao().getLsItens(), true);
						}						
					} else {						
						lsFileirasVolta = montaMapaAssentoVertical(viagemVolta.getLayout().getSecao().getLsItens(), false);
					}
					mapaAssento.setFileirasVolta(lsFileirasVolta);
					carrinhoDeCompras.getVolta().setMensagem(viagemVolta.getMensagemservico());
					carrinhoDeCompras.getVolta().setValorSegurow2i(viagemVolta.getSegurow2i());
					carrinhoDeCompras.getVolta().setAuxiliarTotalBus(auxiliarTotalBus);
					carrinhoDeCompras.getVolta().setEstudanteTotalBus(viagemVolta.getEstudanteTotalBus());
					carrinhoDeCompras.getVolta().setLinha(viagemVolta.getLinha());
				} else {
					mapaAssento.setFileirasVolta(new ArrayList<Fileira>());
				}
				
				// The second-leg return grid is stored, together with its trip, only when a return
				// connection exists.
				if(viagemVoltaConexao != null){
					List<Fileira> lsFileirasVolta = montaMapaAssentoVertical(viagemVoltaConexao.getLayout().getSecao().getLsItens(), true);
					mapaAssento.setFileirasVoltaConexao(lsFileirasVolta);
					mapaAssento.setViagemVoltaConexao(viagemVoltaConexao);
				}
				
				log.debug("Viagem: " + viagemVolta);
			}
		} catch (Exception e) {
			log.error("Erro no PoltronasController - poltronas : ",e);
			validator.add(new I18nMessage("error", "erro.inesperado"));
			validator.onErrorRedirectTo(ErroController.class).erro();
		}

		return mapaAssento;
	}

	/**
	 * Collects the fare breakdown for one trip. The first availability entry whose category id
	 * matches getCategoriaFidelidade supplies tarifa, others, toll, insurance and boarding fee;
	 * with no match, the trip's own amounts are used. In both cases the pricing, date, service,
	 * optional insurance fields, marca and category id are then set from the trip and
	 * configuration.
	 */
	private AuxiliarTotalBus getAuxiliarTotalBus(Viagem viagem) {
		Integer categoriaFidelidade = getCategoriaFidelidade();
		AuxiliarTotalBus auxiliarTotalBus = null;
		for (Disponibilidad disp : viagem.getLsTotalBusDisponibilidade()) {
			if (disp.getCategoriaId() == categoriaFidelidade) {
				auxiliarTotalBus = new AuxiliarTotalBus();
				auxiliarTotalBus.setImporteOutros(disp.getImporteOutros());
				auxiliarTotalBus.setImportePedagio(disp.getImportePedagio());
				auxiliarTotalBus.setImporteSeguro(disp.getImporteSeguro());
				auxiliarTotalBus.setImporteTarifa(disp.getImporteTarifa());
				auxiliarTotalBus.setImporteTaxaEmbarque(disp.getImporteTaxaEmbarque());
				// Stops at the first match, so when several entries share the category the
				// earliest one in the list is used.
				break;
			}
		}
		if (auxiliarTotalBus == null) {
			auxiliarTotalBus = new AuxiliarTotalBus();
			auxiliarTotalBus.setImporteOutros(viagem.getImporteOutros());
			auxiliarTotalBus.setImportePedagio(viagem.getImportePedagio());
			auxiliarTotalBus.setImporteSeguro(viagem.getImporteSeguro());
			auxiliarTotalBus.setImporteTarifa(viagem.getImporteTarifa());
			auxiliarTotalBus.setImporteTaxaEmbarque(viagem.getImporteTaxaEmbarque());
			auxiliarTotalBus.setPricingAplicado(viagem.getPricingAplicado());						
		}
		auxiliarTotalBus.setCategoriaId(categoriaFidelidade);
		auxiliarTotalBus.setPricingAplicado(viagem.getPricingAplicado());
		auxiliarTotalBus.setData(viagem.getData());
		auxiliarTotalBus.setServico(viagem.getServico());
		auxiliarTotalBus.setSeguroW2iOpcionalValor(viagem.getSegurow2i());
		auxiliarTotalBus.setSeguroW2iOpcionalId(viagem.getSegurow2iId());
		auxiliarTotalBus.setSeguroW2iOpcionalKm(viagem.getSegurow2iKm());		
		auxiliarTotalBus.setMarcaId(viagem.getMarcaId());
		return auxiliarTotalBus;
	}

	/**
	 * Defaults to category 1. A configured value replaces it only when it parses as an integer;
	 * otherwise the parse error is printed and 1 is kept.
	 */
	private Integer getCategoriaFidelidade() {
		Integer categoria = 1;
		String categoriaFidelidade = PropertiesUtil.getKey("categoria.resgate.fidelidade");
		if (categoriaFidelidade != null) {
			log.info("CATEGORIA.RESGATE.FIDELIDADE: " + categoriaFidelidade);
			try {
				categoria = Integer.parseInt(categoriaFidelidade);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return categoria;
	}

	/**
	 * Builds the cart selection for the outbound second leg, from the connection stop to the final
	 * destination on the shifted date. Its value is the connection price with insurance minus
	 * descontoConexaoIda, and its company code is copied from the ida entry. Its points and a
	 * freshly computed fare breakdown come from the second leg. Its Conexao record points back at
	 * the first leg so reserva() can pass that leg to the driver.
	 */
	private ViagemSelecionada getIdaConexao(ConsultaBsImpl consultaBS, Viagem viagemIda, Viagem viagemIdaConexao, DateUtil dateUtil, Date dataConexao, Parada destinoConexao, Parada destinoFinal, Preco precoConexao) throws ParseException {
		
		ViagemSelecionada idaConexao = new ViagemSelecionada();
		idaConexao.setClasse(viagemIdaConexao.getClasseServico() == null ? carrinhoDeCompras.getIda().getClasse() : viagemIdaConexao.getClasseServico());
		idaConexao.setGrupo(carrinhoDeCompras.getIda().getGrupo());
		idaConexao.setEmpresa(viagemIdaConexao.getEmpresa());
		idaConexao.setOrgao(viagemIdaConexao.getOrgao());
		idaConexao.setEmpresaSigla(carrinhoDeCompras.getIda().getEmpresaSigla());
		idaConexao.setPartida(viagemIdaConexao.getSaida().getHora());
		idaConexao.setChegada(viagemIdaConexao.getChegada().getHora());
		idaConexao.setServico(viagemIdaConexao.getServico());
		idaConexao.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()) - carrinhoDeCompras.getDescontoConexaoIda()));
		idaConexao.setValorSeguro(precoConexao.getSeguro());
		idaConexao.setValorSegurow2i(viagemIdaConexao.getSegurow2i());
		idaConexao.setOrigem(destinoConexao);
		idaConexao.setDestino(destinoFinal);
		idaConexao.setDataViagem(dateUtil.formataDataSrvp(dataConexao));
		idaConexao.setDiaChegada(viagemIdaConexao.getChegada().getDia());
		idaConexao.setDiaViagemFormatado(consultaBS.preencheSemana(carrinhoDeCompras.getIdioma(), carrinhoDeCompras.getDataIda(), 0));
		idaConexao.setDataViagemFormatado(consultaBS.preencheSemana(carrinhoDeCompras.getIdioma(), carrinhoDeCompras.getDataIda(), 0));
		
		// Seta dados para comprar a segunda passagem na ida
		Conexao cnx = new Conexao();
		cnx.setNumSequenciaServico("2");
		cnx.setDia(viagemIda.getData());
		cnx.setServicoConexao(viagemIda.getServico());
		cnx.setVia(viagemIda.getOrigem());		
		idaConexao.setConexaoSrvIda(cnx);
		idaConexao.setAuxiliarTotalBus(getAuxiliarTotalBus(viagemIdaConexao));
		idaConexao.setQuantidadePontos(viagemIdaConexao.getQuantidadePontos());
		return idaConexao;
	}	
	
	/**
	 * Assembles a price record, as strings, for a two-leg trip. Toll comes from the second leg
	 * ("0" when absent), and the total without insurance is copied from the first leg's price. The
	 * total with insurance is the second leg's price plus its insurance amount, and tax is fixed
	 * at "0". Example: second-leg price "80.00" with insurance 5.00 gives totalcomseguro "85.00".
	 * The price string must be a plain dot-decimal for new BigDecimal.
	 */
	private Preco getPrecoConexao(Viagem viagemIda, Viagem viagemIdaConexao) {
		Preco precoConexao = new Preco();
		precoConexao.setPedagio(viagemIdaConexao.getImportePedagio() == null ? "0" : viagemIdaConexao.getImportePedagio().toString());
		precoConexao.setTotalsemseguro(viagemIda.getPreco());
		precoConexao.setTotalcomseguro(new BigDecimal(viagemIdaConexao.getPreco()).add(viagemIdaConexao.getImporteSeguro()).toString());
		precoConexao.setImposto("0");
		return precoConexao;
	}
	
	/**
	 * Sets how many loyalty points one ticket of this trip costs and mirrors the figure into the
	 * matching cart entry. Route lookups always cover the whole journey: cart origin to
	 * destination with dataIda for outbound legs, or the reverse with dataVolta for return legs.
	 * Both legs of a connection are therefore looked up on the same route.
	 */
	private Viagem buscarPontuacaoBilhete(Viagem viagem, boolean isViagemIda, boolean isViagemConexao) {
		
		Long origem = null;
		Long destino = null;
		Date dataViagem = null;
		
		// Buscar pontuação da viagem
		if (isViagemIda) {
			origem = carrinhoDeCompras.getOrigem().getId();
			destino = carrinhoDeCompras.getDestino().getId();
			dataViagem = carrinhoDeCompras.getDataIda();
		} else {
			origem = carrinhoDeCompras.getDestino().getId();
			destino = carrinhoDeCompras.getOrigem().getId();
			dataViagem = carrinhoDeCompras.getDataVolta();
		}
		
		// Precedence example: fixed 0, real 1, per-class 0 makes the points equal to the trip
		// price, so a price of "120.00" costs 120.00 points. With fixed 500, every ticket costs
		// 500 whatever its price.
		if (pontosBilheteValorFixo != null && pontosBilheteValorFixo > 0) {
			viagem.setQuantidadePontos(new BigDecimal(pontosBilheteValorFixo));
		} else if (pontosBilheteValorReal != null && pontosBilheteValorReal > 0) {
			viagem.setQuantidadePontos(new BigDecimal(viagem.getPreco()));
		} else if (pontosPorClasse != null && pontosPorClasse > 0) {
			// Per-class rule: the route's redemption entries are searched for a class whose
			// description equals the trip's service class, and that entry's factor becomes the
			// points. With no match, findValorPontosBilhete returns null, new BigDecimal throws,
			// and the caller's catch handles it.
			ResgateTrechoBs resgateBs = new ResgateTrechoBs();
			List<ResgateTrecho> resgateTrechos = resgateBs.buscarResgateTrechoPorOrigemDestinoDataViagem(origem, destino, dataViagem);
			viagem.setQuantidadePontos(new BigDecimal(findValorPontosBilhete(resgateTrechos, viagem.getClasseServico())));
		} else {
			// Last resort: the factor of the first redemption entry for the route, with no class
			// check. An empty result makes get(0) throw.
			List<ResgateTrecho> resgateTrechos = (new ResgateTrechoBs()).buscarResgateTrechoPorOrigemDestinoDataViagem(origem, destino, dataViagem);
			viagem.setQuantidadePontos(resgateTrechos.get(0).getFator());
		}
		
		// Atualiza a quantidade de pontos no carrinho
		if (isViagemIda) {
			// Connection entries are updated only if they already exist. On a first visit
			// idaConexao and voltaConexao are built afterwards and copy the points from the Viagem
			// themselves.
			if (isViagemConexao) {
				if (carrinhoDeCompras.getIdaConexao() != null)
					carrinhoDeCompras.getIdaConexao().setQuantidadePontos(viagem.getQuantidadePontos());
			} else {
				carrinhoDeCompras.getIda().setQuantidadePontos(viagem.getQuantidadePontos());				
			}
		} else {
			if (isViagemConexao) {
				if (carrinhoDeCompras.getVoltaConexao() != null)
					carrinhoDeCompras.getVoltaConexao().setQuantidadePontos(viagem.getQuantidadePontos());
			} else {
				carrinhoDeCompras.getVolta().setQuantidadePontos(viagem.getQuantidadePontos());				
			}
		}
		return viagem;
	}

	/**
	 * Scans entries, then their classes, in list order. It returns as text the factor of the first
	 * entry holding a class with exactly this description (case-sensitive), or null when nothing
	 * matches. A null descricaoClasse throws on the equals call.
	 */
	private String findValorPontosBilhete(List<ResgateTrecho> resgateTrechos, String descricaoClasse) {
		for (ResgateTrecho resgate : resgateTrechos) {
			for (Classe classe : resgate.getClasses()) {
				if (descricaoClasse.equals(classe.getDescricao())) {
					return resgate.getFator().toString();
				}
			}
		}
		return null;
	}

	/**
	 * Cancels every reserved ticket in both directions by repeatedly cancelling the first one. The
	 * loop stops when the list is empty or when a pass leaves the size unchanged, so a
	 * cancellation that removes nothing cannot loop forever. Sizes 3, 2, 1, 0 end normally, while
	 * 3, 3 stops after one attempt.
	 */
	@Post("/poltronas/limparReservas")
	public void limpaReservas() {
		log.info("Cliente fechou o browser, limpando Reservas!!!");
		List<Passagem> lsPassagem = passagens.getPassagemIda();
		int tamanho = -1;
		while (lsPassagem.size() > 0 && lsPassagem.size() != tamanho) {
			tamanho = lsPassagem.size();
			String poltrona = lsPassagem.get(0).getPassageiro().getPoltrona();
			// Every outbound ticket is sent with direction IDA, even a second-leg ticket, because
			// removeReservaIda still finds it by its transaction id.
			cancelaReserva(poltrona, "IDA", lsPassagem.get(0).getIdTransacao());
		}
		List<Passagem> lsPassagem2 = passagens.getPassagemVolta();
		tamanho = -1;
		while (lsPassagem2.size() > 0 && lsPassagem2.size() != tamanho) {
			tamanho = lsPassagem2.size();
			String poltrona = lsPassagem2.get(0).getPassageiro().getPoltrona();
			cancelaReserva(poltrona, "VOLTA", lsPassagem2.get(0).getIdTransacao());
		}

	}

	/**
	 * Any direction starting with IDA, including IDA_CONEXAO, drains the outbound list; anything
	 * else drains the return list. The original direction string is passed to cancelaReserva,
	 * whose exact match decides which remover and which entry's points are used. The
	 * shrinking-size guard works as in limpaReservas.
	 */
	@Post("/poltronas/cancelar-todas-reserva/")
	public void cancelaTodasReserva(String sentidoSelecionado) {
		List<Passagem> lsPassagem = new ArrayList<Passagem>();
		if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
			lsPassagem = passagens.getPassagemIda();
		} else {
			lsPassagem = passagens.getPassagemVolta();
		}
		int tamanho = -1;
		while (lsPassagem.size() > 0 && lsPassagem.size() != tamanho) {
			tamanho = lsPassagem.size();
			String poltrona = lsPassagem.get(0).getPassageiro().getPoltrona();			
			cancelaReserva(poltrona, sentidoSelecionado, lsPassagem.get(0).getIdTransacao());			
		}
	}

	/**
	 * Cancels the reservations matching a seat or transaction id in one direction, then returns
	 * one ticket's worth of points. The matching cart entry's quantidadePontos is subtracted from
	 * pontosUtilizadosTransacao, and that figure then overwrites the passagens points total.
	 * Example: 900 used with an ida entry of 300 leaves 600. Exceptions are only logged, so a
	 * failed cancel skips the JSON reply.
	 */
	@Post("/poltronas/cancelar-reserva/")
	public void cancelaReserva(String poltrona, String sentidoSelecionado, String idTransacao) {

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--- CANCELAR RESERVA AJAX"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Pol     : " + poltrona));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("ID      : " + idTransacao));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Sentido : " + sentidoSelecionado));

		try {
			// Directions are matched exactly after upper-casing. A value matching none of the four
			// removes nothing and changes no points, though the available-ticket count below still
			// grows by one unless the value contains CONEXAO.
			if (sentidoSelecionado.toUpperCase().equals("IDA")) {
				removeReservaIda(poltrona, idTransacao);
				carrinhoDeCompras.setPontosUtilizadosTransacao(carrinhoDeCompras.getPontosUtilizadosTransacao().subtract(carrinhoDeCompras.getIda().getQuantidadePontos()));
				passagens.setTotalPontosTransacao(carrinhoDeCompras.getPontosUtilizadosTransacao());
			} else if (sentidoSelecionado.toUpperCase().equals("IDA_CONEXAO")) {
				removeReservaIdaConexao(poltrona, idTransacao);
				carrinhoDeCompras.setPontosUtilizadosTransacao(carrinhoDeCompras.getPontosUtilizadosTransacao().subtract(carrinhoDeCompras.getIdaConexao().getQuantidadePontos()));
				passagens.setTotalPontosTransacao(carrinhoDeCompras.getPontosUtilizadosTransacao());
			} else if (sentidoSelecionado.toUpperCase().equals("VOLTA")) {
				removeReservaVolta(poltrona, idTransacao);
				carrinhoDeCompras.setPontosUtilizadosTransacao(carrinhoDeCompras.getPontosUtilizadosTransacao().subtract(carrinhoDeCompras.getVolta().getQuantidadePontos()));
				passagens.setTotalPontosTransacao(carrinhoDeCompras.getPontosUtilizadosTransacao());
			} else if (sentidoSelecionado.toUpperCase().equals("VOLTA_CONEXAO")) {
				removeReservaVoltaConexao(poltrona, idTransacao);
				carrinhoDeCompras.setPontosUtilizadosTransacao(carrinhoDeCompras.getPontosUtilizadosTransacao().subtract(carrinhoDeCompras.getVoltaConexao().getQuantidadePontos()));
				passagens.setTotalPontosTransacao(carrinhoDeCompras.getPontosUtilizadosTransacao());
			}
			
			// Only first-leg or direct directions return a ticket to the available count. This
			// mirrors the decrement in reservaPassageiro, which also skips connection legs.
			if (!sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
				if (carrinhoDeCompras.getQtdBilhetesDisponiveis() != null) {
					carrinhoDeCompras.setQtdBilhetesDisponiveis(carrinhoDeCompras.getQtdBilhetesDisponiveis() + 1);	
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Quantidade de bilhetes disponiveis: " + carrinhoDeCompras.getQtdBilhetesDisponiveis()));
				}
			}
			
			// Both purchase flags are cleared once the outbound list is empty, so a later
			// selection starts without them. Remaining return tickets do not keep them set.
			if (carrinhoDeCompras.getIdoso() != null && carrinhoDeCompras.getIdoso() && 
					(passagens.getPassagemIda() == null || passagens.getPassagemIda().isEmpty())) {
				carrinhoDeCompras.setIdoso(false);
			}
			if (carrinhoDeCompras.getCompraRioCard() != null && carrinhoDeCompras.getCompraRioCard() && 
					(passagens.getPassagemIda() == null || passagens.getPassagemIda().isEmpty())) {
				carrinhoDeCompras.setCompraRioCard(false);				
			}
			
			result.use(Results.json()).withoutRoot().from("").serialize();
			
		} catch (Exception e) {
			log.error("Erro ao cancelar reserva: ", e);
		}		
	}


	/**
	 * Reports whether a reserved ticket in the direction's list has the same service, origin id
	 * and destination id as that direction's cart entry. IDA and IDA_CONEXAO search the outbound
	 * list, anything else the return list, and an unrecognised direction compares against
	 * voltaConexao. Ids are compared with Objects.equals, so two null ids match. Any exception,
	 * such as a missing entry, yields false.
	 */
	public boolean isExisteReservaNoServico(String sentidoSelecionado) {

		try {
			ViagemSelecionada viagemSelecionada = (ViagemSelecionada) (sentidoSelecionado.toUpperCase().equals("IDA") ? carrinhoDeCompras.getIda().clone()
					: sentidoSelecionado.toUpperCase().equals("IDA_CONEXAO") ? carrinhoDeCompras.getIdaConexao().clone()
							: sentidoSelecionado.toUpperCase().equals("VOLTA") ? carrinhoDeCompras.getVolta().clone()
									: carrinhoDeCompras.getVoltaConexao().clone());

			String servicoViagem = null;
			String servicoPassagem = null;
			Long localidadeOrigemViagem = null;
			Long localidadeOrigemPassagem = null;
			Long localidadeDestinoViagem = null;
			Long localidadeDestinoPassagem = null;

			if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
				if (!passagens.getPassagemIda().isEmpty()) {
					for (Passagem passagem : passagens.getPassagemIda()) {
						servicoViagem = viagemSelecionada.getServico();
						servicoPassagem = passagem.getViagem().getServico();

						localidadeOrigemViagem = viagemSelecionada.getOrigem().getId();
						localidadeOrigemPassagem = passagem.getViagem().getOrigem().getId();

						localidadeDestinoViagem = viagemSelecionada.getDestino().getId();
						localidadeDestinoPassagem = passagem.getViagem().getDestino().getId();

						if (servicoViagem.equals(servicoPassagem) 
								&& Objects.equals(localidadeOrigemViagem, localidadeOrigemPassagem)
								&& Objects.equals(localidadeDestinoViagem, localidadeDestinoPassagem)) {
							return true;
						}
					}
				}
			} else {
				if (!passagens.getPassagemVolta().isEmpty()) {
					for (Passagem passagem : passagens.getPassagemVolta()) {
						servicoViagem = viagemSelecionada.getServico();
						servicoPassagem = passagem.getViagem().getServico();
						
						localidadeOrigemViagem = viagemSelecionada.getOrigem().getId();
						localidadeOrigemPassagem = passagem.getViagem().getOrigem().getId();

						localidadeDestinoViagem = viagemSelecionada.getDestino().getId();
						localidadeDestinoPassagem = passagem.getViagem().getDestino().getId();

						if (servicoViagem.equals(servicoPassagem) 
								&& Objects.equals(localidadeOrigemViagem, localidadeOrigemPassagem)
								&& Objects.equals(localidadeDestinoViagem, localidadeDestinoPassagem)) {
							return true;
						}
					}
				}
			}
			return false;
		} catch (Exception e) {
			log.info("ERRO AO VALIDAR SE EXISTE RESERVA NO TRECHO " + e);
			return false;
		}

	}

	/**
	 * Reserves one seat for one passenger on the entry chosen by direction. On success it records
	 * the ticket in passagens with its prices, taxes and points; when the driver gives no
	 * reservation it returns null. The entry is cloned so the stored ticket can be changed without
	 * touching the cart entry.
	 */
	private Passagem reservaPassageiro(Passageiro passageiro, String sentidoSelecionado, Boolean mobile) throws Exception {

		Passagem passagem = new Passagem();
		ViagemSelecionada viagemSelecionada = null;

		if (sentidoSelecionado.toUpperCase().equals("IDA")) {
			viagemSelecionada = (ViagemSelecionada) carrinhoDeCompras.getIda().clone();			
		} else if (sentidoSelecionado.toUpperCase().equals("IDA_CONEXAO")) {
			viagemSelecionada = (ViagemSelecionada) carrinhoDeCompras.getIdaConexao().clone();
		} else if (sentidoSelecionado.toUpperCase().equals("VOLTA")) {
			viagemSelecionada = (ViagemSelecionada) carrinhoDeCompras.getVolta().clone();
		} else {
			viagemSelecionada = (ViagemSelecionada) carrinhoDeCompras.getVoltaConexao().clone();
		}
		
		// When the outbound trip carries connection control data, it is copied onto whichever
		// entry is being reserved, return entries included.
		if(carrinhoDeCompras.getIda().getIdControleConexao() != null){
			viagemSelecionada.setIdControleConexao(carrinhoDeCompras.getIda().getIdControleConexao());
			viagemSelecionada.setGrupoConexao(carrinhoDeCompras.getIda().getGrupoConexao());
			viagemSelecionada.setSequencia(carrinhoDeCompras.getIda().getSequencia());
		}
		
		// The selection gets its own copy of the fare breakdown because reserva() writes the
		// driver's response amounts into this object.
		if(viagemSelecionada.getAuxiliarTotalBus() != null){
			AuxiliarTotalBus aTemp = new AuxiliarTotalBus();
			aTemp = (AuxiliarTotalBus) viagemSelecionada.getAuxiliarTotalBus().clone();
			viagemSelecionada.setAuxiliarTotalBus(aTemp);
		}

		passagem.setViagem(viagemSelecionada);
		passagem.setPassageiro(passageiro);
		Reserva reserva = null;
		String segurow2i = passagem.getViagem().getValorSegurow2i() != null && passagem.getViagem().getValorSegurow2i() != "null" ? passagem.getViagem().getValorSegurow2i()
				: "0";
		// Reservando no servico de ida
		DateUtil du = new DateUtil();

		// Directions starting with IDA are reserved with isVolta false and the rest with isVolta
		// true. Both branches pass the selection's stops, date, service, group, seat and value.
		if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
			reserva = reserva(passagem.getViagem().getOrigem(), passagem.getViagem().getDestino(),
					du.formataDataSrvpString(passagem.getViagem().getDataViagem()),
					passagem.getViagem().getServico(), passagem.getViagem().getGrupo(), passagem.getPassageiro().getPoltrona(),
					"30", "",
					carrinhoDeCompras.getIda().getEmpresa().equalsIgnoreCase("CRUZEIRO DO SUL") && sentidoSelecionado.equals("ida_conexao")? 
					viagemSelecionada.getValor() :  
					viagemSelecionada.getValor(),	
					carrinhoDeCompras.getIda().getEmpresa().equalsIgnoreCase("CRUZEIRO DO SUL") && sentidoSelecionado.equals("ida_conexao")? viagemSelecionada:viagemSelecionada, passageiro,mobile, false);
		}
		// Reservando no servico de volta
		else {						
			reserva = reserva(passagem.getViagem().getOrigem(), passagem.getViagem().getDestino(),
					du.formataDataSrvpString(passagem.getViagem().getDataViagem()),
					passagem.getViagem().getServico(), passagem.getViagem().getGrupo(), passagem.getPassageiro().getPoltrona(),
					"30",	"",
					((!carrinhoDeCompras.getVolta().getEmpresa().equalsIgnoreCase("CRUZEIRO DO SUL")) && 
							(viagemSelecionada.getIdControleConexao() == null || viagemSelecionada.getSequencia() == null || viagemSelecionada.getGrupoConexao() == null)) 
							|| !sentidoSelecionado.equals("volta_conexao")  ? viagemSelecionada.getValor() : viagemSelecionada.getValor(), 
					carrinhoDeCompras.getVolta().getEmpresa().equalsIgnoreCase("CRUZEIRO DO SUL") && sentidoSelecionado.equals("volta_conexao")?
					viagemSelecionada:viagemSelecionada, passageiro,mobile, true);
		}

		if (reserva != null) {
			
			// One fewer ticket is available for each first-leg or direct seat reserved. Connection
			// legs share the count of their first leg.
			if((carrinhoDeCompras.getQtdBilhetesDisponiveis() != null) && (!sentidoSelecionado.toUpperCase().contains("CONEXAO"))){
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Quantidade de bilhetes disponiveis: " + carrinhoDeCompras.getQtdBilhetesDisponiveis()));
				carrinhoDeCompras.setQtdBilhetesDisponiveis(carrinhoDeCompras.getQtdBilhetesDisponiveis() - 1);
			}

			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva OK : " + reserva.getIdtransacao().getValor()));
			passagem.setIdTransacao(reserva.getIdtransacao().getValor());
			
			String preco = "0";
			String precoSemSeguro = "0";
			
			// Connection legs are priced from the response minus the direction's discount: a total
			// of 85.00 with a discount of 30.0 gives preco "55.0". Other tickets keep the "0"
			// preset for both prices and instead refresh the entry's tarifa and value from the
			// response.
			if (sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
				log.info("RESERVA CONEXAO - Vende Taxa de Embarque");
				Double desconto = sentidoSelecionado.toUpperCase().startsWith("IDA") ? carrinhoDeCompras.getDescontoConexaoIda() : carrinhoDeCompras.getDescontoConexaoVolta();
				preco = String.valueOf(Double.valueOf(reserva.getPreco().getTotalcomseguro()) - desconto);
				precoSemSeguro = String.valueOf(Double.valueOf(reserva.getPreco().getTotalsemseguro()) - desconto);
				passagem.setPreco(new BigDecimal(preco));
				passagem.setPrecoSemSeguro(new BigDecimal(precoSemSeguro));
			} else {
				if (passagem.getViagem().getAuxiliarTotalBus() != null) {
					passagem.getViagem().getAuxiliarTotalBus().setImporteTarifa(new BigDecimal(reserva.getPreco().getBase()));
					passagem.getViagem().setValor(reserva.getPreco().getTotalcomseguro());
				}
				passagem.setPreco(new BigDecimal(preco));
				passagem.setPrecoSemSeguro(new BigDecimal(precoSemSeguro));
			}

			passagem.setTarifa(new BigDecimal(reserva.getPreco().getBase()));
			passagem.getViagem().setValorSeguro(reserva.getPreco().getSeguro());
			passagem.setLocalizador(reserva.getLocalizador());
			// Taxes without insurance are imposto + pedagio + outros; with insurance, seguro is
			// added. For example 3.50 + 2.00 + 0.50 = 6.0, and with 1.20 insurance 7.2. The sums
			// are doubles turned into text for BigDecimal.
			passagem.setImpostosTaxasSemSeguro(new BigDecimal(String.valueOf(Double.valueOf(reserva.getPreco().getImposto()) + Double.valueOf(reserva.getPreco().getPedagio())
					+ Double.valueOf(reserva.getPreco().getOutros()))));			
			passagem.setImpostosTaxasComSeguro(new BigDecimal(String.valueOf(Double.valueOf(reserva.getPreco().getImposto()) + Double.valueOf(reserva.getPreco().getPedagio())
					+ Double.valueOf(reserva.getPreco().getOutros()) + Double.valueOf(reserva.getPreco().getSeguro()))));
						
			// Adicionar pontos
			passagem.setQuantidadePontos(passagem.getViagem().getQuantidadePontos());
			
			// The reservation timestamp is taken only while no outbound ticket exists yet, so
			// later tickets do not move it.
			if (passagens.getPassagemIda().isEmpty()) {
				carrinhoDeCompras.setDataHoraReserva(new Date());
			}

			// These running totals are what the removeReserva methods subtract on cancel. Each
			// addition here must therefore stay equal to the per-ticket amounts stored on
			// passagem.
			passagens.setTotalImpostosTaxasSemSeguro(passagens.getTotalImpostosTaxasSemSeguro().add(passagem.getImpostosTaxasSemSeguro()));
			passagens.setTotalImpostosTaxasComSeguro(passagens.getTotalImpostosTaxasComSeguro().add(passagem.getImpostosTaxasComSeguro()));
			passagens.setTotalPontosTransacao(passagens.getTotalPontosTransacao().add(viagemSelecionada.getQuantidadePontos()));			

			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---------------------------------------------------------:"));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Pontos     : " + passagem.getQuantidadePontos()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Total Impostos Taxa Sem Seguro : " + passagens.getTotalImpostosTaxasSemSeguro()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Total Impostos Taxa Com Seguro : " + passagens.getTotalImpostosTaxasComSeguro()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---------------------------------------------------------:"));
			
			// IDA_CONEXAO tickets join the outbound list and VOLTA_CONEXAO tickets the return
			// list. This is why the seat and cart queries filter by service and date.
			if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
				passagens.getPassagemIda().add(passagem);				
			} else {
				passagens.getPassagemVolta().add(passagem);
			}			
			return passagem;
		}
		log.error(carrinhoDeCompras.getHashId().concat(" - ").concat("Erro na reserva!"));
		return null;
	}

	/**
	 * AJAX endpoint that validates the passenger and the loyalty balance, then reserves one seat
	 * and adds its points to the cart. The response is always the validator's JSON. It holds
	 * either the error messages or a single sucesso message added last, so onErrorUse has
	 * something to render.
	 */
	@Post("/poltronas/reservar-assento-sem-passageiro/")
	public void reservaSemPoltronaSemPassageiro(Passageiro passageiro, String sentidoSelecionado, Boolean mobile) throws Exception {
		
		//PEGAR APENAS LETRAS NO NOME DO PASSAGEIRO
		if (passageiro != null && passageiro.getNome() != null) {
			// Name rules apply only when the cart allows first and last name. The name must
			// contain a space and must not repeat any letter, digit or underscore three times in a
			// row, so "aaa" anywhere is refused. Accepted names are decomposed with NFD and
			// reduced to ASCII letters and spaces, turning "São" into "Sao".
			if(carrinhoDeCompras.getPermiteNomeSobrenome()) {
				if (passageiro.getNome().contains(" ")) {
					Pattern p = Pattern.compile("(\\w)\\1{2}");
					Matcher m = p.matcher(passageiro.getNome());
					if (!m.find()) {
						passageiro.setNome(Normalizer.normalize(passageiro.getNome(), Normalizer.Form.NFD).replaceAll("[^a-zA-Z ]", ""));
					} else {
						validator.add(new I18nMessage("erro", "reserva.passageiro.nome"));
						// When errors exist, the validator renders them as JSON and halts the
						// method here, so no reservation is attempted.
						validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
					}
				} else {
					validator.add(new I18nMessage("erro", "Nome do Passageiro não é valido"));
					validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();				
				}	
			}
		}
		if (passageiro != null && passageiro.getDocumento() != null) {
			// Documents are reduced the same way but keep digits, so punctuation disappears:
			// "12.345-6" becomes "123456".
			passageiro.setDocumento(Normalizer.normalize(passageiro.getDocumento(), Normalizer.Form.NFD).replaceAll("[^a-zA-Z 0-9]", ""));
		}

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---RESERVA SEM PASSAGEIRO AJAX"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Sentido " + sentidoSelecionado));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Nome " + passageiro.getNome()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Documento " + passageiro.getDocumento()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Categoria ou Fidelidade " + passageiro.getNumCategoria()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Poltrona " + passageiro.getPoltrona()));

		// Without a direction nothing can be reserved. The bad-request response carries the
		// message, and the return ends the call.
		if (sentidoSelecionado == null) {
			validator.add(new I18nMessage("erro", "Ocorreu um erro, por favor tente novamente."));
			validator.onErrorSendBadRequest();
			return;
		}
		//VALIDANDO CARTAO FIDELIDADE
		if (carrinhoDeCompras.getPontosUtilizadosTransacao().compareTo(BigDecimal.ZERO) > 0) {
			// Once points are in use, the remaining balance is the client's points minus the used
			// points, and a further ida or volta ticket must fit in it. With 1000 points and 600
			// used, 400 remain, so an entry costing 500 is refused.
			BigDecimal pontosDisponiveisResgate = carrinhoDeCompras.getCliente().getPontos().subtract(carrinhoDeCompras.getPontosUtilizadosTransacao());
			if (carrinhoDeCompras.getIda().getQuantidadePontos().compareTo(pontosDisponiveisResgate) > 0) {
				validator.add(new I18nMessage("erro", "reserva.poltrona.pontos.insuficientes"));
				validator.onErrorSendBadRequest();
				return;
			}
			// This check runs only when a volta entry exists, so one-way purchases are limited by
			// the ida cost alone.
			if (carrinhoDeCompras.getVolta() != null && 
					carrinhoDeCompras.getVolta().getQuantidadePontos().compareTo(pontosDisponiveisResgate) > 0) {
				validator.add(new I18nMessage("erro", "reserva.poltrona.pontos.insuficientes"));
				validator.onErrorSendBadRequest();
				return;				
			}
		}
		// Separately from the check above, the used total may never exceed the client's whole
		// balance, and neither entry may cost more than that balance on its own.
		if (carrinhoDeCompras.getPontosUtilizadosTransacao().compareTo(carrinhoDeCompras.getCliente().getPontos()) > 0) {
			validator.add(new I18nMessage("erro", "reserva.poltrona.pontos.insuficientes"));
			validator.onErrorSendBadRequest();
			return;
		}
		if (carrinhoDeCompras.getIda().getQuantidadePontos().compareTo(carrinhoDeCompras.getCliente().getPontos()) > 0 || 
				(carrinhoDeCompras.getVolta() != null && carrinhoDeCompras.getVolta().getQuantidadePontos().compareTo(carrinhoDeCompras.getCliente().getPontos()) > 0)) {
			validator.add(new I18nMessage("erro", "reserva.poltrona.pontos.insuficientes"));
			validator.onErrorSendBadRequest();
			return;
		}
		//FIM CARTAO FIDELIDADE
		passageiro.setNumCategoria(idCategoriaFidelidade);
		// The reservation runs only after every balance check has passed. A failed reservation
		// ends with a bad-request response carrying reserva.erro.
		Passagem passagem = reservaPassageiro(passageiro, sentidoSelecionado, mobile);
		if (passagem == null) {
			validator.add(new I18nMessage("erro", "reserva.erro"));
			validator.onErrorSendBadRequest();
		}
		// Fidelidade
		carrinhoDeCompras.setPontosUtilizadosTransacao(carrinhoDeCompras.getPontosUtilizadosTransacao().add(passagem.getViagem().getQuantidadePontos()));
		// The success marker goes through the validator so that onErrorUse, which renders only
		// when messages exist, sends it as the JSON response.
		validator.add(new I18nMessage("sucesso", ""));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	}

	/**
	 * Returns the fixed value that reserva() passes to the driver as its reservation-time
	 * argument.
	 */
	private String buscarTempoReserva() {
		String tempReserva = "";
		tempReserva = "30000";
		return tempReserva;
	}

	/**
	 * Sends one seat reservation to the driver from DriverUtil and returns the driver's Reserva,
	 * or null when the driver returns none. The two driver families take different arguments.
	 * AcessoDriver gets the date stored on the fare breakdown and a category-specific set of
	 * amounts. Other drivers get dataIda as yyyy-MM-dd plus connection data. viagem must carry a
	 * fare breakdown, which is updated from the response on success.
	 */
	public Reserva reserva(Parada loc1, Parada loc2, Date dataIda, String servico, String grupo, String poltrona, String prazo, String complemento, String precioBase, ViagemSelecionada viagem, Passageiro passageiro, Boolean mobile, boolean isVolta) {
		InterfaceXMLPassagens xml = null;
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			xml = (InterfaceXMLPassagens) DriverUtil.criaInstanceAcessoDriver();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		// With AcessoDriver, the first non-empty locator among outbound tickets is sent as the
		// operation number, so seats after the first travel under the earlier reservation's
		// operation. Before any reservation it stays null.
		String numOperacionTotalBus = null;
		if (xml instanceof AcessoDriver) {
			for (Passagem p : passagens.getPassagemIda()) {
				if (p.getLocalizador() != null && !p.getLocalizador().isEmpty()) {
					numOperacionTotalBus = p.getLocalizador();
					break;
				}
			}
		}

		Reserva reserva = null;
		String tempReserva = buscarTempoReserva();
		if (xml instanceof AcessoDriver) {
			log.info("RESERVA TOTAL BUS - Data Consulta      : " + sf.format(dataIda));
			log.info("RESERVA TOTAL BUS - Data Saida Servico : " + viagem.getAuxiliarTotalBus().getData());

			String codEstudante = null;
			String estudanteCategoriaId = null;
			// A working copy of the amounts is built so the courtesy and student adjustments below
			// change what is sent without altering the selection's stored breakdown.
			AuxiliarTotalBus auxiliarTotalBusTemp = new AuxiliarTotalBus();
			auxiliarTotalBusTemp.setImporteOutros(viagem.getAuxiliarTotalBus().getImporteOutros());
			auxiliarTotalBusTemp.setImportePedagio(viagem.getAuxiliarTotalBus().getImportePedagio());
			auxiliarTotalBusTemp.setImporteSeguro(viagem.getAuxiliarTotalBus().getImporteSeguro());
			auxiliarTotalBusTemp.setImporteTarifa(viagem.getAuxiliarTotalBus().getImporteTarifa());
			auxiliarTotalBusTemp.setImporteTaxaEmbarque(viagem.getAuxiliarTotalBus().getImporteTaxaEmbarque());
			auxiliarTotalBusTemp.setCategoriaId(viagem.getAuxiliarTotalBus().getCategoriaId());
			estudanteCategoriaId = passageiro.getNumCategoria();

			// Courtesy passengers are sent with a zero boarding fee; the other amounts are left
			// unchanged.
			if ("CORTESIA".equals(passageiro.getCodCategoria())) {
				auxiliarTotalBusTemp.setImporteTaxaEmbarque(new BigDecimal(0.0));
			}
			
			// Student pricing applies only when the passenger has a student code and
			// buscarEstudanteTotalBus has attached client data to this entry's student data.
			// Category and client id then switch to the student values, every amount comes from
			// the student fare, and the base price is recomputed. Tarifa 50 + boarding 5 + toll 3
			// + others 2 sends "60".
			if (passageiro.getCodEstudante() != null && viagem.getEstudanteTotalBus().getDadosCliente() != null) {
				estudanteCategoriaId = viagem.getEstudanteTotalBus().getCategoriaId().toString();
				codEstudante = viagem.getEstudanteTotalBus().getDadosCliente().getClienteId();				
				auxiliarTotalBusTemp.setImporteOutros(viagem.getEstudanteTotalBus().getImporteOutros());
				auxiliarTotalBusTemp.setImportePedagio(viagem.getEstudanteTotalBus().getImportePedagio());
				auxiliarTotalBusTemp.setImporteSeguro(viagem.getEstudanteTotalBus().getImporteSeguro());
				auxiliarTotalBusTemp.setImporteTarifa(viagem.getEstudanteTotalBus().getImporteTarifa());
				auxiliarTotalBusTemp.setImporteTaxaEmbarque(viagem.getEstudanteTotalBus().getImporteTaxaEmbarque());
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - >>> ESTUDANTE <<<  : ").concat(codEstudante + " - " + estudanteCategoriaId));
				BigDecimal pBaseTBus = viagem.getEstudanteTotalBus().getImporteTarifa()
						.add(viagem.getEstudanteTotalBus().getImporteTaxaEmbarque())
						.add(viagem.getEstudanteTotalBus().getImportePedagio())
						.add(viagem.getEstudanteTotalBus().getImporteOutros());
				precioBase = pBaseTBus.toPlainString();
			}

			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - Ori x Des    : ").concat(loc1.getId() + " " + loc2.getId()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - Ori x Des    : ").concat(loc1.getDescricao() + " " + loc2.getDescricao()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - Data         : ").concat(viagem.getAuxiliarTotalBus().getData()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - Servico      : ").concat(servico));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - Grupo        : ").concat(grupo));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - ViagemEmpresa: ").concat(viagem.getEmpresa()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - Poltrona     : ").concat(poltrona.length() == 1 ? "0" + poltrona : poltrona));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - PrecoBase    : ").concat(precioBase));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - Categoria    : ").concat(auxiliarTotalBusTemp.getCategoriaId().toString()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - Tarifa       : ").concat(auxiliarTotalBusTemp.getImporteTarifa().toPlainString()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - Outras       : ").concat(auxiliarTotalBusTemp.getImporteOutros().toPlainString()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - Pedagio      : ").concat(auxiliarTotalBusTemp.getImportePedagio().toPlainString()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - Seguro       : ").concat(auxiliarTotalBusTemp.getImporteSeguro().toPlainString()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - Taxa Embarque: ").concat(auxiliarTotalBusTemp.getImporteTaxaEmbarque().toPlainString()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - Pricing      : ").concat(viagem.getAuxiliarTotalBus().getPricingAplicado()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA - NumOperacio  : ").concat((numOperacionTotalBus == null ? " null " : numOperacionTotalBus)));
			
			String usuarioId = null;
			String agenciaId = null;
			String senhaUsuarioId = null;

			// Single-character seats are padded to two characters, so "7" becomes "07". The date
			// sent is the one stored on the fare breakdown, not dataIda.
			reserva = xml.reserva(loc1.getId().toString(), loc2.getId().toString(), viagem.getAuxiliarTotalBus().getData(), servico, grupo, viagem.getEmpresa(),
					poltrona.length() == 1 ? "0" + poltrona : poltrona, tempReserva, "", null,
					null, 
					viagem.getAuxiliarTotalBus().getPricingAplicado(), precioBase, auxiliarTotalBusTemp.getImporteTarifa(),
					auxiliarTotalBusTemp.getImporteOutros(), auxiliarTotalBusTemp.getImportePedagio(),
					auxiliarTotalBusTemp.getImporteSeguro(), auxiliarTotalBusTemp.getImporteTaxaEmbarque(),
					numOperacionTotalBus, usuarioId, agenciaId, senhaUsuarioId, codEstudante, estudanteCategoriaId, null);

			if (reserva != null) {				
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA RESP - Base         : ").concat(reserva.getPreco().getBase()));
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA RESP - Outros       : ").concat(reserva.getPreco().getOutros()));
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA RESP - Pedagio      : ").concat(reserva.getPreco().getPedagio()));
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA RESP - Seguro       : ").concat(reserva.getPreco().getSeguro()));				
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA RESP - Taxa Embarque: ").concat(reserva.getPreco().getImposto()));
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA RESP - Total+Seguro : ").concat(reserva.getPreco().getTotalcomseguro()));
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA RESP - Assento      : ").concat(reserva.getAssento()));
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA RESP - Destino      : ").concat(reserva.getDestino()));
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA RESP - Origem       : ").concat(reserva.getOrigem()));
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - RESERVA RESP - Servico      : ").concat(reserva.getServico()));
				
				// The response amounts overwrite the breakdown on the selection passed in. Because
				// reservaPassageiro gives that selection its own copy, the reserved ticket keeps
				// the tarifa, toll, boarding fee, insurance and other amounts actually charged.
				viagem.getAuxiliarTotalBus().setAgencia(reserva.getAgencia());
				viagem.getAuxiliarTotalBus().setAssento(reserva.getAssento());
				viagem.getAuxiliarTotalBus().setDestino(reserva.getDestino());
				viagem.getAuxiliarTotalBus().setOrigem(reserva.getOrigem());
				viagem.getAuxiliarTotalBus().setServico(reserva.getServico());
				viagem.getAuxiliarTotalBus().setImporteTarifa(new BigDecimal(reserva.getPreco().getBase()));
				viagem.getAuxiliarTotalBus().setImportePedagio(new BigDecimal(reserva.getPreco().getPedagio()));
				viagem.getAuxiliarTotalBus().setImporteTaxaEmbarque(new BigDecimal(reserva.getPreco().getImposto()));
				viagem.getAuxiliarTotalBus().setImporteSeguro(new BigDecimal(reserva.getPreco().getSeguro()));
				viagem.getAuxiliarTotalBus().setImporteOutros(new BigDecimal(reserva.getPreco().getOutros()));				
			}
		} else {
			// Reservando nos demais drivers
			SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
			
			// For the lot driver type, each outbound ticket's transaction id is appended to the
			// service with "|". Service "12" with tickets "A" and "B" is sent as "12|A|B".
			if(xml instanceof AcessoGontijoLote || xml instanceof AcessoGontijoLote){
				 log.info("GONTIJO LOTE ");
				 for(Passagem pGontijo : passagens.getPassagemIda()){
					 servico = servico.concat("|").concat(pGontijo.getIdTransacao());
				 }
			}

			String cnxServico1 = null;
			String cnxData1 = null;
			String cnxOrigem = null;
			// A selection marked as sequence "2" is a second leg, and its first-leg service, date
			// and via stop go to the driver. Otherwise the three values stay null.
			if(viagem.getConexaoSrvIda() != null && viagem.getConexaoSrvIda().getNumSequenciaServico().equals("2")){
				cnxServico1 = viagem.getConexaoSrvIda().getServicoConexao();
				cnxData1 = viagem.getConexaoSrvIda().getDia();
				cnxOrigem = viagem.getConexaoSrvIda().getVia();
			}
			
			String operadorSrvpUsuario = null;
			String operadorSvpAgenciaId = null;
			String operadorSrvpSenha = null;

			reserva = xml.reserva(loc1.getId().toString(), loc2.getId().toString(), formatDate.format(dataIda), servico, grupo, viagem.getEmpresa(), poltrona.length() == 1 ? "0" + poltrona
					: poltrona, tempReserva, "", null, null, 
					viagem.getAuxiliarTotalBus().getPricingAplicado(), precioBase, viagem.getAuxiliarTotalBus().getImporteTarifa(), viagem.getAuxiliarTotalBus().getImporteOutros(), viagem.getAuxiliarTotalBus().getImportePedagio(),
					viagem.getAuxiliarTotalBus().getImporteSeguro(), viagem.getAuxiliarTotalBus().getImporteTaxaEmbarque(), numOperacionTotalBus, operadorSrvpUsuario, operadorSvpAgenciaId, operadorSrvpSenha, cnxServico1, cnxData1, cnxOrigem, isVolta, null);			
		}
		
		// For the lot driver type, the returned transaction id gets "|" plus a suffix from
		// IdTransacaoUtils.gerarIdTransacao(3). The ticket stores that longer id, and the cancel
		// methods compare against it.
		if((xml instanceof AcessoGontijoLote || xml instanceof AcessoGontijoLote) && reserva != null){
			reserva.getIdtransacao().setValor(reserva.getIdtransacao().getValor().concat("|").concat(IdTransacaoUtils.gerarIdTransacao(3)));
		}
				
		return reserva;
	}

	/**
	 * Answers with the passengers already reserved on the service shown for a direction, so the
	 * view can mark their seats. Tickets are matched by service and date against the cart entry,
	 * then by whether the entry's start or end agrees with the journey shape. The local
	 * BuscaBsImpl is used here instead of the field.
	 */
	@Post("/poltronas/consultar-assentos/")
	public void consultaPoltronas(String sentidoSelecionado) throws NumberFormatException, Exception {
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---CONSULTA POLTRONAS AJAX " + sentidoSelecionado));
		BuscaBsImpl buscaBs = new BuscaBsImpl();
		List<Passageiro> lsPassageiro = new ArrayList<Passageiro>();

		if (!sentidoSelecionado.toUpperCase().contains("CONEXAO")) {
			// Verifica se ja possui passagem reservada e grava o passageiro para exibir no mapa assento
			for (Passagem passagem : sentidoSelecionado.toUpperCase().equals("IDA") ? passagens.getPassagemIda() : passagens.getPassagemVolta()) {
				ViagemSelecionada vs = sentidoSelecionado.toUpperCase().equals("IDA") ? carrinhoDeCompras.getIda() : carrinhoDeCompras.getVolta();
				// Direct or first-leg view: the ticket must be on the entry's service and on its
				// date string.
				if (passagem.getViagem().getServico().equals(vs.getServico())) {
					if (passagem.getViagem().getDataViagem().equals(vs.getDataViagem())) {
						// A ticket carrying a connection counts when the via stop resolves to the
						// entry's destination. That holds after poltronas() has rewritten a
						// connection entry to end at the via stop.
						if (passagem.getViagem().getConexao() != null) {
							Parada locCnx = buscaBs.buscarLocalidadePorParadaId(vs.getConexao().getVia());
							if (locCnx.equals(vs.getDestino())) {
								lsPassageiro.add(passagem.getPassageiro());
							}
						} else {
							// A ticket without a connection counts only when the entry runs to the
							// journey's end: the cart destination for IDA, the cart origin for
							// VOLTA.
							if ((sentidoSelecionado.toUpperCase().equals("IDA") && carrinhoDeCompras.getDestino().equals(vs.getDestino()))
									|| (sentidoSelecionado.toUpperCase().equals("VOLTA") && carrinhoDeCompras.getOrigem().equals(vs.getDestino()))) {
								lsPassageiro.add(passagem.getPassageiro());
							}
						}
					}
				}
			}
		} else {
			// Second-leg view: the service must be the connection service, and the date the base
			// date plus the connection day offset in yyyy-MM-dd. With dia "1", only tickets dated
			// the day after the base date match.
			ViagemSelecionada vs = (sentidoSelecionado.toUpperCase().equals("IDA_CONEXAO") ? carrinhoDeCompras.getIda() : carrinhoDeCompras.getVolta());
			if (vs != null && vs.getConexao() != null) {
				DateUtil dateUtil = new DateUtil();
				Date dataConexao = dateUtil
						.somarDia(sentidoSelecionado.toUpperCase().contains("IDA") ? carrinhoDeCompras.getDataIda() : carrinhoDeCompras.getDataVolta(), Integer.valueOf(vs.getConexao().getDia()));
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
				for (Passagem passagem : sentidoSelecionado.toUpperCase().equals("IDA_CONEXAO") ? passagens.getPassagemIda() : passagens.getPassagemVolta()) {
					if (passagem.getViagem().getServico().equals(vs.getConexao().getServicoConexao())) {
						if (passagem.getViagem().getDataViagem().equals(sf.format(dataConexao))) {
							// A ticket with connection data counts when the via stop equals the
							// entry's origin. Otherwise it counts when the entry starts at the
							// journey's start: cart origin for outbound, cart destination for
							// return.
							if (passagem.getViagem().getConexao() != null) {
								Parada locCnx = buscaBs.buscarLocalidadePorParadaId(vs.getConexao().getVia());
								if (locCnx.equals(vs.getOrigem())) {
									lsPassageiro.add(passagem.getPassageiro());
								}
							} else {
								if (sentidoSelecionado.toUpperCase().startsWith("IDA")) {
									if (carrinhoDeCompras.getOrigem().equals(vs.getOrigem())) {
										lsPassageiro.add(passagem.getPassageiro());
									}
								} else {
									if (sentidoSelecionado.toUpperCase().startsWith("VOLTA")) {
										if (carrinhoDeCompras.getDestino().equals(vs.getOrigem())) {
											lsPassageiro.add(passagem.getPassageiro());
										}
									}
								}
							}
						}
					}
				}
			}
		}
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Qtdade de poltronas no servico (" + sentidoSelecionado + ") : " + lsPassageiro.size()));
		// recursive() serializes the passengers' nested objects as well.
		result.use(Results.json()).withoutRoot().from(lsPassageiro).recursive().serialize();
	}

	/**
	 * Lists the outbound cart rows as JSON. While nothing is reserved, it returns one placeholder
	 * row built from the ida entry and the preformatted ida dates; otherwise one row per reserved
	 * outbound ticket, with price, seat and transaction id. qtdPassageiro starts at 1 and grows
	 * per row, so the logged count is one more than the rows returned: 2 tickets log 3.
	 */
	@Post("/poltronas/consultarCarrinhoIda/")
	public void consultaCarrinho() {
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---CONSULTA CARRINHO IDA AJAX "));
		List<InformacoesCarrinho> lsInformacoesCarrinho = new ArrayList<InformacoesCarrinho>();
		Integer qtdPassageiro = 1;

		if (passagens.getPassagemIda().isEmpty() && carrinhoDeCompras.getIda() != null) {
			InformacoesCarrinho ic1 = new InformacoesCarrinho();
			ic1.setOrigem(carrinhoDeCompras.getOrigem().getCidade());
			ic1.setDestino(carrinhoDeCompras.getDestino().getCidade());
			ic1.setDataFormatada(carrinhoDeCompras.getDatasFormatadasIda().getDia3());
			ic1.setDiaFormatado(carrinhoDeCompras.getDatasFormatadasIda().getSemana3());
			ic1.setPartida(carrinhoDeCompras.getIda().getPartida());
			ic1.setChegada(carrinhoDeCompras.getIda().getChegada());
			ic1.setValor(carrinhoDeCompras.getIda().getValor());
			lsInformacoesCarrinho.add(ic1);
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---------------EMPTY----------------- " + qtdPassageiro));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getOrigem().getCidade()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getDestino().getCidade()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getIda().getServico()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getIda().getPartida()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getIda().getChegada()));
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(carrinhoDeCompras.getIda().getValor()));
			qtdPassageiro++;
		}
		for (Passagem passagem : passagens.getPassagemIda()) {
			InformacoesCarrinho ic = new InformacoesCarrinho();
			ic.setOrigem(passagem.getViagem().getOrigem().getCidade());
			ic.setDestino(passagem.getViagem().getDestino().getCidade());
			ic.setDataFormatada(passagem.getViagem().getDataViagemFormatado());
			ic.setDiaFormatado(passagem.getViagem().getDiaViagemFormatado());
			ic.setPartida(passagem.getViagem().getPartida());
			ic.setChegada(passagem.getViagem().getChegada());
			ic.setValor(passagem.getPreco().toString());
			ic.setPoltrona(passagem.getPassageiro().getPoltrona());
			ic.setIdTransacao(passagem.getIdTransacao());
			lsInformacoesCarrinho.add(ic);
			qtdPassageiro++;
		}
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Quantidade de itens no carrinho IDA : " + qtdPassageiro));
		result.use(Results.json()).withoutRoot().from(lsInformacoesCarrinho).recursive().serialize();
	}

	/**
	 * Return-direction version of consultaCarrinho. It gives a placeholder from the volta entry
	 * and volta dates while the return list is empty, otherwise one row per return ticket.
	 */
	@Post("/poltronas/consultarCarrinhoVolta/")
	public void consultaCarrinhoVolta() {
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---CONSULTA CARRINHO VOLTA Ajax "));
		List<InformacoesCarrinho> lsInformacoesCarrinho = new ArrayList<InformacoesCarrinho>();
		Integer qtdPassageiro = 1;

		if (passagens.getPassagemVolta().isEmpty() && carrinhoDeCompras.getVolta() != null) {
			InformacoesCarrinho ic1 = new InformacoesCarrinho();
			ic1.setOrigem(carrinhoDeCompras.getOrigem().getCidade());
			ic1.setDestino(carrinhoDeCompras.getDestino().getCidade());
			ic1.setDataFormatada(carrinhoDeCompras.getDatasFormatadasVolta().getDia3());
			ic1.setDiaFormatado(carrinhoDeCompras.getDatasFormatadasVolta().getSemana3());
			ic1.setPartida(carrinhoDeCompras.getVolta().getPartida());
			ic1.setChegada(carrinhoDeCompras.getVolta().getChegada());
			ic1.setValor(carrinhoDeCompras.getVolta().getValor());
			lsInformacoesCarrinho.add(ic1);
			qtdPassageiro++;
		}

		for (Passagem passagem : passagens.getPassagemVolta()) {
			InformacoesCarrinho ic = new InformacoesCarrinho();
			ic.setOrigem(passagem.getViagem().getOrigem().getCidade());
			ic.setDestino(passagem.getViagem().getDestino().getCidade());
			ic.setDataFormatada(passagem.getViagem().getDataViagemFormatado());
			ic.setDiaFormatado(passagem.getViagem().getDiaViagemFormatado());
			ic.setPartida(passagem.getViagem().getPartida());
			ic.setChegada(passagem.getViagem().getChegada());
			ic.setValor(passagem.getPreco().toString());
			ic.setPoltrona(passagem.getPassageiro().getPoltrona());
			ic.setIdTransacao(passagem.getIdTransacao());
			lsInformacoesCarrinho.add(ic);
			qtdPassageiro++;
		}
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Quantidade de itens no carrinho de VOLTA : " + qtdPassageiro));
		result.use(Results.json()).withoutRoot().from(lsInformacoesCarrinho).recursive().serialize();
	}

	/**
	 * Lists every reserved ticket of both directions as one JSON list. Outbound rows come first,
	 * tagged "ida", followed by return rows tagged "volta"; with nothing reserved the list is
	 * empty.
	 */
	@Post("/poltronas/consultarPassagensCarrinho/")
	public void consultaConsultaIda() {
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("---CONSULTAR PASSAGENS CARRINHO IDA"));
		List<InformacoesCarrinho> lsInformacoesCarrinho = new ArrayList<InformacoesCarrinho>();
		Integer qtdPassageiro = 1;
		for (Passagem passagem : passagens.getPassagemIda()) {
			InformacoesCarrinho ic = new InformacoesCarrinho();
			ic.setOrigem(passagem.getViagem().getOrigem().getCidade());
			ic.setDestino(passagem.getViagem().getDestino().getCidade());
			ic.setDataFormatada(passagem.getViagem().getDataViagemFormatado());
			ic.setDiaFormatado(passagem.getViagem().getDiaViagemFormatado());
			ic.setPartida(passagem.getViagem().getPartida());
			ic.setChegada(passagem.getViagem().getChegada());
			ic.setValor(passagem.getPreco().toString());
			ic.setPoltrona(passagem.getPassageiro().getPoltrona());
			ic.setIdTransacao(passagem.getIdTransacao());
			ic.setSentido("ida");
			lsInformacoesCarrinho.add(ic);
			qtdPassageiro++;
		}

		for (Passagem passagem : passagens.getPassagemVolta()) {
			InformacoesCarrinho ic = new InformacoesCarrinho();
			ic.setOrigem(passagem.getViagem().getOrigem().getCidade());
			ic.setDestino(passagem.getViagem().getDestino().getCidade());
			ic.setDataFormatada(passagem.getViagem().getDataViagemFormatado());
			ic.setDiaFormatado(passagem.getViagem().getDiaViagemFormatado());
			ic.setPartida(passagem.getViagem().getPartida());
			ic.setChegada(passagem.getViagem().getChegada());
			ic.setValor(passagem.getPreco().toString());
			ic.setPoltrona(passagem.getPassageiro().getPoltrona());
			ic.setIdTransacao(passagem.getIdTransacao());
			ic.setSentido("volta");
			lsInformacoesCarrinho.add(ic);
			qtdPassageiro++;
		}

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Quantidade de itens no carrinho de IDA TOTAL : " + qtdPassageiro));
		result.use(Results.json()).withoutRoot().from(lsInformacoesCarrinho).recursive().serialize();
	}

	/**
	 * Checks the cart's passenger lists, not the reserved tickets. The outbound list must be
	 * non-empty, and so must the return list when a return date exists. The first onErrorUse
	 * renders any error and halts; otherwise the sucesso marker is added and rendered by the
	 * second.
	 */
	@Get("/poltronas/valida")
	public void valida() {
		log.info("valida AJAX");
		if (carrinhoDeCompras.getPassageirosIda().isEmpty()) {
			validator.add(new I18nMessage("error", "reserva.poltrona.ida.vazia"));
		}
		if (carrinhoDeCompras.getPassageirosVolta().isEmpty() && carrinhoDeCompras.getDataVolta() != null) {
			validator.add(new I18nMessage("error", "reserva.poltrona.volta.vazia"));
		}
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
		validator.add(new I18nMessage("sucesso", ""));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
	}

	/**
	 * Sends the browser to LoginController.login through a redirect.
	 */
	@Post("/login")
	public void login() {
		result.redirectTo(LoginController.class).login();
	}

	/**
	 * Walks the list backwards so that removing an index never shifts an element still waiting to
	 * be checked. Every passenger on that seat is removed.
	 */
	private void removePoltronaIda(String poltrona) {
		for (int i = carrinhoDeCompras.getPassageirosIda().size() - 1; i > -1; i--) {
			if (carrinhoDeCompras.getPassageirosIda().get(i).getPoltrona().equals(poltrona)) {
				carrinhoDeCompras.getPassageirosIda().remove(i);
				log.info("Remove Poltrona IDA:  " + poltrona);
			}
		}
	}

	/**
	 * Cancels outbound tickets that match the transaction id, or that sit on the given seat on the
	 * ida entry's service and date. Each matching ticket is cancelled through ViagemBs, its taxes
	 * and points are subtracted from the passagens totals, and it is removed. The returned list
	 * holds the passenger of every ticket examined, matched or not.
	 */
	private List<Passageiro> removeReservaIda(String poltrona, String idTransacao) {
		List<Passageiro> lsPassageirosIda = new ArrayList<Passageiro>();
		for (int i = 0; i < passagens.getPassagemIda().size(); i++) {
			lsPassageirosIda.add(passagens.getPassagemIda().get(i).getPassageiro());
			if (passagens.getPassagemIda().get(i).getIdTransacao().equals(idTransacao) || 
					(passagens.getPassagemIda().get(i).getPassageiro().getPoltrona().equals(poltrona) && 
							passagens.getPassagemIda().get(i).getViagem().getServico().equals(carrinhoDeCompras.getIda().getServico()) && 
								passagens.getPassagemIda().get(i).getViagem().getDataViagem().equals(carrinhoDeCompras.getIda().getDataViagem()))) {
				cancelarPoltrona(passagens.getPassagemIda().get(i).getIdTransacao(), passagens.getPassagemIda().get(i).getViagem().getGrupo(), passagens.getPassagemIda().get(i).getViagem().getServico(), poltrona);
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Cancelada IDA Pol: " + poltrona + " ID: " + passagens.getPassagemIda().get(i).getIdTransacao()));
				passagens.setTotalImpostosTaxasSemSeguro(passagens.getTotalImpostosTaxasSemSeguro().subtract(passagens.getPassagemIda().get(i).getImpostosTaxasSemSeguro()));
				passagens.setTotalImpostosTaxasComSeguro(passagens.getTotalImpostosTaxasComSeguro().subtract(passagens.getPassagemIda().get(i).getImpostosTaxasComSeguro()));
				passagens.setTotalPontosTransacao(passagens.getTotalPontosTransacao().subtract(passagens.getPassagemIda().get(i).getQuantidadePontos()));
				passagens.getPassagemIda().remove(i);
			}
		}
		return lsPassageirosIda;
	}

	/**
	 * Delegates cancellation to a new ViagemBs with the transaction id, group, service and seat.
	 * Its outcome is not checked here.
	 */
	public void cancelarPoltrona(String id, String grupo, String servico, String poltrona) {
		ViagemBs viagemBs = new ViagemBs();
		viagemBs.cancelamento(id, grupo, servico, poltrona);
	}

	/**
	 * Same as removeReservaIda, but for the outbound second leg. The seat match uses the
	 * connection service and dataIda plus the connection day offset in yyyy-MM-dd. The ida entry
	 * must carry its connection, because the date is computed before the loop.
	 */
	private List<Passageiro> removeReservaIdaConexao(String poltrona, String idTransacao) {
		List<Passageiro> lsPassageirosIda = new ArrayList<Passageiro>();
		DateUtil dateUtil = new DateUtil();
		Date dataConexao = dateUtil.somarDia(carrinhoDeCompras.getDataIda(), Integer.valueOf(carrinhoDeCompras.getIda().getConexao().getDia()));
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		for (int i = 0; i < passagens.getPassagemIda().size(); i++) {
			lsPassageirosIda.add(passagens.getPassagemIda().get(i).getPassageiro());
			if (passagens.getPassagemIda().get(i).getIdTransacao().equals(idTransacao) || 
					(passagens.getPassagemIda().get(i).getPassageiro().getPoltrona().equals(poltrona) && 
							passagens.getPassagemIda().get(i).getViagem().getServico().equals(carrinhoDeCompras.getIda().getConexao().getServicoConexao()) && 
							passagens.getPassagemIda().get(i).getViagem().getDataViagem().equals(sf.format(dataConexao)))) {
				cancelarPoltrona(passagens.getPassagemIda().get(i).getIdTransacao(), passagens.getPassagemIda().get(i).getViagem().getGrupo(), passagens.getPassagemIda().get(i).getViagem().getServico(), poltrona);
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Cancelada IDA:  " + poltrona + " ID: " + passagens.getPassagemIda().get(i).getIdTransacao()));
				passagens.setTotalImpostosTaxasSemSeguro(passagens.getTotalImpostosTaxasSemSeguro().subtract(passagens.getPassagemIda().get(i).getImpostosTaxasSemSeguro()));
				passagens.setTotalImpostosTaxasComSeguro(passagens.getTotalImpostosTaxasComSeguro().subtract(passagens.getPassagemIda().get(i).getImpostosTaxasComSeguro()));
				passagens.setTotalPontosTransacao(passagens.getTotalPontosTransacao().subtract(passagens.getPassagemIda().get(i).getQuantidadePontos()));
				passagens.getPassagemIda().remove(i);
			}
		}
		return lsPassageirosIda;
	}

	/**
	 * Backward walk as in removePoltronaIda, applied to the return passenger list.
	 */
	private void removePoltronaVolta(String poltrona) {
		for (int i = carrinhoDeCompras.getPassageirosVolta().size() - 1; i > -1; i--) {
			if (carrinhoDeCompras.getPassageirosVolta().get(i).getPoltrona().equals(poltrona)) {
				carrinhoDeCompras.getPassageirosVolta().remove(i);
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Remove Poltrona VOLTA:  " + poltrona));
			}
		}
	}

	/**
	 * Return-direction counterpart of removeReservaIda, matching seat, service and date against
	 * the volta entry.
	 */
	private List<Passageiro> removeReservaVolta(String poltrona, String idTransacao) {
		List<Passageiro> lsPassageirosVolta = new ArrayList<Passageiro>();
		for (int i = 0; i < passagens.getPassagemVolta().size(); i++) {
			lsPassageirosVolta.add(passagens.getPassagemVolta().get(i).getPassageiro());
			if (passagens.getPassagemVolta().get(i).getIdTransacao().equals(idTransacao) || (passagens.getPassagemVolta().get(i).getPassageiro().getPoltrona().equals(poltrona) && passagens
					.getPassagemVolta().get(i).getViagem().getServico().equals(carrinhoDeCompras.getVolta().getServico())
					&& passagens.getPassagemVolta().get(i).getViagem().getDataViagem().equals(carrinhoDeCompras.getVolta().getDataViagem()))) {
				cancelarPoltrona(passagens.getPassagemVolta().get(i).getIdTransacao(), passagens.getPassagemVolta().get(i).getViagem().getGrupo(), passagens.getPassagemVolta().get(i).getViagem()
						.getServico(), poltrona);
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Cancelada VOLTA Pol: " + poltrona + " ID: " + passagens.getPassagemVolta().get(i).getIdTransacao()));
				passagens.setTotalImpostosTaxasSemSeguro(passagens.getTotalImpostosTaxasSemSeguro().subtract(passagens.getPassagemVolta().get(i).getImpostosTaxasSemSeguro()));
				passagens.setTotalImpostosTaxasComSeguro(passagens.getTotalImpostosTaxasComSeguro().subtract(passagens.getPassagemVolta().get(i).getImpostosTaxasComSeguro()));
				passagens.setTotalPontosTransacao(passagens.getTotalPontosTransacao().subtract(passagens.getPassagemVolta().get(i).getQuantidadePontos()));
				passagens.getPassagemVolta().remove(i);
			}
		}
		return lsPassageirosVolta;
	}

	/**
	 * Return second-leg counterpart. The date is dataVolta plus the volta connection's day offset,
	 * recomputed on every pass, and the seat match uses the connection service.
	 */
	private List<Passageiro> removeReservaVoltaConexao(String poltrona, String idTransacao) {
		List<Passageiro> lsPassageirosVolta = new ArrayList<Passageiro>();
		for (int i = 0; i < passagens.getPassagemVolta().size(); i++) {
			lsPassageirosVolta.add(passagens.getPassagemVolta().get(i).getPassageiro());
			DateUtil dateUtil = new DateUtil();
			Date dataConexao = dateUtil.somarDia(carrinhoDeCompras.getDataVolta(), Integer.valueOf(carrinhoDeCompras.getVolta().getConexao().getDia()));
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			if (passagens.getPassagemVolta().get(i).getIdTransacao().equals(idTransacao) || (passagens.getPassagemVolta().get(i).getPassageiro().getPoltrona().equals(poltrona) && passagens
					.getPassagemVolta().get(i).getViagem().getServico().equals(carrinhoDeCompras.getVolta().getConexao().getServicoConexao())
					&& passagens.getPassagemVolta().get(i).getViagem().getDataViagem().equals(sf.format(dataConexao)))) {
				cancelarPoltrona(passagens.getPassagemVolta().get(i).getIdTransacao(), passagens.getPassagemVolta().get(i).getViagem().getGrupo(), passagens.getPassagemVolta().get(i).getViagem()
						.getServico(), poltrona);
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Cancelada VOLTA:  " + poltrona + " ID: " + passagens.getPassagemVolta().get(i).getIdTransacao()));
				passagens.setTotalImpostosTaxasSemSeguro(passagens.getTotalImpostosTaxasSemSeguro().subtract(passagens.getPassagemVolta().get(i).getImpostosTaxasSemSeguro()));
				passagens.setTotalImpostosTaxasComSeguro(passagens.getTotalImpostosTaxasComSeguro().subtract(passagens.getPassagemVolta().get(i).getImpostosTaxasComSeguro()));
				passagens.setTotalPontosTransacao(passagens.getTotalPontosTransacao().subtract(passagens.getPassagemVolta().get(i).getQuantidadePontos()));
				passagens.getPassagemVolta().remove(i);
			}
		}
		return lsPassageirosVolta;
	}

	/**
	 * Builds a grid of exactly 21 rows, one per x value from 1 to 21. Each item is placed by
	 * calling setPoltrona plus its y through reflection, so y must name an existing setter: an
	 * item at x "3", y "7" goes through setPoltrona7 of row 3. Items with other x values are
	 * dropped. Empty positions 1 to 12 in each row are then filled with a "vacia" seat with an
	 * empty number.
	 */
	public static List<Fileira> montaMapaAssentoBarco(List<Item> lsItem, boolean ida) throws ClassNotFoundException, SecurityException, NoSuchFieldException, IllegalArgumentException,
			IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		List<Fileira> lsFileira = new ArrayList<Fileira>();
		log.info("Itens" + lsItem.size());
		for (int i = 1; i <= 21; i++) {
			Fileira fileira = new Fileira();
			for (Item item : lsItem) {
				Poltrona poltrona = new Poltrona();
				if (item.getX().equals(String.valueOf(i))) {
					// An occupied flag of "1" gives the "ocupada" class; any other value is shown
					// as "libre".
					poltrona.setClasse(item.getAssento().getOcupado().equals("1") ? "ocupada" : "libre");
					poltrona.setNumero(item.getAssento().getNumero());
					log.debug("X " + item.getX() + " Y " + item.getY() + " - " + item.getAssento().getNumero() + " Ocupado " + poltrona.getClasse());

					Class cls = fileira.getClass();
					String metodo = "setPoltrona" + item.getY();
					Method meth = cls.getMethod(metodo, Poltrona.class);
					meth.invoke(fileira, poltrona);
				}
			}
			lsFileira.add(fileira);
		}
		for (Fileira f : lsFileira) {
			for (int i = 1; i <= 12; i++) {
				Class cls = f.getClass();
				String metodo = "getPoltrona" + i;
				Method meth = cls.getMethod(metodo);
				Poltrona poltronaAuxiliar = new Poltrona();
				poltronaAuxiliar = (Poltrona) meth.invoke(f);
				if (poltronaAuxiliar == null) {
					Poltrona poltrona = new Poltrona();
					poltrona.setClasse("vacia");
					poltrona.setNumero("");
					String metodoSet = "setPoltrona" + i;
					Method methSet = cls.getMethod(metodoSet, Poltrona.class);
					methSet.invoke(f, poltrona);
				}
			}
		}
		log.info("fileira" + lsFileira.size());
		return lsFileira;
	}

	/**
	 * Builds one row for each x value from 0 to 99 that has at least one seat. y "0" to "4" map to
	 * positions 1 to 5, and other y values are ignored. Items at x "2" y "0" and x "2" y "3" give
	 * one row with positions 1 and 4 filled. Rows keep x order. Empty positions 1 to 4 become
	 * "vacia" seats, while an empty position 5 stays null.
	 */
	public static List<Fileira> montaMapaAssentoVertical(List<Item> lsItem, boolean ida) {
		List<Fileira> lsFileira = new ArrayList<Fileira>();
		for (int i = 0; i < 100; i++) {
			Fileira fileira = new Fileira();
			for (Item item : lsItem) {
				Poltrona poltrona = new Poltrona();
				if (item.getX().equals(String.valueOf(i))) {
					poltrona.setClasse(item.getAssento().getOcupado().equals("1") ? "ocupada" : "libre");
					poltrona.setNumero(item.getAssento().getNumero());
					log.debug("X " + item.getX() + " Y " + item.getY() + " - " + item.getAssento().getNumero() + " Ocupado " + poltrona.getClasse());
					if (item.getY().equals("0")) {
						fileira.setPoltrona1(poltrona);
					} else if (item.getY().equals("1")) {
						fileira.setPoltrona2(poltrona);
					} else if (item.getY().equals("2")) {
						fileira.setPoltrona3(poltrona);
					} else if (item.getY().equals("3")) {
						fileira.setPoltrona4(poltrona);
					} else if (item.getY().equals("4")) {
						fileira.setPoltrona5(poltrona);
					}
				}
			}
			// Rows whose x matched no item are left out, so gaps in x do not produce blank rows.
			if (fileira.getPoltrona1() != null || fileira.getPoltrona2() != null || fileira.getPoltrona3() != null || fileira.getPoltrona4() != null || fileira.getPoltrona5() != null) {
				lsFileira.add(fileira);
			}
		}
		for (Fileira f : lsFileira) {
			if (f.getPoltrona1() == null) {
				Poltrona poltrona = new Poltrona();
				poltrona.setClasse("vacia");
				poltrona.setNumero("");
				f.setPoltrona1(poltrona);
			}
			if (f.getPoltrona2() == null) {
				Poltrona poltrona = new Poltrona();
				poltrona.setClasse("vacia");
				poltrona.setNumero("");
				f.setPoltrona2(poltrona);
			}
			if (f.getPoltrona3() == null) {
				Poltrona poltrona = new Poltrona();
				poltrona.setClasse("vacia");
				poltrona.setNumero("");
				f.setPoltrona3(poltrona);
			}
			if (f.getPoltrona4() == null) {
				Poltrona poltrona = new Poltrona();
				poltrona.setClasse("vacia");
				poltrona.setNumero("");
				f.setPoltrona4(poltrona);
			}
		}
		return lsFileira;
	}

	/**
	 * Checks, before checkout, that the reservations cover the whole journey. There must be at
	 * least one outbound ticket and, with a connection, at least one on each of the two services;
	 * the same applies to the return when a return date exists. compraLogin is set as soon as an
	 * outbound ticket exists, even if later checks fail.
	 */
	@Post("/poltronas/validar-poltronas/")
	public void validarPoltronas() {
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Validando poltronas"));
		if (passagens.getPassagemIda().isEmpty()) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma ida"));
			validator.add(new I18nMessage("error", "reserva.erro.poltronasIda"));

		} else {
			carrinhoDeCompras.setCompraLogin(true);

			if (carrinhoDeCompras.getIda().getConexao() != null) {
				String servicoConexao = carrinhoDeCompras.getIda().getConexao().getServicoConexao();
				Boolean poltronaConexaoPreenchida = false;
				for (Passagem p : passagens.getPassagemIda()) {
					// Matching is by service only, so any outbound ticket on the connection
					// service satisfies the check whatever its seat or date.
					if (p.getViagem().getServico().equals(servicoConexao)) {
						poltronaConexaoPreenchida = true;
					}
				}
				if (!poltronaConexaoPreenchida) {
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione poltrona na conexao de Ida"));
					validator.add(new I18nMessage("error", "reserva.erro.poltronasIdaConexao"));
				}

				String servico = carrinhoDeCompras.getIda().getServico();
				Boolean poltronaPreenchida = false;
				for (Passagem p : passagens.getPassagemIda()) {
					if (p.getViagem().getServico().equals(servico)) {
						poltronaPreenchida = true;
					}
				}
				if (!poltronaPreenchida) {
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione poltrona na conexao de Ida"));
					validator.add(new I18nMessage("error", "reserva.erro.poltronasIda"));
				}
			}
		}
		if (carrinhoDeCompras.getDataVolta() != null) {
			if (passagens.getPassagemVolta().isEmpty()) {
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione uma volta"));
				validator.add(new I18nMessage("error", "reserva.erro.poltronasVolta"));
			} else {
				if (carrinhoDeCompras.getVolta().getConexao() != null) {
					String servicoConexao = carrinhoDeCompras.getVolta().getConexao().getServicoConexao();
					Boolean poltronaConexaoPreenchida = false;
					for (Passagem p : passagens.getPassagemVolta()) {
						if (p.getViagem().getServico().equals(servicoConexao)) {
							poltronaConexaoPreenchida = true;
						}
					}
					if (!poltronaConexaoPreenchida) {
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione poltrona na conexao de Volta"));
						validator.add(new I18nMessage("error", "reserva.erro.poltronasVoltaConexao"));
					}

					String servico = carrinhoDeCompras.getVolta().getServico();
					Boolean poltronaPreenchida = false;
					for (Passagem p : passagens.getPassagemVolta()) {
						if (p.getViagem().getServico().equals(servico)) {
							poltronaPreenchida = true;
						}
					}
					if (!poltronaPreenchida) {
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Selecione poltrona na conexao de Volta"));
						validator.add(new I18nMessage("error", "reserva.erro.poltronasVolta"));
					}
				}
			}
		}
		validator.onErrorSendBadRequest();
		// Reached only when no error was added, since onErrorSendBadRequest halts the call when
		// errors exist.
		result.use(Results.json()).withoutRoot().from(true).recursive().serialize();
	}

	/**
	 * Returns the stops of a service as JSON for the given direction. Outbound queries run from
	 * cart origin to destination on dataIda, return queries the reverse on dataVolta, each with
	 * that entry's group. Each row carries the entry's origin and destination cities and the city
	 * of the resolved stop. Stops whose code has no Parada are logged and skipped.
	 */
	@Get("/poltronas/itinerario/")
	public void itinerario(String servico, String sentido) {
		log.info("Itinerario Servico: " + servico);
		Percurso p = null;
		InterfaceXMLPassagens xml = null;
		try {
			xml = (InterfaceXMLPassagens) DriverUtil.criaInstanceAcessoDriver();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		String numOperacionTotalBus = null;

		if (xml instanceof AcessoDriver) {
			p = xml.percurso(null, null, carrinhoDeCompras.getDataIdaSelecionada(), servico, null);
		}
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		// Any direction other than IDA, compared case-insensitively, is treated as the return.
		if (sentido.toUpperCase().equals("IDA")) {
			InterfaceXMLPassagens xmlConsulta = null;
			try {
				xmlConsulta = (InterfaceXMLPassagens) DriverUtil.criaInstanceAcessoDriver();
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
			p = xmlConsulta.percurso(carrinhoDeCompras.getOrigem().getId().toString(), carrinhoDeCompras.getDestino().getId().toString(), sf.format(carrinhoDeCompras.getDataIda()), servico,
					carrinhoDeCompras.getIda().getGrupo());
		} else {
			InterfaceXMLPassagens xmlConsulta = null;
			try {
				xmlConsulta = (InterfaceXMLPassagens) DriverUtil.criaInstanceAcessoDriver();
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
			p = xmlConsulta.percurso(carrinhoDeCompras.getDestino().getId().toString(), carrinhoDeCompras.getOrigem().getId().toString(), sf.format(carrinhoDeCompras.getDataVolta()), servico,
					carrinhoDeCompras.getVolta().getGrupo());
		}
		List<ItinerarioBean> lsItinerario = new ArrayList<ItinerarioBean>();
		BuscaBsImpl buscaBs = new BuscaBsImpl();
		for (br.com.lanbemex.acessoxml.bean.Parada parada : p.getLsParadas()) {
			ItinerarioBean iti = new ItinerarioBean();
			if (sentido.toUpperCase().equals("IDA")) {
				iti.setOrigem(carrinhoDeCompras.getIda().getOrigem().getCidade());
				iti.setDestino(carrinhoDeCompras.getIda().getDestino().getCidade());
			} else {
				iti.setOrigem(carrinhoDeCompras.getVolta().getOrigem().getCidade());
				iti.setDestino(carrinhoDeCompras.getVolta().getDestino().getCidade());
			}
			iti.setPermanencia(parada.getPermanencia());
			iti.setDistancia(parada.getDistancia());
			iti.setDia(parada.getDia());
			iti.setHora(parada.getHora());

			Parada localidade = buscaBs.buscarLocalidadePorParadaId(parada.getCodigo());
			if (localidade == null) {
				log.info("Localidade nao existe : " + parada.getCodigo());
				continue;
			}
			iti.setCidade(localidade.getCidade());

			lsItinerario.add(iti);
			log.info("Itinerario Cod: " + parada.getCodigo() + " Cid: " + iti.getCidade() + " permanencia: " + parada.getDistancia() + " dia: " + parada.getDia() + " hora: " + parada.getHora());
		}
		result.use(Results.json()).withoutRoot().from(lsItinerario).recursive().serialize();
	}

	/**
	 * Works like itinerario but takes the group from the caller and uses the stop's descricao as
	 * its city. Its rows carry no origin or destination. When no route comes back it answers an
	 * empty list.
	 */
	@Get("/poltronas/conexao/")
	public void conexao(String servico, String sentido, String grupo, String mensagem) {
		log.info(" Servico de Conexao : " + servico + " sentido: " + sentido + " grupo: " + grupo);
		Percurso p = null;
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		if (sentido.toUpperCase().equals("IDA")) {
			InterfaceXMLPassagens xmlConsulta = null;
			try {
				xmlConsulta = (InterfaceXMLPassagens) DriverUtil.criaInstanceAcessoDriver();
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
			p = xmlConsulta.percurso(carrinhoDeCompras.getOrigem().getId().toString(), carrinhoDeCompras.getDestino().getId().toString(), sf.format(carrinhoDeCompras.getDataIda()), servico, grupo);
		} else {
			InterfaceXMLPassagens xmlConsulta = null;
			try {
				xmlConsulta = (InterfaceXMLPassagens) DriverUtil.criaInstanceAcessoDriver();
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
			p = xmlConsulta.percurso(carrinhoDeCompras.getDestino().getId().toString(), carrinhoDeCompras.getOrigem().getId().toString(), sf.format(carrinhoDeCompras.getDataVolta()), servico, grupo);
		}
		List<ItinerarioBean> lsItinerario = new ArrayList<ItinerarioBean>();
		if (p != null) {
			BuscaBsImpl buscaBs = new BuscaBsImpl();
			for (br.com.lanbemex.acessoxml.bean.Parada parada : p.getLsParadas()) {
				ItinerarioBean iti = new ItinerarioBean();
				iti.setPermanencia(parada.getPermanencia());
				iti.setDistancia(parada.getDistancia());
				iti.setDia(parada.getDia());
				iti.setHora(parada.getHora());
				Parada localidade = buscaBs.buscarLocalidadePorParadaId(parada.getCodigo());
				if (localidade == null) {
					log.info("Localidade nao existe : " + parada.getCodigo());
					continue;
				}
				iti.setCidade(localidade.getDescricao());
				lsItinerario.add(iti);
				log.info("Cod: " + parada.getCodigo() + " Cid: " + iti.getCidade() + " permanencia: " + parada.getDistancia() + " dia: " + parada.getDia() + " hora: " + parada.getHora());
			}
		}
		result.use(Results.json()).withoutRoot().from(lsItinerario).recursive().serialize();
	}
	
	/**
	 * Looks up the student client record for the given id on the entry of the chosen direction and
	 * answers it as JSON. The direction is IDA, compared case-insensitively, or otherwise the
	 * volta entry. When a client id is found and the entry has student data, the record is
	 * attached there, and reserva() then applies student pricing to passengers with a student
	 * code.
	 */
	@Post("/poltronas/buscar-estudante")
	public void buscarEstudanteTotalBus(String id, String sentido) {
		log.info("Buscando cliente Total Bus Id: " + id);
		Parada origem = sentido.equalsIgnoreCase("IDA") ? carrinhoDeCompras.getIda().getOrigem() : carrinhoDeCompras.getVolta().getOrigem();
		Parada destino = sentido.equalsIgnoreCase("IDA") ? carrinhoDeCompras.getIda().getDestino() : carrinhoDeCompras.getVolta().getDestino();		
		String data = sentido.equalsIgnoreCase("IDA") ? carrinhoDeCompras.getIda().getDataViagem() : carrinhoDeCompras.getVolta().getDataViagem();
		String grupo = sentido.equalsIgnoreCase("IDA") ? carrinhoDeCompras.getIda().getGrupo() : carrinhoDeCompras.getVolta().getGrupo();
		String servico = sentido.equalsIgnoreCase("IDA") ? carrinhoDeCompras.getIda().getServico() : carrinhoDeCompras.getVolta().getServico();
		Integer empresaId = sentido.equalsIgnoreCase("IDA") ? carrinhoDeCompras.getIda().getEmpresaId() : carrinhoDeCompras.getVolta().getEmpresaId();
				
		ViagemBs viagem = new ViagemBs();
		// The entry's empresaId must be set, since its toString is passed to the lookup.
		DadosCliente dc = viagem.dadosCliente(origem, destino, data, servico, grupo, id, null, empresaId.toString());
		
		if (dc != null && dc.getClienteId() != null) {
			if (sentido.equalsIgnoreCase("IDA")) {
				if (carrinhoDeCompras.getIda().getEstudanteTotalBus() != null) {					
					carrinhoDeCompras.getIda().getEstudanteTotalBus().setDadosCliente(dc);
				} else {
					log.info(" *** Trecho nao habilitado para venda estudante!");
				}				
			} else {
				if (carrinhoDeCompras.getVolta().getEstudanteTotalBus() != null) {					
					carrinhoDeCompras.getVolta().getEstudanteTotalBus().setDadosCliente(dc);
				} else {
					log.info(" *** Trecho nao habilitado para venda estudante!");
				}
			}			
		}
		// dc is serialized as returned, including when the lookup found no client.
		result.use(Results.json()).withoutRoot().from(dc).recursive().serialize();
	}	
}
