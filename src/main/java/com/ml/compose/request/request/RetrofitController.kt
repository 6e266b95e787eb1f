/*
 * Builds and caches one HttpService per base URL behind a single shared instance that is created
 * lazily. The constructor reads the app's PackageInfo through SeeTvApplication.resContext, so that
 * context must be ready before mRetrofitController is first used. Each service gets its own
 * OkHttpClient with a 30-second limit on the whole call. Its interceptor rebuilds every outgoing
 * request and stamps identifying headers on it. Callers should go through getHttpService, which
 * returns the cached service or creates and stores one.
 */
package com.ml.compose.request.request

import android.content.pm.PackageInfo
import android.os.Build
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.other.SeeTvApplication
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * retrofit管理类
 * 按url缓存HttpService，用于多域名的请求
 **/
class RetrofitController {

    companion object {
        val TAG = "RetrofitController"
        /**
         * SYNCHRONIZED mode ensures only one controller is built, even if several threads touch it
         * first at the same time.
         */
        val mRetrofitController: RetrofitController by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RetrofitController()
        }
    }
    lateinit var pInfo: PackageInfo
    var httpMap: MutableMap<String, HttpService> = mutableMapOf()

    init {
        pInfo = SeeTvApplication.resContext.packageManager.getPackageInfo(
                SeeTvApplication.resContext.resources.getString(R.string.application_id), 0)

    }

    /**
     * 增加了拦截器，在请求的原生头部增加额外的信息添加
     */
    fun creatClient(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
                .callTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(interceptor = object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        // Sends the rebuilt request down the chain instead of the original one.
                        return chain.proceed(addRequest(chain))
                    }
                })
    }

    /**
     * 给请求添加参数or更改参数
     * @param c 请求拦截器
     */
    fun addRequest(c: Interceptor.Chain): Request {
        val request: Request = c.request()
        val builder: Request.Builder = creatRequestHead(request.newBuilder())
        // Carries the original HTTP method and body over to the rebuilt request.
        builder.method(request.method, request.body)
        return builder.build()
    }

    private fun creatRequestHead(newBuilder: Request.Builder): Request.Builder {
        // header() replaces any existing value with the same name instead of adding a second one.
        // client-name joins the model and SDK level, e.g. "X1&30", and a null versionName is sent
        // as an empty string.
        newBuilder.header("client-type","AndroidTV").header("client-name", "${Build.MODEL}&${Build.VERSION.SDK_INT}").header("pack-name", StringConstantResource.PACKAGE_NAME).header("version", pInfo.versionName ?: "").header("app-vendor",SeeTvApplication.resContext.resources.getString(R.string.appVendor)).header("Connection","close")
        return newBuilder
    }

    /**
     * 按url获取缓存的HttpService，没有则创建
     */
    fun getHttpService(url: String): HttpService {
        val httpService: HttpService? = httpMap[url]
        return httpService ?:creatHttpService(url)
    }

    /**
     * Creates a fresh client each time and overwrites the map entry. Retrofit's baseUrl throws
     * IllegalArgumentException if a url that has a path does not end in "/".
     */
    fun creatHttpService(url: String): HttpService {
        val httpService:HttpService = Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).client(creatClient().build()).build().create(HttpService::class.java)
        httpMap[url] = httpService
        return httpService
    }

}
