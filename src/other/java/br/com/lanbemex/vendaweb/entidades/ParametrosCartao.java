/*
 * JPA entity for table parametros_cartao that holds a database-assigned id, a descricao and a
 * codigo_adquirente text. It defines no equals or hashCode, so two instances are equal only when
 * they are the same object.
 */
package br.com.lanbemex.vendaweb.entidades;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "parametros_cartao")
public class ParametrosCartao {

    private static final long serialVersionUID = 1L;
    /**
     * IDENTITY lets the database assign the id during the insert, so getParametrosCartaoId returns
     * null until the entity has been persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "parametros_cartao_id")
    private Integer parametrosCartaoId;
    @Column(name = "descricao")
    private String descricao;
    @Column(name = "codigo_adquirente")
    private String codigoAdquirente;
  
    
    public Integer getParametrosCartaoId() {
        return parametrosCartaoId;
    }

    public void setParametrosCartaoId(Integer parametrosCartaoId) {
        this.parametrosCartaoId = parametrosCartaoId;
    }
    
    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
    
    public String getCodigoAdquirente() {
        return codigoAdquirente;
    }

    public void setCodigoAdquirente(String codigoAdquirente) {
        this.codigoAdquirente = codigoAdquirente;
    }

    /**
     * This static accessor returns the constant 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

 
}
