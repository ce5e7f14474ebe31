/*
 * Handles Pix payments through Adyen. It stores the payment result and builds a QR code for the
 * customer, applies incoming Adyen notifications to stored Pix rows, and lets callers wait for the
 * outcome. To wait, it submits a polling task to a shared thread pool that rereads the stored row
 * by pspReference at a configured interval while the payment is pending. The caller blocks on the
 * Future with a per-attempt timeout and retries with a fresh task up to a configured number of
 * attempts. Timeout, interval and attempt count come from ParametrosService keys, with the
 * constants as defaults.
 */
package br.com.lanbemex.vendaweb.service;

import br.com.lanbemex.vendaweb.bean.AdyenPixQrCode;
import br.com.lanbemex.vendaweb.bean.AdyenPixStatusOperacao;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.dao.AdyenPixDAO;
import br.com.lanbemex.vendaweb.dao.CarrinhoDAO;
import br.com.lanbemex.vendaweb.entidades.AdyenPix;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.QRCodeUtils;

import com.adyen.notification.NotificationRequest;
import com.adyen.notification.NotificationRequestItem;
import com.adyen.notification.NotificationRequestItemContainer;
import com.adyen.payment.PaymentResult;
import com.google.gson.GsonBuilder;
import com.google.zxing.WriterException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("adyenService")
public class AdyenService {

	private static Logger log = Logger.getLogger(AdyenService.class);	
	private static final String PAYMENT_METHOD_PIX = "pix";
	private static final int TIMEOUT_PADRAO_SEGUNDOS = 35;
	/**
	 * Already in milliseconds, unlike the parameter, which is read in seconds and multiplied by
	 * 1000.
	 */
	private static final int INTERVALO_BUSCA_NOTIFICACAO_PADRAO_MILISEGUNDOS = 3000;
	private static final int MAX_TENTATIVAS_PADRAO_BUSCA_NOTIFICACAO = 3;

	@Autowired
	private AdyenPixDAO adyenPixDAO;

	@Autowired
	private CarrinhoDAO carrinhoDAO;

	@Autowired
	private ParametrosService parametrosService;

	/**
	 * A cached pool creates threads on demand, so each concurrent wait keeps its own thread busy
	 * while it sleeps and polls.
	 */
	private ExecutorService taskExecutor = Executors.newCachedThreadPool();

	public void trataNotificationRequestJson(String notificationRequestJson) {

		final NotificationRequest notificationRequest = converteParaNotificationRequest(notificationRequestJson);

		trataNotificationRequest(notificationRequest);

	}

	public void trataNotificationRequest(final NotificationRequest notificationRequest) {

		for (NotificationRequestItemContainer container : notificationRequest.getNotificationItemContainers()) {
			NotificationRequestItem notificacao = container.getNotificationItem();

			// The match is an exact, case-sensitive comparison with "pix"; items with other
			// payment methods in the same request are skipped without logging.
			boolean isPagamentoPix = PAYMENT_METHOD_PIX.equals(notificacao.getPaymentMethod());

			if (isPagamentoPix) {
				log.info("Adyen Notificacao - Tratando notificacao de status de pagamento via Pix");
				log.info(new GsonBuilder().create().toJson(notificacao));
				// A count of zero means no stored Pix row was changed. It is only logged, not
				// thrown, so the remaining items in the request are still processed.
				int qtdRegistrosAtualizados = adyenPixDAO.atualizarStatusPagamentosPix(notificacao);
				if (qtdRegistrosAtualizados == 0) {
					log.error("Adyen Notificacao - Erro ao atualizar status do pagamento pspRerefence: "
							+ notificacao.getPspReference());
				}
			}
		}
	}

	/**
	 * A missing row becomes a BusinessException, which buscarStatusPagamentoPix catches and
	 * reports as NEGADO_ERRO rather than as pending.
	 */
	private AdyenPix buscarNotificacaoPorPspReference(String pspReference) throws BusinessException {
		AdyenPix notitificacao = adyenPixDAO.buscarPorPspReference(pspReference);
		if (ObjectUtil.isNull(notitificacao)) {
			throw new BusinessException("Não foi encontrada nenhuma notificação para transação com pspReference "
					+ pspReference);
		}
		return notitificacao;
	}

	public NotificationRequest converteParaNotificationRequest(String notificationJson) {

		// Dates are parsed with pattern yyyy-MM-dd'T'HH:mm:ssX, so they need a zone designator
		// such as Z or -03.
		NotificationRequest notificationRequest = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssX").create()
				.fromJson(notificationJson, NotificationRequest.class);
		return notificationRequest;
	}

	/**
	 * The interval is read once when the task is created, so a parameter change only affects tasks
	 * submitted later. The task reads the status, sleeps while it is pending, and ends once
	 * isPendentePagamento is false. Lookup errors come back as NEGADO_ERRO statuses rather than
	 * exceptions.
	 */
	public Future<AdyenPixStatusOperacao> criaStatusPagamentoPixFutureTask(final String pspReference) {
		final int intervaloBusca = defineIntervaloBuscaNotificacao();
		// Consulta o status periodicamente enquanto o pagamento estiver pendente
		Future<AdyenPixStatusOperacao> statusPixAdyenAsynTask = taskExecutor.submit(new Callable<AdyenPixStatusOperacao>() {
			@Override
			public AdyenPixStatusOperacao call() throws Exception {
				AdyenPixStatusOperacao statusOperacao = null;
				try {
					do {
						statusOperacao = buscarStatusPagamentoPix(pspReference);
						if (statusOperacao.isPendentePagamento()) {
							Thread.sleep(intervaloBusca);
						}
					} while (statusOperacao.isPendentePagamento());
				} catch (InterruptedException e) {
					log.info("Adyen pix - Processo de captura do status do pagamento interrompido.");
					// The interrupt can only arrive during sleep, which follows a pending read, so
					// the task returns that pending status. Restoring the flag keeps the
					// cancellation visible to the pool thread.
					Thread.currentThread().interrupt();
				}
				return statusOperacao;
			}
		});

		return statusPixAdyenAsynTask;
	}

	/**
	 * Each attempt submits a new polling task and waits up to timeout seconds. On timeout the task
	 * is cancelled and, unless nTentativas has reached maxTentativas, the method calls itself with
	 * the next attempt number. Example: maxTentativas 3 and timeout 35 allow three waits, about
	 * 105 seconds, before the TimeoutException is rethrown.
	 */
	private AdyenPixStatusOperacao verificarStatusPagamentoPix(AdyenPixStatusOperacao statusOperacao,
			String pspReference, int nTentativas, int maxTentativas, int timeout) throws BusinessException,
			TimeoutException {
		
		Future<AdyenPixStatusOperacao> statusPixAdyenAsynTask = criaStatusPagamentoPixFutureTask(pspReference);

		try {
			log.info(String.format("Adyen Pix - aguardando finalizar o processo de pagamento(tentativa %d de %d)",
					nTentativas, maxTentativas));

			statusOperacao = statusPixAdyenAsynTask.get(timeout, TimeUnit.SECONDS);
			log.info("Adyen pix - processo de pagamento finalizado");
		} catch (InterruptedException e) {
			log.error("Adyen pix - Erro ao processar pagamento", e);
			throw new BusinessException("Erro ao processar pagamento: " + e.getMessage());
		} catch (ExecutionException e) {
			log.error("Adyen pix - Erro ao processar pagamento", e);
			throw new BusinessException("Erro ao processar pagamento: " + e.getMessage());
		} catch (TimeoutException e) {
			log.error("Adyen pix - Ocorreu timeout ao processar pagamento(max " + timeout + "s)", e);
			// Cancelling with interruption stops the abandoned task's sleep, so it does not keep
			// polling alongside the next attempt's task.
			statusPixAdyenAsynTask.cancel(true);

			if (nTentativas == maxTentativas) {
				throw e;
			}

			nTentativas++;

			// Nova tentativa com uma nova tarefa de consulta
			statusOperacao = verificarStatusPagamentoPix(statusOperacao, pspReference, nTentativas, maxTentativas,
					timeout);
		}

		return statusOperacao;
	}

	/**
	 * Starts at attempt 1 with the configured limits and turns a final timeout into a
	 * BusinessException, so callers handle a single checked exception.
	 */
	public AdyenPixStatusOperacao verificarStatusPagamentoPix(String pspReference) throws BusinessException {

		AdyenPixStatusOperacao statusOperacao = null;
		int nTentativas = 1;
		int maxTentativas = defineMaxTentativasBuscaNotificacao();

		int timeout = defineTimeout();
		try {
			statusOperacao = verificarStatusPagamentoPix(statusOperacao, pspReference, nTentativas, maxTentativas,
					timeout);
		} catch (BusinessException e) {
			throw e;
		} catch (TimeoutException e) {
			throw new BusinessException("Estorou o tempo maximo de espera pela confirmacao do pagamento.");
		}
		return statusOperacao;
	}

	/**
	 * Reads the stored row once and maps it. An empty eventCode means pending, success true means
	 * authorized, and anything else means refused by the operator. Exceptions inside the try,
	 * including the missing-row BusinessException, are returned as NEGADO_ERRO with a message
	 * instead of being thrown to the polling loop.
	 */
	private AdyenPixStatusOperacao buscarStatusPagamentoPix(String pspReference) {

		log.debug("Adyen pix - verificando status pagamento: " + pspReference);
		AdyenPixStatusOperacao statusOperacao = new AdyenPixStatusOperacao();
		statusOperacao.setPspReference(pspReference);

		try {
			AdyenPix notificacao = buscarNotificacaoPorPspReference(pspReference);

			if (StringUtils.isEmpty(notificacao.getEventCode())) {
				statusOperacao.setStatus(StatusOperacao.PIX_PENDENTE_PAGAMENTO);
				return statusOperacao;
			}

			Boolean isSuccessoPagamento = notificacao.isSuccess();
			if (isSuccessoPagamento) {
				log.info("Adyen pix - Pagamento foi autorizado com sucesso. pspReference=" + pspReference);
				statusOperacao.setStatus(StatusOperacao.PIX_AUTORIZADO_PAGAMENTO);
				return statusOperacao;
			}

			if (isSuccessoPagamento) {
				return statusOperacao;
			}

			log.error("Adyen pix - Pagamento não foi autorizado. pspReference=" + pspReference);
			statusOperacao.setStatus(StatusOperacao.NEGADO_OPERADORA);
			return statusOperacao;

		} catch (Exception e) {
			log.error("Erro ao atualizar status de pagamento Pix pspReference=" + pspReference, e);
			statusOperacao.setStatus(StatusOperacao.NEGADO_ERRO);
			statusOperacao.setMsgErro("Erro ao atualizar status de pagamento Pix pspReference=" + pspReference);
			return statusOperacao;
		}
	}

	private int defineTimeout() {
		String paramTimeout = parametrosService.buscarValorPorChave("pagamento_pix_timeout");
		// An empty or null parameter gives 35. A non-numeric value makes Integer.parseInt throw
		// NumberFormatException, which is not caught here.
		int timeout = StringUtils.isNotEmpty(paramTimeout) ? Integer.parseInt(paramTimeout) : TIMEOUT_PADRAO_SEGUNDOS;
		log.info(String.format("Adyen pix - parametro timeout: %s, valor padrao: %d , timeout definido: %d",
				paramTimeout, TIMEOUT_PADRAO_SEGUNDOS, timeout));
		return timeout;
	}

	private int defineIntervaloBuscaNotificacao() {
		String paramIntervalo = parametrosService.buscarValorPorChave("pagamento_pix_intervalo_busca_notificacao");
		// Parametro em segundos, convertido para milissegundos
		int intervalo = StringUtils.isNotEmpty(paramIntervalo) ? Integer.parseInt(paramIntervalo) * 1000 : INTERVALO_BUSCA_NOTIFICACAO_PADRAO_MILISEGUNDOS;
		log.info(String.format("Adyen pix - parametro intervalo busca notificacao: %s, valor padrao: %d, intervalo definido: %d", paramIntervalo,
				INTERVALO_BUSCA_NOTIFICACAO_PADRAO_MILISEGUNDOS, intervalo));
		return intervalo;
	}

	private int defineMaxTentativasBuscaNotificacao() {
		String paramMaxTentativas = parametrosService.buscarValorPorChave("pagamento_pix_max_tentativas_busca_notificacao");
		// The value counts total waits, not retries: 3 means the first attempt plus two more.
		int maxTentativas = StringUtils.isNotEmpty(paramMaxTentativas) ? Integer.parseInt(paramMaxTentativas) : MAX_TENTATIVAS_PADRAO_BUSCA_NOTIFICACAO;
		log.info(String.format("Adyen pix - parametro max tentativas: %s, valor padrao: %d, max tentativas definido: %d",
				paramMaxTentativas, MAX_TENTATIVAS_PADRAO_BUSCA_NOTIFICACAO, maxTentativas));
		return maxTentativas;
	}

	/**
	 * Null and empty lists from the DAO are both treated as having no confirmed tickets.
	 */
	public boolean verificaPassagensConfirmadas(String pspReference) {
		final List<Carrinho> passagensConfirmadas = carrinhoDAO.buscarPassagensConfirmadasPorAdyenPspReference(pspReference);
		final boolean hasPassagensConfirmadas = ObjectUtil.isNotNull(passagensConfirmadas) && !passagensConfirmadas.isEmpty();
		return hasPassagensConfirmadas;
	}

	/**
	 * The row is saved first so that it supplies the pspReference and QR data. The same QR string
	 * fills the URL field and feeds the PNG data URI. The timeout and attempt count returned here
	 * match what verificarStatusPagamentoPix reads later, unless the parameters change in between.
	 */
	public AdyenPixQrCode salvaPaymentResultEGeraQrCodePix(final PaymentResult paymentResult) throws WriterException, IOException {
		
		final AdyenPix pixResponse = adyenPixDAO.salvar(paymentResult);
		log.info(pixResponse.toString());

		final AdyenPixQrCode pixQrCode = new AdyenPixQrCode();
		pixQrCode.setPspReference(pixResponse.getPspReference());
		pixQrCode.setQrcode(pixResponse.getQrcodeData());
		pixQrCode.setUrlGerarImgQrcode(pixQrCode.getQrcode());
		pixQrCode.setTimeoutPagamento(defineTimeout());
		pixQrCode.setMaximoTentativasPagamento(defineMaxTentativasBuscaNotificacao());

		String dataURlQrcode = QRCodeUtils.gerarHtmlDataUriImagemQrCode(pixQrCode.getQrcode());
		pixQrCode.setDataUriPng(dataURlQrcode);

		return pixQrCode;
	}
}
