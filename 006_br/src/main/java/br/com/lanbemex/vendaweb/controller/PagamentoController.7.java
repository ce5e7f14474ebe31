package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.rjapi.servicos.bloqueiopoltrona.ValidarStatusBloqueioRjApiService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import java.text.ParseException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PagamentoController {
	
	@Autowired(required=false)
	private ParametrosService parametrosService;

	@Autowired 
	private ValidarStatusBloqueioRjApiService validarStatusBloqueioRjApiService;
	
	private CarrinhoDeCompras carrinhoDeCompras;
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;
	
	// sempre nome da classe atual
	private static Logger log = Logger.getLogger(PagamentoController.class);
	
	/**
	 * Metodo para validar status da bloqueio, usa o paremetro 'verificar_status_reserva_antes_de_confirmar'
	 * para dizer se deve fazer consulta ou nao do status da reserva.
	 */	
	private void validarStatusBloqueio(String formaPagamento, 
			String bandeita, 			
			final ConfirmacaoDePagamento confirmacaoDePagamento) {		
		// Skipped entirely when the parameter is inactive, so the confirmation then keeps whatever
		// payment validity it already had.
		if (this.parametrosService.isParametroValorAtivo("verificar_status_reserva_antes_de_confirmar")) {
			
			Boolean isBoletosValidos = false;		
			 		 		
			try {
				log.info(this.carrinhoDeCompras.getHashId().concat(" - /pagamento/valida-status-reserva"));
				List<Boleto> boletos = this.createBoletos();
				String tempoBloqueio = this.getTempoBloqueio(formaPagamento, bandeita);
				isBoletosValidos = validarStatusBloqueioRjApiService.validarStatusBloqueio(boletos, tempoBloqueio);
				
				// On expired seats every booked seat is released and the session cleared before
				// the error is returned, so the client has to start the purchase again.
				if (!isBoletosValidos) {
					log.error("PASSAGENS EXPIRADAS NO TBUS");
					PagamentoBs pbs = new PagamentoBs();
					// cancela as reservas no TBUS
					for (Boleto boleto : boletos) {
						// Each cancellation has its own try so one failing seat still lets the
						// remaining seats be released.
						try {
							log.info("CANCELANDO RESERVA TBUS: " + boleto.getBoletoId());
							pbs.cancelarPoltrona(
									// boletoId
									boleto.getBoletoId().toString(), 
									carrinhoDeCompras.getIda().getGrupo(), 
									// corridaId
									boleto.getCorridaId().toString(), 
									// numAssiento
									boleto.getNumAsiento().toString());								
						} catch (Exception e) {
							log.error("ERRO AO CANCELAR RESERVA TBUS: " + boleto.getBoletoId() + " ERROR " + e.getMessage());
						}
					}
					this.limpaSessao();
					this.validator.add(new I18nMessage("error", "As passagens foram expiradas favor tentar novamente"));
					// onErrorUse raises the error response as soon as messages are present, so the
					// else branch never runs for expired seats.
					this.validator.onErrorUse(Results.json()).withoutRoot().from(this.validator.getErrors()).serialize();
				}
				else {					
					log.info("O status da reserva foi: ".concat(isBoletosValidos.toString()));
					confirmacaoDePagamento.setValidadePagamentoEmMinutos(tempoBloqueio);
				}
			} catch (final Exception e) {				
				log.info("Erro em => validaStatusReserva");
				log.error(e);								
				validator.add(new I18nMessage("error", "Erro ao validar status da reserva, favor tentar novamente"));
				validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();				
			}			
		}
	}
	
	/**
	 * Returns the lock time as minutes text; with no TEMPO_BLOQUEIO_POLTRONA value, or an empty
	 * one, the default is "15".
	 */
	private String getTempoBloqueio(String formaPagamento, String bandeita) {
		
		// The payu branch derives the minutes from a computed expiry date and ignores the seat
		// lock parameter.
		if ("payu".equalsIgnoreCase(formaPagamento)) {
			LocalDateTime dataValidade = this.calculaTempoValidadePayu(bandeita);
			return DateUtil.formatarParaMinutos(dataValidade);
		} 
		else {
			String tempoBloqueioPoltrona = parametrosService.buscarValorPorChave("TEMPO_BLOQUEIO_POLTRONA");
			return ObjectUtil.isNotNull(tempoBloqueioPoltrona) && !tempoBloqueioPoltrona.isEmpty() ?
					tempoBloqueioPoltrona 
					: "15";
		}
	}
	
	/**
	 * Metodo para montar dados dos boletos a partir das passagens que serao enviados como parametro 	
	 * para a api.
	 */
	private List<Boleto> createBoletos() {		
		// Outbound seats come first, then return seats; either list may be null or empty and then
		// adds nothing.
		List<Boleto> boletosListResult = new ArrayList<Boleto>();		
		addBoletosByPassagem(this.passagens.getPassagemIda(), boletosListResult);	
		addBoletosByPassagem(this.passagens.getPassagemVolta(), boletosListResult);					
		return boletosListResult;
	}
	
	/**
	 * Método para popular uma lista do objeto de Boleto a partir de uma lista do objeto de Passagem.
	 */
	private void addBoletosByPassagem(List<Passagem> passagensList, List<Boleto> boletosList) {		
		if (ObjectUtil.isNotNull(passagensList) && !passagensList.isEmpty()) {
			Boleto novoBoleto = null;
			for (Passagem passagemCurrent : passagensList) {
				novoBoleto = new Boleto();
	    		// Only the boleto id and API hash are filled here; the id comes from
	    		// getIdTransacao and Long.valueOf throws NumberFormatException when it is not
	    		// numeric.
	    		novoBoleto.setBoletoId(Long.valueOf(passagemCurrent.getIdTransacao()));
	    		novoBoleto.setHashTransacaoApi(passagemCurrent.getHashTransacaoApi());
	    		boletosList.add(novoBoleto);
			}
		}
	}
	
	/**
	 * Metodo que valida se Esta sendo executado pagamento via Plexo na agencia central.
	 */
	private Boolean isExecutandoPagamentoPlexo() {
		// Both conditions must hold: the parameter active and a Plexo token present.
		return this.parametrosService.isParametroValorAtivo("pagamento_plexo_agencia_central") 
				&& ObjectUtil.isNotNull(this.passagens.getPlexoToken());
	}
	
	/**
	 * Metodo que verifica a data de validade do cartao de credito informado.
	 * @param mes
	 * @param ano
	 * @throws ParseException 
	 */
	private void validaVencimentoCartaoCredito(Integer mes, Integer ano) throws ParseException {
    	// The error is serialized only when the date is invalid; a valid month and year leave the
    	// validator untouched.
    	if(!ValidacaoUtil.isValidDataValidadeCartaoCredito(mes, ano)) {
    		log.info("ERRO - DATA DE VALIDADE DO CARTAO DE CREDITO INVALIDA");
    		// Message text uses HTML entities for accented characters so it can be shown as HTML
    		// on the client.
    		this.validator.add(new ValidationMessage("Aten&#231;&#227;o! A data de validade do "
    				+ "cart&#227;o de cr&#233;dito informado &#233; inv&#225;lida.", "error"));
        	this.validator.onErrorUse(Results.json()).withoutRoot().from(this.validator.getErrors()).serialize();
    	}
	}
	
	/**
	 * Metodo que verifica a validade do numero do cartao de credito em qualquer bandeira
	 * @param cartao
	 */
	private void validaNumeroCartaoCredito(String cartao) {
    	if (!ValidacaoUtil.isValidCartaoCredito(cartao)) {
    		log.info("ERRO - NUMERO DE CARTAO DE CREDITO INVALIDO");
    		this.validator.add(new ValidationMessage("Aten&#231;&#227;o! O n&#250;mero do cart&#227;o de "
    				+ "cr&#233;dito informado &#233; inv&#225;lido, por gentileza verifique "
    				+ "novamente ou tente com outro cart&#227;o de cr&#233;dito.", "error"));
        	validator.onErrorUse(Results.json()).withoutRoot().from(this.validator.getErrors()).serialize();
    	}
	}
	
	// indica se a compra do carrinho esta sendo feita via Visa Checkout
	private boolean isVisaCheckout() {
		// Null checks come before unboxing getIsCheckout, so a missing Visa Checkout object or
		// flag counts as false.
		return (carrinhoDeCompras.getVisaCheckout() != null && carrinhoDeCompras.getVisaCheckout().getIsCheckout() != null && carrinhoDeCompras.getVisaCheckout().getIsCheckout());
	}

	@Get("/pagamento/getOrderId")
    public void getOrderId() {		
		String orderId = carrinhoDeCompras.getWelvaLorSessionId();		
		// A missing WelvaLor session id is answered with the literal "success" instead of null.
		this.result.use(Results.json()).withoutRoot().from(orderId == null ? "success" : carrinhoDeCompras.getWelvaLorSessionId()).serialize();
    }
   
}
