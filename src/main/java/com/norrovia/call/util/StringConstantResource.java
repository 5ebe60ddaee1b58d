/*
 * Addresses of the IM HTTP API, built on SDKAPI.api_url (set by init; the system property
 * im.apiUrl overrides it so runs and tests can point at this machine).
 */
package com.norrovia.call.util;

import com.norrovia.call.other.SDKAPI;

public class StringConstantResource {
    public static final String api = SDKAPI.getInstance().api_url;
    public static final String login_url = api + "/api/customer/login";
    public static final String modify_url = api + "/api/customer/modify";
    public static final String upload_url = api + "/api/file/upload";
    public static final String sendfile_url = api + "/api/file/send";
    public static final String skill_url = api + "/api/skill/get";
    public static final String leavemsg_url = api + "/api/leaveMessage?from_type=app";
    public static final String eva_url = api + "/api/evaluate";
}
