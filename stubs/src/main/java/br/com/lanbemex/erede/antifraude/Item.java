// Stand-in (no network) for the e.Rede anti-fraud client library: item of the cart
package br.com.lanbemex.erede.antifraude;

public class Item {
	private int type;
	private String shippingType;
	private String id;
	private String description;
	private int quantity;
	private Integer amount;

	public void setType(int type) { this.type = type; }
	public void setShippingType(String shippingType) { this.shippingType = shippingType; }
	public void setId(String id) { this.id = id; }
	public void setDescription(String description) { this.description = description; }
	public void setQuantity(int quantity) { this.quantity = quantity; }
	public Integer getAmount() { return amount; }
	public void setAmount(Integer amount) { this.amount = amount; }
}
