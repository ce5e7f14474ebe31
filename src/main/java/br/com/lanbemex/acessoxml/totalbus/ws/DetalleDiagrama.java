package br.com.lanbemex.acessoxml.totalbus.ws;

import com.google.gson.annotations.SerializedName;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <pre>
 * &lt;complexType name="detalleDiagrama">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="asiento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="coluna" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="fila" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="orientacion" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detalleDiagrama", propOrder = {
    "asiento",
    "coluna",
    "fila",
    "orientacion",
    "status",
    "disponivel",
    "categoriaId"
})
public class DetalleDiagrama {

    // JSON renames the fields for seat number and grid position: asiento becomes "numero", coluna
    // becomes "x", and fila becomes "y". XML keeps the field names.
    @SerializedName("numero")
	protected String asiento;
    @SerializedName("x")
    protected Integer coluna;
    @SerializedName("y")
    protected Integer fila;
    protected String orientacion;
    protected String status;
    
    // categoriaId is a String here, while Disponibilidad holds its categoriaId as an Integer. The
    // JSON key is "categoriaReservadaId".
    @SerializedName("categoriaReservadaId")
    protected String categoriaId;
    
    // disponivel is a primitive boolean, so it defaults to false and is never null. It is not in
    // the schema but is in propOrder, so it is always written to XML.
    private boolean disponivel;

	/**
     * Obtém o valor da propriedade asiento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAsiento() {
        return asiento;
    }

    /**
     * Define o valor da propriedade asiento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAsiento(String value) {
        this.asiento = value;
    }

    /**
     * Obtém o valor da propriedade coluna.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getColuna() {
        return coluna;
    }

    /**
     * Define o valor da propriedade coluna.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setColuna(Integer value) {
        this.coluna = value;
    }

    /**
     * Obtém o valor da propriedade fila.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getFila() {
        return fila;
    }

    /**
     * Define o valor da propriedade fila.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setFila(Integer value) {
        this.fila = value;
    }

    /**
     * Obtém o valor da propriedade orientacion.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrientacion() {
        return orientacion;
    }

    /**
     * Define o valor da propriedade orientacion.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrientacion(String value) {
        this.orientacion = value;
    }

    /**
     * Obtém o valor da propriedade status.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatus() {
        return status;
    }

    /**
     * Define o valor da propriedade status.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatus(String value) {
        this.status = value;
    }

	public boolean isDisponivel() {
		return disponivel;
	}

	public void setDisponivel(boolean disponivel) {
		this.disponivel = disponivel;
	}

	public String getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(String categoriaId) {
		this.categoriaId = categoriaId;
	}

}
