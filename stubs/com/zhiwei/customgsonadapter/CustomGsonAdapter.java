/*
 * Stand-in for the outside custom Gson adapter library (not the real one, no registry serves it):
 * buildGson gives the Gson the vehicle-cloud layer parses its replies with, lenient about the
 * JSON it reads.
 */
package com.zhiwei.customgsonadapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class CustomGsonAdapter {
    public static Gson buildGson() {
        return new GsonBuilder().setLenient().create();
    }
}
