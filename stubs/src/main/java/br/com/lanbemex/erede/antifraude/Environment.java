// Stand-in (no network) for the e.Rede anti-fraud client library: environment of the purchase
package br.com.lanbemex.erede.antifraude;

public class Environment {
	private ConsumerEnvironment consumer;

	public void setConsumer(ConsumerEnvironment consumer) { this.consumer = consumer; }
}
