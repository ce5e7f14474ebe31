/* Stand-in for the Plexo SDK, which no registry serves: only the members the shop uses. */
package uy.com.plexo.models;

public class AccessData {
	private String certificateFileName;
	private String certificatePassword;
	private String clientName;
	private String url;

	public String getCertificateFileName() { return certificateFileName; }
	public void setCertificateFileName(String certificateFileName) { this.certificateFileName = certificateFileName; }

	public String getCertificatePassword() { return certificatePassword; }
	public void setCertificatePassword(String certificatePassword) { this.certificatePassword = certificatePassword; }

	public String getClientName() { return clientName; }
	public void setClientName(String clientName) { this.clientName = clientName; }

	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
