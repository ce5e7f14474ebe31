/*
 * Session-scoped cart for marketplace purchases paid in loyalty points. It holds the customer, the
 * chosen items and their cached points total, plus the agency and company that are set at
 * checkout. MarketplaceService changes the item list and recomputes totalPontos, and the
 * controller fills agenciaId and empresaId just before saving.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;

import java.util.ArrayList;
import java.util.List;

@Component
@SessionScoped
public class CarrinhoDeComprasMarketplace {
	
	private Long clienteId;
	
	private List<ItemCarrinhoMarketplace> itens = new ArrayList<>();
	
	private Long totalPontos = 0L;
	
	private Long agenciaId;
	
	private Long empresaId;
	
	
	
	/**
	 * Sets the customer only once per session; later calls with a different id keep the first one.
	 */
	public void inicializarCarrinho(Long usuarioId) {
		if(this.clienteId == null) {
			this.clienteId = usuarioId;
		}
	}
	
	
	public void limparCarrinhoMarketplace() {
		this.itens.clear();
		this.totalPontos = 0L;
	}
	
	
	
	
	
	
	
	
	
	
	
	
	public Long getClienteId() {
		return clienteId;
	}

	public List<ItemCarrinhoMarketplace> getItens() {
		return itens;
	}



	public Long getTotalPontos() {
		return totalPontos;
	}


	public void setTotalPontos(Long totalPontos) {
		this.totalPontos = totalPontos;
	}


	public Long getAgenciaId() {
		return agenciaId;
	}


	public void setAgenciaId(Long agenciaId) {
		this.agenciaId = agenciaId;
	}


	public Long getEmpresaId() {
		return empresaId;
	}


	public void setEmpresaId(Long empresaId) {
		this.empresaId = empresaId;
	}

	
	
	
	
	
	
	
	

}
