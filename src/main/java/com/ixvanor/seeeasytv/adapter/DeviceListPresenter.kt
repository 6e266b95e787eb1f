/*
 * Supplies device tiles for a Leanback row. Each tile is a DeviceListItemView sized to the width
 * and height given to the constructor, highlighted while focused and bound to one DeviceInfoBean.
 * A click hands the bean to the listener if one is set, and otherwise shows a toast.
 */
package com.ixvanor.seeeasytv.adapter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.util.ToastUtils
import com.ixvanor.seeeasytv.view.DeviceListItemView

class DeviceListPresenter(
    var width: Int,
    var height: Int,
    var listener: onItemClick?
) : Presenter() {

    interface onItemClick {
        fun itemClick(deviceInfoBean: DeviceInfoBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        return DeviceListItemView(context).apply {
            // The size is read when the view is created, so changing width or height later affects
            // only views made afterwards.
            layoutParams = ConstraintLayout.LayoutParams(
                this@DeviceListPresenter.width,
                this@DeviceListPresenter.height
            )
            isFocusableInTouchMode = true
            // Focus draws the blue-stroke background and lifts the tile to elevation 30. Losing
            // focus removes the background and sets elevation back to 0, so only the focused tile
            // stands out.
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
        val deviceInfoBean = item as DeviceInfoBean
        (viewHolder.view as DeviceListItemView).apply {
            setData(deviceInfoBean)
            // A new click listener is set on each bind, so a recycled view reports the bean it now
            // shows.
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (listener != null) {
                        listener?.itemClick(deviceInfoBean)
                    } else {
                        ToastUtils.getToastUtils()
                            .makeText(
                                SeeTvApplication.getResContext(),
                                "111111111111111111111"
                            )

                    }
                }
            })
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }
}
