/* Stand-in for the Plexo SDK, which no registry serves: only the members the shop uses. */
package uy.com.plexo.models;

public class Authorization {
	private ActionType action;
	private boolean doNotUseCallback;
	private String metaReference;
	private String redirectUri;
	private AuthorizationType type;

	public ActionType getAction() { return action; }
	public void setAction(ActionType action) { this.action = action; }

	public boolean isDoNotUseCallback() { return doNotUseCallback; }
	public void setDoNotUseCallback(boolean doNotUseCallback) { this.doNotUseCallback = doNotUseCallback; }

	public String getMetaReference() { return metaReference; }
	public void setMetaReference(String metaReference) { this.metaReference = metaReference; }

	public String getRedirectUri() { return redirectUri; }
	public void setRedirectUri(String redirectUri) { this.redirectUri = redirectUri; }

	public AuthorizationType getType() { return type; }
	public void setType(AuthorizationType type) { this.type = type; }
}
