/*
 * Declares a public class with no fields or methods beyond those inherited from Object.
 */
package br.com.lanbemex.vendaweb.bean;

public class InvoiceCoinWise {
}
