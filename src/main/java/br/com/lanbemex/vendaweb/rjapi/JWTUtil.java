/*
 * Verifies a signed JWT with the key decoded from the Base64 secret field and copies its subject,
 * userId, role and expiration into a JWTBody. parseTransacao then reads a Transacao out of that
 * subject. A bad token gives null rather than an exception.
 */
package br.com.lanbemex.vendaweb.rjapi;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;

import javax.xml.bind.DatatypeConverter;

import org.springframework.stereotype.Component;

@Component
public class JWTUtil {

  private String secret = "JWT_SECRET_PLACEHOLDER";

  public JWTBody parseToken(String token) {
    try {
      Claims body = Jwts.parser().setSigningKey(DatatypeConverter.parseBase64Binary(secret)).parseClaimsJws(token).getBody();
      JWTBody u = new JWTBody();
      u.setSubject(body.getSubject());
      u.setUserId((String) body.get("userId"));
      u.setRole((String) body.get("role"));
      u.setExpiration(body.getExpiration());
      return u;
    } catch (JwtException e) {
      // A bad signature, an expired token or a malformed token ends here.
      return null;
    } catch (ClassCastException e) {
      // A userId or role claim that is not a string fails the cast.
      return null;
    }
  }

  public Transacao parseTransacao(String token) {
    JWTBody jwtBody = parseToken(token);
    if (jwtBody == null) {
      return null;
    }
    // parseToken may return null, in which case null is returned above. The subject
    // must hold the dotted layout that Transacao parses.
    Transacao transacao = new Transacao(jwtBody.getSubject());
    return transacao;
  }

}
