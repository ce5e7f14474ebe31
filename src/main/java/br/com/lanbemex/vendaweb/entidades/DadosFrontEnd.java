/*
 * JPA entity for table dadosfrontend, where each row names a page element by its target, id and
 * class, together with the usuario, the pagina and a date-time kept as text. Instances are built
 * through the no-argument constructor and then the setters.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "dadosfrontend")

public class DadosFrontEnd implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "dados_id")
	private Integer dadosId;
	
	@Column(name = "elemento_target")
	private String elementoTarget;

	@Column(name = "elemento_id")
	private String elementoId;
	
	@Column(name = "elemento_class")
	private String elementoClass;
	
	@Column(name = "usuario")
	private String usuario;
	
	@Column(name = "pagina")
	private String pagina;
	
	/**
	 * Stored as a plain String with no temporal mapping, so its format is whatever the caller
	 * writes.
	 */
	@Column(name = "data_hora")
	private String dataHora;
	
	
	public void setDadosId(Integer dadosId) {
		this.dadosId = dadosId;
	}

	/**
	 * JPA needs this public no-argument constructor to create instances when loading rows.
	 */
	public DadosFrontEnd() {
	}

	/**
	 * Returns the same value as the private serialVersionUID constant.
	 */
	public static long getSerialversionuid() {
		return 1L;
	}

	public Integer getDadosId() {
		return dadosId;
	}

	public String getElementoTarget() {
		return elementoTarget;
	}

	public String getElementoId() {
		return elementoId;
	}

	public String getElementoClass() {
		return elementoClass;
	}

	public String getUsuario() {
		return usuario;
	}

	public String getPagina() {
		return pagina;
	}

	public String getDataHora() {
		return dataHora;
	}

	public void setElementoTarget(String elementoTarget) {
		this.elementoTarget = elementoTarget;
	}

	public void setElementoId(String elementoId) {
		this.elementoId = elementoId;
	}

	public void setElementoClass(String elementoClass) {
		this.elementoClass = elementoClass;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public void setPagina(String pagina) {
		this.pagina = pagina;
	}

	public void setDataHora(String dataHora) {
		this.dataHora = dataHora;
	}
	
}
