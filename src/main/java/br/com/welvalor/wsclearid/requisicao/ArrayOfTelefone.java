/*
 * Maps a JAXB wrapper type whose Telefone children become a list of Telefone.
 */
package br.com.welvalor.wsclearid.requisicao;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayOfTelefone", propOrder = {
	    "telefone"
	})
public class ArrayOfTelefone {
	// FIELD access makes JAXB read this field directly, so an absent element leaves it null until
	// getTelefone creates an empty list.
	@XmlElement(name = "Telefone", required = true)
    protected List<Telefone> telefone;

	// Creates the list on first call and returns the live list.
	public List<Telefone> getTelefone() {
        if (telefone == null) {
        	telefone = new ArrayList<Telefone>();
        }
        return this.telefone;
    }
}
