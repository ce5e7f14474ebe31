package br.com.lanbemex.vendaweb.controller;
import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.acessoxml.bean.Conexao;
import br.com.lanbemex.acessoxml.bean.Preco;
import br.com.lanbemex.acessoxml.bean.ResumoViagemConexao;
import br.com.lanbemex.acessoxml.bean.ServicoConexao;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.driver.AcessoDriverI;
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
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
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
 * VRaptor resource that loads the return-trip seat maps into the shopping cart and the shared
 * MapaAssento. Every branch writes its results into these two final objects, not into return
 * values.
 */
@Resource
public class PoltronasController {

	private final CarrinhoDeCompras carrinhoDeCompras;
	private final MapaAssento mapaAssento;

	private static Logger log = Logger.getLogger(PoltronasController.class);

	/**
	 * With required = false, Spring leaves this field null if no bean exists, instead of failing
	 * at startup.
	 */
	@Autowired(required = false)
	private ParametrosService parametrosService;

	@Autowired(required = false)
	private OrigemDestinoService origemDestinoService;

	@Autowired(required = false)
	private LocalidadeService localidadeService;

	/**
	 * SimpleDateFormat keeps mutable state, and this one instance is reused by every call made on
	 * this controller object. The yyyy-MM-dd pattern is the format the drivers and the cart
	 * exchange trip dates in.
	 */
	final SimpleDateFormat sfAnoMesDia = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Fills the return ("volta") leg of the cart only when a return date is set. There are three
	 * paths. The first is an unlimited connection, built from the connection summaries. The second
	 * is a dynamic connection, enabled by a parameter and built from the connection's service
	 * list. The third is either a classic two-leg connection or a direct trip.
	 */
	public void buscaMapaAssentosVolta() throws BusinessException {
		DateUtil dateUtil = new DateUtil();
		ConsultaBs consultaBs = new ConsultaBs();
		ViagemBs viagemBs = new ViagemBs();

		boolean conexaoDinamica = viagemBs.buscarParametroConexaoDinamica();
		boolean parametroSerguroW2i = viagemBs.buscaParametroSeguroW2i();
		// Cleared first so that dynamic legs from an earlier search do not survive when neither
		// dynamic branch runs.
		carrinhoDeCompras.setVoltaConexaoDinamica(null);

		setarRutaInternacionalMapaAssento(carrinhoDeCompras);
		
		mapaAssento.setCategoriaMulherTotabus(buscarCategoriaIdPoltronaFeminina());
		
		// Read once and stamped on every Viagem built below, so all legs agree on whether the
		// boarding fee is charged.
		boolean isNaoCobrarTxEmbarque = parametrosService.isParametroValorAtivo("nao_cobrar_taxa_embarque");
		
		if (ObjectUtil.isNotNull(carrinhoDeCompras.getDataVolta())) {
			Viagem viagemVolta = null;
			Viagem viagemVoltaConexao = null;

			// An unlimited connection takes priority over the dynamic-connection parameter. Each
			// ResumoViagemConexao becomes one independent leg with its own seat map.
			if (ObjectUtil.isNotNull(carrinhoDeCompras.getVolta().getConexao())
					&& carrinhoDeCompras.isConexaoIlimitada()) {
				List<ViagemSelecionada> lsVoltaConexaoDinamica = new ArrayList<>();

				for (ResumoViagemConexao resumoViagemConexao : carrinhoDeCompras.getVolta().getConexao().getLsResumoViagemConexao()) {
					// The local service fetched from the application context shadows the autowired
					// field of the same name inside this loop.
					LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
					Localidade origemConexao = localidadeService.buscarLocalidadePorCodigo(resumoViagemConexao.getOrigemConexao().toString(), carrinhoDeCompras.getVolta().getGrupo());

					// A missing locality, origin-destination pair or trip aborts the whole return
					// search with a BusinessException. No partial list is stored.
					if (ObjectUtil.isNull(origemConexao)) {
						throw new BusinessException(
								">>> CONEXAO  >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM DESTINO Cod : + resumoViagemConexao.getLocalidadeOrigemId()"
										+ " Grupo: " + carrinhoDeCompras.getVolta().getGrupo() + " <<<  CONEXAO <<<");
					}

					Localidade destinoConexao = localidadeService.buscarLocalidadePorCodigo(resumoViagemConexao.getDestinoConexao().toString(), carrinhoDeCompras.getVolta().getGrupo());

					if (ObjectUtil.isNull(destinoConexao)) {
						throw new BusinessException(" >>> CONEXAO <<< >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM DESTINO Cod : " + resumoViagemConexao.getLocalidadeDestinoId() + " Grupo: " + carrinhoDeCompras.getVolta().getGrupo() + " <<<");
					}
					
					OrigemDestino odConexao = origemDestinoService.buscarOrigemDestino(carrinhoDeCompras.getVolta().getGrupo(), origemConexao, destinoConexao);
					
					if (ObjectUtil.isNull(odConexao)){
						throw new BusinessException(">>> CONEX?O - OrigemDestino CNX-DESTINO-FIM nao encontrada : GRUPO: " + carrinhoDeCompras.getVolta().getGrupo() +  " ORIGEM: " + origemConexao + " DESTINO: " + destinoConexao);
					}

					// Reset on every iteration, so a failed lookup can never leave the previous
					// leg's trip in this variable.
					viagemVoltaConexao = null;
					viagemVoltaConexao = viagemBs.viagemConexao(origemConexao, destinoConexao, resumoViagemConexao.getData(), resumoViagemConexao.getCorridaId(), carrinhoDeCompras.getVolta().getGrupo(), resumoViagemConexao.getEmpresa(),	resumoViagemConexao.getIdControleConexao(), resumoViagemConexao.getGrupoConexao(), resumoViagemConexao.getSequencia(), resumoViagemConexao.getSequencia(), null, null, null);
					
					if (ObjectUtil.isNull(viagemVoltaConexao)){
						throw new BusinessException(">>> CONEX?O - Viagem n?o realizada : GRUPO: " + carrinhoDeCompras.getVolta().getGrupo() +  " ORIGEM: " + origemConexao + " DESTINO: " + destinoConexao + " SERVICO: " + resumoViagemConexao.getCorridaId());
					}

					viagemVoltaConexao.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);
					
					// Total with insurance = price + insurance. For example, price "100.00" with
					// insurance 5 gives "105.00". Tax is fixed at "0" here.
					Preco precoConexao = new Preco();
					precoConexao.setPedagio(viagemVoltaConexao.getImportePedagio() == null ? "0" : viagemVoltaConexao.getImportePedagio().toString());
					precoConexao.setTotalsemseguro(viagemVoltaConexao.getPreco());
					precoConexao.setTotalcomseguro(new BigDecimal(viagemVoltaConexao.getPreco()).add(viagemVoltaConexao.getImporteSeguro()).toString());
					precoConexao.setImposto("0");

					ViagemSelecionada voltaConexao = new ViagemSelecionada();
					voltaConexao.setClasse(ObjectUtil.isNull(viagemVoltaConexao.getClasseServico()) ? resumoViagemConexao.getClasse() : viagemVoltaConexao.getClasseServico());
					voltaConexao.setGrupo(carrinhoDeCompras.getVolta().getGrupo());
					voltaConexao.setEmpresa(viagemVoltaConexao.getEmpresa());
					voltaConexao.setMarcaId(viagemVoltaConexao.getMarcaId());
					voltaConexao.setOrgao(viagemVoltaConexao.getOrgao());
					
					log.info(" >> CNX Volta EMP : " + viagemVoltaConexao.getEmpresa() + " sigla: " + viagemVoltaConexao.getEmpresaSigla() + " cod: " + viagemVoltaConexao.getEmpresaCod());

					voltaConexao.setEmpresaSigla(StringUtils.isNotBlank(viagemVoltaConexao.getEmpresaSigla()) ? viagemVoltaConexao.getEmpresaSigla() : carrinhoDeCompras.getVolta().getEmpresaSigla());
					
					voltaConexao.setPartida(viagemVoltaConexao.getSaida().getHora());
					voltaConexao.setChegada(viagemVoltaConexao.getChegada().getHora());
					voltaConexao.setServico(viagemVoltaConexao.getServico());
					voltaConexao.setSequenciaConexao(viagemVoltaConexao.getSequencia());
					voltaConexao.setDataViagemTotalBus(viagemVoltaConexao.getFecCorrida());
					
					// When vende_taxa_na_conexao is "1", only the connection discount is
					// subtracted. Otherwise the tax is subtracted too, although it is "0" in this
					// method. For example, 105.00 with a discount of 10 gives "95.0".
					Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
					
					if (ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) {
						voltaConexao.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()).doubleValue() - carrinhoDeCompras.getDescontoConexaoVolta()));
					} else {
						voltaConexao.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()).doubleValue() - carrinhoDeCompras.getDescontoConexaoVolta() - Double.valueOf(precoConexao.getImposto())));
					}
					
					voltaConexao.setValorSeguro(precoConexao.getSeguro());
					voltaConexao.setValorSegurow2i(viagemVoltaConexao.getSegurow2i());
					voltaConexao.setOrigem(origemConexao);
					voltaConexao.setDestino(destinoConexao);
					
					// A parse failure here is ignored and leaves the trip date unset.
					try {
						voltaConexao.setDataViagem(resumoViagemConexao.getData());
					} catch (ParseException e) {
					}
					
					voltaConexao.setDiaChegada(viagemVoltaConexao.getChegada().getDia());

					try
					{
						Date dataSaida = null;
						// The departure arrives as dd/MM/yyyy HH:mm and is rewritten in American
						// format on the summary itself. It is then read back with yyyy-MM-dd.
						// SimpleDateFormat.parse stops at the end of the pattern, so any trailing
						// time is ignored.
						dataSaida = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(resumoViagemConexao.getDataHoraSaida());

						resumoViagemConexao.setDataHoraSaida(dateUtil.formatarDataPadraoAmericano(dataSaida));

						voltaConexao.setDiaViagemFormatado(consultaBs.preencheSemana(carrinhoDeCompras.getIdioma(),
								sfAnoMesDia.parse(resumoViagemConexao.getDataHoraSaida()), 0));

						voltaConexao.setDataViagemFormatado(consultaBs.preencheDiaMes(carrinhoDeCompras.getIdioma(),
								sfAnoMesDia.parse(resumoViagemConexao.getDataHoraSaida()), 0));
					}
					catch (ParseException e)
					{
						e.printStackTrace();
					}

					AuxiliarTotalBus auxiliarTotalBus = new AuxiliarTotalBus();
					auxiliarTotalBus.setImporteOutros(viagemVoltaConexao.getImporteOutros());
					auxiliarTotalBus.setImportePedagio(viagemVoltaConexao.getImportePedagio());
					// When the W2i insurance parameter is on, the regular insurance amount is
					// zeroed here. The optional W2i values are then carried in their own fields
					// below.
					auxiliarTotalBus.setImporteSeguro(parametroSerguroW2i ? BigDecimal.ZERO : viagemVoltaConexao.getImporteSeguro());
					auxiliarTotalBus.setImporteTarifa(viagemVoltaConexao.getImporteTarifa());
					auxiliarTotalBus.setImporteTaxaEmbarque(viagemVoltaConexao.getImporteTaxaEmbarque());
					auxiliarTotalBus.setPricingAplicado(viagemVoltaConexao.getPricingAplicado());
					auxiliarTotalBus.setPricingEspecifico(viagemVoltaConexao.getPricingEspecifico());
					auxiliarTotalBus.setData(viagemVoltaConexao.getData());
					auxiliarTotalBus.setServico(viagemVoltaConexao.getServico());						
					auxiliarTotalBus.setSeguroW2iOpcionalValor(viagemVoltaConexao.getSegurow2i());
					auxiliarTotalBus.setSeguroW2iOpcionalId(viagemVoltaConexao.getSegurow2iId());
					auxiliarTotalBus.setSeguroW2iOpcionalKm(viagemVoltaConexao.getSegurow2iKm());
					auxiliarTotalBus.setMarcaId(viagemVoltaConexao.getMarcaId());

					voltaConexao.setAuxiliarTotalBus(auxiliarTotalBus);
					
					MapaAssento mapaAssentoConexao = new MapaAssento();
					// The true flag is passed for every connection-leg seat map built in this
					// method.
					mapaAssentoConexao.setFileirasVoltaConexao(montaMapaAssentoVertical(viagemVoltaConexao.getLayout().getSecao().getLsItens(), true));
					mapaAssentoConexao.setViagemVoltaConexao(viagemVoltaConexao);
					voltaConexao.setMapaAssento(mapaAssentoConexao);
					
					lsVoltaConexaoDinamica.add(voltaConexao);
				}
				
				carrinhoDeCompras.setVoltaConexaoDinamica(lsVoltaConexaoDinamica);

			} else if (conexaoDinamica && ObjectUtil.isNotNull(carrinhoDeCompras.getVolta().getConexao())) {
				int contador = 0;
				List<ViagemSelecionada> lsVoltaConexaoDinamica = new ArrayList<ViagemSelecionada>();

				for (ServicoConexao servicoConexao : carrinhoDeCompras.getVolta().getConexao()
						.getLsServicoConexao()) {
					// If the driver lookup fails, the error is only logged and xml stays null.
					InterfaceXMLPassagens xml = null;
					try {
						xml = DriverUtil.getInstance(getClass(), carrinhoDeCompras.getVolta().getGrupo());
					} catch (Exception e) {
						log.error(carrinhoDeCompras.getVolta().getGrupo(), e);
						e.printStackTrace();
					}

					OrigemDestino origemDestino = buscarOrigemDestinoConexaoDinamica(servicoConexao,
							carrinhoDeCompras.getVolta().getGrupo());

					if (contador == 0) {
						// The first leg uses the cart's return date. Later legs use each service's
						// own departure date.
						viagemVolta = xml.viagem(origemDestino.getCodCidadeEmpresaOrigem(),
								origemDestino.getCodCidadeEmpresaDestino(),
								sfAnoMesDia.format(carrinhoDeCompras.getDataVolta()), servicoConexao.getCodServico(),
								servicoConexao.getGrupo(), servicoConexao.getEmpresa(), (UsuarioLogado.isOperadoLogado() ?
										UsuarioLogado.getOperadorLogado().getOperadorSvpAgenciaId() : null), null, null, null);

						viagemVolta.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);

						carrinhoDeCompras.getVolta().setOrigem(origemDestino.getLocalidadeOrigem());
						carrinhoDeCompras.getVolta().setDestino(origemDestino.getLocalidadeDestino());

						// The cart's service code may hold several keys joined by '|'. Only the
						// first is kept; for example, "123|456" becomes "123".
						String[] keys = carrinhoDeCompras.getVolta().getServico().split("\\|");
						carrinhoDeCompras.getVolta().setServico(keys[0]);

						popularViagemConexaoDinamica(viagemVolta, servicoConexao);
					} else {
						String dataViagem = sfAnoMesDia.format(servicoConexao.getDataPartida());

						viagemVoltaConexao = xml.viagem(origemDestino.getCodCidadeEmpresaOrigem(),
								origemDestino.getCodCidadeEmpresaDestino(), dataViagem,
								servicoConexao.getCodServico(), servicoConexao.getGrupo(), servicoConexao.getEmpresa(),
								(UsuarioLogado.isOperadoLogado() ?
										UsuarioLogado.getOperadorLogado().getOperadorSvpAgenciaId() : null), null, null, null);

						viagemVoltaConexao.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);

						popularViagemConexaoDinamica(viagemVoltaConexao, servicoConexao);

						Preco precoConexao = new Preco();
						precoConexao.setPedagio(ObjectUtil.isNull(viagemVoltaConexao.getImportePedagio()) ? "0"
								: viagemVoltaConexao.getImportePedagio().toString());
						precoConexao.setTotalsemseguro(viagemVoltaConexao.getPreco());
						precoConexao.setTotalcomseguro(new BigDecimal(viagemVoltaConexao.getPreco())
								.add(viagemVoltaConexao.getImporteSeguro()).toString());
						precoConexao.setImposto("0");

						ViagemSelecionada voltaConexao = new ViagemSelecionada();
						voltaConexao.setClasse(ObjectUtil.isNull(viagemVoltaConexao.getClasseServico())
								? carrinhoDeCompras.getVolta().getClasse() : viagemVoltaConexao.getClasseServico());
						voltaConexao.setGrupo(carrinhoDeCompras.getVolta().getGrupo());
						voltaConexao.setEmpresa(viagemVoltaConexao.getEmpresa());
						voltaConexao.setMarcaId(viagemVoltaConexao.getMarcaId());
						voltaConexao.setOrgao(viagemVoltaConexao.getOrgao());
						                
						voltaConexao.setEmpresaSigla(StringUtils.isNotBlank(viagemVoltaConexao.getEmpresaSigla()) ? viagemVoltaConexao.getEmpresaSigla() : carrinhoDeCompras.getVolta().getEmpresaSigla());
						
						voltaConexao.setPartida(viagemVoltaConexao.getSaida().getHora());
						voltaConexao.setChegada(viagemVoltaConexao.getChegada().getHora());
						voltaConexao.setServico(viagemVoltaConexao.getServico());
						voltaConexao.setDataViagemTotalBus(viagemVoltaConexao.getFecCorrida());

						Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
						
						if (ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) {
							voltaConexao.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()).doubleValue() - carrinhoDeCompras.getDescontoConexaoVolta()));
						} else {
							voltaConexao.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()).doubleValue() - carrinhoDeCompras.getDescontoConexaoVolta() - Double.valueOf(precoConexao.getImposto())));
						}
						
						voltaConexao.setValorSeguro(precoConexao.getSeguro());
						voltaConexao.setValorSegurow2i(viagemVoltaConexao.getSegurow2i());
						voltaConexao.setOrigem(origemDestino.getLocalidadeOrigem());
						voltaConexao.setDestino(origemDestino.getLocalidadeDestino());
						
						try {
							voltaConexao.setDataViagem(sfAnoMesDia.format(servicoConexao.getDataPartida()));
						} catch (ParseException e) {
							log.error(e);
						}
						voltaConexao.setDiaChegada(viagemVoltaConexao.getChegada().getDia());

						// The weekday and day/month labels of every dynamic leg come from the
						// cart's return date, not from the leg's own departure date.
						voltaConexao.setDiaViagemFormatado(consultaBs.preencheSemana(carrinhoDeCompras.getIdioma(),
								carrinhoDeCompras.getDataVolta(), 0));
						voltaConexao.setDataViagemFormatado(consultaBs.preencheDiaMes(carrinhoDeCompras.getIdioma(),
								carrinhoDeCompras.getDataVolta(), 0));

						AuxiliarTotalBus auxiliarTotalBus = this.popularAuxiliarTotalBus(viagemVoltaConexao);
						voltaConexao.setAuxiliarTotalBus(auxiliarTotalBus);

						MapaAssento mapaAssentoConexao = new MapaAssento();
						mapaAssentoConexao.setFileirasVoltaConexao(montaMapaAssentoVertical(
								viagemVoltaConexao.getLayout().getSecao().getLsItens(), true));
						mapaAssentoConexao.setViagemVoltaConexao(viagemVoltaConexao);
						voltaConexao.setMapaAssento(mapaAssentoConexao);

						lsVoltaConexaoDinamica.add(voltaConexao);
					}
					contador++;
				}
				// After the loop, the cart's return fields are copied from the first service's
				// trip. The extra legs are kept only in the dynamic list.
				carrinhoDeCompras.setVoltaConexaoDinamica(lsVoltaConexaoDinamica);
				carrinhoDeCompras.getVolta().setEmpresa(viagemVolta.getEmpresa());
				carrinhoDeCompras.getVolta().setOrgao(viagemVolta.getOrgao());
				AuxiliarTotalBus auxiliarTotalBus = this.popularAuxiliarTotalBus(viagemVolta);
				carrinhoDeCompras.getVolta().setPartida(viagemVolta.getSaida().getHora());

				carrinhoDeCompras.getVolta().setPartida(viagemVolta.getSaida().getHora());

				carrinhoDeCompras.getVolta().setChegada(viagemVolta.getChegada().getHora());
				carrinhoDeCompras.getVolta().setServico(viagemVolta.getServico());
				carrinhoDeCompras.getVolta().setValor(viagemVolta.getPreco());
				carrinhoDeCompras.getVolta().setValorSegurow2i(viagemVolta.getSegurow2i());

				// Date fields are filled here only when the search did not already carry two
				// dates.
				if (!carrinhoDeCompras.getHasDuasDatasByConsulta()) {
					try {
						carrinhoDeCompras.getVolta().setDataViagem(sfAnoMesDia.format(carrinhoDeCompras.getDataVolta()));
					} catch (ParseException e) {
					}
					carrinhoDeCompras.getVolta().setDiaChegada(viagemVolta.getChegada().getDia());

					carrinhoDeCompras.getVolta()
							.setDiaViagemFormatado(consultaBs.preencheSemana(carrinhoDeCompras.getIdioma(),
									carrinhoDeCompras.getDataVolta(), 0));

					carrinhoDeCompras.getVolta()
							.setDataViagemFormatado(consultaBs.preencheDiaMes(carrinhoDeCompras.getIdioma(),
									carrinhoDeCompras.getDataVolta(), 0));
				}

				carrinhoDeCompras.getVolta().setMensagem(viagemVolta.getMensagemservico());
				carrinhoDeCompras.getVolta().setValorSegurow2i(viagemVolta.getSegurow2i());

				carrinhoDeCompras.getVolta().setAuxiliarTotalBus(auxiliarTotalBus);
				carrinhoDeCompras.getVolta().setEstudanteTotalBus(this.selecionarViagemTotalBus(viagemVolta));

				carrinhoDeCompras.getVolta().setLinha(viagemVolta.getLinha());				

				List<Fileira> lsFileirasVolta = montaMapaAssentoVertical(
						viagemVolta.getLayout().getSecao().getLsItens(), true);
				mapaAssento.setViagemVolta(viagemVolta);
				mapaAssento.setFileirasVolta(lsFileirasVolta);

				carrinhoDeCompras.setViagemVoltaOrgaoConcedenteEMTU(viagemBs.isViagemOrgaoConcedenteEMTU(viagemVolta.getOrgao()));
			} else {
				if (ObjectUtil.isNotNull(carrinhoDeCompras.getVolta().getConexao())) {
					// The second leg's date is the return date plus the connection's day offset.
					// For example, an offset of "1" means the next day.
					Date dataConexaoVolta = dateUtil.somarDia(carrinhoDeCompras.getDataVolta(), Integer.valueOf(carrinhoDeCompras.getVolta().getConexao().getDia()));
					LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
					Localidade origem = carrinhoDeCompras.getVolta().getOrigem();

					// The connection point ("via") is normalised through Integer, so a code with
					// leading zeros such as "0042" is looked up as "42".
					Localidade destinoConexao = localidadeService.buscarLocalidadePorCodigo(String.valueOf(Integer.valueOf(carrinhoDeCompras.getVolta().getConexao().getVia())), carrinhoDeCompras.getVolta().getGrupo());
					 
					Localidade destinoFinal = carrinhoDeCompras.getVolta().getDestino();
					
					if (ObjectUtil.isNull(destinoConexao)) {
						log.info(" >>> LOCALIDADE CONEXAO NAO CADSATRADA NA ORIGEM" + carrinhoDeCompras.getIda().getConexao().getVia() + " Grupo: " + carrinhoDeCompras.getIda().getGrupo());
					}
					
					// When the via equals the final destination, the real end point is taken from
					// a previously stored return connection, if one exists.
					if (destinoConexao.equals(destinoFinal)) {
						if (ObjectUtil.isNotNull(carrinhoDeCompras.getVoltaConexao())) {
							destinoFinal = carrinhoDeCompras.getVoltaConexao().getDestino();
						}
					}

					String dataCorridaConexao;
					
					InterfaceXMLPassagens sistemaDeVenda = null;
					
					try {
						sistemaDeVenda = DriverUtil.getInstance(getClass(), carrinhoDeCompras.getIda().getGrupo());
					} catch (Exception e) {
						log.error(carrinhoDeCompras.getIda().getGrupo(), e);
					}

					// AcessoDriverI drivers take the connection date supplied with the connection.
					// Other drivers use the computed American-format date.
					if ( sistemaDeVenda instanceof AcessoDriverI ) {
						dataCorridaConexao = carrinhoDeCompras.getVolta().getConexao().getDataCorridaConexao();
					}
					else {
						dataCorridaConexao = dateUtil.formatarDataPadraoAmericano(dataConexaoVolta);
					}

					log.info("Viagem   1 : " + origem.getCidade() + ";" + destinoConexao.getCidade() + ";" + sfAnoMesDia.format(carrinhoDeCompras.getDataVolta()) + ";" + carrinhoDeCompras.getVolta().getServico() + ";" + carrinhoDeCompras.getVolta().getGrupo());
					log.info("Viagem   2 : " + destinoConexao.getCidade() + ";" + destinoFinal.getCidade() + ";" + dataCorridaConexao + ";" + carrinhoDeCompras.getVolta().getConexao().getServicoConexao() + ";" + carrinhoDeCompras.getVolta().getGrupo());
					
					// The first leg is requested with sequence "1" and already carries the second
					// leg's date, service and final destination. Some drivers return both legs in
					// one response.
					viagemVolta = viagemBs.viagemConexao(origem, destinoConexao, sfAnoMesDia.format(carrinhoDeCompras.getDataVolta()), carrinhoDeCompras.getVolta().getServico(), carrinhoDeCompras.getVolta().getGrupo(), carrinhoDeCompras.getVolta().getEmpresa(), carrinhoDeCompras.getVolta().getIdControleConexao(), carrinhoDeCompras.getVolta().getGrupoConexao(), carrinhoDeCompras.getVolta().getSequenciaConexao(), "1", dataCorridaConexao, carrinhoDeCompras.getVolta().getConexao().getServicoConexao(), destinoFinal);

					viagemVolta.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);

					// A nested connection trip is reused when the driver returned one. Otherwise
					// the second leg is fetched separately as sequence "2".
					if (ObjectUtil.isNull(viagemVolta.getViagemConexao())) {
						viagemVoltaConexao = viagemBs.viagemConexao(destinoConexao, destinoFinal, dataCorridaConexao, carrinhoDeCompras.getVolta().getConexao().getServicoConexao(), carrinhoDeCompras.getVolta().getGrupo(), carrinhoDeCompras.getVolta().getConexao().getEmpresa(), carrinhoDeCompras.getVolta().getIdControleConexao(), carrinhoDeCompras.getVolta().getGrupoConexao(), "2", "2", null, null, null);
					} else {
						viagemVoltaConexao = viagemVolta.getViagemConexao();
					}
					viagemVoltaConexao.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);
					
					Preco precoConexao = new Preco();
					precoConexao.setPedagio(ObjectUtil.isNull(viagemVoltaConexao.getImportePedagio()) ? "0" : viagemVoltaConexao.getImportePedagio().toString());
					// The total without insurance comes from the first leg's price, while the
					// total with insurance is computed from the second leg.
					precoConexao.setTotalsemseguro(viagemVolta.getPreco());
					precoConexao.setTotalcomseguro(new BigDecimal(viagemVoltaConexao.getPreco()).add(viagemVoltaConexao.getImporteSeguro()).toString());
					precoConexao.setImposto("0");

					// Prices may use a decimal comma, so commas are swapped for dots before
					// comparing. If the cart's return value is below the sum of both legs, the
					// difference becomes the connection discount. For example, legs of 60,00 and
					// 50,00 against a cart value of 100,00 give a discount of 10.0.
					if (new Double(carrinhoDeCompras.getValorDaViagemVolta().toString().replace(",", ".")) < new Double(viagemVolta.getPreco().toString().replace(",", ".")) + new Double(viagemVoltaConexao.getPreco().toString().replace(",", "."))) {
						carrinhoDeCompras.setDescontoConexaoVolta(
								new Double(viagemVolta.getPreco().toString().replace(",", ".")) + new Double(viagemVoltaConexao.getPreco().toString().replace(",", ".")) - new Double(
										carrinhoDeCompras.getValorDaViagemVolta().toString().replace(",", ".")));
					}

					carrinhoDeCompras.getVolta().setEmpresa(viagemVolta.getEmpresa());
					carrinhoDeCompras.getVolta().setOrgao(viagemVolta.getOrgao());
					carrinhoDeCompras.getVolta().setPartida(viagemVolta.getSaida().getHora());
					carrinhoDeCompras.getVolta().setChegada(viagemVolta.getChegada().getHora());
					carrinhoDeCompras.getVolta().setServico(viagemVolta.getServico());
					carrinhoDeCompras.getVolta().setValor(viagemVolta.getPreco());
					carrinhoDeCompras.getVolta().setValorSegurow2i(viagemVolta.getSegurow2i());
					carrinhoDeCompras.getVolta().setOrigem(carrinhoDeCompras.getVolta().getOrigem());
					// From here on, the cart's main return leg ends at the connection point. The
					// second leg is stored separately as voltaConexao.
					carrinhoDeCompras.getVolta().setDestino(destinoConexao);

					if (!carrinhoDeCompras.getHasDuasDatasByConsulta()) {
						try{
							carrinhoDeCompras.getVolta().setDataViagem(sfAnoMesDia.format(carrinhoDeCompras.getDataVolta()));
						} catch (ParseException e) {
						}
						carrinhoDeCompras.getVolta().setDiaChegada(viagemVolta.getChegada().getDia());

						carrinhoDeCompras.getVolta()
								.setDiaViagemFormatado(consultaBs.preencheSemana(carrinhoDeCompras.getIdioma(),
										carrinhoDeCompras.getDataVolta(), 0));

						carrinhoDeCompras.getVolta()
								.setDataViagemFormatado(consultaBs.preencheDiaMes(carrinhoDeCompras.getIdioma(),
										carrinhoDeCompras.getDataVolta(), 0));
					}

					ViagemSelecionada voltaCnx = new ViagemSelecionada();
					voltaCnx.setClasse(ObjectUtil.isNull(viagemVoltaConexao.getClasseServico())
							? carrinhoDeCompras.getVolta().getClasse() : viagemVoltaConexao.getClasseServico());
					voltaCnx.setGrupo(carrinhoDeCompras.getVolta().getGrupo());
					voltaCnx.setEmpresa(viagemVoltaConexao.getEmpresa());
					voltaCnx.setMarcaId(viagemVoltaConexao.getMarcaId());
					voltaCnx.setOrgao(viagemVoltaConexao.getOrgao());
					
					log.info(" >> CNX VOLTA EMP : " + viagemVoltaConexao.getEmpresa() + " sigla: " + viagemVoltaConexao.getEmpresaSigla() + " cod: " + viagemVoltaConexao.getEmpresaCod());
					
					voltaCnx.setEmpresaSigla(StringUtils.isNotBlank(viagemVoltaConexao.getEmpresaSigla()) ? viagemVoltaConexao.getEmpresaSigla() : carrinhoDeCompras.getVolta().getEmpresaSigla());
					
					voltaCnx.setPartida(viagemVoltaConexao.getSaida().getHora());
					voltaCnx.setChegada(viagemVoltaConexao.getChegada().getHora());
					voltaCnx.setServico(viagemVoltaConexao.getServico());
					voltaCnx.setDataViagemTotalBus(viagemVoltaConexao.getFecCorrida());

					Parametros pVendeTaxaNaConexao = parametrosService.buscarPorChave("vende_taxa_na_conexao");
					
					if (ObjectUtil.isNotNull(pVendeTaxaNaConexao) && pVendeTaxaNaConexao.getValor().equals("1")) {
						voltaCnx.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()).doubleValue() - Double.valueOf(carrinhoDeCompras.getDescontoConexaoVolta()).doubleValue()));
					} else {
						voltaCnx.setValor(String.valueOf(Double.valueOf(precoConexao.getTotalcomseguro()).doubleValue() - Double.valueOf(precoConexao.getImposto()).doubleValue() - Double.valueOf(carrinhoDeCompras.getDescontoConexaoVolta()).doubleValue()));
					}

					voltaCnx.setValorSeguro(precoConexao.getSeguro());
					voltaCnx.setValorSegurow2i(viagemVoltaConexao.getSegurow2i());
					voltaCnx.setOrigem(destinoConexao);
					voltaCnx.setDestino(destinoFinal);
					
					try {
						voltaCnx.setDataViagem(DateUtil.formatarDataPadraoBrasileiro(dataConexaoVolta));
					} catch (ParseException e) {
					}
					
					voltaCnx.setDiaChegada(viagemVoltaConexao.getChegada().getDia());

					voltaCnx.setDiaViagemFormatado(consultaBs.preencheSemana(carrinhoDeCompras.getIdioma(),
							carrinhoDeCompras.getDataVolta(), 0));
					
					voltaCnx.setDataViagemFormatado(consultaBs.preencheDiaMes(carrinhoDeCompras.getIdioma(),
							carrinhoDeCompras.getDataVolta(), 0));

					// Links the second leg back to the first leg's service, date and origin, with
					// sequence number "2".
					Conexao cnx = new Conexao();
					cnx.setNumSequenciaServico("2");
					cnx.setDia(viagemVolta.getData());
					cnx.setServicoConexao(viagemVolta.getServico());
					cnx.setVia(viagemVolta.getOrigem());
					voltaCnx.setConexaoSrvIda(cnx);

					AuxiliarTotalBus auxiliarTotalBus = this.popularAuxiliarTotalBus(viagemVoltaConexao);
					voltaCnx.setAuxiliarTotalBus(auxiliarTotalBus);

					carrinhoDeCompras.setVoltaConexao(voltaCnx);
					carrinhoDeCompras.setViagemVoltaConexaoOrgaoConcedenteEMTU(viagemBs.isViagemOrgaoConcedenteEMTU(voltaCnx.getOrgao()));
				} else {
					// The Total Bus trip date is preferred when present. Otherwise the cart's
					// return date is used.
					String dataViagem = ObjectUtil.isNotNull(carrinhoDeCompras.getVolta().getDataViagemTotalBus())
							? carrinhoDeCompras.getVolta().getDataViagemTotalBus()
									: sfAnoMesDia.format(carrinhoDeCompras.getDataVolta());
					
							String idControleConexao = null;
							String grupoControleConexao = null;
							String sequenciaConexao = null;

							// Connection control data for the return request is taken from the
							// outbound ("ida") leg.
							if (ObjectUtil.isNotNull(carrinhoDeCompras.getIda())) {
								idControleConexao = carrinhoDeCompras.getIda().getIdControleConexao();
								grupoControleConexao = carrinhoDeCompras.getIda().getGrupoConexao();
								sequenciaConexao = carrinhoDeCompras.getIda().getSequenciaConexao();
							}

							// Origin and destination are swapped for a normal return, which
							// travels destination to origin. For an open-date sale ("venda em
							// aberto") they are kept in cart order.
							viagemVolta = viagemBs
									.viagemVolta(
											carrinhoDeCompras.getVendaEmAberto() ? carrinhoDeCompras.getOrigem() : carrinhoDeCompras.getDestino(),
													carrinhoDeCompras.getVendaEmAberto() ? carrinhoDeCompras.getDestino() : carrinhoDeCompras.getOrigem(),
															dataViagem, carrinhoDeCompras.getVolta().getServico(), carrinhoDeCompras.getVolta().getGrupo(),
															carrinhoDeCompras.getVolta().getEmpresa(), 
															idControleConexao, grupoControleConexao, sequenciaConexao);
				}

				// Departure and arrival times already chosen in the cart override those returned
				// by the trip search.
				String horarioSaida = carrinhoDeCompras.getVolta().getPartida();
				String horarioChegada = carrinhoDeCompras.getVolta().getChegada();

				if (ObjectUtil.isNotNull(horarioSaida)) {
					viagemVolta.setDataHoraSaida(horarioSaida);
				}

				if (ObjectUtil.isNotNull(horarioChegada)) {
					viagemVolta.setDataHoraChegada(horarioChegada); 
				}

				mapaAssento.setViagemVolta(viagemVolta);
				carrinhoDeCompras.setViagemVoltaOrgaoConcedenteEMTU(viagemBs.isViagemOrgaoConcedenteEMTU(viagemVolta.getOrgao()));

				if (ObjectUtil.isNotNull(viagemVolta)) {
					viagemVolta.setNaoCobrarTaxaEmbarque(isNaoCobrarTxEmbarque);
					viagemVolta.setLinha(carrinhoDeCompras.getVolta().getLinha());

					carrinhoDeCompras.getVolta().setEmpresa(viagemVolta.getEmpresa());
					carrinhoDeCompras.getVolta().setOrgao(viagemVolta.getOrgao());

					log.info("EXIBE DATA HORA VIAGEM " + viagemVolta.getData());
					
					AuxiliarTotalBus auxiliarTotalBus = this.popularAuxiliarTotalBus(viagemVolta);

					InterfaceXMLPassagens intefaceXml = null;

					try {
						intefaceXml = DriverUtil.getInstance(getClass(), carrinhoDeCompras.getVolta().getGrupo());
					} catch (Exception e) {
						log.error(e.getMessage(), e);
						e.printStackTrace();
					}

					List<Fileira> lsFileirasVolta = null;

					// The Total Bus driver (AcessoDriverI) logs the fare breakdown and builds the
					// map with the true flag. Boats use the boat layout. If building the boat
					// layout throws, the error is logged and the row list stays null.
					if (intefaceXml instanceof AcessoDriverI) {
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - ImporteTarifa       : ").concat(auxiliarTotalBus.getImporteTarifa().toPlainString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - ImporteOutros       : ").concat(auxiliarTotalBus.getImporteOutros().toPlainString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - ImporteTaxaEmbarque : ").concat(auxiliarTotalBus.getImporteTaxaEmbarque().toPlainString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - ImporteSeguro       : ").concat(auxiliarTotalBus.getImporteSeguro().toPlainString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - ImportePedagio      : ").concat(auxiliarTotalBus.getImportePedagio().toPlainString()));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - PricingAplicado     : ").concat( (StringUtils.isNotEmpty(auxiliarTotalBus.getPricingAplicado()) ? auxiliarTotalBus.getPricingAplicado() : "")));
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" TOTAL BUS - POLTRONAS V - PricingEspecifico    : ").concat(auxiliarTotalBus.getPricingEspecifico() == null
								? "0" : auxiliarTotalBus.getPricingEspecifico().toString()));
						
						if (ObjectUtil.isNotNull(viagemVolta.getTipoCarro()) && viagemVolta.getTipoCarro().equals("BARCO")) {
							try {
								lsFileirasVolta = montaMapaAssentoBarco(viagemVolta.getLayout().getSecao().getLsItens(), true);
							} catch (Exception e) {
								log.error("Erro barco ", e);
							}
						} else {
							lsFileirasVolta = montaMapaAssentoVertical(viagemVolta.getLayout().getSecao().getLsItens(), true);
						}
					} else {
						// Any other driver builds the vertical map with the false flag.
						lsFileirasVolta = montaMapaAssentoVertical(viagemVolta.getLayout().getSecao().getLsItens(), false);
					}

					mapaAssento.setFileirasVolta(lsFileirasVolta);

					carrinhoDeCompras.getVolta().setMensagem(viagemVolta.getMensagemservico());
					carrinhoDeCompras.getVolta().setValorSegurow2i(viagemVolta.getSegurow2i());

					carrinhoDeCompras.getVolta().setAuxiliarTotalBus(auxiliarTotalBus);
					carrinhoDeCompras.getVolta().setEstudanteTotalBus(this.selecionarViagemTotalBus(viagemVolta));

					carrinhoDeCompras.getVolta().setLinha(viagemVolta.getLinha());

					mapaAssento.setListaLocaisEmbarque(this.carregaListaLocaisEmbarque(viagemBs, viagemVolta));
				} else {
					// With no return trip, an empty row list is stored, so the seat map holds no
					// return seats.
					mapaAssento.setFileirasVolta(new ArrayList<Fileira>());
				}

				// A separate second-leg trip from the classic connection path is given its own
				// seat map here.
				if (ObjectUtil.isNotNull(viagemVoltaConexao)) {
					List<Fileira> lsFileirasVolta = montaMapaAssentoVertical(viagemVoltaConexao.getLayout().getSecao().getLsItens(), true);
					mapaAssento.setFileirasVoltaConexao(lsFileirasVolta);
					mapaAssento.setViagemVoltaConexao(viagemVoltaConexao);
				}
				
				log.debug("Viagem: " + viagemVolta);
			}
		}

	}
}
