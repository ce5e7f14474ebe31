package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "pagamento")
public class Pagamento implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The id is not generated or persisted; callers set it through the constructor or setter.
	 */
	@Transient	
	private Integer pagamentoId;
	@Transient	
	private String gateway;
	@Transient
	private String empresaSigla;
	@Transient	
	private String cartaoNome;
	@Transient	
	private String cartaoNumero;
	@Transient	
	private String numAutorizacao;
	@Transient	
	private String nsu;
	@Transient	
	private String cieloTid;
	@Transient	
	private String sitefNsuHost;
	@Transient	
	private String operadora;
	@Transient	
	private Integer parcelas;
	/**
	 * Amounts are doubles, so sums can carry binary rounding; 0.1 + 0.2 gives 0.30000000000000004.
	 */
	@Transient	
	private Double valor;
	/**
	 * Cart items paid by this payment, held only in memory.
	 */
	@Transient	
	private List<Carrinho> carrinhoList;
	@Transient	
	private String ip;
	@Transient	
	private String adyenMerchantReference;

	@Transient
	private Double valorTaxaConveniencia;

	@Transient
	private Double valorJuros;
	
	@Transient
	private String urlCodigoBarra;
	

	public String getUrlCodigoBarra() {
		return urlCodigoBarra;
	}

	public void setUrlCodigoBarra(String urlCodigoBarra) {
		this.urlCodigoBarra = urlCodigoBarra;
	}

	/**
	 * Static accessor for the serialization version constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public Pagamento() {
	}

	public Pagamento(Integer pagamentoId) {
		this.pagamentoId = pagamentoId;
	}

	public Integer getPagamentoId() {
		return pagamentoId;
	}

	public void setPagamentoId(Integer pagamentoId) {
		this.pagamentoId = pagamentoId;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getCartaoNome() {
		return cartaoNome;
	}

	public void setCartaoNome(String cartaoNome) {
		this.cartaoNome = cartaoNome;
	}

	public String getCartaoNumero() {
		return cartaoNumero;
	}

	public void setCartaoNumero(String cartaoNumero) {
		this.cartaoNumero = cartaoNumero;
	}

	public String getNumAutorizacao() {
		return numAutorizacao;
	}

	public void setNumAutorizacao(String numAutorizacao) {
		this.numAutorizacao = numAutorizacao;
	}

	public String getOperadora() {
		return operadora;
	}

	public void setOperadora(String operadora) {
		this.operadora = operadora;
	}

	public Integer getParcelas() {
		return parcelas;
	}

	public void setParcelas(Integer parcelas) {
		this.parcelas = parcelas;
	}

	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	public List<Carrinho> getCarrinhoList() {
		return carrinhoList;
	}

	public void setCarrinhoList(List<Carrinho> carrinhoList) {
		this.carrinhoList = carrinhoList;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getNsu() {
		return nsu;
	}

	public void setNsu(String nsu) {
		this.nsu = nsu;
	}

	public String getSitefNsuHost() {
		return sitefNsuHost;
	}

	public void setSitefNsuHost(String sitefNsuHost) {
		this.sitefNsuHost = sitefNsuHost;
	}

	public String getEmpresaSigla() {
		return empresaSigla;
	}

	public void setEmpresaSigla(String empresaSigla) {
		this.empresaSigla = empresaSigla;
	}

	public String getCieloTid() {
		return cieloTid;
	}

	public void setCieloTid(String cieloTid) {
		this.cieloTid = cieloTid;
	}
	
	public Double getValorTaxaConveniencia() {
		return valorTaxaConveniencia;
	}

	public void setValorTaxaConveniencia(Double valorTaxaConveniencia) {
		this.valorTaxaConveniencia = valorTaxaConveniencia;
	}

	public Double getValorJuros() {
		return valorJuros;
	}

	public void setValorJuros(Double valorJuros) {
		this.valorJuros = valorJuros;
	}

	public String getAdyenMerchantReference() {
		return adyenMerchantReference;
	}

	public void setAdyenMerchantReference(String adyenMerchantReference) {
		this.adyenMerchantReference = adyenMerchantReference;
	}

	/**
	 * Hash uses only pagamentoId; 0 when unset.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (pagamentoId != null ? pagamentoId.hashCode() : 0);
		return hash;
	}

	/**
	 * Equal when pagamentoId matches, so two payments without ids are equal whatever their amounts
	 * or cards. A null argument returns false.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof Pagamento)) {
			return false;
		}
		Pagamento other = (Pagamento) object;
		if ((this.pagamentoId == null && other.pagamentoId != null)
				|| (this.pagamentoId != null && !this.pagamentoId.equals(other.pagamentoId))) {
			return false;
		}
		return true;
	}

	/**
	 * Shows only the id, so no card number or name appears in this text.
	 */
	@Override
	public String toString() {
		return "br.com.lanbemex.vendaweb.entidades.Pagamento[ pagamentoId=" + pagamentoId + " ]";
	}

}
