/*
 * Sends card purchases and cancellations to a SOAP commerce service and copies the result onto a
 * ConfirmacaoDePagamento. Both public methods split a pipe-delimited merchant key into username,
 * merchant ID and terminal ID, and append a brand-dependent suffix to the terminal ID. Each then
 * builds an authenticated request, logs an XStream XML rendering of it and gets the service port
 * from servicoGetNet, which picks the WSDL location from stored parameters. efetuarPagamento
 * throws BusinessException when the call fails or the purchase is not confirmed, while
 * anularVendaOperadoraGetNet only logs its outcome.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.dalvivo.commerce.Authentication;
import br.com.dalvivo.commerce.CancelTO;
import br.com.dalvivo.commerce.CancellationRequest;
import br.com.dalvivo.commerce.CancellationResponse;
import br.com.dalvivo.commerce.CancellationService;
import br.com.dalvivo.commerce.CardTO;
import br.com.dalvivo.commerce.CommerceService;
import br.com.dalvivo.commerce.CommerceService_Service;
import br.com.dalvivo.commerce.InstTypeEnum;
import br.com.dalvivo.commerce.PurchaseRequest;
import br.com.dalvivo.commerce.PurchaseResponse;
import br.com.dalvivo.commerce.PurchaseTO;
import br.com.dalvivo.commerce.ResultTO;
import br.com.lanbemex.getnet.GetNetRetornos;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bs.ParametrosPagamentoBs;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import com.thoughtworks.xstream.XStream;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class PagamentoGetNet {

	/**
	 * Looked up from the Spring context when the object is built, so the context must already be
	 * available; used for the installment option and the WSDL parameters.
	 */
	private final ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
	private static Logger log = Logger.getLogger(PagamentoGetNet.class);
	
	/**
	 * Metodo responsavel por iniciar pagamento
	 */
	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento cd, String chave, String senha, Boolean isProducao) throws BusinessException {


		// These stay empty when chave has no '|', and the terminal ID then ends up as only the
		// two-digit suffix.
		String username = "";
		String merchantID = "";
		String terminalID = "";
		String nomeFantasia = "";
		
		// chave no formato username|merchantID|nomeFantasia|terminalID
		if (chave.contains("|")) {
			// split takes a regex, so the bar is escaped. A key with fewer than four fields makes
			// keys[3] throw ArrayIndexOutOfBoundsException here, outside the try, so it reaches
			// the caller unwrapped.
			String[] keys = chave.split("\\|");
			username = keys[0];
			merchantID = keys[1];
			nomeFantasia = keys[2];
			terminalID = keys[3];
		}
	
		// se e visa coloca o 01, se e diferente coloca o 02
		if(cd.getBandeira().equalsIgnoreCase("visa")){
			// Terminal "1234" becomes "123401" for visa and "123402" for any other brand; the
			// cancellation method builds the same value, so both requests name the same terminal.
			terminalID = terminalID+"01";
		}else{
			terminalID = terminalID+"02";
		}

		PurchaseRequest purchaseRequest = new PurchaseRequest();
		PurchaseRequest.Purchases purchases = new PurchaseRequest.Purchases();
		PurchaseTO purchase = new PurchaseTO();

		// dados da autenticação do lojista, enviados no xml
		Authentication autenticador = new Authentication();
		autenticador.setUsername(username);
		autenticador.setMerchantID(merchantID);

		// senha é a chave de acesso para API no getnet
		autenticador.setPassword(senha);

		purchase.setTerminalID(terminalID);

		// ID da compra: id do cliente + data/hora
		Date data = new Date();
		// The track ID is the client ID followed by 14 digits in the order day, month, year, hour,
		// minute, second, where "hh" is the 12-hour hour field. The value comes back as
		// pagamentoAutorizacao and is sent again when the purchase is cancelled.
		SimpleDateFormat f = new SimpleDateFormat("ddMMyyyyhhmmss");
		purchase.setMerchantTrackID(String.valueOf(cd.getCliente().getClienteId())+f.format(data));

		// código da moeda na norma ISO 4217 (986 = Real)
		purchase.setCurrencycode("986");

		// valor da transação mais a taxa de conveniência, com duas casas decimais
		Double vlrTransacao = cd.getVlrTotalTransacao() + cd.getVlrTaxaConveniencia();
		// new BigDecimal(double) keeps the exact binary value, and HALF_UP to two places then
		// gives a fixed two-decimal string, e.g. 100.0 + 3.5 gives "103.50".
		BigDecimal vlr = new BigDecimal(vlrTransacao);
		purchase.setAmount(vlr.setScale(2, RoundingMode.HALF_UP).toString());

		System.out.println("numero parcelas:"+cd.getParcelas());
		// tipo do parcelamento definido pelo parametro pagamento_opcao_parcelamento, caso seja parcelado
		if (cd.getParcelas() == 1) {
			// One installment is sent as SGL. With more installments, a parameter value of "loja"
			// (case-insensitive) selects ACQ and any other value selects ISS.
			purchase.setInstType(InstTypeEnum.SGL);
		} else {
			System.out.println("opcÃ£o paracelamento:"+parametrosService.buscarPorChave("pagamento_opcao_parcelamento"));
			if (parametrosService.buscarPorChave("pagamento_opcao_parcelamento").getValor().equalsIgnoreCase("loja")) {
				purchase.setInstType(InstTypeEnum.ACQ);	 
			} else {
				purchase.setInstType(InstTypeEnum.ISS);
			}
		}

		// numero de parcelas
		purchase.setInstNum(String.valueOf(cd.getParcelas()));

		CardTO card = new CardTO();

		card.setCvv2(cd.getCvv());

		// Pads the month to two digits: 3 gives "03", while 11 stays "11".
		card.setExpiryMonth(String.valueOf(cd.getMes()).length() == 1 ? ("0"+String.valueOf(cd.getMes())) : String.valueOf(cd.getMes()));

		// A two-digit year gets 2000 added, so 27 gives "2027", while 2027 is kept as is.
		card.setExpiryYear(String.valueOf(cd.getAno() < 100 ? 2000 + cd.getAno() : cd.getAno()));

		card.setHolderName(cd.getTitularCartao());

		card.setNumber(cd.getCartao());

		purchase.setCard(card);
		
		// The soft descriptor is the third field of the key.
		purchase.setSoftDescriptor(nomeFantasia);
		
		purchases.getPurchase().add(purchase);

		purchaseRequest.setPurchases(purchases);

		purchaseRequest.setAuthentication(autenticador);
		// The port is fetched before the try, so an invalid WSDL address reaches the caller with
		// servicoGetNet's own message rather than the "GETNET: " wrapping below.
		CommerceService commerce = servicoGetNet(isProducao).getCommerceServicePort();


		// Efetua a transacao com Cartao de Credito (Pagamento)
		try {
			XStream xstream = new XStream();

			
			
			String representacao = xstream.toXML(purchaseRequest);
			log.info("//----------- XML GET NET REQ-------------");
			
			// These lines replace the card number, CVV and password between their tags with a
			// marker in the logged text only; the request object itself is not touched.
			representacao = representacao.replaceAll("<number>([^<]*)</number>", "<number>**OMITIDO**</number>");
			representacao = representacao.replaceAll("<cvv2>([^<]*)</cvv2>", "<cvv2>**OMITIDO**</cvv2>");
			representacao = representacao.replaceAll("<password>([^<]*)</password>", "<password>**OMITIDO**</password>");
			
			log.info(representacao);
			System.out.println(representacao);
			log.info("--------------------------------------//");


			PurchaseResponse retorno = commerce.purchaseService(purchaseRequest);

			representacao = xstream.toXML(retorno);
			log.info("//----------- XML GETNET RESP-------------");
			log.info(representacao);
			System.out.println(representacao);
			log.info("--------------------------------------//");
			
			// Verificando retorno de erro do getnet

			if (retorno.getResult().getResult().get(0).getWsErrorCode() != null) {
				log.error("Mensagem GETNET ERRO COD: " + retorno.getResult().getResult().get(0).getWsErrorCode() + " MSG: " + retorno.getResult().getResult().get(0).getWsErrorText());
		    	throw new BusinessException(retorno.getResult().getResult().get(0).getWsErrorText());
			} 
			if (retorno.getResult().getResult().get(0).getErrorCodeTag() != null) {
				log.error("Mensagem GETNET ERRO COD: " + retorno.getResult().getResult().get(0).getErrorCodeTag() + " MSG: " + retorno.getResult().getResult().get(0).getDescriptionError());
		    	throw new BusinessException(retorno.getResult().getResult().get(0).getDescriptionError());
			} 
			if (!retorno.getResult().getResult().get(0).getDescriptionResponse().equals(GetNetRetornos.CONFIRMADA.getCod())) {
				log.error("Mensagem GETNET transaÃ§Ã£o: " + retorno.getResult().getResult().get(0).getDescriptionResponse());
		    	throw new BusinessException(retorno.getResult().getResult().get(0).getDescriptionResponse());
			} 
			else { //CONFIRMADA
				cd.setPagamentoOperadora(cd.getBandeira().toUpperCase());
				// The NSU is the last nine characters of the reference. A reference shorter than
				// nine characters throws StringIndexOutOfBoundsException, which the catch turns
				// into a BusinessException.
				cd.setSitefNsu(retorno.getResult().getResult().get(0).getRef().substring(retorno.getResult().getResult().get(0).getRef().length()-9, retorno.getResult().getResult().get(0).getRef().length()));
				cd.setSitefNsuHost(retorno.getResult().getResult().get(0).getTransactionID());
				// Stores the track ID sent in the request; anularVendaOperadoraGetNet sends it
				// back as the cancellation's merchantTrackID.
				cd.setPagamentoAutorizacao(retorno.getResult().getResult().get(0).getMerchantTrackID());
				cd.setPagamentoCartao(ValidacaoUtil.formatarCartao(cd.getCartao()));
				
				return cd;
			}
		} catch (Exception e) {
			// Every exception, including the BusinessExceptions thrown above, is wrapped again, so
			// the caller sees "GETNET: " followed by the original message.
			log.error("Erro no pagamento GETNET: ", e);
	    	throw new BusinessException("GETNET: " + e.getMessage());

		}
	}
	
	
	/**
	 * O servico pelo WSDL do parametro getnet_url_wsdl (producao) ou getnet_url_wsdl_teste; sem o parametro, o
	 * endereco fixo do cliente (producao) ou o arquivo de teste.
	 */
	private CommerceService_Service servicoGetNet(Boolean isProducao) throws BusinessException {
		// isProducao is unboxed here, so a null argument throws NullPointerException.
		String wsdl = parametrosService.buscarValorPorChave(isProducao ? "getnet_url_wsdl" : "getnet_url_wsdl_teste");
		if (StringUtils.isBlank(wsdl)) {
			return isProducao ? new CommerceService_Service() : CommerceService_Service.CommerceService_Service_test();
		}
		try {
			// The namespace and local name must match the service element in the WSDL for the port
			// to be found.
			return new CommerceService_Service(new URL(wsdl), new QName("http://br.com.dalvivo.ecommerce.ws.service/", "CommerceService"));
		} catch (MalformedURLException e) {
			throw new BusinessException("GETNET: endereco do servico invalido: " + wsdl);
		}
	}

	public void anularVendaOperadoraGetNet(ConfirmacaoDePagamento confirmacaoDePagamento) {
        try {
            
        	// Looks up the payment parameters for the company acronym stored on the confirmation.
        	PagamentoParametros parametroPagamento = new ParametrosPagamentoBs().buscarParametroPagamento(confirmacaoDePagamento, confirmacaoDePagamento.getPagamentoEmpresaSigla());
        	
        	// default
    		String username = "";
    		String merchantID = "";
    		String terminalID = "";
    		
    		// Uses the same key layout as the purchase; the third field is skipped because
    		// cancellations send no soft descriptor.
    		String chave = parametroPagamento.getChave();    		
    		if (chave.contains("|")) {
    			String[] keys = chave.split("\\|");
    			username = keys[0];
    			merchantID = keys[1];
    			terminalID = keys[3];
    		}
    	
    		// se e visa coloca o 01, se e diferente coloca o 02
    		if(confirmacaoDePagamento.getBandeira().equalsIgnoreCase("visa")){
    			terminalID = terminalID+"01";
    		}else{
    			terminalID = terminalID+"02";
    		}

    		
            
			log.info(" >>> DEVOLUCAO GETNET merchantID: " + merchantID + " Prod: " + parametroPagamento.getProducao());
    		
			CancellationService service = new CancellationService();
			CancellationRequest cancellationRequest = new CancellationRequest();
			Authentication autenticador = new Authentication();

			autenticador.setUsername(username);
			// The password comes from the parameters' getIp, whereas the purchase receives it as
			// an argument.
			autenticador.setPassword(parametroPagamento.getIp());
			autenticador.setMerchantID(merchantID);

		
			CancelTO cancelTO = new CancelTO();

			// Valor do cancelamento com centavos, duas casas decimais
			Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia();
			BigDecimal vlr = new BigDecimal(vlrTransacao);
			cancelTO.setAmount(vlr.setScale(2, RoundingMode.HALF_UP).toString());
			
			cancelTO.setTerminalID(terminalID);
						
			//ID da compra gerado no pagamento
			cancelTO.setMerchantTrackID(confirmacaoDePagamento.getPagamentoAutorizacao());

			//código da moeda na norma ISO 4217 (986 = Real)
			cancelTO.setCurrencycode("986");

			// Uses the transaction ID that efetuarPagamento stored in sitefNsuHost.
			cancelTO.setTransactionID(confirmacaoDePagamento.getSitefNsuHost());
			
			CancellationRequest.Cancel cancel = new CancellationRequest.Cancel();

			cancel.getCancel().add(cancelTO);
			cancellationRequest.setAuthentication(autenticador);
			cancellationRequest.setCancel(cancel);
			
			XStream xstream = new XStream();
			String representacao = xstream.toXML(cancellationRequest);
			representacao = representacao.replaceAll("<password>([^<]*)</password>", "<password>**OMITIDO**</password>");
			log.info("//----------- XML GET NET REQ-------------");
			System.out.println(representacao);
			log.info("--------------------------------------//");
			
			// This always uses the production endpoint, whatever getProducao returns.
			CommerceService commerce = servicoGetNet(true).getCommerceServicePort();
			CancellationResponse res = commerce.cancellationService(cancellationRequest);

			// Only the first result is read: CANCELADA is logged as success, a web-service error
			// is logged with its code, and any other outcome gets a generic error line.
			if (res.getResult().getResult().get(0).getDescriptionResponse().equals(GetNetRetornos.CANCELADA.getCod())) {
				log.info(" >>> DEVOLUCAO GET NET OK - Retorno : " + res.getResult().getResult().get(0).getDescriptionResponse()+" - "+res.getResult().getResult().get(0).getOriginalTransactionID() );
			} else if (res.getResult().getResult().get(0).getWsErrorCode() != null) {
				log.error("Mensagem GETNET ERRO COD: " + res.getResult().getResult().get(0).getWsErrorCode() + " MSG: " + res.getResult().getResult().get(0).getWsErrorText());
			} else {
				log.error("ERRO CANCELAMENTO GET NET:");
			}
        	
        } catch (Exception e) {
            // All exceptions end here and are only logged, so the caller gets no sign that the
            // cancellation failed.
            log.error("ERRO CANCELAMENTO GET NET:",e);
        }
}

}
