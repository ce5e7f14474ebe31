/*
 * Empty class with no fields or methods; only its type name exists.
 */
package br.com.lanbemex.vendaweb.email;

public class TokenVerifier {}
