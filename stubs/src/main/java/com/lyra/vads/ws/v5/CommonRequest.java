/* Stand-in for the PayZen (Lyra) WS v5 SOAP client, which no registry serves: only the members the shop uses. */
package com.lyra.vads.ws.v5;

import javax.xml.datatype.XMLGregorianCalendar;

public class CommonRequest {
	private String paymentSource;
	private XMLGregorianCalendar submissionDate;

	public void setPaymentSource(String paymentSource) { this.paymentSource = paymentSource; }

	public void setSubmissionDate(XMLGregorianCalendar submissionDate) { this.submissionDate = submissionDate; }
}
