/*
 * Charges a tokenized card through the MercadoPago REST payments endpoint and refunds it.
 * efetuarPagamento posts a JSON order for the total plus the convenience fee, using the token from
 * accessToken(). It reads the status and id from the raw response text through
 * recuperaResponseJson. anularVendaOperadoraMercadoPago posts a refund for the stored payment id,
 * then also sends a Cielo cancellation using the parameters attached to the confirmation.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.cielo.Cielo;
import br.com.lanbemex.cielo.resposta.RequisicaoInvalidaException;
import br.com.lanbemex.cielo.resposta.Transacao;
import br.com.lanbemex.mercadopago.MercadoPago;
import br.com.lanbemex.mundipagg.PagarMundiPagg;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.service.PagamentoParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import com.mundipagg.schemas.CreateOrderResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class PagamentoMercadoPago {
	
	/**
	 * Fetched from the Spring context when the object is built; used to find the "MercadoPago"
	 * gateway parameters.
	 */
	private final PagamentoParametrosService pagamentoParametrosService = ApplicationContextHolder.getContext().getBean(PagamentoParametrosService.class);
	private static Logger log = Logger.getLogger(PagamentoMercadoPago.class);
	
	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento cd) throws JSONException, Exception {
		
		Double vlrTransacao = cd.getVlrTotalTransacao() + cd.getVlrTaxaConveniencia();
		NumberFormat formatter = new DecimalFormat("#0.00");
		formatter.setGroupingUsed(true);

		formatter.setGroupingUsed(true);


		log.info("Iniciando Pagamento MercadoPago");
		
		// Only logs a hand-built approximation of the request; the payload actually sent is the
		// JSONObject built next.
		log.info("/v1/payments"
				+ "{'transaction_amount': "+String.valueOf(BigDecimal.valueOf(vlrTransacao).setScale(2, RoundingMode.HALF_UP))+"," + "'token': '"+cd.getTokenMercadoPago()+"'," + "'description':Central do Bilhete,"
				+ "'installments':"+cd.getParcelas()+","
				+ "'payment_method_id': '"+cd.getBandeira()+"',"
				+ "'binary_mode'"+":true,"
				+ "'statement_descriptor': CtrlBilhete," + "'payer': {'email': '"+cd.getCliente().getEmail()+"'},"
				+ "}");			
		
		// BigDecimal.valueOf uses the double's decimal string, so 49.9 + 5.0 is sent as 54.90
		// after HALF_UP to two places.
		JSONObject pedido = new JSONObject().put("transaction_amount", BigDecimal.valueOf(vlrTransacao).setScale(2, RoundingMode.HALF_UP))
				.put("token", cd.getTokenMercadoPago()).put("description", "Central do Bilhete").put("installments", cd.getParcelas())
				.put("payment_method_id", cd.getBandeira()).put("binary_mode", true).put("statement_descriptor", "CtrlBilhete")
				.put("payer", new JSONObject().put("email", cd.getCliente().getEmail()));
		JSONObject payment = new MercadoPago(accessToken()).post("/v1/payments", pedido.toString());
		
		log.info("Token: "+cd.getTokenMercadoPago());
		log.info("Payment: "+payment.toString());
		
		log.info("MercadoPago");
		log.info("Operadora: " + cd.getBandeira());
		log.info("Valor    : " + cd.getVlrTotalTransacao() + " + Taxa : " + cd.getVlrTaxaConveniencia() +" = "+ (cd.getVlrTotalTransacao()+cd.getVlrTaxaConveniencia()));
		log.info("Cliente  : " + cd.getTitularCartao());
		log.info("Parcelas : " + cd.getParcelas());

		PagarMundiPagg pagador = new PagarMundiPagg();
		CreateOrderResponse retorno = new CreateOrderResponse();
	
	    try {

		   // The raw response is split on commas and colons, so keys and values keep their quotes.
		   // For {"id":123,"status":"approved","x":1} the map holds "\"status\"" mapped to
		   // "\"approved\"". A missing key gives null and a NullPointerException, which the catch
		   // rewraps.
		   if(recuperaResponseJson( payment.getString("response") ).get("\"status\"").equalsIgnoreCase("\"approved\"")){
			// PAGAMENTO APROVADO
			cd.setSitefNsu(recuperaResponseJson( payment.getString("response")).get("{\"id\"") );
			cd.setPagamentoAutorizacao("2222222222");
			cd.setPagamentoCartao(ValidacaoUtil.formatarCartao(cd.getCartao()));
			cd.setPagamentoOperadora(cd.getBandeira().toUpperCase());
			return cd;
		} else {
			// NEGADA
			log.info("//----- Mercado Pago RESPOSTA ERRO ----");
			log.info(payment.getString("response"));
			log.info("--------------------------------------//");

			// The message uses HTML entities for web display; since it is thrown inside the try,
			// the caller receives it prefixed with "Erro no pagamento : ".
			throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, verifique os dados do cart&atilde;o e tente novamente.");
		}
	    
    	} catch (Exception e) {
    		log.error("Erro no pagamento MercadoPago : "+e.getMessage());
    		throw new BusinessException("Erro no pagamento : "+e.getMessage());
    	}
	         
		

	}
	
	public void anularVendaOperadoraMercadoPago(ConfirmacaoDePagamento confirmacaoDePagamento) {
		PagamentoParametros dadosPagamento = pagamentoParametrosService.buscarPorGateway("MercadoPago");

		// The substring starts at the bar itself, so chave keeps the '|' and is only used to
		// choose between an empty string and a mask in the log.
		String chave = dadosPagamento.getChave().substring(dadosPagamento.getChave().indexOf("|"), dadosPagamento.getChave().length());
		try {
			log.info("/v1/payments/"+confirmacaoDePagamento.getSitefNsu()+"/refunds?access_token="+(chave.isEmpty() ? "" : "****"));
			// o valor a devolver (parcial quando so parte da compra e cancelada)
			String valor = new JSONObject().put("amount", BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()).setScale(2, RoundingMode.HALF_UP)).toString();
			// The token is passed to the client and also appended to the path as a query
			// parameter.
			JSONObject estorno = new MercadoPago(accessToken()).post("/v1/payments/" + confirmacaoDePagamento.getSitefNsu() + "/refunds?access_token=" + accessToken(), valor);
			log.info(" >>> DEVOLUCAO MERCADOPAGO - Retorno : " + estorno.getString("status") + " - " + estorno.getString("response"));
		} catch (Exception e) {
			// A refund failure is only printed, and the method goes on to the Cielo cancellation.
			e.printStackTrace();
		}
		
				// getIp must parse as a long; otherwise NumberFormatException is thrown outside
				// any try and reaches the caller.
				log.info(" >>> DEVOLUCAO MERCADOPAGO Num: " + Long.parseLong(confirmacaoDePagamento.getParametroPagamento().getIp()) + " Prod: " + confirmacaoDePagamento.getParametroPagamento().getProducao());
				Cielo cielo = new Cielo(confirmacaoDePagamento.getParametroPagamento().getChave(), Long.parseLong(confirmacaoDePagamento.getParametroPagamento().getIp()), confirmacaoDePagamento.getParametroPagamento().getProducao());
				
				try {
					// Converts the amount to cents by dropping the decimal point: 54.9 gives
					// "54.90", then 5490.
					log.info("TID: " + confirmacaoDePagamento.getSitefNsu() + " - Vlr: "+ Long.valueOf(String.valueOf(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()).setScale(2, RoundingMode.HALF_UP)).replace(".", "")));
					Transacao transaoCancelamento = cielo.cancelarTransacaoCielo(confirmacaoDePagamento.getTid(), Long.valueOf(String.valueOf(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()).setScale(2, RoundingMode.HALF_UP)).replace(".", "")));
					log.info(transaoCancelamento.getAutorizacao().getCodigo() + " - " + transaoCancelamento.getAutorizacao().getNsu() + " - " + transaoCancelamento.getAutorizacao().getMensagem());					
				} catch (RequisicaoInvalidaException e) {
					log.error("ERRO CANCELAMENTO MERCADOPAGO : " + e.getErro().getCodigo() + " - " + e.getErro().getMensagem());
				} catch (Exception e) {
					log.error("ERRO CANCELAMENTO MERCADOPAGO :  " + e.getMessage());

				}

	}


	/** Access token da conta MercadoPago: a parte da chave (publicKey|accessToken) depois do '|'. */
	private String accessToken() {
		// The parameters are read again on each call, so the refund method, which calls this
		// twice, makes two lookups.
		String chave = pagamentoParametrosService.buscarPorGateway("MercadoPago").getChave();
		// "PUB|TOK" gives "TOK"; with no bar, indexOf returns -1 and the whole key is returned.
		return chave.substring(chave.indexOf("|") + 1);
	}

 // converte a resposta em mapa chave/valor, separando os pares por "," e chave de valor por ":"
 private Map<String, String> recuperaResponseJson(String response) {
	 
	  Map<String,String> myMap = new HashMap<String, String>();
	  
	  String s = response;
	  String[] pairs = s.split(","); 
	  for (String pair : pairs)
	  {
	    // Values that contain ',' or ':' (URLs, nested objects) are cut at that character, and a
	    // piece with no ':' makes keyValue[1] throw ArrayIndexOutOfBoundsException.
	    String[] keyValue = pair.split(":");
	    // A repeated key overwrites the earlier value, so only the last occurrence is kept.
	    myMap.put(keyValue[0], keyValue[1]);
	    
	     System.out.println(keyValue[0] + "," + keyValue[1]);
	  }
	  return myMap;
 }
	
}
