/*
 * Runs plain SQL over a JDBC connection handed in by the caller and maps each row into Lugar or
 * Deshas objects. Although it extends GenericHibernateDAO, both queries go through the raw
 * connection field, so the query methods need an instance built with the connection constructor.
 */
package br.com.lanbemex.vendaweb.util.as400;

import br.com.lanbemex.vendaweb.dao.hibernate.GenericHibernateDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ExecutaHibernateDAO extends GenericHibernateDAO<Object, String> {

	private Connection c;

	private final Logger log = Logger.getLogger(ExecutaHibernateDAO.class);

	public ExecutaHibernateDAO(){
		
	}
	
	public ExecutaHibernateDAO(Connection connection){
		this.c = connection;
	}
	
	public List<Lugar> executar( ) {
		try { 
			// This switches the shared connection to manual commit, overriding the true set by
			// As400Service, and it stays off for later calls.
			c.setAutoCommit(false);
			List<Lugar> resultado = new ArrayList<Lugar>();
			// Places are joined to their state on ESCOD = loesta, so a place whose state code has
			// no match is left out.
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
			
			// Closing happens only on success; after an SQLException the statement and result set
			// stay open.
			rs.close();
			ps.close();
			
			return resultado;
		} catch (SQLException ex) {
			ex.printStackTrace();
			System.out.println("Erro ao Executar Comando " );
			// The thrown exception carries only a fixed message; the SQL detail appears only in
			// the printed stack trace.
			throw new RuntimeException("Erro ao Executar Comando " );
		}
	}
	
	public List<Deshas> executarDeshas( String vta ) {
		try { 
			c.setAutoCommit(false);
			List<Deshas> resultado = new ArrayList<Deshas>();
			// Every row of deshas is read with no filter, each becoming one origin and destination
			// pair.
			StringBuilder sb = new StringBuilder("select DHDES,DHHAS from deshas ");
			PreparedStatement ps = c.prepareStatement(sb.toString());
			ResultSet rs = ps.executeQuery();

			while (rs.next()) {
				Deshas b = new Deshas();
				b.setOrigem(rs.getString("DHDES"));
				b.setDestino(rs.getString("DHHAS"));
				
				resultado.add(b);
			}
			
			rs.close();
			ps.close();
			
			return resultado;
		} catch (SQLException ex) {
			ex.printStackTrace();
			System.out.println("Erro ao Executar Comando " );
			throw new RuntimeException("Erro ao Executar Comando " );
		}
	}
	
}
