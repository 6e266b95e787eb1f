/*
 * Builds fixed-size calendar cells for a Leanback row and tracks which date is playing.
 * onCreateViewHolder makes a focusable CalendarListItemView that passes its focus changes to
 * setHasFocus. onBindViewHolder fills the cell with a CalendarBean and sets a click handler. The
 * handler compares the clicked bean with playCalendar, which setCalendarBean must set first, and
 * moves the isPlaying flag when a different date is picked.
 */
package com.ixvanor.seeeasytv.adapter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.CalendarBean
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.view.CalendarListItemView

class CalendarPresenter(listener: onItemClick?) : Presenter() {

    var mListener: onItemClick? = listener

    interface onItemClick {
        fun itemClick(bean: CalendarBean)
    }

    /**
     * Bean currently marked as playing. While it is null, clicks on every cell are ignored.
     */
    var playCalendar: CalendarBean? = null
    fun setCalendarBean(c: CalendarBean) {
        playCalendar = c
    }


    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        return CalendarListItemView(context).apply {
            // Cells are square, with both sides read from the dp_55 dimension.
            layoutParams = ConstraintLayout.LayoutParams(
                SeeTvApplication.getResContext().resources.getDimensionPixelOffset(
                    R.dimen.dp_55
                ),
                SeeTvApplication.getResContext().resources.getDimensionPixelOffset(
                    R.dimen.dp_55
                )
            )
            isFocusableInTouchMode = true
            setOnFocusChangeListener { _, hasFocus ->
                setHasFocus(hasFocus)
            }
        }.run {
            ViewHolder(this)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val calendarBean = item as CalendarBean
        (viewHolder.view as CalendarListItemView).apply {
            setData(calendarBean)
            // A new listener is set on each bind, so a recycled cell acts on the bean it now
            // shows.
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Example: with date A playing, clicking A does nothing. Clicking B clears A's
                    // isPlaying, reports B to the listener, then makes B the playing bean with
                    // isPlaying set.
                    if (playCalendar != null) {
                        if (playCalendar!!.date != calendarBean.date) {
                            playCalendar?.isPlaying = false
                            mListener?.itemClick(calendarBean)
                            playCalendar = calendarBean
                            playCalendar?.isPlaying = true
                        }
                    }
                }
            })
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }
}
