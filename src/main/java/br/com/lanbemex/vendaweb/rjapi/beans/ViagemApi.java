package br.com.lanbemex.vendaweb.rjapi.beans;

import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;

/**
 * Trip of a ticket as the antifraud check receives it.
 */
public class ViagemApi {

	private Integer empresaId;
	private String servico;
	private String origem;
	private String destino;
	private String dataViagem;
	private String partida;
	private String chegada;
	private String classe;
	private String valor;

	public ViagemApi(ViagemSelecionada viagem) {
		this.empresaId = viagem.getEmpresaId();
		this.servico = viagem.getServico();
		this.origem = viagem.getOrigem() == null ? null : viagem.getOrigem().getCidade();
		this.destino = viagem.getDestino() == null ? null : viagem.getDestino().getCidade();
		this.dataViagem = viagem.getDataViagem();
		this.partida = viagem.getPartida();
		this.chegada = viagem.getChegada();
		this.classe = viagem.getClasse();
		this.valor = viagem.getValor();
	}

	public String getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}
}
