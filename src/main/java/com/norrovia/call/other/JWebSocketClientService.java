/*
 * Keeps one WebSocket connection to the chat server open inside a started Android service and
 * hands each incoming text frame to a single registered Callback. onStartCommand builds the client
 * through initWebSocket or reconnects a client that is not open, then schedules heartBeatRunnable
 * on mHandler every HEART_BEAT_RATE milliseconds. Each tick sends an empty frame while open and
 * calls reconnectWs otherwise. reconnectWs pauses the heartbeat, connects on a ThreadPoolManager
 * worker, and lets onOpen or its own failure check restart it. The static serviceAlive flag is
 * read by SDKAPI to restart the service; onDestroy clears it, closes the client and releases the
 * wake lock taken in onCreate.
 */
package com.norrovia.call.other;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import com.norrovia.call.util.LogUtil;
import com.norrovia.call.util.ThreadPoolManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.extensions.IExtension;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.protocols.IProtocol;
import org.java_websocket.protocols.Protocol;

/**
 * 后台service,启动webSocket连接，并通过socket通信
 *
 */
public class JWebSocketClientService extends Service {
    /**
     * Null until initWebSocket runs and again after closeConnect; onStartCommand and the heartbeat
     * treat null as "build a new client".
     */
    public JWebSocketClient client;
    private JWebSocketClientBinder mBinder = new JWebSocketClientBinder();
    /**
     * Notification id shared by InnerService's startForeground call; the channel id it uses is
     * TAG.
     */
    private final static int GRAY_SERVICE_ID = 1001;

    /**
     * Enters the foreground with an empty, minimum-importance notification, then removes it and
     * stops itself within the same onStartCommand call.
     */
    public static class InnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8 and later reject a foreground notification without a channel.
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_MIN));
                startForeground(GRAY_SERVICE_ID, new Notification.Builder(this, TAG).build());
            } else {
                startForeground(GRAY_SERVICE_ID, new Notification());
            }
            // Passing true also removes the notification, so it is shown only for the instant
            // between these calls.
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Bound callers get the service instance through JWebSocketClientBinder.getService and can
        // then call setCallback and sendMsg.
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Uses the static application context set by SDKAPI.init, so init must have run before the
        // service is created.
        getLock(SDKAPI.context);
        LogUtil.d("Test==^_^Service onCreate-----------------------------------^_^");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        LogUtil.d("Test==^_^Service onStartCommand-----------------------------------^_^");
        // Removing before posting keeps repeated start commands from stacking several heartbeat
        // chains on the handler.
        mHandler.removeCallbacks(heartBeatRunnable);
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        // Three cases: no client yet builds one, a client that is not open reconnects, and an open
        // client is left alone.
        if (client == null) {
            initWebSocket();
        } else if (!client.isOpen()) {
            reconnectWs();
        }
        serviceAlive = true;
        // START_STICKY asks the system to recreate the service after it is killed, which runs this
        // method again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        serviceAlive = false;
        closeConnect();
        releaseLock();
        LogUtil.d("Test==^_^Service onDestroy-----------------------------------^_^");
        super.onDestroy();
    }

    public static final String TAG = "JWebSocketClientService";
    /**
     * Static so SDKAPI's activity callbacks can read it; it starts true, is set true on every
     * start command and false only in onDestroy.
     */
    public static boolean serviceAlive = true;

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    /**
     * One listener at a time; setCallback replaces the previous one, and while it is null incoming
     * messages are only logged.
     */
    private Callback callback;

    public interface Callback {
        void onMessage(String message);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * 初始化websocket链接
     */
    public void initWebSocket() {
        // Host, user id and password come from the SDKAPI singleton, which sets them in init and
        // at login before starting this service.
        String url = "ws://" + SDKAPI.getInstance().socket_url + "/ws/server?username=" + SDKAPI.getInstance().id + "&password=" + SDKAPI.getInstance().pwd + "&resource=chat";
        URI uri = URI.create(url);

        // The handshake uses Draft_6455 with no extensions and offers the single subprotocol
        // "xmpp".
        List<IProtocol> protocols = new ArrayList<>();
        protocols.add(new Protocol("xmpp"));
        client = new JWebSocketClient(uri, new Draft_6455(Collections.<IExtension>emptyList(), protocols)) {
            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                if (callback != null) callback.onMessage(message);
                LogUtil.d("websocket收到消息：" + message);
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                LogUtil.d("websocket连接成功");
                // After connecting it announces presence, then restarts the heartbeat that
                // reconnectWs removed before connecting.
                if (client.isOpen()) {
                    client.send("<presence xmlns='jabber:client'/>");
                }
                mHandler.removeCallbacks(heartBeatRunnable);
                mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);

            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                LogUtil.d("websocket连接错误：" + ex);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                LogUtil.d("websocket断开连接：" + "·code:" + code + "·reason:" + reason + "·remote:" + remote);
            }
        };

        // Java-WebSocket reads this value in seconds, so 100 * 1000 sets 100000 seconds between
        // lost-connection checks.
        client.setConnectionLostTimeout(100 * 1000);
        // The blocking connect runs off the main thread; a fresh client uses connectBlocking and a
        // closed or closing one needs reconnectBlocking. Failures are only printed, leaving
        // recovery to the heartbeat.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!client.isOpen()) {
                        if (ReadyState.NOT_YET_CONNECTED.equals(client.getReadyState())) {
                            client.connectBlocking();
                        } else if (client.isClosed() || client.isClosing()) {
                            client.reconnectBlocking();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送消息
     *
     * @param msg
     */
    public void sendMsg(String msg) {
        // With a null client the message is dropped; with a client that is not open it is not
        // queued either, only a reconnect is started.
        if (null != client) {
            LogUtil.d("^_^Websocket发送的消息：-----------------------------------^_^" + msg);
            if (client.isOpen()) {
                client.send(msg);
            } else {
                reconnectWs();
            }
        }
    }

    private static final long HEART_BEAT_RATE = 3 * 1000;//心跳间隔时间

    /**
     * Created with no Looper argument, so it uses the Looper of the thread that constructs the
     * service, and the heartbeat runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // An open client gets an empty frame through sendMsg, a client that is not open is
            // reconnected, and a null one is rebuilt.
            if (client != null) {
                if (client.isOpen()) {
                    LogUtil.d("心跳包检测websocket连接状态2");
                    sendMsg("");
                } else {
                    LogUtil.d("心跳包检测websocket连接状态1");
                    reconnectWs();
                }
            } else {
                //如果client已为空，重新初始化连接
                LogUtil.d("心跳包检测websocket连接状态重新连接");
                client = null;
                initWebSocket();
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    /**
     * 开启重连
     */
    private void reconnectWs() {
        // Stops the heartbeat so it does not start a second connect while this one blocks.
        mHandler.removeCallbacks(heartBeatRunnable);
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.d("开启重连====");
                    if (client != null && !client.isOpen()) {
                        if (ReadyState.NOT_YET_CONNECTED.equals(client.getReadyState())) {
                            client.connectBlocking();
                        } else if (client.isClosed() || client.isClosing()) {
                            client.reconnectBlocking();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed reconnect hands over to the heartbeat again, which retries it.
                if (serviceAlive && client != null && !client.isOpen()) {
                    mHandler.removeCallbacks(heartBeatRunnable);
                    mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
                }
            }
        });
    }

    /**
     * 断开连接
     */
    private void closeConnect() {
        // Closes the client, then clears every pending callback, including the heartbeat. The
        // finally block nulls client even if close throws, so the next start builds a new one.
        try {
            if (null != client) {
                client.close();
            }
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client = null;
        }
    }
    /**
     * Held from onCreate until releaseLock in onDestroy or until its timed acquire runs out.
     */
    PowerManager.WakeLock mWakeLock;

    @SuppressLint("InvalidWakeLockTag")
    @SuppressWarnings("deprecation")
    private synchronized void getLock(Context context) {
        // The lock is created and acquired once per service instance; later calls only log.
        if (mWakeLock == null) {
            PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, JWebSocketClientService.class.getName());
            mWakeLock.setReferenceCounted(true);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int hour = c.get(Calendar.HOUR_OF_DAY);
            // Night hours get a short hold. For example, hour 23 or 6 gives acquire(5000), 5
            // seconds, while hour 7 gives 300000 ms, 5 minutes, after which the system releases
            // it.
            if (hour >= 23 || hour <= 6) {
                mWakeLock.acquire(5000);
            } else {
                mWakeLock.acquire(300000);
            }
        }
        LogUtil.d("get lock");
    }

    @SuppressLint("Wakelock")
    private synchronized void releaseLock() {
        // Releases only while still held, because the timed acquire may already have expired;
        // nulling lets a later getLock take a new lock.
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
                LogUtil.d("release lock");
            }
            mWakeLock = null;
        }
    }
}
