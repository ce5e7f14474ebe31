/*
 * Maps one row of table fd_viagem to a JPA entity, with each column held in a plain field behind a
 * getter and setter pair. The three date columns keep both date and time, and the origin and
 * destination are loaded as many-to-one links to Localidade through its codigo_localidade column.
 * The persistence provider fills the key from sequence fd_viagem_seq when the row is inserted.
 * Equality and hashing use only classe, origem and destino, so in collections two trips are
 * matched by class and route, not by their key.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Instances are mutable and do no checking: every setter stores its argument exactly as given,
 * including null, and nothing here keeps related fields such as the sale date and sale hour
 * consistent with each other.
 */
@Entity
@Table(name = "fd_viagem") 
public class ViagemBonificada {

	/**
	 * On a new instance the key stays null until the provider assigns it at persist time. With
	 * allocationSize=1, each insert draws exactly one value from fd_viagem_seq instead of
	 * reserving a block in memory, so the keys match the database sequence one for one.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_viagem_seq")
	@SequenceGenerator(name = "fd_viagem_seq", sequenceName = "fd_viagem_seq", allocationSize=1)
	@Column(name = "cod_viagem")
    private Integer codViagem;
	
    @Column(name = "classe")
    private String classe;
    
	@Column(name = "cod_agencia")
    private Integer codAgencia;
	
    @Column(name = "cod_bilheteiro")
    private String codBilheteiro;
    
	@Column(name = "cod_cliente_venda")
    private String codClienteVenda;
    
	@Column(name = "cod_empresa")
    private String codEmpresa;
	
	@Column(name = "cod_forma_pagamento1")
    private String codFormaPagamento1;
	
	@Column(name = "cod_forma_pagamento2")
    private String codFormaPagamento2;
	
	@Column(name = "cod_linha")
    private Integer codLinha;
    
	@Column(name = "cod_categoria_venda")
    private String codCategoriaVenda;
	
	@Column(name = "cod_venda")
    private String codVenda;
	
	/**
	 * TIMESTAMP keeps the time of day as well as the date, and the same mapping applies to
	 * dataVenda and dataViagem below. Mapped as DATE instead, these columns would lose the time
	 * part.
	 */
	@Column(name = "data_servico")
	@Temporal(TemporalType.TIMESTAMP)
    private Date dataServico;
    
	@Column(name = "data_venda")
	@Temporal(TemporalType.TIMESTAMP)
    private Date dataVenda;
    
	@Column(name = "data_viagem")
	@Temporal(TemporalType.TIMESTAMP)
    private Date dataViagem;
    
	/**
	 * The sale hour is an Integer kept apart from dataVenda, and no code here derives one from the
	 * other. Callers must set both if they need them to agree.
	 */
	@Column(name = "hora_venda")
    private Integer horaVenda;
	
    @Column(name = "hora_viagem")
    private Integer horaViagem;
	
	@Column(name = "nome_passageiro")
    private String nomePassageiro;
	
	@Column(name = "num_bilhete")
    private Integer numBilhete;
    

	@Column(name = "num_doc_passageiro")
    private String numDocPassageiro;
    

	@Column(name = "num_pre_impresso")
    private Integer numPreImpresso;
	
	@Column(name = "num_sessao")
    private Long numSessao;
    

	/**
	 * The underscore in this field name carries into its accessors getNum_Servico and
	 * setNum_Servico. Bean-style property lookups therefore see the property as num_Servico.
	 */
	@Column(name = "num_servico")
    private Integer num_Servico;
	
	@Column(name = "poltrona")
    private String poltrona;
	
	/**
	 * The field is named statusViagem but maps to column status. JPQL queries must use the field
	 * name, while native SQL must use the column name.
	 */
	@Column(name = "status")
    private String statusViagem;
		    	    
	/**
	 * All five value fields are boxed Integer, so they hold whole numbers only and come back as
	 * null when the column is null. Unboxing them into int arithmetic without a check would throw
	 * NullPointerException.
	 */
	@Column(name = "valor_outros")
    private Integer valorOutros;
	
	@Column(name = "valor_pedagio")
    private Integer valorPedagio;
	
	@Column(name = "valor_seguro")
    private Integer valorSeguro;
	
	@Column(name = "valor_taxa_embarque")
    private Integer valorTaxaEmbarque;
	
	@Column(name = "valor_total_passagem")
    private Integer valorTotalPassagem;
	
	
	/**
	 * Under JPA defaults a ManyToOne is fetched eagerly and declares no cascade. Loading a trip
	 * therefore also loads its origin Localidade, and the Localidade assigned here must already
	 * exist in the database, because saving the trip does not insert it. The join matches
	 * cod_origem against Localidade's codigo_localidade column.
	 */
	@JoinColumn(name = "cod_origem", referencedColumnName = "codigo_localidade")
	@ManyToOne
	private Localidade origem;
	
	/**
	 * The destination follows the same join and fetch rules as origem, matching cod_destino
	 * against codigo_localidade.
	 */
	@JoinColumn(name = "cod_destino", referencedColumnName = "codigo_localidade")
	@ManyToOne
	private Localidade destino;

	public Integer getCodViagem() {
		return codViagem;
	}

	public void setCodViagem(Integer codViagem) {
		this.codViagem = codViagem;
	}

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public Integer getCodAgencia() {
		return codAgencia;
	}

	public void setCodAgencia(Integer codAgencia) {
		this.codAgencia = codAgencia;
	}

	public String getCodBilheteiro() {
		return codBilheteiro;
	}

	public void setCodBilheteiro(String codBilheteiro) {
		this.codBilheteiro = codBilheteiro;
	}

	public String getCodClienteVenda() {
		return codClienteVenda;
	}

	public void setCodClienteVenda(String codClienteVenda) {
		this.codClienteVenda = codClienteVenda;
	}

	public String getCodEmpresa() {
		return codEmpresa;
	}

	public void setCodEmpresa(String codEmpresa) {
		this.codEmpresa = codEmpresa;
	}

	public String getCodFormaPagamento1() {
		return codFormaPagamento1;
	}

	public void setCodFormaPagamento1(String codFormaPagamento1) {
		this.codFormaPagamento1 = codFormaPagamento1;
	}

	public String getCodFormaPagamento2() {
		return codFormaPagamento2;
	}

	public void setCodFormaPagamento2(String codFormaPagamento2) {
		this.codFormaPagamento2 = codFormaPagamento2;
	}

	public Integer getCodLinha() {
		return codLinha;
	}

	public void setCodLinha(Integer codLinha) {
		this.codLinha = codLinha;
	}

	public String getCodCategoriaVenda() {
		return codCategoriaVenda;
	}

	public void setCodCategoriaVenda(String codCategoriaVenda) {
		this.codCategoriaVenda = codCategoriaVenda;
	}

	public String getCodVenda() {
		return codVenda;
	}

	public void setCodVenda(String codVenda) {
		this.codVenda = codVenda;
	}

	public Date getDataServico() {
		return dataServico;
	}

	public void setDataServico(Date dataServico) {
		this.dataServico = dataServico;
	}

	public Date getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	public Date getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(Date dataViagem) {
		this.dataViagem = dataViagem;
	}

	public Integer getHoraVenda() {
		return horaVenda;
	}

	public void setHoraVenda(Integer horaVenda) {
		this.horaVenda = horaVenda;
	}

	public Integer getHoraViagem() {
		return horaViagem;
	}

	public void setHoraViagem(Integer horaViagem) {
		this.horaViagem = horaViagem;
	}

	public String getNomePassageiro() {
		return nomePassageiro;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public Integer getNumBilhete() {
		return numBilhete;
	}

	public void setNumBilhete(Integer numBilhete) {
		this.numBilhete = numBilhete;
	}

	public String getNumDocPassageiro() {
		return numDocPassageiro;
	}

	public void setNumDocPassageiro(String numDocPassageiro) {
		this.numDocPassageiro = numDocPassageiro;
	}

	public Integer getNumPreImpresso() {
		return numPreImpresso;
	}

	public void setNumPreImpresso(Integer numPreImpresso) {
		this.numPreImpresso = numPreImpresso;
	}

	public Long getNumSessao() {
		return numSessao;
	}

	public void setNumSessao(Long numSessao) {
		this.numSessao = numSessao;
	}

	public Integer getNum_Servico() {
		return num_Servico;
	}

	public void setNum_Servico(Integer num_Servico) {
		this.num_Servico = num_Servico;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public String getStatusViagem() {
		return statusViagem;
	}

	public void setStatusViagem(String statusViagem) {
		this.statusViagem = statusViagem;
	}

	public Integer getValorOutros() {
		return valorOutros;
	}

	public void setValorOutros(Integer valorOutros) {
		this.valorOutros = valorOutros;
	}

	public Integer getValorPedagio() {
		return valorPedagio;
	}

	public void setValorPedagio(Integer valorPedagio) {
		this.valorPedagio = valorPedagio;
	}

	public Integer getValorSeguro() {
		return valorSeguro;
	}

	public void setValorSeguro(Integer valorSeguro) {
		this.valorSeguro = valorSeguro;
	}

	public Integer getValorTaxaEmbarque() {
		return valorTaxaEmbarque;
	}

	public void setValorTaxaEmbarque(Integer valorTaxaEmbarque) {
		this.valorTaxaEmbarque = valorTaxaEmbarque;
	}

	public Integer getValorTotalPassagem() {
		return valorTotalPassagem;
	}

	public void setValorTotalPassagem(Integer valorTotalPassagem) {
		this.valorTotalPassagem = valorTotalPassagem;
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

	/**
	 * Only the three fields that equals compares go into the hash, so equal objects always get
	 * equal hashes. When all three are null the result is 31*(31*(31*1+0)+0)+0 = 29791. Because
	 * these fields have setters, changing any of them after the object is placed in a HashSet or
	 * used as a HashMap key makes it unfindable there.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((classe == null) ? 0 : classe.hashCode());
		result = prime * result + ((destino == null) ? 0 : destino.hashCode());
		result = prime * result + ((origem == null) ? 0 : origem.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ViagemBonificada other = (ViagemBonificada) obj;
		if (classe == null) {
			if (other.classe != null)
				return false;
		} else if (!classe.equals(other.classe))
			return false;
		if (destino == null) {
			if (other.destino != null)
				return false;
		} else if (!destino.equals(other.destino))
			return false;
		if (origem == null) {
			if (other.origem != null)
				return false;
		} else if (!origem.equals(other.origem))
			return false;
		return true;
	}

}
