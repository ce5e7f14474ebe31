/*
 * Maps fd_trecho_servico rows, each linking one Trecho to one Servico through required foreign
 * keys, so every such pair is its own entity with a generated key. TrechoServicoInativoResgate
 * refers to these rows through its join table. Equality and hashing rest only on trechoServicoId.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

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

@Entity
@Table(name = "fd_trecho_servico")
@NamedQueries({@NamedQuery(name = "TrechoServico.findAll", query = "SELECT t FROM TrechoServico t")})
public class TrechoServico implements Serializable {
    private static final long serialVersionUID = 1L;
    // Keys come one at a time from fd_trecho_servico_seq because allocationSize is 1.
    @Id
    @SequenceGenerator(name="fd_trecho_servico_seq", sequenceName="fd_trecho_servico_seq", allocationSize=1)
    @GeneratedValue(strategy=GenerationType.AUTO, generator="fd_trecho_servico_seq")
    @Basic(optional = false)
    @Column(name = "trecho_servico_id")    
    private Integer trechoServicoId;
    // The codigo_servico column holds the Servico key; optional false means a row is declared to
    // need a Servico, and the same holds for the Trecho below.
    @JoinColumn(name = "codigo_servico", referencedColumnName = "codigo_servico")
    @ManyToOne(optional = false)
    private Servico servico;
    @JoinColumn(name = "trecho_id", referencedColumnName = "trecho_id")
    @ManyToOne(optional = false)
    private Trecho trecho;

    public TrechoServico() {
    }

    // Sets only the key and leaves servico and trecho null; both must be set before a new row can
    // be stored, since their joins are non-optional.
    public TrechoServico(Integer trechoServicoId) {
        this.trechoServicoId = trechoServicoId;
    }

    public Integer getTrechoServicoId() {
        return trechoServicoId;
    }

    public void setTrechoServicoId(Integer trechoServicoId) {
        this.trechoServicoId = trechoServicoId;
    }

    public Servico getServico() {
        return servico;
    }

    public void setServico(Servico servico) {
        this.servico = servico;
    }

    public Trecho getTrecho() {
        return trecho;
    }

    public void setTrecho(Trecho trecho) {
        this.trecho = trecho;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An unset key hashes to 0, so every instance without a key lands in the same bucket,
        // while a key of 12 hashes to 12.
        hash += (trechoServicoId != null ? trechoServicoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TrechoServico)) {
            return false;
        }
        TrechoServico other = (TrechoServico) object;
        if ((this.trechoServicoId == null && other.trechoServicoId != null) || (this.trechoServicoId != null && !this.trechoServicoId.equals(other.trechoServicoId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "br.com.lanbemex.viajemais.entidades.TrechoServico[ trechoServicoId=" + trechoServicoId + " ]";
    }
    
}
