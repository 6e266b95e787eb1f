/*
 * Runs the on-screen playback control panel of a TV player. It has three tabs, for channels, speed
 * and date, and each tab opens one panel while closing the other two. The panel never calls the
 * playback page directly: it posts Messages to FlowBus under PlaybackFragment.TAG, and the
 * replies, along with view-model results, arrive in handleMessage. setData must run before init,
 * because init and most handlers read the lateinit mDeviceInfo. The displayed year and month, the
 * speed index selectSpeed and calendarList are shared by the click handlers and the message
 * handlers. A click usually posts a request, and the matching reply then moves focus, recolours
 * the buttons or rebuilds the calendar grid.
 */
package com.ixvanor.seeeasytv.ui.fragment

import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.adapter.CalendarPresenter
import com.ixvanor.seeeasytv.adapter.PreviewChannelListPresenter
import com.ixvanor.seeeasytv.bean.CalendarBean
import com.ixvanor.seeeasytv.bean.ChannelListInfoBean
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.bean.QueryByMonthBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.databinding.PlayBackFunctionLayoutBinding
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.other.SeeTvApplication.Companion.resContext
import com.ixvanor.seeeasytv.ui.base.BaseDataBindViewModelFragment
import com.ixvanor.seeeasytv.util.CalendarUtils
import com.ixvanor.seeeasytv.util.DevicePkTypeUtil
import com.ixvanor.seeeasytv.util.MonthBinaryUtils
import com.ixvanor.seeeasytv.util.ToastUtils
import com.ixvanor.seeeasytv.view.HasSearchFocusVerticalGridView
import com.ixvanor.seeeasytv.viewmodel.PlayBackFunctionViewModel

/**
 * Implements three interfaces. acceptMessage delivers FlowBus messages to handleMessage. The two
 * onItemClick interfaces supply the two itemClick overloads: one for channel cells and one for
 * calendar cells.
 */
class PlayBackFunctionFragment : BaseDataBindViewModelFragment<PlayBackFunctionViewModel, PlayBackFunctionLayoutBinding>(),
    FlowBus.acceptMessage, PreviewChannelListPresenter.onItemClick,CalendarPresenter.onItemClick {

    /**
     * The device being played. setData assigns it and a channel itemClick replaces it. It is
     * lateinit, so reading it before setData throws.
     */
    lateinit var mDeviceInfo: DeviceInfoBean
    /**
     * When it is non-null, updataChannelInfo hands it to the presenter and skips the channel info
     * request.
     */
    var mChannelListInfoBean: ChannelListInfoBean? = null

    /**
     * The channel presenter and its two adapters are created in init and drive the v.vg grid. Each
     * click on the channel tab refills them from channelList.
     */
    lateinit var mPreviewChannelListPresenter : PreviewChannelListPresenter
    lateinit var arrayObjectAdapter : ArrayObjectAdapter
    lateinit var itemBridgeAdapter : ItemBridgeAdapter

    // 0 0.0625, 1 0.125, 2 0.25 , 3 0.5 ,4 1, 5 2 , 6 4 , 7 8 , 8 16
    var selectSpeed = 0
    /**
     * init assigns it to the binding's showChannelList variable. It also decides whether the first
     * focus goes to the channel tab or to the speed tab.
     */
    val showChannelList = ObservableField(false)
    /**
     * Comes from setData. A virtual child device keeps the channel list hidden.
     */
    var isVirtualDevice = false
    /**
     * The year and month shown by the calendar. Both start at 0 and are changed by the month
     * buttons, by a date reply or by a calendar click. init binds both into the layout.
     */
    val year = ObservableField(0)
    val month = ObservableField(0)
    /**
     * Set by date replies and calendar clicks. init does not hand it to the binding.
     */
    val day = ObservableField(0)


    /**
     * A copy of the list passed to setData. It refills the channel grid each time the channel tab
     * is clicked.
     */
    val channelList = mutableListOf<DeviceInfoBean>()
    /**
     * The cells of the displayed month, built by CalendarUtils.getCalendarList. updataDate and
     * updataMoth replace the list, and the record-day reply rewrites each cell's dayHasFile.
     */
    var calendarList: List<CalendarBean> = ArrayList()

    /**
     * Calls notifyChange after set because ObservableField.set notifies only when the value
     * differs. This forces bound views to refresh even when the same year is set again. setMonth
     * and setShowChannelList follow the same pattern.
     */
    fun setYear(int: Int){
        year.set(int)
        year.notifyChange()
    }

    fun setMonth(int: Int){
        month.set(int)
        month.notifyChange()
    }



    /**
     * TAG is returned by getFlowTag and is also handed to the date grid in init.
     */
    companion object {
        const val TAG = "PlayBackFunctionFragment"
    }

    override fun getLayoutId(): Int {
        return R.layout.play_back_function_layout
    }

    override fun getModelClass(): Class<PlayBackFunctionViewModel> {
        return PlayBackFunctionViewModel::class.java
    }

    fun setShowChannelList(show: Boolean){
        showChannelList.set(show)
        showChannelList.notifyChange()
    }

    /**
     * Returns TAG, the tag under which this fragment takes part in FlowBus.
     */
    override fun getFlowTag(): String {
        return TAG
    }

    /**
     * The order of steps matters. Listeners are attached first, then visibility and focus are
     * chosen, then the adapters are built. initCalendar must run before queryRecordFileDay,
     * because the reply writes to the lateinit calendar adapters.
     */
    override fun init() {
        functionFocus()
        v.showChannelList = showChannelList
        // The channel list is shown only for a child device, meaning one with a non-empty
        // fatherDeviceId, that is neither a binocular child nor virtual. For example, an empty
        // fatherDeviceId hides the list and sends first focus to the speed tab.
        if (TextUtils.isEmpty(mDeviceInfo.fatherDeviceId)
            || DevicePkTypeUtil.isChildBinocularDevice(mDeviceInfo)) {
            setShowChannelList(false)
        } else {
            if (isVirtualDevice) {
                setShowChannelList(false)
            } else {
                setShowChannelList(true)
            }
        }

        if (showChannelList.get() == true) {
            v.channelList.requestFocus()
        } else {
            v.speed.requestFocus()
        }


        // The presenter is told it shows TYPE_NVR. updataChannelInfo does its work only for that
        // type.
        mPreviewChannelListPresenter = PreviewChannelListPresenter(this)
        arrayObjectAdapter = ArrayObjectAdapter(mPreviewChannelListPresenter)
        itemBridgeAdapter = ItemBridgeAdapter(arrayObjectAdapter)
        v.vg.adapter = itemBridgeAdapter

        mPreviewChannelListPresenter.setTypeView(PreviewFragment.TYPE_NVR)

        // Binding the ObservableFields themselves lets later setYear and setMonth calls show up in
        // the layout without rebinding.
        v.setYear(year)
        v.setMonth(month)


        v.dateVg.setSend(TAG, HasSearchFocusVerticalGridView.DIRECTION_TOP)
        initCalendar()
        // ObservableField.get is nullable; a null value ends init before any query is sent.
        queryRecordFileDay(year.get() ?:return, month.get() ?:return)
    }

    override fun getAcceptMessage(): FlowBus.acceptMessage {
        return this
    }

    /**
     * Closes whichever panel is open and puts focus back on its tab, so a second back press can
     * leave. Returns false when no panel is open, leaving back handling to the caller. Closing the
     * date panel also points the date tab's right key back at itself.
     */
    override fun onBackPressed(): Boolean {
        if (v.channelListCl.visibility == View.VISIBLE) {
            v.channelList.requestFocus()
            v.channelListCl.visibility = View.GONE
            return true
        } else if (v.speedCl.visibility == View.VISIBLE) {
            v.speed.requestFocus()
            v.speedCl.visibility = View.GONE
            return true
        } else if (v.dateCl.visibility == View.VISIBLE) {
            v.date.requestFocus()
            v.dateCl.visibility = View.GONE
            setnNextFocusRight(false)
            return true
        }
        return false
    }



    override fun onSingleClick(v: View) {
        super.onSingleClick(v)
        when (v.id) {
            // Refreshes online status and channel info, marks the device now playing, then refills
            // and focuses the one-column channel grid.
            R.id.channel_list -> {
                updataChannelInfo()
                mPreviewChannelListPresenter.setSelect(nowPlayDevice)
                showChannelListCl()
                arrayObjectAdapter.clear()
                arrayObjectAdapter.addAll(0, channelList)
                itemBridgeAdapter.notifyDataSetChanged()
                this.v.vg.requestFocus()
                this.v.vg.setNumColumns(1)
            }
            R.id.speed -> {
                showSpeedCl()
            }
            R.id.date -> {
                // The panel is shown before the request, so the reply under
                // EVENT_TYPE_SET_PLAY_BACK_DATE rebuilds the visible grid.
                showDateCl()
                // ask the playback page for the date being played
                FlowBus.with(PlaybackFragment.TAG).post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_GET_PLAY_BACK_DATE))
            }
            // Steps the month back and wraps at January. For example, 2024-1 becomes 2023-12 and
            // the grid is rebuilt from "2023-12-01". Months are not zero-padded, so March gives
            // "2024-3-01". Record days are then requested for the new month.
            R.id.last_month -> {
                var mouth: Int? = month.get()
                if (mouth ==null || mouth != 1) {
                    setMonth(month.get()!!-1)
                    updataMoth(year.get()!!.toString() + "-" + month.get() + "-" + "01")
                } else {
                    setMonth(12)
                    setYear(year.get()!! -1)
                    updataMoth(year.get()!!.toString()+ "-" + month.get() + "-" + "01")
                }
                queryRecordFileDay(year.get() ?:return, month.get() ?:return)
            }
            // Steps the month forward and wraps at December. For example, 2024-12 becomes 2025-1,
            // and the grid is rebuilt from "2025-1-01" before record days are queried.
            R.id.next_month -> {
                var mouth: Int? = month.get()
                if (mouth ==null || mouth != 12) {
                    setMonth(month.get()!!+1)
                    updataMoth(year.get()!!.toString() + "-" + month.get() + "-" + "01")
                } else {
                    setMonth(1)
                    setYear(year.get()!! +1)
                    updataMoth(year.get()!!.toString()+ "-" + month.get() + "-" + "01")
                }
                queryRecordFileDay(year.get() ?:return, month.get() ?:return)
            }
            //倍速
            R.id.speed_16 -> {
                // Every speed button repeats the same steps. It turns its own text blue, posts
                // EVENT_TYPE_SET_SPEED with its index in arg1 (8 here, for 16x), whitens the
                // previously selected button and stores the new index. speedTextColorWhite reads
                // the old selectSpeed, so it must run before the assignment.
                val tv = v.findViewById<AppCompatTextView>(R.id.speed_16)
                tv!!.setTextColor(resContext.resources.getColor(R.color.base_blue))
                FlowBus.with(PlaybackFragment.TAG).post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_SET_SPEED, 8, 0))
                speedTextColorWhite(8)
                selectSpeed = 8
            }
            R.id.speed_8 -> {
                val tv = v.findViewById<AppCompatTextView>(R.id.speed_8)
                tv!!.setTextColor(resContext.resources.getColor(R.color.base_blue))
                FlowBus.with(PlaybackFragment.TAG).post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_SET_SPEED, 7, 0))
                speedTextColorWhite(7)
                selectSpeed = 7
            }
            R.id.speed_4 -> {
                val tv = v.findViewById<AppCompatTextView>(R.id.speed_4)
                tv!!.setTextColor(resContext.resources.getColor(R.color.base_blue))
                FlowBus.with(PlaybackFragment.TAG).post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_SET_SPEED, 6, 0))
                speedTextColorWhite(6)
                selectSpeed = 6
            }
            R.id.speed_2 -> {
                val tv = v.findViewById<AppCompatTextView>(R.id.speed_2)
                tv!!.setTextColor(resContext.resources.getColor(R.color.base_blue))
                FlowBus.with(PlaybackFragment.TAG).post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_SET_SPEED, 5, 0))
                speedTextColorWhite(5)
                selectSpeed = 5
            }
            R.id.speed_1 -> {
                val tv = v.findViewById<AppCompatTextView>(R.id.speed_1)
                tv!!.setTextColor(resContext.resources.getColor(R.color.base_blue))
                FlowBus.with(PlaybackFragment.TAG).post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_SET_SPEED, 4, 0))
                speedTextColorWhite(4)
                selectSpeed = 4
            }
            R.id.speed_05 -> {
                val tv = v.findViewById<AppCompatTextView>(R.id.speed_05)
                tv!!.setTextColor(resContext.resources.getColor(R.color.base_blue))
                FlowBus.with(PlaybackFragment.TAG).post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_SET_SPEED, 3, 0))
                speedTextColorWhite(3)
                selectSpeed = 3
            }
            R.id.speed_025 -> {
                val tv = v.findViewById<AppCompatTextView>(R.id.speed_025)
                tv!!.setTextColor(resContext.resources.getColor(R.color.base_blue))
                FlowBus.with(PlaybackFragment.TAG).post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_SET_SPEED, 2, 0))
                speedTextColorWhite(2)
                selectSpeed = 2
            }
            R.id.speed_0125 -> {
                val tv = v.findViewById<AppCompatTextView>(R.id.speed_0125)
                tv!!.setTextColor(resContext.resources.getColor(R.color.base_blue))
                FlowBus.with(PlaybackFragment.TAG).post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_SET_SPEED, 1, 0))
                speedTextColorWhite(1)
                selectSpeed = 1
            }
            R.id.speed_00625 -> {
                val tv = v.findViewById<AppCompatTextView>(R.id.speed_00625)
                tv!!.setTextColor(resContext.resources.getColor(R.color.base_blue))
                // Index 0 is also the starting value of selectSpeed. A first click here therefore
                // finds nothing to whiten, because speedTextColorWhite returns early.
                FlowBus.with(PlaybackFragment.TAG).post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_SET_SPEED, 0, 0))
                speedTextColorWhite(0)
                selectSpeed = 0
            }
        }
    }

    private fun getChannleInfo(vmsIp :String){
        mViewModel.getChannleInfo(vmsIp)
    }


    /**
     * One shared listener styles focus. Tabs change both text colour and background. Speed buttons
     * change only their background, because their text colour marks the selected speed.
     */
    private fun functionFocus() {
        val focus = View.OnFocusChangeListener { v, hasFocus ->
            when (v.id) {
                //Tab
                R.id.channel_list -> {
                    selectFunctionFocus(v as TextView, hasFocus)
                }
                R.id.speed -> {
                    selectFunctionFocus(v as TextView, hasFocus)
                }
                R.id.date->{
                    selectFunctionFocus(v as TextView, hasFocus)
                }
                //倍速
                R.id.speed_16, R.id.speed_8, R.id.speed_4, R.id.speed_2, R.id.speed_1, R.id.speed_05
                , R.id.speed_025, R.id.speed_0125, R.id.speed_00625 -> {
                    selectFunctionFocus2(v as TextView, hasFocus)
                }
            }
        }

        this.v.channelList.onFocusChangeListener = focus
        this.v.speed.onFocusChangeListener = focus
        this.v.date.onFocusChangeListener = focus
        this.v.speed16.onFocusChangeListener= focus
        this.v.speed8.onFocusChangeListener= focus
        this.v.speed4.onFocusChangeListener= focus
        this.v.speed2.onFocusChangeListener= focus
        this.v.speed1.onFocusChangeListener= focus
        this.v.speed05.onFocusChangeListener= focus
        this.v.speed025.onFocusChangeListener= focus
        this.v.speed0125.onFocusChangeListener= focus
        this.v.speed00625.onFocusChangeListener= focus

        this.v.channelList.setOnClickListener(this)
        this.v.speed.setOnClickListener(this)
        this.v.date.setOnClickListener(this)
        // The root view is also given this listener. onSingleClick has no branch for its id, so a
        // root click runs only super.onSingleClick.
        this.v.root.setOnClickListener(this)

        this.v.speed16.setOnClickListener(this)
        this.v.speed8.setOnClickListener(this)
        this.v.speed4.setOnClickListener(this)
        this.v.speed2.setOnClickListener(this)
        this.v.speed1.setOnClickListener(this)
        this.v.speed05.setOnClickListener(this)
        this.v.speed025.setOnClickListener(this)
        this.v.speed0125.setOnClickListener(this)
        this.v.speed00625.setOnClickListener(this)

        this.v.lastMonth.setOnClickListener(this)
        this.v.nextMonth.setOnClickListener(this)
    }

    /**
     * The post goes out before super.onDestroyView, while the view is still in place.
     */
    override fun onDestroyView() {
        // let the playback page restore its focus
        FlowBus.with(PlaybackFragment.TAG).post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_PLAY_BACK_RESET_FOCUS))
        super.onDestroyView()
    }


    /**
     * Each show method makes exactly one panel visible and hides the other two.
     */
    private fun showChannelListCl() {
        this.v.channelListCl.visibility = View.VISIBLE
        this.v.speedCl.visibility = View.GONE
        this.v.dateCl.visibility = View.GONE
    }

    private fun showSpeedCl() {
        this.v.channelListCl.visibility = View.GONE
        this.v.speedCl.visibility = View.VISIBLE
        this.v.dateCl.visibility = View.GONE

        // Focus inside the speed panel moves only after the speed reply reaches handleMessage.
        setSpeedFocus()
    }

    private fun showDateCl() {
        this.v.channelListCl.visibility = View.GONE
        this.v.speedCl.visibility = View.GONE
        this.v.dateCl.visibility = View.VISIBLE

        // Opening the date panel points the date tab's right key at the grid before focusing the
        // grid. onBackPressed undoes this.
        setnNextFocusRight(true)
        this.v.dateVg.requestFocus()
    }

    /**
     * true sends a right press from the date tab to date_vg. false points the tab at itself, so a
     * right press stays on the tab.
     */
    fun setnNextFocusRight(sel: Boolean) {
        if (sel == true) {
            this.v.date.nextFocusRightId = R.id.date_vg
        } else {
            this.v.date.nextFocusRightId = R.id.date
        }
    }


    /**
     * Focus inside the speed panel is set only when the reply is handled under
     * EVENT_TYPE_GET_SPEED_RESPONSE.
     */
    private fun setSpeedFocus(){
        // ask the playback page for its current speed
        FlowBus.with(PlaybackFragment.TAG).post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_GET_SPEED_REQUEST))
    }

    //选中
    fun selectFunctionFocus(tv: TextView?, sel: Boolean) {
        // When the fragment has no activity, the colour falls back to int 0, which is fully
        // transparent.
        if (sel) {
            tv?.setTextColor(activity?.resources?.getColor(R.color.base_blue) ?:0)
            tv?.setBackgroundResource(R.drawable.rounded_rectangle_text_select_8)
        } else {
            tv?.setTextColor(activity?.resources?.getColor(R.color.white) ?:0)
            tv?.background = null
        }
    }

    //选中
    fun selectFunctionFocus2(tv: TextView?, sel: Boolean) {
        // Touches only the background, leaving text colour to the speed-selection logic.
        if (sel) {
            tv?.setBackgroundResource(R.drawable.rounded_rectangle_text_select_8)
        } else {
            tv?.background = null
        }
    }


    //倍速选中位置前改白色
    private fun speedTextColorWhite(newSelect: Int) {
        // Whitens the button of the current selectSpeed, not of newSelect. For example, with
        // selectSpeed 4 (1x) and newSelect 6, speed1 turns white. When the two are equal it does
        // nothing, so reselecting a button keeps it blue.
        if (newSelect == selectSpeed) {
            return
        }
        when (selectSpeed) {
            0 -> this.v.speed00625.setTextColor(resContext.resources.getColor(R.color.white))
            1 -> this.v.speed0125.setTextColor(resContext.resources.getColor(R.color.white))
            2 -> this.v.speed025.setTextColor(resContext.resources.getColor(R.color.white))
            3 -> this.v.speed05.setTextColor(resContext.resources.getColor(R.color.white))
            4 -> this.v.speed1.setTextColor(resContext.resources.getColor(R.color.white))
            5 -> this.v.speed2.setTextColor(resContext.resources.getColor(R.color.white))
            6 -> this.v.speed4.setTextColor(resContext.resources.getColor(R.color.white))
            7 -> this.v.speed8.setTextColor(resContext.resources.getColor(R.color.white))
            8 -> this.v.speed16.setTextColor(resContext.resources.getColor(R.color.white))
        }
    }

    //倍速选中位置后改变蓝色
    private fun speedTextColorBlue(newSelect: Int) {
        // Uses the same index-to-button map as the click handlers: 0 is speed00625 and 8 is
        // speed16.
        when (newSelect) {
            0 -> this.v.speed00625.setTextColor(resContext.resources.getColor(R.color.base_blue))
            1 -> this.v.speed0125.setTextColor(resContext.resources.getColor(R.color.base_blue))
            2 -> this.v.speed025.setTextColor(resContext.resources.getColor(R.color.base_blue))
            3 -> this.v.speed05.setTextColor(resContext.resources.getColor(R.color.base_blue))
            4 -> this.v.speed1.setTextColor(resContext.resources.getColor(R.color.base_blue))
            5 -> this.v.speed2.setTextColor(resContext.resources.getColor(R.color.base_blue))
            6 -> this.v.speed4.setTextColor(resContext.resources.getColor(R.color.base_blue))
            7 -> this.v.speed8.setTextColor(resContext.resources.getColor(R.color.base_blue))
            8 -> this.v.speed16.setTextColor(resContext.resources.getColor(R.color.base_blue))
        }

    }

    //更新通道信息
    private fun updataChannelInfo() {
        if (mDeviceInfo == null && mPreviewChannelListPresenter.getTypeView() != PreviewFragment.TYPE_VIRTUAL) {
            // 设备信息错误
            ToastUtils.getToastUtils().showToast(
                SeeTvApplication.seeTvApplicationContext,
                resContext.resources.getString(R.string.data_error)
            )
            return
        }

        // Does work only when the presenter type is TYPE_NVR, which init sets. fatherDeviceId must
        // be non-null, because the !! throws otherwise. If the parent is not in
        // DeviceListController, the method returns with nothing changed.
        if (mPreviewChannelListPresenter.getTypeView() == PreviewFragment.TYPE_NVR) {
            val deviceBean: DeviceInfoBean = DeviceListController.get().getDeviceInfoBean(mDeviceInfo.fatherDeviceId!!) ?: return
            // The size is 0 when the parent has no property bean or no status list.
            val size = if (deviceBean.mDevicePropertyBean?.channelStatusBeanList != null) {
                deviceBean.mDevicePropertyBean?.channelStatusBeanList?.size ?: 0
            } else {
                0
            }
            if (size > 0) {
                // Cached parent statuses are shown at once, before the property refresh returns.
                mPreviewChannelListPresenter.setOnline(deviceBean.mDevicePropertyBean!!.channelStatusBeanList!!)
                // The property refresh is requested whether or not the parent has channel
                // statuses. Its result is handled under ALIYUN_HTTP_GET_DEVICE_PROPERTY.
                updateDevicePropertyBean()
            } else {
                updateDevicePropertyBean()
            }
            // A channel info bean that was already supplied is reused. Otherwise it is requested
            // by the parent's deviceId, and the reply is handled under
            // ALIYUN_SERVICE_GET_CHANNEL_INFO.
            if (mChannelListInfoBean != null) {
                mPreviewChannelListPresenter.setChannelListInfoBean(mChannelListInfoBean)
            } else {
                getChannleInfo(deviceBean.deviceId.orEmpty())
            }
        }

    }

    /**
     * Passes mDeviceInfo itself, not the parent. The reply handler then picks the parent or the
     * device by fatherDeviceId.
     */
    private fun updateDevicePropertyBean(){
        mViewModel.updateDevicePropertyBean(mDeviceInfo)
    }

    /**
     * Builds a new one-entry map on each read, keyed and valued by the current deviceId, or ""
     * when that is null. For example, deviceId "A" gives {"A"="A"}. Because it is rebuilt on each
     * read, it reflects an itemClick straight away.
     */
    private val nowPlayDevice: MutableMap<String, String>
        get() {
            val deviceMap: MutableMap<String, String>
            deviceMap = LinkedHashMap()
            deviceMap[mDeviceInfo.deviceId.orEmpty()] = mDeviceInfo.deviceId ?: ""
            return deviceMap
        }



    /**
     * Returns true for every message, including what values it does not handle.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // current playback speed as a float
            IntegerConstantResource.EVENT_TYPE_GET_SPEED_RESPONSE -> {
                // obj must be a Float, or the cast throws. The comparisons are exact, which works
                // because each listed speed is a power of two and exactly representable. Any other
                // value leaves focus and colours unchanged. For example, 1f focuses speed1 and
                // stores index 4.
                val speed = msg.obj as Float
                if (speed == 16f) {
                    this.v.speed16.requestFocus()
                    this.v.speed16.setTextColor(resContext.resources.getColor(R.color.base_blue))
                    speedTextColorWhite(8)
                    selectSpeed = 8
                } else if (speed == 8f) {
                    this.v.speed8.requestFocus()
                    this.v.speed8.setTextColor(resContext.resources.getColor(R.color.base_blue))
                    speedTextColorWhite(7)
                    selectSpeed = 7
                } else if (speed == 4f) {
                    this.v.speed4.requestFocus()
                    this.v.speed4.setTextColor(resContext.resources.getColor(R.color.base_blue))
                    speedTextColorWhite(6)
                    selectSpeed = 6
                } else if (speed == 2f) {
                    this.v.speed2.requestFocus()
                    this.v.speed2.setTextColor(resContext.resources.getColor(R.color.base_blue))
                    speedTextColorWhite(5)
                    selectSpeed = 5
                } else if (speed == 1f) {
                    this.v.speed1.requestFocus()
                    this.v.speed1.setTextColor(resContext.resources.getColor(R.color.base_blue))
                    speedTextColorWhite(4)
                    selectSpeed = 4
                } else if (speed == 0.5f) {
                    this.v.speed05.requestFocus()
                    this.v.speed05.setTextColor(resContext.resources.getColor(R.color.base_blue))
                    speedTextColorWhite(3)
                    selectSpeed = 3
                } else if (speed == 0.25f) {
                    this.v.speed025.requestFocus()
                    this.v.speed025.setTextColor(resContext.resources.getColor(R.color.base_blue))
                    speedTextColorWhite(2)
                    selectSpeed = 2
                } else if (speed == 0.125f) {
                    this.v.speed0125.requestFocus()
                    this.v.speed0125.setTextColor(resContext.resources.getColor(R.color.base_blue))
                    speedTextColorWhite(1)
                    selectSpeed = 1
                } else if (speed == 0.0625f) {
                    this.v.speed00625.requestFocus()
                    this.v.speed00625.setTextColor(resContext.resources.getColor(R.color.base_blue))
                    speedTextColorWhite(0)
                    selectSpeed = 0
                }
            }
            // current playback speed as an index
            IntegerConstantResource.EVENT_TYPE_CHANGE_PLAY_BACK_SPEED -> {
                // Skipped when the index is unchanged. Otherwise the old button is whitened before
                // the new one turns blue, so exactly one stays blue.
                if (msg.arg1 != selectSpeed) {
                    speedTextColorWhite(msg.arg1)
                    speedTextColorBlue(msg.arg1)
                    selectSpeed = msg.arg1
                }
            }
            // device property update result
            IntegerConstantResource.ALIYUN_HTTP_GET_DEVICE_PROPERTY -> {
                // Online status comes from the parent device when fatherDeviceId is set, otherwise
                // from the device itself. The gate checks that the list used is non-empty.
                val httpAPI = msg.obj as HttpAPI<Any>

                // Success is read from requestResult here, whereas the other result branches read
                // arg1.
                if (httpAPI.requestResult == IntegerConstantResource.HTTP_RESULT_SUCCESS) {
                    if ((if (TextUtils.isEmpty(mDeviceInfo.fatherDeviceId)) mDeviceInfo else DeviceListController.get().getDeviceInfoBean(mDeviceInfo.fatherDeviceId!!))
                            ?.mDevicePropertyBean?.channelStatusBeanList?.size ?: 0 > 0) {

                        if (!TextUtils.isEmpty(mDeviceInfo.fatherDeviceId)) {
                            mPreviewChannelListPresenter.setOnline(
                                DeviceListController.get().getDeviceInfoBean(mDeviceInfo.fatherDeviceId!!)?.mDevicePropertyBean!!.channelStatusBeanList!!
                            )
                        } else {
                            mPreviewChannelListPresenter.setOnline(
                                mDeviceInfo.mDevicePropertyBean!!.channelStatusBeanList!!
                            )
                        }
                    }
                }
            }
            // channel list info result
            IntegerConstantResource.ALIYUN_SERVICE_GET_CHANNEL_INFO -> {
                // The bean is applied only for arg1 == HTTP_RESULT_SUCCESS with an HttpAPI carrying
                // a ChannelListInfoBean. Anything else is ignored.
                if (msg.arg1 == IntegerConstantResource.HTTP_RESULT_SUCCESS && msg.obj is HttpAPI<*>){
                    val httpAPI = msg.obj as HttpAPI<*>
                    if (httpAPI.t is ChannelListInfoBean){
                        mPreviewChannelListPresenter.setChannelListInfoBean(httpAPI.t as ChannelListInfoBean)
                        // Rows already bound show the new channel names only after this refresh.
                        itemBridgeAdapter.notifyDataSetChanged()
                    }
                }
            }
            // days with recordings in the queried month
            IntegerConstantResource.ALIYUN_SERVICE_GET_RECORD_FILE_DAY -> {
                // Replies for a month that is no longer displayed are dropped. For example, a
                // reply for 2024-3 that arrives after the user moved to 2024-4 changes nothing.
                // The attached year and month go through toInt, which throws on non-numeric text.
                if (msg.arg1 == IntegerConstantResource.HTTP_RESULT_SUCCESS && msg.obj is HttpAPI<*>) {
                    val httpAPI = msg.obj as HttpAPI<*>
                    val queryYear = httpAPI.getAttachedValue(StringConstantResource.AILYUN_QUERY_YEAR).toInt()
                    val queryMonth = httpAPI.getAttachedValue(StringConstantResource.AILYUN_QUERY_MONTH).toInt()
                    if (httpAPI.t is QueryByMonthBean) {
                        val queryByMonthBean = httpAPI.t as QueryByMonthBean
                        if (year.get() == queryYear && month.get() == queryMonth) {
                            for (bean in calendarList) {
                                // Cells whose isNowMouth is false are always cleared, whatever the
                                // result says.
                                if (bean.isNowMouth && MonthBinaryUtils.daySeparation(bean.day, queryByMonthBean.QueryResult)) {
                                    bean.dayHasFile = true
                                } else {
                                    bean.dayHasFile = false
                                }
                            }
                            // The adapter is refilled rather than only notified, so it holds the
                            // same list objects whose flags were just set.
                            mCalendarArrayObjectAdapter.clear()
                            mCalendarArrayObjectAdapter.addAll(0, calendarList)
                            mCalendarItemBridgeAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            // date being played, as "year-month-day"
            IntegerConstantResource.EVENT_TYPE_SET_PLAY_BACK_DATE -> {
                // Expects at least three dash-separated numbers. For example, "2024-03-15" gives
                // 2024, 3 and 15. Fewer than three parts throws an index error, and a non-numeric
                // part throws NumberFormatException.
                val date = msg.obj as String
                val split: List<String> = date.split("-")
                setYear(split[0].toInt())
                setMonth(split[1].toInt())
                day.set(split[2].toInt())
                // The grid is rebuilt before the query, because the record-day reply writes
                // dayHasFile into this new calendarList.
                updataDate(date)
                // On a null field the method returns true at once, as every other branch does.
                queryRecordFileDay(year.get() ?:return true,month.get() ?:return true)
            }
            // Puts focus on the previous-month button.
            IntegerConstantResource.EVENT_TYPE_FOCUS_SEARCH_NULL -> {
                v.lastMonth.requestFocus()
            }
        }
        return true
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the grid. It must be
     * called before init.
     */
    fun setData(showChannelLit: Boolean, list: List<DeviceInfoBean>, deviceInfoBean: DeviceInfoBean,  typeVirtual: Boolean) {
        channelList.clear()
        channelList.addAll(list)
        mDeviceInfo = deviceInfoBean
        isVirtualDevice = typeVirtual
    }

    /**
     * Switching channel updates the local device first, so the EVENT_TYPE_PLAY_BACK_CHANGE_SRC post
     * and the selection mark both use the new device.
     */
    override fun itemClick(deviceInfoBean: DeviceInfoBean) {
        mDeviceInfo = deviceInfoBean
        FlowBus.with(PlaybackFragment.TAG).post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_PLAY_BACK_CHANGE_SRC, mDeviceInfo))
        mPreviewChannelListPresenter.setSelect(nowPlayDevice)
        itemBridgeAdapter.notifyDataSetChanged()
    }



    /**
     * Created in initCalendar. A calendar reply handled before init throws, because these are
     * lateinit.
     */
    lateinit var mCalendarPresenter: CalendarPresenter
    lateinit var mCalendarArrayObjectAdapter: ArrayObjectAdapter
    lateinit var mCalendarItemBridgeAdapter: ItemBridgeAdapter

    private fun initCalendar(){
        mCalendarPresenter = CalendarPresenter(this)
        mCalendarArrayObjectAdapter = ArrayObjectAdapter(mCalendarPresenter)
        // Lays the calendar cells out seven per row.
        v.dateVg.setNumColumns(7)
        mCalendarItemBridgeAdapter = ItemBridgeAdapter(mCalendarArrayObjectAdapter)
        v.dateVg.adapter = mCalendarItemBridgeAdapter
    }

    /**
     * Marks the first cell whose date equals the given string exactly and hands that cell to the
     * presenter. When no cell matches, none is marked and the presenter keeps its previous bean.
     * The adapter holds the same objects, so the final notify shows the mark.
     */
    private fun updataDate(date: String){
        calendarList = CalendarUtils.getCalendarList(date)
        mCalendarArrayObjectAdapter.clear()
        mCalendarArrayObjectAdapter.addAll(0, calendarList)
        for (bean in calendarList){
            if (bean.date == date){
                bean.isPlaying = true
                mCalendarPresenter.setCalendarBean(bean)
                break
            }
        }
        mCalendarItemBridgeAdapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds the grid like updataDate but marks no playing day. dayHasFile stays as
     * CalendarUtils built it until the record-day reply arrives.
     */
    private fun updataMoth(date: String){
        calendarList = CalendarUtils.getCalendarList(date)
        mCalendarArrayObjectAdapter.clear()
        mCalendarArrayObjectAdapter.addAll(0, calendarList)
        mCalendarItemBridgeAdapter.notifyDataSetChanged()
    }


    /**
     * Year, month and day follow the clicked bean. The bean is then posted as
     * EVENT_TYPE_CHANGE_PLAY_BACK_DATE, and the grid is refreshed without being rebuilt.
     */
    override fun itemClick(bean: CalendarBean) {
        setYear(bean.year)
        setMonth(bean.mouth)
        day.set(bean.day)

        FlowBus.with(PlaybackFragment.TAG).post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_CHANGE_PLAY_BACK_DATE, bean))
        mCalendarItemBridgeAdapter.notifyDataSetChanged()
    }

    /**
     * The MENU key triggers the activity's back handling. It returns true even when no activity is
     * attached.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            activity?.onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun queryRecordFileDay(year: Int, month: Int) {
        // Returns silently when deviceId is null. The reply is handled under
        // ALIYUN_SERVICE_GET_RECORD_FILE_DAY and is matched against the displayed year and month
        // there.
        mViewModel.queryRecordFileDay(mDeviceInfo.deviceId ?:return,year, month)
    }


}
