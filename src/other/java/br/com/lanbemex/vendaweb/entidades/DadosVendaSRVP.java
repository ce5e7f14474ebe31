/*
 * Holds one sale record as plain strings for the length of a user's session and formats some of
 * them for display. Dates and times are kept as raw digit strings, and the getters turn them into
 * slash-separated dates and colon-separated times. The combined getters build their text from
 * those formatted getters and from the code and name pairs, so their output follows the same
 * padding rules.
 */
package br.com.lanbemex.vendaweb.entidades;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * VRaptor keeps one instance per user session and injects that same object wherever it is
 * requested, so values set in one request are still there in later ones.
 */
@Component
@SessionScoped
public class DadosVendaSRVP implements Serializable, Cloneable {

	/**
	 * Every field is a plain string stored as received, and setting a field does no parsing or
	 * validation.
	 */
	private String servico;
	private String bilhete;
	private String dataVenda;
	private String horaVenda;
	private String dataViagem;
	private String horaViagem;
	private String codOrigem;
	private String descricaoOrigem;
	private String codDestino;
	private String descricaoDestino;
	private String poltronas;
	private String valor;
	private String documentoPassageiro;
	private String nomePassageiro;
	private String autorizacao;
	private String codVenda;
	private String codEmpresa;
	private String descricaoEmpresa;
	private String status;
	private String agencia;
	/**
	 * This field is separate from codEmpresa, and getEmpresa reads only codEmpresa, never this
	 * one.
	 */
	private String codigoEmpresa;
	private String codAnulacao;
	private String tipo;

	/**
	 * The digits are treated as three two-digit groups and printed in reverse order, so "240315"
	 * becomes "15/03/24". Padding to six restores a dropped leading zero: "50312" becomes
	 * "12/03/05". Input longer than six characters is not cut down, so only the first six are
	 * used. A null date gives an empty string.
	 */
	public String getDataVenda() {
		if (dataVenda == null) {
			return "";
		}
		String h = StringUtils.leftPad(dataVenda, 6, "0");
		return h.substring(4, 6) + "/" + h.substring(2, 4) + "/" + h.subSequence(0, 2);
	}

	public void setDataVenda(String dataVenda) {
		this.dataVenda = dataVenda;
	}

	/**
	 * Pads the value to four digits and then splits it in two, so "930" becomes "0930" and prints
	 * "09:30". Longer input keeps only its first four characters.
	 */
	public String getHoraVenda() {
		if (horaVenda == null) {
			return "";
		}
		String h = StringUtils.leftPad(horaVenda, 4, "0");
		return h.substring(0, 2) + ":" + h.substring(2, 4);
	}

	public void setHoraVenda(String horaVenda) {
		this.horaVenda = horaVenda;
	}

	/**
	 * Uses the same layout as the sale date, so "240315" prints "15/03/24" and null prints an
	 * empty string.
	 */
	public String getDataViagem() {
		if (dataViagem == null) {
			return "";
		}
		String h = StringUtils.leftPad(dataViagem, 6, "0");
		return h.substring(4, 6) + "/" + h.substring(2, 4) + "/" + h.subSequence(0, 2);
	}

	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}

	/**
	 * Uses the same padding as the sale time, so "745" prints "07:45".
	 */
	public String getHoraViagem() {
		if (horaViagem == null) {
			return "";
		}
		String h = StringUtils.leftPad(horaViagem, 4, "0");
		return h.substring(0, 2) + ":" + h.substring(2, 4);
	}

	public void setHoraViagem(String horaViagem) {
		this.horaViagem = horaViagem;
	}

	public String getCodOrigem() {
		return codOrigem;
	}

	public void setCodOrigem(String codOrigem) {
		this.codOrigem = codOrigem;
	}

	public String getDescricaoOrigem() {
		return descricaoOrigem;
	}

	public void setDescricaoOrigem(String descricaoOrigem) {
		this.descricaoOrigem = descricaoOrigem;
	}

	public String getCodDestino() {
		return codDestino;
	}

	public void setCodDestino(String codDestino) {
		this.codDestino = codDestino;
	}

	public String getDescricaoDestino() {
		return descricaoDestino;
	}

	public void setDescricaoDestino(String descricaoDestino) {
		this.descricaoDestino = descricaoDestino;
	}

	public String getPoltronas() {
		return poltronas;
	}

	public void setPoltronas(String poltronas) {
		this.poltronas = poltronas;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public String getDocumentoPassageiro() {
		return documentoPassageiro;
	}

	public void setDocumentoPassageiro(String documentoPassageiro) {
		this.documentoPassageiro = documentoPassageiro;
	}

	public String getNomePassageiro() {
		return nomePassageiro;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public String getAutorizacao() {
		return autorizacao;
	}

	public void setAutorizacao(String autorizacao) {
		this.autorizacao = autorizacao;
	}

	public String getCodVenda() {
		return codVenda;
	}

	public void setCodVenda(String codVenda) {
		this.codVenda = codVenda;
	}

	public String getCodEmpresa() {
		return codEmpresa;
	}

	public void setCodEmpresa(String codEmpresa) {
		this.codEmpresa = codEmpresa;
	}

	public String getDescricaoEmpresa() {
		return descricaoEmpresa;
	}

	public void setDescricaoEmpresa(String descricaoEmpresa) {
		this.descricaoEmpresa = descricaoEmpresa;
	}

	/**
	 * This is plain concatenation, so an unset part appears as the text null, for example "null -
	 * null" when neither the code nor the name is set.
	 */
	public String getOrigem() {
		return getCodOrigem() + " - " + getDescricaoOrigem();
	}

	public String getDestino() {
		return getCodDestino() + " - " + getDescricaoDestino();
	}

	public String getEmpresa() {
		return getCodEmpresa() + " - " + getDescricaoEmpresa();
	}

	/**
	 * Built from the formatted getters, so it reads like "15/03/24 09:30", and when both values
	 * are unset it is a single space.
	 */
	public String getVendaCompleta() {
		return getDataVenda() + " " + getHoraVenda();
	}

	public String getViagemCompleta() {
		return getDataViagem() + " " + getHoraViagem();
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public String getBilhete() {
		return bilhete;
	}

	public void setBilhete(String bilhete) {
		this.bilhete = bilhete;
	}

	/**
	 * Values shorter than two characters are dropped: "A" and "" both return an empty string, and
	 * so does null.
	 */
	public String getStatus() {
		if(status != null && status.length()>1) {
			return status;
		}
		return "";
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setAgencia(String agencia) {
		this.agencia=agencia;
	}
	
	public String getAgencia() {
		return agencia;
	}

	public String getCodigoEmpresa() {
		return codigoEmpresa;
	}

	public void setCodigoEmpresa(String codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}

	public String getCodAnulacao() {
		return codAnulacao;
	}

	public void setCodAnulacao(String codAnulacao) {
		this.codAnulacao = codAnulacao;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	
}
