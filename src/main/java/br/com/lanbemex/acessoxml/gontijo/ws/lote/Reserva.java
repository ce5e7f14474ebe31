/*
 * A request wrapper bean for the reserva operation, mapped field by field through JAXB FIELD
 * access. It carries the same six route fields as Percurso, preceded by a transacao number and
 * followed by assento. propOrder fixes that order of child elements on the wire.
 */
package br.com.lanbemex.acessoxml.gontijo.ws.lote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reserva", propOrder = { "transacao", "origem", "destino", "data", "servico", "grupo", "empresa",
		"assento" })
public class Reserva {

	// Boxed Integer, so an unset transacao stays null and its element is omitted. A primitive int
	// would always be sent, as 0 when unset.
	protected Integer transacao;
	protected String origem;
	protected String destino;
	protected String data;
	protected String servico;
	protected String grupo;
	protected String empresa;
	// Assento is a String, so any seat label is passed through without numeric parsing.
	protected String assento;

	public Integer getTransacao() {
		return transacao;
	}

	public void setTransacao(Integer value) {
		this.transacao = value;
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String value) {
		this.origem = value;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String value) {
		this.destino = value;
	}

	public String getData() {
		return data;
	}

	public void setData(String value) {
		this.data = value;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String value) {
		this.servico = value;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String value) {
		this.grupo = value;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String value) {
		this.empresa = value;
	}

	public String getAssento() {
		return assento;
	}

	public void setAssento(String value) {
		this.assento = value;
	}

}
