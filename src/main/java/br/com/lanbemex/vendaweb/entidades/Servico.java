/*
 * Maps one row of the servico table: a scheduled service for an OrigemDestino pair, with departure
 * and arrival dates and times, price, carrier, class, line, group, day, free seats and a message.
 * Instances come either from the JPA provider through the no-argument constructor or from the full
 * constructor, which turns empty strings into null before storing them. A transient
 * origemDestinoId travels beside the mapped relation and is never persisted.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;

@Entity
@Table(name = "servico")
public class Servico {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "servico_id")
	private Integer servicoID;
	
	@JoinColumn(name = "origem_destino_id", referencedColumnName = "origem_destino_id")
	@OneToOne(optional = false)
	private OrigemDestino origemDestino;
	
	@Column(name = "cod_servico")
	private String codServico;
	
	@Column(name = "data_partida")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataPartida;
	
	@Column(name = "data_chegada")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataChegada;
	
	/**
	 * Times are text beside the TIMESTAMP date columns; the full constructor keeps them only when
	 * they are non-empty.
	 */
	@Column(name = "hora_partida")
	private String horaPartida;
	
	@Column(name = "hora_chegada")
	private String horaChegada;
	
	@Column(name = "preco")
	private Double preco;
	
	@Column(name = "empresa")
	private String empresa;
	
	@Column(name = "classe")
	private String classe;
	
    @Column(name = "mensagem_servico")
	private String mensagemServico;
	
	public String getMensagemServico() {
		return mensagemServico;
	}

	public void setMensagemServico(String mensagemServico) {
		this.mensagemServico = mensagemServico;
	}

	/**
	 * linha is an Integer here, while VendaEmAberto keeps linha as a String, so matching the two
	 * needs a conversion, for example 12 against "12".
	 */
	@Column(name = "linha")
	private Integer linha;
	
	@Column(name = "grupo")
	private String grupo;
	
	@Column(name = "dia")
	private Integer dia;
	
	/**
	 * Free-seat data sits in a single String column; callers must parse any list or count inside
	 * it.
	 */
	@Column(name = "poltronas_livre")
	private String poltronasLivre;
	/**
	 * Not mapped to a column and not set by either constructor, so it is null after loading until
	 * set explicitly. Nothing ties it to the key of origemDestino.
	 */
	@Transient
	private Integer origemDestinoId;

	/**
	 * JPA needs this no-argument constructor to create instances when loading rows.
	 */
	public Servico() {
	}
	
	/**
	 * codServico is tested with StringUtils.isNotBlank, so null or a whitespace-only code such as
	 * "  " becomes null. The other String arguments become null only when null or empty, so
	 * horaPartida "" becomes null but "  " is kept. Non-String arguments are stored as passed,
	 * null included. servicoID and origemDestinoId are left unset.
	 */
	public Servico(OrigemDestino origemDestino, String codServico,
			Date dataPartida, Date dataChegada, String horaPartida,
			String horaChegada, Double preco, String empresa, String classe,String mensagemServico,
			Integer linha, String grupo, Integer dia, String poltronasLivre) {
		super();
		this.origemDestino = origemDestino != null ? origemDestino : null;
		this.codServico = StringUtils.isNotBlank(codServico) ? codServico : null;
		this.dataPartida = dataPartida != null ? dataPartida : null;
		this.dataChegada = dataChegada != null ? dataChegada : null;
		this.horaPartida = horaPartida == null || horaPartida.isEmpty() ? null : horaPartida;
		this.horaChegada = horaChegada == null || horaChegada.isEmpty()? null : horaChegada;
		this.preco = preco != null ? preco : null;
		this.empresa = empresa == null || empresa.isEmpty() ? null : empresa;
		this.classe = classe == null || classe.isEmpty() ? null : classe;
		this.mensagemServico = mensagemServico == null || mensagemServico.isEmpty() ? null : mensagemServico;
		this.linha = linha != null ? linha : null;
		this.grupo = grupo == null || grupo.isEmpty() ? null : grupo;
		this.dia = dia != null ? dia : null;
		this.poltronasLivre = poltronasLivre == null || poltronasLivre.isEmpty() ? null : poltronasLivre;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}
	
	public Integer getServicoID() {
		return servicoID;
	}

	public void setServicoID(Integer servicoID) {
		this.servicoID = servicoID;
	}

	public OrigemDestino getOrigemDestino() {
		return origemDestino;
	}

	public void setOrigemDestino(OrigemDestino origemDestino) {
		this.origemDestino = origemDestino;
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

	public Integer getLinha() {
		return linha;
	}

	public void setLinha(Integer linha) {
		this.linha = linha;
	}

	public Integer getDia() {
		return dia;
	}

	public void setDia(Integer dia) {
		this.dia = dia;
	}

	public Integer getOrigemDestinoId() {
		return origemDestinoId;
	}

	public void setOrigemDestinoId(Integer origemDestinoId) {
		this.origemDestinoId = origemDestinoId;
	}

	public String getPoltronasLivre() {
		return poltronasLivre;
	}

	public void setPoltronasLivre(String poltronaLivre) {
		this.poltronasLivre = poltronaLivre;
	}
	
	
	
	
}
