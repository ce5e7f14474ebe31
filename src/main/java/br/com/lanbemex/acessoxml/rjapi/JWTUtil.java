package br.com.lanbemex.acessoxml.rjapi;

/**
 * Reads the transaction packed in an RJ API token; the token check itself is the shop's
 * (vendaweb.rjapi.JWTUtil). An invalid token gives null.
 */
public class JWTUtil {

	private final br.com.lanbemex.vendaweb.rjapi.JWTUtil jwtUtil = new br.com.lanbemex.vendaweb.rjapi.JWTUtil();

	public Transacao parseTransacao(String token) {
		br.com.lanbemex.vendaweb.rjapi.JWTBody jwtBody = jwtUtil.parseToken(token);
		return jwtBody == null ? null : new Transacao(jwtBody.getSubject());
	}
}
