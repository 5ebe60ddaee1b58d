/* Short entry for the calls the push layer needs; delegates to IovHttpApi. */
package com.jallatec.open.http;

import com.jallatec.open.http.response.DeviceConfigResponse;

import io.reactivex.Observable;

public class HttpApi {
    public static Observable<DeviceConfigResponse> getDeviceConfig(String deviceId, String appVersion) {
        return IovHttpApi.getDeviceConfig(deviceId, appVersion);
    }
}
