package br.com.lanbemex.vendaweb.email;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.acessoxml.driver.AcessoDriver;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemAgencia;
import br.com.lanbemex.acessoxml.totalbus.ws.ItemAgenciaHorario;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.VoucherBean;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Operador;
import br.com.lanbemex.vendaweb.entidades.ParametrosXml;
import br.com.lanbemex.vendaweb.service.LocalidadeService;
import br.com.lanbemex.vendaweb.service.ParametrosXmlService;
import br.com.lanbemex.vendaweb.util.HtmlFramework;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.log4j.Logger;

@Resource
public class EmailHtml extends HtmlFramework{

	/** * Objetos **/
	private final List<Carrinho> 					lsCarrinho;
	private String 									imagemCabecalho;
	private static Logger log = Logger.getLogger(EmailHtml.class);
	/*** * Fim Objetos ***/
	
	public String gerarHtmlRecuperarSenhaOperador(Operador op){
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
		String html = geraHtmlArquivo("EmailReview.html");
		html = html.replace("${imagemCabecalho}", imagemCabecalho);
    	return html.toString();
		
	}
	
	public static String informacoesAgenciasTotalBus(List<Passagem> lsPassagensIda, List<Passagem> lsPassagensVolta) {
		ParametrosXmlService parametrosXmlService = ApplicationContextHolder.getContext().getBean(ParametrosXmlService.class);
		LocalidadeService localidadeService = ApplicationContextHolder.getContext().getBean(LocalidadeService.class);
		List<ItemAgencia> lsStrings = new ArrayList<ItemAgencia>();
		// Only the first ticket of each direction is looked up
		for (Passagem p : lsPassagensIda) {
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
		for (ItemAgencia s : lsStrings) {
			sb.append("<h4><U>" + s.getNome() + "</U></h4>");
			sb.append("<p><b>Endereço:</b>" + s.getEnderecoRua() + " "+s.getEnderecoNumero()+"</p>");
			sb.append("<p><b>Bairro:</b>" + s.getEnderecoBairro() + " "+s.getEnderecoEstado()+"</p><br />");
			sb.append("<p><b>Horario de Funcionamento:</b></p><br />");
			for (ItemAgenciaHorario h : s.getHorarios()) {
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
        sb.append("</div>");
        return sb.toString();
	}
	
	public String gerarHtmlVoucherIdoso(List<Carrinho> lsCarrinho, VoucherBean voucherBean){
		log.info("Gerando voucher-idoso para enviar por e-mail...");
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		Carrinho primeiroCarrinho = lsCarrinho.get(0);
		String html = "";
		html = geraHtmlArquivo("EmailGeraVoucherIdoso.html");
		try {
			
			String empresa = primeiroCarrinho.getEmpresa();
			String servico = primeiroCarrinho.getServico();
			String dataViagem = DateFormatUtils.format(primeiroCarrinho.getDataViagem(), "yyyy-MM-dd HH:mm:ss");
			String origem = primeiroCarrinho.getOrigem().getCidade();
			String destino = primeiroCarrinho.getDestino().getCidade();
			String poltrona = String.valueOf(primeiroCarrinho.getPoltrona());
			String nomePassageiro = primeiroCarrinho.getNomePassageiro();
			String documentoPassageiro = primeiroCarrinho.getDocumentoPassageiro();
			String preco = String.valueOf(primeiroCarrinho.getPreco());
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
			html = html.replace("${numReserva}", numBilhete);
		} catch(IndexOutOfBoundsException e) {
			log.error("Error: ", e);
		}
    	return html.toString();
	}
}
