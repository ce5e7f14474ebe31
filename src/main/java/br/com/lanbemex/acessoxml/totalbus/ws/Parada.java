package br.com.lanbemex.acessoxml.totalbus.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field-bound stop record; element order follows propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parada", propOrder = {
    "cve",
    "descripcion",
    "id",
    "idEmpresa"
})
public class Parada {

    protected String cve;
    protected String descripcion;
    // Boxed Long, so an absent id stays null.
    protected Long id;
    // Held as a string, unlike the Integer company ids used in other types here.
    protected String idEmpresa;

    /**
     * Obtiene el valor de la propiedad cve.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCve() {
        return cve;
    }

    /**
     * Define el valor de la propiedad cve.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCve(String value) {
        this.cve = value;
    }

    /**
     * Obtiene el valor de la propiedad descripcion.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Define el valor de la propiedad descripcion.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescripcion(String value) {
        this.descripcion = value;
    }

    /**
     * Obtiene el valor de la propiedad id.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getId() {
        return id;
    }

    /**
     * Define el valor de la propiedad id.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setId(Long value) {
        this.id = value;
    }

    /**
     * Obtiene el valor de la propiedad idEmpresa.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdEmpresa() {
        return idEmpresa;
    }

    /**
     * Define el valor de la propiedad idEmpresa.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdEmpresa(String value) {
        this.idEmpresa = value;
    }

}
