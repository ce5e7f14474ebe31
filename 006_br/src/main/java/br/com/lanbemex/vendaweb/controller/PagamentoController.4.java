package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.serialization.JSONSerialization;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.PagamentoPendente;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.bs.PagamentoPendenciasBs;
import br.com.lanbemex.vendaweb.desconto.ecobonuz.EcoBonuzService;
import br.com.lanbemex.vendaweb.desconto.ecobonuz.dao.EcobonuzResponse;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.OrigemDestino;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.VendaEmAberto;
import br.com.lanbemex.vendaweb.rdstation.RdStation;
import br.com.lanbemex.vendaweb.rdstation.RdStationConfirma;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.OrigemDestinoService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.VendaEmAbertoService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

// Controller for the payment step of the sales web flow.
@Resource
public class PagamentoController {

	@Autowired(required = false)
	private CarrinhoService carrinhoService;
	@Autowired(required = false)
	private ClienteService clienteService;
	@Autowired(required = false)
	private OrigemDestinoService origemDestinoService;
	@Autowired(required = false)
	private ParametrosService parametrosService;
	@Autowired(required = false)
	private final VendaEmAbertoService vendaEmAbertoService;

	private CarrinhoDeCompras carrinhoDeCompras;
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;

	private static Logger log = Logger.getLogger(PagamentoController.class);

	EcobonuzResponse ecobonuz = new EcobonuzResponse();

	/**
	 * Puts back the rounding residue left when the Ecobonuz discount was split across passages.
	 * The discount is rebuilt as share times factor and compared with the original. For example,
	 * 10.00 split into 3 shares of 3.33 rebuilds as 9.99, a residue of 0.01.
	 */
	private void verificarErroArrendondamentoRateioDesconto(BigDecimal descontoEcobonuz,
            BigDecimal descontoRateado, BigDecimal fatorRateio) {

        BigDecimal descontoRecomposto = descontoRateado.multiply(fatorRateio); // recomposicao multiplicar
        // The absolute value is taken, so the residue always lowers the price, whether the rebuilt
        // discount came out above or below the original.
        BigDecimal diferencaResidual = descontoRecomposto.subtract(descontoEcobonuz).abs();

        Passagem passagem = getFirstPassagem(passagens, null);

        // The price is kept as a String, so it must be a numeric literal or new BigDecimal throws
        // NumberFormatException. For example, "50.00" minus 0.01 is stored as "49.99".
        BigDecimal preco = new BigDecimal(passagem.getPreco());
        passagem.setPreco(preco.subtract(diferencaResidual).toString());
        
        /*retira residual direto do valor base da passagem*/
        
	}
	
    /**
     * Marks an outbound passage as an open sale only when a record with a non-null id is found for
     * its route. Origin and destination are passed to the lookup in reversed order.
     */
    private void verificarExistenciaDeVendasEmAberto() {

        for (Passagem p : passagens.getPassagemIda()) {

            OrigemDestino origemDestinoAux = origemDestinoService.buscarOrigemDestino(p.getViagem().getGrupo(), p.getViagem().getDestino(), p.getViagem().getOrigem()); 
            VendaEmAberto vendaEmAberto = vendaEmAbertoService.buscarPorOrigemDestino(origemDestinoAux);

            if (ObjectUtil.isNotNull(vendaEmAberto.getVendaEmAbertoId())) {

                p.setVendaEmAberto(true);
            }
        }
    } 

    /**
     * Blocks checkout when today's purchases plus the passages in the cart go past the
     * "limite_compra_diario" parameter. For example, 3 bought today plus 2 in the cart makes 5,
     * and 5 > 4 returns true.
     */
    private Boolean isLimiteDeCompraDiarioExtrapolado() {

        Parametros pLimiteCompraDiario = parametrosService.buscarPorChave("limite_compra_diario");

        if (ObjectUtil.isNotNull(pLimiteCompraDiario)) {

            log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" Pagamento - (limite_compra_diario) Parametro  : " + pLimiteCompraDiario.getValor()));

            // The limit applies only to a logged-in customer with no logged-in operator, so sales
            // made by an operator are never counted against it.
            if (ObjectUtil.isNotNull(UsuarioLogado.getUsuarioLogado()) && ObjectUtil.isNull(UsuarioLogado.getOperadorLogado())) {

                Integer qtdDeCompras = clienteService.buscarQtdDeComprasPorDia(UsuarioLogado.getUsuarioLogado().getClienteId());

                // A customer with no purchases today, or a null count, is never blocked here,
                // however many passages are in the cart.
                if (ObjectUtil.isNotNull(qtdDeCompras) && qtdDeCompras > 0) {

                    Integer qtdPassagens = passagens.getPassagemIda().size() + passagens.getPassagemVolta().size();

                    log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" Pagamento - (limite_compra_diario) QtdClienteHoje : " + qtdDeCompras + " - QtdNoCarrinho : " + qtdPassagens));

                    qtdDeCompras += qtdPassagens;

                    // Integer.valueOf throws NumberFormatException if the parameter value is not
                    // an integer.
                    if (qtdDeCompras > Integer.valueOf(pLimiteCompraDiario.getValor())) {

                        log.info(carrinhoDeCompras.getHashId().concat(" - ").concat(" Pagamento - (limite_compra_diario) " + qtdDeCompras + " > " + pLimiteCompraDiario.getValor() + " direcionado para tela de erro!"));

                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Without a return date, this is true when there are no outbound passages. With a return date,
     * it is true only when both the outbound and return lists are empty.
     */
    private Boolean isVoltaSemIda() {

        return (ObjectUtil.isNull(carrinhoDeCompras.getDataVolta())
                && passagens.getPassagemIda().isEmpty())
                ||
                (ObjectUtil.isNotNull(carrinhoDeCompras.getDataVolta())
                        && passagens.getPassagemIda().isEmpty() && passagens.getPassagemVolta().isEmpty());
    }   

    /**
     * Data is sent only when the identifier parameter exists and "rdstation_ativo" equals "1". The
     * first passage is read before either check, so the cart must hold at least one passage.
     */
    private void enviarDadosRdStation() {

        Parametros rdPagamento = parametrosService.buscarPorChave("identificador_rdstation_pagamento");
        ViagemSelecionada firstViagemSelecionada = getFirstPassagem(passagens, null).getViagem();

        if (ObjectUtil.isNotNull(rdPagamento)) {

            // "token_rdstation" is not null-checked and must exist whenever the identifier
            // parameter exists.
            RdStationConfirma rdDados = new RdStationConfirma(parametrosService.buscarPorChave("token_rdstation").getValor(), parametrosService.buscarPorChave("identificador_rdstation_pagamento").getValor(), carrinhoDeCompras.getCliente().getEmail(),
                    carrinhoDeCompras.getCliente().getNome(), firstViagemSelecionada.getOrigem().getCidade(),
                    firstViagemSelecionada.getDestino().getCidade(),
                    firstViagemSelecionada.getDataViagem(),
                    firstViagemSelecionada.getPartida());

            Parametros rdStationAtivo = parametrosService.buscarPorChave("rdstation_ativo");

            if (ObjectUtil.isNotNull(rdStationAtivo) && rdStationAtivo.getValor().equals("1")) {
                new RdStation().enviarDadosViagem(rdDados);
            }
        }
    }

    /**
     * Each entry is built as outbound origin id, then "x", then destination id, for example
     * "12x34".
     */
    private List<String> getOrigemDestino(List<Passagem> passagemIda) {

        List<String> lsOrigemDestino = new ArrayList<>();

        for (Passagem p : passagens.getPassagemIda()) {

            lsOrigemDestino.add(p.getViagem().getOrigem().getLocalidadeId() + "x" + p.getViagem().getDestino().getLocalidadeId());
        }

        return lsOrigemDestino;
    }

    /**
     * Keeps distinct, non-null values in the order they are first met.
     */
    private List<String> getOrgaos(List<Passagem> todasPassagens) {

        List<String> lsOrgaos = new ArrayList<>();

        for (Passagem p : todasPassagens) {

            if (ObjectUtil.isNotNull(p.getViagem().getOrgao())) {

                log.info(carrinhoDeCompras.getHashId().concat(" - ORGAO - ").concat(p.getViagem().getOrgao()));

                if (!lsOrgaos.contains(p.getViagem().getOrgao())) {
                    lsOrgaos.add(p.getViagem().getOrgao());
                }
            }
        }

        return lsOrgaos;
    }

    /**
     * Keeps distinct, non-null values in the order they are first met.
     */
    private List<String> getLinha(List<Passagem> todasPassagens) {

        List<String> lsLinha = new ArrayList<>();

        for (Passagem p : todasPassagens) {

            if (ObjectUtil.isNotNull(p.getViagem().getLinha())) {

                log.info(carrinhoDeCompras.getHashId().concat(" - LINHA - ").concat(p.getViagem().getLinha()));

                if (!lsLinha.contains(p.getViagem().getLinha())) {
                    lsLinha.add(p.getViagem().getLinha());
                }
            }
        }

        return lsLinha;
    }

    /**
     * Returns false as soon as any one passage has a passenger with a non-blank name. An empty
     * list, or a list where no passenger has a name, returns true. The parameter hides the field
     * of the same name.
     */
    private Boolean isNomePassageiroInvalido(List<Passagem> passagens) {

        if (!passagens.isEmpty()) {

            for (Passagem p : passagens) {

                if (ObjectUtil.isNotNull(p.getPassageiro()) && StringUtils.isNotBlank(p.getPassageiro().getNome())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The cart total is rounded before the fee lookup. For example, 123.456 with scale 2 and
     * HALF_UP becomes 123.46.
     */
    public Double calcTaxaConvenio(PagamentoBs pagamentoBs, int scale, RoundingMode roundingMode) {

        Double total = passagens.getTotal();
        Double vlrTaxaConveniencia = pagamentoBs.buscarTaxaConvenienciaPorcentagem(Double.parseDouble(new BigDecimal(total.toString()).setScale(scale, roundingMode).toString()));

        return vlrTaxaConveniencia;
    }  

	@Post("/pagamento/efetuar-desconto-ecobonus")
	public void descontoEcobonuz(String cupom, String empresaSigla) throws Exception {

		// A null coupon sends no response body. The result is kept in the field, so later requests
		// on this controller see it.
		if (ObjectUtil.isNotNull(cupom)) {

			ecobonuz = new EcoBonuzService().buscarDescontoEcoBonuz(cupom, empresaSigla);

			result.use(Results.json()).withoutRoot().from(ecobonuz).recursive().serialize();
		}
	}

    @Post("/pagamento/efetuar-pagamento-adyen")
    public void pagamentoAdyen(String adyenFingerPrint, String adyenEncryptedData) {

        log.info(carrinhoDeCompras.getHashId().concat(" - /pagamento/efetuar-pagamento-adyen"));

        log.info(carrinhoDeCompras.getHashId().concat(" - finger print: " + adyenFingerPrint));
        // the encrypted card data itself is not written to the log
        log.info(carrinhoDeCompras.getHashId().concat(" - Encrypted Data recebido: " + ObjectUtil.isNotNull(adyenEncryptedData)));

        // Only stored in the cart here. This endpoint always answers "success".
        carrinhoDeCompras.setAdyenFingerPrint(adyenFingerPrint);
        carrinhoDeCompras.setAdyenEncryptedData(adyenEncryptedData);

        result.use(Results.json()).withoutRoot().from("success").serialize();
    }

    @Post("/pagamento/setarCampos")
    public void pagamentoSetarCampos(String nomeComprador,
            String telefoneComprador, String celularComprador, String cepComprador) {

        // A null name keeps the current name, unlike the phone and CEP fields below.
        if (ObjectUtil.isNotNull(nomeComprador)) {
            carrinhoDeCompras.getCliente().setNome(nomeComprador);
        }

        // Strips every non-digit, so "(11) 9999-0000" becomes "1199990000". A null input clears
        // the stored value instead of keeping the old one.
        carrinhoDeCompras.getCliente().setTelefone(ObjectUtil.isNotNull(telefoneComprador) ? telefoneComprador.replaceAll("\\D", "") : null);
        carrinhoDeCompras.getCliente().setCelular(ObjectUtil.isNotNull(celularComprador) ? celularComprador.replaceAll("\\D", "") : null);
        carrinhoDeCompras.getCliente().getEndereco().setCep(ObjectUtil.isNotNull(cepComprador) ? cepComprador.replaceAll("\\D", "") : null);

        result.use(Results.json()).withoutRoot().from("success").serialize();
    }

    @Post("/pagamento/pre-confirma")
    public void preConfirma() {

        ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
        log.info(" VIACAO EXEMPLO PRE CONFIRMA ");
        confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());
        confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
        confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
        confirmacaoDePagamento.setCliente(UsuarioLogado.getUsuarioLogado());

        PagamentoBs bs = new PagamentoBs();
        Boolean sucesso = bs.preConfirma(confirmacaoDePagamento);

        // On failure the session is cleared and onErrorUse ends the request with the error JSON,
        // so the "erro" line below is not reached in that case.
        if (!sucesso) {
            log.info(" VIACAO EXEMPLO PRE CONFIRMA ERRO LIMPANDO ");
            this.limpaSessao();
            validator.add(new I18nMessage("error-index", "pagamento.sessao.expirada"));
            validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
        }

        result.use(Results.json()).withoutRoot().from(sucesso ? "success" : "erro").serialize();
    }
    
    @Post("/pagamento/checkout/confirma")
    public void checkoutConfirma(Boolean arg) {    	
    	
    	// With no Visa Checkout data in the cart, the flag is ignored and an empty string is still
    	// returned.
    	if(carrinhoDeCompras.getVisaCheckout()!=null) {
    		
    		carrinhoDeCompras.getVisaCheckout().setIsCheckout(arg);    		
    	}
    	result.use(Results.json()).withoutRoot().from("").serialize();
    }

    @Get("/pagamentopendencia")
    public void pagamentopendencia() {
        PagamentoPendente pagamentoPendente = new PagamentoPendente();
        PagamentoPendenciasBs pagamentoPendenciasBs = new PagamentoPendenciasBs();
        List<Pagamento> lsPagamento = pagamentoPendenciasBs.buscarPagamentosPendentesPorCliente(carrinhoDeCompras.getCliente());

        // With no pending payments, the client's pending flag is cleared in storage and in the
        // session, and the user is sent back to the index.
        if( ObjectUtil.isNull(lsPagamento) || lsPagamento.size() == 0 ){
        	pagamentoPendenciasBs.atualizarPendente(carrinhoDeCompras.getCliente().getClienteId());
        	carrinhoDeCompras.getCliente().setPendente(false);
        	carrinhoDeCompras.setPagamentoPendente(pagamentoPendente);
        	
        	result.redirectTo( IndexController.class ).index();
        	
        }else {
	        // Each pending payment gets its carts attached so the page can list them.
	        for (Pagamento element : lsPagamento){
	            List<Carrinho> lsCa = carrinhoService.buscarPorIdPagamento(element.getPagamentoId());
	            element.setCarrinhoList(lsCa);
	        }
	
	        pagamentoPendente.setLsPagamento(lsPagamento);
	        carrinhoDeCompras.setPagamentoPendente(pagamentoPendente);
        }
    }

}
