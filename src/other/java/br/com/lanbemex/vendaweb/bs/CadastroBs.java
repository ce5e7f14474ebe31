/*
 * Handles customer password hashing and reading, the registration-mode setting, and student
 * registration through an XML passenger driver. tipoCadastro reads cadastrobs.clienteativacadastro
 * from the properties. cadastroEstudante prefers the query driver, falls back to the main driver,
 * and maps the service's error code to a CadastroClienteRetorno.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.acessoxml.totalbus.ws.ClienteRet;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.bean.CadastroClienteRetorno;
import br.com.lanbemex.vendaweb.bean.ClienteEstudante;
import br.com.lanbemex.vendaweb.util.DataUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.DriverUtilConsulta;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.PropertiesUtil;

import java.security.MessageDigest;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Cadastro e consulta do Cliente Param
 * 
 * @comentario Ficar atento na configuração
 * 
 *             cadastrobs.clienteativacadastro
 *
 */
public class CadastroBs {

	private static Logger log = Logger.getLogger(CadastroBs.class);

	/**
	 * Indica se a senha será ou não criptografradas
	 */
	public boolean isCriptografarSenha() {
		// Always false, so callers checking this flag never hash the password.
		return false;
	}

	/**
	 * Indica se o cadastro no site passou data de nascimento menor que o limite
	 * inferior da idade permitida
	 */
	public boolean isDataNascimentoMenorIdadePermitida(Date nascimento) {

		// The date is ignored and the answer is always false.
		return false;

	}

	/**
	 * Indica o tipo de cadastro
	 */
	public int tipoCadastro() {

		// Only the exact strings "0", "1" and "2" are recognised. A missing key or any other
		// value, such as "3" or " 2" with a space, gives 1.
		String confirmacaoCadastro = PropertiesUtil.getKey("cadastrobs.clienteativacadastro");

		if (confirmacaoCadastro == null)
			return 1;

		if (confirmacaoCadastro.equals("0"))
			return 0;
		if (confirmacaoCadastro.equals("1"))
			return 1;
		if (confirmacaoCadastro.equals("2"))
			return 2;

		return 1;
	}

	/**
	 * Criptografa a senha.
	 */
	public String criptografrarSenha(final String senha) {
		// Blank input is returned as given. Otherwise it returns the Base64 text of the MD5 digest
		// of the password bytes in the platform default charset, or the plain input if hashing
		// throws.
		String pwdEncoded = senha;
		if (StringUtils.isNotBlank(pwdEncoded)) {
			MessageDigest md = null;
			try {
				md = MessageDigest.getInstance("MD5");
				byte[] pass = md.digest(pwdEncoded.getBytes());
				// Base64 output is ASCII, so decoding it as UTF-8 keeps the characters unchanged.
				String passUsuario = new String(Base64.encodeBase64(pass), "UTF-8");
				pwdEncoded = passUsuario;
			} catch (Exception e) {
				log.error("ERRO AO CRIPTOGRAFAR SENHA DO CLIENTE", e);
			}

		}
		return pwdEncoded;
	}
	
	
	public String desCriptografrarSenha(final String senha) {
		String senhaDecript = senha;
		try {
			// If decryption throws, the input comes back unchanged and only an info line without
			// the exception is logged, so callers cannot tell a failure from a success.
			senhaDecript = PWSec.decryptHash(senha);
		} catch (Exception e) {
			log.info("ERRO AO DESCRIPTOGRAFAR SENHA DO CLIENTE");
		}
		return senhaDecript;
	}

	/**
	 * Cadastro do cliente de Estudante
	 */
	public CadastroClienteRetorno cadastroEstudante(ClienteEstudante cliente) {

		// id Grupo/Transportadora
		InterfaceXMLPassagens xmlConsultaIda = null;
		try {
			// A failure here is only logged at info level. The null check below then tries the
			// main driver instead.
			xmlConsultaIda = DriverUtilConsulta.criaInstanceAcessoDriver();
			log.info(xmlConsultaIda.toString());
		} catch (Exception e) {
			log.info("SERVIDOR DE CONSULTA NAO CONFIGURADO");
		}
		if (xmlConsultaIda == null) {
			try {
				xmlConsultaIda = DriverUtil.criaInstanceAcessoDriver();
			} catch (Exception e) {
				log.error("GRUPO NAO CONFIGURADO - p.xml : " + e.getMessage());
				e.printStackTrace();
			}
		}

		// The birth date goes through DataUtil's registration format; the other fields are passed
		// as given.
		ClienteRet retorno = xmlConsultaIda.cadastrarEstudante(cliente.getNome(), DataUtil.formatarDataNascimentoCadastro(cliente.getNasc()), cliente.getCpf(), cliente.getRua(), cliente.getNumero(), cliente.getBairro(), cliente.getCidade(), cliente.getEstado(), cliente.getSexo());

		// retorno
		if (retorno != null) {

			// Code "-1" means failure. Code "0" counts as success for an existing record. Any
			// other code, or no error object at all, counts as a new registration.
			if (retorno.getErro() != null && retorno.getErro().getCodigo().equals("-1")) {

				return new CadastroClienteRetorno(false, "Cliente não foi cadastrado");

			} else if (retorno.getErro() != null && retorno.getErro().getCodigo().equals("0")) {

				return new CadastroClienteRetorno(true, "Cliente " + cliente.getNome() + ", com o id " + retorno.getClienteId() + " e cpf " + retorno.getCpf() + " ja tem cadastrado");

			} else {

				return new CadastroClienteRetorno(true, "Cliente " + cliente.getNome() + ", com o id " + retorno.getClienteId() + " e cpf " + retorno.getCpf() + " ja foi cadastrado");

			}

		}
		// Reached only when the service returns no response object, so callers must handle null as
		// well as a failed result.
		return null; 

	}

}
