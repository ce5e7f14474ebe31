/*
 * Holds fixed error texts and static builders for devolucao and cancellation error messages.
 */
package br.com.lanbemex.vendaweb.Mensagem;

import br.com.lanbemex.acessoxml.bean.Devolucao;
import br.com.lanbemex.vendaweb.entidades.Carrinho;

public final class MensagemErro {

	/**
	 * Throwing here blocks instantiation even through reflection, so only the static members are
	 * usable.
	 */
	private MensagemErro() {
		throw new IllegalStateException("Classe de Mensagens de erro");
	}

	public static final String HISTORICO_DEVOLUCAO_ERRO = "historico.devolucao.erro";
	public static final String ERROR = "error:";
	public static final String CARRINHO_NULO = "carrinho == null";
	public static final String DEVOLUCAO_GRAVAR_PERCENTUAL = "DEVOLUCAO - Erro ao gravar percentual !";
	public static final String DADOS_INCONSISTENTES_PARA_CANCELAMENTO = "Dados inconsistente para cancelamento!";

	public static String getErroDevolucaoUsuarioNaoAutorizado(int clienteId, Carrinho carrinho) {
		String mensagem = "ERRO Devolucao - Usuario Nao Autorizado Logado ID : " + clienteId;
		// The cart's cliente id is appended only when cart, cliente and id are all non-null;
		// otherwise only the logged id is reported.
		if (carrinho != null && carrinho.getCliente() != null && carrinho.getCliente().getClienteId() != null) {
			mensagem += " Compra ID : " + carrinho.getCliente().getClienteId();
		}
		return mensagem;
	}

	public static String getCancelarPassagemWebEApp(Exception e) {
		return "cancelarPassagemWebEApp: " + e.getMessage();
	}

	public static String getProblemaNaDevolucao(Devolucao devolucao) {
		try {
			// An empty message gives the default text; a null devolucao or message throws inside
			// the try and falls back to it too.
			return devolucao.getMensagemErro().equals("")
					? "Ocorreu um problema na devolu\u00e7\u00e3o."
					: devolucao.getMensagemErro();
		} catch (Exception e) {
			return "Ocorreu um problema na devolu\u00e7\u00e3o.";
		}
	}
}
