/*
 * Holds, for one user session, the state of a sale of Passagem items: the ida and volta lists,
 * several totals and fees, the installment option lists in Parcelas and ParametrosTaxaConveniencia
 * form, and flags for discount, payment-method fee, cashback and a PlexoToken payment. Other
 * components fill and read this state through the getters and setters, so the values are only as
 * consistent as those callers keep them. The few methods with logic count the items, check them
 * for validity, wipe the sale, or undo a payment-method fee or cashback. Each undo method acts
 * only when its own applied-flag is true.
 */
package br.com.lanbemex.vendaweb.bean;

import br.com.caelum.vraptor.ioc.Component;
import br.com.caelum.vraptor.ioc.SessionScoped;
import br.com.lanbemex.vendaweb.entidades.ParametrosTaxaConveniencia;
import br.com.lanbemex.vendaweb.entidades.PlexoToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;

/**
 * VRaptor keeps one instance per HTTP session, so everything below survives across requests until
 * limpaPassagens or the setters replace it.
 */
@Component
@SessionScoped

public class Passagens {
	/**
	 * Start as empty lists rather than null, so the count and validity checks work on a fresh
	 * session before any item is added.
	 */
	private List<Passagem> passagemIda = new ArrayList<Passagem>();
	private List<Passagem> passagemVolta = new ArrayList<Passagem>();
	/**
	 * These Double totals start at 0.0, while taxaConveniencia below has no initializer and stays
	 * null until set.
	 */
	private Double total = 0.0;
	private Double totalSemSeguro = 0.0;
	private Double totalSeguroW2i = 0.0;
	private Double taxaPedagio = 0.0;
	private Double taxaEmbarque = 0.0;
	/**
	 * The three Parcelas lists have no initializer and are null until a caller or the full
	 * constructor sets them.
	 */
	private List<Parcelas> lsParcelas;
	private List<Parcelas> lsParcelasSemSeguro;
	private List<Parcelas> lsParcelasComSeguroW2i;
	
	/** Lista de parcelas específicas para Pagamento 
	 * com Data de Vencimento flexível **/
	private List<ParametrosTaxaConveniencia> lsParcelasFlexivel;
	private List<ParametrosTaxaConveniencia> lsParcelasFlexivelSemSeguro;
	private List<ParametrosTaxaConveniencia> lsParcelasFlexivelComSeguroW2i;
	
	private Double taxaConveniencia;
	private Boolean hasVendaEmAberto = false;
	/**
	 * Kept only through getter and setter; no method in this class copies total into it or
	 * restores total from it.
	 */
	private Double backupTotal = 0.0;
	private Double backupTotalSemSeguro = 0.0;
	private Double descontoByFormaPagamento = 0.0;
	private Boolean hasDescontoAplicado = false;
	private Boolean hasAnaliseDescontoAplicado = false;
	/**
	 * Like the other Boolean flags initialized here, it starts false, so unboxing its getter in a
	 * condition is safe unless a caller sets it to null.
	 */
	private Boolean semSegurow2i = false;
	private Boolean hasTaxaByFormaPagamentoAplicada = false;
	private Boolean isAplicarTaxaByFormaPagamento = false;
	private Double valorTaxaByFormaPagamento = 0.0;
	private String urlToAddSelectCard;
	/**
	 * Together with the two flags after it, records the card token and the progress of that
	 * payment, and nothing here clears them.
	 */
	private PlexoToken plexoToken;
	private Boolean isPagamentoPlexoAndamento = false;
	private Boolean hasBuscaPlexoTokenRepetida = false;
	
	private Boolean hasCashbackAplicado = false;
	private Double valorResgateCashback = 0.0;
	/**
	 * Set to 0.0 by reverterCashbackAplicado rather than being recomputed from total.
	 */
	private Double valorTotalComCashbackAplicado = 0.0;
	
	/**
	 * These two Booleans have no initializer, so their getters return null until set, and a caller
	 * that unboxes them throws NullPointerException.
	 */
	private Boolean isGratuidadeTaxasByCategoria;
	private Boolean isGratuidadeSeguroByCategoria;
	/**
	 * BigDecimal totals start at BigDecimal.ZERO, so callers can call add on them without a null
	 * check.
	 */
	private BigDecimal totalPontosTransacao = BigDecimal.ZERO;
	private BigDecimal totalImpostosTaxasSemSeguro = BigDecimal.ZERO;
	private BigDecimal totalImpostosTaxasComSeguro = BigDecimal.ZERO;
	
	public Passagens() {
		super();
	}
	
	
	/**
	 * Stores every argument reference as given, with no copying or null checks. The flag, backup,
	 * cashback and token fields keep their initial values, so a passed null list stays null.
	 */
	public Passagens(List<Passagem> passagemIda,
			List<Passagem> passagemVolta, Double total,Double totalSemSeguro, Double totalSeguroW2i,
			List<Parcelas> lsParcelas,List<Parcelas> lsParcelasSemSeguro, List<Parcelas> lsParcelasComSeguroW2i,
			List<ParametrosTaxaConveniencia> lsParcelasFlexivel,List<ParametrosTaxaConveniencia> lsParcelasFlexivelSemSeguro, 
			List<ParametrosTaxaConveniencia> lsParcelasFlexivelComSeguroW2i, Double taxaConveniencia, Double taxaPedagio, Double taxaEmbarque ) {
		super();
		this.passagemIda = passagemIda;
		this.passagemVolta = passagemVolta;
		this.total = total;
		this.totalSemSeguro = totalSemSeguro;
		this.totalSeguroW2i = totalSeguroW2i;
		this.lsParcelas = lsParcelas;
		this.lsParcelasSemSeguro = lsParcelasSemSeguro;
		this.lsParcelasComSeguroW2i = lsParcelasComSeguroW2i;
		this.lsParcelasFlexivel = lsParcelasFlexivel;
		this.lsParcelasFlexivelSemSeguro = lsParcelasFlexivelSemSeguro;
		this.lsParcelasFlexivelComSeguroW2i = lsParcelasFlexivelComSeguroW2i;
		this.taxaConveniencia = taxaConveniencia;
		this.taxaEmbarque = taxaEmbarque;
		this.taxaPedagio = taxaPedagio;
	}

	public List<Passagem> getPassagemIda() {
		return passagemIda;
	}
	
	public List<ParametrosTaxaConveniencia> getLsParcelasFlexivel() {
		return lsParcelasFlexivel;
	}


	public void setLsParcelasFlexivel(List<ParametrosTaxaConveniencia> lsParcelasFlexivel) {
		this.lsParcelasFlexivel = lsParcelasFlexivel;
	}
	
	public List<ParametrosTaxaConveniencia> getLsParcelasFlexivelSemSeguro() {
		return lsParcelasFlexivelSemSeguro;
	}

	public void setLsParcelasFlexivelSemSeguro(List<ParametrosTaxaConveniencia> lsParcelasFlexivelSemSeguro) {
		this.lsParcelasFlexivelSemSeguro = lsParcelasFlexivelSemSeguro;
	}

	public List<ParametrosTaxaConveniencia> getLsParcelasFlexivelComSeguroW2i() {
		return lsParcelasFlexivelComSeguroW2i;
	}

	public void setLsParcelasFlexivelComSeguroW2i(List<ParametrosTaxaConveniencia> lsParcelasFlexivelComSeguroW2i) {
		this.lsParcelasFlexivelComSeguroW2i = lsParcelasFlexivelComSeguroW2i;
	}


	public void setPassagemIda(List<Passagem> passagemIda) {
		this.passagemIda = passagemIda;
	}

	public List<Passagem> getPassagemVolta() {
		return passagemVolta;
	}

	public void setPassagemVolta(List<Passagem> passagemVolta) {
		this.passagemVolta = passagemVolta;
	}

	public Double getTotal() {
		return total;
	}

	public void setTotal(Double total) {
		this.total = total;
	}

	public Double getTotalSemSeguro() {
		return totalSemSeguro;
	}

	public void setTotalSemSeguro(Double totalSemSeguro) {
		this.totalSemSeguro = totalSemSeguro;
	}
	
	public List<Parcelas> getLsParcelas() {
		return lsParcelas;
	}

	public void setLsParcelas(List<Parcelas> lsParcelas) {
		this.lsParcelas = lsParcelas;
	}

	public List<Parcelas> getLsParcelasSemSeguro() {
		return lsParcelasSemSeguro;
	}

	public void setLsParcelasSemSeguro(List<Parcelas> lsParcelasSemSeguro) {
		this.lsParcelasSemSeguro = lsParcelasSemSeguro;
	}

	public Double getTaxaConveniencia() {
		return taxaConveniencia;
	}

	public void setTaxaConveniencia(Double taxaConveniencia) {
		this.taxaConveniencia = taxaConveniencia;
	}
	
	public Double getTotalSeguroW2i() {
		return totalSeguroW2i;
	}

	public void setTotalSeguroW2i(Double totalSeguroW2i) {
		this.totalSeguroW2i = totalSeguroW2i;
	}
	
	public List<Parcelas> getLsParcelasComSeguroW2i() {
		return lsParcelasComSeguroW2i;
	}

	public void setLsParcelasComSeguroW2i(List<Parcelas> lsParcelasComSeguroW2i) {
		this.lsParcelasComSeguroW2i = lsParcelasComSeguroW2i;
	}

	public Boolean getHasVendaEmAberto() {
		return hasVendaEmAberto;
	}

	public void setHasVendaEmAberto(Boolean hasVendaEmAberto) {
		this.hasVendaEmAberto = hasVendaEmAberto;
	}

	/**
	 * Adds the sizes of both lists, treating a null or empty list as zero, and returns the count
	 * as text. For example, 2 ida and 1 volta gives "3", and both lists null gives "0".
	 */
	public String getQtdPassagem() {
		int qtd = 0;
		
		if (getPassagemIda() != null && !getPassagemIda().isEmpty()) {
			qtd += getPassagemIda().size();
		}
		
		if (getPassagemVolta() != null && !getPassagemVolta().isEmpty()) {
			qtd += getPassagemVolta().size();
		}
		
		return String.valueOf(qtd);
	}
	
	public Double getTaxaPedagio() {
		return taxaPedagio;
	}

	public void setTaxaPedagio(Double taxaPedagio) {
		this.taxaPedagio = taxaPedagio;
	}

	public Double getTaxaEmbarque() {
		return taxaEmbarque;
	}

	public void setTaxaEmbarque(Double taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
	}
	
	public Double getBackupTotal() {
		return backupTotal;
	}

	public void setBackupTotal(Double backupTotal) {
		this.backupTotal = backupTotal;
	}
	
	public Double getBackupTotalSemSeguro() {
		return backupTotalSemSeguro;
	}

	public void setBackupTotalSemSeguro(Double backupTotalSemSeguro) {
		this.backupTotalSemSeguro = backupTotalSemSeguro;
	}
	
	public Boolean getHasDescontoAplicado() {
		return hasDescontoAplicado;
	}

	public void setHasDescontoAplicado(Boolean hasDescontoAplicado) {
		this.hasDescontoAplicado = hasDescontoAplicado;
	}
	
	public Double getDescontoByFormaPagamento() {
		return descontoByFormaPagamento;
	}

	public void setDescontoByFormaPagamento(Double descontoByFormaPagamento) {
		this.descontoByFormaPagamento = descontoByFormaPagamento;
	}
	
	public Boolean getHasAnaliseDescontoAplicado() {
		return hasAnaliseDescontoAplicado;
	}

	public void setHasAnaliseDescontoAplicado(Boolean hasAnaliseDescontoAplicado) {
		this.hasAnaliseDescontoAplicado = hasAnaliseDescontoAplicado;
	}
	
	public Boolean getSemSegurow2i() {
		return semSegurow2i;
	}

	public void setSemSegurow2i(Boolean semSegurow2i) {
		this.semSegurow2i = semSegurow2i;
	}

	public Boolean getHasTaxaByFormaPagamentoAplicada() {
		return hasTaxaByFormaPagamentoAplicada;
	}

	public void setHasTaxaByFormaPagamentoAplicada(Boolean hasTaxaByFormaPagamentoAplicada) {
		this.hasTaxaByFormaPagamentoAplicada = hasTaxaByFormaPagamentoAplicada;
	}

	public Boolean getIsAplicarTaxaByFormaPagamento() {
		return isAplicarTaxaByFormaPagamento;
	}

	public void setIsAplicarTaxaByFormaPagamento(Boolean isAplicarTaxaByFormaPagamento) {
		this.isAplicarTaxaByFormaPagamento = isAplicarTaxaByFormaPagamento;
	}
	
	public Double getValorTaxaByFormaPagamento() {
		return valorTaxaByFormaPagamento;
	}

	public void setValorTaxaByFormaPagamento(Double valorTaxaByFormaPagamento) {
		this.valorTaxaByFormaPagamento = valorTaxaByFormaPagamento;
	}
	
	/**
	 * Clears the fee amount and both fee flags together, so a later check of either flag sees no
	 * fee. It leaves total untouched, because the fee is held apart in valorTaxaByFormaPagamento.
	 */
	public void reverterTaxaByFormaPagamento() {
		
		// If the flag was set to null, unboxing here throws NullPointerException. When it is
		// false, the method does nothing, so repeated calls are harmless.
		if(getHasTaxaByFormaPagamentoAplicada()) {
			setValorTaxaByFormaPagamento(0.0);
			setIsAplicarTaxaByFormaPagamento(false);
			setHasTaxaByFormaPagamentoAplicada(false);
		}
		
	}
	
	/**
	 * Resets the cashback flag and both cashback amounts only when cashback is marked applied.
	 * total itself is not changed by this method.
	 */
	public void reverterCashbackAplicado() {
		
		// Unboxing of the Boolean flag here has the same null caveat as in
		// reverterTaxaByFormaPagamento.
		if(getHasCashbackAplicado()) {
			setHasCashbackAplicado(false);
			setValorResgateCashback(0.0);
			setValorTotalComCashbackAplicado(0.0);
		}
	}
	
	public String getUrlToAddSelectCard() {
		return urlToAddSelectCard;
	}

	public void setUrlToAddSelectCard(String urlToAddSelectCard) {
		this.urlToAddSelectCard = urlToAddSelectCard;
	}
	
	public PlexoToken getPlexoToken() {
		return plexoToken;
	}

	public void setPlexoToken(PlexoToken plexoToken) {
		this.plexoToken = plexoToken;
	}
	
	public Boolean getIsPagamentoPlexoAndamento() {
		return isPagamentoPlexoAndamento;
	}

	public void setIsPagamentoPlexoAndamento(Boolean isPagamentoPlexoAndamento) {
		this.isPagamentoPlexoAndamento = isPagamentoPlexoAndamento;
	}
	
	public Boolean getHasBuscaPlexoTokenRepetida() {
		return hasBuscaPlexoTokenRepetida;
	}

	public void setHasBuscaPlexoTokenRepetida(Boolean hasBuscaPlexoTokenRepetida) {
		this.hasBuscaPlexoTokenRepetida = hasBuscaPlexoTokenRepetida;
	}
	
	public Boolean getHasCashbackAplicado() {
		return hasCashbackAplicado;
	}

	public void setHasCashbackAplicado(Boolean hasCashbackAplicado) {
		this.hasCashbackAplicado = hasCashbackAplicado;
	}

	public Double getValorResgateCashback() {
		return valorResgateCashback;
	}

	public void setValorResgateCashback(Double valorResgateCashback) {
		this.valorResgateCashback = valorResgateCashback;
	}

	public Double getValorTotalComCashbackAplicado() {
		return valorTotalComCashbackAplicado;
	}

	public void setValorTotalComCashbackAplicado(Double valorTotalComCashbackAplicado) {
		this.valorTotalComCashbackAplicado = valorTotalComCashbackAplicado;
	}
	
	public Boolean getIsGratuidadeTaxasByCategoria() {
		return isGratuidadeTaxasByCategoria;
	}

	public void setIsGratuidadeTaxasByCategoria(Boolean isGratuidadeTaxasByCategoria) {
		this.isGratuidadeTaxasByCategoria = isGratuidadeTaxasByCategoria;
	}

	public Boolean getIsGratuidadeSeguroByCategoria() {
		return isGratuidadeSeguroByCategoria;
	}

	public void setIsGratuidadeSeguroByCategoria(Boolean isGratuidadeSeguroByCategoria) {
		this.isGratuidadeSeguroByCategoria = isGratuidadeSeguroByCategoria;
	}	
	
	/**
	 * Replaces both lists with new empty lists instead of clearing them, so any list reference a
	 * caller took earlier keeps its old contents. The three totals, the convenience fee, the toll
	 * fee and the boarding fee go to 0.0, and taxaConveniencia changes from its initial null to
	 * 0.0. The installment lists, backups, discount, payment-method fee, cashback, token and
	 * points fields keep their values.
	 */
	public void limpaPassagens() {
		setTotal(0.0);
		setTotalSemSeguro(0.0);
		setTotalSeguroW2i(0.0);
		setPassagemIda(new ArrayList<Passagem>());
		setPassagemVolta(new ArrayList<Passagem>());
		setHasVendaEmAberto(false);
		setTaxaConveniencia(0.0);
		setTaxaPedagio(0.0);
		setTaxaEmbarque(0.0);
	}
	
	/**
	 * Reports true when at least one item in either list answers false to isValida. For example,
	 * ida holding one valid item and volta holding one invalid item gives true. A null element
	 * inside a list makes the predicate throw NullPointerException.
	 */
	public boolean existeAlgumaPassagemInvalida() {
		Predicate<Passagem> passagemInvalidaPredicate = new Predicate<Passagem>() {
			@Override
			public boolean evaluate(Passagem obj) {
				return !obj.isValida();
			}
		};
		
		// Both lists are scanned in full before the final OR, so the volta list is checked even
		// when an invalid ida item has already been found.
		final boolean possuiPassagensIdaInvalidas = IterableUtils.matchesAny(getPassagemIda(), passagemInvalidaPredicate);
		final boolean possuiPassagensVoltaInvalidas = IterableUtils.matchesAny(getPassagemVolta(), passagemInvalidaPredicate);
		
		return possuiPassagensIdaInvalidas || possuiPassagensVoltaInvalidas;
		
	}

	public BigDecimal getTotalPontosTransacao() {
		return totalPontosTransacao;
	}

	public void setTotalPontosTransacao(BigDecimal totalPontosTransacao) {
		this.totalPontosTransacao = totalPontosTransacao;
	}

	public BigDecimal getTotalImpostosTaxasSemSeguro() {
		return totalImpostosTaxasSemSeguro;
	}

	public void setTotalImpostosTaxasSemSeguro(BigDecimal totalImpostosTaxasSemSeguro) {
		this.totalImpostosTaxasSemSeguro = totalImpostosTaxasSemSeguro;
	}

	public BigDecimal getTotalImpostosTaxasComSeguro() {
		return totalImpostosTaxasComSeguro;
	}

	public void setTotalImpostosTaxasComSeguro(BigDecimal totalImpostosTaxasComSeguro) {
		this.totalImpostosTaxasComSeguro = totalImpostosTaxasComSeguro;
	}
}
