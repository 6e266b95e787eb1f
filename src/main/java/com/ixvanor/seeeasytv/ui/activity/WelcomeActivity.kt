/*
 * Launch screen that decides where the app opens. On create it reads a first-run preference. If
 * that preference is false, it shows the privacy fragment in R.id.fl. Otherwise it initializes the
 * application object and requests a password-free login with the stored tid and uid. The reply
 * arrives through FlowBus at handleMessage, which picks the login or home target, and a 15-second
 * fallback on handler covers a missing reply. Each navigation target opens MainActivity with a
 * fragment tag extra and then finishes this activity.
 */
package com.ixvanor.seeeasytv.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.ui.base.BaseFragmentActivity
import com.ixvanor.seeeasytv.ui.fragment.PrivacyDialogFragment
import com.ixvanor.seeeasytv.util.FragmentCheckUtil
import com.ixvanor.seeeasytv.util.PreferenceUtil
import com.ixvanor.seeeasytv.util.SharedPreferencesUtils
import com.ixvanor.seeeasytv.util.Utils
import com.ixvanor.seeeasytv.viewmodel.WelcomeActivityViewModel

/**
 * Returns itself from getAcceptMessage, so BaseActivity.onCreate registers this activity with
 * FlowBus under TAG before initCreat runs.
 */
class WelcomeActivity : BaseFragmentActivity(), FlowBus.acceptMessage {
    override fun getLayoutId(): Int {
        return R.layout.welcome_layout
    }

    companion object{
      /**
       * Returned by getFlowTag, so it is the FlowBus key under which handleMessage receives
       * messages.
       */
      val TAG = "WelcomeActivity"
        //展示登录页面
        const val ACTIVITY_TAG_LOGIN = 1
        //展示首页
        const val ACTIVITY_TAG_MAIN = 2
    }

    /**
     * Holds only the 15-second fallback posted in login(). handleMessage and all three to* methods
     * clear it, so a reply or any navigation cancels the fallback.
     */
    val handler = Handler(Looper.getMainLooper())

    var nowActivityTag :Int = ACTIVITY_TAG_LOGIN
    /**
     * Built with its constructor rather than through ViewModelProvider, so each activity instance
     * gets its own.
     */
    val mViewModel = WelcomeActivityViewModel()

    /**
     * Only what == HTTP_TYPE_LOGIN_PASSWORD_FREE is acted on, and true is returned for every
     * message. arg1 == HTTP_RESULT_FAIL means login failed; any other value goes to the home
     * screen. Both paths first clear handler so the fallback in login() cannot fire as well.
     */
    override fun handleMessage(msg: Message): Boolean {
      if (msg.what == IntegerConstantResource.HTTP_TYPE_LOGIN_PASSWORD_FREE){
        handler.removeCallbacksAndMessages(null)
        if (msg.arg1 == IntegerConstantResource.HTTP_RESULT_FAIL){
          //登录失败 跳转登录页面
          SharedPreferencesUtils.removeSharedPreferencesKey(StringConstantResource.SHAREDPREFERENCES_NAME,StringConstantResource.SHAREDPREFERENCES_DATA_AUTOMATIC_LOGIN)
          nowActivityTag = ACTIVITY_TAG_LOGIN
          postDelayedToActivity(1000,ACTIVITY_TAG_LOGIN)
        }else{
          //跳转首页
          nowActivityTag = ACTIVITY_TAG_MAIN
          postDelayedToActivity(1000,ACTIVITY_TAG_MAIN)
        }
      }
      return true
    }

    override fun getFlowTag(): String {
        return TAG
    }

    override fun getAcceptMessage(): FlowBus.acceptMessage {
        return this
    }


    /**
     * Ends the whole process with status 0, not just this activity.
     */
    fun privacyCancle(){
        //退出app
        System.exit(0)
    }

    override fun initCreat() {
        //先判断是不是第一次运行
        var sp = PreferenceUtil.getSharedPreferences(PreferenceUtil.SHAREDPREFERENCES_FIRST_TIME)
        // When getFirstTime returns false, only the privacy fragment is shown; neither init() nor
        // login() runs in this method on that path.
        var agreed = PreferenceUtil.getFirstTime(sp)
        if (!agreed){
           creatPrivacyAgreement()
        }else{
            SeeTvApplication.getSeeTv()?.init()
            login()
        }
    }

    private fun login() {
        // A null preference object goes straight to the login target after the default 2000 ms.
        val sp = PreferenceUtil.getSharedPreferences("user_login")
        if (sp == null){
            nowActivityTag =  ACTIVITY_TAG_LOGIN
            postDelayedToActivity(ACTIVITY_TAG_LOGIN)
            return
        }
        val tid = PreferenceUtil.getTid(sp)
        val uid = PreferenceUtil.getUid(sp)
        // TextUtils.isEmpty treats null as empty, so by the next line both values are non-null and
        // the elvis defaults only satisfy the parameter types.
        if (!TextUtils.isEmpty(tid) && !TextUtils.isEmpty(uid)){
            mViewModel.withoutCodeLogin(tid ?: "", uid ?: "")
            // If no reply reaches handleMessage, after 15000 ms the login target is scheduled with
            // another 1000 ms delay, so it opens about 16 s after this call.
            handler.postDelayed({
                nowActivityTag = ACTIVITY_TAG_LOGIN
                postDelayedToActivity(1000,ACTIVITY_TAG_LOGIN)
            },15000)
        }else{
            nowActivityTag = ACTIVITY_TAG_LOGIN
            postDelayedToActivity(ACTIVITY_TAG_LOGIN)
        }

    }

    fun postDelayedToActivity(i: Int) {
        postDelayedToActivity(2000, i)
    }
    /**
     * Posts on a new main-thread Handler, not on handler, so handler.removeCallbacksAndMessages
     * does not cancel these runnables. Any i other than ACTIVITY_TAG_LOGIN goes to toMainActivity.
     */
    fun postDelayedToActivity(postDelayed: Int,i: Int) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (i == ACTIVITY_TAG_LOGIN){
                toLoginActivity()
            }else{
                toMainActivity()
            }
        }, postDelayed.toLong())
    }

    /**
     * All three targets open MainActivity and differ only in the fragment tag extra
     * (EVENT_TYPE_LOGIN_FAGMENT, EVENT_TYPE_WITHOUT_LOGIN_FAGMENT, EVENT_TYPE_HOME_PAGE_FAGMENT).
     * finish() removes this screen from the back stack.
     */
    private fun toLoginActivity() {
        handler.removeCallbacksAndMessages(null)
        val intent = Intent()
        intent.setClass(this@WelcomeActivity, MainActivity::class.java)
        intent.putExtra(StringConstantResource.HOME_ACTIVIYT_SHOW_FRAGMENT_TAG,IntegerConstantResource.EVENT_TYPE_LOGIN_FAGMENT)
        startActivity(intent)
        finish()
    }
    private fun toWithoutLoginActivity() {
        handler.removeCallbacksAndMessages(null)
        val intent = Intent()
        intent.setClass(this@WelcomeActivity, MainActivity::class.java)
        intent.putExtra(StringConstantResource.HOME_ACTIVIYT_SHOW_FRAGMENT_TAG,IntegerConstantResource.EVENT_TYPE_WITHOUT_LOGIN_FAGMENT)
        startActivity(intent)
        finish()
    }

    private fun toMainActivity() {
        handler.removeCallbacksAndMessages(null)
        val intent = Intent()
        intent.setClass(this@WelcomeActivity, MainActivity::class.java)
        intent.putExtra(StringConstantResource.HOME_ACTIVIYT_SHOW_FRAGMENT_TAG,IntegerConstantResource.EVENT_TYPE_HOME_PAGE_FAGMENT)
        startActivity(intent)
        finish()
    }

    /**
     * Adds into container R.id.fl under PrivacyDialogFragment.TAG; removePrivacyDialogFragment
     * later looks in that same container.
     */
    private fun creatPrivacyAgreement() {
        val privacyAgreeFragment = PrivacyDialogFragment()
       if (!FragmentCheckUtil.fragmentIsAdd(privacyAgreeFragment)){
           addFragment(privacyAgreeFragment, R.id.fl,PrivacyDialogFragment.TAG)
       }
    }


    /**
     * Opens WebViewActivity with the privacy policy type, its localized title and a URL passed
     * through Utils.userAgreementAndPrivacyCN_TW. This activity stays underneath.
     */
    fun creatShowWebFragment(){
        var intent = Intent()
        var bundle = Bundle()

        bundle.putInt(StringConstantResource.WEB_ACTIVITY_TYPE, IntegerConstantResource.WEB_TYPE_PRIVACY_POLICY)
        bundle.putString(StringConstantResource.WEB_ACTIVITY_TITLE, resources.getString(R.string.privacy_policy))
        bundle.putString(StringConstantResource.WEB_ACTIVITY_URL,
                Utils.userAgreementAndPrivacyCN_TW(
                        StringConstantResource.USER_PRIVACY_POLICY_URL))
        intent.putExtras(bundle)
        intent.setClass(this@WelcomeActivity, WebViewActivity::class.java)
        startActivity(intent)
    }

    /**
     * Same as creatShowWebFragment but with the user agreement title and URL and a type value of
     * 2.
     */
    fun creatShowWebFragment2(){
        var intent = Intent()
        var bundle = Bundle()

        bundle.putInt(StringConstantResource.WEB_ACTIVITY_TYPE, 2)
        bundle.putString(StringConstantResource.WEB_ACTIVITY_TITLE, resources.getString(R.string.user_agreement))
        bundle.putString(StringConstantResource.WEB_ACTIVITY_URL,
                Utils.userAgreementAndPrivacyCN_TW(
                        StringConstantResource.USER_PRIVACY_AGREEMENT_URL))
        intent.putExtras(bundle)
        intent.setClass(this@WelcomeActivity, WebViewActivity::class.java)
        startActivity(intent)
    }




    fun removePrivacyDialogFragment(){
       // Removes the fragment only if the one in R.id.fl is a PrivacyDialogFragment; an empty
       // container or any other fragment is left alone.
       var fragment = getFragment(R.id.fl)
        if (fragment is PrivacyDialogFragment){
            removeFragment(fragment)
        }
    }



}
