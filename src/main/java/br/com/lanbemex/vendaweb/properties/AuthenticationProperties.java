/*
 * Loads authentication.properties from the context class loader into a static Properties table and
 * serves its values by key through one lazily created instance.
 */
package br.com.lanbemex.vendaweb.properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AuthenticationProperties {
	private static AuthenticationProperties instance;
	private static Properties pConexao = new Properties();
	
	private AuthenticationProperties() {
		this.readConfiguration();
	}
	
	private void readConfiguration() {
		try {
			InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream("authentication.properties");
			// A read failure is rethrown unchecked, so the first getInstance call fails.
			pConexao.load(is);
			is.close();
		} catch (IOException e) {
			throw new RuntimeException("Não foi possível carregar o arquivo de configuração de autenticação.", e);
		}
	}
	
	/**
	 * Null when the key is absent.
	 */
	public String getParam(String key) {
		return pConexao.getProperty(key);
	}
	
	public static AuthenticationProperties getInstance() {
		if (instance == null) {
			instance = new AuthenticationProperties();
		}
		
		return instance;
	}
}
