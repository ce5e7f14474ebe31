package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.DetailsBean;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bs.AcessoDiarioBs;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.bs.ParametrosPagamentoBs;
import br.com.lanbemex.vendaweb.bs.VendaEMAbertoBs;
import br.com.lanbemex.vendaweb.desconto.ecobonuz.EcoBonuzService;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.RequestCielo3DS;
import br.com.lanbemex.vendaweb.rjapi.pagamento.eventosExtra.EventoExtraFactory;
import br.com.lanbemex.vendaweb.rjapi.pagamento.eventosExtra.EventosExtra;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;

import com.adyen.recurring.RecurringDetailsResult;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PagamentoController {

	@Autowired(required=false)
	private ParametrosService parametrosService;
	
	// detalhes de pagamento
	private CarrinhoDeCompras carrinhoDeCompras;
	private final Passagens passagens;
	private final DetailsBean detailsBean;
	private final Result result;
	private final Validator validator;
	private final HttpServletRequest request;
	

	private Integer quantidadeVendaEmAberto = 0;

	private static Logger log = Logger.getLogger(PagamentoController.class);
    
	@Get("/pagamento")
	public void pagamento() {
		passagens.setIsGratuidadeTaxasByCategoria(parametrosService.isParametroValorAtivo("gratuidade_taxas_categoria"));
		passagens.setIsGratuidadeSeguroByCategoria(parametrosService.isParametroValorAtivo("gratuidade_seguro_categoria"));
		boolean isPagamentoPlexoAgenciaCentral = parametrosService.isParametroValorAtivo("pagamento_plexo_agencia_central");
		if (isPagamentoPlexoAgenciaCentral) {
			try {
				if (passagens.getIsPagamentoPlexoAndamento() && ObjectUtil.isNotNull(passagens.getUrlToAddSelectCard())) {
					this.obterRetornoPlexo(false);
				}
			} catch (Exception e) {
				validator.add(new I18nMessage("error-plexo", "pagamento.autorizacao.plexo.erro"));
				validator.onErrorSendBadRequest();
				return;
			}
		}
		// Inicio TESTE DOS PENDENTE
		if (ObjectUtil.isNotNull(carrinhoDeCompras.getPagamentoPendente()) && ObjectUtil.isNotNull(carrinhoDeCompras.getPagamentoPendente().getLsPagamento())) {
			result.of(this).pagamentopendencia();
			return;
		}
		// FIM TESTE DOS PENDENTES

		if (passagens.getPassagemIda().isEmpty() && passagens.getPassagemVolta().isEmpty()) {
			result.forwardTo(IndexController.class).index();
			return;
		}

		//inicio cielo 3DS
		RequestCielo3DS requestCielo = parametrosCielo3DS();
		if (ObjectUtil.isNotNull(requestCielo)) {

			try {
				// pegar token cielo 3DS
				carrinhoDeCompras.setTokenCielo3DS(this.obterTokenCielo3DS(requestCielo));
			} catch (org.apache.http.ParseException e1) {
				log.error("ERRO AO TENTAR OBTER TOKEN DO CIELO 3DS - " + e1 + " "+ requestCielo.toString());
			} catch (IOException e1) {
				log.error("ERRO AO TENTAR OBTER TOKEN DO CIELO 3DS - " + e1 + " "+ requestCielo.toString());
			} catch (Exception e1) {
				log.error("ERRO AO TENTAR OBTER TOKEN DO CIELO 3DS - " + e1 + " "+ requestCielo.toString());
			}
		}
		
		// AMBIENTE DO 3DS DO CIELO
		boolean isCieloDebitoProducao = parametrosService.isParametroValorAtivo("cielo_debito_producao");
		carrinhoDeCompras.setCieloDebitoAmbiente(isCieloDebitoProducao ? "PRD" : "SDB");
		// fim cielo 3DS

		Parametros fastCastAtivo = parametrosService.buscarPorChave("fastCastAtivo");
		if (ObjectUtil.isNotNull(fastCastAtivo) && fastCastAtivo.getValor().equals("1")) {
			this.getUrlFastCast();
			carrinhoDeCompras.setMostrarFastCash(this.verificarTempoFastCash(passagens) && this.validarEmpresaFastCash(passagens));
		} else {
			carrinhoDeCompras.setMostrarFastCash(false);
		}

		// envia dados para o rdstation
		this.enviarDadosRdStation();

		// Se n&atilde;o existe ida e apenas volta deve ser voltado para a index
		if (isVoltaSemIda()) {
			log.info(carrinhoDeCompras.getHashId() + " - Voltando para a Index");
			result.forwardTo(IndexController.class).index();
			return;
		}

		// Controla Acesso Diario
		AcessoDiarioBs acessoDiario = new AcessoDiarioBs();
		acessoDiario.incrementaPagamento();

		// Se o limite de compra diario foi atingido deve sair da pagina
		if (isLimiteDeCompraDiarioExtrapolado()) {
			validator.add(new ValidationMessage(
					"Aten&ccedil;&atilde;o, voc&ecirc; excedeu o limite de compras di&aacute;rio", "erro"));
			validator.onErrorRedirectTo(ErroController.class).erro();
			return;
		}

		List<Passagem> todasPassagens = new ArrayList<Passagem>();
		todasPassagens.addAll(passagens.getPassagemIda());
		todasPassagens.addAll(passagens.getPassagemVolta());

		String estampillaId = parametrosService.buscarValorPorChave("evento_extra_estampilla_id");

		if (StringUtils.isNotBlank(estampillaId)) {
			/*
			 * Cria o eventoExtra de estampilla e o adiciona em cada passagem
			 */
			for (Passagem passagem : todasPassagens) {
				EventosExtra eventoExtra = EventoExtraFactory.criarEstampillaEventoExtra(estampillaId, passagem);
				passagem.addEventoExtra(eventoExtra);
			}
		}
		if (this.isNomePassageiroInvalido(todasPassagens)) {
			result.redirectTo(NomesPassageirosController.class).nomesPassageiros();
			return;
		}

		if (passagens.getHasAnaliseDescontoAplicado()) {
			this.atualizarBackupValoresTotal();
		}

		VendaEMAbertoBs vendaEMAbertoBs = new VendaEMAbertoBs();
		boolean isLimiteVendaEmAbertoExtrapolado = vendaEMAbertoBs
				.isLimiteVendaEmAbertoExtrapolado(this.quantidadeVendaEmAberto, parametrosService);
		if (!isLimiteVendaEmAbertoExtrapolado) {
			this.verificarExistenciaDeVendasEmAberto();
		}

		try {
			try {
				Parametros evtaviaAtivo = parametrosService.buscarPorChave("evtavia_ativo");
				if (ObjectUtil.isNotNull(evtaviaAtivo) && evtaviaAtivo.getValor().equals("1")) {
					carrinhoDeCompras.setEvtaviaMerchantId(parametrosService.buscarPorChave("evtavia_merchant_id").getValor());
					carrinhoDeCompras.setEvtaviaFingerPrintOrgId(parametrosService.buscarPorChave("evtavia_fingerprint_org_id").getValor());
					carrinhoDeCompras.setEvtaviaFingerPrintMerchantId(parametrosService.buscarPorChave("evtavia_fingerprint_merchant_id").getValor());
					carrinhoDeCompras.setEvtaviaSessionId(request.getSession().getId());
				}
				
				Parametros welvaLorAtivo = parametrosService.buscarPorChave("welvalor_ativo");
				if (ObjectUtil.isNotNull(welvaLorAtivo) && welvaLorAtivo.getValor().equals("1")) {
					String sessionId = request.getSession().getId();
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("WELVALOR SessionId : " + request.getSession().getId()));
					carrinhoDeCompras.setWelvaLorSessionId(sessionId);
				}
				
				Parametros ciberSouceAtivo = parametrosService.buscarPorChave("cyber_source_ativo");
				if (ObjectUtil.isNotNull(ciberSouceAtivo) && ciberSouceAtivo.getValor().equals("1")) {

					String sessionID = String.valueOf((long) (100000 + Math.random() * (999999 - 100000))); 
					carrinhoDeCompras.setCyberSourceFingerprint(parametrosService.buscarPorChave("merchant_id_cyber_source").getValor() + sessionID);
					carrinhoDeCompras.setCyberSourceOrgId(parametrosService.buscarPorChave("cyber_source_org_id").getValor());
					carrinhoDeCompras.setIdExclusivo(sessionID);
				}
				
				Parametros adyenToken = parametrosService.buscarPorChave("adyen_token");
				if (ObjectUtil.isNotNull(adyenToken) && adyenToken.getValor().equals("1")) {
					log.info("ADYEN - Busca Tokens");
					if (UsuarioLogado.getUsuarioLogado().isToken()) {
						PagamentoBs pagamentoBs = new PagamentoBs();
						ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
						confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());
						confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
						confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
						RecurringDetailsResult recurring = pagamentoBs.listarToken(UsuarioLogado.getUsuarioLogado(),
								new ParametrosPagamentoBs().buscarParametroPagamento(confirmacaoDePagamento, null));
						
						carrinhoDeCompras.setRecurringDetailsResult(recurring);
						detailsBean.setlistDetails(pagamentoBs.montarDetals(recurring));
					}
				}
				

			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}

			
			Parametros pagseguroChavePublicaVendedor = parametrosService.buscarPorChave("pagseguro_chave_publica_vendedor");
			if (ObjectUtil.isNotNull(pagseguroChavePublicaVendedor)) {
				carrinhoDeCompras.setPagseguroChavePublicaVendedor(pagseguroChavePublicaVendedor.getValor());
			}
			
			PagamentoBs pagamentoBs = new PagamentoBs();
			Double vlrTaxaConveniencia = new Double("0.0");
			String tipoTaxa = pagamentoBs.buscarTipoTaxaConveniencia();

			// se o tipo de taxa for 1 sera aplicada por numero de parcela
			if (tipoTaxa.equalsIgnoreCase("1")) {
				Double total           = passagens.getTotal();
				       total           = Double.parseDouble((new BigDecimal(passagens.getTotal().toString()).setScale(2, RoundingMode.HALF_UP).toString()));
				Double totalSemSeguro  = passagens.getTotalSemSeguro();
				       totalSemSeguro  = Double.parseDouble((new BigDecimal(totalSemSeguro.toString()).setScale(2, RoundingMode.HALF_UP).toString()));
				Double totalComW2i     = passagens.getTotal() + passagens.getTotalSeguroW2i();
				       totalComW2i     = Double.parseDouble((new BigDecimal(totalComW2i.toString()).setScale(2, RoundingMode.HALF_UP).toString()));
				
				passagens.setLsParcelasFlexivel(pagamentoBs.parcelasFlexivel(total, (passagens.getPassagemIda().size() + passagens.getPassagemVolta().size())));
				passagens.setLsParcelasFlexivelSemSeguro(pagamentoBs.parcelasFlexivel(totalSemSeguro, (passagens.getPassagemIda().size() + passagens.getPassagemVolta().size())));
				passagens.setLsParcelasFlexivelComSeguroW2i(pagamentoBs.parcelasFlexivel(totalComW2i, (passagens.getPassagemIda().size() + passagens.getPassagemVolta().size())));
			} else {
				Parametros taxaVendaOperador = parametrosService.buscarPorChave("pagamento_taxa_desabilitada_venda_operador");
				if (ObjectUtil.isNotNull(taxaVendaOperador) && taxaVendaOperador.getValor().equals("1")
						&& UsuarioLogado.isOperadoLogado()) {
					vlrTaxaConveniencia = new Double("0.0");
				} else if (tipoTaxa.equalsIgnoreCase("2")) {
					vlrTaxaConveniencia = this.calcTaxaConvenio(pagamentoBs, 2, RoundingMode.HALF_UP);
				} else if (tipoTaxa.equalsIgnoreCase("3")) { 
					vlrTaxaConveniencia = this.calcTaxaConvenio(pagamentoBs, 2, RoundingMode.HALF_UP);
				} else { 
					vlrTaxaConveniencia = pagamentoBs.buscarTaxaConveniencia(passagens.getTotal()); 
				}
				
				/*
				 * Zera a taxa se algum orgao ou origem/destino das passagens do carrinho
				 * nao aplica taxa de conveniencia
				 */
				List<String> lsOrgaos      = getOrgaos(todasPassagens);
				List<String> lsOrigemDestino = getOrigemDestino(passagens.getPassagemIda());
				List<String> lsLinha       = getLinha(todasPassagens);
				if (pagamentoBs.existeParametroOrgaoNaoAplica(lsOrgaos)) {
					vlrTaxaConveniencia = new Double("0.0");
				}
				if (pagamentoBs.existeParametroOrigemDestinoNaoAplica(lsOrigemDestino)) {
					vlrTaxaConveniencia = new Double("0.0");
				}
				// no caso dos parametros linhas taxa sera fixo ou percentual conforme definido no tipo da taxa 
				if (pagamentoBs.existeParametroLinhaAplica(lsLinha)) {
					Parametros parametroTaxaConvenienciaLinhaValor = parametrosService.buscarPorChave("pagamento_taxa_conveniencia_linha_valor");
					Double vlrTaxa = Double.valueOf(parametroTaxaConvenienciaLinhaValor.getValor());
					vlrTaxaConveniencia = vlrTaxa;
						if (tipoTaxa.equalsIgnoreCase("3")) {
							Double total =  passagens.getTotal();
							BigDecimal bigTotal = new BigDecimal(total.toString());
							total = Double.parseDouble(bigTotal.setScale(2, RoundingMode.HALF_UP).toString());
							Double vlrTaxa2 = Double.valueOf(parametroTaxaConvenienciaLinhaValor.getValor()); 
							Double totalTaxa = Double.parseDouble(new BigDecimal(total.doubleValue() * (vlrTaxa2.doubleValue()/100)).setScale(2, RoundingMode.HALF_UP).toString());
							vlrTaxaConveniencia = totalTaxa;
						}
				} 

				// verifica se a taxa de conveniencia deve ser aplicada por bilhete
				if (pagamentoBs.isAplicarTaxaConvenienciaByBillhete(vlrTaxaConveniencia)) {
					vlrTaxaConveniencia = pagamentoBs.calcularTaxaConveniencia(vlrTaxaConveniencia, passagens.getPassagemIda().size(),
							passagens.getPassagemVolta().size());
				}
				
				if (passagens.getIsAplicarTaxaByFormaPagamento()) {
					vlrTaxaConveniencia = vlrTaxaConveniencia + passagens.getValorTaxaByFormaPagamento();
				}
				
				if (UsuarioLogado.isOperadoLogado() && ObjectUtil.isNotNull(taxaVendaOperador)
						&& "1".equalsIgnoreCase(taxaVendaOperador.getValor())) {
					passagens.setTaxaConveniencia(0.0);
				} else {
					passagens.setTaxaConveniencia(vlrTaxaConveniencia);
				}

				Double total = passagens.getTotal() + passagens.getTaxaConveniencia();
				BigDecimal bigTotal = new BigDecimal(total.toString());
				total = Double.parseDouble(bigTotal.setScale(2, RoundingMode.HALF_UP).toString());
				Double totalSemSeguro = passagens.getTotalSemSeguro() + passagens.getTaxaConveniencia();
				BigDecimal bigTotalSemSeguro = new BigDecimal(totalSemSeguro.toString());
				totalSemSeguro = Double.parseDouble(bigTotalSemSeguro.setScale(2, RoundingMode.HALF_UP).toString());
				Double totalComW2i = (passagens.getTotal() + passagens.getTotalSeguroW2i()) + passagens.getTaxaConveniencia();
				BigDecimal bigTotalComW2i = new BigDecimal(totalComW2i.toString());
				totalComW2i = Double.parseDouble(bigTotalComW2i.setScale(2, RoundingMode.HALF_UP).toString());
				
				StringBuilder builder = new StringBuilder();
				builder.append("----- DADOS PAGAMENTO: ").append(carrinhoDeCompras.getHashId()).append("-----")
				.append(" Valor taxa de Conveniencia: ").append(vlrTaxaConveniencia).append(" |").append(" Valor COM seguro: ").append(total).append(" |")
				.append(" Valor SEM seguro: ").append(totalSemSeguro).append(" |").append(" Valor com Seg W2i: ").append(totalComW2i).append(" |");
				String infoPagamentos = builder.toString();
				log.info(infoPagamentos);
				
				// Parcelamento
				if (! pagamentoBs.obterTipoParcela()) {
					passagens.setLsParcelas(pagamentoBs.montarComboParcelas(total));
					passagens.setLsParcelasSemSeguro(pagamentoBs.montarComboParcelasSemSeguro(totalSemSeguro));
					passagens.setLsParcelasComSeguroW2i(pagamentoBs.montarComboParcelasSemSeguro(totalComW2i));
				} else { // parcelas por origem/destino
					passagens.setLsParcelas(pagamentoBs.parcelasOrigemDestino(total, passagens));
					passagens.setLsParcelasSemSeguro(pagamentoBs.parcelasOrigemDestino(totalSemSeguro, passagens));
					passagens.setLsParcelasComSeguroW2i(pagamentoBs.parcelasOrigemDestino(totalComW2i, passagens));
				}
				
				Boolean seguroW2i = false;
				
				Parametros parametroSegurow2i = parametrosService.buscarPorChave("seguro_w2i");
				
				if (parametroSegurow2i != null && parametroSegurow2i.getValor().equals("1")) {
					seguroW2i = true;
					log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Seguro W2i ATIVO!"));
				}
				
				passagens.setSemSegurow2i(seguroW2i);
				
				boolean isPagamentoPixAtivo = parametrosService.isParametroValorAtivo("pagamento_pix_ativo");
				carrinhoDeCompras.setPagamentoPixAtivo(isPagamentoPixAtivo);
				
				boolean isPagamentoNupayAtivo = parametrosService.isParametroValorAtivo("pagamento_nupay_ativo");
				carrinhoDeCompras.setIsPagamentoNupayAtivo(isPagamentoNupayAtivo);
				
				boolean isShowPagamentoCashback = parametrosService.isParametroValorAtivo("show_pagamento_cashback_marka");
				carrinhoDeCompras.setIsShowPagamentoCashback(isShowPagamentoCashback);
				
				boolean isPagamentoMobiPixAtivo = parametrosService.isParametroValorAtivo("pagamento_mobi_pix_ativo");
				carrinhoDeCompras.setIsPagamentoMobiPixAtivo(isPagamentoMobiPixAtivo);
			
			}
		} catch (Exception e) {
			log.error("Erro ao acessar tela de pagamento: ", e);
			validator.add(new I18nMessage("error", "erro.inesperado"));
			validator.onErrorRedirectTo(ErroController.class).erro();
		}
	}
	
	

	/**
	 * Atualiza o valor total com desconto ecobonuz
	 * @param confirmacaoDePagamento
	 * @param valorDescontoEcoBonuz
	 * @return verdadeiro se conseguiu aplicar desconto
	 */
	private boolean atualizarTotalComDescontoEcobonuz(ConfirmacaoDePagamento confirmacaoDePagamento, 
													  String valorDescontoEcoBonuz, String seguro) {
		// Coloca o parametro do desconto
		Parametros ecobonuzAtiva = parametrosService.buscarPorChave("ecobonuz_ativa");
		if (ObjectUtil.isNotNull(ecobonuzAtiva) && ecobonuzAtiva.getValor().equals("1")) {
			if(ObjectUtil.isNotNull(valorDescontoEcoBonuz)) {
				Double valorDescontoEcobonuz = Double.parseDouble(valorDescontoEcoBonuz);
				EcoBonuzService.valorCupom = String.valueOf(valorDescontoEcobonuz);
				Double valorPassagem = seguro.equals("1") ? passagens.getTotal()
													: passagens.getTotalSemSeguro();
				Double valorFinalEcobonuz = (valorPassagem - valorDescontoEcobonuz < 0) ? 0
													: valorPassagem - valorDescontoEcobonuz;
				confirmacaoDePagamento.setVlrTotalTransacao(valorFinalEcobonuz);
				float percentual = (float) ((valorDescontoEcobonuz / valorPassagem) * 100);
				confirmacaoDePagamento.setPercentualDescontoEcobonuz((double)percentual);
				log.info("desconto de " + confirmacaoDePagamento.getPercentualDescontoEcobonuz() + "% aplicado na viagem ecobonuz!");
				this.ratearDescontoEcobonuzEntrePassagensCarrinho(BigDecimal.valueOf(valorDescontoEcobonuz));
				return true;
			}
		}
		return false;
	}

	/**
	 * Atualiza o desconto ecobonuz nas passagens do carrinho
	 * @param descontoEcobonuz
	 */
	private void ratearDescontoEcobonuzEntrePassagensCarrinho(BigDecimal descontoEcobonuz) {
		Integer qtdePassagens = Integer.valueOf(passagens.getQtdPassagem());
		BigDecimal fatorRateio = new BigDecimal(qtdePassagens);
		BigDecimal descontoRateado = descontoEcobonuz.divide(fatorRateio, 2, RoundingMode.HALF_EVEN);
		
		// subtrai valor desconto ecobonuz nas passagens
		this.atualizarPrecoPagoPassagensComDesconto(descontoRateado, passagens.getPassagemIda());
		this.atualizarPrecoPagoPassagensComDesconto(descontoRateado, passagens.getPassagemVolta());

		this.verificarErroArrendondamentoRateioDesconto(descontoEcobonuz, descontoRateado, fatorRateio);
	}

	/**
	 * Atualiza o preco pago da passagem com desconto ecobonuz
	 * @param descontoRateado
	 * @param lsPassagens
	 */
	private void atualizarPrecoPagoPassagensComDesconto(BigDecimal descontoRateado, List<Passagem> lsPassagens) {
		for (Passagem passagem:lsPassagens) {
			BigDecimal preco = new BigDecimal(passagem.getPreco());
			BigDecimal precoComDescontoRateado = preco.subtract(descontoRateado);
			passagem.setPreco(precoComDescontoRateado.toString());
			passagem.setDesconto(descontoRateado.toString());
		}
	}
}
