/*
 * Runs the TV login screen, offering either a QR code to scan or an account and password form,
 * with the observable type choosing which one the layout shows. Request results come back through
 * FlowBus into handleMessage, keyed by msg.what. A successful QR request draws the code and starts
 * a status poll that the main-looper Handler repeats every DELAYED_TIME ms for as long as qrToken
 * matches the token in the request. A confirmed scan, or an auth code from the form, goes to
 * loginToAliyun, and a success event makes MainActivity build its device list. Clearing qrToken on
 * refresh, mode switch, error or view destruction stops the poll.
 */
package com.ixvanor.seeeasytv.ui.fragment

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.databinding.ObservableField

import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.AuthCodeBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.bean.LoginQrCodeInfoBean
import com.ixvanor.seeeasytv.bean.LoginQrCodeStatusBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.databinding.LoginFragmentLayoutBinding
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.ui.activity.MainActivity
import com.ixvanor.seeeasytv.ui.base.BaseDataBindViewModelFragment
import com.ixvanor.seeeasytv.util.EncryptionUtil3
import com.ixvanor.seeeasytv.util.ToastUtils
import com.ixvanor.seeeasytv.viewmodel.LoginViewModel
import com.bumptech.glide.Glide
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScanBase

class LoginFragment : BaseDataBindViewModelFragment<LoginViewModel, LoginFragmentLayoutBinding>(), FlowBus.acceptMessage {
    /**
     * Value stored in type for account and password mode; TYPE_SCAN (1) is the other value and the
     * initial one.
     */
    var TYPE_ACCOUNT_PASSWORD = 0
        private set
    /**
     * Token of the QR code being polled; empty means no code is live, so any queued poll finds no
     * match and stops.
     */
    var qrToken = ""
    val TYPE_SCAN = 1
    val showPassword = ObservableField<Boolean>(false)
    val account = ObservableField("")
    val password = ObservableField("")
    val type = ObservableField(TYPE_SCAN)
    /**
     * Only QR_CODE_LOGIN is handled: each message carries the last status HttpAPI, and the poll
     * goes on only while its token still equals qrToken.
     */
    val hand: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                QR_CODE_LOGIN -> {
                    val httpAPI = msg.obj as HttpAPI<LoginQrCodeStatusBean>
                    // Example: after a refresh sets qrToken to "", a queued message still holds
                    // the old token, fails this check and sends no request.
                    if (qrToken == httpAPI.getParameterString(StringConstantResource.REQUEST_TOKEN)){
                        mViewModel.qrCodeLogin(httpAPI)
                        // The next poll is queued as soon as this request is sent, without waiting
                        // for its reply.
                        delayedMsg(msg)
                    }
                }
            }
        }
    }

    /**
     * Clearing every pending message first keeps at most one poll queued. A new Message is built
     * because only the payload is needed and the looper recycles the handled one after dispatch.
     */
    private fun delayedMsg(msg: Message) {
        hand.removeCallbacksAndMessages(null)
        hand.sendMessageDelayed(Message.obtain(null, QR_CODE_LOGIN, msg.obj), DELAYED_TIME)
    }

    override fun getFlowTag(): String {
        return TAG
    }

    /**
     * Also stops any late status reply from continuing the poll, since the handler will find
     * qrToken empty.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hand.removeCallbacksAndMessages(null)
        qrToken = ""
    }

    override fun getModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    /**
     * Clicks go to onSingleClick; the observables are bound into the layout so mode, fields and
     * password visibility follow them, and focus starts on the QR image.
     */
    override fun init() {
        v.showpassword.setOnClickListener(this)
        v.toScan.setOnClickListener(this)
        v.toAccount.setOnClickListener(this)
        v.sure.setOnClickListener(this)
        v.paswordShowType = showPassword
        v.name = account
        v.password = password
        v.type = type
        v.refreshScanIm.setOnClickListener(this)
        v.scanIm.requestFocus()
        // 添加焦点监听器
        v.et1.onFocusChangeListener = object : View.OnFocusChangeListener {
            // Inside this listener v is the focused view, not the binding; findViewById on it
            // returns the view itself when the id matches.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus && v != null) {
                    if ((account.get()?:"").length > 0) {
                        // Moves the cursor to the end of existing text when the field gains focus.
                        v.findViewById<EditText>(R.id.et1)?.setSelection(account.get()?.length ?: 0)
                    }
                }
            }
        }
        // 添加焦点监听器
        v.et2.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus && v != null) {
                    if ((password.get()?: "").length > 0) {
                        v.findViewById<EditText>(R.id.et2)?.setSelection(password.get()?.length ?: 0)
                    }
                }
            }
        }
        // A QR code is requested only when mViewModel.getScanInfo() is true.
        if (mViewModel.getScanInfo()) {
            addLoading(IntegerConstantResource.HTTP_TYPE_QR_CODE_APPLICATION)
        }
    }

    /**
     * Returns exactly what super returns.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (super.onKeyDown(keyCode, event)) {
            return true
        }
        return false
    }

    override fun getAcceptMessage(): FlowBus.acceptMessage {
        return this
    }

    @Throws(WriterException::class)
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // 账号密码登录结果
            IntegerConstantResource.HTTP_TYPE_LOGIN -> {
                // Failures come in two forms: an HttpAPI whose requestResult is HTTP_RESULT_FAIL,
                // or a plain String with arg1 set to HTTP_RESULT_FAIL. A String with any other
                // arg1 is ignored.
                if (msg.obj is HttpAPI<*>) {
                    val httpAPI = msg.obj as HttpAPI<AuthCodeBean>
                    // A requestResult of HTTP_RESULT_FAIL means the request failed. Any QR polling
                    // is also stopped here.
                    if (httpAPI.requestResult == IntegerConstantResource.HTTP_RESULT_FAIL) {
                        hand.removeCallbacksAndMessages(null)
                        cancleLoading(IntegerConstantResource.HTTP_TYPE_LOGIN)
                        ToastUtils.getToastUtils().showToast(activity, httpAPI.errorMsg)
                    } else {
                        // The loading state stays open here; loginToAlinyun closes it only if the
                        // auth code is missing.
                        loginToAlinyun(httpAPI.t)
                    }
                } else if (msg.obj is String && msg.arg1 == IntegerConstantResource.HTTP_RESULT_FAIL) {
                    cancleLoading(IntegerConstantResource.HTTP_TYPE_LOGIN)
                    ToastUtils.getToastUtils().showToast(activity, msg.obj as String)
                }
            }
            // 取消加载
            IntegerConstantResource.EVENT_TYPE_DISMISS_LOADING_VIEW -> {
                cancleLoading(msg.arg1)
            }
            IntegerConstantResource.EVENT_TYPE_ALIYUN_LOGIN_OVER -> {
                // Only success acts; any other result does nothing in this fragment.
                if (msg.arg1 == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
                    (activity as MainActivity).creatDeviceList()
                }
            }
            // 获取二维码
            IntegerConstantResource.HTTP_TYPE_QR_CODE_APPLICATION -> {
                if (msg.obj is HttpAPI<*>) {
                    val httpAPI = msg.obj as HttpAPI<LoginQrCodeInfoBean>
                    // Closed before branching, so both failure and success end the QR loading
                    // state.
                    cancleLoading(IntegerConstantResource.HTTP_TYPE_QR_CODE_APPLICATION)
                    if (httpAPI.requestResult == IntegerConstantResource.HTTP_RESULT_FAIL) {
                        Toast.makeText(activity, httpAPI.errorMsg, Toast.LENGTH_SHORT).show()
                        v.refreshScanIm.visibility = View.VISIBLE
                        v.scanFail.visibility = View.VISIBLE
                        Glide.with(SeeTvApplication.getContext())
                            .load(R.mipmap.qr_code_fail).into(
                                v.scanIm
                            )
                    } else {
                        // A success with no bean or an empty token is handled like a failure: fail
                        // image plus refresh button.
                        if (httpAPI.t == null || TextUtils.isEmpty(
                                httpAPI.t!!.token
                            )
                        ) {
                            ToastUtils.getToastUtils().showToast(
                                SeeTvApplication.getSeeTvApplicationContext(),
                                SeeTvApplication.getResContext().getResources()
                                    .getString(R.string.failed_obtain_qr_code_please_refresh)
                            )
                            v.refreshScanIm.visibility = View.VISIBLE
                            v.scanFail.visibility = View.VISIBLE
                            Glide.with(SeeTvApplication.getContext())
                                .load(R.mipmap.qr_code_fail).into(
                                    v.scanIm
                                )
                        } else {
                            // QR payload as query-style pairs, for example token "abc" gives
                            // "type=tvLogin&appVendor=" plus the vendor string plus "&token=abc".
                            val str =
                                "type=tvLogin&appVendor=" + SeeTvApplication.getResContext()
                                    .getResources()
                                    .getString(R.string.appVendor) + "&token=" + httpAPI.t!!.token
                            loadQRcode(str)
                            // qrToken has to be set before polling starts, because the handler
                            // compares each request's token against it.
                            qrToken = if (httpAPI.t == null) "" else httpAPI.t!!.token ?: ""
                            v.refreshScanIm.visibility = View.GONE
                            v.scanFail.visibility = View.GONE
                            // Drops polls still queued for an older code, then sends the first
                            // status request, whose reply returns as HTTP_TYPE_QR_CODE_LOGIN.
                            hand.removeCallbacksAndMessages(null)
                            mViewModel.qrCodeLogin(qrToken)
                        }
                    }
                }
            }
            // 二维码扫描状态
            IntegerConstantResource.HTTP_TYPE_QR_CODE_LOGIN -> {
                if (msg.obj is HttpAPI<*>) {
                    val httpAPI = msg.obj as HttpAPI<LoginQrCodeStatusBean>
                    if (httpAPI.requestResult == IntegerConstantResource.HTTP_RESULT_FAIL){
                        // failCount lives on the same HttpAPI object that is re-posted, so it adds
                        // up across consecutive failed polls. Counting from 0 as reset below,
                        // eleven failures retry and the twelfth shows the expired message with
                        // resultCode.
                        if (httpAPI.failCount > 10){
                            scanError(SeeTvApplication.getResContext().resources.getString(R.string.qr_code_has_expired) + ":" + httpAPI.resultCode)
                        } else {
                            // A retry waits the same DELAYED_TIME as a normal poll.
                            httpAPI.failCount++
                            delayedMsg(Message.obtain(null, msg.what, msg.obj))
                        }
                    } else {
                        if (httpAPI.t != null){
                            // Status above 2 with fill present counts as confirmed: fill goes to
                            // loginToAliyun, a login loading state opens, and scanError stops
                            // polling and marks the code used. Status 0 means expired. Anything
                            // else, for example status 1, or 2, or above 2 without fill, polls
                            // again in 5 s with both counters reset.
                            if (httpAPI.t!!.status > 2 && httpAPI.t!!.fill != null) {
                                mViewModel.loginToAliyun(httpAPI.t!!.fill)
                                addLoading(IntegerConstantResource.HTTP_TYPE_LOGIN)
                                scanError(SeeTvApplication.getResContext().resources.getString(R.string.qr_code_has_been_used))
                            } else if (httpAPI.t!!.status == 0){
                                scanError(SeeTvApplication.getResContext().resources.getString(R.string.qr_code_has_expired))
                            } else {
                                httpAPI.resultCode = 0
                                httpAPI.failCount = 0
                                delayedMsg(Message.obtain(null, msg.what, msg.obj))
                            }
                        } else {
                            ToastUtils.getToastUtils().showToast(
                                SeeTvApplication.getSeeTvApplicationContext(),
                                SeeTvApplication.getResContext().getResources()
                                    .getString(R.string.login_failed)
                            )
                            // A success carrying no bean ends the code as used after the
                            // login-failed toast.
                            scanError(SeeTvApplication.getResContext().resources.getString(R.string.qr_code_has_been_used))
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Shows the message over the fail image with the refresh button visible.
     */
    private fun scanError(str: String) {
        // The code is spent: its polling stops until a new code is requested.
        hand.removeCallbacksAndMessages(null)
        // Any poll message already queued will now fail the token check in the handler and stop.
        qrToken = ""
        v.refreshScanIm.visibility = View.VISIBLE
        v.scanFail.visibility = View.VISIBLE
        v.scanFail.text = str
        Glide.with(SeeTvApplication.getContext())
            .load(R.mipmap.qr_code_fail).into(
                v.scanIm
            )
    }

    /**
     * Closes the login loading state itself on a missing code; otherwise that state stays open
     * until a later message dismisses it.
     */
    private fun loginToAlinyun(authCodeBean: AuthCodeBean?) {
        // A missing or empty auth code ends the login here and closes the loading state opened for
        // HTTP_TYPE_LOGIN.
        if (authCodeBean == null || TextUtils.isEmpty(authCodeBean.authCode)) {
            cancleLoading(IntegerConstantResource.HTTP_TYPE_LOGIN)
            ToastUtils.getToastUtils().showToast(
                activity,
                SeeTvApplication.getResContext().getResources()
                    .getString(R.string.login_oauth_lose)
            )
            return
        }
        mViewModel.loginToAliyun(authCodeBean)
    }

    /**
     * Builds a 1000 by 1000 pixel QR bitmap with margin 3 and loads it into scanIm; encoding
     * errors surface as WriterException.
     */
    @Throws(WriterException::class)
    fun loadQRcode(str: String) {
        val options = HmsBuildBitmapOption.Creator().setBitmapMargin(3).create()
        // 生成二维码扫描码，对应扫描码的格式为HmsScanBase.QRCODE_SCAN_TYPE
        val bitmap: Bitmap = ScanUtil.buildBitmap(
            str, HmsScanBase.QRCODE_SCAN_TYPE, 1000, 1000, options
        )
        // 显示生成的二维码扫描码图片
        Glide.with(SeeTvApplication.getContext())
            .load(bitmap).into(
                v.scanIm
            )
    }

    /**
     * The parameter v shadows the binding, so binding views are reached through this.v.
     */
    override fun onSingleClick(v: View) {
        super.onSingleClick(v)
        when (v.id) {
            R.id.showpassword -> {
                showPassword.set(!showPassword.get()!!)
                showPassword.notifyChange()
            }
            R.id.to_account -> {
                // Clearing qrToken ends the QR poll at its next tick; the mode flips through the
                // bound type.
                type.set(TYPE_ACCOUNT_PASSWORD)
                type.notifyChange()
                qrToken = ""
                this.v.et1.requestFocus()
            }
            R.id.to_scan -> {
                type.set(TYPE_SCAN)
                type.notifyChange()
                // The old token is cleared before a fresh code is requested, so the previous poll
                // cannot continue.
                qrToken = ""
                if (mViewModel.getScanInfo()) {
                    addLoading(IntegerConstantResource.HTTP_TYPE_QR_CODE_APPLICATION)
                }
                this.v.toAccount.requestFocus()
            }
            R.id.sure -> {
                // An empty result means the input passed validation.
                val back = checkAccountPassword(account.get(), password.get())
                if (TextUtils.isEmpty(back)) {
                    // Only the password is transformed, by encodeBase1_2 and then URL encoding;
                    // the account is sent as typed.
                    val passwordEncode = EncryptionUtil3.toURLEncoded(
                        EncryptionUtil3.encodeBase1_2(password.get() ?: "")
                    )
                    // The loading state opens only when login returns true.
                    if (mViewModel.login(account.get() ?: "", passwordEncode ?: "")) {
                        addLoading(IntegerConstantResource.HTTP_TYPE_LOGIN, IntegerConstantResource.LOADING_VIEW_ALLOW_BACK)
                    }
                } else {
                    ToastUtils.getToastUtils().showToast(
                        SeeTvApplication.getSeeTvApplicationContext(),
                        back
                    )
                }
            }
            R.id.refresh_scan_im -> {
                // Refresh works only when getScanInfo is true; then it opens QR loading and stops
                // the current poll.
                if (mViewModel.getScanInfo()) {
                    addLoading(IntegerConstantResource.HTTP_TYPE_QR_CODE_APPLICATION)
                    qrToken = ""
                    hand.removeCallbacksAndMessages(null)
                }
            }
        }
    }

    /**
     * Returns the first error in order: empty account, empty password, password length outside 6
     * to 16. Returns "" when all pass. Example: "abc12" (5 characters) gives the format error,
     * while 16 characters pass.
     */
    fun checkAccountPassword(account: String?, password: String?): String {
        var str = ""
        if (TextUtils.isEmpty(account)) {
            str =
                SeeTvApplication.getResContext().getResources().getString(R.string.account_cannot_empty)
        } else if (TextUtils.isEmpty(password)) {
            str =
                SeeTvApplication.getResContext().getResources().getString(R.string.password_cannot_empty)
        } else if (password!!.length < 6 || password.length > 16) {
            str = SeeTvApplication.getResContext().getResources().getString(R.string.password_formal_error)
        }
        return str
    }

    override fun getLayoutId(): Int {
        return com.ixvanor.seeeasytv.R.layout.login_fragment_layout
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        /**
         * QR_CODE_LOGIN is the handler's own poll code, separate from the FlowBus codes;
         * DELAYED_TIME is the poll interval in milliseconds; TAG is returned by getFlowTag.
         */
        val QR_CODE_LOGIN = 1
        val DELAYED_TIME = 5000L
        val TAG = "LoginFragment"
    }
}
