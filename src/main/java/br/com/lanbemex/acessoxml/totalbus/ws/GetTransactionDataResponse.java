package br.com.lanbemex.acessoxml.totalbus.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper that holds a list of TransactionData under the element name return.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTransactionDataResponse", propOrder = {"_return" })
public class GetTransactionDataResponse {

    // No setter exists, so callers fill or change the list through the getter.
    @XmlElement(name = "return")
    protected List<TransactionData> _return;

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
     * {@link TransactionData }
     * 
     * 
     */
    public List<TransactionData> getReturn() {
        // Creates the list on first access, so this getter never returns null. An empty response
        // therefore reads as an empty list, and calling the getter on an empty object gives it an
        // empty list.
        if (_return == null) {
            _return = new ArrayList<TransactionData>();
        }
        // Returns the stored list itself, so changes made by the caller go into this object.
        return this._return;
    }

}
