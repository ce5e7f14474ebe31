package br.com.lanbemex.acessoxml.conexao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * JDBC connection to the SRVP database on the AS400 (jt400 driver), in the same form as
 * ConsultaDadosVendaSRVP: library "vta" + biblioteca on the database host server port.
 */
public class ConexaoSrvp {

	public Connection getConnectionAS400(String usuario, String senha, String ip, String biblioteca) throws SQLException {
		return DriverManager.getConnection("jdbc:as400://" + ip + "/vta" + biblioteca + ";prompt=false", usuario, senha);
	}
}
