/*
 * Collects one purchase payment. Callers fill the card, gateway and NSU data through setters and
 * add carts to the list returned by getCarrinhos, which is the object's own list and not a copy.
 * Of the scalar fields only id has a getter, so the rest cannot be read back through this class.
 */
package br.com.lanbemex.fidelidade.rjintegra;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Pagamento de uma compra enviado ao RJIntegra com seus carrinhos. */
public class Pagamento {

	private Integer id;
	private Integer cliente;
	/**
	 * A primitive int, so an unset company id reads as 0 rather than null, unlike the other
	 * numeric fields.
	 */
	private int idEmpresa;
	private String gateway;
	private String autorizacao;
	private String titularCartao;
	private String numeroCartao;
	private String bandeira;
	private Integer parcelas;
	/**
	 * The money total is a Double, while the points total below is a BigDecimal.
	 */
	private Double totalTransacao;
	private BigDecimal totalPontosTransacao;
	private String ip;
	private String nsu;
	private String nsuHost;
	private String empresaSigla;
	private String merchantReference;
	private String tid;
	/**
	 * Created with the object and never replaced, since there is no setter, so getCarrinhos never
	 * returns null.
	 */
	private List<Carrinho> carrinhos = new ArrayList<Carrinho>();

	public Integer getId() {
		return id;
	}

	public void setCliente(Integer cliente) {
		this.cliente = cliente;
	}

	public void setIdEmpresa(int idEmpresa) {
		this.idEmpresa = idEmpresa;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public void setAutorizacao(String autorizacao) {
		this.autorizacao = autorizacao;
	}

	public void setTitularCartao(String titularCartao) {
		this.titularCartao = titularCartao;
	}

	public void setNumeroCartao(String numeroCartao) {
		this.numeroCartao = numeroCartao;
	}

	public void setBandeira(String bandeira) {
		this.bandeira = bandeira;
	}

	public void setParcelas(Integer parcelas) {
		this.parcelas = parcelas;
	}

	public void setTotalTransacao(Double totalTransacao) {
		this.totalTransacao = totalTransacao;
	}

	public void setTotalPontosTransacao(BigDecimal totalPontosTransacao) {
		this.totalPontosTransacao = totalPontosTransacao;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setNsu(String nsu) {
		this.nsu = nsu;
	}

	public void setNsuHost(String nsuHost) {
		this.nsuHost = nsuHost;
	}

	public void setEmpresaSigla(String empresaSigla) {
		this.empresaSigla = empresaSigla;
	}

	public void setMerchantReference(String merchantReference) {
		this.merchantReference = merchantReference;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public List<Carrinho> getCarrinhos() {
		return carrinhos;
	}
}
