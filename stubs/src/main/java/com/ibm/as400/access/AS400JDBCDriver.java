// Stand-in for the AS/400 JDBC driver and the AS/400 database server behind it (the SRVP back-end's libraries,
// e.g. VTA1 with the tables lugar, estado and deshas), which can't be had here. The shop loads this class by name
// and opens `jdbc:as400://host[:port]/LIBRARY;...`: the library is the MariaDB database `as400_<library>` on the
// shop's own database server (scripts/db.sh makes it), reached through the shop's DataSource, so the served
// MariaDB driver runs the shop's queries unchanged. Only an address of this machine is served (the port is not
// used); as on the AS/400, the sign-on takes an unknown library as the default one and each statement over it is
// refused as not found (SQL0204).
package com.ibm.as400.access;

import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.DataSource;

public class AS400JDBCDriver implements Driver {

	private static final String PREFIXO = "jdbc:as400://";

	/** The served MariaDB driver, which does the work. */
	private final Driver mariadb = new org.mariadb.jdbc.Driver();

	static {
		try {
			DriverManager.registerDriver(new AS400JDBCDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		// host[:port]/LIBRARY;propriedades
		String endereco = url.substring(PREFIXO.length()).split(";")[0];
		int barra = endereco.indexOf('/');
		String host = (barra < 0 ? endereco : endereco.substring(0, barra)).split(":")[0];
		String biblioteca = barra < 0 ? "" : endereco.substring(barra + 1);
		try {
			InetAddress ip = InetAddress.getByName(host);
			if (!ip.isLoopbackAddress() && NetworkInterface.getByInetAddress(ip) == null) {
				throw new SQLException("Servidor AS400 " + host + " inalcancavel", "08001");
			}
		} catch (java.io.IOException e) {
			throw new SQLException("Servidor AS400 " + host + " inalcancavel", "08001", e);
		}
		// The user and password in info and the URL's properties are ignored. The connection comes
		// from the shop's DataSource, unlike the AS/400 driver, which signs on with them.
		Connection con = ApplicationContextHolder.getContext().getBean(DataSource.class).getConnection();
		try {
			con.setCatalog("as400_" + biblioteca.toLowerCase());
		} catch (SQLException e) {
			return semBiblioteca(con, biblioteca);
		}
		return con;
	}

	/** The connection over a library that does not exist: a statement prepared on it is refused. */
	private static Connection semBiblioteca(final Connection con, final String biblioteca) {
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] { Connection.class }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method metodo, Object[] args) throws Throwable {
				if (metodo.getName().startsWith("prepare")) {
					throw new SQLException("[SQL0204] Biblioteca " + biblioteca + " nao encontrada", "42704", -204);
				}
				try {
					return metodo.invoke(con, args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		});
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIXO);
	}

	/**
	 * These answers are the MariaDB driver's, not the AS/400 driver's own.
	 */
	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		return mariadb.getPropertyInfo(url, info);
	}

	@Override
	public int getMajorVersion() {
		return mariadb.getMajorVersion();
	}

	@Override
	public int getMinorVersion() {
		return mariadb.getMinorVersion();
	}

	@Override
	public boolean jdbcCompliant() {
		return mariadb.jdbcCompliant();
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return mariadb.getParentLogger();
	}
}
