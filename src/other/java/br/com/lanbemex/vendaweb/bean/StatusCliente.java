/*
 * Holds client status codes as string constants "0" to "4"; compare them with equals.
 */
package br.com.lanbemex.vendaweb.bean;

public class StatusCliente {

    public static final String ATIVO = "1";

    public static final String INATIVO = "0";

    public static final String A_APROVAR = "2";

    public static final String BLOQUEADO = "3";
    
    public static final String DELAY_ENVIO_EMAIL_ATIVACAO = "4";
    

}
