/*
 * When this class is registered as a bean, Spring calls setApplicationContext, and the context is
 * handed on unchanged to the static AppContext.setApplicationContext.
 */
package br.com.lanbemex.j3driver.spring;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class ApplicationContextProvider implements ApplicationContextAware {
	public void setApplicationContext(ApplicationContext ctx) throws BeansException {
		AppContext.setApplicationContext(ctx);
	}
}
