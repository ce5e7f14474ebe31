/*
 * Sends a sale confirmation to the remote API and turns the reply into a Boleto ticket.
 * confirmaVenda posts the request body through the injected client, which deserializes the reply
 * into ResponseApiConfirmarVenda. criaBoletoConfirmaVenda then merges the reply's ticket,
 * transaction and BPe fields with the passenger documents and email copied from the request. It
 * attaches boarding fee print data only when the reply carries some of it.
 */
package br.com.lanbemex.vendaweb.rjapi.servicos.confirmavenda;

import br.com.lanbemex.acessoxml.rjapi.RjApiClient;
import br.com.lanbemex.acessoxml.rjapi.RjApiException;
import br.com.lanbemex.acessoxml.totalbus.ws.Boleto;
import br.com.lanbemex.acessoxml.totalbus.ws.TaxaEmbarqueW2IImprimir;
import br.com.lanbemex.acessoxml.util.ObjectosUtil;

import org.apache.log4j.Logger;

public class ConfirmarVendaRjApiService {
	
	private static Logger log = Logger.getLogger(ConfirmarVendaRjApiService.class);
	
	private RjApiClient rjApiClient;
	
	private static final String SERVICO_CONFIRMAR_VENDA = "confirmavenda/confirmarVenda";

	public ConfirmarVendaRjApiService(RjApiClient apiClient) {
		this.rjApiClient = apiClient;
	}

	/**
	 * Returns null when the client throws RjApiException, after printing the stack trace, so
	 * callers must check for null; other runtime exceptions from the mapping step are not caught.
	 */
	public Boleto confirmaVenda(RequestBodyConfirmarVenda reqApiBody) {
		
		try { 
			ResponseApiConfirmarVenda retornoApi = rjApiClient.post(SERVICO_CONFIRMAR_VENDA, reqApiBody, ResponseApiConfirmarVenda.class);			
			return criaBoletoConfirmaVenda(reqApiBody, retornoApi);
			
		} catch (RjApiException e) {
			e.printStackTrace();
		}
		
		return null;
		
	}

	private Boleto criaBoletoConfirmaVenda(RequestBodyConfirmarVenda reqApiBody, ResponseApiConfirmarVenda responseApi) {
		
		Boleto boleto = new Boleto();
		// numeroBilhete must be a decimal string that fits in a long, such as "123456"; a null,
		// blank or non-numeric value makes parseLong throw NumberFormatException out of
		// confirmaVenda.
		boleto.setBoletoId( Long.parseLong( responseApi.getNumeroBilhete() ) );
		boleto.setHashTransacaoApi( responseApi.getTransacao() );
		boleto.setXmlRegular( responseApi.getXmlBPE() );
		boleto.setDescOrigen("");
		boleto.setDescDestino("");
		boleto.setNumFolioSistema( responseApi.getNumeroSistema() );
		boleto.setNumOperacion( responseApi.getLocalizador() );
		boleto.setAgencia( responseApi.getAgencia() );
		boleto.setNombrePasajero( responseApi.getNome() );
		// The passenger's document, second document and email come from the request, not from the
		// reply; the reply's own documento field is not used.
		boleto.setDescNumDoc( reqApiBody.getDocumentoPassageiro() );
		boleto.setDescCorreo( reqApiBody.getEmail() );
		boleto.setDescNumDoc2( reqApiBody.getDocumento2Passageiro() );
		boleto.setTipoDoc2( reqApiBody.getTipoDocumento2Passageiro() );
		boleto.setDaBpe( responseApi.getBpe() );
		
		// Boarding fee print data is only attached when the API returned any part of it
		boolean possuiTaxaEmbarque = ObjectosUtil.nonNull(responseApi.getTaxaEmbarque()) || 
									ObjectosUtil.nonNull(responseApi.getQrCodeTaxaEmbarque()) ||
									ObjectosUtil.nonNull(responseApi.getCupomTaxaEmbarque());
		
		if ( possuiTaxaEmbarque ) {
			TaxaEmbarqueW2IImprimir taxaW2i = new TaxaEmbarqueW2IImprimir();
			taxaW2i.setQrCodeTaxaEmbarque(responseApi.getQrCodeTaxaEmbarque());
			taxaW2i.setCupomTaxaEmbarque(responseApi.getCupomTaxaEmbarque());
			
			// taxaEmbarque can be null while the QR code or coupon is present, and then the fee
			// ticket number and type stay unset on taxaW2i.
			if ( ObjectosUtil.nonNull(responseApi.getTaxaEmbarque()) ) {
				taxaW2i.setNumeroBilheteEmbarque(responseApi.getTaxaEmbarque().getNumeroBilheteEmbarque());
				taxaW2i.setTipoTaxaEmbarque(responseApi.getTaxaEmbarque().getTipoTaxaEmbarque());
			}
			
			boleto.setTaxaEmbarqueImprimir(taxaW2i);
		}
		
		
		return boleto;
	}

}
