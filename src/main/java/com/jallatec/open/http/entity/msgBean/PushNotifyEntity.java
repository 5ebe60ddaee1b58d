/*
 * Carries a push notification's title, summary and extra key-value map. The first time its
 * MsgCoreEntity is requested, it builds one from that map and caches it in a field.
 */
package com.jallatec.open.http.entity.msgBean;

import com.jallatec.open.http.utils.MapBeanUtil;
import com.google.gson.Gson;

import java.util.Map;

public class PushNotifyEntity {
    /**
     * 公共参数
     */
    private String title;
    private String summay;

    /**
     * 特定参数，每个push单独定义。
     */
    private Map<String, String> extraMap;
    private MsgCoreEntity MsgCoreEntity;

    public PushNotifyEntity(String title, String summay, Map<String, String> extraMap) {
        this.title = title;
        this.summay = summay;
        this.extraMap = extraMap;
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }

    /**
     * Returns the cached entity if present. Otherwise it converts extraMap through MapBeanUtil.toBean
     * and parses the serviceResult entry as JSON with Gson. Exceptions are printed and swallowed,
     * so the result may be null, or an entity without a service result when only the JSON step
     * failed. A null map returns null, and the build is tried again on the next call.
     */
    public MsgCoreEntity getMsgCoreEntity() {
        if (MsgCoreEntity != null) {
            return MsgCoreEntity;
        }
        if (extraMap != null) {
            try {
                MsgCoreEntity = MapBeanUtil.toBean(MsgCoreEntity.class, extraMap);
                Gson gson = new Gson();
                MsgCoreEntity.ServiceResult serviceResult = gson.fromJson(extraMap.get("serviceResult"), MsgCoreEntity.ServiceResult.class);
                MsgCoreEntity.setServiceResult(serviceResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return MsgCoreEntity;
    }

    public String getSummay() {
        return summay;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Replacing the map keeps any entity already cached; call setMsgCoreEntity(null) first to have
     * it rebuilt from the new map.
     */
    public void setExtraMap(Map<String, String> extraMap) {
        this.extraMap = extraMap;
    }

    public void setMsgCoreEntity(MsgCoreEntity MsgCoreEntity) {
        this.MsgCoreEntity = MsgCoreEntity;
    }

    public void setSummay(String summay) {
        this.summay = summay;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
