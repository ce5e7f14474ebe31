/*
 * Declares the public class TokenVerifier, which has no members.
 */
package br.com.lanbemex.vendaweb.email;

public class TokenVerifier {
}
