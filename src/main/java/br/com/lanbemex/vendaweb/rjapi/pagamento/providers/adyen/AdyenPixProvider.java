/*
 * Adapts Pix payments through Adyen to the gateway interface. It builds the pay request sent
 * through the sale broker and turns the broker's reply into a QR code for the buyer, leaving the
 * operation as PIX_PENDENTE_PAGAMENTO. It then maps later status notifications to StatusOperacao
 * values, and it builds and reads refund requests. Settings come from ParametrosService, which the
 * constructor looks up in the Spring context: the payment-method id, the QR-code validity, the
 * timeout and the notification retry count. The Adyen reference stored while handling the pay
 * reply is the key later used for refunds.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.adyen;

import br.com.lanbemex.vendaweb.bean.AdyenPixQrCode;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.rjapi.beans.ClienteApi;
import br.com.lanbemex.vendaweb.rjapi.beans.DadosExtras;
import br.com.lanbemex.vendaweb.rjapi.beans.EnderecoClienteApi;
import br.com.lanbemex.vendaweb.rjapi.pagamento.NotificacaoStatusPagamento;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoPagar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.RequestBodyPagamentoVendaBroker;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoEstornar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagar;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoPagarDadosExtras;
import br.com.lanbemex.vendaweb.rjapi.pagamento.ResponseApiPagamentoStatus;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.GatewayProvider;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.RequestBodyVendaBrokerConfirmar;
import br.com.lanbemex.vendaweb.rjapi.servicos.vendabroker.ResponseApiVendaBroker;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.QRCodeUtils;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import com.google.zxing.WriterException;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class AdyenPixProvider extends RequestBodyPagamentoVendaBroker implements GatewayProvider {
    private static Logger log = Logger.getLogger(AdyenPixProvider.class);
    public static final String ADYEN_PIX_PROVIDER = "adyen_pix";
    /**
     * Seconds added to the configured Pix timeout by defineTimeoutQrCode; for example, the default
     * of 180 becomes 210.
     */
    public static final int BUFFER_TIMEOUT_QRCODE = 30;
    /**
     * Fallback for the notification-lookup retry count when its parameter is empty or absent.
     */
    private static final int MAX_TENTATIVAS_PADRAO_BUSCA_NOTIFICACAO = 3;
    
    private ParametrosService parametrosService;
    
    /**
     * The Spring context must already be set up when this provider is instantiated, since the
     * service is fetched here rather than injected.
     */
    public AdyenPixProvider() {
        parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
    }

    @Override
    public RequestBodyVendaBrokerConfirmar geraRequestPagamento(ConfirmacaoDePagamento confirmacaoDePagamento) {

        RequestBodyPagamentoPagar requestBodyPagamentoPagar = createRequestBodyPagamentoPagar(confirmacaoDePagamento);
        // The Pix-specific body is built first and then wrapped by the inherited broker-request
        // builder together with the confirmation.
        return createRequestFullPagamentoVendaBroker(requestBodyPagamentoPagar, confirmacaoDePagamento);
    }

    /**
     * Reads the logged-in user's client and address, so it needs a logged-in user in the current
     * context.
     */
    private RequestBodyPagamentoPagar createRequestBodyPagamentoPagar(ConfirmacaoDePagamento confirmacaoDePagamento) {
        RequestBodyPagamentoPagar requestBodyPagamentoPagar = new RequestBodyPagamentoPagar();

        requestBodyPagamentoPagar.setValorTransacao(confirmacaoDePagamento.getValorFinalCompra());
        requestBodyPagamentoPagar.setEncryptedData(confirmacaoDePagamento.getAdyenEncryptedData());
        requestBodyPagamentoPagar.setEmpresaId(confirmacaoDePagamento.getEmpresaIdFromViagem());
        requestBodyPagamentoPagar.setFormapagoId(getFormapagoId());
        requestBodyPagamentoPagar.setDadosCliente(new ClienteApi(UsuarioLogado.getUsuarioLogado().getCliente()));
        requestBodyPagamentoPagar.setEndereco(new EnderecoClienteApi(UsuarioLogado.getUsuarioLogado().getEndereco()));
        requestBodyPagamentoPagar.setExtras(extras()); // dados especificos do adyen pix (validade do QR code)
        requestBodyPagamentoPagar.setDadosExtra(createDadosExtra(confirmacaoDePagamento));
        // Writes the chosen payment-method id back onto the confirmation so that later steps see
        // which method was used.
        confirmacaoDePagamento.setIdFormaPagamento(requestBodyPagamentoPagar.getFormapagoId());
        return requestBodyPagamentoPagar;
    }
    
    private DadosExtras createDadosExtra(ConfirmacaoDePagamento confirmacaoDePagamento) {
        DadosExtras dadosExtras = new DadosExtras(confirmacaoDePagamento.getHeaderUserAgent(), confirmacaoDePagamento.getHeaderAccept(), confirmacaoDePagamento.getAdyenFingerPrint(), confirmacaoDePagamento.getIp());
        return dadosExtras;
    }

    private Integer getFormapagoId() {
        // parseInt throws NumberFormatException if the parameter is missing or not numeric.
        return Integer.parseInt(parametrosService.buscarValorPorChave("api_pagamento_adyen_pix_id"));
    }

    @Override
    public ConfirmacaoDePagamento trataResponsePagamento(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiVendaBroker responseVendaBroker) {
        // The authorization code becomes the Adyen reference that geraRequestEstorno later sends
        // to identify the payment to refund.
        confirmacaoDePagamento.setAdyenReference(responseVendaBroker.getComprovante().getPagamentoAutorizacao());
        ResponseApiPagamentoPagar response = responseVendaBroker.getComprovante();

        String dataURlQrcode = "";
        ResponseApiPagamentoPagarDadosExtrasAdyenPix extras = ((ResponseApiPagamentoPagarDadosExtrasAdyenPix) response.getExtra());

        AdyenPixQrCode adyenPixQrCode = new AdyenPixQrCode();

        try {

            // The reference, the QR payload, the site link, the retry limit and the timeout are
            // copied only when the reply carries Pix extras. The same timeout goes to both the QR
            // object and the confirmation.
            if (ObjectUtil.isNotNull(extras)) {
                adyenPixQrCode.setPspReference(extras.getPsp_reference());
                adyenPixQrCode.setQrcode(extras.getQr_code());
                adyenPixQrCode.setUrlGerarImgQrcode(extras.getQr_code_site());
                adyenPixQrCode.setMaximoTentativasPagamento(defineMaxTentativasBuscaNotificacao());
                int timeoutPixQrCode = defineTimeoutQrCode();
                adyenPixQrCode.setTimeoutPagamento(timeoutPixQrCode);
                confirmacaoDePagamento.setTimeoutPixQrCode(timeoutPixQrCode);
            }
            // Renders the QR payload as an image data URI that can be embedded directly in HTML.
            dataURlQrcode = QRCodeUtils.gerarHtmlDataUriImagemQrCode(adyenPixQrCode.getQrcode());
            adyenPixQrCode.setDataUriPng(dataURlQrcode);

        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        confirmacaoDePagamento.setAdyenPixQrcode(adyenPixQrCode);
        // Every reply leaves the payment pending, whatever it contains. The final outcome arrives
        // later through trataNotificacaoStatusPagamento.
        confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_PENDENTE_PAGAMENTO);
        return confirmacaoDePagamento;
    }

    @Override
    public Class<? extends ResponseApiPagamentoStatus> classResponseStatusPagamento() {
        return ResponseApiPagamentoStatusAdyen.class;
    }

    /**
     * Returns true only for an authorized payment. Cancelled and carrier-denied payments set their
     * own status and return false. Any other status leaves the confirmation's status unchanged and
     * also returns false.
     */
    @Override
    public boolean trataNotificacaoStatusPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, NotificacaoStatusPagamento notificacao) {
        ResponseApiPagamentoStatusAdyen statusPagamentoAdyen = (ResponseApiPagamentoStatusAdyen) notificacao.getStatus();
        log.info("RJ API - AdyenPixProvider - status pagamento: " + statusPagamentoAdyen.getStatus());
        if (statusPagamentoAdyen.isPagamentoAutorizado()) {
            confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_AUTORIZADO_PAGAMENTO);
            return true;
        }
        if (statusPagamentoAdyen.isPagamentoCancelado()) {
            confirmacaoDePagamento.setStatusOperacao(StatusOperacao.PIX_PAGAMENTO_CANCELADO_OU_NAO_AUTORIZADO);
            return false;
        }
        if (statusPagamentoAdyen.isPagamentoNegadoOperadora()) {
            confirmacaoDePagamento.setStatusOperacao(StatusOperacao.NEGADO_OPERADORA);
            return false;
        }

        return false;
    }

    @Override
    public Class<? extends ResponseApiPagamentoPagarDadosExtras> classResponseApiPagamentoPagarDadosExtras() {
        return ResponseApiPagamentoPagarDadosExtrasAdyenPix.class;
    }

    @Override
    public RequestBodyPagamentoEstornar geraRequestEstorno(ConfirmacaoDePagamento confirmacaoDePagamento) {
        // Refunds the cancellation total, not the original purchase value, using the reference
        // stored by trataResponsePagamento.
        int idFormaPagamento = getFormapagoIdAdyenPix();
        BigDecimal valorEstornar = confirmacaoDePagamento.getValorTotalCancelamento();
        String adyenReference = confirmacaoDePagamento.getAdyenReference();
        Integer empresaId = confirmacaoDePagamento.getEmpresaIdFromViagem();
        return new RequestBodyPagamentoEstornar(empresaId, idFormaPagamento, valorEstornar, adyenReference);

    }

    private Integer getFormapagoIdAdyenPix() {
        // Reads the same parameter key as getFormapagoId.
        return Integer.parseInt(parametrosService.buscarValorPorChave("api_pagamento_adyen_pix_id"));
    }

    @Override
    public boolean trataResponseEstorno(ConfirmacaoDePagamento confirmacaoDePagamento, ResponseApiPagamentoEstornar response) {
        // A reported error wins. Otherwise the result is whatever the response reports as success.
        if (response.erro()) {
            log.info("Adyen - erro no estorno: paymentId: %s" + confirmacaoDePagamento.getAdyenReference());
            return false;
        }
        return response.sucesso();
    }
    
    @Override
    public int defineTimeoutQrCode() {
        String timeoutParam = parametrosService.buscarValorPorChave("pagamento_pix_timeout");
        int timeout = ObjectUtil.isNotNull(timeoutParam) ? Integer.parseInt(timeoutParam) : 180;
      
        return (timeout + BUFFER_TIMEOUT_QRCODE);
    }

    @Override
    public Map<String, Object> extras() {
        Map<String, Object> extras = new HashMap<>();
        String validadeQrCode = defineValidadeQrCode();

        extras.put("expirationDate", validadeQrCode);

        return extras;
    }

    /**
     * Example: with validity 180 and a clock reading 10:00:00.000 at -03:00, the result is
     * "…T10:03:00.000". The string carries no offset, and a blank parameter means 180 seconds.
     */
    private String defineValidadeQrCode() {
        String validadeParam = parametrosService.buscarValorPorChave("pagamento_pix_data_validade");
        int validade = StringUtils.isNotBlank(validadeParam) ? Integer.parseInt(validadeParam) : 180;
        ZoneOffset deslocamentoFusoHorario = ZoneOffset.ofHours(-3);
        // now() reads the clock at -03:00 whatever the server's zone; atOffset only attaches
        // -03:00 and toLocalDateTime drops it again, so the result is -03:00 local time plus
        // the validity.
        LocalDateTime validadeComFuso = LocalDateTime.now(deslocamentoFusoHorario)
                                        .plusSeconds(validade)
                                        .atOffset(deslocamentoFusoHorario)
                                        .toLocalDateTime();

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
        String validadeString = validadeComFuso.format(formatter);

        return validadeString;
    }
    
    /**
     * Example: an empty parameter gives 3 and "5" gives 5. The raw parameter, the default and the
     * chosen value are all logged.
     */
    private int defineMaxTentativasBuscaNotificacao() {
        String paramMaxTentativas = parametrosService.buscarValorPorChave("pagamento_pix_max_tentativas_busca_notificacao");
        int maxTentativas =
            StringUtils.isNotEmpty(paramMaxTentativas) ? Integer.parseInt(paramMaxTentativas) : MAX_TENTATIVAS_PADRAO_BUSCA_NOTIFICACAO;
        log.info(String.format("Adyen pix - parametro max tentativas: %s, valor padrao: %d, max tentativas definido: %d", paramMaxTentativas, MAX_TENTATIVAS_PADRAO_BUSCA_NOTIFICACAO, maxTentativas));
        return maxTentativas;
    }
}
