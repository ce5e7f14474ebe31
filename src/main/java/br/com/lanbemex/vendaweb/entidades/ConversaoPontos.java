/*
 * JPA entity for one row of fd_conversao_pontos: a generated integer key and a nullable multiplier
 * held as a Double. Identity, hashing and equality rest only on the key, so instances returned by
 * the findAll named query compare by row, never by multiplier.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "fd_conversao_pontos")
@NamedQueries({
    @NamedQuery(name = "ConversaoPontos.findAll", query = "SELECT c FROM ConversaoPontos c")})
public class ConversaoPontos implements Serializable {
    private static final long serialVersionUID = 1L;
    // Keys come from the database sequence fd_conversao_pontos_seq; allocationSize 1 makes each
    // insert draw exactly one sequence value instead of a reserved block of ids.
    @Id
    @SequenceGenerator(name = "fd_conversao_pontos_seq", sequenceName = "fd_conversao_pontos_seq", allocationSize =  1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_conversao_pontos_seq")
    @Basic(optional = false)
    @Column(name = "conversao_pontos_id")
    private Integer conversaoPontosId;
    // Nullable column; its setter applies no range or sign check.
    @Column(name = "multiplicador")
    private Double multiplicador;

    public ConversaoPontos() {
    }

    public ConversaoPontos(Integer conversaoPontosId) {
        this.conversaoPontosId = conversaoPontosId;
    }

    public Integer getConversaoPontosId() {
        return conversaoPontosId;
    }

    public void setConversaoPontosId(Integer conversaoPontosId) {
        this.conversaoPontosId = conversaoPontosId;
    }

    public Double getMultiplicador() {
        return multiplicador;
    }

    public void setMultiplicador(Double multiplicador) {
        this.multiplicador = multiplicador;
    }

    @Override
    public int hashCode() {
        // The hash is the key's Integer hash, so id 7 gives 7 and an unsaved instance gives 0.
        // Persisting assigns an id and changes the hash, so an unsaved instance placed in a hash
        // set is no longer found there after it is saved.
        int hash = 0;
        hash += (conversaoPontosId != null ? conversaoPontosId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Two instances without an id compare as equal
        if (!(object instanceof ConversaoPontos)) {
            return false;
        }
        ConversaoPontos other = (ConversaoPontos) object;
        if ((this.conversaoPontosId == null && other.conversaoPontosId != null) || (this.conversaoPontosId != null && !this.conversaoPontosId.equals(other.conversaoPontosId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "br.com.lanbemex.viajemais.entidades.ConversaoPontos[ conversaoPontosId=" + conversaoPontosId + " ]";
    }
    
}
