/*
 * Central store of the library's constant keys and codes: lookup key names, area and operator
 * codes, environment names, host-name pieces, and prefixes that pair token entries by service.
 * Four static getters forward each call to the JniUtils singleton for key and file names, so those
 * values live outside this class and are fetched fresh each time. Two static fields, nonceMap and
 * serviceIndependent, are mutable and shared by every caller in the process.
 */
package com.dalvotia.base;

import com.digitalkey.jnilib.JniUtils;

import java.util.HashMap;

public class BaseConfig {
    /**
     * These strings are used as keys, so changing one breaks any lookup that still uses the old
     * text.
     */
    public static final String VEHICLE_TEMID = "vehicle_temid";
    public static final String THIRD_USER_ID = "third_user_id";
    public static final String VEHICLE_DATA = "vehicle_data";

    public static final String BASE_URL_KEY = "base_url_key";

    public static final String CONFIG = "BLE_CONFIG_KEY";

    public static final String COMMONTAG = "log_common_iov";

    public static final String defaultModuleName = "log_common";

    public final static String TAG_OTHER = "other";

    public static final String NA_AREA_TYPE = "NA";
    public static final String EU_AREA_TYPE = "EU";
    public static final String CN_AREA_TYPE = "CN";
    public static final String APAC_AREA_TYPE = "APAC";


    public static final String AREA_TYPE = "area_type";

    public static final String USER_INFO = "user";

    public final static String HTTPS_MUTUAL_AUTH = "https_mutual_auth";
    public final static String HTTPS = "HTTPS";

    public static final String USER_CLIENT_ID = "user_client_id";
    public static final String USER_APPID = "user_app_id";


    public static final String ENV_TYPE = "tsp_env_type";

    /**
     * The two environment names also head HOST_ENV_KEY below, which refers to these constants, so
     * changing one here changes that array too.
     */
    public static final String TEST_ENV_TYPE = "testing";

    public static final String STAGE_ENV_TYPE = "staging";

    public static final String TSP_DEVICES_TYPE = "tsp_devices_type";
    public static final String TSP_LANGUAGE = "tsp_language";
    public static final String TSP_OPERATOR = "tsp_operator";
    public static final String TSP_USER_ID = "tsp_user_id";

    public static final String OPERATOR_LOTUS = "LOTUS";
    public static final String OPERATOR_GEELY = "GEELY";
    public static final String OPERATOR_RENAULT = "RENAULT";
    public static final String OPERATOR_VOLVO = "VOLVO";
    public static final String OPERATOR_VOLVO_GLOBAL = "VOLVO-GLOBAL";

    public static final String OPERATOR_ZEEKER = "ZEEKR";

    //hf tsp token 参数集合
    public static final String HF_LOGIN_RFTOKEN = "hf_login_rftoken";
    public static final String HF_LOGIN_TOKEN = "hf_login_token";
    public static final String HF_CLIENT_ID = "hf_client_id";

    //pri tsp token 参数集合
    public static final String PRI_LOGIN_RFTOKEN = "pri_login_rftoken";
    public static final String PRI_LOGIN_TOKEN = "pri_login_token";
    public static final String PRI_CLIENT_ID = "pri_client_id";


    /**
     * Each getter calls JniUtils.getInstance() on every use and returns its result unchanged.
     * Nothing is cached here, so a null or changed value from JniUtils reaches the caller
     * directly.
     */
    public static String getTspAccesstoken() {
        return JniUtils.getInstance().getAccessTokenKey();
    }

    public static String getTspRefreshtoken() {
        return JniUtils.getInstance().getRefreshTokenKey();
    }

    public static String getAppSecretKey() {
        return JniUtils.getInstance().getAppSecretKey();
    }

    public static String getUserSpFileToken() {
        return JniUtils.getInstance().getSPFileName();
    }

    public static final String HOST_TAIL_CN = ".tsp-cn.example";
    public static final String HOST_TAIL_ZEEKER = ".tsp-eu2.example";
    public static final String HOST_TAIL_LOTUS_CN = ".tsp-cn2.example";
    public static final String HOST_TAIL_APAC = ".tsp-apac.example";
    public static final String HOST_TAIL_NA = ".tsp-na.example";
    public static final String HOST_TAIL_GLOBAL = ".tsp-eu.example";



    public static final String HOST_CERT = "api-sdk";
    public static final String HOST_BASE = "https://api.tsp-cn.example";
    public static final String HOST_CONFIG_KEY = "host_config_key";
    /**
     * Six service labels, held as a public array whose elements any caller can reassign, with the
     * change seen process-wide.
     */
    public static final String[] HOST_KEY = {
            "user-api",
            "device-api",
            "vlog-api",
            "ota-api",
            "eas-api",
            "csp-api"
    };
    /**
     * HOST_ENV_KEY and HOST_ENV_VALUE have the same length and order, so index i of one lines up
     * with index i of the other: "testing" at 0 sits with "-test" at 0, and "staging" at 1 with
     * "-stage" at 1. Adding an environment needs an entry at the same index in both arrays.
     */
    public static final String[] HOST_ENV_KEY = {
            TEST_ENV_TYPE,
            STAGE_ENV_TYPE
    };
    public static final String[] HOST_ENV_VALUE = {
            "-test",
            "-stage"
    };

    /**
     * 参数保存
     */
    public static HashMap<String, String> nonceMap = new HashMap<>();


    /**
     * Starts true and can be changed by any caller at runtime; the deprecation only warns at
     * compile time and does not stop reads or writes.
     */
    @Deprecated
    public static boolean serviceIndependent = true;

}
