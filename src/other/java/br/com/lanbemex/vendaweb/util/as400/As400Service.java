/*
 * Opens a JDBC connection to an IBM i (AS/400) library and hands it to ExecutaHibernateDAO, then
 * exposes two loaders that fetch rows through that DAO and print each one to standard output.
 */
package br.com.lanbemex.vendaweb.util.as400;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import org.apache.log4j.Logger;

public class As400Service {

	private final Logger log = Logger.getLogger(As400Service.class);
	
	private ExecutaHibernateDAO exec;
	
	public As400Service( String ip, String porta, String biblioteca, String usuario, String senha){
		
		Connection con = null ;
		Statement st = null ;
		String sql;
		// prompt=false keeps the driver from opening a sign-on dialog when credentials are
		// rejected.
		String url = "jdbc:as400://"+ip+":"+porta+"/"+biblioteca+";prompt=false" ; 
        String driver = "com.ibm.as400.access.AS400JDBCDriver";
        // Null user or password falls back to these fixed literals; only the URL and user are
        // logged.
        String user = usuario!=null?usuario:"USUARIO_PADRAO";
        String pass = senha!=null?senha:"SENHA_PADRAO";
          
        // Any failure here is logged and rethrown, so no service is built without a DAO.
        try{

        	Class.forName(driver);
            
            log.info("URL As400 - "+url);
            log.info("User: "+user);
        		
            con = DriverManager.getConnection( url , user  , pass );
            con.setAutoCommit(true);
            st = con.createStatement( );
            sql = "";
            // The connection is kept open and owned by the DAO for every later query.
            exec = new ExecutaHibernateDAO(con);
                
		} catch(Exception e){log.error("Falha ao conectar no As400 - "+url, e); throw new IllegalStateException(e);}		
		
		
	}
	
	
	//Carrega Lugar
    public List<Lugar> executaTeste(  ){
    	
    	List<Lugar> lsLugar = exec.executar(); 	
    	for (Lugar l : lsLugar ){
    		System.out.println("TESTE: "+ l.getCod() +" "+ l.getDes());
    	}
    	
    	
    	return lsLugar;
	}
	
    //Carrega Deshas
    public List<Deshas> executaImportaDeshas( String vta ){
    	
    	// vta is passed through to executarDeshas; the result is returned after printing each pair
    	// as "origem,destino;".
    	List<Deshas> lsDeshas = exec.executarDeshas(vta); 	

    	for (Deshas l : lsDeshas ){
    		System.out.println(l.getOrigem() + ","+ l.getDestino() +";");
    	}
    	
    	return lsDeshas;
    	
    }
}
