package br.com.lanbemex.vendaweb.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class PropertiesUtil {

	private static Logger log = Logger.getLogger(PropertiesUtil.class);
	
	/**
	 * Loaded once when the class initialises; if the bundle is missing, class loading fails.
	 */
	private static final ResourceBundle bundle = ResourceBundle
			.getBundle("parametros-fidelidade");

	/**
	 * Faz o get da chave enviada como parametro.
	 */
	public static String getKey(String key) {
		// Any lookup failure is printed, logged and turned into a null result, so callers must
		// check for null.
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		log.info("chave não localizada: " + key);
		return null;
	}

}
