package br.com.lanbemex.vendaweb.rjapi;

import java.util.Date;

/**
 * Claims read from a JWT: subject, user id, role and expiration.
 */
public class JWTBody {

	private String subject;
	/**
	 * userId and role are stored as given. parseToken fills them only from string claims.
	 */
	private String userId;
	private String role;
	/**
	 * Holds the token's exp claim, or null when the token carries none.
	 */
	private Date expiration;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public Date getExpiration() {
		return expiration;
	}

	public void setExpiration(Date expiration) {
		this.expiration = expiration;
	}
}
