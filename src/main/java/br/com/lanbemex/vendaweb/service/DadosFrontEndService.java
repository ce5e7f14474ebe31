/*
 * Saves front-end data records by passing each DadosFrontEnd to DadosFrontEndDAO inside a
 * Spring-managed transaction.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.DadosFrontEndDAO;
import br.com.lanbemex.vendaweb.entidades.DadosFrontEnd;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("dadosFrontEndService")
public class DadosFrontEndService {

	@Autowired
	private DadosFrontEndDAO dadosFrontEndDAO;

	/**
	 * Runs the save in a transaction, so by Spring's default a runtime exception rolls it back.
	 */
	@Transactional
	public DadosFrontEnd salvar(DadosFrontEnd dadosFrontEnd) {
		return dadosFrontEndDAO.salvar(dadosFrontEnd);
	}
}
