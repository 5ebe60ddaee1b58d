/*
 * Stand-in for the XXPermissions library (not served by any registry here): the answer to a
 * permission request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean quick);
}
