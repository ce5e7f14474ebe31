package br.com.lanbemex.vendaweb.email;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SMTP receiver on localhost:25 (the server of table parametros_email) that keeps each message
 * received, as "RCPT addresses + data", so that tests can read what the shop sent.
 */
public class CaixaSmtp {

	/**
	 * Written by the receiving thread and read by esperar on the test's thread; iterating while a
	 * message is added is allowed.
	 */
	private static final List<String> mensagens = new CopyOnWriteArrayList<String>();
	private static ServerSocket servidor;

	/**
	 * Opens port 25 only once; later calls from any test class return at once.
	 */
	public static synchronized void abrir() throws Exception {
		if (servidor != null) {
			return;
		}
		servidor = new ServerSocket(25);
		Thread t = new Thread(new Runnable() {
			public void run() {
				// The socket is kept in a local variable, so after fechar nulls the field the loop
				// sees it closed and ends.
				for (ServerSocket escuta = servidor; !escuta.isClosed();) {
					// One connection at a time; a slow sender delays the next.
					try (Socket s = escuta.accept()) {
						receber(s);
					} catch (Exception e) {
						// a connection that breaks off leaves no message
					}
				}
			}
		});
		// Daemon, so the listener never keeps the JVM alive after the tests.
		t.setDaemon(true);
		t.start();
	}

	private static void receber(Socket s) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
		PrintWriter out = new PrintWriter(s.getOutputStream(), true);
		// An SMTP client waits for this greeting before its first command.
		out.print("220 localhost\r\n");
		out.flush();
		StringBuilder msg = new StringBuilder();
		for (String linha; (linha = in.readLine()) != null;) {
			String cmd = linha.toUpperCase();
			if (cmd.startsWith("DATA")) {
				out.print("354 fim com .\r\n");
				out.flush();
				// Body lines are kept as sent, up to a line with a lone ".".
				for (String l; (l = in.readLine()) != null && !l.equals(".");) {
					msg.append(l).append('\n');
				}
				// A message is its RCPT lines then its body; the reset gives the next message on
				// this connection its own recipients.
				mensagens.add(msg.toString());
				msg = new StringBuilder();
			} else if (cmd.startsWith("QUIT")) {
				out.print("221 ok\r\n");
				out.flush();
				return;
			} else if (cmd.startsWith("RCPT")) {
				// The RCPT line is kept whole, so esperar can look for "<address>".
				msg.append(linha).append('\n');
			}
			// Every other command gets 250, and so does the end of DATA.
			out.print("250 ok\r\n");
			out.flush();
		}
	}

	/** Stops receiving: the shop then finds no SMTP server. */
	public static synchronized void fechar() throws Exception {
		if (servidor != null) {
			servidor.close();
			servidor = null;
		}
	}

	/** Waits up to 10 s for a message that contains all the given texts (e-mail goes out on its own thread). */
	public static String esperar(String... textos) throws Exception {
		// 100 tries of 100 ms make the 10 s.
		for (int i = 0; i < 100; i++) {
			for (String m : mensagens) {
				boolean todos = true;
				for (String t : textos) {
					todos &= m.contains(t);
				}
				if (todos) {
					return m;
				}
			}
			Thread.sleep(100);
		}
		// Null when no message matches; callers check it with assertNotNull.
		return null;
	}
}
