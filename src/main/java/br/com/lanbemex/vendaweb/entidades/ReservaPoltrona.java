/*
 * Maps one row of the reserva_poltrona table to a seat reservation for a trip between two
 * Localidade entities. The row holds schedule, fare breakdown, carrier, insurance and connection
 * data. The JPA provider fills and reads the fields through the annotations, and application code
 * uses the paired getters and setters, none of which validate or convert values. Only the primary
 * key and the two location links carry constraints; every other column is nullable and stored
 * exactly as given.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "reserva_poltrona")
public class ReservaPoltrona implements Serializable {

    /**
     * Fixed at 1, so Java serialization does not derive a version from the class shape. Changing
     * fields incompatibly without changing this value can make older serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The database identity column assigns this key on insert, so it stays null on a new instance
     * until the provider persists and flushes it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "reserva_id")
    private Integer reservaId;
    
    /**
     * Origin and destination each join their own column to localidade_id and are declared
     * non-optional, so every reservation is expected to reference two existing locations. Nothing
     * here stops both from pointing at the same Localidade.
     */
    @JoinColumn(name = "origem_id", referencedColumnName = "localidade_id")
    @ManyToOne(optional = false)
    private Localidade origem;
    
    @JoinColumn(name = "destino_id", referencedColumnName = "localidade_id")
    @ManyToOne(optional = false)
    private Localidade destino;

    /**
     * Stored as full timestamps, date plus time, not date only. java.util.Date is mutable, and the
     * getters and setters pass the same reference, so changing a returned Date changes the entity.
     */
    @Column(name = "data_reserva")
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataReserva;
    
    @Column(name = "data_viagem")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataViagem;
	
	/**
	 * A second travel date kept in its own column beside dataViagem; nothing in this class keeps
	 * the two in step.
	 */
	@Column(name = "data_viagem_totalbus")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataViagemTotalBus;
	
	/**
	 * Departure time, arrival time and arrival day are free text with no format enforced here,
	 * unlike the Date columns above.
	 */
	@Column(name = "hora_saida")
	private String horaSaida;

	@Column(name = "hora_chegada")
	private String horaChegada;
	
	@Column(name = "dia_chegada")
	private String diaChegada;
	
	@Column(name = "servico")
	private String servico;
	
    @Column(name = "grupo")
	private String grupo;
	
	@Column(name = "transacao_id")
	private String transacaoId;
	
	@Column(name = "localizador")
	private String localizador;
	
	@Column(name = "poltrona")
	private String poltrona;
	
	/**
	 * Amounts are nullable Double wrappers, so a missing value reads back as null rather than zero
	 * and must be checked before unboxing. No relation between preco, precoSemSeguro,
	 * precoSeguroW2i, tarifa and the importe components is computed or checked in this class.
	 */
	@Column(name = "preco")
	private Double preco;
	
	@Column(name = "preco_sem_seguro")
	private Double precoSemSeguro;
	
	@Column(name = "preco_seguro_w2i")
	private Double precoSeguroW2i;
	
	@Column(name = "tarifa")
	private Double tarifa;
	
	@Column(name = "importe_outros")
	private Double importeOutros;
	
	@Column(name = "importe_pedagio")
	private Double importePedagio;
	
	@Column(name = "importe_seguro")
	private Double importeSeguro;
	
	@Column(name = "importe_taxaEmbarque")
	private Double importeTaxaEmbarque;
	
	@Column(name = "categoria")
	private String categoria;
	
	@Column(name = "num_estudante")
	private String numEstudante;
	
	@Column(name = "empresa")
	private String empresa;
	
	@Column(name = "empresa_sigla")
	private String empresaSigla;
	
	/**
	 * The carrier is recorded three ways, as name, abbreviation and a plain integer id. None of
	 * them is a JPA relation, so no related entity is loaded and no foreign key is enforced
	 * through this mapping.
	 */
	@Column(name = "empresa_id")
	private Integer empresaId;
	
	@Column(name = "classe")
	private String classe;
	
	@Column(name = "codigo_linha")
	private String codigoLinha;
	
	/**
	 * The W2i insurance id, distance and value are text columns, while precoSeguroW2i above is a
	 * Double, so code that compares or sums them must parse the strings first.
	 */
	@Column(name = "seguro_w2i_id")
	private String seguroW2iId;
	
	@Column(name = "seguro_w2i_km")
	private String seguroW2iKm;
	
	@Column(name = "seguro_w2i_valor")
	private String seguroW2iValor;
	
	/**
	 * Connection sequence and group are text. Sorting by sequenciaConexao is therefore lexical, so
	 * "10" comes before "2".
	 */
	@Column (name = "sequencia_conexao")
	private String sequenciaConexao;
	
	@Column (name = "grupo_conexao")
	private String grupoConexao;
	
	@Column (name = "orgao_responsavel_corrida")
	private String orgaoResponsavelCorrida;

	public Integer getReservaId() {
		return reservaId;
	}

	public void setReservaId(Integer reservaId) {
		this.reservaId = reservaId;
	}

	public Localidade getOrigem() {
		return origem;
	}

	public void setOrigem(Localidade origem) {
		this.origem = origem;
	}

	public Localidade getDestino() {
		return destino;
	}

	public void setDestino(Localidade destino) {
		this.destino = destino;
	}

	public Date getDataReserva() {
		return dataReserva;
	}

	public void setDataReserva(Date dataReserva) {
		this.dataReserva = dataReserva;
	}

	public Date getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(Date dataViagem) {
		this.dataViagem = dataViagem;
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

	public String getTransacaoId() {
		return transacaoId;
	}

	public void setTransacaoId(String transacaoId) {
		this.transacaoId = transacaoId;
	}

	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public Double getPreco() {
		return preco;
	}

	public void setPreco(Double preco) {
		this.preco = preco;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public Double getPrecoSemSeguro() {
		return precoSemSeguro;
	}

	public void setPrecoSemSeguro(Double precoSemSeguro) {
		this.precoSemSeguro = precoSemSeguro;
	}

	public Double getPrecoSeguroW2i() {
		return precoSeguroW2i;
	}

	public void setPrecoSeguroW2i(Double precoSeguroW2i) {
		this.precoSeguroW2i = precoSeguroW2i;
	}

	public Double getTarifa() {
		return tarifa;
	}

	public void setTarifa(Double tarifa) {
		this.tarifa = tarifa;
	}

	public Double getImporteOutros() {
		return importeOutros;
	}

	public void setImporteOutros(Double importeOutros) {
		this.importeOutros = importeOutros;
	}

	public Double getImportePedagio() {
		return importePedagio;
	}

	public void setImportePedagio(Double importePedagio) {
		this.importePedagio = importePedagio;
	}

	public Double getImporteSeguro() {
		return importeSeguro;
	}

	public void setImporteSeguro(Double importeSeguro) {
		this.importeSeguro = importeSeguro;
	}

	public Double getImporteTaxaEmbarque() {
		return importeTaxaEmbarque;
	}

	public void setImporteTaxaEmbarque(Double importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public String getNumEstudante() {
		return numEstudante;
	}

	public void setNumEstudante(String numEstudante) {
		this.numEstudante = numEstudante;
	}

	public String getHoraSaida() {
		return horaSaida;
	}

	public void setHoraSaida(String horaSaida) {
		this.horaSaida = horaSaida;
	}

	public String getHoraChegada() {
		return horaChegada;
	}

	public void setHoraChegada(String horaChegada) {
		this.horaChegada = horaChegada;
	}

	public String getDiaChegada() {
		return diaChegada;
	}

	public void setDiaChegada(String diaChegada) {
		this.diaChegada = diaChegada;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getEmpresaSigla() {
		return empresaSigla;
	}

	public void setEmpresaSigla(String empresaSigla) {
		this.empresaSigla = empresaSigla;
	}

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public String getCodigoLinha() {
		return codigoLinha;
	}

	public void setCodigoLinha(String codigoLinha) {
		this.codigoLinha = codigoLinha;
	}

	public String getSeguroW2iId() {
		return seguroW2iId;
	}

	public void setSeguroW2iId(String seguroW2iId) {
		this.seguroW2iId = seguroW2iId;
	}

	public String getSeguroW2iKm() {
		return seguroW2iKm;
	}

	public void setSeguroW2iKm(String seguroW2iKm) {
		this.seguroW2iKm = seguroW2iKm;
	}

	public String getSeguroW2iValor() {
		return seguroW2iValor;
	}

	public void setSeguroW2iValor(String seguroW2iValor) {
		this.seguroW2iValor = seguroW2iValor;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getSequenciaConexao() {
		return sequenciaConexao;
	}

	public void setSequenciaConexao(String sequenciaConexao) {
		this.sequenciaConexao = sequenciaConexao;
	}

	public String getGrupoConexao() {
		return grupoConexao;
	}

	public void setGrupoConexao(String grupoConexao) {
		this.grupoConexao = grupoConexao;
	}

	/**
	 * Like the other Date accessors, this returns and stores the caller's Date object itself
	 * rather than a copy.
	 */
	public Date getDataViagemTotalBus() {
		return dataViagemTotalBus;
	}

	public void setDataViagemTotalBus(Date dataViagemTotalBus) {
		this.dataViagemTotalBus = dataViagemTotalBus;
	}
	
	public String getOrgaoResponsavelCorrida() {
		return orgaoResponsavelCorrida;
	}

	public void setOrgaoResponsavelCorrida(String orgaoResponsavelCorrida) {
		this.orgaoResponsavelCorrida = orgaoResponsavelCorrida;
	}
	
}
