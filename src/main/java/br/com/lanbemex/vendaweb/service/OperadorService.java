/*
 * Manages operator accounts and also serves as Spring Security's UserDetailsService. Registration
 * checks the email against existing logins and saves only new operators. The other methods pass
 * lookups by login, CPF, password pairs, id or phone straight to OperadorDAO. User loading ignores
 * the given username and returns the operator already held by UsuarioLogado.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.OperadorDAO;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service("operadorService")
public class OperadorService implements UserDetailsService {

	@Autowired
	private OperadorDAO operadorDAO;
	
	/**
	 * Optional dependency: the container leaves it null when no ParametrosService bean exists.
	 */
	@Autowired(required = false)
	private ParametrosService parametrosService;

	private static Logger log = Logger.getLogger(OperadorService.class);

	/**
	 * Returns the saved operator, or null when an operator whose login equals this email already
	 * exists. Nothing is written in that case.
	 */
	public Operador salvar(Operador operador) throws BusinessException {
		parametrosService.buscarPorChave("login");
		log.info("Valida LOGIN : " + operador.getEmail());

		// valida se login ja existe
		Operador op = operadorDAO.buscarPorLogin(operador.getEmail());
		if (ObjectUtil.isNull(op)) {
			log.info("Cadastrando Cliente");
			return operadorDAO.salvar(operador);
		} else {
			log.info("Cliente ja existe email: " + operador.getEmail() + " Nome " + operador.getNome());
		}
		return null;

	}

	public Operador existeOperador(String email) {
		return operadorDAO.buscarPorLogin(email);
	}

	public Operador buscarPeloNomeSenha(String login, String senha) {
		return operadorDAO.buscarPeloNomeSenha(login, senha);
	}

	public Operador buscarPeloCpfSenha(String cpf, String senha) {
		return operadorDAO.buscarPorCpfSenha(cpf, senha);
	}
	
	public Operador buscarPeloLoginSenhaSrvp(String cpf, String senha) {
		return operadorDAO.buscarPorLoginSenhaSrvp(cpf, senha);
	}
	
	public Operador buscarPorLoginSRVPSenhaPadrao(String cpf, String senha) {
		return operadorDAO.buscarPorLoginSRVPSenhaPadrao(cpf, senha);
	}

	@Override
	public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException, DataAccessException {
		return UsuarioLogado.getOperadorLogado();
	}

	public Operador buscarPorId(Integer id) {
		return operadorDAO.buscarPorId(id);
	}

	public Operador atualizar(Operador operador) {
		return operadorDAO.atualizar(operador);
	}

	/**
	 * Same query as existeOperador: the email is matched as the login.
	 */
	public Operador buscarPorEmail(String email) {
		return operadorDAO.buscarPorLogin(email);
	}
	
	public Operador buscarPorUsuarioOperador(String usuarioOperador) {
		return operadorDAO.buscarPorUsuarioOperador(usuarioOperador);
	}

	public boolean isCelularCadastrado(String celular) {
		return operadorDAO.isCelularCadastrado(celular);
	}
	
	public Operador buscarPeloCPF(String cpf) {
		return operadorDAO.buscarPeloCPF(cpf);
	}
}
