/* Called after a successful login: registers the device's push alias for the new session. */
package com.jallatec.open.http.login;

import com.jallatec.open.http.push.PushHelper;

public class LoginNotifier {
    public static void notifyLogin() {
        PushHelper.registerDeviceAlias();
    }
}
