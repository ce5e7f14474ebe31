/*
 * Operator lookups by name, login, CPF, phone and username, some paired with a password, plus one
 * update method.
 */
package br.com.lanbemex.vendaweb.dao;

import br.com.lanbemex.vendaweb.entidades.Operador;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
public interface OperadorDAO extends GenericDAO<Operador, Integer> {
	
	Operador buscarPorNome(String nome);

	Operador buscarPorLogin(String email);

	Operador buscarPeloNomeSenha(String email, String senha);
	
	Operador buscarPorCpfSenha(String cpf, String senha);
	
	Operador buscarPorCpf(String cpf);
	
	@Transactional
	Operador atualizar(Operador operador);
	
	Operador buscarPorLoginSenhaSrvp(String cpf, String senha);
	
	Operador buscarPorLoginSRVPSenhaPadrao(String cpf, String senha);
	
	Operador buscarPorUsuarioOperador(String usuarioOperador);
	
	boolean isCelularCadastrado(final String celular);
	
	Operador buscarPeloCPF(String cpf);
}
