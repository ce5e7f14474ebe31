/* Stand-in for the Rede (Komerci) SOAP client, which no registry serves: only the members the shop uses. */
package br.com.rede;

public class VoidTransaction {
	private String concentrador;
	private String filiacao;
	private String numAutor;
	private String numCV;
	private String pwd;
	private String total;
	private String usr;

	public String getConcentrador() { return concentrador; }
	public void setConcentrador(String concentrador) { this.concentrador = concentrador; }

	public String getFiliacao() { return filiacao; }
	public void setFiliacao(String filiacao) { this.filiacao = filiacao; }

	public String getNumAutor() { return numAutor; }
	public void setNumAutor(String numAutor) { this.numAutor = numAutor; }

	public String getNumCV() { return numCV; }
	public void setNumCV(String numCV) { this.numCV = numCV; }

	public String getPwd() { return pwd; }
	public void setPwd(String pwd) { this.pwd = pwd; }

	public String getTotal() { return total; }
	public void setTotal(String total) { this.total = total; }

	public String getUsr() { return usr; }
	public void setUsr(String usr) { this.usr = usr; }
}
