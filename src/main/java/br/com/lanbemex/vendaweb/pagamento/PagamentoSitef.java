/*
 * Charges and refunds card payments through the SitefInternet client, using the server address and
 * an eight-character key from the payment parameters. Both charge methods run the same steps: log
 * the request, build a month-plus-two-digit-year expiry, create the client, call consultarCartao
 * and then cobrar, and on success copy NSU, host NSU and authorization into the confirmation. They
 * then require an authorization and store the formatted card number before returning the same
 * object. efetuarPagamento adds the convenience fee and records the card brand, while
 * efetuarPagamentoPendecia charges only the transaction value. anularVendaOperadoraSitef cancels
 * by NSU and falls back to the host NSU.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.sitef.SitefInternet;
import br.com.lanbemex.sitef.SitefInternetException;
import br.com.lanbemex.sitef.SitefValidacaoException;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bs.ParametrosPagamentoBs;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Sistema de bilhetagem de passagens
 * Classe para pagamento para sistema terceiro
 *
 */

public class PagamentoSitef {
	
	private static Logger log = Logger.getLogger(PagamentoSitef.class);
	
	
	/**
	 * Iniciar pagamento recebendo o objeto da confirmação
	 * 
	 * @param confirmacaoDePagamento
	 * @return
	 * @throws BusinessException
	 */
	public ConfirmacaoDePagamento efetuarPagamentoPendecia(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {

		//Definir valores de acesso Sitef
		String sitef_server = confirmacaoDePagamento.getParametroPagamento().getIp();

		// The key must have at least eight characters: characters 0 to 3 are the company code and
		// 4 to 7 the store code. A shorter key throws StringIndexOutOfBoundsException in the
		// logging below, before the try, so it is not wrapped in BusinessException.
		String sitef_empresa = confirmacaoDePagamento.getParametroPagamento().getChave();

		//Logar valores do cartao
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF"));
		// Every log line is prefixed with the hash id through concat, so a null hash id throws
		// here, outside the try.
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Operadora     : " +confirmacaoDePagamento.getBandeira()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Valor         : " +confirmacaoDePagamento.getVlrTotalTransacao()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Cliente       : " +confirmacaoDePagamento.getTitularCartao()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Parcelas      : " +confirmacaoDePagamento.getParcelas()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("OP Seguro     : " +confirmacaoDePagamento.getSeguro()));		
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Cartao        : " + ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao())));
		// Only the CVV length is logged, or null when there is no CVV.
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("CVV           : " + (confirmacaoDePagamento.getCvv()!=null ? confirmacaoDePagamento.getCvv().length() : confirmacaoDePagamento.getCvv()) ) );
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Sitef Server  : " + sitef_server ));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Sitef Empresa : " + sitef_empresa.substring(0,4) ));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Sitef Loja    : " + sitef_empresa.substring(4,8) ));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Java Lib      : " + System.getProperty("java.library.path")));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Antes de Instanciar o Sitef..."));
		//-- Final Log com valores do cartao				

		//Instanciar Sitef
		try{

			//Atualizar valor para validadeCartao
			String mesFormatado = (String.valueOf(confirmacaoDePagamento.getMes()).length() == 1) ? "0".concat(String.valueOf(confirmacaoDePagamento.getMes())): String.valueOf(confirmacaoDePagamento.getMes());
			// The month is padded to two digits (3 becomes 03), and a four-digit year keeps its
			// last two digits, so the expiry passed on is month then two-digit year.
			String anoValidadeCartao = String.valueOf(confirmacaoDePagamento.getAno());
			if(anoValidadeCartao.length() == 4){
				anoValidadeCartao = anoValidadeCartao.substring(2);					
			}

			// The same four-plus-four split of the key is repeated for the client; the card number
			// and expiry are fixed for this instance.
			SitefInternet sitef = new SitefInternet(sitef_server, sitef_empresa.substring(0,4), sitef_empresa.substring(4,8),confirmacaoDePagamento.getCartao(), mesFormatado.concat(anoValidadeCartao) );
			
			
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("consultarCartao"));
			// The card is queried before charging; an exception from this step skips the charge
			// and goes to the catches below.
			sitef.consultarCartao();




			//Realizar cobranca
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("cobrar"));
			// This path charges only the transaction value, with no convenience fee, unlike
			// efetuarPagamento.
			Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao();
			// A refused charge throws with the gateway's message for the user. That
			// BusinessException is caught by the Throwable clause below and rethrown with the
			// Sitef: prefix.
			if(!sitef.cobrar(confirmacaoDePagamento.getCvv(), BigDecimal.valueOf(vlrTransacao), confirmacaoDePagamento.getParcelas())){
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Erro"));				
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Erro Mensagem : " + sitef.getMensagemParaUsuario()));
				throw new BusinessException(sitef.getMensagemParaUsuario());
			}else {
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso"));					
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso Bandeira    : " + sitef.getBandeiraCartao().toUpperCase()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso NSU         : " + sitef.getNsu()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso NSU HOST    : " + sitef.getNsuHost()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso Autorizacao : " + sitef.getNumAutorizacao()));
				
				// Only NSU, host NSU and authorization are recorded here; the operator field is
				// left as the caller set it.
				confirmacaoDePagamento.setSitefNsu((sitef.getNsu()));
				confirmacaoDePagamento.setSitefNsuHost((sitef.getNsuHost()));
				confirmacaoDePagamento.setPagamentoAutorizacao((sitef.getNumAutorizacao()));

			}
			
			
		}catch(SitefValidacaoException e){
			log.error("Pagamento SITEF Erro SitefValidacaoException: ", e);
			throw new BusinessException("Sitef: " + e.getMessage());
		}catch(SitefInternetException e){
			log.error("Pagamento SITEF Erro SitefInternetException: ", e);
			throw new BusinessException("Sitef: " + e.getMessage());
		}catch(Throwable e){
			// This clause also catches the BusinessException from a refused charge and any runtime
			// error, and it logs only the exception text, not the stack trace.
			log.error("Pagamento SITEF Erro Throwable: " + e);
			throw new BusinessException("Sitef: " + e.getMessage());
		}

		// A charge reported as successful but without an authorization number is still refused.
		if(confirmacaoDePagamento.getPagamentoAutorizacao() == null){
			throw new BusinessException("");
		}

		// The formatted card, not the raw number, is what gets stored as the payment card.
		String cartaoFormatado = ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao());


		//Atualizar confirmacaoDePagamento 
		confirmacaoDePagamento.setPagamentoCartao(cartaoFormatado);

		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Pagamento SITEF autorizado - Autorizacao : " + confirmacaoDePagamento.getPagamentoAutorizacao() + " Cartao: " + cartaoFormatado + " Bandeira: " + confirmacaoDePagamento.getBandeira() + " NSU "+ confirmacaoDePagamento.getSitefNsu() ));

		return confirmacaoDePagamento;

	}	
	
	/**
	 * Iniciar pagamento recebendo o objeto da confirmação
	 * 
	 * @param confirmacaoDePagamento
	 * @return
	 * @throws BusinessException
	 */
	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {

		//Definir valores de acesso Sitef
		
		String sitef_server = confirmacaoDePagamento.getParametroPagamento().getIp();

		// Same eight-character key layout and same out-of-try failure on a short key as in
		// efetuarPagamentoPendecia.
		String sitef_empresa = confirmacaoDePagamento.getParametroPagamento().getChave();

		//Logar valores do cartao
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF"));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Operadora     : " +confirmacaoDePagamento.getBandeira()));
		// Logs the transaction value, the fee and their sum, which is the amount actually charged
		// below.
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Valor         : " +confirmacaoDePagamento.getVlrTotalTransacao() + " + taxa: " + confirmacaoDePagamento.getVlrTaxaConveniencia() + " = " + (confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia()) ));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Cliente       : " +confirmacaoDePagamento.getTitularCartao()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Parcelas      : " +confirmacaoDePagamento.getParcelas()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("OP Seguro     : " +confirmacaoDePagamento.getSeguro()));		
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Cartao        : " + ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao())));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Parcelas      : " + confirmacaoDePagamento.getParcelas()));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("CVV           : " + (confirmacaoDePagamento.getCvv()!=null ? confirmacaoDePagamento.getCvv().length() : confirmacaoDePagamento.getCvv()) ) );
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Sitef Server  : " + sitef_server ));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Sitef Empresa : " + sitef_empresa.substring(0,4) ));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Sitef Loja    : " + sitef_empresa.substring(4,8) ));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Java Lib      : " + System.getProperty("java.library.path")));
		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Antes de Instanciar o Sitef..."));
		//-- Final Log com valores do cartao				

		//Instanciar Sitef
		try{

			//Atualizar valor para validadeCartao
			String mesFormatado = (String.valueOf(confirmacaoDePagamento.getMes()).length() == 1) ? "0".concat(String.valueOf(confirmacaoDePagamento.getMes())): String.valueOf(confirmacaoDePagamento.getMes());
			// Expiry built the same way: padded two-digit month followed by the two-digit year.
			String anoValidadeCartao = String.valueOf(confirmacaoDePagamento.getAno());
			if(anoValidadeCartao.length() == 4){
				anoValidadeCartao = anoValidadeCartao.substring(2);					
			}

			SitefInternet sitef = new SitefInternet(sitef_server, sitef_empresa.substring(0,4), sitef_empresa.substring(4,8),confirmacaoDePagamento.getCartao(), mesFormatado.concat(anoValidadeCartao) );
			
			
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("consultarCartao"));
			sitef.consultarCartao();


			//Realizar cobranca
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("cobrar"));			
			// Adding through BigDecimal.valueOf avoids double rounding noise: 0.1 + 0.2 gives
			// exactly 0.3, where plain double addition gives 0.30000000000000004.
			Double vlrTransacao = BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()).add(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia())).doubleValue();
			
			
			// A refused charge throws with the gateway message, which the Throwable clause below
			// rewraps with the Sitef: prefix.
			if(!sitef.cobrar(confirmacaoDePagamento.getCvv(), BigDecimal.valueOf(vlrTransacao), confirmacaoDePagamento.getParcelas())){
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Erro"));				
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Erro Mensagem : " + sitef.getMensagemParaUsuario()));
				throw new BusinessException(sitef.getMensagemParaUsuario());
			}else {
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso"));					
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso Bandeira    : " + sitef.getBandeiraCartao().toUpperCase()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso NSU         : " + sitef.getNsu()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso NSU HOST    : " + sitef.getNsuHost()));
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("SITEF Sucesso Autorizacao : " + sitef.getNumAutorizacao()));
				
				// The brand reported by the gateway, upper-cased, becomes the operator, unless it
				// starts with NAO or OUTRO, in which case the caller's brand is kept; for example
				// abc becomes ABC.
				confirmacaoDePagamento.setPagamentoOperadora(!sitef.getBandeiraCartao().toUpperCase().startsWith("NAO") && !sitef.getBandeiraCartao().toUpperCase().startsWith("OUTRO") ? sitef.getBandeiraCartao().toUpperCase() : confirmacaoDePagamento.getBandeira());
				confirmacaoDePagamento.setSitefNsu((sitef.getNsu()));
				confirmacaoDePagamento.setSitefNsuHost((sitef.getNsuHost()));
				confirmacaoDePagamento.setPagamentoAutorizacao((sitef.getNumAutorizacao()));

			}
			
			
		}catch(SitefValidacaoException e){
			log.error("Pagamento SITEF Erro SitefValidacaoException: ", e);
			throw new BusinessException("Sitef: " + e.getMessage());
		}catch(SitefInternetException e){
			log.error("Pagamento SITEF Erro SitefInternetException: ", e);
			throw new BusinessException("Sitef: " + e.getMessage());
		}catch(Throwable e){
			log.error("Pagamento SITEF Erro Throwable: " + e);
			throw new BusinessException("Sitef: " + e.getMessage());
		}

		// Even after a successful charge, a missing authorization number refuses the payment.
		if(confirmacaoDePagamento.getPagamentoAutorizacao() == null){
			throw new BusinessException("");
		}

		String cartaoFormatado = ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao());


		//Atualizar confirmacaoDePagamento 
		confirmacaoDePagamento.setPagamentoCartao(cartaoFormatado);

		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Pagamento SITEF autorizado - Autorizacao : " + confirmacaoDePagamento.getPagamentoAutorizacao() + " Cartao: " + cartaoFormatado + " Bandeira: " + confirmacaoDePagamento.getBandeira() + " NSU "+ confirmacaoDePagamento.getSitefNsu() ));

		// The same confirmation object is returned, now carrying NSU, authorization, operator and
		// formatted card.
		return confirmacaoDePagamento;

	}
	
	/**
	 * Failures are printed to stderr and raise BusinessException, as does a refund that neither
	 * NSU cancels.
	 */
	public void anularVendaOperadoraSitef(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {

		// The refund reloads the payment parameters rather than using those already on the
		// confirmation.
		log.info(" >>> DEVOLUCAO SITEF");
		
		PagamentoParametros parametroPagamento;
		try {
			// A null second argument is passed to the parameter lookup.
			parametroPagamento = new ParametrosPagamentoBs().buscarParametroPagamento(confirmacaoDePagamento, null);

			// The refunded amount is transaction plus convenience fee, summed through BigDecimal
			// as in efetuarPagamento.
			Double vlrTransacao = BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()).add(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia())).doubleValue();
			// The expiry is passed as an empty value because cancellation identifies the sale by
			// NSU, date, CVV and amount instead.
			SitefInternet sitef = new SitefInternet(parametroPagamento.getIp(), parametroPagamento.getChave().substring(0,4), parametroPagamento.getChave().substring(4,8),	confirmacaoDePagamento.getCartao(), "");

			Boolean devolucaoOk = Boolean.FALSE;

			// Tenta cancelar pelo NSU e, se falhar, pelo NSU HOST
			devolucaoOk = sitef.cancela(
					confirmacaoDePagamento.getCartao(), 
					confirmacaoDePagamento.getSitefNsu(),
					new Date(),
					confirmacaoDePagamento.getCvv(), 
					BigDecimal.valueOf(vlrTransacao));

			// The host NSU is tried only when the first cancel returns false; an exception from
			// the first attempt skips the second and goes to the catches.
			if(!devolucaoOk) {
				
				devolucaoOk = sitef.cancela(
						confirmacaoDePagamento.getCartao(), 
						confirmacaoDePagamento.getSitefNsuHost(),
						new Date(),
						confirmacaoDePagamento.getCvv(), 
						BigDecimal.valueOf(vlrTransacao));

			}
			
			if(devolucaoOk) {
				// These values are read from the client after the successful cancel, not from the
				// original sale.
				log.info("Passagem devolvida no SITEF NSU: " +sitef.getNsu()+  " NSU HOST: " + sitef.getNsuHost() + " AUT: " +sitef.getNumAutorizacao());
			} else {
				// When neither NSU cancels, the gateway's message for the user is carried in the
				// exception.
				throw new BusinessException("ERRO CANCELAMENTO SITEF: " + sitef.getMensagemParaUsuario());
			}
			
		} catch (BusinessException e) {
			// The BusinessException, including the one just thrown, is printed and rethrown as is,
			// so its message is not wrapped twice; runtime exceptions are not caught here and
			// propagate unchanged.
			e.printStackTrace();
			throw e;
		} catch (SitefValidacaoException e) {
			// Gateway validation and communication errors are printed to stderr, not the log, and
			// become BusinessException with the cancellation prefix.
			e.printStackTrace();
			throw new BusinessException("ERRO CANCELAMENTO SITEF: " + e.getMessage());
		} catch (SitefInternetException e) {
			e.printStackTrace();
			throw new BusinessException("ERRO CANCELAMENTO SITEF: " + e.getMessage());
		}



	}

	

}
