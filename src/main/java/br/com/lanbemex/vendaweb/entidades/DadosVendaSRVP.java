/*
 * Holds one sale record as text in a VRaptor session-scoped component that is also Serializable.
 * Setters store raw values, while the date and time getters reformat those raw digits on every
 * read and getStatus filters short values. A value read back can therefore differ from the value
 * that was set. The combined getters getOrigem, getDestino, getEmpresa, getVendaCompleta and
 * getViagemCompleta build display strings on top of those getters.
 */
package br.com.lanbemex.vendaweb.entidades;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

@Component
@SessionScoped
public class DadosVendaSRVP implements Serializable, Cloneable{
	
    private static final long serialVersionUID = 1L;
    
    private String servico;
	private String bilhete;
	/**
	 * Raw yyMMdd digits, and only getDataVenda reformats them.
	 */
	private String dataVenda;
	/**
	 * Raw HHmm digits, and only getHoraVenda reformats them.
	 */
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
	private String codigoEmpresa;
	private String codAnulacao;
	private String tipo;
    
    
    public String getDataVenda() {
    	// The stored value is taken as yyMMdd, left-padded with zeros to 6 characters, and printed
    	// as dd/MM/yy, e.g. "240315" gives "15/03/24" and "10315" gives "15/03/01". Input longer
    	// than 6 characters uses only the first six. A null value yields an empty string.
    	if (this.dataVenda == null){
    		return "";
    	}
    	String h = StringUtils.leftPad(this.dataVenda,6,"0"); 
		return h.substring(4,6)+"/"+h.substring(2,4)+"/"+h.subSequence(0,2);
	}
	public void setDataVenda(String dataVenda) {
		this.dataVenda = dataVenda;
	}
	public String getHoraVenda() {
		
		if (this.horaVenda == null){
			return "";
		}else{
			// Left-pads to four digits and splits the result as HH:mm, so "930" becomes "0930" and
			// then "09:30". Only the first four characters are used, and an empty value becomes
			// "00:00".
			String h = StringUtils.leftPad(this.horaVenda,4,"0");
			return h.substring(0,2)+ ":" + h.substring(2,4);
		}
	}
	public void setHoraVenda(String horaVenda) {
		this.horaVenda = horaVenda;
	}

	public String getDataViagem() {
		if (this.dataViagem == null){
			return "";
		}
		// Same yyMMdd to dd/MM/yy conversion as getDataVenda, applied to dataViagem. An empty
		// value pads to "000000" and gives "00/00/00".
		String h = StringUtils.leftPad(this.dataViagem,6,"0"); 
		return h.substring(4,6)+"/"+h.substring(2,4)+"/"+h.subSequence(0,2);
	}
	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}
	public String getHoraViagem() {
		if (this.horaViagem == null){
			return "";
		}else{
			// Same HHmm to HH:mm conversion as getHoraVenda, applied to horaViagem.
			String h = StringUtils.leftPad(this.horaViagem,4,"0");
			return h.substring(0,2)+ ":" + h.substring(2,4);
		}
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
	 * Retorna descrição completa da origem<br>
	 * Cod + Descricao Origem 
	 * @return String
	 */
	public String getOrigem(){
		// String concatenation turns a null code or description into the text "null", e.g. "null -
		// null" when neither is set. The same applies to getDestino and getEmpresa.
		return getCodOrigem() + " - " + getDescricaoOrigem();
	}
	/**
	 * Retorna descrição completa do Destino<br>
	 * Cod + Descricao Destino
	 * @return String
	 */
	public String getDestino(){
		return getCodDestino() + " - " + getDescricaoDestino();
	}
	/**
	 * Retorna descrição completa da Empresa<br>
	 * Cod + Descricao Empresa
	 * @return String
	 */
	public String getEmpresa(){
		// Uses codEmpresa, and the separate codigoEmpresa field takes no part here.
		return getCodEmpresa() + " - " + getDescricaoEmpresa();
	}
	/**
	 * Retorna data + hora da venda<br>
	 * dataVenda + horaVenda
	 * @return String
	 */
	public String getVendaCompleta(){
		// Built from the formatted getters, so when neither date nor time is set the result is a
		// single space. getViagemCompleta behaves the same way.
		return getDataVenda() + " " + getHoraVenda();
	}
	/**
	 * Retorna data + hora da viagem<br>
	 * dataViagem + horaViagem
	 * @return String
	 */
	public String getViagemCompleta(){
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
	public String getStatus() {
		// Returns the status field only when it is longer than one character; otherwise it
		// returns "".
		if (this.status != null && this.status.length() > 1) {
			return this.status;
		}else{
			return "";
		}
	}
	/**
	 * The value set here is returned by getStatus when longer than one character.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	public void setAgencia(String agencia) {
		this.agencia = agencia;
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
