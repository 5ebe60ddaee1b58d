/*
 * Declares the Retrofit endpoints for live weather, air index and reverse geocoding. Each method
 * maps its parameters to query-string values on a GET and returns an RxJava Observable of the
 * parsed BaseResult, so no request is sent until something subscribes.
 */
package com.jallatec.open.http.weather;

import com.jallatec.open.http.entity.AirIndexData;
import com.jallatec.open.http.entity.GeoData;
import com.jallatec.open.http.entity.ObserveData;
import com.jallatec.open.http.response.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations. Each path starts with a slash, so it
 * resolves against the host root of the base URL rather than any path segment the base URL
 * carries.
 */
public interface WeatherService {

    /**
     * 查询实况天气数据
     */
    @GET("/security2/v2/weather/observe")
    Observable<BaseResult<ObserveData>> getWeatherObserve(@Query("location") String location, @Query("language") String language,
                                                          @Query("cp") String cp);

    /**
     * 查询空气指数天气数据
     */
    @GET("/security2/v2/weather/index")
    Observable<BaseResult<AirIndexData>> getAirIndex(@Query("location") String location, @Query("language") String language,
                                                     @Query("cp") String cp);

    /**
     * 经纬度反查城市区县编码
     */
    @GET("/security2/v2/city_code/geo_location")
    Observable<BaseResult<GeoData>> getGeoLocation(@Query("longitude") String longitude, @Query("latitude") String latitude,
                                                   @Query("language") String language,
                                                   @Query("coordinateSystem") String coordinateSystem);

}
