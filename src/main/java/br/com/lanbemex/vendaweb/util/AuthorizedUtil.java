/*
 * Checks an HTTP Basic Authorization header against two username/password pairs read once from
 * AuthenticationProperties when the class loads. The header is split into scheme and token, the
 * token is Base64-decoded as UTF-8, split at its first colon, trimmed, and matched against either
 * pair.
 */
package br.com.lanbemex.vendaweb.util;

import br.com.lanbemex.vendaweb.properties.AuthenticationProperties;

import java.util.StringTokenizer;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

public final class AuthorizedUtil {

	private static Logger log = Logger.getLogger(AuthorizedUtil.class);
	
	/**
	 * Primary pair; the alternate pair below is also accepted.
	 */
	private static final String PASSWORD = AuthenticationProperties.getInstance().getParam("password");
	private static final String USER_NAME = AuthenticationProperties.getInstance().getParam("userName");
	
	private final static String username = AuthenticationProperties.getInstance().getParam("userNameAlternativo");
	private final static String password = AuthenticationProperties.getInstance().getParam("passwordAlternativo");
	
	public static boolean isAthenticated(String authHeader, String getRequestedSessionId) {
        if(authHeader != null) {
            StringTokenizer st = new StringTokenizer(authHeader);
            if(st.hasMoreTokens()) {
                String basic = st.nextToken();
                if(basic.equalsIgnoreCase("Basic")) {
                    try {
                        // A missing second token throws inside the try, so the method returns
                        // false.
                        String credentials = new String(Base64.decodeBase64(st.nextToken().getBytes("UTF-8")), "UTF-8");
                        log.info("Basic authentication SessionId : "+getRequestedSessionId );
                        // Splitting at the first colon lets the password contain colons: "user :
                        // a:b" gives user "user" and password "a:b".
                        int p = credentials.indexOf(":");
                        if(p == -1) {
                            return false;
                        }

                        String _username = credentials.substring(0, p).trim();
                        String _password = credentials.substring(p + 1).trim();

                        return (USER_NAME.equals(_username) && PASSWORD.equals(_password)) || (_username.equals(username) && _password.equals(password)); 

                    } catch (Exception e) {
                        return false;
                    }
                }
            }
        }
        // Reached when the header is null or empty, or uses a scheme other than Basic.
        return false;
    }
	
}
