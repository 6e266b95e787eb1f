/*
 * Hosts the same data-bound play_video_new_layout in a ConstraintLayout used for playback, and
 * drives its loading, error, offline, reset and selection states through observable fields. Each
 * constructor calls viewInit, which inflates the layout into this view and binds the fields; the
 * show/hide methods then only update those fields. An optional PlayLayoutListener, set from
 * outside, is the only way this view calls back out, and it is asked only to resume the video.
 */
package com.ixvanor.seeeasytv.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.databinding.PlayVideoNewLayoutBinding

class PlayBackLayout : ConstraintLayout {

    private lateinit var inflate: PlayVideoNewLayoutBinding
    private lateinit var showProgressbar: ObservableField<Boolean>//是否显示播放时加载的旋转view
    private lateinit var offLine: ObservableField<Boolean>//是否显示离线view：
    private lateinit var videoReset: ObservableField<Boolean>//是否显示播放错误View：
    private lateinit var error: ObservableField<String>
    private lateinit var channelName: ObservableField<String>
    private lateinit var select: ObservableField<Boolean>
    /**
     * Stays null until setPlayLayoutListener is called; any resume request made before then is
     * dropped by the safe call.
     */
    private var mListener: PlayLayoutListener? = null

    fun setSelect(select: Boolean) {
        this.select.set(select)
        this.select.notifyChange()
    }

    fun setPlayLayoutListener(listener: PlayLayoutListener) {
        this.mListener = listener
    }

    /**
     * 通知监听者恢复播放当前视频，参数不参与判断
     */
    fun setVideoPauseRefush(formPush: Boolean) {
        // Always passes true as onlyChangeIcon; if no listener is registered, nothing happens.
        mListener?.playLayoutResumeVideo(true)
    }

    /**
     * Clears the error text and the reset and offline flags, so after this call only the spinner
     * flag is true.
     */
    fun showProgressbar() {
        setShowProgressbar(true)
        setError("")
        setVideoReset(false)
        setOffLine(false)
    }

    fun setShowProgressbar(show: Boolean) {
        // Calling set and then notifyChange guarantees a change event even when the value is
        // unchanged. For example, calling setShowProgressbar(true) twice notifies the binding both
        // times.
        showProgressbar.set(show)
        showProgressbar.notifyChange();
    }

    fun setOffLine(offLine: Boolean) {
        this.offLine.set(offLine)
        this.offLine.notifyChange();
    }


    fun setVideoReset(videoReset: Boolean) {
        this.videoReset.set(videoReset)
        this.videoReset.notifyChange();
    }

    fun setError(errorStr: String) {
        this.error.set(errorStr)
        this.error.notifyChange();
    }

    fun setChannelName(channelName: String) {
        this.channelName.set(channelName)
        this.channelName.notifyChange();
    }


    constructor(context: Context) : super(context) {
        viewInit()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        viewInit()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewInit()
    }

    /**
     * viewInit: 加载布局，并把各状态字段绑定到布局
     */
    private fun viewInit() {
        // Inflation must come before the field assignments below, since they write into this
        // binding instance. With attachToParent set to true, the layout becomes a child of this
        // view.
        inflate = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.play_video_new_layout,
            this,
            true
        )
        showProgressbar = ObservableField(false)
        offLine = ObservableField(false)
        videoReset = ObservableField(false)
        select = ObservableField(false)
        channelName = ObservableField("")
        error = ObservableField("")
        inflate.showProgressbar = showProgressbar
        inflate.offLine = offLine
        inflate.setChannelName(channelName)
        inflate.error = error
        // These are the binding's generated setters, not this class's methods of the same names.
        inflate.setVideoReset(videoReset)
        inflate.select = select
    }

    fun showHidePlayVideoRootPadding(select: Boolean) {
        setSelect(select)
    }

    fun getTextureView(): TextureView {
        return inflate.textureview
    }

    fun hideProgressbar() {
        setShowProgressbar(false)
    }

    fun hideError() {
        setError("")
    }

    fun showError() {
        // The empty string makes showError(String?) fall back to the text "error".
        showError("")
    }

    /**
     * showError: 展示播放错误，是否觉根据errorString是否为空提供数据，结果是ERROR
     *
     */
    fun showError(errorString: String?) {
        // Null or empty input stores "error", and any other text is stored as given. The progress
        // bar is hidden in both cases, and the reset flag is left unchanged.
        if (TextUtils.isEmpty(errorString)) {
            setError("error")
        } else {
            setError(errorString!!)
        }
        setShowProgressbar(false)
    }

    /**
     *  showReset: 显示重新加载页面
     */
    fun showReset() {
        // Changes only the reset flag; the offline flag and error text keep their current values.
        setVideoReset(true)
    }

    /**
     *  hideReset: 隐藏重新加载页面
     */
    fun hideReset() {
        setVideoReset(false)
    }

    /**
     * The return type is nullable only because ObservableField.get is nullable; every setter
     * stores a non-null Boolean.
     */
    fun getReset(): Boolean? {
        return videoReset.get()
    }

    /**
     * Implemented by whoever owns this layout; its single callback is invoked from
     * setVideoPauseRefush.
     */
    interface PlayLayoutListener {
        fun playLayoutResumeVideo(onlyChangeIcon: Boolean)
    }
}
