/*
 * Receives one customer record from JSON through Gson: each field is bound to the snake_case key
 * in its @SerializedName. Only getters exist, so values are set by reflection such as Gson's.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Customer of the GRC loyalty service, mapped by Gson from its JSON keys.
 */
public class ClienteGRC {
	@SerializedName("cli_id_dv")
	@Expose
	private String cliIdDv;
	@SerializedName("cli_cpf")
	@Expose
	private String cliCpf;
	@SerializedName("cli_email")
	@Expose
	private String cliEmail;
	@SerializedName("cli_primeiro_nome")
	@Expose
	private String cliPrimeiroNome;
	@SerializedName("cli_senha")
	@Expose
	private String cliSenha;
	@SerializedName("end_rua")
	@Expose
	private String endRua;
	@SerializedName("end_bairro")
	@Expose
	private String endBairro;
	@SerializedName("end_cep")
	@Expose
	private String endCep;

	public String getCliIdDv() {
		return cliIdDv;
	}

	public String getCliCpf() {
		return cliCpf;
	}

	public String getCliEmail() {
		return cliEmail;
	}

	public String getCliPrimeiroNome() {
		return cliPrimeiroNome;
	}

	public String getCliSenha() {
		return cliSenha;
	}

	public String getEndRua() {
		return endRua;
	}

	public String getEndBairro() {
		return endBairro;
	}

	public String getEndCep() {
		return endCep;
	}
}
