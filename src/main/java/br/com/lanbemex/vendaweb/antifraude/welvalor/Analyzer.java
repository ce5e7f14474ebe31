/*
 * Turns a ConfirmacaoDePagamento into an Order for the remote fraud-analysis API, submits it, and
 * maps the first returned order into a RetornoAnaliseRisco. verify drives the whole flow: it
 * authenticates, builds the phone, the card and one credit-card Payment, then lets SetarViagemIda
 * and SetViagemVolta append into shared item, passenger and connection lists. It wraps those lists
 * with a Billing into an Order and fills the header in setOrder before sending. The helpers build
 * and return new objects, append to the lists handed to them, or fill the Order passed in. The
 * only instance state is the ParametrosService, which is consulted per ticket for the seguro_w2i
 * flag.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor;

import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Address;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Billing;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Card;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.WelvaLor;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Connection;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Item;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Order;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Passenger;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Payment;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Phone;
import br.com.lanbemex.vendaweb.antifraude.welvalor.api.Shipping;
import br.com.lanbemex.vendaweb.antifraude.welvalor.response.SendOrderResponse;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Builds a WelvaLor fraud-analysis order from a payment confirmation and submits it. The
 * ParametrosService is looked up from the Spring context, so construction only works once that
 * context is up.
 */
public class Analyzer {

	/**
	 * Resolved once in the constructor and read by both ticket loops to look up the seguro_w2i
	 * parameter.
	 */
	private final ParametrosService parametrosService;
	private static Logger log = Logger.getLogger(Analyzer.class);

	public Analyzer() {
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		this.parametrosService = parametrosService;
	}

	/**
	 * Sends the payment confirmation to WelvaLor for fraud analysis.
	 * 
	 * @param environment
	 *            WelvaLor API environment to use.
	 * 
	 * @param userName
	 *            User with permission to call WelvaLor API.
	 * 
	 * @param password
	 *            Password related to user that must call WelvaLor API.
	 * @return the analysis result, or null if there is no response or an error
	 *         occurs
	 */
	public RetornoAnaliseRisco verify(ConfirmacaoDePagamento confirmacaoDePagamento,
			br.com.lanbemex.vendaweb.antifraude.welvalor.api.Environment enviroment, String userName,
			String password) {
		// The catch below takes Exception, so any failure becomes a null result, including a
		// NullPointerException from missing customer, card or trip data.
		try {

			log.info("CLEAR SALE API VERIFY");
			// Each call authenticates again and uses a new WelvaLor client for the send as well.
			// No token is kept between calls.
			Token token = new WelvaLor(enviroment).authenticateUser(new User(userName, password));
			log.info("CLEAR SALE API TOKEN RECEIVED");
			// Shared accumulators: the Ida loop appends first and the Volta loop after it, so list
			// order follows call order, and only the Ida loop adds connections.
			List<Payment> payments = new ArrayList<Payment>();
			List<Item> items = new ArrayList<Item>();
			List<Passenger> passengers = new ArrayList<Passenger>();
			List<Connection> connections = new ArrayList<Connection>();
			// Preparando telefones
			Phone phoneResidential = null, phoneMobile = null;
			// At most one phone is kept: the landline whenever getTelefone is non-null, otherwise
			// the mobile; a non-null but blank landline makes getPhone return null without trying
			// the mobile, so the phone list can end up empty.
			if (confirmacaoDePagamento.getCliente().getTelefone() != null) {
				phoneResidential = this.getPhone(confirmacaoDePagamento.getCliente().getTelefone(), false);
			} else if (confirmacaoDePagamento.getCliente().getCelular() != null) {
				phoneMobile = this.getPhone(confirmacaoDePagamento.getCliente().getCelular(), true);
			}

			// Preenchendo dados do cartao de credito
			Card card = this.setCard(confirmacaoDePagamento);
			// The brand match is case-insensitive but otherwise exact, e.g. "visa" maps to Visa
			// while "Visa Electron" falls to Other; a null bandeira throws, and verify returns
			// null.
			String bandeira = confirmacaoDePagamento.getBandeira();
			if (bandeira.toUpperCase().equals("VISA")) {
				card.setType(Card.Type.Visa);
			} else if (bandeira.toUpperCase().equals("MASTERCARD")) {
				card.setType(Card.Type.MasterCard);
			} else if (bandeira.toUpperCase().equals("AMERICAN EXPRESS") || bandeira.toUpperCase().equals("AMEX")) {
				card.setType(Card.Type.AmericanExpress);
			} else if (bandeira.toUpperCase().equals("DINERS")) {
				card.setType(Card.Type.Diners);
			} else if (bandeira.toUpperCase().equals("HIPERCARD")) {
				card.setType(Card.Type.HiperCard);
			} else {
				card.setType(Card.Type.Other);
			}

			this.setShipping(confirmacaoDePagamento, this.setPhone(phoneResidential, phoneMobile));
			// The amount is the transaction total plus the convenience fee, e.g. 120.00 + 5.50 =
			// 125.50, the same sum that setOrder puts in totalValue.
			Payment payment = new Payment(1, new Date(), Payment.Type.CreditCard,
					confirmacaoDePagamento.getParcelas().intValue(), card, confirmacaoDePagamento.getVlrTotalTransacao()
							.doubleValue() + confirmacaoDePagamento.getVlrTaxaConveniencia().doubleValue());
			payments.add(payment);

			// Each loop numbers its items from 0 on its own, so codes repeat across the two lists,
			// e.g. the first Ida item and the first Volta item both get code "0".
			this.SetarViagemIda(confirmacaoDePagamento, items, passengers, connections);
			this.SetViagemVolta(confirmacaoDePagamento, items, passengers);

			// Criando uma nova ordem(pedido)
			Order order = new Order(this.setBilling(confirmacaoDePagamento, this.setPhone(phoneResidential, phoneMobile)), payments,
					items, passengers, connections);

			// setOrder fills and returns the same Order instance it receives.
			order = this.setOrder(confirmacaoDePagamento, order);
			// Enviar pedido
			SendOrderResponse sendOrderResponse = new WelvaLor(enviroment).sendOrder(token, order);

			// A response with an empty orders list passes this check, but then get(0) throws and
			// the catch returns null.
			if (sendOrderResponse == null) {
				return null;
			}

			// Only the first returned order is read: its status fills both mensagem and
			// messageRetorno, its code becomes codRetorno, and the package ID becomes the
			// transaction ID.
			log.info("CLEAR SALE API VERIFY RESPONSE: " + sendOrderResponse.getOrders().get(0).getStatus());
			RetornoAnaliseRisco risco = new RetornoAnaliseRisco();
			risco.setCodRetorno(sendOrderResponse.getOrders().get(0).getCode());
			risco.setMensagem(sendOrderResponse.getOrders().get(0).getStatus());
			risco.setTransationId(sendOrderResponse.getPackageID());
			risco.setMessageRetorno(sendOrderResponse.getOrders().get(0).getStatus());
			risco.setScore(String.valueOf(sendOrderResponse.getOrders().get(0).getScore()));
			return risco;
		} catch (Exception e) {
			log.info("CLEAR SALE API VERIFY ERROR: " + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * BIN is the first six characters of the card number and the last four come from its end, e.g.
	 * 1234567890123456 gives 123456 and 3456; a number shorter than six throws
	 * StringIndexOutOfBoundsException. Expiry is mes + "/" + ano as given.
	 */
	public Card setCard(ConfirmacaoDePagamento confirmacaoDePagamento) throws NoSuchAlgorithmException {

		Card card = new Card(confirmacaoDePagamento.getCartao(), this.buidlSha1(confirmacaoDePagamento.getCartao()), confirmacaoDePagamento // BIN
				.getCartao().substring(0, 6), confirmacaoDePagamento.getCartao()
				.substring(confirmacaoDePagamento.getCartao().length() - 4, confirmacaoDePagamento.getCartao().length()),
				confirmacaoDePagamento.getMes() + "/" + confirmacaoDePagamento.getAno(), confirmacaoDePagamento.getTitularCartao(),
				confirmacaoDePagamento.getCliente().getDocumento(),
				"");
		return card;
	}

	public Order setOrder(ConfirmacaoDePagamento confirmacaoDePagamento, Order order) {
		// The code is the session id followed by ".yyyyMMddHHmmssSSS" of the current time; a new
		// SimpleDateFormat is built on every call, so no formatter instance is shared.
		order.setCode(confirmacaoDePagamento.getWelvaLorSessionId().concat(
				new SimpleDateFormat(".yyyyMMddHHmmssSSS").format(new Date())));// attention
																				// to
																				// colision
																				// in
																				// parallel
																				// processing
		order.setSessionID(confirmacaoDePagamento.getWelvaLorSessionId()); // sessionID
																			// from
																			// CS
																			// ProFiler
		order.setDate(new Date());
		order.setEmail(confirmacaoDePagamento.getCliente().getEmail());
		order.setB2bB2c("");
		// itemValue leaves out the convenience fee while totalValue includes it, matching the
		// Payment amount built in verify.
		order.setItemValue(confirmacaoDePagamento.getVlrTotalTransacao());
		order.setTotalValue(confirmacaoDePagamento.getVlrTotalTransacao() + confirmacaoDePagamento.getVlrTaxaConveniencia());
		order.setNumberOfInstallments(confirmacaoDePagamento.getParcelas());

		order.setIp(confirmacaoDePagamento.getIp());
		order.setGiftMessage("");
		order.setObservation("");
		order.setStatus(Order.Status.New);
		order.setOrigin("Web");
		order.setChannelID("");
		order.setReservationDate(new Date());
		order.setProduct(Order.IDProduct.Application);

		return order;
	}

	/**
	 * tipoCliente "1" maps to Physical and anything else to Legal, and a null tipoCliente throws;
	 * both branches of the document choice call getNumDocValido, so the document is cleaned the
	 * same way either way. Gender is F when genero starts with F and M otherwise, and an empty
	 * genero throws on substring.
	 */
	public Shipping setShipping(ConfirmacaoDePagamento confirmacaoDePagamento, List<Phone> phone) {
		Shipping shipping = new Shipping(
				confirmacaoDePagamento.getCliente().getEmail(),
				(confirmacaoDePagamento.getCliente().getTipoCliente().equals("1") ? Shipping.Type.Physical : Shipping.Type.Legal),
				confirmacaoDePagamento.getCliente().getTipoCliente().equals("1") ?
						getNumDocValido(confirmacaoDePagamento.getCliente().getDocumento()) :
						getNumDocValido(confirmacaoDePagamento.getCliente().getDocumento()),
				"",
				confirmacaoDePagamento.getCliente().getName(),
				null,
				null,
				(confirmacaoDePagamento.getCliente().getGenero() == null ? null
						: "F".equals(confirmacaoDePagamento.getCliente().getGenero().substring(0, 1)) ? Shipping.Gender.F : Shipping.Gender.M),
				phone, "", // comment
				0.0); // deliveryValue
		return shipping;
	}

	/**
	 * Uses the same type and document rules as setShipping; gender here is M only when genero
	 * starts with M, otherwise F, and a null genero leaves it null.
	 */
	public Billing setBilling(ConfirmacaoDePagamento confirmacaoDePagamento, List<Phone> phone) {
		Billing billing = new Billing(
				confirmacaoDePagamento.getCliente().getEmail(), // Email
				(confirmacaoDePagamento.getCliente().getTipoCliente().equals("1") ? Billing.Type.Physical : Billing.Type.Legal), // Physical=1,
																													// Legal=2
				confirmacaoDePagamento.getCliente().getTipoCliente().equals("1") ?
						getNumDocValido(confirmacaoDePagamento.getCliente().getDocumento()) :
						getNumDocValido(confirmacaoDePagamento.getCliente().getDocumento()),
				"",
				confirmacaoDePagamento.getCliente().getName(),
				null,
				confirmacaoDePagamento.getCliente().getEmail(),
				(confirmacaoDePagamento.getCliente().getGenero() == null ? null
						: "M".equals(confirmacaoDePagamento.getCliente().getGenero().substring(0, 1)) ? Billing.Gender.M : Billing.Gender.F),
				setAddress(confirmacaoDePagamento), // address
				phone);

		return billing;
	}

	/**
	 * Every field comes from the customer's endereco, so a null endereco throws
	 * NullPointerException, which verify turns into a null result.
	 */
	public Address setAddress(ConfirmacaoDePagamento confirmacaoDePagamento) {
		Address address = new Address(
				confirmacaoDePagamento.getCliente().getEndereco().getRua(), confirmacaoDePagamento.getCliente().getEndereco()
						.getNumero(), confirmacaoDePagamento.getCliente().getEndereco().getComplemento(), confirmacaoDePagamento
						.getCliente().getEndereco().getCep(), confirmacaoDePagamento.getCliente().getEndereco().getCidade(),
				confirmacaoDePagamento.getCliente().getEndereco().getEstado(),
				confirmacaoDePagamento.getCliente().getEndereco().getPais(),
				confirmacaoDePagamento.getCliente().getEndereco().getBairro());

		return address;
	}

	/**
	 * Builds a new list on each call, landline first, and returns it empty when both phones are
	 * null.
	 */
	public List<Phone> setPhone(Phone phoneResidential, Phone phoneMobile) {

		List<Phone> phone = new ArrayList<Phone>();
		if (phoneResidential != null)
			phone.add(phoneResidential);
		if (phoneMobile != null)
			phone.add(phoneMobile);

		return phone;

	}

	/**
	 * Maps the return tickets the same way SetarViagemIda maps the outbound ones, but adds no
	 * Connection.
	 */
	private void SetViagemVolta(ConfirmacaoDePagamento confirmacaoDePagamento, List<Item> items, List<Passenger> passengers) {

		int indexItem = 0;

		for (Passagem p : confirmacaoDePagamento.getLsPassagemVolta()) {

			Double valor = Double.valueOf(confirmacaoDePagamento.getSeguro() ? p.getPreco() : p.getPrecoSemSeguro());

			// indexItem++ is a post-increment, so the code uses the old value and the fourth
			// argument sees the new one: the first ticket gets code "0" and 1, the second "1" and
			// 2. The price gains the trip's valorSegurow2i only when seguro is on and seguro_w2i
			// equals "1", e.g. 80.0 + 4.5 = 84.5.
			Item item = new Item(String.valueOf(indexItem++), // code
					"Passagem Volta", // name
					1, // qty
					indexItem, // ItemValue
					"", // Category
					(confirmacaoDePagamento.getSeguro() && parametrosService.buscarPorChave("seguro_w2i").getValor().equals("1") ?
							valor + Double.valueOf(p.getViagem().getValorSegurow2i()) : valor));
			items.add(item);

			Passenger passenger = new Passenger();
			passenger.setName(p.getPassageiro().getNome()); // name
			passenger.setCompanyMileCard("");
			passenger.setMileCard("");
			// This CNPJ value is always overwritten, because the chain below ends in an else that
			// picks RG; a present cpf wins first, and tipoDocumento is then compared
			// case-sensitively.
			passenger.setIdentificationType(Passenger.IdentificationType.CNPJ);
			if (p.getPassageiro().getCpf() != null) {
				passenger.setIdentificationType(Passenger.IdentificationType.CPF);
			} else if ("identidade".equals(p.getPassageiro().getTipoDocumento())) {
				passenger.setIdentificationType(Passenger.IdentificationType.RG);
			} else if ("passaporte".equals(p.getPassageiro().getTipoDocumento())) {
				passenger.setIdentificationType(Passenger.IdentificationType.Passport);
			} else if ("cnh".equals(p.getPassageiro().getTipoDocumento())) {
				passenger.setIdentificationType(Passenger.IdentificationType.IE); // Carteira
																					// de
																					// Habilitacao
			} else {
				passenger.setIdentificationType(Passenger.IdentificationType.RG); // valor
																					// padrao
			}

			// The number is the cpf when present, otherwise documento, with dots and hyphens
			// stripped, e.g. "111.222.333-44" becomes "11122233344".
			passenger.setIdentificationNumber(getNumDocValido(p.getPassageiro().getCpf() == null ?
					p.getPassageiro().getDocumento() : p.getPassageiro().getCpf()));

			passenger.setGender(p.getPassageiro().getSexo());// M or F to Gender
			passenger.setBirthdate(p.getPassageiro().getDataNascimento()); // birthDate
			passenger.setCpf(p.getPassageiro().getCpf());

			passengers.add(passenger);

		}
	}

	/**
	 * Besides one Item and one Passenger per outbound ticket, this loop also adds one Connection
	 * per ticket, carrying its departure and arrival times.
	 */
	private void SetarViagemIda(ConfirmacaoDePagamento confirmacaoDePagamento, List<Item> items, List<Passenger> passengers,
			List<Connection> connections) {

		int indexItem = 0;

		for (Passagem p : confirmacaoDePagamento.getLsPassagemIda()) {

			Double valor = Double.valueOf(confirmacaoDePagamento.getSeguro() ? p.getPreco() : p.getPrecoSemSeguro());

			Item item = new Item(String.valueOf(indexItem++), // code
					"Passagem Ida", // name
					1, // qty
					indexItem, // ItemValue
					"", // Category
					(confirmacaoDePagamento.getSeguro() && parametrosService.buscarPorChave("seguro_w2i").getValor().equals("1") ?
							valor + Double.valueOf(p.getViagem().getValorSegurow2i()) : valor));
			items.add(item);

			Passenger passenger = new Passenger();
			passenger.setName(p.getPassageiro().getNome()); // name
			passenger.setCompanyMileCard("");
			passenger.setMileCard("");
			passenger.setIdentificationType(Passenger.IdentificationType.CNPJ);
			if (p.getPassageiro().getCpf() != null) {
				passenger.setIdentificationType(Passenger.IdentificationType.CPF);
			} else if ("identidade".equals(p.getPassageiro().getTipoDocumento())) {
				passenger.setIdentificationType(Passenger.IdentificationType.RG);
			} else if ("passaporte".equals(p.getPassageiro().getTipoDocumento())) {
				passenger.setIdentificationType(Passenger.IdentificationType.Passport);
			} else if ("cnh".equals(p.getPassageiro().getTipoDocumento())) {
				passenger.setIdentificationType(Passenger.IdentificationType.IE); // Carteira
																					// de
																					// Habilitacao
			} else {
				passenger.setIdentificationType(Passenger.IdentificationType.RG); // valor
																					// padrao
			}

			passenger.setIdentificationNumber(getNumDocValido(p.getPassageiro().getCpf() == null ?
					p.getPassageiro().getDocumento() : p.getPassageiro().getCpf()));

			passenger.setGender(p.getPassageiro().getSexo());// M or F to Gender
			passenger.setBirthdate(p.getPassageiro().getDataNascimento()); // birthDate
			passenger.setCpf(p.getPassageiro().getCpf());

			passengers.add(passenger);

			// Departure is on the trip date and arrival diaChegada days later (a non-numeric count
			// adds 0); an unreadable trip date throws, and verify then returns null. Then only the
			// hour and minute are replaced.
			Calendar dataHoraViagem = Calendar.getInstance();
			Calendar dataHoraChegada = Calendar.getInstance();
			dataHoraViagem.setTime(new DateUtil().formataData(p.getViagem().getDataViagem()));
			dataHoraChegada.setTime(DateUtil.somarDia(dataHoraViagem.getTime(), formataInt(p.getViagem().getDiaChegada())));
			// partida and chegada must hold a ':', because a value without one leaves split with a
			// single element and index 1 throws. Example: partida "22:30", chegada "06:15" and
			// diaChegada "1" give departure on the trip day at 22:30 and arrival the next day at
			// 06:15.
			dataHoraViagem.set(Calendar.HOUR_OF_DAY, formataInt(p.getViagem().getPartida().split(":")[0]));
			dataHoraViagem.set(Calendar.MINUTE, formataInt(p.getViagem().getPartida().split(":")[1]));
			dataHoraChegada.set(Calendar.HOUR_OF_DAY, formataInt(p.getViagem().getChegada().split(":")[0]));
			dataHoraChegada.set(Calendar.MINUTE, formataInt(p.getViagem().getChegada().split(":")[1]));

			SetConnection(connections, p, dataHoraViagem, dataHoraChegada);
		}

	}

	private void SetConnection(List<Connection> connections, Passagem p, Calendar dataHoraViagem, Calendar dataHoraChegada) {

		// A missing class defaults to "CONV"; origin and destination are city names taken from the
		// trip, and the 0 and new Date() arguments are fixed values.
		Connection connection = new Connection(p.getViagem().getEmpresa(), 0, new Date(),
				(p.getViagem().getClasse() == null ? "CONV" : p.getViagem().getClasse()), p.getViagem().getOrigem().getCidade(),
				p.getViagem().getDestino().getCidade(), dataHoraViagem.getTime(), dataHoraChegada.getTime(), "");
		connections.add(connection);
	}

	private Phone getPhone(String str, boolean isMobile) {

		// A null or blank input yields null, which setPhone then leaves out of the list.
		if (StringUtils.isBlank(str)) {
			return null;
		}

		str = str.replaceAll("\\s", "");

		// normal string
		int pos = str.indexOf(")");

		Phone phone = null;

		// Without a ')', the first two characters are taken as the area code.
		if (pos == -1) {
			pos = 2;
		}

		// Example: "(11) 9876-5432" loses its spaces to become "(11)9876-5432", pos is 3, ddd is
		// "11" and number is "98765432".
		String ddd = str.substring(0, pos).replaceAll("[\\(|\\)]", "");
		String number = str.substring(pos).replaceAll("[\\-|\\(|\\)]", "");

		// insere o 9 do celular
		if (number.length() == 8 && isMobile) {
			number = "9".concat(number);
		}

		phone = new Phone();
		// The country code is fixed at 55 whatever the input string holds.
		phone.setDdi(55);
		phone.setDdd(Integer.parseInt(ddd));
		phone.setNumber(Integer.parseInt(number));

		if (isMobile) {
			phone.setType(Phone.Type.CellPhone);
		} else {
			phone.setType(Phone.Type.Residential);
		}

		return phone;
	}

	private String buidlSha1(final String input) throws NoSuchAlgorithmException {
		// The digest is hex-encoded in lower case, two characters per byte, 40 characters in all;
		// getBytes uses the platform default charset.
		MessageDigest mDigest = MessageDigest.getInstance("SHA1");
		byte[] result = mDigest.digest(input.getBytes());
		StringBuffer sb = new StringBuffer();
		for (byte element : result) {
			// Adding 0x100 forces a three-digit hex value whose leading '1' substring(1) drops, so
			// byte 0x0a becomes "0a" rather than "a".
			sb.append(Integer.toString((element & 0xff) + 0x100, 16).substring(1));
		}

		return sb.toString();
	}

	private String getNumDocValido(String numDoc) {

		// A null or blank document becomes an empty string rather than null.
		if (StringUtils.isBlank(numDoc)) {
			return "";
		}

		numDoc = numDoc.trim();
		// Removes '.', '-' and '|', since all three sit inside the character class.
		return numDoc.replaceAll("[\\.|\\-]", "");
	}

	/**
	 * Funcao para tentar formatar a hora e min para inteiro Se houver erro, vai
	 * gerar um aviso e apenas atribuir um inteiro zero
	 */
	public static int formataInt(String num) {
		int horaMinFormatado = 0;
		try {
			// A null, empty or padded value such as " 7" throws NumberFormatException and yields
			// 0, so a bad time part becomes hour or minute 0 instead of failing the analysis.
			horaMinFormatado = Integer.parseInt(num);
		} catch (NumberFormatException e) {

			log.info("Erro formatacao: (" + num + ") nao inteiro");
			horaMinFormatado = 0;
		}
		return horaMinFormatado;
	}
}
