/*
 * Data-access contract for ClienteAceite records, keyed by Integer, adding one lookup by Cliente.
 */
package br.com.lanbemex.vendaweb.lgpd;

import br.com.lanbemex.vendaweb.dao.GenericDAO;
import br.com.lanbemex.vendaweb.entidades.Cliente;

public interface ClienteAceiteDao extends 
		GenericDAO<ClienteAceite, Integer> {

	ClienteAceite buscarTermoAceiteClientePorClienteId(Cliente cliente);

}
