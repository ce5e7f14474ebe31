/*
 * Answers a route search by querying every company that serves the origin-destination pair in
 * parallel and merging their departures into one ConsultaServicos. The caller's thread starts one
 * worker per company, releases them all at once through startSignal, then waits on doneSignal up
 * to the timeout. Workers append filtered Servico entries to the list inside consulta while
 * holding its lock. Afterwards, for two specific groups, each collected service gets a follow-up
 * trip lookup that sets its seat total or marks it as not for sale.
 */
package br.com.lanbemex.j3driver.controller;

import br.com.lanbemex.acessoxml.bean.Consulta;
import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.j3driver.entidades.OrigemDestino;
import br.com.lanbemex.j3driver.service.OrigemDestinoService;
import br.com.lanbemex.j3driver.service.ParametrosXmlService;
import br.com.lanbemex.j3driver.util.DriverUtilConsulta;
import br.com.lanbemex.j3driver.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaws.bean.ConsultaServicos;
import br.com.lanbemex.vendaws.bean.Erro;
import br.com.lanbemex.vendaws.bean.Localidade;
import br.com.lanbemex.vendaws.bean.Servico;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class ConsultaServicosController {

	// em segundos
	private int TEMPO_TIMEOUT_CONSULTA = 50;
	
	/**
	 * Shared by the caller and all worker threads; each consulta call overwrites its localities,
	 * date and service list rather than creating a new object.
	 */
	private ConsultaServicos consulta = new ConsultaServicos();
	
	private ParametrosXmlService parametrosXmlService;

	private OrigemDestinoService origemDestinoService;
	
	private static Logger log = Logger.getLogger(ConsultaServicosController.class);
	
	/**
	 * Hours ahead of the current time; departures earlier than now plus this offset are left out.
	 */
	private static Integer EXIBE_SERVICO_A_PARTIR_DE = 3;

	public ConsultaServicosController() {
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);
		this.parametrosXmlService = parametrosXmlService;
		
		OrigemDestinoService origemDestinoService = ApplicationContextHolder.getContext().getBean(OrigemDestinoService.class);
		this.origemDestinoService = origemDestinoService;
		
	}

	/**
	 * 	Consulta de Integracao
	 */
	public Object consulta(String origem, String destino, String data) {
		
		log.info(("CONSULTA INTEGRACAO: ").concat(origem).concat(" x ").concat(destino).concat(" ").concat(data).concat(" "));
		
		// One record per company serving the pair; only the first record supplies the origin and
		// destination localities shown in the answer.
		List<OrigemDestino> origemDestino = origemDestinoService.buscarEmpresaPorOrigemDestinoId(origem, destino);
		
		if(origemDestino==null || origemDestino.isEmpty()){
			Erro erro = new Erro();
			erro.setCodigo("CC-01");
			erro.setMensagem("TRECHO NAO LOCALIZADO");
			return erro;
		}
			
		Localidade locOri = new Localidade();
		locOri.setCidade(origemDestino.get(0).getLocalidadeOrigem().getCidade());
		locOri.setId(origemDestino.get(0).getLocalidadeOrigem().getLocalidadeId());
		locOri.setUf(origemDestino.get(0).getLocalidadeOrigem().getEstado());
		
		Localidade locDes = new Localidade();
		locDes.setCidade(origemDestino.get(0).getLocalidadeDestino().getCidade());
		locDes.setId(origemDestino.get(0).getLocalidadeDestino().getLocalidadeId());
		locDes.setUf(origemDestino.get(0).getLocalidadeDestino().getEstado());
		
		
		consulta.setOrigem(locOri);
		consulta.setDestino(locDes);
		consulta.setData(data);
		consulta.setLsServicos(new ArrayList<Servico>());
		
		// startSignal holds every worker until all have been started, and doneSignal expects one
		// count per company record.
		CountDownLatch startSignal = new CountDownLatch(1);
        CountDownLatch doneSignal = new CountDownLatch(origemDestino.size());
			
        for(OrigemDestino od : origemDestino){
        	threadConsulta(od, data, origem, destino, startSignal, doneSignal);
        }
        
        try {
        	log.info("Processando .... ");
        	startSignal.countDown();
			// Waits at most TEMPO_TIMEOUT_CONSULTA seconds; results of threads still running after
			// that may be absent from the copy read below.
			doneSignal.await(TEMPO_TIMEOUT_CONSULTA, TimeUnit.SECONDS);
		} catch (InterruptedException e1) {
			// If interrupted, the wait ends early and whatever services have been added so far are
			// returned.
			log.error(e1);
		}
        
        List<Servico> servicos;
        synchronized (consulta) {
        	// The copy is taken under the lock, so workers that finish late can still add to the
        	// live list without disturbing this loop.
        	servicos = new ArrayList<Servico>(consulta.getLsServicos());
        }
        for(Servico s : servicos) {
        	// Only AGUIA and DEMON services get this second lookup; the Servico objects are the
        	// same ones held in consulta, so changes made here show in the returned result.
        	if(s.getGrupo().equals("AGUIA") || s.getGrupo().equals(("DEMON"))) {
        		try {
        			
        			InterfaceXMLPassagens xml = DriverUtilConsulta.criaInstance(s.getGrupo());
        			
        			String ori = "";
        			String des = "";
        			// When several records share the group, the last match supplies the city
        			// codes.
        			for(OrigemDestino od : origemDestino) {
        				if(od.getGrupo().equals(s.getGrupo())) {
        					ori = od.getCodCidadeEmpresaOrigem();
        		    		des = od.getCodCidadeEmpresaDestino();
        				}
        			}
        			
        			log.info("Disponibilidade - " + ori + " " + des +" "+ data +" "+ s.getServico() +" "+ s.getGrupo());
        			Viagem v = xml.viagem(ori, des, data, s.getServico(), s.getGrupo(),null,null);
        			// No trip, or a trip flagged with an error, marks the service as not for sale;
        			// otherwise the total seat count becomes the number of items in its seat
        			// layout.
        			if(v == null) {
        				s.setVende(Boolean.FALSE);
        			}else {
        				if(v.getErro() == Boolean.TRUE) {
        					s.setVende(Boolean.FALSE);
        				}else {
        					s.setPoltronasTotal(v.getLayout().getSecao().getLsItens().size());
        				}
        			}
					
				} catch (Exception e) {}
        	}
        }
        
        log.info("Finish .... ");
    
		log.info(("FIM CONSULTA: ").concat(origem).concat(" x ").concat(destino).concat(" ").concat(data).concat(" "));
		return consulta;
	}
	
	/**
	 * Each company is queried on its own unmanaged thread; results go into the shared list while
	 * holding the lock on consulta.
	 */
	private void threadConsulta(OrigemDestino od, String data, String origem, String destino, CountDownLatch startSignal, CountDownLatch doneSignal){
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					log.info(" >>> CONSULTA EMPRESA: ".concat(od.getGrupo()).concat(" ").concat(od.getLocalidadeOrigem().getCodigo()).concat(" ").concat(od.getLocalidadeOrigem().getCidade()).concat(" x ").concat(od.getLocalidadeDestino().getCodigo()).concat(" - ").concat(od.getLocalidadeDestino().getCidade()));
					// Every worker blocks here until the caller has started all of them.
					startSignal.await();
					
					
					try {
						InterfaceXMLPassagens xmlConsulta = DriverUtilConsulta.criaInstanceConsulta(od.getGrupo());
						Consulta consultaRetorno = xmlConsulta.consulta(od.getCodCidadeEmpresaOrigem(), od.getCodCidadeEmpresaDestino(), data, "", "", null);
						
						if (consultaRetorno != null) {
							SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							
							// The cutoff is now plus EXIBE_SERVICO_A_PARTIR_DE hours: at 14:00 the
							// cutoff is 17:00, so on today's date a 16:30 departure is skipped and
							// an 18:00 one is kept, while departures on a later date all pass.
							Calendar c = Calendar.getInstance();
							c.add(Calendar.HOUR_OF_DAY, EXIBE_SERVICO_A_PARTIR_DE);
							
							Calendar c1 = Calendar.getInstance();
							
							for(ResumoViagem rv : consultaRetorno.getLsResumoViagens()) {
								c1.setTime(sf.parse(data.concat(" ").concat(rv.getSaida().getHora())));
								// Services priced at zero are dropped, along with those departing
								// before the cutoff.
								if(c1.before(c) || Double.valueOf(rv.getPreco()).doubleValue() == (double)0) {
									continue;
								}
								
								Servico servico = new Servico();
								
								SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
								Calendar saida = Calendar.getInstance();
								String[] hora = rv.getSaida().getHora().split(":");
								saida.setTime(sf2.parse(data));
								saida.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hora[0]));
								saida.set(Calendar.MINUTE, Integer.valueOf(hora[1]));
								saida.set(Calendar.SECOND, 0);
								servico.setSaida(sf.format(saida.getTime()));
								
								Calendar chegada = Calendar.getInstance();
								String[] horaChegada = rv.getChegada().getHora().split(":");
								chegada.setTime(sf2.parse(data));
								chegada.set(Calendar.HOUR_OF_DAY, Integer.valueOf(horaChegada[0]));
								chegada.set(Calendar.MINUTE, Integer.valueOf(horaChegada[1]));
								chegada.set(Calendar.SECOND, 0);
								chegada.add(Calendar.DAY_OF_MONTH, Integer.parseInt(rv.getChegada().getDia()));
								servico.setChegada(sf.format(chegada.getTime()));
								
								log.debug(rv.getGrupo() + " - " + rv.getServico() + " - " + rv.getPreco());
								
								BigDecimal bPreco = new BigDecimal(rv.getPreco());
	
								servico.setPreco(bPreco);
								servico.setServico(rv.getServico());
								servico.setPoltronasLivres(Integer.valueOf(rv.getAssentosLivres()));
								// A missing total seat count defaults to 42.
								servico.setPoltronasTotal(Integer.valueOf(rv.getAssentosTotal() == null ? "42" : rv.getAssentosTotal()));
								servico.setClasse(rv.getClasse());
								servico.setGrupo(rv.getGrupo());
								servico.setConexao(rv.getConexao());
								servico.setEmpresa(rv.getEmpresa());									
								servico.setMensagemServico(rv.getMensagemServico());
								// Sale is allowed only when the integer part of the price is
								// positive, so a kept fare of 0.50 is listed but marked as not for
								// sale.
								servico.setVende(bPreco.intValue()>0 ? Boolean.TRUE : Boolean.FALSE);
								
								synchronized (consulta) {
									consulta.getLsServicos().add(servico);
								}
							}
					
						} else {
							log.info(" >>>     CONSULTA SEM RETORNO : ".concat(od.getGrupo()).concat(od.getLocalidadeOrigem().getCodigo()).concat(" ").concat(od.getLocalidadeOrigem().getCidade()).concat(" x ").concat(od.getLocalidadeDestino().getCodigo()).concat(" - ").concat(od.getLocalidadeDestino().getCidade()));
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (Exception e) {
						log.error(">>>     CONSULTA ERRO : ".concat(od.getGrupo()).concat(od.getLocalidadeOrigem().getCodigo()).concat(" ").concat(od.getLocalidadeOrigem().getCidade()).concat(" x ").concat(od.getLocalidadeDestino().getCodigo()).concat(" - ").concat(od.getLocalidadeDestino().getCidade()));
						e.printStackTrace();
					}
					
					// Reached after success or after any caught exception, so an error in one
					// company does not hold up the caller's wait.
					doneSignal.countDown();
					log.info(" >>> FIM CONSULTA: ".concat(od.getGrupo()).concat(od.getLocalidadeOrigem().getCodigo()).concat(" ").concat(od.getLocalidadeOrigem().getCidade()).concat(" x ").concat(od.getLocalidadeDestino().getCodigo()).concat(" - ").concat(od.getLocalidadeDestino().getCidade()));
				} catch (InterruptedException ie) {
					// An interrupt while waiting on startSignal ends the worker before its
					// countdown, so the caller waits out the full timeout.
					log.error(ie);
				}
				
			}
		}).start();
	}
}
