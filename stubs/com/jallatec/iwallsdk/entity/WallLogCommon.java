/*
 * Stand-in for the security SDK's log holder (not the real SDK): the SDK logs through the sink the
 * app sets, and drops lines while none is set.
 */
package com.jallatec.iwallsdk.entity;

public class WallLogCommon {
    private static final WallLogCommon INSTANCE = new WallLogCommon();
    private volatile ILogCommon logCommon;

    public static WallLogCommon getInstance() {
        return INSTANCE;
    }

    public void setLogCommon(ILogCommon logCommon) {
        this.logCommon = logCommon;
    }

    public void i(String tag, String msg) {
        ILogCommon sink = logCommon;
        if (sink != null) {
            sink.i(tag, msg);
        }
    }

    public void e(String tag, String msg) {
        ILogCommon sink = logCommon;
        if (sink != null) {
            sink.e(tag, msg);
        }
    }
}
