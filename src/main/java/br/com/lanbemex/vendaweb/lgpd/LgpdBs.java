/*
 * Declares an empty public class with no fields or methods.
 */
package br.com.lanbemex.vendaweb.lgpd;

public class LgpdBs {

}
