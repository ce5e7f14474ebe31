// Stand-in (no network) for the e.Rede anti-fraud client library: cart (items, addresses, consumer)
package br.com.lanbemex.erede.antifraude;

import java.util.ArrayList;
import java.util.List;

public class Cart {
	private List<Item> items = new ArrayList<Item>();
	private List<Shipping> shipping = new ArrayList<Shipping>();
	private Billing billing;
	private Environment environment;
	private Consumer consumer;

	public List<Item> getItems() { return items; }
	public List<Shipping> getShipping() { return shipping; }
	public void setBilling(Billing billing) { this.billing = billing; }
	public void setEnvironment(Environment environment) { this.environment = environment; }
	public void setConsumer(Consumer consumer) { this.consumer = consumer; }
}
