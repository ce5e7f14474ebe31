/*
 * Mutable request body that CancelarVendaPorBoletoIdRjApiService posts to the ticket cancellation
 * status service; the constructor fills every field except validarMulta.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.cancelavenda;

public class RequestBodyConsultaBilheteCancelamento {

	private Long origem;
	private Long destino;
	/**
	 * Kept as a plain String; no date format is checked here.
	 */
	private String data;
	private Long servico;
	private String poltrona;
    private String numeroSistema;
    /**
     * Boxed and not set by the constructor, so it stays null until setValidarMulta is called.
     */
    private Boolean validarMulta;

	/**
	 * No no-argument constructor is declared, so instances are built only from these six values.
	 */
	public RequestBodyConsultaBilheteCancelamento(Long origem, Long destino, String data, Long servico, String poltrona, String numeroSistema) {
		super();
		this.origem = origem;
		this.destino = destino;
		this.data = data;
		this.servico = servico;
		this.poltrona = poltrona;
		this.numeroSistema = numeroSistema;
	}

	public Long getOrigem() {
		return origem;
	}

	public void setOrigem(Long origem) {
		this.origem = origem;
	}

	public Long getDestino() {
		return destino;
	}

	public void setDestino(Long destino) {
		this.destino = destino;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public Long getServico() {
		return servico;
	}

	public void setServico(Long servico) {
		this.servico = servico;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public String getNumeroSistema() {
		return numeroSistema;
	}

	public void setNumeroSistema(String numeroSistema) {
		this.numeroSistema = numeroSistema;
	}

	public Boolean getValidarMulta() {
		return validarMulta;
	}

	public void setValidarMulta(Boolean validarMulta) {
		this.validarMulta = validarMulta;
	}
	
	
	
}
