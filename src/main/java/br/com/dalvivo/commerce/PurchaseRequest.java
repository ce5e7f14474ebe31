/*
 * Purchase request body: it inherits the CommonRequest fields and adds one purchases element that
 * wraps a list of PurchaseTO entries, mapped field by field.
 */
package br.com.dalvivo.commerce;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "purchaseRequest", propOrder = {
    "purchases"
})
public class PurchaseRequest
    extends CommonRequest
{

    // required only shapes the schema; a null value is not rejected, and the marshaller then
    // writes no purchases element.
    @XmlElement(required = true)
    protected PurchaseRequest.Purchases purchases;

    public PurchaseRequest.Purchases getPurchases() {
        return purchases;
    }

    public void setPurchases(PurchaseRequest.Purchases value) {
        this.purchases = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "purchase"
    })
    public static class Purchases {

        @XmlElement(nillable = true)
        protected List<PurchaseTO> purchase;

        // Lazily creates the live list, which has no setter, so callers add entries to it. Because
        // the purchase field is nillable, null entries are written as nil elements.
        public List<PurchaseTO> getPurchase() {
            if (purchase == null) {
                purchase = new ArrayList<PurchaseTO>();
            }
            return this.purchase;
        }

    }

}
