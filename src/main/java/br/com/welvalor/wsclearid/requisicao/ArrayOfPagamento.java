/*
 * JAXB binding for the arrayOfPagamento type, in which each list entry becomes one Pagamento
 * element.
 */
package br.com.welvalor.wsclearid.requisicao;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayOfPagamento", propOrder = {
	    "pagamento"
	})
public class ArrayOfPagamento {
	@XmlElement(name = "Pagamento", required = true)
    protected List<Pagamento> pagamento;
	
	// Builds an empty list on the first call, so it never returns null. With no setter, callers
	// fill the returned list itself.
	public List<Pagamento> getPagamento() {
        if (pagamento == null) {
        	pagamento = new ArrayList<Pagamento>();
        }
        return this.pagamento;
    }
}
