/*
 * Shows the first-run privacy consent dialog inside WelcomeActivity. init() joins two string
 * resources into the note text, puts four tabs before each and a newline between them, turns on
 * link clicks, wires four buttons and focuses the agree button. onSingleClick casts the host to
 * WelcomeActivity and hands every action to it. Agreeing stores the first-time flag, removes this
 * dialog and then calls initCreat, in that order. Incoming messages are accepted with no action,
 * and creatShowWebFragment builds an intent that opens WebViewActivity on the user agreement page.
 */
package com.ixvanor.seeeasytv.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.method.LinkMovementMethod
import android.view.View

import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.databinding.PrivacyDialogLayoutBinding
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.ui.activity.WebViewActivity
import com.ixvanor.seeeasytv.ui.activity.WelcomeActivity
import com.ixvanor.seeeasytv.ui.base.BaseDataBindFragment
import com.ixvanor.seeeasytv.util.PreferenceUtil
import com.ixvanor.seeeasytv.util.Utils

class PrivacyDialogFragment : BaseDataBindFragment<PrivacyDialogLayoutBinding>(),
    FlowBus.acceptMessage {


    companion object {

        const val TAG: String = "PrivacyDialogFragment"
        fun getTAG(): String {
            return TAG
        }

    }

    override fun getFlowTag(): String {
        return TAG
    }

    override fun init() {
        val s: String =
            "\t\t\t\t" + SeeTvApplication.resContext.resources.getString(R.string.string_privary_note2) +
                    "\n" +
                    "\t\t\t\t" + SeeTvApplication.resContext.resources.getString(R.string.string_privary_note5)
        v.privacyDialogLog.text = s
        // LinkMovementMethod lets link spans in this text take clicks and focus.
        v.privacyDialogLog.setMovementMethod(LinkMovementMethod.getInstance())
        v.privacyDialogCancle.setOnClickListener(this)
        v.privacyDialogSure.setOnClickListener(this)
        v.agreementDialogTo.setOnClickListener(this)
        v.privacyDialogTo.setOnClickListener(this)
        v.privacyDialogSure.requestFocus()
    }

    override fun getAcceptMessage(): FlowBus.acceptMessage {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.privacy_dialog_layout
    }


    override fun handleMessage(msg: Message): Boolean {
        return true;
    }

    /**
     * 处理点击事件的函数。
     * 当传入的视图对象被点击时触发，根据视图ID分发到相应的处理方法。
     * @param v 被点击的视图对象。
     */
    override fun onSingleClick(v: View) {
        // The base handling runs before the id dispatch below.
        super.onSingleClick(v)
        when (v.id) {

            // The host must be WelcomeActivity, because the cast throws ClassCastException for any
            // other activity.
            R.id.agreement_dialog_to -> {
                (activity as WelcomeActivity).creatShowWebFragment2()
            }

            R.id.privacy_dialog_cancle -> {
                (activity as WelcomeActivity).privacyCancle()
            }

            R.id.privacy_dialog_sure -> {
                // The flag is saved first, so it is stored before the dialog is removed and the
                // activity goes on with initCreat.
                PreferenceUtil.setFirstTime(
                    PreferenceUtil.getSharedPreferences(
                        PreferenceUtil.SHAREDPREFERENCES_FIRST_TIME
                    ), true
                )
                (activity as WelcomeActivity).removePrivacyDialogFragment();
                (activity as WelcomeActivity).initCreat();
            }

            R.id.privacy_dialog_to -> {
                (activity as WelcomeActivity).creatShowWebFragment()
            }
        }
    }


    override fun onBackPressed(): Boolean {
        return false
    }

    private fun creatShowWebFragment() {
        val intent = Intent()
        val bundle = Bundle()
        // The type value tells WebViewActivity which page kind to show, and the title and URL go
        // into the same bundle.
        bundle.putInt(StringConstantResource.WEB_ACTIVITY_TYPE, IntegerConstantResource.WEB_TYPE_USER_AGREEMENT)
        bundle.putString(
            StringConstantResource.WEB_ACTIVITY_TITLE,
            SeeTvApplication.resContext.resources.getString(R.string.user_agreement)
        )
        bundle.putString(
            StringConstantResource.WEB_ACTIVITY_URL,
            Utils.userAgreementAndPrivacyCN_TW(StringConstantResource.USER_PRIVACY_AGREEMENT_URL)
        )
        intent.putExtras(bundle)
        intent.setClass(SeeTvApplication.resContext, WebViewActivity::class.java)
        // The !! throws if the fragment is not attached to an activity when this runs.
        activity!!.startActivity(intent)
    }


}
