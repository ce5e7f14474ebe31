/*
 * Plain mutable holder for one seat reservation: trip data and identifiers as strings, the price
 * parts in a Preco object plus two BigDecimal amounts, optional insurance values and an error flag
 * with its message. No field is validated or converted, so each value comes back exactly as it was
 * set. The five *FromPreco getters flatten Preco's parts for callers and return null while no
 * Preco has been set.
 */
package br.com.lanbemex.acessoxml.bean;

import java.math.BigDecimal;

/**
 * Seat reservation made on the back-end: the trip, the seat, the price parts and the transaction id.
 */
public class Reserva {

	private String origem;
	private String destino;
	/**
	 * Kept apart from data_viagem and hora_viagem; no format is checked on any of these strings,
	 * so callers must agree on it.
	 */
	private String data;
	private String servico;
	private String grupo;
	private String assento;
	private String duracao;
	private String data_viagem;
	private String hora_viagem;
	private String codEmpresaServico;
	private String agencia;
	private String localizador;
	private String numOperacion;
	private IdTransacao idtransacao;
	private Preco preco;
	/**
	 * These two amounts are BigDecimal while the Preco parts are strings, so sums across them need
	 * an explicit conversion by the caller.
	 */
	private BigDecimal estampilla;
	private BigDecimal precioPricing;
	/**
	 * The three optional-insurance values are plain strings, including km and valor; nothing here
	 * parses them or requires the three to be set together.
	 */
	private String seguroOpcionalId;
	private String seguroOpcionalKm;
	private String seguroOpcionalValor;
	/**
	 * Boxed Boolean, so it has three states: it stays null until set, and unboxing it directly
	 * (for example in an if) throws NullPointerException in that case.
	 */
	private Boolean erro;
	private String mensagemErro;

	/**
	 * Null-safe delegation: with no Preco set it yields null rather than throwing; the four
	 * getters below follow the same pattern for their part.
	 */
	public String getBaseFromPreco() {
		return preco == null ? null : preco.getBase();
	}

	public String getImpostoFromPreco() {
		return preco == null ? null : preco.getImposto();
	}

	public String getOutrosFromPreco() {
		return preco == null ? null : preco.getOutros();
	}

	public String getPedagioFromPreco() {
		return preco == null ? null : preco.getPedagio();
	}

	public String getSeguroFromPreco() {
		return preco == null ? null : preco.getSeguro();
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public String getAssento() {
		return assento;
	}

	public void setAssento(String assento) {
		this.assento = assento;
	}

	public String getDuracao() {
		return duracao;
	}

	public void setDuracao(String duracao) {
		this.duracao = duracao;
	}

	public String getData_viagem() {
		return data_viagem;
	}

	public void setData_viagem(String data_viagem) {
		this.data_viagem = data_viagem;
	}

	public String getHora_viagem() {
		return hora_viagem;
	}

	public void setHora_viagem(String hora_viagem) {
		this.hora_viagem = hora_viagem;
	}

	public String getAgencia() {
		return agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public String getNumOperacion() {
		return numOperacion;
	}

	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}

	public IdTransacao getIdtransacao() {
		return idtransacao;
	}

	public void setIdtransacao(IdTransacao idtransacao) {
		this.idtransacao = idtransacao;
	}

	public Preco getPreco() {
		return preco;
	}

	/**
	 * Stores the given reference itself, so later changes to that Preco are seen by the *FromPreco
	 * getters.
	 */
	public void setPreco(Preco preco) {
		this.preco = preco;
	}

	public BigDecimal getEstampilla() {
		return estampilla;
	}

	public void setEstampilla(BigDecimal estampilla) {
		this.estampilla = estampilla;
	}

	public BigDecimal getPrecioPricing() {
		return precioPricing;
	}

	public void setPrecioPricing(BigDecimal precioPricing) {
		this.precioPricing = precioPricing;
	}

	public String getSeguroOpcionalId() {
		return seguroOpcionalId;
	}

	public void setSeguroOpcionalId(String seguroOpcionalId) {
		this.seguroOpcionalId = seguroOpcionalId;
	}

	public String getSeguroOpcionalKm() {
		return seguroOpcionalKm;
	}

	public void setSeguroOpcionalKm(String seguroOpcionalKm) {
		this.seguroOpcionalKm = seguroOpcionalKm;
	}

	public String getSeguroOpcionalValor() {
		return seguroOpcionalValor;
	}

	public void setSeguroOpcionalValor(String seguroOpcionalValor) {
		this.seguroOpcionalValor = seguroOpcionalValor;
	}

	public Boolean getErro() {
		return erro;
	}

	public void setErro(Boolean erro) {
		this.erro = erro;
	}

	public String getMensagemErro() {
		return mensagemErro;
	}

	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}

	public String getCodEmpresaServico() {
		return codEmpresaServico;
	}

	public void setCodEmpresaServico(String codEmpresaServico) {
		this.codEmpresaServico = codEmpresaServico;
	}
}
