package br.com.lanbemex.vendaweb.controller;

import static br.com.caelum.vraptor.view.Results.json;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.bs.PagamentoPendenciasBs;
import br.com.lanbemex.vendaweb.bs.ParametrosPagamentoBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.PagamentoParametros;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.pagamento.PagamentoAdyen;
import br.com.lanbemex.vendaweb.pagamento.PagamentoSitef;
import br.com.lanbemex.vendaweb.rjapi.servicos.bloqueiopoltrona.ValidarStatusBloqueioRjApiService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.BusinessException;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PagamentoUtil;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.util.List;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PagamentoController {

	@Autowired(required=false)
	private EmailParametrosService emailParametrosService;
	@Autowired(required=false)
	private ParametrosService parametrosService;
	@Autowired(required=false)
	private final PagamentoUtil pagamentoUtil;
	
	@Autowired
	private ValidarStatusBloqueioRjApiService validarStatusBloqueioRjApiService;
	
	private CarrinhoDeCompras carrinhoDeCompras;
	private final VoucherBean voucherBean;
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;
	private final HttpServletRequest request;

	private static Logger log = Logger.getLogger(PagamentoController.class);


	@Post("/pagamento/efetuar-pagamentoPendencia")
	public void pagamento(String seguro, String bandeira, Integer parcelas, String cartao, String nome, String parentescoCartao, Integer mes, Integer ano, String cvv, String gateway) throws Exception  {	
		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("/pagamento/efetuar-pagamento"));
		ParametrosPagamentoBs parametrosPagamentoBs = new ParametrosPagamentoBs();
		PagamentoPendenciasBs pagamentoPendenciasBs = new PagamentoPendenciasBs();
		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		PagamentoParametros parametroPagamento = null;
		
		// Inicio - Validação novos dados formulario passagens
		if(StringUtils.isNotBlank(cvv)){
			// Only a minimum length of 3 is enforced; a blank cvv skips the check entirely.
			int contaCVV = cvv.length();
			if(contaCVV < 3) {												
				validator.add(new I18nMessage("error","Aten&ccedil;&atilde;o, n\u00famero de digito verificador do cart&#227;o incorreto." ));			
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
				return;					
			}
		}
		
		// Runs only when a card number and both expiry parts are present; a null mes or ano
		// unboxes here and throws NullPointerException before the try block, so it escapes the
		// JSON error handling below.
		if(StringUtils.isNotBlank(cartao) && mes>0 && ano>0){
			// Spaces are stripped before the checksum test, so "4111 1111 1111 1111" and
			// "4111111111111111" validate the same, and the stripped number is what gets stored in
			// the confirmation.
			cartao = cartao.replace(" ", ""); 
			if(!ValidacaoUtil.isValidCartaoCredito(cartao)) {				
				log.info("ERRO - NUMERO DE CARTAO DE CREDITO INVALIDO");
				validator.add(new ValidationMessage("Aten&#231;&#227;o! O n&#250;mero do cart&#227;o de cr&#233;dito informado &#233; inv&#225;lido, por gentileza verifique novamente ou tente com outro cart&#227;o de cr&#233;dito.", "error"));					
				validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
				return;					
			}
		}			
		// Unlike the card-number check, this runs for every request, so the expiry date is
		// validated even when no card number was sent.
		if(!ValidacaoUtil.isValidDataValidadeCartaoCredito(mes,ano)){
			log.info("ERRO - DATA DE VALIDADE DO CARTAO DE CREDITO INVALIDA");
			validator.add(new ValidationMessage("Aten&#231;&#227;o! A data de validade do cart&#227;o de cr&#233;dito informado &#233; inv&#225;lida.", "error"));									
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;				
		}
		//Fim dados novos - Validação formulario passagens
		
		try {					
			// Only the first pending payment is settled per request; the cart must already hold a
			// pending payment with at least one entry, otherwise the exception lands in the
			// generic "Ocorreu um erro." branch.
			Pagamento pagamento = carrinhoDeCompras.getPagamentoPendente().getLsPagamento().get(0);
			
			confirmacaoDePagamento.setBandeira(bandeira);
			confirmacaoDePagamento.setParcelas(parcelas);
			confirmacaoDePagamento.setCartao(cartao);
			confirmacaoDePagamento.setTitularCartao(nome);
			confirmacaoDePagamento.setMes(mes);
			confirmacaoDePagamento.setAno(ano);
			confirmacaoDePagamento.setCvv(cvv);
			confirmacaoDePagamento.setVlrTotalTransacao(carrinhoDeCompras.getPagamentoPendente().getLsPagamento().get(0).getValor());
			
			//verificar se ha proxy no caminho da requisicao e obter o ip real da requisicao!!
			String ip = request.getHeader("X-Forwarded-For");  
			if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {     
				ip = request.getRemoteAddr();
		    } else if(ip.contains(",")) {
		    	String[] keys = ip.split(",");
		    	ip = keys[0];
		    }
			log.info("ip: "+ip);	
			
			// A non-empty gateway selects the Adyen flow with parameters looked up by gateway;
			// otherwise SiTef is used with parameters looked up by the company code of the first
			// cart item.
			if(StringUtils.isNotEmpty(gateway)){
				parametroPagamento = parametrosPagamentoBs.buscarPorGateway(gateway);
				
				confirmacaoDePagamento.setParametroPagamento(parametroPagamento);
				
				PagamentoBs pagamentoBs = new PagamentoBs();
				
				confirmacaoDePagamento.setAdyenFingerPrint(carrinhoDeCompras.getAdyenFingerPrint());
				confirmacaoDePagamento.setAdyenEncryptedData(carrinhoDeCompras.getAdyenEncryptedData());
				
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("AdyenFingerPrint no Objeto ConfirmacaoDePagamento - " + confirmacaoDePagamento.getAdyenFingerPrint() ) );
				log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("AdyenEncryptedData no Objeto ConfirmacaoDePagamento - " + confirmacaoDePagamento.getAdyenEncryptedData() ) );
				// The fingerprint and encrypted card data are cleared from the session cart once
				// copied, so a later request cannot reuse them.
				carrinhoDeCompras.setAdyenFingerPrint(null);
				carrinhoDeCompras.setAdyenEncryptedData(null);
				
				// The token is set to "false" just before the test, so the details lookup inside
				// this block does not run.
				confirmacaoDePagamento.setToken("false");
				if(!confirmacaoDePagamento.getToken().equalsIgnoreCase("false") && !confirmacaoDePagamento.getToken().equalsIgnoreCase("true")){
					
					confirmacaoDePagamento.setDetail(pagamentoBs.obterDetails(carrinhoDeCompras.getRecurringDetailsResult(),"false"));
					
				}
				confirmacaoDePagamento.setCliente(carrinhoDeCompras.getCliente());
				confirmacaoDePagamento.setLsCarrinhoConfirmadas(carrinhoDeCompras.getPagamentoPendente().getLsPagamento().get(0).getCarrinhoList());
				// The returned confirmation replaces the local one; fields read afterwards come
				// from the gateway result, not from the form values set above.
				confirmacaoDePagamento = new PagamentoAdyen().pagamentoAdyenPendencia(confirmacaoDePagamento, parametroPagamento.getChave(), parametroPagamento.getIp(), parametroPagamento.getProducao());
				pagamento.setReference(confirmacaoDePagamento.getReference());
			}else{
				parametroPagamento = parametrosPagamentoBs.buscarPorSiglaEmpresa(carrinhoDeCompras.getPagamentoPendente().getLsPagamento().get(0).getCarrinhoList().get(0).getEmpresaSigla());
				confirmacaoDePagamento.setParametroPagamento(parametroPagamento);
				confirmacaoDePagamento = new PagamentoSitef().efetuarPagamentoPendecia(confirmacaoDePagamento);
			}			
	
			pagamento.setNsu(confirmacaoDePagamento.getSitefNsu());	
			pagamento.setSitefNsuHost(confirmacaoDePagamento.getSitefNsuHost());
			// parametroPagamento must be non-null here; a failed lookup ends in the generic error
			// response after the gateway call.
			pagamento.setGateway(parametroPagamento.getGateway());
			pagamento.setNumAutorizacao(confirmacaoDePagamento.getPagamentoAutorizacao());
			pagamento.setEmpresaSigla(parametroPagamento.getEmpresaSigla());
			pagamento.setCartaoNome(confirmacaoDePagamento.getTitularCartao());
			pagamento.setCartaoNumero(confirmacaoDePagamento.getPagamentoCartao());
			pagamento.setOperadora(bandeira);
			pagamento.setParcelas(confirmacaoDePagamento.getParcelas());
			pagamento.setEmpresaSigla(parametroPagamento.getEmpresaSigla());
			
			pagamento.setIp(ip);
			// The authorization is persisted before the session is updated, so the stored record
			// exists even if serialization fails afterwards.
			pagamentoPendenciasBs.atualizarAutorizacaoPendente(pagamento);
			
			// The pending state is cleared only when this was the last pending payment; with more
			// entries the list is left as is.
			if(carrinhoDeCompras.getPagamentoPendente().getLsPagamento().size()==1){ 						
				carrinhoDeCompras.getCliente().setPendente(false);
				carrinhoDeCompras.setPagamentoPendente(null);			
			}			
						
			result.use(json()).withoutRoot().from(pagamento).serialize();	
			
			
			return;
					
		} catch (BusinessException e) {
			log.error(e);
			validator.add(new ValidationMessage("Ocorreu um erro no pagamento, a transacao foi desfeita.", "error"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		} catch (Exception e) {
			log.error(e);
			validator.add(new ValidationMessage("Ocorreu um erro.", "error"));
			validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}
	}	

	@Post("/pagamento/efetuar-pagamento-terceirizado")
	public void pagamentoTerceirizado (String tipoCriptomoeda, String adyenEncryptedData) throws Exception {

		log.info(carrinhoDeCompras.getHashId().concat(" - ").concat("/pagamento/efetuar-pagamento-terceirizado"));
		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		
		Parametros vendaOperadorFaturado = this.parametrosService.buscarPorChave("venda_operador_faturado");
		Parametros welvaLorAtivo = this.parametrosService.buscarPorChave("welvalor_ativo");
		
		// Billed third-party sale needs parameter venda_operador_faturado equal to "2" and a
		// logged-in operator; otherwise it falls straight to the error message at the end.
		if(ObjectUtil.isNotNull(vendaOperadorFaturado) && "2".equals(vendaOperadorFaturado.getValor()) 
			&& UsuarioLogado.isOperadoLogado()) {
			
			pagamentoUtil.logarDadosPagamentoTerceirizado(UsuarioLogado.getOperadorLogado(), passagens);
			try {
				confirmacaoDePagamento.setLsPassagemIda(passagens.getPassagemIda());
				confirmacaoDePagamento.setLsPassagemVolta(passagens.getPassagemVolta());
				Double valorTotalTransacao = passagens.getTotal();
				confirmacaoDePagamento.setVlrTotalTransacao(valorTotalTransacao);
				
				PagamentoBs pagamento = new PagamentoBs();
				confirmacaoDePagamento = pagamento.confirmacaoDePagamentoFaturado(confirmacaoDePagamento, "TERCEIRIZADO");
				
				// Success is only the status "FATURADO"; any other status falls through to the
				// generic billing error without clearing the session.
				if("FATURADO".equalsIgnoreCase(confirmacaoDePagamento.getStatusOperacao())) {
					voucherBean.setLsCarrinho(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
					
					EnvioEmail ee = new EnvioEmail(emailParametrosService);	
					EmailHtml h = new EmailHtml(null, passagens, result, emailParametrosService, voucherBean.getLsCarrinho(), request);
					String htmlRetornado = h.gerarHtmlVoucherPadrao(confirmacaoDePagamento.getLsCarrinhoConfirmadas(), voucherBean, false, confirmacaoDePagamento.getSeguro());
					// The voucher is e-mailed to the logged-in user's address, not to the
					// passenger.
					ee.gerarEnviarHtml(htmlRetornado, UsuarioLogado.getUsuarioLogado().getEmail(), emailParametrosService.buscarAssuntoVoucher());
					
					result.use(json()).withoutRoot().from("sucesso").recursive().serialize();
					
					return;
				}
			} catch (Exception e) {
				// On any failure the WelvaLor profile is sent only when welvalor_ativo is "1",
				// and the session is then cleared before the error response.
				if(ObjectUtil.isNotNull(welvaLorAtivo) && "1".equals(welvaLorAtivo.getValor())) {
					welvaLorProfile(confirmacaoDePagamento);
				}
				limpaSessao();
			}
		}
		
		validator.add(new ValidationMessage("Nao foi possivel concluir o faturamento da transacao, por gentileza tente novamente. Caso o problema persistir, contate o administrador do sistema", "erro"));
		validator.onErrorUse(json()).withoutRoot().from(validator.getErrors()).serialize();
	}

	@Get("/pagamento/valida-status-reserva")	 
	public void validaStatusReserva() {		
		result.use(json()).withoutRoot().from(validaStatusReservaInterno()).recursive().serialize();		
	}

	/**
	 * Returns false both when the seat locks are invalid and when any step throws, so callers
	 * cannot tell a lost reservation from an internal error.
	 */
	private boolean validaStatusReservaInterno() {
	
		Boolean isBoletosValidos = false;
		
		try {		
			List<Boleto> boletos = createBoletos();

			//chama serviço para validar situcao do status das poltronas
	        isBoletosValidos = validarStatusBloqueioRjApiService.validarStatusBloqueio(boletos);					
			
			//Se o bloqueio das poltronas nao for valido, cancela as reservas e limpa o carrinho
			if(!isBoletosValidos) {
				PagamentoBs pbs = new PagamentoBs();
				
				// Each cancellation has its own try so one failed seat does not stop the rest from
				// being released; failures are only logged.
				for (Boleto boleto : boletos) {
					try {
						log.info("CANCELANDO RESERVA TBUS: " + boleto.getBoletoId());
						pbs.cancelarPoltrona(boleto.getBoletoId().toString(), carrinhoDeCompras.getIda().getGrupo(), boleto.getCorridaId().toString(), boleto.getNumAsiento().toString());
					} catch (Exception e) {
						log.error("ERRO AO CANCELAR RESERVA TBUS: " + boleto.getBoletoId() + " ERROR" + e.getMessage());
					}
				}			
				
				// The session is cleared only after every cancellation attempt, since the loop
				// reads the outbound group from the cart.
				limpaSessao();				
			}								
			
			log.info("o status da reserva foi:".concat(isBoletosValidos.toString()));

	        return isBoletosValidos;	   
	        
		} catch (Exception e) {
			log.info("Erro em => validaStatusReserva");
			log.error(e);
			return isBoletosValidos;
		}
	}

}
