/*
 * Runs plain JDBC queries on a connection handed in by the caller and maps the rows into Lugar and
 * Deshas beans. The query methods shown use only field c, so they need the Connection constructor.
 * Each method turns autocommit off, prepares fixed SQL, copies the rows, closes the result set and
 * statement, and rethrows any SQLException as a RuntimeException.
 */
package br.com.lanbemex.vendaweb.util.as400;

import br.com.lanbemex.vendaweb.dao.hibernate.GenericHibernateDAO;
import br.com.lanbemex.vendaweb.util.CarritoBean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ExecutaHibernateDAO extends GenericHibernateDAO<Object, String> {

	/**
	 * The connection is owned by the caller and is never closed here, because As400Service closes
	 * it when it reconnects.
	 */
	private Connection c;
	private final Logger log = Logger.getLogger(ExecutaHibernateDAO.class);

	public ExecutaHibernateDAO() {
		super();
	}

	public ExecutaHibernateDAO(Connection connection) {
		super();
		this.c = connection;
	}

	public List<Lugar> executar() {

		try {
			// Turning autocommit off here overrides the true value that As400Service set when it
			// opened the connection.
			c.setAutoCommit(false);

			List<Lugar> resultado = new ArrayList<Lugar>();

			// Joining estado on its code gives each place its state abbreviation along with its
			// country.
			StringBuilder sb = new StringBuilder("select LOCOD,LODES,ESSIG,LOPAI from  lugar join estado on ESCOD = loesta ");

			PreparedStatement ps = c.prepareStatement(sb.toString());

			ResultSet rs = ps.executeQuery();

			while (rs.next()) {

				Lugar b = new Lugar();

				b.setCod(rs.getString("LOCOD"));
				b.setDes(rs.getString("LODES"));
				b.setEstado(rs.getString("ESSIG"));
				b.setPais(rs.getString("LOPAI"));

				resultado.add(b);
			}

			// fecha o ResultSet e o PreparedStatement
			rs.close();
			ps.close();
			// No row limit is applied, so the list holds every joined row and is empty when there
			// are none.
			return resultado;

		} catch (SQLException ex) {
			ex.printStackTrace();
			System.out.println("Erro ao Executar Comando ");
			throw new RuntimeException("Erro ao Executar Comando ");
		}
	}

	public List<Deshas> executarDeshas(String vta) {

		try {
			c.setAutoCommit(false);

			List<Deshas> resultado = new ArrayList<Deshas>();

			// Reads every deshas row, with DHDES mapped to origem and DHHAS mapped to destino.
			StringBuilder sb = new StringBuilder("select DHDES,DHHAS from deshas ");

			PreparedStatement ps = c.prepareStatement(sb.toString());

			ResultSet rs = ps.executeQuery();

			while (rs.next()) {

				Deshas b = new Deshas();

				b.setOrigem(rs.getString("DHDES"));
				b.setDestino(rs.getString("DHHAS"));

				resultado.add(b);
			}

			// fecha o ResultSet e o PreparedStatement
			rs.close();
			ps.close();
			return resultado;

		} catch (SQLException ex) {
			ex.printStackTrace();
			System.out.println("Erro ao Executar Comando ");
			throw new RuntimeException("Erro ao Executar Comando ");
		}
	}
	
	public String dataPesquisaPreco() {

		return null;
	}

	public List<CarritoBean> executarCarrito(int inicio, int quantidade) {

		try {
			c.setAutoCommit(false);

			List<CarritoBean> resultado = new ArrayList<CarritoBean>();

			StringBuilder sb = new StringBuilder(
					"select end.endereco_id,nombre,documento, 1,  u.documento,'1234',u.email,u.telefono,u.celular,"
							+ "1,alta,ultimo_login, 0,0,u.username,nasci "
							+ "from usuario u join usuario_extra ue on (u.username = ue.username) join venda_web.endereco end on (u.username = end.username)"
							+ " where ue.nacimiento_dia is not null and tipodoc = 'F' ");

			// This gives an offset and count. For example, inicio 20 and quantidade 10 append "
			// limit 20,10", which skips 20 rows and returns at most 10. Both values are ints, so
			// only digits and the comma are added to the SQL.
			sb.append(" limit ").append(inicio).append(",").append(quantidade);

			PreparedStatement ps = c.prepareStatement(sb.toString());

			ResultSet rs = ps.executeQuery();

			// os registros sao percorridos sem gerar itens; o resultado volta vazio
			while (rs.next()) {
			}

			// fecha o ResultSet e o PreparedStatement
			rs.close();
			ps.close();
			return resultado;

		} catch (SQLException ex) {
			ex.printStackTrace();
			System.out.println("Erro ao Executar Comando ");
			throw new RuntimeException("Erro ao Executar Comando ");
		}
	}

}
