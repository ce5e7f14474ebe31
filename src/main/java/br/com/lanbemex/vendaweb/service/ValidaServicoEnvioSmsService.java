/*
 * Spring service that checks whether a service code exists for an origin and destination locality
 * pair, passing all three values to the DAO and returning its Boolean.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ValidaServicoEnvioSmsDAO;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("validaServicoEnvioSmsService")
public class ValidaServicoEnvioSmsService {

	/**
	 * Optional injection: without a DAO bean this field stays null and existeServico throws
	 * NullPointerException.
	 */
	@Autowired(required=false)
	private ValidaServicoEnvioSmsDAO validaServicoEnvioSmsDAO;

	private static Logger log = Logger.getLogger(ValidaServicoEnvioSmsService.class);

	public Boolean existeServico(String servico, int codigoLocalidadeOrigem, int codigoLocalidadeDestino) {
		return validaServicoEnvioSmsDAO.existeServico(servico, codigoLocalidadeOrigem, codigoLocalidadeDestino);
	}

}
