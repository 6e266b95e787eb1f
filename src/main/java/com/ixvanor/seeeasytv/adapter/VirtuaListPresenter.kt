/*
 * Supplies tiles for VirtuaDeviceBean items in a Leanback row. Views are sized from the
 * constructor width and height, get a blue-stroke background and elevation 30 while focused, and
 * report the bound bean to the listener on click.
 */
package com.ixvanor.seeeasytv.adapter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.VirtuaDeviceBean
import com.ixvanor.seeeasytv.view.VirtuaListItemView

class VirtuaListPresenter(
    var width: Int,
    var height: Int,
    var listener: onItemClick?
) : Presenter() {

    interface onItemClick {
        fun itemClick(deviceInfoBean: VirtuaDeviceBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        return VirtuaListItemView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                this@VirtuaListPresenter.width,
                this@VirtuaListPresenter.height
            )
            isFocusableInTouchMode = true
            // Losing focus clears the background and elevation, so only the focused tile shows a
            // highlight.
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    v?.setBackgroundResource(R.drawable.rectangle_base_bule_stroke_white_background)
                    v?.elevation = 30f
                } else {
                    v?.background = null
                    v?.elevation = 0f
                }
            }
        }.run {
            ViewHolder(this)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val deviceInfoBean = item as VirtuaDeviceBean
        (viewHolder.view as VirtuaListItemView).apply {
            setData(deviceInfoBean)
            // With no listener set, the click is dropped. Each bind replaces this listener, so it
            // carries the current bean.
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener?.itemClick(deviceInfoBean)
                }
            })
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }
}
