/* Log lines of the library, written through CommonLogApi. */
package com.dalvotia.utils;

import com.dalvotia.log.CommonLogApi;

public class CommonLogUtils {
    public static void d(String tag, String msg) {
        CommonLogApi.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        CommonLogApi.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        CommonLogApi.e(tag, msg);
    }
}
