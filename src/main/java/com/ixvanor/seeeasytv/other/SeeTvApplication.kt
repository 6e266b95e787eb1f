/*
 * Application entry point that, on first creation, exposes itself through companion-object
 * accessors. When the first-time preference check passes, it also starts analytics, the IoT SDK,
 * logging and toasts. The companion's context is a lateinit set in onCreate, so any accessor that
 * reads it throws if called before then. getResContext always falls back to context because
 * activity is a null val.
 */
package com.ixvanor.seeeasytv.other

import android.app.Activity
import android.content.Context
import com.aliyun.alink.linksdk.tools.ThreadTools
import com.aliyun.iot.aep.sdk.IoTSmart
import com.aliyun.iot.aep.sdk.IoTSmart.InitConfig
import com.aliyun.iot.aep.sdk.framework.AApplication
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.util.PreferenceUtil
import com.ixvanor.seeeasytv.util.ToastUtils
import com.elvishew.xlog.XLog
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class SeeTvApplication(): AApplication() {
    companion object{
        /**
         * JvmName renames the generated getter, whose default JVM name getContext would clash with
         * the explicit getContext function below; the same holds for the three getters declared
         * further down.
         */
        @get:JvmName("context") lateinit var context:Context
        fun getContext(): Context = context
        val activity: Activity?=null
        @JvmStatic
        fun getResContext(): Context {
            return activity?:SeeTvApplication.getSeeTvApplicationContext()
        }
        fun getSeeTvApplicationContext(): Context {
            return context
        }
        @get:JvmName("resContext") val resContext get() = getResContext()
        @get:JvmName("seeTvApplicationContext") val seeTvApplicationContext get() = getSeeTvApplicationContext()
        @get:JvmName("seeTvApplication") val seeTvApplication get() = getSeeTvApplication()
        var see: SeeTvApplication? =null
        fun getSeeTv():SeeTvApplication?{
            return see
        }
        fun getSeeTvApplication():AApplication{
            return AApplication.getInstance()
        }
    }

    /**
     * Guards onCreate so the static fields are set and init runs at most once per instance, even
     * if onCreate is called again.
     */
    var creat = false
    override fun onCreate() {
        super.onCreate()
        if (!creat){
            creat = true
            // context must be assigned before init, because initUmeng reads it through
            // getResContext and reading a lateinit before assignment throws.
            context = this
            see = this
            if (PreferenceUtil.getFirstTime(PreferenceUtil.getSharedPreferences(PreferenceUtil.SHAREDPREFERENCES_FIRST_TIME))){
                init()
            }

        }


    }
    fun init(){
        initUmeng()
        initAliyunSDK()
        initLog()
        ToastUtils.getToastUtils().addContext(this)
    }

    private fun initUmeng() {
        UMConfigure.init(this,"YOUR_UMENG_APPKEY",getResContext().resources.getString(R.string.app_name),2,null)
        val pageMode = MobclickAgent.PageMode.AUTO
        MobclickAgent.setPageCollectionMode(pageMode)
    }

    private fun initLog() {
        XLog.init(Int.MIN_VALUE)
    }

    private fun initAliyunSDK(){
        /**
         * 判断当前进程是否是主进程，不是则不初始化
         */
        val process = android.os.Process.myPid()
        val processName = ThreadTools.getProcessName(this, process)
        val pkg = this.getPackageName()
        // Each app process creates its own Application, and only the process whose name equals the
        // package name initialises the IoT SDK.
        if (pkg != processName) {
            return
        }
        //region 初始化SDK
        val initconfig = InitConfig()
            .setProductEnv("production")
            .setRegionType(0)
            .setDebug(true)
        IoTSmart.setProductScope("product_scope_all")
        // The cast holds because context was set to this instance, which extends AApplication.
        IoTSmart.init(getSeeTvApplicationContext() as AApplication, initconfig)

    }
}
