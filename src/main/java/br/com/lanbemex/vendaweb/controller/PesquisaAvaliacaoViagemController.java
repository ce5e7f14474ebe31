/*
 * Runs a customer's trip rating in three steps, plus a separate entry point for the app. An
 * encrypted link is decrypted into a survey id and the survey is loaded. Its cart and client are
 * put in the shared shopping-cart object, the client is marked as logged in, and the request
 * redirects to the plain page action. That action only checks that the survey is present. The POST
 * action then validates the posted stars against that stored survey and saves the rating,
 * reporting through VRaptor validator messages serialized as JSON. The app method skips the
 * shopping-cart object, finds the survey by cart id, and reports through an error object it
 * returns.
 */
package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bs.PesquisaAvaliacaoViagemBs;
import br.com.lanbemex.vendaweb.entidades.PesquisaAvaliacaoViagem;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.ClienteService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.service.PesquisaAvaliacaoViagemService;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import br.com.lanbemex.vendaweb.ws.app.bean.AvaliaViagemRequest;
import br.com.lanbemex.vendaweb.ws.app.bean.AvaliacaoViagemApp;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PesquisaAvaliacaoViagemController {
	
	@Autowired(required=false)
	private ClienteService clienteService;
	
	@Autowired(required=false)
	private CarrinhoService carrinhoService;
	
	@Autowired(required=false)
	private PesquisaAvaliacaoViagemService pesquisaAvaliacaoViagemService;
	
	@Autowired(required=false)
	private ParametrosService parametrosService;

	/**
	 * VRaptor result, used here only to redirect from the link action to the page action.
	 */
	private final Result result;

	/**
	 * Validator that collects the i18n messages; its onError calls send either a redirect to the
	 * error page or a JSON body built from those messages.
	 */
	private final Validator validator;

	/**
	 * Shared shopping-cart object through which the link action passes the loaded survey, cart and
	 * client to the page and save actions.
	 */
	private final CarrinhoDeCompras carrinhoDeCompras;

	private static Logger log = Logger.getLogger(PesquisaAvaliacaoViagemController.class);

	/**
	 * The request and session arguments are not stored; only the cart, result and validator are
	 * kept.
	 */
	public PesquisaAvaliacaoViagemController(CarrinhoDeCompras carrinhoDeCompras, Result result, Validator validator,
			HttpServletRequest request, HttpSession session) {
		this.carrinhoDeCompras = carrinhoDeCompras;
		this.result = result;
		this.validator = validator;
	}
	

	/**
	 * Método respnsável por carregar a página de avaliação da viagem.
	 */
	@Get("/pesquisaAvaliacaoViagem")
	public void pesquisaAvaliacaoViagem() {
				
		// A null survey means the page was opened without first following the encrypted link, so
		// the visitor is sent to the error page.
		if(carrinhoDeCompras.getPesquisaAvaliacaoViagem() == null){
			log.error("PESQUISA AVALIACAO VIAGEM NULL");
			log.error("VIAGEM NÃO EXISTE - CLIENTE ACESSANDO APENAS A JSP");
			validator.add(new I18nMessage("error", "pesquisa.avaliacao.viagem.inexistente"));
			validator.onErrorRedirectTo(ErroController.class).erro();
		}else{
			log.info("PESQUISA AVALIACAO VIAGEM");
			// These chained getters expect the stored survey to carry a cart, and that cart a
			// client, as the link action sets them.
			log.info("CARRINHO ID: " + carrinhoDeCompras.getPesquisaAvaliacaoViagem().getCarrinho().getCarrinhoId());
			log.info("CLIENTE ID: " + carrinhoDeCompras.getPesquisaAvaliacaoViagem().getCarrinho().getCliente().getClienteId());
			log.info("##########################");
		}
	}

	
	/**
	 * Método respnsável por carregar a pesquisa de avaliação a partir do id criptografado na URL.
	 */
	@Get("/pesquisaAvaliacaoViagem/{idPesquisaAvaliacaoViagemCriptografado}")
	public void pesquisaAvaliacaoViagem(String idPesquisaAvaliacaoViagemCriptografado) throws InvalidKeyException, BadPaddingException, NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, UnsupportedEncodingException {
		
		// Business helper used only for its already-rated check.
		PesquisaAvaliacaoViagemBs pesBs = new PesquisaAvaliacaoViagemBs();
		// DESCRIPTOGRAFA A URL
		String idPesquisaAvaliacaoViagem = PWSec.decrypt(idPesquisaAvaliacaoViagemCriptografado);
		
		// When an error has been added, onErrorRedirectTo ends the request with the redirect, so
		// the parse below runs only on a decrypted id.
		if(idPesquisaAvaliacaoViagem == null){
			validator.add(new I18nMessage("error", "pesquisa.avaliacao.viagem.url.invalida"));
			validator.onErrorRedirectTo(ErroController.class).erro();
		}
		
		// The decrypted text must be a decimal integer: "42" looks up survey 42, while any
		// non-numeric text makes parseInt throw NumberFormatException.
		PesquisaAvaliacaoViagem pes = pesquisaAvaliacaoViagemService.buscarPorId(Integer.parseInt(idPesquisaAvaliacaoViagem));
			
		// A survey that was already rated stops here with an error redirect, before any cart or
		// login state is changed.
		if (pes != null && pesBs.isJaAvaliou(pes)) {
			log.info("VIAGEM JÁ AVALIADA ANTERIORMENTE - CARRINHO_ID: " + pes.getCarrinho());
			validator.add(new I18nMessage("error", "pesquisa.avaliacao.viagem.ja.avaliada"));
			validator.onErrorRedirectTo(ErroController.class).erro();
		}
		
		// VERIFICA SE EXISTE A PESQUISA PARA AVALIACAO
		if(pes != null) {
			// PREENCHE O CARRINHO COM OS DADOS DA PESQUISA AVALIACAO VIAGEM
			carrinhoDeCompras.setPesquisaAvaliacaoViagem(pes);	
			
			// PREENCHE O CARRINHO DE COMPRAS COM OS DADOS NECESSARIOS PARA CARREGAR O HISTORICO COM AS COMPRAS
			carrinhoDeCompras.setCarrinho(pes.getCarrinho());
			// The cart and client are copied so the purchase history can be loaded for this client
			// after the rating.
			carrinhoDeCompras.setCliente(pes.getCarrinho().getCliente());

			// ATUALIZA A DATA DE ÚLTIMO LOGIN
			clienteService.atulizarUltimoLogin(pes.getCarrinho().getCliente());

			// MANTÉM O USUÁRIO LOGADO
			UsuarioLogado.setUsuarioLogado(pes.getCarrinho().getCliente());
			
			// REDIRECIONANDO PARA A PAGINA DE AVALIACAO
			result.redirectTo(PesquisaAvaliacaoViagemController.class).pesquisaAvaliacaoViagem();
		}else{
			// No survey was found for the decrypted id.
			log.info("NÃO FOI POSSÍVEL LOCALIZAR A TRANSAÇÃO PARA AVALIAÇÃO");
			validator.add(new I18nMessage("error", "pesquisa.avaliacao.viagem.inexistente"));
			validator.onErrorRedirectTo(ErroController.class).erro();
		}
	}
	

	/**
	 * Método responsável por salvar a avalicao da viagem no banco de dados PesquisaAvaliacaoViagem
	 * @param pesquisaAvaliacaoViagem - objeto que será utilizado para inserir a avaliacao da viagem
	 */
	@Post("/pesquisaAvaliacaoViagem/avaliacao")
	public void pesquisaAvaliacaoViagemSalvar(PesquisaAvaliacaoViagem pesquisaAvaliacaoViagem) {
		
		// Pattern day/month/year hour:minute, used only to log the rating date.
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		PesquisaAvaliacaoViagemBs pesBs = new PesquisaAvaliacaoViagemBs();
				
		// VERIFICA SE A PESQUISA FOI CARREGADA NO CARRINHO
		if(carrinhoDeCompras.getPesquisaAvaliacaoViagem() == null){
			log.error("VIAGEM NÃO EXISTE - CLIENTE ACESSANDO APENAS A JSP");
			validator.add(new I18nMessage("error", "pesquisa.avaliacao.viagem.inexistente"));
			validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}
		
		// VERIFICA SE A ESTRELA FOI INFORMADA
		if(pesquisaAvaliacaoViagem.getQuantidadeEstrela() == null){
			log.error("CLIENTE NAO INFORMOU QUANDIDADE DE ESTRELAS");
			validator.add(new I18nMessage("error", "pesquisa.avaliacao.viagem.estrela.nao.informado"));
			validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}
		
		// VERIFICA SE A VIAGEM JA FOI AVALIADA
		if (pesBs.isJaAvaliou(carrinhoDeCompras.getPesquisaAvaliacaoViagem())) {
			log.info("VIAGEM JÁ AVALIADA ANTERIORMENTE - CARRINHO_ID: " + carrinhoDeCompras.getCarrinho().getCarrinhoId());
			validator.add(new I18nMessage("error", "pesquisa.avaliacao.viagem.ja.avaliada"));
			validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}
		
		// CRIA A AVALIACAO DO CARRINHO 
		pesquisaAvaliacaoViagem.setPesquisaAvaliacaoViagemId(carrinhoDeCompras.getPesquisaAvaliacaoViagem().getPesquisaAvaliacaoViagemId());
		// The id and cart come from the stored survey and not from the posted form. This ties the
		// update to the survey loaded by the link.
		pesquisaAvaliacaoViagem.setCarrinho(carrinhoDeCompras.getPesquisaAvaliacaoViagem().getCarrinho());
		// The date, the rated flag and the e-mail flag are set by the server; the form supplies
		// only stars, note and channel.
		pesquisaAvaliacaoViagem.setDataAvaliacao(new Date());
		pesquisaAvaliacaoViagem.setJaAvaliou(true);
		pesquisaAvaliacaoViagem.setEmailEnviadoClienteAvaliacao(true);
		
		// Only a null note gets the default text; an empty string posted by the form is kept as it
		// is.
		if(pesquisaAvaliacaoViagem.getObservacao() == null){
			pesquisaAvaliacaoViagem.setObservacao("Sem informações complementares.");
		}
		
		log.info("ID PESQUISA: " + pesquisaAvaliacaoViagem.getPesquisaAvaliacaoViagemId());
		log.info("CARRINHO_ID: " + pesquisaAvaliacaoViagem.getCarrinho().getCarrinhoId());
		log.info("QUANTIDADE ESTRELA: " + pesquisaAvaliacaoViagem.getQuantidadeEstrela());
		log.info("OBSERVACAO: " + pesquisaAvaliacaoViagem.getObservacao());
		log.info("DATA AVALIACAO: " + sf.format(pesquisaAvaliacaoViagem.getDataAvaliacao()));
		log.info("AVAILIOU: " + pesquisaAvaliacaoViagem.getJaAvaliou());
		log.info("EMAIL: " + pesquisaAvaliacaoViagem.getEmailEnviadoClienteAvaliacao());
		log.info("CANAL DE AVALIACAO: " + pesquisaAvaliacaoViagem.getCanalAvaliacao());
		
		// Any failure from the update is logged and turned into a "try again" JSON message instead
		// of an exception.
		try {
			pesquisaAvaliacaoViagemService.atualizarPesquisaAvaliacaoViagem(pesquisaAvaliacaoViagem);
		} catch (Exception e) {
			log.info("ERRO AO ATUALIZAR DADOS NA TABELA PESQUISA AVALIACAO VIAGEM - " + e);
			validator.add(new I18nMessage("error", "pesquisa.avaliacao.viagem.tente.novamente"));
			validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();
			return;
		}

		// The success message travels through the validator's error list, so it goes back through
		// the same JSON serialization path as the failures.
		validator.add(new I18nMessage("sucess", "pesquisa.avaliacao.viagem.sucesso"));
		validator.onErrorUse(Results.json()).withoutRoot().from(validator.getErrors()).serialize();

		// REDIRECIONANDO PARA O HISTORICO DE COMPRAS
		validator.onErrorRedirectTo(HistoricoDeComprasController.class).historico();

	}

	/**
	 * Método respnsável por salvar os dados da avalicao enviados pelo aplicativo.
	 * @param avaliacao - dados da avaliacao informados
	 * @return objeto com o resultado da avaliacao e o erro, se houver
	 */
	public Object pesquisaAvaliacaoViagemApp(AvaliaViagemRequest avaliacao) {
		
		// The service is taken from the Spring application context through the holder, and this
		// local variable hides the injected field of the same name.
		PesquisaAvaliacaoViagemService pesquisaAvaliacaoViagemService = ApplicationContextHolder.getContext().getBean(PesquisaAvaliacaoViagemService.class);
		// Result object returned on every path; on success its error part is never set.
		AvaliacaoViagemApp pesquisaApp = new AvaliacaoViagemApp();
	
		// A null or empty star count is rejected before any lookup.
		if(avaliacao.getQuantidadeEstrela() == null || avaliacao.getQuantidadeEstrela().equals("")){
			pesquisaApp.getErro().setOcorreuErro(Boolean.TRUE);
			pesquisaApp.getErro().setDescricaoErro("QUANTIDADE DE ESTRELA NAO INFORMADO");
			return pesquisaApp;
		}
		
		// VERIFICA SE FOI INFORMADO O ID DO CARRINHO
		if (avaliacao.getCarrinhoId() == null) {
			pesquisaApp.getErro().setOcorreuErro(Boolean.TRUE);
			pesquisaApp.getErro().setDescricaoErro("ID CARRINHO NAO INFORMADO");
			return pesquisaApp;
		}
	
		// BUSCA A VIAGEM PELO ID DO CARRINHO
		PesquisaAvaliacaoViagem pes = pesquisaAvaliacaoViagemService.buscaViagemRealizadaPorCarrinho(avaliacao.getCarrinhoId());
	
		// No survey was found for the given cart id, so the error flag and description are set.
		if (pes == null) {
			pesquisaApp.getErro().setOcorreuErro(Boolean.TRUE);
			pesquisaApp.getErro().setDescricaoErro("NAO FOI POSSÍVEL LOCALIZAR A VIAGEM COM O ID DO CARRINHO INFORMADO");
			return pesquisaApp;
		}
	
		// A survey with the rated flag already set is not overwritten.
		if (pes.getJaAvaliou()) {
			pesquisaApp.getErro().setOcorreuErro(Boolean.TRUE);
			pesquisaApp.getErro().setDescricaoErro("VIAGEM JA AVALIADA");
			return pesquisaApp;
		}
	
		// INFORMA O VALOR DA AVALIACAO
		try {
			// Stars, date, flags and note are copied onto the loaded record, which is then saved,
			// so the other columns keep their stored values.
			pes.setQuantidadeEstrela(avaliacao.getQuantidadeEstrela());
			pes.setDataAvaliacao(new Date());
			pes.setJaAvaliou(Boolean.TRUE);
			pes.setEmailEnviadoClienteAvaliacao(Boolean.TRUE);
			// The app path always records the fixed channel value "0", while the web path takes
			// the channel from the posted form.
			pes.setCanalAvaliacao("0");
			// The request's cart id is converted to long and written onto the record's cart.
			pes.getCarrinho().setCarrinhoId(avaliacao.getCarrinhoId().longValue());
	
			// Here both null and empty notes get the default text, unlike the web save, which
			// replaces only null.
			if(avaliacao.getObservacao() == null || avaliacao.getObservacao().equals("")){
				pes.setObservacao("Sem informações complementares");
			}else{
				pes.setObservacao(avaliacao.getObservacao());
			}
			
			log.info("ID CARRINHO: " + pes.getCarrinho().getCarrinhoId());
			log.info("QUANTIDADE ESTRELA: " + pes.getQuantidadeEstrela());
			log.info("OBSERVACAO: " + pes.getObservacao());
			
			// An exception thrown while saving goes to the catch below, which sets the error flag.
			pesquisaAvaliacaoViagemService.atualizarPesquisaAvaliacaoViagem(pes);
			
			return pesquisaApp;
			
		} catch (Exception e) {
			// Any exception from the steps above, including the save, becomes a generic "could not
			// save" error in the returned object.
			pesquisaApp.getErro().setOcorreuErro(Boolean.TRUE);
			pesquisaApp.getErro().setDescricaoErro("NAO FOI POSSIVEL SALVAR OS DADOS DA AVALIACAO");
			return pesquisaApp;
		}
	
	}

}
