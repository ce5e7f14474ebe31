/*
 * Sends a card sale to Stone through AcessoStone as authorize-and-capture, and can cancel it
 * later. The sale may carry antifraud travel and buyer data when a parameter switch is on. A
 * captured sale stores orderKey|requestKey in sitefNsuHost and transactionKey|transactionReference
 * in reference. The cancellation splits those two strings apart again, so it depends on the format
 * the payment wrote. The request and response are serialized with XStream for logging, with the
 * card number and security code masked in the request only. Every failure reaches the caller as a
 * BusinessException.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.stone.AcessoStone;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.stone.Address;
import br.com.stone.AddressTypeEnum;
import br.com.stone.AntifraudCustomData;
import br.com.stone.Buyer;
import br.com.stone.CancelamentoRequest;
import br.com.stone.CreditCard;
import br.com.stone.CreditCardBrandEnum;
import br.com.stone.CreditCardOperationEnum;
import br.com.stone.CreditCardTransactionCollection;
import br.com.stone.CreditCardTransactionCollectionCancelamento;
import br.com.stone.CreditCardTransactionData;
import br.com.stone.CreditCardTransactionStatusEnum;
import br.com.stone.CurrencyIsoEnum;
import br.com.stone.Document;
import br.com.stone.DocumentTypeEnum;
import br.com.stone.EmailTypeEnum;
import br.com.stone.ErrorItemCollection;
import br.com.stone.Options;
import br.com.stone.Origination;
import br.com.stone.Passenger;
import br.com.stone.PersonTypeEnum;
import br.com.stone.Return;
import br.com.stone.SalesRequest;
import br.com.stone.SalesResult;
import br.com.stone.Travel;

import com.thoughtworks.xstream.XStream;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class PagamentoStone {

	/**
	 * This is fetched from the application context when the object is constructed, so creating a
	 * PagamentoStone needs that context to be ready. It is used only to read the antifraud switch.
	 */
	private final ParametrosService parametrosService = ApplicationContextHolder.getContext()
			.getBean(ParametrosService.class);

	private static Logger log = Logger.getLogger(PagamentoStone.class);

	public ConfirmacaoDePagamento efetuarPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, String chave,
			String senha, Boolean isProducao) throws BusinessException {

		// sf2 parses trip date strings that carry a zone after the hour and minute. sf1 formats
		// values that are then split at the space and rejoined with "T".
		SimpleDateFormat sf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm z");
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        DateUtil du = new DateUtil();
		
		try {

			AcessoStone acessoStone = new AcessoStone(isProducao, chave);
			SalesRequest salesRequest = new SalesRequest();

			CreditCardTransactionCollection cardTransactionBuyder = new CreditCardTransactionCollection();
			Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao()
					+ confirmacaoDePagamento.getVlrTaxaConveniencia();
			// The amount is sent as a digits-only string: 49.9 + 5.0 becomes "54.90" and then
			// "5490".
			cardTransactionBuyder.setAmountInCents(String.valueOf(BigDecimal.valueOf(vlrTransacao).setScale(2, RoundingMode.HALF_UP))
					.replace(".", ""));

			CreditCard creditCard = new CreditCard();
			String bandeira = confirmacaoDePagamento.getBandeira();
			// Only VISA, MASTERCARD, DINERS and AMEX are mapped, compared case-insensitively. Any
			// other brand leaves the card brand unset. A null bandeira throws here and ends in the
			// catch.
			if (bandeira.toUpperCase().equals("VISA")) {
				creditCard.setCreditCardBrand(CreditCardBrandEnum.VISA.getValor());
			} else if (bandeira.toUpperCase().equals("MASTERCARD")) {
				creditCard.setCreditCardBrand(CreditCardBrandEnum.MASTERCARD.getValor());
			} else if (bandeira.toUpperCase().equals("DINERS")) {
				creditCard.setCreditCardBrand(CreditCardBrandEnum.DINERS.getValor());
			} else if (bandeira.toUpperCase().equals("AMEX")) {
				creditCard.setCreditCardBrand(CreditCardBrandEnum.AMEX.getValor());
			}

			creditCard.setCreditCardNumber(confirmacaoDePagamento.getCartao());
			creditCard.setExpMonth(confirmacaoDePagamento.getMes().toString());
			creditCard.setExpYear(confirmacaoDePagamento.getAno().toString());
			creditCard.setHolderName(confirmacaoDePagamento.getTitularCartao());
			creditCard.setSecurityCode(confirmacaoDePagamento.getCvv());

			cardTransactionBuyder.setCreditCard(creditCard);
			cardTransactionBuyder.setCreditCardOperation(CreditCardOperationEnum.AUTORIZACAO_COM_CAPTURA.getValor());
			cardTransactionBuyder.setInstallmentCount(confirmacaoDePagamento.getParcelas().toString());

			Options options = new Options();
			options.setCurrencyIso(CurrencyIsoEnum.REAL.getValor());

			// The Boolean is unboxed here, so a null isProducao throws. The method code is "0" in
			// production and "1" otherwise.
			if (isProducao) {
				options.setPaymentMethodCode("0");
			} else {
				options.setPaymentMethodCode("1");
			}

			cardTransactionBuyder.setOptions(options);
			
			// This overwrites the enum value set above, so the literal "AuthAndCapture" is what is
			// sent.
			cardTransactionBuyder.setCreditCardOperation(
					"AuthAndCapture");

			ArrayList<CreditCardTransactionCollection> creditCardTransactionColection = new ArrayList<>();

			creditCardTransactionColection.add(cardTransactionBuyder);
			salesRequest.setCreditCardTransactionCollection(creditCardTransactionColection);

			// Antifraud data is added only when the parameter exists and its value is "1",
			// ignoring case. A missing parameter skips the whole block.
			Parametros stoneAntifraudeAtivo = parametrosService.buscarPorChave("stone_antifraude_ativo");
			if (stoneAntifraudeAtivo != null && stoneAntifraudeAtivo.getValor().equalsIgnoreCase("1")) {
				Travel travel = new Travel();
				travel.setTripType("BUS");
				// The trip cost uses the same cents as the charge, but as an int, so an amount
				// beyond the int range throws.
				travel.setTripCostInCents(Integer.parseInt(String.valueOf(BigDecimal.valueOf(vlrTransacao).setScale(2, RoundingMode.HALF_UP))
						.replace(".", "")));

				ArrayList<Origination> lsOrigination = new ArrayList<Origination>();
				ArrayList<Return> lsReturn = new ArrayList<Return>();
				ArrayList<Passenger> lsPassengers = new ArrayList<Passenger>();
				// Only the first outbound ticket is sent to the antifraud data
				Iterator<?> localIterator = confirmacaoDePagamento.getLsPassagemIda().iterator();
				if (localIterator.hasNext()) {
					Origination origination = new Origination();
					Passagem p = (Passagem) localIterator.next();
					origination.setOrigin(p.getViagem().getOrigem().getCidade());
					origination.setDestination(p.getViagem().getDestino().getCidade());

					Calendar dataHoraViagem = Calendar.getInstance();
					Calendar dataHoraChegada = Calendar.getInstance();
					// A parse failure is swallowed. dataHoraViagem then keeps the current time
					// from getInstance, and that time is sent as the departure.
					try {
						dataHoraViagem.setTime(sf2.parse(p.getViagem().getDataViagem()));
						dataHoraChegada.setTime( du.somarDia( sf2.parse( p.getViagem().getDataViagem() ), 
								                              ValidacaoUtil.formataInt( p.getViagem().getDiaChegada() ) ) );
					} catch (ParseException e) {
					}

					// The formatted value is split at its single space and rejoined with "T",
					// giving the date, then "T", then the time.
					String[] keysOrigination = sf1.format(dataHoraViagem.getTime()).split(" ");
					origination.setDepartureDate( keysOrigination[0] + "T" + keysOrigination[1]);
					origination.setClass(p.getViagem().getClasse());
					origination.setCompany(p.getViagem().getEmpresa());

					Passenger passenger = new Passenger();
					passenger.setName(p.getPassageiro().getNome());
					passenger.setSpecialNeeds(false);
					passenger.setFrequentTraveler(false);
					passenger.setNationality("BR");

					ArrayList<Document> lsDocuments = new ArrayList<Document>();
					Document document = new Document();
					// The document type "identidade" is sent as "RG", and any other type is sent
					// upper-cased. A null document type throws and aborts the sale through the
					// catch.
					document.setDocumentType(p.getPassageiro().getTipoDocumento().equalsIgnoreCase("identidade") ? "RG"
							: p.getPassageiro().getTipoDocumento().toUpperCase());
					document.setNumber(p.getPassageiro().getDocumento());
					lsDocuments.add(document);
					passenger.setDocuments(lsDocuments);

					lsOrigination.add(origination);
					lsPassengers.add(passenger);
				}

				// Only the first return ticket is sent to the antifraud data
				localIterator = confirmacaoDePagamento.getLsPassagemVolta().iterator();
				// The return leg is built exactly like the outbound one. Each leg adds its own
				// Passenger, so a round trip sends two passenger entries.
				if (localIterator.hasNext()) {
					Return destino = new Return();
					Passagem p = (Passagem) localIterator.next();
					destino.setOrigin(p.getViagem().getOrigem().getCidade());
					destino.setDestination(p.getViagem().getDestino().getCidade());

					Calendar dataHoraViagem = Calendar.getInstance();
					Calendar dataHoraChegada = Calendar.getInstance();
					try {
						dataHoraViagem.setTime(sf2.parse(p.getViagem().getDataViagem()));
						dataHoraChegada.setTime( du.somarDia( sf2.parse( p.getViagem().getDataViagem() ), 
								                              ValidacaoUtil.formataInt( p.getViagem().getDiaChegada() ) ) );
					} catch (ParseException e) {
					}
					String[] keysDestination = sf1.format(dataHoraViagem.getTime()).split(" ");
					destino.setDepartureDate( keysDestination[0] + "T" + keysDestination[1]);
					destino.setClass(p.getViagem().getClasse());
					destino.setCompany(p.getViagem().getEmpresa());

					Passenger passenger = new Passenger();
					passenger.setName(p.getPassageiro().getNome());
					passenger.setSpecialNeeds(false);
					passenger.setFrequentTraveler(false);
					passenger.setNationality("BR");

					ArrayList<Document> lsDocuments = new ArrayList<Document>();
					Document document = new Document();
					document.setDocumentType(p.getPassageiro().getTipoDocumento().equalsIgnoreCase("identidade") ? "RG"
							: p.getPassageiro().getTipoDocumento().toUpperCase());
					document.setNumber(p.getPassageiro().getDocumento());
					lsDocuments.add(document);
					passenger.setDocuments(lsDocuments);

					lsReturn.add(destino);
					lsPassengers.add(passenger);
				}

				// When a leg has no tickets, its list stays empty rather than null.
				travel.setOrigination(lsOrigination);
				travel.setReturn(lsReturn);
				travel.setPassengers(lsPassengers);

				AntifraudCustomData antifraudCustomData = new AntifraudCustomData();

				ArrayList<Travel> lsTravel = new ArrayList<Travel>();
				lsTravel.add(travel);
				antifraudCustomData.setTravel(lsTravel);
				salesRequest.setAntifraudCustomData(antifraudCustomData);

				Buyer buyer = new Buyer();
				Address address = new Address();
				// Both branches use ENDERECO_RESIDENCIAL. Type "1" sends the enum's value, while
				// any other type sends the constant's name.
				address.setAddressType(confirmacaoDePagamento.getCliente().getTipoCliente().equals("1")
						? AddressTypeEnum.ENDERECO_RESIDENCIAL.getValor()
						: AddressTypeEnum.ENDERECO_RESIDENCIAL.name());
				address.setCity(confirmacaoDePagamento.getCliente().getEndereco().getCidade());
				address.setCountry(confirmacaoDePagamento.getCliente().getEndereco().getPais());
				address.setNumber(confirmacaoDePagamento.getCliente().getEndereco().getNumero());
				address.setState(confirmacaoDePagamento.getCliente().getEndereco().getEstado());
				address.setState(confirmacaoDePagamento.getCliente().getEndereco().getEstado());
				address.setDistrict(confirmacaoDePagamento.getCliente().getEndereco().getBairro());
				address.setStreet(confirmacaoDePagamento.getCliente().getEndereco().getRua());
				address.setZipCode(confirmacaoDePagamento.getCliente().getEndereco().getCep());

				ArrayList<Address> addressCollection = new ArrayList<Address>();
				addressCollection.add(address);

				buyer.setAddressCollection(addressCollection);
				buyer.setBirthdate(sf.format(confirmacaoDePagamento.getCliente().getNascimento()));
				buyer.setDocumentNumber(confirmacaoDePagamento.getCliente().getDocumento());
				// tipoCliente "1" selects the individual-person variants of document, e-mail and
				// person type. Any other value selects the legal-entity variants.
				buyer.setDocumentType(confirmacaoDePagamento.getCliente().getTipoCliente().equals("1")
						? DocumentTypeEnum.CADASTRO_DE_PESSOA_FISICA.getValor()
						: DocumentTypeEnum.CADASTRO_DE_PESSOA_JURIDICA.getValor());

				buyer.setEmail(confirmacaoDePagamento.getCliente().getEmail());
				buyer.setEmailType(confirmacaoDePagamento.getCliente().getTipoCliente().equals("1")
						? EmailTypeEnum.PESSOAL.getValor()
						: EmailTypeEnum.COMERCIAL.getValor());

				// The phone is sent with its spaces and hyphens removed. A null phone throws.
				buyer.setHomePhone(confirmacaoDePagamento.getCliente().getTelefone().trim().replace(" ", "").replace("-", ""));
				buyer.setName(confirmacaoDePagamento.getCliente().getNome());
				buyer.setPersonType(confirmacaoDePagamento.getCliente().getTipoCliente().equals("1")
						? PersonTypeEnum.PESSOA_FISICA.getValor()
						: PersonTypeEnum.PESSOA_JURIDICA.getValor());

				// Both the creation date and the last-update date sent to Stone come from the
				// client's dataCadastro.
				String[] keysCreateDateInMerchant = sf1.format(confirmacaoDePagamento.getCliente().getDataCadastro()).split(" ");
				buyer.setCreateDateInMerchant( keysCreateDateInMerchant[0] + "T" + keysCreateDateInMerchant[1]);
				buyer.setLastBuyerUpdateInMerchant( keysCreateDateInMerchant[0] + "T" + keysCreateDateInMerchant[1]);
				
				salesRequest.setBuyer(buyer);
			}

			// XStream indents child elements with spaces. That is why the masking patterns below
			// expect a space before each tag. The response is logged unmasked and is also printed
			// to standard output.
			XStream xstream = new XStream();
			String representacao = xstream.toXML(salesRequest);
			log.info("//----------- XML STONE REQ-------------");
			representacao = representacao.replaceAll(" <CreditCardNumber>([^<]*)</CreditCardNumber>",
					" <CreditCardNumber>**OMITIDO** </CreditCardNumber>");
			representacao = representacao.replaceAll(" <SecurityCode>([^<]*)</SecurityCode>",
					" <SecurityCode>**OMITIDO** </SecurityCode>");
			log.info(representacao);
			log.info("--------------------------------------//");

			SalesResult salesResult = acessoStone.sales(salesRequest);
			representacao = xstream.toXML(salesResult);
			log.info("//----------- XML STONE  RESP-------------");
			log.info(representacao);
			System.out.println(representacao);
			log.info("--------------------------------------//");
			// A sale counts only when a result exists, it has no error report, and the first
			// transaction's status equals CAPTURADO, ignoring case. Every other status goes to the
			// else branch.
			if (salesResult != null && salesResult.getErrorReport() == null 
					&& ((CreditCardTransactionData) salesResult.getCreditCardTransactionResultCollection().get(0)).getCreditCardTransactionStatus()
					       .equalsIgnoreCase(CreditCardTransactionStatusEnum.CAPTURADO.getValor())) {

				confirmacaoDePagamento.setPagamentoOperadora(confirmacaoDePagamento.getBandeira().toUpperCase());
				confirmacaoDePagamento
						.setSitefNsu(((CreditCardTransactionData) salesResult.getCreditCardTransactionResultCollection().get(0)).getTransactionIdentifier());
				confirmacaoDePagamento
						.setSitefNsuHost(salesResult.getOrderResult().getOrderKey()+"|"+salesResult.getRequestKey());
				confirmacaoDePagamento
						.setPagamentoAutorizacao(((CreditCardTransactionData) salesResult.getCreditCardTransactionResultCollection().get(0)).getAuthorizationCode());
				confirmacaoDePagamento
						.setPagamentoCartao(ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao()));
				log.info("Stone TransactioID:"
						+ ((CreditCardTransactionData) salesResult.getCreditCardTransactionResultCollection().get(0)).getAuthorizationCode());
				SimpleDateFormat sfDataHora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				confirmacaoDePagamento.setPagamentoDataHora(sfDataHora.format(new Date()));
				
				// The transaction key and reference are stored the same way, as key|reference, for
				// the cancellation.
				confirmacaoDePagamento.setReference(((CreditCardTransactionData) salesResult.getCreditCardTransactionResultCollection().get(0)).getTransactionKey()+"|"+
						                            ((CreditCardTransactionData) salesResult.getCreditCardTransactionResultCollection().get(0)).getTransactionReference());

			} else {

				// There are three failure paths. A declined transaction raises its acquirer return
				// code, an error report raises its first item's description, and a missing result
				// raises a generic text. The catch then prefixes each with "STONE: ".
				if (salesResult != null && salesResult.getErrorReport() == null) {
					log.error("Erro no pagamento STONE:"
							+ ((CreditCardTransactionData) salesResult.getCreditCardTransactionResultCollection().get(0)).getAcquirerMessage()
							+ "Codigo Erro: " + ((CreditCardTransactionData) salesResult.getCreditCardTransactionResultCollection().get(0)).getAcquirerReturnCode());
					throw new BusinessException(
							((CreditCardTransactionData) salesResult.getCreditCardTransactionResultCollection().get(0)).getAcquirerReturnCode());
				} else if (salesResult != null && salesResult.getErrorReport() != null) {
					log.error("Erro no pagamento STONE:");
					throw new BusinessException(
							((ErrorItemCollection) salesResult.getErrorReport().getErrorItemCollection().get(0)).getDescription());
				} else {
					log.error("Erro no pagamento STONE:");
					throw new BusinessException("Erro no pagamento");
				}

			}

		} catch (Exception e) {
			log.error("Erro no pagamento STONE: ", e);
			throw new BusinessException("STONE: " + e.getMessage());
		}
		return confirmacaoDePagamento;
	}
	
	/**
	 * Cancels the full amount using the keys stored at payment time. Fewer than two "|"-separated
	 * parts, or null fields, end in the catch, which logs and rethrows, so the caller learns that
	 * the cancellation failed.
	 */
	public void anularVendaOperadoraStone(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
		try {
			
			AcessoStone acessoStone = new AcessoStone(confirmacaoDePagamento.getParametroPagamento().getProducao(),
	                confirmacaoDePagamento.getParametroPagamento().getChave());
	
	        CancelamentoRequest request = new CancelamentoRequest();
	        
	        String transactionKey = "";
	        String transactionReference = "";
	        String orderKey = "";
	        String requestKey = "";
	        
	        String chave = confirmacaoDePagamento.getSitefNsuHost();
	        // split takes a regex, so the pipe must be escaped. "abc|def" yields orderKey "abc"
	        // and requestKey "def".
	        String[] keys = chave.split("\\|");
	        
	        orderKey = keys[0];
	        requestKey = keys[1];
	        
	        chave = confirmacaoDePagamento.getReference();
	        keys = chave.split("\\|");
	        
	        transactionKey = keys[0];
	        transactionReference = keys[1];
	        
	        
	        // The same total-plus-fee cents as the payment are sent, so the whole sale is
	        // cancelled.
	        Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia();
	        CreditCardTransactionCollectionCancelamento creditCardTransactionCollection = new CreditCardTransactionCollectionCancelamento();
	        ArrayList<CreditCardTransactionCollectionCancelamento> creditCardTransactionCollectionList = new ArrayList<CreditCardTransactionCollectionCancelamento>();
	        creditCardTransactionCollection.setAmountInCents(String.valueOf( BigDecimal.valueOf(vlrTransacao).setScale(2, RoundingMode.HALF_UP))
		                .replace(".", ""));
	        creditCardTransactionCollection.setTransactionKey(transactionKey);
	        creditCardTransactionCollection.setTransactionReference(transactionReference);
	        creditCardTransactionCollectionList.add(creditCardTransactionCollection);
	        request.setCreditCardTransactionCollection(creditCardTransactionCollectionList);
	        request.setOrderKey(orderKey);
	        request.setRequestKey(requestKey);
	         
	        // Failure is signalled only by an exception from this call. Its return value is not
	        // examined.
	        acessoStone.cancelamentoSales(request);
	        
	    } catch (Exception e) {
	        log.error("ERRO CANCELAMENTO Stone:",e);
	        throw new BusinessException("ERRO CANCELAMENTO Stone: " + e.getMessage());
	    }
		
	}

}
