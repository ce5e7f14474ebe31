/*
 * Maps a payment-method string to its gateway. Any "nupay" prefix, "nupay_pix" included, selects
 * NupayProvider. Unknown names return null, and a null name throws.
 */
package br.com.lanbemex.vendaweb.pagamento.rjapi;

public class GatewayProviderFactory {

	public static GatewayProvider criar(String gateway) {
		if(gateway.startsWith("nupay")) {
			return new NupayProvider();
		} else if("sitef_pix".equalsIgnoreCase(gateway) || "sitefrestpix".equalsIgnoreCase(gateway)) {
			return new SitefPixProvider();
		} else {
			return null;
		}
	}

}
