/*
 * Shows one channel entry in a list through a data-bound layout. During construction the binding
 * receives three observable fields, for selection, type and channel name. The setters later change
 * those fields and call notifyChange so the layout reads them again. The device bean, the online
 * icon and the focus look are applied to the binding or its views directly instead.
 */
package com.ixvanor.seeeasytv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.databinding.PreviewChannelListLayoutBinding
import com.ixvanor.seeeasytv.other.SeeTvApplication

class ChannelListItemView : ConstraintLayout {

    private lateinit var inflate: PreviewChannelListLayoutBinding
    /**
     * The binding holds these same field objects, so they must be changed with set. Assigning a
     * new ObservableField to one of them would leave the layout watching the old one.
     */
    private var show = ObservableField(false)
    private var channelName = ObservableField("")
    private var type = ObservableField(0)


    constructor(context: Context) : super(context) {
        viewInit()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        viewInit()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        viewInit()
    }

    private fun viewInit() {
        inflate = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.preview_channel_list_layout,
            this,
            true
        )
        inflate.setShow(show)
        inflate.setType(type)
        inflate.setChannelName(channelName)
    }

    public fun setData(info: DeviceInfoBean) {
        inflate.setBean(info)
    }

    fun setSelect(select: Boolean) {
        show.set(select)
        show.notifyChange()
    }
    fun setType(type: Int) {
        this.type.set(type)
        this.type.notifyChange()
    }

    /**
     * When focused, the root gets the rounded highlight and t2 turns blue. When not focused, the
     * root has no background and t2 is white.
     */
    public fun setRootFocusable(hasFocus: Boolean) {
        if (hasFocus) {
            inflate.root.setBackgroundResource(R.drawable.rounded_rectangle_text_select_8)

            inflate.t2.setTextColor(SeeTvApplication.getResContext().resources.getColor(R.color.base_blue))
        } else {
            inflate.root.background=null

            inflate.t2.setTextColor(SeeTvApplication.getResContext().resources.getColor(R.color.white))
        }
    }

    /**
     * Sets the icon as the background of im, not as its image source.
     */
    public fun setOnlineicon(@DrawableRes iconRes:Int) {
        inflate.im.setBackgroundResource(iconRes)
    }

    public fun setChannelName(channelNameStr:String) {
        channelName.set(channelNameStr)
        channelName.notifyChange()
    }
}
