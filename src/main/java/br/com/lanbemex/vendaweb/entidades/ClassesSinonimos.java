/*
 * JPA entity for table classes_sinonimos, where each row pairs a classe value with a sinonimo and
 * a descricao, all read and written through plain accessors.
 */
package br.com.lanbemex.vendaweb.entidades;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "classes_sinonimos")
public class ClassesSinonimos{
	private static final long serialVersionUID = 1L;

	/**
	 * Filled by the database identity column on insert, and null on a new instance until it is
	 * persisted.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "classes_sinonimos_id")
	private Integer classessinonimosid;
    
    @Column(name = "classe")
    private String classe;
    
    @Column(name = "sinonimo")
    private String sinonimo;
    
    @Column(name = "descricao")
    private String descricao;
    
    public Integer getClassessinonimosid() {
		return classessinonimosid;
	}

	public void setClassessinonimosid(Integer classessinonimosid) {
		this.classessinonimosid = classessinonimosid;
	}

	public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public String getSinonimo() {
        return sinonimo;
    }

    public void setSinonimo(String sinonimo) {
        this.sinonimo = sinonimo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    } 
}
