/*
 * Looks up Parametros by key, letting an operator-level value override the general one when an
 * operator is logged in, and saves changes through ParametrosDAO.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ParametrosDAO;
import br.com.lanbemex.vendaweb.dao.ParametrosOperadorDAO;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.ParametrosOperador;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("parametrosService")
public class ParametrosService {

	@Autowired
	private ParametrosDAO parametrosDAO;
	
	@Autowired
	private ParametrosOperadorDAO parametrosOperadorDAO;
	
	private static Logger log = Logger.getLogger(ParametrosService.class);
	
	public Parametros buscarPorChave(String chave) {
				
		UsuarioLogado.getUsuarioLogado();
		// With an operator logged in and a matching ParametrosOperador row, that row is wrapped in
		// a new Parametros and returned; otherwise the general row for the key is used.
		if (UsuarioLogado.isOperadoLogado()) {
			ParametrosOperador parametros = parametrosOperadorDAO.buscarPorChave(chave);
			
			if (parametros != null) {
				Parametros p = new Parametros(parametros);
				return p;
			}
		}
		
		return parametrosDAO.buscarPorChave(chave);
	}
	
	public Parametros atualizar(Parametros p) {
		return parametrosDAO.atualizar(p);
	}
}
