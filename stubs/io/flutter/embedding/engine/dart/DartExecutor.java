/*
 * Stand-in for the Flutter embedding (not served by any registry here): the binary messenger
 * between the platform and Dart. Platform handlers are set with setMessageHandler; a message the
 * platform sends goes to the handler the Dart side set with setDartMessageHandler. The launcher
 * plays the Dart side with sendFromDart and setDartMessageHandler.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> platformHandlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) platformHandlers.remove(channel);
        else platformHandlers.put(channel, handler);
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler;
        synchronized (this) {
            handler = dartHandlers.get(channel);
        }
        deliver(handler, message, callback);
    }

    /** Dart side: listens to what the platform sends on a channel. */
    public synchronized void setDartMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) dartHandlers.remove(channel);
        else dartHandlers.put(channel, handler);
    }

    /** Dart side: sends a message to the platform handler of a channel. */
    public void sendFromDart(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler;
        synchronized (this) {
            handler = platformHandlers.get(channel);
        }
        deliver(handler, message, callback);
    }

    private static void deliver(BinaryMessageHandler handler, ByteBuffer message, BinaryReply callback) {
        if (handler == null) {
            if (callback != null) callback.reply(null);
            return;
        }
        if (message != null) message.rewind();
        handler.onMessage(message, callback != null ? callback : reply -> { });
    }
}
