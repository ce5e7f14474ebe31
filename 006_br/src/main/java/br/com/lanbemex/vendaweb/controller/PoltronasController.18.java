package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.Item;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.driver.AcessoDriverI;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.bean.AppCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.ws.app.bean.ErroApp;
import br.com.lanbemex.vendaweb.ws.app.bean.Onibus;
import br.com.lanbemex.vendaweb.ws.app.bean.PoltronaApp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PoltronasController {

	private final AppCarrinhoDeCompras appCarrinhoDeCompras;

	private static Logger log = Logger.getLogger(PoltronasController.class);
	
	@Autowired(required=false)
	private OrigemDestinoService origemDestinoService;
	
	@Autowired(required=false)
	private LocalidadeService localidadeService;
	
	public Object poltronasJCAWS(Localidade origem,Localidade destino,String data,String servico,String grupo,String localidadeConexao,String servicoConexao,String sequenciaConexao) {

		// Keep the group as the caller sent it. `grupo` may be replaced by "J3" below, but the
		// trip call and the selected trip still use this original value.
		String grupoAtual = grupo;
		String idGrupoConexao = null;
		String idControleConexao = null;
		String empresa = null;
		
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);
		// When the "j3" parameter is configured, the driver and the origin/destination lookups run
		// under group "J3".
		if (ObjectUtil.isNotNull(parametrosXmlService.buscarParametros("j3"))) {
			grupo = "J3";
		}
		log.info("APP - VIAGEM " + origem + " x " + destino + " - " + data + " - Servi?o " + servico+ " - Servi?o Conex?o: " + servicoConexao + " - Localidade Conex?o: " + localidadeConexao + " - Sequencia Conexao: " + sequenciaConexao + " - Grupo: " + grupo);		
		// The reply starts with no error, no alert and a valid session. Every return path attaches
		// this object to the bus it returns.
		final ErroApp erro = new ErroApp();
		erro.setOcorreuAlerta(Boolean.FALSE);
		erro.setOcorreuErro(Boolean.FALSE);
		erro.setDescricaoAlerta("");
		erro.setDescricaoErro("");
		erro.setSessionValid(Boolean.TRUE);
		try {
			InterfaceXMLPassagens xml = null;
			try {
				// If no driver can be obtained, the failure is only logged and `xml` stays null.
				// The later `xml.viagem` call then fails, and the outer catch answers "SERVICO NAO
				// LOCALIZADO".
				xml = DriverUtil.getInstance(this.getClass(),grupo);  
			}catch (Exception e){
				log.error(e.getMessage(), e);
				e.printStackTrace();
			}						
			
			LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
			OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);	

			// This is the full origin-to-destination pair. The per-leg pair in `odViagem` is
			// derived from it, and its destination code is always sent to the trip query.
			OrigemDestino origemDestinoTotalBus = origemDestinoService.buscarOrigemDestino(grupo,origem,destino);
			
			Localidade conexao = null;
			
			String dataFecCorridaConexao = "";
			// The connection locality is loaded only when both connection fields are given.
			// `localidadeConexao` must be a numeric id, or the outer catch handles the parse
			// failure.
			if (ObjectUtil.isNotNull(localidadeConexao) && ObjectUtil.isNotNull(servicoConexao)) {
				conexao = localidadeService.buscarPorId(Integer.valueOf(localidadeConexao));
			}
			
			Onibus onibus = new Onibus();
			
			if (ObjectUtil.isNull(origemDestinoTotalBus)) {
				erro.setOcorreuErro(Boolean.TRUE);
				erro.setDescricaoErro("TRECHO NAO LOCALIZADO");
				onibus.setErro(erro);
				return onibus;
			}
			
			Consulta consultaTotalBus = null;
			OrigemDestino odViagem = origemDestinoTotalBus;
			String servicoViagem = "";
			ResumoViagem resumoViagem = null;
			
			// sequencia "1": leg from the origin to the connection; "2": leg from the connection to the destination
			if (sequenciaConexao.equals("1")) {
				servicoViagem = servico;
				odViagem = origemDestinoService.buscarOrigemDestino(grupo, origem, conexao);
			} else if (sequenciaConexao.equals("2")) {
				servicoViagem = servicoConexao;
				odViagem = origemDestinoService.buscarOrigemDestino(grupo, conexao, destino);			
			}
			
			ViagemSelecionada viagemSelecionada = new ViagemSelecionada();
			
			// Only this driver type fills `resumoViagem` and the connection ids and company. The
			// per-leg fields set further down read `resumoViagem`.
			if (xml instanceof AcessoDriverI) {
				consultaTotalBus = consultarViagens(data, grupo, origemDestinoTotalBus, false);
				
				if (ObjectUtil.isNull(consultaTotalBus)) {
					erro.setOcorreuErro(Boolean.TRUE);
					erro.setDescricaoErro("SERVICO NAO LOCALIZADO");
					onibus.setErro(erro);
					return onibus;
				}	
				
				ResumoViagem resumoViagemAux = getResumoViagemPorServico(consultaTotalBus.getLsResumoViagens(), servico);
				idControleConexao = resumoViagemAux.getIdControleConexao();
				idGrupoConexao = resumoViagemAux.getGrupoConexao();
				empresa = resumoViagemAux.getEmpresa();
				
				dataFecCorridaConexao = resumoViagemAux.getConexao().getDataCorridaConexao();
				
				// Leg one travels on the summary's date. Leg two travels on the connection's run
				// date.
				if (sequenciaConexao.equals("1")) {
					viagemSelecionada.setDataViagemTotalBus(resumoViagemAux.getData());
				} else if (sequenciaConexao.equals("2")) {
					viagemSelecionada.setDataViagemTotalBus(dataFecCorridaConexao);
				}				
				resumoViagem = resumoViagemAux;
			}
			
			// Use the date chosen for the leg when there is one, otherwise the date from the
			// request.
			Viagem viagem = xml.viagem(odViagem.getCodCidadeEmpresaOrigem(),
					   				   odViagem.getCodCidadeEmpresaDestino(), 
					   				   ObjectUtil.isNotNull(viagemSelecionada.getDataViagemTotalBus()) ?  viagemSelecionada.getDataViagemTotalBus() : data, 
					   				   servicoViagem, 
					   				   grupoAtual, 
					   				   empresa,						   
					   				   null, 
					   				   idControleConexao, 
					   				   idGrupoConexao, 
					   				   sequenciaConexao,
					   				   dataFecCorridaConexao,
					   				   servicoConexao,
					   				   origemDestinoTotalBus.getCodCidadeEmpresaDestino());
			
			if (ObjectUtil.isNull(viagem)) {
				erro.setOcorreuErro(Boolean.TRUE);
				erro.setDescricaoErro("SERVICO NAO LOCALIZADO");
				onibus.setErro(erro);
				return onibus;
			}
			// A trip returned with an error flag is an alert, not an error, and it carries the
			// driver's message.
			if(viagem.isErro()) {
				erro.setOcorreuAlerta(Boolean.TRUE);
				erro.setDescricaoAlerta(viagem.getMensagemErro());
				onibus.setErro(erro);
				return onibus;
			}
			
			viagemSelecionada.setOrigem(odViagem.getLocalidadeOrigem());
			viagemSelecionada.setDestino(odViagem.getLocalidadeDestino());
			viagemSelecionada.setDataViagem(DateUtil.formatarDataPadraoAmericano(viagem.getData()));
			viagemSelecionada.setServico(viagem.getServico());
			viagemSelecionada.setEmpresa(viagem.getEmpresa());
			viagemSelecionada.setEmpresaSigla(viagem.getEmpresa());
			viagemSelecionada.setGrupo(grupoAtual);
			viagemSelecionada.setOrgao(viagem.getOrgao());
			viagemSelecionada.setValorSegurow2i("0");
				
			viagemSelecionada.setGrupoConexao(viagem.getGrupoConexao());
			viagemSelecionada.setSequenciaConexao(viagem.getSequencia());
			// This overwrites the company set a few lines above. Leg one takes each value from the
			// summary, and leg two takes it from its connection part.
			viagemSelecionada.setEmpresa(sequenciaConexao.equals("1") ? resumoViagem.getEmpresa() : resumoViagem.getConexao().getEmpresa());
			viagemSelecionada.setEmpresaSigla(sequenciaConexao.equals("1") ? resumoViagem.getEmpresa() : resumoViagem.getConexao().getEmpresa());
			viagemSelecionada.setPartida(sequenciaConexao.equals("1") ? resumoViagem.getSaida().getHora() : resumoViagem.getConexao().getSegundoTrechoHoraSaida());
			viagemSelecionada.setChegada(sequenciaConexao.equals("1") ? resumoViagem.getChegada().getHora() : resumoViagem.getConexao().getSegundoTrechoHoraChegada());
			viagemSelecionada.setValor(sequenciaConexao.equals("1") ? resumoViagem.getPreco() : resumoViagem.getConexao().getSegundoTrechoPreco());
			viagemSelecionada.setDiaChegada(sequenciaConexao.equals("1") ? resumoViagem.getChegada().getDia() : resumoViagem.getConexao().getDia());
			viagemSelecionada.setEmpresaId(sequenciaConexao.equals("1") ? Integer.valueOf(resumoViagem.getEmpresaId().intValue()) : resumoViagem.getConexao().getEmpresaId());
			viagemSelecionada.setMarcaId(sequenciaConexao.equals("1") ? Integer.valueOf(resumoViagem.getMarcaId().intValue()) : resumoViagem.getConexao().getMarcaId());
			viagemSelecionada.setLinha(sequenciaConexao.equals("1") ? resumoViagem.getRutaId().toString() : resumoViagem.getConexao().getRutaId().toString());
			viagemSelecionada.setClasse(sequenciaConexao.equals("1") ? resumoViagem.getClasse() : resumoViagem.getConexao().getSegundoTrechoClasse());

			viagemSelecionada.setEstudanteTotalBus(selecionarViagemTotalBus(viagem));
			
			AuxiliarTotalBus auxiliarTotalBus = popularAuxiliarTotalBus(viagem);
			auxiliarTotalBus.setData(viagemSelecionada.getDataViagemTotalBus());
					
			try {
				// The insurance value defaults to "0". If reading it throws, the "0" set earlier
				// stays.
				viagemSelecionada.setValorSegurow2i(ObjectUtil.isNull(viagem.getSegurow2i()) ? "0" : viagem.getSegurow2i());
			} catch(Exception e) {
				log.error("APP - TBUS Erro w2i");
			}
			
			viagemSelecionada.setAuxiliarTotalBus(auxiliarTotalBus);
			
			// Add the trip to the cart only when the same run, service, group and leg endpoints
			// are not already there. This keeps repeated seat-map requests from adding duplicate
			// tickets.
			if (!appCarrinhoDeCompras.existeCorrida(dataFecCorridaConexao, viagem.getServico(), viagem.getGrupo(), odViagem.getLocalidadeOrigem().getLocalidadeId(), odViagem.getLocalidadeDestino().getLocalidadeId())) {
					
				List<Passagem> lsPassagem = appCarrinhoDeCompras.getLsPassagem();

				Passagem passagem  = new Passagem();
				
				passagem.setViagem(viagemSelecionada);

				lsPassagem.add(passagem);

				appCarrinhoDeCompras.setLsPassagem(lsPassagem);
			}
			montaOnibusApp(data, onibus, viagemSelecionada, viagem);
			onibus.setErro(erro);
			return onibus;			
		} catch (Exception e) {
			erro.setOcorreuErro(Boolean.TRUE);
			erro.setDescricaoErro("SERVICO NAO LOCALIZADO");
			Onibus onibus = new Onibus();
			onibus.setErro(erro);
			return onibus;
		}
	}

	/**
	 * This fills the app's bus from the trip. Times are emitted as "yyyy-MM-dd HH:mm", and the
	 * seat map is rebuilt from the layout items.
	 */
	private void montaOnibusApp(String data, Onibus onibus,
			ViagemSelecionada viagemSelecionada, Viagem viagem) throws ParseException {

		onibus.setData(viagem.getData());
		onibus.setServico(viagem.getServico());
		onibus.setGrupo(viagem.getGrupo());
		onibus.setEmpresa(viagemSelecionada.getEmpresa());
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar saida = Calendar.getInstance();
		if(ObjectUtil.isNotNull(viagem.getSaida())) {
			// Hours come as "HH:mm". For example, "14:30" sets hour 14 and minute 30 on the trip
			// date, with seconds zeroed.
			String[] hora = viagem.getSaida().getHora().split(":");
			saida.setTime(DateUtil.formataDataComAnoYYYY(viagem.getData()));
			saida.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hora[0]));
			saida.set(Calendar.MINUTE, Integer.valueOf(hora[1]));
			saida.set(Calendar.SECOND, 0);
			onibus.setSaida(sf.format(saida.getTime()));
		}
		if(ObjectUtil.isNotNull(viagem.getChegada())) {
			Calendar chegada = Calendar.getInstance();
			String[] horaChegada = viagem.getChegada().getHora().split(":");
			chegada.setTime(DateUtil.formataDataComAnoYYYY(viagem.getData()));
			chegada.set(Calendar.HOUR_OF_DAY, Integer.valueOf(horaChegada[0]));
			chegada.set(Calendar.MINUTE, Integer.valueOf(horaChegada[1]));
			chegada.set(Calendar.SECOND, 0);
			// The arrival day is an offset in days from the departure date. For example, departing
			// at 23:00 with day "1" and an arrival hour of "06:00" gives 06:00 on the following
			// date.
			chegada.add(Calendar.DATE, Integer.parseInt(viagem.getChegada().getDia()));
			onibus.setChegada(sf.format(chegada.getTime()));
		}
		// The currency is always reported as "R$".
		onibus.setMoeda("R$");
		onibus.setPreco(viagem.getPreco());
		if(ObjectUtil.isNotNull(viagem.getViagemConexao())) {
			onibus.setPrecoConexao(viagem.getViagemConexao().getPreco());
		}
		// Start a new list so the seats reflect only this trip's layout.
		onibus.setMapaPoltrona(new ArrayList<PoltronaApp>());
		for(Item i : viagem.getLayout().getSecao().getLsItens()){
			PoltronaApp p = new PoltronaApp();
			// A seat is available only when its occupied flag is exactly "0".
			p.setDisponivel(i.getAssento().getOcupado().equals("0"));
			p.setNumero(i.getAssento().getNumero());
			p.setX(i.getX());
			p.setY(i.getY());
			onibus.getMapaPoltrona().add(p);
		}
	}
}
