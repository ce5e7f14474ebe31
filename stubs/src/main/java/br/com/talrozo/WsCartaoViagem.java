/* Stand-in for the talrozo (FControl) anti-fraud SOAP client, which no registry serves: only the members the shop uses. */
package br.com.talrozo;

import javax.xml.datatype.XMLGregorianCalendar;

public class WsCartaoViagem {
	private XMLGregorianCalendar dataNascimentoTitular;
	private String dataValidadeCartao;
	private String nomeTitularCartao;
	private String numeroCartao;

	public XMLGregorianCalendar getDataNascimentoTitular() { return dataNascimentoTitular; }
	public void setDataNascimentoTitular(XMLGregorianCalendar dataNascimentoTitular) { this.dataNascimentoTitular = dataNascimentoTitular; }

	public String getDataValidadeCartao() { return dataValidadeCartao; }
	public void setDataValidadeCartao(String dataValidadeCartao) { this.dataValidadeCartao = dataValidadeCartao; }

	public String getNomeTitularCartao() { return nomeTitularCartao; }
	public void setNomeTitularCartao(String nomeTitularCartao) { this.nomeTitularCartao = nomeTitularCartao; }

	public String getNumeroCartao() { return numeroCartao; }
	public void setNumeroCartao(String numeroCartao) { this.numeroCartao = numeroCartao; }
}
