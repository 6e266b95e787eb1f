/*
 * Plays back one day of a device's recorded video on a remote-driven screen and keeps a timebar in
 * step with the player. On setup the fragment binds a PlaybackPlayHelper to the layout's video
 * view and works out time-zone and summer-time offsets from the property bean of the device or its
 * parent. It then asks PlaybackViewModel for that day's record list, and the time slices come back
 * as a FlowBus message that fills the timebar and starts playback. Remote keys toggle pause, retry
 * a failed playback, open the function menu, or seek with a step that grows on repeated presses. A
 * main-thread Handler hides the title and time bar after ten seconds and resets the seek step one
 * second after the last seek. setDeviceInfoBean must be called before init, because the title, the
 * offsets and the menu all read the device.
 */
package com.ixvanor.seeeasytv.ui.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.databinding.ObservableField

import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.CalendarBean
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.TimeConfigPropertyBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.databinding.PlayBackLayoutBinding
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.ui.activity.MainActivity
import com.ixvanor.seeeasytv.ui.base.BaseDataBindViewModelFragment
import com.ixvanor.seeeasytv.util.DevicePkTypeUtil
import com.ixvanor.seeeasytv.util.TimeUtils
import com.ixvanor.seeeasytv.util.TimeZoneUtil
import com.ixvanor.seeeasytv.util.ToastUtils
import com.ixvanor.seeeasytv.view.PlaybackPlayHelper
import com.ixvanor.seeeasytv.view.timebar.TimePart
import com.ixvanor.seeeasytv.viewmodel.PlaybackViewModel

import java.text.ParseException
import java.util.Date

class PlaybackFragment : BaseDataBindViewModelFragment<PlaybackViewModel, PlayBackLayoutBinding>(),
    FlowBus.acceptMessage, PlaybackPlayHelper.VideoCallBack {
    /**
     * Counts calls to initOffset in a row that found the parent device without a property bean; it
     * goes back to 0 once the bean is present.
     */
    private var failConut: Int = 0
    /**
     * Summer-time shift that is subtracted from the queried date offset and from the record
     * reference time, and is given to the timebar; initOffset only makes it non-zero for child
     * devices.
     */
    private var summerOffset: Int = 0
    /**
     * Index into seekInterval, kept within 0..4; repeated seeks in one direction raise it and
     * CLEAR_SEEK_INFO sets it back to 0.
     */
    private var SEEK_TO_INTERVAL: Int = 0
    /**
     * The device's TimeZoneOffset, copied in by initOffset; queryRecordList divides it by 60 to
     * get the zone value for the date lookup.
     */
    private var offsetTime: Int = 0
    lateinit var videoPlayHelper: PlaybackPlayHelper
    private val pause: ObservableField<Boolean> = ObservableField()
    private val showTitleTimeBar: ObservableField<Boolean> = ObservableField()
    private val title: ObservableField<String> = ObservableField()
    private var isSameTime = true
    /**
     * Start time that is multiplied by 1000 before date formatting; -1 means no start time, so
     * initOffset uses the zone's current date.
     */
    private var startTime = -1L
    private var mDeviceInfo: DeviceInfoBean? = null
    private var isVirtualDevice = false
    private var year = 0
    private var month = 0
    private var day = 0
    var videoTypeArray: Array<String> = arrayOf()
    var nowPlayDate: String = ""

    fun setIsVirtualDevice(isVirtualChild: Boolean) {
        this.isVirtualDevice = isVirtualChild
    }

    companion object {
        val TAG = "PlaybackFragment"
        /**
         * Seek steps by index; with SEEK_TO_INTERVAL 0,1,2,3,4 a seek moves the timer cursor by
         * 10, 30, 60, 600 or 1800.
         */
        val seekInterval = arrayOf(10, 30, 60, 600, 1800)
        val CLEAR_SEEK_INFO = 100
    }

    /**
     * Pending hide and seek-reset messages are dropped and the recording stops, so nothing runs after
     * the view is gone.
     */
    override fun onDestroyView() {
        hand.removeCallbacksAndMessages(null)
        stopPlayBack()
        FlowBus.with(PreviewFragment.TAG).post(Message.obtain(null, 4121))
        super.onDestroyView()
    }

    /**
     * Keys that need a loaded recording (left and right) first check the play status, and every
     * path still returns the base class's result unless a branch returns true itself.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_MENU -> {
                creatFunction()
            }
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                // A first ENTER while the title and time bar are hidden only shows them and
                // restarts the ten-second hide timer (message 10000); the key goes no further.
                // showTitleTimeBar is set in init, so the non-null assertion holds after init.
                if (!showTitleTimeBar.get()!!) {
                    setShowTitleTimeBar(true)
                    hand.removeCallbacksAndMessages(null)
                    hand.sendEmptyMessageDelayed(
                        10000,
                        10000L
                    )
                    return true
                }
                // If the helper needs a refresh and the replay works, the key is used up here; a
                // failed replay returns false, so the pause toggle below still runs.
                if (refushVideo()) {
                    return true
                }
                // With a loaded recording, ENTER flips the pause flag shown in the layout and
                // calls playVideo at the timer's current position.
                if (videoPlayHelper.getPlayStatus() != PlaybackPlayHelper.PlayStatus.NO_PALY) {
                    if (pause.get()!!) {
                        setPause(false)
                    } else {
                        setPause(true)
                    }
                    videoPlayHelper.playVideo(v.timer.currentTime)
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (videoPlayHelper.getPlayStatus() == PlaybackPlayHelper.PlayStatus.NO_PALY) {
                    ToastUtils.getToastUtils().showToast(
                        SeeTvApplication.seeTvApplicationContext,
                        SeeTvApplication.resContext.resources.getString(R.string.please_confirm_whether_current_video_playing)
                    )
                    return super.onKeyDown(keyCode, event)
                }
                seekTo(keyCode)
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (videoPlayHelper.getPlayStatus() == PlaybackPlayHelper.PlayStatus.NO_PALY) {
                    ToastUtils.getToastUtils().showToast(
                        SeeTvApplication.seeTvApplicationContext,
                        SeeTvApplication.resContext.resources.getString(R.string.please_confirm_whether_current_video_playing)
                    )
                    return super.onKeyDown(keyCode, event)
                }
                seekTo(keyCode)
            }
            else -> {
                return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private var seekToDirection = -1
    /**
     * The direction check below makes repeated presses speed up. For example, three LEFT presses
     * with less than a second between each give indices 0, 1 and 2, so the cursor moves back 10,
     * then 30, then 60. A RIGHT press in between resets the index to 0.
     */
    fun seekTo(keyCode: Int) {
        // Pending reset and hide messages are removed so that both delays are counted from this
        // press and not from an earlier one.
        hand.removeMessages(CLEAR_SEEK_INFO)
        hand.removeMessages(10000)
        //检测是否跟上次的快退方向一致，如果一致就累加上次的值，不一致就清零
        if (seekToDirection == keyCode) {
            // The index stops at 4, the last entry of seekInterval, so further presses keep
            // seeking by 1800.
            if (SEEK_TO_INTERVAL + 1 > 4) {
                SEEK_TO_INTERVAL = 4
            } else {
                SEEK_TO_INTERVAL += 1
            }
        } else {
            seekToDirection = keyCode
            SEEK_TO_INTERVAL = 0
        }
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                seekToDirection = keyCode
                videoPlayHelper.seekTo(
                    v.timer.currentTime - seekInterval[SEEK_TO_INTERVAL]
                )
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                videoPlayHelper.seekTo(
                    v.timer.currentTime + seekInterval[SEEK_TO_INTERVAL]
                )
            }
        }
        // If no seek follows within one second, the handler clears the step index and direction,
        // and the next press starts again at 10.
        hand.sendEmptyMessageDelayed(
            CLEAR_SEEK_INFO,
            1000L
        )
        hand.sendEmptyMessageDelayed(
            10000,
            10000L
        )
    }

    /**
     * The host must be a MainActivity and mDeviceInfo must be set, or the cast or the non-null
     * assertion throws. The child list comes from getChildList.
     */
    private fun creatFunction() {
        (activity as MainActivity).creatFunction(
            isVirtualDevice,
            getChildList(mDeviceInfo).toMutableList(),
            mDeviceInfo!!,
            isVirtualDevice
        )
    }

    /**
     * Returns true only when the helper reported a need to refresh and playVideo at the timer
     * position succeeded. On success the function menu receives the helper's speed index, so its
     * selection matches the playback.
     */
    private fun refushVideo(): Boolean {
        if (videoPlayHelper.isNeedrefush()) {

            if (videoPlayHelper.playVideo(v.timer.currentTime)) {
                val speed: Float = videoPlayHelper.getSpeed()
                FlowBus.with(PlayBackFunctionFragment.TAG).post(
                    Message.obtain(
                        null, IntegerConstantResource.EVENT_TYPE_CHANGE_PLAY_BACK_SPEED,
                        videoPlayHelper.getNowSpeedIndex(), 0
                    )
                )
                setSpeed(speed)

            } else {
                // On failure the helper shows its reset state and a toast reports the failed file;
                // the caller then goes on as if nothing was refreshed.
                videoPlayHelper.showReset()
                ToastUtils.getToastUtils().showToast(
                    SeeTvApplication.seeTvApplicationContext,
                    SeeTvApplication.resContext.resources.getString(R.string.video_file_play_fail)
                )
                return false
            }
            return true
        }
        return false
    }

    fun setVideoType(videotype: String) {
        videoType.set(videotype)
        videoType.notifyChange()
    }

    fun setShowTitleTimeBar(isShow: Boolean) {
        showTitleTimeBar.set(isShow)
        showTitleTimeBar.notifyChange()
    }

    private val videoType: ObservableField<String> = ObservableField()

    private val speed: ObservableField<Float> = ObservableField()

    fun setSpeed(s: Float) {
        if (speed != null) {
            speed.set(s)
            speed.notifyChange()
        }
    }

    fun setPause(isPause: Boolean) {
        pause.set(isPause)
        pause.notifyChange()
    }

    fun setTitle(titleName: String) {
        title.set(titleName)
        title.notifyChange()
    }

    /**
     * Expects a string of at least three numeric parts split by "-", read in order as year, month
     * and day; fewer parts or non-numeric text throws.
     */
    fun setDate(date: String) {
        val dateSplit: Array<String> = date.split("-").toTypedArray()
        year = dateSplit[0].toInt()
        month = dateSplit[1].toInt()
        day = dateSplit[2].toInt()

    }

    var currterTime: Int = 0

    /**
     * Picks the header text. A device without a father ID uses its nickname, or its name if the
     * nickname is empty. A child uses the second "-" segment of its name. A virtual child whose
     * parent is known uses its full name, or its nickname joined to that segment when a nickname
     * exists.
     */
    private fun getTitleName(selectDeviceInfoBean: DeviceInfoBean?): String {
        var titleName: String =
            SeeTvApplication.resContext.resources.getString(R.string.device_name)
        if (selectDeviceInfoBean == null) {
            titleName = SeeTvApplication.resContext.resources.getString(R.string.device_name)
        } else {
            if (TextUtils.isEmpty(selectDeviceInfoBean.getFatherDeviceId())) {
                titleName = if (TextUtils.isEmpty(selectDeviceInfoBean.getDeviceNickName())) {
                    selectDeviceInfoBean.getDeviceName()
                } else {
                    selectDeviceInfoBean.getDeviceNickName()
                }
            } else {
                // If the name has no "-" segment, the exception is caught and the default
                // device_name string stays as the title.
                try {
                    titleName = selectDeviceInfoBean.getDeviceName().split("-")[1]
                    if (isVirtualDevice) {
                        var parentDevice: DeviceInfoBean? = null
                        parentDevice = DeviceListController.get()
                            .getDeviceInfoBean(selectDeviceInfoBean.getFatherDeviceId().orEmpty())
                        if (parentDevice != null) {
                            if (TextUtils.isEmpty(selectDeviceInfoBean.getDeviceNickName())) {
                                titleName = selectDeviceInfoBean.getDeviceName()
                            } else {
                                titleName =
                                    selectDeviceInfoBean.getDeviceNickName() + "-" + titleName
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        return titleName
    }

    override fun getFlowTag(): String {
        return TAG
    }

    /**
     * Resets the seek state, builds the player on the layout's video view, registers this fragment
     * for position callbacks, shows the bars for ten seconds, selects the first video type, clears
     * the timebar, binds the observables to the layout and, last of all, starts the offset and
     * record-list lookup. The helper must exist before any key or message handler runs, because
     * they all use videoPlayHelper.
     */
    override fun init() {
        failConut = 0
        SEEK_TO_INTERVAL = 0;
        seekToDirection = -1
        videoTypeArray = SeeTvApplication.resContext.resources.getStringArray(R.array.video_type)
        videoPlayHelper = PlaybackPlayHelper(SeeTvApplication.resContext)
        videoPlayHelper.setTextureView(v.video)
        videoPlayHelper.videoPrepare()
        videoPlayHelper.setVideoCurrentListen(this)
        // The video view takes focus so that remote key events reach this fragment's onKeyDown.
        v.video.requestFocus()
        setShowTitleTimeBar(true)
        hand.removeCallbacksAndMessages(null)
        hand.sendEmptyMessageDelayed(
            10000,
            10000L
        )
        // The first entry of the video_type array becomes the filter that the record-list handler
        // later passes to videoTypeStringToAliyunVideoType.
        setVideoType(videoTypeArray[0])
        initTimebar()
        setPause(false)
        setTitle(getTitleName(mDeviceInfo))
        v.setShowTitleTimeBar(showTitleTimeBar)
        v.setShowPause(pause)
        v.setTitle(title)
        initOffset()
        v.title.setOnClickListener(this)
    }

    /**
     * A click on the title opens the same function menu as the MENU key.
     */
    override fun onSingleClick(v: View) {
        super.onSingleClick(v)
        when (v.id) {
            R.id.title -> {
                creatFunction()
            }
        }
    }

    private fun initTimebar() {
        v.timer.clean()
    }

    /**
     * The time offsets can only be worked out once the property bean is present. A missing bean
     * triggers a property request and returns; message ALIYUN_HTTP_GET_DEVICE_PROPERTY runs this
     * method again.
     */
    private fun initOffset() {
        if (mDeviceInfo != null) {
            var summerTimeOffset = 0
            var timedatePropertyBean: TimeConfigPropertyBean? = null
            // A device without a father ID reads its own property bean, and if the bean is missing
            // it requests the bean with no retry limit. A child device reads its parent's bean
            // instead.
            if (TextUtils.isEmpty(mDeviceInfo!!.getFatherDeviceId())) {
                if (mDeviceInfo!!.getMDevicePropertyBean() != null) {
                    timedatePropertyBean =
                        mDeviceInfo!!.getMDevicePropertyBean()!!.getTimeConfigProperty()
                } else {
                    mViewModel.updateDevicePropertyBean(mDeviceInfo!!.getDeviceId())
                    return
                }
            } else {
                val parentDevice = DeviceListController.get()
                    .getDeviceInfoBean(mDeviceInfo!!.getFatherDeviceId().orEmpty())
                // If the parent is not in DeviceListController, the method stops without a toast
                // and without a request.
                if (parentDevice == null) {
                    return
                }
                if (parentDevice.getMDevicePropertyBean() != null) {
                    failConut = 0
                    timedatePropertyBean =
                        parentDevice.getMDevicePropertyBean()!!.getTimeConfigProperty()
                } else {
                    // Retries are capped. Calls one to five without a parent bean each request it
                    // again, and the sixth call shows data_error and stops requesting, until a
                    // call finds the bean and resets the count.
                    failConut++
                    if (failConut > 5) {
                        ToastUtils.getToastUtils().showToast(
                            SeeTvApplication.seeTvApplicationContext,
                            SeeTvApplication.resContext.resources.getString(
                                R.string.data_error
                            )
                        )
                    } else {
                        mViewModel.updateDevicePropertyBean(parentDevice.getDeviceId())
                    }
                    return
                }

            }
            if (timedatePropertyBean != null) {
                val curentTime: Int = timedatePropertyBean.TimeZoneOffset
                TimeZoneUtil.getTimeZone()
                // offsetTime is only updated when a time-config bean exists; without one it keeps
                // its earlier value and only summerOffset is reset.
                offsetTime = Integer.valueOf(curentTime)
                if (TextUtils.isEmpty(mDeviceInfo!!.getFatherDeviceId())) {
                    if (timedatePropertyBean.NtpEnable == 0) {
                        ToastUtils.getToastUtils().showToast(
                            SeeTvApplication.seeTvApplicationContext,
                            SeeTvApplication.resContext.resources.getString(
                                R.string.when_ntp_timing_is_not_enabled_on_the_device
                            )
                        )
                    }
                } else {
                    if (timedatePropertyBean.CheckIpcEnable == 0) {
                        ToastUtils.getToastUtils().showToast(
                            SeeTvApplication.seeTvApplicationContext,
                            SeeTvApplication.resContext.resources.getString(
                                R.string.timing_may_display_abnormal_time
                            )
                        )
                    }
                }

                summerOffset = 0
                // Summer time applies only if it is enabled and the device's CurTime lies between
                // SummerBegin and SummerEnd. Even then only child devices get an offset
                // (SummerTimeOffset times 60), and root devices keep 0.
                if (timedatePropertyBean.SummerTimeEnable == 1) {
                    if (TimeZoneUtil.isSaving(
                            getTimeData(timedatePropertyBean.CurTime),
                            timedatePropertyBean.SummerBegin,
                            timedatePropertyBean.SummerEnd
                        )
                    ) {
                        if (!TextUtils.isEmpty(mDeviceInfo!!.getFatherDeviceId())) {
                            summerTimeOffset = (timedatePropertyBean.SummerTimeOffset * 60)
                            summerOffset = summerTimeOffset
                        } else {
                            summerOffset = 0
                        }
                    }
                }

            } else {
                summerOffset = 0
            }
            mViewModel.setDeviceBean(mDeviceInfo)
            // With isSameTime at its initial true value, the plain queryRecordList() runs.
            // Otherwise the date comes from the zone's current date, or from startTime when one is
            // set, and the view model also gets the zone.
            if (!isSameTime) {
                if (startTime == -1L) {
                    val formatedDateString = TimeZoneUtil.getFormatedDateString(
                        (offsetTime / 60f)
                    )
                    setDate(formatedDateString)
                    mViewModel.setZone(offsetTime)
                    queryRecordList()
                } else {
                    // startTime is scaled by 1000 and formatted in the zone built from offsetTime;
                    // the same string sets year, month and day and is used for the query.
                    setDate(
                        TimeUtils.millisecondToDateHasZone(
                            startTime * 1000L,
                            TimeUtils.offsetToZone(offsetTime)
                        )
                    )
                    mViewModel.setZone(offsetTime)
                    queryRecordList(
                        TimeUtils.millisecondToDateHasZone(
                            startTime * 1000L,
                            TimeUtils.offsetToZone(
                                offsetTime
                            )
                        )
                    )
                }

            } else {
                queryRecordList()
            }

        } else {
            ToastUtils.getToastUtils().showToast(
                SeeTvApplication.seeTvApplicationContext,
                SeeTvApplication.resContext.resources.getString(R.string.data_error)
            )
        }
    }

    /**
     * The computed date is kept in nowPlayDate so that message EVENT_TYPE_GET_PLAY_BACK_DATE can
     * report it to the function menu.
     */
    private fun queryRecordList(): Boolean {
        // The zone value is offsetTime / 60 minus summerOffset. For example, offsetTime 480 with
        // no summer offset passes 8.0.
        val formatedDateString =
            TimeZoneUtil.getFormatedDateString(
                (offsetTime / 60f)-summerOffset
            )
        nowPlayDate = formatedDateString
        return queryRecordList(formatedDateString)
    }

    /**
     * Returns false only when isYeaterday2 reports a negative value for the date, which shows a
     * toast and skips the query; all other paths return true.
     */
    private fun queryRecordList(formatedDateString: String): Boolean {
        try {
            if (TimeUtils.isYeaterday2(formatedDateString) < 0) {
                ToastUtils.getToastUtils().showToast(
                    SeeTvApplication.seeTvApplicationContext,
                    SeeTvApplication.resContext.resources.getString(R.string.selected_date_greater_than_the_current)
                )
                return false
            }
            // The loading indicator ALIYUN_SERVICE_PRE_GET_RECORD_LIST is shown only when the view
            // model accepts the query.
            if (mViewModel.preQueryRecordList(
                    mDeviceInfo?.getDeviceId() ?: "",
                    formatedDateString,summerOffset
                )
            ) {
                addLoading(IntegerConstantResource.ALIYUN_SERVICE_PRE_GET_RECORD_LIST)
            }
        } catch (e: ParseException) {
            mViewModel.preQueryRecordList(
                mDeviceInfo?.getDeviceId() ?: "", formatedDateString,summerOffset
            )
        }
        return true
    }


    /**
     * A non-empty time string must have at least 19 characters. Characters 0–9 are taken as the
     * date and 11–18 as the clock time, joined with a space before conversion. An empty string
     * falls back to the current system time.
     */
    private fun getTimeData(time: String): Long {
        if (!TextUtils.isEmpty(time)) {
            val dateS = time.substring(0, 10)
            val timeStr = time.substring(11, 19)
            return TimeUtils.dayToMillisecond(dateS + " " + timeStr)
        } else {
            return Date().time
        }
    }

    /**
     * The first BACK press while the title is visible only hides it and uses up the event;
     * otherwise the caller handles BACK.
     */
    override fun onBackPressed(): Boolean {
        if (v.title.visibility == View.VISIBLE) {
            v.title.visibility = View.GONE
            return true
        }
        return false
    }

    override fun getAcceptMessage(): FlowBus.acceptMessage {
        return this
    }


    /**
     * Every message is reported as handled, whether or not its code matches a branch.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // A property-bean response re-runs initOffset, which finishes the offsets and the
            // query started earlier, or counts another retry.
            IntegerConstantResource.ALIYUN_HTTP_GET_DEVICE_PROPERTY -> {
                initOffset()
            }
            IntegerConstantResource.EVENT_TYPE_DISMISS_LOADING_VIEW -> {
                cancleLoading(msg.arg1)
            }
            IntegerConstantResource.EVENT_TYPE_GET_SPEED_REQUEST -> {
                FlowBus.with(PlayBackFunctionFragment.TAG).post(
                    Message.obtain(
                        null,
                        IntegerConstantResource.EVENT_TYPE_GET_SPEED_RESPONSE,
                        videoPlayHelper.getSpeed()
                    )
                )
            }

            IntegerConstantResource.EVENT_TYPE_GET_PLAY_BACK_DATE -> {
                FlowBus.with(PlayBackFunctionFragment.TAG).post(
                    Message.obtain(
                        null,
                        IntegerConstantResource.EVENT_TYPE_SET_PLAY_BACK_DATE,
                        nowPlayDate
                    )
                )
            }
            IntegerConstantResource.EVENT_TYPE_SET_SPEED -> {
                videoPlayHelper.setPlaybackSpeed(msg.arg1)
            }
            IntegerConstantResource.EVENT_TYPE_PLAY_BACK_RESET_FOCUS -> {
                v.video.requestFocus()

            }
            // A date picked in the menu is remembered for later date requests, then the timebar
            // and player are cleared before that date is queried. Objects that are not a
            // CalendarBean are ignored.
            IntegerConstantResource.EVENT_TYPE_CHANGE_PLAY_BACK_DATE -> {
                if (msg.obj is CalendarBean) {
                    val bean = msg.obj as CalendarBean
                    nowPlayDate = bean.date
                    cleanTimebarview()
                    cleanPlayVideo()
                    queryRecordList(bean.date)
                }
            }

            // A source change replaces the device, refreshes the title, stops playback and clears
            // the timebar before initOffset recomputes the offsets and queries the new device.
            // initOffset must run last, because it reads the new mDeviceInfo.
            IntegerConstantResource.EVENT_TYPE_PLAY_BACK_CHANGE_SRC -> {
                setDeviceInfoBean(msg.obj as DeviceInfoBean)
                setTitle(getTitleName(mDeviceInfo))
                stopPlayBack()
                initTimebar()
                initOffset()
            }
            IntegerConstantResource.ALIYUN_SERVICE_TIME_SLICE_GET_RECORD_LIST -> {
                // Only slices that match the selected video type are kept, after converting its
                // display string to the numeric type.
                val timeParts: List<TimePart> =
                    mViewModel.checkHasTimePart(
                        videoTypeStringToAliyunVideoType(
                            videoType.get().orEmpty()
                        )
                    )

                if (timeParts.size > 0) {
                    setPause(false)
                    // The reference time comes from msg.arg1 minus summerOffset, the same shift
                    // that the timebar receives below, so the player position and the timebar stay
                    // in step.
                    videoPlayHelper.setRecordReferenceTime(msg.arg1- summerOffset)
                    videoPlayHelper.setPath(timeParts[0].iotid, 0, 86399)
                    v.timer.setTimePartList(timeParts)
                    v.timer.setOffset(summerOffset)
                    // The cursor goes to the first slice's start, and that position is where an
                    // idle player begins.
                    v.timer.currentTime = timeParts[0].startTime
                    if (videoPlayHelper != null) {
                        if (videoPlayHelper.getPlayStatus() == PlaybackPlayHelper.PlayStatus.NO_PALY) {
                            if (v.timer.getTimePartList().size == 0) {

                                if (TextUtils.isEmpty(
                                        mDeviceInfo?.getFatherDeviceId()
                                    )
                                ) {
                                    ToastUtils.getToastUtils().showToast(
                                        SeeTvApplication.seeTvApplicationContext,
                                        SeeTvApplication.resContext.resources.getString(R.string.please_confirm_whether_there_any_video_file_on_that_day)
                                    )
                                } else {
                                    ToastUtils.getToastUtils().showToast(
                                        SeeTvApplication.seeTvApplicationContext,
                                        SeeTvApplication.resContext.resources.getString(R.string.please_confirm_whether_there_any_video_file_on_that_day_nvr)
                                    )
                                }
                                return true
                            }
                        }
                        // An idle player starts at the cursor. A running one is stopped and
                        // restarted at the first slice when the cursor is before it. In either
                        // case a success shows the player's speed, and a failure shows the reset
                        // state and a toast.
                        if (videoPlayHelper.getPlayStatus() == PlaybackPlayHelper.PlayStatus.NO_PALY || v.timer.currentTime < timeParts[0].startTime) {
                            val result: Boolean
                            if (videoPlayHelper.getPlayStatus() == PlaybackPlayHelper.PlayStatus.NO_PALY) {
                                result =
                                    videoPlayHelper.playVideo(v.timer.currentTime)
                            } else {
                                videoPlayHelper.stop()
                                result =
                                    videoPlayHelper.playVideo(timeParts[0].startTime)
                            }

                            if (result) {
                                setSpeed(videoPlayHelper.getSpeed())
                            } else {
                                videoPlayHelper.showReset()
                                ToastUtils.getToastUtils().showToast(
                                    SeeTvApplication.seeTvApplicationContext,
                                    SeeTvApplication.resContext.resources.getString(R.string.video_file_play_fail)
                                )
                            }
                            return true
                        }

                    } else {
                        videoPlayHelper.showReset()
                        ToastUtils.getToastUtils().showToast(
                            SeeTvApplication.seeTvApplicationContext,
                            SeeTvApplication.resContext.resources.getString(R.string.video_file_play_fail)
                        )
                        return true
                    }

                } else {
                    // With no matching slices the timebar is emptied, and the toast text depends
                    // on whether the device has a father ID.
                    cleanTimebarview()
                    if (TextUtils.isEmpty(mDeviceInfo?.getFatherDeviceId())) {
                        ToastUtils.getToastUtils().showToast(
                            SeeTvApplication.seeTvApplicationContext,
                            SeeTvApplication.resContext.resources.getString(R.string.please_confirm_whether_there_any_video_file_on_that_day)
                        )
                    } else {
                        ToastUtils.getToastUtils().showToast(
                            SeeTvApplication.seeTvApplicationContext,
                            SeeTvApplication.resContext.resources.getString(R.string.please_confirm_whether_there_any_video_file_on_that_day_nvr)
                        )
                    }
                    return true
                }

            }
        }


        return true
    }


    /**
     * Stops the player and empties its source, and sets the shown speed back to 1, so that a new
     * date query starts from a blank state.
     */
    private fun cleanPlayVideo() {
        videoPlayHelper.stop()
        setSpeed(1f)
        videoPlayHelper.setRecordReferenceTime(0)
        videoPlayHelper.setPath("", 0, 0)
    }

    private fun stopPlayBack() {
        videoPlayHelper.stop()
    }

    private fun cleanTimebarview() {
        v.timer.clean()
    }

    /**
     * Runs on the main looper, so these callbacks may touch views. Message 10000 hides the title
     * and time bar, and CLEAR_SEEK_INFO ends a seek sequence. onDestroyView clears both kinds.
     */
    val hand: Handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    10000 -> {
                        setShowTitleTimeBar(false)
                    }
                    CLEAR_SEEK_INFO -> {
                        SEEK_TO_INTERVAL = 0;
                        seekToDirection = -1
                    }
                }
            }
        }


    override fun getLayoutId(): Int {
        return R.layout.play_back_layout
    }

    override fun getModelClass(): Class<PlaybackViewModel> {
        return PlaybackViewModel::class.java
    }

    /**
     * Must be called before init and before the menu is opened; the title, offsets, queries and
     * child list all read this device.
     */
    fun setDeviceInfoBean(deviceInfoBeanTwo: DeviceInfoBean) {
        mDeviceInfo = deviceInfoBeanTwo
    }

    override fun videoStausCallBack(playStatus: PlaybackPlayHelper.PlayStatus?) {

    }

    /**
     * Maps the numeric type 1→0, 2→3, 3→4 and 4→1, and any other value to 99.
     */
    fun videoTypeToAliyunVideoType(videotype: Int): Int {
        var aliyunVideoType = 4
        when (videotype) {
            1 -> aliyunVideoType =
                0
            2 -> {
                aliyunVideoType = 3
            }
            3 -> {
                aliyunVideoType = 4
            }
            4 -> aliyunVideoType =
                1
            else -> aliyunVideoType =
                99
        }


        return aliyunVideoType
    }

    /**
     * Compares the text with entries 1–4 of videoTypeArray, which must hold at least five entries.
     * Entry 4 gives 1, entry 1 gives 0, entry 2 gives 3 and entry 3 gives 4. Any other text,
     * including entry 0 set by init unless the same text also appears at indices 1–4, gives 99.
     */
    fun videoTypeStringToAliyunVideoType(videotype: String): Int {
        var aliyunVideoType = 4
        if (videotype == videoTypeArray[4]) {

            aliyunVideoType = 1
        } else if (videotype == videoTypeArray[1]) {

            aliyunVideoType = 0
        } else if (videotype == videoTypeArray[2]) {

            aliyunVideoType = 3
        } else if (videotype == videoTypeArray[3]) {

            aliyunVideoType = 4
        } else {
            aliyunVideoType = 99
        }
        return aliyunVideoType
    }

    /**
     * Player position callback; it moves the timebar cursor, and the Long is narrowed to Int.
     */
    override fun videoCurrent(currenTtime: Long) {
        v.timer.currentTime = currenTtime.toInt()
    }

    /**
     * Returns the parent's visible children for a child device whose parent DeviceListController
     * knows. A root device, a null device or an unknown parent gives a new empty list.
     */
    fun getChildList(deviceInfoBeanTwo: DeviceInfoBean?): List<DeviceInfoBean> {

        val mediaList: MutableList<DeviceInfoBean> =
            java.util.ArrayList<DeviceInfoBean>()
        if (deviceInfoBeanTwo != null) {
            if (!TextUtils.isEmpty(deviceInfoBeanTwo.getFatherDeviceId())) {
                var parenntDeviceInfo: DeviceInfoBean? = null
                parenntDeviceInfo =
                    DeviceListController.get().getDeviceInfoBean(deviceInfoBeanTwo.getFatherDeviceId().orEmpty())
                if (parenntDeviceInfo != null) {
                    return getMediaPlayList(
                        parenntDeviceInfo,
                        mediaList
                    )
                }
            }
        }
        return java.util.ArrayList<DeviceInfoBean>()
    }

    /**
     * Fills mediaList only for an NVR parent and returns it. A non-NVR parent leaves the list
     * empty.
     */
    private fun getMediaPlayList(
        mEnterDevice: DeviceInfoBean,
        mediaList: MutableList<DeviceInfoBean>
    ): List<DeviceInfoBean> {
        if (DevicePkTypeUtil.isNvrDevice(mEnterDevice)) {
            // An owned NVR shows all of its children. A shared one shows only the children whose
            // device ID matches an iotId in the share rule's sharelist.
            if (mEnterDevice.getOwned() == IntegerConstantResource.DEVICE_OWENED) {
                val childs = DeviceListController.get()
                    .getDeviceChild(mEnterDevice.getDeviceId().orEmpty())
                mediaList.addAll(childs)
            } else {
                val shareRuleHasPowerBean = DeviceListController.get().getShareRule(mEnterDevice)
                val childs = DeviceListController.get()
                    .getDeviceChild(mEnterDevice.getDeviceId().orEmpty())
                if (childs != null && childs.size > 0) {
                    if (shareRuleHasPowerBean != null) {
                        if (shareRuleHasPowerBean.sharelist != null) {
                            for (item in childs) {
                                for (item1 in shareRuleHasPowerBean.sharelist) {
                                    if (item1.iotId.equals(item.getDeviceId())) {
                                        mediaList.add(item)
                                        // The break stops the inner loop after the first match, so
                                        // each child is added at most once, even if several share
                                        // entries match it.
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return mediaList
    }
}
