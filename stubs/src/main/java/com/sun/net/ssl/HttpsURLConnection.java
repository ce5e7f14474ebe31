// Stand-in for the JDK 8 class com.sun.net.ssl.HttpsURLConnection, removed from the JDK since Java 9: the served
// PayPal SDK (paypal-core DefaultHttpConnection) still tests a connection against it after javax.net.ssl's, so a
// plain http connection (the PayPal stand-in on this machine) fails there without it. Only the member it names.
package com.sun.net.ssl;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLSocketFactory;

public abstract class HttpsURLConnection extends HttpURLConnection {

	protected HttpsURLConnection(URL url) {
		super(url);
	}

	public abstract void setSSLSocketFactory(SSLSocketFactory factory);
}
