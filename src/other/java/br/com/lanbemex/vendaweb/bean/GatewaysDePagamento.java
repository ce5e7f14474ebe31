/*
 * Defines twelve gateway keys as public string constants, so code comparing against them shares
 * one literal instead of retyping it. Some values are camel case, so String.equals comparisons
 * against them are case-sensitive.
 */
package br.com.lanbemex.vendaweb.bean;

public class GatewaysDePagamento {

    public static final String SITEF = "sitef";
    public static final String MUNDIPAGG = "mundiPagg";
    public static final String CIELO = "cielo";
    public static final String EVTAVIA = "evtavia";
    public static final String REDE = "rede";
    public static final String ADYEN = "adyen";
    public static final String GETNET = "getNet";    
    public static final String RODOSOFT = "rodoSoft"; 
    public static final String STONE = "stone"; 
    public static final String PAYZEN = "payzen"; 
    public static final String MERCADOPAGO = "mercadoPago"; 
    public static final String SQUAREUP = "squareup"; 

}
