/*
 * Stand-in for the outside logging library's structured API (not the real library): an
 * implementation that also takes whole log beans per level.
 */
package com.hf.log.base;

public interface LogCommonApi extends LogBaseApi {
    void debug(String tag, Object logBean);

    void info(String tag, Object logBean);

    void warn(String tag, Object logBean);

    void error(String tag, Object logBean);
}
