package br.com.lanbemex.vendaweb.rjapi.beans;

import br.com.lanbemex.vendaweb.entidades.Endereco;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

/**
 * Customer address as the API receives it in payment requests.
 */
public class EnderecoClienteApi {

	private String rua;
	private String numero;
	private String complemento;
	private String bairro;
	private String cidade;
	private String estado;
	private String pais;
	private String cep;

	/**
	 * A null address gives an empty one.
	 */
	public EnderecoClienteApi(Endereco endereco) {
		if (ObjectUtil.isNotNull(endereco)) {
			this.rua = endereco.getRua();
			this.numero = endereco.getNumero();
			this.complemento = endereco.getComplemento();
			this.bairro = endereco.getBairro();
			this.cidade = endereco.getCidade();
			this.estado = endereco.getEstado();
			this.pais = endereco.getPais();
			this.cep = endereco.getCep();
		}
	}

	public String getRua() {
		return rua;
	}

	public String getNumero() {
		return numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public String getCidade() {
		return cidade;
	}

	public String getEstado() {
		return estado;
	}

	public String getPais() {
		return pais;
	}

	public String getCep() {
		return cep;
	}
}
