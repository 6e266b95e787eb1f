package com.ixvanor.seeeasytv.other

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.VersionBean
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.util.FileUtils
import com.ixvanor.seeeasytv.util.MD5Util
import com.ixvanor.seeeasytv.util.ToastUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads the update package named by a VersionBean, checks its MD5 and hands it to the installer.
 */
class AliyunDownApkFile private constructor() {
    interface DownApkListener {
        fun onProgress(percent: Int)

        /** The checked package, or null when the download or the check failed. */
        fun onResult(apk: File?)
    }

    companion object {
        private val instance by lazy { AliyunDownApkFile() }

        @JvmStatic
        fun getInstance() = instance
    }

    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    fun DownApk(bean: VersionBean, listener: DownApkListener?) {
        val apk = File(FileUtils.getFileDownloadPath("apk"), "${bean.version}.apk")
        val request = try {
            Request.Builder().url(bean.uri).build()
        } catch (e: IllegalArgumentException) {
            return finish(null, listener)
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = finish(null, listener)

            override fun onResponse(call: Call, response: Response) {
                val ok = try {
                    response.use { save(it, apk, listener) } && MD5Util.getFileMD5(apk).equals(bean.md5, true)
                } catch (e: IOException) {
                    false
                }
                if (!ok) apk.delete()
                finish(if (ok) apk else null, listener)
            }
        })
    }

    private fun save(response: Response, apk: File, listener: DownApkListener?): Boolean {
        if (!response.isSuccessful) return false
        val body = response.body ?: return false
        val total = body.contentLength()
        var done = 0L
        var shown = -1
        body.byteStream().use { input ->
            apk.outputStream().use { out ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    done += n
                    val percent = if (total > 0) (done * 100 / total).toInt() else -1
                    if (percent != shown) {
                        shown = percent
                        main.post { listener?.onProgress(percent) }
                    }
                }
            }
        }
        return true
    }

    private fun finish(apk: File?, listener: DownApkListener?) {
        main.post {
            listener?.onResult(apk)
            val context = SeeTvApplication.getSeeTvApplicationContext()
            if (apk == null) {
                ToastUtils.getToastUtils().showToast(context, context.resources.getString(R.string.data_error))
                return@post
            }
            val uri = FileProvider.getUriForFile(context, context.packageName + StringConstantResource.FILEPROVIDER, apk)
            context.startActivity(
                Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        }
    }
}
