/* Stand-in for the transport types of the fiscal-printer server (central de emissao), a device that can't be had: the card receipt sent to be printed; its declared fields are the JSON sent. */
package br.com.lanbemex.centralemissao.transporte;

/**
 * Stores seven groups of three String fields, plus an int that starts at 0. In each group the
 * first field has no suffix (except idFormaPago1) and the others end in 2 and 3. The class has
 * setters only, no getters and no checks, so amounts are held as text.
 */
public class ComprovanteCartao {
	private int empresaECF;
	private String autorizacaoSitef;
	private String autorizacaoSitef2;
	private String autorizacaoSitef3;
	private String cantParcelasTarjeta;
	private String cantParcelasTarjeta2;
	private String cantParcelasTarjeta3;
	private String descFormaPago;
	private String descFormaPago2;
	private String descFormaPago3;
	private String idFormaPago1;
	private String idFormaPago2;
	private String idFormaPago3;
	private String importeTarjeta;
	private String importeTarjeta2;
	private String importeTarjeta3;
	private String nsuHostSitef;
	private String nsuHostSitef2;
	private String nsuHostSitef3;
	private String nsuSitef;
	private String nsuSitef2;
	private String nsuSitef3;

	public void setEmpresaECF(int empresaECF) { this.empresaECF = empresaECF; }
	public void setAutorizacaoSitef(String autorizacaoSitef) { this.autorizacaoSitef = autorizacaoSitef; }
	public void setAutorizacaoSitef2(String autorizacaoSitef2) { this.autorizacaoSitef2 = autorizacaoSitef2; }
	public void setAutorizacaoSitef3(String autorizacaoSitef3) { this.autorizacaoSitef3 = autorizacaoSitef3; }
	public void setCantParcelasTarjeta(String cantParcelasTarjeta) { this.cantParcelasTarjeta = cantParcelasTarjeta; }
	public void setCantParcelasTarjeta2(String cantParcelasTarjeta2) { this.cantParcelasTarjeta2 = cantParcelasTarjeta2; }
	public void setCantParcelasTarjeta3(String cantParcelasTarjeta3) { this.cantParcelasTarjeta3 = cantParcelasTarjeta3; }
	public void setDescFormaPago(String descFormaPago) { this.descFormaPago = descFormaPago; }
	public void setDescFormaPago2(String descFormaPago2) { this.descFormaPago2 = descFormaPago2; }
	public void setDescFormaPago3(String descFormaPago3) { this.descFormaPago3 = descFormaPago3; }
	public void setIdFormaPago1(String idFormaPago1) { this.idFormaPago1 = idFormaPago1; }
	public void setIdFormaPago2(String idFormaPago2) { this.idFormaPago2 = idFormaPago2; }
	public void setIdFormaPago3(String idFormaPago3) { this.idFormaPago3 = idFormaPago3; }
	public void setImporteTarjeta(String importeTarjeta) { this.importeTarjeta = importeTarjeta; }
	public void setImporteTarjeta2(String importeTarjeta2) { this.importeTarjeta2 = importeTarjeta2; }
	public void setImporteTarjeta3(String importeTarjeta3) { this.importeTarjeta3 = importeTarjeta3; }
	public void setNsuHostSitef(String nsuHostSitef) { this.nsuHostSitef = nsuHostSitef; }
	public void setNsuHostSitef2(String nsuHostSitef2) { this.nsuHostSitef2 = nsuHostSitef2; }
	public void setNsuHostSitef3(String nsuHostSitef3) { this.nsuHostSitef3 = nsuHostSitef3; }
	public void setNsuSitef(String nsuSitef) { this.nsuSitef = nsuSitef; }
	public void setNsuSitef2(String nsuSitef2) { this.nsuSitef2 = nsuSitef2; }
	public void setNsuSitef3(String nsuSitef3) { this.nsuSitef3 = nsuSitef3; }
}
