/*
 * Declares the loyalty-client operations: lookup by a TipoBusca key, points update, registration,
 * password e-mails and deactivation by CPF.
 */
package br.com.lanbemex.vendaweb.bs;

import br.com.lanbemex.fidelidade.enums.TipoBusca;
import br.com.lanbemex.fidelidade.rjintegra.Cliente;

public interface ClienteBs {
	
		Cliente buscarClienteTotalBusPor(TipoBusca tipoBusca, String busca) throws Exception;
		void atualizarPontosDoCliente(Cliente cliente);	
		void cadastrarAtualizarClienteTotalBus(Cliente cliente);	
		void enviarEmailResetarSenha(Cliente cliente);
		void enviarEmailSenhaNova(Cliente cliente);
		void desativarClienteFidelidade(String cpf);
		/**
		 * These checks take no client, so they answer from whatever state an implementation holds.
		 */
		boolean clientePossuiSenha();
		boolean clientePossuiLoginValido(String senha);
		boolean clienteInativo();
}
