/*
 * Stand-in for the outside logging library's base API (not the real library): the plain-text
 * logging, upload and configuration calls an implementation created by LogApiFactory offers.
 */
package com.hf.log.base;

import okhttp3.Interceptor;

public interface LogBaseApi {
    void d(String tag, String message);

    void d(String tag, String subTag, String message);

    void v(String tag, String message);

    void v(String tag, String subTag, String message);

    void i(String tag, String message);

    void i(String tag, String subTag, String message);

    void w(String tag, String message);

    void w(String tag, String subTag, String message);

    void e(String tag, String message);

    void e(String tag, String subTag, String message);

    void sendLogRemote(SendLogCallback sendLogCallback);

    void sendLogRemote(String tagName, SendLogCallback sendLogCallback);

    Interceptor getLogInterceptor(String module);

    String getLogBuild(String module);

    void initLogModule(LogConfig logConfig);

    void setTagLogTemplate(String tag, LogTemplateEnum template);

    void setLogStatusModule(String module, boolean isPrintLog, boolean onSaveLog, boolean onUploadLog,
                            int saveLogCacheLimit);

    void setLogStore(String module, String store);

    void setOtherConfig(OtherConfig otherConfig);
}
