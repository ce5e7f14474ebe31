package br.com.lanbemex.vendaweb.email;

import br.com.caelum.vraptor.Resource;
import br.com.lanbemex.vendaweb.bean.Passagem;
import br.com.lanbemex.vendaweb.bean.Passagens;
import br.com.lanbemex.vendaweb.entidades.Carrinho;
import br.com.lanbemex.vendaweb.util.HtmlFramework;
import br.com.lanbemex.vendaweb.util.ValidacaoUtil;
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
    private static Logger log = Logger.getLogger(EmailHtml.class);

    /**
     * Turns any value into text safe to place between HTML tags by escaping the five markup
     * characters one character at a time. An existing "&amp;" therefore becomes "&amp;amp;", and
     * "O'Neil" becomes "O&#39;Neil". A null input returns null, so concatenating the result prints
     * the word "null".
     */
    private static String escapeHtml(Object valor) {
        if (valor == null) {
            return null;
        }
        String texto = valor.toString();
        StringBuilder sb = new StringBuilder(texto.length());
        for (int i = 0; i < texto.length(); i++) {
            char c = texto.charAt(i);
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

    private String customizaVouhcerGontijo(String html) {
        StringBuffer passagensIda = new StringBuffer();
        StringBuffer passagensVolta = new StringBuffer();

        for (Passagem p : passagens.getPassagemIda()) {
            // String.replace substitutes every occurrence. The first outbound ticket uses up the
            // header placeholders, so later iterations find nothing and the header shows the first
            // ticket's cities.
            html = html.replace("${idaOrigem}", p.getViagem().getOrigem().getCidade());
            html = html.replace("${idaDestino}", p.getViagem().getDestino().getCidade());

            // The price is rounded to two places with banker's rounding, so an exact 10.125
            // becomes 10.12 and 10.135 becomes 10.14. The dot is then swapped for a comma, turning
            // 45.50 into "45,50".
            BigDecimal precoArrendodado = new BigDecimal(p.getPreco());
            precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

            // Each outbound ticket adds its own bordered table followed by a line break.
            // Everything built in this loop is inserted at the ${passagensIda} placeholder in one
            // step after the loop.
            passagensIda
                .append("<table border=\"1\" cellpadding=\"10\" cellspacing=\"0\" width=\"100%\" bordercolor=\"#999\" style=\"font-family:'Calibri', Arial, Helvetica, sans-serif; font-size:16px;\"> ");
            passagensIda.append("<tr> ");
            passagensIda.append(
                "<th bgcolor=\"#FFF\"><font size=\"4\"><b>Localizador </b></font> :</th>");
            passagensIda.append("<td colspan=\"2\" bgcolor=\"#FFF\"><font size=\"4\"><b>"
                    + p.getLocalizador() + "</b></font></td> ");
            passagensIda.append("<th bgcolor=\"#FFF\" colspan=\"2\">Voucher:</th>");
            passagensIda
                .append("<td colspan=\"2\" bgcolor=\"#FFF\">" + p.getBilhete() + "</td> ");
            passagensIda.append("</tr> ");
            passagensIda.append("\t<th bgcolor=\"#FFF\">Data de embarque</th> ");
            passagensIda.append("\t<th bgcolor=\"#FFF\">Origem</th> ");
            passagensIda.append("\t<th bgcolor=\"#FFF\">Destino</th> ");
            passagensIda.append("\t<th bgcolor=\"#FFF\">Poltrona</th> ");
            passagensIda.append("\t<th bgcolor=\"#FFF\">Valor</th> ");
            passagensIda.append("\t<th bgcolor=\"#FFF\">Passageiro</th> ");
            passagensIda.append("\t<th bgcolor=\"#FFF\">Documento</th> ");
            passagensIda = passagensIda.append("<tr bgcolor=\"#FFF\"> ");
            passagensIda
                .append("<td bgcolor=\"#FFF\"> "
                        + p.getViagem().getDataViagem()
                            .concat(" - " + p.getViagem().getPartida())
                        + "</td>");
            passagensIda.append("<td><font face=\"calibri\" size=\"2\">"
                    + p.getViagem().getOrigem().getCidade() + "</font></td>");
            passagensIda.append("<td><font face=\"calibri\" size=\"2\"> "
                    + p.getViagem().getDestino().getCidade() + "</font></td>");
            passagensIda.append("<td><font face=\"calibri\" size=\"2\">"
                    + p.getPassageiro().getPoltrona() + "</font></td>");
            passagensIda
                .append("<td><font face=\"calibri\" size=\"2\"> R$ "
                        + precoArrendodado.toString().replace(".", ",") + "</font></td>");
            passagensIda.append("<td><font face=\"calibri\" size=\"2\"> ")
            .append(escapeHtml(p.getPassageiro().getNome()) + "</font></td>");
            
            passagensIda.append("<td><font face=\"calibri\" size=\"2\"> ")
            .append(escapeHtml(p.getPassageiro().getDocumento()) + "</font></td>");

            passagensIda.append("</tr>");
            passagensIda.append("</table> ");
            passagensIda.append("<br> ");

        }

        // When there are no outbound tickets, the placeholder is replaced with an empty string, so
        // it never reaches the email as raw text.
        html = html.replace("${passagensIda}", passagensIda.toString());

        // Se tiver uma passagem de volta o comentario abaixo seré substituido
        // pelo conteudo da propria passagem de volta

        for (Passagem p : passagens.getPassagemVolta()) {
            String abreComentario = "<!--PassagemVolta";
            String fechaComentario = "PassagemVolta-->";

            // Removing both comment markers uncovers the return-trip block of the template. This
            // happens only when at least one return ticket exists. Repeating it on later
            // iterations changes nothing because the markers are already gone.
            html = html.replace("<!" + "--PassagemVolta", "");
            html = html.replace("Pass" + "agemVolta-->", "");

            // Like the outbound header, only the first return ticket fills these placeholders.
            html = html.replace("${voltaOrigem}", p.getViagem().getOrigem().getCidade());
            html = html.replace("${voltaDestino}", p.getViagem().getDestino().getCidade());

            BigDecimal precoArrendodado = new BigDecimal(p.getPreco());
            precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

            // The date and departure time are joined as "date - time", for example "12/05/2024 -
            // 08:30".
            String dataPartida = p.getViagem().getDataViagem()
                    + " - " + p.getViagem().getPartida();


            passagensVolta
            .append("<table border=\"1\" cellpadding=\"10\" cellspacing=\"0\" width=\"100%\" bordercolor=\"#999\" style=\"font-family:'Calibri', Arial, Helvetica, sans-serif; font-size:16px;\"> ");
            passagensVolta.append("<tr class=\"\" style=\"\">");

            passagensVolta
            .append("<th bgcolor=\"#FFF\"><font size=\"4\"><b>Localizador </b></font> :</th>");
            passagensVolta.append("<td colspan=\"2\" bgcolor=\"#FFF\"><font size=\"4\"><b>"
                    + p.getLocalizador() + "</b></font></td> ");
            passagensVolta.append("<th bgcolor=\"#FFF\" colspan=\"2\">Voucher:</th>");
            passagensVolta.append("<td colspan=\"2\" bgcolor=\"#FFF\">" + p.getBilhete() + "</td> ");
            passagensVolta.append("</tr>");


            passagensVolta.append("\t<th bgcolor=\"#FFF\">Data de embarque</th> ");
            passagensVolta.append("\t<th bgcolor=\"#FFF\">Origem</th> ");
            passagensVolta.append("\t<th bgcolor=\"#FFF\">Destino</th> ");
            passagensVolta.append("\t<th bgcolor=\"#FFF\">Poltrona</th> ");
            passagensVolta.append("\t<th bgcolor=\"#FFF\">Valor</th> ");
            passagensVolta.append("\t<th bgcolor=\"#FFF\">Passageiro</th> ");
            passagensVolta.append("\t<th bgcolor=\"#FFF\">Documento</th> ");

            passagensVolta.append("<tr bgcolor=\"#FFF\"> ");

            passagensVolta
                    .append("<td bgcolor=\"#FFF\"><font face=\"calibri\" size=\"2\">"
                            + dataPartida + "</font></td>");
                    passagensVolta
                    .append("<td><font face=\"calibri\" size=\"2\"> " +
                            p.getViagem().getOrigem().getCidade() + "</font></td>");
                    passagensVolta
                    .append("<td><font face=\"calibri\" size=\"2\"> "
                            + p.getViagem().getDestino().getCidade() + "</font></td>");
                    passagensVolta.append("<td><font face=\"calibri\" size=\"2\">" +
                        p.getPassageiro().getPoltrona() + "</font></td> ");
                        passagensVolta
                        .append("<td><font face=\"calibri\" size=\"2\"> R$ "
                                + precoArrendodado.toString().replace(".", ",") + "</font></td>");
                    passagensVolta.append("<td><font face=\"calibri\" size=\"2\">"
                            + escapeHtml(p.getPassageiro().getNome()) + "</font></td>");
                    passagensVolta.append("<td><font face=\"calibri\" size=\"2\">"
                            + escapeHtml(p.getPassageiro().getDocumento()) + "</font></td>");

            passagensVolta.append("</tr>");
            passagensVolta.append("</table> ");
            passagensVolta.append("<br> ");

        }

        // With no return tickets this clears the placeholder. The surrounding template comment
        // stays in place, so the return block remains hidden.
        html = html.replace("${passagensVolta}", passagensVolta.toString());


        // Pagamento

        Carrinho primeiroCarrinho = lsCarrinho.get(0);
        StringBuffer seguro = new StringBuffer();

        // The total goes through a double before rounding, so it is rounded to two places like the
        // ticket prices.
        BigDecimal totalArrendodado = new BigDecimal(primeiroCarrinho.getPagamento().getValor().doubleValue());
        totalArrendodado = totalArrendodado.setScale(2, RoundingMode.HALF_EVEN);

        html = html.replace("${total}", totalArrendodado.toString().replace(".", ","));

        // Null operator and authorization values become empty strings, so these placeholders are
        // always removed.
        String operadora = primeiroCarrinho.getPagamento().getOperadora() == null ? ""
                : primeiroCarrinho.getPagamento().getOperadora();

        html = html.replace("${pagamentoOperadora}", operadora);

        String numAutorizacao = primeiroCarrinho.getPagamento().getNumAutorizacao() == null ? ""
                : primeiroCarrinho.getPagamento().getNumAutorizacao();

        html = html.replace("${pagamentoAutorizacao}", numAutorizacao);

        // Only a masked card number is written into the email. A placeholder is filled by
        // whichever replace reaches it first, so the next block can only fill it while it is still
        // present.
        if (primeiroCarrinho.getPagamento().getCartaoNumero() != null) {
            String numeroCartao = ValidacaoUtil
                    .omiteCartaoCredito(primeiroCarrinho.getPagamento().getCartaoNumero());

            html = html.replace("${pagamentoCartao}", numeroCartao);

        }

        // When there is no card number, the card field reads as a cryptocurrency payment. Without
        // this, the raw placeholder would stay in the email.
        if (primeiroCarrinho.getPagamento().getCartaoNumero() == null
                || (primeiroCarrinho.getPagamento().getOperadora() != null
                        && "COINWISE".equals(primeiroCarrinho.getPagamento().getOperadora().toUpperCase()))) {
            html = html.replace("${pagamentoCartao}", "Pagamento com Criptomoeda");
        }

        String nsu = primeiroCarrinho.getPagamento().getNsu() == null ? ""
                : primeiroCarrinho.getPagamento().getNsu();
        html = html.replace("${nsu}", nsu);

        // SitefNsuHost
        String sitefNsuHostif = primeiroCarrinho.getPagamento().getSitefNsuHost() == null ? ""
                : primeiroCarrinho.getPagamento().getSitefNsuHost();
        html = html.replace("${sitefNsuHost}", sitefNsuHostif);

        // This reads the installment count from the first cart directly and calls toString on it,
        // so a null installment count throws.
        html = html.replace("${parcelas}", lsCarrinho.get(0).getPagamento().getParcelas().toString());

        // The insurance row is added only for a positive amount. Otherwise ${seguro} is replaced
        // with an empty string, which removes the placeholder.
        if (primeiroCarrinho.getPrecoSeguroW2i() != null && primeiroCarrinho.getPrecoSeguroW2i() > 0) {
            seguro.append("<tr> <td colspan=\"3\"><font face=\"calibri\" size=\"3\"><b>Seguro:</b> ");
            seguro.append(primeiroCarrinho.getPrecoSeguroW2i().toString().replace(".", ","));
            seguro.append("</font> ");

        }

        html = html.replace("${seguro}", seguro.toString());

        log.info("-------TRECHO V GONTIJO ------");
        log.info(html.toString());
        log.info("-------TRECHO V GONTIJO ------");

        return html;
    }


    private String customizaVoucherIpiranga(String html) {

        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");

        StringBuffer passagensIda = new StringBuffer();
        StringBuffer passagensVolta = new StringBuffer();

        // Passagem de ida

        for (Passagem p : passagens.getPassagemIda()) {
            html = html.replace("${idaOrigem}", p.getViagem().getOrigem().getCidade());
            html = html.replace("${idaDestino}", p.getViagem().getDestino().getCidade());

            BigDecimal precoArrendodado = new BigDecimal(p.getPreco());
            precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

            // Each outbound ticket is a fixed-size floating block. Its rows are emitted in this
            // order: header, route, boarding, passenger, document, seat, price.
            passagensIda = passagensIda.append(
                    "<div style=\"width:574px; height:260px; float:left; padding:2px; margin-bottom:10px; color:#fff; background-color:#fff; text-align:left;\">");
            passagensIda.append(
                    "<table style=\"font-family: 'Trebuchet MS', Arial, Helvetica, sans-serif; font-size:15px; color:#000; border: 0px;\" align=\"center\" width=\"90%\" cellpadding=\"3\">");
            passagensIda.append("<tr bgcolor=\"#015eae\">");
            passagensIda.append(
                    "<td width=\"160\" height=\"50\" style=\"color:#fff;\">Via&ccedil;&atilde;o: ")
                    .append(p.getViagem().getEmpresa()).append("</td>");
            passagensIda.append("<td style=\"color:#fff;\">N&ordm; do voucher: ")
                    .append(p.getBilhete()).append("</td>");
            // The template itself can turn off the locator column by containing this marker. The
            // marker is only tested here, never replaced.
            if (!html.contains("${naoExibeLocalizador}")) {
                passagensIda.append("<td style=\"color:#fff;\">Localizador: ")
                        .append(p.getLocalizador()).append("</td>");
            }
            passagensIda.append("</tr>");
            passagensIda.append("<tr>");
            passagensIda.append(
                    "<td height=\"25\">Rota</td><td>" + p.getViagem().getOrigem().getCidade() + " x "
                            + p.getViagem().getDestino().getCidade() + "</td>");
            passagensIda.append("</tr>");
            passagensIda.append("<tr>");
            passagensIda.append("<td height=\"25\">Embarque</td><td>")
                    .append(p.getViagem().getDataViagem()
                            .concat(" - " + p.getViagem().getPartida()))
                    .append("</td>");
            passagensIda.append("</tr>\t");
            passagensIda.append("<tr>");
            passagensIda.append(
                    "<td height=\"25\">Nome do passageiro: </td><td>" + escapeHtml(p.getPassageiro().getNome())
                            + "</td>");
            passagensIda.append("</tr>\t");
            passagensIda.append("<tr>");
            passagensIda.append("<td height=\"25\">Documento: </td><td>"
                    + escapeHtml(p.getPassageiro().getDocumento()) + "</td>");

            passagensIda.append("</tr>");
            passagensIda.append("<td height=\"25\">Poltrona: </td><td>"
                    + p.getPassageiro().getPoltrona() + "</td>");
            passagensIda.append("</tr>\t");
            passagensIda.append("<tr>");
            passagensIda.append("<td height=\"25\">Valor da passagem: "
                    + precoArrendodado.toString().replace(".", ",") + "</td><td></td>");

            passagensIda.append("</tr>");
            passagensIda.append("</table>");
            passagensIda.append("</div>");
        }

        // All outbound blocks are inserted together. An empty ticket list clears the placeholder.
        html = html.replace("${passagensIda}", passagensIda.toString());

        // Se tiver uma passagem de volta o comentario abaixo seré substituido
        // pelo conteudo da propria passagem de volta

        for (Passagem p : passagens.getPassagemVolta()) {

            String abreComentario = "<!--PassagemVolta";
            String fechaComentario = "PassagemVolta-->";

            // As in the other layout, the return section of the template is revealed only when a
            // return ticket exists.
            html = html.replace("<!" + "--PassagemVolta", "");
            html = html.replace("Pass" + "agemVolta-->", "");

            html = html.replace("${voltaOrigem}", p.getViagem().getOrigem().getCidade());
            html = html.replace("${voltaDestino}", p.getViagem().getDestino().getCidade());

            BigDecimal precoArrendodado = new BigDecimal(p.getPreco());
            precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);

            passagensVolta = passagensVolta.append(
                    "<div style=\"width:574px; height:260px; float:left; padding:2px; margin-bottom:10px; color:#fff; background-color:#fff; text-align:left;\">");
            passagensVolta.append(
                    "<table style=\"font-family: 'Trebuchet MS', Arial, Helvetica, sans-serif; font-size:15px; color:#000; border: 0px;\" align=\"center\" width=\"90%\" cellpadding=\"3\">");
            passagensVolta.append("<tr bgcolor=\"#015eae\">");
            passagensVolta.append(
                    "<td width=\"160\" height=\"50\" style=\"color:#fff;\">Via&ccedil;&atilde;o: ")
                    .append(p.getViagem().getEmpresa()).append("</td>");
            passagensVolta.append("<td style=\"color:#fff;\">N&ordm; do voucher: ")
                    .append(p.getBilhete()).append("</td>");
            // The test runs against the html as it is at this point in the loop, so it sees the
            // same marker as the outbound loop.
            if (!html.contains("${naoExibeLocalizador}")) {
                passagensVolta.append("<td style=\"color:#fff;\">Localizador: ")
                        .append(p.getLocalizador()).append("</td>");
            }
            passagensVolta.append("</tr>");
            passagensVolta.append("<tr>");
            passagensVolta.append("<td height=\"25\">Rota</td><td>")
                    .append(p.getViagem().getOrigem().getCidade()).append(" x ")
                    .append(p.getViagem().getDestino().getCidade()).append("</td>");
            passagensVolta.append("</tr>");
            passagensVolta.append("<tr>");
            passagensVolta.append("<td height=\"25\">Embarque</td><td>")
                    .append(p.getViagem().getDataViagem()
                            .concat(" - " + p.getViagem().getPartida()))
                    .append("</td>");
            passagensVolta.append("</tr>\t");
            passagensVolta.append("<tr>");
            passagensVolta.append("<td height=\"25\">Nome do passageiro: </td><td>")
                    .append(escapeHtml(p.getPassageiro().getNome())).append("</td>");
            passagensVolta.append("</tr>\t");
            passagensVolta.append("<tr>");
            passagensVolta.append("<td height=\"25\">Documento: </td><td>")
                    .append(escapeHtml(p.getPassageiro().getDocumento())).append("</td>");

            passagensVolta.append("</tr>");
            passagensVolta.append("<td height=\"25\">Poltrona: </td><td>")
                    .append(p.getPassageiro().getPoltrona()).append("</td>");
            passagensVolta.append("</tr>\t");
            passagensVolta.append("<tr>");
            passagensVolta.append("<td height=\"25\">Valor da passagem: ")
                    .append(precoArrendodado.toString().replace(".", ",")).append("</td><td></td>");
            passagensVolta.append("</tr>");
            passagensVolta.append("</table>");
            passagensVolta.append("</div>");
        }

        // Pagamento
        StringBuffer pagamento = new StringBuffer();
        pagamento.append(
                "<div style=\"width:574px; height:160px; float:left; padding:2px; margin-bottom:10px; color:#000; background-color:#fff; text-align:left;\">");
        pagamento.append("<h4 style=\"text-align:center;\">DETALHES DO PAGAMENTO1</h4>");
        pagamento.append(
                "<table style=\"font-family:'Trebuchet MS', Arial, Helvetica, sans-serif; font-size:15px; color:#000; border: 0px;\" align=\"center\" width=\"90%\">");
        pagamento.append("<tr>");

        // The NSU row is added only when a value exists. Without one, the payment table starts
        // directly with the responsible person.
        log.info("voucher_NSU: " + lsCarrinho.get(0).getPagamento().getNsu());

        if (lsCarrinho.get(0).getPagamento().getNsu() != null) {
            pagamento.append("<tr>");
            pagamento
                    .append("<td width=\"160\" height=\"25\">IdPagamento:</td><td>"
                            + lsCarrinho.get(0).getPagamento().getNsu() + "</td>");
            pagamento.append("</tr>");
        }

        pagamento.append("<tr>");
        // The cardholder name is escaped like the passenger fields. A null name appears as "null".
        pagamento
                .append("<td width=\"160\" height=\"25\">Respons&aacute;vel:</td><td>"
                        + escapeHtml(lsCarrinho.get(0).getPagamento().getCartaoNome()) + "</td>");
        pagamento.append("</tr>");
        pagamento.append("<tr>");
        // The total is rounded to two places before it is used both for ${total} and for the fee
        // sum below.
        BigDecimal totalArrendodado =
                new BigDecimal(lsCarrinho.get(0).getPagamento().getValor().doubleValue());
        totalArrendodado = totalArrendodado.setScale(2, RoundingMode.HALF_EVEN);

        html = html.replace("${total}", totalArrendodado.toString().replace(".", ","));

        pagamento.append("<td height=\"25\">Valor da passagem: </td><td>"
                + totalArrendodado + "</td>");
        pagamento.append("</tr>");
        pagamento.append("<tr>");

        pagamento.append("<td height=\"25\">Data do pagamento:</td>");

        // The date shown is the moment the email is generated, formatted as dd/MM/yyyy, for
        // example 03/07/2024. It is not read from the payment record.
        pagamento.append("<td>")
                .append(sf.format(new Date())).append("</tr>");


        log.info("taxa_Voucher_Conv: " + this.passagens.getTaxaConveniencia());
        // The fee rows appear only for a positive fee. A null or zero fee skips the whole block.
        if (passagens.getTaxaConveniencia() != null
                && passagens.getTaxaConveniencia() > 0) {

            Double vlrTaxaConveniencia = passagens.getTaxaConveniencia();

            // Decimal strings are added instead of raw doubles, so a total of 100.00 plus a fee of
            // 5.5 gives 105.50 with no binary noise from the fee.
            BigDecimal precoTotalTaxaConveniencia = new BigDecimal(totalArrendodado.toString())
                    .add(new BigDecimal(vlrTaxaConveniencia.toString()));

            // Interest is added from its double value and then the sum is rounded again. With
            // interest of 2.0, the example above becomes 107.50.
            precoTotalTaxaConveniencia = precoTotalTaxaConveniencia
                    .add(new BigDecimal(lsCarrinho.get(0).getPagamento().getValorJuros().doubleValue()));

            precoTotalTaxaConveniencia =
                    precoTotalTaxaConveniencia.setScale(2, RoundingMode.HALF_EVEN);

            precoTotalTaxaConveniencia = new BigDecimal(precoTotalTaxaConveniencia.toString()
                    .replace("\\.", ","));


            pagamento.append(
                    "<tr><td><font face=calibri size=3> <b> Taxa de Conveni&#234;ncia " + ": </b> R$"
                            + (passagens.getTaxaConveniencia().toString().replace(".", ","))
                            + "</td></tr>");
            // Unboxing the interest value throws if it is null. A positive value changes only the
            // label of the total row, since interest is already included in the sum.
            if (lsCarrinho.get(0).getPagamento().getValorJuros() > 0) {
                pagamento.append(
                        "<tr><td><font face=calibri size=3> <b> Total com taxa de Conveni&#234;ncia e Juros: </b> R$"
                                + precoTotalTaxaConveniencia.toString().replace(".", ",")
                                + "</td></tr>");
            } else {
                pagamento.append(
                        "<tr><td><font face=calibri size=3> <b> Total com taxa de Conveni&#234;ncia : </b> R$"
                                + precoTotalTaxaConveniencia.toString().replace(".", ",")
                                + "</td></tr>");
            }
        } else {
            // Without a fee, the ${taxaConveniencia} placeholder is cleared. With a fee, it is
            // left for other code to handle.
            html = html.replace("${taxaConveniencia}", "");
        }

        pagamento.append("</table>");
        pagamento.append("</div>");


        // The return blocks and the payment block are inserted last. At this point every loop has
        // already read the template markers it depends on.
        html = html.replace("${passagensVolta}", passagensVolta.toString());
        html = html.replace("${pagamento}", pagamento.toString());

        return html;
    }

}
