/*
 * Shows the signed-in user's info screen, with version details, an update action, logout, and
 * links to the privacy policy and user agreement. init binds the user and focuses the version
 * item. It then registers a global focus listener that restyles the three text items, and asks
 * MainActivity's view model for version data under this fragment's TAG while a loading indicator
 * runs. The reply comes back through FlowBus into handleMessage. That method cancels the loading,
 * keeps versionBean and fills in the current and latest version text. The update button later
 * posts that versionBean to MainActivity for download, and the type field, shared with the
 * binding, selects what the layout shows.
 */
package com.ixvanor.seeeasytv.ui.fragment

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Message
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.bean.VersionBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.controller.UserInfoController
import com.ixvanor.seeeasytv.databinding.UserInfoLayoutBinding
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.ui.activity.MainActivity
import com.ixvanor.seeeasytv.ui.activity.WebViewActivity
import com.ixvanor.seeeasytv.ui.base.BaseDataBindFragment
import com.ixvanor.seeeasytv.util.ToastUtils

class UserInfoFragment : BaseDataBindFragment<UserInfoLayoutBinding>(),FlowBus.acceptMessage {
    /**
     * Kept in a field so onDestroyView can unregister the same listener instance.
     */
    var onGlobalFocusChangeListener:ViewTreeObserver.OnGlobalFocusChangeListener? = null
    /**
     * Assigned only from a successful version reply and stays null until one arrives; downApk
     * posts whatever it holds at click time.
     */
    var versionBean: VersionBean? = null
    /**
     * Handed to the binding in init and starts at SHOW_TYPE_VERSION, so the first version reply
     * fills the version text.
     */
    var type:ObservableField<Int> = ObservableField<Int>(SHOW_TYPE_VERSION)

    /**
     * ObservableField.set notifies only when the value differs, so notifyChange forces the binding
     * to refresh even when the same type is set again.
     */
    fun setType(type: Int) {
        this.type.set(type)
        this.type.notifyChange()
    }


    /**
     * The version request passes this same TAG, which is the tag FlowBus uses to deliver messages
     * to this fragment.
     */
    override fun getFlowTag() = TAG
    override fun init() {
        val userBean = UserInfoController.get().userInfo
        v.setUser(userBean)
        // The focus listener is attached only further down, so the initial highlight for the
        // focused version item is applied by hand in the next two lines.
        v.version.requestFocus()
        // Falls back to colour 0 when the fragment has no activity.
        v.version.setTextColor(activity?.resources?.getColor(R.color.base_blue)?:0)
        v.version.setBackgroundResource(R.drawable.rounded_rectangle_text_select_8)
        v.type = this.type
        onGlobalFocusChangeListener = object :ViewTreeObserver.OnGlobalFocusChangeListener{
            override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
                updataFocus(oldFocus,newFocus)
            }
        }
        v.root1.viewTreeObserver.addOnGlobalFocusChangeListener(onGlobalFocusChangeListener)
        v.updata.setOnClickListener(this)
        v.loginOut.setOnClickListener(this)
        v.privacyPolicy.setOnClickListener(this)
        v.userAgreement.setOnClickListener(this)
        v.version.setOnClickListener(this)
        (activity as MainActivity).viewModel
            .getVersion(StringConstantResource.PACKAGE_NAME,StringConstantResource.AILYUN_CN,true,TAG)
        // The loading entry is keyed by the request type, and handleMessage cancels it using
        // msg.what, which carries the same constant.
        addLoading(IntegerConstantResource.HTTP_TYPE_GET_UPDATA_VERSION)
    }

    override fun getLayoutId()= R.layout.user_info_layout

    override fun onSingleClick(v: View) {
        super.onSingleClick(v)
        when(v.id){
            R.id.updata->{
                downApk()
            }
            // Shows a loading entry keyed by EVENT_TYPE_LOGIN_OUT after asking MainActivity to log
            // out.
            R.id.login_out->{
              (activity as MainActivity).loginOut()
                addLoading(IntegerConstantResource.EVENT_TYPE_LOGIN_OUT)
            }
            R.id.privacy_policy->{
                addLoadWebPrivacyPolicy()

            }
            R.id.user_agreement->{
               addLoadWebUserAgreement()
            }
            R.id.version->{
               // Clicking version while it is already shown does nothing; from any other type it
               // switches back and requests the version data again so the text gets refilled.
               if (type.get()!=SHOW_TYPE_VERSION){
                   setType(SHOW_TYPE_VERSION)
                   (activity as MainActivity).viewModel
                       .getVersion(StringConstantResource.PACKAGE_NAME,StringConstantResource.AILYUN_CN,true,TAG)
                   addLoading(IntegerConstantResource.HTTP_TYPE_GET_UPDATA_VERSION)
               }
            }
        }
    }

    private fun downApk() {
        val checkAppPermission = (activity as MainActivity).checkAppPermission(
            true,
            *arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        )
        // The download message is posted only when checkAppPermission returns true for the two
        // storage permissions; otherwise the click has no effect here.
        if (checkAppPermission) {
            FlowBus.with<Message>(MainActivity.TAG).post(
                Message.obtain(null, IntegerConstantResource.EVENT_TYPE_DOWN_UPDATA_APK_FILE, versionBean)
            )

        }
    }

    /**
     * This and addLoadWebUserAgreement build the same WebViewActivity intent and differ only in
     * the title string and the URL constant.
     */
    private fun addLoadWebPrivacyPolicy(){
        val intent  = Intent()
        val bundle = Bundle()
        bundle.putString(StringConstantResource.WEB_ACTIVITY_TITLE,resources.getString(R.string.privacy_policy))
        bundle.putString(StringConstantResource.WEB_ACTIVITY_URL, StringConstantResource.USER_PRIVACY_POLICY_URL)
        intent.putExtras(bundle)
        intent.setClass(SeeTvApplication.seeTvApplicationContext, WebViewActivity::class.java)
        startActivity(intent)
    }

    private fun addLoadWebUserAgreement(){
        val intent  = Intent()
        val bundle = Bundle()
        bundle.putString(StringConstantResource.WEB_ACTIVITY_TITLE,resources.getString(R.string.user_agreement))
        bundle.putString(StringConstantResource.WEB_ACTIVITY_URL, StringConstantResource.USER_PRIVACY_AGREEMENT_URL)
        intent.putExtras(bundle)
        intent.setClass(SeeTvApplication.seeTvApplicationContext, WebViewActivity::class.java)
        startActivity(intent)
    }


    // Resets the style of the text item that lost focus and highlights the one that gained it
    private fun updataFocus(oldFocus: View?, newFocus: View?) {
        val newId= newFocus?.id
        // The id is checked before the cast, so only these three items are cast and restyled; a
        // single focus move can both reset one item and highlight another.
        if (oldFocus?.id ==R.id.user_agreement||oldFocus?.id ==R.id.privacy_policy||oldFocus?.id ==R.id.version){
            val oldTextView = (oldFocus as AppCompatTextView)
            oldTextView.setTextColor(activity?.resources?.getColor(R.color.white)?:0)
            oldTextView.background = null
        }
        if(newId==R.id.user_agreement||newId ==R.id.privacy_policy||newId==R.id.version){
            val newTextView = (newFocus as AppCompatTextView)
            newTextView.setTextColor(activity?.resources?.getColor(R.color.base_blue)?:0)
            newTextView.setBackgroundResource(R.drawable.rounded_rectangle_text_select_8)
        }
    }

    override fun onBackPressed() = false

    /**
     * The fragment itself receives FlowBus messages, through handleMessage.
     */
    override fun getAcceptMessage(): FlowBus.acceptMessage = this

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == IntegerConstantResource.HTTP_TYPE_GET_UPDATA_VERSION){
            cancleLoading(msg.what)
            // The cast is unchecked and assumes every message with this what carries an HttpAPI of
            // VersionBean.
            val data = msg.obj as  HttpAPI<VersionBean>
            if (data.requestResult == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
               versionBean = data.t
                // versionBean is stored whatever the current type is, but the text is filled only
                // while the version view is selected.
                if (type.get() ==SHOW_TYPE_VERSION){
                    v.newVersion.text =
                        SeeTvApplication.resContext.resources.getString(
                            R.string.latest_version
                        ) + ":V" + data.t?.versionName
                    v.nowVersion.text =SeeTvApplication.resContext.resources.getString(
                        R.string.current_version
                    ) + ":V" + data.t?.nowVersionName
                    // Missing numbers count as 0. With nowVersion 12 and version 13, 12 < 13, so
                    // the current text shrinks to 10sp with strike-through and update stays
                    // visible. Equal numbers, or both null (0 >= 0), hide the latest-version text
                    // and update.
                    if ((data.t?.nowVersion ?: 0) >=(data.t?.version?:0)){
                        v.newVersion.visibility = View.GONE
                        v.updata.visibility = View.GONE
                    }else{
                        v.nowVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP,10f)
                        v.nowVersion.paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                    }
                }

            }else{
                // On failure the current version is read from the installed package info, and the
                // update entries are hidden.
                v.nowVersion.text =SeeTvApplication.resContext.resources.getString(
                    R.string.current_version
                ) + ":V" + SeeTvApplication.resContext.packageManager.getPackageInfo(SeeTvApplication.resContext.packageName, 0).versionName
                v.newVersion.visibility = View.GONE
                v.updata.visibility = View.GONE
                // The IS_SHOW_ERRORSTRING attached value comes back as its text, "true" or
                // "false".
                val attachedValue: Boolean =
                    data.getAttachedValue(StringConstantResource.IS_SHOW_ERRORSTRING).toBoolean()
                if (attachedValue){
                    ToastUtils.getToastUtils().showToast(
                        SeeTvApplication.seeTvApplicationContext,
                        data.errorMsg
                    )

                }

            }
        }
        // Every message counts as handled, including ones other than
        // HTTP_TYPE_GET_UPDATA_VERSION.
        return true
    }
    /**
     * Unregisters the focus listener before the view is torn down.
     */
    override fun onDestroyView() {
        if (onGlobalFocusChangeListener!=null){
            v.root.viewTreeObserver.removeOnGlobalFocusChangeListener(onGlobalFocusChangeListener)
        }
        super.onDestroyView()
    }
    /**
     * Values held by type.
     */
    companion object{
        const val SHOW_TYPE_VERSION = 0
        const val SHOW_TYPE_PRIVACY_POLICY = 1
        const val SHOW_TYPE_USER_AGREEMENT = 2
        val TAG = "UserInfoFragment"

    }
}
