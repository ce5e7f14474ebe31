/*
 * Data holder with ids, a service code, departure and arrival both as Date and as separate hour
 * strings, a price, company, class, grupo, a service message, a free-seat count and origin and
 * destination codes. Values are set through a constructor or setters and read through getters,
 * with no checks or conversions.
 */
package br.com.lanbemex.acessoxml.bean;

import java.util.Date;

/**
 * One leg of a connection offered in the search.
 */
public class ServicoConexao {

	/**
	 * Boxed, so null means no id; the same holds for origemDestinoId.
	 */
	private Long id;
	private Integer origemDestinoId;
	private String codServico;
	/**
	 * Dates are kept by reference: the getter and setter pass the same Date object, so changing it
	 * elsewhere changes this leg.
	 */
	private Date dataPartida;
	private Date dataChegada;
	/**
	 * The hours are separate strings, so they can disagree with the Date fields; nothing keeps the
	 * two in step.
	 */
	private String horaPartida;
	private String horaChegada;
	/**
	 * A binary floating-point Double, so a price such as 0.1 is not exact, unlike the BigDecimal
	 * amounts in other beans.
	 */
	private Double preco;
	private String empresa;
	private String classe;
	private String grupo;
	private String mensagemServico;
	/**
	 * The free-seat count is kept as a string and has to be parsed before any arithmetic.
	 */
	private String poltronasLivre;
	/**
	 * codOrigem and codDestino are missing from the full constructor, so they stay null unless
	 * their setters are called afterwards.
	 */
	private String codOrigem;
	private String codDestino;

	public ServicoConexao() {
	}

	/**
	 * Takes thirteen values in field order, leaving out only the two code fields; no argument is
	 * checked, so nulls are stored as given.
	 */
	public ServicoConexao(Long id, Integer origemDestinoId, String codServico, Date dataPartida, Date dataChegada,
			String horaPartida, String horaChegada, Double preco, String empresa, String classe, String grupo,
			String mensagemServico, String poltronasLivre) {
		this.id = id;
		this.origemDestinoId = origemDestinoId;
		this.codServico = codServico;
		this.dataPartida = dataPartida;
		this.dataChegada = dataChegada;
		this.horaPartida = horaPartida;
		this.horaChegada = horaChegada;
		this.preco = preco;
		this.empresa = empresa;
		this.classe = classe;
		this.grupo = grupo;
		this.mensagemServico = mensagemServico;
		this.poltronasLivre = poltronasLivre;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getOrigemDestinoId() {
		return origemDestinoId;
	}

	public void setOrigemDestinoId(Integer origemDestinoId) {
		this.origemDestinoId = origemDestinoId;
	}

	public String getCodServico() {
		return codServico;
	}

	public void setCodServico(String codServico) {
		this.codServico = codServico;
	}

	public Date getDataPartida() {
		return dataPartida;
	}

	public void setDataPartida(Date dataPartida) {
		this.dataPartida = dataPartida;
	}

	public Date getDataChegada() {
		return dataChegada;
	}

	public void setDataChegada(Date dataChegada) {
		this.dataChegada = dataChegada;
	}

	public String getHoraPartida() {
		return horaPartida;
	}

	public void setHoraPartida(String horaPartida) {
		this.horaPartida = horaPartida;
	}

	public String getHoraChegada() {
		return horaChegada;
	}

	public void setHoraChegada(String horaChegada) {
		this.horaChegada = horaChegada;
	}

	public Double getPreco() {
		return preco;
	}

	public void setPreco(Double preco) {
		this.preco = preco;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public String getMensagemServico() {
		return mensagemServico;
	}

	public void setMensagemServico(String mensagemServico) {
		this.mensagemServico = mensagemServico;
	}

	public String getPoltronasLivre() {
		return poltronasLivre;
	}

	public void setPoltronasLivre(String poltronasLivre) {
		this.poltronasLivre = poltronasLivre;
	}

	public String getCodOrigem() {
		return codOrigem;
	}

	public void setCodOrigem(String codOrigem) {
		this.codOrigem = codOrigem;
	}

	public String getCodDestino() {
		return codDestino;
	}

	public void setCodDestino(String codDestino) {
		this.codDestino = codDestino;
	}
}
