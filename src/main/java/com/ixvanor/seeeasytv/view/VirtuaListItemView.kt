/*
 * Shows one list entry as a ConstraintLayout that holds an inflated data-binding layout. The
 * constructor inflates the layout through viewInit, and setData then binds a VirtuaDeviceBean and
 * loads a fixed image into deviceBg.
 */
package com.ixvanor.seeeasytv.view

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.VirtuaDeviceBean
import com.ixvanor.seeeasytv.databinding.VirtuaListItemViewLayoutBinding
import com.ixvanor.seeeasytv.util.GlideUtils
import com.bumptech.glide.Glide

class VirtuaListItemView : ConstraintLayout {
    lateinit var inflate: VirtuaListItemViewLayoutBinding
    constructor(context: Context) : super(context){
        viewInit()
    }

    private fun viewInit() {
        // attachToRoot true adds the layout's views under this view. The returned binding is kept
        // so setData can use it.
        inflate = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.virtua_list_item_view_layout,
            this,
            true
        )
    }

     fun setData(info: VirtuaDeviceBean){
        // Relies on viewInit having run, which the constructor ensures.
        inflate.info=info

        val optionsRoundedCorners = GlideUtils.optionsRoundedCorners()
        // The same image serves as the source, placeholder and error image.
        Glide.with(context).load(R.mipmap.img).apply(
            GlideUtils.optionsAddDefultErrorImage(
                optionsRoundedCorners,
                R.mipmap.img,
                R.mipmap.img
            )
        ).into(inflate.deviceBg)
    }
}
