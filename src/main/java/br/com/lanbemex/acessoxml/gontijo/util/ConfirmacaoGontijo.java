/*
 * JAXB binding for the "confirmacao" root element, read by GontijoXMLToBean.confirma. Every scalar
 * value is an attribute on the root, named exactly as its field, such as "idtransacao" and "fp".
 * The seat details come from a nested assento element. Field access means renaming a field changes
 * the XML name.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "confirmacao")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConfirmacaoGontijo {

	/**
	 * The attribute name is all lowercase, unlike idTransacao in ConfirmaLotePassagens.
	 */
	@XmlAttribute
	private String idtransacao;
	@XmlAttribute
	private String localizador;
	@XmlAttribute
	private String nome;
	@XmlAttribute
	private String documento;
	@XmlAttribute
	private String fp;
	@XmlAttribute
	private String transacao;
	@XmlAttribute
	private String autorizacao;
	@XmlAttribute
	private String agencia;
	/**
	 * Starts as "J3" when an object is built. Unmarshalling replaces it only when an agente
	 * attribute is present, and marshalling writes "J3" unless setAgente changed it.
	 */
	@XmlAttribute
	private String agente = "J3";

	/**
	 * Single nested element. It stays null when the XML has no assento child.
	 */
	@XmlElement
	private AssentoConfirmacaoGontijo assento;

	public String getIdtransacao() {
		return idtransacao;
	}

	public void setIdtransacao(String idtransacao) {
		this.idtransacao = idtransacao;
	}

	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public String getFp() {
		return fp;
	}

	public void setFp(String fp) {
		this.fp = fp;
	}

	public String getTransacao() {
		return transacao;
	}

	public void setTransacao(String transacao) {
		this.transacao = transacao;
	}

	public String getAutorizacao() {
		return autorizacao;
	}

	public void setAutorizacao(String autorizacao) {
		this.autorizacao = autorizacao;
	}

	public String getAgencia() {
		return agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	public String getAgente() {
		return agente;
	}

	public void setAgente(String agente) {
		this.agente = agente;
	}

	public AssentoConfirmacaoGontijo getAssento() {
		return assento;
	}

	public void setAssento(AssentoConfirmacaoGontijo assento) {
		this.assento = assento;
	}

}
