/*
 * Builds a fraud-analysis request from a payment confirmation, submits it as XML to an external
 * service and maps the reply to a RetornoAnaliseRisco. verificaWelvaLor is the entry point: it
 * builds phone and payment beans, lets SetPedido assemble the order through the private
 * Set/Gera/Define helpers, attaches it to a ClearIDInput carrying the session id, and hands it to
 * ReturnAnaliseRisco, which serializes, logs and submits it. Endpoint, entity code and validation
 * key are read from ParametrosService on each use. validarRetornoQuestionario separately checks a
 * SHA-1 signature on a questionnaire callback, and the phone, document and postal-code helpers
 * normalize raw customer input.
 */
package br.com.lanbemex.vendaweb.antifraude;

import br.com.welvalor.wsclearid.WelvaLor;
import br.com.welvalor.wsclearid.constantes.TipoCartaoCredito;
import br.com.welvalor.wsclearid.constantes.TipoCliente;
import br.com.welvalor.wsclearid.constantes.TipoDocumento;
import br.com.welvalor.wsclearid.constantes.TipoPagamento;
import br.com.welvalor.wsclearid.constantes.TipoTelefone;
import br.com.welvalor.wsclearid.requisicao.ArrayOfConexao;
import br.com.welvalor.wsclearid.requisicao.ArrayOfItem;
import br.com.welvalor.wsclearid.requisicao.ArrayOfPagamento;
import br.com.welvalor.wsclearid.requisicao.ArrayOfPassageiro;
import br.com.welvalor.wsclearid.requisicao.ArrayOfTelefone;
import br.com.welvalor.wsclearid.requisicao.ClearIDInput;
import br.com.welvalor.wsclearid.requisicao.Conexao;
import br.com.welvalor.wsclearid.requisicao.DadosPessoais;
import br.com.welvalor.wsclearid.requisicao.Endereco;
import br.com.welvalor.wsclearid.requisicao.Item;
import br.com.welvalor.wsclearid.requisicao.Pagamento;
import br.com.welvalor.wsclearid.requisicao.Passageiro;
import br.com.welvalor.wsclearid.requisicao.Pedido;
import br.com.welvalor.wsclearid.requisicao.Telefone;
import br.com.welvalor.wsclearid.resposta.ClearID;
import br.com.welvalor.wsclearid.util.XmlObjectUtil;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class AnaliseWelvaLor {
	/**
	 * Resolved once in the constructor and used for every parameter lookup: URL, entity code,
	 * validation key and insurance flag.
	 */
	private final ParametrosService parametrosService;
	private static Logger log = Logger.getLogger(AnaliseEvtavia.class);

	/**
	 * Pulls the service from the Spring context kept by ApplicationContextHolder, so that context
	 * must already be started when this class is created with new.
	 */
	public AnaliseWelvaLor() {
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		this.parametrosService = parametrosService;
	}

	public RetornoAnaliseRisco verificaWelvaLor(ConfirmacaoDePagamento confirmacaoDePagamento) {
		RetornoAnaliseRisco retorno = null;
		log.info(" >>> WelvaLor Ativo");
		// The same current timestamp serves as both order date and payment date; the reservation
		// date below is a second, separately taken current time.
		XMLGregorianCalendar dataCriacaoCartao = makeDate(new Date());
		Calendar dataReserva = new GregorianCalendar();
		dataReserva.setTime(new Date());
		XMLGregorianCalendar dataReservaXML = makeDate(dataReserva.getTime());

		ClearIDInput clearIdInput = setClearIDInput(confirmacaoDePagamento);
		ArrayOfTelefone arraTel = new ArrayOfTelefone();
		ArrayOfTelefone arraTel2 = new ArrayOfTelefone();
		ArrayOfPagamento arrP = new ArrayOfPagamento();

		// Billing gets two phones, residential then mobile; only the mobile is parsed with celular
		// true, so only an 8-digit mobile number gains a leading 9.
		arraTel.getTelefone().add(GenerateTelefone(getTelefonoValido(confirmacaoDePagamento.getCliente().getTelefone(), false), TipoTelefone.RESIDENCIAL.getCod()));
		arraTel.getTelefone().add(GenerateTelefone(getTelefonoValido(confirmacaoDePagamento.getCliente().getCelular(), true), TipoTelefone.CELULAR.getCod()));
		// Delivery gets its own residential phone, built again and copied property by property, so
		// the billing and delivery lists hold distinct Telefone objects.
		arraTel2.getTelefone().add(CopyPropertiesTelefone(GenerateTelefone(getTelefonoValido(confirmacaoDePagamento.getCliente().getTelefone(), false), TipoTelefone.RESIDENCIAL.getCod())));
		arrP.getPagamento().add(SetPagamento(confirmacaoDePagamento.getCliente(), confirmacaoDePagamento, dataCriacaoCartao));
		CopyPropertiesEndereco(confirmacaoDePagamento.getCliente());

		// SetPedido attaches these arrays as built and derives the items, passengers and
		// connection itself.
		Pedido pedido = SetPedido(confirmacaoDePagamento, dataCriacaoCartao, dataReservaXML, confirmacaoDePagamento.getCliente(), arraTel, arrP, arraTel2);
		clearIdInput.setPedido(pedido);
		retorno = ReturnAnaliseRisco(clearIdInput);
		return retorno;
	}

	/**
	 * Returns null when the remote call raises RemoteException; other runtime errors, such as a
	 * reply with no orders making get(0) fail, propagate to the caller.
	 */
	private RetornoAnaliseRisco ReturnAnaliseRisco(ClearIDInput clearIdInput) {
		String xmlResposta = null;
		try {
			xmlResposta = WelvaLor.submitInfo(getURLWelvaLor(), getEntityCode(), GenerateXMLEnvio(clearIdInput));
			log.info("//----- XML CLEAR SALE (RESPONSE) ----");
			log.info(xmlResposta);
			log.info("//----- FIM (RESPONSE) ----");
			ClearID resposta = XmlObjectUtil.processarRespostaPack(xmlResposta);
			// Only the first order in the package status is read, here and below, so the reply
			// must contain at least one order.
			log.info(" >>> WelvaLor resposta: " + resposta.getPackageStatus().getStatusCode() + " - " + resposta.getPackageStatus().getPedidos().get(0).getStatus() + " - "
					+ resposta.getPackageStatus().getMessage());
			RetornoAnaliseRisco risco = new RetornoAnaliseRisco();
			risco.setCodRetorno(resposta.getPackageStatus().getPedidos().get(0).getStatus());
			// Mensagem normally holds the order id; for status PAV it is replaced by the
			// questionnaire URL from the reply.
			risco.setMensagem(resposta.getPackageStatus().getPedidos().get(0).getId());

			if (resposta.getPackageStatus().getPedidos().get(0).getStatus().equals("PAV")) {
				risco.setMensagem(resposta.getPackageStatus().getPedidos().get(0).getUrlQuestionario());
			}

			risco.setTransationId(resposta.getPackageStatus().getTransactionID());
			risco.setMessageRetorno(resposta.getPackageStatus().getMessage());
			risco.setScore(resposta.getPackageStatus().getPedidos().get(0).getScore());
			return risco;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Serializes the request with XmlObjectUtil and masks the card number before logging it.
	 */
	private String GenerateXMLEnvio(ClearIDInput clearIdInput) {
		String xmlEnvio = XmlObjectUtil.processarRequisicao(clearIdInput);
		log.info("//----- XML CLEAR SALE (REQUEST) ----");
		// The regex swaps every nrcartao element body for a placeholder, e.g.
		// <nrcartao>123</nrcartao> becomes <nrcartao>**OMITIDO**</nrcartao>; this masked string is
		// the one returned and submitted.
		xmlEnvio = xmlEnvio.replaceAll("<nrcartao>([^<]*)</nrcartao>", "<nrcartao>**OMITIDO**</nrcartao>");
		log.info(xmlEnvio);
		log.info("//----- FIM (REQUEST) ----");
		return xmlEnvio;
	}

	/**
	 * Builds at most one Conexao, from the outbound list only, and returns an empty array when
	 * that list is empty.
	 */
	private ArrayOfConexao DefineConexao(ConfirmacaoDePagamento confirmacaoDePagamento) {
		ArrayOfConexao arrCon = new ArrayOfConexao();
		// Only the first outbound ticket is sent as a connection
		for (Passagem p : confirmacaoDePagamento.getLsPassagemIda()) {
			Conexao conexao = new Conexao();
			conexao.setCompanhia(p.getViagem().getEmpresa());
			// Flight number is capped at six characters, e.g. 1234567 becomes 123456; null or
			// shorter values pass through unchanged.
			conexao.setNumeroVoo(p.getViagem().getServico() != null && p.getViagem().getServico().length() > 6 ? p.getViagem().getServico().substring(0, 6) : p.getViagem().getServico());
			DateUtil du = new DateUtil();
			GregorianCalendar dataViagem = new GregorianCalendar();
			Calendar dataHoraViagem = Calendar.getInstance();
			Calendar dataHoraChegada = Calendar.getInstance();
			try {
				SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
				// Travel date is parsed as dd/MM/yyyy; arrival is that date moved by diaChegada
				// days through DateUtil.somarDia, with a non-numeric offset read as 0. On a parse
				// failure the error is logged and both calendars keep the current date.
				dataHoraViagem.setTime(new Date(sf.parse(p.getViagem().getDataViagem()).getTime()));
				dataHoraChegada.setTime(du.somarDia(sf.parse(p.getViagem().getDataViagem()), formataInt(p.getViagem().getDiaChegada())));
			} catch (ParseException e) {
				log.error(e);
			}
			// Departure and arrival times are HH:mm strings split on the colon; a value without a
			// colon throws ArrayIndexOutOfBoundsException, and non-numeric parts become 0 through
			// formataInt.
			dataHoraViagem.set(Calendar.HOUR, formataInt(p.getViagem().getPartida().split(":")[0]));
			dataHoraViagem.set(Calendar.MINUTE, formataInt(p.getViagem().getPartida().split(":")[1]));
			dataViagem.setTime(dataHoraViagem.getTime());
			dataHoraChegada.set(Calendar.HOUR, formataInt(p.getViagem().getChegada().split(":")[0]));
			dataHoraChegada.set(Calendar.MINUTE, formataInt(p.getViagem().getChegada().split(":")[1]));
			GregorianCalendar dataChegada = new GregorianCalendar();
			dataChegada.setTime(dataHoraChegada.getTime());
			// A missing class defaults to CONV; flight date and departure date are both set from
			// the departure timestamp.
			conexao.setClasse(p.getViagem().getClasse() == null ? "CONV" : p.getViagem().getClasse());
			conexao.setOrigem(p.getViagem().getOrigem().getCidade());
			conexao.setDestino(p.getViagem().getDestino().getCidade());
			conexao.setDataVoo(makeDate(dataViagem));
			conexao.setDataPartida(makeDate(dataViagem));
			conexao.setDataChegada(makeDate(dataChegada));
			arrCon.getConexao().add(conexao);
			break;
		}
		return arrCon;
	}

	/**
	 * Lists one passenger per outbound ticket and then one per return ticket, so a round-trip
	 * passenger appears twice.
	 */
	private ArrayOfPassageiro GerarPagememtoIdaEVolta(ConfirmacaoDePagamento confirmacaoDePagamento) {
		ArrayOfPassageiro arrPag = new ArrayOfPassageiro();
		for (Passagem p : confirmacaoDePagamento.getLsPassagemIda()) {
			Passageiro passageiro = new Passageiro();
			passageiro.setNome(p.getPassageiro().getNome());
			// Defaults a missing document type to cpf on the source passenger bean itself, which
			// changes the caller's data.
			if (p.getPassageiro().getTipoDocumento() == null) {
				p.getPassageiro().setTipoDocumento("cpf");
			}
			// A non-null CPF always wins and is also the document sent. Otherwise identidade maps
			// to RG, passaporte to PASSAPORTE, cnh to CNH, and anything else, including the
			// defaulted cpf, falls back to RG.
			if (p.getPassageiro().getCpf() != null) {
				passageiro.setTipoDocumentoLegal(TipoDocumento.CPF.getCod());
			} else {
				if (p.getPassageiro().getTipoDocumento().equals("identidade")) {
					passageiro.setTipoDocumentoLegal(TipoDocumento.RG.getCod());
				} else {
					if (p.getPassageiro().getTipoDocumento().equals("passaporte")) {
						passageiro.setTipoDocumentoLegal(TipoDocumento.PASSAPORTE.getCod());
					} else {
						if (p.getPassageiro().getTipoDocumento().equals("cnh")) {
							passageiro.setTipoDocumentoLegal(TipoDocumento.CNH.getCod());
						} else {
							passageiro.setTipoDocumentoLegal(TipoDocumento.RG.getCod());
						}
					}
				}
			}
			// The number goes through getNumDocValido, e.g. 12.345-6 becomes 123456.
			passageiro.setDocumentoLegal(getNumDocValido((p.getPassageiro().getCpf() == null ? p.getPassageiro().getDocumento() : p.getPassageiro().getCpf())));
			arrPag.getPassageiro().add(passageiro);
		}

		// Same mapping as the outbound loop; changes to document handling have to be made in both
		// loops.
		for (Passagem p : confirmacaoDePagamento.getLsPassagemVolta()) {
			Passageiro passageiro = new Passageiro();
			passageiro.setNome(p.getPassageiro().getNome());
			if (p.getPassageiro().getTipoDocumento() == null) {
				p.getPassageiro().setTipoDocumento("cpf");
			}
			if (p.getPassageiro().getCpf() != null) {
				passageiro.setTipoDocumentoLegal(TipoDocumento.CPF.getCod());
			} else {
				if (p.getPassageiro().getTipoDocumento().equals("identidade")) {
					passageiro.setTipoDocumentoLegal(TipoDocumento.RG.getCod());
				} else {
					if (p.getPassageiro().getTipoDocumento().equals("passaporte")) {
						passageiro.setTipoDocumentoLegal(TipoDocumento.PASSAPORTE.getCod());
					} else {
						if (p.getPassageiro().getTipoDocumento().equals("cnh")) {
							passageiro.setTipoDocumentoLegal(TipoDocumento.CNH.getCod());
						} else {
							passageiro.setTipoDocumentoLegal(TipoDocumento.RG.getCod());
						}
					}
				}
			}
			passageiro.setDocumentoLegal(getNumDocValido((p.getPassageiro().getCpf() == null ? p.getPassageiro().getDocumento() : p.getPassageiro().getCpf())));
			arrPag.getPassageiro().add(passageiro);
		}
		return arrPag;
	} 

	/**
	 * Returns at the end of the first iteration, so the array holds at most one item; an empty
	 * return list yields null, which SetPedido handles.
	 */
	private ArrayOfItem GeraPassagemDeVolda(ConfirmacaoDePagamento confirmacaoDePagamento) {
		ArrayOfItem arr = new ArrayOfItem();
		int indiceCodigoItem = 0;

		for (Passagem p : confirmacaoDePagamento.getLsPassagemVolta()) {
			Item item = new Item();
			item.setCodigoItem(String.valueOf(indiceCodigoItem++));
			item.setNomeItem("Passagem Volta");
			// Price is preco when insurance was bought, otherwise precoSemSeguro; with insurance
			// and the seguro_w2i parameter set to 1, valorSegurow2i is added, e.g. 80.00 plus 5.00
			// gives 85.00.
			item.setValorItem(BigDecimal.valueOf(Double.valueOf((confirmacaoDePagamento.getSeguro()) ? p.getPreco() : p.getPrecoSemSeguro())));

			if (confirmacaoDePagamento.getSeguro() && buscaParametroSegurow2i()) {
				item.setValorItem(item.getValorItem().add(BigDecimal.valueOf(Double.valueOf(p.getViagem().getValorSegurow2i()))));
			}

			item.setQuantidade(String.valueOf("1"));
			item.setGenerico("");
			// Numbering starts at 0 in each builder, so outbound and return items both carry code
			// 0, and the category code mirrors the item code.
			item.setCodigoCategoria(item.getCodigoItem());
			item.setNomeCategoria("0");
			arr.getItem().add(item);
			return arr;
		}
		return null;
	}

	/**
	 * Same shape as the return builder: at most one item, from the first outbound ticket, and null
	 * when the list is empty.
	 */
	private ArrayOfItem GeraPassagemDeIda(ConfirmacaoDePagamento confirmacaoDePagamento, List<Passagem> lsPassagemIda) {
		ArrayOfItem arr = new ArrayOfItem();
		int indiceCodigoItem = 0;

		for (Passagem p : lsPassagemIda) {
			Item item = new Item();
			item.setCodigoItem(String.valueOf(indiceCodigoItem++));
			item.setNomeItem("Passagem Ida");
			item.setValorItem(BigDecimal.valueOf(Double.valueOf((confirmacaoDePagamento.getSeguro()) ? p.getPreco() : p.getPrecoSemSeguro())));

			if (confirmacaoDePagamento.getSeguro() && buscaParametroSegurow2i()) {
				item.setValorItem(item.getValorItem().add(BigDecimal.valueOf(Double.valueOf(p.getViagem().getValorSegurow2i()))));
			}

			item.setQuantidade(String.valueOf("1"));
			item.setGenerico("");
			item.setCodigoCategoria(item.getCodigoItem());
			item.setNomeCategoria("0");

			arr.getItem().add(item);
			return arr;
		}
		return null;
	}

	/**
	 * Copies the billing address into a new Endereco for the card payment; on a reflection error
	 * it logs and returns whatever was copied so far.
	 */
	private Endereco CopyPropertiesEndCobrancaCard(Cliente cliente) {
		Endereco enderecoCobrancaCartao = new Endereco();
		try {
			BeanUtils.copyProperties(enderecoCobrancaCartao, SetEnderecoCobranca(cliente));
		} catch (IllegalAccessException e) {
			log.error("Erro ao copiar os dados do endereço", e);
		} catch (InvocationTargetException e) {
			log.error("Erro ao copiar os dados do endereço", e);
		}
		return enderecoCobrancaCartao;
	}

	/**
	 * Matching is case-insensitive on the whole brand name; AMEX and AMERICAN EXPRESS both map to
	 * American Express, and unknown brands map to OUTRO. A null brand throws NullPointerException.
	 */
	private String DefineCardTypeComBandeiraDoCartao(ConfirmacaoDePagamento confirmacaoDePagamento) {
		String bandeira = confirmacaoDePagamento.getBandeira();
		String cardType = null;

		if (bandeira.toUpperCase().equals("VISA")) {
			cardType = TipoCartaoCredito.VISA.getCod();
		} else if (bandeira.toUpperCase().equals("MASTERCARD")) {
			cardType = TipoCartaoCredito.MASTERCARD.getCod();
		} else if (bandeira.toUpperCase().equals("AMERICAN EXPRESS") || bandeira.toUpperCase().equals("AMEX")) {
			cardType = TipoCartaoCredito.AMERICAN_EXPRESS.getCod();
		} else if (bandeira.toUpperCase().equals("DINERS")) {
			cardType = TipoCartaoCredito.DINERS.getCod();
		} else if (bandeira.toUpperCase().equals("HIPERCARD")) {
			cardType = TipoCartaoCredito.HIPERCARD.getCod();
		} else {
			cardType = TipoCartaoCredito.OUTRO.getCod();
		}
		return cardType;
	}

	/**
	 * Gives the delivery phone list its own Telefone instance; a copy failure is logged and leaves
	 * the copy partly filled.
	 */
	private Telefone CopyPropertiesTelefone(Telefone telefoneResidencial) {
		Telefone telefone = new Telefone();
		try {
			BeanUtils.copyProperties(telefone, telefoneResidencial);
		} catch (IllegalAccessException e) {
			log.error("Erro ao copiar os dados do endereço", e);
		} catch (InvocationTargetException e) {
			log.error("Erro ao copiar os dados do endereço", e);
		}
		return telefone;
	}

	/**
	 * Returns a fresh copy of the billing address; SetDadosEntrega uses it as the delivery
	 * address.
	 */
	private Endereco CopyPropertiesEndereco(Cliente cliente) {
		Endereco enderecoEntrega = new Endereco();
		try {
			BeanUtils.copyProperties(enderecoEntrega, SetEnderecoCobranca(cliente));
		} catch (IllegalAccessException e) {
			log.error("Erro ao copiar os dados do endereço", e);
		} catch (InvocationTargetException e) {
			log.error("Erro ao copiar os dados do endereço", e);
		}
		return enderecoEntrega;
	}

	private Pedido SetPedido(ConfirmacaoDePagamento confirmacaoDePagamento, XMLGregorianCalendar xmlDataHoje, XMLGregorianCalendar dataReserva, Cliente cliente,
			ArrayOfTelefone arraTel, ArrayOfPagamento arrP, ArrayOfTelefone arraTel2) {
		Pedido pedido = new Pedido();
		// Order id is the session id plus a dot and the current time to the millisecond, e.g.
		// session abc gives abc. followed by 17 digits, so repeated analyses of one session get
		// distinct ids.
		pedido.setPedidoID(confirmacaoDePagamento.getWelvaLorSessionId().concat(new SimpleDateFormat(".yyyyMMddHHmmssSSS").format(new Date())));
		pedido.setData(xmlDataHoje);
		pedido.setEmail(cliente.getEmail());
		pedido.setB2BB2C("");
		// This zero freight value is overwritten two lines below by the convenience fee.
		pedido.setValorFrete(BigDecimal.ZERO);
		pedido.setValorTotalItens(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao().doubleValue()));
		pedido.setValorFrete(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTaxaConveniencia().doubleValue()));

		// Total is transaction value plus convenience fee in double arithmetic, e.g. 100.00 plus
		// 5.50 gives 105.5; SetPagamento uses the same sum for the payment.
		pedido.setValorTotalPedido(BigDecimal.valueOf((confirmacaoDePagamento.getVlrTotalTransacao().doubleValue() + confirmacaoDePagamento.getVlrTaxaConveniencia().doubleValue())));
		pedido.setQtdParcelas(BigInteger.valueOf(confirmacaoDePagamento.getParcelas().intValue()));

		pedido.setDataReserva(dataReserva);
		// Item count is the outbound ticket count, replaced by the return count when there are
		// return tickets, e.g. 2 outbound and 2 return give 2, not 4; with both lists empty it
		// stays unset.
		if (!confirmacaoDePagamento.getLsPassagemIda().isEmpty()) {
			pedido.setQtdItens(BigInteger.ZERO.add(BigInteger.valueOf(confirmacaoDePagamento.getLsPassagemIda().size())));
		}

		if (!confirmacaoDePagamento.getLsPassagemVolta().isEmpty()) {
			pedido.setQtdItens(BigInteger.ZERO.add(BigInteger.valueOf(confirmacaoDePagamento.getLsPassagemVolta().size())));
		}

		pedido.setQtdFormasPagamento(BigInteger.ONE);
		pedido.setIP(confirmacaoDePagamento.getIp());
		pedido.setObservacao("");
		pedido.setStatus("");

		// Application type 0 maps to WEB, 1 or 2 to MOBILE; null or any other value leaves the
		// origin unset.
		if (confirmacaoDePagamento.getTipoAplicacao() != null && confirmacaoDePagamento.getTipoAplicacao() == 0) {
			pedido.setOrigem("WEB");
		} else if (confirmacaoDePagamento.getTipoAplicacao() != null && (confirmacaoDePagamento.getTipoAplicacao() == 1 || confirmacaoDePagamento.getTipoAplicacao() == 2)) {
			pedido.setOrigem("MOBILE");
		}

		// Delivery data uses the customer's birth date and the residential-phone copy; billing
		// data gets both phones.
		pedido.setDadosEntrega(SetDadosEntrega(cliente, setDataDeNasc(cliente), arraTel2));
		pedido.setDadosCobranca(SetDadosCobranca(cliente, arraTel));
		pedido.setPagamentos(arrP);
		// The items hold the outbound item and, with a return leg, the return item as well.
		ArrayOfItem itens = GeraPassagemDeIda(confirmacaoDePagamento, confirmacaoDePagamento.getLsPassagemIda());
		ArrayOfItem itensVolta = GeraPassagemDeVolda(confirmacaoDePagamento);
		if (itensVolta != null) {
			if (itens == null) {
				itens = itensVolta;
			} else {
				itens.getItem().addAll(itensVolta.getItem());
			}
		}
		pedido.setItens(itens);
		pedido.setPassageiros(GerarPagememtoIdaEVolta(confirmacaoDePagamento));
		pedido.setConexoes(DefineConexao(confirmacaoDePagamento));
		return pedido;
	}

	/**
	 * Customer type 1 is treated as a natural person and anything else as a legal entity; both
	 * branches send the same normalized document, and a null type throws.
	 */
	private DadosPessoais SetDadosCobranca(Cliente cliente, ArrayOfTelefone arraTel) {
		DadosPessoais dadosCobranca = new DadosPessoais();
		dadosCobranca.setUsuarioID(cliente.getEmail());
		if (cliente.getTipoCliente().equals("1")) {
			dadosCobranca.setTipoUsuario(TipoCliente.PESSOA_FISICA.getCod());
			dadosCobranca.setDocumentoLegal1(getNumDocValido(cliente.getDocumento()));
		} else {
			dadosCobranca.setTipoUsuario(TipoCliente.PESSOA_JURIDICA.getCod());
			dadosCobranca.setDocumentoLegal1(getNumDocValido(cliente.getDocumento()));
		}
		dadosCobranca.setDocumentoLegal2("");
		dadosCobranca.setNome(cliente.getNome());
		dadosCobranca.setEmail(cliente.getEmail());
		dadosCobranca.setTelefones(arraTel);
		dadosCobranca.setEndereco((SetEnderecoCobranca(cliente)));
		// Billing birth date is the current time, unlike delivery data, which uses the customer's
		// birth date.
		dadosCobranca.setNascimento(makeDate(new GregorianCalendar()));
		return dadosCobranca;
	}

	/**
	 * Without an address on the customer, the returned Endereco has every field unset; otherwise
	 * the country is fixed to BRASIL and the CEP loses its dash, e.g. 01310-100 becomes 01310100.
	 */
	private Endereco SetEnderecoCobranca(Cliente cliente) {
		Endereco enderecoCobranca = new Endereco();
		if (cliente.getEndereco() != null) {
			enderecoCobranca.setLogradouro(cliente.getEndereco().getRua());
			enderecoCobranca.setComplemento(cliente.getEndereco().getComplemento());
			enderecoCobranca.setNumero(cliente.getEndereco().getNumero() == null ? "" : cliente.getEndereco().getNumero().toString());
			enderecoCobranca.setBairro(cliente.getEndereco().getBairro());
			enderecoCobranca.setCidade(cliente.getEndereco().getCidade());
			enderecoCobranca.setUF(cliente.getEndereco().getEstado());
			enderecoCobranca.setCEP(getCodigoPostalValido(cliente.getEndereco().getCep()));
			enderecoCobranca.setPais("BRASIL");
		}
		return enderecoCobranca;
	}

	private DadosPessoais SetDadosEntrega(Cliente cliente, GregorianCalendar dataNascimento, ArrayOfTelefone arraTel2) {
		DadosPessoais dadosEntrega = new DadosPessoais();
		dadosEntrega.setUsuarioID(cliente.getEmail());
		if (cliente.getTipoCliente().equals("1")) {
			dadosEntrega.setTipoUsuario(TipoCliente.PESSOA_FISICA.getCod());
			dadosEntrega.setDocumentoLegal1(getNumDocValido(cliente.getDocumento()));
		} else {
			dadosEntrega.setTipoUsuario(TipoCliente.PESSOA_JURIDICA.getCod());
			dadosEntrega.setDocumentoLegal1(getNumDocValido(cliente.getDocumento()));
		}
		dadosEntrega.setDocumentoLegal2("");
		dadosEntrega.setNome(cliente.getNome());
		dadosEntrega.setEmail(cliente.getEmail());
		dadosEntrega.setSexo("");
		dadosEntrega.setNascimento(makeDate(dataNascimento));
		dadosEntrega.setTelefones(arraTel2);
		dadosEntrega.setEndereco(CopyPropertiesEndereco(cliente));
		return dadosEntrega;
	}

	/**
	 * Builds the single credit-card payment, sequence 0, for the same total as the order.
	 */
	private Pagamento SetPagamento(Cliente cliente, ConfirmacaoDePagamento confirmacaoDePagamento, XMLGregorianCalendar xmlDataHoje) {
		Pagamento pagamento = new Pagamento();
		pagamento.setNumeroSequencial(BigInteger.ZERO);
		pagamento.setData(xmlDataHoje);
		pagamento.setValor(BigDecimal.valueOf(confirmacaoDePagamento.getVlrTotalTransacao().doubleValue() + confirmacaoDePagamento.getVlrTaxaConveniencia().doubleValue()));
		pagamento.setTipoPagamentoID(TipoPagamento.CARTAO_CREDITO.getCod());
		pagamento.setQtdParcelas(BigInteger.valueOf(confirmacaoDePagamento.getParcelas().intValue()));
		pagamento.setTipoCartao(DefineCardTypeComBandeiraDoCartao(confirmacaoDePagamento));
		pagamento.setEnderecoCobranca(CopyPropertiesEndCobrancaCard(cliente));
		try {
			// Only a SHA-1 hex digest of the full card number is stored; if SHA-1 is unavailable
			// the stack trace is printed and the hash stays unset.
			pagamento.setHashNumeroCartao(buidlSha1(confirmacaoDePagamento.getCartao()));
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
		// BIN is the first six characters and the last four are taken from the end, so a card
		// number shorter than six characters throws StringIndexOutOfBoundsException.
		pagamento.setBinCartao(confirmacaoDePagamento.getCartao().substring(0, 6));
		pagamento.setCartao4Ultimos(confirmacaoDePagamento.getCartao().substring(confirmacaoDePagamento.getCartao().length() - 4, confirmacaoDePagamento.getCartao().length()));
		// Expiry is month and year joined by a slash exactly as they arrive, with no padding.
		pagamento.setDataValidadeCartao(confirmacaoDePagamento.getMes() + "/" + confirmacaoDePagamento.getAno());
		pagamento.setNomeTitularCartao(confirmacaoDePagamento.getTitularCartao());
		pagamento.setDocumentoLegal1("");
		return pagamento;
	}

	/**
	 * Country code is fixed at 55 and the extension is empty; DDD and number come from
	 * getTelefonoValido.
	 */
	private Telefone GenerateTelefone(TelefonoVO telefonoVO, final String tipoTelefone) {
		Telefone telefone = new Telefone();
		telefone.setTipo(tipoTelefone);
		telefone.setDDI("55");
		telefone.setDDD(telefonoVO.getDdd());
		telefone.setNumero(telefonoVO.getNumero());
		telefone.setRamal("");
		return telefone;
	}

	/**
	 * Falls back to the current time when the customer has no birth date.
	 */
	private GregorianCalendar setDataDeNasc(Cliente cliente) {
		GregorianCalendar dataNascimento = new GregorianCalendar();
		if (cliente.getNascimento() != null) {
			dataNascimento.setTime(cliente.getNascimento());
		}
		return dataNascimento;
	}

	private ClearIDInput setClearIDInput(ConfirmacaoDePagamento confirmacaoDePagamento) {
		ClearIDInput clearIdInput = new ClearIDInput();
		clearIdInput.setSessionID(confirmacaoDePagamento.getWelvaLorSessionId());
		return clearIdInput;
	}

	/**
	 * Configuration is looked up through ParametrosService on every call; nothing is cached in
	 * this class.
	 */
	private String getEntityCode() {
		return parametrosService.buscarPorChave("welvalor_entity_code").getValor();
	}

	private String getChaveValidacao() {
		return parametrosService.buscarPorChave("welvalor_fingerprint_chave").getValor();
	}

	private String getURLWelvaLor() {
		return parametrosService.buscarPorChave("welvalor_url").getValor();
	}

	/**
	 * Returns null if no DatatypeFactory can be created, and that null is then set on the request
	 * field.
	 */
	private XMLGregorianCalendar makeDate(GregorianCalendar data) {
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(data);
		} catch (DatatypeConfigurationException e) {
			log.error("Erro ao converter data para xml", e);
			return null;
		}
	}

	/**
	 * Wraps the Date in a GregorianCalendar in the default time zone before conversion.
	 */
	private XMLGregorianCalendar makeDate(Date data) {
		GregorianCalendar dataGreg = new GregorianCalendar();
		dataGreg.setTime(data);
		return makeDate(dataGreg);
	}

	/**
	 * Checks a questionnaire callback: the expected value is the SHA-1 hex of
	 * pedidoID##statusPedido##key, where key is the welvalor_fingerprint_chave parameter.
	 * Comparison ignores case; any blank argument or a missing SHA-1 provider gives false.
	 */
	public boolean validarRetornoQuestionario(String pedidoID, String statusPedido, String hash) {
		if (StringUtils.isNotBlank(statusPedido) && StringUtils.isNotBlank(hash) && StringUtils.isNotBlank(pedidoID)) {
			StringBuilder sb = new StringBuilder("");
			sb.append(pedidoID).append("##").append(statusPedido).append("##").append(getChaveValidacao());

			try {
				String hashVerificar = buidlSha1(sb.toString());
				// MessageDigest.isEqual compares the whole byte arrays and returns false when
				// their lengths differ.
				return MessageDigest.isEqual(hashVerificar.toLowerCase(Locale.ROOT).getBytes(), hash.toLowerCase(Locale.ROOT).getBytes());
			} catch (NoSuchAlgorithmException e) {
				log.error("", e);
			}
		}

		return false;
	}

	/**
	 * Hashes the input's bytes in the platform default charset and renders each byte as two
	 * lowercase hex digits, giving 40 characters.
	 */
	private String buidlSha1(String input) throws NoSuchAlgorithmException {
		MessageDigest mDigest = MessageDigest.getInstance("SHA1");
		byte[] result = mDigest.digest(input.getBytes());
		StringBuffer sb = new StringBuffer();
		for (byte element : result) {
			// Adding 0x100 forces three hex digits so substring(1) keeps a leading zero, e.g. byte
			// 0x0a gives 10a and then 0a.
			sb.append(Integer.toString((element & 0xff) + 0x100, 16).substring(1));
		}
		return sb.toString();
	}

	/**
	 * Trims the input and maps blank text or the literal word null, in any case, to an empty
	 * string.
	 */
	private String getStringValidaNombre(String str) {
		String tmp = (StringUtils.isNotBlank(str)) ? str.trim() : "";
		tmp = (tmp.equalsIgnoreCase("null")) ? "" : tmp;
		return tmp;
	}

	//
	// Inicio Metodos para validar campos Numericos da consulta clear sale
	//
	private String getNumDocValido(String numDoc) {
		// Blank input becomes empty; otherwise the text is trimmed and dots, dashes and pipe
		// characters are removed, since the character class also contains the pipe.
		if (StringUtils.isBlank(numDoc)) {
			return "";
		}

		numDoc = numDoc.trim();
		return numDoc.replaceAll("[\\.|\\-]", "");
	}

	/**
	 * Immutable pair of area code and local number; as a non-static inner class, each instance
	 * needs an enclosing AnaliseWelvaLor.
	 */
	public class TelefonoVO {
		private final String ddd;
		private final String numero;

		public TelefonoVO(String ddd, String numero) {
			this.ddd = ddd;
			this.numero = numero;
		}

		public String getDdd() {
			return ddd;
		}

		public String getNumero() {
			return numero;
		}
	}

	/**
	 * Blank input yields empty DDD and number. Whitespace is removed and the text is split at the
	 * closing parenthesis, or after two characters when there is none; e.g. (11) 98765-4321 gives
	 * 11 and 987654321, and 1187654321 with celular true gives 11 and 987654321.
	 */
	public TelefonoVO getTelefonoValido(String str, Boolean celular) {
		if (StringUtils.isBlank(str)) {
			return new TelefonoVO("", "");
		}

		str = str.replaceAll("\\s", "");
		int pos = str.indexOf(")");
		TelefonoVO telefono = null;
		if (pos == -1) {
			// Se não encontra o parenteses normalmente os dois primeiros são o DDD.
			pos = 2;
		}

		// Without a parenthesis, input shorter than two characters makes substring throw.
		String ddd = str.substring(0, pos).replaceAll("[\\(|\\)]", "");
		String numero = str.substring(pos).replaceAll("[\\-|\\(|\\)]", "");
		if (numero.length() == 8 && celular) {
			numero = "9".concat(numero);
		}
		telefono = new TelefonoVO(ddd, numero);
		return telefono;
	}

	/**
	 * Blank becomes empty; otherwise only trimming and dash removal are applied, e.g. 01310-100
	 * becomes 01310100.
	 */
	private String getCodigoPostalValido(String str) {
		if (StringUtils.isBlank(str)) {
			return "";
		}

		str = str.trim();
		return str.replaceAll("[\\-]", "");
	}

	//
	// Fim Metodos para validar campos Numericos da consulta clear sale
	//
	public static int formataInt(String num) {
		// Parses a decimal integer and maps any unparsable input, null included, to 0 after
		// logging it, e.g. 08 gives 8 and ab gives 0.
		int horaMinFormatado = 0;
		try {
			horaMinFormatado = Integer.parseInt(num);
		} catch (NumberFormatException e) {
			log.info("Erro formatacao: (" + num + ") nao inteiro");
			horaMinFormatado = 0;
		}
		return horaMinFormatado;
	}

	/**
	 * Prints to standard output the DDD and number that getTelefonoValido's parsing gives; unlike
	 * that method it has no blank check, so null input throws.
	 */
	public static void testeTelefone(String str, Boolean celular) {
		str = str.replaceAll("\\s", "");
		int pos = str.indexOf(")");
		if (pos == -1) {
			// Se não encontra o parenteses normalmente os dois primeiros são o DDD.
			pos = 2;
		}

		String ddd = str.substring(0, pos).replaceAll("[\\(|\\)]", "");
		String numero = str.substring(pos).replaceAll("[\\-|\\(|\\)]", "");
		if (numero.length() == 8 && celular) {
			numero = "9".concat(numero);
		}
		System.out.println("DDD: " + ddd);
		System.out.println("NUM: " + numero);
	}

	/**
	 * The insurance surcharge applies only when the seguro_w2i parameter exists and its value is
	 * exactly 1.
	 */
	private boolean buscaParametroSegurow2i() {
		Parametros pSegurow2i = parametrosService.buscarPorChave("seguro_w2i");
		return pSegurow2i != null && "1".equals(pSegurow2i.getValor());
	}
}
