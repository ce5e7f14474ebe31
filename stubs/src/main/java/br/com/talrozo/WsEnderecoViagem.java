/* Stand-in for the talrozo (FControl) anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.talrozo;

public class WsEnderecoViagem {
	private String bairro;
	private String cep;
	private String cidade;
	private String complemento;
	private String estado;
	private String numero;
	private String pais;
	private String rua;

	public String getBairro() { return bairro; }
	public void setBairro(String bairro) { this.bairro = bairro; }

	public String getCep() { return cep; }
	public void setCep(String cep) { this.cep = cep; }

	public String getCidade() { return cidade; }
	public void setCidade(String cidade) { this.cidade = cidade; }

	public String getComplemento() { return complemento; }
	public void setComplemento(String complemento) { this.complemento = complemento; }

	public String getEstado() { return estado; }
	public void setEstado(String estado) { this.estado = estado; }

	public String getNumero() { return numero; }
	public void setNumero(String numero) { this.numero = numero; }

	public String getPais() { return pais; }
	public void setPais(String pais) { this.pais = pais; }

	public String getRua() { return rua; }
	public void setRua(String rua) { this.rua = rua; }
}
