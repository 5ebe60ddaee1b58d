/*
 * Static facade over a logging implementation held by LogApiFactory: creatLogOpenApi asks the
 * factory to build one from the first of three LogImplType classes found on the classpath, and
 * every other method fetches that instance on each call and forwards to it. The expected order is
 * creatLogOpenApi, then initLogModule, then logging. Until an instance exists, each forwarding
 * method writes a "not initialized" line to the platform log under ERROR and returns, with
 * getLogInterceptor giving null and getLogBuild giving "{}". The LogBean methods all go through
 * sendMessage, which uses the structured API when the instance supports it and JSON text
 * otherwise.
 */
package com.dalvotia.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import baseline.internal.log.LogCommonImpl;
import baseline.internal.log.LogImplType;

import com.dalvotia.CommonOpenApi;
import com.jallatec.iwallsdk.entity.WallLogCommon;
import com.google.gson.Gson;
import com.hf.log.base.LogApiFactory;
import com.hf.log.base.LogBaseApi;
import com.hf.log.base.LogCommonApi;
import com.hf.log.base.LogConfig;
import com.hf.log.base.LogTemplateEnum;
import com.hf.log.base.OtherConfig;
import com.hf.log.base.SendLogCallback;

import java.security.InvalidParameterException;

import okhttp3.Interceptor;

public class CommonLogApi {
    /**
     * Default module name; CustomOkHttpClientUtil falls back to it when no usable module name is
     * given.
     */
    public static final String TAG = "log_common_iov";

    /**
     * Platform log tag for every "not initialized" report and for failures caught in sendMessage.
     */
    public static String ERROR = "logError";

    /**
     * Shared serializer for LogBean, used only when the implementation lacks the structured
     * LogCommonApi methods.
     */
    public static final Gson mGson = new Gson();

    /**
     * Level codes passed to sendMessage to pick its branch; any other value matches no case there
     * and is ignored.
     */
    public static final int DEBUG = 2;
    public static final int INFO = 3;
    public static final int WARN = 4;
    public static final int ERR = 5;

    /**
     * The plain-text overloads (d, v, i, w, e, with or without a subTag) look the instance up from
     * the factory and forward unchanged, so a log call made before creation is dropped rather than
     * queued.
     */
    public static void d(String tag, String message) {
        if (getLogBaseApi() != null) {
            getLogBaseApi().d(tag, message);
        } else {
            Log.e(ERROR, "d,Log not initialized");
        }
    }

    public static void d(String tag, String subTag, String message) {
        if (getLogBaseApi() != null) {
            getLogBaseApi().d(tag, subTag, message);
        } else {
            Log.e(ERROR, "d,Log not initialized");
        }
    }

    /**
     * The LogBean variants (debug, info, warn, error) only choose a level code and leave the work
     * to sendMessage.
     */
    public static void debug(String tag, LogBean logBean) {
        sendMessage(tag, logBean, DEBUG);
    }

    public static void v(String tag, String message) {
        if (getLogBaseApi() != null) {
            getLogBaseApi().v(tag, message);
        } else {
            Log.e(ERROR, "v,Log not initialized");
        }
    }

    public static void v(String tag, String subTag, String message) {
        if (getLogBaseApi() != null) {
            getLogBaseApi().v(tag, subTag, message);
        } else {
            Log.e(ERROR, "v,Log not initialized");
        }
    }

    public static void i(String tag, String message) {
        if (getLogBaseApi() != null) {
            getLogBaseApi().i(tag, message);
        } else {
            Log.e(ERROR, "i,Log not initialized");
        }
    }

    public static void i(String tag, String subTag, String message) {
        if (getLogBaseApi() != null) {
            getLogBaseApi().i(tag, subTag, message);
        } else {
            Log.e(ERROR, "i,Log not initialized");
        }
    }

    public static void info(String tag, LogBean logBean) {
        sendMessage(tag, logBean, INFO);
    }

    public static void w(String tag, String message) {
        if (getLogBaseApi() != null) {
            getLogBaseApi().w(tag, message);
        } else {
            Log.e(ERROR, "w,Log not initialized");
        }
    }

    public static void w(String tag, String subTag, String message) {
        if (getLogBaseApi() != null) {
            getLogBaseApi().w(tag, subTag, message);
        } else {
            Log.e(ERROR, "w,Log not initialized");
        }
    }

    public static void warn(String tag, LogBean logBean) {
        sendMessage(tag, logBean, WARN);
    }

    public static void e(String tag, String message) {
        if (getLogBaseApi() != null) {
            getLogBaseApi().e(tag, message);
        } else {
            Log.e(ERROR, "e,Log not initialized");
        }
    }

    public static void e(String tag, String subTag, String message) {
        if (getLogBaseApi() != null) {
            getLogBaseApi().e(tag, subTag, message);
        } else {
            Log.e(ERROR, "e,Log not initialized");
        }
    }

    public static void error(String tag, LogBean logBean) {
        sendMessage(tag, logBean, ERR);
    }

    /**
     * When uninitialized the callback is never handed on, so a caller waiting on it gets no
     * answer.
     */
    public static void sendLogRemote (SendLogCallback sendLogCallback) {
        if (getLogBaseApi() != null) {
            getLogBaseApi().sendLogRemote(sendLogCallback);
        } else {
            Log.e(ERROR, "sendLogRemote,Log not initialized");
        }
    }

    public static void sendLogRemote (String tagName, SendLogCallback sendLogCallback) {
        if (getLogBaseApi() != null) {
            getLogBaseApi().sendLogRemote(tagName, sendLogCallback);
        } else {
            Log.e(ERROR, "sendLogRemote,Log not initialized");
        }
    }

    /**
     * Returns null when uninitialized; CustomOkHttpClientUtil checks for null before adding the
     * interceptor to a client.
     */
    public static Interceptor getLogInterceptor(String module) {
        if (getLogBaseApi() != null) {
            return getLogBaseApi().getLogInterceptor(module);
        } else {
            Log.e(ERROR, "getLogInterceptor,Log not initialized");
            return null;
        }
    }

    /**
     * Falls back to "{}", an empty JSON object, so a caller that parses the result still receives
     * valid JSON.
     */
    public static String getLogBuild(String module) {
        if (getLogBaseApi() != null) {
            return getLogBaseApi().getLogBuild(module);
        } else {
            Log.e(ERROR, "getLogBuild,Log not initialized");
            return "{}";
        }
    }

    /**
     * Looked up on every call rather than cached, so an instance created later by creatLogOpenApi
     * is seen by all methods.
     */
    public static LogBaseApi getLogBaseApi() {
        return LogApiFactory.getInstance().getLogBaseApi();
    }

    /**
     * Fills in envType before handing the config on: a non-empty value already in logConfig wins,
     * otherwise CommonOpenApi supplies it; if that lookup throws, the exception is printed and
     * envType stays "". The passed config object is modified in place. WallLogCommon is given a
     * LogCommonImpl only after the implementation's initLogModule returns, and none of this runs
     * when no instance exists.
     */
    public static void initLogModule(LogConfig logConfig) {
        if (getLogBaseApi() != null) {
            String envType = "";
            try {
                if (!TextUtils.isEmpty(logConfig.envType)) {
                    envType = logConfig.envType;
                }else {
                    envType = CommonOpenApi.getInstance().getEnvType();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            logConfig.envType = envType;
            getLogBaseApi().initLogModule(logConfig);
            WallLogCommon.getInstance().setLogCommon(new LogCommonImpl());
        } else {
            Log.e(ERROR, "initLogModule,Log not initialized");
        }
    }

    /**
     * Builds a LogConfig from module, upload store and tags without setting envType, so unless the
     * builder supplies one the overload above takes it from CommonOpenApi.
     */
    public static void initLogModule(String module, String store, String ...tag) {
        initLogModule(new LogConfig.Builder().
                setModule(module).
                setUploadStore(store).
                setTag(tag).
                build());
    }

    public static void setTagLogTemplate(String tag, LogTemplateEnum template) {
        if (getLogBaseApi() != null) {
            getLogBaseApi().setTagLogTemplate(tag, template);
        } else {
            Log.e(ERROR, "setOtherConfig,Log not initialized");
        }
    }

    /**
     * All four settings are passed through as-is; saveLogCacheLimit gets no range check here.
     */
    public static void setLogStatusModule(String module,
                                          boolean isPrintLog,
                                          boolean onSaveLog,
                                          boolean onUploadLog,
                                          int saveLogCacheLimit) {
        if (getLogBaseApi() != null) {
            getLogBaseApi().setLogStatusModule(module, isPrintLog, onSaveLog, onUploadLog, saveLogCacheLimit);
        } else {
            Log.e(ERROR, "setLogStatusModule,Log not initialized");
        }
    }

    public static void setLogStore(String module, String store) {
        if (getLogBaseApi() != null) {
            getLogBaseApi().setLogStore(module, store);
        } else {
            Log.e(ERROR, "setOtherConfig,Log not initialized");
        }
    }

    public static void setOtherConfig(OtherConfig otherConfig) {
        if (getLogBaseApi() != null) {
            getLogBaseApi().setOtherConfig(otherConfig);
        } else {
            Log.e(ERROR, "setOtherConfig,Log not initialized");
        }
    }

    /**
     * Sends a LogBean at the level given by type. If the instance implements LogCommonApi, the
     * bean goes to its typed method; otherwise it is serialized with mGson and sent as text, so
     * output depends on the implementation. Example: type INFO (3) with a plain LogBaseApi becomes
     * i(tag, json of the bean). Any exception, including one from serialization, is caught and
     * written to the platform log, so callers never see it.
     */
    public static void sendMessage(String tag, LogBean logBean, int type) {
        try {
            // Fetched once into a local so the null check and the call below use the same
            // instance.
            LogBaseApi commonApi = LogApiFactory.getInstance().getLogBaseApi();
            if (commonApi == null) {
                Log.e(ERROR, "v,Log not initialized");
                return;
            }
            switch (type) {
                case DEBUG:
                    if (commonApi instanceof LogCommonApi) {
                        ((LogCommonApi) commonApi).debug(tag, logBean);
                    } else {
                        commonApi.d(tag, mGson.toJson(logBean));
                    }
                    break;
                case INFO:
                    if (commonApi instanceof LogCommonApi) {
                        ((LogCommonApi) commonApi).info(tag, logBean);
                    } else {
                        commonApi.i(tag, mGson.toJson(logBean));
                    }
                    break;
                case WARN:
                    if (commonApi instanceof LogCommonApi) {
                        ((LogCommonApi) commonApi).warn(tag, logBean);
                    } else {
                        commonApi.w(tag, mGson.toJson(logBean));
                    }
                    break;
                case ERR:
                    if (commonApi instanceof LogCommonApi) {
                        ((LogCommonApi) commonApi).error(tag, logBean);
                    } else {
                        commonApi.e(tag, mGson.toJson(logBean));
                    }
                    break;
            }
        } catch (Exception e) {
            Log.e(ERROR, "new log default err:" + e.getMessage());
        }

    }


    /**
     * Creates the logging implementation once. Synchronized so concurrent first calls cannot both
     * see null and create twice. A null Context throws InvalidParameterException even when an
     * instance already exists. All three class names are probed on each creation attempt, and each
     * one that is missing prints its ClassNotFoundException.
     */
    public static synchronized void creatLogOpenApi(Context context, String module, String tag, String envType) {
        if (context == null) {
            throw new InvalidParameterException("param Context is null!");
        }
        if (getLogBaseApi() == null) {
            Class<?> aliLog = null;
            try {
                aliLog = Class.forName(LogImplType.ALIYUN.getClassName());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            Class<?> aliLogNew = null;
            try {
                aliLogNew = Class.forName(LogImplType.NEWALIYUN.getClassName());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            Class<?> huanfuLogNew = null;
            try {
                huanfuLogNew = Class.forName(LogImplType.HUANFU.getClassName());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            // Priority order: the first LogImplType class that loaded is used even if later ones
            // also loaded; only the last candidate receives module, tag and envType, the other two
            // get just the Context.
            if (aliLog != null) {
                Log.i("creatLogOpenApi", "aliLog creat successed");
                LogApiFactory.getInstance().creatLogBaseApi(context, LogImplType.ALIYUN.getClassName());
            } else if (aliLogNew != null) {
                Log.i("creatLogOpenApi", "aliLogNew creat successed");
                LogApiFactory.getInstance().creatLogBaseApi(context, LogImplType.NEWALIYUN.getClassName());
            } else if (huanfuLogNew != null) {
                Log.i("creatLogOpenApi", "globalLog creat successed");
                LogApiFactory.getInstance().creatLogBaseApi(context, module, tag, envType, LogImplType.HUANFU.getClassName());
            } else {
                // No candidate loaded, so the factory stays empty and every other method keeps
                // reporting not initialized.
                Log.e("creatLogOpenApi", "logimpl creat failed");
            }

        }
    }
}
