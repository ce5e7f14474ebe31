/*
 * Exposes EnvioNotificacaoApp records to the rest of the application as the Spring service
 * envioNotificacaoAppService. Each call goes straight to EnvioNotificacaoAppDAO, and the DAO's
 * result comes back unchanged, with no checks or transaction handling added here.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.EnvioNotificacaoAppDAO;
import br.com.lanbemex.vendaweb.entidades.EnvioNotificacaoApp;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("envioNotificacaoAppService")
public class EnvioNotificacaoAppService {

	@Autowired
	private EnvioNotificacaoAppDAO envioNotificacaoAppDAO;

	public List<EnvioNotificacaoApp> listaTudo() {
		return envioNotificacaoAppDAO.buscarTodos();
	}

	public EnvioNotificacaoApp buscarPorId(int id) {
		return envioNotificacaoAppDAO.buscarPorId(id);
	}

	public EnvioNotificacaoApp atualizar(EnvioNotificacaoApp notificacao) {
		return envioNotificacaoAppDAO.atualizar(notificacao);
	}

	public EnvioNotificacaoApp salvar(EnvioNotificacaoApp notificacao) {
		return envioNotificacaoAppDAO.salvar(notificacao);
	}

	/**
	 * Registered and sent notifications are told apart by the DAO's own queries, not by any
	 * filtering in this class.
	 */
	public List<EnvioNotificacaoApp> buscarNotificacoesCadastradas() {
		return envioNotificacaoAppDAO.buscarNotificacoesCadastradas();
	}

	public List<EnvioNotificacaoApp> buscarNotificacoesEnviadas() {
		return envioNotificacaoAppDAO.buscarNotificacoesEnviadas();
	}

}
