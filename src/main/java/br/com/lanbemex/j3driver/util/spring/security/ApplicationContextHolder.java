package br.com.lanbemex.j3driver.util.spring.security;

import org.springframework.context.ApplicationContext;

import br.com.lanbemex.j3driver.spring.AppContext;

/**
 * Static access to the Spring beans for code that Spring does not create.
 */
public class ApplicationContextHolder {

	/**
	 * Returns null until AppContext has received the context at start-up.
	 */
	public static ApplicationContext getContext() {
		return AppContext.getApplicationContext();
	}
}
