/*
 * Describes one payment of an order, with its amount, method, installment count and card, mapped
 * to JSON keys through Gson's @SerializedName. A list of these goes into Order, and the nested
 * Type enum links each payment method to a numeric code.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.api;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Payment {

	@SerializedName("sequential")
	private int sequential;
	@SerializedName("date")
	private Date date;
	@SerializedName("value")
	private double value;
	@SerializedName("type")
	private Type type;
	@SerializedName("installments")
	private int installments;
	@SerializedName("card")
	private Card card;

	public Payment() {
	}

	/**
	 * The amount is the last argument here although it is the third field, so a call must place
	 * value after card.
	 */
	public Payment(int sequential, Date date, Type type, int installments, Card card, double value) {
		this.sequential = sequential;
		this.date = date;
		this.value = value;
		this.type = type;
		this.installments = installments;
		this.card = card;
	}

	public int getSequential() {
		return sequential;
	}

	public void setSequential(int sequential) {
		this.sequential = sequential;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public int getInstallments() {
		return installments;
	}

	public void setInstallments(int installments) {
		this.installments = installments;
	}

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public enum Type {

		CreditCard(1), BankSlip(2), DebitCard(3);

		private int numVal;

		Type(int numVal) {
			this.numVal = numVal;
		}

		public int getNumVal() {
			return numVal;
		}

		/**
		 * Returns the constant with the matching code, so 2 gives BankSlip, or returns null for
		 * any other code such as 0.
		 */
		public static Type fromNumVal(int numVal) {
			for (Type value : Type.values()) {
				if (value.getNumVal() == numVal) {
					return value;
				}
			}
			return null;
		}
	}
}
