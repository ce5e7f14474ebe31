/*
 * Spring service "conversaoPontosService" that forwards each call to ConversaoPontosDAO unchanged,
 * so any lookup rule or filtering lives in the DAO.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.acessoxml.bean.ResumoViagem;
import br.com.lanbemex.vendaweb.dao.ConversaoPontosDAO;
import br.com.lanbemex.vendaweb.entidades.ConversaoPontos;
import br.com.lanbemex.vendaweb.entidades.Localidade;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("conversaoPontosService")
public class ConversaoPontosService
{
	@Autowired
	private ConversaoPontosDAO conversaoPontosDAO;
	private static Logger log = Logger.getLogger(ConversaoPontosService.class);
	
	public ConversaoPontos buscarMultiplicador()
	{
		return conversaoPontosDAO.buscarMultiplicador();
	}

	/**
	 * This overload is keyed by an origin and a destination Localidade, while the no-argument
	 * version above takes no route at all.
	 */
	public ConversaoPontos buscarMultiplicador(Localidade codigoOrigem, Localidade codigoDestino)
	{
		return conversaoPontosDAO.buscarMultiplicador(codigoOrigem, codigoDestino);
	}

	/**
	 * Both the argument and the result are declared as ArrayList rather than List, so callers must
	 * hold the concrete type.
	 */
	public ArrayList<ResumoViagem> retirarServicos(ArrayList<ResumoViagem> lsResumoViagens) 
	{
		return conversaoPontosDAO.retirarServicos(lsResumoViagens);
	}

}
