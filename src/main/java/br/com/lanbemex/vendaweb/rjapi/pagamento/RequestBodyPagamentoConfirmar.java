package br.com.lanbemex.vendaweb.rjapi.pagamento;

import br.com.lanbemex.vendaweb.rjapi.pagamento.eventosExtra.EventosExtra;
import br.com.lanbemex.vendaweb.rjapi.pagamento.infobip.Infobip;
import br.com.lanbemex.vendaweb.rjapi.servicos.confirmavenda.RequestBodyConfirmarVenda;

import java.util.List;

/**
 * Confirmation part of the vendabroker request: the seat blocks to turn into tickets once paid,
 * their extra events and the Infobip messages to send.
 */
public class RequestBodyPagamentoConfirmar {

	private String localizador;
	private String numeroOperacion;
	/**
	 * The builder fills this with outbound blocks first, then return blocks.
	 */
	private List<RequestBodyConfirmarVenda> bloqueios;
	/**
	 * The builder stores null here instead of an empty list.
	 */
	private List<EventosExtra> eventosExtra;
	/**
	 * createRequestBodyPagamentoConfirmar never sets this, so it stays null from that builder.
	 */
	private Infobip infobip;

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public void setNumeroOperacion(String numeroOperacion) {
		this.numeroOperacion = numeroOperacion;
	}

	public void setBloqueios(List<RequestBodyConfirmarVenda> bloqueios) {
		this.bloqueios = bloqueios;
	}

	public void setEventosExtra(List<EventosExtra> eventosExtra) {
		this.eventosExtra = eventosExtra;
	}

	public void setInfobip(Infobip infobip) {
		this.infobip = infobip;
	}
}
