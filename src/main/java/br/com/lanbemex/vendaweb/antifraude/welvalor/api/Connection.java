/*
 * Holds one flight segment of an order as a plain data object whose fields Gson maps to the JSON
 * keys named in each @SerializedName annotation. Callers either build it empty and fill it through
 * setters, or build it in one step through the full constructor, and then attach a list of them to
 * an Order. No field is validated or derived, and each getter returns exactly what was last
 * stored.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.api;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Connection {

	@SerializedName("company")
	private String company;
	@SerializedName("identificationNumber")
	private int identificationNumber;
	@SerializedName("date")
	private Date date;
	@SerializedName("seatClass")
	private String seatClass;
	@SerializedName("origin")
	private String origin;
	@SerializedName("destination")
	private String destination;
	@SerializedName("boarding")
	private Date boarding;
	@SerializedName("arriving")
	private Date arriving;
	@SerializedName("fareClass")
	private String fareClass;

	public Connection() {
	}

	/**
	 * Arguments are stored as given with no checks, and nulls stay null.
	 */
	public Connection(String company, int identificationNumber, Date date, String seatClass, String origin, String destination,
			Date boarding, Date arriving, String fareClass) {
		this.company = company;
		this.identificationNumber = identificationNumber;
		this.date = date;
		this.seatClass = seatClass;
		this.origin = origin;
		this.destination = destination;
		this.boarding = boarding;
		this.arriving = arriving;
		this.fareClass = fareClass;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public int getIdentificationNumber() {
		return identificationNumber;
	}

	public void setIdentificationNumber(int identificationNumber) {
		this.identificationNumber = identificationNumber;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getSeatClass() {
		return seatClass;
	}

	public void setSeatClass(String seatClass) {
		this.seatClass = seatClass;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public Date getBoarding() {
		return boarding;
	}

	public void setBoarding(Date boarding) {
		this.boarding = boarding;
	}

	public Date getArriving() {
		return arriving;
	}

	public void setArriving(Date arriving) {
		this.arriving = arriving;
	}

	public String getFareClass() {
		return fareClass;
	}

	public void setFareClass(String fareClass) {
		this.fareClass = fareClass;
	}
}
