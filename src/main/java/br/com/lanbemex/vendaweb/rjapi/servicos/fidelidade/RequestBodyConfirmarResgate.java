/*
 * Write-only body. clienteId is an Integer while empresaId is a String, and the carrinhos list is
 * stored by reference, not copied.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

import java.util.List;

/**
 * Body of fidelidade/loja/confirmar: the tickets whose points the customer redeemed.
 */
public class RequestBodyConfirmarResgate {

	private Integer clienteId;
	private String empresaId;
	private List<CarrinhoFidelidade> carrinhos;

	public void setClienteId(Integer clienteId) {
		this.clienteId = clienteId;
	}

	public void setEmpresaId(String empresaId) {
		this.empresaId = empresaId;
	}

	public void setCarrinhos(List<CarrinhoFidelidade> carrinhos) {
		this.carrinhos = carrinhos;
	}
}
