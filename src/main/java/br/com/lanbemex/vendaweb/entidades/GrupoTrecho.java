/*
 * Maps a named group of Trecho rows to the fd_grupo_trecho table, with a description, an active
 * flag and a travel direction. The links to Trecho are kept in the join table
 * fd_grupo_trecho_has_trecho, which is keyed by both ids. equals and hashCode use only the
 * generated id. Because persisting assigns that id, an instance's hash changes at that point.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
@Table(name = "fd_grupo_trecho")
@NamedQueries({
    // Returns every group with no filter or ordering, and each group's Trecho list is loaded
    // eagerly along with it, as the field's mapping sets.
    @NamedQuery(name = "GrupoTrecho.findAll", query = "SELECT g FROM GrupoTrecho g")})
public class GrupoTrecho implements Serializable {

    private static final long serialVersionUID = 1L;
    // With allocationSize 1, each insert takes exactly one value from fd_grupo_trecho_seq, so no
    // block of ids is reserved in advance.
    @Id    
    @SequenceGenerator(name = "fd_grupo_trecho_seq", sequenceName = "fd_grupo_trecho_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_grupo_trecho_seq")
    @Basic(optional = false)
    @Column(name = "grupo_trecho_id")
    private Integer grupoTrechoId;
    @Column(name = "descricao")
    private String descricao;
    
    // Persist, merge and refresh pass on to the linked Trecho entities, remove does not, so
    // removing a group drops only its join rows and keeps the Trecho rows. The list is loaded
    // eagerly with the group. SUBSELECT loads the lists of several groups in one extra query
    // instead of one query per group.
    @JoinTable(joinColumns=@JoinColumn(name="grupo_trecho_id", referencedColumnName="grupo_trecho_id"), 
    		inverseJoinColumns=@JoinColumn(name="trecho_id", referencedColumnName="trecho_id"), name = "fd_grupo_trecho_has_trecho")
    @ManyToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, fetch = FetchType.EAGER)
    @Fetch(value = FetchMode.SUBSELECT)
    private List<Trecho> trechoList;
    
    // The flag is a Boolean, so an unset value stays null rather than false, and callers that
    // compare it must handle null.
    @Column(name = "ativo")
	private Boolean ativo;
    
    // EnumType.STRING stores the constant's name, so the column holds I, V or A, not the labels
    // that toString returns.
    @Column(name = "sentido")
    @Enumerated(EnumType.STRING)
    private EnumSentido sentido;
    
    public GrupoTrecho() {
    }

    public GrupoTrecho(Integer grupoTrechoId) {
        this.grupoTrechoId = grupoTrechoId;
    }

    public Integer getGrupoTrechoId() {
        return grupoTrechoId;
    }

    public void setGrupoTrechoId(Integer grupoTrechoId) {
        this.grupoTrechoId = grupoTrechoId;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

	public List<Trecho> getTrechoList() {
		return trechoList;
	}

	public void setTrechoList(List<Trecho> trechoList) {
		this.trechoList = trechoList;
	}

	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}

	public EnumSentido getSentido() {
		return sentido;
	}

	public void setSentido(EnumSentido sentido) {
		this.sentido = sentido;
	}

	@Override
    public int hashCode() {
        // The hash follows the id alone: a group without an id hashes to 0, and its hash changes
        // once persisting assigns the id.
        int hash = 0;
        hash += (grupoTrechoId != null ? grupoTrechoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        //Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof GrupoTrecho)) {
            return false;
        }
        GrupoTrecho other = (GrupoTrecho) object;
        // Only differing ids make this false, so two groups that both have a null id count as
        // equal, whatever their other fields hold.
        if ((this.grupoTrechoId == null && other.grupoTrechoId != null) || (this.grupoTrechoId != null && !this.grupoTrechoId.equals(other.grupoTrechoId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "br.com.lanbemex.viajemais.entidades.GrupoTrecho[ grupoTrechoId=" + grupoTrechoId + " ]";
    }
    
}
