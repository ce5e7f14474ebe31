/*
 * Confirms a loyalty points redemption after payment. It merges outbound and return tickets and
 * turns each ticket that carries loyalty scoring into a CarrinhoFidelidade line. If at least one
 * line results, it posts the customer id, company id and lines to the confirmation path. Otherwise
 * it returns a fixed local message without calling the API, so the returned string is either that
 * message or the API reply.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade;

import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.rjapi.RjApiClient;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("confirmarResgatePontuacaoFidelidade")
public class ConfirmarResgatePontuacaoFidelidade {

	private static Logger log = Logger.getLogger(ConfirmarResgatePontuacaoFidelidade.class);

	@Autowired
	private RjApiClient rjApiClient;

	// URL's
	private static final String SERVICO_COFIRMAR_RESGATE_FIDELIDADE = "fidelidade/loja/confirmar";

	/**
	 * An RjApiException from post is rethrown with a message resolved by getMessagemErro. Other
	 * runtime exceptions, such as null chains while building lines, pass through unchanged.
	 */
	public String confirmarResgateFidelidade(ConfirmacaoDePagamento confirmacaoDePagamento, String empresaId)
			throws RjApiException {
		try {
			RequestBodyConfirmarResgate requestBodyConfirmarResgate = new RequestBodyConfirmarResgate();

			List<CarrinhoFidelidade> carrinhoFidelidade = prepararCarrinhoFidelidade(confirmacaoDePagamento);

			// This skips the network call entirely. For example, a round trip where neither ticket
			// has pontuacaoFidelidade yields the local message.
			if (carrinhoFidelidade.isEmpty()) {
				log.warn("Nenhuma pontuação de fidelidade aplicada.");
				return "Nenhuma pontuação de fidelidade foi aplicada";
			}

			requestBodyConfirmarResgate.setClienteId(confirmacaoDePagamento.getCliente().getClienteId());
			requestBodyConfirmarResgate.setEmpresaId(empresaId);
			requestBodyConfirmarResgate.setCarrinhos(carrinhoFidelidade);

			log.info("Confirmando resgate da pontuação do fidelidade");

			return rjApiClient.post(SERVICO_COFIRMAR_RESGATE_FIDELIDADE, requestBodyConfirmarResgate);
		} catch (RjApiException e) {
			String mensagemErro = e.getMessagemErro("confirmarResgateFidelidade",
					"Ocorreu um erro ao confirmar ResgateFidelidade!");
			throw new RjApiException(mensagemErro);
		}
	}

	/**
	 * Outbound tickets are added before return tickets, so lines follow that order. Both lists
	 * must be non-null because addAll is called on them directly.
	 */
	private List<CarrinhoFidelidade> prepararCarrinhoFidelidade(ConfirmacaoDePagamento confirmacaoDePagamento) {
		List<CarrinhoFidelidade> carrinhoFidelidade = new ArrayList<>();
		List<Passagem> passagensAux = new ArrayList<>();
		passagensAux.addAll(confirmacaoDePagamento.getLsPassagemIda());
		passagensAux.addAll(confirmacaoDePagamento.getLsPassagemVolta());
		// Fresh formatter instances are made on each call because SimpleDateFormat keeps mutable
		// state and this bean is shared. Text in "dd/MM/yyyy HH:mm" form is rewritten as
		// "yyyy-MM-dd HH:mm:ss" with the seconds set to 00.
		SimpleDateFormat formatoRecebido = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		SimpleDateFormat formatoDesejado = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The timestamp is taken once before the loop, so every line in one confirmation shares
		// the same dataVenda.
		String dataAutorizacao = formatoDesejado.format(new Date());

		for (Passagem passagem : passagensAux) {
			CarrinhoFidelidade carrinho = criarCarrinho(passagem, dataAutorizacao, formatoRecebido, formatoDesejado);
			// A null means the ticket had no loyalty scoring, and it is left out of the cart.
			if (carrinho != null) {
				carrinhoFidelidade.add(carrinho);
			}
		}

		return carrinhoFidelidade;
	}

	private CarrinhoFidelidade criarCarrinho(Passagem passagem, String dataAutorizacao,
			SimpleDateFormat formatoRecebido, SimpleDateFormat formatoDesejado) {
		// Only tickets with a pontuacaoFidelidade object produce a line; the others are logged at
		// warn level and skipped.
		if (ObjectUtil.isNotNull(passagem.getPontuacaoFidelidade())) {
			CarrinhoFidelidade carrinho = new CarrinhoFidelidade();
			carrinho.setNomePassageiro(passagem.getPassageiro().getNome());
			carrinho.setDocumentoPassageiro(passagem.getPassageiro().getDocumento());
			carrinho.setBilhete(passagem.getIdTransacao());
			carrinho.setOrigemId(passagem.getViagem().getOrigem().getCodigo());
			carrinho.setDestinoId(passagem.getViagem().getDestino().getCodigo());
			carrinho.setDataVenda(dataAutorizacao);

			// A parse failure is only logged. The line is still returned and sent with dataViagem
			// left null.
			try {
				Date dataViagem = formatoRecebido.parse(passagem.getViagem().getDataViagem());
				carrinho.setDataViagem(formatoDesejado.format(dataViagem));
			} catch (ParseException e) {
				log.error("Erro ao converter a data de viagem: " + e.getMessage());
			}

			carrinho.setServico(passagem.getViagem().getServico());
			// The seat comes from the trip's auxiliary bus data, so that object must be present
			// for each scored ticket.
			carrinho.setPoltrona(passagem.getViagem().getAuxiliarTotalBus().getAssento());
			carrinho.setPontos(passagem.getPontuacaoFidelidade().getPontuacaoAplicada());

			return carrinho;
		} else {
			log.warn(
					"Pontuação de fidelidade não aplicada para a passagem " + "com ID " + passagem.getIdTransacao());
			return null;
		}
	}

}
