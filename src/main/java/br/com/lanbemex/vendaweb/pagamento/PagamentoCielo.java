/*
 * Charges a bus-ticket purchase through the Cielo gateway library and can later cancel that
 * charge. efetuarPagamento chooses an installment modality, maps the card brand name to a
 * FormaPagamento, and builds a Pedido with the amount in cents, the card, and a ticket listing as
 * description. It then asks the gateway for a TID and creates the transaction under that TID. It
 * accepts only authorization code "6" and writes the operator, NSU, ARP and formatted card number
 * back onto the same confirmation object it returns. anularVendaOperadoraCielo cancels by the TID
 * stored on that confirmation, using the same key, merchant number and production flag. Both
 * methods turn gateway and other errors into BusinessException.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.cielo.Cielo;
import br.com.lanbemex.cielo.pedido.Bandeira;
import br.com.lanbemex.cielo.pedido.Cartao;
import br.com.lanbemex.cielo.pedido.FormaPagamento;
import br.com.lanbemex.cielo.pedido.Modalidade;
import br.com.lanbemex.cielo.pedido.Pedido;
import br.com.lanbemex.cielo.pedido.Produto;
import br.com.lanbemex.cielo.resposta.RequisicaoInvalidaException;
import br.com.lanbemex.cielo.resposta.Transacao;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.log4j.Logger;

public class PagamentoCielo {
	
	/**
	 * Fetched through ApplicationContextHolder when each instance is constructed; it is used only
	 * to read the installment option parameter.
	 */
	private final ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);

	private static Logger log = Logger.getLogger(PagamentoCielo.class);

	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException
	{
		String chave = confirmacaoDePagamento.getParametroPagamento().getChave();
		// The merchant number is read from the getIp field and must parse as a long when the Cielo
		// client is built; a NumberFormatException there falls into the generic catch and surfaces
		// as "CIELO: ...".
		String numero = confirmacaoDePagamento.getParametroPagamento().getIp();
		Boolean producao = confirmacaoDePagamento.getParametroPagamento().getProducao();
		Modalidade modalidade = getModalidadeParcelamento(confirmacaoDePagamento);
		// Null is passed as the fallback, so an unmapped brand yields null and the payment is
		// refused just below before anything is sent.
		FormaPagamento formaPagamento = getBandeiraCielo(confirmacaoDePagamento, null, modalidade);
		if (formaPagamento == null) {
			throw new BusinessException("CIELO: Bandeira nao cadastrada: " + confirmacaoDePagamento.getBandeira());
		}

		// The amount charged includes the convenience fee on top of the ticket total.
		Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia();
		
		// The gateway takes the value as a cents string: 123.4 + 5.0 = 128.4, scaled with HALF_UP
		// to "128.40", then the dot is removed to give "12840".
		Produto produto = new Produto(1L, "Passagem Rodoviaria", String.valueOf(BigDecimal.valueOf(vlrTransacao).setScale(2, RoundingMode.HALF_UP)).replace(".", ""));
		Pedido pedido = new Pedido(produto, formaPagamento);
		
		String ano = String.valueOf(confirmacaoDePagamento.getAno());
		// A two-digit year is widened to four, e.g. 27 becomes "2027"; other lengths pass
		// unchanged.
		ano = ano.length() == 2 ? "20" + ano : ano;
		
		String mes = String.valueOf(confirmacaoDePagamento.getMes());
		// A one-digit month is zero-padded, so 3 becomes "03" and the expiry for the card is
		// "202703" (year then month).
		mes = mes.length() == 1 ? "0" + mes : mes;
		
		Cartao cartao = new Cartao(confirmacaoDePagamento.getCartao(), ano.concat(mes), confirmacaoDePagamento.getCvv(), "");
		pedido.setCartao(cartao);

		// The description prints pedido.getValor(), so it is built only after the Pedido holds its
		// product.
		pedido.setDescricao(getDescricaoPedido(confirmacaoDePagamento, pedido).toString());
		pedido.setSoftDescritor("");

		log.info("CIELO");
		log.info("Operadora : " + pedido.getFormaPagamento().getBandeira());
		log.info("Valor     : " + confirmacaoDePagamento.getVlrTotalTransacao() + " + Taxa: " + confirmacaoDePagamento.getVlrTaxaConveniencia() + " = " + pedido.getValor());
		log.info("Cliente   : " + confirmacaoDePagamento.getTitularCartao());
		log.info("Parcelas  : " + confirmacaoDePagamento.getParcelas());
		log.info("Modalidade: " + modalidade.getCodigo() + " - " + modalidade + " (1 - A Vista / 2 - LOJA / 3 - ADM)");
		log.info("Numero    : " + numero);
		log.info("Chave     : ****");
		log.info("Producao  : " + producao);

		try {
			Cielo cielo = new Cielo(chave, Long.parseLong(numero), producao);
			
			// The TID must be obtained first, because the transaction is created under it.
			String tid = cielo.buscarTid(pedido);
			
			log.info("TID CIELO      : " + tid);

			Transacao transacao = cielo.criarTransacaoCielo(pedido, tid);
			
			log.info("Mensagem CIELO : " + transacao.getAutorizacao().getCodigo() + " - " + transacao.getAutorizacao().getMensagem());
			log.info("ARP            : " + transacao.getAutorizacao().getArp());
			log.info("NSU            : " + transacao.getAutorizacao().getNsu());

            // The TID is stored before the authorization check, so the caller's confirmation
            // object keeps it even when the charge is then refused.
            confirmacaoDePagamento.setTid(tid);
            
			// Only code "6" counts as authorized. The BusinessException thrown here is inside the
			// try, so the generic catch below rewraps it with a "CIELO: " prefix.
			if (!transacao.getAutorizacao().getCodigo().equals("6")) {
				log.error("Mensagem CIELO : ERRO : " + transacao.getAutorizacao().getMensagem());
				throw new BusinessException(transacao.getAutorizacao().getMensagem());
			} else {
				confirmacaoDePagamento.setPagamentoOperadora(pedido.getFormaPagamento().getBandeira().getNome().toUpperCase());
				confirmacaoDePagamento.setSitefNsu(transacao.getAutorizacao().getNsu());
				// No host NSU exists for this gateway, so it is blanked rather than left with an
				// earlier value.
				confirmacaoDePagamento.setSitefNsuHost("");
				confirmacaoDePagamento.setPagamentoAutorizacao(transacao.getAutorizacao().getArp());
				confirmacaoDePagamento.setPagamentoCartao(ValidacaoUtil.formatarCartao(pedido.getCartao().getNumero()));	
				return confirmacaoDePagamento;
			}
		} catch (RequisicaoInvalidaException e) {
			log.error("ERRO CIELO : " + e.getErro().getCodigo() + " - " + e.getErro().getMensagem());
			throw new BusinessException("CIELO: " + e.getErro().getCodigo() + " - " + e.getErro().getMensagem());
		} catch (Exception e) {
			log.error("Erro no pagamento CIELO : " + e.getMessage());
			throw new BusinessException("CIELO: " + e.getMessage());
		}
	}

	private Modalidade getModalidadeParcelamento(ConfirmacaoDePagamento confirmacaoDePagamento) {
		Modalidade modalidade;
		// With more than one installment, a missing pagamento_opcao_parcelamento parameter or the
		// value "LOJA" in any case selects store installments, and any other value selects
		// administrator installments; one installment or fewer is a single cash-credit charge.
		if (confirmacaoDePagamento.getParcelas() > 1) {
            Parametros parametroParcelamento =  parametrosService.buscarPorChave("pagamento_opcao_parcelamento");
            if(parametroParcelamento == null || parametroParcelamento.getValor().equalsIgnoreCase("LOJA"))
				modalidade = Modalidade.PARCELADO_LOJA;
			else
				modalidade = Modalidade.PARCELADO_ADMINISTRADORA;
        } else {
            modalidade = Modalidade.CREDITO_A_VISTA;
        }
		return modalidade;
	}

	/**
	 * Builds a header line and then one line per ticket, outbound first and then return. The
	 * return list may be null or empty, but the outbound list is iterated without a check. The
	 * text ends with the order total.
	 */
	private static StringBuilder getDescricaoPedido(ConfirmacaoDePagamento confirmacaoDePagamento, Pedido pedido) {
		StringBuilder mensagem = new StringBuilder("Servico Data Viagem Origem Destino Assento Valor Passageiro \n ");

		for (Passagem passagem : confirmacaoDePagamento.getLsPassagemIda()) {
			mensagem.append(passagem.getViagem().getServico()).append(" ");
			mensagem.append(passagem.getViagem().getDataViagem()).append(" ");
			mensagem.append(passagem.getViagem().getOrigem().getCidade()).append(" ");
			mensagem.append(passagem.getViagem().getDestino().getCidade()).append(" ");
			mensagem.append(passagem.getPassageiro().getPoltrona()).append(" ");
			mensagem.append(passagem.getViagem().getValor()).append(" ");
			mensagem.append(passagem.getPassageiro().getNome()).append(" \n ");
		}

		if (confirmacaoDePagamento.getLsPassagemVolta() != null && !confirmacaoDePagamento.getLsPassagemVolta().isEmpty()) {
			for (Passagem passagem : confirmacaoDePagamento.getLsPassagemVolta()) {
				mensagem.append(passagem.getViagem().getServico()).append(" ");
				mensagem.append(passagem.getViagem().getDataViagem()).append(" ");
				mensagem.append(passagem.getViagem().getOrigem().getCidade()).append(" ");
				mensagem.append(passagem.getViagem().getDestino().getCidade()).append(" ");
				mensagem.append(passagem.getPassageiro().getPoltrona()).append(" ");
				mensagem.append(passagem.getViagem().getValor()).append(" ");
				mensagem.append(passagem.getPassageiro().getNome()).append(" \n ");
			}
		}		

		mensagem.append(" Total : " + pedido.getValor()).append(" \n ");
		// Limita a descricao a 1022 caracteres
		if (mensagem.toString().length() > 1022) {
			// The cut is a plain prefix, so it can fall mid-line and drop the Total line or some
			// later tickets.
			mensagem = new StringBuilder(mensagem.toString().substring(0, 1022));
		}
		return mensagem;
	}

	private static FormaPagamento getBandeiraCielo(ConfirmacaoDePagamento confirmacaoDePagamento, FormaPagamento formaPagamento, Modalidade modalidade) {
		String bandeira = confirmacaoDePagamento.getBandeira();

		// Brand names match ignoring case; American Express is accepted as either "AMERICAN
		// EXPRESS" or "AMEX", and every recognized brand carries the chosen modality and
		// installment count.
		if (bandeira.equalsIgnoreCase("VISA")) {
			formaPagamento = new FormaPagamento(modalidade, confirmacaoDePagamento.getParcelas(), Bandeira.VISA);
		} else if (bandeira.equalsIgnoreCase("MASTERCARD")) {
			formaPagamento = new FormaPagamento(modalidade, confirmacaoDePagamento.getParcelas(), Bandeira.MASTERCARD);
		} else if (bandeira.equalsIgnoreCase("AMERICAN EXPRESS") || bandeira.equalsIgnoreCase("AMEX")) {
			formaPagamento = new FormaPagamento(modalidade, confirmacaoDePagamento.getParcelas(), Bandeira.AMEX);
		} else if (bandeira.equalsIgnoreCase("AURA")) {
			formaPagamento = new FormaPagamento(modalidade, confirmacaoDePagamento.getParcelas(), Bandeira.AURA);
		} else if (bandeira.equalsIgnoreCase("DINERS")) {
			formaPagamento = new FormaPagamento(modalidade, confirmacaoDePagamento.getParcelas(), Bandeira.DINERS);
		} else if (bandeira.equalsIgnoreCase("DISCOVER")) {
			formaPagamento = new FormaPagamento(modalidade, confirmacaoDePagamento.getParcelas(), Bandeira.DISCOVER);
		} else if (bandeira.equalsIgnoreCase("ELO")) {
			formaPagamento = new FormaPagamento(modalidade, confirmacaoDePagamento.getParcelas(), Bandeira.ELO);
		} else if (bandeira.equalsIgnoreCase("JCB")) {
			formaPagamento = new FormaPagamento(modalidade, confirmacaoDePagamento.getParcelas(), Bandeira.JCB);
		} else {
			// Nothing is thrown here; the caller decides what to do with the unchanged fallback.
			log.error("CIELO - Bandeira nao cadatrada na pagamentoBD : " + bandeira);
		}
		// An unrecognized brand is only logged, and the method returns the argument passed in,
		// which the caller gives as null, and the caller then rejects the payment.
		return formaPagamento;
	}


	/**
	 * A cancellation the gateway rejects or that fails raises BusinessException. Parsing the
	 * merchant number happens outside the try and can still throw.
	 */
	public void anularVendaOperadoraCielo(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		log.info(" >>> DEVOLUCAO CIELO Chave: **** Num: " + Long.parseLong(confirmacaoDePagamento.getParametroPagamento().getIp()) + " Prod: " + confirmacaoDePagamento.getParametroPagamento().getProducao());
		
		Cielo cielo = new Cielo(confirmacaoDePagamento.getParametroPagamento().getChave(), Long.parseLong(confirmacaoDePagamento.getParametroPagamento().getIp()), confirmacaoDePagamento.getParametroPagamento().getProducao());

		try {
			// Logs the ticket value, the fee and their sum, each converted to cents the same way
			// as in the charge, e.g. 123.4 gives 12340.
			log.info("TID: " +  confirmacaoDePagamento.getTid() + " - Vlr: " + (Long.valueOf(String.valueOf(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()).setScale(2, RoundingMode.HALF_UP)).replace(".", ""))));
			log.info("TID: " +  confirmacaoDePagamento.getTid() + " - TX: " + (Long.valueOf(String.valueOf(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia()).setScale(2, RoundingMode.HALF_UP)).replace(".", ""))));
			log.info("TID: " +  confirmacaoDePagamento.getTid() + " - VLR + TX: " + (Long.valueOf(String.valueOf(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia()).setScale(2, RoundingMode.HALF_UP)).replace(".", ""))));
			// The full charged amount, fee included, is cancelled, so 123.4 + 5.0 is sent as 12840
			// to match what efetuarPagamento sent.
			Transacao transaoCancelamento = cielo.cancelarTransacaoCielo(confirmacaoDePagamento.getTid(), Long.valueOf(String.valueOf(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia()).setScale(2, RoundingMode.HALF_UP)).replace(".", "")));
			// The cancellation response is only logged; its code is not checked, so any response
			// that arrives without an exception returns normally.
			log.info(transaoCancelamento.getAutorizacao().getCodigo() + " - " +  transaoCancelamento.getAutorizacao().getNsu() + " - " + transaoCancelamento.getAutorizacao().getMensagem());
		} catch (RequisicaoInvalidaException e) {
			log.error("ERRO CANCELAMENTO CIELO : " + e.getErro().getCodigo() + " - " + e.getErro().getMensagem());
			throw new BusinessException("ERRO CANCELAMENTO CIELO: " + e.getErro().getCodigo() + " - " + e.getErro().getMensagem());
		} catch (Exception e) {
			log.error("ERRO CANCELAMENTO CIELO :  " + e.getMessage());
			throw new BusinessException("ERRO CANCELAMENTO CIELO: " + e.getMessage());
		} 
	}

}
