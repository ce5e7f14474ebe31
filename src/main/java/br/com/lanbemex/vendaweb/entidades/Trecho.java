/*
 * Maps rows of fd_trecho to a Trecho that links a required origin and a required destination
 * Localidade and a required Linha, each joined through a code column. It is also the inverse side
 * of a many-to-many with GrupoTrecho and is referenced by TrechoServico. Equality and hashing use
 * only the generated trechoId.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "fd_trecho")
@NamedQueries({@NamedQuery(name = "Trecho.findAll", query = "SELECT t FROM Trecho t")})
public class Trecho implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @SequenceGenerator(name="fd_trecho_seq", sequenceName="fd_trecho_seq", allocationSize=1)
    @GeneratedValue(strategy=GenerationType.AUTO, generator="fd_trecho_seq")
    @Basic(optional = false)
    @Column(name = "trecho_id")
    private Integer trechoId;    
    // Inverse side: the join rows are owned by the trechoList field of GrupoTrecho, so adding to
    // or removing from this list alone is not written to the database, and the owning side has to
    // change too.
    @ManyToMany(mappedBy = "trechoList")
    private List<GrupoTrecho> grupoTrechoList;    
    // Origin and destination both point at Localidade through its codigo_localidade column, each
    // with its own foreign key column, and optional false means neither may be left null.
    @JoinColumn(name = "origem_codigo_localidade", referencedColumnName = "codigo_localidade")
    @ManyToOne(optional = false)
    private Localidade origem;
    @JoinColumn(name = "destino_codigo_localidade", referencedColumnName = "codigo_localidade")
    @ManyToOne(optional = false)
    private Localidade destino;
    // This field holds the whole Linha entity, joined by the codigo_linha column, not the bare
    // code its name suggests.
    @JoinColumn(name = "codigo_linha", referencedColumnName = "codigo_linha")
    @ManyToOne(optional = false)
    private Linha codigoLinha;

    public Trecho() {
    }

    public Trecho(Integer trechoId) {
        this.trechoId = trechoId;
    }
    
    public Integer getTrechoId() {
        return trechoId;
    }

    public void setTrechoId(Integer trechoId) {
        this.trechoId = trechoId;
    }

    public List<GrupoTrecho> getGrupoTrechoList() {
        return grupoTrechoList;
    }

    public void setGrupoTrechoList(List<GrupoTrecho> grupoTrechoList) {
        this.grupoTrechoList = grupoTrechoList;
    }

    public Localidade getDestino() {
        return destino;
    }

    public void setDestino(Localidade destino) {
        this.destino = destino;
    }

    public Localidade getOrigem() {
        return origem;
    }

    public void setOrigem(Localidade origem) {
        this.origem = origem;
    }

    public Linha getCodigoLinha() {
        return codigoLinha;
    }

    public void setCodigoLinha(Linha codigoLinha) {
        this.codigoLinha = codigoLinha;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (trechoId != null ? trechoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Trecho)) {
            return false;
        }
        Trecho other = (Trecho) object;
        // When both keys are null neither test is true and the method returns true; when this key
        // is null and the other is 5 the first test holds and false is returned.
        if ((this.trechoId == null && other.trechoId != null) || (this.trechoId != null && !this.trechoId.equals(other.trechoId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "br.com.lanbemex.viajemais.entidades.Trecho[ trechoId=" + trechoId + " ]";
    }
    
}
