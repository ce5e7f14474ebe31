/*
 * Holds one trip's segment, service, date, seat and route values for JAXB binding. With field
 * access, JAXB reads and writes the private fields directly, so the getters and setters serve only
 * Java callers. The root element is named tpTrecho, which matches the first field's name rather
 * than the class name.
 */
package br.com.lanbemex.acessoxml.bpe.xml;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="tpTrecho")
@XmlAccessorType(XmlAccessType.FIELD)
public class InfViagem {

	private String tpTrecho;
	
	private String tpServ;
	
	private String tpViagem;
	
	/**
	 * JAXB binds java.util.Date as xs:dateTime by default, so the time of day travels along with
	 * the date.
	 */
	private Date dhViagem;
	
	private String plataforma;
	
	private String prefixo;
	
	private String tpAcomodacao;
	
	private String poltrona;
	
	private String cPercurso;
	
	/**
	 * The element name defaults to the field name, xPercurso, the same way it does for the
	 * unannotated fields around it.
	 */
	@XmlElement
	private String xPercurso;

	public String getTpTrecho() {
		return tpTrecho;
	}

	public void setTpTrecho(String tpTrecho) {
		this.tpTrecho = tpTrecho;
	}

	public String getTpServ() {
		return tpServ;
	}

	public void setTpServ(String tpServ) {
		this.tpServ = tpServ;
	}

	public String getTpViagem() {
		return tpViagem;
	}

	public void setTpViagem(String tpViagem) {
		this.tpViagem = tpViagem;
	}

	public Date getDhViagem() {
		return dhViagem;
	}

	public void setDhViagem(Date dhViagem) {
		this.dhViagem = dhViagem;
	}

	/**
	 * This lower-case pair and getCPercurso/setCPercurso further down read and write the same
	 * cPercurso field, so either pair may be used.
	 */
	public String getcPercurso() {
		return cPercurso;
	}

	public void setcPercurso(String cPercurso) {
		this.cPercurso = cPercurso;
	}

	public String getxPercurso() {
		return xPercurso;
	}

	public void setxPercurso(String xPercurso) {
		this.xPercurso = xPercurso;
	}

	public String getPlataforma() {
		return plataforma;
	}

	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	public String getTpAcomodacao() {
		return tpAcomodacao;
	}

	public void setTpAcomodacao(String tpAcomodacao) {
		this.tpAcomodacao = tpAcomodacao;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public String getCPercurso() {
		return cPercurso;
	}

	public void setCPercurso(String cPercurso) {
		this.cPercurso = cPercurso;
	}

	public String getXPercurso() {
		return xPercurso;
	}

	public void setXPercurso(String xPercurso) {
		this.xPercurso = xPercurso;
	}

	@Override
	public String toString() {
		// Unset fields print as null, and the ClassPojo label is fixed text rather than the class
		// name.
		return "ClassPojo [tpTrecho = " + tpTrecho + ", tpServ = " + tpServ + ", tpViagem = " + tpViagem
				+ ", dhViagem = " + dhViagem + ", plataforma = " + plataforma + ", prefixo = " + prefixo
				+ ", tpAcomodacao = " + tpAcomodacao + ", poltrona = " + poltrona + ", cPercurso = " + cPercurso
				+ ", xPercurso = " + xPercurso + "]";
	}
}
