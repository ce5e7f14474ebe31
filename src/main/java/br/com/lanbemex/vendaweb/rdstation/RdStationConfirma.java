/*
 * Holds one RD Station event as strings: the token, the event identifier, the contact's email and
 * name, and the trip's origin, destination, date and time. RdStation serializes it with Gson, so
 * the field names become the JSON keys.
 */
package br.com.lanbemex.vendaweb.rdstation;

public class RdStationConfirma {
	
	/**
	 * Renaming this field changes its JSON key and breaks the token removal RdStation does before
	 * logging, which looks up "token_rdstation".
	 */
	private  String token_rdstation;
	private  String identificador;
	private  String email;
	private  String nome;
	private String viagem_origem;
	private String viagem_destino;
	private String viagem_data;
	private String viagem_hora;
	
	 /**
	  * Arguments are taken in field order and passed positionally, so swapping two strings
	  * compiles but sends wrong data.
	  */
	 public RdStationConfirma(String token_rdstation, String identificador, String email, String nome,
			String viagem_origem, String viagem_destino, String viagem_data, String viagem_hora) {
		super();
		this.token_rdstation = token_rdstation;
		this.identificador = identificador;
		this.email = email;
		this.nome = nome;
		this.viagem_origem = viagem_origem;
		this.viagem_destino = viagem_destino;
		this.viagem_data = viagem_data;
		this.viagem_hora = viagem_hora;
	}
	public String getToken_rdstation() {
		return token_rdstation;
	}
	/**
	 * Setters let a caller adjust a value before passing the object to
	 * RdStation.enviarDadosViagem.
	 */
	public void setToken_rdstation(String token_rdstation) {
		this.token_rdstation = token_rdstation;
	}
	public String getIdentificador() {
		return identificador;
	}
	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getViagem_origem() {
		return viagem_origem;
	}
	public void setViagem_origem(String viagem_origem) {
		this.viagem_origem = viagem_origem;
	}
	public String getViagem_destino() {
		return viagem_destino;
	}
	public void setViagem_destino(String viagem_destino) {
		this.viagem_destino = viagem_destino;
	}
	public String getViagem_data() {
		return viagem_data;
	}
	public void setViagem_data(String viagem_data) {
		this.viagem_data = viagem_data;
	}
	public String getViagem_hora() {
		return viagem_hora;
	}
	public void setViagem_hora(String viagem_hora) {
		this.viagem_hora = viagem_hora;
	}
	
	
}
