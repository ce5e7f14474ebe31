/*
 * Spring service that reads and updates carrinho (ticket purchase) records, mostly by passing
 * calls straight to CarrinhoDAO, and in some methods choosing between RJ API services and the
 * local DAO based on values read from ParametrosService. Results are enriched before they are
 * returned: BPe records are attached, a cancellation-time flag is computed against the trip date,
 * favourite-trip data is merged in, and QR code fields are formatted for the voucher. The purchase
 * history merges several sources into one accumulator list, filters it by company, then sorts it
 * newest sale first. The only shared state is the injected collaborators, and nearly every method
 * that branches on a parameter calls parametrosService directly.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.bean.BilhetesTotem;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.dao.BpeDAO;
import br.com.lanbemex.vendaweb.dao.CarrinhoDAO;
import br.com.lanbemex.vendaweb.dao.DescontoFormaPagamentoDAO;
import br.com.lanbemex.vendaweb.dao.NumeroDaSorteDao;
import br.com.lanbemex.vendaweb.entidades.Bpe;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.CarrinhoComissaoBean;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.DescontoFormaPagamento;
import br.com.lanbemex.vendaweb.entidades.NumeroSorte;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.enums.FormatosImpressaoQrCodeBpe;
import br.com.lanbemex.vendaweb.rjapi.RjApiException;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.ListaBilhetesClienteRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.cliente.reserva.ListaReservasClienteRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.consultabilhete.ConsultaBilheteRjApiService;
import br.com.lanbemex.vendaweb.rjapi.servicos.fidelidade.ResponseBodyBuscarViagensFavoritas;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.VendabrokerHistoricoClienteRjApiService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import br.com.lanbemex.vendaweb.ws.app.bean.PassageirosApp;

import com.amazonaws.services.sns.model.InvalidParameterException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("carrinhoService")
public class CarrinhoService {

	private static Logger log = Logger.getLogger(CarrinhoService.class);

	@Autowired
	private CarrinhoDAO carrinhoDAO;

	@Autowired
	private BpeDAO bpeDao;

	@Autowired
	private NumeroDaSorteDao numeroSorteDao;

	@Autowired
	private DescontoFormaPagamentoDAO descontoFormaPagamentoDAO;

	@Autowired
	private OrigemDestinoService origemDestinoService;

	/**
	 * Spring leaves this field null when no ParametrosService bean exists, yet the
	 * parameter-driven methods below call it without a check, so those methods need the bean
	 * present.
	 */
	@Autowired(required = false)
	private ParametrosService parametrosService;

	@Autowired
	private BpeService bpeService;

	@Autowired
	private ListaBilhetesClienteRjApiService listaBilhetesClienteRjApiService;

	@Autowired
	private ListaReservasClienteRjApiService listaReservasClienteRjApiService;

	@Autowired
	private VendabrokerHistoricoClienteRjApiService vendabrokerHistoricoClienteRjApiService;

	@Autowired
	private ConsultaBilheteRjApiService consultaBilheteRjApiService;

	@Autowired
	private FidelidadeService fidelidadeService;

	public Carrinho salvarOuAtualizar(Carrinho c) {
		return this.carrinhoDAO.salvarOuAtualizar(c);
	}

	public Carrinho salvar(Carrinho c) {
		return this.carrinhoDAO.salvar(c);
	}

	public void salvarNumeroDaSorte(NumeroSorte numeroSorte) {
		numeroSorteDao.salvar(numeroSorte);
	}

	public NumeroSorte buscarNumeroDaSortePorCarrinho(Carrinho carrinho) {
		return numeroSorteDao.buscarPorCarrinho(carrinho);
	}

	public List<String> buscarListaDeNumeroSortePorClienteId(Integer clienteId) {
		return numeroSorteDao.buscarListaDeNumeroSortePorClienteId(clienteId);
	}

	/**
	 * Runs one BPe query per carrinho and one parameter lookup per carrinho inside
	 * hasLimiteDeCancelamento, so the number of queries grows with the size of the client's list.
	 */
	public List<Carrinho> buscarPorCliente(Cliente cliente) {
		List<Carrinho> lsCarrrinho = carrinhoDAO.buscarPorCliente(cliente);

		for (Carrinho carrinho : lsCarrrinho) {

			carrinho.setBpe(bpeDao.buscarPorCarrinhoId(carrinho));
			carrinho.setHasLimiteTempoCancelamento(hasLimiteDeCancelamento(carrinho.getDataViagem()));
		}
		return lsCarrrinho;
	}

	/**
	 * Returns true when the parameter is empty or not above zero, meaning no limit applies.
	 * Otherwise it returns true only when the whole hours left before the trip reach the limit.
	 * For example, with a limit of 3 and a trip 5h30 ahead, diff is -19,800,000 ms, which gives -5
	 * hours and then 5, and 5 >= 3 is true. A trip 2h59 ahead gives 2, so the result is false. A
	 * past trip gives a negative count, so the result is also false. The parameter must be
	 * non-null and numeric, and dataViagem must be non-null.
	 */
	private boolean hasLimiteDeCancelamento(Date dataViagem) {
		final String horasLimite = parametrosService.buscarValorPorChave("tempo_limite_de_cancelamento_passagem");
		Date dataAtual = new Date();

		if (!horasLimite.isEmpty() && Integer.parseInt(horasLimite) > 0) {
			long diff = dataAtual.getTime() - dataViagem.getTime();
			// Integer division truncates toward zero, so partial hours are dropped. A trip 59
			// minutes ahead counts as 0 hours.
			int diffHours = (int) (diff / (60 * 60 * 1000));
			dataAtual = null;
			return (diffHours * -1) >= Integer.parseInt(horasLimite);
		}
		return true;
	}

	public List<Carrinho> buscarPorClienteOrdenacao(Cliente cliente, String campoOrdenacao) {
		return carrinhoDAO.buscarPorClienteOrdenadoPorCampo(cliente, campoOrdenacao);
	}

	public Carrinho buscarPorId(long id) {
		return carrinhoDAO.buscarPorId(id);
	}

	public Carrinho buscarPorLocalizadorCarrinho(String localizador, int idCarrinho) {
		return carrinhoDAO.buscarPorLocalizadorCarrinho(localizador, idCarrinho);
	}

	public Carrinho atualizar(Carrinho carrinho) {
		return carrinhoDAO.atualizar(carrinho);
	}

	/**
	 * The helper returns null when the RJ API is off, and that case falls through to the local DAO
	 * query. An API result that passes the isNotNull check is returned as it is.
	 */
	public List<Carrinho> buscarPorPagamentoId(long pagamentoId, Cliente cliente) {
		List<Carrinho> bilhetesCliente = listaBilheteClienteRjApi(cliente, pagamentoId);
		if (ObjectUtil.isNotNull(bilhetesCliente)) {
			return bilhetesCliente;
		}
		return carrinhoDAO.buscarPorPagamentoId(pagamentoId, cliente);
	}

	/**
	 * This path checks only usaRjApi, unlike the methods below that also require loginRjapiAtivo.
	 * With the API on and the login off, ticket lists still come from the RJ API here.
	 */
	private List<Carrinho> listaBilheteClienteRjApi(final Cliente cliente, final long pagamentoId) {
		boolean usaRjApi = parametrosService.usaRjApi();
		if (usaRjApi) {
			return listaBilhetesClienteRjApiService.listaBilheteCliente(cliente.getClienteId(), pagamentoId);
		}
		return null;
	}

	public List<Carrinho> buscarPorPagamentoIdCancelamento(int pagamentoId, Cliente cliente) {
		return carrinhoDAO.buscarPorPagamentoIdCancelamento(pagamentoId, cliente);
	}

	public List<Carrinho> buscarPorEmailLocalizador(String email, String localizador) {
		return carrinhoDAO.buscarPorEmailLocalizador(email, localizador);
	}

	public List<Carrinho> buscarPorIdLocalizador(int pagamentoId, String localizador) {
		return carrinhoDAO.buscarPorIdLocalizador(pagamentoId, localizador);
	}

	/**
	 * Passes the logged client together with the id string to the DAO overload of
	 * buscarPorIdLocalizador that takes a Cliente, not the one taking a pagamento id.
	 */
	public Carrinho buscarCompraDoCliente(Cliente usuarioLogado, String id) {
		return carrinhoDAO.buscarPorIdLocalizador(usuarioLogado, id);
	}

	public List<Carrinho> buscarPagamentoPorLocalizador(String localizador, String bilhete, String nomePassageiro) {
		return carrinhoDAO.buscarPagamentoPorLocalizador(localizador, bilhete, nomePassageiro);
	}

	public void atualizarStatusCarrinho(String transactionId, String status) {
		carrinhoDAO.atualizarStatusCarrinho(transactionId, status);
	}

	public Pagamento buscarValoresPagamentoPorTransacao(Long transactionId) {
		return carrinhoDAO.buscarValoresPagamentoPorTransacao(transactionId);
	}

	public List<Carrinho> buscarCarrinhoPorPagamentoId(Long pagamentoId) {
		return carrinhoDAO.buscarCarrinhoPorPagamentoId(pagamentoId);
	}

	public List<Carrinho> buscarPorIdPagamentoReview(long pagamentoId) {
		return carrinhoDAO.buscarPorIdPagamentoReview(pagamentoId);
	}

	public boolean atualizarNsuHostPeloNsu(String adyenMerchantReference, String sitefNsuHost) {
		return carrinhoDAO.atualizarNsuHostPeloNsu(adyenMerchantReference, sitefNsuHost);
	}

	public List<Carrinho> buscarPorIdPagamentoAprovados(long pagamentoId) {
		return carrinhoDAO.buscarPorIdPagamentoAprovados(pagamentoId);
	}

	public boolean isTransacaoConfirmada(Date data, String grupo) {
		return carrinhoDAO.isTransacaoConfirmada(data, grupo);
	}

	public List<CarrinhoComissaoBean> buscarPorEmpresaComissaoOperador(String idOperador, String empresa,
			String origem, String destino, String dataInicio, String dataFim, String autorizacao, String nsu,
			Boolean exibeTodasVendas) {
		return carrinhoDAO.buscarPorEmpresaComissaoOperador(idOperador, empresa, origem, destino, dataInicio, dataFim,
				autorizacao, nsu, exibeTodasVendas);
	}

	public List<Carrinho> buscarPorIdPagamento(Long pagamentoId) {

		return carrinhoDAO.buscarPorIdPagamento(pagamentoId);
	}

	public List<Pagamento> buscarPagamentosPorCliente(Cliente c) {
		return carrinhoDAO.buscarPagamentosPorCliente(c);
	}

	public List<Carrinho> buscarUltimasCompras(Cliente c, int quantidade) {
		return carrinhoDAO.buscarUltimasCompras(c, quantidade);
	}

	public List<PassageirosApp> buscarPassageirosFrequentes(Cliente c, int quantidade) {
		return carrinhoDAO.buscarPassageirosFrequentes(c, quantidade);
	}

	public List<Carrinho> buscarViagensFuturas(Cliente c) {
		return carrinhoDAO.buscarViagensFuturas(c);
	}

	public Pagamento recuperarPagamentoFastCash(String idPagamento) {
		return carrinhoDAO.buscarPagamentoFastCash(idPagamento);
	}

	public Boolean atualizarAutorizacaoPagamento(Pagamento pagamento) {
		return carrinhoDAO.atualizarAutorizacaoPagamento(pagamento);
	}

	public Carrinho buscarBilheteTransferencia(Carrinho carrinho) {
		return carrinhoDAO.buscarBilheteTransferencia(carrinho);
	}

	public List<Carrinho> buscarProximaViagemPorIntevalo(String clienteId, Date dataInicial, Date dataFinal) {
		return carrinhoDAO.buscarProximaViagemPorIntevalo(clienteId, dataInicial, dataFinal);
	}

	public List<Carrinho> buscarViagemEmTransito(String clienteId, Date data) {
		return carrinhoDAO.buscarBilheteTransferencia(clienteId, data);
	}

	public List<Pagamento> buscarPorPendeteData(String data) {
		return carrinhoDAO.buscarPorPendeteData(data);
	}

	public List<Carrinho> buscarPorViagemRealizada() {
		return carrinhoDAO.buscarPorViagemRealizada();
	}

	public List<Integer> buscarPorViagemRealizadaEnvioEmailPesquisaAvalicaoViagem() {
		return carrinhoDAO.buscarPorViagemRealizadaEnvioEmailPesquisaAvalicaoViagem();
	}

	public int buscarTransacaoConfirmadaMensal(Cliente cliente) {
		return carrinhoDAO.buscarTransacaoConfirmadaMensal(cliente);
	}

	public boolean existeReservasAberta(Cliente cliente, String data, String servico) {
		return carrinhoDAO.existeReservasAberta(cliente, data, servico);
	}

	public List<Carrinho> buscarReservasPorCliente(Cliente cliente) {
		return carrinhoDAO.buscarReservasPorCliente(cliente);
	}

	public List<Carrinho> buscarPagamentosPendentes(Cliente cliente, Pagamento pagamento) {
		return carrinhoDAO.buscarPagamentosPendentes(cliente, pagamento);
	}

	public Carrinho buscarPorTransacaoId(int clienteId, String transacaoId) {
		return carrinhoDAO.buscarPorTransacaoId(clienteId, transacaoId);
	}

	public List<Pagamento> buscarPagamentosPendentesPorCliente(Cliente c) {
		return carrinhoDAO.buscarPagamentosPendentesPorCliente(c);
	}

	public boolean atualizarAutorizacaoPendente(Pagamento pagamento) {
		return carrinhoDAO.atualizarAutorizacaoPendente(pagamento);
	}

	public List<BilhetesTotem> buscarCompraPorCliente(String cpf, String email, String data) {
		return this.carrinhoDAO.buscarCompraPorCliente(cpf, email, data);
	}

	/**
	 * Marks a carrinho as confirmed through the totem. Every argument is first checked for null,
	 * and a null is reported as the unchecked AWS SNS InvalidParameterException. The record is
	 * then loaded, updated in memory, persisted through atualizar, and returned wrapped in a
	 * BilhetesTotem together with its origin/destination lookup.
	 */
	public Object atualizarStatusCarrinhoVendaEmAberto(Integer carrinhoId, String servico, String poltrona,
			String dataViagem, String horaViagem) {
		if (ObjectUtil.isNull(carrinhoId)) {
			throw new InvalidParameterException("O carrinhoId informado é inválido: " + carrinhoId);
		}
		if (ObjectUtil.isNull(servico)) {
			throw new InvalidParameterException("O servico informado é inválido: " + servico);
		}
		if (ObjectUtil.isNull(poltrona)) {
			throw new InvalidParameterException("A poltrona informada é inválida: " + poltrona);
		}
		if (ObjectUtil.isNull(dataViagem)) {
			throw new InvalidParameterException("A data da viagem informada é inválida: " + dataViagem);
		}

		if (ObjectUtil.isNull(horaViagem)) {
			throw new InvalidParameterException("A hora da viagem informada é inválida: " + horaViagem);
		}		
		// A new DateUtil is created on each call because parseDataViagem is an instance method.
		DateUtil dateUtil = new DateUtil();
		Carrinho carrinho = this.buscarPorId(carrinhoId);
		carrinho.setStatus(StatusOperacao.CONFIRMADA_ATRAVES_DO_TOTEM);
		carrinho.setServico(servico);
		// A non-numeric poltrona throws NumberFormatException here, which is not converted into
		// InvalidParameterException.
		carrinho.setPoltrona(Integer.valueOf(poltrona));
		try {
			// The date and time are joined with a single space before parsing. If parsing fails,
			// status, servico and poltrona have already been set on the entity, but atualizar is
			// never reached, so nothing is persisted by this method.
			carrinho.setDataViagem(dateUtil.parseDataViagem(dataViagem + " " + horaViagem));
		} catch (ParseException e) {
			throw new InvalidParameterException("A data e hora da viagem informada é inválida: " + dataViagem + " " + horaViagem);
		}
		return new BilhetesTotem(this.atualizar(carrinho),
				origemDestinoService.buscarOrigemDestino(carrinho.getGrupo(), carrinho.getOrigem(), carrinho.getDestino()));
	}

	/**
	 * The record is enriched only when its client id equals clienteBpe's client id. For any other
	 * client the carrinho is returned as loaded, with no BPe and no QR code fields. The id string
	 * must be numeric, and the loaded carrinho must have a client.
	 */
	public Carrinho buscarCarrinhoImpressoVoucherBpe(String carrinhoID, Cliente clienteBpe) {
		Carrinho carrinho = buscarPorId(Integer.valueOf(carrinhoID));

		if (carrinho.getCliente().getClienteId().equals(clienteBpe.getClienteId())) {

			// This local variable shadows the injected bpeService field. The bean is fetched from
			// ApplicationContextHolder on each call instead.
			BpeService bpeService = ApplicationContextHolder.getContext().getBean(BpeService.class);

			carrinho.setBpe(bpeService.buscarBpePorCarrinhoId(carrinho));

			// Uses the deprecated java.util.Date getters: getDate is the day of the month,
			// getMonth is zero-based so 1 is added, and getYear counts from 1900. Day 5 in month
			// index 2 gives "05" and "03", and the three parts are concatenated as day, month,
			// year into an eight-digit string.
			String dia = String.valueOf(carrinho.getDataViagem().getDate() < 10 ? "0" + carrinho.getDataViagem().getDate() : carrinho.getDataViagem().getDate());
			String mes = String.valueOf(carrinho.getDataViagem().getMonth() + 1 < 10 ? "0" + (carrinho.getDataViagem().getMonth() + 1) : carrinho.getDataViagem().getMonth() + 1);
			String ano = String.valueOf(carrinho.getDataViagem().getYear() + 1900);

			String codigoOrigem = carrinho.getOrigem().getCodigo();
			String codigoDestino = carrinho.getDestino().getCodigo();
			// Left-pads the station codes to three characters: "7" becomes "007" and "42" becomes
			// "042". Longer codes are kept as they are. setCodigo then writes the padded value
			// back onto the carrinho's origem and destino objects.
			codigoOrigem = codigoOrigem.length() == 1 ? "00" + codigoOrigem
					: (codigoOrigem.length() == 2 ? "0" + codigoOrigem : codigoOrigem);
			codigoDestino = codigoDestino.length() == 1 ? "00" + codigoDestino
					: (codigoDestino.length() == 2 ? "0" + codigoDestino : codigoDestino);

			carrinho.getOrigem().setCodigo(codigoOrigem);
			carrinho.getDestino().setCodigo(codigoDestino);
			carrinho.setDataViagemQrCode(dia + mes + ano);

			String formatoQrCodeBpe = defineFormatoImpressaoQrcodeBpe();
			carrinho.setFormatoImpressaoQrcodeBpe(formatoQrCodeBpe);
		}
		return carrinho;
	}

	/**
	 * Falls back to PDF417 unless the parameter exists, is non-empty, and valueOfFormato maps it
	 * to a known format. Any value it cannot map keeps the default.
	 */
	public String defineFormatoImpressaoQrcodeBpe() {
		String formatoQrCodeBpe = FormatosImpressaoQrCodeBpe.PDF417.getFormato();
		Parametros formatoImpressaoQrcodeBpe = parametrosService.buscarPorChave("formato_impressao_qrcode_bpe");
		if (ObjectUtil.isNotNull(formatoImpressaoQrcodeBpe)) {
			String valorParam = formatoImpressaoQrcodeBpe.getValor();

			if (StringUtils.isNotEmpty(valorParam)) {
				FormatosImpressaoQrCodeBpe formato = FormatosImpressaoQrCodeBpe.valueOfFormato(valorParam);

				if (ObjectUtil.isNotNull(formato)) {
					formatoQrCodeBpe = formato.getFormato();
				}
			}
		}
		return formatoQrCodeBpe;
	}

	/**
	 * Looks up the connection tickets linked to the original by its id, Totalbus operation number
	 * and passenger document. getCarrinhoId must be non-null because of the intValue unboxing.
	 */
	public List<Carrinho> buscarPassagensConexaoVinculadas(Carrinho carrinhoOriginal) {
		int carrinhoIdOriginal = carrinhoOriginal.getCarrinhoId().intValue();
		String totalbusNumOperacion = carrinhoOriginal.getTotalbusNumOperacion();
		String docPassageiro = carrinhoOriginal.getDocumentoPassageiro();
		return carrinhoDAO.buscarPassagensConexaoVinculadas(carrinhoIdOriginal, totalbusNumOperacion, docPassageiro);
	}

	public List<DescontoFormaPagamento> buscarDescontosFormaPagamentoAtivos() {
		return descontoFormaPagamentoDAO.buscarPorTodosAtivos();
	}

	public List<Carrinho> buscarPassagensPorTotalbusNumOperacion(String totalbusNumOperacion) {
		return carrinhoDAO.buscarPassagensPorTotalbusNumOperacion(totalbusNumOperacion);
	}

	public List<Pagamento> buscarPagamentosPendentesFlexBus(Cliente c) {
		return carrinhoDAO.buscarPagamentosPendentesFlexBus(c);
	}

	public Boolean isUltimaPassagemConfirmada(Long idPagamento) {
		return carrinhoDAO.isUltimaPassagemByPagamento(idPagamento);
	}

	/**
	 * Uses 15 minutes when the parameter is missing. When it exists, its value goes through
	 * Integer.valueOf, so a null or non-numeric value throws NumberFormatException.
	 */
	private int buscaDuracaoReserva() {
		Parametros tempoReservaParam = parametrosService.buscarPorChave("reserva_duracao_poltrona");

		int tempoReservaPadraoMinutos = 15;
		int tempoReservaMinutos = ObjectUtil.isNotNull(tempoReservaParam)
				? Integer.valueOf(tempoReservaParam.getValor())
				: tempoReservaPadraoMinutos;
		return tempoReservaMinutos;
	}

	/**
	 * Adds the reservation duration to the reservation instant and returns epoch milliseconds. For
	 * example, a seat reserved at 10:00 with the default 15 minutes expires at the millis for
	 * 10:15.
	 */
	public long calculaDataHoraMaxReservaAtiva(Date dataHoraReserva) {
		int tempoReservaInMinutos = buscaDuracaoReserva();
		Calendar tempoMaxReserva = Calendar.getInstance();
		tempoMaxReserva.setTime(dataHoraReserva);
		tempoMaxReserva.add(Calendar.MINUTE, tempoReservaInMinutos);
		return tempoMaxReserva.getTimeInMillis();
	}

	/**
	 * chave must parse as a long, otherwise NumberFormatException is thrown before any lookup.
	 * With both RJ API flags on, the API is tried first, and a ticket found there is returned
	 * without a local BPe lookup. On an API miss, the local record is used, its BPe is attached,
	 * and it is flagged as not saved by the API. An id missing from both sources returns null.
	 */
	public Carrinho buscaCarrinhoPorChaveBusca(String chave) {
		final boolean usaRjApiELoginApiAtivo = (parametrosService.usaRjApi() && parametrosService.loginRjapiAtivo());
		Carrinho carrinho;
		if (usaRjApiELoginApiAtivo) {
			carrinho = consultaBilheteRjApiService.consultaBilhete(Long.parseLong(chave));
			if (ObjectUtil.isNull(carrinho)) {
				carrinho = buscarPorId(Long.parseLong(chave));

				if (ObjectUtil.isNull(carrinho)) {
					log.info(String.format("BILHETE %s não encontrado ao realizar buscaPorIdCarrinho!", chave));

					return null;
				}

				Bpe bpe = bpeService.buscarBpePorCarrinho(carrinho);
				carrinho.setBpe(bpe);
				carrinho.setIsCompraSalvaByApi(false);
			}
			return carrinho;
		} else {
			// Without the API, an unknown id returns null before the BPe lookup.
			carrinho = buscarPorId(Long.parseLong(chave));

			if (ObjectUtil.isNull(carrinho)) {
				log.info(String.format("BILHETE %s não encontrado ao realizar buscaPorIdCarrinho!", chave));

				return null;
			}

			Bpe bpe = bpeService.buscarBpePorCarrinho(carrinho);
			carrinho.setBpe(bpe);

			return carrinho;
		}

	}

	/**
	 * Reservations come only from the RJ API for the logged client, with no parameter check. An
	 * API error is logged inside the helper and yields an empty list.
	 */
	public List<Carrinho> buscaReservas() {
		Integer clienteIdTotalbus = UsuarioLogado.getUsuarioLogado().getClienteId();

		List<Carrinho> historicoCompras = new ArrayList<>();
		buscaReservasApiByClienteId(historicoCompras, clienteIdTotalbus);

		return historicoCompras;
	}

	/**
	 * With both RJ API flags on, three sources are merged in order: API tickets, VendaBroker
	 * tickets, then local web sales. A source that fails is skipped rather than aborting the
	 * history. Without both flags, the local buscarPorCliente path is used for the logged user.
	 */
	public List<Carrinho> buscaHistoricoCompras() {
		final boolean usaRjApiELoginApiAtivo = (parametrosService.usaRjApi() && parametrosService.loginRjapiAtivo());
		if (usaRjApiELoginApiAtivo) {
			Integer clienteIdTotalbus = UsuarioLogado.getUsuarioLogado().getClienteId();
			String loginTotalbus = UsuarioLogado.getUsuarioLogado().getLogin();

			List<Carrinho> historicoCompras = new ArrayList<>();

			buscaHistoricoApiByClienteId(historicoCompras, clienteIdTotalbus);

			buscaHistoricoApiByVendaBrokerClienteId(historicoCompras, clienteIdTotalbus);

			buscaHistoricoVendaWebByLogin(historicoCompras, loginTotalbus);

			if (ObjectUtil.isNotNull(historicoCompras)) {
				// Sorts newest sale first by comparing o2 to o1. Every merged carrinho therefore
				// needs a non-null dataVenda, or compareTo throws.
				Collections.sort(historicoCompras, new Comparator<Carrinho>() {
					@Override
					public int compare(Carrinho o1, Carrinho o2) {
						return o2.getDataVenda().compareTo(o1.getDataVenda());
					}
				});
			}

			// When the parameter is blank, the cancellation flag is not computed here and stays at
			// whatever value each source set.
			Boolean hasTempoLimiteCancelamento = StringUtils
					.isNotBlank(parametrosService.buscarValorPorChave("tempo_limite_de_cancelamento_passagem"));

			if (hasTempoLimiteCancelamento) {
				for (Carrinho carrinho : historicoCompras) {
					carrinho.setHasLimiteTempoCancelamento(hasLimiteDeCancelamento(carrinho.getDataViagem()));
				}
			}

			if (parametrosService.isParametroValorAtivo("preferencia_de_viagem")) {
				if (!historicoCompras.isEmpty()) {
					try {
						List<ResponseBodyBuscarViagensFavoritas> lsViagensFavoritas = fidelidadeService
								.buscarViagensFavoritas();

						// A favourite is attached to every carrinho whose origin and destination
						// codes equal the favourite's ids as strings. If two favourites match the
						// same pair, the later one in the list overwrites the earlier.
						for (ResponseBodyBuscarViagensFavoritas viagemFavorita : lsViagensFavoritas) {

							for (Carrinho carrinho : historicoCompras) {
								if (viagemFavorita.getOrigemId().toString()
										.equals(carrinho.getOrigem().getCodigo())
										&& viagemFavorita.getDestinoId().toString()
												.equals(carrinho.getDestino().getCodigo())) {
									carrinho.setViagensFavoritas(viagemFavorita);
								}
							}
						}
					} catch (RjApiException e) {
						e.printStackTrace();
					}
				}
			}
			return historicoCompras;
		}
		return this.buscarPorCliente(UsuarioLogado.getUsuarioLogado());
	}

	/**
	 * RJ API errors are logged and the accumulator is left unchanged, so the caller still gets
	 * whatever other sources added.
	 */
	private void buscaReservasApiByClienteId(List<Carrinho> historicoCompras, Integer clienteId) {
		try {
			List<Carrinho> lsReservasApiByClienteId = listaReservasClienteRjApiService.listaReservasCliente(clienteId);
			if (ObjectUtil.isNotNull(lsReservasApiByClienteId)) {
				definirHistoricoByEmpresaId(lsReservasApiByClienteId, "por CLIENTE");
				historicoCompras.addAll(lsReservasApiByClienteId);
			}
		} catch (RjApiException e) {
			log.error("RJ API - Erro ao buscar Reservas => ".concat(e.getMessage()));
		}
	}

	/**
	 * Company filtering runs on the fetched list before it is appended, so rows from other
	 * companies never reach the accumulator.
	 */
	private void buscaHistoricoApiByClienteId(List<Carrinho> historicoCompras, Integer clienteId) {
		try {
			List<Carrinho> lsHistoricoApiByClienteId = listaBilhetesClienteRjApiService.listaBilhetesCliente(clienteId);
			if (ObjectUtil.isNotNull(lsHistoricoApiByClienteId)) {
				definirHistoricoByEmpresaId(lsHistoricoApiByClienteId, "por CLIENTE");
				historicoCompras.addAll(lsHistoricoApiByClienteId);
			}
		} catch (RjApiException e) {
			log.error("RJ API - Erro ao listar bilhetes => ".concat(e.getMessage()));
		}
	}

	/**
	 * Works the same way as the client-id helper but against the VendaBroker history service. Its
	 * log label starts with a space.
	 */
	private void buscaHistoricoApiByVendaBrokerClienteId(List<Carrinho> historicoCompras, Integer clienteId) {
		try {
			List<Carrinho> historicoComprasVendaBroker = vendabrokerHistoricoClienteRjApiService
					.listaBilhetesVendaBrokerCliente(clienteId);
			if (ObjectUtil.isNotNull(historicoComprasVendaBroker)) {
				definirHistoricoByEmpresaId(historicoComprasVendaBroker, " por VENDABROKER");
				historicoCompras.addAll(historicoComprasVendaBroker);
			}
		} catch (RjApiException e) {
			log.error("RJ API - Erro ao listar bilhetes vendaBroker => ".concat(e.getMessage()));
		}
	}

	/**
	 * Runs only when the local history parameter is active. Any exception is caught and logged,
	 * leaving the accumulator as it was. Local rows are not passed through the company filter.
	 */
	private void buscaHistoricoVendaWebByLogin(List<Carrinho> historicoCompras, String loginTotalbus) {
		try {
			if (parametrosService.historicoComprasVendawebAtivo()) {
				List<Carrinho> historicoComprasVendaWeb = carrinhoDAO.listaBilheteBancoWebPeloLogin(loginTotalbus);
				log.info("Qtde passagens retornadas da tabela carrinho => " + historicoComprasVendaWeb.size());
				if (ObjectUtil.isNotNull(historicoComprasVendaWeb)) {
					historicoCompras.addAll(historicoComprasVendaWeb);
				}
			}
		} catch (Exception e) {
			log.error("Erro ao listar bilhetes vendaWeb => ".concat(e.getMessage()));
		}
	}

	/**
	 * When multi-company mode is off, removes in place every carrinho whose empresaId differs from
	 * the configured api_id_empresa. Iterator.remove is used so that deleting during iteration
	 * does not throw ConcurrentModificationException. The list must be modifiable and each
	 * empresaId non-null. In multi-company mode the list is left untouched.
	 */
	private void definirHistoricoByEmpresaId(List<Carrinho> historicoCompras, String tipoBusca) {
		Boolean isMultiEmpresasMesmoSite = parametrosService.isParametroValorAtivo("multi_empresas_mesmo_site");
		if (!isMultiEmpresasMesmoSite) {
			String idEmpresaCurrent = parametrosService.buscarValorPorChave("api_id_empresa");
			Iterator<Carrinho> it = historicoCompras.iterator();
			while (it.hasNext()) {
				Carrinho carrinho = it.next();
				if (!carrinho.getEmpresaId().equals(idEmpresaCurrent)) {
					it.remove();
				}
			}
			log.info("Qtde passagens ".concat(tipoBusca).concat(" pela empresa ").concat(idEmpresaCurrent)
					.concat(" => ") + historicoCompras.size());
		}
	}

	public List<Carrinho> getLsCarrinhoVoucher(Long idPesquisa) {
		// With both RJ API flags on, the API list for this payment is tried first. If the API
		// fails or returns nothing, local records for the payment are used, but only those whose
		// client id equals the logged client's id, each with its BPe attached.
		final boolean usaRjApiELoginApiAtivo = (parametrosService.usaRjApi() && parametrosService.loginRjapiAtivo());
		if (usaRjApiELoginApiAtivo) {
			List<Carrinho> lsCarrinhoVoucher = null;
			Integer clienteIdTotalbus = UsuarioLogado.getUsuarioLogado().getClienteId();
			try {
				lsCarrinhoVoucher = listaBilhetesClienteRjApiService.listaBilhetesCliente(clienteIdTotalbus,
						idPesquisa);

			} catch (RjApiException e) {
				log.error("Erro em getLsCarrinhoVoucher ao buscar listaBilhetes => ".concat(e.getMessage()));
			}
			if (ObjectUtil.isNull(lsCarrinhoVoucher) || lsCarrinhoVoucher.isEmpty()) {
				final List<Carrinho> lsCarrinho = new ArrayList<>();
				for (Carrinho c : this.buscarPorIdPagamento(idPesquisa)) {
					if (ObjectUtil.isNotNull(c.getCliente()) && ObjectUtil.isNotNull(clienteIdTotalbus)
							&& clienteIdTotalbus.equals(c.getCliente().getClienteId())) {
						c.setBpe(bpeDao.buscarPorCarrinhoId(c));
						lsCarrinho.add(c);
					}
				}
				return lsCarrinho;
			}
			return lsCarrinhoVoucher;
		}
		// Without both flags, buscarPorPagamentoId may still query the RJ API when only usaRjApi
		// is on. Each returned carrinho then gets its BPe from the local DAO.
		final List<Carrinho> lsCarrinho = this.buscarPorPagamentoId(idPesquisa, UsuarioLogado.getUsuarioLogado());
		for (Carrinho c : lsCarrinho) {
			c.setBpe(bpeDao.buscarPorCarrinhoId(c));
		}
		return lsCarrinho;
	}

	/**
	 * Queries the RJ API once per boleto id and appends each result in the order of listBoletoIds.
	 * An id whose call throws RjApiException is logged and skipped, so the result may cover only
	 * some of the ids. No parameter is checked on this path.
	 */
	public List<Carrinho> getLsCarrinhoVoucherUnica(Integer idCliente, List<Long> listBoletoIds) {
		List<Carrinho> lsCarrinhoVoucher = new ArrayList<>();
		for (Long boletoId : listBoletoIds) {
			try {
				lsCarrinhoVoucher.addAll(listaBilhetesClienteRjApiService.listaBilhetesCliente(idCliente, boletoId));
			} catch (RjApiException e) {
				log.error("Erro em getLsCarrinhoVoucherUnica ao buscar listaBilhetes => ".concat(e.getMessage()));
			}
		}
		return lsCarrinhoVoucher;
	}
}
