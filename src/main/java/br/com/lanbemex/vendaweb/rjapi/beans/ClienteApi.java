package br.com.lanbemex.vendaweb.rjapi.beans;

import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Endereco;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;

import java.text.SimpleDateFormat;

import org.apache.commons.lang.StringUtils;

/**
 * Customer as the API's cliente services send and receive it: flat fields, with the address both
 * flat and (for payments) as endereco.
 */
public class ClienteApi {

	/**
	 * tipoDocumento1 of a CPF, as the registration sends it.
	 */
	private static final int TIPO_DOCUMENTO_CPF = 2;

	private Long clienteId;
	private String nome;
	private String email;
	private String login;
	private String senha;
	private Integer tipoDocumento1;
	private String documento1;
	private String telefone1;
	private String telefone2;
	private String dataNascimento;
	private String rua;
	private String numero;
	private String complemento;
	private String bairro;
	private String cidade;
	private String estado;
	private String pais;
	private String cep;
	private String facebookId;
	private String googleId;
	private Boolean ativo;
	private String status;
	private String mensagem;
	private EnderecoClienteApi endereco;

	public ClienteApi() {
	}

	/**
	 * Copies the customer and, when present, its address.
	 */
	public ClienteApi(Cliente cliente) {
		this(cliente, cliente.getEndereco());
	}

	public ClienteApi(Cliente cliente, Endereco endereco) {
		this(new EnderecoClienteApi(endereco), cliente);
	}

	public ClienteApi(EnderecoClienteApi endereco, Cliente cliente) {
		// Copied only when present, and widened to long.
		if (ObjectUtil.isNotNull(cliente.getClienteId())) {
			this.clienteId = cliente.getClienteId().longValue();
		}
		this.nome = cliente.getNome();
		this.email = cliente.getEmail();
		this.login = cliente.getLogin();
		this.documento1 = cliente.getDocumento();
		// Only digits pass isNumeric, but it also accepts an empty string, so isNotEmpty keeps
		// Integer.valueOf from receiving "". A digit string beyond int range still makes
		// Integer.valueOf throw NumberFormatException.
		if (StringUtils.isNumeric(cliente.getTipoDocumento()) && StringUtils.isNotEmpty(cliente.getTipoDocumento())) {
			this.tipoDocumento1 = Integer.valueOf(cliente.getTipoDocumento());
		} else if (ObjectUtil.isNotNull(cliente.getDocumento()) && "CPF".equals(ValidacaoUtil.tipoDocumento(cliente.getDocumento()))) {
			this.tipoDocumento1 = TIPO_DOCUMENTO_CPF;
		}
		this.telefone1 = cliente.getTelefone();
		this.telefone2 = cliente.getCelular();
		if (ObjectUtil.isNotNull(cliente.getNascimento())) {
			// Year-month-day in the default time zone, e.g. 5 March 1990 becomes "1990-03-05".
			this.dataNascimento = new SimpleDateFormat("yyyy-MM-dd").format(cliente.getNascimento());
		}
		// endereco must be non-null, since its getters are called right below. The nested object
		// and the flat fields start out equal, but the setters change only the flat copy.
		this.endereco = endereco;
		this.rua = endereco.getRua();
		this.numero = endereco.getNumero();
		this.complemento = endereco.getComplemento();
		this.bairro = endereco.getBairro();
		this.cidade = endereco.getCidade();
		this.estado = endereco.getEstado();
		this.pais = endereco.getPais();
		this.cep = endereco.getCep();
	}

	/**
	 * Customer whose document is of the given type (only "CPF" has a code here).
	 */
	public ClienteApi(Cliente cliente, String tipoDocumento) {
		// The full copy runs first, so an explicit "CPF" overrides whatever type it derived. Any
		// other value keeps the derived type.
		this(cliente);
		if ("CPF".equalsIgnoreCase(tipoDocumento)) {
			this.tipoDocumento1 = TIPO_DOCUMENTO_CPF;
		}
	}

	/**
	 * Customer of a social login: the id goes to googleId or facebookId.
	 */
	public ClienteApi(String nome, String email, String idSocial, boolean isLoginGoogle) {
		this.nome = nome;
		this.email = email;
		// The e-mail doubles as login. No document, address or password is set on this path.
		this.login = email;
		if (isLoginGoogle) {
			this.googleId = idSocial;
		} else {
			this.facebookId = idSocial;
		}
	}

	public Long getClienteId() {
		return clienteId;
	}

	/**
	 * Takes a primitive, so this setter can never clear the id back to null.
	 */
	public void setClienteId(long clienteId) {
		this.clienteId = clienteId;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public Integer getTipoDocumento1() {
		return tipoDocumento1;
	}

	/**
	 * Same as setClienteId: a primitive argument, so the type can't be reset to null.
	 */
	public void setTipoDocumento1(int tipoDocumento1) {
		this.tipoDocumento1 = tipoDocumento1;
	}

	public String getDocumento1() {
		return documento1;
	}

	public void setDocumento1(String documento1) {
		this.documento1 = documento1;
	}

	public String getTelefone1() {
		return telefone1;
	}

	public void setTelefone1(String telefone1) {
		this.telefone1 = telefone1;
	}

	public String getTelefone2() {
		return telefone2;
	}

	public String getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(String dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	public String getRua() {
		return rua;
	}

	public void setRua(String rua) {
		this.rua = rua;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public String getGoogleId() {
		return googleId;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMensagem() {
		return mensagem;
	}

	public EnderecoClienteApi getEndereco() {
		return endereco;
	}
}
