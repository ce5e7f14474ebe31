/*
 * Maps each row of the fd_tipo_bonus table to a TipoBonus object that pairs a generated integer
 * key with a required description, and offers one named query that loads every row. Identity for
 * equals and hashCode rests only on the key, so two objects with the same key match whatever their
 * descriptions hold.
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
@Table(name = "fd_tipo_bonus")
@NamedQueries({@NamedQuery(name = "TipoBonus.findAll", query = "SELECT t FROM TipoBonus t")})
public class TipoBonus implements Serializable {
    private static final long serialVersionUID = 1L;
    // The key is drawn from the fd_tipo_bonus_seq database sequence, and allocationSize 1 makes
    // each insert take the next sequence value rather than a reserved block.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_tipo_bonus_seq")
    @SequenceGenerator(name = "fd_tipo_bonus_seq", sequenceName = "fd_tipo_bonus_seq", allocationSize = 1)    
    @Basic(optional = false)
    @Column(name = "tipo_bonus_id")
    private Integer tipoBonusId;
    // Marked non-optional, so the description is declared non-null to the persistence provider.
    @Basic(optional = false)
    @Column(name = "descricao")
    private String descricao;

    public TipoBonus() {
    }

    public TipoBonus(Integer tipoBonusId) {
        this.tipoBonusId = tipoBonusId;
    }

    public TipoBonus(Integer tipoBonusId, String descricao) {
        this.tipoBonusId = tipoBonusId;
        this.descricao = descricao;
    }

    public Integer getTipoBonusId() {
        return tipoBonusId;
    }

    public void setTipoBonusId(Integer tipoBonusId) {
        this.tipoBonusId = tipoBonusId;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Integer.hashCode returns the value itself, so key 7 gives 7 and a null key gives 0, in
        // step with equals, which also compares keys only.
        hash += (tipoBonusId != null ? tipoBonusId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoBonus)) {
            return false;
        }
        TipoBonus other = (TipoBonus) object;
        if ((this.tipoBonusId == null && other.tipoBonusId != null) || (this.tipoBonusId != null && !this.tipoBonusId.equals(other.tipoBonusId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "br.com.lanbemex.viajemais.entidades.TipoBonus[ tipoBonusId=" + tipoBonusId + " ]";
    }
    
}
