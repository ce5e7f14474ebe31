/*
 * JPA entity for table fd_pontos_do_cliente: each row holds an integer quantidadePontos linked to
 * a Cliente, with a sequence-generated id and a named query that loads every row. Equality and
 * hashing use only the id, so the linked Cliente and the quantity play no part in comparing
 * instances.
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
@Table(name = "fd_pontos_do_cliente")
@NamedQueries({
    @NamedQuery(name = "PontosDoCliente.findAll", query = "SELECT p FROM PontosDoCliente p")})
public class PontosDoCliente implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @SequenceGenerator(name = "fd_pontos_do_cliente_seq", sequenceName = "fd_pontos_do_cliente_seq", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "fd_pontos_do_cliente_seq")
    @Basic(optional = false)
    @Column(name = "pontos_do_cliente_id")
    private Integer pontosDoClienteId;
    // This is a nullable Integer, so a row with no value yields null here, and unboxing it into
    // int arithmetic throws NullPointerException.
    @Column(name = "quantidade_pontos")
    private Integer quantidadePontos;
    // The field holds the whole Cliente entity, joined on cliente_id, not a number. Without
    // optional = false on @ManyToOne, a row with no Cliente is allowed.
    @JoinColumn(name = "cliente_id", referencedColumnName = "cliente_id")
    @ManyToOne
    private Cliente clienteId;

    public PontosDoCliente() {
    }

    public PontosDoCliente(Integer pontosDoClienteId) {
        this.pontosDoClienteId = pontosDoClienteId;
    }

    public Integer getPontosDoClienteId() {
        return pontosDoClienteId;
    }

    public void setPontosDoClienteId(Integer pontosDoClienteId) {
        this.pontosDoClienteId = pontosDoClienteId;
    }

    public Integer getQuantidadePontos() {
        return quantidadePontos;
    }

    public void setQuantidadePontos(Integer quantidadePontos) {
        this.quantidadePontos = quantidadePontos;
    }

    public Cliente getClienteId() {
        return clienteId;
    }

    public void setClienteId(Cliente clienteId) {
        this.clienteId = clienteId;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id hashes to 0 and a set id to its own value, so id 12 gives 12.
        hash += (pontosDoClienteId != null ? pontosDoClienteId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PontosDoCliente)) {
            return false;
        }
        PontosDoCliente other = (PontosDoCliente) object;
        // Trace: ids 3 and 3 are equal, 3 and 5 differ, and null and 5 differ through the first
        // clause. Ids null and null fall through to true.
        if ((this.pontosDoClienteId == null && other.pontosDoClienteId != null) || (this.pontosDoClienteId != null && !this.pontosDoClienteId.equals(other.pontosDoClienteId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "br.com.lanbemex.viajemais.entidades.PontosDoCliente[ pontosDoClienteId=" + pontosDoClienteId + " ]";
    }
    
}
