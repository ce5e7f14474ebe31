/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

import java.util.List;

public class ErrorReport {
	private List<ErrorItemCollection> ErrorItemCollection;

	public List<ErrorItemCollection> getErrorItemCollection() { return ErrorItemCollection; }
	public void setErrorItemCollection(List<ErrorItemCollection> ErrorItemCollection) { this.ErrorItemCollection = ErrorItemCollection; }
}
