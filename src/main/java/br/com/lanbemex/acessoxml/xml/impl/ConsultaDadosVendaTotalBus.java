/*
 * Stores a user and password, registers them as the JVM-wide default Authenticator, and opens an
 * output-enabled connection to the given URL. The other two interface methods return null and
 * false.
 */
package br.com.lanbemex.acessoxml.xml.impl;

import br.com.lanbemex.acessoxml.util.Autenticacao;
import br.com.lanbemex.acessoxml.xml.InterfaceVendaWEB;

import java.io.IOException;
import java.net.Authenticator;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.ResultSet;
import java.util.Date;

import org.apache.log4j.Logger;

public class ConsultaDadosVendaTotalBus implements
		InterfaceVendaWEB {

	private static Logger log = Logger.getLogger(ConsultaDadosVendaTotalBus.class);
	private URLConnection connection;
	private String USUARIO;
	private String SENHA;
	private URL url;

	public boolean conecta(String usuario, String senha, String url) {
		try {
			this.USUARIO = usuario;
			this.SENHA = senha;
			// Authenticator.setDefault replaces the default for the whole JVM, so the most recent
			// call's credentials apply to every later connection.
			Authenticator.setDefault(new Autenticacao(USUARIO, SENHA));

			this.url = new URL(url);	
			// A malformed URL or an I/O failure is printed, and the method returns false instead
			// of throwing.
			connection = this.url.openConnection();
			// Allows a later caller to write a request body through this connection.
			connection.setDoOutput(true);			
			
			return true;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public ResultSet buscabilhetes(Date time) {
		return null;
	}

	@Override
	public boolean conecta(String usuario, String senha, String ip,
			String biblioteca) {
		return false;
	}

}
