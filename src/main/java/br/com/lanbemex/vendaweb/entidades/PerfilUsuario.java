/*
 * Maps one row of table fd_perfil_usuario to a JPA entity that holds a sequence-generated id and a
 * required perfil text, and defines a named query that loads every row. Equality and hashing rest
 * only on the id, so two instances count as the same row when their ids match, whatever their
 * perfil text.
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
@Table(name = "fd_perfil_usuario")
@NamedQueries({
    @NamedQuery(name = "PerfilUsuario.findAll", query = "SELECT p FROM PerfilUsuario p")})
public class PerfilUsuario implements Serializable {

    private static final long serialVersionUID = 1L;

    // These are plain int constants, while the id is an Integer. Comparing one with
    // getPerfilUsuarioId() unboxes the id, which throws NullPointerException when the id is still
    // null.
    public final static int ADMINISTRADOR = 1;
    public final static int CADASTRO = 2;
    public final static int CONSULTA = 3;

    // With allocationSize 1, each new row takes the next value straight from
    // fd_perfil_usuario_seq, so no block of ids is reserved ahead of inserts.
    @Id
    @SequenceGenerator(name = "fd_perfil_usuario_seq", sequenceName = "fd_perfil_usuario_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_perfil_usuario_seq")
    @Basic(optional = false)
    @Column(name = "perfil_usuario_id")
    private Integer perfilUsuarioId;
    @Basic(optional = false)
    @Column(name = "perfil")
    private String perfil;

    public PerfilUsuario() {
    }

    public PerfilUsuario(Integer perfilUsuarioId) {
        this.perfilUsuarioId = perfilUsuarioId;
    }

    public PerfilUsuario(Integer perfilUsuarioId, String perfil) {
        this.perfilUsuarioId = perfilUsuarioId;
        this.perfil = perfil;
    }

    public Integer getPerfilUsuarioId() {
        return perfilUsuarioId;
    }

    public void setPerfilUsuarioId(Integer perfilUsuarioId) {
        this.perfilUsuarioId = perfilUsuarioId;
    }

    public String getPerfil() {
        return perfil;
    }

    public void setPerfil(String perfil) {
        this.perfil = perfil;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode is the value itself, so id 7 gives 7 and a null id gives 0. If the id
        // changes while the object sits in a hashed collection, the object lands in the wrong
        // bucket and can no longer be found.
        int hash = 0;
        hash += (perfilUsuarioId != null ? perfilUsuarioId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PerfilUsuario)) {
            return false;
        }
        PerfilUsuario other = (PerfilUsuario) object;
        // Trace: ids 4 and 4 pass. Ids 4 and null fail because 4.equals(null) is false. Ids null
        // and 4 fail through the first clause. Ids null and null fall through to true.
        if ((this.perfilUsuarioId == null && other.perfilUsuarioId != null) || (this.perfilUsuarioId != null && !this.perfilUsuarioId.equals(other.perfilUsuarioId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "br.com.lanbemex.viajemais.entidades.PerfilUsuario[ perfilUsuarioId=" + perfilUsuarioId + " ]";
    }

}
