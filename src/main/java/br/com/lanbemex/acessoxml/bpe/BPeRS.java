/*
 * Carries strings for one exchange: the XML sent (xmlEnvio) and received (xmlResposta), a request
 * time, and values named desconto, qrCode, dhEmb, outrosTributos, dhValidade and urlConsulta, plus
 * a nested RetBPe. Every field is set and read on its own through plain accessors with no checks
 * or defaults, so unset fields stay null.
 */
package br.com.lanbemex.acessoxml.bpe;

public class BPeRS{
	
	private String CBP;
	private String xmlResposta;
	private String timeRequest;
	private String xmlEnvio;
	private String desconto;
	private String qrCode;
	private String dhEmb;
	private String outrosTributos;
	private String dhValidade;
	private RetBPe retBPe;
	private String urlConsulta;
	 
	public String getCBP() {
		return CBP;
	}
	public void setCBP(String cBP) {
		// The parameter is cBP and the field is CBP; because the names differ in case, no this.
		// prefix is needed.
		CBP = cBP;
	}
	public String getXmlResposta() {
		return xmlResposta;
	}
	public void setXmlResposta(String xmlResposta) {
		this.xmlResposta = xmlResposta;
	}
	public String getTimeRequest() {
		return timeRequest;
	}
	public void setTimeRequest(String timeRequest) {
		this.timeRequest = timeRequest;
	}
	public String getXmlEnvio() {
		return xmlEnvio;
	}
	public void setXmlEnvio(String xmlEnvio) {
		this.xmlEnvio = xmlEnvio;
	}
	public String getDesconto() {
		return desconto;
	}
	public void setDesconto(String desconto) {
		this.desconto = desconto;
	}
	public String getQrCode() {
		return qrCode;
	}
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	public String getDhEmb() {
		return dhEmb;
	}
	public void setDhEmb(String dhEmb) {
		this.dhEmb = dhEmb;
	}
	public String getOutrosTributos() {
		return outrosTributos;
	}
	public void setOutrosTributos(String outrosTributos) {
		this.outrosTributos = outrosTributos;
	}
	public String getDhValidade() {
		return dhValidade;
	}
	public void setDhValidade(String dhValidade) {
		this.dhValidade = dhValidade;
	}
	public RetBPe getRetBPe() {
		return retBPe;
	}
	public void setRetBPe(RetBPe retBPe) {
		this.retBPe = retBPe;
	}
	public String getUrlConsulta() {
		return urlConsulta;
	}
	public void setUrlConsulta(String urlConsulta) {
		this.urlConsulta = urlConsulta;
	}
	 

	/**
	 * Joins every field into one string, including both full XML bodies, so the result can be
	 * long. A null field appears as "null", and retBPe is printed through its own toString.
	 */
	@Override
	public String toString()
	{
		return "BPeRS [CBP=" + CBP + ", xmlResposta=" + xmlResposta + ", timeRequest=" + timeRequest + ", xmlEnvio="
				+ xmlEnvio + ", desconto=" + desconto + ", qrCode=" + qrCode + ", dhEmb=" + dhEmb + ", outrosTributos="
				+ outrosTributos + ", dhValidade=" + dhValidade + ", retBPe=" + retBPe + ", urlConsulta=" + urlConsulta
				+ "]";
	}
	

}
