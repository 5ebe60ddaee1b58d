/*
 * Stand-in for okhttputils' OkHttpUtils (library not on Maven Central): get(), post() (form or
 * multipart with files) and postString() builders over okhttp3.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static Builder get() {
        return new Builder("GET");
    }

    public static Builder post() {
        return new Builder("POST");
    }

    public static Builder postString() {
        return new Builder("POST_STRING");
    }

    /**
     * All three kinds share this one Builder, so any setter can be called on any kind. okhttputils
     * instead returns GetBuilder, PostFormBuilder and PostStringBuilder, each with its own
     * methods.
     */
    public static class Builder {
        private final String kind;
        private String url;
        private final Headers.Builder headers = new Headers.Builder();
        private final Map<String, String> params = new LinkedHashMap<>();
        private final List<Object[]> files = new ArrayList<>();
        private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");
        private String content = "";

        Builder(String kind) {
            this.kind = kind;
        }

        public Builder url(String url) { this.url = url; return this; }
        public Builder addHeader(String name, String value) { headers.add(name, value.trim()); return this; }
        public Builder params(Map<String, String> params) { if (params != null) this.params.putAll(params); return this; }
        public Builder addParams(String key, String value) { params.put(key, value); return this; }
        public Builder addFile(String name, String filename, File file) { files.add(new Object[]{name, filename, file}); return this; }
        public Builder mediaType(MediaType mediaType) { this.mediaType = mediaType; return this; }
        public Builder content(String content) { this.content = content; return this; }

        public RequestCall build() {
            Request.Builder rb = new Request.Builder().url(url);
            Headers.Builder hb = headers;
            if (kind.equals("GET")) {
                // GET ignores params here and builds the URL as given, whereas okhttputils'
                // GetBuilder appends the params to the URL as a query string.
                rb.get();
            } else if (kind.equals("POST_STRING")) {
                rb.post(RequestBody.create(content, mediaType));
            } else if (files.isEmpty()) {
                FormBody.Builder fb = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) fb.add(e.getKey(), String.valueOf(e.getValue()));
                rb.post(fb.build());
            } else {
                MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : params.entrySet()) mb.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                for (Object[] f : files) {
                    mb.addFormDataPart((String) f[0], (String) f[1],
                            RequestBody.create((File) f[2], MediaType.parse("application/octet-stream")));
                }
                rb.post(mb.build());
                // the multipart body sets its own Content-Type with the boundary
                hb.removeAll("Content-Type");
            }
            rb.headers(hb.build());
            return new RequestCall(rb.build());
        }
    }
}
