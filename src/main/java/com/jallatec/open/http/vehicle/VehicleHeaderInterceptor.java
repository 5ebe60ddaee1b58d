/*
 * OkHttp interceptor that adds series, model and VIN headers from the SDK's current vehicle
 * profile to each request, except requests whose URL contains either of two path fragments. Header
 * values that are not printable ASCII are URL-encoded first.
 */
package com.jallatec.open.http.vehicle;

import com.jallatec.open.http.entity.TcVehicleProfile;
import com.jallatec.open.unify.iov.TspEdgeIOVSDK;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加车辆信息请求头的拦截器
 */
public class VehicleHeaderInterceptor implements Interceptor {


    /**
     * Removes line breaks and URL-encodes the value if it contains characters outside printable ASCII.
     */
    private String encodeHeaderValue(String value) {
        // Null becomes the text "null", so the header is still sent.
        if (value == null) {
            return "null";
        }

        // Only \n is removed; a \r stays, and because it is below 32 it triggers encoding.
        String stripped = value.replace("\n", "");
        int len = stripped.length();
        for (int i = 0; i < len; i++) {
            char c = stripped.charAt(i);
            // Printable ASCII is 32 to 126. At the first character outside that range the whole
            // stripped string is encoded and returned; for example "AB 1" is kept, but any value
            // containing a tab is fully encoded.
            if (c > 31 && c < 127) {
                continue;
            }
            try {
                return URLEncoder.encode(stripped, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Reached only if UTF-8 encoding throws; the header value is then empty.
            return "";
        }
        return stripped;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder req = request.newBuilder();
        boolean isAddVehicleHeader = true;
        if (request.url().toString().contains("/geelyTCAccess/tcservices/capability/")
                || request.url().toString().contains("/user/session/update")) {
            isAddVehicleHeader = false;
        }
        TcVehicleProfile vehicle = TspEdgeIOVSDK.getInstance().getVehicle();
        if (vehicle != null && isAddVehicleHeader) {
            // Both the series and model headers carry the model code.
            req.addHeader("X-VEHICLE-SERIES", encodeHeaderValue(vehicle.getModelCode()));
            req.addHeader("X-VEHICLE-MODEL", encodeHeaderValue(vehicle.getModelCode()));
            // The VIN is encoded the same way, so a missing VIN is sent as "null".
            req.addHeader("X-Vehicle-IDENTIFIER", encodeHeaderValue(vehicle.getVin()));
        }
        return chain.proceed(req.build());
    }
}
