/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

public class ItemAlterarServico {
	private String agencia;
	private String caixa;
	private String documento;
	private String nome;
	private String ntra;
	private String numeroPassagem;
	private String tipoMov;

	public ItemAlterarServico(String agencia, String documento, String nome, String numeroPassagem, String tipoMov) {
		this.agencia = agencia;
		this.caixa = "";
		this.documento = documento;
		this.nome = nome;
		this.ntra = numeroPassagem;
		this.numeroPassagem = numeroPassagem;
		this.tipoMov = tipoMov;
	}

	public String getAgencia() { return agencia; }
	public String getCaixa() { return caixa; }
	public String getDocumento() { return documento; }
	public String getNome() { return nome; }
	public String getNtra() { return ntra; }
	public String getNumeroPassagem() { return numeroPassagem; }
	public String getTipoMov() { return tipoMov; }

	public TipoMov getTipoMovEnum() { return tipoMov == null ? null : TipoMov.valueOf(tipoMov); }

	/** S reserva, P passagem vendida, I passagem impressa. */
	public enum TipoMov {
		S, P, I;

		public String getTipo() { return name(); }
	}
}
