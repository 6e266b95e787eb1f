/*
 * Base activity that fixes the startup order and shares helpers with subclasses. onCreate inflates
 * getLayoutId and keeps the view with id root in v. It then registers getAcceptMessage with
 * FlowBus under getFlowTag, stores the fragment manager and only then calls initCreat; onDestroy
 * unregisters that tag. onClick splits taps into onSingleClick and onFastClick. The loading
 * helpers stack SpinKitView spinners on v when it is a ConstraintLayout, each marked with an id
 * and an Int tag that cancleLoadingView and lastLoadingViewIsBack read back.
 */
package com.ixvanor.seeeasytv.ui.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentManager

import com.aliyun.iot.aep.sdk.framework.AActivity
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.flow.FlowBus
import com.github.ybq.android.spinkit.SpinKitView

abstract class BaseActivity : AActivity(),View.OnClickListener{
    abstract fun getFlowTag(): String
    abstract fun getAcceptMessage(): FlowBus.acceptMessage
    abstract fun getLayoutId():Int
    abstract fun initCreat()
    lateinit var mFragmentManager : FragmentManager
    open fun onSingleClick(v: View){}
    open fun onFastClick(v: View){}



    /**
     * Time of the last accepted single click; fast clicks do not update it. With 500 ms, taps at
     * 1000 and 1300 give onSingleClick then onFastClick, and a tap at 1600 is single again because
     * 1600 - 1000 = 600 > 500.
     */
    var mLastClickTime: Long = 0

    val timeInterval:Long = 500
    //是否正在展示
    var isLoding = false
    /**
     * Root found by R.id.root. If it is null or not a ConstraintLayout, every loading helper does
     * nothing or reports no spinner.
     */
    var  v: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // setContentView must run first so findViewById can find root.
        setContentView(getLayoutId())
        v = findViewById<View>(R.id.root)
        // Registering before initCreat means messages caused by initCreat already have a receiver.
        FlowBus.with<Int>(getFlowTag()).register(this,getAcceptMessage())
        mFragmentManager = supportFragmentManager
        initCreat()
    }

    override fun onDestroy() {
       FlowBus.unRegister(getFlowTag())
        super.onDestroy()
    }

    fun setStatusBarColor(color:Int){
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // color is a color resource id, resolved here to its value.
        window.statusBarColor = resources.getColor(color)
    }

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - mLastClickTime) > timeInterval) {
            onSingleClick(v)
            mLastClickTime = currentTime
        }else{
            onFastClick(v)
        }
    }

    /**
     * Tag LOADING_VIEW_NO_ALLOW_BACK; unlike the two-argument overload, this does not set
     * isLoding.
     */
    fun addLoading(id:Int){
        addLoadingView(id,IntegerConstantResource.LOADING_VIEW_NO_ALLOW_BACK)
    }

    fun addLoading(id:Int,tag:Int){
        addLoadingView(id,tag)
        isLoding = true
    }

    fun cancleLoading(id:Int){
        cancleLoadingView(id)
        isLoding = false
    }

    fun addLoadingView(id:Int,tag:Int) {
        //加载动画 在root居中显示
        if (v is ConstraintLayout){
            var doubleBounce = SpinKitView(this,null,0,R.style.SpinKitView_Large_Circle)
            // Elevation 20 draws the spinner above the other children.
            doubleBounce.elevation = 20f
            doubleBounce.id = id
            doubleBounce.tag = tag
            // 150×150 px, constrained to the parent (id 0) on all four sides, so the spinner is
            // centered.
            var layoutParams = ConstraintLayout.LayoutParams(150,150)
            layoutParams.leftToLeft = 0
            layoutParams.rightToRight = 0
            layoutParams.topToTop = 0
            layoutParams.bottomToBottom = 0
            doubleBounce.layoutParams = layoutParams
            //给根据局加载动画
            (v as ConstraintLayout).addView(doubleBounce)
        }

    }

    /**
     * 当前加载view最上一层是否是返回键动画
     */
    fun lastLoadingViewIsBack():Boolean{
        //获取最后一个动画
        var index = lastLoadingViewIndex()
        if (index == -1){
            return false
        }
        //获取动画tag
        var t = (v as ConstraintLayout).getChildAt(index).tag
        // Relies on the tag being the Int written by addLoadingView.
        if (t as Int == IntegerConstantResource.LOADING_VIEW_ALLOW_BACK){
            return true
        }else{
            return false
        }
    }

    /**
     * Returns the index of the last (topmost) SpinKitView in child order, or -1 if there is none or
     * the root is not a ConstraintLayout.
     */
    fun lastLoadingViewIndex(): Int {
        // Example: children [TextView, SpinKitView, Button, SpinKitView] give 3, the later
        // spinner.
        var index = 0
        var last = -1
        if (v is ConstraintLayout){
            var list =  (v as ConstraintLayout).children.toList()
            for (l in list){
                if (l is SpinKitView){
                    last = index
                }
                index++
            }
        }
        return last
    }


    fun cancleLoadingView(id:Int){
        if (v is ConstraintLayout){
            //只删除最后一个
            if (id ==-1){
                // With id -1, the topmost spinner is removed whatever its id.
                var index =lastLoadingViewIndex()
                (v as ConstraintLayout).removeViewAt(index)
                return
            }
            //按id删除最后添加的那个
            var list =  (v as ConstraintLayout).children.toList().reversed()
            for (l in list){
                if (l.id == id){
                    (v as ConstraintLayout).removeView(l)
                    return
                }
            }

        }
    }


}
