// Stand-in for the push SDK's PushBaseApi interface (com.geely.push.api), not the real thing.
package com.geely.push.api;

import android.content.Context;

public interface PushBaseApi {
    void initCloudChannel(Context context, String appKey, String appSecret);

    void initAliPushAlias(String alias);

    void exitAliPush(String alias);
}
