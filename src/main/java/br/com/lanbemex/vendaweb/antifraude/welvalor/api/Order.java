/*
 * Models one order sent for analysis, with nested billing, shipping, payment, item, passenger and
 * connection objects, all mapped to JSON keys through Gson's @SerializedName. WelvaLor.sendOrder
 * takes a filled Order together with a Token and passes it to SendOrderRequest. The two
 * constructors fill separate groups of fields, so a complete order needs one of them plus setters
 * for the rest, and shipping can only be set through its setter. The nested Status and IDProduct
 * enums pair each constant with a numeric code and offer a reverse lookup from code to constant.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.api;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Order {

	@SerializedName("code")
	private String code;
	@SerializedName("sessionID")
	private String sessionID;
	@SerializedName("date")
	private Date date;
	@SerializedName("email")
	private String email;
	@SerializedName("b2bB2c")
	private String b2bB2c;
	/**
	 * Monetary amounts are doubles, so a value such as 0.1 + 0.2 is held as a binary approximation
	 * rather than as exact cents.
	 */
	@SerializedName("itemValue")
	private double itemValue;
	@SerializedName("totalValue")
	private double totalValue;
	/**
	 * Primitive int, so an absent value reads as 0 installments.
	 */
	@SerializedName("numberOfInstallments")
	private int numberOfInstallments;
	@SerializedName("ip")
	private String ip;
	@SerializedName("giftMessage")
	private String giftMessage;
	@SerializedName("observation")
	private String observation;
	@SerializedName("status")
	private Status status;
	@SerializedName("origin")
	private String origin;
	@SerializedName("channelID")
	private String channelID;
	@SerializedName("reservationDate")
	private Date reservationDate;
	@SerializedName("product")
	private IDProduct product;
	@SerializedName("billing")
	private Billing billing;
	@SerializedName("shipping")
	private Shipping shipping;
	/**
	 * The lists are stored by reference, so later changes to the caller's list also show up in
	 * this order.
	 */
	@SerializedName("payments")
	private List<Payment> payments;
	@SerializedName("items")
	private List<Item> items;
	@SerializedName("passengers")
	private List<Passenger> passengers;
	@SerializedName("connections")
	private List<Connection> connections;

	public Order() {
	}

	/**
	 * Fills only the header fields, while billing, shipping and the four lists stay null until
	 * they are set.
	 */
	public Order(String code, String sessionID, Date date, String email, String b2bB2c, double itemValue, double totalValue, int numberOfInstallments,
			String ip, String giftMessage, String observation, Status status, String origin, String channelID, Date reservationDate, IDProduct product) {
		this.code = code;
		this.sessionID = sessionID;
		this.date = date;
		this.email = email;
		this.b2bB2c = b2bB2c;
		this.itemValue = itemValue;
		this.totalValue = totalValue;
		this.numberOfInstallments = numberOfInstallments;
		this.ip = ip;
		this.giftMessage = giftMessage;
		this.observation = observation;
		this.status = status;
		this.origin = origin;
		this.channelID = channelID;
		this.reservationDate = reservationDate;
		this.product = product;
	}

	/**
	 * Fills only the nested parts, and the header fields keep their defaults: null for objects and
	 * 0 for numbers. Code, date and status therefore still need setters.
	 */
	public Order(Billing billing, List<Payment> payments, List<Item> items, List<Passenger> passengers, List<Connection> connections) {
		this.billing = billing;
		this.payments = payments;
		this.items = items;
		this.passengers = passengers;
		this.connections = connections;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getB2bB2c() {
		return b2bB2c;
	}

	public void setB2bB2c(String b2bB2c) {
		this.b2bB2c = b2bB2c;
	}

	public double getItemValue() {
		return itemValue;
	}

	public void setItemValue(double itemValue) {
		this.itemValue = itemValue;
	}

	public double getTotalValue() {
		return totalValue;
	}

	public void setTotalValue(double totalValue) {
		this.totalValue = totalValue;
	}

	public int getNumberOfInstallments() {
		return numberOfInstallments;
	}

	public void setNumberOfInstallments(int numberOfInstallments) {
		this.numberOfInstallments = numberOfInstallments;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getGiftMessage() {
		return giftMessage;
	}

	public void setGiftMessage(String giftMessage) {
		this.giftMessage = giftMessage;
	}

	public String getObservation() {
		return observation;
	}

	public void setObservation(String observation) {
		this.observation = observation;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getChannelID() {
		return channelID;
	}

	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

	public Date getReservationDate() {
		return reservationDate;
	}

	public void setReservationDate(Date reservationDate) {
		this.reservationDate = reservationDate;
	}

	public IDProduct getProduct() {
		return product;
	}

	public void setProduct(IDProduct product) {
		this.product = product;
	}

	public Billing getBilling() {
		return billing;
	}

	public void setBilling(Billing billing) {
		this.billing = billing;
	}

	public Shipping getShipping() {
		return shipping;
	}

	public void setShipping(Shipping shipping) {
		this.shipping = shipping;
	}

	public List<Payment> getPayments() {
		return payments;
	}

	public void setPayments(List<Payment> payments) {
		this.payments = payments;
	}

	public List<Item> getItems() {
		return items;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

	public List<Passenger> getPassengers() {
		return passengers;
	}

	public void setPassengers(List<Passenger> passengers) {
		this.passengers = passengers;
	}

	public List<Connection> getConnections() {
		return connections;
	}

	public void setConnections(List<Connection> connections) {
		this.connections = connections;
	}

	/**
	 * Unless a custom Gson type adapter is registered, Gson writes these constants by name, for
	 * example "Approved", and not by their numeric code. The code is reached only through
	 * getNumVal and fromNumVal.
	 */
	public enum Status {

		New(0), Approved(9), Canceled(41), Disapproved(45);

		private int numVal;

		Status(int numVal) {
			this.numVal = numVal;
		}

		public int getNumVal() {
			return numVal;
		}

		/**
		 * Scans the constants in declaration order and returns the first whose code matches, so 41
		 * gives Canceled. Any code with no constant, such as 1, returns null, so callers must
		 * check the result.
		 */
		public static Status fromNumVal(int numVal) {
			for (Status value : Status.values()) {
				if (value.getNumVal() == numVal) {
					return value;
				}
			}
			return null;
		}
	}

	public enum IDProduct {

		/**
		 * Others carries -1, so fromNumVal(-1) returns Others, while an unlisted code such as 2
		 * still returns null rather than Others.
		 */
		Others(-1), Application(1), Total(3), TotalGuaranteed(4), Score(9), RealtimeDecision(10), InternationalAnalysis(11), Tickets(12);

		private int numVal;

		IDProduct(int numVal) {
			this.numVal = numVal;
		}

		public int getNumVal() {
			return numVal;
		}

		public static IDProduct fromNumVal(int numVal) {
			for (IDProduct value : IDProduct.values()) {
				if (value.getNumVal() == numVal) {
					return value;
				}
			}
			return null;
		}
	}
}
