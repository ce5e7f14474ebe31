/*
 * Describes one trip of the purchase history with its ticket list and payment, and serves as its
 * own Comparator. compare reads only dataViagem and orders the texts in reverse, so sorting puts
 * the latest trip first as long as all dates share one fixed-width layout.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import br.com.lanbemex.vendaweb.entidades.Pagamento;

import java.util.Comparator;
import java.util.List;

/**
 * One trip of the app purchase history with its tickets. As a Comparator it orders trips by
 * travel date ("yyyy-MM-dd HH:mm"), latest first.
 */
public class ListaViagem implements Comparator<ListaViagem> {

	private String origem;
	private String destino;
	private String dataCompra;
	private String dataViagem;
	private String dataChegada;
	private String empresa;
	private String servico;
	/**
	 * pagamentoId and pagamento are stored independently; setting one does not fill the other.
	 */
	private Long pagamentoId;
	/**
	 * Connection group and sequence are stored as given; nothing here links or orders trips by
	 * them.
	 */
	private String conexaoGrupo;
	private Integer conexaoSequencia;
	private Pagamento pagamento;
	private List<ListaPoltronas> lsPoltronas;

	@Override
	public int compare(ListaViagem v1, ListaViagem v2) {
		// Arguments are swapped to get descending order: with times 09:15 and 10:30 on the same
		// day, the 10:30 trip sorts first. String.valueOf turns a null date into the text "null",
		// which is greater than any digit, so undated trips sort ahead of dated ones.
		return String.valueOf(v2.getDataViagem()).compareTo(String.valueOf(v1.getDataViagem()));
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public void setDataCompra(String dataCompra) {
		this.dataCompra = dataCompra;
	}

	public String getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}

	public void setDataChegada(String dataChegada) {
		this.dataChegada = dataChegada;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public Long getPagamentoId() {
		return pagamentoId;
	}

	public void setPagamentoId(Long pagamentoId) {
		this.pagamentoId = pagamentoId;
	}

	public void setConexaoGrupo(String conexaoGrupo) {
		this.conexaoGrupo = conexaoGrupo;
	}

	public void setConexaoSequencia(Integer conexaoSequencia) {
		this.conexaoSequencia = conexaoSequencia;
	}

	public void setPagamento(Pagamento pagamento) {
		this.pagamento = pagamento;
	}

	public List<ListaPoltronas> getLsPoltronas() {
		return lsPoltronas;
	}

	public void setLsPoltronas(List<ListaPoltronas> lsPoltronas) {
		this.lsPoltronas = lsPoltronas;
	}
}
