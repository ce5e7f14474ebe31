/*
 * JPA entity for table fd_pontuacao_nop: each row holds a BigDecimal fator valid between
 * dataInicio and dataFim, linked to a required NucleoOperacional and a required TipoBonus, with a
 * nullable ativo flag. The id comes from fd_pontuacao_nop_seq, and equals and hashCode use only
 * that id. The named query PontuacaoNOP.findAll returns every row, with no filter on ativo or on
 * the dates.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "fd_pontuacao_nop")
@NamedQueries({
    @NamedQuery(name = "PontuacaoNOP.findAll", query = "SELECT p FROM PontuacaoNOP p")})
public class PontuacaoNOP implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @SequenceGenerator(name = "fd_pontuacao_nop_seq", sequenceName = "fd_pontuacao_nop_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_pontuacao_nop_seq")
    @Basic(optional = false)
    @Column(name = "pontuacao_id")
    private Integer pontuacaoId;
    // BigDecimal keeps the stored decimal exactly. Compare values with compareTo, because equals
    // also compares scale, so 1.5 and 1.50 are not equal under equals.
    @Basic(optional = false)
    @Column(name = "fator")
    private BigDecimal fator;
    // Both dates are DATE-only and marked non-optional. This class never compares dataInicio with
    // dataFim.
    @Basic(optional = false)
    @Column(name = "data_inicio")
    @Temporal(TemporalType.DATE)
    private Date dataInicio;
    @Basic(optional = false)
    @Column(name = "data_fim")
    @Temporal(TemporalType.DATE)
    private Date dataFim;
    // Both associations are declared non-optional, and no constructor fills them, so
    // setNucleoOperacional and setTipoBonus must run before the entity is saved.
    @JoinColumn(name = "nucleo_operacional_id", referencedColumnName = "nucleo_operacional_id")
    @ManyToOne(optional = false)
    private NucleoOperacional nucleoOperacional;
    @JoinColumn(name = "tipo_bonus_id", referencedColumnName = "tipo_bonus_id")
    @ManyToOne(optional = false)
    private TipoBonus tipoBonus;
    // This Boolean can be true, false or null. Boolean.TRUE.equals(getAtivo()) treats null as
    // false, while unboxing a null value throws NullPointerException.
    @Column(name = "ativo")
    private Boolean ativo;

    public PontuacaoNOP() {
    }

    public PontuacaoNOP(Integer pontuacaoId) {
        this.pontuacaoId = pontuacaoId;
    }

    // This constructor fills every simple column but leaves both associations null.
    public PontuacaoNOP(Integer pontuacaoId, BigDecimal fator, Date dataInicio, Date dataFim, Boolean ativo) {
        this.pontuacaoId = pontuacaoId;
        this.fator = fator;
        this.dataInicio = dataInicio;
        this.dataFim = dataFim;
        this.ativo = ativo;
    }

    public Integer getPontuacaoId() {
        return pontuacaoId;
    }

    public void setPontuacaoId(Integer pontuacaoId) {
        this.pontuacaoId = pontuacaoId;
    }

    public BigDecimal getFator() {
        return fator;
    }

    public void setFator(BigDecimal fator) {
        this.fator = fator;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataFim() {
        return dataFim;
    }

    public void setDataFim(Date dataFim) {
        this.dataFim = dataFim;
    }

    public NucleoOperacional getNucleoOperacional() {
        return nucleoOperacional;
    }

    public void setNucleoOperacional(NucleoOperacional nucleoOperacional) {
        this.nucleoOperacional = nucleoOperacional;
    }

    public TipoBonus getTipoBonus() {
        return tipoBonus;
    }

    public void setTipoBonus(TipoBonus tipoBonus) {
        this.tipoBonus = tipoBonus;
    }

    public Boolean getAtivo() {
        return ativo;
    }

    public void setAtivo(Boolean ativo) {
        this.ativo = ativo;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An Integer hashes to its own value, so id 9 gives 9 and a null id gives 0.
        hash += (pontuacaoId != null ? pontuacaoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PontuacaoNOP)) {
            return false;
        }
        PontuacaoNOP other = (PontuacaoNOP) object;
        // Trace: ids 2 and 2 pass, 2 and null fail because 2.equals(null) is false, and null and
        // null fall through to true.
        if ((this.pontuacaoId == null && other.pontuacaoId != null) || (this.pontuacaoId != null && !this.pontuacaoId.equals(other.pontuacaoId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "br.com.lanbemex.viajemais.entidades.PontuacaoNop[ pontuacaoId=" + pontuacaoId + " ]";
    }
}
