/*
 * JPA entity for table fd_pontuacao_trecho: each row holds a BigDecimal fator valid from
 * dataInicio to dataFim, linked to a required GrupoTrecho and TipoBonus, with a nullable ativo
 * flag. It also holds a many-to-many list of Classe entries stored in
 * fd_pontuacao_trecho_has_classe. That list loads eagerly with its owner, and saving or merging
 * the owner cascades to the listed Classe entities. Identity for equals and hashCode rests only on
 * pontuacaoId, which comes from fd_pontuacao_trecho_seq.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "fd_pontuacao_trecho")
@NamedQueries({
    @NamedQuery(name = "PontuacaoTrecho.findAll", query = "SELECT p FROM PontuacaoTrecho p")})
public class PontuacaoTrecho implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @SequenceGenerator(name = "fd_pontuacao_trecho_seq", sequenceName = "fd_pontuacao_trecho_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_pontuacao_trecho_seq")
    @Basic(optional = false)
    @Column(name = "pontuacao_id")
    private Integer pontuacaoId;
    @Basic(optional = false)
    @Column(name = "fator")
    private BigDecimal fator;
    // Both dates are DATE-only, so any time of day is dropped when stored. This class never
    // compares dataInicio with dataFim.
    @Basic(optional = false)
    @Column(name = "data_inicio")
    @Temporal(TemporalType.DATE)
    private Date dataInicio;
    @Basic(optional = false)
    @Column(name = "data_fim")
    @Temporal(TemporalType.DATE)
    private Date dataFim;
    // Both associations are required, and no constructor fills them, so setGrupoTrecho and
    // setTipoBonus must run before the entity is saved.
    @JoinColumn(name = "grupo_trecho_id", referencedColumnName = "grupo_trecho_id")
    @ManyToOne(optional = false)
    private GrupoTrecho grupoTrecho;
    @JoinColumn(name = "tipo_bonus_id", referencedColumnName = "tipo_bonus_id")
    @ManyToOne(optional = false)
    private TipoBonus tipoBonus;
    // Each link is a row of fd_pontuacao_trecho_has_classe that pairs this entity's pontuacao_id
    // with a Classe's codigo_classe.
    @JoinTable(name = "fd_pontuacao_trecho_has_classe", joinColumns = {
        @JoinColumn(name = "pontuacao_trecho_pontuacao_id", referencedColumnName = "pontuacao_id", updatable = false)}, inverseJoinColumns = {
        @JoinColumn(name = "classe_codigo_classe", referencedColumnName = "codigo_classe", updatable = false)})
    @ManyToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, fetch = FetchType.EAGER)
    @Fetch(FetchMode.SUBSELECT)
    private List<Classe> classeList;
    // This Boolean can be true, false or null, and unboxing a null value throws
    // NullPointerException.
    @Column(name = "ativo")
    private Boolean ativo;

    // Returns the field itself, so adding or removing entries changes the association the provider
    // writes. It stays null on a new instance until setClasseList is called, since no constructor
    // creates the list.
    public List<Classe> getClasseList() {
        return classeList;
    }

    public void setClasseList(List<Classe> classeList) {
        this.classeList = classeList;
    }

    public PontuacaoTrecho() {
    }

    public PontuacaoTrecho(Integer pontuacaoId) {
        this.pontuacaoId = pontuacaoId;
    }

    // This constructor fills the simple columns only. grupoTrecho, tipoBonus and classeList all
    // stay null.
    public PontuacaoTrecho(Integer pontuacaoId, BigDecimal fator, Date dataInicio, Date dataFim, Boolean ativo) {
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

    public GrupoTrecho getGrupoTrecho() {
        return grupoTrecho;
    }

    public void setGrupoTrecho(GrupoTrecho grupoTrecho) {
        this.grupoTrecho = grupoTrecho;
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
        // Id 21 hashes to 21, and a null id hashes to 0, so every instance without an id shares
        // one bucket.
        hash += (pontuacaoId != null ? pontuacaoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PontuacaoTrecho)) {
            return false;
        }
        PontuacaoTrecho other = (PontuacaoTrecho) object;
        // Trace: ids 5 and 5 pass, 5 and 6 fail, and null and 6 fail through the first clause. Ids
        // null and null fall through to true.
        if ((this.pontuacaoId == null && other.pontuacaoId != null) || (this.pontuacaoId != null && !this.pontuacaoId.equals(other.pontuacaoId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "br.com.lanbemex.viajemais.entidades.PontuacaoTrecho[ pontuacaoId=" + pontuacaoId + " ]";
    }

}
