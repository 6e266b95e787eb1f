/*
 * Shows the account's devices on a TV screen as a grid of cards under three tabs (IPC, NVR and
 * customize) and opens a preview when a card is clicked. init binds the observable state into the
 * layout, sizes the cards and starts the device-list request. Results arrive as FlowBus messages
 * in handleMessage, which fills one of two leanback adapters: the device adapter for the IPC and
 * NVR tabs, or the group adapter for the customize tab. It then swaps that adapter into the grid.
 * selectListType is the state shared by tab clicks, focus moves onto tabs and the message
 * handlers, and showType picks the list, empty or error view. A global focus listener, added in
 * init and removed in onDestroyView, highlights tabs and switches tabs as D-pad focus lands on
 * them.
 */
package com.ixvanor.seeeasytv.ui.fragment

import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter

import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.adapter.DeviceListPresenter
import com.ixvanor.seeeasytv.adapter.VirtuaListPresenter
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.bean.VirtuaDeviceBean
import com.ixvanor.seeeasytv.bean.VirtuaDeviceListDTO
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.controller.UserInfoController
import com.ixvanor.seeeasytv.databinding.DeviceListLayoutBinding
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.other.SeeTvApplication.Companion.resContext
import com.ixvanor.seeeasytv.other.SeeTvApplication.Companion.seeTvApplicationContext
import com.ixvanor.seeeasytv.ui.activity.MainActivity
import com.ixvanor.seeeasytv.ui.base.BaseDataBindViewModelFragment
import com.ixvanor.seeeasytv.ui.fragment.PreviewFragment.Companion.EnterDeviceType
import com.ixvanor.seeeasytv.util.DevicePkTypeUtil.DeviceType
import com.ixvanor.seeeasytv.util.ScreenUtil
import com.ixvanor.seeeasytv.util.TimeZoneUtil
import com.ixvanor.seeeasytv.util.ToastUtils
import com.ixvanor.seeeasytv.view.HasSearchFocusVerticalGridView
import com.ixvanor.seeeasytv.viewmodel.DeviceListViewModel

import java.util.ArrayList
import java.util.Collections

/**
 * Besides being the screen's fragment, it is the FlowBus receiver and the click callback for both
 * card presenters, so bus messages and card clicks all come back into this class.
 */
class DeviceListFragment : BaseDataBindViewModelFragment<DeviceListViewModel, DeviceListLayoutBinding>(),
    FlowBus.acceptMessage, DeviceListPresenter.onItemClick, VirtuaListPresenter.onItemClick {

    /**
     * Holds the DeviceInfoBean cards of the IPC or NVR tab; itemBridgeAdapter wraps it for the
     * grid. Both are assigned in init after the card size is known.
     */
    lateinit var arrayObjectAdapter: ArrayObjectAdapter
    lateinit var itemBridgeAdapter: ItemBridgeAdapter
    /**
     * Defaults only; calculateOptimalCardSize overwrites both from the screen width before the
     * presenters are built, and the presenters take the values at construction.
     */
    var cardWidth = 317
    var cardHeight = 176
    var columns = 3

    /**
     * Adapter pair for the customize tab, holding VirtuaDeviceBean groups instead of single
     * devices.
     */
    lateinit var virtuaArrayObjectAdapter: ArrayObjectAdapter
    lateinit var virtuaItemBridgeAdapter: ItemBridgeAdapter

    /**
     * Kept so that onDestroyView removes the same listener instance that addFocusChangeListener
     * registered.
     */
    var onGlobalFocusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    companion object {
        /**
         * Values of showType, bound to the layout as listShowType to pick the list, empty or error
         * view.
         */
        const val SHOW_TYPE_LIST = 0
        const val SHOW_TYPE_NO_DATA = 1
        const val SHOW_TYPE_ERROR = 2

        /**
         * Values of selectListType; the same field is bound as showErrorInfoType, so the empty and
         * error views can differ by tab.
         */
        const val SELECT_TYPE_IPC = 0
        const val SELECT_TYPE_NVR = 1
        const val SELECT_TYPE_CUSTOMIZE = 2

        val TAG = "DeviceListFragment"
    }

    /**
     * Each setter below calls notifyChange after set, because ObservableField.set does not notify
     * when the new value equals the old one, and the binding would otherwise miss a forced
     * refresh.
     */
    var showType: ObservableField<Int> = ObservableField(SHOW_TYPE_NO_DATA)
    var showIpc: ObservableField<Boolean> = ObservableField(true)
    var showNvr: ObservableField<Boolean> = ObservableField(true)
    var selectListType: ObservableField<Int> = ObservableField(SELECT_TYPE_IPC)

    override fun getFlowTag(): String {
        return TAG
    }

    override fun getLayoutId(): Int {
        return R.layout.device_list_layout
    }

    override fun getModelClass(): Class<DeviceListViewModel> {
        return DeviceListViewModel::class.java
    }

    override fun init() {
        // The screen starts in the no-data state until a list message arrives.
        setShowType(SHOW_TYPE_NO_DATA)

        addFocusChangeListener()
        val mUserInfo = UserInfoController.get().userInfo
        v.user = mUserInfo
        v.showIpc = showIpc
        v.showNvr = showNvr

        v.listShowType = showType

        v.showErrorInfoType = selectListType

        // Must run before the presenters are created, because they copy cardWidth and cardHeight
        // when they are constructed.
        calculateOptimalCardSize()

        v.iconLy.setOnClickListener(this)
        v.ipc.setOnClickListener(this)
        v.nvr.setOnClickListener(this)
        v.customize.setOnClickListener(this)
        v.refresh.setOnClickListener(this)
        // Registers the grid under this TAG for the left and top directions; the
        // EVENT_TYPE_FOCUS_SEARCH_NULL case in handleMessage reacts to these same two directions.
        v.vg.setSend(
            TAG,
            HasSearchFocusVerticalGridView.DIRECTION_LEFT,
            HasSearchFocusVerticalGridView.DIRECTION_TOP
        )

        // selectListType already holds IPC here, so updateSelectTypeTextColor takes its equal
        // branch and only paints the IPC tab blue.
        setSelectListType(SELECT_TYPE_IPC)

        getDeviceList()

        arrayObjectAdapter = ArrayObjectAdapter(DeviceListPresenter(cardWidth, cardHeight, this))
        itemBridgeAdapter = ItemBridgeAdapter(arrayObjectAdapter)

        virtuaArrayObjectAdapter = ArrayObjectAdapter(VirtuaListPresenter(cardWidth, cardHeight, this))
        virtuaItemBridgeAdapter = ItemBridgeAdapter(virtuaArrayObjectAdapter)
        // Both adapters zoom the focused card slightly and do not dim the others.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(
            virtuaItemBridgeAdapter,
            FocusHighlight.ZOOM_FACTOR_SMALL,
            false
        )
        // The grid starts on the device adapter; picking the customize tab swaps in
        // virtuaItemBridgeAdapter, and addAdapterSrc swaps it back.
        v.vg.adapter = itemBridgeAdapter
        FocusHighlightHelper.setupBrowseItemFocusHighlight(
            itemBridgeAdapter,
            FocusHighlight.ZOOM_FACTOR_SMALL,
            false
        )
    }

    /**
     * Reads the old value before overwriting it so the previous tab can be whitened. For example,
     * going from IPC to NVR turns the IPC text white and the NVR text blue.
     */
    fun setSelectListType(type: Int) {
        updateSelectTypeTextColor(selectListType.get() ?: SELECT_TYPE_IPC, type)
        selectListType.set(type)
        selectListType.notifyChange()
    }

    /**
     * The parameter selectListType shadows the field and holds the previous tab. When the fragment
     * has no activity, the colour falls back to 0, which is fully transparent ARGB.
     */
    private fun updateSelectTypeTextColor(selectListType: Int, type: Int) {
        if (selectListType == type) {
            when (type) {
                SELECT_TYPE_IPC -> {
                    v.ipc.setTextColor(getActivity()?.getResources()?.getColor(R.color.base_blue) ?: 0)
                }
                SELECT_TYPE_NVR -> {
                    v.nvr.setTextColor(getActivity()?.getResources()?.getColor(R.color.base_blue) ?: 0)
                }
                SELECT_TYPE_CUSTOMIZE -> {
                    v.customize.setTextColor(getActivity()?.getResources()?.getColor(R.color.base_blue) ?: 0)
                }
            }
        } else {
            when (selectListType) {
                SELECT_TYPE_IPC -> {
                    v.ipc.setTextColor(getActivity()?.getResources()?.getColor(R.color.white) ?: 0)
                }
                SELECT_TYPE_NVR -> {
                    v.nvr.setTextColor(getActivity()?.getResources()?.getColor(R.color.white) ?: 0)
                }
                SELECT_TYPE_CUSTOMIZE -> {
                    v.customize.setTextColor(getActivity()?.getResources()?.getColor(R.color.white) ?: 0)
                }
            }
            when (type) {
                SELECT_TYPE_IPC -> {
                    v.ipc.setTextColor(getActivity()?.getResources()?.getColor(R.color.base_blue) ?: 0)
                }
                SELECT_TYPE_NVR -> {
                    v.nvr.setTextColor(getActivity()?.getResources()?.getColor(R.color.base_blue) ?: 0)
                }
                SELECT_TYPE_CUSTOMIZE -> {
                    v.customize.setTextColor(getActivity()?.getResources()?.getColor(R.color.base_blue) ?: 0)
                }
            }
        }
    }

    fun setShowType(type: Int) {
        showType.set(type)
        showType.notifyChange()
    }

    fun setShowIpc(type: Boolean) {
        showIpc.set(type)
        showIpc.notifyChange()
    }

    fun setShowNvr(type: Boolean) {
        showNvr.set(type)
        showNvr.notifyChange()
    }

    /**
     * Clicks do nothing unless the host MainActivity reports isDeviceListFrist. The cast assumes
     * the host is always MainActivity.
     */
    override fun onSingleClick(v: View) {
        super.onSingleClick(v)
        if (!(activity as MainActivity).isDeviceListFrist()) return
        when (v.id) {
            R.id.icon_ly -> {
                (activity as MainActivity).creatUserInfoFragment()
            }
            // The IPC and NVR tabs only re-filter the list already cached in DeviceListController,
            // with no network call. The customize tab requests its groups again each time it is
            // picked.
            R.id.nvr -> {
                if (selectListType.get() != SELECT_TYPE_NVR) {
                    setSelectListType(SELECT_TYPE_NVR)
                    addAdapterSrc(showDeviceList(DeviceListController.get().getDeviceList()))
                }
            }
            R.id.ipc -> {
                if (selectListType.get() != SELECT_TYPE_IPC) {
                    setSelectListType(SELECT_TYPE_IPC)
                    addAdapterSrc(showDeviceList(DeviceListController.get().getDeviceList()))
                }
            }
            R.id.customize -> {
                if (selectListType.get() != SELECT_TYPE_CUSTOMIZE) {
                    setSelectListType(SELECT_TYPE_CUSTOMIZE)
                    // Loading is shown only when getCustomizeList() returns true. Message
                    // HTTP_TYPE_GET_CUSTOMIZELIST in handleMessage cancels it.
                    if (mViewModel.getCustomizeList()) {
                        addLoading(IntegerConstantResource.HTTP_TYPE_GET_CUSTOMIZELIST)
                    }
                    this.v.vg.adapter = virtuaItemBridgeAdapter
                }
            }
            // Refresh reloads the device list from the network on the IPC and NVR tabs, and on the
            // customize tab refetches only the groups.
            R.id.refresh -> {
                if (selectListType.get() != SELECT_TYPE_CUSTOMIZE) {
                    getDeviceList()
                } else {
                    if (mViewModel.getCustomizeList()) {
                        addLoading(IntegerConstantResource.HTTP_TYPE_GET_CUSTOMIZELIST)
                    }
                }
            }
        }
    }

    private fun addFocusChangeListener() {
        // Focus changes anywhere under this fragment's root go to updataFocus.
        onGlobalFocusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
            updataFocus(oldFocus, newFocus)
        }
        v.root.viewTreeObserver.addOnGlobalFocusChangeListener(onGlobalFocusChangeListener)
    }

    /**
     * A null oldFocus (the first focus of the screen) is ignored. Otherwise focus landing on a tab
     * selects that tab just as a click does, so D-pad browsing alone switches the list.
     */
    private fun updataFocus(oldFocus: View?, newFocus: View?) {
        if (oldFocus == null) return

        when (newFocus?.id) {
            R.id.icon_ly -> {
                newFocus.startAnimation(
                    AnimationUtils.loadAnimation(
                        seeTvApplicationContext,
                        R.anim.view_scale_10
                    )
                )
                selectFocus(v.ipc, false)
                selectFocus(v.nvr, false)
                selectFocus(v.customize, false)
                // The avatar background turns blue while focused; the block after the when turns
                // it gray again once focus leaves.
                v.icon.setBackgroundResource(R.drawable.calendar_round_blue)
            }
            // Focus entering an empty grid is bounced to the refresh button. Which adapter is
            // checked depends on the tab, since each tab shows a different adapter.
            R.id.vg -> {
                if (selectListType.get() == SELECT_TYPE_IPC ||
                    selectListType.get() == SELECT_TYPE_NVR
                ) {
                    if (itemBridgeAdapter.itemCount == 0) {
                        v.refresh.requestFocus()
                    }
                } else if (selectListType.get() == SELECT_TYPE_CUSTOMIZE) {
                    if (virtuaItemBridgeAdapter.itemCount == 0) {
                        v.refresh.requestFocus()
                    }
                }

            }
            R.id.refresh -> {
                // Tab highlights stay as they are
            }
            R.id.ipc -> {
                // Coming from another tab, only that tab's highlight is cleared; coming from
                // anywhere else, both other tabs are cleared. The casts assume the tab views are
                // AppCompatTextView.
                if (oldFocus.id != R.id.nvr && oldFocus.id != R.id.customize) {
                    selectFocus(v.nvr, false)
                    selectFocus(v.customize, false)
                } else {
                    selectFocus(oldFocus as AppCompatTextView, false)
                }
                if (selectListType.get() != SELECT_TYPE_IPC) {
                    setSelectListType(SELECT_TYPE_IPC)
                    addAdapterSrc(showDeviceList(DeviceListController.get().getDeviceList()))
                }
                selectFocus(newFocus as AppCompatTextView, true)
            }
            R.id.nvr -> {
                if (oldFocus.id != R.id.ipc && oldFocus.id != R.id.customize) {
                    selectFocus(v.ipc, false)
                    selectFocus(v.customize, false)
                } else {
                    selectFocus(oldFocus as AppCompatTextView, false)
                }
                if (selectListType.get() != SELECT_TYPE_NVR) {
                    setSelectListType(SELECT_TYPE_NVR)
                    addAdapterSrc(showDeviceList(DeviceListController.get().getDeviceList()))
                }
                selectFocus(newFocus as AppCompatTextView, true)
            }
            R.id.customize -> {
                if (oldFocus.id != R.id.ipc && oldFocus.id != R.id.nvr) {
                    selectFocus(v.ipc, false)
                    selectFocus(v.nvr, false)
                } else {
                    selectFocus(oldFocus as AppCompatTextView, false)
                }
                if (selectListType.get() != SELECT_TYPE_CUSTOMIZE) {
                    setSelectListType(SELECT_TYPE_CUSTOMIZE)
                    if (mViewModel.getCustomizeList()) {
                        addLoading(IntegerConstantResource.HTTP_TYPE_GET_CUSTOMIZELIST)
                    }
                    // Set only when the tab actually changes, so refocusing the customize tab
                    // keeps whatever adapter is already shown.
                    v.vg.adapter = virtuaItemBridgeAdapter
                }
                selectFocus(newFocus as AppCompatTextView, true)
            }
            else -> {
                // Focus moving to a card or another view drops all tab backgrounds; the selected
                // tab stays marked only by its blue text.
                selectFocus(v.ipc, false)
                selectFocus(v.nvr, false)
                selectFocus(v.customize, false)
            }
        }

        // Runs after the when, so leaving the avatar always stops its scale animation and restores
        // the gray background, wherever focus went.
        if (oldFocus.id == R.id.icon_ly) {
            oldFocus.clearAnimation()
            v.icon.setBackgroundResource(R.drawable.calendar_round_gray)
        }
    }

    /**
     * Draws or removes the rounded highlight behind a tab; this is separate from the text colour
     * that setSelectListType sets.
     */
    fun selectFocus(view: TextView, focus: Boolean) {
        if (focus) {
            view.setBackgroundResource(R.drawable.rounded_rectangle_text_select_8)
        } else {
            view.background = null
        }
    }

    /**
     * The loading key registered here must match the one that the EVENT_TYPE_GET_DEVICE_LIST and
     * EVENT_TYPE_REFRESH_LIST handlers cancel, or the loading stays up.
     */
    private fun getDeviceList() {
        if (mViewModel.getDeviceList()) {
            addLoading(IntegerConstantResource.ALIYUN_HTTP_LIST_BINDING_BY_ACCOUNT)
        }
    }

    override fun getAcceptMessage(): FlowBus.acceptMessage {
        return this
    }

    /**
     * Returns false for every message, including the ones handled here.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Both this message and EVENT_TYPE_REFRESH_LIST cancel the loading that getDeviceList
            // registered under ALIYUN_HTTP_LIST_BINDING_BY_ACCOUNT. Only an arg1 of
            // HTTP_RESULT_FAIL applies arg2 as the show type and resets the tab to IPC.
            IntegerConstantResource.EVENT_TYPE_GET_DEVICE_LIST -> {
                cancleLoading(IntegerConstantResource.ALIYUN_HTTP_LIST_BINDING_BY_ACCOUNT)
                if (msg.arg1 == IntegerConstantResource.HTTP_RESULT_FAIL) {
                    val type = msg.arg2
                    setShowType(type)
                    setSelectListType(SELECT_TYPE_IPC)
                    v.ipc.requestFocus()
                }
            }
            IntegerConstantResource.EVENT_TYPE_ADATPER_NOTIFYDATASETCHANGED -> {
                // Repaints the device cards only when the host reports isDeviceListFrist.
                if ((activity as MainActivity).isDeviceListFrist())
                    itemBridgeAdapter.notifyDataSetChanged()
            }
            IntegerConstantResource.EVENT_TYPE_REFRESH_LIST -> {
                cancleLoading(IntegerConstantResource.ALIYUN_HTTP_LIST_BINDING_BY_ACCOUNT)
                // The list is read from the controller's cache, not from the message, so the
                // message only signals that the cache changed.
                val deviceList: ArrayList<DeviceInfoBean> = DeviceListController.get().getDeviceList()
                if (deviceList.size == 0) {
                    // An empty account shows the no-data view and leaves the tabs and adapter as
                    // they were.
                    setShowType(SHOW_TYPE_NO_DATA)
                } else {
                    setShowType(SHOW_TYPE_LIST)
                    showDeviceList(deviceList)
                    // checkShow runs before addAdapterSrc because it can move selectListType, for
                    // example to NVR when the list holds only NVRs. The adapter is then filled for
                    // the tab that ends up selected; a customize tab that stays keeps its groups.
                    checkShow(deviceList)
                    if (selectListType.get() != SELECT_TYPE_CUSTOMIZE) addAdapterSrc(showDeviceList(deviceList))
                }
            }
            IntegerConstantResource.EVENT_TYPE_DEVICELISTFRAGMENT_SET_FOCUS -> {
                v.vg.requestFocus()
            }
            IntegerConstantResource.HTTP_TYPE_GET_CUSTOMIZELIST -> {
                // The loading is cancelled first, so it goes away even when obj is not an HttpAPI
                // and nothing else in this case runs.
                cancleLoading(IntegerConstantResource.HTTP_TYPE_GET_CUSTOMIZELIST)
                if (msg.obj is HttpAPI<*>) {
                    // The element type of the payload is not checked at runtime; the items of t
                    // are used as VirtuaDeviceBean cards.
                    val getData = msg.obj as HttpAPI<ArrayList<VirtuaDeviceBean>>
                    if (msg.arg1 == IntegerConstantResource.HTTP_RESULT_FAIL) { // 失败
                        setShowType(SHOW_TYPE_ERROR)
                        ToastUtils.getToastUtils().showToast(seeTvApplicationContext, getData.errorMsg)
                    } else {
                        // A null or empty t shows the no-data view and clears the group cards, so
                        // groups from an earlier fetch do not linger.
                        if ((getData.t?.size ?: 0) > 0) { // 有数据
                            setShowType(SHOW_TYPE_LIST)
                            virtuaArrayObjectAdapter.clear()
                            virtuaArrayObjectAdapter.addAll(0, getData.t)
                            // Re-setting the wrapped adapter makes the grid rebind from the new
                            // contents.
                            virtuaItemBridgeAdapter.setAdapter(virtuaArrayObjectAdapter)
                        } else {
                            setShowType(SHOW_TYPE_NO_DATA)
                            virtuaArrayObjectAdapter.clear()
                            virtuaArrayObjectAdapter.addAll(0, getData.t ?: ArrayList<VirtuaDeviceBean>())
                            virtuaItemBridgeAdapter.setAdapter(virtuaArrayObjectAdapter)
                        }
                    }
                }

            }
            IntegerConstantResource.EVENT_TYPE_FOCUS_SEARCH_NULL -> {
                // When the grid finds no next view upward, focus goes to refresh; leftward, it
                // goes to the tab that is currently selected.
                if (msg.arg1 == HasSearchFocusVerticalGridView.DIRECTION_TOP) {
                    v.refresh.requestFocus()
                } else if (msg.arg1 == HasSearchFocusVerticalGridView.DIRECTION_LEFT) {
                    when (selectListType.get()) {
                        SELECT_TYPE_IPC -> v.ipc.requestFocus()
                        SELECT_TYPE_NVR -> v.nvr.requestFocus()
                        SELECT_TYPE_CUSTOMIZE -> v.customize.requestFocus()
                    }
                }
            }
            IntegerConstantResource.EVENT_TYPE_UPDATE_SCREEN_SHOT_COVER -> {
                // Redraws only the card at the grid's selected position in the device adapter.
                itemBridgeAdapter.notifyItemChanged(v.vg.selectedPosition)
            }
            IntegerConstantResource.EVENT_TYPE_VERSION_UPDATE_CLOSE -> {
                // Returns focus to the selected tab once the version update dialog closes.
                when (selectListType.get()) {
                    SELECT_TYPE_IPC -> {
                        v.ipc.requestFocus()
                    }
                    SELECT_TYPE_NVR -> {
                        v.nvr.requestFocus()
                    }
                    SELECT_TYPE_CUSTOMIZE -> {
                        v.customize.requestFocus()
                    }
                }
            }
        }
        return false
    }

    /**
     * Any tab other than IPC, the customize tab included, yields the NVR-only list. For example,
     * [camera A online, NVR B, camera C offline] on the IPC tab gives [camera A, camera C], sorted
     * by deviceListSort.
     */
    private fun showDeviceList(deviceList: ArrayList<DeviceInfoBean>): List<DeviceInfoBean> {
        if (selectListType.get() == SELECT_TYPE_IPC) {
            val ipcList = deviceList.filter { data: DeviceInfoBean ->
                data.getDeviceType() != DeviceType.DEVICE_TYPE_NVR
            }.toMutableList()
            deviceListSort(ipcList)
            return ipcList
        } else {
            val nvrList = deviceList.filter { data: DeviceInfoBean ->
                data.getDeviceType() === DeviceType.DEVICE_TYPE_NVR
            }.toMutableList()
            deviceListSort(nvrList)
            return nvrList
        }
    }

    /**
     * showType is set to the list view only when there are cards; an empty list leaves it
     * unchanged. The device adapter is always reattached to the grid, which brings it back after
     * the customize tab.
     */
    fun addAdapterSrc(deviceList: List<DeviceInfoBean>) {
        if (deviceList.size > 0) setShowType(SHOW_TYPE_LIST)
        v.vg.adapter = itemBridgeAdapter
        arrayObjectAdapter.clear()
        arrayObjectAdapter.addAll(0, deviceList)
        itemBridgeAdapter.setAdapter(arrayObjectAdapter)
    }

    private fun deviceListSort(list: MutableList<DeviceInfoBean>) {
        // Online devices sort before all others. Within the same group they sort by display
        // name: deviceNickName if non-empty, otherwise deviceName. The comparison is
        // case-sensitive, so "Door" comes before "door", and an online "b" comes before an offline
        // "a".
        Collections.sort(list) { first: DeviceInfoBean?, second: DeviceInfoBean? ->
            if (first?.status == IntegerConstantResource.DEVICE_LOGIN_STATUS_ONLINE && second?.status != IntegerConstantResource.DEVICE_LOGIN_STATUS_ONLINE) {
                -1
            } else if (first?.status != IntegerConstantResource.DEVICE_LOGIN_STATUS_ONLINE && second?.status == IntegerConstantResource.DEVICE_LOGIN_STATUS_ONLINE) {
                1
            } else {
                var deviceNickName1 = ""
                deviceNickName1 = if (TextUtils.isEmpty(first?.deviceNickName)) {
                    first?.deviceName!!
                } else {
                    first?.deviceNickName!!
                }
                var deviceNickName2 = ""
                deviceNickName2 = if (TextUtils.isEmpty(second?.deviceNickName)) {
                    second?.deviceName!!
                } else {
                    second?.deviceNickName!!
                }
                // Equal names return 0, and Collections.sort is stable, so such devices keep the
                // controller's order.
                deviceNickName1.compareTo(deviceNickName2)
            }
        }
    }

    // 判断有多少个
    private fun checkShow(deviceList: ArrayList<DeviceInfoBean>) {
        // ipc is true when any device is not an NVR, and nvr is true when any device is one. The
        // two flags become showIpc and showNvr, which the layout binds to the tab visibility.
        var ipc: Boolean = deviceList
            .any { data: DeviceInfoBean ->
                data.getDeviceType() !== DeviceType.DEVICE_TYPE_NVR
            }
        val nvr: Boolean = deviceList
            .any { data: DeviceInfoBean ->
                data.getDeviceType() === DeviceType.DEVICE_TYPE_NVR
            }
        // No devices of either kind: fall back to the IPC tab
        if (!ipc && !nvr) {
            ipc = true
        }
        if (ipc) {

            // With the IPC tab present, the NVR tab has a 0 top margin; when NVR is the only kind,
            // the margin is 8dp.
            val nvrParams = v.nvr.layoutParams
            (nvrParams as ConstraintLayout.LayoutParams).topMargin =
                resContext.resources.getDimensionPixelOffset(R.dimen.dp_0)

            // The IPC tab is forced when it is already selected or when there are no NVRs. For
            // example, NVR selected with only cameras loaded switches to IPC. With both kinds
            // present, an NVR or customize selection is kept.
            if (selectListType.get() == SELECT_TYPE_IPC || !nvr) {
                if ((activity as MainActivity).isDeviceListFrist()) {
                    v.ipc.requestFocus()
                }
                setSelectListType(SELECT_TYPE_IPC)
                selectFocus(v.ipc, true)
            }
        } else if (!ipc && nvr) {
            // Only NVRs present: the NVR tab becomes selected and highlighted, and it takes focus
            // only if the host reports isDeviceListFrist.
            if ((activity as MainActivity).isDeviceListFrist()) {
                v.nvr.requestFocus()
            }

            val nvrParams = v.nvr.layoutParams
            (nvrParams as ConstraintLayout.LayoutParams).topMargin =
                resContext.resources.getDimensionPixelOffset(R.dimen.dp_8)

            setSelectListType(SELECT_TYPE_NVR)

            selectFocus(v.nvr, true)
        }
        setShowIpc(ipc)
        setShowNvr(nvr)
    }

    fun calculateOptimalCardSize() {
        // Three cards across 75% of the screen, minus 90px each, at a 1.8 aspect ratio. On a
        // 1920px-wide screen: 1440 / 3 = 480, then 480 - 90 = 390 wide, and 390 / 1.8 = 216 high
        // after truncation.
        cardWidth = (ScreenUtil.getSrceenWidth(seeTvApplicationContext) * 0.75).toInt() / 3 - 90
        cardHeight = (cardWidth / 1.8).toInt()

        v.vg.verticalSpacing = 30
        v.vg.setNumColumns(columns)
    }

    override fun itemClick(deviceInfoBean: DeviceInfoBean) {
        // An offline device is rejected with the offline toast before any ownership or share-rule
        // check.
        if (deviceInfoBean.getStatus() == IntegerConstantResource.DEVICE_LOGIN_STATUS_OFFLINE) {
            ToastUtils.getToastUtils().showToast(
                seeTvApplicationContext,
                resContext.resources.getString(R.string.device_offline)
            )
            return
        }
        // Owned devices open at once. For shared devices, the share rule for this device and user
        // is looked up, and TimeZoneUtil.checkRuleTime decides whether viewing is allowed now.
        if (deviceInfoBean.owned == IntegerConstantResource.DEVICE_OWENED) {
            enterMediaPlay(deviceInfoBean)
        } else {
            // 不是自己的设备，判断权限
            val deviceId = deviceInfoBean.getDeviceId()
            val mUserInfo = UserInfoController.get().userInfo
            // With no user info, an empty user id is passed to the share-rule lookup.
            val userId = mUserInfo?.userId ?: ""
            val shareRule = DeviceListController.get().getShareRule(deviceId, userId)
            if (shareRule != null) {
                if (TimeZoneUtil.checkRuleTime(shareRule.rule)) {
                    enterMediaPlay(deviceInfoBean)
                } else {
                    ToastUtils.getToastUtils().showToast(
                        seeTvApplicationContext,
                        resContext.resources.getString(R.string.not_have_permission_view)
                    )
                }
            } else {
                // A null share rule shows the share_rule_geting message and opens nothing.
                ToastUtils.getToastUtils().showToast(
                    seeTvApplicationContext,
                    resContext.resources.getString(R.string.share_rule_geting)
                )
            }
        }
    }

    private fun enterMediaPlay(deviceInfoBean: DeviceInfoBean) {
        // Any device type other than NVR or binocular opens as IPC.
        var enterDeviceType = EnterDeviceType.ENTER_TYPE_IPC
        if (deviceInfoBean.deviceType === DeviceType.DEVICE_TYPE_NVR) {
            enterDeviceType = EnterDeviceType.ENTER_TYPE_NVR
        } else if (deviceInfoBean.deviceType === DeviceType.DEVICE_TYPE_BINOCULAR) {
            enterDeviceType = EnterDeviceType.ENTER_TYPE_BINOCULAR
        }
        (activity as MainActivity).creatPreview(deviceInfoBean, enterDeviceType, showDeviceList(DeviceListController.get().getDeviceList()))
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView, while the binding's root is still reachable.
        if (onGlobalFocusChangeListener != null) v.root.viewTreeObserver.removeOnGlobalFocusChangeListener(
            onGlobalFocusChangeListener
        )
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // The back key is never consumed here.
        return false
    }

    override fun itemClick(deviceInfoBean: VirtuaDeviceBean) {
        // The group's entries are copied into a fresh mutable list because setData removes the
        // entries it resolves.
        val list = ArrayList<VirtuaDeviceListDTO?>()
        list.addAll(deviceInfoBean.deviceList)
        (activity as MainActivity).creatPreview(null, EnterDeviceType.ENTER_TYPE_VIRTUAL, setData(list))
    }

    /**
     * Resolves each group entry to a DeviceInfoBean, keeping the input order. An entry whose subId
     * equals its mainId is matched against the controller's main devices by deviceId. Any other
     * entry is matched among the children of mainId by subId. Both matches are case-sensitive.
     * Resolved entries are removed from the input, so on return the list holds only the entries
     * that could not be turned into a device.
     */
    fun setData(list: MutableList<VirtuaDeviceListDTO?>): List<DeviceInfoBean> {
        val data: MutableList<DeviceInfoBean> = ArrayList()
        if (list.size > 0) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                var isHaving = false

                // Entries are dereferenced with !!, so every entry in the list must be non-null.
                if (entry!!.subId.equals(entry.mainId)) {
                    val device = DeviceListController.get().getDeviceList()
                        ?.firstOrNull { allDeviceList: DeviceInfoBean ->
                            allDeviceList.deviceId.equals(entry.mainId, ignoreCase = false)
                        }
                    if (device != null) {
                        data.add(device)
                        iterator.remove()
                        isHaving = true
                    }
                } else {
                    val childDevice = DeviceListController.get().getDeviceChild(entry.mainId)
                        ?.firstOrNull { child ->
                            child.deviceId.equals(entry.subId, ignoreCase = false)
                        }
                    if (childDevice != null) {
                        data.add(childDevice)
                        iterator.remove()
                        isHaving = true
                    }
                }
                // Not among the known devices: build one from the entry itself
                if (!isHaving) {
                    // creatDeviceInfoBean may return null; such an entry is skipped and stays in
                    // the input list.
                    val device = entry.creatDeviceInfoBean()
                    if (device != null) {
                        data.add(device)
                        iterator.remove()
                    }
                }
            }
        }
        return data
    }
}
