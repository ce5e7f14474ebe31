/*
 * Maps one row per servico, with a boolean flag for each weekday, a display flag and a nullable
 * active marker. The class holds no logic that checks a date against the seven flags.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Dias da semana em que um servico nao e vendido.
 */
@Entity
@Table(name = "bloqueio_servico_por_dia_semana")
public class BloqueioServicoPorDiaSemana implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "bloqueio_servico_por_dia_semana_id")
	private Integer id;

	/**
	 * Plain text key; nothing in the mapping makes it unique, so several rows may exist for one
	 * servico.
	 */
	@Column(name = "servico")
	private String servico;

	/**
	 * The seven weekday columns are primitives. A NULL in the database cannot be loaded into them,
	 * and a new instance starts with every day false.
	 */
	@Column(name = "segunda")
	private boolean segunda;

	@Column(name = "terca")
	private boolean terca;

	@Column(name = "quarta")
	private boolean quarta;

	@Column(name = "quinta")
	private boolean quinta;

	@Column(name = "sexta")
	private boolean sexta;

	@Column(name = "sabado")
	private boolean sabado;

	@Column(name = "domingo")
	private boolean domingo;

	/**
	 * Primitive like the day flags, so it defaults to false on a new instance.
	 */
	@Column(name = "exibe_consulta_corrida")
	private boolean exibeConsultaCorrida;

	/**
	 * Boxed, unlike the day flags, so it can be null. Unboxing null throws NullPointerException,
	 * so callers reading it as a boolean need a null check first.
	 */
	@Column(name = "ativo")
	private Boolean ativo;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public boolean isSegunda() {
		return segunda;
	}

	public void setSegunda(boolean segunda) {
		this.segunda = segunda;
	}

	public boolean isTerca() {
		return terca;
	}

	public void setTerca(boolean terca) {
		this.terca = terca;
	}

	public boolean isQuarta() {
		return quarta;
	}

	public void setQuarta(boolean quarta) {
		this.quarta = quarta;
	}

	public boolean isQuinta() {
		return quinta;
	}

	public void setQuinta(boolean quinta) {
		this.quinta = quinta;
	}

	public boolean isSexta() {
		return sexta;
	}

	public void setSexta(boolean sexta) {
		this.sexta = sexta;
	}

	public boolean isSabado() {
		return sabado;
	}

	public void setSabado(boolean sabado) {
		this.sabado = sabado;
	}

	public boolean isDomingo() {
		return domingo;
	}

	public void setDomingo(boolean domingo) {
		this.domingo = domingo;
	}

	public boolean isExibeConsultaCorrida() {
		return exibeConsultaCorrida;
	}

	public void setExibeConsultaCorrida(boolean exibeConsultaCorrida) {
		this.exibeConsultaCorrida = exibeConsultaCorrida;
	}

	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}
}
