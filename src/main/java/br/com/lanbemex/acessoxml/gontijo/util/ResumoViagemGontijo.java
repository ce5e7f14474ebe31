/*
 * Binds the child elements of one resumoViagem entry. All of them are plain strings except saida
 * and chegada, which carry their own attributes. JAXB fills the fields directly, and any missing
 * element leaves its field null.
 */
package br.com.lanbemex.acessoxml.gontijo.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ResumoViagemGontijo {

	@XmlElement
	private String servico;

	@XmlElement
	private String grupo;

	@XmlElement
	private SaidaGontijo saida;

	@XmlElement
	private ChegadaGontijo chegada;

	@XmlElement
	private String classe;

	@XmlElement
	private String empresa;

	/**
	 * preco stays text, so callers parse it themselves; no number format is assumed here.
	 */
	@XmlElement
	private String preco;

	/**
	 * Hyphenated XML names such as assentos-livres need explicit names because they are not valid
	 * Java identifiers; the values, flags included, are still strings.
	 */
	@XmlElement(name = "assentos-livres")
	private String assentosLivres;

	@XmlElement(name = "pode-vender")
	private String podeVender;

	@XmlElement(name = "onibus-transito")
	private String onibusTransito;

	@XmlElement
	private String promocao;

	public String getServico() {
		return servico;
	}

	public String getGrupo() {
		return grupo;
	}

	public SaidaGontijo getSaida() {
		return saida;
	}

	public ChegadaGontijo getChegada() {
		return chegada;
	}

	public String getClasse() {
		return classe;
	}

	public String getEmpresa() {
		return empresa;
	}

	public String getPreco() {
		return preco;
	}

	public String getAssentosLivres() {
		return assentosLivres;
	}

	public String getPodeVender() {
		return podeVender;
	}

	public String getOnibusTransito() {
		return onibusTransito;
	}

	public String getPromocao() {
		return promocao;
	}
}
