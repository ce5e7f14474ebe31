package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.Message;
import br.com.caelum.vraptor.validator.ValidationException;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.AdyenPixStatusOperacao;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Parcelas;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.entidades.DescontoFormaPagamento;
import br.com.lanbemex.vendaweb.rjapi.pagamento.PagamentoRjApiException;
import br.com.lanbemex.vendaweb.rjapi.pagamento.PagamentoRjApiService;
import br.com.lanbemex.vendaweb.rjapi.pagamento.marka.PagamentoRjApiExternoMarka;
import br.com.lanbemex.vendaweb.rjapi.pagamento.marka.RequestBodyMarkaValidaDesconto;
import br.com.lanbemex.vendaweb.rjapi.pagamento.marka.ResponseApiMarkaValidaDesconto;
import br.com.lanbemex.vendaweb.service.AdyenService;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import com.lanbemex.ws.RequisicaoException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.SocketException;
import java.util.List;
import java.util.concurrent.TimeoutException;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PagamentoController {

    @Autowired(required =  false)
    private  CarrinhoService carrinhoService;

    @Autowired
    private AdyenService adyenService;

    @Autowired
    private PagamentoRjApiService pagamentoRjApiService;

    @Autowired
    private PagamentoRjApiExternoMarka pagamentoRjApiExternoMarka;

    private CarrinhoDeCompras carrinhoDeCompras;
    private final Passagens passagens;
    private final Result result;
    private final Validator validator;
    private static Logger log = Logger.getLogger(PagamentoController.class);


    public void atualizarTotalSemSeguroComDesconto(Boolean isDescontoPorcentagem, Double valorDesconto, Double valorTotalSemSeguroPassagens){
        Double valorTotalSemSeguroAtualizado = aplicarDescontoTotalPassagens(isDescontoPorcentagem, valorDesconto, valorTotalSemSeguroPassagens);
        List<Parcelas> lsParcelasTotalSemSeguroAtualizado = aplicarDescontoParcelas(passagens.getLsParcelasSemSeguro().size(), valorTotalSemSeguroAtualizado);
        passagens.setTotalSemSeguro(valorTotalSemSeguroAtualizado);
        passagens.setLsParcelasSemSeguro(lsParcelasTotalSemSeguroAtualizado);
    }

    @Get("/pagamento/buscar-descontos")
    public void buscarDescontos(){
        log.info("/pagamento/buscar-descontos");
        List<DescontoFormaPagamento> lsDescontoFormaPagamentos = carrinhoService.buscarDescontosFormaPagamentoAtivos();
        result.use(Results.json()).withoutRoot().from(lsDescontoFormaPagamentos).recursive().serialize();
    }

    private Double calcularDescontoByPorcetagem(Double valorDescontoPorcentagem, Double valorTotalPassagens){
        Double valorDoDesconto  =  Double.parseDouble(new BigDecimal(String.valueOf(valorDescontoPorcentagem * valorTotalPassagens / 100))
            .setScale(2, RoundingMode.HALF_UP).toString());
        passagens.setDescontoByFormaPagamento(valorDoDesconto);
        Double totalPassagensComDesconto = Double.parseDouble(new BigDecimal(String.valueOf(valorTotalPassagens - valorDoDesconto))
                .setScale(2, RoundingMode.HALF_UP).toString());
        return totalPassagensComDesconto;
    }

    private Double calcularDescontoByValor(Double valorDesconto, Double valorTotalPassagens){
        passagens.setDescontoByFormaPagamento(valorDesconto);
        Double totalPassagensComDesconto = Double.parseDouble(new BigDecimal(String.valueOf(valorTotalPassagens - valorDesconto))
                .setScale(2, RoundingMode.HALF_UP).toString());
        return totalPassagensComDesconto;
    }

    private Double getSomaValoresTotais(List<Passagem> passagensCurrent, Boolean isPrecoComSeguro){
        Double somaPrecoPassagens = new Double("0.0");
        Double precoCurrent;
        if(ObjectUtil.isNotNull(passagensCurrent) && !passagensCurrent.isEmpty() ){
            for (Passagem passagem : passagensCurrent) {
                precoCurrent = isPrecoComSeguro ? Double.valueOf(passagem.getPreco()) : Double.valueOf(passagem.getPrecoSemSeguro());
                somaPrecoPassagens = somarValorPassagens(somaPrecoPassagens, precoCurrent);
            }
        }
        return somaPrecoPassagens;
    }

    private Boolean isAplicarDesconto(Boolean isDescontoPorcentagem, Double valorDesconto) {
        return(ObjectUtil.isNotNull(isDescontoPorcentagem) && ObjectUtil.isNotNull(valorDesconto));
    }

    @Post("pagamento/reverter-desconto")
    public void reverterDesconto(){
        log.info("/pagamento/reverter-desconto");
        reverterDescontosTotalPassagens();
        reverterDescontosParcelas();
        result.use(Results.json()).withoutRoot().from(passagens).recursive().serialize();
    }


    private void reverterDescontosTotalPassagens() {
        passagens.setHasDescontoAplicado(false);
        passagens.setDescontoByFormaPagamento(null);
        passagens.setTotal(somaValorTaxaConveniencia(passagens.getBackupTotal()));
        passagens.setTotalSemSeguro(somaValorTaxaConveniencia(passagens.getBackupTotalSemSeguro()));
    }

    private void reverterDescontosParcelas() {
        List<Parcelas> lsParcelasTotalOriginal = aplicarDescontoParcelas(passagens.getLsParcelas().size(), passagens.getTotal());
        passagens.setLsParcelas(lsParcelasTotalOriginal);
        List<Parcelas> lsParcelasTotalSemSeguroOriginal = aplicarDescontoParcelas(passagens.getLsParcelasSemSeguro().size(), passagens.getTotalSemSeguro());
        passagens.setLsParcelasSemSeguro(lsParcelasTotalSemSeguroOriginal);
    }

    private void salvarBackupTotalPassagens(){
        passagens.setHasDescontoAplicado(true);
        if(!passagens.getHasAnaliseDescontoAplicado()) {
            passagens.setBackupTotal(passagens.getTotal());
            passagens.setBackupTotalSemSeguro(passagens.getTotalSemSeguro());
            passagens.setHasAnaliseDescontoAplicado(true);
        }
    }

    private Double somarValorPassagens(Double valorSomaCurrent, Double valorPassagemCurrent){
        return  valorSomaCurrent = Double.parseDouble(new BigDecimal(String.valueOf(valorSomaCurrent + valorPassagemCurrent))
                .setScale(2, RoundingMode.HALF_UP).toString());
    }

    private Double somaValorTaxaConveniencia(Double valorCurrent){
        Double valorTaxaConvenienciaCurrent = passagens.getTaxaConveniencia();
        if(ObjectUtil.isNotNull(valorTaxaConvenienciaCurrent)){
            valorCurrent = Double.parseDouble(new BigDecimal(String.valueOf(valorCurrent + valorTaxaConvenienciaCurrent))
                    .setScale(2, RoundingMode.HALF_UP).toString());
        }
        return valorCurrent;
    }

    @Post("/pagamento/adyen-pix/confirmar-passagens/{pspReference}")
    public void confirmarPassagensComPagamentoPixAdyen(String pspReference) throws Exception {
        ConfirmacaoDePagamento confirmacaoDePagamento = carrinhoDeCompras.getConfirmacaoDePagamento();
        boolean isPspReferencePix = pspReference.equals(confirmacaoDePagamento.getAdyenPixQrcode().getPspReference());
        if(!isPspReferencePix){
            validator.add(new ValidationMessage("PspReference não corresponde a transacao atual.", "error"));
            validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
            return;
        }
        try {
            AdyenPixStatusOperacao statusOperacao = adyenService.verificarStatusPagamentoPix(pspReference);

            confirmacaoDePagamento.setStatusOperacao(statusOperacao.getStatus());

            if(statusOperacao.isNegadoOperadora()) {
                validator.add(new ValidationMessage("Pagamento não foi autorizado.", "error"));
                validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
                return;
            }

            if(statusOperacao.isNegadoErro()) {
                validator.add(new ValidationMessage(statusOperacao.getMsgErro(), "error"));
                validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
                return;
            }

            if(statusOperacao.isAutorizadoPagamento()) {
                log.info("Adyen pix - Pagamento autorizado com sucesso. Seguindo para confirmacao das passagens. PspReference="
                        + pspReference);
                confirmacaoDePagamento.setSitefNsu(pspReference);
                confirmacaoDePagamento.setPagamentoOperadora("pix".toUpperCase());

                pagamentoLoja(confirmacaoDePagamento);
                log.info("Adyen Pix - confirmacao de passagens terminou execucao");
                return;
            }

        }  catch (BusinessException e) {
            log.error("Adyen Pix - Erro na confirmacao de passagens:", e);
            validator.add(new ValidationMessage("Ocorreu um erro durante a confirmacao de passagens: " + e.getMessage(), "error"));
            validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
        } catch (SocketException e) {
            log.error("Adyen Pix - Erro na confirmacao de passagens:", e);
            validator.add(new ValidationMessage("Ocorreu um erro durante a confirmacao de passagens: " + e.getMessage(), "error"));
            validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
        } catch (RequisicaoException e) {
            log.error("Adyen Pix - Erro na confirmacao de passagens:", e);
            validator.add(new ValidationMessage("Ocorreu um erro durante a confirmacao de passagens: " + e.getMessage(), "error"));
            validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
        }

    }

    @Post("/pagamento/adyen-pix/status-passagens/{pspReference}")
    public void verificaPassagensConfirmadasPagamentoPixAdyen(String pspReference) {
        boolean isPassagensConfirmadas = adyenService.verificaPassagensConfirmadas(pspReference);
        String statusConfirmacao = isPassagensConfirmadas ? "sucesso" : "";
        validator.add(new ValidationMessage(statusConfirmacao, statusConfirmacao));
    }

    @Post("/pagamento/adicionarTaxaPagamento")
    public void adicionarTaxaPagamento(){
        PagamentoBs pagamentoBs = new PagamentoBs();
        Boolean isAplicarTaxaByFormaPagamento  = pagamentoBs.isAdicionarTaxaByPagamento();
        if(isAplicarTaxaByFormaPagamento){
            passagens.setValorTaxaByFormaPagamento(pagamentoBs.getTaxaByFormaPagamento());
            passagens.setIsAplicarTaxaByFormaPagamento(true);
            passagens.setHasTaxaByFormaPagamentoAplicada(true);
        }
        pagamento();
        result.use(Results.json()).withoutRoot().from(passagens).recursive().serialize();
    }

    @Post("/pagamento/retirarTaxaPagamento")
    public void retirarTaxaPagamento(){
        passagens.reverterTaxaByFormaPagamento();
        pagamento();
        result.use(Results.json()).withoutRoot().from(passagens).recursive().serialize();
    }


    private Boolean isPassageiroDeficiente(ConfirmacaoDePagamento confirmacaoDePagamento){
        return getFirstPassagem(null, confirmacaoDePagamento).getPassageiro().isDeficiente();
    }

    private Passagem getFirstPassagem(Passagens passagens, ConfirmacaoDePagamento confirmacaoDePagamento){
        PagamentoBs pagamentoBs = new PagamentoBs();
        return ObjectUtil.isNotNull(passagens) ?
                pagamentoBs.getFirstPassagemByPassagens(passagens) : pagamentoBs.getFirstPassagemByConfirmacao(confirmacaoDePagamento);
    }

    @Get("/pagamento/{gateway}/confirmar-passagens")
    public void confirmarPassagensComPagamentoAssincrono(String gateway) {

        ConfirmacaoDePagamento confirmacaoDePagamento = carrinhoDeCompras.getConfirmacaoDePagamento();

        if (ObjectUtil.isNull(confirmacaoDePagamento)) {
            return;
        }

        String paymentId = confirmacaoDePagamento.getPaymentId();

        try {

            Boolean isTransacaoFinalizadaComSucesso = pagamentoRjApiService.verificaStatusPagamento(confirmacaoDePagamento);

            if (!isTransacaoFinalizadaComSucesso){
                if (confirmacaoDePagamento.isPixConsultandoStatusPagamento()) {
                    log.error(String.format("consulta do status do pagamento ja em andamento transacao %s", paymentId));
                    return;
                }
                log.info(String.format("%s - Não foi possivel confirmar o pagamento transacao %s", gateway, paymentId));
                if(!confirmacaoDePagamento.getIsFullPagamentoVendaBroker()){
                    new PagamentoBs().gravarCarrinhoErro(confirmacaoDePagamento.getStatusOperacao(), confirmacaoDePagamento);
                }
                throw new Exception("Pagamento não foi confirmado.");
            }

            log.info(String.format("%s - iniciando confirmacao de passagens. pagamento transacao %s", gateway, paymentId));

            if(confirmacaoDePagamento.getIsFullPagamentoVendaBroker()){
                log.info("limpando sessao apos confirmacao das passagens via VENDA BROKER");
                limpaSessao();
                validator.add(new ValidationMessage("", "venda.broker.success"));
                validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
                return;
            }

            pagamentoLoja(confirmacaoDePagamento);

            log.info(String.format("%s - confirmacao de passagens terminou. pagamento transacao %s", gateway, paymentId));

        } catch (PagamentoRjApiException ex) {
            log.error(String.format("RJ API - erro status pagamento"
                            + " transacao %s : %s => msg original: %s (status: %s %s | correlation-id: %s)"
                            + " response => %s", paymentId, ex.getMessage(), ex.getMensagemErroRjApi(),
                    ex.getCodigoStatus() ,ex.getDescricaoStatus(),
                    ex.getCorrelationId(), ex.getResponseApi()), ex);

            String categoriaErro = "error";
            if (ex.getCause() instanceof TimeoutException) {
                categoriaErro = "error-timeout";
            }
            validator.add(new ValidationMessage(String.format("erro pagamento msg: %s status: %s ",
                             ex.getMensagemErroRjApi(), ex.getCodigoStatus()), categoriaErro));
            validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
        } catch (ValidationException ex) {
            // a ValidationException carrying a success category is the normal end of the confirmation flow
            boolean sucesso = false;
            for (Message message : ex.getErrors()) {
                if ("sucesso".equalsIgnoreCase(message.getCategory()) ||
                        "venda.broker.success".equalsIgnoreCase(message.getCategory())) {
                    sucesso = true;
                    break;
                }
            }

            if (!sucesso) {
                log.error(String.format("ERRO PAGAMENTO transacao %s", paymentId), ex);
                validator.add(new ValidationMessage("ERRO PAGAMENTO: " + ex.getMessage(), "error"));
                validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
                return;
            }
        } catch (Exception e) {
            log.error(String.format("ERRO PAGAMENTO transacao %s", paymentId).concat(String.valueOf(e.getMessage())));
            validator.add(new ValidationMessage("ERRO PAGAMENTO: " + e.getMessage(), "error"));
            validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
        }
    }

    @Post("/pagamento/consultarCashback")
    public void consultarCashback(String documentoComprador, String valorTotalPassagem, String valorResgate){
        ResponseApiMarkaValidaDesconto responseApiMarkaValidaDesconto = pagamentoRjApiExternoMarka.validarDesconto(
                new RequestBodyMarkaValidaDesconto(documentoComprador, new BigDecimal(valorTotalPassagem), new BigDecimal(valorResgate)));
        result.use(Results.json()).withoutRoot().from(responseApiMarkaValidaDesconto).recursive().serialize();
    }

    @Post("/pagamento/aplicarCashback")
    public void aplicarCashback(String valorTotal, String valorResgateCashback) {
        passagens.setValorResgateCashback(Double.parseDouble(valorResgateCashback));
        passagens.setHasCashbackAplicado(true);
        Double valorComCashbackAplicado = new BigDecimal(valorTotal).subtract(new BigDecimal(valorResgateCashback)).
                setScale(2, RoundingMode.HALF_UP).doubleValue();
        passagens.setValorTotalComCashbackAplicado(valorComCashbackAplicado);
        result.use(Results.json()).withoutRoot().from(passagens.getValorTotalComCashbackAplicado()).recursive().serialize();
    }

    @Get("/nupay-pagto-cancelado")
    public void nupayPagamentoCancelado(){
        log.info("/nupay-pagto-cancelado");
    }

    @Get("/nupay-pagto-confirmado")
    public void nupayPagamentoConfirmado(){
        log.info("/nupay-pagto-confirmado");
    }

    @Get("/confirma-venda-broker")
    public void confirmaVendaBroker(){
        log.info("/confirma-venda-broker");
    }

    private void processarPixPagamento(ConfirmacaoDePagamento confirmacaoDePagamento, String statusPagamento){
        String formaPagamento = confirmacaoDePagamento.getFormaPagamento();
        if(ObjectUtil.isNotNull(formaPagamento)) {
            if ("cielo30_pix".equals(formaPagamento)) {
                processarPixCielo(confirmacaoDePagamento, statusPagamento);
            }else if("pagseguro_pix".equals(formaPagamento)) {
                processarPixPagSeguro(confirmacaoDePagamento, statusPagamento);
            }else if("adyen_pix".equals(formaPagamento)){
                processarPixAdyen(confirmacaoDePagamento, statusPagamento);
            }else if("sitef_pix".equals(formaPagamento)){
                processarPixSitef(confirmacaoDePagamento, statusPagamento);
            }else if("izipay_pix".equals(formaPagamento)){
                processarPixIzipay(confirmacaoDePagamento, statusPagamento);
            }else if("nupay".equals(formaPagamento) || "nupay_pix".equals(formaPagamento)){
                processarPixNupay(confirmacaoDePagamento, statusPagamento);
            }else{
                log.info("PIX FormaPagamento inválida => ".concat(formaPagamento).concat(" !"));
            }
        }
    }

    private Boolean isProcessarPagamentoPix(ConfirmacaoDePagamento confirmacaoDePagamento, String statusPagamento) {
        Boolean isPagamentoMobiPix = "mobi_pix".equals(confirmacaoDePagamento.getFormaPagamento());
        Boolean hasStatusPagamento = ObjectUtil.isNotNull(statusPagamento);
        return hasStatusPagamento && confirmacaoDePagamento.isPagamentoPixOuNupay() && !isPagamentoMobiPix;
    }



    private void processarPixCielo(ConfirmacaoDePagamento confirmacaoDePagamento, String statusPagamento) {
        if ("cielo30_pix".equalsIgnoreCase(confirmacaoDePagamento.getFormaPagamento())) {
            if(StatusOperacao.PIX_PENDENTE_PAGAMENTO.equals(statusPagamento)){
                try {
                    if(!ObjectUtil.isNotNull(confirmacaoDePagamento.getPixQrCode()))
                        return;

                    carrinhoDeCompras.setConfirmacaoDePagamento(confirmacaoDePagamento);

                    result.use(Results.json()).withoutRoot().from(confirmacaoDePagamento.getPixQrCode()).serialize();

                } catch (Exception e) {
                    log.error("RJ API Cielo30 PIX: erro ao gerar qrcode", e);

                    validator.add(new I18nMessage("error-index", "erro"));
                    validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
                }
            }
        }
    }

}
