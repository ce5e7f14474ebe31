/*
 * Spring service for operator accounts that also acts as Spring Security's UserDetailsService.
 * Registration checks for an existing account by email before saving. Other lookups go straight to
 * OperadorDAO: by id, email, operator user name, or login, CPF or SRVP credentials with a
 * password. Loading a user for Spring Security does not query the DAO; it returns the operator
 * UsuarioLogado holds.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.dao.OperadorDAO;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.util.BusinessException;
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
     * Optional dependency. When no ParametrosService bean exists this field stays null, and salvar
     * then throws NullPointerException on its first line.
     */
    @Autowired(required=false)
    private ParametrosService parametrosService;

    private static Logger log = Logger.getLogger(OperadorService.class);

    /**
     * Registration keyed by email. If OperadorDAO already finds an account with that email,
     * nothing is saved and null is returned, so callers must check for null rather than expect a
     * BusinessException. Example: saving two operators with the same email stores the first and
     * returns null for the second.
     */
    public Operador salvar(Operador operador) throws BusinessException {

        parametrosService.buscarPorChave("tipo_login");

        log.info("Valida LOGIN : " + operador.getEmail());
        // The email is the login key here, passed to buscarPorLogin.
        Operador op = operadorDAO.buscarPorLogin(operador.getEmail());
        if (op == null) {
            log.info("Cadastrando Cliente");
            return operadorDAO.salvar(operador);
        }
        log.info("Cliente ja existe email: " + operador.getEmail() + " Nome " + operador.getNome());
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

    public Operador buscarPeloLoginSenhaSrvp(String cpf, String senha){
    	return operadorDAO.buscarPorLoginSenhaSrvp(cpf, senha);
    }
    
    public Operador buscarPorLoginSRVPSenhaPadrao(String cpf, String senha){
    	return operadorDAO.buscarPorLoginSRVPSenhaPadrao(cpf, senha);
    }
    
    /**
     * The username argument is ignored, and the result is always
     * UsuarioLogado.getOperadorLogado(). This method itself never raises
     * UsernameNotFoundException, whatever name is asked for.
     */
    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException, DataAccessException {
          return UsuarioLogado.getOperadorLogado();
    }

    public Operador buscarPorId(Integer id){
        return operadorDAO.buscarPorId(id);
    }

    public Operador atualizar(Operador operador) {
        return operadorDAO.atualizar(operador);
    }

    /**
     * Runs the same DAO query as existeOperador; both look up by email through buscarPorLogin.
     */
    public Operador buscarPorEmail(String email){
        return operadorDAO.buscarPorLogin(email);
    }
    
    public Operador buscarPorUsuarioOperador(String usuarioOperador){
    	return operadorDAO.buscarPorUsuarioOperador(usuarioOperador);
    }
    

}
