/*
 * Opens JDBC connections to an AS400 database and hands each one to an ExecutaHibernateDAO that
 * runs the queries. The constructor connects at once and keeps the DAO in exec. executaTeste and
 * executaImportaDeshas reuse that DAO, while executaImportaLocalidade opens a new connection,
 * swaps exec and closes the previous connection before querying. Each query method also prints its
 * rows to standard output.
 */
package br.com.lanbemex.vendaweb.util.as400;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

public class As400Service {
	private final Logger log = Logger.getLogger(As400Service.class);
	/**
	 * Both fields are shared by the query methods and are replaced together whenever
	 * executaImportaLocalidade reconnects.
	 */
	private ExecutaHibernateDAO exec;
	private Connection conexao;

	private void fecharConexao(Connection c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (SQLException e) {
			log.warn("Falha ao fechar conexao As400", e);
		}
	}

	public As400Service(String ip, String porta, String biblioteca, String usuario, String senha) {

		Connection con = null;
		// prompt=false tells the driver not to ask for sign-on data interactively.
		String url = "jdbc:as400://" + ip + ":" + porta + "/" + biblioteca + ";prompt=false";
		String driver = "com.ibm.as400.access.AS400JDBCDriver";
		String user = usuario != null ? usuario : "<USUARIO>";
		String pass = senha != null ? senha : "<SENHA>";
		try {

			// Loading the driver class registers it with DriverManager before getConnection is
			// called.
			Class.forName(driver);

			log.info("URL As400 - " + url);
			log.info("User: " + user);
			con = DriverManager.getConnection(url, user, pass);
			con.setAutoCommit(true);
			con.createStatement();
			exec = new ExecutaHibernateDAO(con);
			conexao = con;

		} catch (Exception e) {

			System.out.println(e);
		}
	}

	public List<Lugar> executaTeste() {
		// This needs the constructor to have connected, because exec is only assigned on success.
		List<Lugar> lsLugar = exec.executar();
		for (Lugar l : lsLugar) {
			System.out.println("TESTE: " + l.getCod() + " " + l.getDes());
		}
		return lsLugar;
	}

	public List<Lugar> executaImportaLocalidade(String ip, String porta, String usuario, String senha, String biblioteca) {
		Connection con = null;
		// Unlike the constructor, this URL has no port, so the driver uses its default port and
		// the porta argument is not used.
		String url = "jdbc:as400://" + ip + "/" + biblioteca + ";prompt=false";
		String driver = "com.ibm.as400.access.AS400JDBCDriver";
		String user = usuario != null ? usuario : "<USUARIO>";
		String pass = senha != null ? senha : "<SENHA>";
		try {

			Class.forName(driver);

			log.info("URL As400 - " + url);
			log.info("User: " + user);
			con = DriverManager.getConnection(url, user, pass);
			con.setAutoCommit(true);
			con.createStatement();
			exec = new ExecutaHibernateDAO(con);
			// The old connection is closed only after the new connection and DAO exist, so a
			// failed reconnect leaves the previous pair in place.
			fecharConexao(conexao);
			conexao = con;

		} catch (Exception e) {

			System.out.println(e);
			// Unlike the constructor, a connection failure here is raised to the caller instead of
			// only being printed.
			throw new IllegalStateException("Falha ao conectar ao As400", e);
		}
		// Runs only when the connection above succeeded.
		List<Lugar> lsLugar = exec.executar();
		for (Lugar l : lsLugar) {
			System.out.println("TESTE: " + l.getCod() + " " + l.getDes());
		}
		return lsLugar;
	}

	public List<Deshas> executaImportaDeshas(String vta) {
		List<Deshas> lsDeshas = exec.executarDeshas(vta);
		for (Deshas l : lsDeshas) {
			System.out.println(l.getOrigem() + "," + l.getDestino()+";");
		}
		return lsDeshas;
	}

}
