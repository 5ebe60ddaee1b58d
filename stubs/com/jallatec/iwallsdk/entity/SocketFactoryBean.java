/*
 * Stand-in for the security SDK's socket factory holder (not the real SDK).
 */
package com.jallatec.iwallsdk.entity;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class SocketFactoryBean {
    private final SSLSocketFactory sslSocketFactory;
    private final X509TrustManager x509TrustManager;

    public SocketFactoryBean(SSLSocketFactory sslSocketFactory, X509TrustManager x509TrustManager) {
        this.sslSocketFactory = sslSocketFactory;
        this.x509TrustManager = x509TrustManager;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public X509TrustManager getX509TrustManager() {
        return x509TrustManager;
    }
}
