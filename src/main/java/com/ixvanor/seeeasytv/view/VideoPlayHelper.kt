/*
 * Wraps one live player for a single device view: it binds the player to a NewMediaPlayLayout,
 * starts, stops and refreshes a live stream for the current DeviceInfoBean, and turns player
 * callbacks into layout updates and PlayStatus notifications. Callers set the layout with
 * setTextureView and the device with setBean, then call videoPrepare to attach the texture and
 * listener, then startVideo, refreshVideo or showHide to set the data source and start. The
 * methods and the listener callbacks share playStatus, bean, stream and mTextureView. The
 * main-thread handler holds only the delayed offline update from refreshVideo, and startVideo,
 * stop and release clear it.
 */
package com.ixvanor.seeeasytv.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.controller.UserInfoController
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.util.SharedPreferencesUtils
import com.ixvanor.seeeasytv.util.ToastUtils
import java.io.File

class VideoPlayHelper(context: Context) {
    companion object {

        /**
         * Status reported to PlayStatusListener; the callbacks move between NO_PALY, BUFFING_PLAY
         * and PREPARE_PLAY, while PREPARE, once held, is kept by every callback except onError and
         * by pause().
         */
        enum class PlayStatus {
            /**
             * 未启动播放
             */
            NO_PALY,

            /**
             * 播放中
             */
            PREPARE,

            /**
             * 准备好播放
             */
            PREPARE_PLAY,

            /**
             * 缓冲中
             */
            BUFFING_PLAY,

            /**
             * 停止播放
             */
            STOP_PLAY
        }
    }

    /**
     * 重试视频拉取次数
     */
    var resetConnationCount: Int = 0
    /**
     * Device being shown; the start paths read its deviceId and status, and stopClean clears it.
     */
    private var bean: DeviceInfoBean? = null
    private var mTextureView: NewMediaPlayLayout? = null
    /**
     * The private setter means other classes can only read the status that the start paths and
     * callbacks write.
     */
    var playStatus = PlayStatus.NO_PALY
        private set
    /**
     * Read only when a data source is set, so a change made through setStream applies on the next
     * start.
     */
    private var stream = LVStreamType.LV_STREAM_TYPE_MINOR//子码流

    /**
     * Overwritten in place by onVideoSizeChanged.
     */
    private var videoResolution = intArrayOf(0, 0) // [width, height]
    /**
     * Passed as the third argument of every setLiveDataSource call in this class.
     */
    private val cacheDurationInMs = 2000
    /**
     * removeCallbacksAndMessages(null) drops every pending task, including the delayed offline
     * update posted by refreshVideo.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * 初始化阿里SDK相关View,
     */
    var mContext: Context = context
    /**
     * Built eagerly from the constructor context; release() sets it to null and videoPrepare()
     * builds a new one.
     */
    var mLivePlayer: LVLivePlayer? = LVLivePlayer(mContext)

    fun getPlayLayout() = mTextureView
    fun getDeviceInfoBean() = bean
    fun getStream(): LVStreamType = stream


    /**
     * Returns false without a layout, so setTextureView must come first; it only rebinds the
     * player and does not start playback.
     */
    fun videoPrepare(): Boolean {
        if (mTextureView == null) {
            return false
        }
        if (mLivePlayer == null) {
            mLivePlayer = LVLivePlayer(mContext)
        }

        mLivePlayer?.apply {
            // When a session is active, the player is stopped and reset before the texture and
            // listener are rebound.
            if (playStatus != PlayStatus.NO_PALY) {//当准备播放视频的时候,停止视频播放,释放播放实例
                stop()
                reset()
            }
            // Starts muted; sound needs setVolume(false).
            mute(true)
            setTextureView(mTextureView?.getTextureView())
            playerListener()
        }


        return true
    }

    /**
     * 播放监听类
     */
    private fun playerListener() {

        // Reapplies the decoder, buffering, stop-drawing and scaling settings, then replaces any
        // earlier listener, so repeated videoPrepare calls do not stack listeners.
        mLivePlayer?.apply {
            setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST)
            setBufferedFrameCount(15)
            setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_BLACK)//设置停止后控制台黑色
            setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL)
            setPlayerListener(object : ILVPlayerListener {

                // Forces NO_PALY even over PREPARE and notifies with the deviceId, or with an
                // empty string when no bean is set, before toasting the message for subCode.
                override fun onError(lvPlayerError: LVPlayerError) {//播放出错
                    playStatus = PlayStatus.NO_PALY
                    if (mPlayStatusListener != null) {
                        mPlayStatusListener?.changePlayStatus(bean?.deviceId ?: "", playStatus)
                    }
                    ToastUtils.getToastUtils()
                        .showToast(
                            SeeTvApplication.getResContext(),
                            playerror(lvPlayerError.subCode)
                        )
                    mTextureView?.hideProgressbar()
                    resetConnationCount = 0

                    // An offline status shows the offline view; any other status shows the retry view.
                    if (bean?.status == IntegerConstantResource.DEVICE_LOGIN_STATUS_OFFLINE) {
                        mTextureView?.showOffline()
                    } else {
                        mTextureView?.showReset()
                    }
                }

                override fun onPlayerStateChange(lvPlayerState: LVPlayerState) {//播放状态改变
                    when (lvPlayerState) {
                        LVPlayerState.STATE_BUFFERING -> {
                            // The guard keeps PREPARE, yet the listener is still told
                            // BUFFING_PLAY; it is notified only when a bean is set.
                            if (playStatus != PlayStatus.PREPARE) {
                                playStatus = PlayStatus.BUFFING_PLAY
                            }
                            mTextureView?.showProgressbar()
                            if (mPlayStatusListener != null && bean != null) {
                                mPlayStatusListener?.changePlayStatus(
                                    bean?.deviceId ?: "",
                                    PlayStatus.BUFFING_PLAY
                                )
                            }
                        }
                        LVPlayerState.STATE_READY -> {

                            // Reaching READY clears the retry count, as onError also does.
                            resetConnationCount = 0
                            mTextureView?.hideProgressbar()
                            if (playStatus != PlayStatus.PREPARE) {
                                playStatus = PlayStatus.PREPARE_PLAY
                            }
                            if (mPlayStatusListener != null && bean != null) {
                                mPlayStatusListener?.changePlayStatus(
                                    bean?.deviceId ?: "",
                                    PlayStatus.PREPARE_PLAY
                                )
                            }
                        }
                        // IDLE and ENDED both report NO_PALY; only ENDED also hides the error
                        // view.
                        LVPlayerState.STATE_IDLE -> {
                            if (playStatus != PlayStatus.PREPARE) {
                                playStatus = PlayStatus.NO_PALY
                            }
                            mTextureView?.hideProgressbar()
                            if (mPlayStatusListener != null && bean != null) {
                                mPlayStatusListener?.changePlayStatus(
                                    bean?.deviceId ?: "",
                                    PlayStatus.NO_PALY
                                )
                            }
                        }
                        LVPlayerState.STATE_ENDED -> {//播放结束
                            mTextureView?.hideProgressbar()
                            mTextureView?.hideError()
                            if (playStatus != PlayStatus.PREPARE) {
                                playStatus = PlayStatus.NO_PALY
                            }
                            if (mPlayStatusListener != null && bean != null) {
                                mPlayStatusListener?.changePlayStatus(
                                    bean?.deviceId ?: "",
                                    PlayStatus.NO_PALY
                                )
                            }
                        }
                    }
                }

                override fun onVideoSizeChanged(width: Int, height: Int) {
                    videoResolution[0] = width
                    videoResolution[1] = height
                }

                // Rendering the first frame hides the retry view, so a retry view shown by onError
                // clears once a later attempt plays.
                override fun onRenderedFirstFrame(elapsedMs: Int) {
                    mTextureView?.hideReset()
                    mTextureView?.hideProgressbar()
                }

                // Left empty; ILVPlayerListener requires these three callbacks.
                override fun onStandardSeiInfoUpdate(data: ByteArray, length: Int, timestamp: Long) {
                }

                override fun onSeiInfoUpdate(data: ByteArray, length: Int, timestamp: Long) {
                }

                override fun onVideoJitterBufferEmpty() {
                }
            })
        }
    }


    /**
     * 是否是软解码
     */
    private fun softDecode(): Boolean {
        return SharedPreferencesUtils.getSharedPreferencesDataBoolDefultReturnTrue(
            StringConstantResource.SHAREDPREFERENCES_NAME,
            StringConstantResource.SHAREDPREFERENCES_DATA_SOFT_DECOD
        )
    }

    /**
     * 显示或隐藏播放视图根布局的内边距
     */
    fun showHidePlayVideoRootPadding(isShow: Boolean) {
        mTextureView?.showHidePlayVideoRootPadding(isShow)
    }


    /**
     * 播放出错返回的出错数字和文字对应表
     */
    fun playerror(code: Int): String {
        // Four codes have their own strings; 1100 and every other code share play_failed_reset, so
        // subCode 1005 gives play_failed_reset3 and 42 gives play_failed_reset.
        return when (code) {
            1000 -> {
                SeeTvApplication.getResContext().resources.getString(R.string.play_failed_reset2)
            }
            1005 -> {
                SeeTvApplication.getResContext().resources.getString(R.string.play_failed_reset3)
            }
            1008 -> {
                SeeTvApplication.getResContext().resources.getString(R.string.play_failed_reset6)
            }
            1009 -> {
                SeeTvApplication.getResContext().resources.getString(R.string.play_failed_reset7)
            }
            1100 -> {
                SeeTvApplication.getResContext().resources.getString(R.string.play_failed_reset)
            }
            else -> {
                SeeTvApplication.getResContext().resources.getString(R.string.play_failed_reset)
            }
        }
    }
    /**
     * 设置播放的设备实例
     */
    fun setBean(bean: DeviceInfoBean?) {
        this.bean = bean
    }

    /**
     * 开始视频播放
     *
     * @return true 已经进行了播放 false未进行播放
     */
    fun startVideo(): Boolean {
        // Cancels a pending offline update from refreshVideo so it cannot overwrite the state set
        // here.
        handler.removeCallbacksAndMessages(null)
        // Returns false only when the player or bean is missing or deviceId is empty; the offline
        // branch still returns true although nothing plays.
        if (mLivePlayer != null && bean != null && !TextUtils.isEmpty(
                bean?.deviceId
            )
        ) {
            // Only the online status plays; other values take the offline branch.
            if (bean?.status == IntegerConstantResource.DEVICE_LOGIN_STATUS_ONLINE) {
                // mLivePlayer was checked for null above; BUFFING_PLAY is set before start so
                // callers see buffering at once.
                mLivePlayer!!.setLiveDataSource(bean?.deviceId, stream, cacheDurationInMs)
                playStatus = PlayStatus.BUFFING_PLAY
                mLivePlayer!!.start()
                mTextureView?.showProgressbar()

            } else {//设备不在线
                // The offline branch sets layout flags directly instead of calling showOffline as
                // onError does.
                playStatus = PlayStatus.NO_PALY
                mTextureView?.setOffLine(true)
                mTextureView?.setVideoReset(true)
                mTextureView?.setShowProgressbar(false)

            }
            return true
        }
        return false
    }

    /**
     * 设置播放的布局
     */
    fun setTextureView(playLayer: NewMediaPlayLayout?) {
        mTextureView = playLayer
    }

    /**
     * 设置声音播放焦点
     */
    fun setAudioFocus() {
        // Requests audio focus only when the player does not already report holding it.
        if (mLivePlayer != null && mLivePlayer?.isAudioFocus() != true) {
            mLivePlayer?.audioFocus()
        }
    }

    /**
     * 获取当前播放时间是否静音
     */
    fun getVolume(): Boolean {
        // Returns the mute state, so true means muted; without a player it returns false.
        return mLivePlayer?.isMute() ?: false
    }

    /**
     * 设置静音播放
     */
    fun setVolume(mute: Boolean) {
        mLivePlayer?.mute(mute)
    }

    /**
     * 视频关闭,关闭实例,清理播放对象数据
     */
    fun stopClean() {
        // After the bean is dropped, startVideo returns false until setBean is called again.
        stop()
        bean = null
    }

    /**
     * 停止播放-视频播放停止,释放播放资源
     *
     */
    fun stop() {
        // Keeps the player instance, unlike release(), and leaves playStatus unchanged.
        handler.removeCallbacksAndMessages(null)
        if (mLivePlayer != null) {
            mLivePlayer?.apply {
                stop()
                reset()
            }
        }
    }

    /**
     * true selects the major stream and false the minor one.
     */
    fun setStream(stream: Boolean) {
        this.stream =
            if (stream) LVStreamType.LV_STREAM_TYPE_MAJOR else LVStreamType.LV_STREAM_TYPE_MINOR
    }

    fun setStream(stream: LVStreamType) {
        this.stream = stream
    }

    /**
     * 停止播放-视频播放停止,停止播放[不释放播放资源]
     */
    fun pause() {
        // Stops without reset and sets NO_PALY, unless the status is PREPARE, in which case
        // nothing happens.
        if (mLivePlayer != null && playStatus != PlayStatus.PREPARE) {
            mLivePlayer?.stop()
            playStatus = PlayStatus.NO_PALY
        }
    }

    /**
     * Changes visibility only and leaves playback alone.
     */
    fun showHide(show: Boolean) {
        showHide(show, false)
    }

    /**
     * 显示隐藏小窗口焦点
     */
    fun showHide(show: Boolean, isOpenVideo: Boolean) {
        // Returns when the player has been released; the !! dereferences below need setTextureView
        // to have been called.
        if (mLivePlayer == null)
            return
        if (show) {
            mTextureView!!.visibility = View.VISIBLE
            mTextureView!!.showSmartView(getSmartRule())
            if (isOpenVideo) {
                // Unlike startVideo, this path checks neither the online status nor deviceId.
                mLivePlayer?.setLiveDataSource(
                    bean?.deviceId,
                    stream, cacheDurationInMs
                )
                playStatus = PlayStatus.BUFFING_PLAY
                mLivePlayer?.start()
                mTextureView!!.showProgressbar()
            }
        } else {
            if (isOpenVideo) {
                // Hiding with isOpenVideo also stops and resets the player before the layout is
                // hidden.
                stop()
            }
            mTextureView!!.visibility = View.GONE
            mTextureView!!.hideSmartView()
        }
    }

    /**
     * 是否显示smartview
     */
    fun getSmartRule(): Boolean {
        // The key joins the rule prefix, the user id and fatherDeviceId, or deviceId when
        // fatherDeviceId is empty; for example, with an empty parent id, deviceId d1 and user u,
        // the suffix is _u_d1. Any exception, such as a missing bean, yields false.
        try {
            val iotid =
                (if (TextUtils.isEmpty(getDeviceInfoBean()!!.fatherDeviceId)) getDeviceInfoBean()!!.deviceId else getDeviceInfoBean()!!.fatherDeviceId)!!
            return SharedPreferencesUtils.getSharedPreferencesDataBool(
                StringConstantResource.SHAREDPREFERENCES_NAME,
                "${StringConstantResource.SHAREDPREFERENCES_DATA_SMART_RULE}_${UserInfoController.get().userInfo?.userId}_$iotid"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun showSmartView() {
        // Needs a layout; the !! throws without one.
        getPlayLayout()!!.showSmartView(getSmartRule())
    }


    /**
     * 释放播放资源
     */
    fun release() {
        // The listener is detached before release so no callback reaches the layout afterwards;
        // videoPrepare can then build a new player.
        handler.removeCallbacksAndMessages(null)
        mLivePlayer?.run {
            setPlayerListener(null)
            release()
        }
        mLivePlayer = null
    }

    /**
     * Reads the layout's reset flag; it is false when no layout is set.
     */
    fun isNeedrefush(): Boolean = getPlayLayout()?.getReset() ?: false

    /**
     * 刷新视频
     */
    fun refreshVideo() {
        // Does nothing without a player; it always stops and resets, then restarts only an online
        // device.
        mLivePlayer?.let {
            it.stop()
            it.reset()
            if (bean?.status == IntegerConstantResource.DEVICE_LOGIN_STATUS_ONLINE) {
                it.setLiveDataSource(
                    bean?.deviceId,
                    stream, cacheDurationInMs
                )
                playStatus = PlayStatus.BUFFING_PLAY
                it.start()
                mTextureView?.showProgressbar()

            } else {//设备不在线
                // Runs 100 ms later on the main thread, after stop() and reset() above, unless
                // startVideo(), stop() or release() cancels it first.
                handler.postDelayed({
                    playStatus = PlayStatus.NO_PALY
                    mTextureView?.setOffLine(true)
                    mTextureView?.setVideoReset(true)
                    mTextureView?.setShowProgressbar(false)

                }, 100)
            }
        }
    }

    /**
     * Returns an empty string when no bean is set.
     */
    fun getIotId(): String {
        return bean?.deviceId ?: ""
    }

    fun screenShot(file: File): Boolean {
        // A missing player counts as LV_PLAYER_ERROR_FAILED, so true means only LV_PLAYER_SUCCESS.
        return (mLivePlayer?.snapShotToFile(file.absolutePath)
            ?: LVPlayerCode.LV_PLAYER_ERROR_FAILED) == LVPlayerCode.LV_PLAYER_SUCCESS
    }

    /**
     * Receives the deviceId, or an empty string, with each status change from the callbacks.
     */
    interface PlayStatusListener {
        fun changePlayStatus(iotid: String, status: PlayStatus)
    }

    /**
     * Holds a single listener; assigning replaces it and null disables notifications.
     */
    var mPlayStatusListener: PlayStatusListener? = null

}
