/*
 * Binds a reserva root element: six string attributes named after their fields, plus idtransacao
 * and preco child elements mapped to their own types. The class has only getters, so every value
 * comes from unmarshalling.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "reserva")
@XmlAccessorType(XmlAccessType.FIELD)
public class ReservaGontijo {

	@XmlAttribute
	private String origem;

	@XmlAttribute
	private String destino;

	@XmlAttribute
	private String data;

	@XmlAttribute
	private String servico;

	@XmlAttribute
	private String grupo;

	@XmlAttribute
	private String assento;

	/**
	 * These two are child elements rather than attributes; either one is null when its element is
	 * missing.
	 */
	@XmlElement
	private IdTransacaoGontijo idtransacao;

	@XmlElement
	private PrecoGontijo preco;

	public String getOrigem() {
		return origem;
	}

	public String getDestino() {
		return destino;
	}

	public String getData() {
		return data;
	}

	public String getServico() {
		return servico;
	}

	public String getGrupo() {
		return grupo;
	}

	public String getAssento() {
		return assento;
	}

	public IdTransacaoGontijo getIdtransacao() {
		return idtransacao;
	}

	public PrecoGontijo getPreco() {
		return preco;
	}
}
