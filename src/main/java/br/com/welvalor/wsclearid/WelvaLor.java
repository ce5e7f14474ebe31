/*
 * Sends one SOAP request through Apache Axis: submitInfo builds a document/literal wrapped call to
 * SubmitInfo at the given endpoint, with two string parameters, and returns the string answer.
 * Call setup errors and a malformed URL reach the caller as RemoteException, the same type a
 * failed invocation throws.
 */
package br.com.welvalor.wsclearid;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.encoding.XMLType;

/**
 * Client of the ClearID web service: the operation SubmitInfo receives the entity code and the
 * XML of a ClearID_Input and answers the XML of a ClearID.
 */
public final class WelvaLor {

	private static final String NS = "http://www.welvalor.com.br/wsclearid/";

	private WelvaLor() {
	}

	public static String submitInfo(String url, String entityCode, String xml) throws RemoteException {
		try {
			Call call = (Call) new Service().createCall();
			call.setTargetEndpointAddress(new URL(url));
			call.setOperationName(new QName(NS, "SubmitInfo"));
			call.setUseSOAPAction(true);
			call.setSOAPActionURI(NS + "SubmitInfo");
			call.setOperationStyle(Style.WRAPPED);
			call.setOperationUse(Use.LITERAL);
			// Encoding style is cleared because literal use sends plain XML types without SOAP
			// encoding attributes.
			call.setEncodingStyle(null);
			call.addParameter(new QName(NS, "entityCode"), XMLType.XSD_STRING, ParameterMode.IN);
			call.addParameter(new QName(NS, "xml"), XMLType.XSD_STRING, ParameterMode.IN);
			call.setReturnType(XMLType.XSD_STRING);
			// Argument order must match the addParameter order: entityCode first, then xml.
			return (String) call.invoke(new Object[] { entityCode, xml });
		} catch (ServiceException e) {
			throw new RemoteException("Erro ao criar a chamada SubmitInfo", e);
		} catch (MalformedURLException e) {
			throw new RemoteException("URL invalida: " + url, e);
		}
	}
}
