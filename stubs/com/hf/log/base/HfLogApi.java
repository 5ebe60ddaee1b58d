/*
 * Stand-in for the outside logging library's own implementation (not the real library). Each line
 * goes to android.util.Log while the current module prints, and is kept in an in-memory cache
 * (bounded by the module's cache limit) while it saves. There is no log server, so an upload
 * always reports failure through its callback.
 */
package com.hf.log.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HfLogApi implements LogCommonApi {
    private static final Gson GSON = new Gson();
    private static final int DEFAULT_CACHE_LIMIT = 500;

    private final String envType;
    private String module;
    private OtherConfig otherConfig;
    private final Map<String, LogConfig> configs = new HashMap<>();
    private final Map<String, Integer> cacheLimits = new HashMap<>();
    private final Map<String, String> stores = new HashMap<>();
    private final Map<String, LogTemplateEnum> templates = new HashMap<>();
    private final Map<String, Interceptor> interceptors = new HashMap<>();
    /** Kept lines as {tag, text}, oldest first. */
    private final ArrayDeque<String[]> cache = new ArrayDeque<>();

    /** The tag argument is not used: callers may pass a credential in that position. */
    public HfLogApi(Context context, String module, String tag, String envType) {
        this.module = module;
        this.envType = envType;
    }

    private LogConfig config(String name) {
        LogConfig config = configs.get(name);
        if (config == null) {
            config = new LogConfig();
            config.module = name;
            config.envType = envType;
            configs.put(name, config);
        }
        return config;
    }

    private synchronized void log(int priority, String tag, String subTag, String message) {
        if (TextUtils.isEmpty(tag)) {
            tag = module;
        }
        StringBuilder line = new StringBuilder();
        if (templates.get(tag) == LogTemplateEnum.HTTP) {
            line.append("[HTTP] ");
        }
        if (subTag != null) {
            line.append('[').append(subTag).append("] ");
        }
        if (otherConfig != null) {
            line.append("gid=").append(otherConfig.gid).append(" vin=").append(otherConfig.vin).append(' ');
        }
        line.append(message);
        LogConfig config = config(module);
        if (config.logcatSwitch) {
            Log.println(priority, tag, line.toString());
        }
        if (config.logDiskSwitch) {
            cache.addLast(new String[]{tag, line.toString()});
            Integer limit = cacheLimits.get(module);
            while (cache.size() > (limit != null ? limit : DEFAULT_CACHE_LIMIT)) {
                cache.removeFirst();
            }
        }
    }

    @Override
    public void d(String tag, String message) {
        log(Log.DEBUG, tag, null, message);
    }

    @Override
    public void d(String tag, String subTag, String message) {
        log(Log.DEBUG, tag, subTag, message);
    }

    @Override
    public void v(String tag, String message) {
        log(Log.VERBOSE, tag, null, message);
    }

    @Override
    public void v(String tag, String subTag, String message) {
        log(Log.VERBOSE, tag, subTag, message);
    }

    @Override
    public void i(String tag, String message) {
        log(Log.INFO, tag, null, message);
    }

    @Override
    public void i(String tag, String subTag, String message) {
        log(Log.INFO, tag, subTag, message);
    }

    @Override
    public void w(String tag, String message) {
        log(Log.WARN, tag, null, message);
    }

    @Override
    public void w(String tag, String subTag, String message) {
        log(Log.WARN, tag, subTag, message);
    }

    @Override
    public void e(String tag, String message) {
        log(Log.ERROR, tag, null, message);
    }

    @Override
    public void e(String tag, String subTag, String message) {
        log(Log.ERROR, tag, subTag, message);
    }

    @Override
    public void debug(String tag, Object logBean) {
        d(tag, GSON.toJson(logBean));
    }

    @Override
    public void info(String tag, Object logBean) {
        i(tag, GSON.toJson(logBean));
    }

    @Override
    public void warn(String tag, Object logBean) {
        w(tag, GSON.toJson(logBean));
    }

    @Override
    public void error(String tag, Object logBean) {
        e(tag, GSON.toJson(logBean));
    }

    @Override
    public void sendLogRemote(SendLogCallback sendLogCallback) {
        sendLogRemote(null, sendLogCallback);
    }

    /** Counts the kept lines for tagName (all lines when null) and reports that none could be sent. */
    @Override
    public synchronized void sendLogRemote(String tagName, SendLogCallback sendLogCallback) {
        int count = 0;
        for (String[] entry : cache) {
            if (tagName == null || tagName.equals(entry[0])) {
                count++;
            }
        }
        if (sendLogCallback != null) {
            sendLogCallback.onFailure(config(module).uploadSwitch
                    ? "no log server available, " + count + " lines kept"
                    : "upload is switched off for module " + module);
        }
    }

    /** One interceptor per module, logging each exchange's method, URL, status and time under tag "http". */
    @Override
    public synchronized Interceptor getLogInterceptor(final String module) {
        Interceptor interceptor = interceptors.get(module);
        if (interceptor == null) {
            interceptor = chain -> {
                Request request = chain.request();
                long start = System.currentTimeMillis();
                try {
                    Response response = chain.proceed(request);
                    i("http", module, request.method() + " " + request.url() + " -> " + response.code()
                            + " in " + (System.currentTimeMillis() - start) + "ms");
                    return response;
                } catch (IOException ex) {
                    e("http", module, request.method() + " " + request.url() + " failed: " + ex);
                    throw ex;
                }
            };
            interceptors.put(module, interceptor);
        }
        return interceptor;
    }

    /** The module's non-secret settings as a JSON object. */
    @Override
    public synchronized String getLogBuild(String module) {
        LogConfig config = config(module);
        Map<String, Object> build = new LinkedHashMap<>();
        build.put("module", module);
        build.put("envType", config.envType);
        build.put("areaType", config.areaType);
        build.put("appid", config.appid);
        build.put("source", config.source);
        build.put("store", stores.containsKey(module) ? stores.get(module) : config.uploadStore);
        if (otherConfig != null) {
            build.put("gid", otherConfig.gid);
            build.put("vin", otherConfig.vin);
        }
        return GSON.toJson(build);
    }

    /** The config becomes the current module's, which later lines follow. */
    @Override
    public synchronized void initLogModule(LogConfig logConfig) {
        configs.put(logConfig.module, logConfig);
        module = logConfig.module;
    }

    @Override
    public synchronized void setTagLogTemplate(String tag, LogTemplateEnum template) {
        templates.put(tag, template);
    }

    @Override
    public synchronized void setLogStatusModule(String module, boolean isPrintLog, boolean onSaveLog,
                                                boolean onUploadLog, int saveLogCacheLimit) {
        LogConfig config = config(module);
        config.logcatSwitch = isPrintLog;
        config.logDiskSwitch = onSaveLog;
        config.uploadSwitch = onUploadLog;
        cacheLimits.put(module, Math.max(0, saveLogCacheLimit));
    }

    @Override
    public synchronized void setLogStore(String module, String store) {
        stores.put(module, store);
    }

    @Override
    public synchronized void setOtherConfig(OtherConfig otherConfig) {
        this.otherConfig = otherConfig;
    }
}
