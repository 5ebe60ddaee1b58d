/*
 * WebSocket client built on the Java-WebSocket library whose callbacks only write the event name
 * to LogUtil. Open, received text, close and errors all leave state unchanged, and neither message
 * contents nor close codes are logged.
 */
package com.norrovia.call.other;

import com.norrovia.call.util.LogUtil;

import java.net.URI;

import javax.net.ssl.SSLParameters;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {
    public JWebSocketClient(URI serverUri, Draft protocolDraft) {
        super(serverUri, protocolDraft);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        LogUtil.d("onOpen()");
    }

    @Override
    public void onMessage(String message) {
        // Only the arrival is logged; the message text is dropped.
        LogUtil.d("onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {

        LogUtil.d("onClose()");
    }

    @Override
    public void onError(Exception ex) {
        LogUtil.d("onError()");
    }

    // Applies the library defaults to the SSL parameters
    @Override
    protected void onSetSSLParameters(SSLParameters sslParameters) {
        super.onSetSSLParameters(sslParameters);
    }
}
