/*
 * Declares the app's Retrofit HTTP calls; the models obtain their implementation from
 * DevRing.httpManager().getService(ApiService.class). Calls with a fixed path resolve against the
 * client's base URL, while calls taking an @Url parameter go to whatever full address the caller
 * passes. Each returns an RxJava Observable, so nothing is sent until it is subscribed. Those that
 * wrap Response expose the status code and headers as well as the body.
 */
package com.cydavio.wit.newpad.mvp;

import com.cydavio.wit.newpad.entity.BreatheEntity;
import com.cydavio.wit.newpad.entity.CallNumEntity;
import com.cydavio.wit.newpad.entity.CipherMsgEntity;
import com.cydavio.wit.newpad.entity.LoginObjectEntity;
import com.cydavio.wit.newpad.entity.ReduceTimeMsgEntity;
import com.cydavio.wit.newpad.entity.RegisterEntity;
import com.cydavio.wit.newpad.entity.TimeCardEntity;
import com.cydavio.wit.newpad.entity.VersionEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {


    @FormUrlEncoded
    @Headers({"Accept-Language:zh-CN,zh;q=0.8,zh-TW;q=0.7,zh-HK;q=0.5,en-US;q=0.3,en;q=0.2", "User-Agent:" +
            "appwebkit4fm"})
    @POST("/auth/token2e.do")
    Observable<Response<LoginObjectEntity>> getLogin2(@Header("Cookie") String cookie,@Field("jsontxt") String jsontxt, @Field("pe") String pe);

    @POST("/intfapp/app/upduversion.do")
    Observable<VersionEntity> getVersion();

    @FormUrlEncoded
    @POST("/intfapp/app/downstaticresources.do")
    Observable<ResponseBody> downStaticResources(@FieldMap Map<String, String> map);

    /**
     * The whole address comes from the caller, and the body is returned unparsed, as raw bytes.
     */
    @GET
    Observable<ResponseBody> downloadFile(@Url String urlName);


    @POST
    Observable<TimeCardEntity> upladTimeCard(@Url String address, @QueryMap Map<String,String> queryMap);


    @GET
    @Headers({"Accept-Language:zh-CN,zh;q=0.8,zh-TW;q=0.7,zh-HK;q=0.5,en-US;q=0.3,en;q=0.2", "User-Agent:" +
            "appwebkit4fm"})
    Observable<CipherMsgEntity> getEncryptToken(@Url String address, @QueryMap Map<String,String> queryMap);

    @GET
    @Headers({"Accept-Language:zh-CN,zh;q=0.8,zh-TW;q=0.7,zh-HK;q=0.5,en-US;q=0.3,en;q=0.2", "User-Agent:" +
            "appwebkit4fm"})
    Observable<Response<LoginObjectEntity>> getToken(@Url String address, @QueryMap Map<String,String> queryMap);

    @GET
    @Headers({"Accept-Language:zh-CN,zh;q=0.8,zh-TW;q=0.7,zh-HK;q=0.5,en-US;q=0.3,en;q=0.2", "User-Agent:" +
            "appwebkit4fm"})
    Observable<Response<LoginObjectEntity>> cardLogin(@Url String address, @QueryMap Map<String,String> queryMap);

    @GET
    Observable<ResponseBody> clearToken(@Url String address, @QueryMap Map<String,String> queryMap);

    @GET
    Observable<CallNumEntity> getCallNumInfo(@Url String address, @QueryMap Map<String,String> queryMap);

    /**
     * Object values in the map are turned into strings with toString, so a minute of 2 is sent as
     * minute=2.
     */
    @POST
    @Headers({"Accept-Language:zh-CN,zh;q=0.8,zh-TW;q=0.7,zh-HK;q=0.5,en-US;q=0.3,en;q=0.2", "User-Agent:" +
            "appwebkit"})
    Observable<ReduceTimeMsgEntity> getReduceTimeInfo(@Url String address, @QueryMap Map<String, Object> queryMap);

    @POST
    Observable<BreatheEntity> getBreathe(@Url String address, @QueryMap Map<String,Object> queryMap);

    @GET
    Observable<Response<ResponseBody>> sendRemindMsg(@Url String address, @QueryMap Map<String,Object> queryMap);

    @POST("/intfapp/checkRegister.do")
    Observable<RegisterEntity> checkRegister(@QueryMap Map<String, String> queryMap);

    /**
     * machineType is fixed in the path's query string, and the SN from the map is added as a form
     * field.
     */
    @FormUrlEncoded
    @POST("/iclock/registry?machineType=51facenew")
    Observable<ResponseBody> register(@FieldMap Map<String, String> queryMap);
    @GET("/iclock/push?machineType=51facenew")
    Observable<ResponseBody> initPush(@QueryMap Map<String, String> queryMap);

    /**
     * The Cookie header is supplied per call rather than fixed here, so the caller decides which
     * stored cookie is sent.
     */
    @GET("/iclock/getrequest?machineType=51facenew")
    Observable<ResponseBody> requestHeat(@Header("Cookie") String cookie, @QueryMap Map<String, String> queryMap);

    @GET("/iclock/ping?machineType=51face")
    Observable<Response<ResponseBody>> pingHeat(@Header("Cookie") String cookie, @QueryMap Map<String, String> queryMap);

    /**
     * Unlike the /iclock calls above, the address, the cookie and a prebuilt body all come from
     * the caller.
     */
    @POST
    Observable<Response<ResponseBody>> responseCmd(@Url String address,@Header("Cookie") String cookie, @Body RequestBody requestBody);

    @Headers({"Accept-Language:zh-CN,zh;q=0.8,zh-TW;q=0.7,zh-HK;q=0.5,en-US;q=0.3,en;q=0.2,Connection:close", "User-Agent:" +
            "appwebkit"})
    @POST("/httppost.jsp")
    Observable<Response<ResponseBody>> getNetwork();
}
