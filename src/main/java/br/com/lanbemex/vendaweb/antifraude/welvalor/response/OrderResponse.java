/*
 * Gson fills it from the analysis answer and the getters read it back; a missing score reads as
 * 0.0, and a missing code or status reads as null.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.response;

import com.google.gson.annotations.SerializedName;

/**
 * Analysis of one order of the package sent.
 */
public class OrderResponse {

	@SerializedName("code")
	private String code;

	@SerializedName("status")
	private String status;

	@SerializedName("score")
	private double score;

	public String getCode() {
		return code;
	}

	public String getStatus() {
		return status;
	}

	public double getScore() {
		return score;
	}
}
