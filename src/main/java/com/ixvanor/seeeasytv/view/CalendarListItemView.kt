/*
 * Shows one day cell of a calendar grid by inflating a data-bound layout into itself and drawing a
 * CalendarBean in it. The cell shows the day number, a text colour that marks whether the day is
 * in the current month, and a background for the selected or playing state. setData binds a bean
 * and keeps it in info. setHasFocus then reads and writes that same bean, so it does nothing until
 * setData has been called.
 */
package com.ixvanor.seeeasytv.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.CalendarBean
import com.ixvanor.seeeasytv.databinding.CalendarItemLayoutBinding
import com.ixvanor.seeeasytv.other.SeeTvApplication

class CalendarListItemView : ConstraintLayout {

    private lateinit var inflate: CalendarItemLayoutBinding
    public var info: CalendarBean? = null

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

    /**
     * Inflates the layout and attaches it to this view, so the binding's root is a child of this
     * ConstraintLayout. Every constructor calls it, so inflate is set before any setter can run.
     */
    private fun viewInit() {
        inflate = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.calendar_item_layout,
            this,
            true
        )
        info?.let {
            if (it.isNowMouth) {
                inflate.tv.setTextColor(SeeTvApplication.getResContext().resources.getColor(R.color.white))
            } else {
                inflate.tv.setTextColor(SeeTvApplication.getResContext().resources.getColor(R.color.gray_dark_dark))
            }
            inflate.setBean(it)
            if (it.day == 0) {
                inflate.tv.text = ""
            } else {
                inflate.tv.text = it.day.toString()
            }
            if (it.isSelect) {
                inflate.root.setBackgroundResource(R.drawable.calendar_round_stroke_blue)
            }
        }
    }


    /**
     * A day of 0 shows an empty cell: day 0 gives "" and day 15 gives "15". For the background,
     * selected wins over playing, so a bean with both flags set gets the filled blue shape.
     * Resource 0 removes any background.
     */
    public fun setData(info: CalendarBean) {
        inflate.setBean(info)
        this.info = info
        if(info.day==0){
            inflate.tv.text = ""
        }else{
            inflate.tv.text = info.day.toString()
        }
        if (info.isNowMouth) {
            inflate.tv.setTextColor(SeeTvApplication.getResContext().resources.getColor(R.color.white))
        } else {
            inflate.tv.setTextColor(SeeTvApplication.getResContext().resources.getColor(R.color.gray_dark_dark))
        }
        if (info.isSelect) {
            inflate.root.setBackgroundResource(R.drawable.calendar_round_blue)
        } else if (info.isPlaying) {
            inflate.root.setBackgroundResource(R.drawable.calendar_round_stroke_blue)
        } else {
            inflate.root.setBackgroundResource(0)
        }
    }


    public fun setHasFocus(hasFocus: Boolean) {
        info?.let {
            // Writes the focus state back into the shared bean, so a later setData with the same
            // bean keeps this selection.
            it.isSelect = hasFocus;
            if (it.isSelect) {
                inflate.root.setBackgroundResource(R.drawable.calendar_round_blue)
            } else if (it.isPlaying) {
                inflate.root.setBackgroundResource(R.drawable.calendar_round_stroke_blue)
            } else {
                inflate.root.setBackgroundResource(0)
            }
        }
    }


}
