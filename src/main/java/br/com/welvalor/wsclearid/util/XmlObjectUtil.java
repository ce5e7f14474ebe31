/*
 * Converts between the request and response beans and their XML text with JAXB:
 * processarRequisicao marshals a ClearIDInput into a string and processarRespostaPack unmarshals a
 * response string into a ClearID. Each call builds its own JAXBContext, and any JAXBException
 * comes back as an IllegalStateException that keeps the cause.
 */
package br.com.welvalor.wsclearid.util;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import br.com.welvalor.wsclearid.requisicao.ClearIDInput;
import br.com.welvalor.wsclearid.resposta.ClearID;

/**
 * Turns the request beans into the XML sent to SubmitInfo and the XML it answers into ClearID.
 */
public final class XmlObjectUtil {

	private XmlObjectUtil() {
	}

	public static String processarRequisicao(ClearIDInput clearIdInput) {
		try {
			Marshaller marshaller = JAXBContext.newInstance(ClearIDInput.class).createMarshaller();
			// Only the encoding named in the XML declaration changes here; the StringWriter holds
			// characters, so whoever sends the string must encode it as UTF-8 to match.
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			StringWriter xml = new StringWriter();
			marshaller.marshal(clearIdInput, xml);
			return xml.toString();
		} catch (JAXBException e) {
			throw new IllegalStateException("Erro ao gerar o XML de envio", e);
		}
	}

	public static ClearID processarRespostaPack(String xmlResposta) {
		try {
			// The context knows only ClearID, so the root element of the answer must map to it; a
			// null string fails in the StringReader before JAXB runs.
			return (ClearID) JAXBContext.newInstance(ClearID.class).createUnmarshaller().unmarshal(new StringReader(xmlResposta));
		} catch (JAXBException e) {
			throw new IllegalStateException("Erro ao ler o XML de resposta", e);
		}
	}
}
