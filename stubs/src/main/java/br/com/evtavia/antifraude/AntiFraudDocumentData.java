/* Stand-in for the evtavia anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.evtavia.antifraude;

public class AntiFraudDocumentData {
	private String cpf;
	private String cnpj;
	private String other;

	public String getCpf() { return cpf; }
	public void setCpf(String cpf) { this.cpf = cpf; }

	public String getCnpj() { return cnpj; }
	public void setCnpj(String cnpj) { this.cnpj = cnpj; }

	public String getOther() { return other; }
	public void setOther(String other) { this.other = other; }
}
