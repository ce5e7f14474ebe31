/*
 * Builds Adyen authorisation requests for ticket sales and writes the gateway's answer back onto
 * the ConfirmacaoDePagamento passed in, which each method both reads and changes as its result.
 * The card paths share one pipeline. Named system parameters from ParametrosService switch buyer
 * data, reference and IP rules, and the chave string is split into a web-service user and a
 * merchant account. Tickets become airline.* additional-data entries, and the request goes through
 * the static Adyen client. The result code then decides between filling payment fields, signalling
 * a 3DS challenge, starting a PIX QR code, or throwing BusinessException after setting a status.
 * pagamentoAdyen3DS completes a challenged payment, and anularVendaOperadoraAdyen cancels or
 * refunds it by its PSP reference.
 */
package br.com.lanbemex.vendaweb.pagamento;

import br.com.lanbemex.adyen.Adyen;
import br.com.lanbemex.adyen.AdyenRetornos;
import br.com.lanbemex.vendaweb.bean.AdyenPixQrCode;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bs.ParametrosPagamentoBs;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.AdyenService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import com.adyen.common.Amount;
import com.adyen.common.BrowserInfo;
import com.adyen.common.Gender;
import com.adyen.common.Installments;
import com.adyen.common.Name;
import com.adyen.payment.AnyType2AnyTypeMapEntry;
import com.adyen.payment.Card;
import com.adyen.payment.ModificationRequest;
import com.adyen.payment.ModificationResult;
import com.adyen.payment.PaymentRequest;
import com.adyen.payment.PaymentRequest3D;
import com.adyen.payment.PaymentResult;
import com.adyen.payment.Recurring;
import com.lanbemex.ws.RequisicaoException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.axis.AxisFault;
import org.apache.log4j.Logger;

/**
 * An instance holds two Spring beans that are looked up when the instance is constructed, so one
 * can only be created once ApplicationContextHolder has a context. Apart from these and the static
 * logger there is no shared state: every value built for a payment lives in local variables, and
 * results travel back only through the ConfirmacaoDePagamento argument.
 */
public class PagamentoAdyen {
	
	private static Logger log = Logger.getLogger(PagamentoAdyen.class);

	/**
	 * Sent as the request's selected brand when the confirmation asks for a PIX payment.
	 */
	public static final String FORMA_PAGAMENTO_PIX = "pix";
	public static final String PREFIXO_OBJETO_SESSAO_ADYEN_PIX_PSP = "ADYEN_PIX_PSP_";

	/**
	 * Reads named system parameters. Each lookup returns a Parametros whose getValor() is compared
	 * with "1" to switch a behaviour on. A null result leaves that behaviour off.
	 */
	private final ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
	/**
	 * Only the PIX path of pagamentoAdyen uses it, to store the received payment result and
	 * produce the QR code data.
	 */
	private final AdyenService adyenService = ApplicationContextHolder.getContext().getBean(AdyenService.class);

	/**
	 * Card authorisation for the items in getLsCarrinhoConfirmadas rather than for the outbound
	 * and return ticket lists. It charges getVlrTotalTransacao() alone, without the convenience
	 * fee, and writes one leg per cart item using that item's own travel Date. It has no PIX
	 * branch, no delivery date and no socket-fault test switch. Communication faults reach the
	 * caller as BusinessException, never as SocketException.
	 */
	public ConfirmacaoDePagamento pagamentoAdyenPendencia(ConfirmacaoDePagamento confirmacaoDePagamento, String chave, String senha, Boolean isProducao) throws BusinessException, RequisicaoException, SocketException {
		// Raised just before the 3DS RequisicaoException is thrown. The generic catch at the end
		// checks it, so a challenge still leaves this method as RequisicaoException and not as the
		// generic BusinessException.
		Boolean retorn3ds = false;
		try {
			// Collects the additionalData entries. They reach the request only when the list is
			// copied to an array near the end, so any entry must be added before that copy.
			List<AnyType2AnyTypeMapEntry> list = new ArrayList<AnyType2AnyTypeMapEntry>();
			PaymentRequest payment = new PaymentRequest();
			String localizador = null;
			//Parametros 
			Parametros compraLogin = parametrosService.buscarPorChave("compra_login");
			// When this parameter has the value "1", the payment reference is built from the
			// formatted card instead of the booking locator.
			Parametros referenceAdyen = parametrosService.buscarPorChave("pagamento_reference_adyen");
			
			//montando os dados do pagamento referente a compra
			String nomeComprador;
			log.info(" LOG Nome Titular Cart\u00e3o 11: "+confirmacaoDePagamento.getTitularCartao());
			// When compra_login is "1", buyer data comes from the card holder, buyer document and
			// buyer e-mail on the confirmation. Otherwise it comes from the registered client,
			// which must then be non-null, and extra shopper fields are filled: fraud offset,
			// telephone, birth date and social security number.
			if(compraLogin !=null && compraLogin.getValor().equals("1")){
				nomeComprador = confirmacaoDePagamento.getTitularCartao();
				list.add(new AnyType2AnyTypeMapEntry("airline_customer_reference_number",
						confirmacaoDePagamento.getDocumentoComprador()));
				payment.setShopperEmail(confirmacaoDePagamento.getEmailComprador());
				payment.setShopperReference(confirmacaoDePagamento.getDocumentoComprador());		
			}else{
				nomeComprador = confirmacaoDePagamento.getCliente().getNome();
				list.add(new AnyType2AnyTypeMapEntry("airline_customer_reference_number",
						confirmacaoDePagamento.getCliente().getClienteId().toString()));
				payment.setShopperEmail(confirmacaoDePagamento.getCliente().getEmail());
				payment.setShopperReference(confirmacaoDePagamento.getCliente().getDocumento());	
				
				
				// A whitelisted client gets a fraud offset of -100. A null whitelist flag counts
				// as not whitelisted.
				if (confirmacaoDePagamento.getCliente().getWhitelist() != null && confirmacaoDePagamento.getCliente().getWhitelist()){
					payment.setFraudOffset(-100);
				}
				
				payment.setTelephoneNumber(confirmacaoDePagamento.getCliente().getTelefoneSemFormato());
				
				// The birth date is sent only when the client has one, wrapped in a
				// GregorianCalendar in the default time zone.
				if(confirmacaoDePagamento.getCliente().getNascimento() !=null){
					Calendar dataNascimento = new GregorianCalendar();
					dataNascimento.setTime(confirmacaoDePagamento.getCliente().getNascimento());
					payment.setDateOfBirth(dataNascimento);
				}
				// Only for client type "1" is the client document also sent as the social security
				// number. getTipoCliente() must be non-null, because equals is called on it.
				if(confirmacaoDePagamento.getCliente().getTipoCliente().equals("1"))
					payment.setSocialSecurityNumber(confirmacaoDePagamento.getCliente().getDocumento());
			}
			
			// Browser info is attached only when both the Accept header and the user agent were
			// captured. If either one is missing, the request carries no browser info.
			if(confirmacaoDePagamento.getHeaderAccept() != null && confirmacaoDePagamento.getHeaderUserAgent() != null){
				BrowserInfo infoNavegador = new BrowserInfo();
				infoNavegador.setAcceptHeader(confirmacaoDePagamento.getHeaderAccept());
				infoNavegador.setUserAgent(confirmacaoDePagamento.getHeaderUserAgent());
				payment.setBrowserInfo(infoNavegador);
			}
			
			String user = "";
			String merchantAccount = "";
			
			// This block only logs. The operator check that changes the request is made again
			// below, when the merchant account and the shopper IP are chosen.
			if(UsuarioLogado.isOperadoLogado()){
				Operador operador = UsuarioLogado.getOperadorLogado();
				if(operador != null) {
					log.info("Operador logado: "+operador.getCpf());
					log.info("Operador logado: "+operador.getEmail());
				}else {
					log.info("Operador null ");
				}
				
			}else {
				
				log.info("Cliente logado ");
			}
			log.info(" LOG Nome Titular Cart\u00e3o 12: "+confirmacaoDePagamento.getTitularCartao());
			
			//chave: usuario|conta[-contaOperador][|contaParcelamentoAcimaDe6]
			if (chave.contains("|")) {
				
				// Example for chave "u|A-B|C": keys becomes {u, A-B, C}. With 8 installments the
				// account is C. With 3 installments it is B when an operator is logged in and A
				// for a customer. Without any "|", the user and the account stay empty strings.
				// The pipe is escaped because split takes a regex.
				String[] keys = chave.split("\\|");

				user = keys[0];
				
				// The third segment is used only when it exists and the installment count is
				// greater than 6. getParcelas() must be non-null, because it is unboxed for the
				// comparison.
				if (keys.length > 2 && confirmacaoDePagamento.getParcelas() > 6) {
					merchantAccount = keys[2];
				} else {
					if (keys[1].contains("-")) {
						String[] valores = keys[1].split("\\-");
						if (UsuarioLogado.isOperadoLogado()) {
							merchantAccount = valores[1];
						} else {
							merchantAccount = valores[0];
						}
					} else {
						merchantAccount = keys[1];
					}
				}
				
			}
			
			// Each log line is prefixed with getHashId(), so getHashId() must be non-null or the
			// concat fails and the generic catch takes over.
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN"));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("User|MerAc: " + user.concat(" - ").concat(merchantAccount)));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Bandeira  : " + confirmacaoDePagamento.getBandeira()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Valor     : " + 
					confirmacaoDePagamento.getVlrTotalTransacao() 
					+ " + Taxa: " + confirmacaoDePagamento.getVlrTaxaConveniencia() + " = " +(confirmacaoDePagamento.getVlrTotalTransacao()+confirmacaoDePagamento.getVlrTaxaConveniencia())));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Cliente   : " + confirmacaoDePagamento.getTitularCartao()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Parcelas  : " + confirmacaoDePagamento.getParcelas()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Chave     : " + chave));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Producao  : " + (isProducao ? "PRODUCAO" : "HOMOLOG")));
			
			// Only the transaction total is charged here. pagamentoAdyen adds the convenience fee,
			// but this method does not.
			Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao();
				
            // The merchant account is an empty string when chave had no pipe.
            payment.setMerchantAccount(merchantAccount);
            BigDecimal vlr = new BigDecimal(vlrTransacao);
            Amount amount = new Amount();
            amount.setCurrency("BRL");
            // Converts reais to the minor-unit long that the Amount expects. The exact binary
            // value of the double is rounded half-up to two places and the decimal point is
            // removed. For example, 150.5 becomes "150.50" and then 15050. A null total fails when
            // it is unboxed for the BigDecimal.
            amount.setValue(Long.parseLong(vlr.setScale(2, RoundingMode.HALF_UP).toString().replace(".", "")));
            payment.setAmount(amount);
            Installments installments = new Installments();
            // The installment count is narrowed to a short, so getParcelas() must be non-null.
            installments.setValue(confirmacaoDePagamento.getParcelas().shortValue());
            payment.setInstallments(installments); // Parcelamento
            Parametros ipOperador = parametrosService.buscarPorChave("desabilita_envio_ip_adyen_operador");
            // An operator session with desabilita_envio_ip_adyen_operador set to "1" sends no
            // shopper IP. Every other case sends the IP stored on the confirmation.
            if (UsuarioLogado.isOperadoLogado() && ipOperador != null && ipOperador.getValor().equals("1")){
            	payment.setShopperIP(null);
            } else {
            	payment.setShopperIP(confirmacaoDePagamento.getIp());
            }
            Name name = new Name();
            // Splits the buyer name into first and last name. For "Ana Maria Lima", the first
            // token "Ana" becomes the first name. replaceAll deletes every match of that token,
            // leaving " Maria Lima", and dropping the first character and trimming gives "Maria
            // Lima". A name with no inner space is sent as a first name only. A null name ends in
            // the generic catch.
            if (nomeComprador.trim().contains(" ")) {
                String[] nomeSeparado = nomeComprador.split(" ");
                String nomeRestante = nomeComprador.replaceAll(nomeSeparado[0], "");
                name.setFirstName(nomeSeparado[0]);
                name.setLastName(nomeRestante.substring(1, nomeRestante.length()).trim());
            } else {
                name.setFirstName(nomeComprador);
            }
            // The gender is always sent as UNKNOWN, because the confirmation carries no gender.
            name.setGender(Gender.UNKNOWN);
            payment.setShopperName(name);
            int contador=0;
            int contadorLeg=0;
            // Fixed airline header entries, sent with every request this method builds.
            list.add(new AnyType2AnyTypeMapEntry("airline.travel_agency_name",
                    "Internet"));
            list.add(new AnyType2AnyTypeMapEntry("airline.agency.plan_name",
                    "in"));
            list.add(new AnyType2AnyTypeMapEntry("airline_airline_code","1"));
            
            // Each cart item adds a passenger_name entry and exactly one leg, with no check for
            // duplicate legs. localizador ends up holding the last item's locator, which later
            // selects the payment reference. Leg numbers start at 1 because contadorLeg is
            // incremented before the leg keys are built.
            for(Carrinho p : confirmacaoDePagamento.getLsCarrinhoConfirmadas()){
            	localizador = p.getLocalizador();
            	list.add(new AnyType2AnyTypeMapEntry("airline.passenger_name",
                        ValidacaoUtil.validaTamanho(p.getNomePassageiro(), 1, 20, " ")));
            	// The index of the first space in the trimmed name splits the first name from the
            	// last. For "Ana Lima" the index is 3, so the first substring is "Ana". The
            	// post-increment then moves the index to 4, and the last name is "Lima". An index
            	// of 0 or -1 sends the whole name as the first name.
            	int index = p.getNomePassageiro().trim().indexOf(" ");
                if (index > 0) {
                    list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name", ValidacaoUtil.validaTamanho(p.getNomePassageiro().substring(0, index++), 1, 20, " ")));
                    list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".last_name", ValidacaoUtil.validaTamanho(p.getNomePassageiro().substring(index++, p.getNomePassageiro().length()), 1, 20, " ")));
                } else {
                    list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name", ValidacaoUtil.validaTamanho(p.getNomePassageiro(), 1, 20, " ")));
                }
                contadorLeg++;
                
                // A new formatter for each item. The travel date and time go out as yyyy-MM-dd
                // HH:mm.
                SimpleDateFormat sfyyyyMMddHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".date_of_travel", sfyyyyMMddHHmm.format(p.getDataViagem())));
                // Cities, service, company and class go through ValidacaoUtil.validaTamanho with
                // the limits given in each call: 3 and 3 for cities, 1 and 5 for the service, 2
                // and 2 for the company, and 1 and 1 for the class.
                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".depart_airport", ValidacaoUtil.validaTamanho(p.getOrigem().getCidade(), 3, 3, " ")));
                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".flight_number", ValidacaoUtil.validaTamanho(p.getServico(), 1, 5, " ")));
                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".carrier_code", ValidacaoUtil.validaTamanho(p.getEmpresa(), 2, 2, " ")));
                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".class_of_travel", ValidacaoUtil.validaTamanho(p.getClasse(), 1, 1, " ")));
                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".destination_code", ValidacaoUtil.validaTamanho(p.getDestino().getCidade(), 3, 3, " ")));
                // The ticket number entry is written only when the item has a locator. Its limits
                // are 1 and 150.
                if (p.getLocalizador() != null) {
                    list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".ticket_number", ValidacaoUtil.validaTamanho(p.getLocalizador(), 1, 150, " ")));
                }
            }
            
            //se existir o fingerprint uso
            
            if(confirmacaoDePagamento.getAdyenFingerPrint()!=null){
            	// The device fingerprint is optional. Without it the request carries none, and
            	// nothing else changes.
            	log.info("Adicionando Dados AdyenFingerPrint: " + confirmacaoDePagamento.getAdyenFingerPrint());
            	payment.setDeviceFingerprint(confirmacaoDePagamento.getAdyenFingerPrint());
            }else {
            	log.info("AdyenFingerPrint null");
            }
            
	            // The reference is a prefix followed by a timestamp with second resolution. The
	            // prefix is normally the booking locator. It is the formatted card when no locator
	            // was found or when pagamento_reference_adyen is "1". Two requests with the same
	            // prefix in the same second get the same reference text.
	            if(localizador!=null){
	            	if(referenceAdyen!=null && referenceAdyen.getValor().equals("1"))  {
	            		payment.setReference(ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao()) + new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()));
	            	} else {
	            		payment.setReference(localizador +  new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()));
	            	}
	            	 
	            } else {
	            	payment.setReference(ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao()) + new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()));
	            }
            
            //visa checkout adyen
            
            if(confirmacaoDePagamento.getVisaCheckout()!=null && (confirmacaoDePagamento.getVisaCheckout())) {
            	
            	// When getVisaCheckout() is true, only its call id is sent. Any other purchase
            	// sends the client-side encrypted card JSON instead, so exactly one of the two
            	// entries is present.
            	log.info("Adyen - Visa Checkout VCO - CallId : " + confirmacaoDePagamento.getVisaCheckoutCallId());
            	list.add(new AnyType2AnyTypeMapEntry("visacheckout.callId",
                        confirmacaoDePagamento.getVisaCheckoutCallId()));  
            	
            } else {
            	log.info("Adicionando Dados do Cartao Criptografado - AdyenEncryptedData: " + confirmacaoDePagamento.getAdyenEncryptedData());
            
            	list.add(new AnyType2AnyTypeMapEntry("card.encrypted.json",
                    confirmacaoDePagamento.getAdyenEncryptedData()));        
            }
            
            Parametros parametroRiskAPP = parametrosService.buscarPorChave("risk_app");
            // When risk_app is "1", riskApp is "sim" for application type 2 and "nao" for any
            // other type. When the parameter is off, no riskApp entry is sent.
            if(parametroRiskAPP!=null && parametroRiskAPP.getValor().equals("1")) {
	            if(confirmacaoDePagamento.getTipoAplicacao()==2) {
	            	list.add(new AnyType2AnyTypeMapEntry("riskApp",
	                        "sim"));
	            }else {
	            	list.add(new AnyType2AnyTypeMapEntry("riskApp",
	                        "nao"));
	            }
            }
            
            // Copies the collected entries into the array that the request carries.
            AnyType2AnyTypeMapEntry[] map1 = list.toArray(new AnyType2AnyTypeMapEntry[0]);
            payment.setAdditionalData(map1);
            
            // When getToken() is the text "true", the request asks for a ONECLICK recurring
            // contract named after the client id. The client must therefore be non-null, even when
            // buyer data came from the card fields.
            if(confirmacaoDePagamento.getToken()!=null && confirmacaoDePagamento.getToken().equalsIgnoreCase("true")){
            	Recurring r = new Recurring();
            	r.setContract("ONECLICK");
            	r.setRecurringDetailName(confirmacaoDePagamento.getCliente().getClienteId().toString());
            	payment.setRecurring(r);
            }
            PaymentResult paymentResult = null;
            
            
            try{
            	// Sends the request through the static client, using the user from the split chave
            	// and the password passed in.
            	paymentResult = Adyen.authorise(payment, isProducao, user, senha);
            }catch (AxisFault e){
            	log.error("pagamento Adyen AxisFault: ", e);
            	log.error("pagamento Adyen AxisFault: "+e.getMessage());
            	log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("pagamento Adyen AxisFault: "+e.getMessage()));

            	// A fault whose fault string mentions SocketException becomes a java.net
            	// SocketException. The outer catch turns it into a BusinessException about the
            	// communication failure. getFaultString() must be non-null here.
            	boolean isErroComunicacaoAdyen = e.getFaultString().contains("SocketException");
            	if (isErroComunicacaoAdyen) {
            		throw new SocketException("Erro ao comunicacar com o servi\u00e7o da Adyen"); 
            	}
            	
            	// Any other fault marks the status as an error before a possible retry is tried.
            	confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);
            	// Only timeouts and unknown hosts get one more attempt through authoriseRetry, and
            	// its result replaces paymentResult. For any other fault paymentResult stays null,
            	// so the next call on it ends in the generic catch, which throws the generic
            	// BusinessException.
            	if(e.getMessage().contains("SocketTimeoutException")||e.getMessage().contains("UnknownHostException")){
            		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
            		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
            		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
            		PaymentResult paymentResult2 = Adyen.authoriseRetry(payment, isProducao, user, senha);
            		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
            		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
            		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
            		paymentResult = paymentResult2;
         
            	}
			}
            
            log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN RESP PAGAMENTO: " +paymentResult.getResultCode()));
            // A CONFIRMADA code fills the payment fields and returns normally. A 3DS code stores
            // the result for the challenge and throws RequisicaoException. Any other code throws
            // BusinessException.
            if (paymentResult.getResultCode().equals(AdyenRetornos.CONFIRMADA.getCod())) {
            	
	            // The card brand must be non-null, because it is upper-cased to fill the operator
	            // field.
	            confirmacaoDePagamento.setPagamentoOperadora(confirmacaoDePagamento.getBandeira().toUpperCase());
	            // The PSP reference is kept in the sitefNsu field and is what
	            // anularVendaOperadoraAdyen later sends as the original reference. sitefNsuHost is
	            // reset to empty and is filled from acquirerReference only when the response
	            // carries that key.
	            confirmacaoDePagamento.setSitefNsu(paymentResult.getPspReference());
	            confirmacaoDePagamento.setSitefNsuHost("");
	            if(paymentResult.getAdditionalData()!=null) {
		    		// Scans every entry, so acquirerReference and fundingSource are both picked up
		    		// whatever their order. If a key repeats, the later entry overwrites the
		    		// earlier one.
		    		for (AnyType2AnyTypeMapEntry map : paymentResult.getAdditionalData()){
		    			if(map.getKey().equals("acquirerReference")){
		    				confirmacaoDePagamento.setSitefNsuHost(map.getValue().toString());
		    			}
		    			
		    			if(map.getKey().equals("fundingSource")){
		    				log.info("Adyen FundingSource: " +map.getValue().toString());
		    				confirmacaoDePagamento.setAdyenFundingSource(map.getValue().toString());
		    			}
		    			
		    		}
            	}
	            
	            confirmacaoDePagamento.setPagamentoAutorizacao(paymentResult.getAuthCode());
	            // The masked card text comes from ValidacaoUtil.formatarCartao applied to the raw
	            // card. The reference that was sent is copied back, so the caller can match the
	            // gateway record.
	            confirmacaoDePagamento.setPagamentoCartao(ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao()));
	            confirmacaoDePagamento.setReference(payment.getReference());
	            // The payment timestamp is the server's local time at this point, not a time
	            // reported by the gateway.
	            SimpleDateFormat sfDataHora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	            confirmacaoDePagamento.setPagamentoDataHora(sfDataHora.format(new Date()));
	            
	            log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN : Score"));
	            // A failure while reading the fraud score marks the sale as NEGADO_BLOQUEIO
	            // without throwing. The method still returns the confirmation, carrying that
	            // status.
	            try{
	            	if(paymentResult.getFraudResult()!=null) {
	            		confirmacaoDePagamento.setPontuacao(paymentResult.getFraudResult().getAccountScore());
	            		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN : Score : " +paymentResult.getFraudResult().getAccountScore()));
	            	}
	            	
	            }catch (Exception e){
	            	log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN : Score nao ok"));
	        		confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_BLOQUEIO);

	            }
            }else {
            	if (paymentResult.getResultCode().equals(AdyenRetornos.SECURITY3DS.getCod())) {
            		// The whole PaymentResult is kept on the confirmation for the later challenge
            		// step. The flag is raised before the throw so that the generic catch rethrows
            		// it as RequisicaoException.
            		confirmacaoDePagamento.setResultAdyen3ds(paymentResult);
            		retorn3ds = true;
            		throw new RequisicaoException("Adyen 3DS");
            	} else {
            		log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Mensagem ADYEN COD: " + paymentResult.getResultCode() + " PSP REFERENCE: " +paymentResult.getPspReference()));
            		// A refusal reason equal to the FRAUD code gets the message that sends the
            		// buyer to an agency. Any other refusal, including a null reason, gets the
            		// message asking to check the card. The BusinessException catch below then
            		// sets NEGADO_ERRO in both cases.
            		if (paymentResult.getRefusalReason() != null && paymentResult.getRefusalReason().equals(AdyenRetornos.FRAUD.getCod())) {
            			log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Mensagem ADYEN MSG: " +paymentResult.getRefusalReason() + " PSP REFERENCE: " + paymentResult.getPspReference()));
     	                log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada pela venda internet, por gentileza, procure a ag&ecirc;ncia mais pr&oacute;xima."));
     	                confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_BLOQUEIO);
     	                throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada pela venda internet, por gentileza, procure a ag&ecirc;ncia mais pr&oacute;xima.");	
     	            
     	            } else {
     	            	log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, verifique os dados do cart&atilde;o e tente novamente."));	
     	            	confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);		
     	            	throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, verifique os dados do cart&atilde;o e tente novamente.");
     	            }
            	}
            } 
            // Reached only on a CONFIRMADA result. The object passed in is the one returned, now
            // filled.
            return confirmacaoDePagamento;
		} catch (SocketException be) {
			// Replaces the SocketException raised for socket-level faults with a
			// BusinessException, so callers of this method see a communication failure as
			// BusinessException.
			log.error("pagamento adyen msg:", be);
			throw new BusinessException("N\u00e3o foi possivel confirmar sua transa\u00e7\u00e3o. Erro de comunica\u00e7\u00e3o com o meio de pagamento.");
		} catch (BusinessException be) {
			// Every BusinessException leaves with NEGADO_ERRO, overwriting any status set where it
			// was thrown.
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);
			log.error("pagamento adyen msg:", be);
			throw be;
		} catch (Exception e) {
			// Other exceptions also end as NEGADO_ERRO, including a null met while building the
			// request. The 3DS flag decides whether the caller sees RequisicaoException or the
			// generic BusinessException.
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);
			log.error("pagamento adyen erro:", e);
			if(retorn3ds){
				throw new RequisicaoException("Adyen 3DS");
			} else {
				throw new BusinessException("ADYEN: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada");
			}
		}	
	}
	
	/**
	 * Authorises a card or PIX payment for the confirmation's outbound and return tickets. Buyer
	 * data, the account split, the name split, the reference and the parameter flags follow the
	 * same rules as pagamentoAdyenPendencia. The differences are these: the charge includes the
	 * convenience fee, legs are deduplicated, the earliest outbound departure is sent as the
	 * delivery date, and socket-level faults reach the caller as SocketException. It returns the
	 * confirmation on success or on PIX receipt, throws RequisicaoException for a 3DS challenge,
	 * and throws BusinessException otherwise.
	 */
	public ConfirmacaoDePagamento pagamentoAdyen(ConfirmacaoDePagamento confirmacaoDePagamento, String chave, String senha, Boolean isProducao) throws BusinessException, RequisicaoException, SocketException {
		Boolean retorn3ds = false;
		try {
			List<AnyType2AnyTypeMapEntry> list = new ArrayList<AnyType2AnyTypeMapEntry>();
			PaymentRequest payment = new PaymentRequest();
			String localizador = null;
			//Parametros 
			Parametros compraLogin = parametrosService.buscarPorChave("compra_login");
			Parametros referenceAdyen = parametrosService.buscarPorChave("pagamento_reference_adyen");
			
			//montando os dados do pagamento referente a compra
			String nomeComprador;
			log.info(" LOG Nome Titular Cart\u00e3o 11: "+confirmacaoDePagamento.getTitularCartao());
			if(compraLogin !=null && compraLogin.getValor().equals("1")){
				nomeComprador = confirmacaoDePagamento.getTitularCartao();
				list.add(new AnyType2AnyTypeMapEntry("airline_customer_reference_number",
						confirmacaoDePagamento.getDocumentoComprador()));
				payment.setShopperEmail(confirmacaoDePagamento.getEmailComprador());
				payment.setShopperReference(confirmacaoDePagamento.getDocumentoComprador());		
			}else{
				nomeComprador = confirmacaoDePagamento.getCliente().getNome();
				list.add(new AnyType2AnyTypeMapEntry("airline_customer_reference_number",
						confirmacaoDePagamento.getCliente().getClienteId().toString()));
				payment.setShopperEmail(confirmacaoDePagamento.getCliente().getEmail());
				payment.setShopperReference(confirmacaoDePagamento.getCliente().getDocumento());	
				
				
				if (confirmacaoDePagamento.getCliente().getWhitelist() != null && confirmacaoDePagamento.getCliente().getWhitelist()){
					payment.setFraudOffset(-100);
				}
				
				payment.setTelephoneNumber(confirmacaoDePagamento.getCliente().getTelefoneSemFormato());
				
				if(confirmacaoDePagamento.getCliente().getNascimento() !=null){
					Calendar dataNascimento = new GregorianCalendar();
					dataNascimento.setTime(confirmacaoDePagamento.getCliente().getNascimento());
					payment.setDateOfBirth(dataNascimento);
				}
				if(confirmacaoDePagamento.getCliente().getTipoCliente().equals("1"))
					payment.setSocialSecurityNumber(confirmacaoDePagamento.getCliente().getDocumento());
			}
			
			if(confirmacaoDePagamento.getHeaderAccept() != null && confirmacaoDePagamento.getHeaderUserAgent() != null){
				BrowserInfo infoNavegador = new BrowserInfo();
				infoNavegador.setAcceptHeader(confirmacaoDePagamento.getHeaderAccept());
				infoNavegador.setUserAgent(confirmacaoDePagamento.getHeaderUserAgent());
				payment.setBrowserInfo(infoNavegador);
			}
			
			String user = "";
			String merchantAccount = "";
			
			if(UsuarioLogado.isOperadoLogado()){
				Operador operador = UsuarioLogado.getOperadorLogado();
				if(operador !=null){
					log.info("Operador logado: "+operador.getCpf());
					log.info("Operador logado: "+operador.getEmail());
				}else{
					log.info("Operador null ");
				}
				
			}else{	
				log.info("Cliente logado ");
			}
			log.info(" LOG Nome Titular Cart\u00e3o 12: "+confirmacaoDePagamento.getTitularCartao());
			
			//chave: usuario|conta[-contaOperador][|contaParcelamentoAcimaDe6]
			if (chave.contains("|")) {
				
				String[] keys = chave.split("\\|");

				user = keys[0];
				
				if (keys.length > 2 && confirmacaoDePagamento.getParcelas() > 6) {
					merchantAccount = keys[2];
				} else {
					if (keys[1].contains("-")) {
						String[] valores = keys[1].split("\\-");
						if (UsuarioLogado.isOperadoLogado()) {
							merchantAccount = valores[1];
						} else {
							merchantAccount = valores[0];
						}
					} else {
						merchantAccount = keys[1];
					}
				}
				
			}
			
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN"));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("User|MerAc: " + user.concat(" - ").concat(merchantAccount)));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Bandeira  : " + confirmacaoDePagamento.getBandeira()));
			// The cashback branch only adds log lines; the amount charged below is the same sum in
			// both branches. getIsPagamentoCashback() must be non-null, because it is unboxed for
			// the test.
			if(confirmacaoDePagamento.getIsPagamentoCashback()) {
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Valor     : " + 
						confirmacaoDePagamento.getValorSemCashback()));
						
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Valor cashback     : " + 
						confirmacaoDePagamento.getValorCashback() ));
				
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Valor sem cashback     : " + 
						confirmacaoDePagamento.getVlrTotalTransacao() ));

				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Valor     : " + 
						confirmacaoDePagamento.getVlrTotalTransacao() 
						+ " + Taxa: " + confirmacaoDePagamento.getVlrTaxaConveniencia() + " = " +(confirmacaoDePagamento.getVlrTotalTransacao()+confirmacaoDePagamento.getVlrTaxaConveniencia())));
			} else {
				log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Valor     : " + 
						confirmacaoDePagamento.getVlrTotalTransacao() 
						+ " + Taxa: " + confirmacaoDePagamento.getVlrTaxaConveniencia() + " = " +(confirmacaoDePagamento.getVlrTotalTransacao()+confirmacaoDePagamento.getVlrTaxaConveniencia())));
				
			}
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Cliente   : " + confirmacaoDePagamento.getTitularCartao()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Parcelas  : " + confirmacaoDePagamento.getParcelas()));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Chave     : " + chave));
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("Producao  : " + (isProducao ? "PRODUCAO" : "HOMOLOG")));
			
			// The amount charged includes the convenience fee. For a total of 100.0 and a fee of
			// 5.5, the sum 105.5 becomes "105.50" and then 10550 minor units. Both values must be
			// non-null.
			Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao()+confirmacaoDePagamento.getVlrTaxaConveniencia();
				
            payment.setMerchantAccount(merchantAccount);
            BigDecimal vlr = new BigDecimal(vlrTransacao);
            Amount amount = new Amount();
            amount.setCurrency("BRL");
            amount.setValue(Long.parseLong(vlr.setScale(2, RoundingMode.HALF_UP).toString().replace(".", "")));
            payment.setAmount(amount);
            Installments installments = new Installments();
            installments.setValue(confirmacaoDePagamento.getParcelas().shortValue());
            payment.setInstallments(installments); // Parcelamento
            Parametros ipOperador = parametrosService.buscarPorChave("desabilita_envio_ip_adyen_operador");
            if (UsuarioLogado.isOperadoLogado() && ipOperador != null && ipOperador.getValor().equals("1")){
            	payment.setShopperIP(null);
            } else {
            	payment.setShopperIP(confirmacaoDePagamento.getIp());
            }
            
        
            
            
            Name name = new Name();
            if (nomeComprador.trim().contains(" ")) {
                String[] nomeSeparado = nomeComprador.split(" ");
                String nomeRestante = nomeComprador.replaceAll(nomeSeparado[0], "");
                name.setFirstName(nomeSeparado[0]);
                name.setLastName(nomeRestante.substring(1, nomeRestante.length()).trim());
            } else {
                name.setFirstName(nomeComprador);
            }
            name.setGender(Gender.UNKNOWN);
            payment.setShopperName(name);
            int contador=0;
            int contadorLeg=0;
            // lsLegs keeps the first ticket seen for each combination of origin, destination and
            // travel date. Later tickets with the same combination add passenger entries but no
            // new leg, so two passengers on one trip produce a single leg. existeLeg must be reset
            // after each ticket, as the loops do.
            List<Passagem> lsLegs = new ArrayList<Passagem>();
			Boolean existeLeg = false;
			// Travel dates can arrive as dd/MM/yyyy or as yyyy-MM-dd. A slash in the text selects
			// the first format.
			SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
			SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
            list.add(new AnyType2AnyTypeMapEntry("airline.travel_agency_name",
                    "Internet"));
            list.add(new AnyType2AnyTypeMapEntry("airline.agency.plan_name",
                    "in"));
            list.add(new AnyType2AnyTypeMapEntry("airline_airline_code","1"));
            
	            // Holds the earliest outbound departure. It starts at the current time and is
	            // replaced on the first ticket, so with no outbound tickets the delivery date sent
	            // is the current time.
	            Calendar dataHoraViagem = Calendar.getInstance();
	            for(Passagem p : confirmacaoDePagamento.getLsPassagemIda()){
	            	// contador numbers passengers from 1. Only the first outbound ticket sets the
	            	// locator and the passenger_name entry, and its departure seeds
	            	// dataHoraViagem.
	            	if(++contador == 1) {
	            		dataHoraViagem = Calendar.getInstance();
	            		
						// A date that fails to parse is logged, and the calendar keeps the current
						// date. The hour and minute from getPartida() are still applied after
						// splitting on ':', so getPartida() must contain a colon or the access to
						// index 1 fails.
						try {
							if(p.getViagem().getDataViagem().contains("/"))
								dataHoraViagem.setTime(new Date(sf.parse(p.getViagem().getDataViagem()).getTime()));
							else 
								dataHoraViagem.setTime(new Date(sf2.parse(p.getViagem().getDataViagem()).getTime()));
						} catch (ParseException e) {
							log.error(e);
						}
						String[] hora = p.getViagem().getPartida().split(":");
						dataHoraViagem.set(Calendar.HOUR, ValidacaoUtil.formataInt(hora[0]));
						dataHoraViagem.set(Calendar.MINUTE, ValidacaoUtil.formataInt(hora[1]));
						
						
		            	localizador = p.getLocalizador();
		            	list.add(new AnyType2AnyTypeMapEntry("airline.passenger_name",
		                        ValidacaoUtil.validaTamanho(p.getPassageiro().getNome(), 1, 20, " ")));
	            	}
	            	else {
	            		// Each later ticket computes its own departure and replaces dataHoraViagem
	            		// only when that departure is earlier. The variable therefore holds the
	            		// minimum seen so far.
	            		Calendar dataHoraViagemAuxiliar = Calendar.getInstance();
	            		
						try {
							if(p.getViagem().getDataViagem().contains("/"))
								dataHoraViagemAuxiliar.setTime(new Date(sf.parse(p.getViagem().getDataViagem()).getTime()));
							else
								dataHoraViagemAuxiliar.setTime(new Date(sf2.parse(p.getViagem().getDataViagem()).getTime()));
						} catch (ParseException e) {
							log.error(e);
						}
						String[] hora = p.getViagem().getPartida().split(":");
						dataHoraViagemAuxiliar.set(Calendar.HOUR, ValidacaoUtil.formataInt(hora[0]));
						dataHoraViagemAuxiliar.set(Calendar.MINUTE, ValidacaoUtil.formataInt(hora[1]));
						if(dataHoraViagem.compareTo(dataHoraViagemAuxiliar) > 0)
							dataHoraViagem = dataHoraViagemAuxiliar;
					}
	            	// Same first-name and last-name split as in pagamentoAdyenPendencia. The
	            	// passenger key uses contador, so outbound passengers are numbered 1, 2, 3 and
	            	// so on.
	            	int index = p.getPassageiro().getNome().trim().indexOf(" ");
	                if (index > 0) {
	                    list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name", ValidacaoUtil.validaTamanho(p.getPassageiro().getNome().substring(0, index++), 1, 20, " ")));
	                    list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".last_name", ValidacaoUtil.validaTamanho(p.getPassageiro().getNome().substring(index++, p.getPassageiro().getNome().length()), 1, 20, " ")));
	                } else {
	                    list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name", ValidacaoUtil.validaTamanho(p.getPassageiro().getNome(), 1, 20, " ")));
	                }
	                
	                // A linear scan over the legs already sent. Cities are matched ignoring case,
	                // and dates are matched on their raw text, so the same date written in two
	                // formats counts as two legs.
	                if (!lsLegs.isEmpty()) {
						for (Passagem pLeg : lsLegs) {
							if (p.getViagem().getOrigem().getCidade().equalsIgnoreCase(pLeg.getViagem().getOrigem().getCidade()) &&
								p.getViagem().getDestino().getCidade().equalsIgnoreCase(pLeg.getViagem().getDestino().getCidade()) &&
								p.getViagem().getDataViagem().equalsIgnoreCase(pLeg.getViagem().getDataViagem())) {
								
								existeLeg = true;
								
							}
						}
					}
					
					if (!existeLeg) {
						lsLegs.add(p);
		                contadorLeg++;
		                
		                SimpleDateFormat sfyyyyMMddHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		                
		                // Outbound legs carry dataHoraViagem, which is the earliest departure seen
		                // up to this ticket and not necessarily this ticket's own time.
		                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".date_of_travel", sfyyyyMMddHHmm.format(dataHoraViagem.getTime())));
		                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".depart_airport", ValidacaoUtil.validaTamanho(p.getViagem().getOrigem().getCidade(), 3, 3, " ")));
		                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".flight_number", ValidacaoUtil.validaTamanho(p.getViagem().getServico(), 1, 5, " ")));
		                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".carrier_code", ValidacaoUtil.validaTamanho(p.getViagem().getEmpresa(), 2, 2, " ")));
		                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".class_of_travel", ValidacaoUtil.validaTamanho(p.getViagem().getClasse(), 1, 1, " ")));
		                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".destination_code", ValidacaoUtil.validaTamanho(p.getViagem().getDestino().getCidade(), 3, 3, " ")));
		                if (p.getLocalizador() != null) {
		                    list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".ticket_number", ValidacaoUtil.validaTamanho(p.getLocalizador(), 1, 150, " ")));
		                }
					}
	                existeLeg = false;
	            }
	            // Return tickets continue the passenger numbering after the outbound ones and
	            // share lsLegs, so a return trip identical to an outbound one is not sent again.
	            // Unlike the outbound loop, this one does not trim the name before searching for
	            // the space, and each new leg uses its own departure time.
	            for (Passagem p : confirmacaoDePagamento.getLsPassagemVolta()){
		            int index = p.getPassageiro().getNome().indexOf(" ");
		            contador++;
		            if (index > 0) {
		                list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name",ValidacaoUtil.validaTamanho(p.getPassageiro().getNome().substring(0, index++), 1, 20, " ")));
		                list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".last_name",ValidacaoUtil.validaTamanho(p.getPassageiro().getNome().substring(index++, p.getPassageiro().getNome().length()), 1, 20, " ")));
		            } else {
		                list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name",ValidacaoUtil.validaTamanho(p.getPassageiro().getNome(), 1, 20, " ")));
		            }
		            
		            if (!lsLegs.isEmpty()) {
						for (Passagem pLeg : lsLegs) {
							if (p.getViagem().getOrigem().getCidade().equalsIgnoreCase(pLeg.getViagem().getOrigem().getCidade()) &&
								p.getViagem().getDestino().getCidade().equalsIgnoreCase(pLeg.getViagem().getDestino().getCidade()) &&
								p.getViagem().getDataViagem().equalsIgnoreCase(pLeg.getViagem().getDataViagem())) {
								
								existeLeg = true;
								
							}
						}
					}
					
					if(!existeLeg) {
						lsLegs.add(p);
						contadorLeg++;
						
						// This return leg's own departure, parsed with the same two date formats.
						// A date that fails to parse leaves the current date, with the hour and
						// minute still applied.
						Calendar dataHoraViagemVolta = Calendar.getInstance();
						try {
							if(p.getViagem().getDataViagem().contains("/"))
								dataHoraViagemVolta.setTime(new Date(sf.parse(p.getViagem().getDataViagem()).getTime()));
							else
								dataHoraViagemVolta.setTime(new Date(sf2.parse(p.getViagem().getDataViagem()).getTime()));
						} catch (ParseException e) {
							log.error(e);
						}
						
						String[] hora = p.getViagem().getPartida().split(":");
						dataHoraViagemVolta.set(Calendar.HOUR, ValidacaoUtil.formataInt(hora[0]));
						dataHoraViagemVolta.set(Calendar.MINUTE, ValidacaoUtil.formataInt(hora[1]));
						
						SimpleDateFormat sfyyyyMMddHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".date_of_travel", sfyyyyMMddHHmm.format(dataHoraViagemVolta.getTime())));
		                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".depart_airport", ValidacaoUtil.validaTamanho(p.getViagem().getOrigem().getCidade(), 3, 3, " ")));
		                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".flight_number", ValidacaoUtil.validaTamanho(p.getViagem().getServico(), 1, 5, " ")));
		                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".carrier_code", ValidacaoUtil.validaTamanho(p.getViagem().getEmpresa(), 2, 2, " ")));
		                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".class_of_travel", ValidacaoUtil.validaTamanho(p.getViagem().getClasse(), 1, 1, " ")));
		                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".destination_code", ValidacaoUtil.validaTamanho(p.getViagem().getDestino().getCidade(), 3, 3, " ")));
		                if (p.getLocalizador() != null) {
		                    list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".ticket_number", ValidacaoUtil.validaTamanho(p.getLocalizador(), 1, 150, " ")));
		                }
					}
					existeLeg = false;
				}
            
            //se existir o fingerprint uso
            
            if(confirmacaoDePagamento.getAdyenFingerPrint()!=null){
            	log.info("Adicionando Dados AdyenFingerPrint: " + confirmacaoDePagamento.getAdyenFingerPrint());
            	payment.setDeviceFingerprint(confirmacaoDePagamento.getAdyenFingerPrint());
            }else {
            	log.info("AdyenFingerPrint null");
            }
            
	            if(localizador!=null){
	            	if(referenceAdyen!=null && referenceAdyen.getValor().equals("1"))  {
	            		payment.setReference(ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao()) + new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()));
	            	} else {
	            		payment.setReference(localizador +  new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()));
	            	}
	            	 
	            } else {
	            	payment.setReference(ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao()) + new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()));
	            }
            
            //visa checkout adyen
            
            if(confirmacaoDePagamento.getVisaCheckout()!=null && (confirmacaoDePagamento.getVisaCheckout())) {
            	
            	log.info("Adyen - Visa Checkout VCO - CallId : " + confirmacaoDePagamento.getVisaCheckoutCallId());
            	list.add(new AnyType2AnyTypeMapEntry("visacheckout.callId",
                        confirmacaoDePagamento.getVisaCheckoutCallId()));  
            	
            } else {
            	log.info("Adicionando Dados do Cartao Criptografado - AdyenEncryptedData: " + confirmacaoDePagamento.getAdyenEncryptedData());
            
            	list.add(new AnyType2AnyTypeMapEntry("card.encrypted.json",
                    confirmacaoDePagamento.getAdyenEncryptedData()));        
            }
            
            Parametros parametroRiskAPP = parametrosService.buscarPorChave("risk_app");
            if(parametroRiskAPP!=null && parametroRiskAPP.getValor().equals("1")) {
	            if(confirmacaoDePagamento.getTipoAplicacao()==2) {
	            	list.add(new AnyType2AnyTypeMapEntry("riskApp",
	                        "sim"));
	            }else {
	            	list.add(new AnyType2AnyTypeMapEntry("riskApp",
	                        "nao"));
	            }
            }
            
            // The applicationInfo entry is added only on this path, after all the other entries.
            list.add(new AnyType2AnyTypeMapEntry("applicationInfo",
                    "TOTALBUS"));
            
            AnyType2AnyTypeMapEntry[] map1 = list.toArray(new AnyType2AnyTypeMapEntry[0]);
            payment.setAdditionalData(map1);
            
            if(confirmacaoDePagamento.getToken()!=null && confirmacaoDePagamento.getToken().equalsIgnoreCase("true")){
            	Recurring r = new Recurring();
            	r.setContract("ONECLICK");
            	r.setRecurringDetailName(confirmacaoDePagamento.getCliente().getClienteId().toString());
            	payment.setRecurring(r);
            }
            
            // The earliest outbound departure is sent as the delivery date. The PIX branch clears
            // it again.
            payment.setDeliveryDate(dataHoraViagem);
            
			// For PIX, the card-specific fields and the airline data are cleared. Nulling
			// additionalData drops every entry built above. The logged-in user's document becomes
			// the social security number, so a logged-in user is required.
			boolean isPagamentoPix = confirmacaoDePagamento.isPagamentoAdyenPix();
			
			if (isPagamentoPix) {
				payment.setSelectedBrand(FORMA_PAGAMENTO_PIX);
				payment.setSocialSecurityNumber(UsuarioLogado.getUsuarioLogado().getDocumento());				
				payment.setShopperStatement("Este pagamento PIX \u00e9 processado por Adyen");	
				payment.setBrowserInfo(null);
				payment.setDeviceFingerprint(null);
				payment.setInstallments(null);
				payment.setDeliveryDate(null);
				payment.setDateOfBirth(null);
				payment.setShopperEmail(null);
				payment.setShopperIP(null);
				payment.setTelephoneNumber(null);
				payment.setAdditionalData(null);
			}
			
			// Every request on this path is marked as an e-commerce interaction, PIX included.
			payment.setShopperInteraction("Ecommerce");
            PaymentResult paymentResult = null;
            
			Parametros testeSocketExceptionParam = parametrosService.buscarPorChave("teste_adyen_erro_socket_exception");

			try {
				// When the parameter teste_adyen_erro_socket_exception is active, the real call is
				// replaced by a fault whose text contains SocketException. This drives the
				// socket-failure path without contacting the gateway.
				if (ObjectUtil.isNotNull(testeSocketExceptionParam) && testeSocketExceptionParam.isValorAtivo()) {
					throw new AxisFault("java.net.SocketException: Connection reset");
				}

				paymentResult = Adyen.authorise(payment, isProducao, user, senha);
			} catch (AxisFault e) {
				log.error("pagamento Adyen AxisFault: ", e);
				log.error("pagamento Adyen AxisFault: " + e.getMessage());
				log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("pagamento Adyen AxisFault: " + e.getMessage()));

				// Socket-level faults leave as SocketException, and the outer catch logs the
				// exception and rethrows it unchanged.
				boolean isErroComunicacaoAdyen = e.getFaultString().contains("SocketException");
				if (isErroComunicacaoAdyen) {
					throw new SocketException("Erro ao comunicar com o servi\u00e7o da Adyen");
				}

				confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);
				// The same single-retry rule as in the other method: timeouts and unknown hosts
				// are tried once more through authoriseRetry, and any other fault leaves
				// paymentResult null.
				if (e.getMessage().contains("SocketTimeoutException") || e.getMessage().contains("UnknownHostException")) {
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
					PaymentResult paymentResult2 = Adyen.authoriseRetry(payment, isProducao, user, senha);
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));
					log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN TIMEOUT TENTATIVA 2"));

					paymentResult = paymentResult2;
				}
			}
            
            log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN RESP PAGAMENTO: " +paymentResult.getResultCode()));
            // A CONFIRMADA result fills the same fields as in pagamentoAdyenPendencia, including
            // the sitefNsu that a later cancellation needs.
            if (paymentResult.getResultCode().equals(AdyenRetornos.CONFIRMADA.getCod())) {
            	
	            confirmacaoDePagamento.setPagamentoOperadora(confirmacaoDePagamento.getBandeira().toUpperCase());
	            confirmacaoDePagamento.setSitefNsu(paymentResult.getPspReference());
	            confirmacaoDePagamento.setSitefNsuHost("");
	            if(paymentResult.getAdditionalData()!=null) {
		    		for (AnyType2AnyTypeMapEntry map : paymentResult.getAdditionalData()){
		    			if(map.getKey().equals("acquirerReference")){
		    				confirmacaoDePagamento.setSitefNsuHost(map.getValue().toString());
		    			}
		    			
		    			if(map.getKey().equals("fundingSource")){
		    				log.info("Adyen FundingSource: " +map.getValue().toString());
		    				confirmacaoDePagamento.setAdyenFundingSource(map.getValue().toString());
		    			}
		    			
		    		}
            	}
	            
	            confirmacaoDePagamento.setPagamentoAutorizacao(paymentResult.getAuthCode());
	            confirmacaoDePagamento.setPagamentoCartao(ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao()));
	            confirmacaoDePagamento.setReference(payment.getReference());
	            SimpleDateFormat sfDataHora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	            confirmacaoDePagamento.setPagamentoDataHora(sfDataHora.format(new Date()));
	            
	            log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN : Score"));
	            try{
	            	if(paymentResult.getFraudResult()!=null) {
	            		confirmacaoDePagamento.setPontuacao(paymentResult.getFraudResult().getAccountScore());
	            		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN : Score : " +paymentResult.getFraudResult().getAccountScore()));
	            	}
	            	
	            }catch (Exception e){
	            	log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN : Score nao ok"));
	        		confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_BLOQUEIO);

	            }
            }else {
            	// A 3DS code is checked before the PIX branch, so a PIX request that returned a
            	// 3DS code still takes the challenge path.
            	if (paymentResult.getResultCode().equals(AdyenRetornos.SECURITY3DS.getCod())) {
            		confirmacaoDePagamento.setResultAdyen3ds(paymentResult);
            		retorn3ds = true;
            		throw new RequisicaoException("Adyen 3DS");
            	} else if (isPagamentoPix) {
					// For PIX, a RECEIVED code, compared ignoring case, saves the result, attaches
					// the QR code and returns normally with status PIX_PENDENTE_PAGAMENTO. Any
					// other code throws BusinessException, and the catch below then replaces its
					// NEGADO_OPERADORA status with NEGADO_ERRO.
					if (AdyenRetornos.RECEIVED.getCod().equalsIgnoreCase(paymentResult.getResultCode())) {
						log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN PIX: Salvando response: "));
						AdyenPixQrCode pixQrCode = adyenService.salvaPaymentResultEGeraQrCodePix(paymentResult);
						confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_PENDENTE_PAGAMENTO);
						confirmacaoDePagamento.setAdyenPixQrcode(pixQrCode);
					} else {
						confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_OPERADORA);
						log.error(String.format("ADYEN PIX: Transacao recusada: psp_reference: %s, refusalReason: %s", paymentResult.getPspReference(), paymentResult.getRefusalReason()));
						throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, verifique seu aplicativo e tente novamente.");
					}
				} else {
					log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Mensagem ADYEN COD: " + paymentResult.getResultCode() + " PSP REFERENCE: " +paymentResult.getPspReference()));
            		// Card refusals are split by the FRAUD reason exactly as in
            		// pagamentoAdyenPendencia.
            		if (paymentResult.getRefusalReason() != null && paymentResult.getRefusalReason().equals(AdyenRetornos.FRAUD.getCod())) {
            			log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Mensagem ADYEN MSG: " +paymentResult.getRefusalReason() + " PSP REFERENCE: " + paymentResult.getPspReference()));
     	                log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada pela venda internet, por gentileza, procure a ag&ecirc;ncia mais pr&oacute;xima."));
     	                confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_BLOQUEIO);
     	                throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada pela venda internet, por gentileza, procure a ag&ecirc;ncia mais pr&oacute;xima.");	
     	            
     	            } else {
     	            	log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, verifique os dados do cart&atilde;o e tente novamente."));	
     	            	confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);		
     	            	throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, verifique os dados do cart&atilde;o e tente novamente.");
     	            }
            	}
            } 
            return confirmacaoDePagamento;
		} catch (SocketException socketException) {
			log.error("erro SocketException pagamento adyen msg - socket:", socketException);
			throw socketException;
		} catch (BusinessException be) {
			// Every BusinessException leaves with NEGADO_ERRO, whatever status was set before it
			// was thrown.
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);
			log.error("pagamento adyen msg:", be);
			throw be;	
		} catch (Exception e) {
			confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_ERRO);
			log.error("pagamento adyen erro:", e);
			if(retorn3ds){
				throw new RequisicaoException("Adyen 3DS");
			} else {
				throw new BusinessException("ADYEN: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada");
			}
		}	
	}
	
	/**
	 * Pays with a card already stored at Adyen. It uses the stored detail's card plus the newly
	 * entered CVV, the token as the selected recurring detail reference, and a ONECLICK contract.
	 * It charges the total plus the convenience fee and sends no browser, fingerprint or
	 * shopper-name data. It makes a single attempt with no retry. Refusals and exceptions inside
	 * the authorisation block all become one generic BusinessException.
	 */
	public ConfirmacaoDePagamento pagamentoAdyenToken(ConfirmacaoDePagamento confirmacaoDePagamento, String chave, String senha, Boolean isProducao) throws BusinessException {
		
		String user = "";
		String merchantAccount = "";
		String localizador = null;
		
		// Same account choice as pagamentoAdyen, including the operator split of keys[1].
		if (chave.contains("|")) {
			
			String[] keys = chave.split("\\|");

			user = keys[0];
			
			if (keys.length > 2 && confirmacaoDePagamento.getParcelas() > 6) {
				merchantAccount = keys[2];
			} else {
				if (keys[1].contains("-")) {
					String[] valores = keys[1].split("\\-");
					if (UsuarioLogado.isOperadoLogado()) {
						merchantAccount = valores[1];
					} else {
						merchantAccount = valores[0];
					}
				} else {
					merchantAccount = keys[1];
				}
			}
			
		}

		// The amount includes the convenience fee and is converted to minor units exactly as in
		// pagamentoAdyen.
		Double vlrTransacao = confirmacaoDePagamento.getVlrTotalTransacao()+confirmacaoDePagamento.getVlrTaxaConveniencia();
		PaymentRequest payment = new PaymentRequest();
        
        payment.setMerchantAccount(merchantAccount);
        BigDecimal vlr = new BigDecimal(vlrTransacao);
        Amount amount = new Amount();
        amount.setCurrency("BRL");
        amount.setValue(Long.parseLong(vlr.setScale(2, RoundingMode.HALF_UP).toString().replace(".", "")));
        payment.setAmount(amount);
        
        Card card = new Card();
        // The Card created on the line above is replaced by the stored detail's card, which then
        // gets the CVV entered for this purchase. getDetail() must be non-null.
        card = confirmacaoDePagamento.getDetail().getCard();
        card.setCvc(confirmacaoDePagamento.getCvv());
        payment.setCard(card);

        Parametros ipOperador = parametrosService.buscarPorChave("desabilita_envio_ip_adyen_operador");
        // The same operator IP rule as the other methods.
        if (UsuarioLogado.isOperadoLogado() && ipOperador != null && ipOperador.getValor().equals("1")){
        	payment.setShopperIP(null);
        } else {
        	payment.setShopperIP(confirmacaoDePagamento.getIp());
        }
        
        payment.setShopperEmail(confirmacaoDePagamento.getCliente().getEmail());
        // The shopper reference is the client id, so getCliente() must be non-null. The customer
        // reference entry below uses the same id.
        payment.setShopperReference(confirmacaoDePagamento.getCliente().getClienteId().toString());
        
        // A ONECLICK contract together with the recurring detail reference tells the gateway to
        // charge the stored detail.
        Recurring r = new Recurring();
    	r.setContract("ONECLICK");
    	payment.setRecurring(r);
    	
    	payment.setShopperInteraction("Ecommerce");
    	
    	// The token selects which stored card detail is charged.
    	payment.setSelectedRecurringDetailReference(confirmacaoDePagamento.getToken());
    	
        int contador=0;
        int contadorLeg=0;
        List<Passagem> lsLegs = new ArrayList<Passagem>();
		Boolean existeLeg = false;
        SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
        
        List<AnyType2AnyTypeMapEntry> list = new ArrayList<AnyType2AnyTypeMapEntry>();
        list.add(new AnyType2AnyTypeMapEntry("airline.travel_agency_name",
                "Internet"));
        list.add(new AnyType2AnyTypeMapEntry("airline.agency.plan_name",
                "in"));
        list.add(new AnyType2AnyTypeMapEntry("airline_airline_code","1"));
		list.add(new AnyType2AnyTypeMapEntry("airline_customer_reference_number",
				confirmacaoDePagamento.getCliente().getClienteId().toString()));
        
        // Passenger and leg rules match pagamentoAdyen, including deduplication through lsLegs.
        // There is no earliest-departure tracking: each leg's date text is rebuilt from its own
        // ticket.
        for(Passagem p : confirmacaoDePagamento.getLsPassagemIda()){
        	
        	++contador;
        	if(contador == 1) {
        		localizador = p.getLocalizador();
            	list.add(new AnyType2AnyTypeMapEntry("airline.passenger_name",
                        ValidacaoUtil.validaTamanho(p.getPassageiro().getNome(), 1, 20, " ")));
        	}
        	
        	int index = p.getPassageiro().getNome().trim().indexOf(" ");
            if (index > 0) {
                list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name", ValidacaoUtil.validaTamanho(p.getPassageiro().getNome().substring(0, index++), 1, 20, " ")));
                list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".last_name", ValidacaoUtil.validaTamanho(p.getPassageiro().getNome().substring(index++, p.getPassageiro().getNome().length()), 1, 20, " ")));
            } else {
                list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name", ValidacaoUtil.validaTamanho(p.getPassageiro().getNome(), 1, 20, " ")));
            }
            
            if (!lsLegs.isEmpty()) {
				for (Passagem pLeg : lsLegs) {
					if (p.getViagem().getOrigem().getCidade().equalsIgnoreCase(pLeg.getViagem().getOrigem().getCidade()) &&
						p.getViagem().getDestino().getCidade().equalsIgnoreCase(pLeg.getViagem().getDestino().getCidade()) &&
						p.getViagem().getDataViagem().equalsIgnoreCase(pLeg.getViagem().getDataViagem())) {
						
						existeLeg = true;
						
					}
				}
			}
			
			if (!existeLeg) {
				lsLegs.add(p);
				contadorLeg++;
                
                // Rebuilds yyyy-MM-dd HH:mm from a dd/MM/yyyy date by fixed positions. Characters
                // 6 to 10 give the year, 3 to 5 the month and 0 to 2 the day, followed by a space
                // and getPartida(). A date shorter than ten characters makes substring throw, and
                // because this is outside the try, that exception reaches the caller as it is.
                String data = p.getViagem().getDataViagem().substring(6, 10) + "-"+p.getViagem().getDataViagem().substring(3, 5)+"-"+p.getViagem().getDataViagem().substring(0, 2)+" "+p.getViagem().getPartida();
                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".date_of_travel", data));
                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".depart_airport", ValidacaoUtil.validaTamanho(p.getViagem().getOrigem().getCidade(), 3, 3, " ")));
                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".flight_number", ValidacaoUtil.validaTamanho(p.getViagem().getServico(), 1, 5, " ")));
                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".carrier_code", ValidacaoUtil.validaTamanho(p.getViagem().getEmpresa(), 2, 2, " ")));
                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".class_of_travel", ValidacaoUtil.validaTamanho(p.getViagem().getClasse(), 1, 1, " ")));
                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".destination_code", ValidacaoUtil.validaTamanho(p.getViagem().getDestino().getCidade(), 3, 3, " ")));
                if (p.getLocalizador() != null) {
                    list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".ticket_number", ValidacaoUtil.validaTamanho(p.getLocalizador(), 1, 150, " ")));
                }
			}
            existeLeg = false;
        }
        // Return tickets set the locator and the passenger_name entry only when there were no
        // outbound tickets, because contador equals 1 only for the first ticket overall.
        for (Passagem p : confirmacaoDePagamento.getLsPassagemVolta()){
        	++contador;
        	
            int index = p.getPassageiro().getNome().indexOf(" ");
            if (contador == 1) {
            	localizador = p.getLocalizador();
            	
            	list.add(new AnyType2AnyTypeMapEntry("airline.passenger_name",
                        ValidacaoUtil.validaTamanho(p.getPassageiro().getNome(), 1, 20, " ")));
        	}
        	
            if (index > 0) {
                list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name",ValidacaoUtil.validaTamanho(p.getPassageiro().getNome().substring(0, index++), 1, 20, " ")));
                list.add(new AnyType2AnyTypeMapEntry("airline_passenger" + contador + ".last_name",ValidacaoUtil.validaTamanho(p.getPassageiro().getNome().substring(index++, p.getPassageiro().getNome().length()), 1, 20, " ")));
            } else {
                list.add(new AnyType2AnyTypeMapEntry("airline.passenger" + contador + ".first_name",ValidacaoUtil.validaTamanho(p.getPassageiro().getNome(), 1, 20, " ")));
            }
            
            if (!lsLegs.isEmpty()) {
				for (Passagem pLeg : lsLegs) {
					if (p.getViagem().getOrigem().getCidade().equalsIgnoreCase(pLeg.getViagem().getOrigem().getCidade()) &&
						p.getViagem().getDestino().getCidade().equalsIgnoreCase(pLeg.getViagem().getDestino().getCidade()) &&
						p.getViagem().getDataViagem().equalsIgnoreCase(pLeg.getViagem().getDataViagem())) {
						
						existeLeg = true;
						
					}
				}
			}
			
			if(!existeLeg) {
				lsLegs.add(p);
				contadorLeg++;
				
				// The same fixed-position date rebuild as for outbound legs, so return dates must
				// also be in dd/MM/yyyy form.
				String data = p.getViagem().getDataViagem().substring(6, 10) + "-"+p.getViagem().getDataViagem().substring(3, 5)+"-"+p.getViagem().getDataViagem().substring(0, 2)+" "+p.getViagem().getPartida();
				list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".date_of_travel", data));
                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".depart_airport", ValidacaoUtil.validaTamanho(p.getViagem().getOrigem().getCidade(), 3, 3, " ")));
                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".flight_number", ValidacaoUtil.validaTamanho(p.getViagem().getServico(), 1, 5, " ")));
                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".carrier_code", ValidacaoUtil.validaTamanho(p.getViagem().getEmpresa(), 2, 2, " ")));
                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".class_of_travel", ValidacaoUtil.validaTamanho(p.getViagem().getClasse(), 1, 1, " ")));
                list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".destination_code", ValidacaoUtil.validaTamanho(p.getViagem().getDestino().getCidade(), 3, 3, " ")));
                if (p.getLocalizador() != null) {
                    list.add(new AnyType2AnyTypeMapEntry("airline.leg" + contadorLeg + ".ticket_number", ValidacaoUtil.validaTamanho(p.getLocalizador(), 1, 150, " ")));
                }
			}
			existeLeg = false;
        }
        // Without a locator, the reference is the card BIN from the stored detail's additional
        // data, followed by six asterisks, the number held on the stored card and the timestamp.
        // If there is no cardBin entry, the prefix starts directly with the asterisks.
        if(localizador==null){
        	String cartao = "";
        	for (com.adyen.recurring.AnyType2AnyTypeMapEntry map : confirmacaoDePagamento.getDetail().getAdditionalData()){
    			if (map.getKey().equals("cardBin")){
    				cartao = map.getValue().toString();
    				break;
    			}
    		}
        	cartao = cartao + "******";
			cartao = cartao + confirmacaoDePagamento.getDetail().getCard().getNumber();
			payment.setReference(cartao + new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()));
        }else{
        	payment.setReference(localizador + new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()));
        }
        AnyType2AnyTypeMapEntry[] map1 = list.toArray(new AnyType2AnyTypeMapEntry[0]);
        payment.setAdditionalData(map1);
        
		try {
			// One authorisation attempt. AxisFault and every other exception fall into the catch
			// below.
			PaymentResult paymentResult = Adyen.authorise(payment, isProducao, user, senha);
			if (paymentResult.getResultCode().equals(AdyenRetornos.CONFIRMADA.getCod())){
				// The card brand comes from the stored detail's payment method variant and
				// overwrites whatever brand the confirmation held.
				confirmacaoDePagamento.setBandeira(confirmacaoDePagamento.getDetail().getPaymentMethodVariant());
				confirmacaoDePagamento.setPagamentoOperadora(confirmacaoDePagamento.getDetail().getPaymentMethodVariant().toUpperCase());
				confirmacaoDePagamento.setSitefNsu(paymentResult.getPspReference());
				confirmacaoDePagamento.setSitefNsuHost("");
				confirmacaoDePagamento.setPagamentoAutorizacao(paymentResult.getAuthCode());
				// The masked card text repeats the BIN, asterisks and stored-number rule used for
				// the reference.
				String cartao = "";
				for (com.adyen.recurring.AnyType2AnyTypeMapEntry map : confirmacaoDePagamento.getDetail().getAdditionalData()){
	    			if (map.getKey().equals("cardBin")){
	    				cartao = map.getValue().toString();
	    				break;
	    			}
	    		}
				cartao = cartao + "******";
				cartao = cartao + confirmacaoDePagamento.getDetail().getCard().getNumber();
				confirmacaoDePagamento.setPagamentoCartao(cartao);
				return confirmacaoDePagamento;
			}else{
				log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Mensagem ADYEN ERRO COD: " + paymentResult.getResultCode() + " PSP REFERENCE: " +paymentResult.getPspReference()));
				// The result code becomes the exception message, but the catch below replaces it,
				// so callers always receive the generic message.
				throw new BusinessException(paymentResult.getResultCode());
			}
		} catch (Exception e) {
			log.error("Erro no pagamento ADYEN: ",e);
			throw new BusinessException("Ocorreu um problema ao realizar a transa&#231;&#227;o, favor refazer processo. Caso persista entre em contato conosco.");
		}
	}
	
	/**
	 * Completes a payment that was challenged for 3DS. It sends the post bean's MD and PaReq
	 * values back as md and paResponse, together with the same merchant-account choice and the
	 * shopper IP. Refusals keep their specific messages only until the outer catch, which turns
	 * every failure into the generic ADYEN ERRO BusinessException.
	 */
	public ConfirmacaoDePagamento pagamentoAdyen3DS(ConfirmacaoDePagamento confirmacaoDePagamento, String chave, String senha, Boolean isProducao) throws BusinessException, RequisicaoException {
		try {
			PaymentRequest3D payment = new PaymentRequest3D();
			//montando os dados do pagamento referente a compra
			
			if(confirmacaoDePagamento.getHeaderAccept() != null && confirmacaoDePagamento.getHeaderUserAgent() != null){
				BrowserInfo infoNavegador = new BrowserInfo();
				infoNavegador.setAcceptHeader(confirmacaoDePagamento.getHeaderAccept());
				infoNavegador.setUserAgent(confirmacaoDePagamento.getHeaderUserAgent());
				payment.setBrowserInfo(infoNavegador);
			}
			String user = "";
			String merchantAccount = "";
			// The same merchant-account choice as the first authorisation, so the installment
			// count must match the one used there.
			if (chave.contains("|")) {
				
				String[] keys = chave.split("\\|");

				user = keys[0];
				
				if (keys.length > 2 && confirmacaoDePagamento.getParcelas() > 6) {
					merchantAccount = keys[2];
				} else {
					if (keys[1].contains("-")) {
						String[] valores = keys[1].split("\\-");
						if (UsuarioLogado.isOperadoLogado()) {
							merchantAccount = valores[1];
						} else {
							merchantAccount = valores[0];
						}
					} else {
						merchantAccount = keys[1];
					}
				}
				
			}
			payment.setMerchantAccount(merchantAccount);
			// The post bean must be non-null. Its MD and PaReq values carry the state of the
			// challenge back to the gateway.
			payment.setMd(confirmacaoDePagamento.getPayzenPostBean().getMD());
			payment.setPaResponse(confirmacaoDePagamento.getPayzenPostBean().getPaReq());
			payment.setShopperIP(confirmacaoDePagamento.getIp());
			PaymentResult paymentResult = null;
			
			// No retry and no classification of faults here: any AxisFault goes straight to the
			// generic catch.
			paymentResult = Adyen.authorise3DS(payment, isProducao, user, senha);
			
			log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN RESP PAGAMENTO: " +paymentResult.getResultCode()));
            // Refusals are split by the FRAUD reason as in the other methods. Unlike them, this
            // method sets no status on the confirmation.
            if (!paymentResult.getResultCode().equals(AdyenRetornos.CONFIRMADA.getCod())){
            	log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Mensagem ADYEN ERRO COD: " + paymentResult.getResultCode() + " PSP REFERENCE: " +paymentResult.getPspReference()));
                if (paymentResult.getRefusalReason() != null && paymentResult.getRefusalReason().equals(AdyenRetornos.FRAUD.getCod())) {
                	 log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("Mensagem ADYEN ERRO MSG: " +paymentResult.getRefusalReason() + " PSP REFERENCE: " + paymentResult.getPspReference()));
	                 log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN ERRO: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada pela venda internet, por gentileza, procure a ag&ecirc;ncia mais pr&oacute;xima."));
	                 throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada pela venda internet, por gentileza, procure a ag&ecirc;ncia mais pr&oacute;xima.");	
	            } else {
	            	log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN ERRO: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, verifique os dados do cart&atilde;o e tente novamente."));	
	            	throw new BusinessException("Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada, verifique os dados do cart&atilde;o e tente novamente.");
	            }
            }
            // On success the same fields as in the first authorisation are filled. The reference
            // is copied from the 3D request, on which this method sets no reference.
            confirmacaoDePagamento.setPagamentoOperadora(confirmacaoDePagamento.getBandeira().toUpperCase());
            confirmacaoDePagamento.setSitefNsu(paymentResult.getPspReference());
            confirmacaoDePagamento.setSitefNsuHost("");
            if(paymentResult.getAdditionalData()!=null) {
	    		for (AnyType2AnyTypeMapEntry map : paymentResult.getAdditionalData()){
	    			if(map.getKey().equals("acquirerReference")){
	    				confirmacaoDePagamento.setSitefNsuHost(map.getValue().toString());
	    			}
	    			
	    			if(map.getKey().equals("fundingSource")){
	    				log.info("Adyen FundingSource: " +map.getValue().toString());
	    				confirmacaoDePagamento.setAdyenFundingSource(map.getValue().toString());
	    			}
	    			
	    		}
        	}
            
            confirmacaoDePagamento.setPagamentoAutorizacao(paymentResult.getAuthCode());
            confirmacaoDePagamento.setPagamentoCartao(ValidacaoUtil.formatarCartao(confirmacaoDePagamento.getCartao()));
            confirmacaoDePagamento.setReference(payment.getReference());
            SimpleDateFormat sfDataHora = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            confirmacaoDePagamento.setPagamentoDataHora(sfDataHora.format(new Date()));
            
            log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN : Score"));
            // A failure while reading the fraud score is only logged. Unlike in the first
            // authorisation, it does not change the status.
            try{
            	if(paymentResult.getFraudResult()!=null) {
            		confirmacaoDePagamento.setPontuacao(paymentResult.getFraudResult().getAccountScore());
            		log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN : Score : " +paymentResult.getFraudResult().getAccountScore()));
            	}
        	}catch (Exception e){
            	log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat("ADYEN : Score nao ok"));
            }
			return confirmacaoDePagamento;
			
		} catch (Exception e) {
			log.error("pagamento Adyen:", e);
			throw new BusinessException("ADYEN ERRO: Sua transa&ccedil;&atilde;o n&atilde;o pode ser processada");
		}
	}
	
	/**
	 * Cancels or refunds a payment by its PSP reference (getSitefNsu()), using the payment
	 * parameters found for this confirmation. Any error, including missing parameters, or an answer
	 * other than "[cancelOrRefund-received]" raises BusinessException.
	 */
	public void anularVendaOperadoraAdyen(ConfirmacaoDePagamento confirmacaoDePagamento) throws BusinessException {
        try {
        	// Looks up the payment parameters for this confirmation: key, production flag and IP
        	// value. A null result fails on getChave() and ends in the catch.
        	PagamentoParametros parametroPagamento = new ParametrosPagamentoBs().buscarParametroPagamento(confirmacaoDePagamento,
					null);
            String user = "";
            String merchantAccount = "";
            // Same account choice as the other methods.
            if (parametroPagamento.getChave().contains("|")) {
            	String[] keys = parametroPagamento.getChave().split("\\|");
            	user = keys[0];
            	if (keys[1].contains("-")) {
            		String[] valores = keys[1].split("\\-");
            		if (UsuarioLogado.isOperadoLogado()) {
            			merchantAccount = valores[1];
            		} else {
            			merchantAccount = valores[0];
            		}
            	} else {
            		merchantAccount = keys[1];
            	}
            	// The installment override is applied after the hyphen choice and checks
            	// getParcelas() for null. A null installment count therefore keeps the account
            	// chosen from the second segment instead of failing.
            	if (keys.length > 2 && confirmacaoDePagamento.getParcelas() != null && confirmacaoDePagamento.getParcelas() > 6) {
            		merchantAccount = keys[2];
            	}
            }
            log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" >>> DEVOLUCAO ADYEN Merchant Acount: " + merchantAccount + " Prod: "+parametroPagamento.getProducao()));
        	ModificationRequest modificationRequest = new ModificationRequest();
            modificationRequest.setMerchantAccount(merchantAccount);
            // The PSP reference stored by a successful authorisation identifies the payment. The
            // new reference is that value prefixed with REFUND-.
            modificationRequest.setOriginalReference(confirmacaoDePagamento.getSitefNsu());
            modificationRequest.setReference("REFUND-"+confirmacaoDePagamento.getSitefNsu());
            Adyen adyen = new Adyen();
            // Goes through an Adyen instance rather than a static call, passing the production
            // flag, the user and the parameter's getIp() value.
            ModificationResult modReq = adyen.cancelOrRefund(modificationRequest, parametroPagamento.getProducao(), user, parametroPagamento.getIp()); 
            log.info(confirmacaoDePagamento.getHashId().concat(" - ").concat(" >>> DEVOLUCAO ADYEN Retorno : " + modReq.getResponse()+ " - "+modReq.getPspReference()));
            // Only the exact text "[cancelOrRefund-received]" counts as accepted. Any other
            // response, including null, raises an exception whose message is that response.
            if (!"[cancelOrRefund-received]".equals(modReq.getResponse())) {
            	throw new BusinessException(modReq.getResponse());
            }
        } catch (Exception e) {
        	log.error(confirmacaoDePagamento.getHashId().concat(" - ").concat("ERRO CANCELAMENTO ADYEN :  "), e);
        	// Every failure is rewrapped with the original message appended after the ERRO
        	// CANCELAMENTO ADYEN prefix.
        	throw new BusinessException("ERRO CANCELAMENTO ADYEN: " + e.getMessage());
        } 
	}
}
