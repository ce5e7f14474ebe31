package br.com.lanbemex.vendaweb.spring;

import org.springframework.context.ApplicationContext;

/**
 * Keeps the Spring context that ApplicationContextProvider receives at start-up.
 */
public class AppContext {

	/**
	 * Static and null until setApplicationContext runs, so earlier callers get null.
	 */
	private static ApplicationContext ctx;

	public static void setApplicationContext(ApplicationContext applicationContext) {
		ctx = applicationContext;
	}

	public static ApplicationContext getApplicationContext() {
		return ctx;
	}
}
