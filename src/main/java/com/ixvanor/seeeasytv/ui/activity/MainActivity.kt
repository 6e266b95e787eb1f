/*
 * Hosts the app's screens as fragments in three containers: the main screen stack in R.id.fl, a
 * version-update overlay in R.id.version_fl and a permission overlay in R.id.permission_ly. At
 * startup it shows either login or the device list, chosen by an intent extra, and asks the view
 * model for the latest version. It returns itself as the message receiver under TAG, and
 * handleMessage reacts to token errors, version replies and download events. Back presses close
 * the overlays first and then the top screen; on the root screens exit needs a second press within
 * 2 s, then logs out and kills the process. Permission checks show an explanation overlay before
 * the system dialog and give focus back to the view that held it.
 */
package com.ixvanor.seeeasytv.ui.activity

import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import com.aliyun.iot.aep.sdk.login.ILogoutCallback
import com.aliyun.iot.aep.sdk.login.LoginBusiness
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.bean.VersionBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.controller.UserInfoController
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.flow.FlowBus.acceptMessage
import com.ixvanor.seeeasytv.other.AliyunDownApkFile
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.ui.base.BaseFragment
import com.ixvanor.seeeasytv.ui.base.BaseFragmentActivity
import com.ixvanor.seeeasytv.ui.fragment.DeviceListFragment
import com.ixvanor.seeeasytv.ui.fragment.LoginFragment
import com.ixvanor.seeeasytv.ui.fragment.PermissionRequestFragment
import com.ixvanor.seeeasytv.ui.fragment.PlayBackFunctionFragment
import com.ixvanor.seeeasytv.ui.fragment.PlaybackFragment
import com.ixvanor.seeeasytv.ui.fragment.PreviewFragment
import com.ixvanor.seeeasytv.ui.fragment.PreviewFragment.Companion.EnterDeviceType
import com.ixvanor.seeeasytv.ui.fragment.UserInfoFragment
import com.ixvanor.seeeasytv.ui.fragment.VersionUpdateFragment
import com.ixvanor.seeeasytv.util.FragmentCheckUtil
import com.ixvanor.seeeasytv.util.PermissionsNewUtils
import com.ixvanor.seeeasytv.util.PreferenceUtil
import com.ixvanor.seeeasytv.util.ToastUtils
import com.ixvanor.seeeasytv.util.VersionUpdataUtils
import com.ixvanor.seeeasytv.viewmodel.MainActivityViewModel

class MainActivity : BaseFragmentActivity(), acceptMessage {
    companion object {
        /**
         * Serves as the flow tag from getFlowTag and is also passed as the request tag to
         * viewModel.getVersion.
         */
        val TAG = "MainActivity"
    }

    override fun getFlowTag(): String {
        return TAG
    }


    /**
     * Each of these fields is overwritten with a fresh instance every time its creat method runs,
     * before the added check, so it holds the latest instance created rather than the one on
     * screen.
     */
    var deviceListFragment: DeviceListFragment? = null
    var previewFragment: PreviewFragment? = null
    var playbackFragment: PlaybackFragment? = null
    var playBackFunctionFragment: PlayBackFunctionFragment? = null
    var userInfoFragment: UserInfoFragment? = null


    //第二次点击退出按钮的标志位
    var isExitFlag = false
    /**
     * Runs on the main looper; the delayed message sent on the first back press clears isExitFlag,
     * so the second press must come within about 2000 ms.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            isExitFlag = false
        }
    }
    val viewModel = MainActivityViewModel()

    /**
     * Back is always passed to onBackPressed and reported handled. Other keys go to the fragment
     * in R.id.fl, and fall back to super only when that fragment is not a BaseFragment or returns
     * false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var isDown: Boolean = false
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isDown = true
            onBackPressed()
        } else {
            val fragment = getFragment(R.id.fl)
            if (fragment is BaseFragment) {
                isDown = fragment.onKeyDown(keyCode, event)
            }
        }
        if (isDown) {
            return isDown
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Order matters: the permission overlay closes first, then the update overlay, and only then
     * does the main container see the press, so one press closes one layer.
     */
    override fun onBackPressed() {
        val fragment = getFragment(R.id.permission_ly)
        if (fragment != null) {
            removePermissionApplicationFragment()
            return
        }
        val versionFragment = getFragment(R.id.version_fl)
        if (versionFragment != null) {
            removeFragment(R.id.version_fl)
            return
        }

        val fragmentTemp = getFragment(R.id.fl)
        if (fragmentTemp != null) {
            // Login and the device list are root screens; unless the fragment consumes the press,
            // it starts or completes the two-press exit instead of being removed.
            if (fragmentTemp is LoginFragment || fragmentTemp is DeviceListFragment) {
                if (!(fragmentTemp as BaseFragment).onBackPressed()) {
                    //主动退出时进行各种回收清理
                    if (isExitFlag) {
                        // Logout runs before the process is killed. Both callbacks end the same
                        // way, so a failed logout never blocks exit. Loading id
                        // EVENT_TYPE_EXIT_APP must match the cancleLoading calls.
                        addLoading(IntegerConstantResource.EVENT_TYPE_EXIT_APP)
                        LoginBusiness.logout(object : ILogoutCallback {
                            override fun onLogoutSuccess() {
                                cancleLoading(IntegerConstantResource.EVENT_TYPE_EXIT_APP)
                                finish()
                                Process.killProcess(Process.myPid())
                            }

                            override fun onLogoutFailed(errorCode: Int, errorMessage: String) {
                                cancleLoading(IntegerConstantResource.EVENT_TYPE_EXIT_APP)
                                finish()
                                Process.killProcess(Process.myPid())
                            }

                        })
                    } else {
                        // First press: arm the flag and schedule its reset; the toast asks for a
                        // second press.
                        isExitFlag = true
                        handler.sendEmptyMessageDelayed(0, 2000)
                        ToastUtils.getToastUtils().showToast(
                            SeeTvApplication.getSeeTvApplicationContext(),
                            resources.getString(R.string.press_again_exit)
                        )
                    }
                }
            } else {
                // A non-root screen is removed unless it is a BaseFragment that consumes the
                // press; a fragment of any other type is always removed.
                if (fragmentTemp !is BaseFragment || !fragmentTemp.onBackPressed()) {
                    if (fragmentTemp is PreviewFragment) {
                        // Ask the device list to take focus again
                        FlowBus.with<Any>(DeviceListFragment.TAG)
                            .post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_DEVICELISTFRAGMENT_SET_FOCUS))
                    }
                    removeFragment(R.id.fl)
                }
            }
        } else {
            // With nothing in the main container, the default activity behaviour applies.
            super.onBackPressed()
        }
    }

    override fun getAcceptMessage(): acceptMessage {
        return this
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_main_layout
    }

    override fun initCreat() {
        // The default and an explicit EVENT_TYPE_LOGIN_FAGMENT open login. Any other value opens
        // the device list.
        val showFragment = intent.getIntExtra(StringConstantResource.HOME_ACTIVIYT_SHOW_FRAGMENT_TAG, IntegerConstantResource.EVENT_TYPE_LOGIN_FAGMENT)
        if(showFragment == IntegerConstantResource.EVENT_TYPE_LOGIN_FAGMENT){
            creatLogin()
        }else{
            creatDeviceList()
        }
        // TAG is the same tag getFlowTag returns.
        viewModel.getVersion(StringConstantResource.PACKAGE_NAME,StringConstantResource.AILYUN_CN,true,TAG)
    }


    private fun creatLogin() {

        val fragment = LoginFragment()
        if (FragmentCheckUtil.fragmentIsAdd(fragment)) {
            return
        }
        // Login is added rather than replaced, unlike the device list below.
        addFragment(fragment, R.id.fl, LoginFragment.TAG,false)

    }

    fun creatDeviceList() {

        deviceListFragment = DeviceListFragment()
        if (FragmentCheckUtil.fragmentIsAdd(deviceListFragment)) {
            return
        }
        // Replace rather than add, so the device list becomes the content of R.id.fl instead of
        // stacking on another screen.
        replaceFragment(deviceListFragment!!, R.id.fl, DeviceListFragment.TAG)
    }
    fun creatUserInfoFragment(){
        userInfoFragment = UserInfoFragment()
        if (FragmentCheckUtil.fragmentIsAdd(userInfoFragment)) {
            return
        }
        addFragment(userInfoFragment!!,R.id.fl, UserInfoFragment.TAG)
    }

    /**
     * The preview is shown only when setClickEnterDevice accepts the device and list; otherwise
     * nothing is added and a toast picks its text by entry type, virtual versus other.
     */
    fun creatPreview(deviceInfoBean: DeviceInfoBean?, type: EnterDeviceType,dataList:List<DeviceInfoBean>) {
        previewFragment = PreviewFragment()
        if (FragmentCheckUtil.fragmentIsAdd(previewFragment)) {
            return
        }
        previewFragment!!.setEnterDeviceType(type)
        if (previewFragment!!.setClickEnterDevice(deviceInfoBean,dataList)) {
            addFragment(previewFragment!!, R.id.fl, PreviewFragment.TAG)
        } else {
            if (type == EnterDeviceType.ENTER_TYPE_VIRTUAL) {
                ToastUtils.getToastUtils().showToast(
                    this,
                    resources.getString(R.string.please_confirm_whether_channel_device_online)
                )
            } else {
                ToastUtils.getToastUtils().showToast(
                    this,
                    resources.getString(R.string.sub_device_info_error_refresh_device_list_again)
                )
            }

        }
    }

    /**
     * Virtual flag and device are set before the fragment is added.
     */
    fun creatPlayBack(deviceInfoBean: DeviceInfoBean, isVirtualDevice: Boolean) {

        playbackFragment = PlaybackFragment()
        if (FragmentCheckUtil.fragmentIsAdd(playbackFragment)) {
            return
        }
        playbackFragment?.setIsVirtualDevice(isVirtualDevice)
        playbackFragment?.setDeviceInfoBean(deviceInfoBean)
        addFragment(playbackFragment!!, R.id.fl, PlaybackFragment.TAG)
    }

    /**
     * Opened with slide-left animations; the data is passed to the fragment before it is added.
     */
    fun creatFunction(
        showChannelLit: Boolean,
        dataList: MutableList<DeviceInfoBean>,
        infoBean: DeviceInfoBean,
        isVirtualDevice: Boolean
    ) {
        playBackFunctionFragment = PlayBackFunctionFragment()
        if (FragmentCheckUtil.fragmentIsAdd(playBackFunctionFragment)) {
            return
        }
        playBackFunctionFragment?.setData(showChannelLit, dataList, infoBean, isVirtualDevice)
        addFragment(
            playBackFunctionFragment!!,
            R.id.fl,
            PlayBackFunctionFragment.TAG,
            R.anim.slide_left_in,
            R.anim.slide_left_out
        )
    }


    /**
     * Returns true for every message, including kinds not listed in the when.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // A token error sends the user back through logout to the login screen.
            IntegerConstantResource.EVENT_TYPE_TOKEN_ERROR -> {
                loginOut()
            }
            IntegerConstantResource.HTTP_TYPE_GET_UPDATA_VERSION ->{
                // This reply must carry HttpAPI<VersionBean>. The generic argument is not checked
                // at runtime.
                val bean = msg.obj as HttpAPI<VersionBean>
                if (bean.requestResult == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
                    // An update is offered only when the request reports success and the
                    // installed version is below the server's version.
                    if (bean.t?.nowVersion ?: 0 < bean.t?.version ?: 0) {
                        // When t is null both sides fall back to 0 and 0 < 0 is false, so this !!
                        // runs only with a non-null t. Example: nowVersion 3 and version 5 give 3
                        // < 5, which opens the update overlay.
                        creatUpdataVersion(bean.t!!)
                    }
                }
            }
            IntegerConstantResource.EVENT_TYPE_DOWN_UPDATA_APK_FILE ->{

                if(msg.obj is VersionBean) {
                    val bean = msg.obj as VersionBean
                    // upgradeType is read as bit flags, tested in order so the first set bit wins.
                    // On the Google build, bit 0x10 opens Google Play, else bit 8 downloads the
                    // APK, else Google Play; for example 0x18 has both bits and goes to Google
                    // Play.
                    if(StringConstantResource.getUPDATA_FOR_GOOGLE()){
                        if((bean.upgradeType and  0x10) > 0){
                            VersionUpdataUtils.goToGooglePlayBrowser(this)
                        }else if((bean.upgradeType and  8 ) > 0){
                            AliyunDownApkFile.getInstance().DownApk(bean,null)
                        }else{
                            VersionUpdataUtils.goToGooglePlayBrowser(this)
                        }

                    }else{
                        // On the other build, bit 4 downloads the APK directly, else bit 2 opens
                        // the other store's page, and with neither bit set the APK is downloaded.
                        if((bean.upgradeType and  4 ) > 0){
                            AliyunDownApkFile.getInstance().DownApk(bean,null)
                        }else if((bean.upgradeType and  2) > 0){
                            VersionUpdataUtils.goToYingyongbaoBrowser(this)
                        }else{
                            AliyunDownApkFile.getInstance().DownApk(bean,null)
                        }
                    }
                }else{
                    // Any payload that is not a VersionBean only produces a data-error toast.
                    ToastUtils.getToastUtils().showToast(
                        SeeTvApplication.getSeeTvApplicationContext(),
                        SeeTvApplication.getResContext().resources.getString(R.string.data_error)
                    )
                }
            }
            IntegerConstantResource.EVENT_TYPE_DOWN_APK_FILE ->{
                // Closes the update overlay.
                removeFragment(R.id.version_fl)
            }
        }
        return true
    }

    /**
     * The overlay goes into R.id.version_fl, which onBackPressed closes before the main stack and
     * which makes isDeviceListFrist return false.
     */
    private fun creatUpdataVersion(versionBean: VersionBean) {
        val fragment = VersionUpdateFragment()
        if (FragmentCheckUtil.fragmentIsAdd(fragment)) {
            return
        }
        fragment.setVersion(versionBean)
        addFragment(fragment, R.id.version_fl, VersionUpdateFragment.TAG)
    }

    /**
     * Both callbacks do the same cleanup, so a failed server logout still clears controller data,
     * the screens in R.id.fl and the stored ids in the "user_login" preferences, then shows login.
     */
    fun loginOut() {
        LoginBusiness.logout(object : ILogoutCallback {
            override fun onLogoutSuccess() {
                DeviceListController.get().clean()
                UserInfoController.get().clean()
                removeListFragment(R.id.fl)
                PreferenceUtil.removeTidUid(PreferenceUtil.getSharedPreferences("user_login"))
                creatLogin()
            }

            override fun onLogoutFailed(errorCode: Int, errorMessage: String) {
                DeviceListController.get().clean()
                UserInfoController.get().clean()
                removeListFragment(R.id.fl)
                PreferenceUtil.removeTidUid(PreferenceUtil.getSharedPreferences("user_login"))
                creatLogin()
            }

        })
    }

    /**
     * 保持屏幕常亮
     */
    fun keepScreenLight() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 停止保持屏幕常亮
     */
    fun stopScreenLight() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    /**
     * 请求权限,返回true时,说明已拥有权限;返回false时,说明未拥有权限,会显示权限申请界面
     *
     * @param permissionWriteExternalStorage 要检查的权限
     */
    fun checkAppPermission(
        isAlarm: Boolean,
        vararg permissionWriteExternalStorage: String
    ): Boolean {
        // REQUEST_ALL_PERMISSION is the default request code when the caller gives no origin.
        return checkAppPermission(isAlarm, PermissionsNewUtils.REQUEST_ALL_PERMISSION, *permissionWriteExternalStorage)
    }

    /**
     * @param formType 标志是从 哪里申请的权限 回调就回到哪里即可
     */
    fun checkAppPermission(
        isAlarm: Boolean,
        formType: Int,
        vararg permissionWriteExternalStorage: String
    ): Boolean {

        // When hasPermissions reports the permissions held, this returns true with no UI.
        // Otherwise it shows the explanation overlay and returns false, and the outcome arrives
        // later in onRequestPermissionsResult.
        if (!PermissionsNewUtils.hasPermissions(
                this,
                permissionWriteExternalStorage
            )
        ) {
            addPermissionApplicationFragment(PermissionRequestFragment.newInstancePermissionApplicationFragment(object :
                PermissionRequestFragment.PermissionApplication {
                override fun sure() {
                    // formType is passed as the request code so the result can be told apart by
                    // where the request came from; the request time is recorded and the overlay
                    // closed right after starting the system request.
                    PermissionsNewUtils.requestPermissions(
                        this@MainActivity,
                        "",
                        formType,
                        permissionWriteExternalStorage
                    )
                    PermissionsNewUtils.setRequestTime(permissionWriteExternalStorage)
                    removePermissionApplicationFragment()
                }

                override fun cancle() {
                    // Declining in the overlay marks the permissions refused without calling the
                    // system request.
                    PermissionsNewUtils.setRefusePermission(permissionWriteExternalStorage)
                    removePermissionApplicationFragment()
                }
            },PermissionsNewUtils.permissionDescription(permissionWriteExternalStorage)))
            return false
        } else {
            return true
        }
    }

    // The view that had the focus before the overlay, given it back when the overlay closes
    var focusBeforePermission: View? = null

    fun addPermissionApplicationFragment(fragment: PermissionRequestFragment) {
        // The elvis keeps the first saved view when a new overlay replaces one that was never
        // removed, so focus returns to the view from before any overlay.
        focusBeforePermission = focusBeforePermission ?: window.decorView.findFocus()
        // replace keeps at most one permission overlay in its container.
        replaceFragment(fragment,R.id.permission_ly,PermissionRequestFragment.TAG)
    }

    fun removePermissionApplicationFragment() {
        removeFragment(PermissionRequestFragment.TAG,false)
        // Focus is given back and the reference cleared, so the next overlay saves the view that
        // has the focus at that time.
        focusBeforePermission?.requestFocus()
        focusBeforePermission = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first result is checked: if it was denied, every permission in the request is
        // marked refused; an empty result array is ignored.
        if (grantResults.size != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

            PermissionsNewUtils.setRefusePermission(permissions)
        }
    }

    fun isDeviceListFrist(): Boolean {

        // Returns true only when no update overlay is shown and the top screen in R.id.fl is the
        // device list; the permission overlay is not checked.
        if(getFragment(R.id.version_fl)!=null){return false}
        val fragment = getFragment(R.id.fl)
        return fragment is DeviceListFragment
    }

}
