/* Stand-in for the transport types of the fiscal-printer server (central de emissao), a device that can't be had: the printer the server answers; its declared fields are the JSON keys read. */
package br.com.lanbemex.centralemissao.transporte;

public class ImpressoraFiscalCE {
	private String aliq1;
	private String aliq2;
	private String aliq3;
	private String aliq4;
	private String aliq5;
	private String aliq6;
	private String aliq7;
	private String aliq8;
	private String aliq9;
	private String aliq10;
	private String aliq11;
	private String aliq12;
	private String cnpj;
	private String codigoIF;
	private String endereco;
	private String inscricaoEstadual;
	private String inscricaoMunicipal;
	private String nomeEmpresa;
	private String telefone;
	private String ufProprietario;
	private String url;

	public String getAliq1() { return aliq1; }
	public String getAliq2() { return aliq2; }
	public String getAliq3() { return aliq3; }
	public String getAliq4() { return aliq4; }
	public String getAliq5() { return aliq5; }
	public String getAliq6() { return aliq6; }
	public String getAliq7() { return aliq7; }
	public String getAliq8() { return aliq8; }
	public String getAliq9() { return aliq9; }
	public String getAliq10() { return aliq10; }
	public String getAliq11() { return aliq11; }
	public String getAliq12() { return aliq12; }
	public String getCnpj() { return cnpj; }
	public String getCodigoIF() { return codigoIF; }
	public String getEndereco() { return endereco; }
	public String getInscricaoEstadual() { return inscricaoEstadual; }
	public String getInscricaoMunicipal() { return inscricaoMunicipal; }
	public String getNomeEmpresa() { return nomeEmpresa; }
	public String getTelefone() { return telefone; }
	public String getUfProprietario() { return ufProprietario; }
	public String getUrl() { return url; }
}
