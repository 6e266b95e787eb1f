/*
 * Fragment base that inflates a data binding layout from getLayoutId, keeps the binding in v, runs
 * init() and returns the binding root. It overrides the loading hooks to stack spinners on that
 * root when it is a ConstraintLayout, with BaseActivity's rules: each SpinKitView is centered at
 * 150×150 px, the topmost decides lastLoadingViewIsBack, and cancel removes either the topmost
 * spinner (id -1) or the newest child with the given id.
 */
package com.ixvanor.seeeasytv.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.github.ybq.android.spinkit.SpinKitView

abstract class BaseDataBindFragment<V:ViewDataBinding>:BaseFragment() {

    /**
     * Assigned in onCreateView; as a lateinit it throws if read earlier, so the loading methods
     * need the view to exist.
     */
    lateinit var v :V


    abstract fun getLayoutId():Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with no parent and not attached; the fragment framework attaches the returned
        // root to the container.
        v = DataBindingUtil.inflate(inflater, getLayoutId(),null,false)
        // Runs after v is set, so subclasses can use the binding inside init.
        init()
        return v.root
    }


    override fun addLoadingView(id: Int,tag:Int) {
        if ( v.root is ConstraintLayout){
            // Uses the host activity as the spinner's Context.
            var doubleBounce = SpinKitView(activity as Context,null,0,R.style.SpinKitView_Large_Circle)
            doubleBounce.elevation = 20f
            doubleBounce.id = id
            doubleBounce.tag = tag
            var layoutParams = ConstraintLayout.LayoutParams(150,150)
            layoutParams.leftToLeft = 0
            layoutParams.rightToRight = 0
            layoutParams.topToTop = 0
            layoutParams.bottomToBottom = 0
            doubleBounce.layoutParams = layoutParams
            //给根据局加载动画
            (v.root as ConstraintLayout).addView(doubleBounce)
        }
    }

    override fun lastLoadingViewIsBack():Boolean{
        //获取最后一个动画
        var index = lastLoadingViewIndex()
        if (index == -1){
            return false
        }
        //获取动画tag
        var t = (v.root as ConstraintLayout).getChildAt(index).tag
        if (t as Int == IntegerConstantResource.LOADING_VIEW_ALLOW_BACK){
            return true
        }else{
            return false
        }
    }

    /**
     * Same rule as in BaseActivity: last (topmost) SpinKitView by child index, or -1.
     */
    fun lastLoadingViewIndex(): Int {
        var index = 0
        var last = -1
        if (v.root is ConstraintLayout){
            var list =  (v.root as ConstraintLayout).children.toList()
            for (l in list){
                if (l is SpinKitView){
                    last = index
                }
                index++
            }
        }
        return last
    }

    override fun cancleLoadingView(id: Int) {
        if (v.root is ConstraintLayout){
            //只删除最后一个
            if (id ==-1){
                var index =lastLoadingViewIndex()
                (v.root as ConstraintLayout).removeViewAt(index)
                return
            }
            //按id删除最后添加的那个
            var list =  (v.root as ConstraintLayout).children.toList().reversed()
            for (l in list){
                if (l.id == id){
                    (v.root as ConstraintLayout).removeView(l)
                    return
                }
            }

        }
    }
}
