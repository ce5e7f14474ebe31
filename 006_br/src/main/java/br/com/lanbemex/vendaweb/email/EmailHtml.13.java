package br.com.lanbemex.vendaweb.email;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.entidades.Cliente;
import br.com.lanbemex.vendaweb.util.HtmlFramework;
import br.com.lanbemex.vendaweb.util.ObjectUtil;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

@Resource
public class EmailHtml extends HtmlFramework {

	private final List<Carrinho> lsCarrinho;

	private String imagemCabecalho;

	private static Logger log = Logger.getLogger(EmailHtml.class);

	/**
	 * Builds one table row for a ticket and returns it unterminated by nothing else: the row is
	 * closed here with </tr>. The template text decides which city columns appear, so the same
	 * template must be passed that the row will be inserted into.
	 */
	private StringBuffer gerarDadosLinha(Passagem passagem, String html, List<Carrinho> lsCarrinho) {

		StringBuffer trPassagem = new StringBuffer();

		trPassagem.append(abrirTr("trCompra"));

		Integer colspanSize = 0;

		String
		classTdCompra = "tdCompra";

		String localizador = gerarTdB(passagem.getLocalizador(),
				"tdCompra");
		trPassagem.append(localizador);

		if (passagem.getBilhete() == null) {
			trPassagem.append(gerarTdB("",
					"tdCompra"));

		} else {
			String bilhete = gerarTdB(passagem.getBilhete(),
					"tdCompra");
			trPassagem.append(bilhete);
		}

		String servico = gerarTd(passagem.getViagem().getServico(),
				"tdCompra", "servico");
		trPassagem.append(servico);
		

		String dataPartida = gerarTd(passagem.getViagem().getDataViagem()+ " - "
				+ passagem.getViagem().getPartida(),
				"tdCompra", "getPartida");
		trPassagem.append(dataPartida);
		
		// colspanSize counts the cells emitted so far so the custom BPe message can span the whole
		// row; locator, ticket, service and departure make the first 4.
		colspanSize += 4;

		// A template holding the ${naoExibeOrigem} marker suppresses the origin column; the count
		// only grows when the cell is actually written.
		if (!html.contains("${naoExibeOrigem}")) {
			String cidadeOrigem = gerarTdB(passagem.getViagem().getOrigem()
					.getCidade(), "tdCompra",
					"getCidadeOrigem");
			trPassagem.append(cidadeOrigem);
			colspanSize++;
		}

		// Departure and arrival points are optional per trip, so each adds a cell, and a column,
		// only when present.
		if (passagem.getViagem().getLocalSaidaLocalidade() != null) {
			String localSaida = gerarTdB(passagem.getViagem()
					.getLocalSaidaLocalidade(), "tdCompra",
					"localSaida");
			trPassagem.append(localSaida);
			colspanSize++;
		}

		if (!html.contains("${naoExibeDestino}")) {
			String cidadeDestino = gerarTd(passagem.getViagem().getDestino()
					.getCidade(), "tdCompra",
					"getCidadeDestino");
			trPassagem.append(cidadeDestino);
			colspanSize++;
		}

		if (passagem.getViagem().getLocalChegadaLocalidade() != null) {
			String localChegada = gerarTdB(passagem.getViagem()
					.getLocalChegadaLocalidade(), "tdCompra",
					"localChegada");
			trPassagem.append(localChegada);
			colspanSize++;
		}

		String poltrona = gerarTd(passagem.getPassageiro().getPoltrona(),
				"tdCompra", "poltrona");
		trPassagem.append(poltrona);

		String nome = gerarTd(StringEscapeUtils.escapeHtml(passagem.getPassageiro().getNome()),
				"tdCompra", "nome");
		trPassagem.append(nome);

		String documento = gerarTd(StringEscapeUtils.escapeHtml(passagem.getPassageiro().getDocumento()),
				"tdCompra", "documento");
		trPassagem.append(documento);

		String linha = gerarTd(passagem.getViagem().getLinha(),
				"tdCompra", "linha");
		trPassagem.append(linha);
		// Seat, name, document and line add 4 more, e.g. 8 fixed cells plus origin and destination
		// give 10 before the print button.
		colspanSize += 4;

		// The print button is counted only when the call returns text, so the message row width
		// matches the cells really written.
		String botaoImprimir = gerarBotaoImprimirBPe(lsCarrinho, null, false);
		if (StringUtils.isNotEmpty(botaoImprimir)) {
			trPassagem.append(botaoImprimir);
			colspanSize++;
		}

		String trMensagemPersonalizada = gerarMensagemPersonalizadaBpe(null,
				lsCarrinho, colspanSize);
		trPassagem.append(trMensagemPersonalizada);

		trPassagem.append("</tr>");

		return trPassagem;

	}

	/**
	 * Only the name is HTML-escaped; link and imagemCabecalho are inserted as given, so they must
	 * already be valid for an href/img context.
	 */
	public String gerarHtmlConfirmaCadastroOperador(String nome, String link) {
		StringBuilder html = new StringBuilder("");
		html.append(" <html> ");
		html.append(" \t<head> ");
		html.append("   </head> ");
		html.append(" \t<body link=\"black\"> ");
		html.append("       <img src=\"" + imagemCabecalho + "\"> ");
		html.append(" \t\t<div><font face= \"calibri\" size=\"3\"> ");
		// Throws NullPointerException when nome is null, since toUpperCase is called before
		// escaping.
		html.append("\t\t\tOl&aacute;, <b> " + StringEscapeUtils.escapeHtml(nome.toUpperCase())
				+ " </b> <br> ");
		html.append("\t\t\tPara autorizar acesso de operador \u00e0 plataforma, &eacute; necess&aacute;rio confirmar seu cadastro. Para isto basta clicar no link abaixo ou copiar e colar a URL em seu navegador.<br> ");
		html.append(" \t\t</font></div>");
		html.append(" \t\t<hr>");
		html.append(" \t\t<div>");
		html.append(" \t\t\t<h5><font face= \"calibri\"> ");
		html.append(" \t\t\t\t<U>URL de Confirma&ccedil;&atilde;o</U>");
		html.append(" \t\t\t</font></h5>");
		html.append(" \t\t\t<table>");
		html.append(" \t\t\t\t<tr>");
		html.append(" \t\t\t\t\t<td> ");
		html.append(" \t\t\t\t\t\t<font face= \"calibri\" size=\"3\"> <b> Confirma&ccedil;&atilde;o: </b> "
						+ link + " </font> ");
		html.append(" \t\t\t\t\t</td> ");
		html.append(" \t\t\t\t</tr> ");
		html.append(" \t\t\t</table> ");
		html.append(" \t\t</div> ");
		html.append(" \t</body> ");
		html.append(" </html> ");
		return html.toString();
	}

	/**
	 * Turns null into an empty string so gerarTd/gerarTdB never receive null.
	 */
	private String validaCampoNulo(String campo) {
		if (ObjectUtil.isNotNull(campo)) {
			return campo;
		}
		return "";
	}

	/**
	 * A null clienteOld means a new registration, so the company gets the signup layout instead of
	 * the change comparison.
	 */
	public void gerarHtmlAlteracaoCadastroParaEmpresa(Cliente clienteOld, Cliente clienteNew, EnvioEmail envioEmail) {
		String html = "";
		if (clienteOld != null) {
			html = gerarHtmlAlteracao(clienteOld, clienteNew);
		} else {
			html = gerarHtmlCadastroParaEmpresa(clienteNew);
		}
		envioEmail.gerarEnviarHtml(html,
				envioEmail.emailDestinoAlteracaoDadosCliente,
				envioEmail.assuntoAlteracaoDadosCliente);
	}

	public String gerarHtmlConfirmacaoFlexbus(List<Carrinho> reservasFlex) {
		log.info("Gerando EmailConfirmacaoFlexbus para enviar por e-mail...");
		SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat sfDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		String html = geraHtmlArquivo("EmailConfirmacaoFlexbus.html");
		// Header fields come from the first reservation only; an empty list throws
		// IndexOutOfBoundsException here.
		Carrinho primeiroCarrinho = reservasFlex.get(0);
		// A missing client, name or document stops the header replacement at that point and is
		// only logged, so later placeholders stay unreplaced in the mail.
		try {
			html = html.replace("${imagemCabecalho}",
					imagemCabecalho);
			html = html.replace("${nome}", StringEscapeUtils.escapeHtml(primeiroCarrinho
					.getCliente().getNome().toUpperCase()));
			html = html.replace("${data}", sf.format(new Date()));
			html = html.replace("${documentoCliente}", StringEscapeUtils.escapeHtml(primeiroCarrinho.getCliente().getDocumento()));
			html = html.replace("${email}", ObjectUtil.isNull(
					primeiroCarrinho.getCliente().getEmail()) ? "" 
							: StringEscapeUtils.escapeHtml(primeiroCarrinho.getCliente().getEmail()));
		} catch (NullPointerException e) {
			log.error(e);
		}
		StringBuffer passagensIda = new StringBuffer();
		String classTdCompra = "tdCompra";
		for (Carrinho reserva : reservasFlex) {
			passagensIda = passagensIda.append(abrirTr("trCompra"));
			// columnSize counts this row's cells (10 in total) so the blank separator row spans
			// the same width.
			Integer columnSize = 0;
			String empresa = gerarTd(reserva.getEmpresa(),
					"tdCompra");
			columnSize++;
			passagensIda.append(empresa);
			String localizador = gerarTdB(
					validaCampoNulo(reserva.getLocalizador()),
					"tdCompra");
			columnSize++;
			passagensIda.append(localizador);
			String servico = gerarTd(reserva.getServico());
			columnSize++;
			passagensIda.append(servico);
			// A null travel date throws here; validaCampoNulo cannot help because format fails
			// first.
			String dataViagem = sfDataHora.format(reserva.getDataViagem());
			String dataViagemPartida = gerarTd(validaCampoNulo(dataViagem),
					"tdCompra");
			columnSize++;
			passagensIda.append(dataViagemPartida);
			String saidaLocalidade = gerarTdB(reserva.getOrigem().getCidade(),
					"tdCompra");
			columnSize++;
			passagensIda.append(saidaLocalidade);
			String chegadaLocalidade = gerarTdB(reserva.getDestino().getCidade(),
					"tdCompra");
			columnSize++;
			passagensIda.append(chegadaLocalidade);
			// Pads the seat to two digits, e.g. 5 becomes "05"; the value must be an integer type
			// for %02d.
			String poltronaStr = String.format("%02d", reserva.getPoltrona());
			String poltrona = gerarTd(validaCampoNulo(poltronaStr),
					"tdCompra");
			columnSize++;
			passagensIda.append(poltrona);
			String nomePassageiro = gerarTd(StringEscapeUtils.escapeHtml(reserva.getNomePassageiro()),
					"tdCompra");
			columnSize++;
			passagensIda.append(nomePassageiro);
			String documentoPassageiro = gerarTd(StringEscapeUtils.escapeHtml(reserva.getDocumentoPassageiro()));
			columnSize++;
			passagensIda.append(documentoPassageiro);
			// Goes through double before rounding to cents with banker's rounding, e.g. 12.345 may
			// show as 12,34 or 12,35 depending on the double value; the dot is then swapped for a
			// comma, giving "R$ 12,35".
			BigDecimal precoArrendodado = BigDecimal.valueOf(reserva.getPreco().doubleValue()).setScale(2, RoundingMode.HALF_EVEN);
			String precoCompra = gerarTd("R$ " + precoArrendodado.toString().replace(".", ","),
					"tdCompra");
			columnSize++;
			passagensIda.append(precoCompra);
			String linhaEmBranco = gerarTrComTd("trCompra",
					"tdCompra", columnSize);
			passagensIda.append(linhaEmBranco);
		}
		// All rows replace a single placeholder, so the template must contain ${passagensIda} once
		// for the list to appear.
		html = html.replace("${passagensIda}", passagensIda.toString());
		return html.toString();
	}

}
