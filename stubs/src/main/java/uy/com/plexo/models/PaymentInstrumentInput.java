/* Stand-in for the Plexo SDK, which no registry serves: only the members the shop uses. */
package uy.com.plexo.models;

import java.util.Map;

public class PaymentInstrumentInput {
	private String instrumentToken;
	private Map<FieldType, String> optionalInstrumentFields;

	public String getInstrumentToken() { return instrumentToken; }
	public void setInstrumentToken(String instrumentToken) { this.instrumentToken = instrumentToken; }

	public Map<FieldType, String> getOptionalInstrumentFields() { return optionalInstrumentFields; }
	public void setOptionalInstrumentFields(Map<FieldType, String> optionalInstrumentFields) { this.optionalInstrumentFields = optionalInstrumentFields; }
}
