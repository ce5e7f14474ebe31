package br.com.lanbemex.vendaweb.controller;

import br.com.caelum.vraptor.Get;
import br.com.caelum.vraptor.Post;
import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.caelum.vraptor.Validator;
import br.com.caelum.vraptor.validator.I18nMessage;
import br.com.caelum.vraptor.validator.ValidationMessage;
import br.com.caelum.vraptor.view.Results;
import br.com.lanbemex.acessoxml.bean.Devolucao;
import br.com.lanbemex.evtavia.Util;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.bean.StatusOperacao;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.bean.XML;
import br.com.lanbemex.vendaweb.bs.HistoricoBs;
import br.com.lanbemex.vendaweb.bs.PagamentoBs;
import br.com.lanbemex.vendaweb.email.EmailHtml;
import br.com.lanbemex.vendaweb.email.EnvioEmail;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Empresa;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.CarrinhoService;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.EmpresaService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.UsuarioLogado;
import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import javax.servlet.http.HttpServletRequest;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

@Resource
public class PagamentoController {

	@Autowired(required = false)
	private CarrinhoService carrinhoService;
	
	@Autowired(required = false)
	private EmailParametrosService emailParametrosService;
	
	@Autowired
	private final EmpresaService empresaService;
	
	@Autowired(required = false)
	private ParametrosService parametrosService;

	private CarrinhoDeCompras carrinhoDeCompras;
	private final VoucherBean voucherBean;
	private final Passagens passagens;
	private final Result result;
	private final Validator validator;
	private final HttpServletRequest request;
	private static Logger log = Logger.getLogger(PagamentoController.class);

	@Get("/retorno/fast-cash")
	public void pagamentoFastCash(String function, String pid, String auth, String tid, String prodid, String quant, String valuereceived, String dsignature, String c, String source, String reason) {
		log.info("function:" + function);
		log.info("pid:" + pid);
		log.info("auth:" + auth);
		log.info("tid:" + tid);
		log.info("prodid:" + prodid);
		log.info("quant:" + quant);
		log.info("valuereceived:" + valuereceived);
		log.info("dsignature:" + dsignature);
		log.info("c:" + c);
		log.info("source:" + source);
		log.info("reason:" + reason);
		XML xml = new XML();
		Pagamento pagamentoFastCash = carrinhoService.recuperarPagamentoFastCash(tid);
		if (pagamentoFastCash != null) {
			pagamentoFastCash.setCarrinhoList(carrinhoService.buscarPorIdPagamento(pagamentoFastCash.getPagamentoId()));
			if (function.equalsIgnoreCase("credit")) {
				log.info("pagamento Atualizado ");
				log.info("id: " + pagamentoFastCash.getPagamentoId());
				PagamentoBs pagamentoBs = new PagamentoBs();
				xml.setTid(tid);
				xml.setPublisher_id(pid);
				xml.setDsignature(dsignature);
				if (pagamentoFastCash.getCarrinhoList().get(0).getStatus().equalsIgnoreCase(StatusOperacao.ANULADA)) {
					xml.setCv("0");
					xml.setErr("Pagamento cancelado em " + pagamentoFastCash.getCarrinhoList().get(0).getDataDevolucao());
				} else {
					pagamentoFastCash.setNumAutorizacao(auth);
					for (final Carrinho passagem : pagamentoFastCash.getCarrinhoList()) {
						pagamentoBs.confirmarPendente(passagem);
						passagem.setTransacaoId(dsignature);
						passagem.setStatus(StatusOperacao.CONFIRMADA);
						carrinhoService.atualizar(passagem);
						log.info("idCarrinho: " + passagem.getCarrinhoId());
					}
					carrinhoService.atualizarAutorizacaoPagamento(pagamentoFastCash);
					pagamentoBs.voucherFastCash(pagamentoFastCash.getPagamentoId());
					xml.setCv("1");
					xml.setErr("Pagamento confirmado");
				}
			} else if (function.equalsIgnoreCase("transaction-cancelation")) {
				pagamentoFastCash.setNumAutorizacao(auth);
				carrinhoService.atualizarAutorizacaoPagamento(pagamentoFastCash);
				log.info("pagamento Atualizado");
				log.info("id: " + pagamentoFastCash.getPagamentoId());
				xml.setTid(tid);
				xml.setPublisher_id(pid);
				xml.setDsignature(dsignature);
				if (pagamentoFastCash.getCarrinhoList().get(0).getStatus().equalsIgnoreCase(StatusOperacao.CONFIRMADA)) {
					xml.setCv("0");
					xml.setErr("Pagamento j\u00ef\u00bf\u00bd est\u00ef\u00bf\u00bd confirmada");
				} else if (pagamentoFastCash.getCarrinhoList().get(0).getStatus().equalsIgnoreCase(StatusOperacao.ANULADA)) {
					xml.setCv("0");
					xml.setErr("Pagamento j\u00ef\u00bf\u00bd est\u00ef\u00bf\u00bd Anulada em: " + pagamentoFastCash.getCarrinhoList().get(0).getDataDevolucao());
				} else {
					for (final Carrinho passagem : pagamentoFastCash.getCarrinhoList()) {
						PagamentoBs pagamentoBs = new PagamentoBs();
						pagamentoBs.confirmarPendente(passagem);
						cancelarPassagem(passagem.getCarrinhoId().intValue());
						passagem.setTransacaoId(dsignature);
						passagem.setDataDevolucao(new Date());
						passagem.setStatus(StatusOperacao.ANULADA);
						carrinhoService.atualizar(passagem);
						log.info("idCarrinho: " + passagem.getCarrinhoId());
					}
					xml.setCv("1");
					xml.setErr("Pagamento Anulado");
				}
			} else {
				xml.setTid(tid);
				xml.setPublisher_id(pid);
				xml.setDsignature(dsignature);
				xml.setCv("1");
				xml.setErr("Status:" + pagamentoFastCash.getCarrinhoList().get(0).getStatus());
			}
		} else {
			xml.setTid(tid);
			xml.setPublisher_id(pid);
			xml.setDsignature(dsignature);
			xml.setCv("0");
			xml.setErr("Pagamento n\u00ef\u00bf\u00bdo vinculado a nenhuma passagem");
		}
		result.use(Results.xml()).from(xml).recursive().serialize();
	}
	
	public void cancelarPassagem(final int id) {
		log.info("Cancelamento de Passagem feita pelo cliente (devolucao) ID: " + id );
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		Carrinho carrinho = carrinhoService.buscarPorId(id);
		log.info(carrinho.getOrigem().getCodigo() + " " + carrinho.getDestino().getCodigo() + " " + carrinho.getServico() + " " + sf.format(carrinho.getDataViagem()) + " " + carrinho.getGrupo() + " " + carrinho.getPoltrona() + " " + carrinho.getTransacaoId());
		
		HistoricoBs historicoBs = new HistoricoBs();
		Double precoAuxiliar = carrinho.getPreco();
		Empresa empresa = empresaService.buscarEmpresaPorSigla(carrinho.getEmpresaSigla());
		Devolucao devolucao = historicoBs.devolucao(carrinho.getOrigem(), carrinho.getDestino(), String.valueOf(carrinho.getServico()), sf.format(carrinho.getDataViagem()), carrinho.getGrupo(), String.valueOf(carrinho.getPoltrona()), carrinho.getNumBilhete(), carrinho.getTransacaoId(), ObjectUtil.isNull(empresa) ? null : empresa.getCodigo(), precoAuxiliar, null, null, null, null);
		if (ObjectUtil.isNull(devolucao)) {
			validator.add(new I18nMessage("error", "historico.devolucao.erro"));
			validator.onErrorSendBadRequest();
			return;
		}
		if (ObjectUtil.isNotNull(devolucao.getErro()) && devolucao.getErro()) {
			validator.add(new ValidationMessage(devolucao.getMensagemErro(), "error"));
			validator.onErrorSendBadRequest();
			return;
		}
		
		System.out.println("valor: " + devolucao.getDesconto().getValor());
		carrinho.setPreco(historicoBs.obterPrecoReal(carrinho.getPreco(), devolucao.getDesconto().getValor(), null));
		
		if (!historicoBs.anularVendaOperadora(carrinho)) {
			EmailHtml h = new EmailHtml(null, null, null, emailParametrosService, null);
			carrinho.setPreco(carrinho.getPreco() + historicoBs.obterTaxaConveniencia(carrinho));
			String html = h.gerarHtmlErroDevolucaoOperadora(carrinho);
			EnvioEmail ee = new EnvioEmail(emailParametrosService);
			String email = h.fromCancelamentoOperadora;
			ee.gerarEnviarHtml(html, email, h.emailAssuntoErroCancelamentoOperadora);
		}
		carrinho.setPreco(precoAuxiliar);
		
		carrinho.setDataDevolucao(new Date());
		carrinho.setStatus(StatusOperacao.DEVOLVIDA);
		
		// Gravar o percentual da devolucao
		try {
			carrinho.setPercentualDevolucao(devolucao.getDesconto() == null ? 0.0 : Double.valueOf(devolucao.getDesconto().getValor()));
		} catch (Exception e) {
			log.error("DEVOLUCAO - Erro ao gravar percentual !");
			log.error("error:", e);
		}
		
		carrinho = carrinhoService.atualizar(carrinho);
		
		EmailHtml h = new EmailHtml(null, null, result, emailParametrosService, null);
		String html = h.gerarHtmlDevolucao(carrinho, null);
		EnvioEmail ee = new EnvioEmail(emailParametrosService);
		String email = "";
		if (UsuarioLogado.getUsuarioLogado() != null) {
			email = UsuarioLogado.getUsuarioLogado().getEmail();
		}
		if (carrinho.getEmailComprador() != null && !carrinho.getEmailComprador().isEmpty()) {
			email = carrinho.getEmailComprador();
		}
		ee.gerarEnviarHtml(html, email, h.emailAssuntoCancelamento);
		
	}
	
	public String getUrlFastCast() {
		SimpleDateFormat dataFormatada = new SimpleDateFormat("ddMMyyyyHHmmss");
		Parametros parametroPidFastcast = this.parametrosService.buscarPorChave("pid_fastcast");
		String pidFastcast = parametroPidFastcast!=null?parametroPidFastcast.getValor():"";
		Parametros parametroProidFastcast = this.parametrosService.buscarPorChave("proid_fastcast");
		String proidFastcast = parametroProidFastcast!=null?parametroProidFastcast.getValor():"";
		Parametros parametroCompanyName = this.parametrosService.buscarPorChave("company_name");
		String company_name = parametroCompanyName!=null?parametroCompanyName.getValor():"";
		
		StringBuilder url = new StringBuilder();
		String idPagamentoFastCash = carrinhoDeCompras.getCliente().getClienteId() + dataFormatada.format(new Date());
		carrinhoDeCompras.setIdFastCash(idPagamentoFastCash);
		url.append("https://www.fastcash.com.br/paymentframe/2/?");
		// Dados da transação
		url.append("Tid="+ idPagamentoFastCash);														// Idenficador da transação
		url.append("&Pid="+ pidFastcast);																// Identificação do Publisher
		url.append("&ProdId="+ proidFastcast);														// Código do Produto no Site
		url.append("&Price="+ passagens.getTotal().toString().replace(".", ","));		// Valor Unitário
		url.append("&Description=Passagem");														// Descrição do Produto
		url.append("&Cellphone="+ carrinhoDeCompras.getCliente().getCelular());			// Celular para envio de SMS
		// Dados do Cliente
		url.append("&Name="+ carrinhoDeCompras.getCliente().getNome());						// Nome Completo
		url.append("&Email="+ carrinhoDeCompras.getCliente().getEmail());				// e-Mail
		url.append("&CPF="+ carrinhoDeCompras.getCliente().getDocumento());						// CPF ou CNPJ
		url.append("&OperationType=checkout");										// Tipo de operação
		url.append("&ShowHeader=false");											// Opção caso Queira Ocultar o Cabeçalho
		url.append("&CompanyName="+ company_name + "");									// Nome da Empresa
		url.append("&HideCompanyName=false");										// Opção caso Queira esconder o Nome da Empresa
		url.append("&ShowValue=true");												// Mostrar ou não o Valor
		url.append("&ShowDescription=true");										// Mostrar ou nâo a Descrição do Produto
		url.append("&HideLogo=true");												// Ocultar a Logomarca
		url.append("&Balance=0");													// Valor Retornado para Balance
		url.append("&SetParcelado=false");											// Trabalha com Parcelamento ou Não
		url.append("&MaxParcela=4");												// Máximo de Parcelas
		url.append("&FixParcela=0");												// Parcela fixa
		url.append("&CreditCard=false");											// Utilização de Cartão de Crédito ou Não
		carrinhoDeCompras.setUrlFastCast(url.toString());
		url.toString();
		return url.toString();
	}

	
	@Post("/pagamento/efetuar-pagamento-evtavia")
	public void pagamentoEvtavia(String seguro, String codPagamento) throws MalformedURLException, IOException {
		log.info("/pagamento/efetuar-pagamento-evtavia");
		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		carrinhoDeCompras.setSeguro(seguro.equals("1")? Boolean.TRUE : Boolean.FALSE);
		Double totalTransacao = seguro.equals("1") ? this.passagens.getTotal() : this.passagens.getTotalSemSeguro();
		Parametros parametroSegurow2i = this.parametrosService.buscarPorChave("seguro_w2i");
		
		if (parametroSegurow2i != null && parametroSegurow2i.getValor().equals("1")) {
			log.info("Seguro W2i ATIVO!");
			totalTransacao += this.passagens.getTotalSeguroW2i();
		}
		
		confirmacaoDePagamento.setVlrTotalTransacao(totalTransacao);
		confirmacaoDePagamento.setVlrTaxaConveniencia(this.passagens.getTaxaConveniencia());
		confirmacaoDePagamento.setSeguro(seguro.equals("1")? Boolean.TRUE: Boolean.FALSE);
		confirmacaoDePagamento.setLsPassagemIda(this.passagens.getPassagemIda());
		confirmacaoDePagamento.setLsPassagemVolta(this.passagens.getPassagemVolta());
		confirmacaoDePagamento.setCliente(this.carrinhoDeCompras.getCliente());
		confirmacaoDePagamento.setIp(this.request.getRemoteHost());
		confirmacaoDePagamento.setSessionId(this.carrinhoDeCompras.getSessionId());
		confirmacaoDePagamento.setOperador(this.carrinhoDeCompras.getOperador());
		confirmacaoDePagamento.setQtdTentativas(this.carrinhoDeCompras.getQtdTentativas());
		confirmacaoDePagamento.setEvtaviaSessionId(this.carrinhoDeCompras.getEvtaviaSessionId());

		String protocolo = this.request.isSecure() ? "https://" : "http://";
		String url = protocolo.concat(this.request.getHeader("Host")).concat(this.request.getContextPath());
		url = url + "/pagamento/evtavia/success/";
		log.info("URL aplicacao: " + url);
		confirmacaoDePagamento.setEvtaviaPost(url);
		
		String merchantId = "EVTAVIA_MERCHANT_ID_DEBITO";
		
		HashMap<String, String> hmParametros = new java.util.HashMap<String, String>();
		PagamentoBs pagamentoBs = new PagamentoBs();
		String idTransacao = pagamentoBs.getFirstPassagemByConfirmacao(confirmacaoDePagamento).getIdTransacao();
		hmParametros.put("Id_Loja", merchantId);
		hmParametros.put("VENDAID", idTransacao);
		String totalString = String.valueOf(confirmacaoDePagamento.getVlrTotalTransacao()).replace(".", "").replace(",", "");
		hmParametros.put("VALOR", totalString);
		hmParametros.put("NOME", confirmacaoDePagamento.getCliente().getNome());
		hmParametros.put("CPF", confirmacaoDePagamento.getCliente().getDocumento());
		hmParametros.put("codpagamento", codPagamento);
		hmParametros.put("TRANSACTIONTYPE", "1");
		hmParametros.put("TRANSACTIONCURRENCY", "BRL");
		hmParametros.put("TRANSACTIONCOUNTRY", "BRA");
		hmParametros.put("EXTRADYNAMICURL", confirmacaoDePagamento.getEvtaviaPost());
		
		log.info(" >>> EvtaviaDebito");
		log.info("MerchantId : " + merchantId);
		log.info("VendaId    : " + idTransacao);
		log.info("Valor      : " + totalString);
		log.info("CodPag     : CIELO_VISA_ELECTRON - " + String.valueOf(12));
		log.info("Nome       : " + confirmacaoDePagamento.getCliente().getNome());
		log.info("Doc        : " + confirmacaoDePagamento.getCliente().getDocumento());
		log.info("Post       : " + confirmacaoDePagamento.getEvtaviaPost());
		
		Object[] keys = hmParametros.keySet().toArray();
		String[] parametros = new String[hmParametros.size()];
		for (int i = 0; i < parametros.length; i++) {
			if (i == keys.length - 1) {
				System.out.println(keys[i] + "=" + hmParametros.get(keys[i]));
				parametros[i] = keys[i] + "=" + hmParametros.get(keys[i]);
			} else {
				System.out.println(keys[i] + "=" + hmParametros.get(keys[i]));
				parametros[i] = keys[i] + "=" + hmParametros.get(keys[i]);
			}
		}
		
		Boolean producao = parametrosService.buscarPorChave("evtavia_debito").getValor().equals("1") ? Boolean.TRUE : Boolean.FALSE;
		if (producao == null) producao = true;
		
		String post = Util.encriptarPost(merchantId, parametros, producao);
		confirmacaoDePagamento.setEvtaviaPost(post);
		 
		confirmacaoDePagamento.setEvtaviaMerchantId(merchantId);
		this.validator.add(new ValidationMessage(confirmacaoDePagamento.getEvtaviaPost(), "post"));
		this.validator.add(new ValidationMessage(confirmacaoDePagamento.getEvtaviaMerchantId(), "id"));
		this.validator.add(new ValidationMessage(url, "url"));
		this.validator.onErrorUse(Results.json()).withoutRoot().from(this.validator.getErrors()).serialize();
	}
	
	@Post ("/evtavia/debito/success")
	public void pbraspagSuccess2(String CRYPT) throws RemoteException {
		log.info("POST EVTAVIA RECEBIDO!");
		this.pbraspagSuccess(CRYPT);
	}
	
	@Get ("/evtavia/debito/success")
	public void pbraspagSuccess(String CRYPT) throws RemoteException {
		
		log.info("GET EVTAVIA RECEBIDO!");
		log.info(CRYPT);
		
		ConfirmacaoDePagamento confirmacaoDePagamento = new ConfirmacaoDePagamento();
		confirmacaoDePagamento.setVlrTotalTransacao(this.carrinhoDeCompras.getSeguro() ? this.passagens.getTotal() : this.passagens.getTotalSemSeguro());
		confirmacaoDePagamento.setVlrTaxaConveniencia(this.passagens.getTaxaConveniencia());
		confirmacaoDePagamento.setSeguro(this.carrinhoDeCompras.getSeguro());
		confirmacaoDePagamento.setBandeira("EVTAVIA");
		confirmacaoDePagamento.setParcelas(0);
		confirmacaoDePagamento.setCartao("");
		confirmacaoDePagamento.setTitularCartao("");
		confirmacaoDePagamento.setMes(0);
		confirmacaoDePagamento.setAno(0);
		confirmacaoDePagamento.setCvv("");
		confirmacaoDePagamento.setLsPassagemIda(this.passagens.getPassagemIda());
		confirmacaoDePagamento.setLsPassagemVolta(this.passagens.getPassagemVolta());
		confirmacaoDePagamento.setCliente(this.carrinhoDeCompras.getCliente());
		confirmacaoDePagamento.setIp(this.request.getRemoteHost());
		confirmacaoDePagamento.setSessionId(this.carrinhoDeCompras.getSessionId());
		confirmacaoDePagamento.setOperador(this.carrinhoDeCompras.getOperador());
		confirmacaoDePagamento.setPagamentoEmpresaSigla("");
		confirmacaoDePagamento.setGateway("Evtavia");

		
		String merchantId = "EVTAVIA_MERCHANT_ID_RETORNO";
		
		HashMap<String, String> hmParametros = new java.util.HashMap<String, String>();
		hmParametros.put("CODRETORNO", "");
		hmParametros.put("DESRETORNO", "");
		
		
		Object[] keys = hmParametros.keySet().toArray();
		String[] parametros = new String[hmParametros.size()];
		for (int i = 0; i < parametros.length; i++) {
			if (i == keys.length - 1) {
				System.out.println(keys[i] + "=" + hmParametros.get(keys[i]));
				parametros[i] = keys[i] + "=" + hmParametros.get(keys[i]);
			} else {
				System.out.println(keys[i] + "=" + hmParametros.get(keys[i]));
				parametros[i] = keys[i] + "=" + hmParametros.get(keys[i]);
			}
		}

		
		
		String[] parametrosRetorno = Util.descriptarPost(merchantId, CRYPT, parametros);
		
		for (String s : parametrosRetorno) {
			System.out.println(s.toString());
		}
		
		limpaSessao();
		this.carrinhoDeCompras = new CarrinhoDeCompras();
		this.carrinhoDeCompras.setQtdBilhetesDisponiveis(null);
		this.voucherBean.setLsCarrinho(confirmacaoDePagamento.getLsCarrinhoConfirmadas());
		this.voucherBean.setReimpressao(Boolean.FALSE);
		this.result.redirectTo(VoucherController.class).voucher();
		
	}

}
