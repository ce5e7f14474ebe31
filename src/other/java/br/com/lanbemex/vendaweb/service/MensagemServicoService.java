/*
 * Spring service over MensagemServicoDAO for service messages. Save, lookup by id and update pass
 * straight through. buscarMensagem looks up the message for an origin place, a destination place
 * and a service string.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.MensagemServicoDAO;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.MensagemServico;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("mensagemServicoService")
public class MensagemServicoService {

	@Autowired
	private MensagemServicoDAO mensagemServicoDAO;
	private static Logger log = Logger.getLogger(MensagemServicoService.class);
	
	public MensagemServico salvar(MensagemServico c) {
		return mensagemServicoDAO.salvar(c);
	}
	
	public MensagemServico buscarPorId(int id) {
		return mensagemServicoDAO.buscarPorId(id);
	}

	public MensagemServico atualizar(MensagemServico carrinho) {
		return mensagemServicoDAO.atualizar(carrinho);
	}
	
	/**
	 * All three keys reach the DAO unchanged. How null arguments or a missing match are handled,
	 * and what is returned then, is decided inside MensagemServicoDAO.
	 */
	public MensagemServico buscarMensagem(Localidade origem, Localidade destino, String servico){
		return mensagemServicoDAO.buscarMensagem(origem, destino, servico);
	}
}
