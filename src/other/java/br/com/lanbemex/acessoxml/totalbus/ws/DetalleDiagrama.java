package br.com.lanbemex.acessoxml.totalbus.ws;

import com.google.gson.annotations.SerializedName;

/**
 * One seat cell of a seat diagram. The Gson names give the position as "x" and "y" and the seat
 * number as "numero".
 */
public class DetalleDiagrama {

    @SerializedName("numero")
    protected String asiento;
    /**
     * Serialized as "x", holding the column.
     */
    @SerializedName("x")
    protected Integer coluna;
    /**
     * Serialized as "y", holding the row.
     */
    @SerializedName("y")
    protected Integer fila;
    protected String orientacion;
    protected String status;
    /**
     * A primitive boolean, so it defaults to false and never holds null. Unless it is set, a seat
     * reads as not available.
     */
    private boolean disponivel;

    /**
     * Gets the value of the asiento property.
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
     * Sets the value of the asiento property.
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
     * Gets the value of the coluna property.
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
     * Sets the value of the coluna property.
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
     * Gets the value of the fila property.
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
     * Sets the value of the fila property.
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
     * Gets the value of the orientacion property.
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
     * Sets the value of the orientacion property.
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
     * Gets the value of the status property.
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
     * Sets the value of the status property.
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

}
