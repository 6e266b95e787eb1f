/*
 * Declares the suspend HTTP calls the app makes for OAuth login, device lists, version checks,
 * QR-code login and device binding, each returning the raw Gson JsonElement so callers parse the
 * response themselves. GET methods send every argument as a query parameter, while the POST and
 * DELETE methods send a RequestBody the caller builds. The two DELETE calls use @HTTP with hasBody
 * = true because Retrofit's @DELETE cannot carry a body. RetrofitController binds this interface
 * to a base URL, so the same methods can target several hosts, and each path starting with "/"
 * resolves from the root of that host.
 */
package com.ml.compose.request.request

import com.google.gson.JsonElement
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * httpService接口
 */
interface HttpService {

    /**
     * 使用token、userId登陆的方法，挂起函数
     * 挂起函数通过协程在后台线程进行请求
     * @param userId 登陆id
     * @param token 登陆后获取的使用期凭证
     */
    @GET("/oauth/v2/getCode")
    suspend fun withoutCodeLogin(
        @Query("response_type") responseType: String,
        @Query("client_id") clientId: String,
        @Query("userId") userId: String,
        @Query("token") token: String,
        @Query("state") state: String,
        @Query("encode") encode: String
    ): JsonElement

    /**
     * 获取自定义虚拟设备的数据
     * @param userId 登陆id
     * @param loginUserToken 登陆后获取的使用期凭证
     */
    @GET("/api/v1/virtualDevice/list")
    suspend fun getCustomizelist(
        @Query("userId") userId: String,
        @Query("token") loginUserToken: String,
        @Query("state") state: String,
        @Query("encode") encode: String
    ): JsonElement

    /**
     * 获取绑定的设备数据接口
     * @param request_token 登陆后获取的使用期凭证
     * @param request_userid 登陆id
     * @param request_state 请求参数
     * @param request_encode 请求参数
     */
    @GET("/api/v1/deviceList")
    suspend fun getOurServiceDeviceList(
        @Query("token") request_token: String,
        @Query("userId") request_userid: String,
        @Query("state") request_state: String,
        @Query("encode") request_encode: String
    ): JsonElement

    /**
     * 调用接口来获取新版本
     * @param type 请求参数android
     * @param name 请求参数应用包名
     * @param language 语言参数
     */
    @GET("/api/v2/message")
    suspend fun getVersion(
        @Query("system") type: String,
        @Query("package") name: String,
        @Query("language") language: String
    ): JsonElement


    /**
     * 查询二维码的状态
     */
    @POST("/api/v1/qrcode/info")
    suspend fun loginQrCodeStatusBean(@Body body: RequestBody): JsonElement

    /**
     * 获取二维码的中间值
     */
    @POST("/api/v1/qrcode/apply")
    suspend fun qrCodeApplication(@Body body: RequestBody): JsonElement

    /**
     * 删除共享设备，挂起函数
     */
    @HTTP(method = "DELETE", path = "/api/v2/rule", hasBody = true)
    suspend fun deleteSharedDevice(@Body body: RequestBody): JsonElement


    /**
     * 把商店的设备绑定到服务端
     */
    @POST("/api/v1/binding")
    suspend fun addOurServiceDevice(@Body body: RequestBody): JsonElement

    /**
     * 把商店的设备从服务端删除
     */
    @HTTP(method = "DELETE", path = "/api/v1/binding", hasBody = true)
    suspend fun deletDeviceToOurSevice(@Body body: RequestBody): JsonElement

    /**
     * Calls the same getCode endpoint as withoutCodeLogin, but sends account, password and isoCode
     * instead of userId and token. Because it is a GET, all of these values are placed in the
     * request URL.
     */
    @GET("/oauth/v2/getCode") suspend fun login(
        @Query("response_type") responseType: String,
        @Query("client_id") clientId: String,
        @Query("account") account: String,
        @Query("password") password: String,
        @Query("state") state: String,
        @Query("encode") encode: String,
        @Query("isoCode") isoCode: String
    ): JsonElement
}
