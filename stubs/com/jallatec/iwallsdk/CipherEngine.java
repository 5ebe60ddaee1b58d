/*
 * Stand-in for the security SDK's cipher engine (not the real SDK). It keeps one engine per type,
 * remembers the config given to init, hands out a random device id that stays the same for the
 * app (kept in SharedPreferences once a Context is known), and builds a plain TLS socket factory
 * from the JDK/platform trust store. It holds no device certificate, so it does no mutual TLS.
 */
package com.jallatec.iwallsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallatec.iwallsdk.entity.CertType;
import com.jallatec.iwallsdk.entity.IWallConfig;
import com.jallatec.iwallsdk.entity.SocketFactoryBean;
import com.jallatec.iwallsdk.entity.WallLogCommon;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CipherEngine {
    private static final Map<Integer, CipherEngine> ENGINES = new HashMap<>();

    private Context context;
    private IWallConfig config;
    private String deviceId;

    public static synchronized CipherEngine newInstance(int type) {
        CipherEngine engine = ENGINES.get(type);
        if (engine == null) {
            engine = new CipherEngine();
            ENGINES.put(type, engine);
        }
        return engine;
    }

    public synchronized void init(Context context, IWallConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        WallLogCommon.getInstance().i("CipherEngine", "init " + config);
    }

    /** Hex id of the given length, created once and reused. */
    public synchronized String getDeviceID(int length) {
        SharedPreferences sp = context == null ? null : context.getSharedPreferences("iwall_stand_in", Context.MODE_PRIVATE);
        if (deviceId == null && sp != null) {
            deviceId = sp.getString("deviceId", null);
        }
        if (deviceId == null || deviceId.length() < length) {
            StringBuilder sb = new StringBuilder(deviceId == null ? "" : deviceId);
            SecureRandom random = new SecureRandom();
            while (sb.length() < length) {
                sb.append(Character.forDigit(random.nextInt(16), 16));
            }
            deviceId = sb.toString();
            if (sp != null) {
                sp.edit().putString("deviceId", deviceId).apply();
            }
        }
        return deviceId.substring(0, length);
    }

    /**
     * TLS trusting the system store, or only serverCert (PEM) when one is given; certType and
     * thirdUserId are only logged, as no client certificate exists here. Null on failure.
     */
    public SocketFactoryBean getSSLSocketFactory(String serverCert, CertType certType, String thirdUserId) {
        try {
            KeyStore trusted = null;
            if (serverCert != null && !serverCert.trim().isEmpty()) {
                trusted = KeyStore.getInstance(KeyStore.getDefaultType());
                trusted.load(null, null);
                trusted.setCertificateEntry("server", CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(serverCert.getBytes(StandardCharsets.US_ASCII))));
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            X509TrustManager trustManager = null;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            WallLogCommon.getInstance().i("CipherEngine", "TLS factory for " + certType + ", user " + thirdUserId);
            return new SocketFactoryBean(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            WallLogCommon.getInstance().e("CipherEngine", "getSSLSocketFactory failed: " + e);
            return null;
        }
    }
}
