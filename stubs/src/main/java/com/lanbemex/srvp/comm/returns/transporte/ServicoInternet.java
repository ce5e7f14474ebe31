/* Stand-in for the SRVP (AS400) client library, which no registry serves: a transport bean of the stand-in AS400Comm, with the members the shop calls. */
package com.lanbemex.srvp.comm.returns.transporte;

public class ServicoInternet {
	private String assentosDisponiveis;
	private String classe;
	private String codLinha;
	private String diaChegada;
	private String empresa;
	private String grupo;
	private String horaChegada;
	private String horaSaida;
	private String mensagemServico;
	private String preco;
	private String precoVolta;
	private String servico;
	private Conexao conexao;

	public ServicoInternet(String servico, String grupo, String empresa, String classe, String codLinha, String horaSaida,
			String diaChegada, String horaChegada, String assentosDisponiveis, String preco) {
		this.servico = servico;
		this.grupo = grupo;
		this.empresa = empresa;
		this.classe = classe;
		this.codLinha = codLinha;
		this.horaSaida = horaSaida;
		this.diaChegada = diaChegada;
		this.horaChegada = horaChegada;
		this.assentosDisponiveis = assentosDisponiveis;
		this.preco = preco;
		this.precoVolta = preco;
	}

	public String getAssentosDisponiveis() { return assentosDisponiveis; }
	public String getClasse() { return classe; }
	public String getCodLinha() { return codLinha; }
	public String getDiaChegada() { return diaChegada; }
	public String getEmpresa() { return empresa; }
	public String getGrupo() { return grupo; }
	public String getHoraChegada() { return horaChegada; }
	public String getHoraSaida() { return horaSaida; }
	public String getMensagemServico() { return mensagemServico; }
	public String getPreco() { return preco; }
	public String getPrecoVolta() { return precoVolta; }
	public String getServico() { return servico; }
	public Conexao getConexao() { return conexao; }

	/** Servico de conexao anunciado junto do servico. */
	public static class Conexao {
		private String servicoConexao;
		private String dia;
		private String via;

		public String getServicoConexao() { return servicoConexao; }
		public String getDia() { return dia; }
		public String getVia() { return via; }
	}
}
