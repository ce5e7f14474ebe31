package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.adyen.AdditionalData;
import br.com.lanbemex.evtavia.CaseManagementOrderStatusToPostToClient;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.WelvaLorDadosPagamento;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.OperadorCarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.PayzenPostBean;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.entidades.AdyenAuxiliarNsuHost;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.entidades.ParametrosTaxaConveniencia;
import br.com.lanbemex.vendaweb.entidades.RetornoAnaliseRisco;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import com.paypal.exception.ClientActionRequiredException;
import com.paypal.exception.HttpErrorException;
import com.paypal.exception.InvalidCredentialException;
import com.paypal.exception.InvalidResponseDataException;
import com.paypal.exception.MissingCredentialException;
import com.paypal.exception.SSLConfigurationException;
import com.paypal.sdk.exceptions.OAuthException;
import com.lanbemex.ws.RequisicaoException;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.ParserConfigurationException;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.output.OutputException;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.xml.sax.SAXException;

@Resource
public class PagamentoController {

	@Autowired(required=false)
	private ParametrosService parametrosService;

	private CarrinhoDeCompras carrinhoDeCompras;

	private final OperadorCarrinhoDeCompras operadorCarrinhoDeCompras;

	private final Passagens passagens;

	private final Result result;

	private final Validator validator;

	private final HttpServletRequest request;

	private final WelvaLorDadosPagamento welvaLorDadosPagamento;

	private Integer quantidadeVendaEmAberto = 0;
	
	private static Logger log = Logger.getLogger(PagamentoController.class);

	/**
	 * @param id - id da passagem marcada pelo usuário
	 */
	@Get("/pagamento/removerIda/{id}")
	public void removerCarrinhoIda(String id) {

		Boolean deveRemover = false;

		int contador = 0;

		for (Passagem passagem : passagens.getPassagemIda()) {

			/**
			 * Identifica se localidade porque se a localidade estiver desativada não será possivel 
			 * remover a mesma
			 */
			if (passagem.getViagem().getOrigem().getAtiva() && passagem.getViagem().getDestino().getAtiva()) {
				
				if (passagem.getIsVendaEmAberto()) {
					log.info(carrinhoDeCompras.getHashId().concat("É uma venda em abeto : "));
					if (id.equalsIgnoreCase(passagem.getIdTransacao().trim())) {
						alterarValoresCarrinhoAoRemoverPassagem(passagem);
						deveRemover = true;
						break;
					}
					
				} else {
										
					if (id.equals(passagem.getIdTransacao())) {
						
						/*
						 * Verificando se no momento em que o usuario comprou a passagem de volta
						 * ainda estava em aberto. Se sim, removo a passagem associada a reserva
						 * */
						
						log.info(carrinhoDeCompras.getHashId().concat("Verificando se existe venda em abeto associada a passagem a ser removida: "));
						Passagem voltaEmAberto = passagem.getVoltaEmAberto();
						
						if(ObjectUtil.isNotNull(voltaEmAberto)){
							alterarValoresCarrinhoAoRemoverPassagem(voltaEmAberto);
							quantidadeVendaEmAberto -= 1;					
							passagens.getPassagemVolta().remove(voltaEmAberto);
							passagem.setVoltaEmAberto(null);
							passagem.setVendaEmAberto(false);
						}
						
						PagamentoBs pbs = new PagamentoBs();
						pbs.cancelarPoltrona(passagem.getIdTransacao(), passagem.getViagem().getGrupo(), passagem.getViagem().getServico(), 
								passagem.getPassageiro().getPoltrona());
						log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Reserva Cancelada IDA ID: " + passagem.getIdTransacao()));
						alterarValoresCarrinhoAoRemoverPassagem(passagem);
						deveRemover = true;
						break;
					}
				}
			} else {
				log.info("Não é possível remover localidade utilizada para conexão. ativa=0");
			}
			contador++;
		}

		if (deveRemover) {
			try {
				passagens.getPassagemIda().remove(contador);
			} catch (IndexOutOfBoundsException iobex) {
				log.info("Erro ao remover reservas da sessão java.", iobex);
			}
		}

		result.redirectTo(this).pagamento();
	}

	/**
	 * @param id - id da passagem marcada pelo usuário
	 */
	@Get("/pagamento/removerVolta/{id}")
	public void removerCarrinhoVolta(String id) {

		Boolean deveRemover = false;

		int contador = 0;

		for (Passagem passagem : passagens.getPassagemVolta()) {

			/**
			 * Identifica se localidade porque se a localidade estiver desativada não será possivel 
			 * remover a mesma
			 */
			if (passagem.getViagem().getOrigem().getAtiva() && passagem.getViagem().getDestino().getAtiva()) {

				if (passagem.getIdTransacao().contains("VendaAberto.")) {
					if (!passagem.getIsVendaEmAberto()) {	
						alterarValoresCarrinhoAoRemoverPassagem(passagem);
						removerVoltaAbertoDePassagemIda(passagem.getIdTransacao().replaceFirst("VendaAberto.", ""));
						quantidadeVendaEmAberto -= 1;
						deveRemover = true;
						break;
					} else if (id.equals(passagem.getIdTransacao())) {
						alterarValoresCarrinhoAoRemoverPassagem(passagem);
						deveRemover = true;
						break;
					} 
					
				} else {
					if (id.equals(passagem.getIdTransacao())) {
						PagamentoBs pbs = new PagamentoBs();
						pbs.cancelarPoltrona(passagem.getIdTransacao(), passagem.getViagem().getGrupo(), passagem.getViagem().getServico(), 
								passagem.getPassageiro().getPoltrona());
						log.info(carrinhoDeCompras.getHashId() + " - Reserva Cancelada VOLTA ID: " + passagem.getIdTransacao());
						alterarValoresCarrinhoAoRemoverPassagem(passagem);
						deveRemover = true;
						break;
					}
					
					log.info("N\u00ef\u00bf\u00bdo \u00ef\u00bf\u00bd poss\u00ef\u00bf\u00bdvel remover localidade utilizada para conex\u00ef\u00bf\u00bdo. ativa=0");
				}
			}
			contador++;
		}
		
		if(deveRemover){
			passagens.getPassagemVolta().remove(contador);
		}
		
		verificaSeAindaExistePassagensEmAberto();
		result.redirectTo(this).pagamento();
	}

	
	private void verificaSeAindaExistePassagensEmAberto() {
		for (Passagem passagem : passagens.getPassagemVolta()) {
			if (passagem.getIdTransacao().contains("VendaAberto.")) {
				return;
			}
		}
		passagens.setHasVendaEmAberto(false);
	}
	
	private void removerVoltaAbertoDePassagemIda(String idTransacao) {
		for (Passagem passagem : passagens.getPassagemIda()) {
			if (idTransacao.equals(passagem.getIdTransacao())) {
				passagem.setVendaEmAberto(false);
				passagem.setVoltaEmAberto(null);
			}
		}
	}
	
	private void alterarValoresCarrinhoAoRemoverPassagem(Passagem passagem) {
		BigDecimal vlrTotal = BigDecimal.valueOf(passagens.getTotal())
				.subtract(BigDecimal.valueOf(Double.valueOf(passagem.getPreco())));
		BigDecimal vlrSeguroSubtraido = BigDecimal.valueOf(Double.valueOf(passagem.getPrecoSemSeguro()));
		BigDecimal vlrTotalSemSeguro = BigDecimal.valueOf(passagens.getTotalSemSeguro()).subtract(vlrSeguroSubtraido);

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ")
				.concat("Cancela Reserva TOTAL            : ").concat(passagens.getTotal().toString()).concat(" - ")
				.concat(passagem.getPreco()).concat(" = ").concat(vlrTotal.toString()));
		log.info(carrinhoDeCompras.getHashId().concat(" - ")
				.concat("Cancela Reserva TOTAL Sem Seguro : ").concat(passagens.getTotalSemSeguro().toString())
				.concat(" - ").concat(vlrSeguroSubtraido.toString()).concat(" = ")
				.concat(String.valueOf(vlrTotalSemSeguro)));

		passagens.setTotal(vlrTotal.doubleValue());
		passagens.setTotalSemSeguro(vlrTotalSemSeguro.doubleValue());

		if (passagens.getTotalSeguroW2i() > 0
				&& passagem.getViagem().getValorSegurow2i() != null) {

			BigDecimal vlrSerguroW2i = BigDecimal.valueOf(passagens.getTotalSeguroW2i())
					.subtract(BigDecimal.valueOf(Double.valueOf(passagem.getViagem().getValorSegurow2i())));
			log.info(
					carrinhoDeCompras.getHashId().concat(" - ")
							.concat("Cancela Reserva TOTAL W2i : ").concat(passagens.getTotalSeguroW2i().toString())
							.concat(" - ").concat(passagem.getViagem().getValorSegurow2i()).concat(" = ")
							.concat(String.valueOf(vlrSerguroW2i)));
			passagens.setTotalSeguroW2i(vlrSerguroW2i.doubleValue());

		}

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("--------------------------:"));

	}

	private void limpaSessao() {

		if (ObjectUtil.isNotNull(carrinhoDeCompras.getOperador())) {
			operadorCarrinhoDeCompras.setOperador(carrinhoDeCompras.getOperador());
			operadorCarrinhoDeCompras.setOperadorLogado(carrinhoDeCompras.getOperadorLogado());
		}
		
		if (ObjectUtil.isNotNull(operadorCarrinhoDeCompras.getOperador())) {
			carrinhoDeCompras.setOperador(operadorCarrinhoDeCompras.getOperador());
			carrinhoDeCompras.setOperadorLogado(operadorCarrinhoDeCompras.getOperadorLogado());
		}
		
		carrinhoDeCompras.limpaCarrinho();
		passagens.limpaPassagens();

		log.info("limpando sessao");

	}

	@Deprecated
	@Post("/pagamento/validar-termos/")
	public void validarTermos(boolean valido) {

		result.use(Results.json()).withoutRoot().from(valido).recursive().serialize();

	}
	
	@Get("/pagamento/welvaLor/success/")
	public void welvaLorQuartionarioSuccess(String PedidoID, String StatusPedido, String Hash)
			throws BusinessException, SSLConfigurationException, InvalidCredentialException, HttpErrorException,
			InvalidResponseDataException, ClientActionRequiredException, MissingCredentialException, OAuthException,
			IOException, InterruptedException, ParserConfigurationException, SAXException, SecurityException,
			IllegalArgumentException, ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
			InvocationTargetException, BarcodeException, OutputException, RequisicaoException {

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("WelvaLor URL Sucesso!!!"));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("WelvaLor sucesso pedidoID     : " + PedidoID));
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("WelvaLor sucesso StatusPedido : " + StatusPedido));

		Boolean seguroW2i = false;

		Parametros parametroSegurow2i = parametrosService.buscarPorChave("seguro_w2i");

		if (parametroSegurow2i != null && parametroSegurow2i.getValor().equals("1")) {

			seguroW2i = true;
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Seguro W2i ATIVO!"));
		}

		String seguro = welvaLorDadosPagamento.getSeguro();
		carrinhoDeCompras.setSeguro(seguro.equals("1") ? Boolean.TRUE : Boolean.FALSE);

		/**
		 * Adiciona valor do seguro no pagamento caso o passageiro tenha selecionado
		 * 1-COM SEGURO
		 * 0-SEM
		 * 
		 * */
		Double totalTransacao = (seguro.equals("1") ? passagens.getTotal()
				: passagens.getTotalSemSeguro());

		if (seguroW2i) {
			if (seguro.equals("1")) {
				totalTransacao = totalTransacao + passagens.getTotalSeguroW2i();
			}
		}

		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		confirmacaoDePagamento.setVlrTotalTransacao(totalTransacao);
		confirmacaoDePagamento.setVlrTaxaConveniencia(passagens.getTaxaConveniencia());
		confirmacaoDePagamento.setSeguro(seguro.equals("1") ? Boolean.TRUE : Boolean.FALSE);
		confirmacaoDePagamento.setBandeira(welvaLorDadosPagamento.getBandeira());
		confirmacaoDePagamento.setParcelas(welvaLorDadosPagamento.getParcelas());
		confirmacaoDePagamento.setCartao(welvaLorDadosPagamento.getCartao());
		confirmacaoDePagamento.setTitularCartao(welvaLorDadosPagamento.getNome());
		confirmacaoDePagamento.setMes(welvaLorDadosPagamento.getMes());
		confirmacaoDePagamento.setAno(welvaLorDadosPagamento.getAno());
		confirmacaoDePagamento.setCvv(welvaLorDadosPagamento.getCvv());

		confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
		confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
		confirmacaoDePagamento.setCliente(carrinhoDeCompras.getCliente());
		confirmacaoDePagamento.setIp(request.getRemoteHost());
		confirmacaoDePagamento.setSessionId(carrinhoDeCompras.getSessionId());
		confirmacaoDePagamento.setOperador(carrinhoDeCompras.getOperador());
		confirmacaoDePagamento.setPagamentoEmpresaSigla("");
		confirmacaoDePagamento.setHashId(carrinhoDeCompras.getHashId());
		confirmacaoDePagamento.setWelvaLorResultadoQuestionario(StatusPedido);
		RetornoAnaliseRisco rc = new RetornoAnaliseRisco();
		rc.setCodRetorno(StatusPedido);
		rc.setMensagem(PedidoID);
		confirmacaoDePagamento.setRisco(rc);

		if (!StatusPedido.equals("APQ")) {

			PagamentoBs pagamento = new PagamentoBs();

			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Redirecionando para a tela de Erro!"));
			confirmacaoDePagamento.setGateway("");
			pagamento.gravarCarrinhoErro(StatusOperacao.NEGADO_RISCO, confirmacaoDePagamento);

			limpaSessao();
			validator.add(new ValidationMessage("Sua transacao nao pode ser processada.", "error"));
			validator.onErrorRedirectTo(ErroController.class).erro();

			return;
		}

		pagamentoLoja(confirmacaoDePagamento);
	}
	
	@Post("/test/evtavia/review")
	public String evtaviaReview(String xml) 
	{

			log.info("//----------- POST EVTAVIA RESP-------------");
			log.info(xml);

			XStream xstream;

			xstream = new XStream(new DomDriver());
			xstream.addPermission(NoTypePermission.NONE);
			xstream.addPermission(NullPermission.NULL);
			xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
			xstream.allowTypes(new Class[] { String.class, Date.class, CaseManagementOrderStatusToPostToClient.class });
			xstream.allowTypeHierarchy(Collection.class);
			xstream.allowTypesByWildcard(new String[] { "br.com.lanbemex.evtavia.**" });
			xstream.alias("CaseManagementOrderStatusToPostToClient", CaseManagementOrderStatusToPostToClient.class);
			CaseManagementOrderStatusToPostToClient post = (CaseManagementOrderStatusToPostToClient)xstream.fromXML(xml.toString());

			String transactionId = post.getAntiFraudTransactionId();
			String status = post.getNewDecision();
			
			PagamentoBs pagamentoBs = new PagamentoBs();
			
			if(status.equals("REVIEW")) {
				// ainda em revisao: nada a atualizar
			} else if(status.equals("REJECT")) {
				List<String> transactionIdArray = new ArrayList<String>();
				transactionIdArray.add(transactionId);
				pagamentoBs.negadoPosReview(transactionIdArray);
			} else {
				pagamentoBs.atualizarCarrinhoPosReview(transactionId);
			}
	
		return result.use(Results.http()).body("<status>OK</status>").toString();
	
	}
	
	public String notificaAdyenGardenia(AdditionalData additionalData, String originalReference, 
			String reason, String merchantAccountCode,
			String eventCode, String operations, String success, String paymentMethod, String currency,
			String pspReference, String merchantReference, String value, String live, String eventDate) {
		
	
		log.info("reason:" + reason);
		log.info("original reference:" + originalReference);
		log.info("merchantAccountCode:" + merchantAccountCode);
		log.info("eventCode:" + eventCode);
		log.info("operations:" + operations);
		log.info("success:" + success);
		log.info("paymentMethod:" + paymentMethod);
		log.info("currency:" + currency);
		log.info("merchantReference:" + merchantReference);
		log.info("pspReference:" + pspReference);
		log.info("value:" + value);
		log.info("live:" + live);
		log.info("eventDate:" + eventDate);
		log.info("cquirerReference:"	 + (additionalData != null ? additionalData.getAcquirerReference() : null));
		log.info("cquirerReference:" + (additionalData != null ? additionalData.getExpiryDate() : null));
				
		
		
		PagamentoBs pagamentoBs = new PagamentoBs();		
		
		if(additionalData != null) {
			if(additionalData.getAcquirerReference() != null && !additionalData.getAcquirerReference().equals("")) {
				if(success.equalsIgnoreCase("true")) {
					boolean alterou = pagamentoBs.alterarNsuHost(merchantReference, additionalData.getAcquirerReference());
					if(!alterou) {
						AdyenAuxiliarNsuHost adyenAuxiliarNsuHost = new AdyenAuxiliarNsuHost();
						adyenAuxiliarNsuHost.setAdyenMerchantReference(merchantReference);
						adyenAuxiliarNsuHost.setSitefNsuHost(additionalData.getAcquirerReference());
						
						pagamentoBs.salvarAdyenAuxiliarNsuHost(adyenAuxiliarNsuHost);
					}
				}
			}
		}
		
		return result.use(Results.http()).body("[accepted]").toString();		
		
	}
	
	// responsavel por obter a taxa de conveniencia com base na quantidade de parcela
	@Get("/pagamento/obterTaxaConveniencia")
	public String obterTaxaConveniencia(String qtdParcelas) {
		
		if(passagens.getLsParcelasFlexivelSemSeguro() == null) {
			return result.use(Results.http()).body("0").toString();
		} else {
			return result.use(Results.http()).body(((ParametrosTaxaConveniencia) passagens.getLsParcelasFlexivelSemSeguro()
					.get(Integer.parseInt(qtdParcelas) - 1)).getTaxaConveniencia().toString()).toString();
		}	
	}
	
	// Utilizado no retorno do Cyber Source 3DS
	@Post("/pagamento/cyberSourceDS")
	public void cyberSource3DSPost(String PaRes) {
				
		try {
			
			log.info("cyberSourceDS: pares=" + PaRes);	
			
			ConfirmacaoDePagamento confirmacaoDePagamento = carrinhoDeCompras.getConfirmacaoDePagamento();
			PayzenPostBean payzenPostBean = new PayzenPostBean();
			payzenPostBean.setPaReq(PaRes);
			confirmacaoDePagamento.setPayzenPostBean(payzenPostBean);
			pagamentoLojaDebito(confirmacaoDePagamento);
		}
		
		catch(Exception e) {
			log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Erro Pagamento " + e));
			log.error(e);
			log.error(carrinhoDeCompras.getHashId().concat(" - ").concat("Erro na confirmacao do pagamento Cyber Source 3DS"));
			
			limpaSessao();
			result.redirectTo(ErroController.class).erro();
		}		
		
	}
	
	 @SuppressWarnings("deprecation")
	@Post("/pagamento/payzen3DS")
	    public void payzen3DSPost(
	    		 String PaRes,
	    		 String MD) {

			try {

					log.info("resultPaizsen: pares=" + PaRes);				
					
					ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();

					confirmacaoDePagamento = carrinhoDeCompras.getConfirmacaoDePagamento();
	    			
					PayzenPostBean payzenPostBean = new PayzenPostBean();
					payzenPostBean.setPaReq(PaRes);
					payzenPostBean.setMD(MD);
					
					confirmacaoDePagamento.setPayzenPostBean(payzenPostBean);
					pagamentoLojaDebito(confirmacaoDePagamento);
	          			          
			} catch (Exception e) {

				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("Pagamento Erro Pagamento " + e));
				log.error(e);
				log.error(carrinhoDeCompras.getHashId().concat(" - ").concat("Erro na confirmacao do pagamento Cyber Source 3DS"));

				limpaSessao();
				result.redirectTo(ErroController.class).erro();
			}
	    }

	
}
