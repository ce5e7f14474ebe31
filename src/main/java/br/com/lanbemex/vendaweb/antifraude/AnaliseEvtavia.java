/*
 * Turns one payment confirmation into an anti-fraud analysis request, sends it, and maps the reply
 * into a RetornoAnaliseRisco. verificaEvtavia fills the request in sections: customer document,
 * card, totals, one item per outbound and return ticket, route data of the first selected trip,
 * billing data and a fixed list of additional fields. It then serializes the request with XStream,
 * masks the card number for the log, and calls Util.fraudAnalysisResponse with a production flag
 * read from the parameter table. Parameters come through a ParametrosService taken from the Spring
 * context when the object is built. A RemoteException from the call is logged and yields null.
 */
package br.com.lanbemex.vendaweb.antifraude;

import br.com.evtavia.antifraude.AdditionalData;
import br.com.evtavia.antifraude.AntiFraudDocumentData;
import br.com.evtavia.antifraude.AntiFraudRequest;
import br.com.evtavia.antifraude.AntiFraudSequenceType;
import br.com.evtavia.antifraude.BillToData;
import br.com.evtavia.antifraude.CardData;
import br.com.evtavia.antifraude.CardType;
import br.com.evtavia.antifraude.DecisionManagerData;
import br.com.evtavia.antifraude.ErrorReport;
import br.com.evtavia.antifraude.FraudAnalysisRequest;
import br.com.evtavia.antifraude.FraudAnalysisResponse;
import br.com.evtavia.antifraude.GiftCategoryType;
import br.com.evtavia.antifraude.HostHedgeType;
import br.com.evtavia.antifraude.InvoiceHeaderData;
import br.com.evtavia.antifraude.ItemData;
import br.com.evtavia.antifraude.NonSensicalHedgeType;
import br.com.evtavia.antifraude.ObscenitiesHedgeType;
import br.com.evtavia.antifraude.PassengerData;
import br.com.evtavia.antifraude.PassengerType;
import br.com.evtavia.antifraude.PhoneHedgeType;
import br.com.evtavia.antifraude.ProductCodeType;
import br.com.evtavia.antifraude.ProductData;
import br.com.evtavia.antifraude.ProductRiskType;
import br.com.evtavia.antifraude.PurchaseTotalsData;
import br.com.evtavia.antifraude.TenderType;
import br.com.evtavia.antifraude.TimeHedgeType;
import br.com.evtavia.antifraude.TravelData;
import br.com.evtavia.antifraude.TravelLegData;
import br.com.evtavia.antifraude.VelocityHedgeType;
import br.com.lanbemex.evtavia.Util;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import com.google.common.net.InetAddresses;
import com.thoughtworks.xstream.XStream;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.rmi.RemoteException;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Builds a Evtavia fraud-analysis request from one payment confirmation, sends it, and maps the
 * reply to a RetornoAnaliseRisco. The reply is null when the remote call throws RemoteException.
 */
public class AnaliseEvtavia {

	/**
	 * Looked up from the application context when the instance is created rather than injected, so
	 * the context must already be available before construction. Used for the merchant id and the
	 * production flag.
	 */
	private final ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
	private static Logger log = Logger.getLogger(AnaliseEvtavia.class); 
	public RetornoAnaliseRisco verificaEvtavia(ConfirmacaoDePagamento confirmacaoDePagamento, String merchandId) {
		
		log.info(confirmacaoDePagamento.getHashId().concat( " - ").concat(" ----> INICIANDO XML EVTAVIA"));
		
		Cliente cliente = confirmacaoDePagamento.getCliente();
		FraudAnalysisRequest fraudRequest = new FraudAnalysisRequest();

		// Each call gets a fresh random request id, so analysing the same payment twice produces
		// two distinct requests.
		fraudRequest.setRequestId(UUID.randomUUID().toString());
		fraudRequest.setVersion("1.1");
		fraudRequest.setAntiFraudSequenceType(AntiFraudSequenceType.AnalyseOnly);
		fraudRequest.setMerchantId(parametrosService.buscarPorChave("evtavia_merchant_id").getValor());
		fraudRequest.setAccessKey(UUID.randomUUID().toString());

		//Informações do Cliente
		AntiFraudDocumentData documentData = new AntiFraudDocumentData();
		// Customer type codes "1", "2" and "3" route the document to the CPF, CNPJ or other field,
		// and any other code leaves the document data empty. equals is called on the type itself,
		// so a null type throws NullPointerException.
		if (cliente.getTipoCliente().equals("1")){
			documentData.setCpf(cliente.getDocumento());
		}else if (cliente.getTipoCliente().equals("2")){
			documentData.setCnpj(cliente.getDocumento());
		}else if (cliente.getTipoCliente().equals("3")){
			documentData.setOther(cliente.getDocumento());
		}
		fraudRequest.setDocumentData(documentData);

		//Informações da Transação
		AntiFraudRequest antiFraudRequest = new AntiFraudRequest();
		antiFraudRequest.setDeviceFingerPrintId(confirmacaoDePagamento.getEvtaviaSessionId());
		log.info("DeviceFingerPrint : " + antiFraudRequest.getDeviceFingerPrintId());

		//Informações do Cartão
		CardData cardData = new CardData();
		cardData.setAccountNumber(confirmacaoDePagamento.getCartao());
		// Pads a one-digit month to two digits, so 3 becomes "03", while 12 is kept as is.
		String mes = String.valueOf(confirmacaoDePagamento.getMes());
		if (mes.length() == 1) {
			mes = "0" + mes; 
		}
		cardData.setExpirationMonth(mes);
		// A four-digit year is sent unchanged and anything else gets a "20" prefix, so 27 becomes
		// "2027".
		if (String.valueOf(confirmacaoDePagamento.getAno()).length() == 4) {
			cardData.setExpirationYear(String.valueOf(confirmacaoDePagamento.getAno()));
		}else {
			cardData.setExpirationYear("20"+String.valueOf(confirmacaoDePagamento.getAno()));
		}
		
		String bandeira = confirmacaoDePagamento.getBandeira().toUpperCase();
		log.info("Bandeira informada pelo cliente" +bandeira);
		CardType cardType = null;
		
		// Branches are tried in order and most accept a substring, so the first match wins.
		// "MASTERCARD" hits the first branch, and any brand text containing "ELO" maps to Elo.
		// HIPERCARD and HIPER need an exact match, and unmatched brands fall through to Undefined.
		if (bandeira.equals("MASTERCARD") || bandeira.contains("MASTER")){
			cardType = CardType.Mastercard;
		}else if (bandeira.equals("VISA") || bandeira.contains("VISA")){
			cardType = CardType.Visa;
		}else if (bandeira.equals("ELO") || bandeira.contains("ELO")) {
			cardType = CardType.Elo;
		}else if (bandeira.equals("AMERICAN EXPRESS") || bandeira.contains("AMERICAN") || bandeira.contains("AMEX")){
			cardType = CardType.AmericanExpress;
		}else if (bandeira.equals("DINERS") || bandeira.contains("DINERS")){
			cardType = CardType.DinersClub;
		}else if (bandeira.equals("DISCOVER") || bandeira.contains("DISCOVER")) {
			cardType = CardType.Discover;
		}else if (bandeira.equals("BANESE") || bandeira.contains("BANESE")) {
			cardType = CardType.Banese;
		}else if (bandeira.equals("HIPERCARD")) {
			cardType = CardType.Hipercard;
		}else if (bandeira.equals("HIPER")) {
			cardType = CardType.Hiper;
		}else{
			cardType = CardType.Undefined;						
		}	
		cardData.setCard(cardType);
		
		
		// Only the exact HIPERCARD brand adds an invoice header with tender Private1. Every other
		// brand sends no invoice header.
		if (bandeira.toUpperCase().equals("HIPERCARD")) {
			InvoiceHeaderData inv = new InvoiceHeaderData();
			inv.setTender(TenderType.Private1);
			antiFraudRequest.setInvoiceHeaderData(inv);
		}
		antiFraudRequest.setCardData(cardData);

		//Informação sobre os totais da compra
		PurchaseTotalsData purchaseData = new PurchaseTotalsData();
		purchaseData.setCurrency("BRL");
		// The total passes through a double and is then rounded half-even to two decimals, so 59.9
		// is sent as 59.90.
		purchaseData.setGrandTotalAmount(new BigDecimal(confirmacaoDePagamento.getVlrTotalTransacao().doubleValue()).setScale(2, RoundingMode.HALF_EVEN));
		antiFraudRequest.setPurchaseTotalsData(purchaseData);

		//Informação do item da compra
		int qtd = confirmacaoDePagamento.getLsPassagemIda().size() + confirmacaoDePagamento.getLsPassagemVolta().size();
		ItemData[] itensData = new ItemData[qtd];

		List<Passagem> lsPassagem = new ArrayList<>();

		lsPassagem.addAll(confirmacaoDePagamento.getLsPassagemIda());
		lsPassagem.addAll(confirmacaoDePagamento.getLsPassagemVolta());

		// Each ticket becomes one item with quantity 1. Every item carries the buying client's id
		// as passenger id, whoever the passenger is.
		for (int i=0; i< lsPassagem.size(); i++) {

			Passagem passagem = lsPassagem.get(i);

			ItemData itemData = new ItemData();
			PassengerData passengerData = new PassengerData();

			passengerData.setPassengerId(String.valueOf(cliente.getClienteId()));
			// Splits the passenger name at its first space. The first token becomes the first
			// name, and everything after that space, trimmed, becomes the last name, so "Ana Maria
			// Souza" gives "Ana" and "Maria Souza". A name without spaces gets a fixed placeholder
			// last name.
			if (passagem.getPassageiro().getNome().contains(" ")) {
				String [] nomeSeparado = passagem.getPassageiro().getNome().split(" ");
				String nomeRestante = passagem.getPassageiro().getNome().substring(nomeSeparado[0].length());

				passengerData.setFirstName(ValidacaoUtil.retirarCaracteresEspeciais(nomeSeparado[0]));
				passengerData.setLastName(ValidacaoUtil.retirarCaracteresEspeciais(nomeRestante.substring(1, nomeRestante.length()).trim()));

			}else {
				passengerData.setFirstName(ValidacaoUtil.retirarCaracteresEspeciais(passagem.getPassageiro().getNome()));
				passengerData.setLastName("CLIENTE SEM SOBRENOME (LASTNAME)");
			}
			passengerData.setPassenger(PassengerType.Adult);

			itemData.setPassengerData(passengerData);

			ProductData productData = new ProductData();
			productData.setCode(ProductCodeType.Service);
			productData.setName("Passagem Rodoviaria");
			productData.setRisk(ProductRiskType.Normal);
			// The SKU is the ticket number when present, otherwise the ticket's transaction id.
			productData.setSku(passagem.getBilhete() == null ? passagem.getIdTransacao() : passagem.getBilhete());
			productData.setQuantity(1);
			productData.setUnitPrice(new BigDecimal(passagem.getPreco()).setScale(2, RoundingMode.HALF_EVEN));

			itemData.setProductData(productData);

			// Gift and hedge settings are fixed to No and Normal, so they are identical for every
			// item.
			itemData.setGiftCategory(GiftCategoryType.No);
			itemData.setHostHedge(HostHedgeType.Normal);
			itemData.setNonSensicalHedge(NonSensicalHedgeType.Normal);
			itemData.setPhoneHedge(PhoneHedgeType.Normal);
			itemData.setTimeHedge(TimeHedgeType.Normal);
			itemData.setVelocityHedge(VelocityHedgeType.Normal);
			itemData.setObscenitiesHedge(ObscenitiesHedgeType.Normal);

			itensData[i] = itemData;
		}
		antiFraudRequest.setItemDataCollection(itensData);

		//Informações do Gerenciador de Decisão
		DecisionManagerData decisionManagerData = new DecisionManagerData();
		TravelData travelData = new TravelData();

		// The route is built from the first three characters of the origin and destination city
		// names of the first selected trip, so "Curitiba" to "Sao Paulo" gives "Cur-Sao". A city
		// name shorter than three characters throws StringIndexOutOfBoundsException.
		travelData.setCompleteRoute(confirmacaoDePagamento.getFirstViagemSelecionada().getOrigem().getCidade().substring(0, 3).concat("-").concat(confirmacaoDePagamento.getFirstViagemSelecionada().getDestino().getCidade().substring(0, 3)));
		// Departure time is expected as "HH:mm". The two parts are parsed further down, so a value
		// without a colon fails at hora[1].
		String[] hora = confirmacaoDePagamento.getFirstViagemSelecionada().getPartida().split(":");

		// If the date does not parse as dd/MM/yyyy, the error is only logged and the calendar
		// keeps the current date. The parsed hour and minute are still applied afterwards.
		Calendar dataHoraViagem = Calendar.getInstance();
		try {
			SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
			dataHoraViagem.setTime(new Date(sf.parse(confirmacaoDePagamento.getFirstViagemSelecionada().getDataViagem()).getTime()));
		} catch (ParseException e) {
			log.error(e);
		}

		// Seconds and milliseconds are left as set before: zero after a successful parse, or the
		// current clock values when parsing failed.
		dataHoraViagem.set(Calendar.HOUR, Integer.parseInt(hora[0]));
		dataHoraViagem.set(Calendar.MINUTE, Integer.parseInt(hora[1]));
		travelData.setDepartureDateTime(dataHoraViagem);

		// Any return ticket marks the journey as round trip. The single leg sent below still
		// covers only the first selected trip.
		travelData.setJourneyType(confirmacaoDePagamento.getLsPassagemVolta().isEmpty() ? "Ida" : "Ida e volta");

		TravelLegData [] travelLegData = new TravelLegData[1];
		TravelLegData td = new TravelLegData();
		td.setOrigin(confirmacaoDePagamento.getFirstViagemSelecionada().getOrigem().getCidade().substring(0, 3));
		td.setDestination(confirmacaoDePagamento.getFirstViagemSelecionada().getDestino().getCidade().substring(0, 3));
		travelLegData[0] = td;

		travelData.setTravelLegDataCollection(travelLegData);
		decisionManagerData.setTravelData(travelData);

		antiFraudRequest.setDecisionManagerData(decisionManagerData);

		//Dados do comprador
		antiFraudRequest.setMerchantReferenceCode(lsPassagem.get(0).getIdTransacao());

		BillToData billToData = new BillToData();
		// The customer document doubles as the customer id.
		billToData.setCustomerId(cliente.getDocumento());

		if (cliente.getNascimento() != null) {
			
			Calendar dataNascimento = Calendar.getInstance();
			dataNascimento.setTime(cliente.getNascimento());
			
			billToData.setDateOfBirth(dataNascimento);
		}
		
		billToData.setEmail(cliente.getEmail());
		
		// A null mobile number is sent as an empty string.
		billToData.setPhoneNumber(cliente.getCelular() == null ? "" : cliente.getCelular());
		
		// Same first-space split as for passengers, applied to the trimmed client name.
		String nomeCliente = cliente.getNome().trim();
		if (nomeCliente.contains(" ")) {
			String [] nomeSeparado = nomeCliente.split(" ");

			String primeiroNome = nomeSeparado[0];
			billToData.setFirstName(ValidacaoUtil.retirarCaracteresEspeciais(primeiroNome));

			String sobreNome = nomeCliente.substring(primeiroNome.length()); 
			String ultimoSobrenome = sobreNome.substring(1, sobreNome.length()).trim(); 
			billToData.setLastName(ValidacaoUtil.retirarCaracteresEspeciais(ultimoSobrenome));
			
		}else {
			billToData.setFirstName(ValidacaoUtil.retirarCaracteresEspeciais(nomeCliente));
			billToData.setLastName("CLIENTE SEM SOBRENOME (LASTNAME)");
		}

		// The client IP is sent only when Guava accepts it as an IPv4 or IPv6 literal. Otherwise
		// the field stays unset.
		boolean isValidIp = InetAddresses.isInetAddress(confirmacaoDePagamento.getIp());
		
		if (isValidIp) {
			billToData.setIpAddress(confirmacaoDePagamento.getIp());
		}

		// Without an address, none of city, country, state, street or postal code is set.
		if (ObjectUtil.isNotNull(cliente.getEndereco())) {

			if (ObjectUtil.isNotNull(cliente.getEndereco().getCidade())) {
				billToData.setCity(ValidacaoUtil.retirarCaracteresEspeciais(cliente.getEndereco().getCidade()));
			}else{
				billToData.setCity("NA");
			}
			
			
			
			/**
			 * Verifica no cadastro do cliente qual o nome do Pais (Igual a lista Locale)
			 */
			String pais = null;
			// Builds a map from each ISO country's display name, lowercased and stripped of
			// accents, to its two-letter code. It then normalizes the client's country the same
			// way and looks it up. Display names follow the JVM default locale, so "Brasil" finds
			// "BR" only when that locale names the country Brasil. The map is rebuilt on every
			// call.
			if (ObjectUtil.isNotNull(cliente.getEndereco().getPais())){
				
				Map<String, String> countries = new HashMap<>();
	             for (String iso : Locale.getISOCountries()) {
	                 Locale l = new Locale("", iso);
	                 String displayCountry = getNomePaisNormalizado(l.getDisplayCountry());
	                 countries.put(displayCountry, iso);
	             }
	             
	             String paisCurrent = (cliente.getEndereco().getPais().toLowerCase());
	             paisCurrent = getNomePaisNormalizado(paisCurrent);
	             
	             pais = countries.get(paisCurrent);
	             log.info("Analise Evtavia: Pais cadastro cliente: " + paisCurrent + " => Country:" + pais);
	             
	         }
			
			// A missing or unrecognized country falls back to "BR".
			pais = StringUtils.isNotEmpty(pais) ? pais : "BR";
			
			billToData.setCountry(pais); //ISO.3166-1.alpha 2 Ex: BR
			
			if (ObjectUtil.isNotNull(cliente.getEndereco().getEstado()))
				billToData.setState(ValidacaoUtil.retirarCaracteresEspeciais(cliente.getEndereco().getEstado()));
			else {
				billToData.setState("NA");
			}

			// Street and number are joined with a space, and a null number leaves a trailing
			// space.
			if (ObjectUtil.isNotNull(cliente.getEndereco().getRua()))
				billToData.setStreet1(ValidacaoUtil.retirarCaracteresEspeciais(cliente.getEndereco().getRua()).concat(" ").concat(ObjectUtil.isNull(cliente.getEndereco().getNumero()) ? ""  : cliente.getEndereco().getNumero().toString()));
			else {
				billToData.setStreet1("NAO INFORMADO");
			}

			if (ObjectUtil.isNotNull(cliente.getEndereco().getComplemento()))
				billToData.setStreet2(ValidacaoUtil.retirarCaracteresEspeciais(cliente.getEndereco().getComplemento()));
			
			if (ObjectUtil.isNotNull(cliente.getEndereco().getCep())){
				billToData.setPostalCode(cliente.getEndereco().getCep());
			}else {
				// A missing postal code is sent as a fixed placeholder.
				billToData.setPostalCode("00.000-000");
			}
		}

		antiFraudRequest.setBillToData(billToData);

		//Informaçoes adicionais
		AdditionalData[] additionalData = new AdditionalData[9];
		AdditionalData ad = new AdditionalData();
		ad.setId("1");
		ad.setValue("SIM");
		additionalData[0] = ad;

		AdditionalData ad1 = new AdditionalData();
		ad1.setId("2");

		// Days since registration are elapsed milliseconds converted to whole days, truncating, so
		// 36 hours gives 1. A missing registration date uses the current time and yields 0.
		Calendar dataInicial = Calendar.getInstance();
		Calendar dataAtual = Calendar.getInstance();

		dataInicial.setTime(cliente.getDataCadastro() == null ? new Date() : cliente.getDataCadastro());
		long qtdeDias = dataAtual.getTimeInMillis() - dataInicial.getTimeInMillis();
		ad1.setValue(String.valueOf(TimeUnit.DAYS.convert(qtdeDias, TimeUnit.MILLISECONDS)));
		additionalData[1] = ad1;

		AdditionalData ad2 = new AdditionalData();
		ad2.setId("3");
		ad2.setValue(String.valueOf(String.valueOf(confirmacaoDePagamento.getParcelas())));
		additionalData[2] = ad2;

		AdditionalData ad3 = new AdditionalData();
		ad3.setId("4");
		ad3.setValue("Web");
		additionalData[3] = ad3;

		AdditionalData ad4 = new AdditionalData();
		ad4.setId("8");
		// getQtdTentativas is dereferenced directly, so it must not be null.
		ad4.setValue(confirmacaoDePagamento.getQtdTentativas().toString());
		additionalData[4] = ad4;

		AdditionalData ad5 = new AdditionalData();
		ad5.setId("9");
		ad5.setValue("SIM");
		additionalData[5] = ad5;

		AdditionalData ad6 = new AdditionalData();
		ad6.setId("10");
		// Starts as "SIM" and switches to "NAO" only when an outbound passenger's name equals the
		// cardholder name, ignoring case. Return tickets are not checked.
		String efetuadoPorTerceiro = "SIM";
		for (Passagem passagem : confirmacaoDePagamento.getLsPassagemIda()) {
			if (passagem.getPassageiro().getNome().equalsIgnoreCase(confirmacaoDePagamento.getTitularCartao())) {
				efetuadoPorTerceiro = "NAO";
				break;
			}
		}
		ad6.setValue(efetuadoPorTerceiro);
		additionalData[6] = ad6;

		AdditionalData ad7 = new AdditionalData();
		ad7.setId("14");
		ad7.setValue("Nacional");
		additionalData[7] = ad7;

		AdditionalData ad8 = new AdditionalData();
		ad8.setId("15");
		// Uses the company of the first ticket's trip.
		ad8.setValue(lsPassagem.get(0).getViagem().getEmpresa());
		additionalData[8] = ad8;

		antiFraudRequest.setAdditionalDataCollection(additionalData);

		fraudRequest.setAntiFraudRequest(antiFraudRequest);

		FraudAnalysisResponse response = null;

		try {

			XStream xstream = new XStream();

			// XStream output is used only for logging. The request passed to the service is the
			// object itself.
			String representacao = xstream.toXML(fraudRequest);

			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("//----- XML EVTAVIA ANTI FRAUDE (REQUEST) ----"));
			// The request XML is masked before logging so the full card number is not written out.
			// The response below is logged unmasked.
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(mascaraInformacoesEvtavia(representacao)));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("--------------------------------------------//"));

			// Production mode is used only when the parameter value is exactly "1".
			Boolean prod =  parametrosService.buscarPorChave("evtavia_producao").getValor().equals("1") ? true : false;
			response = Util.fraudAnalysisResponse(fraudRequest, prod);

			representacao = xstream.toXML(response);
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("//----- XML EVTAVIA ANTI FRAUDE (RESPONSE) ----"));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(representacao));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("----------------------------------------------//"));

			// Each error message is logged at both info and error level. Errors do not stop the
			// reply from being mapped to RetornoAnaliseRisco.
			for (ErrorReport error : response.getErrorReportCollection())   {
				log.info(error.getErrorMessage());
				log.error(error.getErrorMessage());
			}

			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("EVTAVIA Validado com sucesso? : " + response.isSuccess()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("EVTAVIA RETORNO               : " + response.getTransactionStatusCode() + " - " + response.getTransactionStatusDescription()));

			// Only the status code, its description and the anti-fraud transaction id are kept
			// from the response.
			RetornoAnaliseRisco risco = new RetornoAnaliseRisco();
			risco.setCodRetorno(String.valueOf(response.getTransactionStatusCode()));
			risco.setMensagem(response.getTransactionStatusDescription());
			risco.setTransationId(response.getAntiFraudTransactionId());
			
			return risco;
			
		} catch (RemoteException e) {
			log.info("Evtavia RemoteException: ", e);

		}
		
		// Reached only after a RemoteException, so callers must handle a null result.
		return null;
	}
	
	/**
	 * Takes the text between the first accountNumber tags and replaces every occurrence of its
	 * first twelve characters with twelve asterisks, so 4111111111111234 becomes ************1234.
	 * The tag must be present and the number must have at least twelve characters, or substring
	 * throws.
	 */
	private String mascaraInformacoesEvtavia(String dadosEvtavia) {
		int primeiraPosicao = dadosEvtavia.indexOf("<accountNumber>") + "<accountNumber>".length();
		int ultimaPosicao = dadosEvtavia.indexOf("</accountNumber>");
		String numeroCartao = dadosEvtavia.substring(primeiraPosicao, ultimaPosicao);
		
		dadosEvtavia = dadosEvtavia.replace(numeroCartao.substring(0,12), "************");
		
		return dadosEvtavia;
	}
	
	/**
	 * Normaliza um nome de país removendo qualquer acentuação
	 */
	private String getNomePaisNormalizado (String nomePais) {
		// NFKD splits accented letters into a base letter plus combining marks, and the regex
		// removes those marks, so "Brésil" becomes "bresil".
		return Normalizer.normalize(nomePais.toLowerCase(), Normalizer.Form.NFKD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

}
