/*
 * JPA entity for table fd_nucleo_operacional, with a description, a nullable ativo flag and the
 * lines it covers. It is the owning side of the many-to-many with Linha, whose rows live in the
 * join table fd_nucleo_operacional_has_linha, so changes to linhaList here are what the provider
 * writes. Linhas load eagerly in SUBSELECT mode, and persist, merge and refresh cascade to them,
 * but removal does not. Equality and hashing use only nucleoOperacionalId, and the named query
 * NucleoOperacional.findAll loads every row.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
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

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "fd_nucleo_operacional")
@NamedQueries({
    @NamedQuery(name = "NucleoOperacional.findAll", query = "SELECT n FROM NucleoOperacional n")})
public class NucleoOperacional implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @SequenceGenerator(name = "fd_nucleo_operacional_seq", sequenceName = "fd_nucleo_operacional_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_nucleo_operacional_seq")
    @Basic(optional = false)
    @Column(name = "nucleo_operacional_id")
    private Integer nucleoOperacionalId;
    @Column(name = "descricao")
    private String descricao;
    // Boxed Boolean, so a row with a null column yields null and not false; unboxing it throws
    // NullPointerException.
    @Column(name = "ativo")
    private Boolean ativo;
    // The join table pairs nucleo_operacional_id with codigo_linha; both join columns are declared
    // updatable = false.
    @JoinTable(name = "fd_nucleo_operacional_has_linha", joinColumns = {
        @JoinColumn(name = "nucleo_operacional_nucleo_operacional_id", referencedColumnName = "nucleo_operacional_id", updatable = false)}, inverseJoinColumns = {
        @JoinColumn(name = "linha_codigo_linha", referencedColumnName = "codigo_linha", updatable = false)})
    @ManyToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, fetch = FetchType.EAGER)
    @Fetch(value = FetchMode.SUBSELECT)
    private List<Linha> linhaList;

    public NucleoOperacional() {
    }

    public NucleoOperacional(Integer nucleoOperacionalId) {
        this.nucleoOperacionalId = nucleoOperacionalId;
    }

    public Integer getNucleoOperacionalId() {
        return nucleoOperacionalId;
    }

    public void setNucleoOperacionalId(Integer nucleoOperacionalId) {
        this.nucleoOperacionalId = nucleoOperacionalId;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Boolean getAtivo() {
        return ativo;
    }

    public void setAtivo(Boolean ativo) {
        this.ativo = ativo;
    }

    public List<Linha> getLinhaList() {
        return linhaList;
    }

    public void setLinhaList(List<Linha> linhaList) {
        this.linhaList = linhaList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A nucleo with no id yet hashes to 0.
        hash += (nucleoOperacionalId != null ? nucleoOperacionalId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof NucleoOperacional)) {
            return false;
        }
        NucleoOperacional other = (NucleoOperacional) object;
        // Two nucleos that both lack an id compare equal; a null id against a set id does not.
        if ((this.nucleoOperacionalId == null && other.nucleoOperacionalId != null) || (this.nucleoOperacionalId != null && !this.nucleoOperacionalId.equals(other.nucleoOperacionalId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The class name in the text is a fixed literal, not getClass(), so it stays the same if
        // the class moves or is renamed.
        return "br.com.lanbemex.viajemais.entidades.NucleoOperacional[ nucleoOperacionalId=" + nucleoOperacionalId + " ]";
    }
    
}
