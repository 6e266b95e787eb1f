/*
 * Shows a permission prompt dialog whose message text lives in an ObservableField bound into the
 * layout, and whose confirm and cancel buttons forward to a PermissionApplication listener.
 * Callers build it with newInstancePermissionApplicationFragment, which stores the listener and
 * text before any view exists, so init() can bind the text once the view is created. onDestroyView
 * clears the text again. Every incoming message is accepted with no action.
 */
package com.ixvanor.seeeasytv.ui.fragment

import android.os.Message
import android.view.View

import androidx.databinding.ObservableField

import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.databinding.PermissionRequestLayoutBinding
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.ui.base.BaseDataBindFragment
import com.ixvanor.seeeasytv.util.LanguageUtil

class PermissionRequestFragment : BaseDataBindFragment<PermissionRequestLayoutBinding>(),
    FlowBus.acceptMessage {

    /**
     * May be null, in which case the safe calls in onSingleClick make both buttons do nothing.
     */
    var listen: PermissionApplication? = null

    // Renamed getter so it does not clash with Fragment.getContext()
    @get:JvmName("getContext_2")
    var context = ObservableField<String>()
    override fun getAcceptMessage(): FlowBus.acceptMessage {
        return this
    }

    override fun handleMessage(msg: Message): Boolean {
        return true
    }

    override fun getFlowTag(): String {
        return TAG
    }

    override fun getLayoutId(): Int {
        return R.layout.permission_request_layout
    }

    override fun init() {
        // Binds the field object itself, so later setContext calls update the shown text without
        // binding again.
        v.context = context
        v.toOpen.setOnClickListener(this)
        v.cancle.setOnClickListener(this)
        // onSingleClick has no branch for the root's id, so clicks there do nothing in this class.
        v.dialogClRoot.setOnClickListener(this)
        // Only non-CN languages get the fixed dp_200 height, and the CN layout keeps its XML
        // height.
        if (LanguageUtil.getLanguageToCN_EN() != "CN") {
            val layoutParams = v.dialogCl.layoutParams
            // 设置新的高度值
            layoutParams.height = SeeTvApplication.resContext.resources.getDimensionPixelOffset(R.dimen.dp_200)
            v.dialogCl.layoutParams = layoutParams
        }

        // Gives the confirm button the first focus.
        v.toOpen.requestFocus()
    }


    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.to_open -> {
                listen?.sure()
            }

            R.id.cancle -> {
                listen?.cancle()
            }

        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }


    companion object {

        const val TAG: String = "PermissionRequestFragment"
        fun getTAG(): String {
            return TAG
        }
        fun newInstancePermissionApplicationFragment(
            listen: PermissionApplication?,
            context: String?
        ): PermissionRequestFragment {
            val fragment = PermissionRequestFragment()
            // Runs before the fragment is attached, so only fields are set here and no view is
            // touched.
            fragment.setInit(listen, context)
            return fragment
        }
    }

    /**
     * 初始化数据层面的变量。
     */
    fun setInit(listen: PermissionApplication?, context: String?) {
        this.listen = listen
        setContext(context)
    }


    /**
     * 更新上下文并重置ObservableField的值。
     *
     * @param context 要设置的新上下文字符串。
     */
    fun setContext(context: String?) {
        this.context.set(context)
        // ObservableField.set notifies only when the value differs, so this call forces a refresh
        // even when the same string is set twice.
        this.context.notifyChange();
    }


    /**
     * 当 Fragment 的视图最终被销毁时调用。
     * 这里清空上下文，准备进行内存清理。
     */
    override fun onDestroyView() {
        // Cleared before super so the bound field is emptied while the binding still exists.
        setContext("")
        super.onDestroyView()
    }


    interface PermissionApplication {
        fun cancle()
        fun sure()
    }
}
