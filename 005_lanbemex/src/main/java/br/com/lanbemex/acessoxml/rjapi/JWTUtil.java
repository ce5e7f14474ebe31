package br.com.lanbemex.acessoxml.rjapi;

/**
 * Reads the transaction packed in an RJ API token; the token check itself is the shop's
 * (vendaweb.rjapi.JWTUtil). An invalid token throws NullPointerException.
 */
public class JWTUtil {

	private final br.com.lanbemex.vendaweb.rjapi.JWTUtil jwtUtil = new br.com.lanbemex.vendaweb.rjapi.JWTUtil();

	public Transacao parseTransacao(String token) {
		return new Transacao(jwtUtil.parseToken(token).getSubject());
	}
}
