/*
 * A JPA entity for historico_conveniencia_linha: a linha text with start and expiry dates, plus
 * two transient strings that hold those dates as dd-MM-yyyy. Each string getter recomputes from
 * its date on every call, so the text stays right even when the provider fills the date fields
 * directly without calling the setters.
 */
package br.com.lanbemex.vendaweb.entidades;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

@Entity
@Table(name = "historico_conveniencia_linha")
public class HistoricoConvenienciaLinha {
	
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Basic(optional = false)
	@Column(name = "historico_id")
	private Integer historicoId;
	
	@Size(max = 45)
	@Column(name = "linha")
	private String linha;
	
	@Column(name = "data_inicio")
	private Date dataInicio;
	
	@Column(name = "data_expiracao")
	private Date dataExpiracao;
	
	@Transient
	private String stringDataInicio;
	
	@Transient
	private String stringDataExpiracao;
	
	
	public Integer getHistoricoId() {
		return historicoId;
	}

	public void setHistoricoId(Integer historicoId) {
		this.historicoId = historicoId;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	/**
	 * Fills the start-date string at once, with "" for null. setDataExpiracao skips this step, and
	 * getStringDataExpiracao formats on demand instead.
	 */
	public void setDataInicio(Date dataInicio) {
		if (dataInicio == null) {
			stringDataInicio = "";
		} else {
			SimpleDateFormat dataFormatada = new SimpleDateFormat("dd-MM-yyyy");
			stringDataInicio = dataFormatada.format(dataInicio);
		}
		this.dataInicio = dataInicio;
	}

	/**
	 * A new SimpleDateFormat per call avoids sharing that non-thread-safe class, and it uses the
	 * JVM's default time zone. Day and month are zero-padded, so the fifth day of the third month
	 * starts "05-03-".
	 */
	public  String getStringDataInicio(){
		if(dataInicio == null) {
			stringDataInicio = "";
			return "";
		}
		SimpleDateFormat dataFormatada = new SimpleDateFormat("dd-MM-yyyy");
		stringDataInicio = dataFormatada.format(dataInicio);
		return stringDataInicio;
	}

	public String getStringDataExpiracao(){
		if(dataExpiracao == null) {
			stringDataExpiracao = "";
			return "";
		}
		SimpleDateFormat dataFormatada = new SimpleDateFormat("dd-MM-yyyy");
		stringDataExpiracao = dataFormatada.format(dataExpiracao);
		return stringDataExpiracao;
	}

	public Date getDataExpiracao() {
		return dataExpiracao;
	}

	public void setDataExpiracao(Date dataExpiracao){
		this.dataExpiracao = dataExpiracao;
	}
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * The result is 31 times 1 plus the id's hash: id 7 gives 38, and a null id gives 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((historicoId == null) ? 0 : historicoId.hashCode());
		return result;
	}

	/**
	 * Compares getClass() exactly, so a subclass instance never matches. Two instances whose ids
	 * are both null count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		HistoricoConvenienciaLinha other = (HistoricoConvenienciaLinha) obj;
		if (historicoId == null) {
			if (other.historicoId != null)
				return false;
		} else if (!historicoId.equals(other.historicoId))
			return false;
		return true;
	}	
}
