/*
 * Holds the reply to an order submission: a package ID plus per-order results, filled from JSON by
 * the SerializedName field names.
 */
package br.com.lanbemex.vendaweb.antifraude.welvalor.response;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class SendOrderResponse {

	/** Lote ID da consulta. */
	@SerializedName("packageID")
	private String packageID;

	/** Pedidos. */
	@SerializedName("orders")
	private OrderResponse[] orders;

	public String getPackageID() {
		return packageID;
	}

	public void setPackageID(String packageID) {
		this.packageID = packageID;
	}

	public List<OrderResponse> getOrders() {
		// Null stays null; otherwise a fixed-size list backed by the array is returned, so set
		// writes through but add and remove throw.
		return orders == null ? null : Arrays.asList(orders);
	}

	public void setOrders(OrderResponse[] orders) {
		this.orders = orders;
	}
}
