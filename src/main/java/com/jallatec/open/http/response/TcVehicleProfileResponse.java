/* Vehicle list reply: the profiles of the vehicles of a user. */
package com.jallatec.open.http.response;

import com.jallatec.open.http.entity.TcVehicleProfile;
import java.util.List;

public class TcVehicleProfileResponse {
    private List<TcVehicleProfile> list;

    public List<TcVehicleProfile> getList() { return list; }
    public void setList(List<TcVehicleProfile> list) { this.list = list; }
}
