/*
 * One ticket line that only the constructor fills. The class has no setters, so each value is
 * fixed when the object is built.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.marka;

import java.math.BigDecimal;

/**
 * One ticket of a sale sent to externomarka/inserirVenda.
 */
public class RequestBodyMarkaInsereVendaItem {

	private Long boletoId;
	private Long origem;
	private String descricaoOrigem;
	private Long destino;
	private String descricaoDestino;
	private Integer quantidade;
	private BigDecimal valorBruto;
	private BigDecimal valorDesconto;
	private BigDecimal valorLiquido;
	private Boolean resgate;

	/**
	 * resgate arrives as a primitive boolean and is boxed into the Boolean field, so it is never
	 * null, while the wrapper arguments may be. valorLiquido is stored as given and is not
	 * computed from valorBruto and valorDesconto.
	 */
	public RequestBodyMarkaInsereVendaItem(Long boletoId, Long origem, String descricaoOrigem, Long destino,
			String descricaoDestino, Integer quantidade, BigDecimal valorBruto, BigDecimal valorDesconto,
			BigDecimal valorLiquido, boolean resgate) {
		this.boletoId = boletoId;
		this.origem = origem;
		this.descricaoOrigem = descricaoOrigem;
		this.destino = destino;
		this.descricaoDestino = descricaoDestino;
		this.quantidade = quantidade;
		this.valorBruto = valorBruto;
		this.valorDesconto = valorDesconto;
		this.valorLiquido = valorLiquido;
		this.resgate = resgate;
	}
}
