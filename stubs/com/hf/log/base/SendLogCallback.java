/*
 * Stand-in for the outside logging library's upload callback (not the real library). The
 * stand-in has no log server, so an upload only ever ends in onFailure.
 */
package com.hf.log.base;

public interface SendLogCallback {
    void onFailure(String reason);
}
