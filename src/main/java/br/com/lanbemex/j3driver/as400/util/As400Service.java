/*
 * Connects to an AS/400 library over JDBC using the IBM Toolbox driver and hands the open
 * connection to an ExecutaHibernateDAO, which runs every query. Each public method passes straight
 * through to the DAO and returns its list, and some also echo the rows to standard output.
 */
package br.com.lanbemex.j3driver.as400.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import org.apache.log4j.Logger;

public class As400Service {
	
	private final Logger log = Logger.getLogger(As400Service.class);

	private ExecutaHibernateDAO exec;
	
	/**
	 * Any failure here, from a missing driver class to a refused login, is logged and rethrown as
	 * IllegalStateException, so a constructed instance always holds a DAO bound to a live
	 * connection.
	 */
	public As400Service(String ip, String porta, String biblioteca,
			String usuario, String senha) {
		
		Connection con = null;
		Statement st = null;
		
		String url = "jdbc:as400://"+ip+":"+porta+"/"+biblioteca+";prompt=false";
		String driver = "com.ibm.as400.access.AS400JDBCDriver";
		
		// A null user or password falls back to a fixed default rather than failing.
		String user = usuario!=null?usuario:"USER_PLACEHOLDER";
		String pass = senha!=null?senha:"PASSWORD_PLACEHOLDER";
		
		try {
			Class.forName("com.ibm.as400.access.AS400JDBCDriver");
			log.info("URL As400 - "+url);

			log.info("User: "+user);
			
			con = DriverManager.getConnection(url, user , pass);
			con.setAutoCommit(true);
			st = con.createStatement();
			
		    String sql = "";
		    
		    exec = new ExecutaHibernateDAO(con);
			
		} catch (Exception e) {
			log.error("Falha ao conectar no As400 - "+url, e);
			throw new IllegalStateException("Falha ao conectar no As400 - "+url, e);
		}	
	}

	public List<Lugar> executaTeste(){
		
		
		List<Lugar> lsLugar = exec.executar();
		
		for(Lugar l : lsLugar){
			System.out.println("TESTE: " + l.getCod() + " " + l.getDes());
		}
		
		return lsLugar;
	}
	
	
	public List<Deshas> executaImportaDeshas(String vta){
		
		
		List<Deshas> lsDeshas = exec.executarDeshas(vta);
		
		for(Deshas l : lsDeshas){
			System.out.println(l.getOrigem() +"," + l.getDestino()   + ";" );
		}
		
		return lsDeshas;
	}

	public List<Bolto> executaQueryBolto(String dataIni, String dataFim){
		
		
		List<Bolto> lsDeshas = exec.executarQueryBolto(dataIni, dataFim);
		
		
		return lsDeshas;
	}
	
}
