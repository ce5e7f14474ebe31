package br.com.lanbemex.vendaweb.email;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.HtmlFramework;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import java.text.SimpleDateFormat;
import java.util.List;

@Resource
public class EmailHtml extends HtmlFramework {

	private String imagemCabecalho;
	private String imagemCabecalhoPesquisaAvaliacaoViagem;

	/**
	 * Escapes the five characters that matter in HTML text and attribute values, one pass per
	 * character, so an '&' the method writes itself is never escaped again. For example, "A&B <x>"
	 * becomes "A&amp;B &lt;x&gt;". A null value returns null instead of an empty string.
	 */
	private static String escaparTextoHtml(Object valor) {
		if (valor == null) {
			return null;
		}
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
	 * Builds the pending-payment e-mail as one HTML string. The list must hold at least one item,
	 * because the purchase date in the header is read from element 0 and an empty list throws
	 * IndexOutOfBoundsException. Every item needs non-null origin and destination objects.
	 */
	public String gerarEmailClienteComPendeciaSaritur(List<Carrinho> lsPendencias, Cliente cliente, Pagamento p) {
		

		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		parametrosService.buscarPorChave("email_confirma_cadastro_idioma");
		
		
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

				// Writes one table row per pending item, in list order. The columns must stay in
				// the same order as the header cells above. Sale date and price are written
				// through toString without escaping.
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
	 * Fills the trip-evaluation template file by plain text replacement. replace swaps every
	 * occurrence of a placeholder, so a placeholder may appear more than once in the template.
	 */
	public String geraEmailPesquisaAvaliacaoViagem (Carrinho carrinho, String urlVendaWeb) {
		// SimpleDateFormat is not thread-safe, so each call makes its own. The pattern gives
		// day/month/year with a 24-hour time. The sale, trip and arrival dates passed to format
		// below must not be null.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");

		String html = geraHtmlArquivo("EmailPesquisaAvaliacaoViagem.html");

		// Falls back to the general header image when no image is set for this e-mail. If both are
		// null, replace throws NullPointerException.
		if (imagemCabecalhoPesquisaAvaliacaoViagem == null) {
			html = html.replace("${imagemCabecalhoPesquisaAvaliacaoViagem}", imagemCabecalho);
		} else {
			html = html.replace("${imagemCabecalhoPesquisaAvaliacaoViagem}", imagemCabecalhoPesquisaAvaliacaoViagem);
		}

		// String.replace throws NullPointerException when the replacement is null, and
		// escaparTextoHtml passes null through. Every customer, trip and passenger value used from
		// here down must therefore be non-null, and so must the origin and destination objects.
		html = html.replace("${nomeCliente}", escaparTextoHtml(carrinho.getCliente().getNome()));
		html = html.replace("${empresa}", escaparTextoHtml(carrinho.getEmpresa()));
		// The survey URL is inserted exactly as given, with no escaping.
		html = html.replace("${urlPesquisa}", urlVendaWeb);
		html = html.replace("${dataVenda}", simpleDateFormat.format(carrinho.getDataVenda()));
		html = html.replace("${dataViagem}", simpleDateFormat.format(carrinho.getDataViagem()));
		html = html.replace("${dataChegada}", simpleDateFormat.format(carrinho.getDataChegada()));
		html = html.replace("${origem}", escaparTextoHtml(carrinho.getOrigem().getCidade()));
		html = html.replace("${destino}", escaparTextoHtml(carrinho.getDestino().getCidade()));
		// The seat value is converted to text before escaping, so a null seat fails here with
		// NullPointerException instead of inside escaparTextoHtml.
		html = html.replace("${poltrona}", escaparTextoHtml(carrinho.getPoltrona().toString()));
		html = html.replace("${nomePassageiro}", escaparTextoHtml(carrinho.getNomePassageiro()));
		html = html.replace("${documentoPassageiro}", escaparTextoHtml(carrinho.getDocumentoPassageiro()));

		return html.toString();
	}
	
	/**
	 * Builds the senior-registration confirmation e-mail with the full senior-reservation rules
	 * text. Only the name is escaped. The confirmation link is url followed directly by chave, so
	 * url must already end where the key begins. A null part shows up as the text "null".
	 */
	public String gerarHtmlConfirmaCadastroIdosoIntermunicipal(Cliente c, String url, String chave) {
		StringBuilder html = new StringBuilder("");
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

		return html.toString();
	}
	
	/**
	 * Same layout as the intermunicipal version, but with a short request to confirm the
	 * registration in place of the rules text. Its closing note says both the senior and riocard
	 * options stay pending.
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
		// The confirmation address is the plain concatenation of url and chave, with no separator
		// and no escaping.
		html.append(" \t\t\t\t\t\t<font face= \"calibri\" size=\"3\"> <b> Confirma&ccedil;&atilde;o: </b> ").append(url + chave).append(" </font> ");
		html.append(" \t\t\t\t\t</td> ");
		html.append(" \t\t\t\t</tr> ");
		html.append(" \t\t\t</table> ");
		html.append(" \t\t</div> ");
		html.append(" \t\t<div> ");
		html.append(" \t\t\t<font face= \"calibri\" size=\"3\"> ");
		html.append(" \t\t\t\tA op&#231;&#227;o idoso e riocard ficar&#227;o pendentes, ser&#225; necess&#225;rio analisarmos os dados informados.<br> ");
		html.append(" \t\t\t</font> ");
		html.append(" \t\t</div> ");
		html.append(" \t</body> ");
		html.append(" </html> ");

		return html.toString();
	}
	
	/**
	 * Same content as gerarHtmlConfirmaCadastroIdosoIntermunicipal except the final paragraph,
	 * which also asks the customer for copies of proof of income and identity. Any change to the
	 * shared rules text has to be made in both methods.
	 */
	public String gerarHtmlConfirmaCadastroIdosoInterestadual(Cliente c, String url, String chave) {
		StringBuilder html = new StringBuilder("");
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
}
