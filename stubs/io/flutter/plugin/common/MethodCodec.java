/*
 * Stand-in for the Flutter embedding (not served by any registry here): encodes method calls and
 * their result envelopes as JSON, as Flutter's JSON method codec does: a call is
 * {"method":..,"args":..}, a success [result], an error [code, message, details]. Decoded
 * arguments and results are Maps, Lists and plain values, as the standard codec gives them.
 */
package io.flutter.plugin.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;

public class MethodCodec {
    public static final MethodCodec INSTANCE = new MethodCodec();

    public ByteBuffer encodeMethodCall(MethodCall call) {
        try {
            JSONObject map = new JSONObject();
            map.put("method", call.method);
            map.put("args", wrap(call.arguments));
            return JSONMessageCodec.INSTANCE.encodeMessage(map);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        Object json = JSONMessageCodec.INSTANCE.decodeMessage(message);
        if (!(json instanceof JSONObject)) throw new IllegalArgumentException("Invalid method call: " + json);
        JSONObject map = (JSONObject) json;
        return new MethodCall(map.optString("method"), JSONMessageCodec.unwrap(map.opt("args")));
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return JSONMessageCodec.INSTANCE.encodeMessage(new JSONArray().put(wrap(result)));
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return JSONMessageCodec.INSTANCE.encodeMessage(new JSONArray()
                .put(errorCode).put(wrap(errorMessage)).put(wrap(errorDetails)));
    }

    /** Gives the result of a success envelope, or throws FlutterException for an error one. */
    public Object decodeEnvelope(ByteBuffer envelope) {
        Object json = JSONMessageCodec.INSTANCE.decodeMessage(envelope);
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            if (array.length() == 1) return JSONMessageCodec.unwrap(array.opt(0));
            if (array.length() == 3) {
                throw new FlutterException(array.optString(0),
                        array.isNull(1) ? null : array.optString(1), JSONMessageCodec.unwrap(array.opt(2)));
            }
        }
        throw new IllegalArgumentException("Invalid envelope: " + json);
    }

    /** Like the standard codec, only JSON-like values pass; any other type is refused. */
    private static Object wrap(Object value) {
        if (value == null) return JSONObject.NULL;
        if (value instanceof String || value instanceof Boolean || value instanceof Number
                || value instanceof JSONObject || value instanceof JSONArray) return value;
        if (value instanceof java.util.Map) {
            JSONObject object = new JSONObject();
            for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) value).entrySet()) {
                try {
                    object.put(String.valueOf(e.getKey()), wrap(e.getValue()));
                } catch (JSONException ex) {
                    throw new IllegalArgumentException(ex);
                }
            }
            return object;
        }
        if (value instanceof Iterable) {
            JSONArray array = new JSONArray();
            for (Object item : (Iterable<?>) value) array.put(wrap(item));
            return array;
        }
        if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) array.put(wrap(java.lang.reflect.Array.get(value, i)));
            return array;
        }
        throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
    }

    /** An error reply from the other side. */
    public static class FlutterException extends RuntimeException {
        public final String code;
        public final Object details;

        FlutterException(String code, String message, Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }
}
