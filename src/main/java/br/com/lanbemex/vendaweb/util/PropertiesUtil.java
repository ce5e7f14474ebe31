package br.com.lanbemex.vendaweb.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class PropertiesUtil {

	private static Logger log = Logger.getLogger(PropertiesUtil.class);
	
	/**
	 * Read on each lookup; without the bundle every key is "not found" (null), so the loyalty
	 * integration stays off instead of breaking class loading.
	 */

	/**
	 * Faz o get da chave enviada como parametro.
	 */
	public static String getKey(String key) {
		// Any lookup failure is printed, logged and turned into a null result, so callers must
		// check for null.
		try {
			return ResourceBundle.getBundle("parametros-fidelidade").getString(key);
		} catch (MissingResourceException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		log.info("chave não localizada: " + key);
		return null;
	}

}
