/*
 * Returns the current display width in pixels from the context's resources.
 */
package com.ixvanor.seeeasytv.util

import android.content.Context

object ScreenUtil {
    fun getSrceenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
