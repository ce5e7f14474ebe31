package br.com.lanbemex.vendaweb.rjapi.beans;

import br.com.lanbemex.vendaweb.bean.Passageiro;

/**
 * Passenger of a ticket as the antifraud check receives it.
 */
public class PassageiroApi {

	private String nome;
	private String documento;
	private String tipoDocumento;
	private String sexo;
	private String dataNascimento;
	private String telefone;
	private String email;

	public PassageiroApi(Passageiro passageiro) {
		this.nome = passageiro.getNome();
		this.documento = passageiro.getCpf() != null ? passageiro.getCpf() : passageiro.getDocumento();
		this.tipoDocumento = passageiro.getTipoDocumento();
		this.sexo = passageiro.getSexo();
		this.dataNascimento = passageiro.getStringDataNascimento();
		this.telefone = passageiro.getTelefone();
		this.email = passageiro.getEmailCliente();
	}
}
