/*
 * Builds the HTML bodies of customer emails as strings, either by concatenating fixed markup in
 * code or by loading an HTML template from the classpath and substituting ${...} placeholders. The
 * constructor reads the email settings from the "parametros-fidelidade" resource bundle through
 * buscarAtivo. It keeps some subject lines and the header and footer image URLs in fields that the
 * generator methods then read. The voucher method also reads the outbound and return ticket lists
 * from the injected Passagens. Templates are found through gerarHtmlArquivo, and each caller falls
 * back or continues differently when no template comes back.
 */
package br.com.lanbemex.vendaweb.email;

import br.com.caelum.vraptor.Resource;
import br.com.caelum.vraptor.Result;
import br.com.lanbemex.fidelidade.rjintegra.Cliente;
import br.com.lanbemex.fidelidade.rjintegra.Pagamento;
import br.com.lanbemex.vendaweb.bean.CarrinhoDeCompras;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.entidades.ParametrosEmail;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;

/**
 * Its constructor arguments are supplied by the VRaptor container, so one instance carries the
 * settings read when it was built.
 */
@Resource
public class EmailHtml {

	/**
	 * Read only by gerarHtmlVoucherResgateMais, which turns its outbound and return lists into
	 * table rows.
	 */
	private final Passagens passagens;

	/**
	 * Subject lines read by callers. The constructor fills the voucher, recovery,
	 * registration-confirmation and cancellation subjects from the bundle, and the student one
	 * with a fixed text.
	 */
	public String emailAssuntoVoucher;
	public String emailAssuntoRecuperacao;
	public String emailAssuntoConfirmaCadastro;
	public String emailAssuntoConfirmaCadastroIdoso;
	public String emailAssuntoConfirmaCadastroBilheteEletronico;
	public String emailAssuntoCancelamento;
	public String emailAssuntoReview;
	public String emailAssuntoCadEstudante;
	public String emailAssuntoPesquisaAvaliacaoViagem;

	public String copiaReview;

	public String emailAssuntoErroCancelamentoOperadora;
	public String fromCancelamentoOperadora;

	public String assuntoAlertaCompras;
	public String fromAlertaCompras;

	/**
	 * Image URLs placed in img src attributes and ${imagemCabecalho} placeholders. They come from
	 * the bundle keys email.imagemcabecalho and email.imagemrodape.
	 */
	private String imagemCabecalho;
	private String imagemRodape;

	private static Logger log = Logger.getLogger(EmailHtml.class);

	/**
	 * A field initializer runs before the constructor body, so the bundle is already loaded when
	 * the constructor calls buscarAtivo. getBundle throws MissingResourceException if the bundle
	 * cannot be found.
	 */
	final ResourceBundle bundle = ResourceBundle
			.getBundle("parametros-fidelidade");

	public EmailHtml(CarrinhoDeCompras carrinhoDeCompras, Passagens passagens,
			Result result) {
		this.passagens = passagens;
		// Any key missing from the bundle throws MissingResourceException here, so construction
		// fails instead of leaving the fields partly set.
		ParametrosEmail ep = buscarAtivo();

		this.emailAssuntoCadEstudante = "Cadastro de Estudante";

		emailAssuntoVoucher = ep.getAssuntoVoucher();
		emailAssuntoRecuperacao = ep.getAssuntoRecuperacaoSenha();
		emailAssuntoConfirmaCadastro = ep.getAssuntoConfirmaCadastro();
		emailAssuntoCancelamento = ep.getAssuntoCancelamentoPassagem();

		this.imagemCabecalho = ep.getImagemCabecalhoEmail();
		this.imagemRodape = ep.getImagemRodapeEmail();
	}

	/**
	 * Builds a new ParametrosEmail from bundle keys on every call. getString throws for a missing
	 * key. Boolean.valueOf yields true only for "true" in any letter case, so "TRUE" gives true
	 * and "yes" gives false. Integer.valueOf throws NumberFormatException if email.gmail is not a
	 * whole number.
	 */
	public ParametrosEmail buscarAtivo() {
		ParametrosEmail ep = new ParametrosEmail();

		ep.setAssuntoCancelamentoPassagem(bundle
				.getString("email.assuntocancelamento"));
		ep.setAssuntoConfirmaCadastro(bundle
				.getString("email.assuntoconfirmarcadastro"));
		ep.setAssuntoRecuperacaoSenha(bundle
				.getString("email.assuntorecuperarsenha"));
		ep.setAssuntoVoucher(bundle.getString("email.assuntovoucher"));
		ep.setAtivo(Boolean.valueOf(bundle.getString("email.ativo")));
		ep.setAutenticacao(Boolean.valueOf(bundle.getString("email.autenticacao")));
		ep.setFrom(bundle.getString("email.from"));
		ep.setGmail(Integer.valueOf(bundle.getString("email.gmail")));
		ep.setImagemCabecalhoEmail(bundle.getString("email.imagemcabecalho"));
		ep.setImagemRodapeEmail(bundle.getString("email.imagemrodape"));
		ep.setProtocolo(bundle.getString("email.protocolo"));
		ep.setSenha(bundle.getString("email.senha"));
		ep.setSmtpHost(bundle.getString("email.smtphost"));
		ep.setSmtpPort(bundle.getString("email.smtpport"));
		ep.setUsuario(bundle.getString("email.usuario"));

		return ep;
	}

	/**
	 * Wraps the greeting, the explanation and the confirmation text between the header image and
	 * the footer image. The confirmation target is shown as plain text, not as an anchor.
	 */
	public String gerarHtmlConfirmaCadastro(Cliente c, String url,
			String chave) {
		Boolean pt = true;
		StringBuilder html = new StringBuilder("");
		html.append(" <html> ");
		html.append(" 	<head> ");
		html.append("   </head> ");
		html.append(" 	<body link=\"black\"> ");
		html.append("     " + "  <img src=\"").append(this.imagemCabecalho)
				.append("\"> ");
		html.append(" 		<div> ");
		html.append(" 			<font face= \"calibri\" size=\"3\"> ");
		html.append(" 				");
		if (pt) {
			html.append("				Prezado <b> ").append(c.getNomeCliente())
					.append(" </b> <br>");
			html.append(" 				Estamos muito felizes por fazer parte de nosso programa Fidelidade.<br>A partir de agora voc&#234; poder&#225; desfrutar de promo&#231;&#245;es. Mas o melhor de tudo isso &#233; viajar de gra&#231;a. Isso mesmo, a cada 10 viagens que voc&#234; faz voc&#234; ganha 1 (uma). Leia o regulamento e j&#225; comece a desfrutar dessas vantagens.<br> ");
			html.append(" 				<p>&Eacute; necess&aacute;rio confirmar seu cadastro. Para isto basta clicar no link abaixo ou copiar e colar a URL em seu navegador.<br> ");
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
			html.append(" 						<font face= \"calibri\" size=\"3\"> <b> Confirma&ccedil;&atilde;o: </b> ")
					.append(url + chave).append(" </font> ");
			html.append(" 					</td> ");
			html.append(" 				</tr> ");
			html.append(" 			</table> ");
			html.append(" 		</div> ");
		} else {
			html.append("				Hi, <b> ").append(c.getNomeCliente().toUpperCase()).append(" </b> <br> ");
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
			html.append(" 						<font face= \"calibri\" size=\"3\"> <b> Confirm: </b> ").append(url + chave)
					.append(" </font> ");
			html.append(" 					</td> ");
			html.append(" 				</tr> ");
			html.append(" 			</table> ");
			html.append(" 		</div> ");
		}

		// This method is the only one in the class that uses imagemRodape.
		html.append("     " + "  <img src=\"").append(this.imagemRodape)
				.append("\"> ");
		html.append(" 	</body> ");
		html.append(" </html> ");

		return html.toString();
	}

	/**
	 * 
	 * @param nomeArquivoApolice ex: EmailGeraVoucherW2i
	 * @param siglaEmpresa ex: W2i
	 * @return String do conteudo do Arquivo que deve estar em resources
	 */
	public String gerarHtmlArquivo(String nomeArquivoApolice, String siglaEmpresa) {

		// A null file name skips all lookups and returns null.
		if (nomeArquivoApolice != null) {
			InputStream fileStream = null;
			// A company-specific template is tried first. For example, ("EmailGeraVoucher", "XY")
			// looks for "EmailGeraVoucher_XY.html" and then for "EmailGeraVoucher.html".
			if (siglaEmpresa != null) {
				//verificando primeiro se existi arquivo email separado por empresa.
				fileStream = getClass().getClassLoader().getResourceAsStream(nomeArquivoApolice + "_" + siglaEmpresa + ".html");
				log.info("Apólice: " + nomeArquivoApolice + "_" + siglaEmpresa);
			}
			//Se não existir email separado por empresa, usar arquivo padrão
			if (fileStream == null) {
				fileStream = getClass().getClassLoader().getResourceAsStream(nomeArquivoApolice + ".html");
			}
			// null here means neither file exists on the classpath, so every caller must handle a
			// null result.
			if (fileStream == null) {
				log.warn("Não possui arquivo de apólice W2i - EmailGeraVoucherW2i.html");
				return null;
			}
			// InputStreamReader without a charset decodes the file with the platform default
			// encoding.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					fileStream));
			StringBuilder conteudo = new StringBuilder();
			try {
				String line;
				// readLine drops line terminators and nothing is added back, so lines are joined
				// directly. For example, "<p>a" and "b</p>" become "<p>ab</p>".
				while (((line = reader.readLine()) != null)) {
					conteudo.append(line);
				}
				return conteudo.toString();
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
		}
		return null;
	}

	/**
	 * Sends the stored login, taken from getNumDoc2, and the stored password, taken from getSenha,
	 * in a table under the header image.
	 */
	public String gerarHtmlRecuperarSenhaNova(Cliente c) {
		StringBuilder html = new StringBuilder("");
		html.append(" <html> ");
		html.append(" 	<head> ");
		html.append("   </head> ");
		html.append(" 	<body link=\"black\"> ");
		html.append("     " + "  <img src=\"").append(this.imagemCabecalho).append("\"> ");
		html.append(" 		<div> ");
		html.append(" 			<font face= \"calibri\" size=\"3\"> ");
		// The name is upper-cased with the default locale and then HTML-escaped. A null name
		// throws NullPointerException.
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

	/**
	 * Unlike gerarHtmlRecuperarSenhaNova, this shows only a link text for resetting the password,
	 * with no login data.
	 */
	public String gerarHtmlRecuperarSenhaRedefinicao(Cliente c, String url) {
		StringBuilder html = new StringBuilder("");
		html.append(" <html> ");
		html.append(" 	<head> ");
		html.append("   </head> ");
		html.append(" 	<body link=\"black\"> ");
		html.append("     " + "  <img src=\"").append(this.imagemCabecalho)
				.append("\"> ");
		html.append(" 		<div> ");
		html.append(" 			<font face= \"calibri\" size=\"3\"> ");
		// A null name throws NullPointerException from toUpperCase before anything is returned.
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
	 * Builds a notification table from the three values by plain string concatenation, so a null
	 * argument appears as the text "null".
	 */
	public String gerarEmailCadastroTotalBus(String nome, String documento,
			String email) {

		String html = new StringBuilder("")
				.append(" <html> ")
				.append(" 	<body> ")
				.append("		<table width=\"586\" align=\"center\" style=\"font-family:Calibri, arial; font-size:16px;\">")
				.append("			<tr><td>Olá, o cliente " + nome + " foi cadastrado no totalbus com os seguintes dados</font></tr></td><tr><td>&nbsp;</td></tr>")
				.append("				<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Nome</th>")
				.append("				<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Documento</th>")
				.append("				<th class=\"coluna\" style=\"border-bottom: 1px solid #adabab;\">Email</th>")
				.append("				</tr><tr style=\"font-size:12px;\">")
				.append("				<td>" + nome + " SA</td>")
				.append("				<td>" + documento + "</td>")
				.append("				<td>" + email + "</td>").append("			</tr>")
				.append("		</tbody></table></td></tr>").append("<tr><td>&nbsp;</td></tr>").append("</table>")
				.append(" 	</body> ").append("</html>").toString();

		return html;
	}
	
	
	/**
	 * Gerar passagem resgate +viagem
	 * 
	 * @param cliente - Cliente emissao voucher
	 * @return String html voucher RMaisViagem
	 */
	public String gerarHtmlVoucherResgateMais(Cliente cliente, Pagamento pagamento) {
		// SimpleDateFormat is not thread-safe. A new one per call keeps calls independent, and
		// ${data} gets the current date, for example "05/03/2024".
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		
		String html = "";
		// Always uses the default "EmailGeraVoucher.html" template, since a null company skips the
		// suffixed lookup.
		html = gerarHtmlArquivo("EmailGeraVoucher", null);
		
		// String.replace substitutes every occurrence of each placeholder, not just the first.
		try {
			html = html.replace("${nome}", cliente.getNomeCliente().toUpperCase());
			html = html.replace("${data}", sf.format(new Date()));
			html = html.replace("${documentoCliente}", cliente.getNumDoc2());
			// A null email becomes an empty string, so ${email} never shows "null".
			html = html.replace("${email}", cliente.getEmail()==null?"":cliente.getEmail());
			html = html.replace("${imagemCabecalho}", imagemCabecalho);
		} catch (NullPointerException e){
			log.info(" Erro ao montar os dados do cliente " +"EmailGeraVoucher" +": "+e.getMessage());
			e.printStackTrace();
		}
		
		// Each ticket becomes one row of ten cells: name, document, company, origin city,
		// destination city, date, departure, seat, service and points. The template's column
		// headings must follow this order.
		StringBuffer passagensIda = new StringBuffer();
		StringBuffer passagensVolta = new StringBuffer();
		
		try {
			// For example, two outbound tickets produce two "trCompra" rows, one after the other,
			// in list order.
			for (Passagem p : this.passagens.getPassagemIda()) {
				passagensIda = passagensIda.append("<tr class=\"trCompra\">");
				passagensIda.append("<td class=\"tdCompra\">").append(p.getPassageiro().getNome()).append("</td>");
				passagensIda.append("<td class=\"tdCompra\">").append(p.getPassageiro().getDocumento()).append("</td>");
				passagensIda.append("<td class=\"tdCompra\">").append(p.getViagem().getEmpresa()).append("</td>");
				passagensIda.append("<td class=\"tdCompra\">").append(p.getViagem().getOrigem().getCidade()).append("</td>");
				passagensIda.append("<td class=\"tdCompra\">").append(p.getViagem().getDestino().getCidade()).append("</td>");
				passagensIda.append("<td class=\"tdCompra\">").append(p.getViagem().getDataViagem()).append("</td>");
				passagensIda.append("<td class=\"tdCompra\">").append(p.getViagem().getPartida()).append("</td>");
				passagensIda.append("<td class=\"tdCompra\">").append(p.getPassageiro().getPoltrona()).append("</td>");
				passagensIda.append("<td class=\"tdCompra\">").append(p.getViagem().getServico()).append("</td>");
				passagensIda.append("<td class=\"tdCompra\">").append(p.getViagem().getQuantidadePontos()).append("</td>");
				passagensIda = passagensIda.append("</tr>");
			}
			// The placeholder is replaced only after the whole loop succeeds. An exception partway
			// through leaves ${passagensIda} in the output and discards the rows built so far.
			html = html.replace("${passagensIda}", passagensIda.toString());
		} catch (Exception e) {
			log.info(" Erro ao montar as informacoes da passagem de ida: "+e.getMessage());
			e.printStackTrace();
		}
		
		try {
			// An empty return list replaces ${passagensVolta} with an empty string, so the
			// template shows no return rows.
			for (Passagem p : this.passagens.getPassagemVolta()) {
				passagensVolta = passagensVolta.append("<tr class=\"trCompra\">");
				passagensVolta.append("<td class=\"tdCompra\">").append(p.getPassageiro().getNome()).append("</td>");
				passagensVolta.append("<td class=\"tdCompra\">").append(p.getPassageiro().getDocumento()).append("</td>");
				passagensVolta.append("<td class=\"tdCompra\">").append(p.getViagem().getEmpresa()).append("</td>");
				passagensVolta.append("<td class=\"tdCompra\">").append(p.getViagem().getOrigem().getCidade()).append("</td>");
				passagensVolta.append("<td class=\"tdCompra\">").append(p.getViagem().getDestino().getCidade()).append("</td>");
				passagensVolta.append("<td class=\"tdCompra\">").append(p.getViagem().getDataViagem()).append("</td>");
				passagensVolta.append("<td class=\"tdCompra\">").append(p.getViagem().getPartida()).append("</td>");
				passagensVolta.append("<td class=\"tdCompra\">").append(p.getPassageiro().getPoltrona()).append("</td>");
				passagensVolta.append("<td class=\"tdCompra\">").append(p.getViagem().getServico()).append("</td>");
				passagensVolta.append("<td class=\"tdCompra\">").append(p.getViagem().getQuantidadePontos()).append("</td>");
				passagensVolta = passagensVolta.append("</tr>");
			}
			html = html.replace("${passagensVolta}", passagensVolta.toString());
		} catch (Exception e) {
			log.info(" Erro ao montar as informacoes da passagem de volta: "+e.getMessage());
			e.printStackTrace();
		}
		
		// Calling toString on a String returns the same string.
		return html.toString();
	}
	
	/**
	 * Retornar o html do cadastro inativo padrao
	 */
	public String gerarHtmlCadastroInativoPadrao(){
		StringBuilder html = new StringBuilder("");
		html.append(" <html> ");
		html.append(" 	<head> ");
		html.append("   </head> ");
		html.append(" 	<body link=\"black\"> ");
		html.append("     " + "  <img src=\"").append(this.imagemCabecalho)
				.append("\"> ");
		html.append(" 		<div> ");
		html.append(" 			<font face= \"calibri\" size=\"3\"> ");
		html.append(" 				Seu cadastro passar&aacute; por uma an&aacute;lise.<br />Aguarde confirma&ccedil;&atilde;o em seu e-mail.<br> ");
		html.append(" 			</font> ");
		html.append(" 		</div> ");
		html.append(" 	</body> ");
		html.append(" </html> ");

		return html.toString();
	}
	
	/**
	 * Gerar email de aviso para cadastro inativo
	 * @param cliente
	 * @return String html
	 */
	public String gerarHtmlCadastroInativo(Cliente cliente){
		log.info("Captura arquivo para geracao do email! EmailCadastroClienteInativo.html");
		// gerarHtmlArquivo acrescenta a extensao ".html"
		String html = gerarHtmlArquivo("EmailCadastroClienteInativo", null);
		
		// A missing template and a read error both give null here and lead to the built-in text.
		if (html == null) {
			html = gerarHtmlCadastroInativoPadrao();
		} else {
			// A template file with no content is treated like a missing one.
			if (html.equals("")) {
				html = gerarHtmlCadastroInativoPadrao();
			} else {
				// cliente is read only in this branch, so the fallback paths never touch it. A
				// null cliente or a null name still throws here when a template is found.
				html = html.replace("${imagemCabecalho}", this.imagemCabecalho);
				html = html.replace("${cliente}", cliente.getNomeCliente().toUpperCase());
			}
		}
		
		return html.toString();
	}
}
