/*
 * Groups string constants that name payment gateways, for comparison against configured gateway
 * identifiers. The values are case-sensitive literals in mixed styles (some lower case, some camel
 * case, some capitalized, some with underscores), so any match must use the exact spelling. The
 * constants are compile-time values that Java inlines into calling classes, so changing a value
 * only reaches callers when they are recompiled.
 */
package br.com.lanbemex.vendaweb.bean;

public class GatewaysDePagamento {

    public static final String SITEF = "sitef";

    public static final String MUNDIPAGG = "mundiPagg";

    public static final String CIELO = "cielo";

    /**
     * Variant identifiers differ from their base only by an underscore suffix, so prefix matching
     * would confuse the two.
     */
    public static final String CIELO_30 = "cielo_30";

    public static final String EVTAVIA = "evtavia";

    public static final String EVTAVIA_20 = "evtavia_20";

    public static final String REDE = "rede";

    public static final String EREDE = "erede";

    public static final String ADYEN = "adyen";

    public static final String GETNET = "getNet";

    public static final String RODOSOFT = "rodoSoft";

    public static final String STONE = "stone";

    public static final String PAYZEN = "payzen";

    public static final String MERCADOPAGO = "mercadoPago";

    public static final String SQUAREUP = "squareup";

    public static final String CYBERSOURCE = "cyberSource";

    /**
     * Starts with a capital letter, unlike most values here, so a lower-cased comparison would not
     * match it.
     */
    public static final String COINWISE = "CoinWise";

    public static final String MAXIPAGO = "MaxiPago";

    public static final String PAY_GO = "paygo";

    public static final String PAGSEGURO = "pagseguro";

    public static final String RJ_API = "rj_api";

    /**
     * The value is much shorter than the constant name and is a prefix of RJ_API's value, so
     * prefix or contains checks would match both.
     */
    public static final String LANBEMEX = "rj";
}
