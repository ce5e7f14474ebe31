/*
 * Hashes a password with MD5 over its bytes in the platform default charset and passes the digest
 * to Base64.byteArrayToBase64 to get text. Validation re-hashes the candidate and compares
 * strings, so stored values must come from this same encoding.
 */
package br.com.lanbemex.j3driver.util.spring.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.springframework.dao.DataAccessException;
import org.springframework.security.authentication.encoding.PasswordEncoder;

public class VendaPasswordEncoder implements PasswordEncoder {

    @Override
    public String encodePassword(String pwd, Object salt) throws DataAccessException {
    	try {
    	    MessageDigest md = MessageDigest.getInstance("MD5");
    	    byte[] pass = md.digest(pwd.getBytes());
    	    return Base64.byteArrayToBase64(pass);
    	} catch (NoSuchAlgorithmException e) {
    		throw new RuntimeException("Nao foi possivel autenticar", e);
    	}
    }

    @Override
    public boolean isPasswordValid(String encPass, String pwd, Object salt) throws DataAccessException {
        // A null encPass gives false, since String.equals(null) is false.
        return encodePassword(pwd, salt).equals(encPass);
    }

}
