/* Stand-in for the talrozo (FControl) anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.talrozo;

import javax.xml.datatype.XMLGregorianCalendar;

public class WsCompradorViagem4 {
	private String cpfCnpj;
	private XMLGregorianCalendar dataNascimento;
	private String dddCelular;
	private String dddTelefone;
	private String dddTelefone2;
	private String email;
	private WsEnderecoViagem endereco;
	private String ip;
	private String nacionalidade;
	private String nomeComprador;
	private String numeroCelular;
	private String numeroPassaporte;
	private String numeroTelefone;
	private String numeroTelefone2;

	public String getCpfCnpj() { return cpfCnpj; }
	public void setCpfCnpj(String cpfCnpj) { this.cpfCnpj = cpfCnpj; }

	public XMLGregorianCalendar getDataNascimento() { return dataNascimento; }
	public void setDataNascimento(XMLGregorianCalendar dataNascimento) { this.dataNascimento = dataNascimento; }

	public String getDddCelular() { return dddCelular; }
	public void setDddCelular(String dddCelular) { this.dddCelular = dddCelular; }

	public String getDddTelefone() { return dddTelefone; }
	public void setDddTelefone(String dddTelefone) { this.dddTelefone = dddTelefone; }

	public String getDddTelefone2() { return dddTelefone2; }
	public void setDddTelefone2(String dddTelefone2) { this.dddTelefone2 = dddTelefone2; }

	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }

	public WsEnderecoViagem getEndereco() { return endereco; }
	public void setEndereco(WsEnderecoViagem endereco) { this.endereco = endereco; }

	public String getIP() { return ip; }
	public void setIP(String ip) { this.ip = ip; }

	public String getNacionalidade() { return nacionalidade; }
	public void setNacionalidade(String nacionalidade) { this.nacionalidade = nacionalidade; }

	public String getNomeComprador() { return nomeComprador; }
	public void setNomeComprador(String nomeComprador) { this.nomeComprador = nomeComprador; }

	public String getNumeroCelular() { return numeroCelular; }
	public void setNumeroCelular(String numeroCelular) { this.numeroCelular = numeroCelular; }

	public String getNumeroPassaporte() { return numeroPassaporte; }
	public void setNumeroPassaporte(String numeroPassaporte) { this.numeroPassaporte = numeroPassaporte; }

	public String getNumeroTelefone() { return numeroTelefone; }
	public void setNumeroTelefone(String numeroTelefone) { this.numeroTelefone = numeroTelefone; }

	public String getNumeroTelefone2() { return numeroTelefone2; }
	public void setNumeroTelefone2(String numeroTelefone2) { this.numeroTelefone2 = numeroTelefone2; }
}
