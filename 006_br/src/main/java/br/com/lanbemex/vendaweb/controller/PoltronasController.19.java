package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.driver.AcessoDriverI;
import br.com.lanbemex.acessoxml.driver.srvp.AcessoDriverSRVP;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.bean.AppCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.ConsultaBs;
import br.com.lanbemex.vendaweb.bs.ViagemBs;
import br.com.lanbemex.vendaweb.entidades.Empresa;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.EmpresaService;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.DriverUtilConsulta;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.AgenciaUsuarioSenhaVenda;
import br.com.lanbemex.vendaweb.ws.app.bean.AppPlataforma;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import br.com.lanbemex.vendaweb.ws.app.bean.Onibus;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {

	private final AppCarrinhoDeCompras appCarrinhoDeCompras;

	private static Logger log = Logger.getLogger(PoltronasController.class);

	@Autowired(required = false)
	private OrigemDestinoService origemDestinoService;

	@Autowired(required = false)
	private LocalidadeService localidadeService;
	
	public Object poltronasApp(Localidade origem, Localidade destino, String data, String servico, String grupo, String localidadeConexao, String servicoConexao, String diaConexao,Integer plataforma, String versao, boolean isVolta){
		// grupoAtual keeps the caller's group before the "j3" override. The sales user lookup and
		// the per-trip searches use it, while the driver, route lookup and cart key use the
		// overridden grupo.
		String grupoAtual = grupo;
		String idGrupoConexao = null;
		String sequenciaConexao = null;
		String idControleConexao = null;
		String empresa = null;
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);	
		// When the "j3" parameter exists, the trip is looked up in group J3
		if (ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("j3"))){
			grupo = "J3";
		}
		log.info("APP - VIAGEM "+origem+" x "+destino+" "+data+" "+servico+" "+grupo);
		ErroApp erro = new ErroApp();
		erro.setOcorreuAlerta(false);
		erro.setOcorreuErro(false);
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		erro.setSessionValid(true);		

		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		Parametros versaoMinimaIos = parametrosService.buscarPorChave("app_versao_ios");
		Parametros versaoMinimaAndroid = parametrosService.buscarPorChave("app_versao_android");
		Parametros appMensagem = parametrosService.buscarPorChave("app_versao_descricao_erro");
		Onibus onibus = new Onibus();
		if(ObjectUtil.isNotNull(versaoMinimaIos) && ObjectUtil.isNotNull(versaoMinimaAndroid)){		
			// When both minimum-version parameters exist, a request without a version or platform
			// is rejected outright. If either parameter is missing, the whole version gate is
			// skipped.
			if (ObjectUtil.isNull(versao) || ObjectUtil.isNull(plataforma)){
				log.error("APP - VERSAO DESATUALIZADA : "+versao+" PLATAFORMA "+plataforma);
				erro.setOcorreuErro(true);
				erro.setDescricaoErro(appMensagem.getValor());
				onibus.setErro(erro);
				return onibus;
			}
			if(ObjectUtil.isNotNull(versao)){
				// Dots are stripped and the digits compared as one number, so "1.10.2" becomes
				// 1102 and "1.9.9" becomes 199. Segments of different widths can therefore order
				// wrongly, and a non-numeric version throws NumberFormatException here, outside
				// the try block.
				Long versaoInt = Long.valueOf(versao.replaceAll("\\.", ""));
				if ((AppPlataforma.IOS.equals(plataforma) && versaoInt < Long.valueOf(versaoMinimaIos.getValor().replaceAll("\\.", ""))) || ( AppPlataforma.ANDROID.equals(plataforma) && versaoInt < Long.valueOf(versaoMinimaAndroid.getValor().replaceAll("\\.", "")))){
					erro.setOcorreuErro(true);
					erro.setDescricaoErro(appMensagem.getValor());
					onibus.setErro(erro);
					// Platform code 1 is logged as the iOS minimum and any other value as the
					// Android minimum. This choice only affects the log text, not the check above.
					log.error("APP - VERSAO DESATUALIZADA : "+versao+" PLATAFORMA "+plataforma+" VERSAO MINIMA "+( plataforma == 1 ? versaoMinimaIos.getValor() : versaoMinimaAndroid.getValor()));
					return onibus;
				}
			}
		} 
		
		try {	
			InterfaceXMLPassagens xml = null;
			try {
				// A failure to build the driver is only logged. xml stays null, neither instanceof
				// branch below matches, and buscarViagem receives a null driver.
				xml = DriverUtil.getInstance(getClass(), grupo);
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
			LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
			OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
			OrigemDestino origemDestino = origemDestinoService.buscarOrigemDestino(grupo, origem, destino);
			OrigemDestino odConexao = null;
			Localidade conexao = null;		
			String dataFecCorridaConexao = "";
			String dataFechorSalidaConexao = "";
			if(ObjectUtil.isNotNull(localidadeConexao) && ObjectUtil.isNotNull(servicoConexao) && ObjectUtil.isNotNull(diaConexao)){
				// localidadeConexao is tried first as a numeric id, then as a code within the
				// group. A non-numeric value throws here and ends in the generic "SERVICO NAO
				// LOCALIZADO" reply.
				conexao = localidadeService.buscaLocalidadePorId(Integer.valueOf(localidadeConexao));
				if(ObjectUtil.isNull(conexao)){
					conexao = localidadeService.buscarLocalidadePorCodigo(localidadeConexao, grupo);
				}
				odConexao = origemDestinoService.buscarOrigemDestino(grupo, origem, conexao);
			}
			
			// This is checked after the connection lookup, so a bad connection id can fail the
			// call even when the route itself is missing.
			if (ObjectUtil.isNull(origemDestino)) {
				erro.setOcorreuErro(true);
				erro.setDescricaoErro("TRECHO NAO LOCALIZADO");
				onibus.setErro(erro);
				return onibus;
			}
			
			ConsultaBs consultaBs = new ConsultaBs();
			AgenciaUsuarioSenhaVenda usuarioVendaAgencia = consultaBs.getUsuarioVendaAgencia(xml, grupoAtual, true);
			String usuarioVenda = ObjectUtil.isNotNull(usuarioVendaAgencia) ? usuarioVendaAgencia.getUsuario() : null;
			String agenciaVenda = ObjectUtil.isNotNull(usuarioVendaAgencia) ? usuarioVendaAgencia.getAgencia() : null;
			Consulta consultaTotalBus = null;
			String dataViagem = data;
			if (xml instanceof AcessoDriverI) {
				consultaTotalBus = consultarViagens(data, grupo, origemDestino , isVolta,usuarioVenda, agenciaVenda);

				if (ObjectUtil.isNull(consultaTotalBus)) {
					erro.setOcorreuErro(true);
					erro.setDescricaoErro("SERVICO NAO LOCALIZADO");
					onibus.setErro(erro);
					return onibus;
				}
				// If no summary matches the service, an empty ResumoViagem comes back instead of
				// null. The fields read from it below are then whatever an empty summary holds.
				ResumoViagem resumoViagem = getResumoViagemPorServico(consultaTotalBus.getLsResumoViagens(), servico);
				// dataViagem takes the date reported by the search result. data keeps the
				// requested date, which later keys the cart and the bus view.
				dataViagem = resumoViagem.getData();
				idControleConexao = resumoViagem.getIdControleConexao();
				idGrupoConexao = resumoViagem.getGrupoConexao();
				sequenciaConexao = resumoViagem.getSequencia();
				empresa = resumoViagem.getEmpresa();
				if(ObjectUtil.isNotNull(resumoViagem.getConexao())){
					dataFecCorridaConexao = resumoViagem.getConexao().getDataCorridaConexao();
					dataFechorSalidaConexao = DateUtil.formatarDataPadraoAmericano(resumoViagem.getConexao().getSegundoTrechoDataSaida());
				}
			}
			// SRVP: the connection date is the trip date shifted by the connection's day offset
			if (xml instanceof AcessoDriverSRVP && ObjectUtil.isNotNull(data) && ObjectUtil.isNotNull(diaConexao)) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Calendar c = Calendar.getInstance();
				c.setTime(sdf.parse(data));
				c.add(Calendar.DATE, Integer.valueOf(diaConexao));
				// This overwrites data itself, so the cart check, the selected trip and
				// montaOnibusApp all see the shifted date. For example, "2024-03-30" with
				// diaConexao "2" becomes "2024-04-01". A non-numeric diaConexao or a badly
				// formatted date throws and ends in the generic error.
				data = sdf.format(c.getTime());
				dataFecCorridaConexao = data;
				dataFechorSalidaConexao = data;
			}			
			
			Viagem viagem = null;
			if (xml instanceof AcessoDriverI) {
				viagem = buscarViagemAcessoDriver(servico, localidadeConexao, servicoConexao, diaConexao, grupoAtual,
						idGrupoConexao, sequenciaConexao, idControleConexao, empresa, xml, origemDestino, odConexao,
						dataFecCorridaConexao, dataViagem,isVolta,agenciaVenda);
			} else {
				viagem = buscarViagem(servico, localidadeConexao, servicoConexao, diaConexao, grupoAtual,
						idGrupoConexao, sequenciaConexao, idControleConexao, empresa, xml, origemDestino, odConexao,
						dataFecCorridaConexao, dataViagem,isVolta,agenciaVenda);
			}

			if (ObjectUtil.isNull(viagem)) {
				erro.setOcorreuErro(true);
				erro.setDescricaoErro("SERVICO NAO LOCALIZADO");
				onibus.setErro(erro);
				return onibus;
			}

			// A trip that carries its own error is reported as an alert, not an error, and nothing
			// is added to the cart.
			if (viagem.isErro()) {
				erro.setOcorreuAlerta(true);
				erro.setDescricaoAlerta(viagem.getMensagemErro());
				onibus.setErro(erro);
				return onibus;
			}
			
			ViagemSelecionada viagemSelecionada = popularViagemSelecionada(viagem, data, consultaTotalBus, xml, servico, "");
			// A trip already in the cart for the same date, service, group, origin and destination
			// is not added again, so repeated seat requests do not duplicate tickets.
			if (!appCarrinhoDeCompras.existeCorrida(data, servico, grupo, viagemSelecionada.getOrigem().getLocalidadeId(), viagemSelecionada.getDestino().getLocalidadeId())) {
				List<Passagem> lsPassagem = appCarrinhoDeCompras.getLsPassagem();
				Passagem passagem = new Passagem();
				passagem.setViagem(viagemSelecionada);
				lsPassagem.add(passagem);
				appCarrinhoDeCompras.setLsPassagem(lsPassagem);
			}
			if(ObjectUtil.isNotNull(viagem.getViagemConexao())){
				// The connection leg is keyed by its departure date but its TotalBus data is reset
				// to the run date. For the SRVP driver both dates are the shifted date.
				ViagemSelecionada viagemSelecionadaConexao = popularViagemSelecionada(viagem.getViagemConexao(), dataFechorSalidaConexao, consultaTotalBus, xml,servico, servicoConexao);
				if(ObjectUtil.isNotNull(viagemSelecionadaConexao.getAuxiliarTotalBus()))
					viagemSelecionadaConexao.getAuxiliarTotalBus().setData(dataFecCorridaConexao);
				if (!appCarrinhoDeCompras.existeCorrida(dataFechorSalidaConexao, servicoConexao, grupo,  viagemSelecionadaConexao.getOrigem().getLocalidadeId(), viagemSelecionadaConexao.getDestino().getLocalidadeId())) {
					List<Passagem> lsPassagem = appCarrinhoDeCompras.getLsPassagem();
					Passagem passagemConexao = new Passagem();
					passagemConexao.setViagem(viagemSelecionadaConexao);
					lsPassagem.add(passagemConexao);
					appCarrinhoDeCompras.setLsPassagem(lsPassagem);
				}
			}
			montaOnibusApp(data, onibus, viagemSelecionada, viagem);
			onibus.setErro(erro);
			return onibus;
			
		} catch (Exception e) {
			log.error("Erro ao consultar servico: ",e);
			erro.setOcorreuErro(true);
			erro.setDescricaoErro("SERVICO NAO LOCALIZADO");
			onibus.setErro(erro);
			return onibus;
		}
	}

	private ViagemSelecionada popularViagemSelecionada(Viagem viagem, String data,Consulta consultaTotalBus, InterfaceXMLPassagens xml, String servico, String servicoConexao) throws ParseException {
		ViagemSelecionada viagemSelecionada = new ViagemSelecionada();
		LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
		viagemSelecionada.setOrigem(localidadeService.buscarLocalidadePorCodigo(viagem.getOrigem(), viagem.getGrupo()));
		viagemSelecionada.setDestino(localidadeService.buscarLocalidadePorCodigo(viagem.getDestino(), viagem.getGrupo()));
		viagemSelecionada.setDataViagem(data);
		viagemSelecionada.setServico(viagem.getServico());
		viagemSelecionada.setLinha(viagem.getLinha());
		viagemSelecionada.setEmpresa(viagem.getEmpresa());
		viagemSelecionada.setEmpresaSigla(viagem.getEmpresa());
		viagemSelecionada.setClasse(viagem.getClasseServico());
		viagemSelecionada.setGrupo(viagem.getGrupo());
		viagemSelecionada.setOrgao(viagem.getOrgao());
		viagemSelecionada.setValorSegurow2i("0");
		viagemSelecionada.setSequenciaConexao(viagem.getSequencia());
		// For AcessoDriverI, consultaTotalBus must be non-null here. A non-blank servicoConexao
		// switches the times and arrival day to the second leg of the connection, which then must
		// be present.
		if( xml instanceof AcessoDriverI  ){		
			ResumoViagem reumoViagem = getResumoViagemPorServico(consultaTotalBus.getLsResumoViagens(), servico);
			viagemSelecionada.setEmpresaId(reumoViagem.getEmpresaId());
			viagemSelecionada.setMarcaId(reumoViagem.getMarcaId());
			viagemSelecionada.setEmpresa(viagem.getEmpresa());
			viagemSelecionada.setEmpresaSigla(viagem.getEmpresa());
			viagemSelecionada.setPartida(StringUtils.isBlank(servicoConexao) ? reumoViagem.getSaida().getHora() : reumoViagem.getConexao().getSegundoTrechoHoraSaida());
			viagemSelecionada.setChegada(StringUtils.isBlank(servicoConexao) ? reumoViagem.getChegada().getHora() : reumoViagem.getConexao().getSegundoTrechoHoraChegada());
			viagemSelecionada.setValor(viagem.getPreco());
			viagemSelecionada.setDiaChegada(StringUtils.isBlank(servicoConexao) ? reumoViagem.getChegada().getDia(): reumoViagem.getConexao().getDia());
			// With the AcessoDriverI driver, the line is the route id from the search summary, or
			// "0" when it is absent. This replaces the line set from the trip above.
			viagemSelecionada.setLinha(ObjectUtil.isNotNull(reumoViagem.getRutaId()) ? reumoViagem.getRutaId().toString() : "0");
			viagemSelecionada.setClasse(reumoViagem.getClasse());
			viagemSelecionada.setEstudanteTotalBus(selecionarViagemTotalBus(viagem));
			AuxiliarTotalBus auxiliarTotalBus = popularAuxiliarTotalBus(viagem);
			try{
				// If reading the optional w2i insurance fails, it is only logged and the value
				// stays at the "0" set earlier.
				viagemSelecionada.setValorSegurow2i(ObjectUtil.isNull(viagem.getSegurow2i()) ? "0" : viagem.getSegurow2i());
			}catch(Exception e){
				log.error("APP - TBUS Erro w2i");
			}
			viagemSelecionada.setAuxiliarTotalBus(auxiliarTotalBus);
		} else {
			EmpresaService empresaService = ApplicationContextHolder.getContext().getBean(EmpresaService.class);
			// The company is looked up by its short code first, then by its code. If both lookups
			// fail, the names carried by the trip are used.
			Empresa empresa = empresaService.buscarEmpresaPorCodigo(viagem.getGrupo(), viagem.getEmpresaSigla());
			if (ObjectUtil.isNull(empresa)) {
				empresa = empresaService.buscarEmpresaPorCodigo(viagem.getGrupo(), viagem.getEmpresaCod());
			}
			viagemSelecionada.setEmpresa(ObjectUtil.isNull(empresa) ? viagem.getEmpresa() : empresa.getNome());
			viagemSelecionada.setEmpresaSigla(ObjectUtil.isNull(empresa) ? viagem.getEmpresaSigla() : empresa.getSigla());
			viagemSelecionada.setPartida(viagem.getSaida().getHora());
			viagemSelecionada.setChegada(viagem.getChegada().getHora());
			viagemSelecionada.setValor(viagem.getPreco());
			viagemSelecionada.setDiaChegada(viagem.getChegada().getDia());
			viagemSelecionada.setValorSegurow2i(ObjectUtil.isNull(viagem.getSegurow2i()) ? "0" : viagem.getSegurow2i());
			viagemSelecionada.setLinha(ObjectUtil.isNull(viagem.getLinha()) ? "0" : viagem.getLinha());
			// The service class comes from the trip when present. Otherwise it is resolved for
			// SRVP from the already populated selection, so origin, destination and group must be
			// set before this call.
			if(ObjectUtil.isNull(viagem.getClasseServico())){
				viagemSelecionada.setClasse(buscarClasseDeServicoSrvp(viagemSelecionada));
			}else{
				viagemSelecionada.setClasse(viagem.getClasseServico());
			}
		}
		return viagemSelecionada;
	}

	private AuxiliarTotalBus popularAuxiliarTotalBus(Viagem viagem) {
		AuxiliarTotalBus auxiliarTotalBus = new AuxiliarTotalBus();
		ViagemBs viagemBs = new ViagemBs();
		boolean parametroSerguroW2i = viagemBs.buscaParametroSeguroW2i();
		auxiliarTotalBus.setImporteOutros(viagem.getImporteOutros());
		auxiliarTotalBus.setImportePedagio(viagem.getImportePedagio());
		// When the w2i insurance parameter is on, the regular insurance amount is zeroed. The
		// optional w2i fields below carry the insurance instead.
		auxiliarTotalBus.setImporteSeguro(parametroSerguroW2i ? BigDecimal.ZERO : viagem.getImporteSeguro());
		auxiliarTotalBus.setImporteTarifa(viagem.getImporteTarifa());
		auxiliarTotalBus.setImporteTaxaEmbarque(viagem.getImporteTaxaEmbarque());
		auxiliarTotalBus.setPricingAplicado(viagem.getPricingAplicado());
		auxiliarTotalBus.setPricingEspecifico(viagem.getPricingEspecifico());
		auxiliarTotalBus.setData(DateUtil.formatarDataPadraoAmericano(viagem.getData()));
		auxiliarTotalBus.setTotalComSeguro(viagem.getPreco());
		auxiliarTotalBus.setMarcaId(viagem.getMarcaId());
		auxiliarTotalBus.setServico(viagem.getServico());
		// The optional w2i fields are best-effort. On failure the auxiliary object is still
		// returned, and any fields set before the failure are kept.
		try{
			auxiliarTotalBus.setSeguroW2iOpcionalValor(viagem.getSegurow2i());
			auxiliarTotalBus.setSeguroW2iOpcionalId(viagem.getSegurow2iId());
			auxiliarTotalBus.setSeguroW2iOpcionalKm(viagem.getSegurow2iKm());
		}catch(Exception e){
			log.error("APP - TBUS Erro w2i");
		}
		return auxiliarTotalBus;
	}

	/**
	 * Overload without sales user or agency. The search is run with both as null.
	 */
	private Consulta consultarViagens(String data, String grupo, OrigemDestino origemDestino, boolean isVolta) throws Exception, ParseException {
		return consultarViagens(data, grupo, origemDestino ,isVolta, null, null);
	}
	
	private Consulta consultarViagens(String data, String grupo, OrigemDestino origemDestino, boolean isVolta ,String usuarioVenda,String agenciaVenda) throws Exception, ParseException {
		DriverUtilConsulta driverConsulta = new DriverUtilConsulta();
		// A separate query driver is created for the group, independent of the one used to fetch
		// seats.
		InterfaceXMLPassagens xmlConsulta = driverConsulta.criaInstanceConsulta(grupo);
		Consulta consultaTotalBus = xmlConsulta.consulta(origemDestino.getCodCidadeEmpresaOrigem(), origemDestino.getCodCidadeEmpresaDestino(), data, null, null, usuarioVenda, agenciaVenda, null, isVolta, false);
		return consultaTotalBus;
	}

	/**
	 * Returns the first summary whose service equals servico, or an empty ResumoViagem when none
	 * matches. servico must not be null. A null list throws.
	 */
	private ResumoViagem getResumoViagemPorServico(List<ResumoViagem> resumoViagemLs, String servico) {
		for (ResumoViagem rv : resumoViagemLs) {
			if (servico.equals(rv.getServico())) {
				return rv;
			}
		}
		return new ResumoViagem();
	}
	
}
