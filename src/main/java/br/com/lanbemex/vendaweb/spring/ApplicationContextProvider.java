/*
 * When registered as a Spring bean, receives the ApplicationContext at startup and passes it to
 * the static AppContext.setApplicationContext.
 */
package br.com.lanbemex.vendaweb.spring;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class ApplicationContextProvider implements ApplicationContextAware
{
    
    public void setApplicationContext(ApplicationContext ctx) throws BeansException 
    {
        AppContext.setApplicationContext(ctx);
    }
}
