/*
 * XML status of a PosicionamentoServico, sent as the constant name.
 */
package br.com.lanbemex.vendaweb.ws.app.gps;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Status")
@XmlEnum
public enum Status {

    NAO_INICIADA,
    INICIADA,
    PARADA,
    ENCERRADA;

    public String value() {
        return name();
    }

    /**
     * Unknown text throws IllegalArgumentException.
     */
    public static Status fromValue(String v) {
        return valueOf(v);
    }

}
