/*
 * Holds one MobiPix ticket line built from a selected trip: origin and destination city, the class
 * as modal, and amounts in cents with no discount.
 */
package br.com.lanbemex.vendaweb.rjapi.pagamento.providers.mobipix;

import br.com.lanbemex.vendaweb.bean.ViagemSelecionada;

public class RequestBodyTicketMobiPix {

	private String destination;
	private String modal;
	private String origin;
	private Double totalValue;
	private Double discountValue;
	private Double ticketValue;

	public RequestBodyTicketMobiPix(ViagemSelecionada viagemSelecionada) {
		this.destination = viagemSelecionada.getDestino().getCidade();
		this.origin = viagemSelecionada.getOrigem().getCidade();
		this.modal = viagemSelecionada.getClasse();
		// valor enviado em centavos
		this.totalValue = Double.valueOf(viagemSelecionada.getValor()) * 100;
		// With no discount, ticketValue equals totalValue; a trip worth 12.5 gives 1250.0 for
		// both.
		this.discountValue = 0.0;
		this.ticketValue = totalValue;
	}
}
