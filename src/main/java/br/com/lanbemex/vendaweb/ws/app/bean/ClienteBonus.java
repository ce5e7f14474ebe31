/*
 * Gson maps the JSON key cbo_qtd_bonus to this single string field; Expose keeps it when Gson
 * excludes fields lacking that annotation.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClienteBonus {
	@SerializedName("cbo_qtd_bonus")
	@Expose
	private String cboQtdBonus;

	public String getCboQtdBonus() {
	return cboQtdBonus;
	}

	public void setCboQtdBonus(String cboQtdBonus) {
	this.cboQtdBonus = cboQtdBonus;
	}
	
}
