/*
 * JAXB binding for the buscaReservationResponse type. Field access maps each repeated return
 * element into the _return list of ItemReservationDetail.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscaReservationResponse", propOrder = {
	"_return"
})
public class BuscaReservationResponse {

    @XmlElement(name = "return")
    protected List<ItemReservationDetail> _return;

    // Returns the live list, not a copy, and creates it empty when nothing was unmarshalled, so
    // callers never get null.
    public List<ItemReservationDetail> getReturn() {
	if (_return == null) {
	    _return = new ArrayList<ItemReservationDetail>();
	}
	return _return;
    }

}
