/* Stand-in for the talrozo (FControl) anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.talrozo;

import javax.xml.datatype.XMLGregorianCalendar;

public class WsBilheteViagem {
	private XMLGregorianCalendar dataPartida;
	private XMLGregorianCalendar dataRetorno;
	private String ddd;
	private String destino;
	private String email;
	private String empresa;
	private String nome;
	private String origem;
	private String poltrona;
	private boolean somenteIda;
	private Classe tipo;
	private int valor;

	public XMLGregorianCalendar getDataPartida() { return dataPartida; }
	public void setDataPartida(XMLGregorianCalendar dataPartida) { this.dataPartida = dataPartida; }

	public XMLGregorianCalendar getDataRetorno() { return dataRetorno; }
	public void setDataRetorno(XMLGregorianCalendar dataRetorno) { this.dataRetorno = dataRetorno; }

	public String getDdd() { return ddd; }
	public void setDdd(String ddd) { this.ddd = ddd; }

	public String getDestino() { return destino; }
	public void setDestino(String destino) { this.destino = destino; }

	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }

	public String getEmpresa() { return empresa; }
	public void setEmpresa(String empresa) { this.empresa = empresa; }

	public String getNome() { return nome; }
	public void setNome(String nome) { this.nome = nome; }

	public String getOrigem() { return origem; }
	public void setOrigem(String origem) { this.origem = origem; }

	public String getPoltrona() { return poltrona; }
	public void setPoltrona(String poltrona) { this.poltrona = poltrona; }

	public boolean isSomenteIda() { return somenteIda; }
	public void setSomenteIda(boolean somenteIda) { this.somenteIda = somenteIda; }

	public Classe getTipo() { return tipo; }
	public void setTipo(Classe tipo) { this.tipo = tipo; }

	public int getValor() { return valor; }
	public void setValor(int valor) { this.valor = valor; }
}
