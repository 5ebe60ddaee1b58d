/* String checks, nonces, and the host each TSP request goes to. */
package com.dalvotia.utils;

import com.dalvotia.CommonOpenApi;
import com.dalvotia.base.BaseConfig;

import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class ComUtils {
    public static boolean checkString(String s) {
        return s != null && s.trim().length() > 0 && !"null".equals(s);
    }

    /** Fresh nonce, remembered for the URL in BaseConfig.nonceMap. */
    public static String getNonce(String url) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        BaseConfig.nonceMap.put(url, nonce);
        return nonce;
    }

    public static String getClientId() {
        return CommonOpenApi.getInstance().getClientId();
    }

    /** System property tsp.baseUrl, the one override of every TSP host; null when unset. */
    public static String getBaseUrlOverride() {
        String url = System.getProperty("tsp.baseUrl");
        return checkString(url) ? url : null;
    }

    /** https://label[-env]tail/, the tail chosen by area and operator. */
    public static String buildHost(String label, String env, String areaType, String operator) {
        String envPart = "";
        for (int i = 0; i < BaseConfig.HOST_ENV_KEY.length; i++) {
            if (BaseConfig.HOST_ENV_KEY[i].equals(env)) {
                envPart = BaseConfig.HOST_ENV_VALUE[i];
            }
        }
        String tail;
        if (BaseConfig.OPERATOR_ZEEKER.equals(operator)) {
            tail = BaseConfig.HOST_TAIL_ZEEKER;
        } else if (BaseConfig.NA_AREA_TYPE.equals(areaType)) {
            tail = BaseConfig.HOST_TAIL_NA;
        } else if (BaseConfig.APAC_AREA_TYPE.equals(areaType)) {
            tail = BaseConfig.HOST_TAIL_APAC;
        } else if (BaseConfig.EU_AREA_TYPE.equals(areaType)) {
            tail = BaseConfig.HOST_TAIL_GLOBAL;
        } else if (BaseConfig.OPERATOR_LOTUS.equals(operator)) {
            tail = BaseConfig.HOST_TAIL_LOTUS_CN;
        } else {
            tail = BaseConfig.HOST_TAIL_CN;
        }
        return "https://" + label + envPart + tail + "/";
    }

    /**
     * URL for the rebuilt request: the "urlname" header (removed from newRequest) names the
     * service host; tsp.baseUrl, when set, replaces scheme, host and port of every request but
     * those already sent to carshare.baseUrl.
     */
    public static String exchangerHost(Request request, Request.Builder newRequest, String env) {
        HttpUrl url = request.url();
        String label = request.header("urlname");
        newRequest.removeHeader("urlname");
        String share = System.getProperty("carshare.baseUrl");
        String base = checkString(share) && url.toString().startsWith(share) ? null : getBaseUrlOverride();
        if (base == null && checkString(label)) {
            CommonOpenApi api = CommonOpenApi.getInstance();
            base = buildHost(label, env, api.getAreaType(), api.getOperator());
        }
        HttpUrl baseUrl = base == null ? null : HttpUrl.parse(base);
        if (baseUrl == null) {
            return url.toString();
        }
        return url.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build().toString();
    }
}
