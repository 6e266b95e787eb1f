/*
 * Shows live video from one or more devices in a grid of up to sixteen windows, driven by TV
 * remote keys and an on-screen control bar. init reads what setEnterDeviceType and
 * setClickEnterDevice stored: the entry type, the selected device and the split count. It then
 * builds one VideoPlayHelper per window in videoMap, keyed 0 to 15, and starts the windows that
 * the play list fills. Focus changes, clicks and key presses move the selection (nowSelectIndex
 * with selectDeviceInfoBean), change the split, switch streams, page through devices or steer the
 * camera. The main-thread Handler hand runs the delayed title hide, PTZ stop and cover screenshot.
 * FlowBus messages arrive in handleMessage, and onDestroyView cancels pending handler work and
 * releases every player.
 */
package com.ixvanor.seeeasytv.ui.fragment

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType.LV_STREAM_TYPE_MAJOR
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType.LV_STREAM_TYPE_MINOR
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.adapter.PreviewChannelListPresenter
import com.ixvanor.seeeasytv.bean.ChannelListInfoBean
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.databinding.PreviewLayoutBinding
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.help.MediaPlayHelp
import com.ixvanor.seeeasytv.help.PreviewFragmentHelp
import com.ixvanor.seeeasytv.other.SeeTvApplication.Companion.resContext
import com.ixvanor.seeeasytv.other.SeeTvApplication.Companion.seeTvApplicationContext
import com.ixvanor.seeeasytv.ui.activity.MainActivity
import com.ixvanor.seeeasytv.ui.base.BaseDataBindViewModelFragment
import com.ixvanor.seeeasytv.util.DevicePkTypeUtil
import com.ixvanor.seeeasytv.util.FileNameUtils
import com.ixvanor.seeeasytv.util.ShareWeekAndContentUtils
import com.ixvanor.seeeasytv.util.TimeZoneUtil
import com.ixvanor.seeeasytv.util.ToastUtils
import com.ixvanor.seeeasytv.view.NewMediaPlayLayout
import com.ixvanor.seeeasytv.view.VideoPlayHelper
import com.ixvanor.seeeasytv.viewmodel.PreviewViewModel
import java.io.File
import java.util.Objects

/**
 * FlowBus messages reach this fragment through handleMessage, because getAcceptMessage returns
 * this. Channel-list row clicks arrive through itemClick, because init passes this to the
 * PreviewChannelListPresenter.
 */
class PreviewFragment :
    BaseDataBindViewModelFragment<PreviewViewModel, PreviewLayoutBinding>(),
    FlowBus.acceptMessage,
    PreviewChannelListPresenter.onItemClick {

    /**
     * Holds the rows of the channel list. The channel_list click refills it from
     * previewFragmentHelp.deviceListAvailable. Both adapters are lateinit and assigned in init, so
     * touching them before init throws.
     */
    lateinit var arrayObjectAdapter: ArrayObjectAdapter
    /**
     * Bridges arrayObjectAdapter to the grid view v.vg. notifyDataSetChanged is called on it
     * whenever the presenter's selection or channel data changes.
     */
    lateinit var itemBridgeAdapter: ItemBridgeAdapter
    /**
     * When non-null, updataChannelInfo hands this cached channel data to the presenter instead of
     * asking the view model for it again.
     */
    var mChannelListInfoBean: ChannelListInfoBean? = null
    /**
     * The device the preview was opened for, stored by setClickEnterDevice. For an NVR entry it is
     * the parent whose channels are listed. It stays null when a virtual entry passes a null bean.
     */
    private var mEnterDevice: DeviceInfoBean? = null
    /**
     * Time in milliseconds of the last moveVideo call that got past the throttle. It is compared
     * with moveTimeInterval (1000 ms).
     */
    private var mLastMoveTime = 0L
    /**
     * Created in init with this fragment as its click callback. Its type view (TYPE_IPC, TYPE_NVR
     * or TYPE_VIRTUAL) decides what updataChannelInfo does.
     */
    lateinit var mPreviewChannelListPresenter: PreviewChannelListPresenter

    //当视图树的焦点改变时，调用的回调函数。
    var onGlobalFocusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    //记录单屏时是否切换过设备
    var isScreenSpilOneMove: Boolean = false

    //当前选中设备
    private var selectDeviceInfoBean: DeviceInfoBean? = null

    /**
     * Split count in force before the latest split-screen menu choice, with -1 meaning none is
     * recorded. Each split-screen click sets it to nowScreenSpil before switching,
     * oneToFourSpil(screenSpil) without a new play list resets it to -1, and moveVideo's
     * single-screen branch reads it to decide how the old stream is reset.
     */
    private var lastScreenSpil: Int = -1

    //记录当前设备是哪种机型
    //EnterDeviceType：用来表示进入设备的类型的枚举类
    private var mEnterDeviceType: EnterDeviceType = EnterDeviceType.ENTER_TYPE_IPC

    //记录当前播放视图的数量，初始值是1
    private var nowScreenSpil = SCREEN_SPIL_ONE

    //记录当前视频列表中选中的视频下标
    private var nowSelectIndex = -1

    //记录单个视频的播放和音频控制，key是窗口下标
    private val videoMap = mutableMapOf<Int, VideoPlayHelper>()

    /**
     * The split constants are window counts: moveVideo loops over windows 0 to nowScreenSpil - 1.
     * PTZ_DELAY, TITLE_DELAY and SCREEN_SHOT_COVER are also the what codes of messages sent to
     * hand. PTZ_DELAY (100) and TITLE_DELAY (10000) double as their own delays in milliseconds.
     */
    companion object {
        const val SCREEN_SPIL_ONE = 1
        const val SCREEN_SPIL_FOUR = 4
        const val SCREEN_SPIL_NINE = 9
        const val SCREEN_SPIL_SIXTEEN = 16

        //方向控制间隔
        const val PTZ_DELAY = 100

        //十秒后标题隐藏
        const val TITLE_DELAY = 10 * 1000
        // Used only as a message code. delayedScreenShot chooses the delay, either 1 s or 300 s.
        const val SCREEN_SHOT_COVER = 99

        // Returned by getFlowTag. It names this fragment on FlowBus, just as
        // DeviceListFragment.TAG is used when onDestroyView posts to the device list.
        const val TAG = "PreviewFragment"

        //设备的类型 IPC：摄像机 NVR：硬盘录像机 VIRTUAL：虚拟设备
        @JvmStatic
        val TYPE_IPC = 0
        // These values go to PreviewChannelListPresenter.setTypeView in init and are compared with
        // getTypeView in updataChannelInfo.
        @JvmStatic
        val TYPE_NVR = 1
        @JvmStatic
        val TYPE_VIRTUAL = 2

        //进入预览的设备类型
        enum class EnterDeviceType {
            /**
             * init maps only ENTER_TYPE_VIRTUAL to TYPE_VIRTUAL. Every other entry type becomes
             * TYPE_NVR or TYPE_IPC from the NVR check on mEnterDevice. ENTER_TYPE_BINOCULAR
             * differs only in setClickEnterDevice, which selects the first child device.
             */
            ENTER_TYPE_IPC,
            ENTER_TYPE_NVR,
            ENTER_TYPE_VIRTUAL,
            ENTER_TYPE_BINOCULAR
        }
    }

    /**
     * setClickEnterDevice forwards this value to previewFragmentHelp and branches on it, so call
     * this first. Otherwise the previous type is used; the default is ENTER_TYPE_IPC.
     */
    fun setEnterDeviceType(enterDeviceType: EnterDeviceType) {
        mEnterDeviceType = enterDeviceType
    }

    //隐藏标题栏和上下文的回退按钮
    private fun hideTitle() {
        // Cancels any pending title message, so a manual hide is not followed by a second one.
        // While the PTZ pad is open, focus is left where it is instead of going back to the video
        // window.
        hand.removeMessages(TITLE_DELAY)
        v.title.visibility = GONE
        v.lastNext.visibility = GONE
        // ptzOpen starts as false and is only set through setPtzOpen with a non-null Boolean, so
        // the !! read cannot meet null.
        if (!ptzOpen.get()!!) {
            videoLayoutGetFocus()
        }
    }

    //设置PTZ方向控制UI布局的状态
    fun setPtzOpen(open: Boolean) {
        // ObservableField.set notifies only when the value changes. The extra notifyChange forces
        // the bound layout to refresh even when the same value is set again.
        ptzOpen.set(open)
        ptzOpen.notifyChange()
    }
    //切换播放界面的布局，参数：屏幕分割的数量
    fun screenSpilChange(screenSpil: Int) {
        // Keeps window 0 as the index passed to mediaPlayHelp.resetLayout. It is refused, like the
        // two-argument form, while any player is preparing.
        screenSpilChange(screenSpil, 0)
    }
    //设置标题
    fun setTitleName(title: String) {
        // Forces a refresh of the bound title for the same reason as in setPtzOpen.
        titleName.set(title)
        titleName.notifyChange()
    }

    //显示隐藏UI底部控制栏
    fun setFunctionShow(title: Boolean) {
        // Showing the bar moves focus from the PTZ centre button to the channel list button.
        // Hiding it also closes the three submenus, so the next opening starts with none of them
        // visible.
        functionShow.set(title)
        functionShow.notifyChange()
        if (title) {
            v.ptzC.clearFocus()
            v.channelList.requestFocus()
        } else {
            //隐藏子菜单
            hideChildMenu()
        }
    }

    //隐藏子菜单
    private fun hideChildMenu() {
        // Same effect as hideAllFunctionCl: all three submenu panels are hidden.
        v.channelListCl.visibility = GONE
        v.clarityCl.visibility = GONE
        v.splitScreenCl.visibility = GONE
    }

    //获取当前选中设备的标题
    private fun getTitleName(selectDeviceInfoBean: DeviceInfoBean?): String {
        // Picks the title in three cases. With no device the default device_name string is used. A
        // device with no fatherDeviceId shows its nickname, or deviceName when the nickname is
        // empty. A child device shows the text after the first '-' in deviceName, so "NVR1-Ch2"
        // gives "Ch2". For a virtual entry whose father is known, the nickname is prefixed to that
        // part, or the full deviceName is used when there is no nickname.
        var name =
            resContext.resources.getString(R.string.device_name)
        if (selectDeviceInfoBean == null) {
            name =
                resContext.resources.getString(R.string.device_name)
        } else if (TextUtils.isEmpty(selectDeviceInfoBean.fatherDeviceId)) {//不是NVR
            name = if (TextUtils.isEmpty(selectDeviceInfoBean.deviceNickName)) {
                selectDeviceInfoBean.deviceName
            } else {
                selectDeviceInfoBean.deviceNickName
            }

        } else {
            //三目是NVR
            try {
                //CAM03-Cam01
                name = selectDeviceInfoBean.deviceName.split("-")[1]
                //如果是虚拟，设备链路中可以选择多个，相同设备可以重复选择，要区分不同的相同链路子设备
                if (mEnterDeviceType == EnterDeviceType.ENTER_TYPE_VIRTUAL && DeviceListController.get()
                        .getDeviceInfoBean(selectDeviceInfoBean.fatherDeviceId ?: "") != null
                ) {
                    //CAMJV-JM18-X-主码流
                    name = if (TextUtils.isEmpty(selectDeviceInfoBean.deviceNickName)) {
                        selectDeviceInfoBean.deviceName
                    } else {
                        //7-Cam01
                        selectDeviceInfoBean.deviceNickName + "-" + name
                    }
                }
            } catch (e: Exception) {
            }
        }
        return name
    }

    /**
     * The global focus listener is removed first, while v.root is still reached through the
     * binding. Pending handler work is cleared next, then screen-on is stopped, and every player
     * is stopped and released. Last, the device list is told on its FlowBus tag to refresh the
     * covers that screenShotCover writes.
     */
    override fun onDestroyView() {
        //移除全局焦点改变监听器
        onGlobalFocusChangeListener?.let {
            v.root.viewTreeObserver.removeOnGlobalFocusChangeListener(
                it
            )
        }
        super.onDestroyView()
        // A null token removes every queued message and posted Runnable on hand. This includes the
        // title hide, the PTZ stop, the screenshot chain, the delayed permission check and the
        // delayed PTZ focus request.
        hand.removeCallbacksAndMessages(null)
        //屏幕常亮(亮屏） 关闭
        (activity as MainActivity).stopScreenLight()
        //关闭底层视频播放
        release()
        //通知设备列表更新截图封面
        FlowBus.with(DeviceListFragment.TAG)
            .post(
                Message.obtain(
                    null,
                    IntegerConstantResource.EVENT_TYPE_UPDATE_SCREEN_SHOT_COVER
                )
            )
    }
    //关闭底层视频播放
    private fun release() {
        // Stops each window before releasing it. The map is then emptied, so later calls such as
        // pauseVideo, resumeVideo or getNowPlayDevice iterate over nothing.
        videoMap.entries.forEach {
            it.value?.apply {
                stop()
                release()
            }
        }
        videoMap.clear()
    }
    //从进入播放界面开始，chooseid = -1
    //切换单个视频布局
    fun setNowSelectIndex(nowSelectIndex: Int) {
        // The window being left gets the setVolume(true) call that closeMonitorFunction makes. The
        // new window takes audio focus and setVolume(false) only if its status is not NO_PALY. On
        // the first call the old index is -1, which has no entry in videoMap, so nothing happens
        // to it.
        closeMonitorFunction(this.nowSelectIndex)
        this.nowSelectIndex = nowSelectIndex
        updataFunctionStatus(nowSelectIndex)
        videoMap[nowSelectIndex]?.apply {
            if (playStatus != VideoPlayHelper.Companion.PlayStatus.NO_PALY) {
                setAudioFocus()
                setVolume(false)
            }
        }
    }
    //关闭监听功能 nowSelectIndex:0
    private fun closeMonitorFunction(nowSelectIndex: Int) {
        // An index with no player, such as -1, yields null and the call does nothing.
        closeMonitorFunction(videoMap[nowSelectIndex])
    }
    //关闭功能模块
    private fun closeMonitorFunction(videoPlayHelper: VideoPlayHelper?) {
        videoPlayHelper?.apply {
            setVolume(true)
        }
    }

    //更新功能菜单栏状态
    private fun updataFunctionStatus(nowSelectIndex: Int) {
        videoMap[nowSelectIndex]?.let {
        }
    }

    //遥控器按键处理：菜单键显示隐藏控制栏，方向键控制云台，确认键刷新视频或显示标题
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // MENU hides the title and arrows, cancels their timer and toggles the bottom bar. A null
        // functionShow counts as shown, so the toggle hides it. After the bar is hidden, focus
        // returns to the selected video window.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            v.title.visibility = GONE
            v.lastNext.visibility = GONE
            hand.removeMessages(TITLE_DELAY)
            setFunctionShow(!(functionShow.get() ?: true))
            if (!(functionShow.get() ?: false)) {
                videoLayoutGetFocus()
            }
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
        ) {
            // Arrow keys steer the camera only while the PTZ pad is open and the bar is hidden.
            // Otherwise they fall through to the ENTER check and then to super, where normal focus
            // movement happens.
            if (ptzOpen.get()!! && !functionShow.get()!!) {
                //方向指令：101上 102下 103左 104右
                var direction = IntegerConstantResource.PTZ_CTRL_MOVE_UP
                // direction starts as the up command, so only the other three keys need to change
                // it. Each key also focuses the matching arrow view on the pad.
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        v.ptzT.requestFocus()
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        direction = IntegerConstantResource.PTZ_CTRL_MOVE_DOWN
                        v.ptzB.requestFocus()
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        direction = IntegerConstantResource.PTZ_CTRL_MOVE_LEFT
                        v.ptzL.requestFocus()
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        direction = IntegerConstantResource.PTZ_CTRL_MOVE_RIGHT
                        v.ptzR.requestFocus()
                    }
                }
                // The command goes to the selected device, or to an empty id when no device is
                // selected.
                mViewModel.onRemoteListener(selectDeviceInfoBean?.deviceId ?: "", direction, 5)
                // Each arrow press cancels the pending PTZ_DELAY message and sets it again. The
                // follow-up PTZ_CTRL_STOP command is therefore sent once, 100 ms after the last
                // press of a held or repeated key.
                hand.removeMessages(PTZ_DELAY)
                hand.sendEmptyMessageDelayed(PTZ_DELAY, PTZ_DELAY.toLong())
                return true
            }
        }
        // ENTER first retries a window that reports it needs a refresh. Otherwise, if the title is
        // hidden, it shows the title, shows the last/next arrows with focus on last when PTZ is
        // closed, and restarts the 10 s hide timer. If the title is already visible, the key goes
        // to super.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (refushVideo()) {
                return true
            }
            if (v.title.visibility == GONE) {
                v.title.visibility = VISIBLE
                if (!ptzOpen.get()!!) {
                    v.lastNext.visibility = VISIBLE
                    v.last.requestFocus()
                }
                hand.removeMessages(TITLE_DELAY)
                hand.sendEmptyMessageDelayed(TITLE_DELAY, TITLE_DELAY.toLong())
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    //当前选中视频需要刷新时刷新
    private fun refushVideo(): Boolean {
        // Returns false when there is no selected player or it needs no refresh. That lets
        // onKeyDown go on to the title handling.
        val helper = videoMap[nowSelectIndex]
        if (helper?.isNeedrefush() ?: false) {
            helper?.refreshVideo()
            return true
        }
        return false
    }

    /**
     * Focused text turns base_blue on a rounded highlight and unfocused text turns white with no
     * background. Without an activity the colour falls back to 0.
     */
    fun selectFunctionFocus(view: TextView?, focus: Boolean) {

        if (focus) {
            view?.setTextColor(activity?.resources?.getColor(R.color.base_blue) ?: 0)
            view?.setBackgroundResource(R.drawable.rounded_rectangle_text_select_8)
        } else {
            view?.setTextColor(activity?.resources?.getColor(R.color.white) ?: 0)
            view?.background = null
        }

    }

    /**
     * The caller picks the blue or white icon resource, so both branches set the icon. The
     * branches differ only in text colour and container background.
     */
    fun selectFunctionFocus2(
        im: ImageView,
        imageSrc: Int,
        view: TextView,
        cl: ConstraintLayout,
        focus: Boolean,
    ) {

        if (focus) {
            im.setBackgroundResource(imageSrc)
            view.setTextColor(activity?.resources?.getColor(R.color.base_blue) ?: 0)
            cl.setBackgroundResource(R.drawable.rounded_rectangle_text_select_8)
        } else {
            im.setBackgroundResource(imageSrc)
            view.setTextColor(activity?.resources?.getColor(R.color.white) ?: 0)
            cl.background = null
        }
    }

    //设备链路不是app内部EnterDeviceType.ENTER_TYPE_VIRTUAL的时候，外面点击进行播放，如果是NVR是四分屏，IPC是单屏
    fun setClickEnterDevice(bean: DeviceInfoBean?, list: List<DeviceInfoBean>): Boolean {
        // The helper gets the entry type, list and device before the null check, so it is updated
        // even on the early return. A null bean with a non-virtual entry returns true without
        // choosing a device.
        previewFragmentHelp.setEnterDeviceType(mEnterDeviceType)
        //给Helper方法赋值
        previewFragmentHelp.setData(list)
        previewFragmentHelp.setDeviceType(bean);
        if (bean == null && mEnterDeviceType != EnterDeviceType.ENTER_TYPE_VIRTUAL) {
            return true
        }
        mEnterDevice = bean

        // Each entry type chooses its first device differently: NVR and virtual take the first
        // available device from the helper, binocular takes the first child from
        // DeviceListController, and IPC takes the bean itself. An empty list leaves the selection
        // unchanged.
        if (mEnterDeviceType == EnterDeviceType.ENTER_TYPE_NVR) {
            //如果是NVR，获取可播放设备列表中的第一个
            if (previewFragmentHelp.deviceListAvailable.size > 0) {
                setSelectDeviceInfoBean(previewFragmentHelp.deviceListAvailable.get(0))
            }

        } else if (mEnterDeviceType == EnterDeviceType.ENTER_TYPE_BINOCULAR) {
            //如果是双目设备，获取其子设备列表中第一个
            val deviceChild = DeviceListController.get().getDeviceChild(bean?.deviceId ?: "")
            if (deviceChild != null && deviceChild.size > 0) {
                setSelectDeviceInfoBean(deviceChild.get(0))
            }
        } else if (mEnterDeviceType == EnterDeviceType.ENTER_TYPE_VIRTUAL) {
            //当前是虚拟设备，获取可播放列表第一个
            if (previewFragmentHelp.deviceListAvailable.size > 0) {
                setSelectDeviceInfoBean(previewFragmentHelp.deviceListAvailable.get(0))
            }
        } else {
            //当前是IPC设备，直接将其设置为当前设备
            setSelectDeviceInfoBean(bean)
        }
        // setSelectDeviceInfoBean ignores null and this method never clears the field, so a device
        // selected by an earlier call still makes this return true. On success the split is set to
        // four for NVR and virtual entries and to one otherwise.
        return if (selectDeviceInfoBean == null) {
            false
        } else {
            //NVR或虚拟设备默认四分屏，其他设备单屏
            nowScreenSpil = if (mEnterDeviceType == EnterDeviceType.ENTER_TYPE_NVR || mEnterDeviceType == EnterDeviceType.ENTER_TYPE_VIRTUAL) {
                SCREEN_SPIL_FOUR//->4
            } else {
                SCREEN_SPIL_ONE
            }
            true
        }
    }

    /**
     * Only records the count. The layout follows when setVideoConfiguration or another caller runs
     * screenSpilChange.
     */
    fun setNowScreenSpil(nowScreenSpil: Int) {
        this.nowScreenSpil = nowScreenSpil
    }

    /**
     * A null argument is ignored, so the previous device and title stay. Otherwise the title is
     * rebuilt through getTitleName.
     */
    fun setSelectDeviceInfoBean(selectDeviceInfoBean: DeviceInfoBean?) {
        selectDeviceInfoBean?.let {
            this.selectDeviceInfoBean = it
            setTitleName(getTitleName(selectDeviceInfoBean))
        }
    }

    //设置视频控件布局UI焦点状态
    fun videoLayoutGetFocus() {
        // Index n focuses window view n + 1. -1 or any value above 15 matches no branch and leaves
        // focus alone.
        when (nowSelectIndex) {
            0 -> {
                v.mediaplaylayoutvideo1.requestFocus()
            }
            1 -> {
                v.mediaplaylayoutvideo2.requestFocus()
            }
            2 -> {
                v.mediaplaylayoutvideo3.requestFocus()
            }
            3 -> {
                v.mediaplaylayoutvideo4.requestFocus()
            }
            4 -> {
                v.mediaplaylayoutvideo5.requestFocus()
            }
            5 -> {
                v.mediaplaylayoutvideo6.requestFocus()
            }
            6 -> {
                v.mediaplaylayoutvideo7.requestFocus()
            }
            7 -> {
                v.mediaplaylayoutvideo8.requestFocus()
            }
            8 -> {
                v.mediaplaylayoutvideo9.requestFocus()
            }
            9 -> {
                v.mediaplaylayoutvideo10.requestFocus()
            }
            10 -> {
                v.mediaplaylayoutvideo11.requestFocus()
            }
            11 -> {
                v.mediaplaylayoutvideo12.requestFocus()
            }
            12 -> {
                v.mediaplaylayoutvideo13.requestFocus()
            }
            13 -> {
                v.mediaplaylayoutvideo14.requestFocus()
            }
            14 -> {
                v.mediaplaylayoutvideo15.requestFocus()
            }
            15 -> {
                v.mediaplaylayoutvideo16.requestFocus()
            }
        }
    }
    //初始化通道列表、播放器、焦点和点击事件
    override fun init() {
        //添加可播放的设备列表
        mPreviewChannelListPresenter = PreviewChannelListPresenter(this)
        // The chain runs presenter, then ArrayObjectAdapter, then ItemBridgeAdapter, then v.vg.
        // Rows are only added when the channel_list button is clicked.
        arrayObjectAdapter = ArrayObjectAdapter(mPreviewChannelListPresenter)
        itemBridgeAdapter = ItemBridgeAdapter(arrayObjectAdapter)
        v.vg.adapter = itemBridgeAdapter
        // A virtual entry wins over the NVR check, so a virtual entry whose device is an NVR still
        // gets TYPE_VIRTUAL.
        val nvr = DevicePkTypeUtil.isNvrDevice(mEnterDevice)
        val type = if (mEnterDeviceType === EnterDeviceType.ENTER_TYPE_VIRTUAL) {
            TYPE_VIRTUAL
        } else {
            if (nvr) TYPE_NVR else TYPE_IPC
        }
        mPreviewChannelListPresenter.setTypeView(type)
        (activity as MainActivity).keepScreenLight()
        // Channel info is requested up front only when an NVR device was entered.
        if (mEnterDevice != null && DevicePkTypeUtil.isNvrDevice(mEnterDevice)) {
            getChannleInfo(mEnterDevice?.deviceId ?: "")
        }

        // Runs 500 ms later. The isAdded and activity checks skip the permission request if the
        // fragment has been detached meanwhile, and onDestroyView's handler clear cancels it if it
        // is still pending.
        hand.postDelayed({
            if (isAdded && activity != null) {
                (activity as MainActivity).checkAppPermission(
                    true, *arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }
        }, 500)


        //设置设备名称
        v.setTitle(titleName)
        //隐藏底部控制栏
        setFunctionShow(false)
        //隐藏PTZ方向控制栏
        setPtzOpen(false)
        //UI绑定--控制栏函数，PTZ方向控制栏--属性
        v.setFunctionShow(functionShow)
        // Binding happens after both fields were set to false, so the layout first shows the bar
        // and the PTZ pad hidden.
        v.setPtzOpen(ptzOpen)
        //设置全局焦点监听
        focusProcess()
        //初始化播放器
        initPreview()
        //设置底部控制栏的焦点监听事件和点击事件
        functionFocus()
        //10s延时发送消息，主要是隐藏标题
        hand.sendEmptyMessageDelayed(TITLE_DELAY, TITLE_DELAY.toLong())
        v.title.setOnClickListener(this)
        // Starts the screenshot chain. Each capture schedules the next one until onDestroyView
        // clears hand.
        delayedScreenShot()
        // Requested after initPreview, so it replaces the focus that setVideoConfiguration gave to
        // the first window.
        v.last.requestFocus()
        // A null entry device also takes this branch, so only an NVR entry keeps the channel list
        // label.
        if (mEnterDevice?.deviceType != DevicePkTypeUtil.DeviceType.DEVICE_TYPE_NVR) {
            v.channelList.setText(R.string.device_list)
        }
    }

    private fun getChannleInfo(iotId: String) {

        mViewModel.getChannleInfo(iotId)
    }

    //给底部所有的控制栏设置焦点监听事件和点击事件
    private fun functionFocus() {
        // One listener serves every bar control. Plain text buttons go through
        // selectFunctionFocus, while split and clarity options, made of an icon, text and
        // container, go through selectFunctionFocus2 with a blue or white icon. Ids not listed are
        // ignored.
        val listener = View.OnFocusChangeListener { v, hasFocus ->
            when (v.id) {
                R.id.channel_list, R.id.play_back, R.id.clarity, R.id.split_screen, R.id.PTZ -> {
                    selectFunctionFocus(v as TextView, hasFocus)
                }
                R.id.split_screen1 -> {
                    selectFunctionFocus2(
                        this.v.splitScreen1Im,
                        if (hasFocus) R.mipmap.one_divider_blue else R.mipmap.one_divider_white,
                        this.v.splitScreen1Tv, this.v.splitScreen1, hasFocus
                    )
                }
                R.id.split_screen4 -> {
                    selectFunctionFocus2(
                        this.v.splitScreen4Im,
                        if (hasFocus) R.mipmap.four_dividers_blue else R.mipmap.four_dividers_white,
                        this.v.splitScreen4Tv, this.v.splitScreen4, hasFocus
                    )
                }
                R.id.split_screen9 -> {
                    selectFunctionFocus2(
                        this.v.splitScreen9Im,
                        if (hasFocus) R.mipmap.nine_dividers_blue else R.mipmap.nine_dividers_white,
                        this.v.splitScreen9Tv, this.v.splitScreen9, hasFocus
                    )
                }
                R.id.split_screen16 -> {
                    selectFunctionFocus2(
                        this.v.splitScreen16Im,
                        if (hasFocus) R.mipmap.sixteen_dividers_blue else R.mipmap.sixteen_dividers_white,
                        this.v.splitScreen16Tv, this.v.splitScreen16, hasFocus
                    )
                }
                R.id.hd_cl -> {
                    selectFunctionFocus2(
                        this.v.hdIm,
                        if (hasFocus) R.mipmap.hd_blue else R.mipmap.hd_white,
                        this.v.hdTv, this.v.hdCl, hasFocus
                    )
                }
                R.id.sd_cl -> {
                    selectFunctionFocus2(
                        this.v.sdIm,
                        if (hasFocus) R.mipmap.sd_blue else R.mipmap.sd_white,
                        this.v.sdTv, this.v.sdCl, hasFocus
                    )
                }

                else -> {

                }
            }
        }

        v.channelList.onFocusChangeListener = listener
        v.playBack.onFocusChangeListener = listener
        v.clarity.onFocusChangeListener = listener
        v.splitScreen.onFocusChangeListener = listener
        v.hdCl.onFocusChangeListener = listener
        v.sdCl.onFocusChangeListener = listener
        v.PTZ.onFocusChangeListener = listener
        v.splitScreen1.onFocusChangeListener = listener
        v.splitScreen4.onFocusChangeListener = listener
        v.splitScreen9.onFocusChangeListener = listener
        v.splitScreen16.onFocusChangeListener = listener

        // The fragment is the click listener for every bar control, the title, the root view and
        // the last/next arrows. The ids are matched in onSingleClick.
        v.channelList.setOnClickListener(this)
        v.title.setOnClickListener(this)
        v.playBack.setOnClickListener(this)
        v.clarity.setOnClickListener(this)
        v.splitScreen.setOnClickListener(this)
        v.PTZ.setOnClickListener(this)
        v.hdCl.setOnClickListener(this)
        v.sdCl.setOnClickListener(this)
        v.splitScreen1.setOnClickListener(this)
        v.splitScreen4.setOnClickListener(this)
        v.splitScreen9.setOnClickListener(this)
        v.splitScreen16.setOnClickListener(this)
        v.root.setOnClickListener(this)
        v.last.setOnClickListener(this)
        v.next.setOnClickListener(this)
    }

    /**
     * The listener is kept in a field so onDestroyView can remove it. On any focus change in the
     * tree, a newly focused video window becomes the selection through changeSelectIndex. Views
     * that are not video windows, unmapped ids (-1) and the window already selected are ignored.
     */
    private fun focusProcess() {
        //创建View树焦点改变协议
        onGlobalFocusChangeListener = object : ViewTreeObserver.OnGlobalFocusChangeListener {
            override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
                if (mediaPlayHelp.hasVideoId(newFocus?.id ?: -1)) {
                    val videoIdToIndex = mediaPlayHelp.videoIdToIndex(newFocus?.id)
                    if (videoIdToIndex == -1) {
                        return
                    }
                    if (nowSelectIndex == videoIdToIndex) {
                        return
                    }
                    changeSelectIndex(nowSelectIndex, videoIdToIndex)
                }
            }
        }

        //其实是给父布局中的任意视图的焦点改变时，调用的回调函数。
        v.root.viewTreeObserver.addOnGlobalFocusChangeListener(onGlobalFocusChangeListener)
    }

    /**
     * With a selected device, the info is bound and the players are built. Without one, an NVR
     * entry returns in every path, with or without children, so no window is created. A non-NVR
     * entry also returns silently. With no device at all, a data_error toast is shown.
     */
    private fun initPreview() {
        if (selectDeviceInfoBean != null) {
            //设置当前展示设备的昵称
            v.setInfo(selectDeviceInfoBean)
            initVideo()
        } else if (mEnterDevice != null) {
            if (!DevicePkTypeUtil.isNvrDevice(mEnterDevice)) return
            val nvrChildDevice = DeviceListController.get().getDeviceChild(
                mEnterDevice?.deviceId ?: ""
            )
            if (mEnterDeviceType == EnterDeviceType.ENTER_TYPE_NVR) {
                if (nvrChildDevice == null || nvrChildDevice.size <= 0) {
                    return
                }

            } else {
                return
            }
        } else {
            val message = resContext.resources
                .getString(R.string.data_error)
            ToastUtils.getToastUtils().showToast(seeTvApplicationContext, message)
        }
    }

    private fun initVideo() {
        setVideoConfiguration()
    }

    //初始化16个播放窗口并开始播放
    private fun setVideoConfiguration() {
        // For each of the sixteen windows, picks its view, creates a VideoPlayHelper, attaches the
        // view, stores it in videoMap and prepares it. All windows exist whatever the split, and
        // hidden ones are prepared too.
        var netLayout: NewMediaPlayLayout? = null
        for (i in 0..15) {
            when (i) {
                0 -> {
                    netLayout = v.mediaplaylayoutvideo1
                }
                1 -> {
                    netLayout = v.mediaplaylayoutvideo2
                }
                2 -> {
                    netLayout = v.mediaplaylayoutvideo3
                }
                3 -> {
                    netLayout = v.mediaplaylayoutvideo4
                }
                4 -> {
                    netLayout = v.mediaplaylayoutvideo5
                }
                5 -> {
                    netLayout = v.mediaplaylayoutvideo6
                }
                6 -> {
                    netLayout = v.mediaplaylayoutvideo7
                }
                7 -> {
                    netLayout = v.mediaplaylayoutvideo8
                }
                8 -> {
                    netLayout = v.mediaplaylayoutvideo9
                }
                9 -> {
                    netLayout = v.mediaplaylayoutvideo10
                }
                10 -> {
                    netLayout = v.mediaplaylayoutvideo11
                }
                11 -> {
                    netLayout = v.mediaplaylayoutvideo12
                }
                12 -> {
                    netLayout = v.mediaplaylayoutvideo13
                }
                13 -> {
                    netLayout = v.mediaplaylayoutvideo14
                }
                14 -> {
                    netLayout = v.mediaplaylayoutvideo15
                }
                15 -> {
                    netLayout = v.mediaplaylayoutvideo16
                }
            }
            val videoPlayHelper = VideoPlayHelper(resContext)
            // Runs on every pass, before this window's player is prepared. The layout is applied
            // only while no stored player reports PREPARE; otherwise a wait toast is shown.
            screenSpilChange(nowScreenSpil)
            videoPlayHelper.apply {
                //给对应播放窗体添加skin和浮层
                setTextureView(netLayout)
                videoMap[i] = this

            }
            //根据下标准备相应视频
            prepareVideo(i)
        }
        // A single screen plays the selected device in window 0. Other splits ask the helper for a
        // play list and give item i to window i. Windows beyond the list get no device, and any
        // item past index 15 has no window and is skipped.
        if (nowScreenSpil == SCREEN_SPIL_ONE) {//1
            previewFragmentHelp.setInitOneIndex(selectDeviceInfoBean)
            startVideo(0, selectDeviceInfoBean)
        } else if (nowScreenSpil == SCREEN_SPIL_FOUR) {
            //设备设备链路获取播放列表
            val playList = previewFragmentHelp.getPlayList(selectDeviceInfoBean, nowScreenSpil
            )
            for (i in playList.indices) { //returns IntRange
                startVideo(i, playList.get(i))
            }
        } else if (nowScreenSpil == SCREEN_SPIL_NINE) {
            val playList = previewFragmentHelp.getPlayList(selectDeviceInfoBean, nowScreenSpil)
            for (i in playList.indices) { //returns IntRange
                startVideo(i, playList.get(i))
            }
        } else if (nowScreenSpil == SCREEN_SPIL_SIXTEEN) {
            val playList = previewFragmentHelp.getPlayList(selectDeviceInfoBean, nowScreenSpil)
            for (i in playList.indices) { //returns IntRange
                startVideo(i, playList.get(i))
            }
        }
        //默认选中第一个
        changeSelectIndex(-1, 0)
        // Passing -1 as the old index skips un-highlighting. The selection, title and audio then
        // follow window 0's device.
        v.mediaplaylayoutvideo1.requestFocus()
    }
    //给指定窗口设置设备并开始播放
    private fun startVideo(i: Int, playList: DeviceInfoBean?) {
        // A null device leaves the window prepared but idle, and a missing window is ignored.
        videoMap[i]?.apply {
            if (playList != null) {
                setBean(playList)
                startVideo()
            }
        }
    }

    //设置底层视频选中项默认态切换
        private fun changeSelectIndex(oldIndex: Int, inputIndex: Int) {
        // Removes the highlight padding from the old window and clamps the new index to 0..15, so
        // 20 or -1 becomes 0. It then highlights the new window and copies that window's device
        // into the selection. A null device keeps the old selection and title. The selection is
        // updated before setNowSelectIndex moves audio.
        var newIndex = 0
        if (oldIndex >= 0) {
            videoMap[oldIndex]?.showHidePlayVideoRootPadding(false)
        }
        if (inputIndex >= 0 && inputIndex <= 15) {
            newIndex = inputIndex
        } else {
            newIndex = 0
        }
        videoMap[newIndex]?.apply {
            showHidePlayVideoRootPadding(true)
            setSelectDeviceInfoBean(getDeviceInfoBean())
            setNowSelectIndex(newIndex)
        }
    }
    //准备指定下标的播放器
    private fun prepareVideo(i: Int) {
        // Throws a NullPointerException with this message when the window has no player.
        Objects.requireNonNull(videoMap[i], "videoPlayHelper is null for startPlayVideo")!!.apply {
            videoPrepare()
        }
    }

//根据布局可见，隐藏标题，返回回退按钮，隐藏子控制栏，隐藏UI底部控制栏
    override fun onBackPressed(): Boolean {
        // Each press closes one layer, in this order: the title, the channel list, clarity or
        // split-screen submenu (focus returns to the button that opened it), then the whole bar
        // (focus goes to the PTZ centre or the video window). Returning false hands the press on
        // when nothing is open.
        if (v.title.visibility == VISIBLE) {
            hideTitle()
            return true
        }
        if (v.channelListCl.visibility == VISIBLE) {
            v.channelList.requestFocus()
            v.channelListCl.visibility = GONE
            return true
        }
        if (v.clarityCl.visibility == VISIBLE) {
            v.clarity.requestFocus()
            v.clarityCl.visibility = GONE
            return true
        }
        if (v.splitScreenCl.visibility == VISIBLE) {
            v.splitScreen.requestFocus()
            v.splitScreenCl.visibility = GONE
            return true
        }
        if (v.functionCl.visibility == VISIBLE) {
            setFunctionShow(false)
            if (ptzOpen.get()!!) {
                v.ptzC.requestFocus()
            } else {
                videoLayoutGetFocus()
            }
            return true
        }
        return false
    }

    /**
     * Bound to the layout in init. Both start false and are only set through setFunctionShow and
     * setPtzOpen with non-null values, which the !! reads rely on.
     */
    private var functionShow: ObservableField<Boolean> = ObservableField(false)
    private var ptzOpen: ObservableField<Boolean> = ObservableField(false)

    /**
     * Starts with the default device_name text until setSelectDeviceInfoBean writes a real title.
     */
    val titleName =
        ObservableField(resContext.resources.getString(R.string.device_name))

    override fun getLayoutId(): Int = R.layout.preview_layout

    override fun getModelClass(): Class<PreviewViewModel> = PreviewViewModel::class.java

    override fun getFlowTag(): String {
        return TAG
    }

    override fun getAcceptMessage(): FlowBus.acceptMessage {
        return this
    }

    /**
     * Built on the main looper, so every message runs on the UI thread. TITLE_DELAY hides the
     * title, PTZ_DELAY stops the camera and refocuses the pad centre, and SCREEN_SHOT_COVER takes
     * a cover and schedules the next one.
     */
    val hand: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                TITLE_DELAY -> {
                    hideTitle()
                }
                PTZ_DELAY -> {

                    // The device id is read when the message fires. If the selection changed
                    // within the 100 ms, the stop goes to the newly selected device.
                    mViewModel.onRemoteListener(selectDeviceInfoBean?.deviceId ?: "", IntegerConstantResource.PTZ_CTRL_STOP, 5)
                    v.ptzC.requestFocus()
                }

                SCREEN_SHOT_COVER -> {
                    screenShotCover()
                }

                else -> {

                }
            }
        }
    }
    /**
     * previewFragmentHelp supplies the available device list, play lists and the index bookkeeping
     * used when paging. mediaPlayHelp maps video view ids to window indexes and lays out the grid.
     */
    val previewFragmentHelp = PreviewFragmentHelp()
    val mediaPlayHelp = MediaPlayHelp()
    override fun onSingleClick(view: View) {
        super.onSingleClick(view)
        when (view.id) {
            R.id.PTZ -> {
                // Result 0 toggles the PTZ pad, 1 shows not_have_permission_view, and any other
                // value shows no_preview_control_permissions. Opening the pad hides the bar and
                // all submenus, and focus moves to the pad centre 100 ms later.
                if (previewFragmentHelp.hasPTZpermission(selectDeviceInfoBean) == 0) {
                    setPtzOpen(!(ptzOpen.get() ?: true))
                    if (ptzOpen.get()!!) {
                        setFunctionShow(false)
                        hand.postDelayed(object : Runnable {
                            override fun run() {
                                v.ptzC.requestFocus()
                            }
                        }, 100)
                        hideAllFunctionCl()
                    }
                } else if (previewFragmentHelp.hasPTZpermission(selectDeviceInfoBean) == 1) {
                    //无回看权限
                    val message = resContext.resources
                        .getString(R.string.not_have_permission_view)
                    ToastUtils.getToastUtils().showToast(seeTvApplicationContext, message)
                } else {
                    val message = resContext.resources
                        .getString(R.string.no_preview_control_permissions)
                    //无预览控制权限
                    ToastUtils.getToastUtils().showToast(seeTvApplicationContext, message)
                }
            }
            // Opens playback for the selected device, then pauses every window and hides the bar.
            // It does not apply the ownership and share-rule checks used by the play_back button.
            R.id.title -> {//进入回看
                selectDeviceInfoBean?.let {
                    (activity as MainActivity).creatPlayBack(
                        it,
                        mEnterDeviceType == EnterDeviceType.ENTER_TYPE_VIRTUAL
                    )
                    //暂停预览，停止渲染，停止渲染和解码
                    pauseVideo()
                    setFunctionShow(false)
                }

            }
            // Refreshes channel data and marks the devices now playing. It then opens the submenu,
            // reloads the rows from deviceListAvailable and focuses the one-column grid.
            R.id.channel_list -> {
                updataChannelInfo()
                mPreviewChannelListPresenter.setSelect(getNowPlayDevice())
                showChannelListCl()
                arrayObjectAdapter.clear()
                arrayObjectAdapter.addAll(0, previewFragmentHelp.deviceListAvailable)
                itemBridgeAdapter.notifyDataSetChanged()
                v.vg.requestFocus()
                v.vg.setNumColumns(1)
            }
            R.id.clarity -> {
                showClarityCl()
                // Focus lands on SD when the selected window plays the minor stream and on HD
                // otherwise. With no selected player the submenu opens without moving focus.
                videoMap[nowSelectIndex]?.let {
                    if (it.getStream() == LV_STREAM_TYPE_MINOR) {
                        v.sdCl.requestFocus()
                    } else {
                        v.hdCl.requestFocus()
                    }
                }
            }
            R.id.split_screen -> {
                showSplitScreenCl()
                // Focuses the option matching the current split. Any other count leaves focus
                // alone.
                when (nowScreenSpil) {
                    SCREEN_SPIL_ONE -> {
                        v.splitScreen1.requestFocus()
                    }
                    SCREEN_SPIL_FOUR -> {
                        v.splitScreen4.requestFocus()
                    }
                    SCREEN_SPIL_NINE -> {
                        v.splitScreen9.requestFocus()
                    }
                    SCREEN_SPIL_SIXTEEN -> {
                        v.splitScreen16.requestFocus()
                    }
                    else -> {
                    }
                }
            }
            R.id.play_back -> {//播放回看
                selectDeviceInfoBean?.let {
                    if (TextUtils.isEmpty(it.fatherDeviceId)) {
                        // Own devices open playback directly. Shared ones need a
                        // share rule, a current time inside that rule, and a negative hasRecord
                        // result.
                        if (it.owned == IntegerConstantResource.DEVICE_OWENED) {
                            enterPlayBack(it)
                        } else {
                            // For a shared device, a current time outside the share rule gives
                            // not_have_permission_view. A missing rule, or a rule without record
                            // rights, gives no_card_playback_permission. The return inside let is
                            // a non-local return from onSingleClick.
                            val shareRule = DeviceListController.get().getShareRule(it)
                            if (shareRule != null
                                && TimeZoneUtil.checkRuleTime(shareRule.rule)
                                && ShareWeekAndContentUtils.hasRecord(shareRule.power) < 0
                            ) {
                                enterPlayBack(it)
                                return
                            }
                            if (shareRule != null && !TimeZoneUtil.checkRuleTime(shareRule.rule)) {
                                val message = resContext.resources
                                    .getString(R.string.not_have_permission_view)
                                ToastUtils.getToastUtils()
                                    .showToast(seeTvApplicationContext, message)
                                return
                            }
                            val message = resContext.resources
                                .getString(R.string.no_card_playback_permission)
                            ToastUtils.getToastUtils().showToast(seeTvApplicationContext, message)
                        }
                    } else {
                        //子设备按父设备的权限判断
                        val fatherDeviceInfoBean =
                            DeviceListController.get().getDeviceInfoBean(it.fatherDeviceId ?: "")
                        if (fatherDeviceInfoBean?.owned?:0 == IntegerConstantResource.DEVICE_OWENED) {//我的设备
                            enterPlayBack(it)
                        } else {
                            val shareRule = DeviceListController.get().getShareRule(
                                fatherDeviceInfoBean
                            )
                            // Children also need hasChannel to be negative for their own device id
                            // under the father. Missing that, they get the
                            // no_card_playback_permission toast unless the rule time is out of
                            // range.
                            if (shareRule != null
                                && TimeZoneUtil.checkRuleTime(shareRule.rule)
                                && ShareWeekAndContentUtils.hasRecord(shareRule.power) < 0
                                && ShareWeekAndContentUtils.hasChannel(it.deviceId, fatherDeviceInfoBean) < 0
                            ) {//有权限
                                enterPlayBack(it)
                            } else if (shareRule != null && !TimeZoneUtil.checkRuleTime(shareRule.rule)) {
                                val message = resContext.resources
                                    .getString(R.string.not_have_permission_view)
                                val toastUtils = ToastUtils.getToastUtils()
                                toastUtils.showToast(seeTvApplicationContext, message)
                            } else {
                                val message = resContext.resources
                                    .getString(R.string.no_card_playback_permission)
                                ToastUtils.getToastUtils().showToast(seeTvApplicationContext, message)
                            }//无权限
                        }
                    }
                }
            }
            R.id.hd_cl -> {
                videoMap[nowSelectIndex]?.let {
                    // Asking for the stream already playing only shows a toast. Otherwise
                    // switchStream restarts the selected window on the major stream, and the SD
                    // branch below does the same with the minor stream.
                    if (it.getStream() == LV_STREAM_TYPE_MAJOR) {
                        //当前主码流
                        val message = resContext.resources
                            .getString(R.string.currently_hd_quality)
                        ToastUtils.getToastUtils()
                            .showToast(seeTvApplicationContext, message)
                    } else {
                        switchStream(LVStreamType.LV_STREAM_TYPE_MAJOR)
                    }
                }

            }
            R.id.sd_cl -> {
                videoMap[nowSelectIndex]?.let {
                    if (it.getStream() == LV_STREAM_TYPE_MINOR) {
                        //当前子码流
                        val message = resContext.resources
                            .getString(R.string.currently_sd_quality)
                        ToastUtils.getToastUtils()
                            .showToast(seeTvApplicationContext, message)
                    } else {
                        switchStream(LVStreamType.LV_STREAM_TYPE_MINOR)
                    }
                }
            }
            R.id.split_screen1 -> {
                // Choosing the split already in force does nothing. Otherwise the old count is
                // saved to lastScreenSpil before the switch.
                if (nowScreenSpil != SCREEN_SPIL_ONE) {
                    //4->1
                    lastScreenSpil = nowScreenSpil
                    fourToOneSpil()
                }
            }
            R.id.split_screen4 -> {
                if (nowScreenSpil != SCREEN_SPIL_FOUR) {
                    lastScreenSpil = nowScreenSpil
                    oneToFourSpil(4, true)
                }
            }
            R.id.split_screen9 -> {
                if (nowScreenSpil != SCREEN_SPIL_NINE) {
                    lastScreenSpil = nowScreenSpil
                    oneToFourSpil(9, true)
                }
            }
            R.id.split_screen16 -> {
                if (nowScreenSpil != SCREEN_SPIL_SIXTEEN) {
                    lastScreenSpil = nowScreenSpil
                    oneToFourSpil(16, true)
                }
            }
            // These ids are not among the views given a click listener in functionFocus. Window 16
            // maps to index 15 and window 9 to index 8.
            R.id.mediaplaylayoutvideo9, R.id.mediaplaylayoutvideo16 -> {
                if (view.id == R.id.mediaplaylayoutvideo16) {
                    changeSelectIndex(0, 15)
                } else {
                    changeSelectIndex(0, 8)
                }
            }
            R.id.last -> {
                // Paging happens only when there are more available devices than windows. For
                // example, 4 windows and 6 devices can page, while 4 and 4 cannot. Either way the
                // 10 s title timer restarts, so the arrows stay visible after each press.
                if (nowScreenSpil < previewFragmentHelp.deviceListAvailable.size) {
                    moveVideo(false)
                }
                hand.removeMessages(TITLE_DELAY)
                hand.sendEmptyMessageDelayed(TITLE_DELAY, TITLE_DELAY.toLong())
            }
            R.id.next -> {
                if (nowScreenSpil < previewFragmentHelp.deviceListAvailable.size) {
                    moveVideo(true)
                }
                hand.removeMessages(TITLE_DELAY)
                hand.sendEmptyMessageDelayed(TITLE_DELAY, TITLE_DELAY.toLong())
            }
        }
    }

    /**
     * Opens playback in MainActivity and marks whether the entry was virtual. Every window is then
     * paused rather than stopped, and the bar is hidden.
     */
    private fun enterPlayBack(deviceInfoBean: DeviceInfoBean) {
        (activity as MainActivity).creatPlayBack(
            deviceInfoBean,
            mEnterDeviceType == EnterDeviceType.ENTER_TYPE_VIRTUAL
        )
        pauseVideo()
        setFunctionShow(false)
    }

    //暂停预览，停止渲染，停止渲染和解码
    private fun pauseVideo() {
        // Pauses every window, visible or not. resumeVideo later restarts only those that have an
        // online device.
        videoMap.entries.forEach {
            it.value.apply {
                pause()
            }

        }
    }

    private fun fourToOneSpil() {
        // The layout shrinks only if the selected window has a player and no window is
        // preparing. Only then are the other windows hidden and paused, not stopped.
        videoMap[nowSelectIndex]?.let { helper ->
            screenSpilChange(SCREEN_SPIL_ONE, nowSelectIndex)
        }
        // nowScreenSpil is still not 1 here when the selected window had no player or
        // screenSpilChange refused. In that case the other windows keep playing.
        if (nowScreenSpil != SCREEN_SPIL_ONE) return
        // The selected window keeps playing. Every other window is hidden and paused, so going
        // back to a larger split can reuse them.
        videoMap.entries.forEach {
            val index = it.key
            val helper = it.value
            if (index != nowSelectIndex) {
                helper.showHide(false)
                helper.pause()
            }
        }
    }

    private fun switchStream(stream: LVStreamType) {
        // Throws if no player exists at nowSelectIndex. A window in NO_PALY status is left alone
        // and keeps its old stream setting. A playing window is stopped, switched and restarted.
        val play = videoMap[nowSelectIndex]!!
        if (play.playStatus != VideoPlayHelper.Companion.PlayStatus.NO_PALY) {
            play.stop()
            play.setStream(stream)
            play.startVideo()
        }
    }

    /**
     * Each show helper leaves exactly one of the three submenu panels visible.
     */
    private fun showChannelListCl() {
        v.channelListCl.visibility = VISIBLE
        v.clarityCl.visibility = GONE
        v.splitScreenCl.visibility = GONE
    }

    private fun showClarityCl() {
        v.channelListCl.visibility = GONE
        v.clarityCl.visibility = VISIBLE
        v.splitScreenCl.visibility = GONE
    }

    private fun showSplitScreenCl() {
        v.channelListCl.visibility = GONE
        v.clarityCl.visibility = GONE
        v.splitScreenCl.visibility = VISIBLE
    }

    private fun hideAllFunctionCl() {
        v.channelListCl.visibility = GONE
        v.clarityCl.visibility = GONE
        v.splitScreenCl.visibility = GONE
    }

    //更新通道信息
    private fun updataChannelInfo() {

        // A non-virtual entry with no device shows data_error. After this check, only TYPE_NVR
        // does any work, so IPC and virtual lists are left as they are.
        if (mEnterDevice == null && mPreviewChannelListPresenter.getTypeView() != TYPE_VIRTUAL) {
            val message = resContext.resources
                .getString(R.string.data_error)
            ToastUtils.getToastUtils().showToast(seeTvApplicationContext, message)
            return
        }

        //NVR有多个通道，需要获取设备属性来判断都有哪些通道
        if (mPreviewChannelListPresenter.getTypeView() == TYPE_NVR) {
            // Known channel statuses are pushed to the presenter first. In all three branches a
            // device property refresh is then requested for the selected device.
            var channelIOTID = ""
            if (mEnterDevice?.mDevicePropertyBean != null) {
                if (mEnterDevice?.mDevicePropertyBean?.channelStatusBeanList != null
                    && (mEnterDevice?.mDevicePropertyBean?.channelStatusBeanList?.size
                        ?: 0) > 0
                ) {
                    val channelStatusBeanList =
                        mEnterDevice?.mDevicePropertyBean?.channelStatusBeanList
                    mPreviewChannelListPresenter.setOnline(channelStatusBeanList!!)
                    updateDevicePropertyBean()
                } else {
                    updateDevicePropertyBean()
                }
            } else {
                updateDevicePropertyBean()
            }

            // Uses cached channel info when present. Otherwise it asks the view model again using
            // the entered device's id.
            if (mChannelListInfoBean != null) {
                mPreviewChannelListPresenter.setChannelListInfoBean(mChannelListInfoBean)
            } else {
                channelIOTID = mEnterDevice?.deviceId ?: ""
                getChannleInfo(channelIOTID)
            }
        }


    }

    /**
     * Builds a set of playing device ids, keyed and valued by deviceId, for the presenter to
     * highlight. Multi-window splits include every window in videoMap, including hidden ones. A
     * single screen takes only the selected window, which must exist. A device with a null
     * deviceId throws.
     */
    private fun getNowPlayDevice(): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        if (nowScreenSpil != SCREEN_SPIL_ONE) {
            videoMap.entries.forEach {
                val deviceInfoBean = it.value.getDeviceInfoBean()
                deviceInfoBean?.let {
                    map[deviceInfoBean.deviceId!!] = deviceInfoBean.deviceId!!
                }
            }
        } else {
            val helper = videoMap[nowSelectIndex]!!
            val deviceInfoBean = helper.getDeviceInfoBean()
            deviceInfoBean?.let {
                map[deviceInfoBean.deviceId!!] = deviceInfoBean.deviceId!!
            }
        }
        return map
    }

    private fun updateDevicePropertyBean() {
        mViewModel.updateDevicePropertyBean(selectDeviceInfoBean)

    }

    /**
     * Returns true for every message, handled or not.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            //恢复焦点和播放
            4121 -> {
                videoLayoutGetFocus()
                resumeVideo()
            }

            //请求成功时刷新通道在线状态
            IntegerConstantResource.ALIYUN_HTTP_GET_DEVICE_PROPERTY -> {
                // On success the channel statuses are read from mEnterDevice's property bean, not
                // from the reply object.
                val message = msg.obj as HttpAPI<Any>
                if (message.requestResult == IntegerConstantResource.HTTP_RESULT_SUCCESS) {

                    // The elvis binds tighter than the comparison, so this reads as size, or 0,
                    // greater than 0, which means a non-empty list.
                    if (mEnterDevice?.mDevicePropertyBean?.channelStatusBeanList != null && (mEnterDevice?.mDevicePropertyBean?.channelStatusBeanList?.size
                            ?: 0 > 0)
                    ) {
                        val channelStatusBeanList =
                            mEnterDevice?.mDevicePropertyBean?.channelStatusBeanList
                        mPreviewChannelListPresenter.setOnline(channelStatusBeanList!!)
                    }
                }
            }
            //通道信息返回
            IntegerConstantResource.ALIYUN_SERVICE_GET_CHANNEL_INFO -> {
                // Only a successful reply (arg1 == HTTP_RESULT_SUCCESS) carrying a
                // ChannelListInfoBean updates the list.
                if (msg.arg1 == IntegerConstantResource.HTTP_RESULT_SUCCESS && msg.obj is HttpAPI<*>) {
                    val message = msg.obj as HttpAPI<*>
                    if (message.t is ChannelListInfoBean) {
                        val bean = message.t as ChannelListInfoBean
                        mPreviewChannelListPresenter.setChannelListInfoBean(bean)
                        // The presenter's data changed, so the grid redraws its rows.
                        itemBridgeAdapter.notifyDataSetChanged()
                    }
                }

            }
        }
        return true
    }

    private fun resumeVideo() {
        // Called for FlowBus code 4121 after focus returns to the selected window.
        videoMap.entries.forEach {
            it.value.apply {
                // return@apply skips only this window. Windows with no device, or offline ones,
                // stay stopped.
                if (it.value.getDeviceInfoBean() == null) {
                    return@apply
                }
                if (!isIotIdOnline(it.value.getDeviceInfoBean())) {
                    return@apply
                }
                startVideo()
            }
        }
    }

    fun isIotIdOnline(deviceInfoBean: DeviceInfoBean?): Boolean {
        // A null bean or a null status counts as online; only the offline status is treated as
        // offline.
        return (deviceInfoBean?.status ?: IntegerConstantResource.DEVICE_LOGIN_STATUS_ONLINE) != IntegerConstantResource.DEVICE_LOGIN_STATUS_OFFLINE
    }

    //切换设备链表并播放
    override fun itemClick(deviceInfoBean: DeviceInfoBean) {
        // After single-screen paging, the helper's list index is synced to the clicked device
        // first.
        if (isScreenSpilOneMove) {//单屏切换过设备时，同步修改列表下标
            //用Helper类处理链表
            previewFragmentHelp.changeOneIndex(deviceInfoBean)
        }
        // Only the selected window changes. It is stopped and cleared, set to the minor stream,
        // given the device and restarted, and the selection, title and list highlight follow. A
        // missing selected window throws at startVideo.
        val helper = videoMap[nowSelectIndex]
        val iotId = helper?.getIotId()
        helper?.stopClean()
        helper?.setStream(LVStreamType.LV_STREAM_TYPE_MINOR)
        helper?.setBean(deviceInfoBean)
        setSelectDeviceInfoBean(deviceInfoBean)
        helper!!.startVideo()
        updataNowPlay()
    }

    //通道列表中更新当前播放的设备ID
    private fun updataNowPlay() {
        // The grid redraws to highlight what getNowPlayDevice reports.
        mPreviewChannelListPresenter.setSelect(getNowPlayDevice())
        itemBridgeAdapter.notifyDataSetChanged()
    }

    private fun oneToFourSpil(screenSpil: Int) {
        // Without a new play list, the else branch of the two-argument form runs and
        // lastScreenSpil is reset to -1.
        oneToFourSpil(screenSpil, false)
    }

    /**
     * mutableMapOf keeps insertion order, so the loops below visit windows 0 to 15 in order. The
     * first branch runs after a split-menu change with no single-screen paging since.
     */
    private fun oneToFourSpil(screenSpil: Int, isGetNewPlayList: Boolean) {
        if (lastScreenSpil != -1 && !isScreenSpilOneMove) {
            if (isGetNewPlayList) {
                // The layout changes before the selected window's device is checked. If that
                // window has no device, nothing else in this branch runs.
                screenSpilChange(screenSpil, nowSelectIndex)
                val helper = videoMap[nowSelectIndex]
                helper?.getDeviceInfoBean()?.let {
                    val playList = previewFragmentHelp.getPlayList(helper.getDeviceInfoBean(), screenSpil)
                    // If the selected window is not 0, its device moves to window 0 with the same
                    // stream and volume, and the selection follows. Either way the first play list
                    // entry is dropped before the remaining entries fill windows 1 onward.
                    if (nowSelectIndex != 0) {
                        val bean = helper.getDeviceInfoBean()
                        val volume = helper.getVolume()
                        val stream = helper.getStream()
                        helper.stopClean()
                        val helper0 = videoMap[0]
                        helper0?.stopClean()
                        helper0?.setStream(stream)
                        helper0?.setVolume(volume)
                        helper0?.setBean(bean)
                        helper0?.showSmartView()
                        helper0?.startVideo()
                        changeSelectIndex(nowSelectIndex, 0)
                        if (playList.size > 0) playList.removeAt(0)

                    } else {
                        if (playList.size > 0) playList.removeAt(0)
                    }

                    // Every window except 0 is cleared, set to the minor stream and muted. Entries
                    // are then handed out in order, so with a remaining list of three, windows 1
                    // to 3 play and windows 4 to 15 stay stopped.
                    videoMap.entries.forEach { entry ->
                        val index = entry.key
                        val helperTemp = entry.value
                        if (index != 0) {
                            helperTemp.stopClean()
                            helperTemp.setStream(LV_STREAM_TYPE_MINOR)
                            helperTemp.setVolume(true)
                            if (playList.size > 0) {
                                helperTemp.setBean(playList.removeAt(0))
                                helperTemp.startVideo()
                                helperTemp.showSmartView()
                            }
                        }
                    }
                    //发送刷新I帧
                    sendForcedIFrame()
                    changeSelectIndex(nowSelectIndex, 0)
                    val curHelper = videoMap[nowSelectIndex]
                    curHelper?.setAudioFocus()
                }


            }
        } else {
            // The second branch builds the list from the helper's index bookkeeping rather than
            // from the selected device.
            screenSpilChange(screenSpil, nowSelectIndex)

            if (!isGetNewPlayList) {
                lastScreenSpil = -1
            }


            var oneToFourDeviceInfoList =
                previewFragmentHelp.getOneToFourDeviceInfoList(nowSelectIndex, screenSpil)

            var isNoChange = false
            val helper = videoMap[nowSelectIndex]
            val iotId = helper?.getIotId()
            // isNoChange is set when the selected window's device repeats in the new list, the
            // helper reports isChangesrc for that index, and no single-screen paging happened. The
            // selected window then restarts on the device the helper holds for its index, and the
            // list is rebuilt.
            if (previewFragmentHelp.checkIsRepeat(iotId, oneToFourDeviceInfoList)) {
                if (previewFragmentHelp.isChangesrc(videoMap[nowSelectIndex]?.getIotId(), nowSelectIndex)
                    && !isScreenSpilOneMove
                ) {
                    isNoChange = true
                }
            }
            if (isNoChange) {
                val curHelper = videoMap[nowSelectIndex]
                curHelper?.stopClean()
                val nowPlayIndexDeviceInfo =
                    previewFragmentHelp.getIndexDeviceInfo(nowSelectIndex)
                curHelper?.setStream(LVStreamType.LV_STREAM_TYPE_MINOR)
                curHelper?.setVolume(true)
                curHelper?.setBean(nowPlayIndexDeviceInfo)
                curHelper?.startVideo()
                setSelectDeviceInfoBean(nowPlayIndexDeviceInfo)
                updataFunctionStatus(nowSelectIndex)
                oneToFourDeviceInfoList =
                    previewFragmentHelp.getOneToFourDeviceInfoList(nowSelectIndex, screenSpil)
            } else {
                // Otherwise a selected window other than 0 hands its device, stream and volume to
                // window 0. The helper index is reset from that device's list position after
                // paging, or from the old window index otherwise, and the selection moves to 0.
                if (nowSelectIndex != 0) {
                    val curHelper = videoMap[nowSelectIndex]
                    val bean = curHelper?.getDeviceInfoBean()
                    val volume = curHelper?.getVolume()
                    val netType = curHelper?.getStream()
                    curHelper?.stopClean()
                    val helper0 = videoMap[0]
                    helper0?.stopClean()
                    helper0?.setStream(netType!!)
                    helper0?.setVolume(volume!!)
                    helper0?.setBean(bean)
                    helper0?.showSmartView()
                    helper0?.startVideo()
                    if (isScreenSpilOneMove) {
                        val index = previewFragmentHelp.getDeviceIndex(helper0?.getIotId())
                        previewFragmentHelp.fourToOneSpliChangIndexReset(index)
                    } else {
                        previewFragmentHelp.fourToOneSpliChangIndex(nowSelectIndex)
                    }
                    changeSelectIndex(nowSelectIndex, 0)
                }
                oneToFourDeviceInfoList =
                    previewFragmentHelp.getOneToFourDeviceInfoList(nowSelectIndex, screenSpil)
            }
            // Every window except the selected one is refilled from the list, muted and on the
            // minor stream. Windows beyond the list stay stopped.
            videoMap.entries.forEach {
                val index = it.key
                val helper = it.value
                if (nowSelectIndex != index) {
                    helper.stopClean()
                    helper.setStream(LVStreamType.LV_STREAM_TYPE_MINOR)
                    helper.setVolume(true)
                    if (oneToFourDeviceInfoList.size > 0) {
                        helper.setBean(oneToFourDeviceInfoList.removeAt(0))
                        helper.startVideo()
                        helper.showSmartView()
                    }
                }
            }

            sendForcedIFrame()
            // In the unchanged-source case the selection moves to window 0 only after the other
            // windows are refilled, so the selected window itself was not refilled.
            if (isNoChange) {
                changeSelectIndex(nowSelectIndex, 0)
            }

            val curHelper = videoMap[nowSelectIndex]
            curHelper?.setAudioFocus()
        }
        // Cleared at the end of both branches, so later split changes treat the play list as
        // unaltered until moveVideo pages a single screen again.
        isScreenSpilOneMove = false
    }

    fun moveVideo(flag: Boolean) {
        val currentTimeMillis = System.currentTimeMillis()
        // Presses less than 1000 ms apart are refused with a toast. The time is recorded before
        // the prepare check, so a press refused for preparing still starts a new 1 s window.
        if (currentTimeMillis - mLastMoveTime < moveTimeInterval) {
            val message = resContext.resources
                .getString(R.string.video_move_wait)
            ToastUtils.getToastUtils().showToast(seeTvApplicationContext, message)
            return
        }
        mLastMoveTime = currentTimeMillis
        if (!checkPlayIsPrePare()) {
            val message = resContext.resources
                .getString(R.string.video_prepare_wait)
            ToastUtils.getToastUtils().showToast(seeTvApplicationContext, message)
            return
        }
        // With no more devices than windows there is nothing to page to.
        if (nowScreenSpil >= previewFragmentHelp.deviceListAvailable.size) {
            return
        }
        when (nowScreenSpil) {
            SCREEN_SPIL_SIXTEEN, SCREEN_SPIL_FOUR, SCREEN_SPIL_NINE -> {
                var list = ArrayList<DeviceInfoBean>()
                // Next asks the helper starting from window 0 and last from the final window. Each
                // visible window is stopped and, if the list has its index, restarts on the minor
                // stream with item i. With 4 windows and a 3-item list, window 3 ends stopped. The
                // selected window's item also becomes the selection and title.
                if (flag) {
                    list = previewFragmentHelp.getNext(0, nowScreenSpil)
                } else {
                    list = previewFragmentHelp.getLast(nowScreenSpil - 1, nowScreenSpil)
                }
                for (i in 0..nowScreenSpil - 1) {
                    val helper = videoMap[i]
                    val deviceInfoBean = helper?.getDeviceInfoBean()
                    deviceInfoBean?.let {
                        helper?.stopClean()
                        if (deviceInfoBean.deviceId.equals(selectDeviceInfoBean?.deviceId)) {
                            helper?.setStream(LVStreamType.LV_STREAM_TYPE_MINOR)
                        }
                    }
                    if (list.size > i) {
                        helper?.setBean(list.get(i))
                        if (i == nowSelectIndex) {
                            setSelectDeviceInfoBean(list.get(i))
                        }
                        helper?.setStream(LV_STREAM_TYPE_MINOR)
                        helper?.startVideo()

                    }

                }
            }
            SCREEN_SPIL_ONE -> {//单屏时切换上一个/下一个设备
                // The flag is set even when the helper returns no single device. It changes how
                // itemClick and oneToFourSpil treat indexes afterwards.
                isScreenSpilOneMove = true
                var next = ArrayList<DeviceInfoBean>()
                if (flag) {
                    next =
                        previewFragmentHelp.getNextOne(
                            nowSelectIndex,
                            selectDeviceInfoBean?.deviceId
                        )
                } else {
                    next =
                        previewFragmentHelp.getLastOne(
                            nowSelectIndex,
                            selectDeviceInfoBean?.deviceId
                        )
                }
                // Only exactly one returned device switches the window. After a multi-window
                // split, the stream is reset to minor only when the current device is the selected
                // one. Otherwise it is reset whenever a device was playing.
                if (next.size == 1) {
                    if (lastScreenSpil == SCREEN_SPIL_FOUR || lastScreenSpil == SCREEN_SPIL_NINE || lastScreenSpil == SCREEN_SPIL_SIXTEEN) {
                        val helper = videoMap[nowSelectIndex]
                        val deviceInfoBean = helper?.getDeviceInfoBean()
                        deviceInfoBean?.let {
                            helper?.stopClean()
                            if (deviceInfoBean.deviceId.equals(selectDeviceInfoBean?.deviceId)) {
                                helper?.setStream(LVStreamType.LV_STREAM_TYPE_MINOR)
                            }
                        }
                    } else {
                        val helper = videoMap[nowSelectIndex]
                        val deviceInfoBean = helper?.getDeviceInfoBean()
                        deviceInfoBean?.let {
                            helper?.stopClean()
                            helper?.setStream(LVStreamType.LV_STREAM_TYPE_MINOR)
                        }
                    }

                    val helper = videoMap[nowSelectIndex]
                    helper?.setBean(next.get(0))
                    setSelectDeviceInfoBean(next.get(0))
                    helper?.startVideo()
                    updataFunctionStatus(nowSelectIndex)
                }

            }
        }
        sendForcedIFrame()
    }

    private fun delayedScreenShot() {
        // Covers are keyed by the device id, or by the father id for a child device. An empty id
        // is used when nothing is selected.
        val iotId: String? = selectDeviceInfoBean?.let {
            if (TextUtils.isEmpty(it.fatherDeviceId)) {
                it.deviceId
            } else {
                it.fatherDeviceId
            }
        } ?: run {
            ""
        }
        // If a cover already exists the next capture waits 300 s, otherwise it runs after 1 s.
        if (!TextUtils.isEmpty(FileNameUtils.containScreenShotCoverFileName(iotId))) {
            hand.sendEmptyMessageDelayed(
                SCREEN_SHOT_COVER,
                (300 * 1000).toLong()
            )
        } else {
            hand.sendEmptyMessageDelayed(SCREEN_SHOT_COVER, 1000)
        }
    }

    private fun screenShotCover() {
        screenShotCover(true)
    }

    /**
     * Minimum gap between accepted moveVideo calls, in milliseconds.
     */
    private val moveTimeInterval = 1000L

    /**
     * A cover is taken only when the selected window reports PREPARE_PLAY. Top-level devices name
     * the file after the player's own iot id and child devices after the father id. Any exception
     * is swallowed, and finally still schedules the next capture when isDelayedScreenShot is true.
     */
    private fun screenShotCover(isDelayedScreenShot: Boolean) {
        try {
            var screenShotIotId: String? = ""
            var isIpc = false
            selectDeviceInfoBean?.let {
                if (TextUtils.isEmpty(it.fatherDeviceId)) {
                    screenShotIotId = it.deviceId
                    isIpc = true
                } else {
                    screenShotIotId = it.fatherDeviceId
                    isIpc = false
                }
            }
            val helper = videoMap[nowSelectIndex]
            if (helper?.playStatus == VideoPlayHelper.Companion.PlayStatus.PREPARE_PLAY) {
                val fileName =
                    FileNameUtils.creatScreenShotCoverFileName(if (isIpc) helper.getIotId() else screenShotIotId)
                if (helper.screenShot(
                        File(
                            fileName
                        )
                    )
                ) {
                    // Runs only when screenShot reports that the file was written.
                    FileNameUtils.deleteContainScreenShotCoverFileName(screenShotIotId, fileName)
                }
            }
        } catch (e: java.lang.Exception) {
        } finally {
            if (isDelayedScreenShot) {
                delayedScreenShot()
            }

        }

    }

    //发送强制I帧
    private fun sendForcedIFrame() {
    }

    /**
     * Returns false as soon as any window, visible or hidden, reports PREPARE. screenSpilChange
     * and moveVideo refuse to act until every player has left that state.
     */
    fun checkPlayIsPrePare(): Boolean {
        videoMap.entries.forEach {
            if (it.value.playStatus == VideoPlayHelper.Companion.PlayStatus.PREPARE) {
                return false
            }
        }
        return true
    }

    //切换播放界面的布局
    fun screenSpilChange(screenSpil: Int, index: Int) {
        // A refused change leaves nowScreenSpil as it was. fourToOneSpil and the other callers
        // rely on that to see whether the switch happened.
        if (!checkPlayIsPrePare()) {
            val message = resContext.resources
                .getString(R.string.video_prepare_wait)
            ToastUtils.getToastUtils().showToast(seeTvApplicationContext, message)
            return
        }
        nowScreenSpil = screenSpil
        // The count is stored before the grid is rebuilt. index tells mediaPlayHelp.resetLayout
        // which window the new layout is built around.
        mediaPlayHelp.resetLayout(nowScreenSpil, v.videoCl, index)
    }


}
