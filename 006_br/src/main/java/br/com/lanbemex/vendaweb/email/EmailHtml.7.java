package br.com.lanbemex.vendaweb.email;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.service.ParametrosService;
import br.com.lanbemex.vendaweb.util.HtmlFramework;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Logger;

/**
 * Classe para montar o HTML de cada um dos e-mails que sao enviados pelo
 * produto. Sera dividido em metodos para atender cada tipo de HTML a ser
 * retornado
 * 
 */
@Resource
public class EmailHtml extends HtmlFramework {

	private final Passagens passagens;
	private final List<Carrinho> lsCarrinho;
	private static Logger log = Logger.getLogger(EmailHtml.class);

	private final ParametrosService parametrosService;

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
		String html = "";
		// Precondition: lsCarrinho must hold at least one element. An empty list throws
		// IndexOutOfBoundsException, which is not caught below. Customer, payment, localizador and
		// BPe data all come from this first cart only.
		Carrinho primeiroCarrinho = lsCarrinho.get(0);
		// A new formatter is created on each call because SimpleDateFormat instances are not
		// thread-safe.
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		// The template is loaded before the try block, so if a null is hit later the caller still
		// gets the template, with only the placeholders replaced up to that point.
		html = geraHtmlArquivo("EmailGeraVoucherUnicaFacil.html");
		StringBuffer passagensIda = new StringBuffer();
		StringBuffer passagensVolta = new StringBuffer();
		boolean idaVolta = false;
		String urlProducaoUnica = parametrosService
				.buscarValorPorChave("url_producao_cliente");
		String pathPastaAssets = "";
		if (ObjectUtil.isNotNull(urlProducaoUnica)) {
			// The parameter is used as a plain prefix, so it has to end with "/" for the image
			// paths to resolve. When it is absent, pathPastaAssets stays "" and images get
			// relative src values such as "ida.png".
			pathPastaAssets = urlProducaoUnica.concat("assets/images/");
		}
		String urlLinkBpe = parametrosService
				.buscarValorPorChave("url_link_bpe_email");
		// A missing BPe link becomes an empty href rather than the text "null".
		if (ObjectUtil.isNull(urlLinkBpe)) {
			urlLinkBpe = "";
		}

		try {
			Integer pagamentoId = primeiroCarrinho.getPagamento().getPagamentoId();
			// This also throws NullPointerException when url_producao_cliente has no value,
			// because concat is called on it directly. That ends processing through the catch
			// before ${nome} is filled. Example: base ".../" with pagamentoId 57 gives
			// ".../cartaoEmbarque/57".
			String urlProducaoCartaoEmbarque = urlProducaoUnica.concat("cartaoEmbarque/").concat(pagamentoId.toString());

			html = html.replace("${nome}", StringEscapeUtils
					.escapeHtml(primeiroCarrinho.getCliente().getNome()
							.toUpperCase()));

			// When passagens is null, both loops are skipped. The later getTotal call then throws
			// and is caught, so the value and payment sections are left unreplaced.
			if (ObjectUtil.isNotNull(passagens)) {
				for (Passagem passagemIda : passagens.getPassagemIda()) {
					String dataViagem = passagemIda.getViagem().getDataViagem();
					String textoDataViagem = "";
					if (ObjectUtil.isNotNull(dataViagem)) {
						// Only the part before the first space is kept, which drops a time portion
						// if the value has one. A value with no space is kept whole.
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
						// Passenger name, document and seat are HTML-escaped. Trip fields such as
						// city, state, class, company and platform are inserted as received.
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
					String preco = passagemIda.getPreco();
					// "0,00" is shown when the price is null. Otherwise every "." becomes ",", so
					// "45.90" is shown as "45,90".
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

					// Each one-way ticket is rendered as its own bordered block. Blocks are
					// appended in the order returned by getPassagemIda and joined into
					// ${passagensIda}.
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

				for (Passagem passagemVolta : passagens.getPassagemVolta()) {
					// Set to true as soon as at least one return ticket exists. With no return
					// tickets the flag stays false.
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

			// Both ticket lists are substituted even when empty. An empty buffer simply removes
			// the placeholder from the template.
			html = html.replace("${passagensIda}", passagensIda.toString());

			html = html.replace("${passagensVolta}",
					passagensVolta.toString());

			if (!idaVolta) {
				html = html.replace("${passagensVolta}", "");
			}

			//Valores

			double valorTotalCompra = 0;
			double valorTotalTaxas = 0;
			// Passagens total and convenience fee are read from the passagens field, not from
			// lsCarrinho.
			double valorTotalPassagens = passagens.getTotal();
			if (ObjectUtil.isNotNull(valorTotalPassagens)) {
				valorTotalCompra = valorTotalCompra + valorTotalPassagens;
			}

			double taxaConveniencia = passagens.getTaxaConveniencia();
			if (ObjectUtil.isNotNull(taxaConveniencia)) {
				valorTotalTaxas = valorTotalTaxas + taxaConveniencia;
			}

			// The insurance amount is added to the fees only when seguro is Boolean.TRUE. A null
			// seguro is treated as false.
			if (ObjectUtil.isNotNull(seguro) && seguro == true) {
				double valorSeguro = passagens.getTotalSeguroW2i();
				if (ObjectUtil.isNotNull(valorSeguro)) {
					valorTotalTaxas = valorTotalTaxas + valorSeguro;
				}
			}

			// Total = tickets + fees. Example: 100.00 tickets, 5.00 convenience and 3.00 insurance
			// give 8.00 fees and 108.00 total.
			valorTotalCompra = valorTotalCompra + valorTotalTaxas;

			StringBuffer cartaoEmbarque = new StringBuffer();
			// The href value is not quoted, so the URL must not contain spaces for the link to
			// stay intact.
			cartaoEmbarque
					.append("<div class='container-flex padding-30'><a class='container-flex container-centralizado' href="
							+ urlProducaoCartaoEmbarque
									.toString() + "  target='_blank'>"
							+ "<img height='40' width='40' src='" + pathPastaAssets + "embarque.png' />"
							+ "<p class='cartao-embarque texto-fonte reset-margin padding-10 padding-left'>CART&Atilde;O DE EMBARQUE</p></a></div>");
			html = html.replace("${cartaoEmbarque}",
					cartaoEmbarque.toString());

			StringBuffer valoresPagamento = new StringBuffer();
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

				if (tamanhoStringNumCartao > 4) {
					// Only the last four characters of the card number are shown. Example:
					// "4111111111111111" becomes "1111". A value of four characters or fewer is
					// shown as is, including "".
					ultimosDigitosCartao = numeroCartao.substring(tamanhoStringNumCartao - 4, tamanhoStringNumCartao);
				} else {
					ultimosDigitosCartao = numeroCartao;
				}
			}

			String ultimosDigitosLocalizador = "";
			String numeroLocalizador = primeiroCarrinho.getLocalizador();
			if (ObjectUtil.isNotNull(numeroLocalizador)) {
				int tamanhoStringLocalizador = numeroLocalizador.length();

				// Only the last eight characters of the localizador are shown. Example:
				// "ABC123456789" (length 12) becomes "23456789". Shorter values are shown whole.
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
			// getBpe() is called even when the cart payment already has a form. A null BPe
			// therefore aborts the payment section through the catch.
			String formaPagamentoBpe = primeiroCarrinho.getBpe()
					.getFormaPagamento();
			// The cart's payment form takes precedence over the BPe's. "CREDITO" is used only when
			// both are null.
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

			// parcelas is an int here, so a zero is printed as "0" rather than left blank.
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

			// This is the last replacement. If it is reached, every placeholder handled by this
			// method has been filled.
			html = html.replace("${informacoesPagamento}",
					informacoesPagamento.toString());
		} catch (NullPointerException e) {
			log.error(e);
		}
		return html.toString();
	}

}
