/*
 * Builds the HTML bodies of the application's e-mails (registration, password, pending payment,
 * cancellation, vouchers, insurance certificates, code and payment messages) and returns each one
 * as a String for a separate sender. Most builders load a classpath template through
 * geraHtmlArquivo and fill ${...} placeholders with String.replace; the rest append fixed markup
 * to a StringBuilder. Every constructor copies subjects, senders and image addresses from the
 * active EmailParametros row and takes ParametrosService from the Spring context, and that
 * service's flags later pick templates, columns and optional blocks. The passagens, lsCarrinho and
 * request fields stay null unless a constructor receives them, so builders that read them need
 * such an instance.
 */
package br.com.lanbemex.vendaweb.email;

import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.EmailParametros;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.EmailParametrosService;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.HtmlFramework;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import org.apache.log4j.Logger;
import br.com.lanbemex.acessoxml.driver.AcessoDriver;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemAgencia;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemAgenciaHorario;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.EmailVoucherOrdemCampos;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.entidades.Bpe;
import br.com.lanbemex.vendaweb.entidades.Localidade;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.ParametrosXml;
import br.com.lanbemex.vendaweb.rjapi.fretamento.SolicitacaoExpresoResponse;
import br.com.lanbemex.vendaweb.rjapi.pagamento.DadosPagamentoIzipayPix;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.util.DateUtil;
import br.com.lanbemex.vendaweb.util.PWSec;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import static br.com.lanbemex.vendaweb.util.ObjectUtil.isNotNull;
import static br.com.lanbemex.vendaweb.util.ObjectUtil.isNull;

/**
 * Classe para montar o HTML de cada um dos e-mails que sao enviados pelo
 * produto. Sera dividido em metodos para atender cada tipo de HTML a ser
 * retornado
 * 
 */
@Resource
public class EmailHtml extends HtmlFramework
{
	/**
	 * Ticket selection of the purchase, split into outbound (getPassagemIda) and return
	 * (getPassagemVolta) lists, plus totals and fees. The voucher builders walk it to produce one
	 * row or card per ticket. When it is null, gerarHtmlVoucherPadrao builds its default rows from
	 * the cart list instead, but the customization methods, gerarHtmlVoucherDeficiente and the
	 * boarding-fee row read it directly and need it set.
	 */
	private final Passagens passagens;
	/**
	 * Purchase carts handed to the first two constructors. customizaVouhcerGontijo,
	 * customizaVoucherIpiranga and customizaVoucherOuroPrata read the first element of this field
	 * for payment data, while gerarHtmlVoucherPadrao works on its own parameter of the same name;
	 * the two lists are separate references.
	 */
	private final List<Carrinho> lsCarrinho;
	
	/**
	 * Public subject lines and sender addresses, copied from the active EmailParametros row so
	 * callers can read them when they send. How many are filled depends on the constructor: the
	 * first one also copies the elderly, electronic-ticket and travel-survey subjects and
	 * fromCancelamentoOperadora, which the other constructors leave null.
	 */
	public String emailAssuntoVoucher;
	public String emailAssuntoRecuperacao;
	/**
	 * Fixed text set at declaration. The first constructor also writes the same words into
	 * emailAssuntoPagamentoPendencia, which stays null with every other constructor.
	 */
	public String emailPagamentoPendete="Pagamento pendente";
	public String emailAssuntoConfirmaCadastro;
	public String emailAssuntoConfirmaCadastroIdoso;
	public String emailAssuntoConfirmaCadastroBilheteEletronico;
	public String emailAssuntoCancelamento;
	public String emailAssuntoReview;
	public String emailAssuntoPesquisaAvaliacaoViagem;
	public String emailAssuntoPagamentoPendencia;
	public String copiaReview;
	public String emailAssuntoErroCancelamentoOperadora;
	public String fromCancelamentoOperadora;
	
	/**
	 * Subject and sender for the purchase-alert message built by alertaVendaConfirmadas; every
	 * constructor copies both from the parameter row.
	 */
	public String assuntoAlertaCompras;
	public String fromAlertaCompras;
	
	/**
	 * Header image address, written into src attributes and ${imagemCabecalho} placeholders.
	 * gerarHtmlVoucherPadrao can append a company file name to this field itself, so later calls
	 * on the same instance start from the extended value.
	 */
	private String imagemCabecalho;
	/**
	 * Image address for the crypto-payment block of the default voucher. The second, no-argument
	 * and request constructors fill it; the first constructor leaves it null.
	 */
	private String imagemCriptoMoeda;
	/**
	 * Header image for the travel survey. Only the first constructor fills it, and
	 * geraEmailPesquisaAvaliacaoViagem falls back to imagemCabecalho when it is null.
	 */
	private String imagemCabecalhoPesquisaAvaliacaoViagem;
	
	private static Logger log = Logger.getLogger(EmailHtml.class);

	/**
	 * Parameter and flag service resolved from the Spring context in every constructor. The
	 * voucher, BPe-link and message helpers query it on each call instead of keeping the values,
	 * so each e-mail reads the parameters current at the moment it is built.
	 */
	private final ParametrosService parametrosService;   
	/**
	 * Current HTTP request, used to build absolute addresses from the protocol and host of the
	 * incoming call: the localizador image when codigo_barra_voucher is active and the BPe link
	 * when url_link_bpe_email is absent. The first and no-argument constructors set it to null, so
	 * those paths need the second or request constructor.
	 */
	private final HttpServletRequest request;
	
	/**
	 * Keeps passagens and lsCarrinho and copies the e-mail parameters once. When the caller passes
	 * no EmailParametrosService, as the three-argument constructor does, the bean is taken from
	 * the application context instead.
	 */
	public EmailHtml( CarrinhoDeCompras carrinhoDeCompras, Passagens passagens, Result result, EmailParametrosService emailParametrosService, List<Carrinho> lsCarrinho )
	{
		this.passagens = passagens;
		this.lsCarrinho = lsCarrinho;
		this.request = null;
		// The three-argument constructor delegates here with a null service, so this fallback is
		// what lets that constructor work.
		if ( emailParametrosService==null )
			emailParametrosService = ApplicationContextHolder.getContext().getBean( EmailParametrosService.class );
		
		// Single source of every subject, sender and image copied below; if no active row is found
		// and this returns null, the first getter throws NullPointerException and the object is
		// never built.
		EmailParametros ep = emailParametrosService.buscarAtivo();
		// Resolved into a local variable first and stored in the field only at the end, after all
		// parameter copies have succeeded.
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean( ParametrosService.class ); 	

		emailAssuntoVoucher = ep.getAssuntoVoucher();
		emailAssuntoRecuperacao = ep.getAssuntoRecuperacaoSenha();
		emailAssuntoConfirmaCadastro = ep.getAssuntoConfirmaCadastro();
		emailAssuntoConfirmaCadastroIdoso = ep.getAssuntoConfirmaCadastroIdoso();
		emailAssuntoConfirmaCadastroBilheteEletronico = ep.getAssuntoConfirmaCadastroBilheteEletronico();
		emailAssuntoCancelamento = ep.getAssuntoCancelamentoPassagem();
		emailAssuntoReview = ep.getAssuntoReviewPassagem();
		// Fixed text here rather than a column of the parameter row, matching the declaration
		// default of emailPagamentoPendete.
		emailAssuntoPagamentoPendencia = "Pagamento pendente";
		imagemCabecalho = ep.getImagemCabecalhoEmail();
		imagemCabecalhoPesquisaAvaliacaoViagem = ep.getImagemCabecalhoPesquisaAvaliacaoViagemEmail();
		emailAssuntoErroCancelamentoOperadora = ep.getAssuntoErroCancelamentoOperadora();
		fromCancelamentoOperadora = ep.getFromCancelamentoOperadora();
		copiaReview = ep.getCopiaReview();
		assuntoAlertaCompras = ep.getAssuntoAlertaCompras();
		fromAlertaCompras = ep.getFromAlertaCompras();
		emailAssuntoPesquisaAvaliacaoViagem = ep.getAssuntoPesquisaAvaliacaoViagem();

		this.parametrosService = parametrosService;
	}	

	/**
	 * Variant that also keeps the request, which gerarHtmlVoucherPadrao and gerarBotaoImprimirBPe
	 * need for absolute addresses. It copies fewer subjects than the first constructor and adds
	 * imagemCriptoMoeda.
	 */
	public EmailHtml( CarrinhoDeCompras carrinhoDeCompras, Passagens passagens, Result result, EmailParametrosService emailParametrosService, List<Carrinho> lsCarrinho, HttpServletRequest request )
	{
		this.passagens = passagens; 
		this.lsCarrinho = lsCarrinho;
		this.request = request;
		
		// Called directly on the argument: unlike the first constructor there is no context
		// lookup, so a null service throws NullPointerException here.
		EmailParametros ep = emailParametrosService.buscarAtivo();
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean( ParametrosService.class ); 	

		emailAssuntoVoucher = ep.getAssuntoVoucher();
		emailAssuntoRecuperacao = ep.getAssuntoRecuperacaoSenha();
		emailAssuntoConfirmaCadastro = ep.getAssuntoConfirmaCadastro();
		emailAssuntoCancelamento = ep.getAssuntoCancelamentoPassagem();
		emailAssuntoReview = ep.getAssuntoReviewPassagem();
		imagemCabecalho = ep.getImagemCabecalhoEmail();
		copiaReview = ep.getCopiaReview();
		
		// Only this, the no-argument and the request constructor fill the crypto image; the
		// default voucher writes it into an img tag when the crypto branch is taken.
		imagemCriptoMoeda = ep.getImagemCriptoMoedaEmail();

		emailAssuntoErroCancelamentoOperadora = ep.getAssuntoErroCancelamentoOperadora();
		assuntoAlertaCompras = ep.getAssuntoAlertaCompras();
		fromAlertaCompras = ep.getFromAlertaCompras();

		this.parametrosService = parametrosService;    
	}
	
	/**
	 * Builds an instance without purchase data: both services come from the context and passagens,
	 * lsCarrinho and request are null, so it suits the registration, password and template-only
	 * builders.
	 */
	public EmailHtml()
	{
		this.passagens = null;
		this.lsCarrinho = null;
		this.request = null;
		
		// Looked up from the context because this constructor has no service argument; the copies
		// below match the request constructor field for field.
		EmailParametrosService emailParametrosService = ApplicationContextHolder.getContext().getBean( EmailParametrosService.class );

		EmailParametros ep = emailParametrosService.buscarAtivo();
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean( ParametrosService.class ); 	

		emailAssuntoVoucher = ep.getAssuntoVoucher();
		emailAssuntoRecuperacao = ep.getAssuntoRecuperacaoSenha();
		emailAssuntoConfirmaCadastro = ep.getAssuntoConfirmaCadastro();
		emailAssuntoCancelamento = ep.getAssuntoCancelamentoPassagem();
		emailAssuntoReview = ep.getAssuntoReviewPassagem();
		imagemCabecalho = ep.getImagemCabecalhoEmail();
		imagemCriptoMoeda = ep.getImagemCriptoMoedaEmail();
		copiaReview = ep.getCopiaReview();
		
		emailAssuntoErroCancelamentoOperadora = ep.getAssuntoErroCancelamentoOperadora();
		assuntoAlertaCompras = ep.getAssuntoAlertaCompras();
		fromAlertaCompras = ep.getFromAlertaCompras();
		
		this.parametrosService = parametrosService;    
	}
	
	/**
	 * Same copies as the no-argument constructor, but keeps the request so the BPe link can be
	 * derived from the incoming host when url_link_bpe_email is not set.
	 */
	public EmailHtml( HttpServletRequest request )
	{
		this.passagens = null;
		this.lsCarrinho = null;
		this.request = request;
				
		EmailParametrosService emailParametrosService = ApplicationContextHolder.getContext().getBean( EmailParametrosService.class );

		EmailParametros ep = emailParametrosService.buscarAtivo();
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean( ParametrosService.class ); 	

		emailAssuntoVoucher = ep.getAssuntoVoucher();
		emailAssuntoRecuperacao = ep.getAssuntoRecuperacaoSenha();
		emailAssuntoConfirmaCadastro = ep.getAssuntoConfirmaCadastro();
		emailAssuntoCancelamento = ep.getAssuntoCancelamentoPassagem();
		emailAssuntoReview = ep.getAssuntoReviewPassagem();
		imagemCabecalho = ep.getImagemCabecalhoEmail();
		imagemCriptoMoeda = ep.getImagemCriptoMoedaEmail();
		copiaReview = ep.getCopiaReview();
		
		emailAssuntoErroCancelamentoOperadora = ep.getAssuntoErroCancelamentoOperadora();
		assuntoAlertaCompras = ep.getAssuntoAlertaCompras();
		fromAlertaCompras = ep.getFromAlertaCompras();
		
		this.parametrosService = parametrosService;    
	}
	
	/**
	 * Used by the loyalty ClienteBsImpl; the services come from the application context.
	 */
	public EmailHtml( CarrinhoDeCompras carrinhoDeCompras, Passagens passagens, Result result )
	{
		// Passing null for the service makes the first constructor take it from the context, and
		// passing null for lsCarrinho leaves the customization methods without a cart list.
		this( carrinhoDeCompras, passagens, result, null, null );
	}
	
	/**
	 * Gerar um email para confirmar o cadastro
	 */
	public String gerarHtmlConfirmaCadastro( Cliente c, String url, String chave )
	{
		// Looks the service up again instead of using the field, so this method also works on an
		// instance whose field was set by any constructor.
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean( ParametrosService.class );
		Parametros emailConfirmaCadastroIdioma = parametrosService.buscarPorChave( "email_confirma_cadastro_idioma" );
		Boolean pt= true;
		// Only the exact value "EN" switches to English. Any other value, a lower-case "en", or an
		// absent parameter keeps the Portuguese text; a present parameter with a null value throws
		// NullPointerException at equals.
		if ( ObjectUtil.isNotNull( emailConfirmaCadastroIdioma ) && emailConfirmaCadastroIdioma.getValor().equals( "EN" ) )
			pt = false;
		
		
		StringBuilder html = new StringBuilder(""); 
		
		html.append(" <html> "); 
		html.append(" 	<head> "); 
		html.append("   </head> ");
		
		html.append(" 	<body link=\"black\"> "); 
		// The header image is appended as it stands inside the src attribute; the same field feeds
		// every other builder here.
		html.append("       <img src=\"").append( imagemCabecalho ).append("\"> ");
		html.append(" 		<div> "); 
		html.append(" 			<font face= \"calibri\" size=\"3\"> "); 
		html.append(" 				");
		
		if ( pt )
		{
			// The name is upper-cased with the default locale before escaping, so an entity
			// produced by escaparHtml is never altered afterwards; a null name throws
			// NullPointerException at toUpperCase.
			html.append("				Ol&aacute;, <b> ").append( escaparHtml( c.getNome().toUpperCase() ) ).append(" </b> <br> ");;
			html.append(" 				Para continuar o processo de compra &eacute; necess&aacute;rio confirmar seu cadastro. Para isto basta clicar no link abaixo ou copiar e colar a URL em seu navegador.<br> "); 
			html.append(" 			</font> "); 
			html.append(" 		</div> "); 
			html.append(" 		<hr> "); 
			
			html.append(" 		<div> "); 
			html.append(" 			<h5><font face= \"calibri\"> "); 
			html.append(" 				<U>URL de Confirma&ccedil;&atilde;o  </U>"); 
			html.append(" 			</font></h5> "); 
			
			
			html.append(" 			<table> ");
			
			html.append(" 				<tr> ");
			html.append(" 					<td> ");
			// The confirmation address is url followed directly by chave with no separator, shown
			// as plain text rather than inside an anchor; url must therefore already end with
			// whatever the key needs, for example a trailing "=".
			html.append(" 						<font face= \"calibri\" size=\"3\"> <b> Confirma&ccedil;&atilde;o: </b> ").append( url+chave ).append(" </font> ");
			html.append(" 					</td> ");
			html.append(" 				</tr> ");
			
			html.append(" 			</table> ");
			html.append(" 		</div> ");
		}
		else
		{
			// English branch with the same layout; only the wording and the section title differ
			// from the Portuguese branch above.
			html.append("				Hi, <b> ").append( escaparHtml( c.getNome().toUpperCase() ) ).append(" </b> <br> ");;
			html.append(" 				To continue the purchase process, Confirm your registration. To do this simply click the link below or copy and paste the URL into your browser.<br> "); 
			html.append(" 			</font> "); 
			html.append(" 		</div> "); 
			html.append(" 		<hr> "); 
			
			html.append(" 		<div> "); 
			html.append(" 			<h5><font face= \"calibri\"> "); 
			html.append(" 				<U>URL to confirm your registration  </U>"); 
			html.append(" 			</font></h5> "); 
			
			
			html.append(" 			<table> ");
			
			html.append(" 				<tr> ");
			html.append(" 					<td> ");
			html.append(" 						<font face= \"calibri\" size=\"3\"> <b> Confirm: </b> ").append( url+chave ).append(" </font> ");
			html.append(" 					</td> ");
			html.append(" 				</tr> ");
			
			html.append(" 			</table> ");
			html.append(" 		</div> ");
		}
		
		html.append(" 	</body> ");  
		html.append(" </html> ");  
		return html.toString();
	}

	
	/**
	 * Builds the notice of an unpaid purchase with a blocked registration: header data from the
	 * customer and the first pending cart, a ten-column table with one row per pending cart, then
	 * fixed instructions and a payment button.
	 */
	public String gerarEmailClienteComPendeciaGuerinoSeiscento(List<Carrinho> lsPendencias, Cliente cliente, Pagamento p)
	{
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean( ParametrosService.class );
		parametrosService.buscarPorChave( "email_confirma_cadastro_idioma" );

		// lsPendencias.get(0) supplies the purchase date, so an empty list throws
		// IndexOutOfBoundsException before any HTML is returned. Every customer value goes through
		// escaparHtml, which prints a null field as the text "null".
		StringBuilder html = new StringBuilder("")
			.append(" <html> ") 
			.append(" 	<body> ")
			.append("		<table width=\"586\" align=\"center\" style=\"font-family:Calibri, arial; font-size:16px;\">")
			.append("		<tr><td>Prezado " + escaparHtml(cliente.getNome()) + ", obrigado por escolher a Expresso Exemplo  para as suas viagens!</font></tr></td>")
			.append("<tr><td>&nbsp;</td></tr>")
			.append("		<tr><td>Por motivos técnicos, informamos que o <b>PAGAMENTO DA(S) SUA(S) COMPRA(S) DESCRITA(S) ABAIXO AINDA NÃO FOI PROCESSADO E SEU CADASTRO ENCONTRA-SE BLOQUEADO.</b></td></tr>")
			.append("<tr><td>&nbsp;</td></tr>")
			.append("		<tr><td><b>Data da Compra:</b> " + escaparHtml(lsPendencias.get(0).getDataVenda()) + " <br/><b>Documento:</b> " + escaparHtml(cliente.getDocumento()) + " <br/><b>Email:</b> " + escaparHtml(cliente.getEmail()));
			
		// The ten header cells below must stay in the same order as the ten data cells appended
		// for each cart in the loop.
		html.append("</td></tr>")
				.append("<tr><td>&nbsp;</td></tr>")
				.append("		<tr><td><b>DETALHES DO(S) ITINER&Aacute;RIO(S)</b></td></tr>")
				.append("			<tr><td><table class=\"tabela\">")
				.append("				<tbody>")
				.append("					<tr style=\"text-align: center; font-size:13px;\">")
				.append("						<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Empresa</th>")
				.append("						<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Localizador</th>")
				.append("						<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Bilhete</th>")
				.append("						<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Data</th>")
				.append("						<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Origem</th>")
				.append("						<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Destino</th>")
				.append("						<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Poltrona</th>")
				.append("						<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Passageiro</th>")
				.append("						<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Documento</th>")
				.append("						<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Valor</th>")
				.append("					</tr>");

			// One table row per pending cart, in list order; a cart with a null origin or
			// destination throws NullPointerException at getCidade.
			for (Carrinho c : lsPendencias)
			{
				html
				.append("				<tr style=\"font-size:12px;\">")
				.append("						<td>"+escaparHtml(c.getEmpresa())+"</td>")
				.append("						<td>" + escaparHtml(c.getLocalizador()) + "</td>")
				.append("						<td>" + escaparHtml(c.getNumBilhete()) + "</td>")
				.append("						<td>" + escaparHtml(c.getDataVenda()) + "</td>")
				.append("						<td>" + escaparHtml(c.getOrigem().getCidade()) + "</td>")
				.append("						<td>" + escaparHtml(c.getDestino().getCidade()) + "</td>")
				.append("						<td>" + escaparHtml(c.getPoltrona()) + "</td>")
				.append("						<td>" + escaparHtml(c.getNomePassageiro()) + "</td>")
				.append("						<td>" + escaparHtml(c.getDocumentoPassageiro()) + "</td>")
				.append("						<td>" + escaparHtml(c.getPreco()) + "</td>")
				.append("					</tr>");
			
			}
			// Closes the ticket table and appends the fixed instructions and the styled link
			// button; nothing after this point depends on the carts.
			html.append("				</tbody> ")
			.append("				</table></td></tr><tr><td>&nbsp;</td></tr> ")
			.append("				<tr><td><br />Certos de sua compreensão, pedimos gentilmente que efetue o pagamento e assim desbloqueie seu cadastro para continuar utilizando os nossos serviços.</span><br/><br />")
			.append("					<span style=\"font-size:16px;\">Para efetuá-lo, basta acessar normalmente nosso site de vendas ou clicar no botão abaixo.</span><br /><br />")
			.append("					<span style=\"font-size:16px;\">Para sua segurança, todos os dados do(s) seu(s) bilhete(s) com PAGAMENTO PENDENTE estarão disponíveis para conferência quando você logar em nosso e-commerce.</span><br /><br />")
			.append("					<span style=\"font-size:16px;\">Para tirar todas as d&uacute;vidas a respeito deste comunicado, conte tamb&eacute;m com nossa <b>Central de Atendimento</b> atrav&eacute;s dos n&uacute;meros <b>0800 000 0000</b> ou <b>(00) 0000-0000</b>.</span><br /><br />")
			.append("					<span style=\"font-size:16px;\">Corra! Ainda há tempo de regularizar o seu cadastro e continuar viajando conosco!</span><br /><br />")
			.append("				</td></tr> ")
			.append("				<tr><td><table cellspacing=\"0\" cellpadding=\"0\"> <tr> <td style=\"border-radius: 2px;\" bgcolor=\"#191970\">")
			.append("					<a href=\"https://vendas.example/VendaWeb/login\" target=\"_blank\" style=\"padding: " + " 15px 32px;" + "; border: 1px solid #ff6d00;border-radius: 2px;font-family: Helvetica, Arial, sans-serif;font-size: 14px; color: #ffffff;text-decoration: none;font-weight:bold;display: inline-block;\">EFETUAR PAGAMENTO</a> ")
			.append("				</td> </tr> </table></td></tr>")
			.append("		</table>")
			.append(" 	</body> ")
			.append("</html>");
		// The Pagamento argument does not take part in the output; only the list and the customer
		// do.
		return html.toString();

	}

	/**
	 * Escapes &, <, >, " and ' so the text can go into element content or a quoted attribute.
	 * Takes any Object through String.valueOf, so a null value becomes the four characters "null",
	 * not an empty string or an exception. Example: O'Neil & Cia becomes O&#39;Neil &amp; Cia. The
	 * builder starts at the input length and grows as entities are added.
	 */
	private static String escaparHtml( Object valor )
	{
		// String.valueOf turns any object into text through its toString, so numbers and dates can
		// be passed directly.
		String texto = String.valueOf( valor );
		StringBuilder sb = new StringBuilder( texto.length() );
		// Characters other than the five handled ones, including accented letters, pass through
		// unchanged, so "José" stays "José" rather than becoming an entity as with
		// StringEscapeUtils.escapeHtml.
		for ( char ch : texto.toCharArray() )
		{
			switch ( ch )
			{
				// The ampersand case must stay in this switch, so an & already in the text is also
				// escaped. Otherwise a literal "&lt;" in a name would render as "<" instead of as
				// typed.
				case '&': sb.append( "&amp;" ); break;
				case '<': sb.append( "&lt;" ); break;
				case '>': sb.append( "&gt;" ); break;
				case '"': sb.append( "&quot;" ); break;
				case '\'': sb.append( "&#39;" ); break;
				default: sb.append( ch );
			}
		}
		return sb.toString();
	}

	/**
	 * Escapes the five characters that matter in HTML text and attribute values, one pass per
	 * character, so an '&' the method writes itself is never escaped again. For example, "A&B <x>"
	 * becomes "A&amp;B &lt;x&gt;". A null value returns null instead of an empty string.
	 */
	private static String escaparTextoHtml(Object valor) {
		// Because null comes back as null, concatenating the result prints "null", and passing it
		// as the replacement of String.replace throws NullPointerException, as in
		// geraEmailPesquisaAvaliacaoViagem.
		if (valor == null) {
			return null;
		}
		// toString rather than String.valueOf, which is safe here only because null was handled
		// just above.
		String texto = valor.toString();
		StringBuilder sb = new StringBuilder(texto.length());
		for (char ch : texto.toCharArray()) {
			switch (ch) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Same pending-payment notice as the method above, with a fixed header image, different
	 * contact text and button colour, and escaparTextoHtml instead of escaparHtml.
	 */
	public String gerarEmailClienteComPendeciaSaritur(List<Carrinho> lsPendencias, Cliente cliente, Pagamento p) {
		

		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		parametrosService.buscarPorChave("email_confirma_cadastro_idioma");
		
		
		// The purchase date and each row's price are concatenated as they stand, while names,
		// documents and cities are escaped; a null escaped field still prints "null" through
		// concatenation.
		StringBuilder html = new StringBuilder("")
				.append(" <html> ")
				.append(" \t<body> ")
				.append("\t\t<table width=\"586\" align=\"center\" style=\"font-family:Calibri, arial; font-size:16px;\">")
				.append("\t\t<tr><td align=\"center\"><img src=\"https://i.imgur.com/9UGVzRK.jpg\"/></td></tr><tr><td>&nbsp;</td></tr>")
				.append("\t\t<tr><td>Ol\u00e1 " + escaparTextoHtml(cliente.getNome())	+ ", obrigado por escolher a Via\u00e7\u00e3o Modelo para as suas viagens!</font></tr></td><tr><td>&nbsp;</td></tr>")
				.append("\t\t<tr><td>Por motivos t\u00e9cnicos, informamos que o <b>PAGAMENTO DA(S) SUA(S) COMPRA(S) DESCRITA(S) ABAIXO AINDA N\u00c3O FOI PROCESSADO E SEU CADASTRO ENCONTRA-SE BLOQUEADO.</b></td></tr><tr><td>&nbsp;</td></tr>")
				.append("\t\t<tr><td><b>Data da Compra:</b> " + lsPendencias.get(0).getDataVenda() + " <br/><b>Documento:</b> " + escaparTextoHtml(cliente.getDocumento()) + " <br/><b>Email:</b> " + escaparTextoHtml(cliente.getEmail()) + "</td></tr><tr><td>&nbsp;</td></tr>")
				.append("\t\t<tr><td><b>DETALHES DO(S) ITINER&Aacute;RIO(S)</b></td></tr>")
				.append("\t\t\t<tr><td><table class=\"tabela\">")
				.append("\t\t\t\t<tbody>")
				.append("\t\t\t\t\t<tr style=\"text-align: center; font-size:13px;\">")
				.append("\t\t\t\t\t\t<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Empresa</th>")
				.append("\t\t\t\t\t\t<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Localizador</th>")
				.append("\t\t\t\t\t\t<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Bilhete</th>")
				.append("\t\t\t\t\t\t<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Data</th>")
				.append("\t\t\t\t\t\t<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Origem</th>")
				.append("\t\t\t\t\t\t<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Destino</th>")
				.append("\t\t\t\t\t\t<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Poltrona</th>")
				.append("\t\t\t\t\t\t<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Passageiro</th>")
				.append("\t\t\t\t\t\t<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Documento</th>")
				.append("\t\t\t\t\t\t<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Valor</th>")
				.append("\t\t\t\t\t</tr>");

				// One row per pending cart, matching the ten header cells; origin and destination
				// must be present or getCidade throws.
				for(Carrinho c : lsPendencias) {
					html.append("\t\t\t\t<tr style=\"font-size:12px;\">")
						.append("\t\t\t\t\t\t<td>" + escaparTextoHtml(c.getEmpresa()) + "</td>")
						.append("\t\t\t\t\t\t<td>" + escaparTextoHtml(c.getLocalizador()) + "</td>")
						.append("\t\t\t\t\t\t<td>" + escaparTextoHtml(c.getNumBilhete()) + "</td>")
						.append("\t\t\t\t\t\t<td>" + c.getDataVenda() + "</td>")
						.append("\t\t\t\t\t\t<td>" + escaparTextoHtml(c.getOrigem().getCidade()) + "</td>")
						.append("\t\t\t\t\t\t<td>" + escaparTextoHtml(c.getDestino().getCidade()) + "</td>")
						.append("\t\t\t\t\t\t<td>" + escaparTextoHtml(c.getPoltrona()) + "</td>")
						.append("\t\t\t\t\t\t<td>" + escaparTextoHtml(c.getNomePassageiro()) + "</td>")
						.append("\t\t\t\t\t\t<td>" + escaparTextoHtml(c.getDocumentoPassageiro()) + "</td>")
						.append("\t\t\t\t\t\t<td>" + c.getPreco() + "</td>")
						.append("\t\t\t\t\t</tr>");
				}
		// Closes the table and appends the fixed instructions and button; the Pagamento argument
		// is not used for the output.
		html.append("\t\t\t\t</tbody> ")
			.append("\t\t\t\t</table></td></tr><tr><td>&nbsp;</td></tr> ")
			.append("\t\t\t\t<tr><td><br />Certos de sua compreens\u00e3o, pedimos gentilmente que efetue o pagamento e assim desbloqueie seu cadastro para continuar utilizando os nossos servi\u00e7os.</span><br/><br />")
			.append("\t\t\t\t\t<span style=\"font-size:16px;\">Para efetu\u00e1-lo, basta acessar normalmente nosso site de vendas ou clicar no bot\u00e3o abaixo.</span><br /><br />")
			.append("\t\t\t\t\t<span style=\"font-size:16px;\">Para sua seguran\u00e7a, todos os dados do(s) seu(s) bilhete(s) com PAGAMENTO PENDENTE estar\u00e3o dispon\u00edveis para confer\u00eancia quando voc\u00ea logar em nosso e-commerce.</span><br /><br />")
			.append("\t\t\t\t\t<span style=\"font-size:16px;\">Para tirar todas as d&uacute;vidas a respeito deste comunicado, conte tamb&eacute;m com nossa <b>Central de Atendimento</b> atrav&eacute;s dos n&uacute;meros <b>0800 000 00 00</b> ou <b>(00) 0000-0000</b>.</span><br /><br />")
			.append("\t\t\t\t\t<span style=\"font-size:16px;\">Corra! Ainda h\u00e1 tempo de regularizar o seu cadastro e continuar viajando conosco!</span><br /><br />")
			.append("\t\t\t\t</td></tr> ")
			.append("\t\t\t\t<tr><td><table cellspacing=\"0\" cellpadding=\"0\"> <tr> <td style=\"border-radius: 2px;\" bgcolor=\"#ff6d00\">")
			.append("\t\t\t\t\t<a href=\"https://www.portal-vendas.example/VendaWebViacaoModelo/login\" target=\"_blank\" style=\"padding:  15px 32px;; border: 1px solid #ff6d00;border-radius: 2px;font-family: Helvetica, Arial, sans-serif;font-size: 14px; color: #ffffff;text-decoration: none;font-weight:bold;display: inline-block;\">EFETUAR PAGAMENTO</a> ")
			.append("\t\t\t\t</td> </tr> </table></td></tr>")
			.append("\t\t</table>")
			.append(" \t</body> ")
			.append("</html>");

		return html.toString();
	}
	
	/**
	 * Fills the travel-survey template with one cart's data and the survey address.
	 */
	public String geraEmailPesquisaAvaliacaoViagem (Carrinho carrinho, String urlVendaWeb) {
		// Day, month, four-digit year, hour and minute; a departure on the 5th of March at 14:30
		// prints as 05/03/ followed by the year and 14:30. A null date makes format throw
		// NullPointerException.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");

		// If the template is not found on the classpath geraHtmlArquivo returns null and the first
		// replace below throws NullPointerException; if it exists only inside a jar the result is
		// an empty string and every replace is a no-op.
		String html = geraHtmlArquivo("EmailPesquisaAvaliacaoViagem.html");

		// The survey-specific header is filled only by the first constructor; otherwise the
		// general header image is used.
		if (imagemCabecalhoPesquisaAvaliacaoViagem == null) {
			html = html.replace("${imagemCabecalhoPesquisaAvaliacaoViagem}", imagemCabecalho);
		} else {
			html = html.replace("${imagemCabecalhoPesquisaAvaliacaoViagem}", imagemCabecalhoPesquisaAvaliacaoViagem);
		}

		html = html.replace("${nomeCliente}", escaparTextoHtml(carrinho.getCliente().getNome()));
		html = html.replace("${empresa}", escaparTextoHtml(carrinho.getEmpresa()));
		// The survey address goes in unescaped, so it must already be valid inside the template's
		// markup.
		html = html.replace("${urlPesquisa}", urlVendaWeb);
		html = html.replace("${dataVenda}", simpleDateFormat.format(carrinho.getDataVenda()));
		html = html.replace("${dataViagem}", simpleDateFormat.format(carrinho.getDataViagem()));
		html = html.replace("${dataChegada}", simpleDateFormat.format(carrinho.getDataChegada()));
		html = html.replace("${origem}", escaparTextoHtml(carrinho.getOrigem().getCidade()));
		html = html.replace("${destino}", escaparTextoHtml(carrinho.getDestino().getCidade()));
		// getPoltrona().toString() runs before escaping, so a null seat throws
		// NullPointerException rather than printing "null".
		html = html.replace("${poltrona}", escaparTextoHtml(carrinho.getPoltrona().toString()));
		html = html.replace("${nomePassageiro}", escaparTextoHtml(carrinho.getNomePassageiro()));
		html = html.replace("${documentoPassageiro}", escaparTextoHtml(carrinho.getDocumentoPassageiro()));

		return html.toString();
	}
	
	/**
	 * Elderly-benefit registration message: greeting, the long fixed rules text, the confirmation
	 * address as url plus chave, and a closing note that the option stays pending until checked.
	 */
	public String gerarHtmlConfirmaCadastroIdosoIntermunicipal(Cliente c, String url, String chave) {
		StringBuilder html = new StringBuilder("");
		// The chained appends build one string; the long rules paragraph is a single literal split
		// across lines with +, so its entities must stay whole across the splits.
		html.append(" <html> ")
				.append(" \t<head> ")
			        .append("   </head> ")
			        .append(" \t<body link=\"black\"> ")
			        .append("       <img src=\"" + this.imagemCabecalho + "\"> ")
					.append(" \t\t<div> ")
					.append(" \t\t\t<font face= \"calibri\" size=\"3\"> ")
					.append(" \t\t\t\tOl&aacute;, <b> ").append(escaparTextoHtml(c.getNome().toUpperCase())).append(" </b> <br> ")
					.append("          <p>Para continuar o processo de reserva de idoso &#233; necess&#225;rio que seu pedido seja liberado pela empresa ap&#243;s a analise que ocorrer&#225; em at&#233; 72 horas &#250;teis, podendo ser estendido sem pr&#233;vio aviso; Sua compra com pagamento em cart&#227;o j&#225; esta aprovada; </p><p>A utili" +
							"za&#231;&#227;o da reserva do idoso  para pagamento deve ser do pr&#243;prio cliente do cadastro n&#227;o sendo permitido o cadastro de terceiros, ou seja, o sua reserva deve estar em seu nome de cadastro em nosso sistema; <p><b>Regras da reserva do idoso:</b></p><p>1. N&#227;o &#233; " +
							"poss&#237;vel pagas passagens (idoso) de outras pessoas, o cadastro  &#233; pessoal e intransfer&#237;vel. Tenha sempre um documento de identifica&#231;&#227;o com foto;</p> <p>2. Quantida" +
							"de m&#225;xima de 2 idosos por carro, com direito a cada um de uma ida e volta por cadastro;</p> <p>3. Para obten&#231;&#227;o do benef&#237;cio de gratuidade no tran" +
							"sporte rodovi&#225;rio de passageiros, o idoso deve comparecer pessoalmente ao guich&#234; da empresa de &#244;nibus munido da documenta&#231;&#227;o exigida (abaixo). </p><p>Em viage" +
							"ns interestaduais \u2013 Em viagens interestaduais \u2013 De acordo com o Estatuto do Idoso (Lei n&#186; 10.741/2003/Decreto n&#186; 5.934/2006/" +
							"Resolu&#231;&#227;o ANTT n&#186; 1.692/2006), as empresas prestadoras de servi&#231;o regular de transporte rodovi&#225;rio interestadual de passageiros devem reservar" +
							" assentos aos idosos. Informa&#231;&#245;es sobre o benef&#237;cio devem ser obtidas junto aANTT \u2013 Ag&#234;ncia Nacional de Transportes Terrestres, atrav&#233;s do l" +
							"ink http://appweb2.antt.gov.br/passageiro/idoso/cartilhadoidoso2010.pdf </p><p><u>Em viagens intermunicipais</u> \u2013 De acordo com a portaria de N&#186; " +
							"811/2007, do Departamento de Transportes Rodovi&#225;rios do Estado do Rio de Janeiro \u2013 DETRO/Rio de Janeiro, os idosos, acima de 65 anos, ter&#227;o gratuidade nas vi" +
							"agens intermunicipais. Informa&#231;&#245;es sobre o benef&#237;cio devem ser obtidas junto ao DETRO ou atrav&#233;s do link http://www.detro.rj.gov.br/gratuidade" +
							"do_idoso.;</p> <p>4. Os documentos acima citados devem ser enviado para analise quando o pedido foi efetuado pela empresa para libera&#231;&#227;o no sistema;</p> <p>" +
							"5. A empresa pode pedir atualiza&#231;&#227;o do cadastro a qualquer momento uma vez que est&#225; disponibilizando o processo via web; </p><p>A partir desse pedido estou ciente e con" +
							"cordo com todas as regras citadas acima e quaisquer altera&#231;&#245;es das mesmas pelos &#243;rg&#227;o regulamentados.</p>")
					.append(" \t\t\t</font> ")
					.append(" \t\t</div> ")
					.append(" \t\t<hr> ")
					.append(" \t\t<div> ")
					.append(" \t\t\t<h5><font face= \"calibri\"> ")
					.append(" \t\t\t\t<U>URL de Confirma&ccedil;&atilde;o  </U>")
					.append(" \t\t\t</font></h5> ")
					.append(" \t\t\t<table> ")
					.append(" \t\t\t\t<tr> ")
					.append(" \t\t\t\t\t<td> ")
					.append(" \t\t\t\t\t\t<font face= \"calibri\" size=\"3\"> <b> Confirma&ccedil;&atilde;o: </b> ")
					.append(url + chave)
					.append(" </font> ")
					.append(" \t\t\t\t\t</td> ")
					.append(" \t\t\t\t</tr> ")
					.append(" \t\t\t</table> ")
					.append(" \t\t</div> ")
					.append(" \t\t<div> ")
					.append(" \t\t\t<font face= \"calibri\" size=\"3\"> ")
					.append(" \t\t\t\tA op&#231;&#227;o idoso ficar&#225; pendente, ser&#225; necess&#225;rio analisarmos os dados informados.<br> ")
					.append(" \t\t\t</font> ")
					.append(" \t\t</div> ")
					.append(" \t</body> ")
					.append(" </html> ");

		// Returns the markup as built; nothing here reads the parameter service, so the output
		// depends only on the arguments and imagemCabecalho.
		return html.toString();
	}
	
	/**
	 * Short variant for a registration with both the elderly option and the card program: the
	 * standard confirmation wording, the address, and a closing note that both options stay
	 * pending.
	 */
	public String gerarHtmlConfirmaCadastroIdosoIntermunicipalRiocard(Cliente c, String url, String chave) {
		StringBuilder html = new StringBuilder("");
		html.append(" <html> ");
		html.append(" \t<head> ");
		html.append("   </head> ");
		html.append(" \t<body link=\"black\"> ");
		html.append("       <img src=\"" + this.imagemCabecalho + "\"> ");
		html.append(" \t\t<div> ");
		html.append(" \t\t\t<font face= \"calibri\" size=\"3\"> ");
		// Escaped after upper-casing, so a name with & prints as &amp; and a null name throws
		// NullPointerException at toUpperCase.
		html.append(" \t\t\t\tOl&aacute;, <b> ").append(escaparTextoHtml(c.getNome().toUpperCase())).append(" </b> <br> ");
		html.append(" \t\t\t\tPara continuar o processo de compra &eacute; necess&aacute;rio confirmar seu cadastro. Para isto basta clicar no link abaixo ou copiar e colar a URL em seu navegador.<br> ");
		html.append(" \t\t\t</font> ");
		html.append(" \t\t</div> ");
		html.append(" \t\t<hr> ");
		html.append(" \t\t<div> ");
		html.append(" \t\t\t<h5><font face= \"calibri\"> ");
		html.append(" \t\t\t\t<U>URL de Confirma&ccedil;&atilde;o  </U>");
		html.append(" \t\t\t</font></h5> ");
		html.append(" \t\t\t<table> ");
		html.append(" \t\t\t\t<tr> ");
		html.append(" \t\t\t\t\t<td> ");
		// url and chave are joined with nothing between them, exactly as in the other confirmation
		// builders.
		html.append(" \t\t\t\t\t\t<font face= \"calibri\" size=\"3\"> <b> Confirma&ccedil;&atilde;o: </b> ").append(url + chave).append(" </font> ");
		html.append(" \t\t\t\t\t</td> ");
		html.append(" \t\t\t\t</tr> ");
		html.append(" \t\t\t</table> ");
		html.append(" \t\t</div> ");
		html.append(" \t\t<div> ");
		html.append(" \t\t\t<font face= \"calibri\" size=\"3\"> ");
		// The only text that differs from the plain confirmation message, naming both pending
		// options.
		html.append(" \t\t\t\tA op&#231;&#227;o idoso e riocard ficar&#227;o pendentes, ser&#225; necess&#225;rio analisarmos os dados informados.<br> ");
		html.append(" \t\t\t</font> ");
		html.append(" \t\t</div> ");
		html.append(" \t</body> ");
		html.append(" </html> ");

		return html.toString();
	}
	
	/**
	 * Same markup and rules text as the intermunicipal elderly message; only the closing note
	 * differs, asking for copies of income proof and identity to finish activation.
	 */
	public String gerarHtmlConfirmaCadastroIdosoInterestadual(Cliente c, String url, String chave) {
		StringBuilder html = new StringBuilder("");
		// Built as one chained expression; any change to the rules text must be kept identical to
		// the intermunicipal variant if both are to match.
		html.append(" <html> ")
				.append(" \t<head> ")
			        .append("   </head> ")
			        .append(" \t<body link=\"black\"> ")
			        .append("       <img src=\"" + this.imagemCabecalho + "\"> ")
					.append(" \t\t<div> ")
					.append(" \t\t\t<font face= \"calibri\" size=\"3\"> ")
					.append(" \t\t\t\tOl&aacute;, <b> ").append(escaparTextoHtml(c.getNome().toUpperCase())).append(" </b> <br> ")
					.append("          <p>Para continuar o processo de reserva de idoso &#233; necess&#225;rio que seu pedido seja liberado pela empresa ap&#243;s a analise que ocorrer&#225; em at&#233; 72 horas &#250;teis, podendo ser estendido sem pr&#233;vio aviso; Sua compra com pagamento em cart&#227;o j&#225; esta aprovada; </p><p>A utili" +
							"za&#231;&#227;o da reserva do idoso  para pagamento deve ser do pr&#243;prio cliente do cadastro n&#227;o sendo permitido o cadastro de terceiros, ou seja, o sua reserva deve estar em seu nome de cadastro em nosso sistema; <p><b>Regras da reserva do idoso:</b></p><p>1. N&#227;o &#233; " +
							"poss&#237;vel pagas passagens (idoso) de outras pessoas, o cadastro  &#233; pessoal e intransfer&#237;vel. Tenha sempre um documento de identifica&#231;&#227;o com foto;</p> <p>2. Quantida" +
							"de m&#225;xima de 2 idosos por carro, com direito a cada um de uma ida e volta por cadastro;</p> <p>3. Para obten&#231;&#227;o do benef&#237;cio de gratuidade no tran" +
							"sporte rodovi&#225;rio de passageiros, o idoso deve comparecer pessoalmente ao guich&#234; da empresa de &#244;nibus munido da documenta&#231;&#227;o exigida (abaixo). </p><p>Em viage" +
							"ns interestaduais \u2013 Em viagens interestaduais \u2013 De acordo com o Estatuto do Idoso (Lei n&#186; 10.741/2003/Decreto n&#186; 5.934/2006/" +
							"Resolu&#231;&#227;o ANTT n&#186; 1.692/2006), as empresas prestadoras de servi&#231;o regular de transporte rodovi&#225;rio interestadual de passageiros devem reservar" +
							" assentos aos idosos. Informa&#231;&#245;es sobre o benef&#237;cio devem ser obtidas junto aANTT \u2013 Ag&#234;ncia Nacional de Transportes Terrestres, atrav&#233;s do l" +
							"ink http://appweb2.antt.gov.br/passageiro/idoso/cartilhadoidoso2010.pdf </p><p><u>Em viagens intermunicipais</u> \u2013 De acordo com a portaria de N&#186; " +
							"811/2007, do Departamento de Transportes Rodovi&#225;rios do Estado do Rio de Janeiro \u2013 DETRO/Rio de Janeiro, os idosos, acima de 65 anos, ter&#227;o gratuidade nas vi" +
							"agens intermunicipais. Informa&#231;&#245;es sobre o benef&#237;cio devem ser obtidas junto ao DETRO ou atrav&#233;s do link http://www.detro.rj.gov.br/gratuidade" +
							"do_idoso.;</p> <p>4. Os documentos acima citados devem ser enviado para analise quando o pedido foi efetuado pela empresa para libera&#231;&#227;o no sistema;</p> <p>" +
							"5. A empresa pode pedir atualiza&#231;&#227;o do cadastro a qualquer momento uma vez que est&#225; disponibilizando o processo via web; </p><p>A partir desse pedido estou ciente e con" +
							"cordo com todas as regras citadas acima e quaisquer altera&#231;&#245;es das mesmas pelos &#243;rg&#227;o regulamentados.</p>")
					.append(" \t\t\t</font> ")
					.append(" \t\t</div> ")
					.append(" \t\t<hr> ")
					.append(" \t\t<div> ")
					.append(" \t\t\t<h5><font face= \"calibri\"> ")
					.append(" \t\t\t\t<U>URL de Confirma&ccedil;&atilde;o  </U>")
					.append(" \t\t\t</font></h5> ")
					.append(" \t\t\t<table> ")
					.append(" \t\t\t\t<tr> ")
					.append(" \t\t\t\t\t<td> ")
					.append(" \t\t\t\t\t\t<font face= \"calibri\" size=\"3\"> <b> Confirma&ccedil;&atilde;o: </b> ")
					.append(url + chave)
					.append(" </font> ")
					.append(" \t\t\t\t\t</td> ")
					.append(" \t\t\t\t</tr> ")
					.append(" \t\t\t</table> ")
					.append(" \t\t</div> ")
					.append(" \t\t<div> ")
					.append(" \t\t\t<font face= \"calibri\" size=\"3\"> ")
					.append(" \t\t\t\tA op&#231;&#227;o idoso ficar&#225; pendente, ser&#225; necess&#225;rio analisarmos os dados informados. Para concluirmos o processo de ativa&#231;&#227;o, favor nos enviar a c&#243;pia do comprovante de renda e da identidade. Qualquer d&#250;vida entre em contato conosco.<br> ")
					.append(" \t\t\t</font> ")
					.append(" \t\t</div> ")
					.append(" \t</body> ")
					.append(" </html> ");

		return html.toString();
	}
    
	/**
	 * Card-program variant of the interstate message: standard confirmation wording, address, and
	 * the closing note asking for documents for both pending options.
	 */
	public String gerarHtmlConfirmaCadastroIdosoInterestadualRiocard(Cliente c, String url, String chave) {

		StringBuilder html= new StringBuilder("");

		html.append(" <html> ");

		html.append(" \t<head> ");
		html.append("   </head> ");
		html.append(" \t<body link=\"black\"> ");
		html.append("       <img src=\""+imagemCabecalho+"\"> ");
		html.append(" \t\t<div> ");
		html.append(" \t\t\t<font face= \"calibri\" size=\"3\"> ");
		// Uses StringEscapeUtils.escapeHtml, which also turns accented letters into named
		// entities, so "JOSÉ" becomes "JOS&Eacute;".
		html.append(" \t\t\t\tOl&aacute;, <b> " + StringEscapeUtils.escapeHtml(c.getNome().toUpperCase()) + " </b> <br> ");
		html.append(" \t\t\t\tPara continuar o processo de compra &eacute; necess&aacute;rio confirmar seu cadastro. Para isto basta clicar no link abaixo ou copiar e colar a URL em seu navegador.<br> ");
		html.append(" \t\t\t</font> ");
		html.append(" \t\t</div> ");

		html.append(" \t\t<hr> ");

		html.append(" \t\t<div> ");
		html.append(" \t\t\t<h5><font face= \"calibri\"> ");
		html.append(" \t\t\t\t<U>URL de Confirma&ccedil;&atilde;o  </U>");
		html.append(" \t\t\t</font></h5> ");
		html.append(" \t\t\t<table> ");
		html.append(" \t\t\t\t<tr> ");
		html.append(" \t\t\t\t\t<td> ");
		// url and chave concatenated inside the literal, with the same no-separator rule as the
		// other confirmation messages.
		html.append(" \t\t\t\t\t\t<font face= \"calibri\" size=\"3\"> <b> Confirma&ccedil;&atilde;o: </b> " + url + chave + " </font> ");
		html.append(" \t\t\t\t\t</td> ");
		html.append(" \t\t\t\t</tr> ");
		html.append(" \t\t\t</table> ");
		html.append(" \t\t</div> ");

		html.append(" \t\t<div> ");
		html.append(" \t\t\t<font face= \"calibri\" size=\"3\"> ");
		html.append(" \t\t\t\tA op&#231;&#227;o idoso e riocard ficar&#227;o pendentes, ser&#225; necess&#225;rio analisarmos os dados informados. Para concluirmos o processo de ativa&#231;&#227;o, favor nos enviar a c&#243;pia do comprovante de renda e da identidade. Qualquer d&#250;vida entre em contato conosco.<br> ");
		html.append(" \t\t\t</font> ");
		html.append(" \t\t</div> ");

		html.append(" \t</body> ");
		html.append(" </html> ");

		return html.toString();	 
	}


	/**
	 * Registration message for purchases paid with the card program: greeting, the long rules and
	 * legal text, and the confirmation address for credit-card purchases.
	 */
	public String gerarHtmlConfirmaCadastroBilheteEletronico(Cliente c, String url, String chave){
		
		StringBuilder html= new StringBuilder("");

		html.append(" <html> ");

		html.append(" \t<head> ");
		html.append("   </head> ");
		html.append(" \t<body link=\"black\"> ");
		html.append("       <img src=\""+imagemCabecalho+"\"> ");
		html.append(" \t\t<div> ");
		html.append(" \t\t\t<font face= \"calibri\" size=\"3\"> ");
		// The name escaped with StringEscapeUtils, which converts accented letters to entities as
		// well as the markup characters.
		html.append(" \t\t\t\tOl&aacute;, <b> " + StringEscapeUtils.escapeHtml(c.getNome().toUpperCase()) + " </b> <br> ");
		html.append( " <br>\tPara continuar o processo de compra com rio card &#233; necess&#225;rio que se pedido seja liberado pela empresa ap&#243;s a analise que ocorrer&#225; em at&#233; 72 horas &#250;teis, podendo ser estendido sem pr&#233;vio aviso; Sua compra com pagamento em cart&#227;o j&#225; esta aprovada; <br><br>A utiliza&#231;&#227;o do cart&#227;o rio card para pagamento deve ser do pr&#243;prio cliente do cadastro n&#227;o sendo permitido o cadastro de rio card de terceiros, ou seja, o seu rio card deve estar em seu nome de cadastro em nosso sistema;<br><br><br><b>Regras de pagamento com rio card: </b><br><br>1. N&#227;o &#233; poss&#237;vel pagas passagens de outras pessoas, o cart&#227;o &#233; pessoal e intransfer&#237;vel.   Tenha sempre um documento de identifica&#231;&#227;o com foto;<br><br>2. Valor m&#225;ximo de 24 passagens, at&#233; R$ 600,00 a cada 5 dias, por cart&#227;o;<br><br>3. Somente cart&#245;es habilitados pelo comprador no site da Rio Card ter&#227;o autoriza&#231;&#227;o para efetuar pagamento de passagens nos guich&#234;s das rodovi&#225;rias;<br><br>4. O pagamento  s&#243; poder&#225; ser realizado por linhas cadastradas no Estado do Rio de Janeiro ou at&#233; 100 Km nos munic&#237;pios lim&#237;trofes;<br><br>5. Caso o seu cart&#227;o n&#227;o esteja habilitado, procuro o RH de sua empresa;<br><br>Fonte: https://www.cartaoriocard.com.br/rcc/paraEmpresa/linhas-rodoviarias-cadastradas<br><br>O uso do Rio Card deve estar dentro dos patr&#245;es das leis 7.619/87 e c/c 7.418/85<br><br> Art. 1&#186;\u00a0Fica institu&#237;do o vale-transporte,\u00a0(Vetado)\u00a0que o empregador, pessoa f&#237;sica ou jur&#237;dica, antecipar&#225; ao empregado para utiliza&#231;&#227;o efetiva em despesas de deslocamento resid&#234;ncia-trabalho e vice-versa, atrav&#233;s do sistema de transporte coletivo p&#250;blico, urbano ou intermunicipal e/ou interestadual com caracter&#237;sticas semelhantes aos urbanos, geridos diretamente ou mediante concess&#227;o ou permiss&#227;o de linhas regulares e com tarifas fixadas pela autoridade competente, exclu&#237;dos os servi&#231;os seletivos e os especiais.<br><br>Fonte: http://www.planalto.gov.br/ccivil_03/leis/L7619.htm / http://www.planalto.gov.br/ccivil_03/leis/L7418.htm<br><br>A partir desse pedido estou ciente e concordo com todas as regras citadas acima e quaisquer altera&#231;&#245;es das mesmas pelos &#243;rg&#227;o regulamentados.<br> ");

		html.append(" \t\t<div> ");
		html.append(" \t\t\t<h5><font face= \"calibri\"> ");
		html.append(" \t\t\t\t<U>URL de Confirma&ccedil;&atilde;o para compra com cart&#227;o de cr&#233;dito </U>");
		html.append(" \t\t\t</font></h5> ");
		html.append(" \t\t\t<table> ");
		html.append(" \t\t\t\t<tr> ");
		html.append(" \t\t\t\t\t<td> ");
		// url and chave are joined directly, as in the other confirmation builders.
		html.append(" \t\t\t\t\t\t<font face= \"calibri\" size=\"3\"> <b> Confirma&ccedil;&atilde;o: </b> " + url + chave + " </font> ");
		html.append(" \t\t\t\t\t</td> ");
		html.append(" \t\t\t\t</tr> ");
		html.append(" \t\t\t</table> ");
		html.append(" \t\t</div> ");

		html.append(" \t</body> ");
		html.append(" </html> ");

		return html.toString();
	}

	/**
	 * m&eacute;todo que montar&aacute; a estrutura html do email que ser&aacute; enviado ao
	 * cliente
	 */
	public String geraHtmlArquivo(String nomeArq){

		// A null name returns null at once, the same value as a resource that cannot be found, so
		// callers cannot tell these two cases apart.
		if (ObjectUtil.isNotNull(nomeArq)){

			String file = null;

			try{
				// getResource returns null for a name not on the classpath, and the chained
				// getFile then throws NullPointerException; the catch turns that into a logged
				// null result.
				file = getClass().getClassLoader().getResource(nomeArq).getFile();
			}catch (Exception e) {
				// Logged at info level only, so a template name with a typo shows up as a null
				// result at the caller rather than as an error here.
				log.info("Erro ao carregar arquivo html: "+nomeArq);
				return null;
			}

			String conteudoArquivo="";

			String linha = "";

			// The resource URL path is treated as a file path. A resource packed inside a jar, or
			// a path that URL.getFile leaves percent-encoded such as a space written as %20, fails
			// the exists check below.
			File arq = new File(file);
			log.info("Arquivo: "+file+" | exists: " + arq.exists() );

			// When the file does not exist the method skips reading and returns an empty string,
			// not null; gerarHtmlCadastroInativo and gerarTabelaSeguroJCA treat that empty string
			// as not found.
			if (arq.exists() == true){

				try {

					// The reader uses the platform default charset, so accented text in a template
					// is read correctly only when the file encoding matches the JVM default.
					FileReader reader = new FileReader(file);
					BufferedReader leitor = new BufferedReader(reader);

					while (true){
						linha = leitor.readLine();
						if (ObjectUtil.isNull(linha)){
							leitor.close();
							break;
						}
						// Each line gets a newline appended, so a two-line file holding a and b
						// returns "a\nb\n" with a trailing newline.
						conteudoArquivo = conteudoArquivo + linha + "\n";
					}

				} catch (Exception erro) {
					log.error(erro.getMessage());
				}
			}

			// Three outcomes reach callers: null for a null or unlisted name, "" for a resource
			// that is not a readable file, otherwise the whole text.
			return conteudoArquivo.toString();	

		}else	{
			return null;
		}
	}

	/**
	 * Pega o arquivo html no custom do cliente
	 */
	public String obterArquivoHtmlNoCustomCliente(String nomeArquivo, String siglaEmpresa) {

		// Without a company code the plain name is used; with one, "EmailGeraVoucherW2i" and code
		// "ABC" become "EmailGeraVoucherW2i_ABC", and ".html" is added by the overload below.
		String nomeArquivoSiglaEmpresa = nomeArquivo;

		if(ObjectUtil.isNotNull(siglaEmpresa))	{

			// Callers fall back to the plain name themselves when this company-specific file is
			// not found, as the insurance block of gerarHtmlVoucherPadrao does.
			nomeArquivoSiglaEmpresa = nomeArquivoSiglaEmpresa + "_" + siglaEmpresa;
			log.info("Arquivo html: " + nomeArquivoSiglaEmpresa);
		}

		return obterArquivoHtmlNoCustomCliente(nomeArquivoSiglaEmpresa);
	}


	/**
	 * Pega o arquivo html no custom do cliente
	 */
	public String obterArquivoHtmlNoCustomCliente(String nomeArquivo) {

		// A null name returns null, the same result as a file that is not found.
		if(nomeArquivo != null)	{

			InputStream fileStream = null;

			if(ObjectUtil.isNull(fileStream))                                                
				fileStream = this.getClass().getClassLoader().getResourceAsStream(nomeArquivo + ".html");   

			if(ObjectUtil.isNull(fileStream))	{

				log.warn("Não possui arquivo: - "+nomeArquivo);
				return null;
			}

			// The stream is read with the platform default charset, like geraHtmlArquivo.
			BufferedReader reader = new BufferedReader(new InputStreamReader(fileStream));

			StringBuilder conteudo = new StringBuilder();

			String line;

			try {

				// Lines are appended without any separator, so a file holding a and b yields "ab";
				// templates read here must not rely on line breaks.
				while (ObjectUtil.isNotNull(line = reader.readLine())) {

					conteudo.append(line);
				}

			} catch (Exception e)	{

				log.error(e.getMessage(),e);
				// A read error returns null, which the voucher and cancellation builders treat
				// like a file that is not found.
				return null;
			}

			return conteudo.toString();
		}

		return null;
	}


	public String gerarHtmlDevolucaoRevieW(){

		log.info("Captura arquivo para geracao do email! EmailCancelamento.html");
		// Fills only the header image; a template that cannot be found makes replace throw
		// NullPointerException on the null result.
		String html = geraHtmlArquivo("EmailReviewNegado.html");
		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		return html.toString();
	}

	public String alertaVendaConfirmadas(String grupo){
		String html = null;
		try{
			// geraHtmlArquivo catches its own lookup failure, so this try sees nothing for a
			// simple not-found name; the null result is handled just below.
			html = geraHtmlArquivo("EmailAlerta.html");
		}catch(Exception e){}

		// Only null triggers the inline message; an empty string from a template that exists but
		// cannot be read is used as it stands.
		if(html == null){
			log.info("Job nao possui emailAlerta.html");
			StringBuilder sb = new StringBuilder();
			sb.append(" <html> ");
			sb.append(" <head> ");
			sb.append(" </head> ");
			sb.append(" <body link=black> ");
			sb.append(" <div style=\"clear: both;\"height:40px;></div> ");
			sb.append(" <div> ");
			sb.append(" <font face=calibri size=3>Ol&aacute;,  <br> ");
			// The inline message carries its own ${grupo} placeholder so both paths go through the
			// same replacements below; it has no ${imagemCabecalho}, so that replace does nothing
			// here.
			sb.append(" \t\t\t\t\t\tO grupo ${grupo} ja esta mais tempo se vender do que o costume .: <br> ");
			sb.append(" </font> ");
			sb.append(" </div> ");
			sb.append(" </body> ");
			sb.append(" </html> ");
			html = sb.toString();
		}
		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		// A null grupo makes String.replace throw NullPointerException.
		html = html.replace("${grupo}", grupo);
		return html.toString();	
	}

	/**
	 * Cancellation report for a card refund: one small table per cart under ${dadosBilhetes}, and
	 * one payment table built from the first cart under ${dadosPagamento}.
	 */
	public String gerarHtmlDevolucaoAdyen(List<Carrinho> c){

		SimpleDateFormat sfdh = new SimpleDateFormat("dd/MM/yyyy HH:mm");

		log.info("Captura arquivo para geracao do email! EmailCancelamento.html");

		// The ticket buffer collects every cart; the payment buffer is written once, since all
		// carts of a purchase share the first cart's payment.
		StringBuffer itensCancelamento = new StringBuffer();
		StringBuffer dadosPagamento = new StringBuffer();

		String html = geraHtmlArquivo("EmailCancelamento.html");

		for (Carrinho carrinho : c){

			// append returns the same buffer, so the reassignment keeps the reference unchanged.
			itensCancelamento = itensCancelamento.append("<tr class=\"trCompra\">");

			itensCancelamento.append("<table border=\"1\" cellpadding=\"10\" cellspacing=\"0\" width=\"100%\" bordercolor=\"#999\" style=\"font-family:'Calibri', Arial, Helvetica, sans-serif; font-size:16px;\">");
			// Sale and travel dates use day, month, year, hour and minute; a null date throws
			// NullPointerException.
			itensCancelamento.append("<td> <b> Data Venda: </b>").append(sfdh.format(carrinho.getDataVenda())).append("</td> <br>");
			itensCancelamento.append("<td> <b> Empresa: </b>").append(StringEscapeUtils.escapeHtml(carrinho.getEmpresa())).append("</td> <br>");
			// The Localidade object is appended itself, so the text is whatever its toString
			// returns, not the city name used in the other builders.
			itensCancelamento.append("<td> <b> Origem: </b>").append(carrinho.getOrigem()).append("</td> <br>");
			itensCancelamento.append("<td> <b> Destino: </b>").append(carrinho.getDestino()).append("</td> <br>");
			itensCancelamento.append("<td> <b> Bilhete: </b>").append(carrinho.getNumBilhete()).append("</td> <br>");
			itensCancelamento.append("<td> <b> Serviço: </b>").append(carrinho.getServico()).append("</td> <br>");
			itensCancelamento.append("<td> <b> Poltrona: </b>").append(carrinho.getPoltrona()).append("</td> <br>");
			itensCancelamento.append("<td> <b> Data Viagem: </b>").append(sfdh.format(carrinho.getDataViagem())).append("</td> <br>");
			itensCancelamento = itensCancelamento.append("</table>");
			itensCancelamento = itensCancelamento.append( "</tr>");
		}

		// Total charged is payment value plus convenience fee, for example 120.00 plus 6.50 gives
		// 126.50. An empty list throws IndexOutOfBoundsException here, and a null fee throws when
		// unboxed.
		double valorTotal = c.get(0).getPagamento().getValor() + c.get(0).getPagamento().getValorTaxaConveniencia();  
		// String.format uses the JVM default locale, so 126.5 prints as "126,50" under a Brazilian
		// locale and "126.50" under a US one.
		String resultado = String.format("%.2f", valorTotal);

		dadosPagamento = dadosPagamento.append("<tr class=\"trCompra\">");
		dadosPagamento.append("<table border=\"1\" cellpadding=\"10\" cellspacing=\"0\" width=\"100%\" bordercolor=\"#999\" style=\"font-family:'Calibri', Arial, Helvetica, sans-serif; font-size:16px;\">");
		// The cardholder name is escaped; the card number, installments, authorization and NSU
		// below are appended as stored.
		dadosPagamento.append("<td> <b> Titular Cartão: </b>").append(StringEscapeUtils.escapeHtml(c.get(0).getPagamento().getCartaoNome())).append("</td> <br>");
		dadosPagamento.append("<td> <b> Número Cartão: </b>").append(c.get(0).getPagamento().getCartaoNumero()).append("</td> <br>");
		dadosPagamento.append("<td> <b> Valor Total: </b>").append(resultado).append("</td> <br>");
		dadosPagamento.append("<td> <b> Parcelas: </b>").append(c.get(0).getPagamento().getParcelas()).append("</td> <br>");
		dadosPagamento.append("<td> <b> Autorização: </b>").append(c.get(0).getPagamento().getNumAutorizacao()).append("</td> <br>");
		dadosPagamento.append("<td> <b> PSP Reference: </b>").append(c.get(0).getPagamento().getNsu()).append("</td> <br>");
		dadosPagamento = dadosPagamento.append("</table>");
		dadosPagamento = dadosPagamento.append( "</tr>");

		// Only these two placeholders are filled; the rest of the template is returned as read.
		html = html.replace("${dadosBilhetes}", itensCancelamento.toString());
		html = html.replace("${dadosPagamento}", dadosPagamento.toString());

		return html.toString();
	}


	/**
	 * Cancellation report for one cart, using arquivohtml as template name or
	 * EmailCancelamento.html when it is null; an optional insurance-cancellation block comes from
	 * a separate file.
	 */
	public String gerarHtmlDevolucao(Carrinho c, String arquivohtml){

		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

		if(ObjectUtil.isNull(arquivohtml))	{

			// gerarHtmlDevolucaoTodosBilhetes passes null to reach this default when its own
			// template is not found.
			arquivohtml = "EmailCancelamento.html";
		}

		log.info("Captura arquivo para geracao do email! " + arquivohtml);



		String html = geraHtmlArquivo(arquivohtml);


		// A template that cannot be found makes this first replace throw NullPointerException.
		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		html = html.replace("${empresa}", StringEscapeUtils.escapeHtml(c.getEmpresa()));
		// Fields wrapped in isNull checks become "" when absent; the others, such as company,
		// transaction and service, must be present, because a null replacement or a null toString
		// target throws NullPointerException.
		html = html.replace("${localizador}", (ObjectUtil.isNull(c.getLocalizador())) ? "" : StringEscapeUtils.escapeHtml(c.getLocalizador()));		
		// Sale date with day, month, year, hour and minute, same pattern as the travel date below.
		html = html.replace("${dataCompra}", sf.format(c.getDataVenda()));
		html = html.replace("${transacao}", c.getTransacaoId());
		html = html.replace("${bilhete}", (ObjectUtil.isNull(c.getNumBilhete())) ? "" : c.getNumBilhete());
		html = html.replace("${servico}", c.getServico().toString());
		html = html.replace("${dataViagem}", sf.format(c.getDataViagem()));
		html = html.replace("${origem}", StringEscapeUtils.escapeHtml(c.getOrigem().getCidade()));
		html = html.replace("${destino}", StringEscapeUtils.escapeHtml(c.getDestino().getCidade()));
		html = html.replace("${poltrona}", c.getPoltrona().toString());
		html = html.replace("${passageiro}", StringEscapeUtils.escapeHtml(c.getNomePassageiro()));
		html = html.replace("${documento}", StringEscapeUtils.escapeHtml(c.getDocumentoPassageiro()));
		html = html.replace("${preco}", c.getPreco().toString());
		html = html.replace("${numeroAutorizacao}", (ObjectUtil.isNull(c.getPagamento().getNumAutorizacao())) ? "" : c.getPagamento().getNumAutorizacao());
		html = html.replace("${email}",StringEscapeUtils.escapeHtml(c.getCliente().getEmail()));	
		html = html.replace("${cartao}", (ObjectUtil.isNull(c.getPagamento().getCartaoNumero())) ? "" : c.getPagamento().getCartaoNumero());
		
		// Looked up before the ${operadora} replacement because it can turn a null operator into
		// "" for the single-reservation case.
		String infoOperadora = buscarInfoOperadoraHtml(c.getPagamento());		

		// a reservation not paid yet has no card operator: blank, as the other payment fields here
		html = html.replace("${operadora}", ObjectUtil.isNull(infoOperadora) ? "" : infoOperadora);
		// The cardholder name is escaped with StringEscapeUtils, which also turns accents into
		// entities.
		html = html.replace("${cartaonome}", (ObjectUtil.isNull(c.getPagamento().getCartaoNome())) ? "" : StringEscapeUtils.escapeHtml(c.getPagamento().getCartaoNome()));
		html = html.replace("${total}", (ObjectUtil.isNull(c.getPagamento().getValor())) ? "" : c.getPagamento().getValor().toString());
		// An absent installment count prints as "1" rather than blank, unlike the other payment
		// fields.
		html = html.replace("${parcelas}", (ObjectUtil.isNull(c.getPagamento().getParcelas())) ? "1" : c.getPagamento().getParcelas().toString());
		// NSU, host NSU and transaction id each become "" when absent, so the template cells stay
		// empty instead of showing a placeholder.
		String nsu = (ObjectUtil.isNull(c.getPagamento().getNsu())) ? "" : c.getPagamento().getNsu();
		html = html.replace("${nsu}", nsu);
		String sitefNsuHost = (ObjectUtil.isNull(c.getPagamento().getSitefNsuHost())) ? "" : c.getPagamento().getSitefNsuHost();
		html = html.replace("${sitefNsuHost}", sitefNsuHost );
		String cieloTid = (c.getPagamento().getCieloTid() == null) ? "" : c.getPagamento().getCieloTid();
		html = html.replace("${cieloTid}", cieloTid);

		// Logs the whole filled message at info level.
		log.info(html);


		// The insurance block is added only for a cart with a non-empty certificate and only when
		// the custom EmailCancelamentoW2i file is found.
		if(ObjectUtil.isNotNull(c.getCertificado()) && !c.getCertificado().equals(""))	{

			String htmlW2i = obterArquivoHtmlNoCustomCliente("EmailCancelamentoW2i");

			if(ObjectUtil.isNotNull(htmlW2i)) {

				htmlW2i = htmlW2i.replace("${nomePassageiro}", StringEscapeUtils.escapeHtml(c.getNomePassageiro().toUpperCase()));
				htmlW2i = htmlW2i.replace("${documentoPassageiro}", StringEscapeUtils.escapeHtml(c.getDocumentoPassageiro()));
				htmlW2i = htmlW2i.replace("${nomePassageiro}", StringEscapeUtils.escapeHtml(c.getNomePassageiro().toUpperCase()));
				htmlW2i = htmlW2i.replace("${documentoPassageiro}", StringEscapeUtils.escapeHtml(c.getDocumentoPassageiro()));
				// The ticket number is not null-guarded here, so a cart with a certificate but no
				// ticket number throws NullPointerException.
				htmlW2i = htmlW2i.replace("${numBilhete}", c.getNumBilhete());
				htmlW2i = htmlW2i.replace("${certificado}", StringEscapeUtils.escapeHtml(c.getCertificado()));
				// The adhesion date is the current moment, not the sale date.
				htmlW2i = htmlW2i.replace("${dataAdesao}", sf.format(new Date()));
				html = html.replace("${certificadoCancelamentoSeguroW2i}", htmlW2i);
			}
		}

		// Removes the placeholder when no certificate block was inserted above; when one was
		// inserted, the placeholder is already gone.
		html = html.replace("${certificadoCancelamentoSeguroW2i}", "");

		return html.toString();


	}

	private String buscarInfoOperadoraHtml(Pagamento pagamento) {
		
		// Read before the null check on pagamento, so a null payment throws NullPointerException
		// on this line.
		String infoOperadora = pagamento.getOperadora();
		// The parameter row is fetched on every call; when it is absent the condition below is
		// false and the operator is returned as stored.
		Parametros isCancelamentoReservaUnica = parametrosService.buscarPorChave("cancelamento_reserva_unica");
		
		// All four conditions must hold: parameter present, payment present, operator null and the
		// single-reservation case. For example a null operator with value "1" and the fixed card
		// number gives ""; an operator "VISA" is returned unchanged whatever the parameter says.
		if(ObjectUtil.isNotNull(isCancelamentoReservaUnica) && ObjectUtil.isNotNull(pagamento) 
		   && ObjectUtil.isNull(infoOperadora) && isCancelamentoReservaUnicaEUsaCartaoFakeParaFazerReserva(pagamento, isCancelamentoReservaUnica)) {

			infoOperadora = "";
		} 
				
		// May still be null, which gerarHtmlDevolucao maps to "" before replacing.
		return infoOperadora;
	}
	
	private boolean isCancelamentoReservaUnicaEUsaCartaoFakeParaFazerReserva(Pagamento pagamento, Parametros cancelamentoReservaUnicaParams) {
		
		// Card number of the payment; a null number makes the method return false.
		String cartaoNumero = pagamento.getCartaoNumero();
		
		// "1".equals(...) tolerates a null parameter value. The method returns true only when the
		// value is exactly "1" and the card number equals the fixed sixteen-digit string.
		return "1".equals(cancelamentoReservaUnicaParams.getValor()) 
	       && ObjectUtil.isNotNull(cartaoNumero) && "4111111111111111".equals(cartaoNumero); 
	}

	public String gerarHtmlDevolucaoTodosBilhetes(List<Carrinho> lsCarrinho) {
		// Sale and travel dates both use day, month, year, hour and minute.
		SimpleDateFormat simpledateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		log.info("Captura arquivo para geracao do email! EmailCancelamentoTodos.html");

		String arquivo = "EmailCancelamentoTodos.html";
		String html = this.geraHtmlArquivo(arquivo);
		// Only null falls back; an empty string from a template that exists but cannot be read is
		// filled and returned as it stands.
		if(html == null){
			log.info("Nao existe email Cancelemnto Todos ( "+arquivo+") buscando padrão");
			// Falls back to the single-cart report for the first cart only, so the other carts of
			// the list do not appear in that message.
			return this.gerarHtmlDevolucao(lsCarrinho.get(0),null);
		}
		// Header and payment data come from the first cart; lsCarrinho must not be empty, or
		// get(0) throws IndexOutOfBoundsException.
		Carrinho primeiroCarrinho = lsCarrinho.get(0);

		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		html = html.replace("${numeroAutorizacao}", primeiroCarrinho.getPagamento().getNumAutorizacao() == null ? "" : primeiroCarrinho.getPagamento().getNumAutorizacao());
		html = html.replace("${email}", StringEscapeUtils.escapeHtml(primeiroCarrinho.getCliente().getEmail()));
		html = html.replace("${cartao}", primeiroCarrinho.getPagamento().getCartaoNumero() == null ? "" : primeiroCarrinho.getPagamento().getCartaoNumero());
		// Unlike the neighbouring payment fields the operator has no null guard, so a null
		// operator makes replace throw NullPointerException.
		html = html.replace("${operadora}", primeiroCarrinho.getPagamento().getOperadora());
		String nsu = (primeiroCarrinho.getPagamento().getNsu() == null) ? "" : primeiroCarrinho.getPagamento().getNsu();
		html = html.replace("${nsu}", nsu);
		String sitefNsuHost = (primeiroCarrinho.getPagamento().getSitefNsuHost() == null) ? ""  : primeiroCarrinho.getPagamento().getSitefNsuHost();
		html = html.replace("${sitefNsuHost}", sitefNsuHost);
		String cieloTid = (primeiroCarrinho.getPagamento().getCieloTid() == null) ?  "" : primeiroCarrinho.getPagamento().getCieloTid();
		html = html.replace("${cieloTid}", cieloTid);
		html = html.replace("${passageiro}", StringEscapeUtils.escapeHtml(primeiroCarrinho.getNomePassageiro()));
		html = html.replace("${documento}", StringEscapeUtils.escapeHtml(primeiroCarrinho.getDocumentoPassageiro()));
		html = html.replace("${dataCompra}", simpledateFormat.format(primeiroCarrinho.getDataVenda()));
		// One row per cart with twelve cells, in the column order the template header is expected
		// to use.
		StringBuilder lsPassagens = new StringBuilder("");
		for(Carrinho carrinho : lsCarrinho) {
			// new BigDecimal(double) keeps the exact binary value before rounding, so 45.5 becomes
			// 45.50 and 0.125 becomes 0.12 under HALF_EVEN, since 2 is even.
			BigDecimal precoArrendodado = new BigDecimal(carrinho.getPreco().doubleValue());
			precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

			String classTdCompra = "tdCompra";
			String classtrCompra = "\"trCompra\"";

			lsPassagens = lsPassagens.append(this.abrirTr(classtrCompra));
			lsPassagens.append(this.gerarTd(carrinho.getEmpresa(), classTdCompra));
			lsPassagens.append(this.gerarTd(carrinho.getLocalizador(), classTdCompra));
			lsPassagens.append(this.gerarTd(carrinho.getTransacaoId(), classTdCompra));
			lsPassagens.append(this.gerarTd(carrinho.getNumBilhete(), classTdCompra));
			lsPassagens.append(this.gerarTd(carrinho.getServico(), classTdCompra));
			lsPassagens.append(this.gerarTd(simpledateFormat.format(carrinho.getDataViagem()), classTdCompra));
			lsPassagens.append(this.gerarTd(carrinho.getOrigem().getCidade(), classTdCompra));
			lsPassagens.append(this.gerarTd(carrinho.getDestino().getCidade(), classTdCompra));
			lsPassagens.append(this.gerarTd(carrinho.getPoltrona().toString(), classTdCompra));
			// Name and document are escaped before gerarTd; the other cells are passed as they
			// come from the cart.
			lsPassagens.append(this.gerarTd(StringEscapeUtils.escapeHtml(carrinho.getNomePassageiro()), classTdCompra));
			lsPassagens.append(this.gerarTd(StringEscapeUtils.escapeHtml(carrinho.getDocumentoPassageiro()), classTdCompra));  
			// The dot becomes a comma, so 45.50 is shown as "R$ 45,50".
			lsPassagens.append(this.gerarTd("R$ "+precoArrendodado.toString().replace(".", ","), classTdCompra));  

			lsPassagens = lsPassagens.append("</tr>");

		}
		html = html.replace("${lsPassagens}",lsPassagens.toString());
		// Logs the filled message at info level before the certificate block is added.
		log.info(html);

		/* Trata Presença Certificado Cancelamento Seguro W2i */
		if(primeiroCarrinho.getCertificado() != null &&  !primeiroCarrinho.getCertificado().equals("") ){
			// Certificate data comes from the first cart only, even when several carts were
			// cancelled together.
			String htmlW2i = obterArquivoHtmlNoCustomCliente("EmailCancelamentoW2i");
			if(htmlW2i != null){
				htmlW2i = htmlW2i.replace("${nomePassageiro}", StringEscapeUtils.escapeHtml(primeiroCarrinho.getNomePassageiro().toUpperCase()));
				htmlW2i = htmlW2i.replace("${documentoPassageiro}", StringEscapeUtils.escapeHtml(primeiroCarrinho.getDocumentoPassageiro()));
				htmlW2i = htmlW2i.replace("${nomePassageiro}", StringEscapeUtils.escapeHtml(primeiroCarrinho.getNomePassageiro().toUpperCase()));
				htmlW2i = htmlW2i.replace("${documentoPassageiro}", StringEscapeUtils.escapeHtml(primeiroCarrinho.getDocumentoPassageiro()));
				htmlW2i = htmlW2i.replace("${numBilhete}", primeiroCarrinho.getNumBilhete());
				// Here the certificate is inserted as stored, while gerarHtmlDevolucao escapes it.
				htmlW2i = htmlW2i.replace("${certificado}", primeiroCarrinho.getCertificado());
				htmlW2i = htmlW2i.replace("${dataAdesao}", simpledateFormat.format(new Date()));
				html = html.replace("${certificadoCancelamentoSeguroW2i}", htmlW2i);

			}
		}
		
		/* Trata fim Presença Certificado Cancelamento Seguro W2i */
		html = html.replace("${certificadoCancelamentoSeguroW2i}", "");

		return html.toString();

	}
	
	/**
	 * Report of a refund that the card operator did not process, for one cart. Only NSU and
	 * transaction id are null-guarded; every other field must be present or replace throws
	 * NullPointerException.
	 */
	public String gerarHtmlErroDevolucaoOperadora(Carrinho carrinho) {

		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm"); 
		log.info("Captura arquivo para geracao do email! EmailCancelamentoErroCancelamentoOperadora.html");

		String arquivo = "EmailErroCancelamentoOperadora.html";
		// A template that cannot be found returns null and the first replace throws
		// NullPointerException.
		String html = this.geraHtmlArquivo(arquivo);

		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		html = html.replace("${empresa}", carrinho.getEmpresa());
		html = html.replace("${localizador}", carrinho.getLocalizador());
		html = html.replace("${dataCompra}", sf.format(carrinho.getDataVenda()));
		html = html.replace("${transacao}", carrinho.getTransacaoId());
		html = html.replace("${bilhete}", carrinho.getNumBilhete());
		html = html.replace("${servico}", carrinho.getServico().toString());
		html = html.replace("${dataViagem}", sf.format(carrinho.getDataViagem()));
		// Origin and destination are inserted through Localidade.toString rather than getCidade.
		html = html.replace("${origem}", carrinho.getOrigem().toString());
		html = html.replace("${destino}", carrinho.getDestino().toString());
		html = html.replace("${poltrona}", carrinho.getPoltrona().toString());
		html = html.replace("${passageiro}", StringEscapeUtils.escapeHtml(carrinho.getNomePassageiro()));
		html = html.replace("${documento}", StringEscapeUtils.escapeHtml(carrinho.getDocumentoPassageiro()));  
		html = html.replace("${preco}", carrinho.getPreco().toString());
		html = html.replace("${numeroAutorizacao}",carrinho.getPagamento().getNumAutorizacao());
		html = html.replace("${operadora}",carrinho.getPagamento().getOperadora());
		html = html.replace("${email}",StringEscapeUtils.escapeHtml(carrinho.getCliente().getEmail()));
		html = html.replace("${cartao}",carrinho.getPagamento().getCartaoNumero());
		String nsu = (carrinho.getPagamento().getNsu() == null) ? "" : carrinho.getPagamento().getNsu();
		html = html.replace("${nsu}",nsu);
		String cieloTid = (carrinho.getPagamento().getCieloTid() == null) ? "" : carrinho.getPagamento().getCieloTid();
		html = html.replace("${cieloTid}",cieloTid);
		
		log.info(html);

		return html.toString();

	}
	
	/**
	 * Change report for the company: each field appears twice, the old value escaped and the new
	 * value marked by comparaCampoAlteracao. Both customers need a non-null address, or
	 * getEndereco().getCep() throws NullPointerException.
	 */
	private String gerarHtmlAlteracao(Cliente clienteOld, Cliente clienteNew) {
		log.info("Montando email de alteracao de cadastro cliente.");
		String arquivo = "EmailAlteracaoCadastro.html";
		String html = this.geraHtmlArquivo(arquivo);

		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		// validaCampoNulo runs before escaping so StringEscapeUtils receives "" instead of null.
		html = html.replace("${clienteNomeOld}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getNome())));
		html = html.replace("${clienteNomeAtual}", comparaCampoAlteracao(clienteOld.getNome(), clienteNew.getNome()));
		html = html.replace("${clienteDocumentoOld}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getDocumento())));
		html = html.replace("${clienteDocumentoAtual}",comparaCampoAlteracao(clienteOld.getDocumento(), clienteNew.getDocumento()));
		html = html.replace("${clienteLoginOld}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getLogin())));
		html = html.replace("${clienteLoginAtual}",comparaCampoAlteracao(clienteOld.getLogin(), clienteNew.getLogin()));
		html = html.replace("${clienteSenhaOld}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getSenha())));
		html = html.replace("${clienteSenhaAtual}",comparaCampoAlteracao(clienteOld.getSenha(), clienteNew.getSenha()));
		html = html.replace("${clienteEmailOld}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getEmail())));
		html = html.replace("${clienteEmailAtual}",comparaCampoAlteracao(clienteOld.getEmail(), clienteNew.getEmail()));
		html = html.replace("${clienteTelefoneOld}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getTelefone())));
		html = html.replace("${clienteTelefoneAtual}",comparaCampoAlteracao(clienteOld.getTelefone(), clienteNew.getTelefone()));
		html = html.replace("${clienteCelularOld}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getCelular())));
		html = html.replace("${clienteCelularAtual}",comparaCampoAlteracao(clienteOld.getCelular(), clienteNew.getCelular()));
		html = html.replace("${clienteNascimentoOld}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getNascimentoString())));
		// Birth date compared as the formatted strings from getNascimentoString, so two dates
		// differ here only if their text differs.
		html = html.replace("${clienteNascimentoAtual}",comparaCampoAlteracao(clienteOld.getNascimentoString(), clienteNew.getNascimentoString()));
		html = html.replace("${clienteCepOld}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getEndereco().getCep())));
		html = html.replace("${clienteCepAtual}",comparaCampoAlteracao(clienteOld.getEndereco().getCep(), clienteNew.getEndereco().getCep()));
		html = html.replace("${clienteRuaOld}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getEndereco().getRua())));
		html = html.replace("${clienteRuaAtual}",comparaCampoAlteracao(clienteOld.getEndereco().getRua(), clienteNew.getEndereco().getRua()));
		html = html.replace("${clienteNumeroOld}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getEndereco().getNumero())));
		html = html.replace("${clienteNumeroAtual}",comparaCampoAlteracao(clienteOld.getEndereco().getNumero(), clienteNew.getEndereco().getNumero()));
		html = html.replace("${clienteComplementoOld}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getEndereco().getComplemento())));
		html = html.replace("${clienteComplementoAtual}",comparaCampoAlteracao(clienteOld.getEndereco().getComplemento(), clienteNew.getEndereco().getComplemento()));
		html = html.replace("${clienteBairroOld}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getEndereco().getBairro())));
		html = html.replace("${clienteBairroAtual}",comparaCampoAlteracao(clienteOld.getEndereco().getBairro(), clienteNew.getEndereco().getBairro()));
		html = html.replace("${clienteCidadeOld}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getEndereco().getCidade())));
		html = html.replace("${clienteCidadeAtual}",comparaCampoAlteracao(clienteOld.getEndereco().getCidade(), clienteNew.getEndereco().getCidade()));
		html = html.replace("${clienteEstadoOld}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getEndereco().getEstado())));
		html = html.replace("${clienteEstadoAtual}",comparaCampoAlteracao(clienteOld.getEndereco().getEstado(), clienteNew.getEndereco().getEstado()));
		html = html.replace("${clientePaisOld}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getEndereco().getPais())));
		html = html.replace("${clientePaisAtual}",comparaCampoAlteracao(clienteOld.getEndereco().getPais(), clienteNew.getEndereco().getPais()));

		return html.toString();
	}
	
	/**
	 * Registration report for a new customer with only the current values; used when
	 * gerarHtmlAlteracaoCadastroParaEmpresa has no old customer to compare with.
	 */
	private String gerarHtmlCadastroParaEmpresa(Cliente cliente) {
		log.info("Montando email de alteracao de cadastro cliente.");
		String arquivo = "EmailCadastro.html";
		String html = this.geraHtmlArquivo(arquivo);

		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		html = html.replace("${clienteNomeAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getNome())));

		html = html.replace("${clienteDocumentoAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getDocumento())));

		html = html.replace("${clienteLoginAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getLogin())));

		// The password cell of this template is always blanked in the registration report.
		html = html.replace("${clienteSenhaAtual}", "");

		html = html.replace("${clienteEmailAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getEmail())));

		html = html.replace("${clienteTelefoneAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getTelefone())));

		html = html.replace("${clienteCelularAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getCelular())));

		html = html.replace("${clienteNascimentoAtual}",StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getNascimentoString())));

		// The address must be present; each part is made null-proof and escaped.
		html = html.replace("${clienteCepAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getEndereco().getCep())));

		html = html.replace("${clienteRuaAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getEndereco().getRua())));

		html = html.replace("${clienteNumeroAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getEndereco().getNumero())));

		html = html.replace("${clienteComplementoAtual}",StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getEndereco().getComplemento())));

		html = html.replace("${clienteBairroAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getEndereco().getBairro())));

		html = html.replace("${clienteCidadeAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getEndereco().getCidade())));

		html = html.replace("${clienteEstadoAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getEndereco().getEstado())));

		html = html.replace("${clientePaisAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getEndereco().getPais())));

		return html.toString();
	}
	
	/**
	 * Returns the new value, highlighted in red when it differs from the old one;
	 * falls back to the old value when the new one is blank.
	 */
	private String comparaCampoAlteracao(String campoOld, String campoNew) {
		// Examples: old "Ana" and new "Ana" return "Ana"; new "Ana Paula" returns it inside the
		// red span; a blank new value with old "Ana" returns "Ana"; both blank return "".
		// isNotBlank treats whitespace-only text as blank.
		if (StringUtils.isNotBlank(campoNew)) {

			if (campoNew.equals(campoOld)) {
				return StringEscapeUtils.escapeHtml(campoNew);
			}

			else {
				return "<span style=\"color: #FF0000\">" + StringEscapeUtils.escapeHtml(campoNew) + "</span>";
			}
		}

		else if (StringUtils.isNotBlank(campoOld)) {
			return StringEscapeUtils.escapeHtml(campoOld);
		}

		return "";
	}


	/**
	 * Operator-refund failure report for a multi-cart purchase, built from the first cart and its
	 * payment. Any exception, including an empty list, a template not found or a null field, is
	 * caught and turns into a null result, which callers must check.
	 */
	public String gerarHtmlErroDevolucaoOperadoraAdyen(List<Carrinho> carrinhos, Pagamento pagamento) {
		try{
			// Only day, month and year, without time, unlike the single-cart report.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

			log.info("Captura arquivo para geracao do email! EmailCancelamentoErroCancelamentoOperadora.html");

			String arquivo = "EmailErroCancelamentoOperadora.html";
			String html = this.geraHtmlArquivo(arquivo);

			html = html.replace("${imagemCabecalho}", imagemCabecalho);
			html = html.replace("${nomeCliente}", StringEscapeUtils.escapeHtml(carrinhos.get(0).getCliente().getNome()));
			html = html.replace("${emailCliente}", StringEscapeUtils.escapeHtml(carrinhos.get(0).getCliente().getEmail()));
			html = html.replace("${documentoCliente}", StringEscapeUtils.escapeHtml(carrinhos.get(0).getCliente().getDocumento()));
			html = html.replace("${localizador}", carrinhos.get(0).getLocalizador());
			html = html.replace("${dataVenda}", simpleDateFormat.format(carrinhos.get(0).getDataVenda()));
			// Double.toString is used, so 126.5 prints as "126.5" without a second decimal and
			// with a dot.
			html = html.replace("${valorTotalTransacao}", carrinhos.get(0).getPagamento().getValor().toString());
			html = html.replace("${taxaConveniencia}", carrinhos.get(0).getPagamento().getValorTaxaConveniencia().toString());
			html = html.replace("${cartao}", carrinhos.get(0).getPagamento().getCartaoNumero());
			html = html.replace("${autorizacao}", carrinhos.get(0).getPagamento().getNumAutorizacao());
			html = html.replace("${pspReference}", carrinhos.get(0).getPagamento().getNsu());
			html = html.replace("${operadora}", carrinhos.get(0).getPagamento().getOperadora());
			// A null installment count throws at toString and is caught like the other failures,
			// returning null.
			html = html.replace("${parcela}", carrinhos.get(0).getPagamento().getParcelas().toString());
			

			log.info(html);

			return html.toString();
		}catch (Exception e) {
			// Logged at info level without the exception, so the cause is not recorded.
			log.info("ERRO AO GERAR EMAIL DE CANCELAMENTO");
			return null;
		}
	}

	public String gerarHtmlRecuperarSenha(Cliente c){
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		// Both parameters are read on each call; an absent language parameter keeps Portuguese.
		Parametros emailRecuperarSenhaIdioma  = parametrosService.buscarPorChave("email_recuperacao_senha_idioma");
		Parametros removeImagemCabecalhoEmail = parametrosService.buscarPorChave("email_remove_img_recuperacao_senha");

		Boolean idiomaPtEmail  = true;

		if (ObjectUtil.isNotNull(emailRecuperarSenhaIdioma)){
			// Only the exact value "ES" selects Spanish; "es" or any other value keeps Portuguese.
			// A present row with a null value throws NullPointerException at equals.
			if(emailRecuperarSenhaIdioma.getValor().equals("ES")){
				idiomaPtEmail = false;
			}
		}

		StringBuilder html = new StringBuilder("");

		html.append(" <html> ");
		html.append(" 	<head> ");
		html.append("   </head> ");

		if(!idiomaPtEmail){
			html.append(" 	<body link=\"black\"> ");

			// The header image is added only when email_remove_img_recuperacao_senha exists and
			// equals "true"; when it is absent or holds any other value no image is written.
			if (ObjectUtil.isNotNull(removeImagemCabecalhoEmail) && removeImagemCabecalhoEmail.getValor().equals("true"))
				html.append("       <img src=\"" ).append(imagemCabecalho).append("\"> ");

			html.append(" 		<div> ");
			html.append(" 			<font face= \"calibri\" size=\"3\"> ");
			html.append(" 				Hola, <b> ").append(StringEscapeUtils.escapeHtml(c.getNome().toUpperCase())).append(" </b> <br> ");
			html.append(" 				Usted solicit&oacute; nuestra recuperaci&oacute;n de contrase&ntilde;a, sigue los datos registrados.<br> ");
			html.append(" 			</font> ");
			html.append(" 		</div> ");
			html.append(" 		<hr> ");
			html.append(" 		<div> ");
			html.append(" 			<h5><font face= \"calibri\"> ");
			html.append(" 				<U>DATOS DEL CLIENTE  </U>");
			html.append(" 			</font></h5> ");
			html.append(" 			<table> ");
			html.append(" 				<tr> ");
			html.append(" 					<td> ");
			html.append(" 						<font face= \"calibri\" size=\"3\"> <b> Login: </b> ").append(StringEscapeUtils.escapeHtml(c.getLogin())).append(" </font> ");
			html.append(" 					</td> ");
			html.append(" 				</tr> ");
			html.append(" 				<tr> ");
			html.append(" 					<td> ");

			// A non-empty temporary password takes precedence; an empty string counts as absent
			// and the stored password is used instead.
			String senha = (StringUtils.isNotEmpty(c.getSenhaTemporaria()))?c.getSenhaTemporaria(): c.getSenha();

			html.append(" 						<font face= \"calibri\" size=\"3\"> <b> Contrase&ntilde;a: </b> ").append(StringEscapeUtils.escapeHtml(senha)).append(" </font> ");
			html.append(" 					</td> ");
			html.append(" 				</tr> ");
			html.append(" 			</table> ");
			html.append(" 		</div> ");
			html.append(" 	</body> ");
		}else{
			// Portuguese branch, identical in structure to the Spanish one above except for the
			// texts.
			html.append(" 	<body link=\"black\"> ");

			if (ObjectUtil.isNotNull(removeImagemCabecalhoEmail) && removeImagemCabecalhoEmail.getValor().equals("true"))
				html.append("       <img src=\"" ).append(imagemCabecalho).append("\"> ");

			html.append(" 		<div> ");
			html.append(" 			<font face= \"calibri\" size=\"3\"> ");
			html.append(" 				Ol&aacute;, <b> ").append(StringEscapeUtils.escapeHtml(c.getNome().toUpperCase())).append(" </b> <br> ");
			html.append(" 				Voc&ecirc; solicitou nossa recupera&ccedil;&atilde;o de senha, segue abaixo os dados cadastrados.<br> ");
			html.append(" 			</font> ");
			html.append(" 		</div> ");
			html.append(" 		<hr> ");
			html.append(" 		<div> ");
			html.append(" 			<h5><font face= \"calibri\"> ");
			html.append(" 				<U>DADOS DO CLIENTE  </U>");
			html.append(" 			</font></h5> ");
			html.append(" 			<table> ");
			html.append(" 				<tr> ");
			html.append(" 					<td> ");
			html.append(" 						<font face= \"calibri\" size=\"3\"> <b> Login: </b> ").append(StringEscapeUtils.escapeHtml(c.getLogin())).append(" </font> ");
			html.append(" 					</td> ");
			html.append(" 				</tr> ");
			html.append(" 				<tr> ");
			html.append(" 					<td> ");

			// Same choice as in the Spanish branch: temporary password first, stored password
			// otherwise.
			String senha = (StringUtils.isNotEmpty(c.getSenhaTemporaria()))?c.getSenhaTemporaria(): c.getSenha();

			html.append(" 						<font face= \"calibri\" size=\"3\"> <b> Senha: </b> ").append(StringEscapeUtils.escapeHtml(senha)).append(" </font> ");
			html.append(" 					</td> ");
			html.append(" 				</tr> ");
			html.append(" 			</table> ");
			html.append(" 		</div> ");
			html.append(" 	</body> ");

		}
		html.append(" </html> ");
		return html.toString();	
	}
	/*** * Fim Objetos ***/
	
	public String gerarHtmlRecuperarSenhaOperador(Operador op){
		// Operator credentials message; the name is escaped and upper-cased, while the login and
		// password values are appended as stored.
		StringBuilder html = new StringBuilder("");
    	html.append(" <html> ");
    	html.append(" 	<head> ");
    	html.append("   </head> ");
    	html.append(" 	<body link=\"black\"> ");
    	html.append("       <img src=\""+imagemCabecalho+"\"> ");
    	html.append(" 		<div> ");
    	html.append(" 			<font face= \"calibri\" size=\"3\"> ");
    	html.append(" 				Ol&aacute;, <b> "+StringEscapeUtils.escapeHtml(op.getNome().toUpperCase())+" </b> <br> ");
    	html.append(" 				Voc&ecirc; solicitou nossa recupera&ccedil;&atilde;o de senha, segue abaixo os dados cadastrados.<br> ");
    	html.append(" 			</font> ");
    	html.append(" 		</div> ");
    	html.append(" 		<hr> ");
    	html.append(" 		<div> ");
    	html.append(" 			<h5><font face= \"calibri\"> ");
    	html.append(" 				<U>DADOS DO CLIENTE  </U>");
    	html.append(" 			</font></h5> ");
    	html.append(" 			<table> ");
    	html.append(" 				<tr> ");
    	html.append(" 					<td> ");
    	html.append(" 						<font face= \"calibri\" size=\"3\"> <b> Login: </b> "+op.getOperadorSrvpUsuario()+" </font> ");
    	html.append(" 					</td> ");
    	html.append(" 				</tr> ");
    	html.append(" 				<tr> ");
    	html.append(" 					<td> ");
    	html.append(" 						<font face= \"calibri\" size=\"3\"> <b> Senha: </b> "+op.getSenha()+" </font> ");
    	html.append(" 					</td> ");
    	html.append(" 				</tr> ");
    	html.append(" 			</table> ");
    	html.append(" 		</div> ");
    	html.append(" 	</body> ");
    	html.append(" </html> ");
    	return html.toString();
	}
	
	/**
	 * Sends the new password passed by the caller; the customer name is the only value escaped.
	 */
	public String gerarHtmlRedefinirSenha(Cliente c, String novaSenha){
		StringBuilder html = new StringBuilder("");
    	html.append(" <html> ");
    	html.append(" 	<head> ");
    	html.append("   </head> ");
    	html.append(" 	<body link=\"black\"> ");
    	html.append("       <img src=\""+imagemCabecalho+"\"> ");
    	html.append(" 		<div> ");
    	html.append(" 			<font face= \"calibri\" size=\"3\"> ");
    	html.append(" 				Ol&aacute;, <b> "+StringEscapeUtils.escapeHtml(c.getNome().toUpperCase())+" </b> <br> ");
    	html.append(" 				Voc&ecirc; solicitou uma nova senha, segue sua nova senha de acesso:<br> ");
    	html.append(" 			</font> ");
    	html.append(" 		</div> ");
    	html.append(" 		<hr> ");
    	html.append(" 		<div> ");
    	html.append(" 			<table> ");
    	html.append(" 				<tr> ");
    	html.append(" 					<td> ");
    	html.append(" 						<font face= \"calibri\" size=\"3\"> <b> Senha: </b> "+novaSenha+" </font> ");
    	html.append(" 					</td> ");
    	html.append(" 				</tr> ");
    	html.append(" 			</table> ");
    	html.append(" 		</div> ");
    	html.append(" 	</body> ");
    	html.append(" </html> ");
    	return html.toString();
	}
	
	/**
	 * Link-based reset: the address is url plus chave with no separator, shown as text inside the
	 * message.
	 */
	public String gerarHtmlRecuperarSenhaRedefinicao(Cliente c, String url, String chave){
		StringBuilder html = new StringBuilder("");
    	html.append(" <html> ");
    	html.append(" 	<head> ");
    	html.append("   </head> ");
    	html.append(" 	<body link=\"black\"> ");
    	html.append("       <img src=\""+imagemCabecalho+"\"> ");
    	html.append(" 		<div> ");
    	html.append(" 			<font face= \"calibri\" size=\"3\"> ");
    	html.append(" 				Ol&aacute;, <b> "+StringEscapeUtils.escapeHtml(c.getNome().toUpperCase())+" </b> <br> ");
    	html.append(" 				Voc&ecirc; solicitou nossa recupera&ccedil;&atilde;o de senha, favor clicar no endere&ccedil;o abaixo para redefinir sua senha.<br> ");
    	html.append(" 			</font> ");
    	html.append(" 		</div> ");
    	html.append(" 		<hr> ");
    	html.append(" 		<div> ");
    	html.append(" 			<table> ");
    	html.append(" 				<tr> ");
    	html.append(" 					<td> ");
    	html.append("<font face= \"calibri\" size=\"3\"> <b> Confirma&ccedil;&atilde;o: </b> "+url+chave+" </font> ");
    	html.append(" 					</td> ");
    	html.append(" 				</tr> ");
    	html.append(" 			</table> ");
    	html.append(" 		</div> ");
    	html.append(" 	</body> ");
    	html.append(" </html> ");
    	return html.toString();
	}
	
	public String gerarHtmlVoucherReview(List<Carrinho> lsCarrinho){
		// Fills only the header image; the carts passed in are not written into this template.
		String html = geraHtmlArquivo("EmailReview.html");
		html = html.replace("${imagemCabecalho}", imagemCabecalho);
    	return html.toString();
		
	}
	
	public static String informacoesAgenciasTotalBus(List<Passagem> lsPassagensIda, List<Passagem> lsPassagensVolta) {
		// A static method, so it takes both services from the application context instead of the
		// instance field.
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);
		LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
		List<ItemAgencia> lsStrings = new ArrayList<ItemAgencia>();
		// Only the first ticket of each direction is looked up
		for (Passagem p : lsPassagensIda) {
			// Each branch looks up only the first ticket of its list and then breaks; an empty
			// list makes no call at all, so at most two lookups happen.
			ParametrosXml parametrosXml = parametrosXmlService.buscarParametros(p.getViagem().getGrupo());
			String wsdl = parametrosXml.getUrl();
			// Strips a "?wsdl" or "?WSDL" suffix so the driver receives the endpoint itself; other
			// casings such as "?Wsdl" are left in place.
			wsdl = wsdl.replace("?wsdl", "");
			wsdl = wsdl.replace("?WSDL", "");
			AcessoDriver acesso = new AcessoDriver(wsdl);
			String locCodigo = localidadeService.buscarCodigoPorLocalidadeId(p.getViagem().getOrigem().getLocalidadeId(), p.getViagem().getGrupo());
			// The location code must be numeric, or Integer.valueOf throws NumberFormatException;
			// a null or empty answer adds nothing.
			List<ItemAgencia> lsStrings2 = acesso.buscarInformacoesAgencias(Integer.valueOf(locCodigo));
			if(lsStrings2!=null&&!lsStrings2.isEmpty()){
				lsStrings.addAll(lsStrings2);
			}
			break;
		}
		
		// Return leg handled the same way; agencies found for both directions are listed one after
		// the other, without removing repeats.
		for (Passagem p : lsPassagensVolta) {
			ParametrosXml parametrosXml = parametrosXmlService.buscarParametros(p.getViagem().getGrupo());
			String wsdl = parametrosXml.getUrl();
			wsdl = wsdl.replace("?wsdl", "");
			wsdl = wsdl.replace("?WSDL", "");
			AcessoDriver acesso = new AcessoDriver(wsdl);
			String locCodigo = localidadeService.buscarCodigoPorLocalidadeId(p.getViagem().getOrigem().getLocalidadeId(), p.getViagem().getGrupo());
			List<ItemAgencia> lsStrings2 = acesso.buscarInformacoesAgencias(Integer.valueOf(locCodigo));
			if(lsStrings2!=null&&!lsStrings2.isEmpty()){
				lsStrings.addAll(lsStrings2);
			}
			break;
		}
		
		StringBuilder sb = new StringBuilder("");
		sb.append("	<div style=\"font-family:'Calibri', Arial, Helvetica, sans-serif;  font-size:12px;\">");
		// Each agency gets a title, address, district and state, then one paragraph per
		// opening-hours entry.
		for (ItemAgencia s : lsStrings) {
			sb.append("<h4><U>" + s.getNome() + "</U></h4>");
			sb.append("<p><b>Endereço:</b>" + s.getEnderecoRua() + " "+s.getEnderecoNumero()+"</p>");
			sb.append("<p><b>Bairro:</b>" + s.getEnderecoBairro() + " "+s.getEnderecoEstado()+"</p><br />");
			sb.append("<p><b>Horario de Funcionamento:</b></p><br />");
			for (ItemAgenciaHorario h : s.getHorarios()) {
				// Day flags become abbreviations in weekday order, so an entry open Monday and
				// Friday prints its start, its end, a dash and " Seg  Sex ".
				sb.append("<p>"+h.getInicio() + " " + h.getFim() + " - "+ 
							(h.isSegunda() ? " Seg " : "") +
							(h.isTerca() ? " Ter " : "") +
							(h.isQuarta() ? " Qua " : "") +
							(h.isQuinta() ? " Qui " : "") +
							(h.isSexta() ? " Sex " : "") +
							(h.isSabado() ? " Sábado " : "") +
							(h.isDomingo() ? " Domingo ": "")+"</p>");
			}
		}
        // Closes the wrapper opened before the agency loop; the whole block is returned for
        // voucher.getInformacoesAgencias to hold.
        sb.append("</div>");
        return sb.toString();
	}
	
	public String gerarHtmlVoucherIdoso(List<Carrinho> lsCarrinho, VoucherBean voucherBean){
		log.info("Gerando voucher-idoso para enviar por e-mail...");
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		// Taken outside the try, so an empty list throws IndexOutOfBoundsException instead of
		// being logged.
		Carrinho primeiroCarrinho = lsCarrinho.get(0);
		String html = "";
		// A template that cannot be found returns null, and the replace calls below then throw
		// NullPointerException, which this catch does not handle.
		html = geraHtmlArquivo("EmailGeraVoucherIdoso.html");
		try {
			
			String empresa = primeiroCarrinho.getEmpresa();
			String servico = primeiroCarrinho.getServico();
			// Travel date in year-month-day with seconds, a different format from the dd/MM/yyyy
			// used for ${data}.
			String dataViagem = DateFormatUtils.format(primeiroCarrinho.getDataViagem(), "yyyy-MM-dd HH:mm:ss");
			String origem = primeiroCarrinho.getOrigem().getCidade();
			String destino = primeiroCarrinho.getDestino().getCidade();
			// String.valueOf prints "null" for an absent seat instead of throwing.
			String poltrona = String.valueOf(primeiroCarrinho.getPoltrona());
			String nomePassageiro = primeiroCarrinho.getNomePassageiro();
			String documentoPassageiro = primeiroCarrinho.getDocumentoPassageiro();
			String preco = String.valueOf(primeiroCarrinho.getPreco());
			// Email and ticket number are null-guarded; company, service, cities, passenger data
			// and the customer document are not, and a null one makes replace throw
			// NullPointerException.
			String email = primeiroCarrinho.getCliente().getEmail()==null?"":primeiroCarrinho.getCliente().getEmail();
			String numBilhete = primeiroCarrinho.getNumBilhete()==null?"":primeiroCarrinho.getNumBilhete();
			
			html = html.replace("${imagemCabecalho}", imagemCabecalho);
			html = html.replace("${nome}", StringEscapeUtils.escapeHtml(primeiroCarrinho.getCliente().getNome().toUpperCase()));
			html = html.replace("${data}", sf.format(new Date()));
			html = html.replace("${documentoCliente}", primeiroCarrinho.getCliente().getDocumento());
			html = html.replace("${email}", email);
			html = html.replace("${empresa}", StringEscapeUtils.escapeHtml(empresa).toUpperCase());
			html = html.replace("${servico}", servico);
			html = html.replace("${dataViagem}", dataViagem);
			html = html.replace("${origem}", origem);
			html = html.replace("${destino}", destino);
			html = html.replace("${poltrona}", poltrona);
			html = html.replace("${nomePassageiro}", nomePassageiro);
			html = html.replace("${documentoPassageiro}", documentoPassageiro);
			html = html.replace("${preco}", preco);
			html = html.replace("${bilhete}", numBilhete);
			// The ticket number fills both ${bilhete} and ${numReserva}.
			html = html.replace("${numReserva}", numBilhete);
		} catch(IndexOutOfBoundsException e) {
			log.error("Error: ", e);
		}
    	return html.toString();
	}

	/**
	 * @description Gera o HTML do voucher de compra enviado por e-mail
	 * @param lsCarrinho
	 * @return String com o HTML do voucher
	 */
	public String gerarHtmlVoucherPadrao(List<Carrinho> lsCarrinho, VoucherBean voucher, Boolean verificaNomeEmpresaQrCode, final boolean isSeguro){

		// Read once for the row prices; the payment section reads it again further down.
		final Parametros smMonetario = parametrosService.buscarPorChave("simbolo_monetario");
			SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
			SimpleDateFormat SfDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			String html = "";

			// Customer and payment data come from the first cart; an empty list throws
			// IndexOutOfBoundsException.
			Carrinho carrinho = lsCarrinho.get(0);

			// The operator selects one of two templates; a null operator throws
			// NullPointerException at equalsIgnoreCase before any placeholder is filled.
			if(carrinho.getPagamento().getOperadora().equalsIgnoreCase("RIOCARD") || carrinho.getPagamento().getOperadora().equalsIgnoreCase("RESERVA")){
				html = this.geraHtmlArquivo("EmailGeraVoucherRIOCARD.html");
			}else{

				html = this.geraHtmlArquivo("EmailGeraVoucher.html");
			}

			// A NullPointerException anywhere in this header block is logged and the rest of the
			// block is skipped, so later placeholders such as the header image stay unfilled in
			// that case.
			try{
				html = html.replace("${nome}", StringEscapeUtils.escapeHtml(carrinho.getCliente().getNome().toUpperCase()));
				html = html.replace("${data}", sf.format(new Date()));
				html = html.replace("${documentoCliente}", carrinho.getCliente().getDocumento());
				html = html.replace("${email}", isNull(carrinho.getCliente().getEmail()) ? "" : carrinho.getCliente().getEmail());
				// validaCampoNulo turns an absent localizador into "".
				html = html.replace("${localizadorQrCode}", this.validaCampoNulo(carrinho.getLocalizador()));

				String labelCartao = "";
				// The label switches to the mandatory-print text when ativa_link_bpe_email is
				// reported active, matching the BPe button added to each row.
				if (parametrosService.isParametroValorAtivo("ativa_link_bpe_email")) {
					labelCartao = "Impress&atilde;o da Passagem &#45; OBRIGAT&Oacute;RIO";
				} else {
					labelCartao = "Cart&atilde;o";

				}
				html = html.replace("${labelCartao}", labelCartao);

				// Unboxing a null Boolean argument throws NullPointerException here.
				if(verificaNomeEmpresaQrCode) {
					// Appends a file name to the shared field: " Empresa Um " becomes
					// "EMPRESA_UM.jpg" after trim, space-to-underscore and upper-casing. Because
					// the field itself changes, a second call on the same instance appends again.
					imagemCabecalho += carrinho.getEmpresa().trim().replace(" ", "_").toUpperCase() + ".jpg";
					html = html.replace("${empresa}", carrinho.getEmpresa());
				}
		        // Replaced after the optional extension so the template shows the company image
		        // when the flag is set.
		        html = html.replace("${imagemCabecalho}", imagemCabecalho);

			}
			catch(NullPointerException e){
				log.error(e);
			} 
			// Decides whether ${localizadorUnico} holds the plain localizador or the address of
			// its barcode image.
			boolean isLocalizadorUnico = false;

			if(parametrosService.isParametroValorAtivo("codigo_barra_voucher")) {
				isLocalizadorUnico = true;
			}

			if(!isLocalizadorUnico) {
                String localizador = isNull(carrinho.getLocalizador()) ? "" : carrinho.getLocalizador();
                // Without the flag the text of the localizador is used, or "" when it is absent.
                html = html.replace("${localizadorUnico}",localizador);
			}else {
				// This path needs a request; on an instance built by the first or no-argument
				// constructor the field is null and isSecure throws NullPointerException.
				String protocolo = this.request.isSecure() ? "https://" : "http://";
				String url = protocolo.concat(this.request.getServerName());


				// The address is protocol, server name, "/localizador/", the localizador and
				// ".png"; an absent localizador gives "" instead of an address without a name.
				final String localizador = isNull(carrinho.getLocalizador()) ? "" : (
						url + "/localizador/" + carrinho.getLocalizador() + ".png");
				// Escaped because the address goes into the template's markup.
				html = html.replace("${localizadorUnico}", this.validaCampoNulo(StringEscapeUtils.escapeHtml(localizador)));
			}
            StringBuffer passagensIda = new StringBuffer();
            StringBuffer passagensVolta = new StringBuffer();


			String idaOrigem;
			String idaDestino;

			// Only the first active flag, in this order, applies; each customization builds its
			// own ticket rows, and when none is active the default table below is used.
			if(parametrosService.isParametroValorAtivo("customizar_ordenacao_campos_voucher")){
				log.info("VOUCHER - CUSTOMIZAR_ORDENACAO_CAMPOS_VOUCHER");
				html = customizaVoucherCampoDinamicos( html);
			}else if(parametrosService.isParametroValorAtivo("customizar_email_gera_voucher_gontijo")){
				log.info("VOUCHER - CUSTOMIZAR_EMAIL_GERA_VOUCHER_GONTIJO");
				html = this.customizaVouhcerGontijo(html);
			}else if(parametrosService.isParametroValorAtivo("customizar_email_gera_voucher_ipiranga")) {
				log.info("VOUCHER - CUSTOMIZAR_EMAIL_GERA_VOUCHER_IPIRANGA");
				html = this.customizaVoucherIpiranga(html);
			}else if(parametrosService.isParametroValorAtivo("customizar_email_gera_voucher_ouro_prata")) {
				log.info("VOUCHER - CUSTOMIZAR_EMAIL_GERA_VOUCHER_OUROPRATA");
				html = this.customizaVoucherOuroPrata(html);
			}else{
				log.info("VOUCHER PADRAO");

				//Gera informacoes contidas no voucher com turno de ida e com turno de ida e volta;
				if(ObjectUtil.isNotNull(passagens)) {

					// Each outbound ticket adds one row. ${idaOrigem} and ${idaDestino} are filled
					// by the first ticket, because replace removes every occurrence and later
					// iterations find none.
					for (Passagem passagem : passagens.getPassagemIda()) {
				    	idaOrigem = passagem.getViagem().getOrigem().getCidade();
						idaDestino = passagem.getViagem().getDestino().getCidade();

						html = html.replace("${idaOrigem}", idaOrigem);
						html = html.replace("${idaDestino}", idaDestino);

						// Adds the discounts back to the price, with or without insurance
						// depending on isSeguro, so the row shows the amount before discount.
						BigDecimal precoArrendodado = calculaPrecoTotal(passagem, isSeguro);
						precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

						passagensIda = passagensIda.append(abrirTr("trCompra"));
						// Counts the cells of this row so the message row and the blank spacer row
						// below span the same width.
						Integer quantidadeColunas = 0;

						String empresa = gerarTd(passagem.getViagem().getEmpresa(), "tdCompra");
						passagensIda.append(empresa);
						quantidadeColunas += 1;

						// The ${naoExibe...} markers in the template hide columns; they are
						// removed only at the end of the method, so these checks see them
						// throughout the loop.
						if(!html.contains("${naoExibeLocalizador}")){
							String localizador = gerarTdB(validaCampoNulo(passagem.getLocalizador()), "tdCompra");
							passagensIda.append(localizador);
							quantidadeColunas += 1;
						}

						// A ticket without a number still gets a cell, empty and without the
						// tdCompra class, so columns stay aligned.
						if(ObjectUtil.isNull(passagem.getBilhete())){
							String bilhete = gerarTdB("", "");
							passagensIda.append(bilhete);
							quantidadeColunas += 1;
						}else{
							String bilhete = gerarTdB(passagem.getBilhete(), "tdCompra");
							passagensIda.append(bilhete);
							quantidadeColunas += 1;
						}

						String servico = gerarTd(passagem.getViagem().getServico(), "tdCompra");
						passagensIda.append(servico);
						quantidadeColunas += 1;
						
						// Open-date sales show a pending text instead of the travel date;
						// getIsVendaEmAberto must not return null, or unboxing throws
						// NullPointerException.
						if(passagem.getIsVendaEmAberto()) {
							String dataViagem = gerarTd("Pendente Marcação " , "tdCompra");
							passagensIda.append(dataViagem);
							quantidadeColunas += 1;
						}else {
							String dataViagem = gerarTd(validaCampoNulo(passagem.getViagem().getDataViagem()), "tdCompra");
							passagensIda.append(dataViagem);
							quantidadeColunas += 1;
						}
						
						
						if(!html.contains("${naoExibeOrigem}")){
							String origem = gerarTd(passagem.getViagem().getOrigem().getCidade(), "tdCompra");
							passagensIda.append(origem);
							quantidadeColunas += 1;
						}
						// Departure and arrival points add a cell only when present, so rows can
						// have different widths; the counter follows them.
						if(ObjectUtil.isNotNull(passagem.getViagem().getLocalSaidaLocalidade())) {
							String localidade = gerarTdB(passagem.getViagem().getLocalSaidaLocalidade(), "tdCompra");
							passagensIda.append(localidade);
							quantidadeColunas += 1;
						}
						if(!html.contains("${naoExibeDestino}")){
							String destino = gerarTd(passagem.getViagem().getDestino().getCidade(), "tdCompra");
							passagensIda.append(destino);
							quantidadeColunas += 1;
						}
						if(ObjectUtil.isNotNull(passagem.getViagem().getLocalChegadaLocalidade())) {
							String localidade = gerarTdB(passagem.getViagem().getLocalChegadaLocalidade(), "tdCompra");
							passagensIda.append(localidade);
							quantidadeColunas += 1;
						}
						String poltrona = gerarTd(validaCampoNulo(passagem.getPassageiro().getPoltrona()), "tdCompra");
						passagensIda.append(poltrona);
						quantidadeColunas += 1;

						String nomePassageiro = gerarTd(passagem.getPassageiro().getNome(), "tdCompra");
						passagensIda.append(nomePassageiro);
						quantidadeColunas += 1;

						String documentoPassageiro = gerarTd(passagem.getPassageiro().getDocumento());
						passagensIda.append(documentoPassageiro);
						quantidadeColunas += 1;

						if(ObjectUtil.isNotNull(passagem.getPassageiro().getLocalEmbarqueId())) {
							String localEmbarque = gerarTd(passagem.getPassageiro().getLocalEmbarque());
							passagensIda.append(localEmbarque);
							quantidadeColunas += 1;
						}

						// A "$" parameter switches the prefix; anything else, or no parameter,
						// uses "R$". For example 45.5 rounded to 45.50 prints as "R$ 45,50".
						String preco;
						if(ObjectUtil.isNotNull(smMonetario) && smMonetario.getValor().equals("$")) {
							preco = gerarTd("$ " + precoArrendodado.toString().replace(".", ","), "tdCompra");
						}else {
							preco = gerarTd("R$ " + precoArrendodado.toString().replace(".", ","), "tdCompra");
						}
						passagensIda.append(preco);
						quantidadeColunas += 1;

						// Appends a discount cell and a discounted-price cell to this row. Its
						// colunas increments stay inside that method, since Java passes the int by
						// value, so quantidadeColunas here does not include those two cells.
						html = instanciaCamposCupomDesconto(precoArrendodado, html, passagensIda, "tdCompra", quantidadeColunas, passagem);

						// Returns the BPe button cell, or "" when the link flag is off, the sale
						// is open-date or no matching cart has BPe data.
						final String btImprimirBPe = gerarBotaoImprimirBPe(lsCarrinho, passagem, false);
						passagensIda.append(btImprimirBPe);

						quantidadeColunas += 1;

						// Company without spaces and in upper case, and the travel date with
						// spaces turned into commas, become parts of the QR code data: a date
						// followed by a time becomes date,time.
						final String nomeEmpresa = passagem.getViagem().getEmpresa().trim().replace(" ", "").toUpperCase();
						final String dataDaVenda = passagem.getViagem().getDataViagem().trim().replace(" ", ",");
						final Double importeTaxaEmbarque = passagem.getTaxaEmbarque();

						// An empty string unless ativa_qrcode_email is "1"; a null boarding fee is
						// caught inside and also gives "".
						String urlImgQrCode = gerarQrCode(nomeEmpresa, dataDaVenda, importeTaxaEmbarque);

						passagensIda.append(urlImgQrCode);
						quantidadeColunas += 1;

						// Adds a row spanning quantidadeColunas cells with the boarding message
						// when ativa_msg_controle_email is "1".
						final String linhaMsgPersonalizada = gerarMensagemPersonalizadaBpe(passagem, lsCarrinho, quantidadeColunas);
						passagensIda.append(linhaMsgPersonalizada);

						// Blank spacer row after each outbound ticket; the return rows below get
						// no spacer.
						String linhaVazia = gerarTrComTd("trCompra", "tdCompra", quantidadeColunas);
						passagensIda.append(linhaVazia);
					}
					// Replaced once after the loop with all outbound rows.
					html = html.replace("${passagensIda}", passagensIda.toString());

					// The return section sits inside an HTML comment in the template. Removing
					// both delimiters on the first return ticket makes it visible; with no return
					// tickets it stays commented out.
					String caractereAberto = "<!--PassagemVolta";
					String caractereFechar = "PassagemVolta-->";

					for (Passagem passagemVolta : passagens.getPassagemVolta()) {
						html = html.replace(caractereAberto, "");
						html = html.replace(caractereFechar, "");
						html = html.replace("${voltaOrigem}", passagemVolta.getViagem().getOrigem().getCidade());

						if(ObjectUtil.isNotNull(passagemVolta.getViagem().getLocalSaidaLocalidade())) {
							// The departure and arrival-point placeholders are filled only when
							// the value exists; otherwise the placeholder text stays in the
							// template.
							html = html.replace("${saidaLocalidade}", passagemVolta.getViagem().getLocalSaidaLocalidade());
						}
						html = html.replace("${voltaDestino}", passagemVolta.getViagem().getDestino().getCidade());
						
						if(ObjectUtil.isNotNull(passagemVolta.getViagem().getLocalChegadaLocalidade())) {
							html = html.replace("${chegadaLocalidade}", passagemVolta.getViagem().getLocalChegadaLocalidade());
						}
						
						// Same pricing rule as the outbound rows: price plus discounts, with or
						// without insurance.
						BigDecimal precoArrendodado = this.calculaPrecoTotal(passagemVolta, isSeguro);
						precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

						passagensVolta = passagensVolta.append(abrirTr("trCompra"));
						Integer quantidadeColunas = 0;

						final String empresaIda = gerarTd(passagemVolta.getViagem().getEmpresa(), "tdCompra");
						passagensVolta.append(empresaIda);
						quantidadeColunas += 1;

						if(!html.contains("${naoExibeLocalizador}")){
							final String localizador = gerarTdB(validaCampoNulo(passagemVolta.getLocalizador()), "tdCompra");
							passagensVolta.append(localizador);
							quantidadeColunas += 1;
						}

						final String bilhete = gerarTdB(passagemVolta.getBilhete(), "tdCompra");
						passagensVolta.append(bilhete);
						quantidadeColunas += 1;

						final String servicoVolta = gerarTd(passagemVolta.getViagem().getServico(), "tdCompra");
						passagensVolta.append(servicoVolta);
						quantidadeColunas += 1;
						
						if(passagemVolta.getIsVendaEmAberto()) {
							String dataPartida = gerarTd("Pendente Marcação " , "tdCompra");
							passagensVolta.append(dataPartida);
							quantidadeColunas += 1;
						}else {
							// The return date cell shows the travel date followed by " - " and the
							// departure time, while the outbound cell shows the date only.
							String dataPartida = gerarTd(passagemVolta.getViagem().getDataViagem() + " - " + passagemVolta.getViagem().getPartida(), "tdCompra");
							passagensVolta.append(dataPartida);
							quantidadeColunas += 1;
						}

						if(!html.contains("${naoExibeOrigem}")){
							String origem = gerarTd(passagemVolta.getViagem().getOrigem().getCidade(), "tdCompra");
							passagensVolta.append(origem);
							quantidadeColunas += 1;
						}
						
						if(ObjectUtil.isNotNull(passagemVolta.getViagem().getLocalSaidaLocalidade())) {
							String saidaLocalidade = gerarTdB(passagemVolta.getViagem().getLocalSaidaLocalidade(), "tdCompra");
							passagensVolta.append(saidaLocalidade);
							quantidadeColunas += 1;
						}
						
						if(!html.contains("${naoExibeDestino}")){
							String voltaDestino = gerarTd(passagemVolta.getViagem().getDestino().getCidade(), "tdCompra");
							passagensVolta.append(voltaDestino);
							quantidadeColunas += 1;
						}
						
						if(ObjectUtil.isNotNull(passagemVolta.getViagem().getLocalChegadaLocalidade())) {
							String chegadaLocalidade = gerarTdB(passagemVolta.getViagem().getLocalChegadaLocalidade(), "tdCompra");
							passagensVolta.append(chegadaLocalidade);
							quantidadeColunas += 1;
						}

						final String poltronaVolta = gerarTd(validaCampoNulo(passagemVolta.getPassageiro().getPoltrona()), "tdCompra");
						passagensVolta.append(poltronaVolta);
						quantidadeColunas += 1;

						final String nomePassageiroVolta = gerarTd(passagemVolta.getPassageiro().getNome(), "tdCompra");
						passagensVolta.append(nomePassageiroVolta);
						quantidadeColunas += 1;

						final String documentoPassageiroVolta = gerarTd(passagemVolta.getPassageiro().getDocumento(), "tdCompra");
						passagensVolta.append(documentoPassageiroVolta);
						quantidadeColunas += 1;
						
						if(ObjectUtil.isNotNull(passagemVolta.getPassageiro().getLocalEmbarqueId())) {
							String localEmbarque = gerarTd(passagemVolta.getPassageiro().getLocalEmbarque());
							passagensVolta.append(localEmbarque);
							quantidadeColunas += 1;
						}

						String preco;
						if(ObjectUtil.isNotNull(smMonetario) && smMonetario.getValor().equals("$")) {
							// Unlike the outbound rows there is no space after the symbol, so
							// 45.50 prints as "R$45,50".
							preco = gerarTd("$" + precoArrendodado.toString().replace(".", ","), "tdCompra");
						}else {
							preco = gerarTd("R$" +precoArrendodado.toString().replace(".", ","), "tdCompra");
						}
						passagensVolta.append(preco);
						quantidadeColunas += 1;

						html = instanciaCamposCupomDesconto(precoArrendodado, html, passagensVolta, "tdCompra", quantidadeColunas, passagemVolta);

						final String btImprimirBPe = gerarBotaoImprimirBPe(lsCarrinho, passagemVolta, false);
						passagensVolta.append(btImprimirBPe);
						quantidadeColunas += 1;

						final String nomeEmpresa = passagemVolta.getViagem().getEmpresa().trim().replace(" ", "").toUpperCase();
						final String dataDaVenda = passagemVolta.getViagem().getDataViagem().trim().replace(" ", ",");
						final Double importeTaxaEmbarque = passagemVolta.getTaxaEmbarque();

						String urlImgQrCode = gerarQrCode(nomeEmpresa, dataDaVenda, importeTaxaEmbarque);
						passagensVolta.append(urlImgQrCode);
						quantidadeColunas += 1;

						final String linhaMsgPersonalizada = gerarMensagemPersonalizadaBpe(passagemVolta, lsCarrinho, quantidadeColunas);
						passagensVolta.append(linhaMsgPersonalizada);
					}
					// Filled after the loop; the payment section below replaces it again, which
					// finds nothing once it is filled here.
					html = html.replace("${passagensVolta}", passagensVolta.toString());
				}else {
					// Branch used when the instance has no ticket selection; rows come from the
					// carts, with the same marker checks but no BPe button, QR code or message
					// row.
					int colunas = 0;

					for (Carrinho carr : lsCarrinho) {
				    	idaOrigem = carr.getOrigem().getCidade();
						idaDestino = carr.getDestino().getCidade();

						html = html.replace("${idaOrigem}", idaOrigem);
						html = html.replace("${idaDestino}", idaDestino);

						// Cart price rounded to two places; 45.5 becomes 45.50.
						BigDecimal precoArrendodado = new BigDecimal(carr.getPreco().doubleValue());
						precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

						passagensIda = passagensIda.append(abrirTr("trCompra"));

						String empresa = gerarTd(carr.getEmpresa(), "tdCompra");
						passagensIda.append(empresa);
						colunas += 1;

						if(!html.contains("${naoExibeLocalizador}")){
							String localizador = gerarTdB(carr.getLocalizador(), "tdCompra");
							passagensIda.append(localizador);
							colunas += 1;
						}

						// Three-argument gerarTdB with empty values keeps a cell in place for a
						// cart without ticket number.
						if(ObjectUtil.isNull(carr.getNumBilhete())){
							String bilhete = gerarTdB("", "", "");
							passagensIda.append(bilhete);
						}else{
							String bilhete = gerarTdB(carr.getNumBilhete(), "tdCompra");
							passagensIda.append(bilhete);
						}
						colunas += 1;

						String servico = gerarTd(carr.getServico(), "tdCompra");
						passagensIda.append(servico);
						colunas += 1;

						// The cell holds the Date's default toString, then " - " and the
						// dd/MM/yyyy form of the same date.
						String DataViagem = gerarTd(carr.getDataViagem() + " - " + sf.format(carr.getDataViagem()), "tdCompra");
						passagensIda.append(DataViagem);
						colunas += 1;

						if(!html.contains("${naoExibeOrigem}")){
							String origem = gerarTd(carr.getOrigem().getCidade(), "tdCompra");
							passagensIda.append(origem);
							colunas += 1;
						}

						if(!html.contains("${naoExibeDestino}")){
							String destino = gerarTd(carr.getDestino().getCidade(), "tdCompra");
							passagensIda.append(destino);
							colunas += 1;
						}

						String poltrona = gerarTd(carr.getPoltrona().toString(), "tdCompra");
						passagensIda.append(poltrona);
						colunas += 1;

						String nomePassageiro = gerarTd(carr.getNomePassageiro(), "tdCompra");
						passagensIda.append(nomePassageiro);
						colunas += 1;

						String documentoPassageiro = gerarTd(carr.getDocumentoPassageiro(), "tdCompra");
						passagensIda.append(documentoPassageiro);
						colunas += 1;

						// Always "R$ " in this branch; the simbolo_monetario parameter is not
						// consulted here.
						String preco = gerarTd("R$ " + precoArrendodado.toString().replace(".", ","), "tdCompra");
						passagensIda.append(preco);
						colunas += 1;

						String linhaVazia = gerarTrComTd("trCompra", "tdCompra", colunas);
						passagensIda.append(linhaVazia);

						// fecharTr closes the row after the spacer row has been appended.
						passagensIda.append(fecharTr());
					}

					html = html.replace("${passagensIda}", passagensIda.toString());
				}

			}

			// The two customizations that fill their own payment data skip this whole section; the
			// dynamic-order and third customization still go through it.
			if(!parametrosService.isParametroValorAtivo("customizar_email_gera_voucher_ipiranga") && !parametrosService.isParametroValorAtivo("customizar_email_gera_voucher_gontijo")) {
				// Payment value rounded HALF_EVEN to two places; 126.5 becomes 126.50 and prints
				// as "126,50" in ${total}.
				BigDecimal totalArrendodado = new BigDecimal(carrinho.getPagamento().getValor().doubleValue());
				totalArrendodado = totalArrendodado.setScale(2, RoundingMode.HALF_EVEN);

				// In the cart-list branch passagensVolta is empty, so this removes the placeholder
				// from the template.
				html = html.replace("${passagensVolta}", passagensVolta.toString());

				html = html.replace("${total}",totalArrendodado.toString().replace(".", ","));

				// Operator text: one operator code prints as "RESERVA", any other operator as
				// stored, and a null operator with payment form "pix" prints the gateway; a null
				// operator otherwise leaves the placeholder.
				if (ObjectUtil.isNotNull((carrinho.getPagamento().getOperadora())) && (carrinho.getPagamento().getOperadora().equalsIgnoreCase("RioCard"))) {
	    			html = html.replace("${pagamentoOperadora}", "RESERVA");
	    		}else if (isNotNull((carrinho.getPagamento().getOperadora()))) {
					html = html.replace("${pagamentoOperadora}", carrinho.getPagamento().getOperadora());
	    		} else if (isNull((carrinho.getPagamento().getOperadora())) && ("pix".equalsIgnoreCase(carrinho.getPagamento().getFormaPagamento()))) {
	    			html = html.replace("${pagamentoOperadora}", carrinho.getPagamento().getGateway());

	    		}

	    		// Authorization text: a null authorization with that operator code prints a fixed
	    		// pending text, pix prints the NSU, any other case the authorization or "". The
	    		// first test reaches the operator only when the authorization is null, and then a
	    		// null operator throws.
	    		if (isNull(carrinho.getPagamento().getNumAutorizacao()) && (carrinho.getPagamento().getOperadora().equalsIgnoreCase("RioCard"))) {
					html = html.replace("${pagamentoAutorizacao}", "PAGAMENTO A SER EFETUADO");
				}else if ("pix".equalsIgnoreCase(carrinho.getPagamento().getFormaPagamento())) {
	    			html = html.replace("${pagamentoAutorizacao}", carrinho.getPagamento().getNsu());
				}else {
					final String autorizacao = isNull(carrinho.getPagamento().getNumAutorizacao()) ? "" : carrinho.getPagamento().getNumAutorizacao();
					html = html.replace("${pagamentoAutorizacao}", autorizacao);
				}

				if (isNotNull(carrinho.getPagamento().getCartaoNumero())) {
					// omiteCartaoCredito produces the card text shown; a null card leaves
					// ${pagamentoCartao} for the branches below.
					final String cartao = ValidacaoUtil.omiteCartaoCredito(carrinho.getPagamento().getCartaoNumero());
					html = html.replace("${pagamentoCartao}", cartao);
				}
	    		// A null card number with the crypto operator code prints the crypto text and its
	    		// image; a null card with a null operator throws NullPointerException at
	    		// toUpperCase.
	    		if(isNull(carrinho.getPagamento().getCartaoNumero()) && carrinho.getPagamento().getOperadora().toUpperCase().equals("COINWISE"))
	    		{
		            html = html.replace("${pagamentoCartao}", "Pagamento com Criptomoeda");
        			html = html.replace("${imagemCriptoMoeda}", "<img src=\"" + imagemCriptoMoeda + "\" height = 162 width = 162/>");
	    		} else if("pix".equalsIgnoreCase(carrinho.getPagamento().getFormaPagamento())) {
		            html = html.replace("${pagamentoCartao}", "Pagamento por Pix");
	    		} else {
					// Any other case removes the image placeholder.
					html = html.replace("${imagemCriptoMoeda}", "");
	    		}

				// The cardholder name is escaped; NSU, host NSU and transaction id below become ""
				// when absent.
				final String nomeCartao = isNull(carrinho.getPagamento().getCartaoNome()) ? "" : StringEscapeUtils.escapeHtml(carrinho.getPagamento().getCartaoNome());
				html = html.replace("${pagamentoCartaoNome}", nomeCartao);
				
				final String nsu = isNull(carrinho.getPagamento().getNsu()) ? "" : carrinho.getPagamento().getNsu();
				html = html.replace("${nsu}", nsu);

				final String sitefNsuHost = isNull(carrinho.getPagamento().getSitefNsuHost()) ? "" : carrinho.getPagamento().getSitefNsuHost();
				html = html.replace("${sitefNsuHost}", sitefNsuHost);

				final String tid = isNull(carrinho.getPagamento().getCieloTid()) ? "" : carrinho.getPagamento().getCieloTid();
				html = html.replace("${tidCielo}", tid);

				// Empty when the voucher or its barcode address is null, so the template cell
				// stays blank.
				final String urlBar = (isNull(voucher)) || (isNotNull(voucher) && isNull(voucher.getUrlCodeBar())) ? "" : voucher.getUrlCodeBar();

				html = html.replace("${urlCodeBar}", urlBar);

				StringBuffer taxaConveniencia = new StringBuffer();
				BigDecimal precoTotalTaxaConveniencia = null;
				// Starts at zero; if the payment has no convenience fee, doubleValue throws, the
				// catch logs it, and both values stay at zero and null.
				double valorTaxaComConveniencia = 0d;
				try {
					precoTotalTaxaConveniencia = new BigDecimal(carrinho.getPagamento().getValorTaxaConveniencia().doubleValue());
					valorTaxaComConveniencia = isNotNull(precoTotalTaxaConveniencia) ?  precoTotalTaxaConveniencia.doubleValue() : 0;
				}catch (Exception e) {
					log.info("Erro - Taxa Conveniencia " + e.getMessage());
				}
				
				Parametros parametroSimboloMonetario = parametrosService.buscarPorChave("simbolo_monetario");
				// Defaults to "R$" when the parameter is absent, for the fee rows below.
				String simboloMonetario = isNotNull(parametroSimboloMonetario) ? parametroSimboloMonetario.getValor() : "R$";
				
				if(parametrosService.isParametroValorAtivo("exibe_taxa_embarque_email")) {
					StringBuilder taxaEmbarque = new StringBuilder("");
					// Reads the ticket selection directly, so this flag needs an instance with
					// passagens; 4.5 prints as "4,5" because Double.toString is used.
					Double valorTaxaEmbarque = passagens.getTaxaEmbarque();
					taxaEmbarque.append("<tr><td><font face=calibri size=3> <b> Taxa de Embarque: </b>").append(simboloMonetario + " ").append(valorTaxaEmbarque.toString().replace(".", ",")).append("</td></tr>");

					taxaConveniencia.append(taxaEmbarque);
				}
				Double cashback = carrinho.getPagamento().getValorCashback();
				// When a cashback value exists, the total switches to the value without cashback,
				// and the cashback itself is listed below.
				final Boolean hasCashback = isNotNull(cashback);
				if(hasCashback) {
					totalArrendodado = new BigDecimal(carrinho.getPagamento().getValorSemCashback().doubleValue());
				}
				// True exactly when the fee read above is greater than zero.
				final Boolean hasValorComTaxaConveniencia = (isNotNull(precoTotalTaxaConveniencia) && (valorTaxaComConveniencia > 0)) ||
															(valorTaxaComConveniencia > 0);
				if (hasValorComTaxaConveniencia){
					// The fee comes from the ticket selection when there is one, otherwise from
					// the payment.
					Double valorTaxaConveniencia = isNotNull(passagens) ? passagens.getTaxaConveniencia() : carrinho.getPagamento().getValorTaxaConveniencia();


					// Total with fee is total plus fee plus interest: 100.00 plus 5.00 plus 2.50
					// gives 107.50, rounded HALF_EVEN to two places. A null interest value throws
					// NullPointerException.
					precoTotalTaxaConveniencia = new BigDecimal(totalArrendodado.toString()).add(
					new BigDecimal(valorTaxaConveniencia.toString()));
					precoTotalTaxaConveniencia = precoTotalTaxaConveniencia.add(
					new BigDecimal(carrinho.getPagamento().getValorJuros().doubleValue()));

					precoTotalTaxaConveniencia = precoTotalTaxaConveniencia.setScale(2, RoundingMode.HALF_EVEN);
					precoTotalTaxaConveniencia = new BigDecimal(precoTotalTaxaConveniencia.toString().replace("\\.", ","));

					taxaConveniencia.append("<tr><td><font face=calibri size=3> <b> Taxa de Conveni&#234;ncia: </b>")
						.append(simboloMonetario + " ").append(valorTaxaConveniencia.toString().replace(".", ","))
						.append("</td></tr>");
					// The label mentions interest only when interest is above zero; the amount
					// shown is the same sum either way.
					if(carrinho.getPagamento().getValorJuros() > 0){
						taxaConveniencia.append("<tr><td><font face=calibri size=3> <b> Total com taxa de Conveni&#234;ncia e Juros: </b> ")
						.append(simboloMonetario + " ").append(precoTotalTaxaConveniencia.toString().replace(".", ","))
						.append("</td></tr>");
					} else {
						taxaConveniencia.append("<tr><td><font face=calibri size=3> <b> Total com taxa de Conveni&#234;ncia : </b> ")
						.append(simboloMonetario + " ").append(precoTotalTaxaConveniencia.toString().replace(".", ","))
						.append("</td></tr>");
					}
					// Cashback is listed only inside the fee block, so it does not appear when the
					// fee is zero.
					if(hasCashback){
						taxaConveniencia.append("<tr><td><font face=calibri size=3> <b> Valor do cashback : </b> ")
						.append(simboloMonetario + " ").append(cashback.toString().replace(".", ","))
						.append("</td></tr>");
					}
					// The same rows fill ${taxaConveniencia} and, with the word changed,
					// ${taxaProcessamento}, so a template can use either label.
					html = html.replace("${taxaConveniencia}",taxaConveniencia.toString());
					html = html.replace("${totalTaxaConveniencia}", precoTotalTaxaConveniencia.toString().replace(".",","));
					html = html.replace("${taxaProcessamento}", taxaConveniencia.toString().replaceAll("Conveni&#234;ncia","Processamento"));
				}else {
					html = html.replace("${taxaConveniencia}", "");
				}
				String paramTrocaTexto = "trocar_texto_email_taxa_conveniencia";
				// With this flag every occurrence of the word in the whole message is renamed,
				// including fixed template text.
				if (parametrosService.isParametroValorAtivo(paramTrocaTexto)){
					html=html.replaceAll("Conveni&#234;ncia","Processamento");
				}
 				StringBuffer totalSemDesconto = new StringBuffer();

				// Amount treated as the discounted total: the fee-inclusive sum when a fee
				// applies, otherwise the rounded payment value.
				BigDecimal valorTotalComDesconto =
						(hasValorComTaxaConveniencia ? precoTotalTaxaConveniencia :
								totalArrendodado);
				BigDecimal totalSemDescont = null;
				// Adds the payment-form discount back: 107.50 plus 10.00 prints as R$ 117,50 in
				// the Brazilian currency format; the space character after the symbol comes from
				// the JDK's locale data.
				if(isNotNull(passagens) && passagens.getHasDescontoAplicado()) {
					totalSemDescont = new BigDecimal(valorTotalComDesconto.toString()).add(
							new BigDecimal(passagens.getDescontoByFormaPagamento().toString()));

					totalSemDesconto.append("<tr><td><font face=calibri size=3> <b> Total sem desconto: </b>")
							.append(NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format(totalSemDescont))
							.append("</td></tr>");

					html = html.replace("${totalSemDesconto}", totalSemDesconto.toString());
				}else {
					html = html.replace("${totalSemDesconto}", "");
				}


				// Repeats header fields so they are filled even when the guarded header block
				// above stopped early on a NullPointerException.
				html = html.replace("${data}", sf.format(new Date()));
				html = html.replace("${documentoCliente}", carrinho.getCliente().getDocumento());

				html = html.replace("${email}", isNull(carrinho.getCliente().getEmail())?"":carrinho.getCliente().getEmail());

				// A null installment count throws at toString; interest defaults to "0" when
				// absent.
				html = html.replace("${parcelas}", carrinho.getPagamento().getParcelas().toString());
				html = html.replace("${juros}", ObjectUtil.isNull(carrinho.getPagamento().getValorJuros()) ? "0" : carrinho.getPagamento().getValorJuros().toString());
				html = html.replace("${dataHora}", SfDataHora.format(new Date()));
				html = html.replace("${documentoComprador}", ObjectUtil.isNull(carrinho.getDocumentoComprador()) ? "" : carrinho.getDocumentoComprador());
				html = html.replace("${emailComprador}", ObjectUtil.isNull(carrinho.getEmailComprador()) ? "" : carrinho.getEmailComprador());
				html = html.replace("${telefone}", ObjectUtil.isNull(carrinho.getCliente().getCelular()) ? "" : carrinho.getCliente().getCelular());

				// With the electronic-card flag, ${informacaoVoucher} gets the fixed notice about
				// exchanging the voucher at a counter; without the flag the placeholder is left as
				// is.
				if(parametrosService.isParametroValorAtivo("vende_cartao_bilhete_eletronico") && carrinho.getPagamento().getOperadora().equalsIgnoreCase("RioCard")) {
					if(!carrinho.getOrigem().getCodigo().equals("12") && !carrinho.getDestino().getCodigo().equals("12")) {
						html = html.replace("${informacaoVoucher}","Informamos que este voucher n&#227;o poder&#225; ser utilizado como passagem. Voc&#234; dever&#225;, OBRIGATORIAMENTE, troc&#225;-lo em um de nossos guich&#234;s pelo(s) bilhete(s), efetuando o pagamento, acompanhado do(s) documento(s) do(s) passageiro(s)." +
														"<p>Informamos que esta reserva ser&#225; cancelada automaticamente com 24 horas antes do embarque de cada bilhete deste voucher caso o(s) mesmo(s) n&#227;o seja(m) confirmado(s) com anteced&#234;ncia. Ou seja: caso n&#227;o ocorra a confirma&#231;&#227;o o mesmo perder&#225; seu valor."+
														"<p>Informamos que caso ocorra algum problema com o pagamento dos bilhetes de voucher a reserva ser&#225; automaticamente cancelada e o mesmo perder&#225; seu valor;"+
														"<p>De acordo a Lei Federal n. 11.975, de 07 de julho de 2009, a solicita&#231;&#227;o de cancelamento s&#243; poder&#225; ser realizada antes do hor&#225;rio da viagem marcada.");
					}else {
						html = html.replace("${informacaoVoucher}","Informamos que este voucher n&#227;o poder&#225; ser utilizado como passagem. Voc&#234; dever&#225;, OBRIGATORIAMENTE, troc&#225;-lo em um de nossos guich&#234;s pelo(s) bilhete(s), efetuando o pagamento, acompanhado do(s) documento(s) do(s) passageiro(s)." +
																	"<p>Informamos que esta reserva ser&#225; cancelada automaticamente com 24 horas antes do embarque de cada bilhete deste voucher caso o(s) mesmo(s) n&#227;o seja(m) confirmado(s) com anteced&#234;ncia. Ou seja: caso n&#227;o ocorra a confirma&#231;&#227;o o mesmo perder&#225; seu valor."+
																	"<p>Informamos que caso ocorra algum problema com o pagamento dos bilhetes de voucher a reserva ser&#225; automaticamente cancelada e o mesmo perder&#225; seu valor;"+
																	"<p>De acordo a Lei Federal n. 11.975, de 07 de julho de 2009, a solicita&#231;&#227;o de cancelamento s&#243; poder&#225; ser realizada antes do hor&#225;rio da viagem marcada.");
					}
				}else if(parametrosService.isParametroValorAtivo("vende_cartao_bilhete_eletronico") && !carrinho.getPagamento().getOperadora().equalsIgnoreCase("RioCard")) {
					html = html.replace("${informacaoVoucher}","Informamos que este voucher n&#227;o poder&#225; ser utilizado como passagem. Voc&#234; dever&#225;, OBRIGATORIAMENTE, troc&#225;-lo em um de nossos guich&#234;s pelo(s) bilhete(s), efetuando o pagamento, acompanhado do(s) documento(s) do(s) passageiro(s)." +
																"<p>Informamos que esta reserva ser&#225; cancelada automaticamente com 24 horas antes do embarque de cada bilhete deste voucher caso o(s) mesmo(s) n&#227;o seja(m) confirmado(s) com anteced&#234;ncia. Ou seja: caso n&#227;o ocorra a confirma&#231;&#227;o o mesmo perder&#225; seu valor."+
																"<p>Informamos que caso ocorra algum problema com o pagamento dos bilhetes de voucher a reserva ser&#225; automaticamente cancelada e o mesmo perder&#225; seu valor;"+
																"<p>De acordo a Lei Federal n. 11.975, de 07 de julho de 2009, a solicita&#231;&#227;o de cancelamento s&#243; poder&#225; ser realizada antes do hor&#225;rio da viagem marcada.");
				}

				BigDecimal totalSeguroW2i = BigDecimal.ZERO;
				// Verifica se há seguro W2i e monta o certificado de cada passageiro
				try{
					// One certificate per cart with a positive insurance price, when the
					// seguro_w2i flag is active.
					for (Carrinho carrinhoAuxiliar : lsCarrinho) {

						if(ObjectUtil.isNotNull(carrinhoAuxiliar.getPrecoSeguroW2i()) && Double.valueOf(carrinhoAuxiliar.getPrecoSeguroW2i()) > 0 && parametrosService.isParametroValorAtivo("seguro_w2i")){
							// A company-specific certificate file is tried first, then the generic
							// one.
							String htmlW2i2 = obterArquivoHtmlNoCustomCliente("EmailGeraVoucherW2i", carrinhoAuxiliar.getEmpresaSigla());

							// If neither file is found the variable stays null, the next replace
							// throws, and the catch below stops processing the remaining carts.
							if (ObjectUtil.isNull(htmlW2i2)){
								htmlW2i2 = obterArquivoHtmlNoCustomCliente("EmailGeraVoucherW2i");
							}

							htmlW2i2 = htmlW2i2.replace("${nomePassageiro}", carrinhoAuxiliar.getNomePassageiro().toUpperCase());
							htmlW2i2 = htmlW2i2.replace("${documentoPassageiro}", carrinhoAuxiliar.getDocumentoPassageiro());
							htmlW2i2 = htmlW2i2.replace("${numBilhete}", carrinhoAuxiliar.getNumBilhete());
							String numCertificado ="";
							// An empty certificate number prints as "" rather than "null".
							if(org.apache.commons.lang.StringUtils.isNotEmpty(carrinhoAuxiliar.getCertificado()))
							    numCertificado = carrinhoAuxiliar.getCertificado();
							htmlW2i2 = htmlW2i2.replace("${certificado}", numCertificado);
							htmlW2i2 = htmlW2i2.replace("${dataAdesao}", sf.format(new Date()));
							htmlW2i2 = htmlW2i2.replace("${dataViagem}", sf.format(carrinhoAuxiliar.getDataViagem()));
							String valorSeguroW2i = carrinhoAuxiliar.getPrecoSeguroW2i() != null ? (carrinhoAuxiliar.getPrecoSeguroW2i()).toString().replace(".", ",") : "";
							htmlW2i2 = htmlW2i2.replace("${vlrSeguroW2i}", valorSeguroW2i);
							htmlW2i2 = htmlW2i2.replace("${empresa}", carrinhoAuxiliar.getEmpresa());


							final Double valor = carrinhoAuxiliar.getPrecoSeguroW2i();
							// Divides the insurance price by 1.0038; a price of 10.038 gives 10.00
							// after rounding to two places below.
							final BigDecimal valorSemIof = new BigDecimal(valor/1.0038);

							double parcelas = (1);

							BigDecimal porcentagemCalculada = null;

							for (double i = 0; i <= 100; i+= (1.0/100)) {
								porcentagemCalculada = new BigDecimal(valorSemIof.toString()).multiply((new BigDecimal(i)).divide((new BigDecimal(100))));
							}
							BigDecimal premioSemIof2 = valorSemIof.setScale(2, RoundingMode.HALF_EVEN);
							htmlW2i2 = htmlW2i2.replace("${premioSemIOF2}", premioSemIof2.toString().replace(".", ","));

							// Multiplies the price by 0.0038000000640749931 times one installment:
							// 10.038 gives about 0.0381, rounded HALF_EVEN to 0.04.
							BigDecimal premioBrutoValor = new BigDecimal(valor * (parcelas*(0.003800000064074993)));
							BigDecimal premioBrutoComIof = premioBrutoValor.setScale(2,RoundingMode.HALF_EVEN);
							htmlW2i2 = htmlW2i2.replace("${premioComIOF2}", premioBrutoComIof.toString().replace(".", ","));

							// The three amounts take 6, 2 and 92 percent of the value computed in
							// the loop, rounded HALF_UP; since 6 plus 2 plus 92 is 100, they add
							// up to that value before rounding.
							BigDecimal mortAcidentalB = porcentagemCalculada.divide(new BigDecimal("100")).multiply(new BigDecimal("6")).setScale(2,RoundingMode.HALF_UP);
							htmlW2i2 = htmlW2i2.replace("${morteAcidental}", mortAcidentalB.toString().replace(".", ","));

							BigDecimal IPTotal = porcentagemCalculada.divide(new BigDecimal("100")).multiply(new BigDecimal("2")).setScale(2,RoundingMode.HALF_UP);
							htmlW2i2 = htmlW2i2.replace("${invPernTotal}", IPTotal.toString().replace(".", ","));

							BigDecimal DMB = porcentagemCalculada.divide(new BigDecimal("100")).multiply(new BigDecimal("92")).setScale(2,RoundingMode.HALF_UP);
							htmlW2i2 = htmlW2i2.replace("${dispMedica}", DMB.toString().replace(".", ","));

							// The placeholder is re-added after each certificate so the next one
							// is placed after it; the final replace at the end of the method
							// removes what is left.
							html = html.replace("${certificadoSeguroW2i}",htmlW2i2.concat(" ${certificadoSeguroW2i} "));

							// BigDecimal.valueOf uses Double.toString, so 10.038 stays 10.038; the
							// sum is rounded once after the loop, giving 10.04.
							totalSeguroW2i = totalSeguroW2i.add(BigDecimal.valueOf(Double.valueOf(carrinhoAuxiliar.getPrecoSeguroW2i())));
						}
					}
				}catch (Exception e){
					log.error("Erro ao montar EmailGeraVoucherW2i", e);
				}

				totalSeguroW2i =  totalSeguroW2i.setScale(2, RoundingMode.HALF_EVEN);
				// Printed with a comma, for example 10.04 as "10,04"; it is zero when no cart had
				// insurance.
				html = html.replace("${totalSeguroW2i}", totalSeguroW2i.toString().replace(".", ","));
			}

		if (parametrosService.isParametroValorAtivo("customizar_email_gera_informacoes_agencias_totalbus")) {
			// The voucher argument must not be null when this flag is active.
			html = html.replace("${informacoesAgencias}", voucher.getInformacoesAgencias());
		}
		
		if (parametrosService.isParametroValorAtivo("customizar_email_voucher_cupom_de_embarque")) {
			// Adds one boarding-coupon block per cart, each from its own copy of the coupon
			// template.
			html = html.replace("${cupomEmbarque}", gerarCupomDeEmbarqueEmail(lsCarrinho));
		}
		// Markers are removed only now, after every column check above has read them.
		html = html.replace("${certificadoSeguroW2i}", "");
		html = html.replace("${naoExibeLocalizador}", "");
		html = html.replace("${naoExibeBilhete}", "");
		html = html.replace("${naoExibeOrigem}", "");
		html = html.replace("${naoExibeDestino}", "");
		return html.toString();
	}

	private BigDecimal calculaPrecoTotal(Passagem passagem, boolean isSeguro) {
		BigDecimal precoTotalDaPassagem = null;

		// isSeguro selects the price string that includes insurance or the one without it.
		precoTotalDaPassagem = isSeguro ? calculaPrecoTotalComSeguro(passagem) :
										  calculaPrecoTotalSemSeguro(passagem);

		return precoTotalDaPassagem;
	}

	private BigDecimal calculaPrecoTotalSemSeguro(Passagem passagem){
		double totalDescontos = somaTotalDeDescontos(passagem);
		// Price plus discounts gives the amount before discount: "90.00" plus 10.0 is 100.0. A
		// price written with a comma throws NumberFormatException.
		double precoSemSeguro = Double.parseDouble(passagem.getPrecoSemSeguro()) + totalDescontos;
		// Going through String.valueOf keeps the short decimal form, so 100.0 becomes BigDecimal
		// 100.0 rather than its binary expansion.
		return new BigDecimal(String.valueOf(precoSemSeguro));
	}

	private BigDecimal calculaPrecoTotalComSeguro(Passagem passagem){
    	double totalDescontos = somaTotalDeDescontos(passagem);
		double precoComSeguro = Double.parseDouble(passagem.getPreco()) + totalDescontos;

		return new BigDecimal(String.valueOf(precoComSeguro));
	}

	private double somaTotalDeDescontos(Passagem passagem) {
		// Starts with the pricing discount, counted by absolute value.
		double valorFinal = valorDescontoPricing(passagem.getPrecioPricing());

		// A non-empty discount string is parsed and added: pricing -5.00 and discount "3.00" give
		// 8.0. A discount with a comma throws NumberFormatException.
		if(isNotNull(passagem.getDesconto()) && org.apache.commons.lang.StringUtils.isNotEmpty(passagem.getDesconto())) {
			valorFinal = Double.parseDouble(passagem.getDesconto()) + valorDescontoPricing(passagem.getPrecioPricing());
		}
		return valorFinal;
	}

	private double valorDescontoPricing(BigDecimal pricing){
		// Math.abs makes the sign irrelevant, so a pricing adjustment of -5 and one of 5 both
		// count as 5; null counts as zero.
		return ObjectUtil.isNotNull(pricing) ? Math.abs(pricing.doubleValue()) : 0d;
	}

	private String instanciaCamposCupomDesconto(BigDecimal precoArrendodado, String html, StringBuffer passagens, String classeTD, int colunas, Passagem passagem) {
		// Discount cell: total discount 8 prints as "R$ 8,00". String.format uses the default
		// locale, so under a Brazilian locale the comma is already there and the replace changes
		// nothing.
		String desconto = gerarTd("R$ " + String.format("%.2f", somaTotalDeDescontos(passagem)).replace(".", ","), classeTD);
		passagens.append(desconto);
		colunas += 1;

		// Shown price minus discounts, so the row reads back the discounted amount: 100.00 minus 8
		// prints "R$ 92,00".
		BigDecimal precoComDescontoArredondado = precoArrendodado.subtract(new BigDecimal(somaTotalDeDescontos(passagem)));
		String precoComDesconto = gerarTd("R$ " + String.format("%.2f", precoComDescontoArredondado.doubleValue()).replace(".", ","), classeTD);
		passagens.append(precoComDesconto);
		colunas += 1;

		// The template text is returned untouched; the two cells go only into the row buffer
		// passed in.
		return html;
	}

	/**
	 * Montar o html do voucher de passagem de compra unica para reserva
	 * facil/backup
	 * 
	 * @param lsCarrinho carrinhos da compra; o primeiro fornece cliente e pagamento
	 * @param seguro indica se o valor do seguro entra nas taxas
	 * @return html do voucher
	 */
	public String gerarHtmlVoucherUnicaFacil(List<Carrinho> lsCarrinho,
			Boolean seguro) {
		// Card-style voucher: one styled block per outbound and return ticket, then a totals
		// block, a boarding-card link and a payment summary.
		String html = "";
		Carrinho primeiroCarrinho = lsCarrinho.get(0);
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		html = geraHtmlArquivo("EmailGeraVoucherUnicaFacil.html");
		StringBuffer passagensIda = new StringBuffer();
		StringBuffer passagensVolta = new StringBuffer();
		boolean idaVolta = false;
		// The client production address; images are taken from its "assets/images/" folder, so the
		// address must end with a slash.
		String urlProducaoUnica = parametrosService
				.buscarValorPorChave("url_producao_cliente");
		String pathPastaAssets = "";
		if (ObjectUtil.isNotNull(urlProducaoUnica)) {
			pathPastaAssets = urlProducaoUnica.concat("assets/images/");
		}
		String urlLinkBpe = parametrosService
				.buscarValorPorChave("url_link_bpe_email");
		if (ObjectUtil.isNull(urlLinkBpe)) {
			// An absent receipt address leaves the link with an empty href.
			urlLinkBpe = "";
		}

		// Only NullPointerException is caught; when one occurs, for example from a null production
		// address, the template comes back with the placeholders not yet filled.
		try {
			Long pagamentoId = primeiroCarrinho.getPagamento().getPagamentoId();
			// Boarding-card address is the production address, "cartaoEmbarque/" and the payment
			// id.
			String urlProducaoCartaoEmbarque = urlProducaoUnica.concat("cartaoEmbarque/").concat(pagamentoId.toString());

			html = html.replace("${nome}", StringEscapeUtils
					.escapeHtml(primeiroCarrinho.getCliente().getNome()
							.toUpperCase()));

			// Without a ticket selection no ticket block is built, and passagens.getTotal below
			// throws, which the catch turns into a partly filled template.
			if (ObjectUtil.isNotNull(passagens)) {
				for (Passagem passagemIda : passagens.getPassagemIda()) {
					String dataViagem = passagemIda.getViagem().getDataViagem();
					String textoDataViagem = "";
					if (ObjectUtil.isNotNull(dataViagem)) {
						// Keeps only the part before the first space, so a travel date followed by
						// a time shows the date alone.
						textoDataViagem = dataViagem.split(" ")[0];
					}
					String horarioPartida = passagemIda.getViagem().getPartida();
					String textoHorarioPartida = "";
					if (ObjectUtil.isNotNull(horarioPartida)) {
						textoHorarioPartida = horarioPartida;
					}
					String horarioChegada = passagemIda.getViagem().getChegada();
					String textoHorarioChegada = "";
					if (ObjectUtil.isNotNull(horarioChegada)) {
						textoHorarioChegada = horarioChegada;
					}
					String cidadeOrigem = passagemIda.getViagem().getOrigem().getCidade();
					String textoCidadeOrigem = "";
					if (ObjectUtil.isNotNull(cidadeOrigem)) {
						textoCidadeOrigem = cidadeOrigem;
					}
					String estadoOrigem = passagemIda.getViagem().getOrigem().getEstado();
					String textoEstadoOrigem = "";
					if (ObjectUtil.isNotNull(estadoOrigem)) {
						textoEstadoOrigem = estadoOrigem;
					}
					String cidadeDestino = passagemIda.getViagem().getDestino().getCidade();
					String textoCidadeDestino = "";
					if (ObjectUtil.isNotNull(cidadeDestino)) {
						textoCidadeDestino = cidadeDestino;
					}
					String estadoDestino = passagemIda.getViagem().getDestino().getEstado();
					String textoEstadoDestino = "";
					if (ObjectUtil.isNotNull(estadoDestino)) {
						textoEstadoDestino = estadoDestino;
					}
					String nomePassageiro = passagemIda.getPassageiro().getNome();
					String textoNomePassageiro = "";
					if (ObjectUtil.isNotNull(nomePassageiro)) {
						textoNomePassageiro = StringEscapeUtils.escapeHtml(nomePassageiro);
					}
					String documentoPassageiro = passagemIda.getPassageiro().getDocumento();
					String textoDocumentoPassageiro = "";
					if (ObjectUtil.isNotNull(documentoPassageiro)) {
						textoDocumentoPassageiro = StringEscapeUtils.escapeHtml(documentoPassageiro);
					}
					String poltrona = passagemIda.getPassageiro().getPoltrona();
					String textoPoltrona = "";
					if (ObjectUtil.isNotNull(poltrona)) {
						textoPoltrona = StringEscapeUtils.escapeHtml(poltrona);
					}
					// The price string is shown with its dot changed to a comma and without
					// rounding: "45.5" prints as "45,5"; an absent price shows "0,00".
					String preco = passagemIda.getPreco();
					String textoPreco = "0,00";
					if (ObjectUtil.isNotNull(preco)) {
						textoPreco = preco.toString().replace(".", ",");
					}
					String classe = passagemIda.getViagem().getClasse();
					String textoClasse = "";
					if (ObjectUtil.isNotNull(classe)) {
						textoClasse = classe;
					}
					String empresa = passagemIda.getViagem().getEmpresa();
					String textoEmpresa = "";
					if (ObjectUtil.isNotNull(empresa)) {
						textoEmpresa = empresa;
					}
					String plataforma = passagemIda.getPlataforma();
					String textoPlataforma = "";
					if (ObjectUtil.isNotNull(plataforma)) {
						textoPlataforma = plataforma;
					}

					// Each block holds the date and time row, origin and destination with state,
					// passenger details, class, platform and operating company.
					passagensIda.append("<div class='borda-externa'>");
					passagensIda.append("<div class='container-flex'>");
					passagensIda.append("<div class='container-ida-volta'>");
					passagensIda.append("<img width='30' height='30' src='" + pathPastaAssets + "ida.png' />"
							+ "<p class='info-viagem texto-fonte padding-left'>IDA</p>");
					passagensIda.append("</div>");
					passagensIda.append("<div class='container-viagem'>");
					passagensIda.append("<div class='container-flex'><img width='30' height='30' src='" + pathPastaAssets
							+ "data.png' />"
							+ "<p class='titulo-info-viagem texto-fonte cor-cinza padding-left padding-top reset-margin'>Data da viagem</p>"
							+ "</div>");
					passagensIda
							.append("<p class='info-viagem texto-fonte'>" + textoDataViagem + "</p>");
					passagensIda.append("</div>");
					passagensIda.append("<div class='container-viagem'>");
					passagensIda.append("<div class='container-titulo-viagem'><img width='30' height='30' src='"
							+ pathPastaAssets + "horario.png' />"
							+ "<p class='titulo-info-viagem texto-fonte cor-cinza padding-left padding-top reset-margin texto-horario'>Partida</p>"
							+ "</div>");
					passagensIda.append(
							"<p class='info-viagem texto-fonte'>" + textoHorarioPartida + "</p>");
					passagensIda.append("</div>");
					passagensIda.append("<div class='container-viagem'>");
					passagensIda.append("<div class='container-titulo-viagem'><img width='30' height='30' src='"
							+ pathPastaAssets + "horario.png' />"
							+ "<p class='titulo-info-viagem texto-fonte cor-cinza padding-left padding-top reset-margin texto-horario'>Chegada</p>"
							+ "</div>");
					passagensIda.append(
							"<p class='info-viagem texto-fonte'>" + textoHorarioChegada + "</p>");
					passagensIda.append("</div>");
					passagensIda.append("</div>");
					passagensIda.append("<br />");
					passagensIda
							.append("<p class='titulo-origem-destino texto-fonte cor-cinza'>Origem</p>");
					passagensIda.append("<div class='container-flex'><img width='30' height='30' src='" + pathPastaAssets
							+ "origem.png' />" + "<p class='origem-destino texto-fonte'>" + textoCidadeOrigem + " - "
							+ textoEstadoOrigem + "</p></div>");
					passagensIda.append("<br />");
					passagensIda.append(
							"<p class='titulo-origem-destino texto-fonte cor-cinza'>Destino</p>");
					passagensIda.append("<div class='container-flex'><img width='30' height='30' src='" + pathPastaAssets
							+ "destino.png' />" + "<p class='origem-destino texto-fonte'>" + textoCidadeDestino + " - "
							+ textoEstadoDestino + "</p></div>");

					passagensIda.append("<br />");
					passagensIda.append("<div class='container-flex'>");
					passagensIda.append("<div class='container-viagem'>");
					passagensIda.append(
							"<p class='titulo-info-passageiro texto-fonte cor-cinza border-bottom'>Passageiro</p>");
					passagensIda.append("<p class='texto-fonte'><b>" + textoNomePassageiro + "</b></p>");
					passagensIda.append("</div>");
					passagensIda.append("<div class='container-viagem'>");
					passagensIda.append(
							"<p class='titulo-info-passageiro texto-fonte cor-cinza border-bottom'>Documento</p>");
					passagensIda.append("<p class='texto-fonte'>" + textoDocumentoPassageiro + "</p>");
					passagensIda.append("</div>");
					passagensIda.append("<div class='container-viagem'>");
					passagensIda.append(
							"<p class='titulo-info-passageiro texto-fonte cor-cinza border-bottom'>Assento</p>");
					passagensIda.append("<p class='texto-fonte'><b>" + textoPoltrona + "</b></p>");
					passagensIda.append("</div>");
					passagensIda.append("<div class='container-viagem'>");
					passagensIda.append(
							"<p class='titulo-info-passageiro texto-fonte cor-cinza border-bottom'>Valor</p>");
					passagensIda.append("<p class='texto-fonte'> R$ " + textoPreco + "</p>");
					passagensIda.append("</div>");
					passagensIda.append("</div>");
					passagensIda
							.append("<div class='container-flex container-info-viagem'>");
					passagensIda.append("<div>");
					passagensIda.append("<img class='padding-100' width='90' src='" + pathPastaAssets
							+ "plataforma.png' />");
					passagensIda
							.append("<p class='titulo-info-viagem reset-margin texto-fonte cor-cinza'>Classe</p>");
					passagensIda
							.append("<p class='classe centralizado texto-fonte'>" + textoClasse + "</p>");
					passagensIda.append("</div>");
					passagensIda.append("<div class='padding-30'>");
					passagensIda.append(
							"<p  class='titulo-info-passageiro centralizado reset-margin texto-fonte cor-cinza'>Plataforma</p>");
					passagensIda.append(
							"<p class='classe centralizado texto-fonte'>" + textoPlataforma + "</p>");
					passagensIda.append("</div>");
					passagensIda.append("<div class='padding-30'>");
					passagensIda.append(
							"<p  class='titulo-info-passageiro direita reset-margin texto-fonte cor-cinza'>Operado por</p>");
					passagensIda.append("<p class='classe direita texto-fonte'>" + textoEmpresa + "</p>");
					passagensIda.append("</div>");
					passagensIda.append("</div>");
					passagensIda.append("</div>");

					passagensIda.append("<br />");
				}

				// Same block for each return ticket, labelled VOLTA but with the same arrow image
				// as the outbound block.
				for (Passagem passagemVolta : passagens.getPassagemVolta()) {
					// Records that at least one return ticket exists.
					idaVolta = true;
					String dataViagem = passagemVolta.getViagem()
							.getDataViagem();
					String textoDataViagem = "";
					if (ObjectUtil.isNotNull(dataViagem)) {
						textoDataViagem = dataViagem.split(" ")[0];
					}
					String horarioPartida = passagemVolta.getViagem()
							.getPartida();
					String textoHorarioPartida = "";
					if (ObjectUtil.isNotNull(horarioPartida)) {
						textoHorarioPartida = horarioPartida;
					}
					String horarioChegada = passagemVolta.getViagem()
							.getChegada();
					String textoHorarioChegada = "";
					if (ObjectUtil.isNotNull(horarioChegada)) {
						textoHorarioChegada = horarioChegada;
					}
					String cidadeOrigem = passagemVolta.getViagem().getOrigem()
							.getCidade();
					String textoCidadeOrigem = "";
					if (ObjectUtil.isNotNull(cidadeOrigem)) {
						textoCidadeOrigem = cidadeOrigem;
					}
					String estadoOrigem = passagemVolta.getViagem().getOrigem()
							.getEstado();
					String textoEstadoOrigem = "";
					if (ObjectUtil.isNotNull(estadoOrigem)) {
						textoEstadoOrigem = estadoOrigem;
					}
					String cidadeDestino = passagemVolta.getViagem()
							.getDestino().getCidade();
					String textoCidadeDestino = "";
					if (ObjectUtil.isNotNull(cidadeDestino)) {
						textoCidadeDestino = cidadeDestino;
					}
					String estadoDestino = passagemVolta.getViagem()
							.getDestino().getEstado();
					String textoEstadoDestino = "";
					if (ObjectUtil.isNotNull(estadoDestino)) {
						textoEstadoDestino = estadoDestino;
					}
					String nomePassageiro = passagemVolta.getPassageiro()
							.getNome();
					String textoNomePassageiro = "";
					if (ObjectUtil.isNotNull(nomePassageiro)) {
						textoNomePassageiro = StringEscapeUtils.escapeHtml(nomePassageiro);
					}
					String documentoPassageiro = passagemVolta.getPassageiro()
							.getDocumento();
					String textoDocumentoPassageiro = "";
					if (ObjectUtil.isNotNull(documentoPassageiro)) {
						textoDocumentoPassageiro = StringEscapeUtils.escapeHtml(documentoPassageiro);
					}
					String poltrona = passagemVolta.getPassageiro()
							.getPoltrona();
					String textoPoltrona = "";
					if (ObjectUtil.isNotNull(poltrona)) {
						textoPoltrona = StringEscapeUtils.escapeHtml(poltrona);
					}
					String preco = passagemVolta.getPreco();
					String textoPreco = "0,00";
					if (ObjectUtil.isNotNull(preco)) {
						textoPreco = preco.toString().replace(".", ",");
					}
					String classe = passagemVolta.getViagem().getClasse();
					String textoClasse = "";
					if (ObjectUtil.isNotNull(classe)) {
						textoClasse = classe;
					}
					String empresa = passagemVolta.getViagem().getEmpresa();
					String textoEmpresa = "";
					if (ObjectUtil.isNotNull(empresa)) {
						textoEmpresa = empresa;
					}
					String plataforma = passagemVolta.getPlataforma();
					String textoPlataforma = "";
					if (ObjectUtil.isNotNull(plataforma)) {
						textoPlataforma = plataforma;
					}

					passagensVolta.append("<div class='borda-externa'>");
					passagensVolta.append("<div class='container-flex'>");
					passagensVolta.append("<div class='container-ida-volta'>");
					passagensVolta.append("<img width='30' height='30' src='" + pathPastaAssets + "ida.png' />"
							+ "<p class='info-viagem texto-fonte padding-left'>VOLTA</p>");
					passagensVolta.append("</div>");
					passagensVolta.append("<div class='container-viagem'>");
					passagensVolta.append("<div class='container-flex'><img width='30' height='30' src='"
							+ pathPastaAssets + "data.png' />"
							+ "<p class='titulo-info-viagem texto-fonte cor-cinza padding-left padding-top reset-margin'>Data da viagem</p>"
							+ "</div>");
					passagensVolta
							.append("<p class='info-viagem texto-fonte'>" + textoDataViagem + "</p>");
					passagensVolta.append("</div>");
					passagensVolta.append("<div class='container-viagem'>");
					passagensVolta.append("<div class='container-titulo-viagem'><img width='30' height='30' src='"
							+ pathPastaAssets + "horario.png' />"
							+ "<p class='titulo-info-viagem texto-fonte cor-cinza padding-left padding-top reset-margin texto-horario'>Partida</p>"
							+ "</div>");
					passagensVolta.append(
							"<p class='info-viagem texto-fonte'>" + textoHorarioPartida + "</p>");
					passagensVolta.append("</div>");
					passagensVolta.append("<div class='container-viagem'>");
					passagensVolta.append("<div class='container-titulo-viagem'><img width='30' height='30' src='"
							+ pathPastaAssets + "horario.png' />"
							+ "<p class='titulo-info-viagem texto-fonte cor-cinza padding-left padding-top reset-margin texto-horario'>Chegada</p>"
							+ "</div>");
					passagensVolta.append(
							"<p class='info-viagem texto-fonte'>" + textoHorarioChegada + "</p>");
					passagensVolta.append("</div>");
					passagensVolta.append("</div>");
					passagensVolta.append("<br />");
					passagensVolta
							.append("<p class='titulo-origem-destino texto-fonte cor-cinza'>Origem</p>");
					passagensVolta.append("<div class='container-flex'><img width='30' height='30' src='"
							+ pathPastaAssets + "origem.png' />" + "<p class='origem-destino texto-fonte'>"
							+ textoCidadeOrigem + " - " + textoEstadoOrigem + "</p></div>");
					passagensVolta.append("<br />");
					passagensVolta.append(
							"<p class='titulo-origem-destino texto-fonte cor-cinza'>Destino</p>");
					passagensVolta.append("<div class='container-flex'><img width='30' height='30' src='"
							+ pathPastaAssets + "destino.png' />" + "<p class='origem-destino texto-fonte'>"
							+ textoCidadeDestino + " - " + textoEstadoDestino + "</p></div>");

					passagensVolta.append("<br />");
					passagensVolta.append("<div class='container-flex'>");
					passagensVolta.append("<div class='container-viagem'>");
					passagensVolta.append(
							"<p class='titulo-info-passageiro texto-fonte cor-cinza border-bottom'>Passageiro</p>");
					passagensVolta.append("<p class='texto-fonte'><b>" + textoNomePassageiro + "</b></p>");
					passagensVolta.append("</div>");
					passagensVolta.append("<div class='container-viagem'>");
					passagensVolta.append(
							"<p class='titulo-info-passageiro texto-fonte cor-cinza border-bottom'>Documento</p>");
					passagensVolta
							.append("<p class='texto-fonte'>" + textoDocumentoPassageiro + "</p>");
					passagensVolta.append("</div>");
					passagensVolta.append("<div class='container-viagem'>");
					passagensVolta.append(
							"<p class='titulo-info-passageiro texto-fonte cor-cinza border-bottom'>Assento</p>");
					passagensVolta.append("<p class='texto-fonte'><b>" + textoPoltrona + "</b></p>");
					passagensVolta.append("</div>");
					passagensVolta.append("<div class='container-viagem'>");
					passagensVolta.append(
							"<p class='titulo-info-passageiro texto-fonte cor-cinza border-bottom'>Valor</p>");
					passagensVolta.append("<p class='texto-fonte'> R$ " + textoPreco + "</p>");
					passagensVolta.append("</div>");
					passagensVolta.append("</div>");
					passagensVolta
							.append("<div class='container-flex container-info-viagem'>");
					passagensVolta.append("<div>");
					passagensVolta.append("<img class='padding-100' width='90' src='" + pathPastaAssets
							+ "plataforma.png' />");
					passagensVolta
							.append("<p class='titulo-info-viagem reset-margin texto-fonte cor-cinza'>Classe</p>");
					passagensVolta
							.append("<p class='classe centralizado texto-fonte'>" + textoClasse + "</p>");
					passagensVolta.append("</div>");
					passagensVolta.append("<div class='padding-30'>");
					passagensVolta.append(
							"<p  class='titulo-info-passageiro centralizado reset-margin texto-fonte cor-cinza'>Plataforma</p>");
					passagensVolta.append(
							"<p class='classe centralizado texto-fonte'>" + textoPlataforma + "</p>");
					passagensVolta.append("</div>");
					passagensVolta.append("<div class='padding-30'>");
					passagensVolta.append(
							"<p  class='titulo-info-passageiro direita reset-margin texto-fonte cor-cinza'>Operado por</p>");
					passagensVolta.append("<p class='classe direita texto-fonte'>" + textoEmpresa + "</p>");
					passagensVolta.append("</div>");
					passagensVolta.append("</div>");
					passagensVolta.append("</div>");

					passagensVolta.append("<br />");
				}
			}

			// Each placeholder is filled once with all blocks of its direction.
			html = html.replace("${passagensIda}", passagensIda.toString());

			html = html.replace("${passagensVolta}",
					passagensVolta.toString());

			if (!idaVolta) {
				html = html.replace("${passagensVolta}", "");
			}

			//Valores

			double valorTotalCompra = 0;
			// Additional services are the convenience fee plus, when seguro is true, the insurance
			// total.
			double valorTotalTaxas = 0;
			// Unboxed into a primitive, so a null total throws NullPointerException, which the
			// catch above handles.
			double valorTotalPassagens = passagens.getTotal();
			if (ObjectUtil.isNotNull(valorTotalPassagens)) {
				valorTotalCompra = valorTotalCompra + valorTotalPassagens;
			}

			double taxaConveniencia = passagens.getTaxaConveniencia();
			if (ObjectUtil.isNotNull(taxaConveniencia)) {
				valorTotalTaxas = valorTotalTaxas + taxaConveniencia;
			}

			// Example: tickets 200.00, fee 10.00 and insurance 5.00 give services 15.00 and total
			// 215.00.
			if (ObjectUtil.isNotNull(seguro) && seguro == true) {
				double valorSeguro = passagens.getTotalSeguroW2i();
				if (ObjectUtil.isNotNull(valorSeguro)) {
					valorTotalTaxas = valorTotalTaxas + valorSeguro;
				}
			}

			valorTotalCompra = valorTotalCompra + valorTotalTaxas;

			StringBuffer cartaoEmbarque = new StringBuffer();
			// Link button to the boarding-card page built above.
			cartaoEmbarque
					.append("<div class='container-flex padding-30'><a class='container-flex container-centralizado' href="
							+ urlProducaoCartaoEmbarque
									.toString() + "  target='_blank'>"
							+ "<img height='40' width='40' src='" + pathPastaAssets + "embarque.png' />"
							+ "<p class='cartao-embarque texto-fonte reset-margin padding-10 padding-left'>CART&Atilde;O DE EMBARQUE</p></a></div>");
			html = html.replace("${cartaoEmbarque}",
					cartaoEmbarque.toString());

			StringBuffer valoresPagamento = new StringBuffer();
			// Receipt link, then the description and value rows of the totals block.
			valoresPagamento.append("<a class='texto-fonte' href='"
					+ urlLinkBpe
					+ "' target='blank'>Confira seu recibo de compra</a>");
			valoresPagamento.append("<div class='borda-externa'>");
			valoresPagamento.append("<div class='container-flex'>");
			valoresPagamento.append(
					"<p class='titulo-valor reset-margin texto-fonte border-bottom'><b>Descri&ccedil;&atilde;o</b></p> ");
			valoresPagamento.append(
					"<p class='titulo-valor direita reset-margin texto-fonte border-bottom'><b>Valor</b></p>");
			valoresPagamento.append("</div>");
			valoresPagamento.append("<div class='container-flex'>");
			valoresPagamento.append(
					"<p class='titulo-valor reset-margin texto-fonte border-bottom'><b>Passagens</b></p> ");
			// Formatted with two decimals in the default locale and the dot changed to a comma:
			// 215.0 prints as "215,00".
			valoresPagamento.append(
					"<p class='titulo-valor direita reset-margin texto-fonte border-bottom'> R$ "
							+ String.format("%.2f", valorTotalPassagens).replace(".", ",") + "</p>");
			valoresPagamento.append("</div>");
			valoresPagamento.append("<div class='container-flex'>");
			valoresPagamento.append(
					"<p class='titulo-valor reset-margin texto-fonte border-bottom'><b>Servi&ccedil;os adicionais</b></p> ");
			valoresPagamento
					.append("<p class='titulo-valor direita reset-margin texto-fonte border-bottom'> R$ "
							+ String.format("%.2f", valorTotalTaxas).replace(".", ",") + "</p>");
			valoresPagamento.append("</div>");
			valoresPagamento.append("<div class='container-flex'>");
			valoresPagamento
					.append("<p class='valor-total titulo-valor reset-margin texto-fonte'>Valor Total</p> ");
			valoresPagamento
					.append("<p class='valor-total titulo-valor direita reset-margin texto-fonte'> R$ "
							+ String.format("%.2f", valorTotalCompra).replace(".", ",") + "</p>");
			valoresPagamento.append("</div>");
			valoresPagamento.append("</div>");
			html = html.replace("${valoresPagamento}",
					valoresPagamento.toString());

			//Informações pagamento

			String ultimosDigitosCartao = "";
			String numeroCartao = primeiroCarrinho.getPagamento().getCartaoNumero();
			if (ObjectUtil.isNotNull(numeroCartao)) {
				int tamanhoStringNumCartao = numeroCartao.length();

				// Keeps the last four characters; "12345678" shows "5678", and a value of four or
				// fewer characters is shown whole.
				if (tamanhoStringNumCartao > 4) {
					ultimosDigitosCartao = numeroCartao.substring(tamanhoStringNumCartao - 4, tamanhoStringNumCartao);
				} else {
					ultimosDigitosCartao = numeroCartao;
				}
			}

			String ultimosDigitosLocalizador = "";
			String numeroLocalizador = primeiroCarrinho.getLocalizador();
			if (ObjectUtil.isNotNull(numeroLocalizador)) {
				int tamanhoStringLocalizador = numeroLocalizador.length();

				// Keeps the last eight characters of the localizador, or all of it when shorter.
				if (tamanhoStringLocalizador > 8) {
					ultimosDigitosLocalizador = numeroLocalizador.substring(tamanhoStringLocalizador - 8,
							tamanhoStringLocalizador);
				} else {
					ultimosDigitosLocalizador = numeroLocalizador;
				}
			}

			String formaPagamento = "";

			String formaPagamentoCarrinho = primeiroCarrinho.getPagamento()
					.getFormaPagamento();
			// Read even when the payment already has a form; a cart without BPe throws
			// NullPointerException here.
			String formaPagamentoBpe = primeiroCarrinho.getBpe()
					.getFormaPagamento();
			// Order of precedence: payment form, then BPe form, then the fixed "CREDITO".
			if (ObjectUtil.isNotNull(formaPagamentoCarrinho)) {
				formaPagamento = formaPagamentoCarrinho;
			} else if (ObjectUtil.isNotNull(formaPagamentoBpe)) {
				formaPagamento = formaPagamentoBpe;
			} else {
				formaPagamento = "CREDITO";
			}

			String operadora = primeiroCarrinho.getPagamento().getOperadora();
			String textoOperadora = "";
			if (ObjectUtil.isNotNull(operadora)) {
				textoOperadora = operadora;
			}

			// Unboxed into an int, so a null installment count throws NullPointerException.
			int parcelas = primeiroCarrinho.getPagamento().getParcelas();
			String textoParcelas = "";
			if (ObjectUtil.isNotNull(parcelas)) {
				textoParcelas = String.valueOf(parcelas);
			}

			String autorizacao = primeiroCarrinho.getPagamento()
					.getNumAutorizacao();
			String textoAutorizacao = "";
			if (ObjectUtil.isNotNull(autorizacao)) {
				textoAutorizacao = autorizacao;
			}

			StringBuffer informacoesPagamento = new StringBuffer();
			informacoesPagamento.append("<div class='borda-externa'>");
			informacoesPagamento.append("<div class='container-pagamento'>");
			informacoesPagamento.append("<div class='container-flex'>");
			informacoesPagamento
					.append("<p class='titulo-pagamento reset-margin texto-fonte'>Forma de pagamento</p>");
			informacoesPagamento
					.append("<p class='centralizado reset-margin padding-5 texto-fonte'><b>"
							+ formaPagamento + "</b></p>");
			informacoesPagamento.append("</div>");
			informacoesPagamento.append("<div class='container-flex'>");
			informacoesPagamento
					.append("<p class='titulo-pagamento reset-margin texto-fonte'>Cart&atilde;o</p>");
			informacoesPagamento
					.append("<p class='centralizado reset-margin padding-5 texto-fonte'><b>" + ultimosDigitosCartao
							+ "</b></p>");
			informacoesPagamento.append("</div>");
			informacoesPagamento.append("<div class='container-flex'>");
			informacoesPagamento
					.append("<p class='titulo-pagamento reset-margin texto-fonte'>Operadora</p>");
			informacoesPagamento
					.append("<p class='centralizado reset-margin padding-5 texto-fonte'><b>" + textoOperadora
							+ "</b></p>");
			informacoesPagamento.append("</div>");
			informacoesPagamento.append("<div class='container-flex'>");
			informacoesPagamento
					.append("<p class='titulo-pagamento reset-margin texto-fonte'>Parcelas</p>");
			informacoesPagamento
					.append("<p class='centralizado reset-margin padding-5 texto-fonte'><b>" + textoParcelas
							+ "</b></p>");
			informacoesPagamento.append("</div>");
			informacoesPagamento.append("<div class='container-flex'>");
			informacoesPagamento
					.append("<p class='titulo-pagamento reset-margin texto-fonte'>Data da compra</p>");
			informacoesPagamento
					.append("<p class='centralizado reset-margin padding-5 texto-fonte'><b>"
							+ sf.format(new Date()) + "</b></p>");
			informacoesPagamento.append("</div>");
			informacoesPagamento.append("<div class='container-flex'>");
			informacoesPagamento
					.append("<p class='titulo-pagamento reset-margin texto-fonte'>Autoriza&ccedil;&atilde;o</p>");
			informacoesPagamento
					.append("<p class='centralizado reset-margin padding-5 texto-fonte'><b>" + textoAutorizacao
							+ "</b></p>");
			informacoesPagamento.append("</div>");
			informacoesPagamento.append("<div class='container-flex'>");
			informacoesPagamento
					.append("<p class='titulo-pagamento reset-margin texto-fonte'>Localizador</p>");
			informacoesPagamento
					.append("<p class='centralizado reset-margin padding-5 texto-fonte'><b>"
							+ ultimosDigitosLocalizador + "</b></p>");
			informacoesPagamento.append("</div>");
			informacoesPagamento.append("</div>");
			informacoesPagamento.append("</div>");

			// Last placeholder filled; after this every section of the card voucher is in place.
			html = html.replace("${informacoesPagamento}",
					informacoesPagamento.toString());
		} catch (NullPointerException e) {
			// Logs only the exception; the returned text may still hold unfilled placeholders.
			log.error(e);
		}
		return html.toString();
	}
	
	private String gerarCupomDeEmbarqueEmail(List<Carrinho> lsCarrinho) {
		// Concatenates one filled coupon per cart, in list order.
		StringBuilder htmlRetorno = new StringBuilder();

		for (Carrinho carrinho : lsCarrinho) {
			// The template is read again for each cart so every coupon starts from unfilled
			// placeholders.
			String html = geraHtmlArquivo("EmailGeraVoucherCupomEmbarque.html");
			// A cart without BPe data throws NullPointerException at the first getter below.
			Bpe bpe = carrinho.getBpe();
			// An absent barcode value gives an empty barcode block.
			html = html.replace("${codBarras}", gerarCodigoDeBarras(bpe.getCodBarra()));
			// Every BPe field becomes "" when null, so the coupon never shows "null".
			html = html.replace("${carrinho.bpe.codigoMonitriipBpe}", ObjectUtil.isNull(bpe.getCodigoMonitriipBpe()) ? "" : bpe.getCodigoMonitriipBpe());
			html = html.replace("${carrinho.bpe.desconto}", ObjectUtil.isNull(bpe.getDesconto()) ? "" : bpe.getDesconto());
			html = html.replace("${carrinho.bpe.formaPagamento}", ObjectUtil.isNull(bpe.getFormaPagamento()) ? "" : bpe.getFormaPagamento());
			html = html.replace("${carrinho.bpe.linha}", ObjectUtil.isNull(bpe.getLinha()) ? "" : bpe.getLinha());
			html = html.replace("${carrinho.bpe.numeroBpe}", ObjectUtil.isNull(bpe.getNumeroBpe()) ? "" : bpe.getNumeroBpe());
			html = html.replace("${carrinho.bpe.pedagio}", ObjectUtil.isNull(bpe.getPedagio()) ? "" : bpe.getPedagio());
			html = html.replace("${carrinho.bpe.plataforma}", ObjectUtil.isNull(bpe.getPlataforma()) ? "" : bpe.getPlataforma());
			html = html.replace("${carrinho.bpe.prefixo}", ObjectUtil.isNull(bpe.getPrefixo()) ? "" : bpe.getPrefixo());
			html = html.replace("${carrinho.bpe.protocoloAutorizacao}", ObjectUtil.isNull(bpe.getProtocoloAutorizacao()) ? "" : bpe.getProtocoloAutorizacao());
			html = html.replace("${carrinho.bpe.qrcodeBpe}", ObjectUtil.isNull(bpe.getQrcodeBpe()) ? "" : bpe.getQrcodeBpe());
			html = html.replace("${carrinho.bpe.outros}", ObjectUtil.isNull(bpe.getOutros()) ? "" : bpe.getOutros());
			html = html.replace("${carrinho.bpe.seguro}", ObjectUtil.isNull(bpe.getSeguro()) ? "" : bpe.getSeguro());
			html = html.replace("${carrinho.bpe.serie}", ObjectUtil.isNull(bpe.getSerie()) ? "" : bpe.getSerie());
			html = html.replace("${carrinho.bpe.tarifa}", ObjectUtil.isNull(bpe.getTarifa()) ? "" : bpe.getTarifa());
			html = html.replace("${carrinho.bpe.taxaEmbarque}", ObjectUtil.isNull(bpe.getTaxaEmbarque()) ? "" : bpe.getTaxaEmbarque());
			html = html.replace("${carrinho.bpe.troco}", ObjectUtil.isNull(bpe.getTroco()) ? "" : bpe.getTroco());
			html = html.replace("${carrinho.bpe.valorPagar}", ObjectUtil.isNull(bpe.getValorPagar()) ? "" : bpe.getValorPagar());
			html = html.replace("${carrinho.bpe.cabecalhoAgenciaBairro}", ObjectUtil.isNull(bpe.getCabecalhoAgenciaBairro()) ? "" :  bpe.getCabecalhoAgenciaBairro());
			html = html.replace("${carrinho.bpe.cabecalhoAgenciaCidade}", ObjectUtil.isNull(bpe.getCabecalhoAgenciaCidade()) ? "" : bpe.getCabecalhoAgenciaCidade());
			html = html.replace("${carrinho.bpe.cabecalhoAgenciaCnpj}", ObjectUtil.isNull(bpe.getCabecalhoAgenciaCnpj()) ? "" : bpe.getCabecalhoAgenciaCnpj());
			html = html.replace("${carrinho.bpe.cabecalhoAgenciaEndereco}", ObjectUtil.isNull(bpe.getCabecalhoAgenciaEndereco()) ? "" : bpe.getCabecalhoAgenciaEndereco());
			html = html.replace("${carrinho.bpe.cabecalhoAgenciaNumero}", ObjectUtil.isNull(bpe.getCabecalhoAgenciaNumero()) ? "" : bpe.getCabecalhoAgenciaNumero());
			html = html.replace("${carrinho.bpe.cabecalhoAgenciaRazaoSocial}", ObjectUtil.isNull(bpe.getCabecalhoAgenciaRazaoSocial()) ? "" : bpe.getCabecalhoAgenciaRazaoSocial());
			html = html.replace("${carrinho.bpe.cabecalhoAgenciaUf}", ObjectUtil.isNull(bpe.getCabecalhoAgenciaUf()) ? "" : bpe.getCabecalhoAgenciaUf());
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteBairro}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteBairro()) ? "" :  bpe.getCabecalhoEmitenteBairro());
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteCep}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteCep()) ? "" : bpe.getCabecalhoEmitenteCep());		
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteCidade}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteCidade()) ? "" : bpe.getCabecalhoEmitenteCidade());
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteCnpj}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteCnpj()) ? "" : bpe.getCabecalhoEmitenteCnpj());
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteEndereco}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteEndereco()) ? "" : bpe.getCabecalhoEmitenteEndereco());
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteInscricaoEstadual}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteInscricaoEstadual()) ? "" : bpe.getCabecalhoEmitenteInscricaoEstadual());
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteNumero}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteNumero()) ? "" : bpe.getCabecalhoEmitenteNumero());
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteRazaoSocial}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteRazaoSocial()) ? "" : bpe.getCabecalhoEmitenteRazaoSocial());
			html = html.replace("${carrinho.bpe.cabecalhoEmitenteUf}", ObjectUtil.isNull(bpe.getCabecalhoEmitenteUf()) ? "" : bpe.getCabecalhoEmitenteUf());
			
			Localidade origem = carrinho.getOrigem();
			html = html.replace("${carrinho.origem.cidade}", ObjectUtil.isNull(origem.getCidade()) ? "" : origem.getCidade());
			Localidade destino = carrinho.getDestino();
			html = html.replace("${carrinho.destino.cidade}", ObjectUtil.isNull(destino.getCidade()) ? "" : destino.getCidade());
			
			html = html.replace("${carrinho.classe}", ObjectUtil.isNull(carrinho.getClasse()) ? "" : carrinho.getClasse());
			DateUtil dateUtil = new DateUtil();
			// The formatted departure is split at spaces; index 0 is the date and index 1 the
			// time, so a value without a space throws ArrayIndexOutOfBoundsException.
			String[] dataHoraPartida = dateUtil.formataDataHoraSaidaChegada(carrinho.getDataViagem()).split(" ");
			html = html.replace("${carrinho.dataPartida}", ObjectUtil.isNull(dataHoraPartida[0]) ? "" : dataHoraPartida[0]);
			html = html.replace("${carrinho.horaPartida}", ObjectUtil.isNull(dataHoraPartida[1]) ? "" : dataHoraPartida[1]);
			html = html.replace("${carrinho.documentoPassageiro}", ObjectUtil.isNull(carrinho.getDocumentoPassageiro()) ? "" : carrinho.getDocumentoPassageiro());
			html = html.replace("${carrinho.localizador}", ObjectUtil.isNull(carrinho.getLocalizador()) ? "" : carrinho.getLocalizador());
			html = html.replace("${carrinho.numBilhete}", ObjectUtil.isNull(carrinho.getNumBilhete()) ? "" : carrinho.getNumBilhete());
			html = html.replace("${carrinho.nomePassageiro}", ObjectUtil.isNull(carrinho.getNomePassageiro()) ? "" : carrinho.getNomePassageiro());
			// The seat is converted with toString only after the null check.
			html = html.replace("${carrinho.poltrona}", ObjectUtil.isNull(carrinho.getPoltrona())? "" : carrinho.getPoltrona().toString());
			html = html.replace("${carrinho.servico}", ObjectUtil.isNull(carrinho.getServico()) ? "" : carrinho.getServico());
			
			htmlRetorno.append(html);
		}
		return htmlRetorno.toString();
	}

	
	private String gerarCodigoDeBarras(String codBarras) {
		// Barcode image from an external barcode service, with the value in the image path and
		// again as monospaced text below.
		String html = "\t\t<div style=\"text-align:center;\">\t\t\t\t\t"
				+ "<img width=\"323px\" height=\"112px\" src=\"http://barcodes4.me/barcode/c128c/${carrinho.bpe.codBarra}.gif\" />\t\t\t\t\t"
				+ "<br />\t\t\t\t\t"
				+ "<span style=\"font: 20px monospace\">${carrinho.bpe.codBarra}</span>\t\t\t\t"
				+ "</div>";
		
		if (ObjectUtil.isNotNull(codBarras)){
			// Both occurrences of the placeholder receive the code; a null code drops the whole
			// block.
			html = html.replace("${carrinho.bpe.codBarra}", codBarras);
		}else{
			html = "";
		}
		
		return html;
	}
	
	private String gerarQrCode(String nomeEmpresa, String dataHoraVenda, Double importeTaxaEmbarque) {
		try {
			String levante;

			// "SI" when a boarding fee above zero exists, otherwise "NO"; a null fee throws
			// NullPointerException here, which the catch turns into "".
			if (importeTaxaEmbarque > 0)
				levante = "SI";
			else
				levante = "NO";

			Parametros qrCodeEmail = parametrosService.buscarPorChave("ativa_qrcode_email");
			// The image is produced only when ativa_qrcode_email is "1"; the data is company,
			// date, time and the SI or NO mark separated by commas, sent to an external chart
			// service.
			if (ObjectUtil.isNotNull(qrCodeEmail) && qrCodeEmail.getValor().equals("1"))
				return "<img src=https://chart.googleapis.com/chart?chs=120x120&cht=qr&chl=" + nomeEmpresa + ","
						+ dataHoraVenda + "," + levante + ">";
			
			return "";		
		} catch (Exception e) {
			log.error("!!!ERRO PARAMETRO ATIVA_QRCODE_EMAIL!!!", e);
			return "";
		}
	}
	
	public String gerarBotaoImprimirBPe(List<Carrinho> lsCarrinho, Passagem passagem, boolean ehUrl) {
		try {
			// The flag is checked first so nothing else is queried when the link feature is off.
			Parametros linkBPEEmail = parametrosService.buscarPorChave("ativa_link_bpe_email");
			boolean isVendaEmAberto = ObjectUtil.isNotNull(passagem) ? passagem.getIsVendaEmAberto() : false; 
			// Returns "" when the flag is absent, not "1", or the ticket is an open-date sale.
			if (!ObjectUtil.isNotNull(linkBPEEmail) || !linkBPEEmail.getValor().equals("1") || isVendaEmAberto)
				return "";
			
			Parametros linkBPE = parametrosService.buscarPorChave("url_link_bpe_email");
			// Takes the first cart that has BPe data and matches the ticket, or any cart with BPe
			// data when passagem is null, as gerarLinhaApp passes.
			for (Carrinho carrinho : lsCarrinho) {
				Bpe bpe = carrinho.getBpe();
				if (ObjectUtil.isNotNull(bpe) && (ObjectUtil.isNull(passagem) || passagemIgualCarrinho(passagem, carrinho))){
					// A key or a boarding-fee QR code is needed; a cart with BPe but neither is
					// logged and the search continues with the next cart.
					if (StringUtils.isNotEmpty(bpe.getChaveBpe()) || StringUtils.isNotEmpty(carrinho.getBpe().getQrCodeTaxaEmbarque())) {
						log.info("voucher-BPE : LINK BPE");
						String url = "";
						String urlVoucher = "";
						// Without url_link_bpe_email the address comes from the request's Host
						// header and context path; on an instance without a request this throws,
						// and the outer catch returns "".
						if (!ObjectUtil.isNotNull(linkBPE)) {
							String protocolo = request.isSecure() ? "https://" : "http://";
							url = protocolo.concat(request.getHeader("Host")).concat(request.getContextPath()).concat("/voucherBPE/");
							urlVoucher = protocolo.concat(request.getHeader("Host")).concat(request.getContextPath()).concat("/voucher");
						} else
							url = linkBPE.getValor();
						String clienteId = null;
						String carrinhoId = null;
						try {
							// Both ids are encrypted before going into the address; if encryption
							// fails they stay null and the concat below throws, which the outer
							// catch turns into "".
							clienteId = PWSec.encrypt(carrinho.getCliente().getClienteId().toString());
							carrinhoId = PWSec.encrypt(String.valueOf(carrinho.getCarrinhoId()));
						} catch (Exception e) {
							log.error(e);
						}
						if (ehUrl){
							// With ehUrl the caller gets the bare address: base, encrypted
							// customer id, "/", encrypted cart id.
							return url.concat(clienteId).concat("/").concat(carrinhoId);
						} else{
							return gerarBotaoImprimir(bpe, url, urlVoucher, clienteId, carrinhoId);
						}
					}else{
						log.info("voucher-BPE : LINK BPE NAO ENTROU");
					}
				} 
			}
			
			// No cart with usable BPe data matched.
			return "";
		} catch (Exception e) {
			log.error("Erro ATIVA_LINK_BPE_EMAIL ", e);
			return "";
		}
	}
	
	private String gerarMensagemPersonalizadaBpe(Passagem passagem, List<Carrinho> lsCarrinho, Integer colspanSize) {

		// Messages appear only when ativa_msg_controle_email is "1".
		Parametros msgControle = parametrosService.buscarPorChave("ativa_msg_controle_email");
		
		if (msgControle != null && msgControle.getValor().equals("1")) {
			String estado = "";
			String cidade = "";
			// Origin comes from the ticket, or from the first cart when gerarLinhaApp passes a
			// null ticket.
			if (passagem != null) {
				estado = passagem.getViagem().getOrigem().getEstado();
				cidade = passagem.getViagem().getOrigem().getCidade();
			} else {
				estado = lsCarrinho.get(0).getOrigem().getEstado();
				cidade = lsCarrinho.get(0).getOrigem().getCidade();
			}

			// 1 for listed cities, 2 for listed states, 3 otherwise.
			int codigoSituacaoBpe = getCodigoSituacaoBpe(estado, cidade);
			
			boolean isVendaEmAberto = false;
			try {
				// A null ticket or a null open-date flag throws here; the catch keeps the value
				// false.
				if(passagem.getIsVendaEmAberto())
					isVendaEmAberto = true;
				else
					isVendaEmAberto = false;
				
			} catch (NullPointerException e) {
				log.info("isVendaEmAberto : false");
			}

			String mensagem = null;

			// The open-date notice takes precedence over the location message.
			if (isVendaEmAberto) {
				mensagem = "Atenção: A compra de passagem em aberto deve ser marcada antes dos embarque";
			} else if (codigoSituacaoBpe == 1) {
				mensagem = "Fique atento: Para esse trecho você tem o Embarque Direto em nossos ônibus, porém para acessar à plataforma dessa rodoviária é necessário imprimir o cartão de embarque.";
			} else if (codigoSituacaoBpe == 2) {
				mensagem = "Fique atento: Estamos evoluindo sua experiência de viagem. Para esse trecho você tem o Embarque Direto e vai direto para a plataforma sem passar no guichê ou autoatendimento.";
			} else if (codigoSituacaoBpe == 3) {
				mensagem = "Para este trecho, é necessário a impressão do bilhete no guichê ou totem de autoatendimento.";
			}
			
            // Because getCodigoSituacaoBpe returns only 1, 2 or 3, some message is chosen whenever
            // the flag is on.
            if (!StringUtils.isEmpty(mensagem)) {
            	// One cell spanning colspanSize columns, wrapped in its own row.
            	String td = this.gerarTd(mensagem, "tdCompra", "", colspanSize);
            	return gerarTrComTd("trCompra", "", td);
            }
		}
		return "";
	}
	
	private boolean passagemIgualCarrinho(Passagem passagem, Carrinho carrinho) {
		// All three must match: transaction id, ticket number and service. A null transaction id
		// or ticket number on the ticket throws NullPointerException, which gerarBotaoImprimirBPe
		// catches.
		return passagem.getIdTransacao().equals(carrinho.getTransacaoId()) &&
				passagem.getBilhete().equals(carrinho.getNumBilhete()) &&
				passagem.getViagem().getServico().equals(carrinho.getServico());
	}
	
	private String gerarBotaoImprimir(Bpe bpe, String url, String urlVoucher, String cpf, String carrinhoId){
		String textoBotao = "IMPRIMIR",
			   hrefPath = "";
		// Four parameters decide the target address and the button text; each is read on every
		// call.
		Parametros emailDinamicoPMarrom = parametrosService.buscarPorChave("ativa_email_dinamico_passaromarrom");
		Parametros emailRota = parametrosService.buscarPorChave("texto_botao_bpe_visualizar_rota");
		Parametros imprimirBotaoEmbarque = parametrosService.buscarPorChave("texto_botao_bpe_imprimir_botao_embarque");
		Parametros bilheteEletronicoBPE = parametrosService.buscarPorChave("formato_bilhete_bpe_novo");
		
		String orgaoConcedente = bpe.getOrgaoConcedente() != null ? bpe.getOrgaoConcedente().trim() : "";
		
		// With the dynamic flag "S" and a granting body code starting with "M", the button points
		// to the voucher page and reads VOUCHER.
		if (emailDinamicoPMarrom != null && emailDinamicoPMarrom.getValor().equals("S") && orgaoConcedente.startsWith("M")){
			hrefPath = urlVoucher;
			textoBotao = "VOUCHER";
		} else {
			// Otherwise it points to the BPe page with the encrypted ids. A present route
			// parameter gives VISUALIZAR when "S" and an empty text otherwise; without it, the
			// boarding-button parameter gives CUPOM DE EMBARQUE; with neither the text stays
			// IMPRIMIR.
			hrefPath = url.concat(cpf).concat("/").concat(carrinhoId);
			if (emailRota != null)
				textoBotao = emailRota.getValor().equals("S") ? "VISUALIZAR" : "";
			else if (imprimirBotaoEmbarque != null)
				textoBotao = "CUPOM DE EMBARQUE";
		}
		
		// The new ticket format flag "1" sends the link to the BPe page even in the voucher case.
		if (ObjectUtil.isNotNull(bilheteEletronicoBPE) && bilheteEletronicoBPE.getValor().equals("1"))
			hrefPath = url.concat(cpf).concat("/").concat(carrinhoId);
		
		// One table cell holding an anchor around a button, sized to fit the ticket rows.
		String botao ="<td class='tdCompra'> <a href='"+hrefPath+"'>"
					+"\t\t<button title='Imprimir cupom de embarque' class='btn btn-comum'>"  
					+"\t\t\t<font size='2' face='calibri' ><i class='fas fa-print'></i>&nbsp;"+textoBotao+"</font>"
					+"\t\t</button>"
					+"</a></td>";
		
		// an empty button text hides the button
		boolean exibirBotaoImprimir = !(textoBotao.isEmpty()); 
		
		
		// Returns "" when the text is empty, so callers do not count a cell for it.
		return exibirBotaoImprimir ? botao : "";
	}
	
	private int getCodigoSituacaoBpe(String estado, String cidade) {

		// The lists are rebuilt on every call; matching uses exact strings, including case and
		// accents.
		List<String> lsCidade = new ArrayList<String>();
		List<String> lsEstado = new ArrayList<String>();

		lsCidade.add("CAMPINAS");
		lsCidade.add("RIBEIRÃO PRETO");
		lsCidade.add("SÃO JOSÉ DOS CAMPOS");
		lsCidade.add("CURITIBA");
		lsCidade.add("FOZ DO IGUAÇU");
		lsCidade.add("BELO HORIZONTE");
		lsCidade.add("MURIAÉ");
		lsCidade.add("JUIZ DE FORA");
		lsCidade.add("RIO DE JANEIRO – RODOVIÁRIA NOVO RIO");

		lsEstado.add("SC");
		lsEstado.add("SP");
		lsEstado.add("PR");
		lsEstado.add("RS");
		lsEstado.add("MG");
		lsEstado.add("ES");
		lsEstado.add("RJ");

		// The city check comes first: "CURITIBA" in "PR" gives 1, "LONDRINA" in "PR" gives 2,
		// "SALVADOR" in "BA" gives 3, and "Curitiba" in mixed case misses the city list and falls
		// back to its state.
		if (lsCidade.contains(cidade))
			return 1;

		if (lsEstado.contains(estado))
			return 2;

		return 3;
	}
	
	private String customizaVoucherCampoDinamicos(String html) {
		// The parameter holds field names separated by "|"; an absent parameter throws
		// NullPointerException here.
		Parametros parametroOrdemCampos = parametrosService.buscarPorChave("email_voucher_ordem_campos");
		// Pattern.quote is needed because "|" alone would be read as regex alternation.
		String[] campos = parametroOrdemCampos.getValor().split(Pattern.quote("|"));
		StringBuffer passagensIda = new StringBuffer();
		StringBuffer passagensVolta = new StringBuffer();
		
		// One row per outbound ticket with one cell per listed field, in the parameter's order;
		// the route placeholders take the first ticket's cities.
		for (Passagem p : passagens.getPassagemIda()) {
			html = html.replace("${idaOrigem}", p.getViagem().getOrigem().getCidade());
			html = html.replace("${idaDestino}", p.getViagem().getDestino().getCidade());
			EmailVoucherOrdemCampos emailVoucherOrdemCampos = new EmailVoucherOrdemCampos();
			passagensIda = passagensIda.append("<tr class=\"trCompra\">");
			try {
				for (String campo : campos) {
					Class<?> cls = Class.forName("br.com.lanbemex.vendaweb.bean.EmailVoucherOrdemCampos");
					// The field name becomes a getter name: "dataViagem" calls
					// getDataViagem(Passagem). An empty name throws at substring.
					String metodo = "get" + campo.substring(0, 1).toUpperCase().concat(campo.substring(1));
					Method getter = cls.getMethod(metodo, Passagem.class);
					// Any failure stops the remaining fields of this row only; the row is still
					// closed below and the next ticket starts fresh.
					passagensIda.append((String) getter.invoke(emailVoucherOrdemCampos, p));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			passagensIda = passagensIda.append("</tr>");
		}
		html = html.replace("${passagensIda}", passagensIda.toString());
		// Return tickets use the same field order; the first one also reveals the commented-out
		// return section.
		for(Passagem p : passagens.getPassagemVolta()) {
			String abreComentario = "<!--PassagemVolta";
			String fechaComentario = "PassagemVolta-->";
			html = html.replace("<!--PassagemVolta", "");
			html = html.replace("PassagemVolta-->", "");
			html = html.replace("${voltaOrigem}", p.getViagem().getOrigem().getCidade());
			html = html.replace("${voltaDestino}", p.getViagem().getDestino().getCidade());
			EmailVoucherOrdemCampos emailVoucherOrdemCampos = new EmailVoucherOrdemCampos();
			passagensVolta = passagensVolta.append("<tr class=\"trCompra\">");
			try {
				Class<?> cls = Class.forName("br.com.lanbemex.vendaweb.bean.EmailVoucherOrdemCampos");
				for (String campo : campos) {
					String metodo = "get" + campo.substring(0, 1).toUpperCase().concat(campo.substring(1));
					Method getter = cls.getMethod(metodo, Passagem.class);
					passagensVolta.append((String) getter.invoke(emailVoucherOrdemCampos, p));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			passagensVolta = passagensVolta.append("</tr>");
			
		}
		html = html.replace("${passagensVolta}", passagensVolta.toString());
		return html;
	}

    /**
     * Turns any value into text safe to place between HTML tags by escaping the five markup
     * characters one character at a time. An existing "&amp;" therefore becomes "&amp;amp;", and
     * "O'Neil" becomes "O&#39;Neil". A null input returns null, so concatenating the result prints
     * the word "null".
     */
    private static String escapeHtml(Object valor) {
        // Same mapping as escaparHtml and escaparTextoHtml; unlike escaparHtml, which prints null
        // as "null", this one returns null.
        if (valor == null) {
            return null;
        }
        String texto = valor.toString();
        StringBuilder sb = new StringBuilder(texto.length());
        // Walks by index with charAt, so each UTF-16 unit is checked; characters outside the five
        // pass through unchanged.
        for (int i = 0; i < texto.length(); i++) {
            char c = texto.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private String customizaVouhcerGontijo(String html) {
        // Customization that renders each ticket as its own table and fills the payment
        // placeholders itself, which is why the default payment section skips it.
        StringBuffer passagensIda = new StringBuffer();
        StringBuffer passagensVolta = new StringBuffer();

        for (Passagem p : passagens.getPassagemIda()) {
            html = html.replace("${idaOrigem}", p.getViagem().getOrigem().getCidade());
            html = html.replace("${idaDestino}", p.getViagem().getDestino().getCidade());

            // The price string goes straight into BigDecimal: "45.5" becomes 45.50, while a price
            // with a comma throws NumberFormatException.
            BigDecimal precoArrendodado = new BigDecimal(p.getPreco());
            precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

            // Each ticket table starts with a header row holding localizador and ticket number,
            // then the column titles and one data row.
            passagensIda
                .append("<table border=\"1\" cellpadding=\"10\" cellspacing=\"0\" width=\"100%\" bordercolor=\"#999\" style=\"font-family:'Calibri', Arial, Helvetica, sans-serif; font-size:16px;\"> ");
            passagensIda.append("<tr> ");
            passagensIda.append(
                "<th bgcolor=\"#FFF\"><font size=\"4\"><b>Localizador </b></font> :</th>");
            passagensIda.append("<td colspan=\"2\" bgcolor=\"#FFF\"><font size=\"4\"><b>"
                    + p.getLocalizador() + "</b></font></td> ");
            passagensIda.append("<th bgcolor=\"#FFF\" colspan=\"2\">Voucher:</th>");
            passagensIda
                .append("<td colspan=\"2\" bgcolor=\"#FFF\">" + p.getBilhete() + "</td> ");
            passagensIda.append("</tr> ");
            passagensIda.append("\t<th bgcolor=\"#FFF\">Data de embarque</th> ");
            passagensIda.append("\t<th bgcolor=\"#FFF\">Origem</th> ");
            passagensIda.append("\t<th bgcolor=\"#FFF\">Destino</th> ");
            passagensIda.append("\t<th bgcolor=\"#FFF\">Poltrona</th> ");
            passagensIda.append("\t<th bgcolor=\"#FFF\">Valor</th> ");
            passagensIda.append("\t<th bgcolor=\"#FFF\">Passageiro</th> ");
            passagensIda.append("\t<th bgcolor=\"#FFF\">Documento</th> ");
            passagensIda = passagensIda.append("<tr bgcolor=\"#FFF\"> ");
            passagensIda
                .append("<td bgcolor=\"#FFF\"> "
                        + p.getViagem().getDataViagem()
                            .concat(" - " + p.getViagem().getPartida())
                        + "</td>");
            passagensIda.append("<td><font face=\"calibri\" size=\"2\">"
                    + p.getViagem().getOrigem().getCidade() + "</font></td>");
            passagensIda.append("<td><font face=\"calibri\" size=\"2\"> "
                    + p.getViagem().getDestino().getCidade() + "</font></td>");
            passagensIda.append("<td><font face=\"calibri\" size=\"2\">"
                    + p.getPassageiro().getPoltrona() + "</font></td>");
            passagensIda
                .append("<td><font face=\"calibri\" size=\"2\"> R$ "
                        + precoArrendodado.toString().replace(".", ",") + "</font></td>");
            passagensIda.append("<td><font face=\"calibri\" size=\"2\"> ")
            .append(escapeHtml(p.getPassageiro().getNome()) + "</font></td>");
            
            passagensIda.append("<td><font face=\"calibri\" size=\"2\"> ")
            .append(escapeHtml(p.getPassageiro().getDocumento()) + "</font></td>");

            passagensIda.append("</tr>");
            passagensIda.append("</table> ");
            passagensIda.append("<br> ");

        }

        // All outbound tables replace the placeholder at once.
        html = html.replace("${passagensIda}", passagensIda.toString());

        // Se tiver uma passagem de volta o comentario abaixo seré substituido
        // pelo conteudo da propria passagem de volta

        for (Passagem p : passagens.getPassagemVolta()) {
            // The return section is revealed on the first return ticket; the split literals
            // produce the same delimiter text.
            String abreComentario = "<!--PassagemVolta";
            String fechaComentario = "PassagemVolta-->";

            html = html.replace("<!" + "--PassagemVolta", "");
            html = html.replace("Pass" + "agemVolta-->", "");

            html = html.replace("${voltaOrigem}", p.getViagem().getOrigem().getCidade());
            html = html.replace("${voltaDestino}", p.getViagem().getDestino().getCidade());

            BigDecimal precoArrendodado = new BigDecimal(p.getPreco());
            precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

            // Return date cell shows date and departure time joined by " - ".
            String dataPartida = p.getViagem().getDataViagem()
                    + " - " + p.getViagem().getPartida();


            passagensVolta
            .append("<table border=\"1\" cellpadding=\"10\" cellspacing=\"0\" width=\"100%\" bordercolor=\"#999\" style=\"font-family:'Calibri', Arial, Helvetica, sans-serif; font-size:16px;\"> ");
            passagensVolta.append("<tr class=\"\" style=\"\">");

            passagensVolta
            .append("<th bgcolor=\"#FFF\"><font size=\"4\"><b>Localizador </b></font> :</th>");
            passagensVolta.append("<td colspan=\"2\" bgcolor=\"#FFF\"><font size=\"4\"><b>"
                    + p.getLocalizador() + "</b></font></td> ");
            passagensVolta.append("<th bgcolor=\"#FFF\" colspan=\"2\">Voucher:</th>");
            passagensVolta.append("<td colspan=\"2\" bgcolor=\"#FFF\">" + p.getBilhete() + "</td> ");
            passagensVolta.append("</tr>");


            passagensVolta.append("\t<th bgcolor=\"#FFF\">Data de embarque</th> ");
            passagensVolta.append("\t<th bgcolor=\"#FFF\">Origem</th> ");
            passagensVolta.append("\t<th bgcolor=\"#FFF\">Destino</th> ");
            passagensVolta.append("\t<th bgcolor=\"#FFF\">Poltrona</th> ");
            passagensVolta.append("\t<th bgcolor=\"#FFF\">Valor</th> ");
            passagensVolta.append("\t<th bgcolor=\"#FFF\">Passageiro</th> ");
            passagensVolta.append("\t<th bgcolor=\"#FFF\">Documento</th> ");

            passagensVolta.append("<tr bgcolor=\"#FFF\"> ");

            passagensVolta
                    .append("<td bgcolor=\"#FFF\"><font face=\"calibri\" size=\"2\">"
                            + dataPartida + "</font></td>");
                    passagensVolta
                    .append("<td><font face=\"calibri\" size=\"2\"> " +
                            p.getViagem().getOrigem().getCidade() + "</font></td>");
                    passagensVolta
                    .append("<td><font face=\"calibri\" size=\"2\"> "
                            + p.getViagem().getDestino().getCidade() + "</font></td>");
                    passagensVolta.append("<td><font face=\"calibri\" size=\"2\">" +
                        p.getPassageiro().getPoltrona() + "</font></td> ");
                        passagensVolta
                        .append("<td><font face=\"calibri\" size=\"2\"> R$ "
                                + precoArrendodado.toString().replace(".", ",") + "</font></td>");
                    passagensVolta.append("<td><font face=\"calibri\" size=\"2\">"
                            + escapeHtml(p.getPassageiro().getNome()) + "</font></td>");
                    passagensVolta.append("<td><font face=\"calibri\" size=\"2\">"
                            + escapeHtml(p.getPassageiro().getDocumento()) + "</font></td>");

            passagensVolta.append("</tr>");
            passagensVolta.append("</table> ");
            passagensVolta.append("<br> ");

        }

        // Empty when there are no return tickets, which blanks the placeholder.
        html = html.replace("${passagensVolta}", passagensVolta.toString());


        // Pagamento

        Carrinho primeiroCarrinho = lsCarrinho.get(0);
        // Payment data is taken from the first cart of the lsCarrinho field.
        StringBuffer seguro = new StringBuffer();

        // Payment value rounded HALF_EVEN to two places, shown with a comma.
        BigDecimal totalArrendodado = new BigDecimal(primeiroCarrinho.getPagamento().getValor().doubleValue());
        totalArrendodado = totalArrendodado.setScale(2, RoundingMode.HALF_EVEN);

        html = html.replace("${total}", totalArrendodado.toString().replace(".", ","));

        // Operator and authorization become "" when absent.
        String operadora = primeiroCarrinho.getPagamento().getOperadora() == null ? ""
                : primeiroCarrinho.getPagamento().getOperadora();

        html = html.replace("${pagamentoOperadora}", operadora);

        String numAutorizacao = primeiroCarrinho.getPagamento().getNumAutorizacao() == null ? ""
                : primeiroCarrinho.getPagamento().getNumAutorizacao();

        html = html.replace("${pagamentoAutorizacao}", numAutorizacao);

        // A stored card number is shown through omiteCartaoCredito.
        if (primeiroCarrinho.getPagamento().getCartaoNumero() != null) {
            String numeroCartao = ValidacaoUtil
                    .omiteCartaoCredito(primeiroCarrinho.getPagamento().getCartaoNumero());

            html = html.replace("${pagamentoCartao}", numeroCartao);

        }

        // A null card, or the crypto operator code, prints the crypto text; when a card was
        // already written above, the placeholder is gone and this replace changes nothing.
        if (primeiroCarrinho.getPagamento().getCartaoNumero() == null
                || (primeiroCarrinho.getPagamento().getOperadora() != null
                        && "COINWISE".equals(primeiroCarrinho.getPagamento().getOperadora().toUpperCase()))) {
            html = html.replace("${pagamentoCartao}", "Pagamento com Criptomoeda");
        }

        String nsu = primeiroCarrinho.getPagamento().getNsu() == null ? ""
                : primeiroCarrinho.getPagamento().getNsu();
        html = html.replace("${nsu}", nsu);

        // SitefNsuHost
        String sitefNsuHostif = primeiroCarrinho.getPagamento().getSitefNsuHost() == null ? ""
                : primeiroCarrinho.getPagamento().getSitefNsuHost();
        html = html.replace("${sitefNsuHost}", sitefNsuHostif);

        // A null installment count throws at toString.
        html = html.replace("${parcelas}", lsCarrinho.get(0).getPagamento().getParcelas().toString());

        // Insurance row from the first cart only, when its price is above zero; otherwise
        // ${seguro} is blanked.
        if (primeiroCarrinho.getPrecoSeguroW2i() != null && primeiroCarrinho.getPrecoSeguroW2i() > 0) {
            seguro.append("<tr> <td colspan=\"3\"><font face=\"calibri\" size=\"3\"><b>Seguro:</b> ");
            seguro.append(primeiroCarrinho.getPrecoSeguroW2i().toString().replace(".", ","));
            seguro.append("</font> ");

        }

        html = html.replace("${seguro}", seguro.toString());

        // Logs the full filled voucher between two marker lines.
        log.info("-------TRECHO V GONTIJO ------");
        log.info(html.toString());
        log.info("-------TRECHO V GONTIJO ------");

        return html;
    }


    private String customizaVoucherIpiranga(String html) {

        // Date of the payment row, day, month and year.
        SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");

        StringBuffer passagensIda = new StringBuffer();
        StringBuffer passagensVolta = new StringBuffer();

        // Passagem de ida

        for (Passagem p : passagens.getPassagemIda()) {
            // Each ticket becomes a fixed-size card with company, ticket number, optional
            // localizador, route, boarding time, passenger, document, seat and value.
            html = html.replace("${idaOrigem}", p.getViagem().getOrigem().getCidade());
            html = html.replace("${idaDestino}", p.getViagem().getDestino().getCidade());

            // Same price parsing as the other customizations: the string goes straight into
            // BigDecimal.
            BigDecimal precoArrendodado = new BigDecimal(p.getPreco());
            precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

            passagensIda = passagensIda.append(
                    "<div style=\"width:574px; height:260px; float:left; padding:2px; margin-bottom:10px; color:#fff; background-color:#fff; text-align:left;\">");
            passagensIda.append(
                    "<table style=\"font-family: 'Trebuchet MS', Arial, Helvetica, sans-serif; font-size:15px; color:#000; border: 0px;\" align=\"center\" width=\"90%\" cellpadding=\"3\">");
            passagensIda.append("<tr bgcolor=\"#015eae\">");
            passagensIda.append(
                    "<td width=\"160\" height=\"50\" style=\"color:#fff;\">Via&ccedil;&atilde;o: ")
                    .append(p.getViagem().getEmpresa()).append("</td>");
            passagensIda.append("<td style=\"color:#fff;\">N&ordm; do voucher: ")
                    .append(p.getBilhete()).append("</td>");
            // The localizador cell is omitted while the template contains ${naoExibeLocalizador}.
            if (!html.contains("${naoExibeLocalizador}")) {
                passagensIda.append("<td style=\"color:#fff;\">Localizador: ")
                        .append(p.getLocalizador()).append("</td>");
            }
            passagensIda.append("</tr>");
            passagensIda.append("<tr>");
            passagensIda.append(
                    "<td height=\"25\">Rota</td><td>" + p.getViagem().getOrigem().getCidade() + " x "
                            + p.getViagem().getDestino().getCidade() + "</td>");
            passagensIda.append("</tr>");
            passagensIda.append("<tr>");
            passagensIda.append("<td height=\"25\">Embarque</td><td>")
                    .append(p.getViagem().getDataViagem()
                            .concat(" - " + p.getViagem().getPartida()))
                    .append("</td>");
            passagensIda.append("</tr>\t");
            passagensIda.append("<tr>");
            passagensIda.append(
                    "<td height=\"25\">Nome do passageiro: </td><td>" + escapeHtml(p.getPassageiro().getNome())
                            + "</td>");
            passagensIda.append("</tr>\t");
            passagensIda.append("<tr>");
            passagensIda.append("<td height=\"25\">Documento: </td><td>"
                    + escapeHtml(p.getPassageiro().getDocumento()) + "</td>");

            passagensIda.append("</tr>");
            passagensIda.append("<td height=\"25\">Poltrona: </td><td>"
                    + p.getPassageiro().getPoltrona() + "</td>");
            passagensIda.append("</tr>\t");
            passagensIda.append("<tr>");
            passagensIda.append("<td height=\"25\">Valor da passagem: "
                    + precoArrendodado.toString().replace(".", ",") + "</td><td></td>");

            passagensIda.append("</tr>");
            passagensIda.append("</table>");
            passagensIda.append("</div>");
        }

        // All outbound cards replace the placeholder at once; the return cards are placed near the
        // end of the method.
        html = html.replace("${passagensIda}", passagensIda.toString());

        // Se tiver uma passagem de volta o comentario abaixo seré substituido
        // pelo conteudo da propria passagem de volta

        for (Passagem p : passagens.getPassagemVolta()) {

            // The first return ticket reveals the commented-out return section.
            String abreComentario = "<!--PassagemVolta";
            String fechaComentario = "PassagemVolta-->";

            html = html.replace("<!" + "--PassagemVolta", "");
            html = html.replace("Pass" + "agemVolta-->", "");

            html = html.replace("${voltaOrigem}", p.getViagem().getOrigem().getCidade());
            html = html.replace("${voltaDestino}", p.getViagem().getDestino().getCidade());

            BigDecimal precoArrendodado = new BigDecimal(p.getPreco());
            precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

            passagensVolta = passagensVolta.append(
                    "<div style=\"width:574px; height:260px; float:left; padding:2px; margin-bottom:10px; color:#fff; background-color:#fff; text-align:left;\">");
            passagensVolta.append(
                    "<table style=\"font-family: 'Trebuchet MS', Arial, Helvetica, sans-serif; font-size:15px; color:#000; border: 0px;\" align=\"center\" width=\"90%\" cellpadding=\"3\">");
            passagensVolta.append("<tr bgcolor=\"#015eae\">");
            passagensVolta.append(
                    "<td width=\"160\" height=\"50\" style=\"color:#fff;\">Via&ccedil;&atilde;o: ")
                    .append(p.getViagem().getEmpresa()).append("</td>");
            passagensVolta.append("<td style=\"color:#fff;\">N&ordm; do voucher: ")
                    .append(p.getBilhete()).append("</td>");
            if (!html.contains("${naoExibeLocalizador}")) {
                passagensVolta.append("<td style=\"color:#fff;\">Localizador: ")
                        .append(p.getLocalizador()).append("</td>");
            }
            passagensVolta.append("</tr>");
            passagensVolta.append("<tr>");
            passagensVolta.append("<td height=\"25\">Rota</td><td>")
                    .append(p.getViagem().getOrigem().getCidade()).append(" x ")
                    .append(p.getViagem().getDestino().getCidade()).append("</td>");
            passagensVolta.append("</tr>");
            passagensVolta.append("<tr>");
            passagensVolta.append("<td height=\"25\">Embarque</td><td>")
                    .append(p.getViagem().getDataViagem()
                            .concat(" - " + p.getViagem().getPartida()))
                    .append("</td>");
            passagensVolta.append("</tr>\t");
            passagensVolta.append("<tr>");
            passagensVolta.append("<td height=\"25\">Nome do passageiro: </td><td>")
                    .append(escapeHtml(p.getPassageiro().getNome())).append("</td>");
            passagensVolta.append("</tr>\t");
            passagensVolta.append("<tr>");
            passagensVolta.append("<td height=\"25\">Documento: </td><td>")
                    .append(escapeHtml(p.getPassageiro().getDocumento())).append("</td>");

            passagensVolta.append("</tr>");
            passagensVolta.append("<td height=\"25\">Poltrona: </td><td>")
                    .append(p.getPassageiro().getPoltrona()).append("</td>");
            passagensVolta.append("</tr>\t");
            passagensVolta.append("<tr>");
            passagensVolta.append("<td height=\"25\">Valor da passagem: ")
                    .append(precoArrendodado.toString().replace(".", ",")).append("</td><td></td>");
            passagensVolta.append("</tr>");
            passagensVolta.append("</table>");
            passagensVolta.append("</div>");
        }

        // Pagamento
        StringBuffer pagamento = new StringBuffer();
        // The payment block is built here and placed in ${pagamento}; the default payment section
        // is skipped for this customization.
        pagamento.append(
                "<div style=\"width:574px; height:160px; float:left; padding:2px; margin-bottom:10px; color:#000; background-color:#fff; text-align:left;\">");
        pagamento.append("<h4 style=\"text-align:center;\">DETALHES DO PAGAMENTO1</h4>");
        pagamento.append(
                "<table style=\"font-family:'Trebuchet MS', Arial, Helvetica, sans-serif; font-size:15px; color:#000; border: 0px;\" align=\"center\" width=\"90%\">");
        pagamento.append("<tr>");

        log.info("voucher_NSU: " + lsCarrinho.get(0).getPagamento().getNsu());

        // The payment id row appears only when an NSU exists.
        if (lsCarrinho.get(0).getPagamento().getNsu() != null) {
            pagamento.append("<tr>");
            pagamento
                    .append("<td width=\"160\" height=\"25\">IdPagamento:</td><td>"
                            + lsCarrinho.get(0).getPagamento().getNsu() + "</td>");
            pagamento.append("</tr>");
        }

        pagamento.append("<tr>");
        pagamento
                .append("<td width=\"160\" height=\"25\">Respons&aacute;vel:</td><td>"
                        + escapeHtml(lsCarrinho.get(0).getPagamento().getCartaoNome()) + "</td>");
        pagamento.append("</tr>");
        pagamento.append("<tr>");
        // Rounded total; ${total} gets the comma form while the row below shows BigDecimal's dot
        // form, for example "126,50" and "126.50".
        BigDecimal totalArrendodado =
                new BigDecimal(lsCarrinho.get(0).getPagamento().getValor().doubleValue());
        totalArrendodado = totalArrendodado.setScale(2, RoundingMode.HALF_EVEN);

        html = html.replace("${total}", totalArrendodado.toString().replace(".", ","));

        pagamento.append("<td height=\"25\">Valor da passagem: </td><td>"
                + totalArrendodado + "</td>");
        pagamento.append("</tr>");
        pagamento.append("<tr>");

        pagamento.append("<td height=\"25\">Data do pagamento:</td>");

        pagamento.append("<td>")
                .append(sf.format(new Date())).append("</tr>");


        log.info("taxa_Voucher_Conv: " + this.passagens.getTaxaConveniencia());
        // Fee rows need a ticket selection; a fee that is absent or zero blanks
        // ${taxaConveniencia} instead.
        if (passagens.getTaxaConveniencia() != null
                && passagens.getTaxaConveniencia() > 0) {

            Double vlrTaxaConveniencia = passagens.getTaxaConveniencia();

            // Total with fee is total plus fee plus interest, for example 100.00 plus 5.00 plus
            // 2.50 gives 107.50; a null interest throws.
            BigDecimal precoTotalTaxaConveniencia = new BigDecimal(totalArrendodado.toString())
                    .add(new BigDecimal(vlrTaxaConveniencia.toString()));

            precoTotalTaxaConveniencia = precoTotalTaxaConveniencia
                    .add(new BigDecimal(lsCarrinho.get(0).getPagamento().getValorJuros().doubleValue()));

            precoTotalTaxaConveniencia =
                    precoTotalTaxaConveniencia.setScale(2, RoundingMode.HALF_EVEN);

            precoTotalTaxaConveniencia = new BigDecimal(precoTotalTaxaConveniencia.toString()
                    .replace("\\.", ","));


            pagamento.append(
                    "<tr><td><font face=calibri size=3> <b> Taxa de Conveni&#234;ncia " + ": </b> R$"
                            + (passagens.getTaxaConveniencia().toString().replace(".", ","))
                            + "</td></tr>");
            // Label chosen by interest above zero, as in the default voucher.
            if (lsCarrinho.get(0).getPagamento().getValorJuros() > 0) {
                pagamento.append(
                        "<tr><td><font face=calibri size=3> <b> Total com taxa de Conveni&#234;ncia e Juros: </b> R$"
                                + precoTotalTaxaConveniencia.toString().replace(".", ",")
                                + "</td></tr>");
            } else {
                pagamento.append(
                        "<tr><td><font face=calibri size=3> <b> Total com taxa de Conveni&#234;ncia : </b> R$"
                                + precoTotalTaxaConveniencia.toString().replace(".", ",")
                                + "</td></tr>");
            }
        } else {
            html = html.replace("${taxaConveniencia}", "");
        }

        pagamento.append("</table>");
        pagamento.append("</div>");


        // Return cards and payment block are placed last.
        html = html.replace("${passagensVolta}", passagensVolta.toString());
        html = html.replace("${pagamento}", pagamento.toString());

        return html;
    }

	
private String customizaVoucherOuroPrata(String html){
			
		// Date of the payment row, day, month and year.
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		
		StringBuffer passagensIda = new StringBuffer();
		StringBuffer passagensVolta = new StringBuffer();
		
		// Each outbound ticket becomes a two-row table: passenger and trip data, then fare,
		// insurance, fixed zero fee and toll, and company.
		for (Passagem p : passagens.getPassagemIda()) {
			
			html = html.replace("${idaOrigem}", p.getViagem().getOrigem().getCidade());
			html = html.replace("${idaDestino}", p.getViagem().getDestino().getCidade());

			// getPreco returns text here, the same value Double.parseDouble reads elsewhere, so
			// BigDecimal takes the decimal as written: "45.5" becomes 45.50 and "2.345" becomes
			// 2.34 under HALF_EVEN.
			BigDecimal precoArrendodado = new BigDecimal(p.getPreco());
			precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);
			
			
			passagensIda = passagensIda.append("<div style=\"max-width:980px; height:auto; float:left; padding:2px; margin-bottom:10px; color:#fff; background-color:#fff; text-align:left;\">");
			passagensIda.append("<table style=\"font-family: 'Trebuchet MS', Arial, Helvetica, sans-serif; font-size:15px; color:#000; border: 0px;\" align=\"center\" width=\"100%\" cellpadding=\"3\">");
			passagensIda.append("<tr bgcolor=\"#015eae\">");
			passagensIda.append("<td style=\" width:160px;\" bgcolor=\"#e7e6e7\" rowspan=\"2\" valign=\"top\"><b>Nome</b> <br />");
			passagensIda.append(escapeHtml(p.getPassageiro().getNome()));
			passagensIda.append("</td>");
			passagensIda.append("<td style=\" width:100px;\" bgcolor=\"#e7e6e7\"><b>Doc</b> <br /> ");
			passagensIda.append(escapeHtml(p.getPassageiro().getDocumento()));
			passagensIda.append("</td>");
			passagensIda.append("<td bgcolor=\"#e7e6e7\" width=\"130\"><b>Origem</b> <br /> ");
			passagensIda.append(p.getViagem().getOrigem().getCidade());
			passagensIda.append("</td>");
			passagensIda.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Destino</b> <br /> ");
			passagensIda.append(p.getViagem().getDestino().getCidade());
			passagensIda.append("</td>");
			passagensIda.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Data/Hora</b> <br /> ");
			passagensIda.append(p.getViagem().getDataViagem());
			// This tag is appended as literal text; nothing in this method evaluates it.
			passagensIda.append("<fmt:formatDate type=\"both\" dateStyle=\"short\" timeStyle=\"short\" value=\"${each.dataViagem}\" />");
			passagensIda.append("</td>");
			passagensIda.append("<td bgcolor=\"#e7e6e7\" width=\"100\"><b>Pol</b> ");
			passagensIda.append("<br /> ");
			passagensIda.append(p.getPassageiro().getPoltrona());
			passagensIda.append("</td>");
			passagensIda.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Servi&ccedil;o</b> ");
			passagensIda.append("<br />");
			passagensIda.append(p.getViagem().getServico());
			passagensIda.append("</td>");
			passagensIda.append("</tr>");
			passagensIda.append("</tr>");
			passagensIda.append("<tr>");
			passagensIda.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Tarifa</b> <br /> R$ "+precoArrendodado.toString().replace(".", ",")+"</td>");
			// An absent insurance value leaves the cell with "R$ " and nothing after it.
			passagensIda.append("<td bgcolor=\"#e7e6e7\"  width=\"130\"><b>Seguro</b> <br /> R$ "+(ObjectUtil.isNull(p.getViagem().getValorSeguro()) ? "" : p.getViagem().getValorSeguro().toString().replace(".", ","))+"</td>");
			passagensIda.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Taxa</b> <br /> R$ 0,00</td>");
			passagensIda.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Pedagio</b> <br /> R$ 0,00</td>");
			passagensIda.append("<td colspan=\"2\" bgcolor=\"#e7e6e7\" width=\"160\"><b>Empresa</b> <br /> "+p.getViagem().getEmpresa()+"</td>");
			passagensIda.append("</tr>");			
			passagensIda.append("</table>");
			passagensIda.append("</div>");
		}

		// All outbound tables replace the placeholder at once.
		html = html.replace("${passagensIda}", passagensIda.toString());
		
		// VERIFICA SE É VOLTA//////////////////////
		for (Passagem p : passagens.getPassagemVolta()) {
			
			// The first return ticket reveals the commented-out return section.
			String abreComentario  = "<!--PassagemVolta";		
			String fechaComentario = "PassagemVolta-->";
			
			html = html.replace(abreComentario, "");
			html = html.replace(fechaComentario, "");					

			html = html.replace("${voltaOrigem}", p.getViagem().getOrigem().getCidade());
			html = html.replace("${voltaDestino}", p.getViagem().getDestino().getCidade());

			// new BigDecimal(double) keeps the exact binary value, for example 0.1 becomes
			// 0.1000000000000000055..., and setScale(2, HALF_EVEN) then rounds it to 0.10. Under
			// HALF_EVEN an exact tie goes to the even digit, so 2.345 written exactly would become
			// 2.34. This rounded value is the fare shown below.
			BigDecimal precoArrendodado = new BigDecimal(p.getPreco());
			precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);
			
			passagensVolta = passagensVolta.append("<div style=\"max-width:980px; height:auto; float:left; padding:2px; margin-bottom:10px; color:#fff; background-color:#fff; text-align:left;\">");
			passagensVolta.append("<table style=\"font-family: 'Trebuchet MS', Arial, Helvetica, sans-serif; font-size:15px; color:#000; border: 0px;\" align=\"center\" width=\"100%\" cellpadding=\"3\">");
			passagensVolta.append("<tr bgcolor=\"#015eae\">");
			passagensVolta.append("<td style=\" width:160px;\" bgcolor=\"#e7e6e7\" rowspan=\"2\" valign=\"top\"><b>Nome</b> <br />");
			passagensVolta.append(escapeHtml(p.getPassageiro().getNome()));
			passagensVolta.append("</td>");
			passagensVolta.append("<td style=\" width:100px;\" bgcolor=\"#e7e6e7\"><b>Doc</b> <br /> ");
			passagensVolta.append(escapeHtml(p.getPassageiro().getDocumento()));
			passagensVolta.append("</td>");
			passagensVolta.append("<td bgcolor=\"#e7e6e7\" width=\"130\"><b>Origem</b> <br /> ");
			passagensVolta.append(p.getViagem().getOrigem().getCidade());
			passagensVolta.append("</td>");
			passagensVolta.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Destino</b> <br /> ");
			passagensVolta.append(p.getViagem().getDestino().getCidade());
			passagensVolta.append("</td>");
			passagensVolta.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Data/Hora</b> <br /> ");
			passagensVolta.append(p.getViagem().getDataViagem());
			passagensVolta.append("<fmt:formatDate type=\"both\" dateStyle=\"short\" timeStyle=\"short\" value=\"${each.dataViagem}\" />");
			passagensVolta.append("</td>");
			passagensVolta.append("<td bgcolor=\"#e7e6e7\" width=\"100\"><b>Pol</b> ");
			passagensVolta.append("<br /> ");
			passagensVolta.append(p.getPassageiro().getPoltrona());
			passagensVolta.append("</td>");
			passagensVolta.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Servi&ccedil;o</b> ");
			passagensVolta.append("<br />");
			passagensVolta.append(p.getViagem().getServico());
			passagensVolta.append("</td>");
			passagensVolta.append("</tr>");
			passagensVolta.append("</tr>");
			passagensVolta.append("<tr>");
			passagensVolta.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Tarifa</b> <br /> R$ "+precoArrendodado.toString().replace(".", ",")+"</td>");
			passagensVolta.append("<td bgcolor=\"#e7e6e7\"  width=\"130\"><b>Seguro</b> <br /> R$ "+(ObjectUtil.isNull(p.getViagem().getValorSeguro()) ? "" : p.getViagem().getValorSeguro().toString().replace(".", ","))+"</td>");
			passagensVolta.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Taxa</b> <br /> R$ 0,00</td>");
			passagensVolta.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Pedagio</b> <br /> R$ 0,00</td>");
			// The return table adds a localizador cell that the outbound table does not have.
			passagensVolta.append("<td bgcolor=\"#e7e6e7\" width=\"100\"><b>Localizador</b> <br /> "+validaCampoNulo(p.getLocalizador())+"</td>");
			passagensVolta.append("<td colspan=\"2\" bgcolor=\"#e7e6e7\" width=\"160\"><b>Empresa</b> <br /> "+p.getViagem().getEmpresa()+"</td>");
			passagensVolta.append("</tr>");			
			passagensVolta.append("</table>");
			passagensVolta.append("</div>");
		}
		
		// Payment block placed in ${pagamento}; its layout matches the block of the previous
		// customization.
		StringBuffer pagamento = new StringBuffer();
		
		pagamento.append("<div style=\"width:574px; height:160px; float:left; padding:2px; margin-bottom:10px; color:#000; background-color:#fff; text-align:left;\">");
		pagamento.append("<h4 style=\"text-align:center;\">DETALHES DO PAGAMENTO</h4>");
		pagamento.append("<table style=\"font-family:'Trebuchet MS', Arial, Helvetica, sans-serif; font-size:15px; color:#000; border: 0px;\" align=\"center\" width=\"90%\">");
		pagamento.append("<tr>");
		log.info("voucher_NSU: " + lsCarrinho.get(0).getPagamento().getNsu());
		
		// The payment id row appears only when an NSU exists.
		if(lsCarrinho.get(0).getPagamento().getNsu()!=null){
			pagamento.append("<tr>");
			pagamento.append("<td width=\"160\" height=\"25\">IdPagamento:</td><td>").append(lsCarrinho.get(0).getPagamento().getNsu()).append("</td>");
			pagamento.append("</tr>");
		}
		pagamento.append("<tr>");
		pagamento.append("<td width=\"160\" height=\"25\">Respons&aacute;vel:</td><td>").append(escapeHtml(lsCarrinho.get(0).getPagamento().getCartaoNome())).append("</td>");
		pagamento.append("</tr>");
		pagamento.append("<tr>");
		
		// Rounded total; ${total} gets the comma form, the row shows the dot form.
		BigDecimal totalArrendodado = new BigDecimal(lsCarrinho.get(0).getPagamento().getValor().doubleValue());
		totalArrendodado = totalArrendodado.setScale(2, RoundingMode.HALF_EVEN);
		
		html = html.replace("${total}", (totalArrendodado.toString().replace(".", ",")));
		
		pagamento.append("<td height=\"25\">Valor da passagem: </td><td>").append(totalArrendodado).append("</td>");
		pagamento.append("</tr>");
		pagamento.append("<tr>");
		pagamento.append("<td height=\"25\">Data do pagamento:</td><td>").append(sf.format(new Date())).append("</tr>");
		

		log.info("taxa_Voucher_Conv: " + passagens.getTaxaConveniencia());
		
		
		// Fee rows need a ticket selection; without a positive fee ${taxaConveniencia} is blanked.
		if(passagens.getTaxaConveniencia()!=null && passagens.getTaxaConveniencia()>0){
			
			Double vlrTaxaConveniencia = (passagens.getTaxaConveniencia());
			BigDecimal precoTotalTaxaConveniencia = new BigDecimal(totalArrendodado.toString());
			precoTotalTaxaConveniencia = precoTotalTaxaConveniencia.add(new BigDecimal(vlrTaxaConveniencia.toString()));
			
			// Interest is added to total and fee; a null interest throws NullPointerException.
			precoTotalTaxaConveniencia = precoTotalTaxaConveniencia.add(new BigDecimal(lsCarrinho.get(0).getPagamento().getValorJuros().doubleValue()));
			
			precoTotalTaxaConveniencia = precoTotalTaxaConveniencia.setScale(2, RoundingMode.HALF_EVEN);
			precoTotalTaxaConveniencia = new BigDecimal (precoTotalTaxaConveniencia.toString().replace("\\.", ","));
			pagamento.append("<tr><td><font face=calibri size=3> <b> Taxa de Conveni&#234;ncia : </b> R$").append(passagens.getTaxaConveniencia().toString().replace(".", ",")).append("</td></tr>");
			
			if (lsCarrinho.get(0).getPagamento().getValorJuros()>0) {
				pagamento.append("<tr><td><font face=calibri size=3> <b> Total com taxa de Conveni&#234;ncia e Juros: </b> R$").append(precoTotalTaxaConveniencia.toString().replace(".", ",")).append("</td></tr>");
			}else{
				pagamento.append("<tr><td><font face=calibri size=3> <b> Total com taxa de Conveni&#234;ncia : </b> R$").append(precoTotalTaxaConveniencia.toString().replace(".", ",")).append("</td></tr>");
			}	
		}else{
			html = html.replace("${taxaConveniencia}", "");
		}
		
		pagamento.append("</table>");
		pagamento.append("</div>");
		
		// Return tables and payment block go in last.
		html = html.replace("${passagensVolta}", passagensVolta.toString());
		html = html.replace("${pagamento}", pagamento.toString());
		
		return html;
	}

	
	
	public String gerarHtmlCadastroInativoPadrao(){
		
		// Fixed message saying the registration awaits checking, used when the template cannot be
		// read.
		StringBuilder html = new StringBuilder("");
		
		html.append(" <html> "); 
		html.append(" \t<head> "); 
		html.append("   </head> "); 
		html.append(" \t<body link=\"black\"> ");
		html.append("       <img src=\"").append(imagemCabecalho).append("\"> ");
		html.append(" \t\t<div> ");
		html.append(" \t\t\t<font face= \"calibri\" size=\"3\"> ");
		html.append(" \t\t\t\tSeu cadastro passar&aacute; por uma an&aacute;lise.<br />Aguarde confirma&ccedil;&atilde;o em seu e-mail.<br> ");
		html.append(" \t\t\t</font> ");
		html.append(" \t\t</div> ");
		html.append(" \t</body> ");
		html.append(" </html> "); 
		
		return html.toString();
	}
	
	public String gerarHtmlCadastroInativo(Cliente cliente){
		log.info("Captura arquivo para geracao do email! EmailCadastroClienteInativo.html");
		
		// Template version with the customer's name.
		String html = geraHtmlArquivo("EmailCadastroClienteInativo.html");
		
		// Both null and an empty string fall back to the built-in message, which covers templates
		// found inside a jar.
		if(html==null){
			html =  gerarHtmlCadastroInativoPadrao();
			
		}else if(html.equals("")){
			html =  gerarHtmlCadastroInativoPadrao();
			
		}else{
			// The header image and the upper-cased, escaped name are the only placeholders filled.
			html = html.replace("${imagemCabecalho}", imagemCabecalho);
			// The customer name is upper-cased before escaping, so escapes such as &amp; are never
			// changed by toUpperCase. A null name throws NullPointerException.
			html = html.replace("${cliente}", escapeHtml(cliente.getNome().toUpperCase()));
		}
		
		
		return html.toString();
	}
	
	public String gerarHtmlCadastroInativoBilheteEletronico(Cliente cliente){
		
		// Fixed message for a card-program registration awaiting checking, with the customer's
		// escaped name.
		StringBuilder html = new StringBuilder("");
		
		html.append(" <html> "); 
		html.append(" \t<head> "); 
		html.append("   </head> "); 
		html.append(" \t<body link=\"black\"> ");
		html.append("       <img src=\"").append(imagemCabecalho).append("\"> ");
		html.append(" \t\t<div> ");
		html.append(" \t\t\t<font face= \"calibri\" size=\"3\"> ");
		html.append(" \t\t\t\tOl&aacute;, <b> ").append(escapeHtml(cliente.getNome().toUpperCase())).append(" </b> <br><br> ");
		html.append(" \t\t\t\tSeu cadastro RIOCARD passar&aacute; por uma an&aacute;lise e ser&aacute; ativado em breve.<br> ");
		html.append(" \t\t\t</font> ");
		html.append(" \t\t</div> ");
		html.append(" \t</body> ");
		html.append(" </html> "); 

		return html.toString();
	}
	
	
	public String gerarHtmlConfirmaCadastroTermoDeCompra(Cliente cliente){
		
		// Template version of the purchase-term message; when it is found only the name is filled.
		String htmlTermo = geraHtmlArquivo("EmailAtivacaoCadastroTermoCompra.html");
		
		// Only null falls back; an empty template string is returned empty.
		if(htmlTermo!=null){
			htmlTermo = htmlTermo.replace("${nomeCliente}", escapeHtml(cliente.getNome().toUpperCase()));
			log.info("GERANDO ARQUIVO HTML PARA ENVIO DE EMAIL - TERMO DE COMPRA");
			
			return htmlTermo.toString();
		}else{
		
	
		// Built-in message with the term text, rules and a signature area for the customer to
		// print and send.
		StringBuilder html = new StringBuilder("");
		
		html.append(" <html> "); 
		html.append(" \t<head> "); 
		html.append("   </head> "); 
		html.append(" \t<body link=\"black\"> ");
		html.append("       <img src=\"").append(imagemCabecalho).append("\"> ");
		html.append(" \t\t<div> ");
		html.append(" \t\t\t<font face= \"calibri\" size=\"3\"> ");
		html.append(" \t\t\t\tOl&aacute;, <b> ").append(escapeHtml(cliente.getNome().toUpperCase())).append(" </b> <br><br> ");
		html.append(" \t\t\t\tSeu cadastro foi conclu\u00eddo com sucesso, assine o termo abaixo e nos envie.<br><br> ");
		html.append(" \t\t\t\t<b> TERMO DE CI&#202;NCIA </b> <br><br> ");
		

		html.append(" \t\t\t\t<br>A devolu&#231;&#227;o ou troca, assim como a remarca&#231;&#227;o dos bilhetes de passagem dever&#227;o seguir o que determina o &#243;rg&#227;o fiscalizador, a ANTT seguindo a resolu&#231;&#227;o de n&#186; 4282 de 17 de fevereiro de 2014, artigos 7&#186; - paragrafo,1&#186;,2&#186;,3&#186;,4&#186;,5&#186;,6&#186; e 7&#186;.  " +
							
							"Para mais informa&#231;&#245;es acesse\u00a0http://www.antt.gov.br/index.php/content/view/29954/Resolucao_n__4282.html <br> ");
	
		html.append(" \t\t\t\t<br><b>Regras para cancelamento de passagens: <u> Intermunicipal (viagens para dentro do estado): </u> </b> Ser&#225; aceita a revalida&#231;&#227;o do bilhete " +
							"de passagem, para outro dia e hor&#225;rio, desde que o cliente realize a comunica&#231;&#227;o &#224; transportadora com <b>3\u00a0(tr&#234;s) horas de anteced&#234;ncia em " +
							"rela&#231;&#227;o ao hor&#225;rio de partida do &#244;nibus.  Ap&#243;s esse " +
							"prazo, voc&#234; n&#227;o poder&#225; mais solicitar reembolso ou cancelamento, " +
							"como disp&#245;e a Lei 2.530/96.</b> <br> ");
	
		html.append(" \t\t\t\t<br><b> <u> Regras para troca das passagens: Intermunicipal (viagens para dentro do estado): </u> </b> " +
							
							"At&#233; 1h antes do hor&#225;rio previsto para a partida, o passageiro pode realizar a " + 
							
							"troca sem custo (apenas com a restitui&#231;&#227;o ou cobran&#231;a da diferen&#231;a) nas ag&#234;ncias da empresa. " +
							
							"Caso o cliente n&#227;o informe para a empresa de &#244;nibus a inten&#231;&#227;o da troca da passagem at&#233; o per&#237;odo de embarque, a passagem passa a ser inv&#225;lida depois da partida.  " +
							
							"<u><b>Interestadual: </u></b> At&#233; 3h antes do hor&#225;rio de partida, voc&#234; pode realizar a troca sem custo " +
							"(apenas com a restitui&#231;&#227;o ou cobran&#231;a da diferen&#231;a) nas ag&#234;ncias da empresa.  Ap&#243;s esse " +
							"prazo,a troca s&#243; ser&#225; permitida para a mesma linha, se&#231;&#227;o e sentido com a cobran&#231;a da taxa de 5% do " +
							"valor da tarifa.  O passageiro dever&#225; no ato do cadastramento, emitir este termo, assinado, comparecendo a uma das nossas bilheterias " +
							"portando este ultimo, portando igualmente a c&#243;pia da identidade, CPF, comprovante de resid&#234;ncia e frente do cart&#227;o de cr&#233;dito que foi ou ser&#225; utilizado no transa&#231;&#227;o comercial.  <br> ");
	
		html.append(" \t\t\t\t<br>Neste ato, estou ciente das condi&#231;&#245;es acima citadas, concordando integralmente com todos os termos.<br><br><br>");
		html.append(" \t\t\t\tCidade,_____, m&#234;s ________________, ano<br> ");
		html.append(" \t\t\t\t____________________________<br> ");
		html.append(" \t\t\t\tAssinatura<br><br><br>");
		html.append(" \t\t\t\tO termo deve ser assinado e enviado para o email: contato@transportadora.example juntamente com a c&#243;pia do CPF e Identidade. <br> ");
		html.append(" \t\t\t</font> ");
		html.append(" \t\t</div> ");
		html.append(" \t</body> ");
		html.append(" </html> "); 

		return html.toString();
		}
	}

	public String gerarHtmlVoucherReviewConfirmado(List<Carrinho> lsCarrinho) {
		// Sale and travel dates with day, month, year, hour and minute.
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

		// A template that cannot be found returns null and the first replace throws
		// NullPointerException.
		String html = geraHtmlArquivo("EmailReviewConfirmado.html");

		// Preenche informações do cabeçalho
		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		// Header and customer fields come from the first cart; name and email have no null guard,
		// so a null one throws.
		html = html.replace("${nome}", lsCarrinho.get(0).getCliente().getNome().toUpperCase());
		html = html.replace("${localizadorUnico}", lsCarrinho.get(0).getLocalizador());
		html = html.replace("${data}", sf.format(new Date()));

		// Informações do Cliente
		html = html.replace("${documentoCliente}", lsCarrinho.get(0).getCliente().getDocumento());
		html = html.replace("${email}", lsCarrinho.get(0).getCliente().getEmail());
		html = html.replace("${telefone}", (lsCarrinho.get(0).getCliente().getCelular() == null) ? "" : lsCarrinho.get(0).getCliente().getCelular());

		StringBuffer passagensIda = new StringBuffer();
		BigDecimal precoArrendodado;

		// One row per cart; the route placeholders take the first cart's cities, since replace
		// removes them on the first pass.
		for (Carrinho c : lsCarrinho) {

			html = html.replace("${idaOrigem}", c.getOrigem().getCidade());
			html = html.replace("${idaDestino}", c.getDestino().getCidade());

			// Cart price rounded HALF_EVEN to two places, shown with a comma.
			precoArrendodado = new BigDecimal(c.getPreco().doubleValue());
			precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

			// Preenche o mapa de passagens que serão repetitivas no e-mail
			passagensIda = passagensIda.append("<tr class=\"trCompra\">");
			passagensIda.append("<td class=\"tdCompra\">").append(c.getEmpresa()).append("</td>");
			if (!html.contains("${naoExibeLocalizador}")) {
				passagensIda.append("<td class=\"tdCompra\"><b>").append(c.getLocalizador()).append("</b></td>");
			}
			
			passagensIda.append("<td class=\"tdCompra\"><b>").append(c.getNumBilhete()).append("</b></td>");
			passagensIda.append("<td class=\"tdCompra\">").append(c.getServico()).append("</td>");
			// Travel date followed by " - " and the origin through Localidade.toString.
			passagensIda.append("<td class=\"tdCompra\">").append(sf.format(c.getDataViagem()).concat(" - "+c.getOrigem())).append("</td>");
			if (!html.contains("${naoExibeOrigem}")) {
				passagensIda.append("<td class=\"tdCompra\">").append(c.getOrigem().getCidade()).append("</td>");
			}
			if (!html.contains("${naoExibeDestino}")) {
				passagensIda.append("<td class=\"tdCompra\">").append(c.getDestino().getCidade()).append("</td>");
			}
			passagensIda.append("<td class=\"tdCompra\">").append(c.getPoltrona()).append("</td>");
			passagensIda.append("<td class=\"tdCompra\">").append(c.getNomePassageiro()).append("</td>");
			passagensIda.append("<td class=\"tdCompra\">").append(c.getDocumentoPassageiro()).append("</td>");
			passagensIda.append("<td class=\"tdCompra\">").append(precoArrendodado.toString().replace(".", ",")).append("</td>");
			passagensIda = passagensIda.append("</tr>");
		}
		Carrinho primeiroCarrinho = lsCarrinho.get(0);

		// Inclui as passagens ao HTML
		html = html.replace("${passagens}", passagensIda.toString());

		// Informações do Total da compra
		precoArrendodado = new BigDecimal(primeiroCarrinho.getPagamento().getValor().doubleValue());
		// Reuses the variable for the payment total, rounded the same way.
		precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);
		html = html.replace("${total}", precoArrendodado.toString().replace(".", ","));

		// Informações do Pagamento
		if (primeiroCarrinho.getPagamento().getOperadora() != null) {
			html = html.replace("${pagamentoOperadora}", primeiroCarrinho.getPagamento().getOperadora());
		}

		if (primeiroCarrinho.getPagamento().getNumAutorizacao() != null) {
			html = html.replace("${pagamentoAutorizacao}", primeiroCarrinho.getPagamento().getNumAutorizacao());
		}

		if (primeiroCarrinho.getPagamento().getNsu() != null) {
			html = html.replace("${nsu}", primeiroCarrinho.getPagamento().getNsu());
		}
		
		if (primeiroCarrinho.getPagamento().getSitefNsuHost() != null) {
			html = html.replace("${sitefNsuHost}", primeiroCarrinho.getPagamento().getSitefNsuHost());
		}
		
		if (primeiroCarrinho.getPagamento().getCieloTid() != null) {
			html = html.replace("${tidCielo}", primeiroCarrinho.getPagamento().getCieloTid());
		}
		// The fee placeholder is always blanked in this message.
		html = html.replace("${taxaConveniencia}", "");
		// A null installment count throws at toString.
		html = html.replace("${parcelas}", primeiroCarrinho.getPagamento().getParcelas().toString());

		// Inclui informações do Seguro W2i se houver
		BigDecimal totalSeguroW2i = BigDecimal.ZERO;
		// A template that cannot be found makes the first replace inside the loop throw, but only
		// when some cart has insurance; the catch then logs and keeps going with the total built
		// so far.
		try {
			String htmlW2iPadrao = geraHtmlArquivo("EmailGeraVoucherW2i.html");
			String htmlW2i = htmlW2iPadrao;
			for (Carrinho c : lsCarrinho) {
				// Each cart starts from the unfilled template so certificates do not share values.
				htmlW2i = htmlW2iPadrao;
				if (c.getPrecoSeguroW2i() != null && c.getPrecoSeguroW2i().doubleValue() > 0) {

					htmlW2i = htmlW2i.replace("${nomePassageiro}", c.getNomePassageiro().toUpperCase());
					htmlW2i = htmlW2i.replace("${documentoPassageiro}", c.getDocumentoPassageiro());
					htmlW2i = htmlW2i.replace("${numBilhete}", c.getNumBilhete());
					// A null certificate throws here and is caught with the same log message as a
					// template that cannot be found.
					htmlW2i = htmlW2i.replace("${certificado}", c.getCertificado());
					htmlW2i = htmlW2i.replace("${dataAdesao}", sf.format(new Date()));
					htmlW2i = htmlW2i.replace("${vlrSeguroW2i}", (c.getPrecoSeguroW2i() != null) ? c.getPrecoSeguroW2i().toString().replace(".", ",") : "");
					// The placeholder is re-added after each certificate so the next one follows
					// it.
					html = html.replace("${certificadoSeguroW2i}", htmlW2i.concat(" ${certificadoSeguroW2i} "));
					// Sum of insurance prices via BigDecimal.valueOf, rounded once after the loop.
					totalSeguroW2i = totalSeguroW2i.add(BigDecimal.valueOf(c.getPrecoSeguroW2i().doubleValue()));
				}
			}
		} catch (Exception e) {
			log.info("Nao possui arquivo (EmailGeraVoucherW2i.html)");
		}
		totalSeguroW2i = totalSeguroW2i.setScale(2, RoundingMode.HALF_EVEN);
		html = html.replace("${totalSeguroW2i}", totalSeguroW2i.toString().replace(".", ","));
		html = html.replace("${certificadoSeguroW2i}", "");
        html = html.replace("${naoExibeLocalizador}", "");
        html = html.replace("${naoExibeOrigem}", "");
        html = html.replace("${naoExibeDestino}", "");
        
		return html.toString();
	}

	private String geraUrlSiteDaEmpresa (String empresa) {
		// Exact match against five company name strings, including case and double spaces; any
		// other name, or null, gives "#".
		if ("Viacao Cometa".equals(empresa)) {
			return "https://www.empresa-um.example";
		}else if ("AUTO VIACAO  LTDA".equals(empresa)) {
			return "https://www.empresa-dois.example/";
		}else if ("Auto Vicao Catarinense".equals(empresa)) {
			return "https://www.empresa-tres.example/";
		}else if ("Expresso do Sul".equals(empresa)) {
			return "https://www.empresa-quatro.example/";
		}else if("RAPIDO RIBEIRAO PRETO LTDA".equals(empresa)) {
			return "https://www.empresa-cinco.example/";
		}else {
			return "#";
		}
	}

	private String geraUrlCartaoEmbarque(Carrinho c) {
		// Constrói o link do cartão de embarque
		try {
			// Verifica se está liberado a emissão do cartão de embarque via link
			Parametros linkBPEEmail = parametrosService.buscarPorChave("ativa_link_bpe_email");
			// Returns "#" unless ativa_link_bpe_email is "1".
			if (ObjectUtil.isNotNull(linkBPEEmail) && linkBPEEmail.getValor().equals("1")) {
				
				Parametros linkBPE = parametrosService.buscarPorChave("url_link_bpe_email");
				// Verifica se existe informação de cartao embarque
				if (ObjectUtil.isNotNull(c) && ObjectUtil.isNotNull(c.getBpe())) {
					// A key or a boarding-fee QR code is needed, as in gerarBotaoImprimirBPe.
					if ((ObjectUtil.isNotNull(c.getBpe()) && StringUtils.isNotEmpty(c.getBpe().getChaveBpe())) || StringUtils.isNotEmpty(c.getBpe().getQrCodeTaxaEmbarque())) {
						log.info("voucher-BPE : LINK BPE");
						String url = "";
						// Without url_link_bpe_email the address comes from the request Host
						// header and context path; without a request this throws, the catch logs
						// it and "#" is returned.
						if(ObjectUtil.isNull(linkBPE)) {
							String protocolo = request.isSecure()	? "https://"	: "http://";
							url = protocolo.concat(request.getHeader("Host")).concat(request.getContextPath()).concat("/voucherBPE/");
						}else {
							url = linkBPE.getValor();
						}
						// Criptografa o clienteId para encaminhar para o voucherBPE
						String clienteId = null;
						String carrinhoId = null;
						// Encrypted ids go into the address; if encryption fails they stay null,
						// concat throws, and the outer catch gives "#".
						try {
							clienteId = PWSec.encrypt(c.getCliente().getClienteId().toString());
							carrinhoId = PWSec.encrypt(String.valueOf(c.getCarrinhoId()));
						} catch (Exception e) {
							e.printStackTrace();
						}
						return url.concat(clienteId).concat("/").concat(carrinhoId);
					} else {
						log.info("voucher-BPE : LINK BPE NAO ENTROU");
						return "#";
					}
				} else {
					return "#";
				}
			}else {
				return "#";
			}
		}catch (Exception e) {
			log.error("Erro ATIVA_LINK_BPE_EMAIL ",e);
		}
		// Reached only after an exception; every other path returns inside the branches above.
		return "#";

	}

	private String geraPassagensEmailConfirmacaoJca(Carrinho c) {

		// Five or more E letters print the full weekday name in Portuguese, such as "sexta-feira",
		// before the date and time.
		SimpleDateFormat sfDataHora = new SimpleDateFormat("EEEEE, dd/MM/yyyy HH:mm", new Locale("pt", "BR"));

		// Preenche o mapa de passagens que serão repetitivas no e-mail
		StringBuilder passagens = new StringBuilder();
		// One block per cart: route with date, passenger details, company link, reservation,
		// value, boarding-card cell and the location message.
		passagens.append("<div class=\"passagem-completa\">");

		// Origem - Destino - Data/Hora
		passagens.append("<div class=\"origem-destino\">" +
				"<table class=\"tabela-origem-destino\">" +
				"<tbody>" +
				"<th width=\"15%\">" +
				"<div class=\"img-onibus\"><img src=\"http://res.email.transportes.example/res/imagens/trajeto.png\" alt=\"Trajeto\"></div>" +
				"</th>" +
				"<th width=\"75%\">" +
				"<div class=\"texto-origem-destino\">");
		// Cities and passenger fields are appended as stored from the cart.
		passagens.append(c.getOrigem().getCidade());
		passagens.append("</div>" +
				"<div class=\"texto-origem-destino\">");
		passagens.append(c.getDestino().getCidade());
		passagens.append("</div>" +
				"</th>" +
				"</tbody>" +
				"</table>" +
				"<table class=\"tabela-info-origem-destino\">" +
				"<tbody>" +
				"<th>" +
				"<div>");

		passagens.append(sfDataHora.format(c.getDataViagem()));

		passagens.append("</div>" +
				"</th>" +
				"</tbody>" +
				"</table>" +
				"</div>");

		// Dados do Passageiro
		passagens.append("<div class=\"dados-passageiro\">" +
				"<table class=\"tabela-dados-passageiro\" align=\"center\" cellpadding=\"1\" cellspacing=\"0\" " +
				"border=\"0\">" +
				"<tbody>" +
				"<tr>" +
				"<th>" +
				"<div class=\"cabecalho-dados-passageiro\">PASSAGEIRO</div>" +
				"<div class=\"texto-dados-passageiro\">");
		passagens.append(c.getNomePassageiro());
		passagens.append("</div>" +
				"</th>" +
				"<th>" +
				"<div class=\"cabecalho-dados-passageiro\">DOCUMENTO</div>" +
				"<div class=\"texto-dados-passageiro\">");
		passagens.append(c.getDocumentoPassageiro());
		passagens.append("</div>" +
				"</th>" +
				"<th>" +
				"<div class=\"cabecalho-dados-passageiro\">SERVIÇO</div>" +
				"<div class=\"texto-dados-passageiro\">");
		passagens.append(c.getServico());
		passagens.append("</div>" +
				"</th>" +
				"<th>" +
				"<div class=\"cabecalho-dados-passageiro\">ASSENTO</div>" +
				"<div class=\"texto-dados-passageiro\">");
		passagens.append(c.getPoltrona());
		passagens.append("</div>" +
				"</th>" +
				"</tr>" +
				"<tr>" +
				"<th>" +
				"<div class=\"cabecalho-dados-passageiro\">EMPRESA</div>" +
				"<div class=\"texto-dados-passageiro\">");
		// Company link from geraUrlSiteDaEmpresa, which gives "#" for unlisted companies.
		passagens.append("<a href=\"" + geraUrlSiteDaEmpresa(c.getEmpresa()) + "\""
				+ " target=\"_blank\""
				+ " style=\"color: #ef5b5b;"
				+ "text-decoration: none;"
				+ "font-weight: 600;\">" + c.getEmpresa() + "</a>");
		passagens.append("</div>" +
				"</th>" +
				"<th>" +
				"<div class=\"cabecalho-dados-passageiro\">RESERVA</div>" +
				"<div class=\"texto-dados-passageiro\">");
		passagens.append(c.getNumBilhete());
		passagens.append("</div>" +
				"</th>" +
				"<th>" +
				"<div class=\"cabecalho-dados-passageiro\">VALOR</div>" +
				"<div class=\"texto-dados-passageiro\">");
		// Cart price rounded HALF_EVEN to two places and shown with a comma, for example
		// "R$45,50".
		BigDecimal precoArrendodado = new BigDecimal(c.getPreco().doubleValue());
		precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);
		passagens.append("R$".concat(precoArrendodado.toString().replace(".", ",")));
		passagens.append("</div>" +
				"</th>" +
						"<th>");
		// Categories 1 and 2 get the boarding-card link, except origins in "SC", which is in the
		// state list but shows blank cells here.
		int codigoSituacaoBpe = getCodigoSituacaoBpe(c.getOrigem().getEstado(), c.getOrigem().getCidade());
		if (codigoSituacaoBpe != 3 && !"SC".equals(c.getOrigem().getEstado())){
			passagens.append("<div class=\"cabecalho-dados-passageiro\" style=\"background: #ef5b5b; color: #ffffff\">CARTÃO EMBARQUE</div>" +
							"<div class=\"texto-dados-passageiro\" style=\"background: #ef5b5b; color: #ffffff;\">" +
							"<a href=\""+geraUrlCartaoEmbarque(c)+"\" style=\"color: #ffffff;"
							+ "text-decoration: none;"
							+ "font-weight: 600;\">"
							+ "CLIQUE AQUI"
							+ "</a>"
							+ "</div>"
			);
		}else{
			passagens.append("<div class=\"cabecalho-dados-passageiro\">&nbsp;</div>"
							+"<div class=\"texto-dados-passageiro\">&nbsp;</div>");
		}
		passagens.append("</th>" +
				"</tr>" +
				"</tbody>" +
				"</table></div>");
		// Texto de apoio
		passagens.append("<div class=\"texto-apoio\">");
		// Location message below the passenger table, empty when the message flag is off.
		passagens.append(geraMensagemConformeLocalidade(c) + "</div>");

		passagens.append("</div>");
		return passagens.toString();
	}

    public String geraMensagemConformeLocalidade(Carrinho c) {
        // Same three categories as gerarMensagemPersonalizadaBpe, written with entities and with
        // no open-date case.
        StringBuilder mensagem = new StringBuilder();
        Parametros msgControle = parametrosService.buscarPorChave("ativa_msg_controle_email");
        // Empty result unless ativa_msg_controle_email is "1"; a present row with a null value
        // throws NullPointerException at equals.
        if (msgControle!=null && msgControle.getValor().equals("1")) {
        	int codSituacaoBpe = getCodigoSituacaoBpe(	c.getOrigem().getEstado(), c.getOrigem().getCidade());
        	if(codSituacaoBpe == 1) {
				mensagem.append("<p>Fique Atento: Para esse trecho voc&ecirc; tem o Embarque Direto em nossos &ocirc;nibus, por&eacute;m para acessar &agrave; plataforma dessa rodovi&aacute;ria &eacute; necess&aacute;rio imprimir o cart&atilde;o de embarque.</p>");
        	}else if(codSituacaoBpe == 2) {
                mensagem.append("<p>Fique atento: Estamos evoluindo sua experi&ecirc;ncia de viagem. Para esse trecho voc&ecirc; tem o Embarque Direto e vai direto para a plataforma sem passar no guich&ecirc; ou autoatendimento.</p>");
        	}else if(codSituacaoBpe == 3) {
                mensagem.append("<p>Fique atento: Para este trecho, &eacute; necess&aacute;rio a impress&atilde;o do bilhete no guich&ecirc; ou totem de autoatendimento.</p>");
        	}
        }
        
        return mensagem.toString();
    }

	public String gerarHtmlEmailConfirmacaoVoucherJCA(List<Carrinho> lsCarrinhoConfirmadas) {
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");

		// Obtem HTML padrão
		String html = geraHtmlArquivo("EmailConfirmacaoVoucherJCA.html");

		// Preenche informações
		StringBuilder passagens = new StringBuilder();
		// One insurance block per cart is collected alongside its ticket block.
		StringBuilder seguro = new StringBuilder();

		// Localizador and payment come from the first cart; an empty list throws
		// IndexOutOfBoundsException.
		Carrinho primeiroCarrinhoConfirmado = lsCarrinhoConfirmadas.get(0);
		double valorSeguro = 0;
		log.info("EmailConfirmacaoVoucherJCA");
		html = html.replace("${localizadorUnico}", (primeiroCarrinhoConfirmado.getLocalizador() == null) ? "": primeiroCarrinhoConfirmado.getLocalizador());

		html = html.replace("${dataEmissao}", sf.format(new Date()));

		for (Carrinho carrinho : lsCarrinhoConfirmadas) {
			passagens.append(geraPassagensEmailConfirmacaoJca(carrinho));
			seguro.append(gerarTabelaSeguroJCA(carrinho));
			// Summed as double: 10.1 plus 10.2 gives 20.299999999999997, which the rounding below
			// turns into 20.30.
			valorSeguro += carrinho.getPrecoSeguroW2i() != null ? carrinho.getPrecoSeguroW2i().doubleValue() : 0;
		}

		// Inclui as passagens ao HTML
		html = html.replace("${passagens}", passagens.toString());
		// Empty when no cart has insurance, because gerarTabelaSeguroJCA returns "" for those
		// carts.
		html = html.replace("${seguroViagem}", seguro.toString());

		// Informações do Total da compra
		BigDecimal totalArrendodado = new BigDecimal(primeiroCarrinhoConfirmado.getPagamento().getValor().doubleValue());
		// Payment value rounded HALF_EVEN to two places and shown with a comma.
		totalArrendodado = totalArrendodado.setScale(2, RoundingMode.HALF_EVEN);
		html = html.replace("${valorTotal}", totalArrendodado.toString().replace(".", ","));

		String operadora = (primeiroCarrinhoConfirmado.getPagamento().getOperadora() == null) ? "" : primeiroCarrinhoConfirmado.getPagamento().getOperadora();
		html = html.replace("${operadora}", operadora);
		
		String numAutorizacao = (primeiroCarrinhoConfirmado.getPagamento().getNumAutorizacao() == null) ? "" : primeiroCarrinhoConfirmado.getPagamento().getNumAutorizacao();
		html = html.replace("${autorizacao}", numAutorizacao);
		
		// A null card number, or the crypto operator code, prints the crypto text; otherwise the
		// card number is shown as stored.
		String cartaonumero = (primeiroCarrinhoConfirmado.getPagamento().getCartaoNumero() == null || (primeiroCarrinhoConfirmado.getPagamento().getOperadora() != null && primeiroCarrinhoConfirmado.getPagamento().getOperadora().toUpperCase().equals("COINWISE")) ) ?  "Pagamento com Criptomoeda"  : primeiroCarrinhoConfirmado.getPagamento().getCartaoNumero() ;
		html = html.replace("${numeroCartao}", cartaonumero);
		
		String parcelas = (primeiroCarrinhoConfirmado.getPagamento().getParcelas() == null) ? "" : primeiroCarrinhoConfirmado.getPagamento().getParcelas().toString();
		html = html.replace("${numeroParcelas}", parcelas);
		
		String nsu = (primeiroCarrinhoConfirmado.getPagamento().getNsu() == null) ? "" : primeiroCarrinhoConfirmado.getPagamento().getNsu();
		html = html.replace("${nsu}", nsu);

		BigDecimal seguroArredondado = new BigDecimal(valorSeguro);
		html = html.replace("${valorSeguro}", seguroArredondado.setScale(2, RoundingMode.HALF_EVEN).toString());

		return html.toString();
	}

	/**
	 * Certificate block for one cart, from a company-specific template when one exists.
	 */
	private String gerarTabelaSeguroJCA(Carrinho carrinho) {
		// Carts without a positive insurance price give "" and are left out of the message.
		if (carrinho.getPrecoSeguroW2i() == null || !(carrinho.getPrecoSeguroW2i().doubleValue() > 0))
			return "";

		try {
			// Verificar se possui Html personalizado
			String nomeArquivoHtml = String.format("EmailConfirmacaoVoucherJCASeguro_%s.html", carrinho.getEmpresa());
			// Spaces in the company name become underscores: "Empresa Um" looks for
			// EmailConfirmacaoVoucherJCASeguro_Empresa_Um.html.
			nomeArquivoHtml = nomeArquivoHtml.replace(" ", "_"); // Troca caractere espaço por underline

			// Obtem HTML padrão JCA
			String htmlW2iPadrao = geraHtmlArquivo(nomeArquivoHtml);
			// isEmpty treats both null and "" as not found, so a template packed inside a jar also
			// falls back to the generic file.
			if(StringUtils.isEmpty(htmlW2iPadrao)) {
				htmlW2iPadrao = geraHtmlArquivo("EmailConfirmacaoVoucherJCASeguro.html");
			}
			
			String htmlW2i = htmlW2iPadrao;
			htmlW2i = htmlW2i.replace("${vlrSeguroW2i}", carrinho.getPrecoSeguroW2i().toString().replace(".", ","));
			htmlW2i = htmlW2i.replace("${nomePassageiro}", carrinho.getNomePassageiro().toUpperCase());
			htmlW2i = htmlW2i.replace("${documentoPassageiro}", carrinho.getDocumentoPassageiro());
			htmlW2i = htmlW2i.replace("${certificado}", carrinho.getCertificado());
			htmlW2i = htmlW2i.replace("${numBilhete}", carrinho.getNumBilhete());

			SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
			htmlW2i = htmlW2i.replace("${dataAdesao}", sf.format(new Date()));
			htmlW2i = htmlW2i.replace("${empresa}", carrinho.getEmpresa());

			Bpe bpe = carrinho.getBpe();
			// The CNPJ comes from the BPe header, or "" when the cart has no BPe; a null CNPJ
			// makes replace throw, and the catch returns "".
			String empresaCnpj = ObjectUtil.isNotNull(bpe) ? bpe.getCabecalhoEmitenteCnpj() : "";
			htmlW2i = htmlW2i.replace("${empresaCnpj}", empresaCnpj);

			return htmlW2i;
		} catch (Exception e) {
			// Any failure yields "" so one bad cart does not stop the whole confirmation message.
			log.info("Erro EmailConfirmacaoVoucherJCASeguro(gerarTabelaSeguroJCA)", e);
			return "";
		}
	}

	public String gerarHtmlVoucherAppActionPadrao(final List<Passagem> lsPassagemAux,
			final List<Carrinho> lsCarrinhoConfirmadas) {

		// Day, month, year for ${data} and the certificates; the date-time form for ${dataHora}
		// and the rows.
		java.text.SimpleDateFormat sf = new java.text.SimpleDateFormat("dd/MM/yyyy");
		java.text.SimpleDateFormat sfDataHora = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm");
		// Prefers the app template and falls back to the general voucher template when it is not
		// found.
		String html = this.geraHtmlArquivo("EmailGeraVoucherApp.html");
		if (html == null) {
			html = this.geraHtmlArquivo("EmailGeraVoucher.html");
		}

		log.info("VoucherAPP");

		// Seleciona o primeiro objeto, isso será usado para pegar os dados que se
		// repetem independente quantas passagens sejam
		Carrinho primeiraPassagem = lsCarrinhoConfirmadas.get(0);

		// Customer and payment data come from the first cart; an empty list throws
		// IndexOutOfBoundsException.
		Cliente cliente = primeiraPassagem.getCliente();

		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		html = html.replace("${nome}", StringEscapeUtils.escapeHtml(cliente.getNome().toUpperCase()));
		html = html.replace("${localizadorUnico}",
				primeiraPassagem.getLocalizador() == null ? "" : primeiraPassagem.getLocalizador());
		html = html.replace("${data}", sf.format(new Date()));
		html = html.replace("${dataHora}", sfDataHora.format(new Date()));
		html = html.replace("${documentoCliente}", StringEscapeUtils.escapeHtml(cliente.getDocumento()));
		html = html.replace("${documentoComprador}", primeiraPassagem.getDocumentoComprador() == null ? ""
				: StringEscapeUtils.escapeHtml(primeiraPassagem.getDocumentoComprador()));
		html = html.replace("${email}",
				cliente.getEmail() == null ? "" : StringEscapeUtils.escapeHtml(cliente.getEmail()));
		html = html.replace("${emailComprador}", primeiraPassagem.getEmailComprador() == null ? ""
				: StringEscapeUtils.escapeHtml(primeiraPassagem.getEmailComprador()));
		html = html.replace("${telefone}",
				cliente.getCelular() == null ? "" : StringEscapeUtils.escapeHtml(cliente.getCelular()));

		StringBuffer passagensIdaEVolta = new StringBuffer();
		Parametros customizarOrdenacaoCamposVoucher = parametrosService
				.buscarPorChave("customizar_ordenacao_campos_voucher");
		// With ordering set to "1" the rows come from the ticket list through the reflective field
		// getters; otherwise from the carts, grouped by origin.
		if (customizarOrdenacaoCamposVoucher != null && customizarOrdenacaoCamposVoucher.getValor().equals("1")) {
			Parametros parametroOrdemCampos = parametrosService.buscarPorChave("email_voucher_ordem_campos");
			// Pipe-separated getter names, quoted so "|" is not read as a regex.
			String[] campos = parametroOrdemCampos.getValor().split(Pattern.quote("|"));
			for (Passagem p : lsPassagemAux) {
				html = html.replace("${idaOrigem}", p.getViagem().getOrigem().getCidade());
				html = html.replace("${idaDestino}", p.getViagem().getDestino().getCidade());
				EmailVoucherOrdemCampos emailVoucherOrdemCampos = new EmailVoucherOrdemCampos();

				passagensIdaEVolta = passagensIdaEVolta.append(abrirTr("trCompra"));
				try {
					for (String campo : campos) {
						Class<?> cls = Class.forName("br.com.lanbemex.vendaweb.bean.EmailVoucherOrdemCampos");
						String metodo = "get" + campo.substring(0, 1).toUpperCase().concat(campo.substring(1));
						// Each field name maps to a get method taking a Passagem, for example
						// "poltrona" to getPoltrona; a failure skips the rest of that row.
						final Method metodoGet = cls.getMethod(metodo, Passagem.class);
						passagensIdaEVolta.append((String) metodoGet.invoke(emailVoucherOrdemCampos, p));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				passagensIdaEVolta = passagensIdaEVolta.append("</tr>");
			}
		} else {
			String controleOrigem = null;
			// controleOrigem holds the previous cart's origin, so a header row is added whenever
			// the origin changes: carts A to B, A to B, then B to A give headers before the first
			// and the third row.
			for (Carrinho passagem : lsCarrinhoConfirmadas) {
				StringBuffer linha = gerarLinhaApp(sfDataHora, html, controleOrigem, passagem);
				passagensIdaEVolta.append(linha);
				if (!passagem.getOrigem().getCidade().equalsIgnoreCase(controleOrigem)) {
					controleOrigem = passagem.getOrigem().getCidade();
				}
			}
		}

		html = html.replace("${passagensIda}", passagensIdaEVolta.toString());
		html = html.replace("${passagensVolta}", "");

		Pagamento pagamento = primeiraPassagem.getPagamento();
		// Payment value rounded HALF_EVEN to two places, shown with a comma.
		BigDecimal totalArrendodado = new BigDecimal((pagamento.getValor()).doubleValue());
		totalArrendodado = totalArrendodado.setScale(2, RoundingMode.HALF_EVEN);
		html = html.replace("${total}", totalArrendodado.toString().replace(".", ","));

		String operadora = pagamento.getOperadora() == null ? "" : pagamento.getOperadora();
		html = html.replace("${pagamentoOperadora}", operadora);
		String numAutorizacao = pagamento.getNumAutorizacao() == null ? "" : pagamento.getNumAutorizacao();
		html = html.replace("${pagamentoAutorizacao}", numAutorizacao);
		// A stored card with an operator other than the crypto code is shown through
		// omiteCartaoCredito; a null card prints the crypto text, and a card with a null operator
		// throws at toUpperCase.
		String cartaoNumero = !(pagamento.getCartaoNumero() == null)
				&& !"COINWISE".equals(pagamento.getOperadora().toUpperCase())
						? ValidacaoUtil.omiteCartaoCredito(pagamento.getCartaoNumero())
						: "Pagamento com Criptomoeda";
		html = html.replace("${pagamentoCartao}", cartaoNumero);
		String cartaoNome = pagamento.getCartaoNome() == null ? ""
				: StringEscapeUtils.escapeHtml(pagamento.getCartaoNome());
		html = html.replace("${pagamentoCartaoNome}", cartaoNome);
		String nsu = pagamento.getNsu() == null ? "" : pagamento.getNsu();
		html = html.replace("${nsu}", nsu);
		String sitefNsuHost = pagamento.getSitefNsuHost() == null ? "" : pagamento.getSitefNsuHost();
		html = html.replace("${sitefNsuHost}", sitefNsuHost);
		String cieloTid = pagamento.getCieloTid() == null ? "" : pagamento.getCieloTid();
		html = html.replace("${tidCielo}", cieloTid);

		StringBuffer taxaConveniencia = new StringBuffer();

		if (pagamento.getValorTaxaConveniencia() != null && pagamento.getValorTaxaConveniencia() > 0) {
			Double vlrTaxaConveniencia = pagamento.getValorTaxaConveniencia();
			// Total plus fee plus interest, rounded to two places; a null interest throws
			// NullPointerException.
			BigDecimal precoTotalTaxaConveniencia = new BigDecimal(totalArrendodado.toString())
					.add(new BigDecimal(vlrTaxaConveniencia.toString()));
			precoTotalTaxaConveniencia = precoTotalTaxaConveniencia
					.add(new BigDecimal(pagamento.getValorJuros().doubleValue()));
			precoTotalTaxaConveniencia = precoTotalTaxaConveniencia.setScale(2, RoundingMode.HALF_EVEN);
			precoTotalTaxaConveniencia = new BigDecimal(precoTotalTaxaConveniencia.toString().replace("\\.", ","));
			// A fee of 0.5 prints as "0,5" plus "0", that is "0,50"; other fees use
			// Double.toString, so 1.5 prints as "1,5".
			if (vlrTaxaConveniencia.equals(java.lang.Double.valueOf(0.5))
					|| vlrTaxaConveniencia.equals(java.lang.Double.valueOf(0.50))) {
				taxaConveniencia.append(
						"<tr><td><font face=calibri size=3> <b> Taxa de Conveni&#234;ncia: </b> R$").append(vlrTaxaConveniencia.toString().replace(".", ",") + "0").append("</td></tr>");
			} else {
				taxaConveniencia.append(
						"<tr><td><font face=calibri size=3> <b> Taxa de Conveni&#234;ncia: </b> R$").append(vlrTaxaConveniencia.toString().replace(".", ",")).append("</td></tr>");
			}

			// The label mentions interest only when interest is above zero.
			if (pagamento.getValorJuros() > 0) {
				taxaConveniencia.append(
						"<tr><td><font face=calibri size=3> <b> Total com taxa de Conveni&#234;ncia e Juros: </b> R$ ").append(precoTotalTaxaConveniencia.toString().replace(".", ",")).append("</td></tr>");
			} else {
				taxaConveniencia.append(
						"<tr><td><font face=calibri size=3> <b> Total com taxa de Conveni&#234;ncia : </b> R$ "
								+ precoTotalTaxaConveniencia.toString().replace(".", ","))
						.append("</td></tr>");
			}

			html = html.replace("${taxaConveniencia}", taxaConveniencia.toString());
			html = html.replace("${taxaProcessamento}",
					taxaConveniencia.toString().replaceAll("Conveni&#234;ncia", "Processamento"));
		} else {
			html = html.replace("${taxaConveniencia}", "");
		}

		BigDecimal totalSeguroW2i = BigDecimal.ZERO;
		String htmlW2i = null;
		try {
			// A template that cannot be found makes the first replace throw for the first insured
			// cart; the catch logs it and the total stays at what was summed.
			String htmlW2iPadrao = this.geraHtmlArquivo("EmailGeraVoucherW2i.html");
			htmlW2i = htmlW2iPadrao;
			for (Carrinho carrinho : lsCarrinhoConfirmadas) {
				// Each cart starts again from the unfilled certificate template.
				htmlW2i = htmlW2iPadrao;
				String valorSeguro = (carrinho.getPrecoSeguroW2i() != null
						? carrinho.getPrecoSeguroW2i().toString().replace(".", ",")
						: "");
				if (carrinho.getPrecoSeguroW2i() != null
						&& Double.valueOf((carrinho.getPrecoSeguroW2i()).doubleValue()) > 0.0) {
					htmlW2i = htmlW2i.replace("${nomePassageiro}",
							StringEscapeUtils.escapeHtml(carrinho.getNomePassageiro().toUpperCase()));
					htmlW2i = htmlW2i.replace("${documentoPassageiro}",
							StringEscapeUtils.escapeHtml(carrinho.getDocumentoPassageiro()));
					htmlW2i = htmlW2i.replace("${numBilhete}", carrinho.getNumBilhete());
					String certificado = StringUtils.isNotEmpty(carrinho.getCertificado())
							? carrinho.getCertificado()
							: "";
					htmlW2i = htmlW2i.replace("${certificado}", certificado);
					htmlW2i = htmlW2i.replace("${dataAdesao}", sf.format(new Date()));
					htmlW2i = htmlW2i.replace("${vlrSeguroW2i}", valorSeguro);
					// The placeholder is re-added after each certificate so the next one follows.
					html = html.replace("${certificadoSeguroW2i}", htmlW2i.concat(" ${certificadoSeguroW2i} "));
					totalSeguroW2i = totalSeguroW2i.add(BigDecimal.valueOf(
							Double.valueOf((carrinho.getPrecoSeguroW2i()).doubleValue()).doubleValue()));
				}

			}

		} catch (Exception e) {
			log.error("Erro ao montar EmailGeraVoucherW2i.html", e);
		}

		totalSeguroW2i = totalSeguroW2i.setScale(2, RoundingMode.HALF_EVEN);
		// Interest prints as "0" when absent.
		String juros = pagamento.getValorJuros() == null ? "0" : pagamento.getValorJuros().toString();
		html = html.replace("${totalSeguroW2i}", totalSeguroW2i.toString().replace(".", ","));
		// A null installment count throws at toString.
		html = html.replace("${parcelas}", pagamento.getParcelas().toString());
		html = html.replace("${juros}", juros);

		// limpa as tags que nao serão uteis

		// Caso não seja compra de seguro, limpa a tag
		html = html.replace("${totalSeguroW2i}", "");
		// Removes the certificate placeholder left after the last insured cart, or the unused one
		// when no cart had insurance.
		html = html.replace("${certificadoSeguroW2i}", "");

		// limpa as variaveis con a finalidade de tirar as colunas
		html = html.replace("${naoExibeLocalizador}", "");
		// Markers are removed only after the row builders have read them.
		html = html.replace("${naoExibeBilhete}", "");

		// Caso esteja ocultando a origem
		html = html.replace("${naoExibeOrigem}", "");

		// Caso esteja ocultando o destino
		html = html.replace("${naoExibeDestino}", "");

		return html.toString();
	}

	private StringBuffer gerarLinhaApp(java.text.SimpleDateFormat sfDataHora, String html, String controleOrigem,
			Carrinho passagem) {
		// Origin and destination also form the group header text, such as "A x B".
		String origem = passagem.getOrigem().getCidade();
		String destino = passagem.getDestino().getCidade();
		// Cart price rounded HALF_EVEN to two places.
		BigDecimal precoArrendodado = new BigDecimal((passagem.getPreco()).doubleValue());
		precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

		// Counts the columns for the header row and the message row: company 1, optional
		// localizador, ticket with service and date 3, optional origin and destination, seat,
		// name, document and price 4, optional button. With everything shown that is 12.
		Integer colspanSize = 0;

		StringBuffer trTemporaria = new StringBuffer();

		String td = "";

		String classTdCompra = "tdCompra";
		td = abrirTr("trCompra");
		trTemporaria.append(td);
		td = gerarTd(passagem.getEmpresa(), classTdCompra);
		trTemporaria.append(td);
		colspanSize++;

		if (!html.contains("${naoExibeLocalizador}")) {
			td = gerarTdB(passagem.getLocalizador(), classTdCompra);
			trTemporaria.append(td);
			colspanSize++;
		}

		td = gerarTdB(passagem.getNumBilhete(), classTdCompra);
		trTemporaria.append(td);

		td = gerarTd(passagem.getServico(), classTdCompra);
		trTemporaria.append(td);

		td = gerarTd(sfDataHora.format(passagem.getDataViagem()), classTdCompra);
		trTemporaria.append(td);
		colspanSize += 3;

		if (!html.contains("${naoExibeOrigem}")) {
			td = gerarTd(passagem.getOrigem().getCidade(), classTdCompra);
			trTemporaria.append(td);
			colspanSize++;
		}

		if (!html.contains("${naoExibeDestino}")) {
			td = gerarTd(passagem.getDestino().getCidade(), classTdCompra);
			trTemporaria.append(td);
			colspanSize++;
		}

		td = gerarTd(passagem.getPoltrona().toString(), classTdCompra);
		trTemporaria.append(td);

		td = gerarTd(passagem.getNomePassageiro(), classTdCompra);
		trTemporaria.append(td);

		td = gerarTd(passagem.getDocumentoPassageiro(), classTdCompra);
		trTemporaria.append(td);

		td = gerarTd("R$ " + precoArrendodado.toString().replace(".", ","), classTdCompra);
		trTemporaria.append(td);
		colspanSize += 4;

		List<Carrinho> lsCarrinho = new ArrayList<Carrinho>();
		lsCarrinho.add(passagem);
		// A single-cart list and a null ticket make gerarBotaoImprimirBPe match that cart as long
		// as it has BPe data.
		String botaoImprimir = this.gerarBotaoImprimirBPe(lsCarrinho, null, false);

		if (!StringUtils.isEmpty(botaoImprimir)) {
			trTemporaria.append(botaoImprimir);
			colspanSize++;
		}

		// Message row built from the same one-cart list, using its origin.
		String trMensagemPersonalizada = gerarMensagemPersonalizadaBpe(null, lsCarrinho, colspanSize);
		trTemporaria.append(trMensagemPersonalizada);
		
		trTemporaria.append("</tr>");

		StringBuffer linhaGerada = new StringBuffer();
		// The group header spans colspanSize cells and is placed before the ticket row when the
		// origin differs from the previous cart's.
		if (!origem.equalsIgnoreCase(controleOrigem)) {
			String descricao = origem + " x " + destino;
			String style = "border-bottom:1px solid #D7D7D7; text-align: center;";
			String tdControleOrigem = gerarTd(descricao, "", style, colspanSize);

			style = "color:#f61801; font-size:18px; text-align: center;";
			String trControleOrigem = gerarTrComTd("", style, tdControleOrigem);

			linhaGerada.append(trControleOrigem);
		}
		linhaGerada.append(trTemporaria);

		return linhaGerada;
	}

	public String envioEmailGontijoCancelamentoBilhetes(final ConfirmacaoDePagamento confirmacaoDePagamento) {
		java.text.SimpleDateFormat sfData = new java.text.SimpleDateFormat("dd/MM/yyyy");
		java.text.SimpleDateFormat sfDataHora = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm");
		// Header data come from the first confirmed cart; an empty list throws
		// IndexOutOfBoundsException.
		Carrinho primeiroCarrinhoConfirmacaoPagamento = confirmacaoDePagamento.getLsCarrinhoConfirmadas().get(0);
		// A template that cannot be found returns null and the first replace throws
		// NullPointerException.
		String html = this.geraHtmlArquivo("EmailCancelamentoBilhetes.html");

		String email = (primeiroCarrinhoConfirmacaoPagamento.getCliente().getEmail() == null ? ""
				: primeiroCarrinhoConfirmacaoPagamento.getCliente().getEmail());

		html = html.replace("${data}", sfData.format(new Date()));
		html = html.replace("${nome}",
				StringEscapeUtils.escapeHtml(primeiroCarrinhoConfirmacaoPagamento.getCliente().getNome().toUpperCase()));
		html = html.replace("${documento}",
				StringEscapeUtils.escapeHtml(primeiroCarrinhoConfirmacaoPagamento.getCliente().getDocumento()));
		html = html.replace("${email}", StringEscapeUtils.escapeHtml(email));

		StringBuilder trPassagens = new StringBuilder();
		for (Carrinho carrinho : confirmacaoDePagamento.getLsCarrinhoConfirmadas()) {
			// Each cart's price is rounded HALF_EVEN and shown as "R$ " with a comma.
			BigDecimal precoArrendodado = new BigDecimal((carrinho.getPreco()).doubleValue());
			precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

			String td = "";
			// The row is opened with the cell class name, unlike the voucher rows, which use the
			// row class.
			trPassagens = trPassagens.append(this.abrirTr("tdCompra"));

			String classTdCompra = "tdCompra";

			td = gerarTd(carrinho.getEmpresa(), classTdCompra);
			trPassagens.append(td);

			td = gerarTd(carrinho.getServico(), classTdCompra);
			trPassagens.append(td);

			td = gerarTd(sfDataHora.format(carrinho.getDataViagem()), classTdCompra);
			trPassagens.append(td);

			td = gerarTd(carrinho.getOrigem().getCidade(), classTdCompra);
			trPassagens.append(td);

			td = gerarTd(carrinho.getDestino().getCidade(), classTdCompra);
			trPassagens.append(td);

			td = gerarTd(carrinho.getPoltrona().toString(), classTdCompra);
			trPassagens.append(td);

			td = gerarTd(carrinho.getNomePassageiro(), classTdCompra);
			trPassagens.append(td);

			td = gerarTd(carrinho.getDocumentoPassageiro(), classTdCompra);
			trPassagens.append(td);

			td = gerarTd("R$ " + precoArrendodado.toString().replace(".", ","), classTdCompra);
			trPassagens.append(td);

			trPassagens.append("</tr>");

		}

		html = html.replace("${passagens}", trPassagens.toString());
		Carrinho primeiroCarrinhoConfirmacaoDePagamento = confirmacaoDePagamento.getLsCarrinhoConfirmadas().get(0);
		String numAutorizacao = primeiroCarrinhoConfirmacaoDePagamento.getPagamento().getNumAutorizacao() == null ? ""
				: primeiroCarrinhoConfirmacaoDePagamento.getPagamento().getNumAutorizacao();
		// Authorization becomes "" when absent; card number, cardholder and NSU have no null
		// guard, so a null one makes replace throw.
		html = html.replace("${autorizacao}", numAutorizacao);
		html = html.replace("${cartao}", primeiroCarrinhoConfirmacaoDePagamento.getPagamento().getCartaoNumero());
		html = html.replace("${titularCartao}",
				StringEscapeUtils.escapeHtml(primeiroCarrinhoConfirmacaoDePagamento.getPagamento().getCartaoNome()));
		html = html.replace("${psp}", primeiroCarrinhoConfirmacaoDePagamento.getPagamento().getNsu());
		// Double.toString is used for the total, so 126.5 prints as "126.5".
		html = html.replace("${total}", primeiroCarrinhoConfirmacaoDePagamento.getPagamento().getValor().toString());
		return html;
	}

	public String gerarHtmlVoucherDeficiente(List<Carrinho> lsCarrinho) {
		// Customer data come from the first cart; an empty list throws IndexOutOfBoundsException.
		Carrinho primeiroCarrinho = lsCarrinho.get(0);
		java.text.SimpleDateFormat sf = new java.text.SimpleDateFormat("dd/MM/yyyy");
		String html = "";

		// A template that cannot be found returns null, the header replaces throw
		// NullPointerException and are skipped, and the unconditional replaces further down then
		// throw.
		html = this.geraHtmlArquivo("EmailGeraVoucherDeficiente.html");
		try {
			String email = (primeiroCarrinho.getCliente().getEmail() == null ? ""
					: primeiroCarrinho.getCliente().getEmail());
			html = html.replace("${nome}",
					StringEscapeUtils.escapeHtml(primeiroCarrinho.getCliente().getNome().toUpperCase()));
			html = html.replace("${data}", sf.format(new Date()));
			html = html.replace("${documentoCliente}",
					StringEscapeUtils.escapeHtml(primeiroCarrinho.getCliente().getDocumento()));
			html = html.replace("${email}", StringEscapeUtils.escapeHtml(email));
			html = html.replace("${imagemCabecalho}", imagemCabecalho);

		} catch (NullPointerException ex) {
			/* Continue */
		}

		log.info("VOUCHER PADRAO");

		String abreComentario = "<!--PassagemVolta";
		String fechaComentario = "PassagemVolta-->";

		// The return section is revealed unconditionally, even when the purchase has no return
		// tickets.
		html = html.replace(abreComentario, "");
		html = html.replace(fechaComentario, "");

		// Rows come from the ticket selection, so this builder needs an instance with passagens.
		StringBuilder passagensIda = gerarLinhasPassagem(passagens.getPassagemIda(), html, lsCarrinho);
		html = html.replace("${passagensIda}", passagensIda.toString());

		StringBuilder passagensVolta = gerarLinhasPassagem(passagens.getPassagemVolta(), html, lsCarrinho);
		html = html.replace("${passagensVolta}", passagensVolta.toString());

		// Caso não seja compra de seguro, limpa a tag
		html = html.replace("${certificadoSeguroW2i}", "");

		// limpa as variaveis con a finalidade de tirar as colunas
		html = html.replace("${naoExibeLocalizador}", "");
		html = html.replace("${naoExibeBilhete}", "");

		// Caso esteja ocultando a origem
		html = html.replace("${naoExibeOrigem}", "");

		// Caso esteja ocultando o destino
		html = html.replace("${naoExibeDestino}", "");

		return html;
	}

	private StringBuilder gerarLinhasPassagem(List<Passagem> passagens, String html,
			List<Carrinho> lsCarrinho) {
		// Joins the rows of all tickets in list order.
		StringBuilder linhas = new StringBuilder();
		for (Passagem passagem : passagens) {
			StringBuffer linha = gerarDadosLinha(passagem, html, lsCarrinho);
			linhas.append(linha);
		}

		return linhas;
	}

	private StringBuffer gerarDadosLinha(Passagem passagem, String html, List<Carrinho> lsCarrinho) {

		StringBuffer trPassagem = new StringBuffer();

		// Row of one ticket with localizador, ticket number, service, date and time, optional
		// origin, departure point, destination and arrival point, seat, name, document, line and
		// the optional BPe button.
		trPassagem.append(abrirTr("trCompra"));

		Integer colspanSize = 0;

		String
		classTdCompra = "tdCompra";

		String localizador = gerarTdB(passagem.getLocalizador(),
				"tdCompra");
		trPassagem.append(localizador);

		// A ticket without number still gets an empty cell to keep columns aligned.
		if (passagem.getBilhete() == null) {
			trPassagem.append(gerarTdB("",
					"tdCompra"));

		} else {
			String bilhete = gerarTdB(passagem.getBilhete(),
					"tdCompra");
			trPassagem.append(bilhete);
		}

		String servico = gerarTd(passagem.getViagem().getServico(),
				"tdCompra", "servico");
		trPassagem.append(servico);
		

		String dataPartida = gerarTd(passagem.getViagem().getDataViagem()+ " - "
				+ passagem.getViagem().getPartida(),
				"tdCompra", "getPartida");
		trPassagem.append(dataPartida);
		
		// Four fixed cells so far: localizador, ticket, service and date.
		colspanSize += 4;

		if (!html.contains("${naoExibeOrigem}")) {
			String cidadeOrigem = gerarTdB(passagem.getViagem().getOrigem()
					.getCidade(), "tdCompra",
					"getCidadeOrigem");
			trPassagem.append(cidadeOrigem);
			colspanSize++;
		}

		if (passagem.getViagem().getLocalSaidaLocalidade() != null) {
			String localSaida = gerarTdB(passagem.getViagem()
					.getLocalSaidaLocalidade(), "tdCompra",
					"localSaida");
			trPassagem.append(localSaida);
			colspanSize++;
		}

		if (!html.contains("${naoExibeDestino}")) {
			String cidadeDestino = gerarTd(passagem.getViagem().getDestino()
					.getCidade(), "tdCompra",
					"getCidadeDestino");
			trPassagem.append(cidadeDestino);
			colspanSize++;
		}

		if (passagem.getViagem().getLocalChegadaLocalidade() != null) {
			String localChegada = gerarTdB(passagem.getViagem()
					.getLocalChegadaLocalidade(), "tdCompra",
					"localChegada");
			trPassagem.append(localChegada);
			colspanSize++;
		}

		String poltrona = gerarTd(passagem.getPassageiro().getPoltrona(),
				"tdCompra", "poltrona");
		trPassagem.append(poltrona);

		String nome = gerarTd(StringEscapeUtils.escapeHtml(passagem.getPassageiro().getNome()),
				"tdCompra", "nome");
		trPassagem.append(nome);

		String documento = gerarTd(StringEscapeUtils.escapeHtml(passagem.getPassageiro().getDocumento()),
				"tdCompra", "documento");
		trPassagem.append(documento);

		String linha = gerarTd(passagem.getViagem().getLinha(),
				"tdCompra", "linha");
		trPassagem.append(linha);
		// Adds seat, name, document and line; with origin and destination shown, no departure or
		// arrival points and a button, the total is 4 plus 2 plus 4 plus 1, that is 11.
		colspanSize += 4;

		// A button is counted only when gerarBotaoImprimirBPe returns text.
		String botaoImprimir = gerarBotaoImprimirBPe(lsCarrinho, passagem, false);
		if (StringUtils.isNotEmpty(botaoImprimir)) {
			trPassagem.append(botaoImprimir);
			colspanSize++;
		}

		// The message row spans every counted cell.
		String trMensagemPersonalizada = gerarMensagemPersonalizadaBpe(passagem,
				lsCarrinho, colspanSize);
		trPassagem.append(trMensagemPersonalizada);

		trPassagem.append("</tr>");

		return trPassagem;

	}

	public String gerarHtmlConfirmaCadastroOperador(String nome, String link) {
		// Operator confirmation message; the name is escaped and upper-cased and the link is shown
		// as text.
		StringBuilder html = new StringBuilder("");
		html.append(" <html> ");
		html.append(" \t<head> ");
		html.append("   </head> ");
		html.append(" \t<body link=\"black\"> ");
		html.append("       <img src=\"" + imagemCabecalho + "\"> ");
		html.append(" \t\t<div><font face= \"calibri\" size=\"3\"> ");
		html.append("\t\t\tOl&aacute;, <b> " + StringEscapeUtils.escapeHtml(nome.toUpperCase())
				+ " </b> <br> ");
		html.append("\t\t\tPara autorizar acesso de operador \u00e0 plataforma, &eacute; necess&aacute;rio confirmar seu cadastro. Para isto basta clicar no link abaixo ou copiar e colar a URL em seu navegador.<br> ");
		html.append(" \t\t</font></div>");
		html.append(" \t\t<hr>");
		html.append(" \t\t<div>");
		html.append(" \t\t\t<h5><font face= \"calibri\"> ");
		html.append(" \t\t\t\t<U>URL de Confirma&ccedil;&atilde;o</U>");
		html.append(" \t\t\t</font></h5>");
		html.append(" \t\t\t<table>");
		html.append(" \t\t\t\t<tr>");
		html.append(" \t\t\t\t\t<td> ");
		html.append(" \t\t\t\t\t\t<font face= \"calibri\" size=\"3\"> <b> Confirma&ccedil;&atilde;o: </b> "
						+ link + " </font> ");
		html.append(" \t\t\t\t\t</td> ");
		html.append(" \t\t\t\t</tr> ");
		html.append(" \t\t\t</table> ");
		html.append(" \t\t</div> ");
		html.append(" \t</body> ");
		html.append(" </html> ");
		return html.toString();
	}

	private String validaCampoNulo(String campo) {
		// Turns null into "" so callers can pass the value to escapers and to String.replace,
		// which throws NullPointerException on a null replacement.
		if (ObjectUtil.isNotNull(campo)) {
			return campo;
		}
		return "";
	}

	public void gerarHtmlAlteracaoCadastroParaEmpresa(Cliente clienteOld, Cliente clienteNew, EnvioEmail envioEmail) {
		String html = "";
		// Without an old customer the registration report is built instead of the change report.
		if (clienteOld != null) {
			html = gerarHtmlAlteracao(clienteOld, clienteNew);
		} else {
			html = gerarHtmlCadastroParaEmpresa(clienteNew);
		}
		// Sends through the given EnvioEmail using its destination and subject fields for customer
		// data changes.
		envioEmail.gerarEnviarHtml(html,
				envioEmail.emailDestinoAlteracaoDadosCliente,
				envioEmail.assuntoAlteracaoDadosCliente);
	}

	public String gerarHtmlConfirmacaoFlexbus(List<Carrinho> reservasFlex) {
		log.info("Gerando EmailConfirmacaoFlexbus para enviar por e-mail...");
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat sfDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		// A template that cannot be found returns null; the header replaces then throw
		// NullPointerException and are logged, and the final replace throws.
		String html = geraHtmlArquivo("EmailConfirmacaoFlexbus.html");
		// Header data come from the first reservation; an empty list throws
		// IndexOutOfBoundsException.
		Carrinho primeiroCarrinho = reservasFlex.get(0);
		try {
			html = html.replace("${imagemCabecalho}",
					imagemCabecalho);
			html = html.replace("${nome}", StringEscapeUtils.escapeHtml(primeiroCarrinho
					.getCliente().getNome().toUpperCase()));
			html = html.replace("${data}", sf.format(new Date()));
			html = html.replace("${documentoCliente}", StringEscapeUtils.escapeHtml(primeiroCarrinho.getCliente().getDocumento()));
			html = html.replace("${email}", ObjectUtil.isNull(
					primeiroCarrinho.getCliente().getEmail()) ? "" 
							: StringEscapeUtils.escapeHtml(primeiroCarrinho.getCliente().getEmail()));
		} catch (NullPointerException e) {
			log.error(e);
		}
		StringBuffer passagensIda = new StringBuffer();
		String classTdCompra = "tdCompra";
		for (Carrinho reserva : reservasFlex) {
			passagensIda = passagensIda.append(abrirTr("trCompra"));
			// Counts the ten cells of the row for the blank spacer row below.
			Integer columnSize = 0;
			String empresa = gerarTd(reserva.getEmpresa(),
					"tdCompra");
			columnSize++;
			passagensIda.append(empresa);
			String localizador = gerarTdB(
					validaCampoNulo(reserva.getLocalizador()),
					"tdCompra");
			columnSize++;
			passagensIda.append(localizador);
			String servico = gerarTd(reserva.getServico());
			columnSize++;
			passagensIda.append(servico);
			String dataViagem = sfDataHora.format(reserva.getDataViagem());
			String dataViagemPartida = gerarTd(validaCampoNulo(dataViagem),
					"tdCompra");
			columnSize++;
			passagensIda.append(dataViagemPartida);
			String saidaLocalidade = gerarTdB(reserva.getOrigem().getCidade(),
					"tdCompra");
			columnSize++;
			passagensIda.append(saidaLocalidade);
			String chegadaLocalidade = gerarTdB(reserva.getDestino().getCidade(),
					"tdCompra");
			columnSize++;
			passagensIda.append(chegadaLocalidade);
			// "%02d" pads an integer seat to two digits, so 7 prints as "07"; a null seat prints
			// as "null", and a seat stored as text would throw IllegalFormatConversionException.
			String poltronaStr = String.format("%02d", reserva.getPoltrona());
			String poltrona = gerarTd(validaCampoNulo(poltronaStr),
					"tdCompra");
			columnSize++;
			passagensIda.append(poltrona);
			String nomePassageiro = gerarTd(StringEscapeUtils.escapeHtml(reserva.getNomePassageiro()),
					"tdCompra");
			columnSize++;
			passagensIda.append(nomePassageiro);
			String documentoPassageiro = gerarTd(StringEscapeUtils.escapeHtml(reserva.getDocumentoPassageiro()));
			columnSize++;
			passagensIda.append(documentoPassageiro);
			// BigDecimal.valueOf goes through Double.toString, so 45.5 becomes 45.50 without a
			// binary expansion.
			BigDecimal precoArrendodado = BigDecimal.valueOf(reserva.getPreco().doubleValue()).setScale(2, RoundingMode.HALF_EVEN);
			String precoCompra = gerarTd("R$ " + precoArrendodado.toString().replace(".", ","),
					"tdCompra");
			columnSize++;
			passagensIda.append(precoCompra);
			String linhaEmBranco = gerarTrComTd("trCompra",
					"tdCompra", columnSize);
			passagensIda.append(linhaEmBranco);
		}
		html = html.replace("${passagensIda}", passagensIda.toString());
		return html.toString();
	}

	/*** Recuperacao de senha do cliente fidelidade (merged from the 004 copy) ***/
	public String gerarHtmlRecuperarSenhaNova(br.com.lanbemex.fidelidade.rjintegra.Cliente c) {
		// Password message for a loyalty-program customer; the login shown is the customer's
		// second document number.
		StringBuilder html = new StringBuilder("");
		html.append(" <html> ");
		html.append(" 	<head> ");
		html.append("   </head> ");
		html.append(" 	<body link=\"black\"> ");
		html.append("     " + "  <img src=\"").append(this.imagemCabecalho).append("\"> ");
		html.append(" 		<div> ");
		html.append(" 			<font face= \"calibri\" size=\"3\"> ");
		// The name is escaped after upper-casing; the document number and password are appended as
		// stored.
		html.append(" 				Ol&aacute;, <b> ").append(StringEscapeUtils.escapeHtml(c.getNomeCliente().toUpperCase())).append(" </b> <br> ");
		html.append(" 				Voc&ecirc; solicitou nossa recupera&ccedil;&atilde;o de senha, segue abaixo os dados cadastrados.<br> ");
		html.append(" 			</font> ");
		html.append(" 		</div> ");
		html.append(" 		<hr> ");
		html.append(" 		<div> ");
		html.append(" 			<h5><font face= \"calibri\"> ");
		html.append(" 				<U>DADOS DO CLIENTE  </U>");
		html.append(" 			</font></h5> ");
		html.append(" 			<table> ");
		html.append(" 				<tr> ");
		html.append(" 					<td> ");
		html.append(" 						<font face= \"calibri\" size=\"3\"> <b> Login: </b> ").append(c.getNumDoc2()).append(" </font> ");
		html.append(" 					</td> ");
		html.append(" 				</tr> ");
		html.append(" 				<tr> ");
		html.append(" 					<td> ");
		html.append(" 						<font face= \"calibri\" size=\"3\"> <b> Senha: </b> ").append(c.getSenha()).append(" </font> ");
		html.append(" 					</td> ");
		html.append(" 				</tr> ");
		html.append(" 			</table> ");
		html.append(" 		</div> ");
		html.append(" 	</body> ");
		html.append(" </html> ");

		return html.toString();
	}

	public String gerarHtmlRecuperarSenhaRedefinicao(br.com.lanbemex.fidelidade.rjintegra.Cliente c, String url) {
		// Link-based reset for a loyalty-program customer; url is shown complete, with no key
		// appended.
		StringBuilder html = new StringBuilder("");
		html.append(" <html> ");
		html.append(" 	<head> ");
		html.append("   </head> ");
		html.append(" 	<body link=\"black\"> ");
		html.append("     " + "  <img src=\"").append(this.imagemCabecalho)
				.append("\"> ");
		html.append(" 		<div> ");
		html.append(" 			<font face= \"calibri\" size=\"3\"> ");
		// Here the name is upper-cased but not passed through an escaper, unlike the overload for
		// regular customers.
		html.append(" 				Ol&aacute;, <b> ").append(c.getNomeCliente().toUpperCase()).append(" </b> <br> ");
		html.append(" 				Voc&ecirc; solicitou nossa recupera&ccedil;&atilde;o de senha, favor clicar na url abaixo para redefinir sua senha.<br> ");
		html.append(" 			</font> ");
		html.append(" 		</div> ");
		html.append(" 		<hr> ");
		html.append(" 		<div> ");
		html.append(" 			<table> ");
		html.append(" 				<tr> ");
		html.append(" 					<td> ");
		html.append("<font face= \"calibri\" size=\"3\"> <b> Confirma&ccedil;&atilde;o: </b> ").append(url).append(" </font> ");
		html.append(" 					</td> ");
		html.append(" 				</tr> ");
		html.append(" 			</table> ");
		html.append(" 		</div> ");
		html.append(" 	</body> ");
		html.append(" </html> ");

		return html.toString();
	}

	/**
	 * Uma linha "rotulo: valor" das tabelas dos e-mails abaixo; o valor sai escapado e null vira "".
	 */
	private String linhaDado(String rotulo, Object valor) {
		// The label is written as given, so callers pass entities such as C&oacute;digo; for
		// example linhaDado("Valor", 12.5) shows "Valor: " followed by 12.5.
		return " \t\t\t\t<tr><td><font face= \"calibri\" size=\"3\"> <b> " + rotulo + ": </b> "
				+ (valor == null ? "" : StringEscapeUtils.escapeHtml(valor.toString())) + " </font></td></tr> ";
	}

	/**
	 * Corpo comum: cabecalho, texto de abertura e a tabela de linhas ja montadas.
	 */
	private String gerarHtmlSimples(String texto, String linhas) {
		// texto is written as given, so the fixed texts use entities; linhas is expected to come
		// from linhaDado, whose values are already escaped. An empty linhas gives an empty table.
		StringBuilder html = new StringBuilder("");
		html.append(" <html> ");
		html.append(" \t<head> ");
		html.append("   </head> ");
		html.append(" \t<body link=\"black\"> ");
		html.append("       <img src=\"" + imagemCabecalho + "\"> ");
		html.append(" \t\t<div><font face= \"calibri\" size=\"3\"> " + texto + "<br> </font></div>");
		html.append(" \t\t<hr>");
		html.append(" \t\t<div><table> " + linhas + " </table></div>");
		html.append(" \t</body> ");
		html.append(" </html> ");
		return html.toString();
	}

	/**
	 * Codigo enviado pela RJ API para o cliente redefinir a senha (envio pelo Infobip, em espanhol).
	 */
	public String gerarHtmlRecuperaSenhaComCodigo(String codigo) {
		// The code goes through linhaDado, so it is escaped, and a null code shows an empty value.
		return gerarHtmlSimples("Usted solicit&oacute; la recuperaci&oacute;n de su contrase&ntilde;a. Utilice el c&oacute;digo abajo para crear una nueva contrase&ntilde;a.",
				linhaDado("C&oacute;digo", codigo));
	}

	/**
	 * Codigo enviado pela RJ API para o cliente ativar o cadastro (envio pelo Infobip, em espanhol).
	 */
	public String gerarHtmlConfirmaCadastroComCodigo(String codigo) {
		// Same layout as the password code message; only the opening text differs.
		return gerarHtmlSimples("Para activar su registro, informe el c&oacute;digo abajo.",
				linhaDado("C&oacute;digo", codigo));
	}

	/**
	 * Aviso de cadastro ativado, enviado depois que o codigo de ativacao foi validado.
	 */
	public String gerarHtmlInformarCadastro() {
		// No table rows, so only the header image and the text appear.
		return gerarHtmlSimples("Su registro fue confirmado con &eacute;xito. Ya puede acceder a su cuenta y realizar sus compras.", "");
	}

	/**
	 * Dados da referencia de pagamento Izipay (entidade, referencia, valor e validade) para o
	 * cliente pagar a compra pendente.
	 */
	public String gerarHtmlPagamentoMacon(ConfirmacaoDePagamento confirmacaoDePagamento) {
		// Four rows of the payment reference; a null data object throws NullPointerException at
		// the first getter.
		DadosPagamentoIzipayPix dados = confirmacaoDePagamento.getDadosPagamentoIzipayPix();
		return gerarHtmlSimples("Sua compra est&aacute; aguardando o pagamento. Utilize os dados abaixo para pagar at&eacute; a data de validade.",
				linhaDado("Entidade", dados.getEntidade())
				+ linhaDado("Refer&ecirc;ncia", dados.getReferencia())
				+ linhaDado("Valor", dados.getValor())
				+ linhaDado("Validade", dados.getDataExpiracaoPagamento()));
	}

	/**
	 * Confirmacao do pagamento PayU de uma solicitacao de fretamento (Viajero Expreso), com o link
	 * da cotacao; o documento da cotacao segue anexo.
	 */
	public String gerarHtmlPagamentoViajeroExpreso(List<SolicitacaoExpresoResponse> cotacoes, String valor, String urlCotacao) {
		// Six rows per quotation in list order, then the paid value and the quotation address; an
		// empty list gives only those two closing rows.
		StringBuilder linhas = new StringBuilder();
		for (SolicitacaoExpresoResponse cotacao : cotacoes) {
			linhas.append(linhaDado("Solicitud", cotacao.getSolicitudExpresoId()))
				.append(linhaDado("Responsable", cotacao.getNombreResponsable()))
				.append(linhaDado("Origen", cotacao.getCiudadOrigen()))
				.append(linhaDado("Destino", cotacao.getCiudadDestino()))
				.append(linhaDado("Fecha de ida", cotacao.getDataIdaString()))
				.append(linhaDado("Pasajeros", cotacao.getCantidadPasajeros()));
		}
		linhas.append(linhaDado("Valor pagado", valor)).append(linhaDado("Cotizaci&oacute;n", urlCotacao));
		return gerarHtmlSimples("Su pago fue aprobado y la solicitud de Viajero Expreso fue autorizada. Adjuntamos el documento de la cotizaci&oacute;n.",
				linhas.toString());
	}

}
