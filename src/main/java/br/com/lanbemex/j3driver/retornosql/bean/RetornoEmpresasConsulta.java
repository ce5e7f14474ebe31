/*
 * Holds one row of a company lookup query: ids and codes, nomeEmpresa, and the settings usuario,
 * senha, ip, ipBkp, porta, serial, ctl and backend. Numeric columns arrive as BigDecimal through
 * the setters, while the getters expose them as Integer or Boolean, so the getter and setter of
 * such a property differ in type.
 */
package br.com.lanbemex.j3driver.retornosql.bean;

import java.math.BigDecimal;

public class RetornoEmpresasConsulta {

	private Integer idEmpresa;
	private Integer idEmpresaOnibus;
	private String codEmpresaOnibus;
	private String nomeEmpresa;
	private String astor;
	private String usuario;
	private String senha;
	private String ip;
	private String ipBkp;
	private String porta;
	private String serial;
	private String ctl;
	private String backend;
	private String codEmpresaOrigem;
	private String codEmpresaDestino;
	private String programaPreco;
	/**
	 * Kept as the raw BigDecimal, and getPermiteDevolucao turns it into a flag.
	 */
	private BigDecimal permiteDevolucao;

	public Integer getIdEmpresa() {
		return idEmpresa;
	}

	/**
	 * The BigDecimal is converted through its string form, and null clears the field. 42 becomes
	 * "42" and then 42. A value with a fraction or scale, such as 42.0, gives "42.0", and
	 * Integer.valueOf throws NumberFormatException on it, as it does for a value beyond int range.
	 */
	public void setIdEmpresa(BigDecimal idEmpresa) {
		if (idEmpresa == null) {
			this.idEmpresa = null;
		} else {
			this.idEmpresa = Integer.valueOf(idEmpresa.toString());
		}
	}

	public Integer getIdEmpresaOnibus() {
		return idEmpresaOnibus;
	}

	/**
	 * Follows the same string conversion and null rule as setIdEmpresa.
	 */
	public void setIdEmpresaOnibus(BigDecimal idEmpresaOnibus) {
		if (idEmpresaOnibus == null) {
			this.idEmpresaOnibus = null;
		} else {
			this.idEmpresaOnibus = Integer.valueOf(idEmpresaOnibus.toString());
		}
	}

	public String getCodEmpresaOnibus() {
		return codEmpresaOnibus;
	}

	public void setCodEmpresaOnibus(String codEmpresaOnibus) {
		this.codEmpresaOnibus = codEmpresaOnibus;
	}

	public String getNomeEmpresa() {
		return nomeEmpresa;
	}

	public void setNomeEmpresa(String nomeEmpresa) {
		this.nomeEmpresa = nomeEmpresa;
	}

	public String getAstor() {
		return astor;
	}

	public void setAstor(String astor) {
		this.astor = astor;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPorta() {
		return porta;
	}

	public void setPorta(String porta) {
		this.porta = porta;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getCtl() {
		return ctl;
	}

	public void setCtl(String ctl) {
		this.ctl = ctl;
	}

	public String getBackend() {
		return backend;
	}

	public void setBackend(String backend) {
		this.backend = backend;
	}

	public String getCodEmpresaOrigem() {
		return codEmpresaOrigem;
	}

	public void setCodEmpresaOrigem(String codEmpresaOrigem) {
		this.codEmpresaOrigem = codEmpresaOrigem;
	}

	public String getCodEmpresaDestino() {
		return codEmpresaDestino;
	}

	public void setCodEmpresaDestino(String codEmpresaDestino) {
		this.codEmpresaDestino = codEmpresaDestino;
	}

	public String getIpBkp() {
		return ipBkp;
	}

	public void setIpBkp(String ipBkp) {
		this.ipBkp = ipBkp;
	}

	public String getProgramaPreco() {
		return programaPreco;
	}

	public void setProgramaPreco(String programaPreco) {
		this.programaPreco = programaPreco;
	}

	/**
	 * Null counts as true, so a missing value allows it. Otherwise intValue drops the fraction
	 * before the comparison with zero: 0 gives false, 1 gives true, and 0.5 truncates to 0 and
	 * gives false.
	 */
	public Boolean getPermiteDevolucao() {
		return this.permiteDevolucao == null || this.permiteDevolucao.intValue() != 0;
	}

	public void setPermiteDevolucao(BigDecimal permiteDevolucao) {
		this.permiteDevolucao = permiteDevolucao;
	}

}
