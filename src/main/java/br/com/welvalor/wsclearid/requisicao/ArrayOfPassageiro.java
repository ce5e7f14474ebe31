/*
 * JAXB binding for the arrayOfPassageiro type, mapping every list entry to its own repeated
 * Passageiro element.
 */
package br.com.welvalor.wsclearid.requisicao;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayOfPassageiro", propOrder = {
	    "passageiro"
	})
public class ArrayOfPassageiro {
	@XmlElement(name = "Passageiro", required = true)
    protected List<Passageiro> passageiro;
	
	// Allocates the list only when it is first requested, so it never returns null. Entries are
	// added to the returned list directly.
	public List<Passageiro> getPassageiro() {
        if (passageiro == null) {
        	passageiro = new ArrayList<Passageiro>();
        }
        return this.passageiro;
    }
}
