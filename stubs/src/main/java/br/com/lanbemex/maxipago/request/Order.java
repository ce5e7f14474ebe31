// Stand-in (no network) for the maxiPago! XML API client library: operation of a request (one of them is set)
package br.com.lanbemex.maxipago.request;

public class Order {
	Auth auth;
	Sale sale;
	Capture capture;
	Return returnRequest;
	Void voidCancel;

	public Auth getAuth() { return auth; }
	public void setAuth(Auth auth) { this.auth = auth; }
	public Sale getSale() { return sale; }
	public void setSale(Sale sale) { this.sale = sale; }
	public void setCapture(Capture capture) { this.capture = capture; }
	public void setReturnRequest(Return returnRequest) { this.returnRequest = returnRequest; }
	public void setVoidCancel(Void voidCancel) { this.voidCancel = voidCancel; }
}
