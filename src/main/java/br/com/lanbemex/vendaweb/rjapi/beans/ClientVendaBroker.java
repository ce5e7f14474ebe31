/*
 * Builds the request envelope for a back-end sale call: a source tag, a dispatcher naming a status
 * queue, a configurations map and the caller's extra data. The constructors chain: the map-only
 * one passes a null queue to the three-argument one, which runs the two-argument one and then
 * removes the dispatcher when there is no queue. getFilaTemporariaNotificacao reads the queue back
 * and needs the dispatcher to exist.
 */
package br.com.lanbemex.vendaweb.rjapi.beans;

import java.util.HashMap;
import java.util.Map;

public class ClientVendaBroker {

	private static final String CAMPO_STATUS_DISPATCHER = "status";
	private static final String CAMPO_QUEUE_SUCCESS = "queueSuccess";
	private static final String CAMPO_QUEUE_FAILURE = "queueFailure";
	private static final String CAMPO_STATUS_MAX_RETRIES = "statusMaxRetries";
	private static final String CAMPO_TEMPO_CHECAGEM_STATUS = "tempoChecagemStatus";

	/**
	 * Defaults to "web" for every constructor, including the empty one.
	 */
	private String source = "web";
	private Map<String, Map<String, String>> dispatcher;
	private Map<String, Object> configurations;
	private Map<String, Object> extra;

	public ClientVendaBroker() {
	}

	public ClientVendaBroker(String queue, Map<String, Object> dadosExtras) {
		super();

		Map<String, String> statusDispatcher;
		statusDispatcher = new HashMap<String, String>();
		// The same queue receives both success and failure notices.
		statusDispatcher.put(CAMPO_QUEUE_SUCCESS, queue);
		statusDispatcher.put(CAMPO_QUEUE_FAILURE, queue);

		this.dispatcher = new HashMap<String, Map<String, String>>();
		this.dispatcher.put(CAMPO_STATUS_DISPATCHER, statusDispatcher);

		this.extra = new HashMap<String, Object>();
		// Entries are copied, so later changes to the caller's map do not reach this object; a
		// null dadosExtras makes putAll throw NullPointerException.
		this.extra.putAll(dadosExtras);

		// The empty constructor skips this, leaving configurations, dispatcher and extra null.
		this.configurations = new HashMap<String, Object>();

		this.configurations.put(CAMPO_STATUS_MAX_RETRIES, 15);

	}

	/**
	 * Payment without a status queue: the API notifies the URL given in dadosExtras.
	 */
	public ClientVendaBroker(Map<String, Object> dadosExtras) {
		this(null, dadosExtras, null);
	}

	/**
	 * Without a queue no status dispatcher is sent; tempoChecagemStatus (when given) tells the API
	 * how often to check the payment status.
	 */
	public ClientVendaBroker(String queue, Map<String, Object> dadosExtras, Long tempoChecagemStatus) {
		this(queue, dadosExtras);
		if (queue == null) {
			// The two-argument constructor already built a dispatcher around a null queue;
			// dropping it means no status dispatcher is sent.
			this.dispatcher = null;
		}
		if (tempoChecagemStatus != null) {
			this.configurations.put(CAMPO_TEMPO_CHECAGEM_STATUS, tempoChecagemStatus);
		}
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Map<String, Map<String, String>> getDispatcher() {
		return dispatcher;
	}

	public void setDispatcher(Map<String, Map<String, String>> dispatcher) {
		this.dispatcher = dispatcher;
	}

	public Map<String, Object> getConfigurations() {
		return configurations;
	}

	public void setConfigurations(Map<String, Object> configurations) {
		this.configurations = configurations;
	}

	public Map<String, Object> getExtra() {
		return extra;
	}

	public void setExtra(Map<String, Object> extra) {
		this.extra = extra;
	}

	public String getFilaTemporariaNotificacao() {
		// Only valid when a queue was given; after the queue-less constructors dispatcher is null
		// and this throws NullPointerException.
		return this.dispatcher.get(CAMPO_STATUS_DISPATCHER).get(CAMPO_QUEUE_SUCCESS);
	}
}
