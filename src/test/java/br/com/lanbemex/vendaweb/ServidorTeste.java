package br.com.lanbemex.vendaweb;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.websocket.jsr356.server.deploy.WebSocketServerContainerInitializer;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Starts the shop once per test run as Jetty serves it: the exploded war of the package phase
 * (real web.xml, Spring XML and JSPs), against the MariaDB database that scripts/db.sh made.
 */
public class ServidorTeste {

	private static Server server;
	private static WebAppContext webApp;

	public static synchronized void iniciar() throws Exception {
		if (server != null) {
			return;
		}
		// This local shadows the field, which is set only after start succeeds, so a failed start
		// leaves the field null and the next call tries again.
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		// Port 0 takes any free port, and porta() reads back the port actually bound.
		connector.setPort(0);
		server.addConnector(connector);
		webApp = new WebAppContext("target/vendaweb", "/");
		// Test-classpath classes win over the war's own, so statics such as
		// ApplicationContextHolder are shared between the test and the webapp.
		webApp.setParentLoaderPriority(true);
		// A failing Spring context makes start() throw instead of leaving the app unavailable.
		webApp.setThrowUnavailableOnStartupException(true);
		// Only jars whose file name contains "taglibs" are scanned from the container classpath.
		webApp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
				".*/[^/]*taglibs[^/]*\\.jar$");
		// JSP, and the websocket endpoints (the fiscal-printer stand-in) that Jetty finds by their annotation
		ContainerInitializer websocket = new ContainerInitializer(new WebSocketServerContainerInitializer(), null);
		websocket.addApplicableTypeName("br.com.lanbemex.standin.centralemissao.CentralEmissaoServidor");
		webApp.setAttribute("org.eclipse.jetty.containerInitializers",
				Arrays.asList(new ContainerInitializer(new JettyJasperInitializer(), null), websocket));
		// Jasper needs an InstanceManager in the context to build JSP tag and servlet instances.
		webApp.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
		// This starter runs the initializers set above (JSP and websocket) when the context
		// starts.
		webApp.addBean(new ServletContainerInitializersStarter(webApp), true);
		server.setHandler(webApp);
		server.start();
		ServidorTeste.server = server;
		// keeps the session cookie between requests, as a browser does
		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
	}

	public static int porta() throws Exception {
		iniciar();
		// There is only one connector, added in iniciar().
		return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	/** Forgets the cookies: the next request starts a new session. */
	public static void novaSessao() {
		((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
	}

	public static ApplicationContext contexto() throws Exception {
		iniciar();
		return WebApplicationContextUtils.getRequiredWebApplicationContext(webApp.getServletContext());
	}

	/** GET on the running shop; returns the status code, a line break and the body. */
	public static String get(String caminho) throws Exception {
		return pedir(caminho, null, null);
	}

	/** POST of a body of the given type; GET when corpo is null. */
	public static String pedir(String caminho, String tipo, String corpo) throws Exception {
		return pedir(caminho, tipo, corpo, null);
	}

	/** As above, asking for the given type of answer (Accept), as the pages' scripts do. */
	public static String pedir(String caminho, String tipo, String corpo, String aceita) throws Exception {
		return pedir(corpo == null ? "GET" : "POST", caminho, null, tipo, corpo, aceita);
	}

	/** Request with the given method and Authorization header (null: none); the body as above. */
	public static String pedir(String metodo, String caminho, String autorizacao, String tipo, String corpo) throws Exception {
		return pedir(metodo, caminho, autorizacao, tipo, corpo, null);
	}

	private static String pedir(String metodo, String caminho, String autorizacao, String tipo, String corpo,
			String aceita) throws Exception {
		// porta() starts the server on the first request.
		HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + porta() + caminho).openConnection();
		con.setRequestMethod(metodo);
		if (autorizacao != null) {
			con.setRequestProperty("Authorization", autorizacao);
		}
		if (aceita != null) {
			con.setRequestProperty("Accept", aceita);
		}
		if (corpo != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", tipo);
			// The body is sent as UTF-8 whatever charset the type names.
			con.getOutputStream().write(corpo.getBytes("UTF-8"));
		}
		// getInputStream throws for status 400 and above, so the error stream is read instead; it
		// may be null when there is no body.
		InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream resposta = new ByteArrayOutputStream();
		if (in != null) {
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;) {
				resposta.write(b, 0, n);
			}
		}
		// The response is decoded as UTF-8 whatever its Content-Type says.
		return con.getResponseCode() + "\n" + resposta.toString("UTF-8");
	}
}
