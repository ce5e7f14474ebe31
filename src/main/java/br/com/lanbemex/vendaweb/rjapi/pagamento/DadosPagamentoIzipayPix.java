package br.com.lanbemex.vendaweb.rjapi.pagamento;

/**
 * What the customer needs to pay an Izipay Pix: entity, reference, amount and expiry.
 */
public class DadosPagamentoIzipayPix {

	private String entidade;
	private String referencia;
	private String valor;
	private String dataExpiracaoPagamento;

	public String getEntidade() {
		return entidade;
	}

	public void setEntidade(String entidade) {
		this.entidade = entidade;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public String getDataExpiracaoPagamento() {
		return dataExpiracaoPagamento;
	}

	public void setDataExpiracaoPagamento(String dataExpiracaoPagamento) {
		this.dataExpiracaoPagamento = dataExpiracaoPagamento;
	}
}
