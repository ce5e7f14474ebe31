/* Stand-in for the Stone gateway SOAP client, which no registry serves: only the members the shop uses. */
package br.com.stone;

public class Document {
	private String DocumentType;
	private String Number;

	public String getDocumentType() { return DocumentType; }
	public void setDocumentType(String DocumentType) { this.DocumentType = DocumentType; }

	public String getNumber() { return Number; }
	public void setNumber(String Number) { this.Number = Number; }
}
