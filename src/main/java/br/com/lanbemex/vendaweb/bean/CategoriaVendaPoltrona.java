/*
 * Pairs a category id with a seat count; both are primitive ints, so an unset bean reads as zero,
 * not null.
 */
package br.com.lanbemex.vendaweb.bean;

public class CategoriaVendaPoltrona {

	private int categoriaId; 
	private int quantidadePoltronas;
	
	public int getCategoriaId() {
		return categoriaId;
	}
	public void setCategoriaId(int categoriaId) {
		this.categoriaId = categoriaId;
	}
	public int getQuantidadePoltronas() {
		return quantidadePoltronas;
	}
	public void setQuantidadePoltronas(int quantidadePoltronas) {
		this.quantidadePoltronas = quantidadePoltronas;
	}
	
}
