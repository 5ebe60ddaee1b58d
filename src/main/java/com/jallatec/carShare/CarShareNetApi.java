/*
 * Defines the car-sharing network API as abstract operations that return Observables, and keeps
 * one process-wide instance of it in a static volatile field. Three static entry points reach that
 * field. createCarShareNetAPI builds the implementation in class a from a Context and also
 * initializes the cipher engine. getCarShareNetApi lazily builds a different implementation found
 * by class name. getInstance only returns what one of the other two already stored. Both factories
 * fill the field only when it is null, so whichever runs first decides which implementation every
 * later caller gets.
 */
package com.jallatec.carShare;

import android.content.Context;
import android.util.Log;

import com.dalvotia.CommonOpenApi;
import com.jallatec.carShare.entity.BindVehicleList;
import com.jallatec.carShare.entity.CarShareResult;
import com.jallatec.carShare.entity.CarSharingBase64;
import com.jallatec.carShare.entity.CreateSharingRequestBody;
import com.jallatec.carShare.entity.ReturnCarStatus;
import com.jallatec.carShare.entity.SharingDetail;
import com.jallatec.carShare.entity.SharingInfo;
import com.jallatec.carShare.entity.SharingList;
import com.jallatec.carShare.entity.SharingPlatform;
import com.jallatec.carShare.entity.SharingProgressList;
import com.jallatec.carShare.entity.SharingReference;
import com.jallatec.carShare.entity.SharingUrl;
import com.jallatec.carShare.entity.SubCreateSharingRequestBody;
import com.jallatec.carShare.entity.UpdateSharingRequestBody;
import com.jallatec.iwallsdk.CipherEngine;
import com.jallatec.iwallsdk.entity.CertType;
import com.jallatec.iwallsdk.entity.EnvType;
import com.jallatec.iwallsdk.entity.IWallConfig;

import io.reactivex.Observable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidParameterException;
import java.util.List;

public abstract class CarShareNetApi {

    /**
     * Equals 15,000, computed in long arithmetic because of the L suffix.
     */
    public static final long DEFAULT_TIMEOUT = 15 * 1000L;

    /**
     * Shared by all three static accessors; volatile so the double-checked read in
     * getCarShareNetApi sees a fully constructed object written by another thread.
     */
    private static volatile CarShareNetApi carShareNetApi;

    public static CarShareNetApi getCarShareNetApi() {
        // The first check skips the lock once the field is set; the second check inside the lock
        // stops two racing threads from each creating an instance.
        if(carShareNetApi == null){
            synchronized (CarShareNetApi.class) {
                if(carShareNetApi == null){
                    // May store null when reflective creation fails, in which case the next call
                    // tries again.
                    carShareNetApi = getSharingImpl();
                }
            }
        }
        return carShareNetApi;
    }

    /**
     * Requires a non-null Context and throws InvalidParameterException otherwise. Creates the
     * class a implementation through its Context constructor only if no instance exists yet, then
     * initializes the cipher engine on every call with the environment reported by CommonOpenApi,
     * the given appId and CertType.DK. Logs and returns null if any reflective step fails;
     * exceptions thrown by CipherEngine or CommonOpenApi are not caught here. It holds the class
     * lock that getCarShareNetApi takes, so the two never both store an instance.
     */
    public static synchronized CarShareNetApi createCarShareNetAPI(final Context context, String appId) {
        if (context == null) {
            throw new InvalidParameterException("param Context is null!");
        }
        Log.i("CarSharingNetApi","createCarShareNetAPI");
        try{
            if (carShareNetApi == null) {
                // The class is loaded by its exact name, so renaming class a would make this
                // lookup throw ClassNotFoundException and the method return null.
                Class  carShareNetApiClazz = Class.forName("com.jallatec.carShare.a");
                Constructor constructor = carShareNetApiClazz.getConstructor(Context.class);
                carShareNetApi = (CarShareNetApi) constructor.newInstance(context);
            }

            // Runs even when an existing instance is reused, so a second call with another appId
            // calls init again; class a later calls CipherEngine.newInstance(2) with the same
            // argument to fetch a device id.
            CipherEngine.newInstance(2).init(context,
                    new IWallConfig(EnvType.fromName(CommonOpenApi.getInstance().getEnvType()),
                            appId, CertType.DK));

            return carShareNetApi;
        }catch (ClassNotFoundException e){
            e.printStackTrace();
        }catch (NoSuchMethodException e){
            e.printStackTrace();
        }catch (IllegalAccessException e){
            e.printStackTrace();
        }catch (InstantiationException e){
            e.printStackTrace();
        }catch (InvocationTargetException e){
            e.printStackTrace();
        }
        Log.e("CarSharingNetApi","createCarShareNetAPI failed");
        return null;
    }

    /**
     * Never creates anything; throws RuntimeException when neither factory has stored an instance
     * yet.
     */
    public static CarShareNetApi getInstance() {
        if (carShareNetApi == null) {
            throw new RuntimeException("Please call \"createCarShareNetAPI.createNetAPI ()\" for initialization");
        }
        return carShareNetApi;
    }

    /**
     * Uses the no-argument constructor, so the instance gets no Context; returns null if the class
     * is absent or cannot be instantiated.
     */
    private static CarShareNetApi getSharingImpl(){
        try {
            Class  carSharingImpClazz = Class.forName("com.base.bluetooth.carShare.CarSharingImp");
            return (CarShareNetApi) carSharingImpClazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    //添加车辆共享查询接口
    public abstract Observable<CarShareResult<SharingList>> getVehicleSharingList();

    //获取车辆共享平台信息
    public abstract Observable<CarShareResult<SharingPlatform>> getVehicleSharingPlatform(String shareId);

    //车辆状况查询接口
    public abstract Observable<CarShareResult<ReturnCarStatus>> getVehicleStatus(String vin, int userType, String uid);

    //创建共享
    public abstract Observable<CarShareResult> createCarSharing(CreateSharingRequestBody createCarSharingReqBody);

    //子母车-创建共享
    public abstract Observable<CarShareResult> subCreateCarSharing(SubCreateSharingRequestBody subCreateCarSharingReqBody);

    //子母车-查询共享前的基础信息
    public abstract  Observable<CarShareResult<SharingReference>> subCarSharingReference(String vin,String uid);

    /**
     * Accepts without a recipient phone; class a fills phoneId from the cipher engine's device id.
     */
    public abstract Observable<CarShareResult> acceptCarSharing(String shareId, String phoneModel, String osVersion,String uid,String toUserPhoto,String toUserName);

    /**
     * Same as the overload above, plus an optional recipient phone.
     */
    public abstract Observable<CarShareResult> acceptCarSharing(String shareId, String phoneModel, String osVersion,String uid,String toUserPhone,String toUserPhoto,String toUserName);

    /**
     * Same parameters as the seven-argument accept; class a takes phoneId from the hex-encoded
     * mobile id given by CommonOpenApi instead of from the cipher engine.
     */
    public abstract Observable<CarShareResult> acceptCarSharingDk15(String shareId, String phoneModel, String osVersion,String uid,String toUserPhone,String toUserPhoto,String toUserName);

    //分享接受人校验
    public abstract Observable<CarShareResult> verifyAcceptor(String shareId, String phone, String name);

    //取消共享接口
    public abstract Observable<CarShareResult> cancelCarSharing(String shareId, int userType,String uid);

    //延长共享接口
    public abstract Observable<CarShareResult> extendCarSharingTime(String shareId, long endTime, int userType);

    //更新共享接口
    public abstract Observable<CarShareResult> updateCarSharing(UpdateSharingRequestBody updateCarSharingReqBody);

    //拒绝接受共享接口
    public abstract Observable<CarShareResult> rejectCarSharing(String shareId,String uid, String toUserPhone, String toUserPhoto, String toUserName, String remark);

    //完成共享接口
    public abstract Observable<CarShareResult<ReturnCarStatus>> finishCarSharing(String shareId, int userType, String uid, String returnAddress, String returnLongitude, String returnLatitude, String remark);

    //强制完成共享
    public abstract Observable<CarShareResult> forceFinishCarSharing(String shareId, int userType,String uid);

    //查询共享详情
    public abstract Observable<CarShareResult<SharingDetail>> getCarSharingDetail(String shareId, int userType);

    //查询共享进行中（在路上）
    public abstract Observable<CarShareResult<SharingProgressList>> getSharingInProgress(int pageNo, int pageSize);

    //查询共享接受中（在路上）
    public abstract Observable<CarShareResult<SharingProgressList>> getAcceptSharingInProgress(int pageNo, int pageSize);

    //查询共享历史
    public abstract Observable<CarShareResult<SharingProgressList>> getSharingHistories(int pageNo, int pageSize);

    //查询接收共享历史
    public abstract Observable<CarShareResult<SharingProgressList>> getAcceptSharingHistories(int pageNo, int pageSize);

    //删除共享历史
    public abstract Observable<CarShareResult> deleteCarSharingHistories(List<String> shareIds, int userType, String uid);

    //查询共享链接信息
    public abstract Observable<CarShareResult<SharingUrl>> getShareUrl(String shareId);

    //查询共享基础信息
    public abstract Observable<CarShareResult<SharingInfo>> getCarSharingInfo(String shareId);

    // 查询绑定车列表信息
    public abstract Observable<CarShareResult<BindVehicleList>> getBindVehicleList();


    //上传文件
    public abstract Observable<CarShareResult<CarSharingBase64>> uploadBase64File(String base64Str, String fileName);
}
