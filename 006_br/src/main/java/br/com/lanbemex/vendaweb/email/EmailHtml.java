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

@Resource
public class EmailHtml extends HtmlFramework
{
	private final Passagens passagens;
	private final List<Carrinho> lsCarrinho;
	
	/**
	 * Public and mutable. Constructors fill these fields from the active EmailParametros record,
	 * and callers may overwrite them afterwards.
	 */
	public String emailAssuntoVoucher;
	public String emailAssuntoRecuperacao;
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
	
	public String assuntoAlertaCompras;
	public String fromAlertaCompras;
	
	private String imagemCabecalho;
	private String imagemCriptoMoeda;
	private String imagemCabecalhoPesquisaAvaliacaoViagem;
	
	private static Logger log = Logger.getLogger(EmailHtml.class);

	private final ParametrosService parametrosService;   
	private final HttpServletRequest request;
	
	/**
	 * This is the only constructor that falls back to the application context when
	 * emailParametrosService is null. The other constructor taking that service calls it directly,
	 * so it throws on null. All constructors require buscarAtivo() to return a record; a null
	 * result throws on the first getter.
	 */
	public EmailHtml( CarrinhoDeCompras carrinhoDeCompras, Passagens passagens, Result result, EmailParametrosService emailParametrosService, List<Carrinho> lsCarrinho )
	{
		this.passagens = passagens;
		this.lsCarrinho = lsCarrinho;
		this.request = null;
		if ( emailParametrosService==null )
			emailParametrosService = ApplicationContextHolder.getContext().getBean( EmailParametrosService.class );
		
		// This is also the only constructor that loads the elderly and electronic ticket
		// confirmation subjects, the survey header image and subject, and
		// fromCancelamentoOperadora. It sets emailAssuntoPagamentoPendencia too. It never loads
		// imagemCriptoMoeda. Fields a constructor does not set stay null, except
		// emailPagamentoPendete, which has a field initializer.
		EmailParametros ep = emailParametrosService.buscarAtivo();
		ParametrosService parametrosService = (ParametrosService) ApplicationContextHolder.getContext().getBean( ParametrosService.class ); 	

		emailAssuntoVoucher = ep.getAssuntoVoucher();
		emailAssuntoRecuperacao = ep.getAssuntoRecuperacaoSenha();
		emailAssuntoConfirmaCadastro = ep.getAssuntoConfirmaCadastro();
		emailAssuntoConfirmaCadastroIdoso = ep.getAssuntoConfirmaCadastroIdoso();
		emailAssuntoConfirmaCadastroBilheteEletronico = ep.getAssuntoConfirmaCadastroBilheteEletronico();
		emailAssuntoCancelamento = ep.getAssuntoCancelamentoPassagem();
		emailAssuntoReview = ep.getAssuntoReviewPassagem();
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
	 * Same as the first constructor, but it keeps the request and loads imagemCriptoMoeda. It
	 * skips the extra subjects, the survey fields and fromCancelamentoOperadora, which stay null.
	 */
	public EmailHtml( CarrinhoDeCompras carrinhoDeCompras, Passagens passagens, Result result, EmailParametrosService emailParametrosService, List<Carrinho> lsCarrinho, HttpServletRequest request )
	{
		this.passagens = passagens; 
		this.lsCarrinho = lsCarrinho;
		this.request = request;
		
		EmailParametros ep = emailParametrosService.buscarAtivo();
		ParametrosService parametrosService = (ParametrosService) ApplicationContextHolder.getContext().getBean( ParametrosService.class ); 	

		emailAssuntoVoucher = ep.getAssuntoVoucher();
		emailAssuntoRecuperacao = ep.getAssuntoRecuperacaoSenha();
		emailAssuntoConfirmaCadastro = ep.getAssuntoConfirmaCadastro();
		emailAssuntoCancelamento = ep.getAssuntoCancelamentoPassagem();
		emailAssuntoReview = ep.getAssuntoReviewPassagem();
		imagemCabecalho = ep.getImagemCabecalhoEmail();
		copiaReview = ep.getCopiaReview();
		
		imagemCriptoMoeda = ep.getImagemCriptoMoedaEmail();

		emailAssuntoErroCancelamentoOperadora = ep.getAssuntoErroCancelamentoOperadora();
		assuntoAlertaCompras = ep.getAssuntoAlertaCompras();
		fromAlertaCompras = ep.getFromAlertaCompras();

		this.parametrosService = parametrosService;    
	}
	
	/**
	 * For callers without a cart. passagens, lsCarrinho and request are null, and the services
	 * come from the application context.
	 */
	public EmailHtml()
	{
		this.passagens = null;
		this.lsCarrinho = null;
		this.request = null;
		
		EmailParametrosService emailParametrosService = ApplicationContextHolder.getContext().getBean( EmailParametrosService.class );

		EmailParametros ep = emailParametrosService.buscarAtivo();
		ParametrosService parametrosService = (ParametrosService) ApplicationContextHolder.getContext().getBean( ParametrosService.class ); 	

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
	 * Like the no-argument constructor, but it keeps the given request.
	 */
	public EmailHtml( HttpServletRequest request )
	{
		this.passagens = null;
		this.lsCarrinho = null;
		this.request = request;
				
		EmailParametrosService emailParametrosService = ApplicationContextHolder.getContext().getBean( EmailParametrosService.class );

		EmailParametros ep = emailParametrosService.buscarAtivo();
		ParametrosService parametrosService = (ParametrosService) ApplicationContextHolder.getContext().getBean( ParametrosService.class ); 	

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
	 * Gerar um email para confirmar o cadastro
	 */
	public String gerarHtmlConfirmaCadastro( Cliente c, String url, String chave )
	{
		// Looked up from the context again here, instead of using the field set in the
		// constructor.
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean( ParametrosService.class );
		// Only the exact value "EN" switches the email to English. A missing parameter, a null
		// lookup result, or any other value such as "en" or "ES" keeps Portuguese. getValor() is
		// called on a non-null result without a null check, so a row with no value throws.
		Parametros emailConfirmaCadastroIdioma = parametrosService.buscarPorChave( "email_confirma_cadastro_idioma" );
		Boolean pt= true;
		if ( ObjectUtil.isNotNull( emailConfirmaCadastroIdioma ) && emailConfirmaCadastroIdioma.getValor().equals( "EN" ) )
			pt = false;
		
		
		StringBuilder html = new StringBuilder(""); 
		
		html.append(" <html> "); 
		html.append(" 	<head> "); 
		html.append("   </head> ");
		
		html.append(" 	<body link=\"black\"> "); 
		html.append("       <img src=\"").append( imagemCabecalho ).append("\"> ");
		html.append(" 		<div> "); 
		html.append(" 			<font face= \"calibri\" size=\"3\"> "); 
		html.append(" 				");
		
		if ( pt )
		{
			// The name goes through toUpperCase before escaping, so a null name throws
			// NullPointerException here. It does not print "null".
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
			// url and chave are appended as they are, without escaparHtml, unlike the customer
			// name. Whatever the caller passes is written straight into the HTML body.
			html.append(" 						<font face= \"calibri\" size=\"3\"> <b> Confirma&ccedil;&atilde;o: </b> ").append( url+chave ).append(" </font> ");
			html.append(" 					</td> ");
			html.append(" 				</tr> ");
			
			html.append(" 			</table> ");
			html.append(" 		</div> ");
		}
		else
		{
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
	 * Builds the notice for a customer with pending payments and a blocked account, listing each
	 * pending item. The Pagamento argument is not read.
	 */
	public String gerarEmailClienteComPendeciaGuerinoSeiscento(List<Carrinho> lsPendencias, Cliente cliente, Pagamento p)
	{
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean( ParametrosService.class );
		// The result of this lookup is discarded, so the language parameter does not affect this
		// email. The text is always Portuguese.
		parametrosService.buscarPorChave( "email_confirma_cadastro_idioma" );

		// Precondition: lsPendencias must be non-empty. The purchase date in the header comes from
		// get(0), so an empty list throws IndexOutOfBoundsException. With several items, only the
		// first item's sale date is shown here, while each row in the table shows its own date.
		StringBuilder html = new StringBuilder("")
			.append(" <html> ") 
			.append(" 	<body> ")
			.append("		<table width=\"586\" align=\"center\" style=\"font-family:Calibri, arial; font-size:16px;\">")
			.append("		<tr><td>Prezado " + escaparHtml(cliente.getNome()) + ", obrigado por escolher a Expresso Exemplo  para as suas viagens!</font></tr></td>")
			.append("<tr><td>&nbsp;</td></tr>")
			.append("		<tr><td>Por motivos técnicos, informamos que o <b>PAGAMENTO DA(S) SUA(S) COMPRA(S) DESCRITA(S) ABAIXO AINDA NÃO FOI PROCESSADO E SEU CADASTRO ENCONTRA-SE BLOQUEADO.</b></td></tr>")
			.append("<tr><td>&nbsp;</td></tr>")
			.append("		<tr><td><b>Data da Compra:</b> " + escaparHtml(lsPendencias.get(0).getDataVenda()) + " <br/><b>Documento:</b> " + escaparHtml(cliente.getDocumento()) + " <br/><b>Email:</b> " + escaparHtml(cliente.getEmail()));
			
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

			// One table row per pending item, in list order. getOrigem() and getDestino() are
			// dereferenced directly, so an item without either throws and no email is produced.
			// Other null fields print as "null" through escaparHtml.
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
		String texto = String.valueOf( valor );
		StringBuilder sb = new StringBuilder( texto.length() );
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
	
}
