/*
 * Builds the HTML table cells of an e-mail purchase voucher, one method per column, each taking a
 * Passagem and returning one td element with class tdCompra. getPassageiro, getNome, getDocumento
 * and getCodigoFidelidade pass their text through escapeHtml; the other methods concatenate values
 * as the Passagem returns them. The methods share no state, so a row can be assembled in any
 * column order.
 */
package br.com.lanbemex.vendaweb.bean;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class EmailVoucherOrdemCampos {

	public String getEmpresa(Passagem p) {

		return "<td class=\"tdCompra\">" + p.getViagem().getEmpresa() + "</td>";
	}

	public String getLocalizador(Passagem p) {
		return "<td class=\"tdCompra\"><b>" + p.getLocalizador() + "</b></td>";
	}

	public String getBilhete(Passagem p) {
		return "<td class=\"tdCompra\"><b>" + p.getBilhete() + "</b></td>";
	}

	public String getServico(Passagem p) {
		return "<td class=\"tdCompra\">" + p.getViagem().getServico() + "</td>";
	}

	/**
	 * Joins date and departure as "date - departure" inside one cell; the travel date must be
	 * non-null because concat is called on it.
	 */
	public String getDataViagem(Passagem p) {
		return "<td class=\"tdCompra\">" + p.getViagem().getDataViagem()
				.concat(" - " + p.getViagem().getPartida() + "</td>");
	}

	public String getOrigem(Passagem p) {
		return "<td class=\"tdCompra\">" + p.getViagem().getOrigem().getCidade() + "</td>";
	}

	public String getDestino(Passagem p) {
		return "<td class=\"tdCompra\">" + p.getViagem().getDestino().getCidade() + "</td>";
	}

	public String getPoltrona(Passagem p) {
		return "<td class=\"tdCompra\">" + p.getPassageiro().getPoltrona() + "</td>";
	}

	public String getPassageiro(Passagem p) {

		return "<td class=\"tdCompra\">" + escapeHtml(p.getPassageiro().getNome()) + "</td>";
	}

	public String getDocumento(Passagem p) {
		return "<td class=\"tdCompra\">" + escapeHtml(p.getPassageiro().getDocumento()) + "</td>";
	}

	/**
	 * Rounds the price to two decimals with HALF_EVEN and swaps the point for a comma, so a price
	 * of 10.5 becomes the cell text 10,50.
	 */
	public String getValor(Passagem p) {
		BigDecimal precoArrendodado = new BigDecimal(p.getPreco());
		precoArrendodado = precoArrendodado.setScale(2, RoundingMode.HALF_EVEN);
		return "<td class=\"tdCompra\">" + precoArrendodado.toString().replace(".", ",") + "</td>";
	}

	public String getNome(Passagem p) {

		return "<td class=\"tdCompra\">" + escapeHtml(p.getPassageiro().getNome()) + "</td>";
	}

	public String getCodigoFidelidade(Passagem p) {

		// A null numCategoria yields a cell with a centered -- placeholder, padded with spaces,
		// rather than the text null.
		return p.getPassageiro().getNumCategoria() != null
				? "<td class=\"tdCompra\">" + escapeHtml(p.getPassageiro().getNumCategoria()) + "</td>"
				: " <td class=\"tdCompra\"><center>   --  </center>   </td> ";
	}

	/**
	 * String.valueOf turns a null into the four letters null instead of throwing, and each of & <
	 * > " ' becomes its entity; for example Ana & Bia comes out as Ana &amp; Bia.
	 */
	private static String escapeHtml(Object valor) {
		String texto = String.valueOf(valor);
		StringBuilder sb = new StringBuilder(texto.length());
		for (int i = 0; i < texto.length(); i++) {
			char c = texto.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

}
