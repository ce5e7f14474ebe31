/*
 * A JPA entity for a row of envio_sms_servico that links a servico string with an origin and
 * destination locality code and a status flag. It has no equals or hashCode, so two instances for
 * the same row compare equal only when they are the same object.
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
@Table(name = "envio_sms_servico")
public class EnvioSmsServico {
	private static final long serialVersionUID = 1L;
	
    /**
     * The database identity column fills this on insert; it is null before then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "envio_sms_servico_id")
    private Integer envioSmsServicoId;
    
    @Column(name = "servico")
    private String servico;
    
    /**
     * Origin and destination are plain Integer codes, not relations to a locality entity, so no
     * join happens and nothing checks that a matching locality exists.
     */
    @Column(name = "codigo_localidade_origem")
    private Integer localidadeOrigem;
    
    @Column(name = "codigo_localidade_destino")
    private Integer localidadeDestino;
    
    /**
     * A nullable Boolean, so a NULL column arrives as null, not false.
     */
    @Column(name = "status")
    private Boolean status;

	public Integer getEnvioSmsServicoId() {
		return envioSmsServicoId;
	}

	public void setEnvioSmsServicoId(Integer envioSmsServicoId) {
		this.envioSmsServicoId = envioSmsServicoId;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
		this.servico = servico;
	}

	public Integer getLocalidadeOrigem() {
		return localidadeOrigem;
	}

	public void setLocalidadeOrigem(Integer localidadeOrigem) {
		this.localidadeOrigem = localidadeOrigem;
	}

	public Integer getLocalidadeDestino() {
		return localidadeDestino;
	}

	public void setLocalidadeDestino(Integer localidadeDestino) {
		this.localidadeDestino = localidadeDestino;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
