/*
 * Finds a loyalty customer through its DAO, either by a login value or by CPF, and returns
 * whatever the DAO returns.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ClienteFidelidadeGRCDAO;
import br.com.lanbemex.vendaweb.entidades.ClienteFidelidadeGRC;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("clienteFidelidadeGRCService")
public class ClienteFidelidadeGRCService {

	@Autowired
	private ClienteFidelidadeGRCDAO clienteFidelidadeGRCDAO;

	/**
	 * Passes the login value unchanged; how it is matched is up to the DAO query.
	 */
	public ClienteFidelidadeGRC buscarPorCPFouCodigoFidelidade(String login) {
		return clienteFidelidadeGRCDAO.buscarPorCPFouCodigoFidelidade(login);
	}

	public ClienteFidelidadeGRC buscarPorCPF(String cpf) {
		return clienteFidelidadeGRCDAO.buscarPorCPF(cpf);
	}
}
