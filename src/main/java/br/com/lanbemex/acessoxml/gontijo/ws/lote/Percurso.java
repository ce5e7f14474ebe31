/*
 * A request wrapper bean for the percurso operation. JAXB reads and writes its protected fields
 * directly, not through the accessors, and writes them as child elements in the fixed order
 * origem, destino, data, servico, grupo, empresa. Every value is a plain String, including data,
 * so nothing here checks its format.
 */
package br.com.lanbemex.acessoxml.gontijo.ws.lote;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Under JAXB rules, propOrder has to name every mapped field exactly once. A field added without
 * being listed here makes JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "percurso", propOrder = { "origem", "destino", "data", "servico", "grupo", "empresa" })
public class Percurso {

	// Fields start null, and a null field is left out of the marshalled request.
	protected String origem;
	protected String destino;
	protected String data;
	protected String servico;
	protected String grupo;
	protected String empresa;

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

}
