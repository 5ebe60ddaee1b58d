/* Location and weather queries; sent through WeatherClient with the configured language. */
package com.jallatec.open.http.lbs;

import com.jallatec.open.http.base.HttpConfig;
import com.jallatec.open.http.weather.WeatherClient;

import io.reactivex.Observable;

/**
 * Each query fixes its language from HttpConfig.getLanguage() at call time, so a language change
 * applies from the next call on.
 */
public class LbsApi {
    /**
     * Hands longitude before latitude to WeatherClient, the reverse of this method's own parameter
     * order, along with the caller's geoType.
     */
    public static Observable geoLocationQuery(String vin, String latitude, String longitude, String geoType) {
        return WeatherClient.getGeoLocation(longitude, latitude, HttpConfig.getLanguage(), geoType);
    }

    /**
     * Joins the point as "longitude,latitude", so latitude 39.9 and longitude 116.4 become
     * "116.4,39.9", and passes the vin as the last argument.
     */
    public static Observable airIndexQuery(String vin, String latitude, String longitude) {
        return WeatherClient.getAirIndex(longitude + "," + latitude, HttpConfig.getLanguage(), vin);
    }

    /**
     * A non-empty geoId wins; a null or empty one falls back to the "longitude,latitude" string,
     * and the last argument is always the empty string.
     */
    public static Observable airObserveQuery(String geoId, String longitude, String latitude) {
        return WeatherClient.getWeatherObserve(geoId != null && !geoId.isEmpty() ? geoId : longitude + "," + latitude, HttpConfig.getLanguage(), "");
    }

    public static void resetService() {
        WeatherClient.reset();
    }
}
