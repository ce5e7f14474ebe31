/* Stand-in for the SRVP (AS400) client library, which no registry serves: the members the shop calls. */
package com.lanbemex.srvp.comm;

import com.lanbemex.srvp.comm.enums.Modalidade;
import com.lanbemex.srvp.comm.enums.TipoDesconto;
import com.lanbemex.srvp.comm.enums.TipoPessoa;
import com.lanbemex.srvp.comm.enums.TipoVenda;

import java.util.Date;

/**
 * Dados que o operador monta antes de reservar ou vender: servico, poltrona, passageiro, valor e
 * ficha. AS400Comm le estes dados ao reservar e ao confirmar; as formas de pagamento nao sao guardadas.
 */
public class Transacao {
	Modalidade modalidade;
	String servico;
	String agencia;
	String categoria;
	String poltrona;
	Double valor;
	String ficha;
	final Passageiro passageiro = new Passageiro();

	public void iniciarProcesso(Modalidade modalidade, String servico, String agencia) {
		this.modalidade = modalidade;
		this.servico = servico;
		this.agencia = agencia;
	}

	public void atribuirPoltrona(String categoria, String poltrona) {
		this.categoria = categoria;
		this.poltrona = poltrona;
	}

	public void atribuirPassageiroProxyObrigatorio(String cidadeOrigem, String nome, String tipoDocumento, String documento, String cidadeDestino) {
		passageiro.nome = nome;
		passageiro.documento = documento;
	}

	public void atribuirPassageiroProxyObrigatorio(String cidadeOrigem, String nome, String tipoDocumento, String documento, String cidadeDestino,
			String grupo, String linha, String fone, String email, String dataNascimento, String tipoDocumento2, String documento2, String filler,
			String convenio, String usoFuturo, Long localizador) {
		atribuirPassageiroProxyObrigatorio(cidadeOrigem, nome, tipoDocumento, documento, cidadeDestino);
	}

	public void atribuirPassageiro(String cliente, String nome, Date nascimento, String cidadeOrigem, String cidadeDestino, String grupo,
			String linha, String fone, String email, String email2, String tipoDocumento, String documento, String tipoDocumento2,
			String documento2, String filler, Long localizador) {
		atribuirPassageiroProxyObrigatorio(cidadeOrigem, nome, tipoDocumento, documento, cidadeDestino);
	}

	public void atribuirComposicaoValorProxyObrigatorio(Boolean seguroOpcional, Boolean seguroFacultativo, Boolean taxaEmbarque,
			Integer quantidade, Double total) {
		valor = total;
	}

	public void atribuirComposicaoValorProxyObrigatorio(Boolean seguroOpcional, Boolean seguroFacultativo, Boolean taxaEmbarque,
			Integer quantidade, Double total, boolean idaVolta) {
		valor = total;
	}

	public void atribuirComposicaoValorProxyObrigatorio(Boolean seguroOpcional, Boolean seguroFacultativo, Boolean taxaEmbarque,
			Integer quantidade, Double total, Double percentualDesconto) {
		valor = total;
	}

	public void atribuirComposicaoValor(boolean seguroOpcional, boolean seguroFacultativo, boolean taxaEmbarque, boolean cupom,
			boolean pedagio, int quantidade, int quantidadeCupom, TipoDesconto tipoDesconto, Double percentualDesconto, double total,
			Double valorCupom, Integer parcelas, Double juros, TipoVenda tipoVenda, String observacao, boolean idaVolta) {
		valor = total;
	}

	public void atribuirModo(boolean modo1, boolean modo2) {
	}

	public void atribuirModo(boolean modo1, boolean modo2, boolean modo3, String duracao) {
	}

	public Passageiro getPassageiro() {
		return passageiro;
	}

	public void atribuirTransacaoVendaWeb(String ficha, String numeroDocumento) {
		this.ficha = ficha;
	}

	public void finalizarProcesso() {
	}

	public void adicionarFormaPagamento(String formaPagamento, Double percentual, Double valor, Double juros, String parcelas, String banco,
			TipoPessoa tipoPessoa, String numeroDocumento, Date data) {
	}

	public void adicionarFormaPagamento(String formaPagamento, Double percentual, Double valor, Double juros, String parcelas, String banco,
			TipoPessoa tipoPessoa, String numeroDocumento, Date data, String nsu) {
	}
}
