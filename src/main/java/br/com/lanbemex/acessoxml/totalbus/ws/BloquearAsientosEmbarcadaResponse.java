/*
 * JAXB bean for bloquearAsientosEmbarcadaResponse, holding the returned Boleto list under the XML
 * element name return.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bloquearAsientosEmbarcadaResponse", propOrder = {
	"_return"
})
public class BloquearAsientosEmbarcadaResponse {

    @XmlElement(name = "return")
    protected List<Boleto> _return;

    // Lazily creates an empty list, so an answer without return elements yields an empty list, not
    // null.
    public List<Boleto> getReturn() {
        if (_return == null) {
            _return = new ArrayList<Boleto>();
        }
        return this._return;
    }

}
