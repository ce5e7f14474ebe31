package br.com.lanbemex.vendaweb.email;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.entidades.Bpe;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.HtmlFramework;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import br.com.lanbemex.vendaweb.util.PWSec;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

// Builds the HTML bodies of the voucher and purchase confirmation e-mails.
@Resource
public class EmailHtml extends HtmlFramework {

	private final List<Carrinho> lsCarrinho;
	private String imagemCabecalho;

	private static Logger log = Logger.getLogger(EmailHtml.class);

	private final ParametrosService parametrosService;
	private final HttpServletRequest request;

	public String gerarHtmlVoucherReviewConfirmado(List<Carrinho> lsCarrinho) {
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

		String html = geraHtmlArquivo("EmailReviewConfirmado.html");

		// Preenche informações do cabeçalho
		html = html.replace("${imagemCabecalho}", imagemCabecalho);
		html = html.replace("${nome}", lsCarrinho.get(0).getCliente().getNome().toUpperCase());
		html = html.replace("${localizadorUnico}", lsCarrinho.get(0).getLocalizador());
		html = html.replace("${data}", sf.format(new Date()));

		// Informações do Cliente
		html = html.replace("${documentoCliente}", lsCarrinho.get(0).getCliente().getDocumento());
		html = html.replace("${email}", lsCarrinho.get(0).getCliente().getEmail());
		html = html.replace("${telefone}", (lsCarrinho.get(0).getCliente().getCelular() == null) ? "" : lsCarrinho.get(0).getCliente().getCelular());

		StringBuffer passagensIda = new StringBuffer();
		BigDecimal precoArrendodado;

		for (Carrinho c : lsCarrinho) {

			html = html.replace("${idaOrigem}", c.getOrigem().getCidade());
			html = html.replace("${idaDestino}", c.getDestino().getCidade());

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
		html = html.replace("${taxaConveniencia}", "");
		html = html.replace("${parcelas}", primeiroCarrinho.getPagamento().getParcelas().toString());

		// Inclui informações do Seguro W2i se houver
		BigDecimal totalSeguroW2i = BigDecimal.ZERO;
		try {
			String htmlW2iPadrao = geraHtmlArquivo("EmailGeraVoucherW2i.html");
			String htmlW2i = htmlW2iPadrao;
			for (Carrinho c : lsCarrinho) {
				htmlW2i = htmlW2iPadrao;
				if (c.getPrecoSeguroW2i() != null && c.getPrecoSeguroW2i().doubleValue() > 0) {

					htmlW2i = htmlW2i.replace("${nomePassageiro}", c.getNomePassageiro().toUpperCase());
					htmlW2i = htmlW2i.replace("${documentoPassageiro}", c.getDocumentoPassageiro());
					htmlW2i = htmlW2i.replace("${numBilhete}", c.getNumBilhete());
					htmlW2i = htmlW2i.replace("${certificado}", c.getCertificado());
					htmlW2i = htmlW2i.replace("${dataAdesao}", sf.format(new Date()));
					htmlW2i = htmlW2i.replace("${vlrSeguroW2i}", (c.getPrecoSeguroW2i() != null) ? c.getPrecoSeguroW2i().toString().replace(".", ",") : "");
					html = html.replace("${certificadoSeguroW2i}", htmlW2i.concat(" ${certificadoSeguroW2i} "));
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
			if (ObjectUtil.isNotNull(linkBPEEmail) && linkBPEEmail.getValor().equals("1")) {
				
				Parametros linkBPE = parametrosService.buscarPorChave("url_link_bpe_email");
				// Verifica se existe informação de cartao embarque
				if (ObjectUtil.isNotNull(c) && ObjectUtil.isNotNull(c.getBpe())) {
					if ((ObjectUtil.isNotNull(c.getBpe()) && StringUtils.isNotEmpty(c.getBpe().getChaveBpe())) || StringUtils.isNotEmpty(c.getBpe().getQrCodeTaxaEmbarque())) {
						log.info("voucher-BPE : LINK BPE");
						String url = "";
						if(ObjectUtil.isNull(linkBPE)) {
							String protocolo = request.isSecure()	? "https://"	: "http://";
							url = protocolo.concat(request.getHeader("Host")).concat(request.getContextPath()).concat("/voucherBPE/");
						}else {
							url = linkBPE.getValor();
						}
						// Criptografa o clienteId para encaminhar para o voucherBPE
						String clienteId = null;
						String carrinhoId = null;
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
		return "#";

	}

	private String geraPassagensEmailConfirmacaoJca(Carrinho c) {

		SimpleDateFormat sfDataHora = new SimpleDateFormat("EEEEE, dd/MM/yyyy HH:mm", new Locale("pt", "BR"));

		// Preenche o mapa de passagens que serão repetitivas no e-mail
		StringBuilder passagens = new StringBuilder();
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
		BigDecimal precoArrendodado = new BigDecimal(c.getPreco().doubleValue());
		precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);
		passagens.append("R$".concat(precoArrendodado.toString().replace(".", ",")));
		passagens.append("</div>" +
				"</th>" +
						"<th>");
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
		passagens.append(geraMensagemConformeLocalidade(c) + "</div>");

		passagens.append("</div>");
		return passagens.toString();
	}

    public String geraMensagemConformeLocalidade(Carrinho c) {
        StringBuilder mensagem = new StringBuilder();
        Parametros msgControle = parametrosService.buscarPorChave("ativa_msg_controle_email");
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
		StringBuilder seguro = new StringBuilder();

		Carrinho primeiroCarrinhoConfirmado = lsCarrinhoConfirmadas.get(0);
		double valorSeguro = 0;
		log.info("EmailConfirmacaoVoucherJCA");
		html = html.replace("${localizadorUnico}", (primeiroCarrinhoConfirmado.getLocalizador() == null) ? "": primeiroCarrinhoConfirmado.getLocalizador());

		html = html.replace("${dataEmissao}", sf.format(new Date()));

		for (Carrinho carrinho : lsCarrinhoConfirmadas) {
			passagens.append(geraPassagensEmailConfirmacaoJca(carrinho));
			seguro.append(gerarTabelaSeguroJCA(carrinho));
			valorSeguro += carrinho.getPrecoSeguroW2i() != null ? carrinho.getPrecoSeguroW2i().doubleValue() : 0;
		}

		// Inclui as passagens ao HTML
		html = html.replace("${passagens}", passagens.toString());
		html = html.replace("${seguroViagem}", seguro.toString());

		// Informações do Total da compra
		BigDecimal totalArrendodado = new BigDecimal(primeiroCarrinhoConfirmado.getPagamento().getValor().doubleValue());
		totalArrendodado = totalArrendodado.setScale(2, RoundingMode.HALF_EVEN);
		html = html.replace("${valorTotal}", totalArrendodado.toString().replace(".", ","));

		String operadora = (primeiroCarrinhoConfirmado.getPagamento().getOperadora() == null) ? "" : primeiroCarrinhoConfirmado.getPagamento().getOperadora();
		html = html.replace("${operadora}", operadora);
		
		String numAutorizacao = (primeiroCarrinhoConfirmado.getPagamento().getNumAutorizacao() == null) ? "" : primeiroCarrinhoConfirmado.getPagamento().getNumAutorizacao();
		html = html.replace("${autorizacao}", numAutorizacao);
		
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

	private String gerarTabelaSeguroJCA(Carrinho carrinho) {
		if (carrinho.getPrecoSeguroW2i() == null || !(carrinho.getPrecoSeguroW2i().doubleValue() > 0))
			return "";

		try {
			// Verificar se possui Html personalizado
			String nomeArquivoHtml = String.format("EmailConfirmacaoVoucherJCASeguro_%s.html", carrinho.getEmpresa());
			nomeArquivoHtml = nomeArquivoHtml.replace(" ", "_"); // Troca caractere espaço por underline

			// Obtem HTML padrão JCA
			String htmlW2iPadrao = geraHtmlArquivo(nomeArquivoHtml);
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
			String empresaCnpj = ObjectUtil.isNotNull(bpe) ? bpe.getCabecalhoEmitenteCnpj() : "";
			htmlW2i = htmlW2i.replace("${empresaCnpj}", empresaCnpj);

			return htmlW2i;
		} catch (Exception e) {
			log.info("Erro EmailConfirmacaoVoucherJCASeguro(gerarTabelaSeguroJCA)", e);
			return "";
		}
	}
}
