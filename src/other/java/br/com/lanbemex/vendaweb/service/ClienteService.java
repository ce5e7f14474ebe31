/*
 * Spring service registered as "myUserDetailsService" that handles client registration, lookup and
 * updates over ClienteDAO, and also implements Spring Security's UserDetailsService. In salvar,
 * registration reads two Parametros entries through ParametrosService to decide which field
 * becomes the login and how duplicates are found. It then either stamps and saves the new client
 * or throws BusinessException. Most other methods delegate directly, while atualizar,
 * ativarCadastro and atulizarUltimoLogin set a field before calling the DAO's atualizar.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.ClienteDAO;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service("myUserDetailsService")
public class ClienteService implements UserDetailsService {
		
	@Autowired
	private ClienteDAO clienteDAO;
	/**
	 * Injection is optional, but salvar calls this service without a check, so salvar throws
	 * NullPointerException when no ParametrosService bean exists.
	 */
	@Autowired(required=false)
	private ParametrosService parametrosService;

	private static Logger log = Logger.getLogger(ClienteService.class);

	public Cliente salvar(Cliente cliente) throws BusinessException {

		// With no tipo_login entry, or any value other than login_email, the login is the
		// documento. Only login_email makes it the email, and case is ignored, so LOGIN_EMAIL also
		// counts.
		Parametros tipoLogin = parametrosService.buscarPorChave("tipo_login");
		if (tipoLogin == null) {
			cliente.setLogin(cliente.getDocumento());
		} else if ((tipoLogin != null) && !(tipoLogin.getValor().equalsIgnoreCase("login_email"))) {
			cliente.setLogin(cliente.getDocumento());
		} else {
			cliente.setLogin(cliente.getEmail());
		}

		// Only a client with no id yet gets whitelist false, so an existing client keeps its
		// stored flag.
		if (cliente.getClienteId() == null) {
			cliente.setWhitelist(Boolean.FALSE);
		}

		log.info("Valida LOGIN : " + cliente.getLogin());
		Parametros tipoSoPorEmail = parametrosService.buscarPorChave("login_so_email");
		Cliente cc = null;
		// When login_so_email is exactly "1", only the email is searched. Any other value, or a
		// missing entry, checks documento or email, so a client matching either field is refused.
		if ((tipoSoPorEmail != null) && (tipoSoPorEmail.getValor().equals("1"))) {
			cc = clienteDAO.buscarPorEmail(cliente.getEmail());
		} else {
			cc = clienteDAO.existeDocumentoOuEmail(cliente.getDocumento(), cliente.getEmail());
		}

		// The save happens only when nothing matches. Any match ends in a BusinessException
		// carrying the existing client's login.
		if (cc == null) {
			cliente.setDataCadastro(new Date());
			log.info("Cadastrando Cliente Data Cadastro: " + cliente.getDataCadastro());

			return clienteDAO.salvar(cliente);
		} else {
			log.info("Cliente ja existe Login: " + cliente.getLogin() + " Nome " + cliente.getNome());
			log.error("Cliente ja existe : " + cliente.getDocumento());
			if (cc.getStatus().equals("1")) {
				throw new BusinessException(cc.getLogin());
			} else {
				throw new BusinessException(cc.getLogin());
			}
		}
	}

	/**
	 * Skips the login rule and duplicate check of salvar and sets fixed defaults: active status,
	 * tipoCliente "1", no whitelist and no pending password reset.
	 */
	public Cliente salvarAppFacebook(Cliente cliente) {

		cliente.setDataCadastro(new Date());
		cliente.setWhitelist(Boolean.FALSE);
		cliente.setTipoCliente("1");
		cliente.setStatus(true);
		cliente.setRedefinicaoSenha(Boolean.FALSE);

		return this.clienteDAO.salvar(cliente);
	}

	public Cliente existeLoginAtivo(String login) {
		return clienteDAO.existeLoginAtivo(login);
	}

	public boolean existeDocumentoOuEmail(String documento, String email) {
		Cliente c = clienteDAO.existeDocumentoOuEmail(documento, email);
		if (c == null) {
			return false;
		}
		return true;
	}

	public Cliente buscarPorDocumentoOuEmail(String documento, String email) {
		return clienteDAO.buscarPorDocumentoOuEmail(documento, email);
	}

	public Cliente buscarPeloNomeSenha(String login, String senha) {

		return clienteDAO.buscarPeloNomeSenha(login, senha);

	}

	/**
	 * The username argument is not consulted, so the result is whatever
	 * UsuarioLogado.getUsuarioLogado() returns.
	 */
	public UserDetails loadUserByUsername(String string) throws UsernameNotFoundException, DataAccessException {
		return UsuarioLogado.getUsuarioLogado();
	}

	public Cliente buscarPorId(Integer id) {
		return clienteDAO.buscarPorId(id);
	}

	public List<Cliente> buscarPorNovosCadastros(Date data, String status) {
		return clienteDAO.buscarPorNovosCadastros(data, status);
	}

	public Cliente atualizar(Cliente cliente) {
		// Every update through this method also refreshes dataUltimoLogin, so an edit unrelated to
		// login still moves that date.
		cliente.setDataUltimoLogin(new Date());
		return clienteDAO.atualizar(cliente);
	}

	public Cliente buscarPorEmail(String email) {
		return clienteDAO.buscarPorEmail(email);
	}

	public Cliente ativarCadastro(Integer idDes) {
		// An unknown id leaves c null, and setStatus then throws NullPointerException.
		Cliente c = clienteDAO.buscarPorId(idDes);
		c.setStatus(Boolean.TRUE);
		return clienteDAO.atualizar(c);
	}

	public void atulizarUltimoLogin(Cliente c) {
		c.setDataUltimoLogin(new Date());
		clienteDAO.atualizar(c);
	}

	public Cliente buscarPeloDocumento(String documento) {
		return clienteDAO.buscarPorDocumento(documento);
	}

	public void atualizarTokenCliente(Integer clienteId) {
		clienteDAO.atualizarTokenCliente(clienteId);
	}

	/**
	 * Método para verificar se existe documento ou email cadastrado.
	 **/
	public Cliente buscarPeloDocumentoOuEmail(String documento, String email) {
		return clienteDAO.existeDocumentoOuEmail(documento, email);
	}

	public Integer buscarQtdDeComprasPorDia(Integer clienteId) {
		return clienteDAO.buscarQtdDeComprasPorDia(clienteId);
	}

	public boolean buscarExisteCompraConfirmada(Integer clienteId) {
		return clienteDAO.buscarExisteCompraConfirmada(clienteId);
	}

	public Cliente loginAppRedeSocial(String login, String senha, Boolean isPodeNull) {
		return clienteDAO.loginAppRedeSocial(login, senha, isPodeNull);
	}

	public List<Cliente> buscarAniversariantesAtivo() {
		return clienteDAO.buscarAniversariantesAtivo();
	}

	public Cliente buscarPorHashAtivacao(String hash) {
		return clienteDAO.buscarPorHashAtivacao(hash);
	}
}
