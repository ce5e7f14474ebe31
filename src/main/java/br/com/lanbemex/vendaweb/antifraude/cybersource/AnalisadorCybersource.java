/*
 * Screens a ticket payment with the CyberSource fraud service and turns the reply into a risk
 * result. analisarTransacao first loads the credential and environment fields through
 * carregarParametros. It then has enviarTransacaoParaAnalise build a RequestMessage from billing,
 * shipping, card, totals, departure time, one item per ticket and merchant-defined fields, and
 * send it with AcessoCyberSource. processarReplyMessage stores a RetornoAnaliseRisco through the
 * base class and throws on an unsuccessful reason code. Every failure reaches the caller as
 * AnaliseAntifraudeException, and a successful analysis returns the stored result.
 */
package br.com.lanbemex.vendaweb.antifraude.cybersource;

import br.com.lanbemex.cybersoucer.util.AcessoCyberSource;
import br.com.lanbemex.cybersource.AFSService;
import br.com.lanbemex.cybersource.BillTo;
import br.com.lanbemex.cybersource.Card;
import br.com.lanbemex.cybersource.DecisionManager;
import br.com.lanbemex.cybersource.DecisionManagerTravelData;
import br.com.lanbemex.cybersource.Item;
import br.com.lanbemex.cybersource.MerchantDefinedData;
import br.com.lanbemex.cybersource.PurchaseTotals;
import br.com.lanbemex.cybersource.ReplyMessage;
import br.com.lanbemex.cybersource.RequestMessage;
import br.com.lanbemex.cybersource.ShipTo;
import br.com.lanbemex.vendaweb.antifraude.AnalisadorAntifraudeBase;
import br.com.lanbemex.vendaweb.antifraude.AnaliseAntifraudeException;
import br.com.lanbemex.vendaweb.bean.Aplicacao;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Endereco;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.ParametrosCartao;
import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import com.ctc.wstx.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.log4j.Logger;

/**
 * Responsavel por realizar a analise antifraude utilizando a plataforma
 * CyberSource.
 * 
 */
public class AnalisadorCybersource extends AnalisadorAntifraudeBase {
	private static Logger log = Logger.getLogger(AnalisadorCybersource.class);

	/**
	 * carregarParametros fills these four fields on each analysis, and enviarTransacaoParaAnalise
	 * reads them to build the request and the connection, so the load must come first.
	 */
	private String chaveCyberSource;
	private String usuarioCyberSouce;
	private Boolean isAmbienteProducao;
	private String merchantId;

	/**
	 * One shared pattern (date, hours and minutes, plus a time-zone abbreviation) formats the
	 * departure time, the registration date and the auxiliary last-login date.
	 */
	final SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm z");

	@Override
	public RetornoAnaliseRisco analisarTransacao(ConfirmacaoDePagamento dadosPagamento) throws AnaliseAntifraudeException {
		try {
			carregarParametros();

			ReplyMessage resultadoAnalise = enviarTransacaoParaAnalise(dadosPagamento);

			// A null reply is turned into an exception so that it goes through the same
			// log-and-wrap path as every other failure.
			if (ObjectUtil.isNull(resultadoAnalise)) {
				throw new Exception("Erro no retorno da Cybersouce: null");
			}

			processarReplyMessage(resultadoAnalise);

		} catch (Exception e) {
			log.error("Erro ao realizar analise na Cybersource. ", e);
			throw new AnaliseAntifraudeException(e);
		}

		// Only reached when the reason code was successful, and returns the result that
		// processarReplyMessage stored through the base class setter.
		return getRetornoAnaliseRisco();
	}

	/**
	 * Processa o resultado recebido do CyberSouce.
	 * 
	 * @param resultadoAnalise
	 *            O resultado da analise da Cyber
	 * @throws Exception
	 *             Lanca excecao caso o resultado da analise nao obtenha sucesso.
	 */
	protected void processarReplyMessage(ReplyMessage resultadoAnalise) throws Exception {
		// The result is built and stored before the success check, so the base class still holds
		// it, with its detail message, when the exception below is thrown.
		RetornoAnaliseRisco retornoAnaliseRisco = new RetornoAnaliseRisco();
		retornoAnaliseRisco.setCodRetorno(String.valueOf(resultadoAnalise.getReasonCode()));
		retornoAnaliseRisco.setTransationId(resultadoAnalise.getMerchantReferenceCode());
		retornoAnaliseRisco.setMensagem(resultadoAnalise.getDecision());

		Integer codRetorno = resultadoAnalise.getReasonCode().intValue();
		// Success needs only the SUCCESSFUL reason code, while approval also needs the decision
		// text to equal the enum name "ACCEPT". A successful code with decision REVIEW therefore
		// throws nothing but leaves transacaoAprovada false.
		boolean isTransacaoSucesso = ReasonCodes.SUCCESSFUL.getReasonCode() == codRetorno;
		boolean isTransacaoAprovada = isTransacaoSucesso && Decisions.ACCEPT.toString().equals(resultadoAnalise.getDecision());

		retornoAnaliseRisco.setTransacaoAprovada(isTransacaoAprovada);
		setRetornoAnaliseRisco(retornoAnaliseRisco);

		if (!isTransacaoSucesso) {

			ReasonCodes reasonCode = ReasonCodes.valueOf(codRetorno);
			String mensagemExcecao = "";
			String mensagemRetorno = "";

			// For invalid or missing fields the user is told to check their registration, and the
			// detail lists the reported field names joined with " , ".
			if (ReasonCodes.INVALID_FIELD.equals(reasonCode) || ReasonCodes.MISSING_FIELD.equals(reasonCode)) {

				mensagemExcecao = "Verifique os dados no seu cadastro.";
				if (ReasonCodes.INVALID_FIELD.equals(reasonCode)) {
					mensagemRetorno = "Campos invalidos: "
							+ StringUtil.concatEntries(resultadoAnalise.getInvalidField(), " , ", "");
				}

				if (ReasonCodes.MISSING_FIELD.equals(reasonCode)) {
					mensagemRetorno = "Campos faltando: "
							+ StringUtil.concatEntries(resultadoAnalise.getMissingField(), " , ", "");
				}

			} else {
				// Every other code gets its enum description as detail. The user message is set
				// only for decision-manager reject or review and for the two acquirer refusals, so
				// any other code throws with an empty message.
				mensagemRetorno = ReasonCodes.valueOf(codRetorno).getDescricao();

				if (ReasonCodes.ORDER_REJECT_BY_DECISION_MANAGER.equals(reasonCode)
						|| ReasonCodes.ORDER_REVIEW_BY_DECISION_MANAGER.equals(reasonCode)) {
					mensagemExcecao = "Verifique os dados do cart\u00e3o e tente novamente.";
				} else if (ReasonCodes.ACQUIRER_IS_NOT_ACCEPTING_THIS_TRANSACTION.equals(reasonCode)
						|| ReasonCodes.ACQUIRER_IS_NOT_ACCEPTING_TRANSACTIONS.equals(reasonCode)) {
					mensagemExcecao = "Problemas com a resposta da sua operadora de cart\u00e3o.";
				}
			}

			// The detail is written onto the result already stored above rather than onto a new
			// one.
			getRetornoAnaliseRisco().setMessageRetorno(mensagemRetorno);
			log.error("Erro ao realizar analise na Cybersource. " + reasonCode.toString());

			throw new Exception(mensagemExcecao);
		}
	}

	/**
	 * Conecta com o CyberSource e realiza a analise da transacao.
	 * 
	 * @param dadosPagamento
	 *            Contem os dados necessarios para analisar a transacao.
	 * @return O resultado da analise
	 * @throws Exception
	 */
	private ReplyMessage enviarTransacaoParaAnalise(ConfirmacaoDePagamento dadosPagamento) throws Exception {
		log.info("Cyber Source - Iniciando envio da transação para analise...");

		RequestMessage request = new RequestMessage();
		request.setMerchantID(merchantId);
		request.setDeviceFingerprintID(dadosPagamento.getIdExlusivo());

		// The raw fingerprint flag is set only when the application type is present and is neither
		// VENDAWEB nor MOBILE, so a null type leaves it unset.
		if (ObjectUtil.isNotNull(dadosPagamento.getTipoAplicacao()) && dadosPagamento.getTipoAplicacao().intValue() != Aplicacao.VENDAWEB
				&& dadosPagamento.getTipoAplicacao().intValue() != Aplicacao.MOBILE) {
			request.setDeviceFingerprintRaw("true");
		}

		AFSService aFSService = new AFSService();
		aFSService.setRun("true");
		request.setAfsService(aFSService);

		/**
		 * O campo [merchantReferenceCode] identifica a transacao enviada para analise.
		 * 
		 * Obs: deve ser um campo único. Não pode ter o mesmo valor de uma analise
		 * anterior.
		 */
		String idTransacao = dadosPagamento.getCliente().getClienteId() + new DateUtil().retornaDataEmNumeral(new Date());
		request.setMerchantReferenceCode(idTransacao);

		BillTo billTo = gerarBillTo(dadosPagamento);
		request.setBillTo(billTo);

		String nomeCliente = dadosPagamento.getCliente().getNome();

		ShipTo shipTo = gerarShipTo(dadosPagamento, nomeCliente);
		request.setShipTo(shipTo);

		Card card = gerarCard(dadosPagamento);
		request.setCard(card);

		PurchaseTotals purchaseTotals = gerarPurchaseTotals(dadosPagamento);
		request.setPurchaseTotals(purchaseTotals);

		DecisionManager decisionManager = geraDecisionManager(dadosPagamento);
		request.setDecisionManager(decisionManager);

		// lsServico collects the distinct service codes of all tickets, and its size later becomes
		// field5. contador keeps numbering across both lists, so two outbound tickets and one
		// return ticket get item ids 0, 1 and 2.
		Map<String, String> lsServico = new HashMap<String, String>();
		int contador = 0;

		// Items are added straight into the list held by the request, so nothing is set back
		// afterwards.
		List<Item> itens = request.getItem();

		List<Passagem> passagensIda = dadosPagamento.getLsPassagemIda();
		contador = gerarItensPassagens(passagensIda, lsServico, contador, itens);

		List<Passagem> passagensVolta = dadosPagamento.getLsPassagemVolta();
		contador = gerarItensPassagens(passagensVolta, lsServico, contador, itens);

		MerchantDefinedData merchantDefinedData = gerarMerchantDefinedData(dadosPagamento, lsServico);
		request.setMerchantDefinedData(merchantDefinedData);

		log.info("Cyber Source - Enviando transação para analise...");
		AcessoCyberSource acessoCyberSource = new AcessoCyberSource(usuarioCyberSouce, chaveCyberSource, isAmbienteProducao);
		ReplyMessage result = acessoCyberSource.executarTransacao(request);
		log.info("Cyber Source - Transação analisada. Retornando resultado.");
		return result;
	}

	/**
	 * Returns the next free index. Because add(contador, item) inserts at that index, contador
	 * must not exceed the list's current size; the first call starts at 0 with the request's item
	 * list.
	 */
	private int gerarItensPassagens(List<Passagem> passagens, Map<String, String> lsServico, int contador,
			List<Item> itens) {
		for (Passagem passagem : passagens) {
			String servicoViagem = passagem.getViagem().getServico();
			// A repeated service code keeps its single entry, so it counts once toward field5.
			if (!lsServico.containsKey(servicoViagem)) {
				lsServico.put(servicoViagem, servicoViagem);
			}

			Item item = gerarItem(contador, passagem);
			itens.add(contador, item);
			contador++;
		}
		return contador;
	}

	/**
	 * Departure time comes only from the first outbound ticket, so an empty outbound list makes
	 * get(0) throw IndexOutOfBoundsException.
	 */
	private DecisionManager geraDecisionManager(ConfirmacaoDePagamento dadosPagamento) throws ParseException {
		DecisionManager decisionManager;
		decisionManager = new DecisionManager();

		ViagemSelecionada viagemReferencia = dadosPagamento.getLsPassagemIda().get(0).getViagem();
		String dataViagemPassagemReferencia = viagemReferencia.getDataViagem();
		Calendar dataHoraViagem = Calendar.getInstance();
		// Two layouts are accepted. Text containing "-" is read as year, month, then the day from
		// position 8 to the end. Otherwise positions 0-2, 3-5 and 6-10 are taken as day, month and
		// year and rearranged to yyyy-MM-dd.
		dataHoraViagem.setTime(new SimpleDateFormat("yyyy-MM-dd")
				.parse(dataViagemPassagemReferencia.contains("-") ? dataViagemPassagemReferencia.substring(0, 4) + "-"
						+ dataViagemPassagemReferencia.substring(5, 7) + "-"
						+ dataViagemPassagemReferencia.substring(8, dataViagemPassagemReferencia.length())
						: dataViagemPassagemReferencia.substring(6, 10) + "-"
								+ dataViagemPassagemReferencia.substring(3, 5) + "-"
								+ dataViagemPassagemReferencia.substring(0, 2)));
		// Hour and minute of the parsed day are replaced from the colon-separated partida text,
		// and seconds stay at zero from the date-only parse.
		String[] hora = viagemReferencia.getPartida().split(":");
		dataHoraViagem.set(Calendar.HOUR, ValidacaoUtil.formataInt(hora[0]));
		dataHoraViagem.set(Calendar.MINUTE, ValidacaoUtil.formataInt(hora[1]));

		DecisionManagerTravelData decisionManagerTravelData = new DecisionManagerTravelData();
		decisionManagerTravelData.setDepartureDateTime(sf2.format(dataHoraViagem.getTime()));
		decisionManager.setTravelData(decisionManagerTravelData);
		return decisionManager;
	}

	/**
	 * Each ticket becomes one item with quantity 1, and itemId is the running counter from
	 * gerarItensPassagens.
	 */
	private Item gerarItem(int itemId, Passagem passagem) {
		Item item;
		item = new Item();
		item.setQuantity("1");
		item.setId(new BigInteger(String.valueOf(itemId)));

		Passageiro passageiro = passagem.getPassageiro();
		String nomePassageiro = passageiro.getNome().trim();
		// The first space-separated token becomes the first name and the trimmed rest the last
		// name, so "A B C" gives "A" and "B C". A single-word name leaves the last name unset.
		if (nomePassageiro.contains(" ")) {
			String[] nomeSeparado = nomePassageiro.split(" ");
			String primeiroNome = nomeSeparado[0];
			String nomeRestante = nomePassageiro.substring(primeiroNome.length()).trim();

			item.setPassengerFirstName(primeiroNome);
			item.setPassengerLastName(nomeRestante);
		} else {
			item.setPassengerFirstName(nomePassageiro);
		}

		// The passenger status field carries the document type, and the passenger ID carries the
		// document number.
		item.setPassengerStatus(passageiro.getTipoDocumento());
		item.setPassengerID(passageiro.getDocumento());

		ViagemSelecionada viagem = passagem.getViagem();
		// City names lose all spaces and are joined with a colon, so "Sao Paulo" to "Rio de
		// Janeiro" becomes "SaoPaulo:RiodeJaneiro".
		String origem = viagem.getOrigem().getCidade().trim().replace(" ", "");
		String destino = viagem.getDestino().getCidade().trim().replace(" ", "");
		item.setProductName(String.format("%s:%s", origem, destino));
		item.setUnitPrice(viagem.getValor());
		return item;
	}

	private MerchantDefinedData gerarMerchantDefinedData(ConfirmacaoDePagamento dadosPagamento,
			Map<String, String> lsServico) throws BadPaddingException, NoSuchPaddingException, IllegalBlockSizeException,
			InvalidKeyException, NoSuchAlgorithmException, InvalidAlgorithmParameterException,
			UnsupportedEncodingException {
		MerchantDefinedData merchantDefinedData;
		merchantDefinedData = new MerchantDefinedData();

		Integer tipoAplicacaoVenda = dadosPagamento.getTipoAplicacao();
		// A null type counts as web along with VENDAWEB and OPERADOR. Only MOBILE counts as
		// mobile, and any other type is handled as an app sale that reads getDadosApp.
		boolean isAplicacaoWeb = ObjectUtil.isNull(tipoAplicacaoVenda) || tipoAplicacaoVenda.intValue() == Aplicacao.VENDAWEB
				|| tipoAplicacaoVenda.intValue() == Aplicacao.OPERADOR;
		boolean isAplicacaoMobile = ObjectUtil.isNotNull(tipoAplicacaoVenda) && tipoAplicacaoVenda.intValue() == Aplicacao.MOBILE;

		if (isAplicacaoWeb) {
			merchantDefinedData.setField1("WEB");
			// For web sales field12 holds PWSec.encrypt applied to the logged-in user's senha,
			// which needs a logged-in user at call time.
			merchantDefinedData.setField12(PWSec.encrypt(UsuarioLogado.getUsuarioLogado().getSenha()));
		} else if (isAplicacaoMobile) {
			merchantDefinedData.setField1("MOBILE");
		} else {
			// Platform 0 is labelled Android and 1 iOS. Any other value leaves field1 unset, but
			// field12 (app version) and field13 are still filled.
			boolean isAppAndroid = dadosPagamento.getDadosApp().getPlataforma() == 0;
			boolean isAppIos = dadosPagamento.getDadosApp().getPlataforma() == 1;

			if (isAppAndroid) {
				merchantDefinedData.setField1("APP Android");
			} else if (isAppIos) {
				merchantDefinedData.setField1("APP iOS");
			}

			merchantDefinedData.setField12(dadosPagamento.getDadosApp().getVersaoAplicativo());
			merchantDefinedData.setField13(PWSec.encrypt("APP-ANDROID-IOS"));
		}

		// An empty return-ticket list marks the trip as one-way, and any return ticket marks it as
		// a round trip.
		String tipoViagem = dadosPagamento.getLsPassagemVolta().isEmpty() ? "somente ida" : "ida e volta";
		merchantDefinedData.setField2(tipoViagem);

		Cliente cliente = dadosPagamento.getCliente();

		// Client type "0" maps to CPF and "1" to CNPJ, and anything else, including null, is sent
		// as "estrangeiro".
		boolean isPessoaFisica = "0".equals(cliente.getTipoCliente());
		boolean isPessoaJuridica = "1".equals(cliente.getTipoCliente());

		if (isPessoaFisica) {
			merchantDefinedData.setField3("CPF");
		} else if (isPessoaJuridica) {
			merchantDefinedData.setField3("CNPJ");
		} else {
			merchantDefinedData.setField3("estrangeiro");
		}

		merchantDefinedData.setField4(cliente.getNome());
		merchantDefinedData.setField5(String.valueOf(lsServico.size()));

		merchantDefinedData.setField6(sf2.format(cliente.getDataCadastro()));

		DateUtil dateUtil = new DateUtil();
		// The minus sign is stripped from the day count, so -30 and 30 are both sent as "30".
		merchantDefinedData
				.setField7(String.valueOf(dateUtil.diferencaDeDias(cliente.getDataCadastro(), new Date())).replace("-", ""));

		// field8 uses the auxiliary last-login date and is empty when it is null.
		merchantDefinedData.setField8(
				cliente.getDataUltimoLoginAuxiliar() != null ? sf2.format(cliente.getDataUltimoLoginAuxiliar()) : "");

		// field9 counts days since getDataUltimoLogin, falling back to the registration date when
		// that is null, again without sign.
		merchantDefinedData.setField9(
				String.valueOf(
						dateUtil.diferencaDeDias(cliente.getDataUltimoLogin() == null ? cliente.getDataCadastro()
								: cliente.getDataUltimoLogin(), new Date()))
						.replace("-", ""));

		// field10 is always "sim", and field11 carries the payment attempt count.
		merchantDefinedData.setField10("sim");
		merchantDefinedData.setField11(String.valueOf(dadosPagamento.getQtdTentativas()));
		return merchantDefinedData;
	}

	private PurchaseTotals gerarPurchaseTotals(ConfirmacaoDePagamento dadosPagamento) {
		PurchaseTotals purchaseTotals;
		purchaseTotals = new PurchaseTotals();
		purchaseTotals.setCurrency("BRL");
		// The Double sum unboxes both values. new BigDecimal(double) keeps the exact binary value,
		// which HALF_UP then rounds to two places, so 100.0 plus 5.5 is sent as "105.50".
		Double vlrTransacao = dadosPagamento.getVlrTotalTransacao() + dadosPagamento.getVlrTaxaConveniencia();
		BigDecimal vlr = new BigDecimal(vlrTransacao);
		purchaseTotals.setGrandTotalAmount(vlr.setScale(2, RoundingMode.HALF_UP).toString());
		return purchaseTotals;
	}

	private Card gerarCard(ConfirmacaoDePagamento dadosPagamento) {
		Card card;
		card = new Card();
		// The card type is looked up from the brand description, and a lookup that returns null
		// makes the next line throw.
		ParametrosCartao parametrosCartao = parametrosCartaoService
				.obterPelaDescricao(dadosPagamento.getBandeira());
		card.setCardType(parametrosCartao.getCardType());
		card.setAccountNumber(dadosPagamento.getCartao());
		// Month and year go through their text form, so month 3 becomes BigInteger 3 with no
		// leading zero.
		card.setExpirationMonth(new BigInteger(String.valueOf(dadosPagamento.getMes())));
		card.setExpirationYear(new BigInteger(String.valueOf(dadosPagamento.getAno())));
		return card;
	}

	private ShipTo gerarShipTo(ConfirmacaoDePagamento dadosPagamento, String nomeCliente) {
		ShipTo shipTo;
		shipTo = new ShipTo();

		// The rest after the first token loses its first character and is then trimmed, so "A B C"
		// gives first name "A" and last name "B C"; a single word leaves the last name unset.
		if (nomeCliente.trim().contains(" ")) {
			String[] nomeSeparado = nomeCliente.split(" ");
			String nomeRestante = nomeCliente.substring(nomeSeparado[0].length());

			shipTo.setFirstName(nomeSeparado[0]);
			shipTo.setLastName(nomeRestante.substring(1, nomeRestante.length()).trim());
		} else {
			shipTo.setFirstName(nomeCliente);
		}

		shipTo.setEmail(dadosPagamento.getCliente().getEmail());

		// NFD splits accented letters into a base letter plus a mark, and the regex keeps only
		// ASCII letters, digits and spaces, so "(11) 9999-0000" becomes "11 99990000".
		shipTo.setPhoneNumber(Normalizer
				.normalize(dadosPagamento.getCliente().getTelefoneSemFormato(), Normalizer.Form.NFD)
				.replaceAll("[^a-zA-Z 0-9]", ""));
		return shipTo;
	}

	private BillTo gerarBillTo(ConfirmacaoDePagamento dadosPagamento) {
		BillTo billTo;
		billTo = new BillTo();

		// Billing uses the card holder's name, split the same way as the shipping name, not the
		// registered client name.
		String nomeComprador = dadosPagamento.getTitularCartao();
		if (nomeComprador.trim().contains(" ")) {
			String[] nomeSeparado = nomeComprador.split(" ");
			String nomeRestante = nomeComprador.substring(nomeSeparado[0].length());

			billTo.setFirstName(nomeSeparado[0]);
			billTo.setLastName(nomeRestante.substring(1, nomeRestante.length()).trim());
		} else {
			billTo.setFirstName(nomeComprador);
		}

		Cliente cliente = dadosPagamento.getCliente();

		// Cliente estrangeiro nao envia documento
		if (!"2".equals(cliente.getTipoCliente())) {
			billTo.setCustomerID(cliente.getDocumento());
			billTo.setPersonalID(cliente.getDocumento());
		}

		billTo.setEmail(cliente.getEmail());

		Endereco endereco = cliente.getEndereco();
		// Street and number are joined with a comma, and the country is always "BR" whatever the
		// address.
		billTo.setStreet1(endereco.getRua() + "," + endereco.getNumero());
		billTo.setStreet2(endereco.getComplemento());
		billTo.setPostalCode(endereco.getCep());
		billTo.setCity(endereco.getCidade());
		billTo.setState(endereco.getEstado());
		billTo.setCountry("BR");

		billTo.setPhoneNumber(Normalizer.normalize(cliente.getTelefoneSemFormato(), Normalizer.Form.NFD)
				.replaceAll("[^a-zA-Z 0-9]", ""));
		billTo.setIpAddress(dadosPagamento.getIp());
		return billTo;
	}

	private void carregarParametros() {
		// A key missing from the result leaves its field at the value from an earlier call on this
		// instance, or null on the first one. Rows with other keys are ignored.
		List<Parametros> parametros = parametrosService.buscarPorVariasChaves("cyber_source_producao",
				"chave_cyber_source", "usuario_cyber_source", "merchant_id_cyber_source");

		for (Parametros parametro : parametros) {
			String chave = parametro.getChave();
			String valor = parametro.getValor();

			if ("cyber_source_producao".equals(chave)) {
				// The environment flag comes from isValorAtivo, not from the text value used for
				// the other three keys.
				this.isAmbienteProducao = parametro.isValorAtivo();
			} else if ("chave_cyber_source".equals(chave)) {
				this.chaveCyberSource = valor;
			} else if ("usuario_cyber_source".equals(chave)) {
				this.usuarioCyberSouce = valor;
			} else if ("merchant_id_cyber_source".equals(chave)) {
				this.merchantId = valor;
			}
		}
	}
}
