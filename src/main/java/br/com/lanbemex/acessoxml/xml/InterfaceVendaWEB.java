package br.com.lanbemex.acessoxml.xml;

import java.sql.ResultSet;
import java.util.Date;

/**
 * Reads the tickets sold on the web from a back-end (TotalBus or SRVP), for reconciliation.
 */
public interface InterfaceVendaWEB {

	boolean conecta(String usuario, String senha, String ip, String biblioteca);

	/**
	 * The caller receives a JDBC ResultSet, not a list of beans.
	 */
	ResultSet buscabilhetes(Date data);
}
