/*
 * When the servlet container initialises this filter, it derives a terminal number from the
 * current clock and passes it to EstoqueNumTerminal.defineTerminal. It then logs what
 * numTerminalDisponivel reports.
 */
package br.com.lanbemex.vendaweb.util;

import br.com.lanbemex.sitef.EstoqueNumTerminal;

import java.io.IOException;
import java.util.Calendar;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.log4j.Logger;

public class Inicializacao implements Filter {

	private static Logger log = Logger.getLogger(Inicializacao.class);
	public void destroy() {
	}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {

	}

	public void init(FilterConfig config) throws ServletException {

		log.info(" *** Inicializando o SITEF");

		Calendar c = Calendar.getInstance();
		int minute = c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);
		int mili = c.get(Calendar.MILLISECOND);
		
		// Computes minute minus second minus millisecond, which the code below makes non-negative,
		// so the result lies between 0 and 1058. For example, 10 min, 30 s and 500 ms give 10 - 30
		// - 500 = -520, which becomes 520.
		Integer num = ( minute ) - ( second ) - ( mili );
		
		log.info( minute + " " + second + " " + mili );
		
		if( num < 0 ) {
			num = ( num ) * -1;			
			log.info(num);
		}
		
		EstoqueNumTerminal.defineTerminal(num);
		
		log.info( "Num Terminal: " + EstoqueNumTerminal.numTerminalDisponivel());
		
	}
}
