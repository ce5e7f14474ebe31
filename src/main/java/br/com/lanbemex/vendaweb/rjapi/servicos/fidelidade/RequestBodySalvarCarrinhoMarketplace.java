package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

import java.util.List;

/**
 * Marketplace cart paid with loyalty points: who buys, where it is picked up (agency) and the
 * products.
 */
public class RequestBodySalvarCarrinhoMarketplace {

	private Long clienteId;
	private Long empresaId;
	private Long agenciaId;
	/**
	 * The total is set by the caller and is not derived from itens. Nothing here checks that the
	 * two agree.
	 */
	private Long totalPontos;
	private List<ItemCarrinhoMarketplaceDTO> itens;

	public void setClienteId(Long clienteId) {
		this.clienteId = clienteId;
	}

	public void setEmpresaId(Long empresaId) {
		this.empresaId = empresaId;
	}

	public void setAgenciaId(Long agenciaId) {
		this.agenciaId = agenciaId;
	}

	public void setTotalPontos(Long totalPontos) {
		this.totalPontos = totalPontos;
	}

	public void setItens(List<ItemCarrinhoMarketplaceDTO> itens) {
		this.itens = itens;
	}
}
