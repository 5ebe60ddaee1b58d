/* One key/value parameter of a remote-control request. */
package com.jallatec.open.http.request;

/**
 * Both key and value are Strings, so numeric values must be passed as text.
 */
public class ServiceParameter {
    private String key;
    private String value;

    public ServiceParameter() {
    }

    /**
     * Stores both arguments as given; a null or empty key is not rejected.
     */
    public ServiceParameter(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }

    /** Known parameter keys. */
    public static final class PARAMETER_KEY {
        /**
         * Holds "jou" so callers use one shared key string instead of repeating the literal.
         */
        public static final String JOU = "jou";
    }
}
