/*
 * Holds the values sent to mark a trip preference: clienteId, classeDeServicoId, origemId,
 * destinoId, turno and the two seat fields, each with a getter and setter. The constructor copies
 * the caller's seven values unchecked, so any of them may be null, and fills the last two fields
 * itself. Because tipo and fecModif are set at construction, callers never pass them, though
 * setters can still replace them afterwards.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RequestBodyFavoritarViagem {
	private Integer clienteId;
	private Integer classeDeServicoId;
	private Long origemId;
	private Long destinoId;
	private String turno;
	private String localizacaoAssento;
	private String posicaoAssento;
	private String tipo;
	private String fecModif;

	public RequestBodyFavoritarViagem(Integer clienteId, Integer classeDeServicoId, Long origemId, Long destinoId, String turno, String localizacaoAssento, String posicaoAssento) {
		this.clienteId = clienteId;
		this.classeDeServicoId = classeDeServicoId;
		this.origemId = origemId;
		this.destinoId = destinoId;
		this.turno = turno;
		this.localizacaoAssento = localizacaoAssento;
		this.posicaoAssento = posicaoAssento;
		
		// Every object built through this constructor starts with tipo set to "personalizada";
		// there is no parameter for it, so only setTipo changes it.
		this.tipo = "personalizada";
		// Stamps the JVM's local clock time at construction, to the second, with no zone or
		// milliseconds; a clock reading of 14:05:09 gives a string ending in "T14:05:09". The
		// format object is local to this call, so no SimpleDateFormat instance is shared between
		// threads.
		this.fecModif = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
	}

	public Integer getClienteId() {
		return clienteId;
	}

	public void setClienteId(Integer clienteId) {
		this.clienteId = clienteId;
	}

	public Integer getClasseDeServicoId() {
		return classeDeServicoId;
	}

	public void setClasseDeServicoId(Integer classeDeServicoId) {
		this.classeDeServicoId = classeDeServicoId;
	}

	public Long getOrigemId() {
		return origemId;
	}

	public void setOrigemId(Long origemId) {
		this.origemId = origemId;
	}

	public Long getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Long destinoId) {
		this.destinoId = destinoId;
	}

	public String getTurno() {
		return turno;
	}

	public void setTurno(String turno) {
		this.turno = turno;
	}

	public String getLocalizacaoAssento() {
		return localizacaoAssento;
	}

	public void setLocalizacaoAssento(String localizacaoAssento) {
		this.localizacaoAssento = localizacaoAssento;
	}

	public String getPosicaoAssento() {
		return posicaoAssento;
	}

	public void setPosicaoAssento(String posicaoAssento) {
		this.posicaoAssento = posicaoAssento;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getFecModif() {
		return fecModif;
	}

	public void setFecModif(String fecModif) {
		this.fecModif = fecModif;
	}
}
