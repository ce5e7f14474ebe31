/*
 * Creates Flexbus bookings and later rebuilds them as tickets. The flow starts with building one
 * purchase intent per passenger. Each intent is then sent to the RJ API, which returns a
 * reservation. Finally one shared pending payment is created, and one cart per reservation is
 * saved against it. Afterwards, the saved carts can be found again by their operation number and
 * turned into session tickets, with a single trip lookup in Totalbus, and a confirmation email can
 * be sent to the buyer. The two date-format fields are used only inside synchronized methods, so
 * calls on this instance take turns using them.
 */
package br.com.lanbemex.vendaweb.flexbus;

import br.com.lanbemex.acessoxml.bean.Viagem;
import br.com.lanbemex.acessoxml.xml.InterfaceXMLPassagens;
import br.com.lanbemex.vendaweb.bean.AuxiliarTotalBus;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoFlexBus;
import br.com.lanbemex.vendaweb.bean.Passageiro;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.bs.ViagemBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.rjapi.JWTUtil;
import br.com.lanbemex.vendaweb.rjapi.Transacao;
import br.com.lanbemex.vendaweb.rjapi.beans.IntencaoCompra;
import br.com.lanbemex.vendaweb.rjapi.beans.Reserva;
import br.com.lanbemex.vendaweb.rjapi.servicos.bloqueiopoltrona.IntencaoCompraRjApiService;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.PagamentoParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.DriverUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.ClientProtocolException;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("flexbusService")
public class FlexbusService {
	private static Logger log = Logger.getLogger(FlexbusService.class);
	/**
	 * Value stored as the pending flag of every payment built by criarPagamentoPendente; it is
	 * public, static and not final, so any code can change it for the whole class.
	 */
	public static Integer STATUS_PAGAMENTO_PENDENTE_FLEXBUS = 2;

	/**
	 * Optional injection: this field and the other required=false fields stay null when no
	 * matching bean exists, and the methods that use them dereference them directly.
	 */
	@Autowired(required = false)
	private ParametrosService parametrosService;
	@Autowired(required = false)
	private PagamentoParametrosService pagamentoParametrosService;
	@Autowired(required = false)
	private LocalidadeService localidadeService;
	@Autowired
	private CarrinhoService carrinhoService;
	@Autowired(required = false)
	private EmailParametrosService emailParametrosService;
	@Autowired
	private IntencaoCompraRjApiService intencaoCompraRjApiService;
	@Autowired
	private JWTUtil jwtUtil;
	/**
	 * The full pattern reads the search date, as in "25/12/2023 14:30", and the short one formats
	 * only the time, giving "14:30" for that date; SimpleDateFormat keeps mutable state, so both
	 * are shared instance state.
	 */
	private SimpleDateFormat sdfDataViagem = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	private SimpleDateFormat sdfHoraDataViagem = new SimpleDateFormat("HH:mm");

	/**
	 * Only builds the intent; nothing is sent. The origin and destination codes go through
	 * Integer.valueOf, so a non-numeric code throws NumberFormatException, and the logged client's
	 * email fills both the buyer and reservation email fields.
	 */
	public IntencaoCompra registrarIntencaoCompra(Cliente clienteLogado, ViagemSelecionada viagemSelecionada, Passageiro passageiro) {
		IntencaoCompra intencaoCompra = new IntencaoCompra();
		intencaoCompra.setOrigem(Integer.valueOf(viagemSelecionada.getOrigem().getCodigo()));
		intencaoCompra.setCidadeOrigem(viagemSelecionada.getOrigem().getCidade());
		intencaoCompra.setDestino(Integer.valueOf(viagemSelecionada.getDestino().getCodigo()));
		intencaoCompra.setCidadeDestino(viagemSelecionada.getDestino().getCidade());
		intencaoCompra.setData(viagemSelecionada.getDataViagemTotalBus());
		intencaoCompra.setClienteId(clienteLogado.getClienteId().longValue());
        intencaoCompra.setEmailComprador(clienteLogado.getEmail());
        intencaoCompra.setEmailReserva(clienteLogado.getEmail());
        intencaoCompra.setLoginComprador(clienteLogado.getLogin());
        intencaoCompra.setNomeComprador(clienteLogado.getNome());
		intencaoCompra.setNomePassageiro(passageiro.getNome());
		intencaoCompra.setDocumentoPassageiro(passageiro.getDocumento());
		intencaoCompra.setPoltrona(passageiro.getPoltrona());
		intencaoCompra.setServico(viagemSelecionada.getServico());
		intencaoCompra.setViagemSelecionada(viagemSelecionada);

		return intencaoCompra;
	}

	/**
	 * Removes every entry matching all three values, not just the first one, and does so through
	 * the iterator, so the loop does not fail with ConcurrentModificationException. The equals
	 * calls are made on each entry's getters, so null arguments simply match nothing.
	 */
	public void removerReserva(List<IntencaoCompra> listaReservas, String servico, String poltrona, String docPassageiro) {
		Iterator<IntencaoCompra> lsIterator = listaReservas.iterator();
		while(lsIterator.hasNext()) {
			IntencaoCompra intencaoCompra = lsIterator.next();
			if (intencaoCompra.getServico().equals(servico) && intencaoCompra.getPoltrona().equals(poltrona) && intencaoCompra.getDocumentoPassageiro().equals(docPassageiro)) {
				lsIterator.remove();
			}
		}
	}

	/**
	 * The URL parameter is looked up once, before the try block, and the same value is stamped on
	 * each intent, where String.format turns a null value into the text "null".
	 */
	public void confirmarReservas(ConfirmacaoFlexBus confirmacaoFlexBus, List<IntencaoCompra> lsIntencaoCompra) throws Exception {
		Parametros paramUrlPagamento = parametrosService.buscarPorChave("url_pagamento_email_reserva_flex_bus");
		try {
			confirmacaoFlexBus.setCliente(UsuarioLogado.getUsuarioLogado());
			confirmacaoFlexBus.setDataOperacao(new Date());

			String numOperacionCestaCompra = null;
			// The first intent is sent with a null operation number, and the first non-empty
			// number returned is reused for all later intents so they join one basket. For intents
			// A, B and C, A goes with null and gets back "123", then B and C go with "123".
			// Reservations are appended in the order they were sent, and those added before a
			// failure stay in the list.
			for (IntencaoCompra intencaoCompra : lsIntencaoCompra) {
				intencaoCompra.setUrlPagamento(String.format("%s", paramUrlPagamento.getValor()));
				intencaoCompra.setNumOperacion(numOperacionCestaCompra);
				Reserva reservaFlex = intencaoCompraRjApiService.registrarIntencaoCompra(intencaoCompra);
				reservaFlex.setIntencaoCompra(intencaoCompra);
				if (StringUtils.isEmpty(numOperacionCestaCompra)) {
					numOperacionCestaCompra = reservaFlex.getNumOperacion();
				}

				confirmacaoFlexBus.getLsReservaFlex().add(reservaFlex);
			}
		} catch (ClientProtocolException e) {
			log.error("Flex Bus - RJ API - Erro ao registrar intenção de compra", e);
			throw new Exception("Flex Bus - RJ API - Erro ao registrar intenção de compra", e);
		} catch (IOException e) {
			log.error("Flex Bus - RJ API - Erro ao registrar intenção de compra", e);
			throw new Exception("Flex Bus - RJ API - Erro ao registrar intenção de compra", e);
		}

	}

	/**
	 * Builds one unsaved cart per reservation, all pointing at the same payment object. The
	 * transaction id is the boleto id read from the reservation's API token, and the operation
	 * number also becomes the ticket number, so every cart in a basket shares it. The fee amounts
	 * are converted from BigDecimal to double.
	 */
	private synchronized Carrinho criarCarrinho(Reserva reservaFlex, Localidade origem, Localidade destino, String dataViagemSelecionada, Pagamento pagamentoPendente) {
		ViagemSelecionada viagemSelecionada = reservaFlex.getViagemSelecionada();
		Carrinho carrinho = new Carrinho();
		carrinho.setPagamento(pagamentoPendente);
		Long boletoId = getBoletoId(reservaFlex.getTransacao());
		carrinho.setTransacaoId(boletoId.toString());
		carrinho.setHashTransacaoApi(reservaFlex.getTransacao());
		carrinho.setTotalbusNumOperacion(reservaFlex.getNumOperacion());
		carrinho.setCliente(UsuarioLogado.getUsuarioLogado());
		carrinho.setNomePassageiro(reservaFlex.getNomePassageiro());
		carrinho.setDocumentoPassageiro(reservaFlex.getDocumentoPassageiro());
		carrinho.setPoltrona(reservaFlex.getAssento());
		carrinho.setEmailComprador(reservaFlex.getEmailComprador());
		// The date comes as the search gives it, "dd/MM/yyyy HH:mm", for example "25/12/2023 14:30".
		// If parsing fails, the error is logged and the confirmation stops, so no cart is saved
		// without its travel date.
		Date dataViagem = null;
		try {
			dataViagem = sdfDataViagem.parse(dataViagemSelecionada);
		} catch (ParseException e) {
			log.error("Flexbus - erro parse dataViagem:", e);
			throw new IllegalArgumentException("Flexbus - data da viagem invalida: " + dataViagemSelecionada, e);
		}
		carrinho.setDataViagem(dataViagem);
		carrinho.setDestino(destino);
		carrinho.setTotalbusNumOperacion(reservaFlex.getNumOperacion());
		carrinho.setNumBilhete(reservaFlex.getNumOperacion());
		carrinho.setOrigem(origem);
		carrinho.setPreco(reservaFlex.getImportePreco().doubleValue());
		carrinho.setTarifa(reservaFlex.getImporteTarifa().doubleValue());
		carrinho.setImporteOutros(reservaFlex.getImporteOutros().doubleValue());
		carrinho.setImportePedagio(reservaFlex.getImportePedagio().doubleValue());
		carrinho.setImporteSeguro(reservaFlex.getImporteSeguro().doubleValue());
		carrinho.setImporteTaxaEmbarque(reservaFlex.getImporteTaxaEmbarque().doubleValue());
		carrinho.setServico(reservaFlex.getServico());
		carrinho.setGrupo(viagemSelecionada.getGrupo());
		carrinho.setClasse(viagemSelecionada.getClasse());
		carrinho.setCodigoLinha(viagemSelecionada.getLinha());
		carrinho.setEmpresa(viagemSelecionada.getEmpresa());
		carrinho.setEmpresaSigla(viagemSelecionada.getEmpresaSigla());
		carrinho.setDataVenda(new Date());
		carrinho.setStatus(StatusOperacao.RESERVADA_FLEXBUS);
		// A fresh six-character locator is generated for each cart, so carts in one basket get
		// different locators.
		carrinho.setLocalizador(PagamentoBs.gerarLocalizador(6));
		// Unlike the travel date, a bad arrival date is only logged; the cart keeps a null
		// arrival, which getChegadaViagem later turns into a null arrival time.
		try {
			carrinho.setDataChegada(sdfDataViagem.parse(viagemSelecionada.getDataHoraChegada()));
		} catch (ParseException e) {
			log.error("Erro de parse: ", e);
		}
		carrinho.setCliente(UsuarioLogado.getUsuarioLogado());
		return carrinho;
	}

	/**
	 * The total is the sum of each reservation's price without insurance, so 50.00 and 70.50 give
	 * 120.50, and an empty list gives zero. The gateway comes from the payment parameters.
	 */
	private Pagamento criarPagamentoPendente(List<Reserva> lsReservaFlex) {
		Pagamento pagamentoPendente = new Pagamento();

		BigDecimal valorTotalReserva = BigDecimal.ZERO;
		for (Reserva reservaFlex : lsReservaFlex) {
			valorTotalReserva = valorTotalReserva.add(reservaFlex.getPrecoSemSeguro());
		}

		pagamentoPendente.setValor(valorTotalReserva.doubleValue());
		String gateway = pagamentoParametrosService.buscarGateway().getGateway();
		pagamentoPendente.setGateway(gateway);
		pagamentoPendente.setPendente(STATUS_PAGAMENTO_PENDENTE_FLEXBUS);

		return pagamentoPendente;
	}

	/**
	 * Origin and destination are resolved once, from the first reservation, and reused for every
	 * cart, so an empty list throws IndexOutOfBoundsException. Every cart also gets the same
	 * travel date from the selected trip.
	 */
	public void criarCarrinhoPagamentoPendente(ConfirmacaoFlexBus confirmacaoFlexBus, ViagemSelecionada viagemSelecionada) {
		List<Reserva> lsReservaFlex = confirmacaoFlexBus.getLsReservaFlex();
        Integer codOrigem = lsReservaFlex.get(0).getOrigem().getId().intValue();
        Localidade origem = localidadeService.buscarLocCodigo(codOrigem);
        Integer codDestino = lsReservaFlex.get(0).getDestino().getId().intValue();
        Localidade destino = localidadeService.buscarLocCodigo(codDestino);
		Pagamento pagtoPendente = criarPagamentoPendente(lsReservaFlex);
		for (Reserva reservaFlex : lsReservaFlex) {

			Carrinho carrinho = criarCarrinho(reservaFlex, origem, destino, viagemSelecionada.getDataViagem(), pagtoPendente);
			// The value returned by salvar, not the object that was passed in, is what gets kept
			// for the email step.
			confirmacaoFlexBus.getLsCarrinhosFlexbus().add(carrinhoService.salvar(carrinho));
		}
	}



	/**
	 * Rebuilds session tickets from the carts saved under one operation number. The driver and the
	 * trip are fetched only once, using the first cart's data, and the trip is then attached to
	 * every ticket; when no carts are found, no Totalbus call is made and both totals become zero.
	 */
	public void buscarPassagensPorTotalbusNumOperacion(Passagens passagensSession, String numOperacion) throws ParseException, BusinessException {
		List<Carrinho> carrinhosFlexbus = carrinhoService.buscarPassagensPorTotalbusNumOperacion(numOperacion);
		log.info("Flexbus - Pagamento - buscando reservas flexbus: encontradas " + carrinhosFlexbus.size());
		InterfaceXMLPassagens interfaceVenda = null;
		ViagemSelecionada viagemSelecionada = null;
		BigDecimal valorTotal = BigDecimal.ZERO;
		BigDecimal valorTotalComSeguro = BigDecimal.ZERO;
		for (Carrinho carrinhoFlexbus : carrinhosFlexbus) {
			if (ObjectUtil.isNull(viagemSelecionada)) {
				if (ObjectUtil.isNull(interfaceVenda)) {
					interfaceVenda = getAcessoDriver(carrinhoFlexbus.getGrupo());
				}

				// getAcessoDriver returns null instead of throwing, so this check is the point
				// where a connection failure stops the lookup.
				if (ObjectUtil.isNull(interfaceVenda)) {
					throw new BusinessException("Erro ao tentar conectar ao Totalbus");
				}

				String origem = carrinhoFlexbus.getOrigem().getCodigo();
				String destino = carrinhoFlexbus.getDestino().getCodigo();
				// Totalbus is queried with the date in "yyyy-MM-dd" form, for example
				// "2023-12-25".
				String data = new SimpleDateFormat("yyyy-MM-dd").format(carrinhoFlexbus.getDataViagem());
				String servico = carrinhoFlexbus.getServico();
				String grupo = carrinhoFlexbus.getGrupo();
				String empresa = carrinhoFlexbus.getEmpresa();
				log.info(String.format("Buscando viagem flexbus no Totalbus: %s %s %s %s %s %s", origem, destino, data, servico, grupo, empresa));
				Viagem viagemFlexbus = interfaceVenda.viagem(origem, destino, data, servico, grupo,
						empresa, null);
				viagemSelecionada = converteParaViagemSelecionada(viagemFlexbus, carrinhoFlexbus);
			}

			Passagem passagemFlexbus = converteCarrinhoParaPassagem(carrinhoFlexbus);
			if (ObjectUtil.isNotNull(viagemSelecionada)) {
				passagemFlexbus.setViagem(viagemSelecionada);
			}
			// Tickets are appended to whatever the session list already holds, while the two
			// totals below are overwritten with the sums for these carts only.
			passagensSession.getPassagemIda().add(passagemFlexbus);

			// Both totals add the same cart price, so they always come out equal; carts of 60.0
			// and 40.0 give 100.0 for each. BigDecimal.valueOf goes through Double.toString, so
			// 0.1 stays exactly 0.1.
			valorTotal = valorTotal.add(BigDecimal.valueOf(carrinhoFlexbus.getPreco().doubleValue()));
			valorTotalComSeguro = valorTotalComSeguro.add(BigDecimal.valueOf(carrinhoFlexbus.getPreco().doubleValue()));
		}
		passagensSession.setTotal(valorTotalComSeguro.doubleValue());
		passagensSession.setTotalSemSeguro(valorTotal.doubleValue());

	}

	/**
	 * The cart price fills both the price and the price without insurance, and the ticket's
	 * locator is the shared operation number rather than the cart's own locator.
	 */
	private Passagem converteCarrinhoParaPassagem(Carrinho carrinho) {
		Passageiro passageiro = getPassageiroDoCarrinho(carrinho);
		Passagem passagem = new Passagem();
		passagem.setPassageiro(passageiro);
		passagem.setIdTransacao(carrinho.getTransacaoId());
		passagem.setHashTransacaoApi(carrinho.getHashTransacaoApi());
		passagem.setPreco(carrinho.getPreco().toString());
		passagem.setPrecoSemSeguro(carrinho.getPreco().toString());
		passagem.setTarifa(carrinho.getTarifa().toString());
		passagem.setTaxaPedagio(carrinho.getImportePedagio());
		passagem.setTaxaEmbarque(carrinho.getImporteTaxaEmbarque());
		passagem.setLocalizador(carrinho.getTotalbusNumOperacion());
		passagem.setFlexBus(true);
		return passagem;
	}

	private Passageiro getPassageiroDoCarrinho(Carrinho carrinho) {
		Passageiro passageiro = new Passageiro();
		passageiro.setNome(carrinho.getNomePassageiro());
		passageiro.setDocumento(carrinho.getDocumentoPassageiro());
		passageiro.setPoltrona(carrinho.getPoltrona().toString());
		return passageiro;
	}

	/**
	 * Any exception from DriverUtil is logged and swallowed, leaving null for the caller to check.
	 */
	private InterfaceXMLPassagens getAcessoDriver(String grupo) {
		InterfaceXMLPassagens xml = null;
		try {
			xml = DriverUtil.getInstance(getClass(), grupo);
		} catch (Exception e) {
			log.error("Erro no acesso driver: ", e);
		}
		return xml;
	}

	/**
	 * Trip fields come from the Totalbus result, while the route, date and times come from the
	 * cart. The company field fills both the company and its abbreviation. A cart travelling on
	 * 25/12/2023 at 14:30 gives a departure of "14:30" and a date of "2023-12-25".
	 */
	private ViagemSelecionada converteParaViagemSelecionada(Viagem viagemFlexbus, Carrinho carrinhoFlexbus) throws ParseException {
		ViagemSelecionada viagemSelecionada = new ViagemSelecionada();
		viagemSelecionada.setGrupo(viagemFlexbus.getGrupo());
		viagemSelecionada.setEmpresaSigla(viagemFlexbus.getEmpresa());
		viagemSelecionada.setEmpresaId(viagemFlexbus.getEmpresaTotalBusId());
		viagemSelecionada.setEmpresa(viagemFlexbus.getEmpresa());
		viagemSelecionada.setPartida(getSaidaViagem(carrinhoFlexbus));
		viagemSelecionada.setChegada(getChegadaViagem(carrinhoFlexbus));
		viagemSelecionada.setServico(viagemFlexbus.getServico());
		viagemSelecionada.setValor(viagemFlexbus.getPreco());
		viagemSelecionada.setValorSegurow2i(viagemFlexbus.getSegurow2i());
		viagemSelecionada.setMensagem(viagemFlexbus.getMensagemservico());
		viagemSelecionada.setOrigem(carrinhoFlexbus.getOrigem());
		viagemSelecionada.setDestino(carrinhoFlexbus.getDestino());
		viagemSelecionada.setDataViagem(new SimpleDateFormat("yyyy-MM-dd").format(carrinhoFlexbus.getDataViagem()));
		viagemSelecionada.setClasse(viagemFlexbus.getClasseServico());
		viagemSelecionada.setDataViagemTotalBus(viagemFlexbus.getFecCorrida());
		AuxiliarTotalBus auxiliarTotalBus = popularAuxiliarTotalBus(viagemFlexbus);
		viagemSelecionada.setAuxiliarTotalBus(auxiliarTotalBus);
		return viagemSelecionada;
	}

	/**
	 * Synchronized because it formats with the shared SimpleDateFormat field.
	 */
	private synchronized String getSaidaViagem(Carrinho carrinhoFlexbus) {
		String saida = sdfHoraDataViagem.format(carrinhoFlexbus.getDataViagem());
		return saida;
	}

	/**
	 * Returns null when the cart has no arrival date, which happens when the arrival could not be
	 * parsed at cart creation.
	 */
	private synchronized String getChegadaViagem(Carrinho carrinhoFlexbus) {
		String chegada = null;
		if (ObjectUtil.isNotNull(carrinhoFlexbus.getDataChegada())) {
			chegada = sdfHoraDataViagem.format(carrinhoFlexbus.getDataChegada());
		}
		return chegada;
	}

	/**
	 * When the W2I insurance parameter is on, the ordinary insurance amount is replaced by zero,
	 * since the W2I insurance is offered as an optional value instead. The total with insurance is
	 * still the trip price.
	 */
	private AuxiliarTotalBus popularAuxiliarTotalBus(Viagem viagem) {
		AuxiliarTotalBus auxiliarTotalBus = new AuxiliarTotalBus();
		ViagemBs viagemBs = new ViagemBs();
		boolean parametroSerguroW2i = viagemBs.buscaParametroSeguroW2i();

		auxiliarTotalBus.setImporteOutros(viagem.getImporteOutros());
		auxiliarTotalBus.setImportePedagio(viagem.getImportePedagio());
		auxiliarTotalBus.setImporteSeguro(parametroSerguroW2i ? BigDecimal.ZERO : viagem.getImporteSeguro());
		auxiliarTotalBus.setImporteTarifa(viagem.getImporteTarifa());
		auxiliarTotalBus.setImporteTaxaEmbarque(viagem.getImporteTaxaEmbarque());
		auxiliarTotalBus.setPricingAplicado(viagem.getPricingAplicado());
		auxiliarTotalBus.setPricingEspecifico(viagem.getPricingEspecifico());
		auxiliarTotalBus.setData(DateUtil.formatarDataPadraoAmericano(viagem.getData()));
		auxiliarTotalBus.setTotalComSeguro(viagem.getPreco());
		auxiliarTotalBus.setMarcaId(viagem.getMarcaId());
		auxiliarTotalBus.setServico(viagem.getServico());

		// If one of these getters throws, the error is only logged and the remaining optional
		// insurance fields stay unset.
		try {
			auxiliarTotalBus.setSeguroW2iOpcionalValor(viagem.getSegurow2i());
			auxiliarTotalBus.setSeguroW2iOpcionalId(viagem.getSegurow2iId());
			auxiliarTotalBus.setSeguroW2iOpcionalKm(viagem.getSegurow2iKm());
		} catch (Exception e) {
			log.error("APP - TBUS Erro w2i");
		}

		return auxiliarTotalBus;
	}

	/**
	 * Decodes the API transaction token through JWTUtil and returns the boleto id carried inside
	 * it.
	 */
	private Long getBoletoId(String transacaoHashApi) {
		Transacao transacaoApi = jwtUtil.parseTransacao(transacaoHashApi);
		return transacaoApi.getBoletoId();
	}

	/**
	 * One HTML message covers all carts and goes to the buyer email of the first cart, so an empty
	 * cart list throws IndexOutOfBoundsException.
	 */
	public void enviarEmailConfirmacao(ConfirmacaoFlexBus confirmacaoFlexBus) {
		List<Carrinho> carrinhosFlexbus = confirmacaoFlexBus.getLsCarrinhosFlexbus();
		String html = new EmailHtml().gerarHtmlConfirmacaoFlexbus(carrinhosFlexbus);
		String emailCliente = carrinhosFlexbus.get(0).getEmailComprador();
		new EnvioEmail().gerarEnviarHtml(html, emailCliente, "Suas Reservas Flexbus");
	}
}
