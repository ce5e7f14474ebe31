/*
 * Maps fd_servico rows to Servico objects, each tied to a required Linha and a required Classe
 * through their code columns and carrying a free tipo_servico text. The key codigoServico is
 * generated from a sequence and is the only field used by equals and hashCode. TrechoServico
 * points at these rows through codigo_servico.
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
@Table(name = "fd_servico")
@NamedQueries({@NamedQuery(name = "Servico.findAll", query = "SELECT o FROM Servico o")})

public class Servico implements Serializable {
    private static final long serialVersionUID = 1L;
    // One key per insert comes from fd_servico_seq, as allocationSize is 1; the column is
    // codigo_servico, which TrechoServico's join references.
    @Id
    @SequenceGenerator(name="fd_servico_seq", sequenceName="fd_servico_seq", allocationSize=1)
    @GeneratedValue(strategy=GenerationType.AUTO, generator="fd_servico_seq")
    @Basic(optional = false)
    @Column(name = "codigo_servico")    
    
    private Integer codigoServico;
    // With no optional flag, tipoServico may be null.
    @Column(name = "tipo_servico")
    private String tipoServico;
    // Optional false on both joins means a Servico is declared to need both a Linha and a Classe
    // before it is stored.
    @JoinColumn(name = "codigo_linha", referencedColumnName = "codigo_linha")
    @ManyToOne(optional = false)
    private Linha linha;
    @JoinColumn(name = "codigo_classe", referencedColumnName = "codigo_classe")
    @ManyToOne(optional = false)
    private Classe classe;

    public Integer getCodigoServico() {
        return codigoServico;
    }

    public void setCodigoServico(Integer codigoServico) {
        this.codigoServico = codigoServico;
    }
    
    public String getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(String tipoServico) {
        this.tipoServico = tipoServico;
    }
    
    public Classe getClasse() {
        return classe;
    }

    public void setClasse(Classe classe) {
        this.classe = classe;
    }
    
    public Linha getLinha() {
        return linha;
    }

    public void setLinha(Linha linha) {
        this.linha = linha;
    }
    

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (codigoServico != null ? codigoServico.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Servico)) {
            return false;
        }
        Servico other = (Servico) object;
        // Because the check above uses instanceof, an instance of any subclass with the same key
        // also matches; with key 8 on both sides the second test is false and true is returned.
        if ((this.codigoServico == null && other.codigoServico != null) || (this.codigoServico != null && !this.codigoServico.equals(other.codigoServico))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "br.com.lanbemex.viajemais.entidades.Servico[ codigoServico=" + codigoServico + " ]";
    }
    
}
