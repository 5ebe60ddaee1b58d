/*
 * Charging control through the RCS remote-control service for the current vehicle and user:
 * operation 1 starts charging, 0 stops it; the timer type, end time and policy id go along as
 * parameters when given. Sent with IovHttpApi.sendRemoteControl.
 */
package com.jallatec.open.http.base;

import com.dalvotia.CommonOpenApi;
import com.jallatec.open.http.IovHttpApi;
import com.jallatec.open.http.control.request.ChargingDisChargeRequestImpl;
import com.jallatec.open.http.request.RemoteControlRequest;
import com.jallatec.open.http.request.ServiceParameter;
import com.jallatec.open.http.response.BaseResult;
import com.jallatec.open.http.response.RemoteControlResponse;
import com.jallatec.open.http.utils.CheckUtil;

import java.util.List;

import io.reactivex.Observable;

public class ChargingHelper {
    public static Observable<BaseResult<RemoteControlResponse>> control(String endTime, boolean charging,
            Long policyId, Integer timerType) {
        ChargingDisChargeRequestImpl impl = new ChargingDisChargeRequestImpl();
        impl.setOperation(charging ? "1" : "0");
        if (timerType != null) {
            impl.setRcsSetting(String.valueOf(timerType));
        }
        RemoteControlRequest request = impl.buildRequestWithUserId(CommonOpenApi.getInstance().getUserGid());
        List<ServiceParameter> params = request.getServiceParameters();
        if (CheckUtil.isNotEmpty(endTime)) {
            params.add(new ServiceParameter("rcs.endTime", endTime));
        }
        if (policyId != null) {
            params.add(new ServiceParameter("rcs.policyId", String.valueOf(policyId)));
        }
        return IovHttpApi.sendRemoteControl(CommonOpenApi.getInstance().getVinCode(), request);
    }
}
