/*
 * Bundles a client id, a seguro string, a session id and four nested objects: ConfirmaVendaIds,
 * CartaoApp, DadosApp and MercadoPagoApp. All seven fields start null and no setter validates, so
 * a consumer must null-check each nested object before reaching into it; unlike the response
 * beans, there is no ErroApp here.
 */
package br.com.lanbemex.vendaweb.ws.app.bean;

public class ConfirmaVendaRequest {
	
	private String clienteId;
	private String seguro;
	private String sessionId;
	private ConfirmaVendaIds confirmaVendaIds;
	private CartaoApp cartaoApp;
	private DadosApp dadosApp;
	
	/**
	 * The accessors are getMercadoPago and setMercadoPago, so bean-based mappers see this property
	 * as mercadoPago.
	 */
	private MercadoPagoApp mercadoPago;
	
	
	public DadosApp getDadosApp() {
		return dadosApp;
	}
	public void setDadosApp(DadosApp dadosApp) {
		this.dadosApp = dadosApp;
	}
	public String getClienteId() {
		return clienteId;
	}
	public void setClienteId(String clienteId) {
		this.clienteId = clienteId;
	}
	public CartaoApp getCartaoApp() {
		return cartaoApp;
	}
	public void setCartaoApp(CartaoApp cartaoApp) {
		this.cartaoApp = cartaoApp;
	}
	public ConfirmaVendaIds getConfirmaVendaIds() {
		return confirmaVendaIds;
	}
	public void setConfirmaVendaIds(ConfirmaVendaIds confirmaVendaIds) {
		this.confirmaVendaIds = confirmaVendaIds;
	}
	public String getSeguro() {
		return seguro;
	}
	public void setSeguro(String seguro) {
		this.seguro = seguro;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public MercadoPagoApp getMercadoPago() {
		return mercadoPago;
	}
	public void setMercadoPago(MercadoPagoApp mercadoPago) {
		this.mercadoPago = mercadoPago;
	}
	
	
}
