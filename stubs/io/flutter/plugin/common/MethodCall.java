/*
 * Stand-in for the Flutter embedding (not served by any registry here): a method name with its
 * arguments, read as a Map or a JSONObject.
 */
package io.flutter.plugin.common;

import org.json.JSONObject;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T arguments() {
        return (T) arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) return null;
        if (arguments instanceof Map) return (T) ((Map<?, ?>) arguments).get(key);
        if (arguments instanceof JSONObject) return (T) ((JSONObject) arguments).opt(key);
        throw new ClassCastException();
    }

    public boolean hasArgument(String key) {
        if (arguments instanceof Map) return ((Map<?, ?>) arguments).containsKey(key);
        if (arguments instanceof JSONObject) return ((JSONObject) arguments).has(key);
        return false;
    }
}
