/*
 * Servlet filter that puts per-request values into the logging MDC so log layouts can print them.
 * Before the rest of the chain runs, every HTTP request gets a random six-letter code under
 * "HashID" and, if a session already exists, its id under "SessionID". After the chain returns or
 * throws, both keys are removed when a session id was stored.
 */
package br.com.lanbemex.vendaweb.util;

import java.io.IOException;
import java.util.Random;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jboss.logging.MDC;

public class AddSessionIdToLogFilter implements Filter {

    private final String SESSION_ID = "SessionID";
    
    private final String HASH_ID = "HashID";

    public void destroy() { }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {

        boolean addSession = addSessionId(request);

        try {
            chain.doFilter(request,response); // call the rest of the chain
        } finally { // don't forget to clean up
            if (addSession) {
            	clearSessionId();
            }
        }
    }

	private void clearSessionId() {
		MDC.remove(SESSION_ID);
		MDC.remove(HASH_ID);
	}

    private boolean addSessionId(ServletRequest request) {
        boolean addSession = false;

        // if servletrequest is a httpservletrequest
        if(request instanceof HttpServletRequest) {
            HttpServletRequest httpRequest = (HttpServletRequest) request;
            
            //add sessionHash
            MDC.put(HASH_ID, gerarLocalizador());
            
            // getSession(false) never creates a session, so a request without one gets no
            // SessionID and the method returns false.
            HttpSession session = httpRequest.getSession(false);
            if(session != null) {
                String sessionID = session.getId(); // get the sessionID
                MDC.put(SESSION_ID, sessionID); // store this in the MDC
                addSession = true;
            }
        }
        return addSession;
    }

	public void init(FilterConfig fConfig) throws ServletException {
	}
	
	/**
	 * Six independent picks from the 26-letter string give 26^6 = 308,915,776 possible codes; a
	 * new Random is created on each call.
	 */
	private String gerarLocalizador() {
		String letras = "ABCDEFGHIJKLMNOPQRSTUVYWXZ";
		Random r = new Random();
		String armazenaChaves = "";
		int myIndex = -1;
	
	    for (int i = 0; i < 6; i++) {
	        myIndex = r.nextInt(letras.length());
	        armazenaChaves += letras.substring(myIndex, myIndex + 1);
	    }
		return armazenaChaves;
	}
}
