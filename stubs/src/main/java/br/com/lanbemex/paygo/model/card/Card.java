// Stand-in (no network) for the PayGo gateway client library: card payment (the gateway fills codAuthorization)
package br.com.lanbemex.paygo.model.card;

import br.com.lanbemex.paygo.model.CardType;

public class Card {
	private CardType type;
	private boolean capture;
	private Integer installments;
	private String softDescriptor;
	private String provider;
	private String providerVersion;
	private CardInfo cardInfo;
	private String codAuthorization;

	public void setType(CardType type) { this.type = type; }
	public void setCapture(boolean capture) { this.capture = capture; }
	public void setInstallments(Integer installments) { this.installments = installments; }
	public void setSoftDescriptor(String softDescriptor) { this.softDescriptor = softDescriptor; }
	public void setProvider(String provider) { this.provider = provider; }
	public void setProviderVersion(String providerVersion) { this.providerVersion = providerVersion; }
	public CardInfo getCardInfo() { return cardInfo; }
	public void setCardInfo(CardInfo cardInfo) { this.cardInfo = cardInfo; }
	public String getCodAuthorization() { return codAuthorization; }
	public void setCodAuthorization(String codAuthorization) { this.codAuthorization = codAuthorization; }
}
