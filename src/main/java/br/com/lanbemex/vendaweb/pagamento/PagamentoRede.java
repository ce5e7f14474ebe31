/*
 * Authorizes and voids credit card sales through the Rede Komerci service, by way of RedeKomerci.
 * efetuarPagamento chooses the transaction type from the installment count and the
 * pagamento_opcao_parcelamento parameter, then sends the total plus the convenience fee. On a
 * CONFIRMADA return it stores the sale number (NumCv) as the NSU and the authorization number on
 * ConfirmacaoDePagamento. anularVendaOperadoraRede reads those two stored values back, together
 * with the same recomputed total, to void the sale. Any other return code becomes a
 * BusinessException carrying the URL-decoded Rede message.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.rede.GetAuthorized;
import br.com.rede.VoidTransaction;
import br.com.lanbemex.rede.RedeAuthorization;
import br.com.lanbemex.rede.RedeCodRetorno;
import br.com.lanbemex.rede.RedeConfirmatin;
import br.com.lanbemex.rede.RedeKomerci;
import br.com.lanbemex.rede.RedeTipoTransacao;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;

import org.apache.log4j.Logger;

public class PagamentoRede {
	
	/**
	 * This field is resolved from the Spring context when the object is created, so the context
	 * must already be available before a PagamentoRede is constructed.
	 */
	private final ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);

	private static Logger log = Logger.getLogger(PagamentoRede.class);

	/**
	 * Returns the same bean with the payment fields filled in only when Rede answers CONFIRMADA.
	 */
	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, String chave, boolean isProducao) throws BusinessException {
		
		String trasacao = null;

		// 04 - A Vista / 06 - EMISSOR / 08 -
		// ESTABELECIMENTO
		if (confirmacaoDePagamento.getParcelas() > 1) {

			// buscar parametros no banco para saber se loja ou emissor
			Parametros parametroParcelamento = parametrosService.buscarPorChave("pagamento_opcao_parcelamento");

			// Only an existing parameter whose value is not "LOJA" in any case selects issuer
			// installments. A missing parameter, or "LOJA", selects merchant installments.
			if ( parametroParcelamento != null && !parametroParcelamento.getValor().toUpperCase().equals("LOJA")) {

				trasacao = RedeTipoTransacao.PARCELADO_EMISSOR.getCod();

			} else {

				trasacao = RedeTipoTransacao.PARCELADO_ESTABELECIMENTO.getCod();

			}

		} else {
			trasacao = RedeTipoTransacao.A_VISTA.getCod();
		}
		
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("REDE - KOMERCI"));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Bandeira  : " + confirmacaoDePagamento.getBandeira()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Valor     : " + confirmacaoDePagamento.getVlrTotalTransacao() + " + Taxa: " + confirmacaoDePagamento.getVlrTaxaConveniencia() + 
				" = " + (confirmacaoDePagamento.getVlrTotalTransacao().doubleValue() + confirmacaoDePagamento.getVlrTaxaConveniencia().doubleValue())));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Cliente   : " + confirmacaoDePagamento.getTitularCartao()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Parcelas  : " + confirmacaoDePagamento.getParcelas()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Transacao : " + trasacao + " (04 - A Vista / 06 - EMISSOR / 08 - ESTABELECIMENTO)"));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Chave     : " + chave));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Producao  : " + (isProducao ? "PRODUCAO" : "HOMOLOG")));

		Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia();
		BigDecimal vlr = new BigDecimal(vlrTransacao);

		GetAuthorized auth = new GetAuthorized();
		// The total is a two-decimal string rounded half-up, so 10.5 + 1.25 gives "11.75".
		auth.setTotal((vlr.setScale(2, RoundingMode.HALF_UP)).toString());
		
		
		auth.setTransacao(trasacao);
		// A single payment sends "00" installments; otherwise the count is sent, for example "3".
		auth.setParcelas(trasacao.equals(RedeTipoTransacao.A_VISTA.getCod()) ? "00" : confirmacaoDePagamento.getParcelas().toString());
		auth.setFiliacao(chave);
		auth.setNumPedido("00");  
		auth.setNrcartao(confirmacaoDePagamento.getCartao());
		auth.setCVC2(confirmacaoDePagamento.getCvv());
		// The month is zero-padded to two digits, so 7 becomes "07"; the year is sent as stored.
		auth.setMes((confirmacaoDePagamento.getMes() < 10 ? "0" + confirmacaoDePagamento.getMes().toString() : confirmacaoDePagamento.getMes().toString()));
		auth.setAno(confirmacaoDePagamento.getAno().toString());
		auth.setPortador(confirmacaoDePagamento.getTitularCartao());

		try {
			RedeKomerci rede = new RedeKomerci();
			RedeAuthorization respRede = rede.getAuthorized(auth, isProducao);
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("REDE - KOMERCI - RESPOSTA"));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("REDE Pedido   : " + respRede.getNumPedido()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("REDE CodRet   : " + respRede.getCodRet()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("REDE MsgRet   : " + respRede.getMsgRet()));

			if (respRede.getCodRet().equals(RedeCodRetorno.CONFIRMADA.getCod())) {
				// A null brand is stored as an empty string, and the host NSU is always empty for
				// Rede.
				confirmacaoDePagamento.setPagamentoOperadora(confirmacaoDePagamento.getBandeira() == null ? "" : confirmacaoDePagamento.getBandeira().toUpperCase());
				confirmacaoDePagamento.setSitefNsu(respRede.getNumCv());
				confirmacaoDePagamento.setSitefNsuHost("");
				confirmacaoDePagamento.setPagamentoAutorizacao(respRede.getNumAutor());
				// A formatting error is ignored so that the approved payment is still returned.
				try {
					confirmacaoDePagamento.setPagamentoCartao(confirmacaoDePagamento.getCartao() == null ? "" : ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao()));
				} catch (Exception e) {
				}

			} else {

				// codigo de retorno diferente de CONFIRMADA
				String msgRetorno = URLDecoder.decode(respRede.getMsgRet(), "ISO-8859-1");
				// The Rede message is decoded from URL encoding with ISO-8859-1 before it is
				// logged and thrown.
				log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Mensagem REDE ERRO COD: " + respRede.getCodRet() + " MSG: " + msgRetorno));
				throw new BusinessException(msgRetorno);
			}

		} catch (BusinessException e) {
			// Declines pass through with Rede's message; any other exception is replaced by the
			// generic text.
			throw e;
		} catch (Exception e) {
			log.error("Erro no pagamento REDE: ", e);
			throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, verifique os dados do cart&atilde;o e tente novamente.");
		}

		return confirmacaoDePagamento;
	}

	/**
	 * Voids a Rede sale using the stored NSU and authorization. An error, or a return code other
	 * than CONFIRMADA, raises BusinessException.
	 */
	public void anularVendaOperadoraRede(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		
		log.info(" >>> DEVOLUCAO REDE Filiacao: "+confirmacaoDePagamento.getParametroPagamento().getChave()+" Prod: "+confirmacaoDePagamento.getParametroPagamento().getProducao());

		try {

			// The total is recomputed the same way as in efetuarPagamento, so the void amount
			// matches the authorized one.
			Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia();
			BigDecimal vlr = new BigDecimal(vlrTransacao);

			String usuarioKomerci = "";
			String senhaKomerci = "";

			log.info("AUT: " + confirmacaoDePagamento.getPagamentoAutorizacao() + " - Vlr: " + vlrTransacao);

			// The ip field holds "user|password", and without a "|" both values stay empty
			// strings. A value ending in "|" splits into one element, and reading the second one
			// raises an exception that the catch reports.
			if (confirmacaoDePagamento.getParametroPagamento().getIp().contains("|")) {
				String[] keys = confirmacaoDePagamento.getParametroPagamento().getIp().split("\\|");
				usuarioKomerci = keys[0];
				senhaKomerci = keys[1];
			}

			VoidTransaction voidTransaction = new VoidTransaction();

			voidTransaction.setTotal((vlr.setScale(2, RoundingMode.HALF_UP)).toString());
			voidTransaction.setConcentrador("");
			voidTransaction.setFiliacao(confirmacaoDePagamento.getParametroPagamento().getChave());
			voidTransaction.setNumAutor(confirmacaoDePagamento.getPagamentoAutorizacao());
			// The sale number stored as the NSU by efetuarPagamento identifies the sale to void.
			voidTransaction.setNumCV(confirmacaoDePagamento.getSitefNsu());
			voidTransaction.setPwd(senhaKomerci);
			voidTransaction.setUsr(usuarioKomerci);

			RedeKomerci rede = new RedeKomerci();
			RedeConfirmatin conf = rede.voidTransaction(voidTransaction,confirmacaoDePagamento.getParametroPagamento().getProducao());

			log.info(" >>> DEVOLUCAO REDE Retorno : " + conf.getCodRet() + " - " + conf.getMsgRet());
			if (!conf.getCodRet().equals(RedeCodRetorno.CONFIRMADA.getCod())) {
				throw new BusinessException(URLDecoder.decode(conf.getMsgRet(), "ISO-8859-1"));
			}

		} catch (Exception e) {
			// This catch also wraps a refused void, so the caller sees "ERRO CANCELAMENTO REDE: "
			// followed by the decoded Rede message.
			log.error("ERRO CANCELAMENTO REDE :  ", e);
			throw new BusinessException("ERRO CANCELAMENTO REDE: " + e.getMessage());
		}

	}
}
