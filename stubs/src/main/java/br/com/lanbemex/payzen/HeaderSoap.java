// Stand-in for the PayZen WS v5 client helpers: JAX-WS handler that puts the shop id, request id,
// timestamp, mode and signature into the header of each outgoing SOAP message.
package br.com.lanbemex.payzen;

import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

public class HeaderSoap implements SOAPHandler<SOAPMessageContext> {

	private static final String NS = "http://v5.ws.vads.lyra.com/Header/";
	private final String[][] campos;

	public HeaderSoap(String shopId, String requestId, String timestamp, String mode, String authToken) {
		campos = new String[][] { { "shopId", shopId }, { "requestId", requestId }, { "timestamp", timestamp }, { "mode", mode },
				{ "authToken", authToken } };
	}

	public boolean handleMessage(SOAPMessageContext contexto) {
		if (Boolean.TRUE.equals(contexto.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY))) {
			try {
				SOAPEnvelope envelope = contexto.getMessage().getSOAPPart().getEnvelope();
				SOAPHeader header = envelope.getHeader() != null ? envelope.getHeader() : envelope.addHeader();
				for (String[] campo : campos) {
					header.addHeaderElement(new QName(NS, campo[0], "v5")).addTextNode(campo[1]);
				}
			} catch (SOAPException e) {
				throw new IllegalStateException(e);
			}
		}
		return true;
	}

	public boolean handleFault(SOAPMessageContext contexto) { return true; }

	public void close(MessageContext contexto) {
	}

	public Set<QName> getHeaders() { return Collections.emptySet(); }
}
