/*
 * Stores, updates and looks up service messages, passing each call unchanged to
 * MensagemServicoDAO. A message is found by origin locality, destination locality and a servico
 * string, or by its numeric id.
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
	
	public MensagemServico salvar(MensagemServico mensagemServico) {
		return mensagemServicoDAO.salvar(mensagemServico);
	}

	public MensagemServico buscarPorId(int id) {
		return mensagemServicoDAO.buscarPorId(id);
	}

	/**
	 * Saves changes to an existing message and returns the entity the DAO gives back.
	 */
	public MensagemServico atualizar(MensagemServico carrinho) {
		return mensagemServicoDAO.atualizar(carrinho);
	}

	public MensagemServico buscarMensagem(Localidade origem, Localidade destino, String servico) {
		return mensagemServicoDAO.buscarMensagem(origem,destino,servico);
	}

	/**
	 * The result comes directly from the DAO's highest-id query.
	 */
	public Integer buscarMaiorId() {
		return mensagemServicoDAO.buscarMaiorId();
	}
	
	
}
