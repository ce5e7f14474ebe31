/*
 * Filters trip search results against per-service weekday blocks. For each trip it loads its
 * service's block record and checks the flag for the query date's weekday. It then keeps the trip
 * unchanged, keeps it marked as not for sale, or drops it.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.vendaweb.dao.BloqueioServicoPorDiaSemanaDao;
import br.com.lanbemex.vendaweb.entidades.BloqueioServicoPorDiaSemana;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "bloqueioServicoPorDiaSemanaService")
public class BloqueioServicoPorDiaSemanaService {
	
private static Logger log = Logger.getLogger(BloqueioServicoPorDiaSemanaService.class);
	
	@Autowired
	private BloqueioServicoPorDiaSemanaDao bloqueioServicoPorDiaSemanaDao;
	
	public BloqueioServicoPorDiaSemana buscarServicoBloqueado(String servico){
		return bloqueioServicoPorDiaSemanaDao.buscarServicoBloqueado(servico);
	}
	
	/**
	 * Builds a new list in input order without removing anything from the input. Kept blocked
	 * trips have setVende(false) applied to the same objects, so callers holding the original list
	 * see that change. One DAO lookup runs per trip, even when services repeat.
	 */
	public List<ResumoViagem> aplicarRestricaoServicoBloqueado(List<ResumoViagem> lsResumoViagem, Date dataConsulta){
		List<ResumoViagem> newLsResumoViagem = new ArrayList<ResumoViagem>();
		for (ResumoViagem resumoViagem : lsResumoViagem) {
			BloqueioServicoPorDiaSemana bloqueioServivo = buscarServicoBloqueado(resumoViagem.getServico());			
			if(ObjectUtil.isNotNull(bloqueioServivo) && isBloqueioDiaDaSemana(bloqueioServivo,dataConsulta)){
				log.info("Existe cadastro de restricao de bloqueio no servico: "+bloqueioServivo);
				// This flag decides between showing a blocked service as unsellable and removing
				// it from the results entirely.
				if(bloqueioServivo.isExibeConsultaCorrida()){
					log.info("(VENDE=false) desabilitando flag para o servico: "+resumoViagem.getServico());
					resumoViagem.setVende(Boolean.FALSE);
					newLsResumoViagem.add(resumoViagem);
				}else{
					log.info("Removendo servico: "+resumoViagem.getServico()+" do retorno da consulta de corrida");
				}
			}else{
				newLsResumoViagem.add(resumoViagem);	
			}			
		}
		return newLsResumoViagem;
	}
	
	/**
	 * Returns false when the day number matches no case, and when the record's flag for that day
	 * is false.
	 */
	public boolean isBloqueioDiaDaSemana(BloqueioServicoPorDiaSemana bloqueioServivo, Date dataConsultaCorrida){
		int diaSemanaDataConsultaCorrida = new DateUtil().obterDiaDaSemana(dataConsultaCorrida);
		boolean isBloqueado = false;
	
		// 1 = domingo ... 7 = sabado
		switch (diaSemanaDataConsultaCorrida) {
		case 1:
			isBloqueado = bloqueioServivo.isDomingo(); 
			break;
		case 2:
			isBloqueado = bloqueioServivo.isSegunda(); 
			break;
		case 3:
			isBloqueado = bloqueioServivo.isTerca(); 
			break;
		case 4:
			isBloqueado = bloqueioServivo.isQuarta(); 
			break;
		case 5:
			isBloqueado= bloqueioServivo.isQuinta(); 
			break;
		case 6:
			isBloqueado= bloqueioServivo.isSexta(); 
			break;
		case 7:
			isBloqueado= bloqueioServivo.isSabado(); 
			break;
		}
		return isBloqueado;
	}

}
