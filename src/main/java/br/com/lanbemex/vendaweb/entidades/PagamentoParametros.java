/*
 * JPA entity for one row of pagamento_parametros: which gateway a company uses, found by its
 * sigla, plus a key, an IP and a production flag. ParametrosPagamento extends it without adding
 * members, so both types expose the same columns.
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
 * Gateway de pagamento e suas credenciais, por empresa.
 */
@Entity
@Table(name = "pagamento_parametros")
public class PagamentoParametros implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "pagamento_parametros_id")
	private Integer id;

	/**
	 * Gateway name as free text, with no enum limiting its values.
	 */
	@Column(name = "gateway")
	private String gateway;

	@Column(name = "chave")
	private String chave;

	@Column(name = "ip")
	private String ip;

	@Column(name = "empresa_sigla")
	private String empresaSigla;

	/**
	 * Boolean wrapper, so a NULL column loads as null. Boolean.TRUE.equals(getProducao()) treats
	 * that as not production, while unboxing it throws.
	 */
	@Column(name = "producao")
	private Boolean producao;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getEmpresaSigla() {
		return empresaSigla;
	}

	public void setEmpresaSigla(String empresaSigla) {
		this.empresaSigla = empresaSigla;
	}

	public Boolean getProducao() {
		return producao;
	}

	public void setProducao(Boolean producao) {
		this.producao = producao;
	}
}
