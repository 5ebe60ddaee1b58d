/*
 * Stand-in for the security SDK's log sink (not the real SDK): the app plugs an implementation in
 * through WallLogCommon.
 */
package com.jallatec.iwallsdk.entity;

public interface ILogCommon {
    void i(String tag, String msg);

    void e(String tag, String msg);
}
