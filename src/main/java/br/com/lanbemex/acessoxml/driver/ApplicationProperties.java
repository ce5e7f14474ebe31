/*
 * Loads connection settings once from a classpath resource and hands them out through one lazily
 * created shared instance, so getters are reached via getInstance.
 */
package br.com.lanbemex.acessoxml.driver;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ApplicationProperties {

	private static ApplicationProperties INSTANCE;
	
	/**
	 * propriedades estaticas
	 */
	private static Properties p;
	
	private static Properties pConexao;
	
	private static Properties pParam;
	
	/**
	 * Replaces all three static Properties with new ones, then fills the connection set from the
	 * resource.
	 */
	private ApplicationProperties() {
		p = new Properties();
		pConexao = new Properties();
		pParam = new Properties();
		readConfiguration();
	}
	
	private void readConfiguration() {
		try {
			// Resolved relative to this class's package; an IOException is rethrown unchecked with
			// its cause.
			InputStream is = this.getClass().getResourceAsStream("conexao-ws.properties");
			pConexao.load(is);
			is.close();
		} catch (IOException e) {
			throw new RuntimeException("Não foi possível carregar o arquivo de configuração de conexão.", e);
		}
	}

	public String getParam(String key) {
		return pParam.getProperty(key);
	}

	/**
	 * Builds the instance on the first call and returns that same one afterwards.
	 */
	public static ApplicationProperties getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ApplicationProperties();
		}
		return INSTANCE;
	}

	public String getDefaultLocale() {
		return p.getProperty("defaultLocale", "pt_BR");
	}

	/**
	 * Returns null when the resource has no hostWS key.
	 */
	public String getEndpoint() {
		return pConexao.getProperty("hostWS");
	}
}
