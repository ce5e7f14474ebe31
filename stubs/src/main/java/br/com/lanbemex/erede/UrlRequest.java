// Stand-in (no network) for the e.Rede acquirer client library: return URL of a transaction
package br.com.lanbemex.erede;

public class UrlRequest {
	private String kind;
	private String url;

	public String getKind() { return kind; }
	public void setKind(String kind) { this.kind = kind; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
