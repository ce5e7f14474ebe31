/*
 * JAXB binding for the categoria type: a descripcion String followed by an Integer id, in the
 * element order that propOrder fixes.
 */
package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "categoria", propOrder = {
	"descripcion",
	"id",
})
public class Categoria {

    protected String descripcion;
    // Boxed, so a missing id element unmarshals as null rather than zero.
    protected Integer id;

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String value) {
        this.descripcion = value;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

}
