/*
 * Builds an e.Rede antifraud request from a payment confirmation, submits it through an Acquirer,
 * stores the risk result on the confirmation and reports whether the sale must be refused.
 * isTransacaoFraud drives the flow: popularObjetoAntifraudeRequest maps the customer, card,
 * addresses and tickets into the request, the response is logged, and
 * popularObjetoRetornoAnaliseRisco copies the risk data back. Any exception during the analysis
 * counts as fraud. The production flag is static, so every constructor call overwrites it for all
 * instances.
 */
package br.com.lanbemex.vendaweb.antifraude;

import br.com.lanbemex.erede.Acquirer;
import br.com.lanbemex.erede.EnvironmentType;
import br.com.lanbemex.erede.antifraude.AntifraudeRequest;
import br.com.lanbemex.erede.antifraude.AntifraudeResponse;
import br.com.lanbemex.erede.antifraude.Billing;
import br.com.lanbemex.erede.antifraude.Cart;
import br.com.lanbemex.erede.antifraude.Consumer;
import br.com.lanbemex.erede.antifraude.ConsumerEnvironment;
import br.com.lanbemex.erede.antifraude.Document;
import br.com.lanbemex.erede.antifraude.Environment;
import br.com.lanbemex.erede.antifraude.Item;
import br.com.lanbemex.erede.antifraude.Phone;
import br.com.lanbemex.erede.antifraude.Shipping;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

import org.apache.log4j.Logger;

public class AnaliseERede {

	private final String PV;
	private final String TOKEN;
	/**
	 * Static and shared: the value set by the most recent constructor call decides the environment
	 * for every instance.
	 */
	private static Boolean isProducao = true;

	/**
	 * Recommendation text that means refusal; it is compared exactly, so case matters.
	 */
	private static final String NEGAR_TRANSACAO = "Negar";
	private static Logger log = Logger.getLogger(AnaliseERede.class);

	public AnaliseERede(String pvERede, String tokenERede, String antiFraudeERedeProducao) {
		PV = pvERede;
		TOKEN = tokenERede;
		// Only the exact string "1" selects production; any other value selects homolog, and a
		// null argument throws here.
		isProducao = (antiFraudeERedeProducao.equals("1") ? true : false);
	}

	/**
	 * Returns true when the recommendation equals "Negar" or when anything throws, and false for
	 * any other recommendation.
	 */
	public boolean isTransacaoFraud(ConfirmacaoDePagamento confirmacaoDePagamento) {
		try {

			AntifraudeRequest request = popularObjetoAntifraudeRequest(confirmacaoDePagamento);
			log.info("###--------------------  INICIO PARAMETROS EREDE  -----------------###");
			log.info("PV Estabelecimento: " + PV);
			// The token is masked so it never reaches the log.
			log.info("Token: ****");
			log.info("Producao: " + isProducao);
			log.info("###--------------------  FIM PARAMETROS EREDE  -----------------###");
			Acquirer acquirer = new Acquirer(PV, TOKEN, isProducao ? EnvironmentType.PRODUCTION : EnvironmentType.HOMOLOG);
			AntifraudeResponse response = acquirer.analyze(request);

			log.info("###--------------------  INICIO REQUEST ANALISE ANTIFRAUDE TRANSACAO E.REDE -----------------###");
			// The list names the cardholder name, card number and security code fields; it is
			// passed to printJson along with the request.
			ValidacaoUtil.printJson(request, AntifraudeRequest.class, Arrays.asList(
					new String[] { "cardholderName", "cardNumber", "securityCode"}));
			log.info("###--------------------  FIM REQUEST ANALISE ANTIFRAUDE TRANSACAO E.REDE --------------------###");
			
			log.info("###--------------------  INICIO RESPONSE ANALISE ANTIFRAUDE TRANSACAO E.REDE ----------------###");
			ValidacaoUtil.printJson(response, AntifraudeResponse.class, Arrays.asList(
					new String[] { "cardholderName", "cardNumber", "securityCode"}));
			log.info("###--------------------  FIM RESPONSE ANALISE ANTIFRAUDE TRANSACAO E.REDE -------------------###");

			// The risk result is stored before the decision, so the confirmation carries it for
			// both outcomes. If the response has no antifraud block, this throws and the catch
			// refuses the sale without setting it.
			confirmacaoDePagamento.setRisco(popularObjetoRetornoAnaliseRisco(response));

			if (!response.getAntifraud().getRecommendation().equals(NEGAR_TRANSACAO)) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			log.error("ERRO AO ANALISAR TRANSACAO E.REDE");
			e.printStackTrace();
			// Se der alguma exception na analise de risco vai negar a transacao.
			return true;
		}
	}

	/**
	 * Maps the risk level into mensagem and the recommendation into messageRetorno; the return
	 * code, tid and score are copied directly.
	 */
	private RetornoAnaliseRisco popularObjetoRetornoAnaliseRisco(AntifraudeResponse response) {
		
		RetornoAnaliseRisco rc = new RetornoAnaliseRisco();
		rc.setCodRetorno(response.getReturnCode());
		rc.setMensagem(response.getAntifraud().getRiskLevel());
		rc.setTransationId(response.getTid());
		rc.setMessageRetorno(response.getAntifraud().getRecommendation());
		rc.setScore(response.getAntifraud().getScore());
		
		return rc;
	}

	private AntifraudeRequest popularObjetoAntifraudeRequest(ConfirmacaoDePagamento confirmacaoDePagamento) {

		// The analysed amount includes the convenience fee on top of the transaction total.
		Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao()
				+ confirmacaoDePagamento.getVlrTaxaConveniencia();
		// Converts to cents by fixing two decimals and dropping the dot: 123.4 + 5.0 gives
		// "128.40", then "12840". A value of 0.1 gives "010", parsed as 10.
		Integer amount = Integer.parseInt(String.valueOf(
				BigDecimal.valueOf(vlrTransacao)
				.setScale(2, RoundingMode.HALF_UP))
				.replace(".", ""));
		
		AntifraudeRequest request = new AntifraudeRequest();
		Cart cart = new Cart();
		Consumer consumer = new Consumer();
		Phone phone = new Phone();
		Document document = new Document();
		ConsumerEnvironment consumerEnvironment = new ConsumerEnvironment();
		Environment environment = new Environment();

		request.setReference(ValidacaoUtil.gerarLocalizador(16));
		request.setAmount(amount);
		request.setCardholderName(confirmacaoDePagamento.getTitularCartao());
		// Installments are sent only for more than one payment; a single payment leaves the field
		// unset.
		if(confirmacaoDePagamento.getParcelas() > 1){
			request.setInstallments(confirmacaoDePagamento.getParcelas());
		}
		request.setCardNumber(confirmacaoDePagamento.getCartao());
		request.setExpirationMonth(confirmacaoDePagamento.getMes());
		request.setExpirationYear(confirmacaoDePagamento.getAno());
		request.setSecurityCode(confirmacaoDePagamento.getCvv());
		request.setAntifraudRequired(true);

		consumer.setName(confirmacaoDePagamento.getCliente().getNome());
		consumer.setEmail(confirmacaoDePagamento.getCliente().getEmail());
		// Sends only the first letter of the gender, defaulting to "M" when it is null or empty.
		consumer.setGender(confirmacaoDePagamento.getCliente().getGenero() != null && !confirmacaoDePagamento.getCliente().getGenero().equals("") ? 
							confirmacaoDePagamento.getCliente().getGenero().substring(0, 1) : "M");
		
		// The CPF is sent only when the customer type is "1".
		if(confirmacaoDePagamento.getCliente().getTipoCliente().equals("1")){
			consumer.setCpf(confirmacaoDePagamento.getCliente().getDocumento());	
		}
		// An RG is attached whenever it is non-null, even if it is an empty string.
		if(confirmacaoDePagamento.getCliente().getRg() != null){
			document.setType("RG");
			document.setNumber(confirmacaoDePagamento.getCliente().getRg());
			consumer.getDocuments().add(document);
		}
		// The phone is the same fixed type, area code and number on every request; nothing from
		// the customer is used.
		phone.setType(1);
		phone.setDdd("031");
		phone.setNumber("990000000");
		consumer.setPhone(phone);

		// Shipping and billing use the same customer address; null fields become empty strings
		// through orElse, but the address object itself must exist.
		Shipping shipping = new Shipping();
		shipping.setAddresseeName(orElse(confirmacaoDePagamento.getCliente().getNome(),""));
		shipping.setType(2L);
		shipping.setAddress(orElse(confirmacaoDePagamento.getCliente().getEndereco().getRua(),""));
		shipping.setNumber(orElse(confirmacaoDePagamento.getCliente().getEndereco().getNumero(),""));
		shipping.setComplement(orElse(confirmacaoDePagamento.getCliente().getEndereco().getComplemento(),""));
		shipping.setZipCode(orElse(confirmacaoDePagamento.getCliente().getEndereco().getCep(),""));
		shipping.setNeighbourhood(orElse(confirmacaoDePagamento.getCliente().getEndereco().getBairro(),""));
		shipping.setCity(orElse(confirmacaoDePagamento.getCliente().getEndereco().getCidade(),""));
		shipping.setState(orElse(confirmacaoDePagamento.getCliente().getEndereco().getEstado(),""));
		cart.getShipping().add(shipping);

		Billing billing = new Billing();
		billing.setAddresseeName(orElse(confirmacaoDePagamento.getCliente().getNome(),""));
		billing.setType(2L);
		billing.setAddress(orElse(confirmacaoDePagamento.getCliente().getEndereco().getRua(),""));
		billing.setNumber(orElse(confirmacaoDePagamento.getCliente().getEndereco().getNumero(),""));
		billing.setComplement(orElse(confirmacaoDePagamento.getCliente().getEndereco().getComplemento(),""));
		billing.setZipCode(orElse(confirmacaoDePagamento.getCliente().getEndereco().getCep(),""));
		billing.setNeighbourhood(orElse(confirmacaoDePagamento.getCliente().getEndereco().getBairro(),""));
		billing.setCity(orElse(confirmacaoDePagamento.getCliente().getEndereco().getCidade(),""));
		billing.setState(orElse(confirmacaoDePagamento.getCliente().getEndereco().getEstado(),""));
		cart.setBilling(billing);

		// One item per outbound ticket, each with quantity 1. Its id is the first ten characters
		// of the transaction id, so a shorter id throws and the sale is refused.
		for (Passagem ida : confirmacaoDePagamento.getLsPassagemIda()) {
			Item item = new Item();
			item.setType(3);
			item.setShippingType(ida.getViagem().getEmpresa());
			item.setId(ida.getIdTransacao().substring(0, 10));
			item.setDescription(
					"Origem: " + ida.getViagem().getOrigem().getCidade() + " x Destino: " + ida.getViagem().getDestino().getCidade());
			item.setQuantity(1);
			// The ticket price includes insurance only when the customer chose it.
			String valorPassagem = confirmacaoDePagamento.getSeguro() ? ida.getPreco() : ida.getPrecoSemSeguro(); 
			// Same cents conversion from the price string: "89.9" becomes "89.90", then 8990, and
			// "10.005" rounds half up to 1001.
			Integer valor = Integer.parseInt(String.valueOf(
					new BigDecimal(valorPassagem)
					.setScale(2, RoundingMode.HALF_UP))
					.replace(".", ""));
			item.setAmount(valor);
			cart.getItems().add(item);
		}

		// Return tickets are added the same way, after the outbound ones.
		for (Passagem volta : confirmacaoDePagamento.getLsPassagemVolta()) {
			Item item = new Item();
			item.setType(3);
			item.setShippingType(volta.getViagem().getEmpresa());
			item.setId(volta.getIdTransacao().substring(0, 10));
			item.setDescription(
					"Origem: " + volta.getViagem().getOrigem().getCidade() + " x Destino: " + volta.getViagem().getDestino().getCidade());
			item.setQuantity(1);
			String valorPassagem = confirmacaoDePagamento.getSeguro() ? volta.getPreco() : volta.getPrecoSemSeguro(); 
			Integer valor = Integer.parseInt(String.valueOf(
					new BigDecimal(valorPassagem)
					.setScale(2, RoundingMode.HALF_UP))
					.replace(".", ""));
			item.setAmount(valor);
			cart.getItems().add(item);
		}

		// Ip do Cliente
		consumerEnvironment.setIp(confirmacaoDePagamento.getIp());
		// The session id taken from the confirmation is sent with the customer IP.
		consumerEnvironment.setSessionId(confirmacaoDePagamento.getRedeSessionId());
		environment.setConsumer(consumerEnvironment);
		cart.setEnvironment(environment);
		cart.setConsumer(consumer);

		request.setCart(cart);

		return request;
	}

	/**
	 * Returns the fallback only for null; an empty string is passed through unchanged.
	 */
	private String orElse(String str, String string) {
		if (str != null) {
			return str;
		}
		return string;
	}
}
