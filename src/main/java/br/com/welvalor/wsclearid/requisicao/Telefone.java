package br.com.welvalor.wsclearid.requisicao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements are written as Tipo, DDI, DDD, Numero, Ramal, following propOrder. Under field access
 * the accessor names getDDI and getDDD have no effect on the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Telefone", propOrder = { "tipo", "ddi", "ddd", "numero", "ramal" })
public class Telefone {

	@XmlElement(name = "Tipo")
	protected String tipo;

	@XmlElement(name = "DDI")
	protected String ddi;

	// DDD and Numero are Strings, so leading zeros are kept. No length or digit check is made, and
	// required marks only the schema.
	@XmlElement(name = "DDD", required = true)
	protected String ddd;

	@XmlElement(name = "Numero", required = true)
	protected String numero;

	@XmlElement(name = "Ramal")
	protected String ramal;

	/**
	 * @return O campo tipo
	 */
	public String getTipo() {
		return tipo;
	}

	/**
	 *
	 * @param value
	 *            Inicializar ou atualizar o campo tipo
	 */
	public void setTipo(String value) {
		this.tipo = value;
	}

	/**
	 * @return O campo DDI
	 */
	public String getDDI() {
		return ddi;
	}

	/**
	 *
	 * @param value
	 *            Inicializar ou atualizar o campo ddi
	 */
	public void setDDI(String value) {
		this.ddi = value;
	}

	/**
	 * @return O campo DDD
	 */
	public String getDDD() {
		return ddd;
	}

	/**
	 *
	 * @param value
	 *            Inicializar ou atualizar o ddd
	 */
	public void setDDD(String value) {
		this.ddd = value;
	}

	/**
	 * @return O campo Numero
	 */
	public String getNumero() {
		return numero;
	}

	/**
	 *
	 * @param value
	 *            Inicializar ou atualizar o campo numero
	 */
	public void setNumero(String value) {
		this.numero = value;
	}

	/**
	 * @return Recuperar o campo ramal
	 */
	public String getRamal() {
		return ramal;
	}

	/**
	 *
	 * @param value
	 *            Inicializar ou atualizar o campo ramal
	 */
	public void setRamal(String value) {
		this.ramal = value;
	}

}
