package br.com.lanbemex.vendaweb.email;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.HtmlFramework;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.spring.security.ApplicationContextHolder;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Builds the HTML bodies of the cancellation, refund-error, client-change and password-recovery
 * e-mails by filling placeholders in HTML templates.
 */
@Resource
public class EmailHtml extends HtmlFramework {

	private final List<Carrinho> lsCarrinho;
	private String imagemCabecalho;
	private static Logger log = Logger.getLogger(EmailHtml.class);

	public String gerarHtmlDevolucaoTodosBilhetes(List<Carrinho> lsCarrinho) {
		SimpleDateFormat simpledateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		log.info("Captura arquivo para geracao do email! EmailCancelamentoTodos.html");

		String arquivo = "EmailCancelamentoTodos.html";
		String html = this.geraHtmlArquivo(arquivo);
		if(html == null){
			log.info("Nao existe email Cancelemnto Todos ( "+arquivo+") buscando padrão");
			return this.gerarHtmlDevolucao(lsCarrinho.get(0),null);
		}
		Carrinho primeiroCarrinho = lsCarrinho.get(0);

		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		html = html.replace("${numeroAutorizacao}", primeiroCarrinho.getPagamento().getNumAutorizacao() == null ? "" : primeiroCarrinho.getPagamento().getNumAutorizacao());
		html = html.replace("${email}", StringEscapeUtils.escapeHtml(primeiroCarrinho.getCliente().getEmail()));
		html = html.replace("${cartao}", primeiroCarrinho.getPagamento().getCartaoNumero() == null ? "" : primeiroCarrinho.getPagamento().getCartaoNumero());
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
		StringBuilder lsPassagens = new StringBuilder("");
		for(Carrinho carrinho : lsCarrinho) {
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
			lsPassagens.append(this.gerarTd(StringEscapeUtils.escapeHtml(carrinho.getNomePassageiro()), classTdCompra));
			lsPassagens.append(this.gerarTd(StringEscapeUtils.escapeHtml(carrinho.getDocumentoPassageiro()), classTdCompra));  
			lsPassagens.append(this.gerarTd("R$ "+precoArrendodado.toString().replace(".", ","), classTdCompra));  

			lsPassagens = lsPassagens.append("</tr>");

		}
		html = html.replace("${lsPassagens}",lsPassagens.toString());
		log.info(html);

		/* Trata Presença Certificado Cancelamento Seguro W2i */
		if(primeiroCarrinho.getCertificado() != null &&  !primeiroCarrinho.getCertificado().equals("") ){
			String htmlW2i = obterArquivoHtmlNoCustomCliente("EmailCancelamentoW2i");
			if(htmlW2i != null){
				htmlW2i = htmlW2i.replace("${nomePassageiro}", StringEscapeUtils.escapeHtml(primeiroCarrinho.getNomePassageiro().toUpperCase()));
				htmlW2i = htmlW2i.replace("${documentoPassageiro}", StringEscapeUtils.escapeHtml(primeiroCarrinho.getDocumentoPassageiro()));
				htmlW2i = htmlW2i.replace("${nomePassageiro}", StringEscapeUtils.escapeHtml(primeiroCarrinho.getNomePassageiro().toUpperCase()));
				htmlW2i = htmlW2i.replace("${documentoPassageiro}", StringEscapeUtils.escapeHtml(primeiroCarrinho.getDocumentoPassageiro()));
				htmlW2i = htmlW2i.replace("${numBilhete}", primeiroCarrinho.getNumBilhete());
				htmlW2i = htmlW2i.replace("${certificado}", primeiroCarrinho.getCertificado());
				htmlW2i = htmlW2i.replace("${dataAdesao}", simpledateFormat.format(new Date()));
				html = html.replace("${certificadoCancelamentoSeguroW2i}", htmlW2i);

			}
		}
		
		/* Trata fim Presença Certificado Cancelamento Seguro W2i */
		html = html.replace("${certificadoCancelamentoSeguroW2i}", "");

		return html.toString();

	}
	
	public String gerarHtmlErroDevolucaoOperadora(Carrinho carrinho) {

		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm"); 
		log.info("Captura arquivo para geracao do email! EmailCancelamentoErroCancelamentoOperadora.html");

		String arquivo = "EmailErroCancelamentoOperadora.html";
		String html = this.geraHtmlArquivo(arquivo);

		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		html = html.replace("${empresa}", carrinho.getEmpresa());
		html = html.replace("${localizador}", carrinho.getLocalizador());
		html = html.replace("${dataCompra}", sf.format(carrinho.getDataVenda()));
		html = html.replace("${transacao}", carrinho.getTransacaoId());
		html = html.replace("${bilhete}", carrinho.getNumBilhete());
		html = html.replace("${servico}", carrinho.getServico().toString());
		html = html.replace("${dataViagem}", sf.format(carrinho.getDataViagem()));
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
	
	private String gerarHtmlAlteracao(Cliente clienteOld, Cliente clienteNew) {
		log.info("Montando email de alteracao de cadastro cliente.");
		String arquivo = "EmailAlteracaoCadastro.html";
		String html = this.geraHtmlArquivo(arquivo);

		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		html = html.replace("${clienteNomeAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(clienteOld.getNome())));
		html = html.replace("${clienteNomeOld}", comparaCampoAlteracao(clienteOld.getNome(), clienteNew.getNome()));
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
	
	private String gerarHtmlCadastroParaEmpresa(Cliente cliente) {
		log.info("Montando email de alteracao de cadastro cliente.");
		String arquivo = "EmailCadastro.html";
		String html = this.geraHtmlArquivo(arquivo);

		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		html = html.replace("${clienteNomeAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getNome())));

		html = html.replace("${clienteDocumentoAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getDocumento())));

		html = html.replace("${clienteLoginAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getLogin())));

		html = html.replace("${clienteSenhaAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getSenha())));

		html = html.replace("${clienteEmailAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getEmail())));

		html = html.replace("${clienteTelefoneAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getTelefone())));

		html = html.replace("${clienteCelularAtual}", StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getCelular())));

		html = html.replace("${clienteNascimentoAtual}",StringEscapeUtils.escapeHtml(validaCampoNulo(cliente.getNascimentoString())));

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
		if (StringUtils.isNotBlank(campoNew)) {

			if (campoOld.equals(campoNew)) {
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


	public String gerarHtmlErroDevolucaoOperadoraAdyen(List<Carrinho> carrinhos, Pagamento pagamento) {
		try{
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
			html = html.replace("${valorTotalTransacao}", carrinhos.get(0).getPagamento().getValor().toString());
			html = html.replace("${taxaConveniencia}", carrinhos.get(0).getPagamento().getValorTaxaConveniencia().toString());
			html = html.replace("${cartao}", carrinhos.get(0).getPagamento().getCartaoNumero());
			html = html.replace("${autorizacao}", carrinhos.get(0).getPagamento().getNumAutorizacao());
			html = html.replace("${pspReference}", carrinhos.get(0).getPagamento().getNsu());
			html = html.replace("${operadora}", carrinhos.get(0).getPagamento().getOperadora());
			html = html.replace("${parcela}", carrinhos.get(0).getPagamento().getParcelas().toString());
			

			log.info(html);

			return html.toString();
		}catch (Exception e) {
			log.info("ERRO AO GERAR EMAIL DE CANCELAMENTO");
			return null;
		}
	}

	public String gerarHtmlRecuperarSenha(Cliente c){
		ParametrosService parametrosService = ApplicationContextHolder.getContext().getBean(ParametrosService.class);
		Parametros emailRecuperarSenhaIdioma  = parametrosService.buscarPorChave("email_recuperacao_senha_idioma");
		Parametros removeImagemCabecalhoEmail = parametrosService.buscarPorChave("email_remove_img_recuperacao_senha");

		Boolean idiomaPtEmail  = true;

		if (ObjectUtil.isNotNull(emailRecuperarSenhaIdioma)){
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

			String senha = (StringUtils.isNotEmpty(c.getSenhaTemporaria()))?c.getSenhaTemporaria(): c.getSenha();

			html.append(" 						<font face= \"calibri\" size=\"3\"> <b> Contrase&ntilde;a: </b> ").append(StringEscapeUtils.escapeHtml(senha)).append(" </font> ");
			html.append(" 					</td> ");
			html.append(" 				</tr> ");
			html.append(" 			</table> ");
			html.append(" 		</div> ");
			html.append(" 	</body> ");
		}else{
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
}
