package br.com.dalvivo.commerce;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de instTypeEnum.
 * 
 * <p>O fragmento de esquema a seguir especifica o conte√∫do esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;simpleType name="instTypeEnum">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SGL"/>
 *     &lt;enumeration value="ISS"/>
 *     &lt;enumeration value="ACQ"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "instTypeEnum")
@XmlEnum
public enum InstTypeEnum {

    /**
     * Constant names must equal the schema enumeration values, since value and fromValue use the
     * names directly.
     */
    SGL,
    ISS,
    ACQ;

    public String value() {
        return name();
    }

    public static InstTypeEnum fromValue(String v) {
        // Case-sensitive lookup; an unknown or null string throws instead of returning null.
        return valueOf(v);
    }

}
