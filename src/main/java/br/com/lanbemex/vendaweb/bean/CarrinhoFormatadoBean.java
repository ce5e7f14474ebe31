/*
 * Holds one reservation row whose values arrive as finished strings, so a serializer reads the
 * fields as they are; the only getter is getStatus, and no setter reformats its input.
 */
package br.com.lanbemex.vendaweb.bean;

/**
 * One reservation of the customer, already formatted for the JSON list of the purchase history.
 */
public class CarrinhoFormatadoBean {

	/**
	 * This is the only int field, so an unset id reads as 0 rather than null.
	 */
	private int carrinhoId;
	/**
	 * dataVenda, dataViagem and dataReserva are text, and their format is whatever the caller
	 * sets.
	 */
	private String dataVenda;
	private String dataViagem;
	private String dataReserva;
	private String empresa;
	private String nomePassageiro;
	private String documentoPassageiro;
	private String origem;
	private String destino;
	private String poltrona;
	/**
	 * preco is text, so any currency format must be applied before setPreco is called.
	 */
	private String preco;
	private String status;
	private String empresaId;
	private String origemCodigo;
	private String destinoCodigo;
	/**
	 * transacaoId and localizador are set separately, and nothing here ties them to carrinhoId.
	 */
	private String transacaoId;
	private String localizador;

	public void setCarrinhoId(int carrinhoId) {
		this.carrinhoId = carrinhoId;
	}

	public void setDataVenda(String dataVenda) {
		this.dataVenda = dataVenda;
	}

	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}

	public void setDataReserva(String dataReserva) {
		this.dataReserva = dataReserva;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public void setDocumentoPassageiro(String documentoPassageiro) {
		this.documentoPassageiro = documentoPassageiro;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public void setPreco(String preco) {
		this.preco = preco;
	}

	/**
	 * getStatus is the only read access, so status is the one value that other code can check on
	 * this object.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setEmpresaId(String empresaId) {
		this.empresaId = empresaId;
	}

	public void setOrigemCodigo(String origemCodigo) {
		this.origemCodigo = origemCodigo;
	}

	public void setDestinoCodigo(String destinoCodigo) {
		this.destinoCodigo = destinoCodigo;
	}

	public void setTransacaoId(String transacaoId) {
		this.transacaoId = transacaoId;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}
}
