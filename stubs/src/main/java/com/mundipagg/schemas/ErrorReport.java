/* Stand-in for the MundiPagg SOAP client, which no registry serves: only the members the shop uses. */
package com.mundipagg.schemas;

public class ErrorReport {
	private ErrorItem[] errorItemCollection;

	public ErrorItem[] getErrorItemCollection() { return errorItemCollection; }
	public void setErrorItemCollection(ErrorItem[] errorItemCollection) { this.errorItemCollection = errorItemCollection; }
}
