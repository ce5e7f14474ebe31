package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper; the list items are written as repeated return elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reservationDetailResponse", propOrder = {
    "_return"
})
public class ReservationDetailResponse {

    // The field needs a leading underscore because return is a Java keyword; the XML name is set
    // explicitly here.
    @XmlElement(name = "return")
    protected List<ItemReservationDetail> _return;

    /**
     * Gets the value of the return property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the return property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReturn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ItemReservationDetail }
     * 
     * 
     */
    public List<ItemReservationDetail> getReturn() {
        // Lazily created, so a response with no items yields an empty list, not null.
        if (_return == null) {
            _return = new ArrayList<ItemReservationDetail>();
        }
        return this._return;
    }

}
