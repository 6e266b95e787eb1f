/*
 * Base fragment that subscribes to FlowBus under the tag from getFlowTag when its view is created
 * and unsubscribes when the view is destroyed. A single isLoding flag ties loading to input:
 * addLoading sets it and cancleLoading clears it, and while it is set, clicks are dropped and key
 * presses are consumed. Clicks are split into single and fast clicks by how long it has been since
 * the last accepted click.
 */
package com.ixvanor.seeeasytv.ui.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.flow.FlowBus

abstract class BaseFragment : Fragment(), View.OnClickListener {
    /**
     *是否在执行loading操作
     */
    var isLoding = false

    /**
     * *************************************************************************
     * 快速点击事件监听
     * *************************************************************************
     */
    var mLastClickTime: Long = 0
    /**
     * Window in milliseconds: a click is single only if more than this has passed since the last
     * accepted click.
     */
    val timeInterval: Long = 500

    /**
     * bindView
     */
    var onCreateView: View? = null

    abstract fun init()
    abstract fun onBackPressed(): Boolean

    /**
     * 初始化固定tag
     */
    abstract fun getFlowTag(): String

    /**
     * 具体操作，在主线程
     */
    abstract fun getAcceptMessage(): FlowBus.acceptMessage

    /**
     * 添加loading图后的操作
     * int id 哪一个view
     * int tag 标记,默认为-1
     */
    abstract fun addLoadingView(id: Int, tag: Int)

    /**
     * 取消loading图后的操作
     * int id 哪一个view
     */
    abstract fun cancleLoadingView(id: Int)

    /**
     * 如果最后的loading是接收返回事件
     * return boolean 是否接收返回事件
     */
    abstract fun lastLoadingViewIsBack(): Boolean

    open fun onSingleClick(v: View) {
    }

    open fun onFastClick(v: View) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration happens before the view is built, and onDestroyView undoes it with the same
        // tag, so getFlowTag must return the same value both times.
        FlowBus.with(getFlowTag())
                .register(this, getAcceptMessage())
        onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        return onCreateView
    }

    override fun onDestroyView() {
        FlowBus.unRegister(getFlowTag())
        super.onDestroyView()

    }

    /**
     *  在这里面做快速点击,防止误操作
     */
    override fun onClick(v: View) {
        if (isLoding) {
            return
        }
        val currentTimeMills = System.currentTimeMillis()
        // mLastClickTime only moves on a single click, so the window does not restart on fast
        // clicks; with clicks at 1000 ms and 1300 ms the second is fast (300 is not above 500),
        // and a click at 1600 is single again (600 above 500).
        if (currentTimeMills - mLastClickTime > timeInterval) {
            onSingleClick(v)
            mLastClickTime = currentTimeMills
        } else {
            onFastClick(v)
        }
    }

    open fun onKeyLongPress(keyCode: Int,event: KeyEvent?):Boolean{
         return false
    }
    /**
     * 根据loading屏蔽返回EVENT
     */
    open fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While loading, every key is consumed by returning true; a key is only released back to
        // the caller by returning false when nothing is loading.
        if (isLoding) {
            if (lastLoadingViewIsBack()) {
                // The loading is only dismissed when the subclass says the last loading view
                // accepts back; cancleLoading clears isLoding, so later keys pass through again.
                cancleLoading(-1)
            }
            return true
        } else {
            return false
        }
    }

    fun addLoading(id: Int) {
        // Here the flag is set before addLoadingView runs, so the subclass already sees isLoding
        // as true; the two-argument overload sets it afterwards.
        isLoding = true
        addLoadingView(id, IntegerConstantResource.LOADING_VIEW_NO_ALLOW_BACK)
    }

    /**
     * 添加loading并拦截点击与按键
     * int id 哪一个view
     * int tag 标记
     */
    fun addLoading(id: Int, tag: Int) {
        addLoadingView(id, tag)
        isLoding = true
    }

    /**
     * int id 哪一个view
     */
    fun cancleLoading(id: Int) {
        cancleLoadingView(id)
        isLoding = false
    }

}
