package br.com.lanbemex.acessoxml.conexao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * JDBC connection to the SRVP database on the AS400 (jt400 driver), in the same form as
 * ConsultaDadosVendaSRVP: library "vta" + biblioteca on port 23.
 */
public class ConexaoSrvp {

	public Connection getConnectionAS400(String usuario, String senha, String ip, String biblioteca) throws SQLException {
		return DriverManager.getConnection("jdbc:as400://" + ip + ":23/vta" + biblioteca + ";prompt=false", usuario, senha);
	}
}
