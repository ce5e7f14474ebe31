/*
 * Spring service that returns the ParcelamentoOrigemDestino found by ParcelamentoOrigemDestinoDAO
 * for an OrigemDestino, a Date and a classe string, with no logic between the caller and the DAO.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ParcelamentoOrigemDestinoDAO;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.ParcelamentoOrigemDestino;

import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("ParcelamentoOrigemDestinoService")
public class ParcelamentoOrigemDestinoService {

	@Autowired
	private ParcelamentoOrigemDestinoDAO parcelamentoOrigemDestinoDAO;
	
	private static Logger log = Logger.getLogger(ParcelamentoOrigemDestinoService.class);
	
	/**
	 * All three arguments go to the DAO unchanged, so null handling and matching rules belong to
	 * the DAO.
	 */
	public ParcelamentoOrigemDestino buscarParcelamentoOrigemDestino(OrigemDestino origemDestino, Date dataViagem, String classe){
		return parcelamentoOrigemDestinoDAO.buscarParcelamentoOrigemDestino(origemDestino, dataViagem, classe); 
	}
}
