/*
 * Plays back a device's recordings through one LVVodPlayer drawn on a PlayBackLayout's texture
 * view, counting time in bar seconds from a reference epoch second. Callers set the layout, call
 * videoPrepare to attach the texture and listener, then set the reference time and path before
 * playVideo. playVideo, seekTo and stop move the shared playStatus, and the player listener moves
 * it as buffering, ready, end and error arrive. Each change reaches the VideoCallBack. Player
 * positions are turned back into bar seconds, and playback stops once they pass the path's end.
 */
package com.ixvanor.seeeasytv.view

import android.content.Context
import android.text.TextUtils
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerListener
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.util.ToastUtils

/**
 * Drives one LVVodPlayer on a PlayBackLayout: plays a device's card recording from the reference time plus a
 * time-bar second and reports the position in time-bar seconds.
 */
class PlaybackPlayHelper(context: Context) {
    enum class PlayStatus {
        NO_PALY, PREPARE_PLAY, BUFFING_PLAY,

        /** Paused. */
        STOP_PLAY
    }

    interface VideoCallBack {
        fun videoStausCallBack(playStatus: PlayStatus?)
        fun videoCurrent(currenTtime: Long)
    }

    private val mContext = context
    private var mTextureView: PlayBackLayout? = null
    /**
     * Created at construction and again by videoPrepare if null; nothing here sets it back to
     * null.
     */
    private var mPlayer: LVVodPlayer? = LVVodPlayer(mContext)
    private var mCallBack: VideoCallBack? = null
    private var playStatus = PlayStatus.NO_PALY
    /**
     * Epoch second at bar second 0: added to every bar time sent to the player and subtracted from
     * every position it reports.
     */
    private var referenceTime = 0
    private var iotId = ""
    /**
     * Last bar second of the current path; reported positions beyond it stop playback.
     */
    private var pathEnd = 0
    /**
     * Index into speeds; 4 is normal speed.
     */
    private var speedIndex = 4
    /**
     * Nine rates, each double the one before, from 1/16x to 16x.
     */
    private val speeds = floatArrayOf(0.0625f, 0.125f, 0.25f, 0.5f, 1f, 2f, 4f, 8f, 16f)

    fun setTextureView(playLayer: PlayBackLayout?) {
        mTextureView = playLayer
    }

    fun setVideoCurrentListen(callBack: VideoCallBack) {
        mCallBack = callBack
    }

    fun getPlayStatus(): PlayStatus = playStatus

    /**
     * playStatus is written only here, so the callback hears every change.
     */
    private fun setStatus(status: PlayStatus) {
        playStatus = status
        mCallBack?.videoStausCallBack(status)
    }

    fun videoPrepare(): Boolean {
        // Without a layout there is no texture to draw on, so nothing is attached and false tells
        // the caller.
        if (mTextureView == null) return false
        if (mPlayer == null) mPlayer = LVVodPlayer(mContext)
        val player = mPlayer!!
        player.setTextureView(mTextureView!!.getTextureView())
        player.setPlayerListener(object : ILVVodPlayerListener {
            override fun onError(error: LVPlayerError) {
                setStatus(PlayStatus.NO_PALY)
                mTextureView?.hideProgressbar()
                mTextureView?.showReset()
                ToastUtils.getToastUtils().showToast(
                    SeeTvApplication.getResContext(),
                    SeeTvApplication.getResContext().resources.getString(R.string.video_file_play_fail)
                )
            }

            override fun onPlayerStateChange(state: LVPlayerState) {
                when (state) {
                    LVPlayerState.STATE_BUFFERING -> {
                        mTextureView?.showProgressbar()
                        // A pause asked for by the user is kept while buffering, so the READY
                        // branch can apply it.
                        if (playStatus != PlayStatus.STOP_PLAY) setStatus(PlayStatus.BUFFING_PLAY)
                    }
                    // A pause asked for while buffering (or kept over a seek) takes effect here.
                    LVPlayerState.STATE_READY -> {
                        mTextureView?.hideProgressbar()
                        if (playStatus == PlayStatus.STOP_PLAY) player.pause() else setStatus(PlayStatus.PREPARE_PLAY)
                    }
                    LVPlayerState.STATE_ENDED -> {
                        mTextureView?.hideProgressbar()
                        setStatus(PlayStatus.NO_PALY)
                    }
                    else -> mTextureView?.hideProgressbar()
                }
            }

            override fun onRenderedFirstFrame(elapsedMs: Int) {
                mTextureView?.hideReset()
            }

            override fun onPositionChanged(epochSecond: Long) {
                // Example: reference 1,700,000,000 and position 1,700,003,600 give bar second
                // 3600.
                val time = epochSecond - referenceTime
                // The day's path ends here: the next day's recordings are not played on this bar.
                if (time > pathEnd) stop() else mCallBack?.videoCurrent(time)
            }
        })
        return true
    }

    /**
     * 0 clears it.
     */
    fun setRecordReferenceTime(time: Int) {
        referenceTime = time
    }

    /**
     * ("", 0, 0) clears it.
     */
    fun setPath(iotId: String, start: Int, end: Int) {
        // An empty id makes playVideo return false and seekTo do nothing.
        this.iotId = iotId
        pathEnd = end
    }

    /**
     * Nothing playing: starts at [time] (bar seconds) at normal speed; playing: pauses; paused: resumes.
     * @return false with no path or player
     */
    fun playVideo(time: Int): Boolean {
        val player = mPlayer ?: return false
        if (TextUtils.isEmpty(iotId)) return false
        when (playStatus) {
            // A fresh start resets speed to 1x and opens the source at reference plus bar time;
            // reference 1,700,000,000 and time 90 open at 1,700,000,090.
            PlayStatus.NO_PALY -> {
                speedIndex = 4
                player.setPlaybackSpeed(speeds[speedIndex])
                player.setDataSource(iotId, (referenceTime + time).toLong())
                mTextureView?.hideReset()
                setStatus(PlayStatus.BUFFING_PLAY)
                player.start()
            }
            PlayStatus.STOP_PLAY -> {
                setStatus(PlayStatus.PREPARE_PLAY)
                player.resume()
            }
            else -> {
                // For BUFFING_PLAY or PREPARE_PLAY, STOP_PLAY is set before pausing, so a READY
                // state arriving later pauses the player again.
                setStatus(PlayStatus.STOP_PLAY)
                player.pause()
            }
        }
        return true
    }

    fun seekTo(time: Int) {
        // A seek needs an open source, so with nothing playing the call is ignored; the status is
        // left unchanged, so a paused player stays paused.
        if (playStatus == PlayStatus.NO_PALY || TextUtils.isEmpty(iotId)) return
        mPlayer?.seekTo((referenceTime + time).toLong())
        // Reports the target position at once rather than waiting for the player's next position
        // report.
        mCallBack?.videoCurrent(time.toLong())
    }

    fun stop() {
        mPlayer?.stop()
        mTextureView?.hideProgressbar()
        setStatus(PlayStatus.NO_PALY)
    }

    /**
     * Whatever the layout's getReset reports, or false when no layout is set.
     */
    fun isNeedrefush(): Boolean = mTextureView?.getReset() ?: false

    fun showReset() {
        mTextureView?.hideProgressbar()
        mTextureView?.showReset()
    }

    fun getSpeed(): Float = speeds[speedIndex]

    fun getNowSpeedIndex(): Int = speedIndex

    /**
     * 0..8 = 1/16 … 16.
     */
    fun setPlaybackSpeed(index: Int) {
        // The index must be 0..8, as speeds has nine entries.
        speedIndex = index
        mPlayer?.setPlaybackSpeed(speeds[index])
    }
}
