/*
 * Maps fd_trecho_servico_inativo_resgate rows, each holding a description, a required start and
 * end date, an optional active flag and a list of TrechoServico rows reached through the
 * fd_trecho_servico_inativo_resgate_has_trecho join table. The link list is owned here and loaded
 * eagerly with each instance, in its own select. Only the generated key takes part in equals and
 * hashCode, so the dates, flag and list do not affect identity.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "fd_trecho_servico_inativo_resgate")
@NamedQueries({
    @NamedQuery(name = "TrechoServicoInativoResgate.findAll", query = "SELECT t FROM TrechoServicoInativoResgate t")})
public class TrechoServicoInativoResgate implements Serializable {

    private static final long serialVersionUID = 1L;
    // The key comes from fd_trecho_servico_inativo_resgate_seq, one value per insert since
    // allocationSize is 1.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_trecho_servico_inativo_resgate_seq")
    @SequenceGenerator(name = "fd_trecho_servico_inativo_resgate_seq", sequenceName = "fd_trecho_servico_inativo_resgate_seq", allocationSize = 1)
    @Basic(optional = false)
    @Column(name = "trecho_servico_inativo_resgate_id")
    private Integer trechoServicoInativoResgateId;
    @Basic(optional = false)
    @Column(name = "descricao")
    private String descricao;
    // TemporalType.DATE keeps only the calendar day, so a Date carrying a time of day is stored
    // and read back without it; the same applies to dataFim.
    @Basic(optional = false)
    @Column(name = "data_inicio")
    @Temporal(TemporalType.DATE)
    private Date dataInicio;
    @Basic(optional = false)
    @Column(name = "data_fim")
    @Temporal(TemporalType.DATE)
    private Date dataFim;
    // This side owns the join table: trecho_servico_inativo_resgate_id points back here and
    // trecho_servico_id points at each linked TrechoServico. Cascade is MERGE only, so merging
    // this entity also merges the linked TrechoServico objects, while persist and remove are not
    // passed on to them. EAGER with FetchMode.SELECT loads the list by a second query whenever the
    // entity is loaded, rather than by a join in the same query.
    @JoinTable(name = "fd_trecho_servico_inativo_resgate_has_trecho", joinColumns = {
        @JoinColumn(name = "trecho_servico_inativo_resgate_id", referencedColumnName = "trecho_servico_inativo_resgate_id")}, inverseJoinColumns = {
        @JoinColumn(name = "trecho_servico_id", referencedColumnName = "trecho_servico_id")})
    @ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.EAGER)
    @Fetch(FetchMode.SELECT)
    private List<TrechoServico> trechoServicoList;
    // Without optional false this column may be null, so getAtivo can return null rather than true
    // or false, and callers that unbox it need a null check.
    @Column(name = "ativo")
    private Boolean ativo;

    public TrechoServicoInativoResgate() {
    }

    public TrechoServicoInativoResgate(Integer trechoServicoInativoResgateId) {
        this.trechoServicoInativoResgateId = trechoServicoInativoResgateId;
    }

    // Fills every column but leaves trechoServicoList null until setTrechoServicoList is called or
    // the provider loads the entity.
    public TrechoServicoInativoResgate(Integer trechoServicoInativoResgateId, String descricao, Date dataInicio, Date dataFim, Boolean ativo) {
    	
    	this.trechoServicoInativoResgateId = trechoServicoInativoResgateId;
        this.descricao = descricao;
        this.dataInicio = dataInicio;
        this.dataFim = dataFim;
        this.ativo = ativo;
    
    }

    public Integer getTrechoServicoInativoResgateId() {
        return trechoServicoInativoResgateId;
    }

    public void setTrechoServicoInativoResgateId(Integer trechoServicoInativoResgateId) {
        this.trechoServicoInativoResgateId = trechoServicoInativoResgateId;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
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

    public List<TrechoServico> getTrechoServicoList() {
        return trechoServicoList;
    }

    public void setTrechoServicoList(List<TrechoServico> trechoServicoList) {
        this.trechoServicoList = trechoServicoList;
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
        hash += (trechoServicoInativoResgateId != null ? trechoServicoInativoResgateId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TrechoServicoInativoResgate)) {
            return false;
        }
        TrechoServicoInativoResgate other = (TrechoServicoInativoResgate) object;
        // Keys 3 and 3 compare equal even when the descriptions or date ranges differ; two
        // instances that both have null keys also compare equal, since neither test fires.
        if ((this.trechoServicoInativoResgateId == null && other.trechoServicoInativoResgateId != null) || (this.trechoServicoInativoResgateId != null && !this.trechoServicoInativoResgateId.equals(other.trechoServicoInativoResgateId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "br.com.lanbemex.viajemais.entidades.TrechoServicoInativoResgate[ trechoServicoInativoResgateId=" + trechoServicoInativoResgateId + " ]";
    }
    
}
