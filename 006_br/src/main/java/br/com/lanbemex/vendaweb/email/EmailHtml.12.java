package br.com.lanbemex.vendaweb.email;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.bean.ConfirmacaoDePagamento;
import br.com.lanbemex.vendaweb.bean.EmailVoucherOrdemCampos;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.entidades.Pagamento;
import br.com.lanbemex.vendaweb.entidades.Parametros;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.HtmlFramework;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Builds HTML e-mail bodies for ticket vouchers and cancellations.
 */
@Resource
public class EmailHtml extends HtmlFramework {

	private final Passagens passagens;
	private final List<Carrinho> lsCarrinho;
	private String imagemCabecalho;
	private static Logger log = Logger.getLogger(EmailHtml.class);
	private final ParametrosService parametrosService;

	public String gerarHtmlVoucherAppActionPadrao(final List<Passagem> lsPassagemAux,
			final List<Carrinho> lsCarrinhoConfirmadas) {

		java.text.SimpleDateFormat sf = new java.text.SimpleDateFormat("dd/MM/yyyy");
		java.text.SimpleDateFormat sfDataHora = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm");
		String html = this.geraHtmlArquivo("EmailGeraVoucherApp.html");
		if (html == null) {
			html = this.geraHtmlArquivo("EmailGeraVoucher.html");
		}

		log.info("VoucherAPP");

		// Seleciona o primeiro objeto, isso será usado para pegar os dados que se
		// repetem independente quantas passagens sejam
		Carrinho primeiraPassagem = lsCarrinhoConfirmadas.get(0);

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
		if (customizarOrdenacaoCamposVoucher != null && customizarOrdenacaoCamposVoucher.getValor().equals("1")) {
			Parametros parametroOrdemCampos = parametrosService.buscarPorChave("email_voucher_ordem_campos");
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
		BigDecimal totalArrendodado = new BigDecimal((pagamento.getValor()).doubleValue());
		totalArrendodado = totalArrendodado.setScale(2, RoundingMode.HALF_EVEN);
		html = html.replace("${total}", totalArrendodado.toString().replace(".", ","));

		String operadora = pagamento.getOperadora() == null ? "" : pagamento.getOperadora();
		html = html.replace("${pagamentoOperadora}", operadora);
		String numAutorizacao = pagamento.getNumAutorizacao() == null ? "" : pagamento.getNumAutorizacao();
		html = html.replace("${pagamentoAutorizacao}", numAutorizacao);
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
			BigDecimal precoTotalTaxaConveniencia = new BigDecimal(totalArrendodado.toString())
					.add(new BigDecimal(vlrTaxaConveniencia.toString()));
			precoTotalTaxaConveniencia = precoTotalTaxaConveniencia
					.add(new BigDecimal(pagamento.getValorJuros().doubleValue()));
			precoTotalTaxaConveniencia = precoTotalTaxaConveniencia.setScale(2, RoundingMode.HALF_EVEN);
			precoTotalTaxaConveniencia = new BigDecimal(precoTotalTaxaConveniencia.toString().replace("\\.", ","));
			if (vlrTaxaConveniencia.equals(java.lang.Double.valueOf(0.5))
					|| vlrTaxaConveniencia.equals(java.lang.Double.valueOf(0.50))) {
				taxaConveniencia.append(
						"<tr><td><font face=calibri size=3> <b> Taxa de Conveni&#234;ncia: </b> R$").append(vlrTaxaConveniencia.toString().replace(".", ",") + "0").append("</td></tr>");
			} else {
				taxaConveniencia.append(
						"<tr><td><font face=calibri size=3> <b> Taxa de Conveni&#234;ncia: </b> R$").append(vlrTaxaConveniencia.toString().replace(".", ",")).append("</td></tr>");
			}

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
			String htmlW2iPadrao = this.geraHtmlArquivo("EmailGeraVoucherW2i.html");
			htmlW2i = htmlW2iPadrao;
			for (Carrinho carrinho : lsCarrinhoConfirmadas) {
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
					html = html.replace("${certificadoSeguroW2i}", htmlW2i.concat(" ${certificadoSeguroW2i} "));
					totalSeguroW2i = totalSeguroW2i.add(BigDecimal.valueOf(
							Double.valueOf((carrinho.getPrecoSeguroW2i()).doubleValue()).doubleValue()));
				}

			}

		} catch (Exception e) {
			log.error("Erro ao montar EmailGeraVoucherW2i.html", e);
		}

		totalSeguroW2i = totalSeguroW2i.setScale(2, RoundingMode.HALF_EVEN);
		String juros = pagamento.getValorJuros() == null ? "0" : pagamento.getValorJuros().toString();
		html = html.replace("${totalSeguroW2i}", totalSeguroW2i.toString().replace(".", ","));
		html = html.replace("${parcelas}", pagamento.getParcelas().toString());
		html = html.replace("${juros}", juros);

		// limpa as tags que nao serão uteis

		// Caso não seja compra de seguro, limpa a tag
		html = html.replace("${totalSeguroW2i}", "");
		html = html.replace("${certificadoSeguroW2i}", "");

		// limpa as variaveis con a finalidade de tirar as colunas
		html = html.replace("${naoExibeLocalizador}", "");
		html = html.replace("${naoExibeBilhete}", "");

		// Caso esteja ocultando a origem
		html = html.replace("${naoExibeOrigem}", "");

		// Caso esteja ocultando o destino
		html = html.replace("${naoExibeDestino}", "");

		return html.toString();
	}

	private StringBuffer gerarLinhaApp(java.text.SimpleDateFormat sfDataHora, String html, String controleOrigem,
			Carrinho passagem) {
		String origem = passagem.getOrigem().getCidade();
		String destino = passagem.getDestino().getCidade();
		BigDecimal precoArrendodado = new BigDecimal((passagem.getPreco()).doubleValue());
		precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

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
		String botaoImprimir = this.gerarBotaoImprimirBPe(lsCarrinho, null, false);

		if (!StringUtils.isEmpty(botaoImprimir)) {
			trTemporaria.append(botaoImprimir);
			colspanSize++;
		}

		String trMensagemPersonalizada = gerarMensagemPersonalizadaBpe(null, lsCarrinho, colspanSize);
		trTemporaria.append(trMensagemPersonalizada);
		
		trTemporaria.append("</tr>");

		StringBuffer linhaGerada = new StringBuffer();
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
		Carrinho primeiroCarrinhoConfirmacaoPagamento = confirmacaoDePagamento.getLsCarrinhoConfirmadas().get(0);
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
			BigDecimal precoArrendodado = new BigDecimal((carrinho.getPreco()).doubleValue());
			precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

			String td = "";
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
		html = html.replace("${autorizacao}", numAutorizacao);
		html = html.replace("${cartao}", primeiroCarrinhoConfirmacaoDePagamento.getPagamento().getCartaoNumero());
		html = html.replace("${titularCartao}",
				StringEscapeUtils.escapeHtml(primeiroCarrinhoConfirmacaoDePagamento.getPagamento().getCartaoNome()));
		html = html.replace("${psp}", primeiroCarrinhoConfirmacaoDePagamento.getPagamento().getNsu());
		html = html.replace("${total}", primeiroCarrinhoConfirmacaoDePagamento.getPagamento().getValor().toString());
		return html;
	}

	public String gerarHtmlVoucherDeficiente(List<Carrinho> lsCarrinho) {
		Carrinho primeiroCarrinho = lsCarrinho.get(0);
		java.text.SimpleDateFormat sf = new java.text.SimpleDateFormat("dd/MM/yyyy");
		String html = "";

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

		html = html.replace(abreComentario, "");
		html = html.replace(fechaComentario, "");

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
		StringBuilder linhas = new StringBuilder();
		for (Passagem passagem : passagens) {
			StringBuffer linha = gerarDadosLinha(passagem, html, lsCarrinho);
			linhas.append(linha);
		}

		return linhas;
	}
}
