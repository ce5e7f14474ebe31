/*
 * Holds one row of the response that consulta parses, binding each attribute of a row element to a
 * String field; it is the element type of the lsRows list in ListaHorariosCruzeiroDoSul. Values
 * stay raw text with no parsing, so prices, times, dates and distances must be converted by
 * callers. The accessors serve application code, while JAXB writes the fields directly.
 */
package br.com.lanbemex.acessoxml.cruzeirodosul;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * FIELD access binds every non-static, non-transient field and ignores unannotated accessor pairs.
 * Renaming a getter therefore never changes the mapping, while a new unannotated field would be
 * bound as a child element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ConsultaCruzeiroDoSul {
	/**
	 * An attribute absent from the row leaves its field null, while one present but empty yields
	 * an empty string; callers parsing a value must handle both.
	 */
	@XmlAttribute(name = "PoltronasLivres")
	private String poltronasLivres;
	@XmlAttribute(name = "HR_REFERENCIA")
	private String horaReferencia;
	@XmlAttribute(name = "PrecoPassagem")
	private String precoPassagem;
	/**
	 * HR_TRECHO lands in the field hora, apart from HR_VIAGEM in horaViagem and HR_REFERENCIA in
	 * horaReferencia, so the getter names alone do not show which attribute each returns.
	 */
	@XmlAttribute(name = "HR_TRECHO")
	private String hora;
	@XmlAttribute(name = "PLATAFORMA")
	private String plataforma;
	@XmlAttribute(name = "MD_DISTANCIA")
	private String distancia;
	@XmlAttribute(name = "DECORRIDO")
	private String decorrido;
	/**
	 * This flag and the other FL_ attributes stay strings with no boolean conversion, so
	 * interpreting their values is up to the caller.
	 */
	@XmlAttribute(name = "FL_VENDER_AUTO_ATENDIMENTO")
	private String vendeAutoAtendimento;
	@XmlAttribute(name = "FL_RESERVAR_AUTO_ATENDIMENTO")
	private String reservaAutoatendimento;
	/**
	 * DS_SERVICO fills the field classe, read through getClasse, while TP_SERVICO fills tpServico;
	 * the annotation name, not the field name, decides which attribute goes where.
	 */
	@XmlAttribute(name = "DS_SERVICO")
	private String classe;
	@XmlAttribute(name = "TP_SERVICO")
	private String tpServico;
	@XmlAttribute(name = "FL_HORARIO_EXTRA")
	private String horarioExtra;
	@XmlAttribute(name = "HR_VIAGEM")
	private String horaViagem;
	/**
	 * Date and time of the trip arrive as separate strings and are never combined here.
	 */
	@XmlAttribute(name = "DT_VIAGEM")
	private String dataViagem;
	@XmlAttribute(name = "CD_DEST_VIAGEM")
	private String destViagem;
	@XmlAttribute(name = "CD_ORIG_VIAGEM")
	private String origViagem;
	@XmlAttribute(name = "CD_ORIG_LINHA")
	private String origLinha;
	@XmlAttribute(name = "DS_LINHA")
	private String dsLinha;
	@XmlAttribute(name = "DS_PREFIXO_LINHA")
	private String prefixoLinha;
	@XmlAttribute(name = "NR_LINHA")
	private String nrLinha;
	@XmlAttribute(name = "NR_EMPRESA")
	private String empresa;
	
	public String getPoltronasLivres() {
		return poltronasLivres;
	}
	public void setPoltronasLivres(String poltronasLivres) {
		this.poltronasLivres = poltronasLivres;
	}
	public String getClasse() {
		return classe;
	}
	public void setClasse(String classe) {
		this.classe = classe;
	}
	
	public String getHoraReferencia() {
		return horaReferencia;
	}
	public void setHoraReferencia(String horaReferencia) {
		this.horaReferencia = horaReferencia;
	}
	
	public String getPrecoPassagem() {
		return precoPassagem;
	}
	public void setPrecoPassagem(String precoPassagem) {
		this.precoPassagem = precoPassagem;
	}
	public String getHora() {
		return hora;
	}
	public void setHora(String hora) {
		this.hora = hora;
	}
	public String getPlataforma() {
		return plataforma;
	}
	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}
	public String getDistancia() {
		return distancia;
	}
	public void setDistancia(String distancia) {
		this.distancia = distancia;
	}
	public String getDecorrido() {
		return decorrido;
	}
	public void setDecorrido(String decorrido) {
		this.decorrido = decorrido;
	}
	
	public String getVendeAutoAtendimento() {
		return vendeAutoAtendimento;
	}
	public void setVendeAutoAtendimento(String vendeAutoAtendimento) {
		this.vendeAutoAtendimento = vendeAutoAtendimento;
	}
	public String getReservaAutoatendimento() {
		return reservaAutoatendimento;
	}
	public void setReservaAutoatendimento(String reservaAutoatendimento) {
		this.reservaAutoatendimento = reservaAutoatendimento;
	}
	public String getTpServico() {
		return tpServico;
	}
	public void setTpServico(String tpServico) {
		this.tpServico = tpServico;
	}
	public String getHorarioExtra() {
		return horarioExtra;
	}
	public void setHorarioExtra(String horarioExtra) {
		this.horarioExtra = horarioExtra;
	}
	public String getHoraViagem() {
		return horaViagem;
	}
	public void setHoraViagem(String horaViagem) {
		this.horaViagem = horaViagem;
	}
	public String getDataViagem() {
		return dataViagem;
	}
	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}
	public String getDestViagem() {
		return destViagem;
	}
	public void setDestViagem(String destViagem) {
		this.destViagem = destViagem;
	}
	public String getOrigViagem() {
		return origViagem;
	}
	public void setOrigViagem(String origViagem) {
		this.origViagem = origViagem;
	}
	public String getOrigLinha() {
		return origLinha;
	}
	public void setOrigLinha(String origLinha) {
		this.origLinha = origLinha;
	}
	public String getDsLinha() {
		return dsLinha;
	}
	public void setDsLinha(String dsLinha) {
		this.dsLinha = dsLinha;
	}
	public String getPrefixoLinha() {
		return prefixoLinha;
	}
	public void setPrefixoLinha(String prefixoLinha) {
		this.prefixoLinha = prefixoLinha;
	}
	public String getNrLinha() {
		return nrLinha;
	}
	public void setNrLinha(String nrLinha) {
		this.nrLinha = nrLinha;
	}
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

}
