/*
 * Holds one phone for Gson, filled through setters; ddi, ddd and number are ints, so any part left
 * unset is written as 0.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.api;

import com.google.gson.annotations.SerializedName;

/**
 * Phone of the buyer or receiver.
 */
public class Phone {

	@SerializedName("type")
	private Type type;
	@SerializedName("ddi")
	private int ddi;
	@SerializedName("ddd")
	private int ddd;
	/**
	 * An int keeps no leading zero and cannot go above 2147483647.
	 */
	@SerializedName("number")
	private int number;

	public void setType(Type type) {
		this.type = type;
	}

	public void setDdi(int ddi) {
		this.ddi = ddi;
	}

	public void setDdd(int ddd) {
		this.ddd = ddd;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	/**
	 * Written as the code.
	 */
	public enum Type {

		Residential(1), CellPhone(2);

		private int numVal;

		Type(int numVal) {
			this.numVal = numVal;
		}

		public int getNumVal() {
			return numVal;
		}
	}
}
