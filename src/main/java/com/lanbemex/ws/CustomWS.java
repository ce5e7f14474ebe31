/*
 * Wraps one websocket into a blocking request/reply channel. connect and sendText set the shared
 * wait flag, then waitWS polls until the listener registered in connect clears it on connection,
 * reply, close or any error; a text reply is parsed into resposta, which sendText returns. connect
 * must succeed before sendText or disconnect, since both use ws.
 */
package com.lanbemex.ws;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CustomWS {

	/**
	 * 90 polls of 300 ms cap each wait at about 27 seconds.
	 */
	private final int TENTATIVAS = 90;

	private WebSocket ws = null;
	/**
	 * Written by the caller thread and by listener callbacks; true means still waiting.
	 */
	private boolean wait = true;
	private JSONObject resposta = null;

	public boolean connect(String url, String path) {
		wait = true;
		try {
			// Connecting gives up after 5000 ms.
			final WebSocketFactory factory = new WebSocketFactory()
					.setConnectionTimeout(5000);

			ws = factory.createSocket(url + "/" + path);
			ws.addListener(new WebSocketAdapter() {

				@Override
				public void onConnected(WebSocket websocket,
						Map<String, List<String>> headers) throws Exception {
					wait = false;
				}

				@Override
				public void onDisconnected(WebSocket websocket,
						WebSocketFrame serverCloseFrame,
						WebSocketFrame clientCloseFrame, boolean closedByServer)
						throws Exception {
					wait = false;
				}

				@Override
				public void onTextMessage(WebSocket websocket, String message)
						throws Exception {
					// Overwrites the previous reply; sendText clears the slot before each send.
					resposta = new JSONObject(message);
					wait = false;
				}

				@Override
				public void onConnectError(WebSocket websocket,
						WebSocketException exception) throws Exception {
					wait = false;
				}

				@Override
				public void onError(WebSocket websocket,
						WebSocketException cause) throws Exception {
					wait = false;
				}

				@Override
				public void onFrameError(WebSocket websocket,
						WebSocketException cause, WebSocketFrame frame)
						throws Exception {
					wait = false;
				}

				@Override
				public void onMessageError(WebSocket websocket,
						WebSocketException cause, List<WebSocketFrame> frames)
						throws Exception {
					wait = false;
				}

				@Override
				public void onMessageDecompressionError(WebSocket websocket,
						WebSocketException cause, byte[] compressed)
						throws Exception {
					wait = false;

				}

				@Override
				public void onTextMessageError(WebSocket websocket,
						WebSocketException cause, byte[] data) throws Exception {
					wait = false;
				}

				@Override
				public void onSendError(WebSocket websocket,
						WebSocketException cause, WebSocketFrame frame)
						throws Exception {
					wait = false;
				}

				@Override
				public void onUnexpectedError(WebSocket websocket,
						WebSocketException cause) throws Exception {
					wait = false;
				}

				@Override
				public void handleCallbackError(WebSocket websocket,
						Throwable cause) throws Exception {
					wait = false;
				}

			});
			// Throws on handshake failure, caught below; on success onConnected clears wait.
			ws.connect();
			if (waitWS()) {
				return true;
			}
		} catch (IOException e) {
			ws = null;
		} catch (WebSocketException e) {
			ws = null;
		}
		return false;
	}

	public void disconnect() {
		if (ws.isOpen()) {
			ws.disconnect();
		}
	}

	public JSONObject sendText(String message) {

		if (!ws.isOpen()) {
			try {
				// A closed socket cannot be reused, so recreate builds a new one from this one's
				// settings before connecting.
				ws = ws.recreate();
				ws = ws.connect();
			} catch (IOException e) {
				return null;
			} catch (WebSocketException e) {
				return null;
			}
		}
		// Set before sending, since a fast reply's callback could otherwise clear the flag before
		// it is set and the wait would time out.
		wait = true;
		resposta = null;
		ws.sendText(message);
		// Also null when the callback that ended the wait was a close or error rather than a
		// reply.
		if (waitWS()) {
			return resposta;
		} else {
			return null;
		}
	}

	public boolean waitWS() {
		// polls every 300 ms until a listener callback clears the wait flag
		int tentativas = TENTATIVAS;
		while (tentativas != 0) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				break;
			}
			tentativas--;
			if (wait == false) {
				break;
			}
		}
		// Polls left above zero mean the flag cleared in time: a reply seen on the fourth poll
		// leaves 86 and returns true.
		boolean retorno = (tentativas > 0) ? true : false;
		return retorno;
	}

}
