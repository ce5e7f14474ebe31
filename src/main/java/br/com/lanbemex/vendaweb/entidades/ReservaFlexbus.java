/*
 * JPA entity mapped to the reserva_flexbus table, holding one reservation per row: seat, date,
 * origin and destination codes, duration, route, service and operation identifiers, a transaction
 * id, a set of price amounts and optional insurance data under the segopc prefix. The class has no
 * behaviour of its own beyond getters and setters, and it performs no validation or derivation, so
 * every value is stored exactly as the caller sets it. The primary key is produced by the database
 * when a row is inserted.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "reserva_flexbus")
public class ReservaFlexbus implements Serializable, Cloneable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "id")
    private Integer reservaId;

    @Column(name = "assento")
    private String assento;
    /**
     * The date is kept as a plain String, so no format is enforced or converted on the way to or
     * from the column.
     */
    @Column(name = "data")
    private String data;
    /**
     * destino and origem are wrapper Integers, so a missing value is stored as SQL NULL instead of
     * 0.
     */
    @Column(name = "destino")
    private Integer destino;
    @Column(name = "duracao")
    private Integer duracao;
    @Column(name = "numOperacion")
    private String numOperacion;
    @Column(name = "origem")
    private Integer origem;
    @Column(name = "rutaid")
    private String rutaid;
    @Column(name = "servico")
    private String servico;
    /**
     * Several field names differ from their columns, for example transacao maps to transacao_id
     * and valor to preco_preco; JPQL queries must use the field names, while native SQL must use
     * the column names.
     */
    @Column(name = "transacao_id")
    private String transacao;
	
	/**
	 * All preco_* amounts are BigDecimal so decimal values keep exact precision. None of them is
	 * computed from the others here; importeTarifaComPricing, for instance, is stored
	 * independently of importeTarifa.
	 */
	@Column(name = "preco_outros")
	private BigDecimal importeOutros;

	@Column(name = "preco_pedagio")
	private BigDecimal importePedagio;
	
	@Column(name = "preco_preco")
	private BigDecimal valor;
	
	@Column(name = "preco_seguro")
	private BigDecimal importeSeguro;

	@Column(name = "preco_seguroww2i")
	private BigDecimal valorSeguroW2I;

	@Column(name = "preco_tarifa")
	private BigDecimal importeTarifa;
	
	@Column(name = "preco_tarifa_pricing")
	private BigDecimal importeTarifaComPricing;
	
	@Column(name = "preco_taxa_embarque")
	private BigDecimal importeTaxaEmbarque;

	/**
	 * The segopc_* columns hold the optional insurance data and are all nullable. CPF, RG, birth
	 * date, sex and telephone are free-form Strings with no checks in this class.
	 */
	@Column(name = "segopc_cpf")
	private String segopcCpf;
	
	@Column(name = "segopc_dataNascimento")
	private String segopcDataNascimento;
	
	/**
	 * segopcId and segopcKm use Long, unlike the Integer fields above, so their columns should be
	 * read as 64-bit values.
	 */
	@Column(name = "segopc_id")
	private Long segopcId;
	
	@Column(name = "segopc_km")
	private Long segopcKm;
	
	@Column(name = "segopc_rg")
	private String segopcRg;
	
	@Column(name = "segopc_sexo")
	private String segopcSexo;
	
	@Column(name = "segopc_telefone")
	private String segopcTelefone;
	
	/**
	 * segopcValor is a separate amount from importeSeguro and valorSeguroW2I; this class does not
	 * keep them consistent with each other.
	 */
	@Column(name = "segopc_valor")
	private BigDecimal segopcValor;


    /**
     * The accessors only read and write fields and have no side effects. Setting a value on a
     * managed instance is detected by dirty checking and written back when the persistence context
     * flushes.
     */
    public Integer getReservaId() {
		return reservaId;
	}
	public void setReservaId(Integer reservaId) {
		this.reservaId = reservaId;
	}
	public String getAssento() {
        return assento;
    }
    public void setAssento(String assento) {
        this.assento = assento;
    }
    public String getData() {
        return data;
    }
    public void setData(String data) {
        this.data = data;
    }
    public Integer getDestino() {
        return destino;
    }
    public void setDestino(Integer destino) {
        this.destino = destino;
    }
    public Integer getDuracao() {
        return duracao;
    }
    public void setDuracao(Integer duracao) {
        this.duracao = duracao;
    }
    public String getNumOperacion() {
        return numOperacion;
    }
    public void setNumOperacion(String numOperacion) {
        this.numOperacion = numOperacion;
    }
    public Integer getOrigem() {
        return origem;
    }
    public void setOrigem(Integer origem) {
        this.origem = origem;
    }
    public String getRutaid() {
        return rutaid;
    }
    public void setRutaid(String rutaid) {
        this.rutaid = rutaid;
    }
    public String getServico() {
        return servico;
    }
    public void setServico(String servico) {
        this.servico = servico;
    }
    public String getTransacao() {
        return transacao;
    }
    public void setTransacao(String transacao) {
        this.transacao = transacao;
    }
    
	public BigDecimal getImporteOutros() {
		return importeOutros;
	}

	public void setImporteOutros(BigDecimal importeOutros) {
		this.importeOutros = importeOutros;
	}

	public BigDecimal getImportePedagio() {
		return importePedagio;
	}

	public void setImportePedagio(BigDecimal importePedagio) {
		this.importePedagio = importePedagio;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public BigDecimal getImporteSeguro() {
		return importeSeguro;
	}

	public void setImporteSeguro(BigDecimal importeSeguro) {
		this.importeSeguro = importeSeguro;
	}

	public BigDecimal getValorSeguroW2I() {
		return valorSeguroW2I;
	}

	public void setValorSeguroW2I(BigDecimal valorSeguroW2I) {
		this.valorSeguroW2I = valorSeguroW2I;
	}

	public BigDecimal getImporteTarifa() {
		return importeTarifa;
	}

	public void setImporteTarifa(BigDecimal importeTarifa) {
		this.importeTarifa = importeTarifa;
	}

	public BigDecimal getImporteTarifaComPricing() {
		return importeTarifaComPricing;
	}

	public void setImporteTarifaComPricing(BigDecimal importeTarifaComPricing) {
		this.importeTarifaComPricing = importeTarifaComPricing;
	}

	public BigDecimal getImporteTaxaEmbarque() {
		return importeTaxaEmbarque;
	}

	public void setImporteTaxaEmbarque(BigDecimal importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}

	public String getSegopcCpf() {
		return segopcCpf;
	}

	public void setSegopcCpf(String segopcCpf) {
		this.segopcCpf = segopcCpf;
	}

	public String getSegopcDataNascimento() {
		return segopcDataNascimento;
	}

	public void setSegopcDataNascimento(String segopcDataNascimento) {
		this.segopcDataNascimento = segopcDataNascimento;
	}

	public Long getSegopcId() {
		return segopcId;
	}

	public void setSegopcId(Long segopcId) {
		this.segopcId = segopcId;
	}

	public Long getSegopcKm() {
		return segopcKm;
	}

	public void setSegopcKm(Long segopcKm) {
		this.segopcKm = segopcKm;
	}

	public String getSegopcRg() {
		return segopcRg;
	}

	public void setSegopcRg(String segopcRg) {
		this.segopcRg = segopcRg;
	}

	public String getSegopcSexo() {
		return segopcSexo;
	}

	public void setSegopcSexo(String segopcSexo) {
		this.segopcSexo = segopcSexo;
	}

	public String getSegopcTelefone() {
		return segopcTelefone;
	}

	public void setSegopcTelefone(String segopcTelefone) {
		this.segopcTelefone = segopcTelefone;
	}


	public BigDecimal getSegopcValor() {
		return segopcValor;
	}

	public void setSegopcValor(BigDecimal segopcValor) {
		this.segopcValor = segopcValor;
	}

}
