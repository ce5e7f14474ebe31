/* Stand-in for the transport types of the fiscal-printer server (central de emissao), a device that can't be had: the fiscal counters the printer answers; its declared fields are the JSON keys read. */
package br.com.lanbemex.centralemissao.transporte;

public class ControleFiscal {
	private String coo;
	private String ccf;
	private String serie;
	private String subserie;

	public String getCoo() { return coo; }
	public String getCcf() { return ccf; }
	public String getSerie() { return serie; }
	public String getSubserie() { return subserie; }
}
