/*
 * Runs fixed SQL reads against the connection it is given and maps each result row into a plain
 * bean, returning a fresh list per call. All three query methods share one pattern: disable
 * auto-commit, prepare, iterate, close the result set and statement, and turn any SQLException
 * into a RuntimeException with a generic message.
 */
package br.com.lanbemex.j3driver.as400.util;

import br.com.lanbemex.j3driver.dao.hibernate.GenericHibernateDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ExecutaHibernateDAO extends GenericHibernateDAO<Object, String> {

	/**
	 * Set only by the one-argument constructor; after the no-argument constructor it stays null
	 * and every query method throws NullPointerException on its first statement.
	 */
	private  Connection c;
	
	private final Logger log = Logger.getLogger(ExecutaHibernateDAO.class);

	public ExecutaHibernateDAO(){
		
	}
	
	public ExecutaHibernateDAO(Connection c){
		this.c = c;
	}

	public List<Lugar> executar(){
		
		try{
			// Auto-commit is switched off on the shared connection and is not restored after the
			// call returns; only selects run here, so nothing is committed.
			c.setAutoCommit(false);
			List<Lugar> resultado = new ArrayList<Lugar>();
			
			StringBuilder sb = new StringBuilder("select LOCOD,LODES,ESSIG,LOPAI from  lugar join estado on ESCOD = loesta ");
			
           PreparedStatement ps = c.prepareStatement(sb.toString());            
           ResultSet rs  = ps.executeQuery();            
           while (rs.next()) {                
        	   Lugar b = new Lugar();
        	   b.setCod(rs.getString("LOCOD"));
        	   b.setDes(rs.getString("LODES"));
        	   b.setEstado(rs.getString("ESSIG"));
        	   b.setPais(rs.getString("LOPAI"));
        	   resultado.add(b);
           }  
           rs.close();   
           ps.close();
			return resultado;
		} catch (SQLException ex) {
			// The stack trace and a fixed message go to the standard streams; callers receive a
			// RuntimeException with no cause attached, so the SQL error text does not reach them.
			ex.printStackTrace();
			System.out.println("Erro ao Executar Comando ");
			throw new RuntimeException("Erro ao Executar Comando ");
		}
	}
	
	public List<Deshas> executarDeshas(String vta){
		
		try{
			c.setAutoCommit(false);
			List<Deshas> resultado = new ArrayList<Deshas>();
			
			// Reads every row of the table, with no filter.
			StringBuilder sb = new StringBuilder("select DHDES,DHHAS from deshas ");
			
           PreparedStatement ps = c.prepareStatement(sb.toString());            
           ResultSet rs  = ps.executeQuery();            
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
			System.out.println("Erro ao Executar Comando ");
			throw new RuntimeException("Erro ao Executar Comando ");
		}
	}
	
	public List<Bolto> executarQueryBolto(String dataIni, String dataFim){
		
		try{
			c.setAutoCommit(false);
			List<Bolto> resultado = new ArrayList<Bolto>();
			
			// Only rows whose BODA lies between the two bounds inclusive, with BOAG 99997 and
			// BOCOD 'P', are returned.
			StringBuilder sb = new StringBuilder("select BODE,BOHA,BOBOES,BONDOC,BONOM,BOAS,BOSRV,BOFEC,BOSEG from BOLTO where BODA >= ? and BODA <= ? and BOAG = 99997 and BOCOD = 'P' ");
			
            log.info(sb.toString());
			
			PreparedStatement ps = c.prepareStatement(sb.toString());            
           // Both bounds are bound as strings, so the comparison follows however the database
           // compares BODA with a character value; callers must pass them in the column's format.
           ps.setString(1, dataIni);
           ps.setString(2, dataFim);
           ResultSet rs  = ps.executeQuery();            
           while (rs.next()) {                
        	   Bolto b = new Bolto();
        	   b.setOrigem(rs.getString("BODE"));
        	   b.setDestino(rs.getString("BOHA"));
        	   b.setBilhete(rs.getString("BOBOES"));
        	   b.setDocumento(rs.getString("BONDOC"));
        	   b.setNome(rs.getString("BONOM"));
        	   b.setPoltrona(rs.getString("BOAS"));
        	   b.setServico(rs.getString("BOSRV"));
        	   b.setDataVenda(rs.getString("BOFEC"));
        	   b.setSeguro(rs.getString("BOSEG"));
        	   resultado.add(b);
           }  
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
