/*
 * Handles cryptocurrency payment through the CoinWise invoice API. retornoInvoiceCoinWise requests
 * an invoice for an amount and coin type. efetuarPagamento polls an invoice by its id until the
 * BRL amount is reported as received or five minutes pass. Both methods use production URL and
 * credentials from the parameter table when the coinwise_pagamento_producao flag is "1", and a
 * staging endpoint otherwise. On success the confirmation bean gets the invoice id and the wallet
 * address of the chosen coin.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.coinwise.AcessCoinWise;
import br.com.lanbemex.coinwise.CheckInvoiceCoinWise;
import br.com.lanbemex.coinwise.InvoiceCoinWise;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

import org.apache.log4j.Logger;

public class PagamentoCoinWise {
	
	private static Logger log = Logger.getLogger(PagamentoCoinWise.class);

	/** Intervalo entre as consultas da invoice enquanto se espera o pagamento. */
	private static final long INTERVALO_CONSULTA_MS = 3000;

	/**
	 * The service is fetched from the application context when an instance is built, not injected,
	 * and supplies every CoinWise parameter read below.
	 */
	private final ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
	
	/**
	 * Returns the same bean it received, filled in. The outer catch turns every exception into the
	 * same user-facing BusinessException, including the unpaid-invoice exception thrown below and
	 * an interrupted sleep.
	 */
	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		try {
			// The polling deadline is five minutes after the call starts.
			Calendar c = Calendar.getInstance();
			c.add(Calendar.MINUTE, 5);
			Boolean resposta = false;
			CheckInvoiceCoinWise checkInvoiceCoinWise = new CheckInvoiceCoinWise();
			// The amount due is the total plus the convenience fee, e.g. 100.00 + 4.50 = 104.50,
			// compared later with the BRL amount received.
			Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia();
			AcessCoinWise acesso = null;
			Parametros criptomoedaProducao = parametrosService.buscarPorChave("coinwise_pagamento_producao");
			
			// Production is chosen only when the flag row exists and its value is exactly "1". Any
			// other value, or a missing row, selects staging.
			if (criptomoedaProducao != null && criptomoedaProducao.getValor().equals("1")) {
				acesso = new AcessCoinWise(
						parametrosService.buscarPorChave("url_coinwise").getValor(), 
						confirmacaoDePagamento.getTipoCriptomoeda(), 
						parametrosService.buscarPorChave("user_coinwise").getValor(), 
						parametrosService.buscarPorChave("senha_coinwise").getValor()
				);
			} else {
				acesso = new AcessCoinWise(
						"https://staging.coinwise.io/api/invoice/v1/invoice/USUARIO_COINWISE/", 
						confirmacaoDePagamento.getTipoCriptomoeda(), 
						"USUARIO_COINWISE", 
						"SENHA_COINWISE"
					);
			}
	
			// Consulta a fatura repetidamente até ela ser paga ou o prazo de 5 minutos acabar
			while (c.after(Calendar.getInstance())) {
				try {
					// Each pass fetches fresh invoice status. The last successful reply stays in
					// checkInvoiceCoinWise for use after the loop.
					checkInvoiceCoinWise = acesso.checkVoice(confirmacaoDePagamento.getIdInvoiceCoinWise());
					// Success needs the BRL amount received to reach the amount due and the
					// section for the chosen coin to be present. A coin type other than these
					// three never matches, so the loop runs until the deadline and then fails.
					if (confirmacaoDePagamento.getTipoCriptomoeda().equalsIgnoreCase("default-btc")) {
						if (valorRecebido(checkInvoiceCoinWise.getBRL().getIncoming(), vlrTransacao.doubleValue()) && checkInvoiceCoinWise.getBTC() != null) {
							resposta = true;
							break;
						}
					} else if (confirmacaoDePagamento.getTipoCriptomoeda().equalsIgnoreCase("default-ltc")) {
						if (valorRecebido(checkInvoiceCoinWise.getBRL().getIncoming(), vlrTransacao.doubleValue()) && checkInvoiceCoinWise.getLTC() != null) {
							resposta = true;
							break;
						}
					} else if (confirmacaoDePagamento.getTipoCriptomoeda().equalsIgnoreCase("default-bch")) {
						if (valorRecebido(checkInvoiceCoinWise.getBRL().getIncoming(), vlrTransacao.doubleValue()) && checkInvoiceCoinWise.getBCH() != null) {
							resposta = true;
							break;
						}
					}
				} catch (Exception e) {
					// A failed check, such as a network error, is only logged. The loop sleeps and
					// tries again until the deadline instead of aborting.
					log.warn("CoinWise - erro ao consultar a invoice " + confirmacaoDePagamento.getIdInvoiceCoinWise() + ": " + e);
				}
				// espera o pagamento entre uma consulta e outra
				Thread.sleep(INTERVALO_CONSULTA_MS);
			}

			// Reached when the deadline passed without a matching reply.
			if (!resposta) {
				throw new BusinessException(
						"Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, "
								+ "verifique os dados do cart&atilde;o e tente novamente.");
			}

			confirmacaoDePagamento.setPagamentoOperadora("CoinWise");
			// The CoinWise invoice id becomes the NSU stored on the confirmation.
			confirmacaoDePagamento.setSitefNsu(String.valueOf(checkInvoiceCoinWise.getId()));

			if (confirmacaoDePagamento.getTipoCriptomoeda().equalsIgnoreCase("default-btc")) {
				// The coin address is stored both as NSU host and as authorization code.
				confirmacaoDePagamento.setSitefNsuHost(checkInvoiceCoinWise.getBTC().getAddress());
				confirmacaoDePagamento.setPagamentoAutorizacao(checkInvoiceCoinWise.getBTC().getAddress());
				return confirmacaoDePagamento;
			} else if (confirmacaoDePagamento.getTipoCriptomoeda().equalsIgnoreCase("default-ltc")) {
				confirmacaoDePagamento.setSitefNsuHost(checkInvoiceCoinWise.getLTC().getAddress());
				confirmacaoDePagamento.setPagamentoAutorizacao(checkInvoiceCoinWise.getLTC().getAddress());
				return confirmacaoDePagamento;
			} else if (confirmacaoDePagamento.getTipoCriptomoeda().equalsIgnoreCase("default-bch")) {
				// The BCH branch has no return of its own and reaches the common return below.
				confirmacaoDePagamento.setSitefNsuHost(checkInvoiceCoinWise.getBCH().getAddress());
				confirmacaoDePagamento.setPagamentoAutorizacao(checkInvoiceCoinWise.getBCH().getAddress());
			}
			
			return confirmacaoDePagamento;
		} catch (Exception e) {
			throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, "
					+ "verifique os dados do cart&atilde;o e tente novamente.");
		}
	}
	
    /**
     * Asks CoinWise for an invoice of the given value and coin type. The Double amount is
     * converted to Float before it is sent.
     */
    public InvoiceCoinWise retornoInvoiceCoinWise(Double valor, String tipoCriptomoeda) {
        Float value = new Float(valor);
        AcessCoinWise acesso = null;
        
        Parametros criptomoedaProducao = parametrosService.buscarPorChave("coinwise_pagamento_producao");
        if (criptomoedaProducao != null && criptomoedaProducao.getValor().equals("1")) {
        	acesso = new AcessCoinWise(
        			parametrosService.buscarPorChave("url_coinwise").getValor(), 
        			tipoCriptomoeda, 
        			parametrosService.buscarPorChave("user_coinwise").getValor(),
        			parametrosService.buscarPorChave("senha_coinwise").getValor()
    		);
        } else {
        	// In staging, the URL path embeds the client id from parameter client_id_coinwise,
        	// e.g. client id "abc" gives ".../invoice/abc/".
        	String clientId = parametrosService.buscarPorChave("client_id_coinwise").getValor();
        	String url = String.format("https://staging.coinwise.io/api/invoice/v1/invoice/%s/", clientId);
        	
        	acesso = new AcessCoinWise(
        			url, 
        			tipoCriptomoeda, 
        			"USUARIO_COINWISE", 
        			"SENHA_COINWISE"
    		);
		}

        return acesso.invoice(value);
    }

    /**
     * Compares amounts after rounding both to cents with HALF_UP. BigDecimal.valueOf uses the
     * double's decimal text, so received 104.495 becomes 104.50 and counts as paid against a due
     * amount of 104.50.
     */
    private static boolean valorRecebido(double recebido, double devido) {
        BigDecimal r = BigDecimal.valueOf(recebido).setScale(2, RoundingMode.HALF_UP);
        BigDecimal d = BigDecimal.valueOf(devido).setScale(2, RoundingMode.HALF_UP);
        return r.compareTo(d) >= 0;
    }
    
}
