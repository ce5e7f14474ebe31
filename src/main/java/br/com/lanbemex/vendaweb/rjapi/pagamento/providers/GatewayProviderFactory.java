/*
 * Maps a gateway name string to a new GatewayProvider instance, or to null when no name matches.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers;

import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.adyen.AdyenPixProvider;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.adyen.AdyenProvider;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.cielo.Cielo30PixProvider;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.cielo.Cielo30Provider;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.izipaypix.IzipayPixProvider;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.mobipix.MobiPixProvider;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.nupay.NupayProvider;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.pagseguro.PagseguroPixProvider;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.pagseguro.PagseguroProvider;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.payu.PayuProvider;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.sitefpix.SitefPixProvider;
import br.com.lanbemex.vendaweb.rjapi.pagamento.providers.sitefpix.SitefProvider;

public class GatewayProviderFactory {

	/**
	 * Checks run in order and the first match returns, so the nupay prefix test wins over every
	 * later name.
	 */
	public static GatewayProvider criar(String gateway) {
		
		// Prefix and case-sensitive match, so nupay_x maps here but NUPAY does not; a null gateway
		// throws NullPointerException here.
		if (gateway.startsWith("nupay")) 
			return new NupayProvider();
		
		// Each pair of aliases ignores case, so SITEF_PIX and sitefrestpix both give
		// SitefPixProvider.
		if ("sitefrestpix".equalsIgnoreCase(gateway) || "sitef_pix".equalsIgnoreCase(gateway))
			return new SitefPixProvider();

		if ("mobi_pix".equalsIgnoreCase(gateway) || "mobirestpix".equalsIgnoreCase(gateway))
			return new MobiPixProvider();
		
		if ("adyen".equalsIgnoreCase(gateway) || "adyen".equalsIgnoreCase(gateway))
			return new AdyenProvider();

		// The name is read from the AdyenPixProvider constant instead of a literal here.
		if (AdyenPixProvider.ADYEN_PIX_PROVIDER.equalsIgnoreCase(gateway))
			return new AdyenPixProvider();

		if ("cielo30_pix".equalsIgnoreCase(gateway))
			return new Cielo30PixProvider();
		
		if ("sitef".equalsIgnoreCase(gateway))
			return new SitefProvider();
		
		if ("cielo_30".equalsIgnoreCase(gateway))
			return new Cielo30Provider();

		// Both pagseguro names use equals, so PAGSEGURO matches nothing and the method returns
		// null.
		if ("pagseguro".equals(gateway))
			return new PagseguroProvider();
		
		if ("pagseguro_pix".equals(gateway))
			return new PagseguroPixProvider();

		if ("izipayrestpix".equalsIgnoreCase(gateway)
				|| "izipay_pix".equalsIgnoreCase(gateway))
			return new IzipayPixProvider();

		if ("payu".equalsIgnoreCase(gateway))
			return new PayuProvider();
		
		// Callers must check for null before using the provider.
		return null;	
	}
	
}
