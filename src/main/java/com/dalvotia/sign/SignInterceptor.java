/*
 * Signs requests that carry a signature nonce: X-api-signature = hex HMAC-SHA256, keyed with the
 * sign secret, of "METHOD\nencodedPath?query\nnonce\nbody". Without a secret nothing is added.
 */
package com.dalvotia.sign;

import com.dalvotia.CommonOpenApi;
import com.dalvotia.utils.ComUtils;
import com.dalvotia.utils.HexUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Runs on every request of its client but changes only those that already carry an
 * X-api-signature-nonce header; the nonce is not generated here.
 */
public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // getCommonConfig also re-reads the other settings from preferences on each request.
        String secret = CommonOpenApi.getInstance().getCommonConfig().getSignSecret();
        String nonce = request.header("X-api-signature-nonce");
        if (!ComUtils.checkString(secret) || nonce == null) {
            return chain.proceed(request);
        }
        // A request without a body signs an empty last line, e.g. "GET\n/v1/x?a=1\nabc\n".
        String body = "";
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            // The body is serialized into a buffer and read as UTF-8 text for the signature.
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        // The encoded path and query are signed exactly as they go on the wire; with no query
        // there is no "?".
        String query = request.url().encodedQuery();
        String text = request.method() + "\n" + request.url().encodedPath() + (query != null ? "?" + query : "")
                + "\n" + nonce + "\n" + body;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sign = HexUtil.toHexString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            return chain.proceed(request.newBuilder().header("X-api-signature", sign).build());
        } catch (Exception e) {
            throw new IOException("sign failed", e);
        }
    }
}
