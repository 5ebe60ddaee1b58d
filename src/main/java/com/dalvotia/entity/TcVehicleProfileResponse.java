/* Vehicle list reply; profiles are kept as JSON objects and converted by the caller. */
package com.dalvotia.entity;

import java.util.List;
import java.util.Map;

public class TcVehicleProfileResponse {
    private List<Map<String, Object>> list;

    public List<Map<String, Object>> getList() { return list; }
}
