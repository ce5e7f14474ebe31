/*
 * Maps a JAXB wrapper type whose Item children become a list of Item.
 */
package br.com.welvalor.wsclearid.requisicao;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arrayOfItem", propOrder = {
	    "item"
	})
public class ArrayOfItem {
	// FIELD access makes JAXB read this field directly, so an absent element leaves it null until
	// getItem creates an empty list.
	@XmlElement(name = "Item", required = true)
    protected List<Item> item;

	// Creates the list on first call and returns the live list.
	public List<Item> getItem() {
        if (item == null) {
        	item = new ArrayList<Item>();
        }
        return this.item;
    }
}
