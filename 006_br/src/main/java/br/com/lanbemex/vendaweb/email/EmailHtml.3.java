package br.com.lanbemex.vendaweb.email;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.HtmlFramework;
import br.com.lanbemex.vendaweb.util.ObjectUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;

/**
 * Builds HTML email bodies, loads HTML template files from the classpath and fills
 * their placeholders with data about tickets, payments and cancellations.
 */
@Resource
public class EmailHtml extends HtmlFramework{

	private String imagemCabecalho;
	private static Logger log = Logger.getLogger(EmailHtml.class);
	private final ParametrosService parametrosService;
    
	public String gerarHtmlConfirmaCadastroIdosoInterestadualRiocard(Cliente c, String url, String chave) {

		StringBuilder html= new StringBuilder("");

		html.append(" <html> ");

		html.append(" \t<head> ");
		html.append("   </head> ");
		html.append(" \t<body link=\"black\"> ");
		html.append("       <img src=\""+imagemCabecalho+"\"> ");
		html.append(" \t\t<div> ");
		html.append(" \t\t\t<font face= \"calibri\" size=\"3\"> ");
		// Throws NullPointerException when the client has no name.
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
		// The URL and key are concatenated without HTML escaping, while the customer name is
		// escaped, so both must already be safe for markup.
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


	public String gerarHtmlConfirmaCadastroBilheteEletronico(Cliente c, String url, String chave){
		
		StringBuilder html= new StringBuilder("");

		html.append(" <html> ");

		html.append(" \t<head> ");
		html.append("   </head> ");
		html.append(" \t<body link=\"black\"> ");
		html.append("       <img src=\""+imagemCabecalho+"\"> ");
		html.append(" \t\t<div> ");
		html.append(" \t\t\t<font face= \"calibri\" size=\"3\"> ");
		html.append(" \t\t\t\tOl&aacute;, <b> " + StringEscapeUtils.escapeHtml(c.getNome().toUpperCase()) + " </b> <br> ");
		html.append( " <br>\tPara continuar o processo de compra com rio card &#233; necess&#225;rio que se pedido seja liberado pela empresa ap&#243;s a analise que ocorrer&#225; em at&#233; 72 horas &#250;teis, podendo ser estendido sem pr&#233;vio aviso; Sua compra com pagamento em cart&#227;o j&#225; esta aprovada; <br><br>A utiliza&#231;&#227;o do cart&#227;o rio card para pagamento deve ser do pr&#243;prio cliente do cadastro n&#227;o sendo permitido o cadastro de rio card de terceiros, ou seja, o seu rio card deve estar em seu nome de cadastro em nosso sistema;<br><br><br><b>Regras de pagamento com rio card: </b><br><br>1. N&#227;o &#233; poss&#237;vel pagas passagens de outras pessoas, o cart&#227;o &#233; pessoal e intransfer&#237;vel.   Tenha sempre um documento de identifica&#231;&#227;o com foto;<br><br>2. Valor m&#225;ximo de 24 passagens, at&#233; R$ 600,00 a cada 5 dias, por cart&#227;o;<br><br>3. Somente cart&#245;es habilitados pelo comprador no site da Rio Card ter&#227;o autoriza&#231;&#227;o para efetuar pagamento de passagens nos guich&#234;s das rodovi&#225;rias;<br><br>4. O pagamento  s&#243; poder&#225; ser realizado por linhas cadastradas no Estado do Rio de Janeiro ou at&#233; 100 Km nos munic&#237;pios lim&#237;trofes;<br><br>5. Caso o seu cart&#227;o n&#227;o esteja habilitado, procuro o RH de sua empresa;<br><br>Fonte: https://www.cartaoriocard.com.br/rcc/paraEmpresa/linhas-rodoviarias-cadastradas<br><br>O uso do Rio Card deve estar dentro dos patr&#245;es das leis 7.619/87 e c/c 7.418/85<br><br> Art. 1&#186;\u00a0Fica institu&#237;do o vale-transporte,\u00a0(Vetado)\u00a0que o empregador, pessoa f&#237;sica ou jur&#237;dica, antecipar&#225; ao empregado para utiliza&#231;&#227;o efetiva em despesas de deslocamento resid&#234;ncia-trabalho e vice-versa, atrav&#233;s do sistema de transporte coletivo p&#250;blico, urbano ou intermunicipal e/ou interestadual com caracter&#237;sticas semelhantes aos urbanos, geridos diretamente ou mediante concess&#227;o ou permiss&#227;o de linhas regulares e com tarifas fixadas pela autoridade competente, exclu&#237;dos os servi&#231;os seletivos e os especiais.<br><br>Fonte: http://www.planalto.gov.br/ccivil_03/leis/L7619.htm / http://www.planalto.gov.br/ccivil_03/leis/L7418.htm<br><br>A partir desse pedido estou ciente e concordo com todas as regras citadas acima e quaisquer altera&#231;&#245;es das mesmas pelos &#243;rg&#227;o regulamentados.<br> ");

		html.append(" \t\t<div> ");
		html.append(" \t\t\t<h5><font face= \"calibri\"> ");
		html.append(" \t\t\t\t<U>URL de Confirma&ccedil;&atilde;o para compra com cart&#227;o de cr&#233;dito </U>");
		html.append(" \t\t\t</font></h5> ");
		html.append(" \t\t\t<table> ");
		html.append(" \t\t\t\t<tr> ");
		html.append(" \t\t\t\t\t<td> ");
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

		if (ObjectUtil.isNotNull(nomeArq)){

			String file = null;

			try{
				// getResource returns null for a missing resource, so the NullPointerException
				// from getFile lands in this catch and the method returns null. The file path
				// taken from a URL only exists on disk when the resource sits in an exploded
				// directory and not inside a jar.
				file = getClass().getClassLoader().getResource(nomeArq).getFile();
			}catch (Exception e) {
				log.info("Erro ao carregar arquivo html: "+nomeArq);
				return null;
			}

			String conteudoArquivo="";

			String linha = "";

			File arq = new File(file);
			log.info("Arquivo: "+file+" | exists: " + arq.exists() );

			// If the path does not exist, the method returns an empty string, not null, so callers
			// see two different failure values.
			if (arq.exists() == true){

				try {

					FileReader reader = new FileReader(file);
					BufferedReader leitor = new BufferedReader(reader);

					while (true){
						linha = leitor.readLine();
						if (ObjectUtil.isNull(linha)){
							leitor.close();
							break;
						}
						// Each line is kept with a trailing "\n". The method uses repeated string
						// concatenation, and the default charset decodes the file.
						conteudoArquivo = conteudoArquivo + linha + "\n";
					}

				} catch (Exception erro) {
					log.error(erro.getMessage());
				}
			}

			return conteudoArquivo.toString();	

		}else	{
			return null;
		}
	}

	/**
	 * Pega o arquivo html no custom do cliente
	 */
	public String obterArquivoHtmlNoCustomCliente(String nomeArquivo, String siglaEmpresa) {

		String nomeArquivoSiglaEmpresa = nomeArquivo;

		if(ObjectUtil.isNotNull(siglaEmpresa))	{

			nomeArquivoSiglaEmpresa = nomeArquivoSiglaEmpresa + "_" + siglaEmpresa;
			log.info("Arquivo html: " + nomeArquivoSiglaEmpresa);
		}

		return obterArquivoHtmlNoCustomCliente(nomeArquivoSiglaEmpresa);
	}


	/**
	 * Pega o arquivo html no custom do cliente
	 */
	public String obterArquivoHtmlNoCustomCliente(String nomeArquivo) {

		if(nomeArquivo != null)	{

			InputStream fileStream = null;

			// fileStream was just set to null, so this check is always true.
			if(ObjectUtil.isNull(fileStream))                                                
				fileStream = this.getClass().getClassLoader().getResourceAsStream(nomeArquivo + ".html");   

			if(ObjectUtil.isNull(fileStream))	{

				log.warn("Não possui arquivo: - "+nomeArquivo);
				return null;
			}

			BufferedReader reader = new BufferedReader(new InputStreamReader(fileStream));

			StringBuilder conteudo = new StringBuilder();

			String line;

			try {

				// Line breaks are dropped rather than kept, unlike geraHtmlArquivo. The reader is
				// not closed on any path, and bytes are decoded with the platform default charset.
				while (ObjectUtil.isNotNull(line = reader.readLine())) {

					conteudo.append(line);
				}

			} catch (Exception e)	{

				log.error(e.getMessage(),e);
				return null;
			}

			return conteudo.toString();
		}

		return null;
	}


	public String gerarHtmlDevolucaoRevieW(){

		log.info("Captura arquivo para geracao do email! EmailCancelamento.html");
		String html = geraHtmlArquivo("EmailReviewNegado.html");
		// A null result from geraHtmlArquivo throws here, and an empty one gives an empty body.
		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		return html.toString();
	}

	public String alertaVendaConfirmadas(String grupo){
		String html = null;
		try{
			// geraHtmlArquivo already catches its own errors and returns null or an empty string.
			// Only null switches to the inline body, so an empty file on disk produces an empty
			// email.
			html = geraHtmlArquivo("EmailAlerta.html");
		}catch(Exception e){}

		if(html == null){
			log.info("Job nao possui emailAlerta.html");
			StringBuilder sb = new StringBuilder();
			sb.append(" <html> ");
			sb.append(" <head> ");
			sb.append(" </head> ");
			sb.append(" <body link=black> ");
			// The height attribute sits outside the style quotes, so browsers may ignore it.
			sb.append(" <div style=\"clear: both;\"height:40px;></div> ");
			sb.append(" <div> ");
			sb.append(" <font face=calibri size=3>Ol&aacute;,  <br> ");
			sb.append(" \t\t\t\t\t\tO grupo ${grupo} ja esta mais tempo se vender do que o costume .: <br> ");
			sb.append(" </font> ");
			sb.append(" </div> ");
			sb.append(" </body> ");
			sb.append(" </html> ");
			html = sb.toString();
		}
		// This covers both the loaded template and the inline fallback; a null imagemCabecalho or
		// grupo makes replace throw.
		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		html = html.replace("${grupo}", grupo);
		return html.toString();	
	}

	public String gerarHtmlDevolucaoAdyen(List<Carrinho> c){

		SimpleDateFormat sfdh = new SimpleDateFormat("dd/MM/yyyy HH:mm");

		log.info("Captura arquivo para geracao do email! EmailCancelamento.html");

		StringBuffer itensCancelamento = new StringBuffer();
		StringBuffer dadosPagamento = new StringBuffer();

		String html = geraHtmlArquivo("EmailCancelamento.html");

		for (Carrinho carrinho : c){

			itensCancelamento = itensCancelamento.append("<tr class=\"trCompra\">");

			itensCancelamento.append("<table border=\"1\" cellpadding=\"10\" cellspacing=\"0\" width=\"100%\" bordercolor=\"#999\" style=\"font-family:'Calibri', Arial, Helvetica, sans-serif; font-size:16px;\">");
			itensCancelamento.append("<td> <b> Data Venda: </b>").append(sfdh.format(carrinho.getDataVenda())).append("</td> <br>");
			itensCancelamento.append("<td> <b> Empresa: </b>").append(StringEscapeUtils.escapeHtml(carrinho.getEmpresa())).append("</td> <br>");
			itensCancelamento.append("<td> <b> Origem: </b>").append(carrinho.getOrigem()).append("</td> <br>");
			itensCancelamento.append("<td> <b> Destino: </b>").append(carrinho.getDestino()).append("</td> <br>");
			itensCancelamento.append("<td> <b> Bilhete: </b>").append(carrinho.getNumBilhete()).append("</td> <br>");
			itensCancelamento.append("<td> <b> Serviço: </b>").append(carrinho.getServico()).append("</td> <br>");
			itensCancelamento.append("<td> <b> Poltrona: </b>").append(carrinho.getPoltrona()).append("</td> <br>");
			itensCancelamento.append("<td> <b> Data Viagem: </b>").append(sfdh.format(carrinho.getDataViagem())).append("</td> <br>");
			itensCancelamento = itensCancelamento.append("</table>");
			itensCancelamento = itensCancelamento.append( "</tr>");
		}

		// The total is taken from the first cart only, which assumes every cart in the list shares
		// one payment; an empty list throws IndexOutOfBoundsException. Example: value 100.0 plus
		// fee 7.5 gives "107.50", though the decimal separator depends on the default locale.
		double valorTotal = c.get(0).getPagamento().getValor() + c.get(0).getPagamento().getValorTaxaConveniencia();  
		String resultado = String.format("%.2f", valorTotal);

		dadosPagamento = dadosPagamento.append("<tr class=\"trCompra\">");
		dadosPagamento.append("<table border=\"1\" cellpadding=\"10\" cellspacing=\"0\" width=\"100%\" bordercolor=\"#999\" style=\"font-family:'Calibri', Arial, Helvetica, sans-serif; font-size:16px;\">");
		dadosPagamento.append("<td> <b> Titular Cartão: </b>").append(StringEscapeUtils.escapeHtml(c.get(0).getPagamento().getCartaoNome())).append("</td> <br>");
		dadosPagamento.append("<td> <b> Número Cartão: </b>").append(c.get(0).getPagamento().getCartaoNumero()).append("</td> <br>");
		dadosPagamento.append("<td> <b> Valor Total: </b>").append(resultado).append("</td> <br>");
		dadosPagamento.append("<td> <b> Parcelas: </b>").append(c.get(0).getPagamento().getParcelas()).append("</td> <br>");
		dadosPagamento.append("<td> <b> Autorização: </b>").append(c.get(0).getPagamento().getNumAutorizacao()).append("</td> <br>");
		dadosPagamento.append("<td> <b> PSP Reference: </b>").append(c.get(0).getPagamento().getNsu()).append("</td> <br>");
		dadosPagamento = dadosPagamento.append("</table>");
		dadosPagamento = dadosPagamento.append( "</tr>");

		// This template is loaded without a fallback, so a missing classpath resource gives null
		// and this replace throws.
		html = html.replace("${dadosBilhetes}", itensCancelamento.toString());
		html = html.replace("${dadosPagamento}", dadosPagamento.toString());

		return html.toString();
	}


	public String gerarHtmlDevolucao(Carrinho c, String arquivohtml){

		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

		// A null template name falls back to the standard cancellation template; an empty string
		// is passed on as it is.
		if(ObjectUtil.isNull(arquivohtml))	{

			arquivohtml = "EmailCancelamento.html";
		}

		log.info("Captura arquivo para geracao do email! " + arquivohtml);



		String html = geraHtmlArquivo(arquivohtml);


		// geraHtmlArquivo returns an empty string when the file is not found on disk, and then
		// every replace here does nothing, so an empty body comes back; it returns null when the
		// classpath lookup fails, and this first replace then throws.
		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		html = html.replace("${empresa}", StringEscapeUtils.escapeHtml(c.getEmpresa()));
		html = html.replace("${localizador}", (ObjectUtil.isNull(c.getLocalizador())) ? "" : StringEscapeUtils.escapeHtml(c.getLocalizador()));		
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
		
		String infoOperadora = buscarInfoOperadoraHtml(c.getPagamento());		

		// If buscarInfoOperadoraHtml returns null, String.replace throws a NullPointerException,
		// so the operator has to be non-null by this point.
		html = html.replace("${operadora}", infoOperadora);
		html = html.replace("${cartaonome}", (ObjectUtil.isNull(c.getPagamento().getCartaoNome())) ? "" : StringEscapeUtils.escapeHtml(c.getPagamento().getCartaoNome()));
		html = html.replace("${total}", (ObjectUtil.isNull(c.getPagamento().getValor())) ? "" : c.getPagamento().getValor().toString());
		// A missing installment count is shown as "1", not blank, so a single payment still reads
		// correctly.
		html = html.replace("${parcelas}", (ObjectUtil.isNull(c.getPagamento().getParcelas())) ? "1" : c.getPagamento().getParcelas().toString());
		String nsu = (ObjectUtil.isNull(c.getPagamento().getNsu())) ? "" : c.getPagamento().getNsu();
		html = html.replace("${nsu}", nsu);
		String sitefNsuHost = (ObjectUtil.isNull(c.getPagamento().getSitefNsuHost())) ? "" : c.getPagamento().getSitefNsuHost();
		html = html.replace("${sitefNsuHost}", sitefNsuHost );
		String cieloTid = (c.getPagamento().getCieloTid() == null) ? "" : c.getPagamento().getCieloTid();
		html = html.replace("${cieloTid}", cieloTid);

		log.info(html);


		// The cancelled-insurance section is added only when the cart carries a non-empty
		// certificate.
		if(ObjectUtil.isNotNull(c.getCertificado()) && !c.getCertificado().equals(""))	{

			String htmlW2i = obterArquivoHtmlNoCustomCliente("EmailCancelamentoW2i");

			if(ObjectUtil.isNotNull(htmlW2i)) {

				htmlW2i = htmlW2i.replace("${nomePassageiro}", StringEscapeUtils.escapeHtml(c.getNomePassageiro().toUpperCase()));
				htmlW2i = htmlW2i.replace("${documentoPassageiro}", StringEscapeUtils.escapeHtml(c.getDocumentoPassageiro()));
				htmlW2i = htmlW2i.replace("${nomePassageiro}", StringEscapeUtils.escapeHtml(c.getNomePassageiro().toUpperCase()));
				htmlW2i = htmlW2i.replace("${documentoPassageiro}", StringEscapeUtils.escapeHtml(c.getDocumentoPassageiro()));
				htmlW2i = htmlW2i.replace("${numBilhete}", c.getNumBilhete());
				htmlW2i = htmlW2i.replace("${certificado}", StringEscapeUtils.escapeHtml(c.getCertificado()));
				htmlW2i = htmlW2i.replace("${dataAdesao}", sf.format(new Date()));
				html = html.replace("${certificadoCancelamentoSeguroW2i}", htmlW2i);
			}
		}

		// Clears the placeholder whenever the insurance block was not filled in, either because
		// there is no certificate or because the EmailCancelamentoW2i template is missing, so the
		// literal token never reaches the email.
		html = html.replace("${certificadoCancelamentoSeguroW2i}", "");

		return html.toString();


	}

	private String buscarInfoOperadoraHtml(Pagamento pagamento) {
		
		// Reads the operator before the null check on pagamento further down, so a null payment
		// fails here and that check never decides anything.
		String infoOperadora = pagamento.getOperadora();
		Parametros isCancelamentoReservaUnica = parametrosService.buscarPorChave("cancelamento_reserva_unica");
		
		// A blank operator is returned only when the parameter exists, the payment has no operator
		// and the single-reservation rule matches; otherwise the value read from the payment is
		// returned, which may still be null.
		if(ObjectUtil.isNotNull(isCancelamentoReservaUnica) && ObjectUtil.isNotNull(pagamento) 
		   && ObjectUtil.isNull(infoOperadora) && isCancelamentoReservaUnicaEUsaCartaoFakeParaFazerReserva(pagamento, isCancelamentoReservaUnica)) {

			infoOperadora = "";
		} 
				
		return infoOperadora;
	}
	
	private boolean isCancelamentoReservaUnicaEUsaCartaoFakeParaFazerReserva(Pagamento pagamento, Parametros cancelamentoReservaUnicaParams) {
		
		String cartaoNumero = pagamento.getCartaoNumero();
		
		// True only when the parameter value is exactly "1" and the stored card number equals this
		// exact literal; any other number, or a null one, keeps the operator value as it is.
		return "1".equals(cancelamentoReservaUnicaParams.getValor()) 
	       && ObjectUtil.isNotNull(cartaoNumero) && "4111111111111111".equals(cartaoNumero); 
	}
}
