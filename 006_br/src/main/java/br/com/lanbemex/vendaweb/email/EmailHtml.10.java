package br.com.lanbemex.vendaweb.email;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.util.HtmlFramework;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.apache.log4j.Logger;

@Resource
public class EmailHtml extends HtmlFramework {


	private final Passagens passagens;
	private final List<Carrinho> lsCarrinho;
	private String imagemCabecalho;
	
	
	private static Logger log = Logger.getLogger(EmailHtml.class);

	private static String escapeHtml(Object valor) {
		String texto = String.valueOf(valor);
		StringBuilder sb = new StringBuilder(texto.length());
		for (char c : texto.toCharArray()) {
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

	
/**
 * Fills the template placeholders ${idaOrigem}, ${idaDestino}, ${passagensIda}, ${voltaOrigem},
 * ${voltaDestino}, ${passagensVolta}, ${total}, ${taxaConveniencia} and ${pagamento}. It also
 * strips the PassagemVolta comment markers. String.replace changes every occurrence and leaves the
 * text as it is when a placeholder is absent. The first element of lsCarrinho supplies the payment
 * data, so an empty list makes get(0) throw IndexOutOfBoundsException.
 */
private String customizaVoucherOuroPrata(String html){
			
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		
		StringBuffer passagensIda = new StringBuffer();
		StringBuffer passagensVolta = new StringBuffer();
		
		for (Passagem p : passagens.getPassagemIda()) {
			
			// Each ticket overwrites these placeholders. After the first replace the placeholder
			// text is gone, so only the first outbound ticket's cities reach the template. Later
			// iterations find nothing to replace.
			html = html.replace("${idaOrigem}", p.getViagem().getOrigem().getCidade());
			html = html.replace("${idaDestino}", p.getViagem().getDestino().getCidade());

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
			passagensIda.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Tarifa</b> <br /> <fmt:formatNumber type=\"currency\" currencySymbol=\"R$\"  value="+p.getPreco()+" /></td>");
			passagensIda.append("<td bgcolor=\"#e7e6e7\"  width=\"130\"><b>Seguro</b> <br /> <fmt:formatNumber type=\"currency\" currencySymbol=\"R$\"  value="+p.getViagem().getValorSeguro()+" /></td>");
			passagensIda.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Taxa</b> <br /> R$ 0,00</td>");
			passagensIda.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Pedagio</b> <br /> R$ 0,00</td>");
			passagensIda.append("<td colspan=\"2\" bgcolor=\"#e7e6e7\" width=\"160\"><b>Empresa</b> <br /> "+p.getViagem().getEmpresa()+"</td>");
			passagensIda.append("</tr>");			
			passagensIda.append("</table>");
			passagensIda.append("</div>");
		}

		// This runs once, after all outbound tickets are appended, so ${passagensIda} gets every
		// ticket's block together. With no outbound tickets it becomes an empty string.
		html = html.replace("${passagensIda}", passagensIda.toString());
		
		// VERIFICA SE É VOLTA//////////////////////
		for (Passagem p : passagens.getPassagemVolta()) {
			
			// Removing both markers exposes the template section wrapped in <!--PassagemVolta ...
			// PassagemVolta-->. With no return tickets the loop never runs and the section stays
			// hidden as an HTML comment. Both markers must be removed, or the page is left with an
			// unbalanced comment.
			String abreComentario  = "<!--PassagemVolta";		
			String fechaComentario = "PassagemVolta-->";
			
			html = html.replace(abreComentario, "");
			html = html.replace(fechaComentario, "");					

			html = html.replace("${voltaOrigem}", p.getViagem().getOrigem().getCidade());
			html = html.replace("${voltaDestino}", p.getViagem().getDestino().getCidade());

			// new BigDecimal(double) keeps the exact binary value, for example 0.1 becomes
			// 0.1000000000000000055..., and setScale(2, HALF_EVEN) then rounds it to 0.10. Under
			// HALF_EVEN an exact tie goes to the even digit, so 2.345 written exactly would become
			// 2.34. This rounded value is not used below, where the raw getPreco() is embedded.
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
			passagensVolta.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Tarifa</b> <br /> <fmt:formatNumber type=\"currency\" currencySymbol=\"R$\"  value="+p.getPreco()+" /></td>");
			passagensVolta.append("<td bgcolor=\"#e7e6e7\"  width=\"130\"><b>Seguro</b> <br /> <fmt:formatNumber type=\"currency\" currencySymbol=\"R$\"  value="+p.getViagem().getValorSeguro()+" /></td>");
			passagensVolta.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Taxa</b> <br /> R$ 0,00</td>");
			passagensVolta.append("<td bgcolor=\"#e7e6e7\" width=\"160\"><b>Pedagio</b> <br /> R$ 0,00</td>");
			passagensVolta.append("<td bgcolor=\"#e7e6e7\" width=\"100\"><b>Localizador</b> <br /> <fmt:formatNumber type=\"currency\" currencySymbol=\"R$\"  value="+p.getLocalizador()+" /></td>");
			passagensVolta.append("<td colspan=\"2\" bgcolor=\"#e7e6e7\" width=\"160\"><b>Empresa</b> <br /> "+p.getViagem().getEmpresa()+"</td>");
			passagensVolta.append("</tr>");			
			passagensVolta.append("</table>");
			passagensVolta.append("</div>");
		}
		
		StringBuffer pagamento = new StringBuffer();
		
		pagamento.append("<div style=\"width:574px; height:160px; float:left; padding:2px; margin-bottom:10px; color:#000; background-color:#fff; text-align:left;\">");
		pagamento.append("<h4 style=\"text-align:center;\">DETALHES DO PAGAMENTO</h4>");
		pagamento.append("<table style=\"font-family:'Trebuchet MS', Arial, Helvetica, sans-serif; font-size:15px; color:#000; border: 0px;\" align=\"center\" width=\"90%\">");
		pagamento.append("<tr>");
		// The payment fields are read from the first cart entry only. The NSU row is added only
		// when that value is non-null.
		log.info("voucher_NSU: " + lsCarrinho.get(0).getPagamento().getNsu());
		
		if(lsCarrinho.get(0).getPagamento().getNsu()!=null){
			pagamento.append("<tr>");
			pagamento.append("<td width=\"160\" height=\"25\">IdPagamento:</td><td>").append(lsCarrinho.get(0).getPagamento().getNsu()).append("</td>");
			pagamento.append("</tr>");
		}
		pagamento.append("<tr>");
		pagamento.append("<td width=\"160\" height=\"25\">Respons&aacute;vel:</td><td>").append(escapeHtml(lsCarrinho.get(0).getPagamento().getCartaoNome())).append("</td>");
		pagamento.append("</tr>");
		pagamento.append("<tr>");
		
		// The payment total is rounded to two places. For the ${total} placeholder the decimal
		// point becomes a comma, so 150.5 appears as "150,50". The "Valor da passagem" row appends
		// the BigDecimal itself, keeping the point: "150.50".
		BigDecimal totalArrendodado = new BigDecimal(lsCarrinho.get(0).getPagamento().getValor().doubleValue());
		totalArrendodado = totalArrendodado.setScale(2, RoundingMode.HALF_EVEN);
		
		html = html.replace("${total}", (totalArrendodado.toString().replace(".", ",")));
		
		pagamento.append("<td height=\"25\">Valor da passagem: </td><td>").append(totalArrendodado).append("</td>");
		pagamento.append("</tr>");
		pagamento.append("<tr>");
		pagamento.append("<td height=\"25\">Data do pagamento:</td><td>").append(sf.format(new Date())).append("</tr>");
		

		log.info("taxa_Voucher_Conv: " + passagens.getTaxaConveniencia());
		
		
		// The fee rows are added only for a positive convenience fee. In every other case,
		// including null or zero, ${taxaConveniencia} is blanked. When the fee is positive,
		// ${taxaConveniencia} is left in place for the template.
		if(passagens.getTaxaConveniencia()!=null && passagens.getTaxaConveniencia()>0){
			
			Double vlrTaxaConveniencia = (passagens.getTaxaConveniencia());
			BigDecimal precoTotalTaxaConveniencia = new BigDecimal(totalArrendodado.toString());
			// The fee goes through Double.toString, so 3.5 becomes exactly 3.5 rather than its
			// binary expansion. Interest goes through new BigDecimal(double) and keeps its binary
			// expansion until the setScale below. Example: 150.00 + 3.5 + 2.0 = 155.50.
			precoTotalTaxaConveniencia = precoTotalTaxaConveniencia.add(new BigDecimal(vlrTaxaConveniencia.toString()));
			
			precoTotalTaxaConveniencia = precoTotalTaxaConveniencia.add(new BigDecimal(lsCarrinho.get(0).getPagamento().getValorJuros().doubleValue()));
			
			precoTotalTaxaConveniencia = precoTotalTaxaConveniencia.setScale(2, RoundingMode.HALF_EVEN);
			// String.replace treats "\\." as the literal two characters backslash-dot, so a plain
			// "155.50" is unchanged and still parses as a BigDecimal. The rows below then swap the
			// point for a comma when printing.
			precoTotalTaxaConveniencia = new BigDecimal (precoTotalTaxaConveniencia.toString().replace("\\.", ","));
			pagamento.append("<tr><td><font face=calibri size=3> <b> Taxa de Conveni&#234;ncia : </b> R$").append(passagens.getTaxaConveniencia().toString().replace(".", ",")).append("</td></tr>");
			
			// getValorJuros() is unboxed here and was also unboxed at the addition above, so a
			// null interest value throws NullPointerException before this test. Positive interest
			// changes only the label. Both branches print the same total.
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
		
		// These replacements run after the return-ticket loop and the payment block are built.
		// ${passagensVolta} becomes empty when there are no return tickets.
		html = html.replace("${passagensVolta}", passagensVolta.toString());
		html = html.replace("${pagamento}", pagamento.toString());
		
		return html;
	}

	
	
	/**
	 * Built-in fallback used when the EmailCadastroClienteInativo.html file cannot be read. It
	 * writes imagemCabecalho into the src attribute as it is, so a null value appears as the text
	 * "null".
	 */
	public String gerarHtmlCadastroInativoPadrao(){
		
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
		
		// A null or empty result from geraHtmlArquivo both fall back to the built-in HTML. Only a
		// non-empty file gets its placeholders filled.
		String html = geraHtmlArquivo("EmailCadastroClienteInativo.html");
		
		if(html==null){
			html =  gerarHtmlCadastroInativoPadrao();
			
		}else if(html.equals("")){
			html =  gerarHtmlCadastroInativoPadrao();
			
		}else{
			// String.replace throws NullPointerException when imagemCabecalho is null, so this
			// branch needs the field set.
			html = html.replace("${imagemCabecalho}", imagemCabecalho);
			// The customer name is upper-cased before escaping, so escapes such as &amp; are never
			// changed by toUpperCase. A null name throws NullPointerException.
			html = html.replace("${cliente}", escapeHtml(cliente.getNome().toUpperCase()));
		}
		
		
		return html.toString();
	}
	
	/**
	 * This always builds the HTML inline and reads no template file. It needs a non-null customer
	 * name.
	 */
	public String gerarHtmlCadastroInativoBilheteEletronico(Cliente cliente){
		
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
	
	
	/**
	 * The template file is used whenever it is non-null, even when empty, unlike
	 * gerarHtmlCadastroInativo. Only ${nomeCliente} is filled, so a ${imagemCabecalho} in this
	 * file would stay unreplaced. The inline fallback below embeds imagemCabecalho directly.
	 */
	public String gerarHtmlConfirmaCadastroTermoDeCompra(Cliente cliente){
		
		String htmlTermo = geraHtmlArquivo("EmailAtivacaoCadastroTermoCompra.html");
		
		if(htmlTermo!=null){
			htmlTermo = htmlTermo.replace("${nomeCliente}", escapeHtml(cliente.getNome().toUpperCase()));
			log.info("GERANDO ARQUIVO HTML PARA ENVIO DE EMAIL - TERMO DE COMPRA");
			
			return htmlTermo.toString();
		}else{
		
	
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
}
