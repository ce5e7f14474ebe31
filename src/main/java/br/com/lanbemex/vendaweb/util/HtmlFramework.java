/*
 * Builds HTML table fragments as strings from fixed templates whose empty class, id, style and
 * colspan attributes are filled in by String.replace. Cell text is passed through escapeHtml,
 * while class, id, style and colspan values are inserted unescaped. contarColunas counts header
 * cells in an existing table string.
 */
package br.com.lanbemex.vendaweb.util;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

public class HtmlFramework {
	
	/**
	 * The two spaces before colspan are what the four-argument gerarTd matches to insert a style
	 * attribute, so changing this spacing stops styles from being applied.
	 */
	protected static final String ABRE_TD = "<td class=\"\" id=\"\"  colspan=\"\">";
	protected static final String FECHA_TD = "</td>";
	protected static final String ABRE_TD_B = "<td class=\"\" style=\"\" colspan=\"\"><b>";
	protected static final String FECHA_TD_B = "</b></td>";
	
	protected static final String ABRE_TR = "<tr class=\"\" style=\"\">";
	protected static final String FECHA_TR = "</tr>";
	
	/**
	 * Example: ("A&B", "x", "w:1", 2) gives <td class="x" id="" style="w:1"
	 * colspan="2">A&amp;B</td>; the id attribute stays empty in this form.
	 */
	protected static String gerarTd(String descricao, String classes, String styles, Integer colspan){
		String response;
		if (StringUtils.isEmpty(classes)) {
			response = ABRE_TD + StringEscapeUtils.escapeHtml(descricao) + FECHA_TD;
		} else {
			response = ABRE_TD.replace("class=\"\"", "class=\"" + classes + "\"") + StringEscapeUtils.escapeHtml(descricao) + FECHA_TD;
		}
		
		if (!StringUtils.isEmpty(styles)) {
			// The cell template has no style attribute, so it is inserted before colspan.
			response = response.replace("  colspan=\"\"", " style=\"" + styles + "\" colspan=\"\"");
		}
		
		return response.replace("colspan=\"\"", "colspan=\""+colspan+"\"");
	}
	
	/**
	 * Same as the two-argument form, then fills the id attribute when ids is non-empty; colspan
	 * stays empty.
	 */
	protected static String gerarTd(String descricao, String classes, String ids){
		String response;
		if (StringUtils.isEmpty(classes)) {
			response = ABRE_TD + StringEscapeUtils.escapeHtml(descricao) + FECHA_TD;
		} else {
			response = ABRE_TD.replace("class=\"\"", "class=\"" + classes + "\"") + StringEscapeUtils.escapeHtml(descricao) + FECHA_TD;
		}
		
		if (!StringUtils.isEmpty(ids)) {
			return response.replace("id=\"\"", "id=\""+ids+"\"");
		}
		
		return response;
	}
	
	protected static String gerarTd(String descricao, String classes){
		String response;
		if (StringUtils.isEmpty(classes)) {
			response = ABRE_TD + StringEscapeUtils.escapeHtml(descricao) + FECHA_TD;
		} else {
			response = ABRE_TD.replace("class=\"\"", "class=\"" + classes + "\"") + StringEscapeUtils.escapeHtml(descricao) + FECHA_TD;
		}
		
		return response;
	}
	
	protected static String gerarTd(String descricao){
		return ABRE_TD + StringEscapeUtils.escapeHtml(descricao) + FECHA_TD;
	}
	
	/**
	 * ABRE_TD_B has no id attribute, so ids is inserted in front of the empty style attribute.
	 */
	protected static String gerarTdB(String descricao, String classes, String ids){
		String response;
		if (StringUtils.isEmpty(classes)) {
			response = ABRE_TD_B + StringEscapeUtils.escapeHtml(descricao) + FECHA_TD_B;
		} else {
			response = ABRE_TD_B.replace("class=\"\"", "class=\"" + classes + "\"") + StringEscapeUtils.escapeHtml(descricao) + FECHA_TD_B;
		}
		
		if (!StringUtils.isEmpty(ids)) {
			return response.replace(" style=\"\"", " id=\""+ids+"\" style=\"\"");
		}
		
		return response;
	}
	
	protected static String gerarTdB(String descricao, String classes){
		String response;
		if (StringUtils.isEmpty(classes)) {
			response = ABRE_TD_B + StringEscapeUtils.escapeHtml(descricao) + FECHA_TD_B;
		} else {
			response = ABRE_TD_B.replace("class=\"\"", "class=\"" + classes + "\"") + StringEscapeUtils.escapeHtml(descricao) + FECHA_TD_B;
		}
		
		return response;
	}
	
	protected static String gerarTdB(String descricao){
		return ABRE_TD_B + StringEscapeUtils.escapeHtml(descricao) + FECHA_TD_B;
	}
	
	/**
	 * Builds a complete row holding one empty cell that spans colspanSize columns; both class
	 * values are written unescaped.
	 */
	protected static String gerarTrComTd(String trClasses, String tdClasses, Integer colspanSize){
		return new StringBuilder()
		.append("<tr class=\"").append(trClasses).append("\">")
		.append("<td class=\"").append(tdClasses).append("\" colspan=\"").append(colspanSize).append("\">")
		.append(FECHA_TD)
		.append(FECHA_TR)
		.toString();
	}
	
	/**
	 * Fills class and style on the row template, then appends td unchanged, followed by a closing
	 * cell tag and a closing row tag.
	 */
	protected static String gerarTrComTd(String trClasses, String style, String td){
		return new StringBuilder()
		.append(ABRE_TR.replace("class=\"\"", "class=\"" + trClasses + "\"").replace("style=\"\"", "style=\"" + style + "\""))
		.append(td)
		.append(FECHA_TD)
		.append(FECHA_TR)
		.toString();
	}
	
	protected static String abrirTr(String classes){
		return "<tr class=\"" + classes + "\">";
	}
	
	protected static String fecharTr(){
		return FECHA_TR;
	}
	
	/**
	 * Counts every occurrence of "<th", skipping <thead> tags.
	 */
	protected static Integer contarColunas(String tabela){
		// For <thead><tr><th>A</th><th>B</th></tr></thead> the count is 2: closing tags start with
		// "</" and <thead is excluded.
		Integer contador = 0;
		for (int i = 0; i < tabela.length(); i++) {
			if(tabela.substring(i).startsWith("<th") && !tabela.substring(i).startsWith("<thead")){
				contador++;
			}
		}
		return contador;
	}
}
