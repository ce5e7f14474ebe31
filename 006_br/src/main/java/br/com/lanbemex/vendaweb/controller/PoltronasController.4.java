package br.com.lanbemex.vendaweb.controller;
import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.ServicoConexao;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.driver.AcessoDriverI;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemTaxaEmbLevante;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Fileira;
import br.com.lanbemex.vendaweb.bean.MapaAssento;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.ConsultaBs;
import br.com.lanbemex.vendaweb.bs.ViagemBs;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Web controller that loads the seat maps for the outbound trip into the session cart and seat
 * map; it handles three cases: dynamic connection, fixed connection, and a direct trip.
 */
@Resource
public class PoltronasController {

	private final CarrinhoDeCompras carrinhoDeCompras;
	private final MapaAssento mapaAssento;
	private static Logger log = Logger.getLogger(PoltronasController.class);

	@Autowired(required = false)
	private ParametrosService parametrosService;

	@Autowired(required = false)
	private LocalidadeService localidadeService;

	final SimpleDateFormat sfAnoMesDia = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Fills mapaAssento with the outbound seat rows and writes trip data into carrinhoDeCompras.
	 * Dynamic connections go through the driver per leg; fixed connections go through
	 * ViagemBs.viagemConexao; a direct trip goes through ViagemBs.viagemIda.
	 */
	public void buscaMapaAssentoIda() throws BusinessException {
		DateUtil dateUtil = new DateUtil();

		ConsultaBs consultaBs = new ConsultaBs();
		ViagemBs viagemBs = new ViagemBs();
		boolean conexaoDinamica = viagemBs.buscarParametroConexaoDinamica();
		carrinhoDeCompras.setVende(viagemBs.buscarParametroVende());
		carrinhoDeCompras.setProcessandoTransacao(false);
		carrinhoDeCompras.setPermiteNomeSobrenome(viagemBs.buscarParametroPermiteNomeSobrenomePassageiro());
		// Cleared on every load so a list of dynamic connection legs from an earlier search is not
		// carried into this one; it is filled again only in the dynamic branch.
		carrinhoDeCompras.setIdaConexaoDinamica(null);

		if (ObjectUtil.isNotNull(carrinhoDeCompras)) {
			setarRutaInternacionalMapaAssento(carrinhoDeCompras);
		}
		mapaAssento.setCategoriaMulherTotabus(buscarCategoriaIdPoltronaFeminina());
		// Read once and applied to every Viagem returned below, so the first leg and the
		// connection leg share the same boarding-fee rule.
		boolean isNaoCobrarTxEmbarque = parametrosService.isParametroValorAtivo("nao_cobrar_taxa_embarque");

		Viagem viagemIda = null;
		Viagem viagemIdaConexao = null;

		// The dynamic path needs both the parameter and a connection on the outbound selection;
		// otherwise the fixed-connection or direct path is taken.
		if (conexaoDinamica && ObjectUtil.isNotNull(carrinhoDeCompras.getIda().getConexao())) {
			int contador = 0;
			List<ViagemSelecionada> lsIdaConexaoDinamica = new ArrayList<>();
			String conexionCtrlId = carrinhoDeCompras.getIda().getIdControleConexao();
			String conexionGrupo = carrinhoDeCompras.getIda().getGrupoConexao();
			// The first service (contador 0) is the main outbound trip. Every later service
			// becomes a ViagemSelecionada in lsIdaConexaoDinamica, in the order of
			// getLsServicoConexao.
			for (ServicoConexao sservicoConexao : carrinhoDeCompras.getIda().getConexao().getLsServicoConexao()) {
				InterfaceXMLPassagens xml = null;
				try {
					// A driver failure is only logged, so xml stays null and the xml.viagem call
					// below throws NullPointerException.
					xml = DriverUtil.getInstance(this.getClass(), carrinhoDeCompras.getIda().getGrupo());
				} catch (Exception e) {
					log.error(carrinhoDeCompras.getIda().getGrupo(), e);
				}
				OrigemDestino origemDestino = buscarOrigemDestinoConexaoDinamica(sservicoConexao,
						carrinhoDeCompras.getIda().getGrupo());
				// Only the first leg may use the TotalBus trip date and the cart's outbound date;
				// later legs use their own departure date.
				if (contador == 0) {
					String dataViagem = ObjectUtil.isNotNull(carrinhoDeCompras.getIda().getDataViagemTotalBus())
							? carrinhoDeCompras.getIda().getDataViagemTotalBus()
							: sfAnoMesDia.format(carrinhoDeCompras.getDataIda());
					log.info("EXIBE DATA HORA VIAGEM " + dataViagem);

					viagemIda = xml.viagem(origemDestino.getCodCidadeEmpresaOrigem(),
							origemDestino.getCodCidadeEmpresaDestino(), dataViagem, sservicoConexao.getCodServico(),
							sservicoConexao.getGrupo(), sservicoConexao.getEmpresa(),
							UsuarioLogado.isOperadoLogado()
									? UsuarioLogado.getOperadorLogado().getOperadorSvpAgenciaId()
									: null,
							conexionCtrlId, conexionGrupo, "1");

					viagemIda.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);
					carrinhoDeCompras.getIda().setOrigem(origemDestino.getLocalidadeOrigem());
					carrinhoDeCompras.getIda().setDestino(origemDestino.getLocalidadeDestino());
					// The selected service may hold several keys joined by "|"; only the first one
					// is kept, e.g. "123|456" becomes "123". It is overwritten again later with
					// viagemIda.getServico().
					String[] keys = carrinhoDeCompras.getIda().getServico().split("\\|");
					carrinhoDeCompras.getIda().setServico(keys[0]);
					popularViagemConexaoDinamica(viagemIda, sservicoConexao);
				} else {
					String dataViagem = sfAnoMesDia.format(sservicoConexao.getDataPartida());

					viagemIdaConexao = xml.viagem(origemDestino.getCodCidadeEmpresaOrigem(),
							origemDestino.getCodCidadeEmpresaDestino(), dataViagem, sservicoConexao.getCodServico(),
							sservicoConexao.getGrupo(), sservicoConexao.getEmpresa(),
							UsuarioLogado.isOperadoLogado()
									? UsuarioLogado.getOperadorLogado().getOperadorSvpAgenciaId()
									: null,
							conexionCtrlId, conexionGrupo, contador + "", false);
					viagemIdaConexao.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);
					popularViagemConexaoDinamica(viagemIdaConexao, sservicoConexao);
					Preco precoConexao = new Preco();
					precoConexao.setPedagio(
							ObjectUtil.isNull(viagemIdaConexao.getImportePedagio()) ? "0"
									: viagemIdaConexao.getImportePedagio().toString());
					// The price without insurance is taken from the first leg (viagemIda), while
					// the price with insurance below uses this connection leg's own price plus
					// insurance.
					precoConexao.setTotalsemseguro(viagemIda.getPreco());
					// Price with insurance = leg price + insurance, e.g. "100.00" + 5.50 =
					// "105.50". Calling new BigDecimal on a null price throws.
					precoConexao.setTotalcomseguro(
							new BigDecimal(viagemIdaConexao.getPreco()).add(viagemIdaConexao.getImporteSeguro())
									.toString());
					// Tax is fixed at "0", so both branches of vende_taxa_na_conexao give the same
					// value here.
					precoConexao.setImposto("0");

					ViagemSelecionada idaConexao = new ViagemSelecionada();
					idaConexao.setClasse(ObjectUtil.isNull(viagemIdaConexao.getClasseServico()) ? carrinhoDeCompras.getIda().getClasse()
		    				: viagemIdaConexao.getClasseServico());
		    		
					idaConexao.setGrupo(carrinhoDeCompras.getIda().getGrupo());
					idaConexao.setEmpresa(viagemIdaConexao.getEmpresa());
					idaConexao.setMarcaId(viagemIdaConexao.getMarcaId());
					idaConexao.setOrgao(viagemIdaConexao.getOrgao());
					idaConexao.setEmpresaSigla(carrinhoDeCompras.getIda().getEmpresaSigla());
					idaConexao.setPartida(viagemIdaConexao.getSaida().getHora());
					idaConexao.setChegada(viagemIdaConexao.getChegada().getHora());
					idaConexao.setServico(viagemIdaConexao.getServico());
					idaConexao.setDataHoraSaidaTotalbus(viagemIdaConexao.getDataHoraSaida());
					idaConexao.setDataHoraChegadaTotalbus(viagemIdaConexao.getDataHoraChegada());
					idaConexao.setDataViagemTotalBus(viagemIdaConexao.getFecCorrida());

					Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
					// With value "1" the leg value is total with insurance minus the outbound
					// connection discount, e.g. 105.50 - 10 = 95.5. Otherwise the tax is
					// subtracted too, which is 0 here. The result is a double turned into text, so
					// rounding noise can show up.
					if (ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) {
						idaConexao
								.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro())
										.doubleValue() - carrinhoDeCompras.getDescontoConexaoIda().doubleValue()));
					} else {
						idaConexao
								.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro())
										.doubleValue() - carrinhoDeCompras.getDescontoConexaoIda().doubleValue()
										- Double.valueOf(precoConexao.getImposto()).doubleValue()));
					}

					idaConexao.setValorSeguro(precoConexao.getSeguro());
					idaConexao.setValorSegurow2i(viagemIdaConexao.getSegurow2i());
					idaConexao.setOrigem(origemDestino.getLocalidadeOrigem());
					idaConexao.setDestino(origemDestino.getLocalidadeDestino());
					try {
						// A format error leaves the leg's travel date unset and the flow goes on.
						idaConexao.setDataViagem(sfAnoMesDia.format(sservicoConexao.getDataPartida()));
					} catch (ParseException e) {
					}
					idaConexao.setDiaChegada(viagemIdaConexao.getChegada().getDia());
					// The weekday and day/month shown are built from the cart's outbound date, not
					// from this leg's departure date.
					idaConexao.setDiaViagemFormatado(consultaBs.preencheSemana(carrinhoDeCompras.getIdioma(),
							carrinhoDeCompras.getDataIda(), 0));
					idaConexao.setDataViagemFormatado(consultaBs.preencheDiaMes(carrinhoDeCompras.getIdioma(),
							carrinhoDeCompras.getDataIda(), 0));

					AuxiliarTotalBus auxiliarTotalBus = popularAuxiliarTotalBus(viagemIdaConexao);
					idaConexao.setAuxiliarTotalBus(auxiliarTotalBus);

					MapaAssento mapaAssentoConexao = new MapaAssento();
					// Each dynamic leg gets its own MapaAssento. The shared mapaAssento only
					// receives the first leg's rows further down.
					mapaAssentoConexao.setFileirasIdaConexao(montaMapaAssentoVertical(
							viagemIdaConexao.getLayout().getSecao().getLsItens(), true));
					verificaPoltronasMulherNoMapaAssento();
					mapaAssentoConexao.setViagemIdaConexao(viagemIdaConexao);
					idaConexao.setMapaAssento(mapaAssentoConexao);
					lsIdaConexaoDinamica.add(idaConexao);
				}

				contador++;
			}

			// Uses viagemIda from the first iteration; if the connection list is empty, viagemIda
			// stays null and the lines below throw NullPointerException.
			carrinhoDeCompras.setIdaConexaoDinamica(lsIdaConexaoDinamica);
			carrinhoDeCompras.getIda().setEmpresa(viagemIda.getEmpresa());
			carrinhoDeCompras.getIda().setOrgao(viagemIda.getOrgao());
			AuxiliarTotalBus auxiliarTotalBus = popularAuxiliarTotalBus(viagemIda);
			carrinhoDeCompras.getIda().setPartida(viagemIda.getSaida().getHora());
			carrinhoDeCompras.getIda().setPartida(viagemIda.getSaida().getHora());
			carrinhoDeCompras.getIda().setChegada(viagemIda.getChegada().getHora());
			carrinhoDeCompras.getIda().setServico(viagemIda.getServico());
			carrinhoDeCompras.getIda().setValor(viagemIda.getPreco());
			carrinhoDeCompras.getIda().setValorSegurow2i(viagemIda.getSegurow2i());
			carrinhoDeCompras.getIda().setDataHoraSaidaTotalbus(viagemIda.getDataHoraSaida());
			carrinhoDeCompras.getIda().setDataHoraChegadaTotalbus(viagemIda.getDataHoraChegada());

			// When the search had two dates, the cart already holds the travel date and its
			// formatted text, so they are not overwritten.
			if (carrinhoDeCompras.getHasDuasDatasByConsulta() == false) {
				try {
					carrinhoDeCompras.getIda().setDataViagem(sfAnoMesDia.format(carrinhoDeCompras.getDataIda()));
				} catch (ParseException e) {
				}
				carrinhoDeCompras.getIda().setDiaChegada(viagemIda.getChegada().getDia());
				carrinhoDeCompras.getIda().setDiaViagemFormatado(consultaBs.preencheSemana(carrinhoDeCompras.getIdioma(),
						carrinhoDeCompras.getDataIda(), 0));
				carrinhoDeCompras.getIda().setDataViagemFormatado(consultaBs.preencheDiaMes(
						carrinhoDeCompras.getIdioma(), carrinhoDeCompras.getDataIda(), 0));
			}

			carrinhoDeCompras.getIda().setMensagem(viagemIda.getMensagemservico());
			carrinhoDeCompras.getIda().setValorSegurow2i(viagemIda.getSegurow2i());
			carrinhoDeCompras.getIda().setAuxiliarTotalBus(auxiliarTotalBus);
			carrinhoDeCompras.getIda().setEstudanteTotalBus(selecionarViagemTotalBus(viagemIda));
			carrinhoDeCompras.getIda().setLinha(viagemIda.getLinha());

			// The first leg's rows go into the shared mapaAssento; the women's-seat check runs
			// again after this.
			List<Fileira> lsFileirasIda = montaMapaAssentoVertical(viagemIda.getLayout().getSecao().getLsItens(), true);
			mapaAssento.setViagemIda(viagemIda);
			mapaAssento.setFileirasIda(lsFileirasIda);

			verificaPoltronasMulherNoMapaAssento();
			carrinhoDeCompras.setViagemIdaConexaoOrgaoConcedenteEMTU(viagemBs.isViagemOrgaoConcedenteEMTU(
					viagemIda.getOrgao()));
		} else {

			// Fixed connection: the second leg's date is the explicit second-leg departure when
			// present, otherwise the outbound date plus conexao.getDia() days, e.g. 2024-03-10 + 1
			// = 2024-03-11.
			if (ObjectUtil.isNotNull(carrinhoDeCompras.getIda().getConexao())) {
				String segundoTrechoDataSaida = carrinhoDeCompras.getIda().getConexao().getSegundoTrechoDataSaida();
				boolean hasSegundoTrechoDataSaida = ObjectUtil.isNotNull(segundoTrechoDataSaida);
				Date dataConexaoSomada = dateUtil.somarDia(carrinhoDeCompras.getDataIda(),
						Integer.valueOf(carrinhoDeCompras.getIda().getConexao().getDia()));
				Date dataConexao = hasSegundoTrechoDataSaida
						? DateUtil.formataDataComAnoYYYY(segundoTrechoDataSaida)
						: dataConexaoSomada;
				// This local variable hides the injected field with the bean taken from the Spring
				// context, so it works even when autowiring left the field null.
				LocalidadeService localidadeService = ApplicationContextHolder.getContext()
						.getBean(LocalidadeService.class);

				Localidade origem = carrinhoDeCompras.getIda().getOrigem();
				Localidade destinoConexao = localidadeService.buscarPorId(Integer.valueOf(carrinhoDeCompras.getIda().getConexao().getVia()));
				Localidade destinoFinal = carrinhoDeCompras.getIda().getDestino();

				InterfaceXMLPassagens sistemaDeVenda = null ;
				try {
					sistemaDeVenda = DriverUtil.getInstance(this.getClass(), carrinhoDeCompras.getIda().getGrupo());
				} catch (Exception e) {
					log.error(carrinhoDeCompras.getIda().getGrupo(), e);
				}

				String dataCorridaConexao;
				// AcessoDriverI drivers use the run date stored on the connection; other drivers
				// get dataConexao in the American format.
				if (sistemaDeVenda instanceof AcessoDriverI) {
					dataCorridaConexao = carrinhoDeCompras.getIda().getConexao().getDataCorridaConexao();
				} else {
					dataCorridaConexao = dateUtil.formatarDataPadraoAmericano(dataConexao);
				}
				// An unregistered via locality is only logged; the equals call right after throws
				// NullPointerException on it.
				if (ObjectUtil.isNull(destinoConexao)) {

					log.info(" >>> CONEXAO <<< ");
					log.info(" >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM DESTINO Cod : " + carrinhoDeCompras.getIda().getConexao().getVia() +  " Grupo: "+ carrinhoDeCompras.getIda().getGrupo() + " <<< ");
					log.info(" >>> CONEXAO <<< ");
				}


				// When the via is the same as the final destination, the real final destination
				// comes from the already selected connection leg.
				if (destinoConexao.equals(destinoFinal) && carrinhoDeCompras.getIdaConexao() != null) {
					destinoFinal = carrinhoDeCompras.getIdaConexao().getDestino();
				}

				log.info("Viagem   1 : " + origem.getCidade() + ";" + destinoConexao.getCidade() + ";"
						+ sfAnoMesDia.format(carrinhoDeCompras.getDataIda()) + ";"
						+ carrinhoDeCompras.getIda().getServico() + ";" + carrinhoDeCompras.getIda().getGrupo());

				log.info("Viagem   2 : " + destinoConexao.getCidade() + ";" + destinoFinal.getCidade() + ";"
						+ dataCorridaConexao + ";" + carrinhoDeCompras.getIda().getConexao().getServicoConexao() + ";"
						+ carrinhoDeCompras.getIda().getGrupo());
				
				viagemIda = viagemBs.viagemConexao(origem, destinoConexao,
						carrinhoDeCompras.getIda().getDataViagemTotalBus(), carrinhoDeCompras.getIda().getServico(),
						carrinhoDeCompras.getIda().getGrupo(), carrinhoDeCompras.getIda().getEmpresa(),
						carrinhoDeCompras.getIda().getIdControleConexao(), carrinhoDeCompras.getIda().getGrupoConexao(),
						carrinhoDeCompras.getIda().getSequenciaConexao(), "1", dataCorridaConexao,
						carrinhoDeCompras.getIda().getConexao().getServicoConexao(), destinoFinal);

				viagemIda.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);
				// Some drivers return the second leg nested in the first; otherwise it is fetched
				// separately with sequence "2".
				if (ObjectUtil.isNull(viagemIda.getViagemConexao())) {
					viagemIdaConexao = viagemBs.viagemConexao(destinoConexao, destinoFinal, dataCorridaConexao,
							carrinhoDeCompras.getIda().getConexao().getServicoConexao(),
							carrinhoDeCompras.getIda().getGrupo(), carrinhoDeCompras.getIda().getConexao().getEmpresa(),
							carrinhoDeCompras.getIda().getIdControleConexao(),
							carrinhoDeCompras.getIda().getGrupoConexao(), "2", "2", null, null, null);
				} else {
					viagemIdaConexao = viagemIda.getViagemConexao();
				}
				viagemIdaConexao.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);

				Preco precoConexao = new Preco();
				precoConexao.setPedagio(
						viagemIdaConexao.getImportePedagio() == null ? "0"
								: viagemIdaConexao.getImportePedagio().toString());
				// Unlike the dynamic path, both totals here come from the connection leg's own
				// price.
				precoConexao.setTotalsemseguro(viagemIdaConexao.getPreco());
				precoConexao.setTotalcomseguro(new BigDecimal(viagemIdaConexao.getPreco())
						.add(viagemIdaConexao.getImporteSeguro()).toString());
				precoConexao.setImposto("0");

				carrinhoDeCompras.getIda().setEmpresa(viagemIda.getEmpresa());
				carrinhoDeCompras.getIda().setOrgao(viagemIda.getOrgao());
				carrinhoDeCompras.getIda().setPartida(viagemIda.getSaida().getHora());
				carrinhoDeCompras.getIda().setChegada(viagemIda.getChegada().getHora());
				carrinhoDeCompras.getIda().setServico(viagemIda.getServico());
				carrinhoDeCompras.getIda().setValor(viagemIda.getPreco());
				carrinhoDeCompras.getIda().setValorSegurow2i(viagemIda.getSegurow2i());
				// The cart's outbound selection is narrowed to origin-to-via; the via-to-final leg
				// lives in idaConexao.
				carrinhoDeCompras.getIda().setOrigem(origem);
				carrinhoDeCompras.getIda().setDestino(destinoConexao);

				if (carrinhoDeCompras.getHasDuasDatasByConsulta() == false) {
					try {
						carrinhoDeCompras.getIda().setDataViagem(sfAnoMesDia.format(carrinhoDeCompras.getDataIda()));
					} catch (ParseException e) {
					}
					carrinhoDeCompras.getIda().setDiaChegada(viagemIda.getChegada().getDia());
					carrinhoDeCompras.getIda().setDiaViagemFormatado(consultaBs
							.preencheSemana(carrinhoDeCompras.getIdioma(), carrinhoDeCompras.getDataIda(), 0));
					carrinhoDeCompras.getIda().setDataViagemFormatado(consultaBs
							.preencheDiaMes(carrinhoDeCompras.getIdioma(), carrinhoDeCompras.getDataIda(), 0));
				}


				ViagemSelecionada idaConexao = new ViagemSelecionada();
				idaConexao.setClasse(ObjectUtil.isNull(viagemIdaConexao.getClasseServico()) ? carrinhoDeCompras.getIda().getClasse()
						: viagemIdaConexao.getClasseServico());
				idaConexao.setGrupo(carrinhoDeCompras.getIda().getGrupo());
				idaConexao.setEmpresa(viagemIdaConexao.getEmpresa());
				idaConexao.setMarcaId(viagemIdaConexao.getMarcaId());
				idaConexao.setOrgao(viagemIdaConexao.getOrgao());
				log.info(" >> CNX IDA EMP : " + viagemIdaConexao.getEmpresa() + " sigla: " + viagemIdaConexao.getEmpresaSigla() + " cod: " + viagemIdaConexao.getEmpresaCod());
				idaConexao
						.setEmpresaSigla(StringUtils.isNotBlank(viagemIdaConexao.getEmpresaSigla()) ? viagemIdaConexao.getEmpresaSigla() : carrinhoDeCompras.getIda().getEmpresaSigla());
				idaConexao.setPartida(viagemIdaConexao.getSaida().getHora());
				idaConexao.setChegada(viagemIdaConexao.getChegada().getHora());
				idaConexao.setServico(viagemIdaConexao.getServico());
				idaConexao.setSequenciaConexao(viagemIdaConexao.getSequencia());
				idaConexao.setDataViagemTotalBus(viagemIdaConexao.getFecCorrida());

				Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
				if (ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) {
					idaConexao
							.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()).doubleValue()
									- carrinhoDeCompras.getDescontoConexaoIda().doubleValue()));
				} else {
					idaConexao
							.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()).doubleValue()
									- carrinhoDeCompras.getDescontoConexaoIda().doubleValue()
									- Double.valueOf(precoConexao.getImposto())
											.doubleValue()));
				}

				idaConexao.setValorSeguro(precoConexao.getSeguro());
				idaConexao.setValorSegurow2i(viagemIdaConexao.getSegurow2i());
				idaConexao.setOrigem(destinoConexao);
				idaConexao.setDestino(destinoFinal);
				try {
					// The connection leg date uses the Brazilian format, while the other travel
					// dates in this method use yyyy-MM-dd.
					idaConexao.setDataViagem(DateUtil.formatarDataPadraoBrasileiro(dataConexao));
				} catch (ParseException e) {
				}
				idaConexao.setDiaChegada(viagemIdaConexao.getChegada().getDia());
				idaConexao
						.setDiaViagemFormatado(consultaBs.preencheSemana(carrinhoDeCompras.getIdioma(), dataConexao, 0));
				idaConexao
						.setDataViagemFormatado(consultaBs.preencheDiaMes(carrinhoDeCompras.getIdioma(), dataConexao, 0));

				// Records the first leg (date, service, origin) on the connection leg and marks
				// its service sequence as "2".
				Conexao cnx = new Conexao();
				cnx.setNumSequenciaServico("2");
				cnx.setDia(viagemIda.getData());
				cnx.setServicoConexao(viagemIda.getServico());
				cnx.setVia(viagemIda.getOrigem());
				idaConexao.setConexaoSrvIda(cnx);

				AuxiliarTotalBus auxiliarTotalBus = popularAuxiliarTotalBus(viagemIdaConexao);
				// Overrides the auxiliary data date with the connection run date, so TotalBus
				// calls for this leg use the second leg's date.
				auxiliarTotalBus.setData(dataCorridaConexao);
				idaConexao.setAuxiliarTotalBus(auxiliarTotalBus);

				carrinhoDeCompras.setIdaConexao(idaConexao);
				carrinhoDeCompras.setViagemIdaConexaoOrgaoConcedenteEMTU(viagemBs.isViagemOrgaoConcedenteEMTU(
						idaConexao.getOrgao()));

			} else {
				
			String dataViagem = carrinhoDeCompras.getIda().getDataViagemTotalBus() != null
				? carrinhoDeCompras.getIda().getDataViagemTotalBus()
				: sfAnoMesDia.format(carrinhoDeCompras.getDataIda()) ;
				
				
				// For this exact combination of service, group, origin and destination, the trip
				// is looked up under the "CBELO1" group, and the change stays on the cart.
				if( carrinhoDeCompras.getIda().getServico().equals("1910") && 
					carrinhoDeCompras.getIda().getGrupo().equals("CBELO") &&
					carrinhoDeCompras.getIda().getOrigem().getCodigo().equals("60") &&
					carrinhoDeCompras.getIda().getDestino().getCodigo().equals("100") ) {
					
					
					carrinhoDeCompras.getIda().setGrupo("CBELO1");	
					
				}
				
				
				// The direct lookup uses the cart's top-level origin and destination, not the ones
				// on getIda().
				viagemIda = viagemBs.viagemIda(carrinhoDeCompras.getOrigem(), carrinhoDeCompras.getDestino(),
						dataViagem, carrinhoDeCompras.getIda().getServico(),
						carrinhoDeCompras.getIda().getGrupo(), 
						carrinhoDeCompras.getIda().getEmpresa(), 
        				carrinhoDeCompras.getIda().getIdControleConexao(), 
        				carrinhoDeCompras.getIda().getGrupoConexao(),
        				carrinhoDeCompras.getIda().getSequenciaConexao()
						);
			}

			String horarioSaida = carrinhoDeCompras.getIda().getPartida();
			String horarioChegada = carrinhoDeCompras.getIda().getChegada();
			// Departure and arrival already stored on the cart replace the driver's values, but
			// only when both are present.
			if(ObjectUtil.isNotNull(horarioSaida) && ObjectUtil.isNotNull(horarioChegada)) {
				viagemIda.setDataHoraSaida(horarioSaida);
				viagemIda.setDataHoraChegada(horarioChegada);
			}

			mapaAssento.setViagemIda(viagemIda);
			carrinhoDeCompras
					.setViagemIdaOrgaoConcedenteEMTU(viagemBs
							.isViagemOrgaoConcedenteEMTU(ObjectUtil.isNotNull(viagemIda)
									&& ObjectUtil.isNotNull(viagemIda.getOrgao()) ? viagemIda.getOrgao() : null));

			if (ObjectUtil.isNotNull(viagemIda)) {
				viagemIda.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);
				carrinhoDeCompras.getIda().setEmpresa(viagemIda.getEmpresa());
				carrinhoDeCompras.getIda().setOrgao(viagemIda.getOrgao());
				// The line moves from the cart to the trip, the reverse of the dynamic path, so
				// carregaListaLocaisEmbarque queries with the cart's line.
				viagemIda.setLinha(carrinhoDeCompras.getIda().getLinha());
				log.info("EXIBE DATA HORA VIAGEM " + viagemIda.getData());
				AuxiliarTotalBus auxiliarTotalBus = popularAuxiliarTotalBus(viagemIda);
				InterfaceXMLPassagens intefaceXml = null;
				try {
					intefaceXml = DriverUtil.getInstance(this.getClass(), carrinhoDeCompras.getIda().getGrupo());
				} catch (Exception e) {
					log.error(e.getMessage(), e);
				}
				List<Fileira> lsFileirasIda = null;
				if (intefaceXml instanceof AcessoDriverI) {
					// Boat layouts are built only for AcessoDriverI drivers with vehicle type
					// "BARCO". A failure there is logged and leaves the rows null.
					if (ObjectUtil.isNotNull(viagemIda.getTipoCarro()) && viagemIda.getTipoCarro().equals("BARCO")) {
						try {
							lsFileirasIda = montaMapaAssentoBarco(viagemIda.getLayout().getSecao().getLsItens(), true);
						} catch (Exception e) {
							log.error("Erro barco", e);
						}
					} else {
						lsFileirasIda = montaMapaAssentoVertical(viagemIda.getLayout().getSecao().getLsItens(), true);
					}
				} else {
					lsFileirasIda = montaMapaAssentoVertical(viagemIda.getLayout().getSecao().getLsItens(), true);
				}
				mapaAssento.setFileirasIda(lsFileirasIda);

				verificaPoltronasMulherNoMapaAssento();
				if (StringUtils.isNotEmpty(viagemIda.getMensagemservico())) {
					carrinhoDeCompras.getIda().setMensagem(viagemIda.getMensagemservico());
				}
				carrinhoDeCompras.getIda().setValorSegurow2i(viagemIda.getSegurow2i());
				carrinhoDeCompras.getIda().setAuxiliarTotalBus(auxiliarTotalBus);
				carrinhoDeCompras.getIda().setEstudanteTotalBus(selecionarViagemTotalBus(viagemIda));
				carrinhoDeCompras.getIda().setLinha(viagemIda.getLinha());
				carrinhoDeCompras.getIda().setSequenciaConexao(viagemIda.getSequencia());
				mapaAssento.setListaLocaisEmbarque(carregaListaLocaisEmbarque(viagemBs, viagemIda));
			} else {
				// With no trip, an empty row list is set so the view does not get rows left over
				// from before.
				mapaAssento.setFileirasIda(new ArrayList<>());
			}

			// Only the fixed-connection path sets viagemIdaConexao here, so its rows go into the
			// shared mapaAssento.
			if (ObjectUtil.isNotNull(viagemIdaConexao)) {
				List<Fileira> lsFileirasIda = montaMapaAssentoVertical(
						viagemIdaConexao.getLayout().getSecao().getLsItens(), true);
				mapaAssento.setFileirasIdaConexao(lsFileirasIda);
				mapaAssento.setViagemIdaConexao(viagemIdaConexao);

				carrinhoDeCompras.setViagemIdaConexaoOrgaoConcedenteEMTU(viagemBs.isViagemOrgaoConcedenteEMTU(
						viagemIdaConexao.getOrgao()));
				verificaPoltronasMulherNoMapaAssento();
			}
			log.debug("Viagem: " + mapaAssento.getViagemIda());
		}
	}

	/**
	 * Returns null when the "carrega_locais_embarque_viagem" parameter is off. When it is on, it
	 * returns the service's result as is, which may be null; the log then shows 0.
	 */
	private List<ItemTaxaEmbLevante> carregaListaLocaisEmbarque(ViagemBs viagemBs, Viagem viagem) {
		boolean isCarregaLocaisEmbarque = parametrosService.isParametroValorAtivo("carrega_locais_embarque_viagem");
		if(!isCarregaLocaisEmbarque) {
			return null;
		}
		String grupo = viagem.getGrupo();
		String origem = viagem.getOrigem();
		String destino = viagem.getDestino();
		String ruta = viagem.getLinha();
		List<ItemTaxaEmbLevante> locaisEmbarque = viagemBs.consultaLocaisEmbarque(grupo, origem, destino, ruta);
		int qtdeLocaisEmbarque = ObjectUtil.isNotNull(locaisEmbarque) ? locaisEmbarque.size() : 0;
		log.info(String.format("Retornado %d locais de embarque(levante) para viagem servico:%s origem:%s destino:%s ruta:%s ",
				qtdeLocaisEmbarque, viagem.getServico(), origem, destino, ruta));
		return locaisEmbarque;
	}


}
