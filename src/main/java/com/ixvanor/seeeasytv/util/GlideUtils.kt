/*
 * Builds Glide RequestOptions: empty options, a centre-cropped image with 12-pixel rounded
 * corners, or existing options with an error image and a placeholder added.
 */
package com.ixvanor.seeeasytv.util

import androidx.annotation.DrawableRes
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object GlideUtils {
    fun creatRequestOptions() = RequestOptions()

    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image.
     */
    fun optionsRoundedCorners(): RequestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(12))

    fun optionsAddErrorImage(options: RequestOptions, @DrawableRes error: Int): RequestOptions = options.error(error)

    fun optionsAddDefultErrorImage(options: RequestOptions, @DrawableRes error: Int, @DrawableRes defult: Int): RequestOptions =
        options.error(error).placeholder(defult)
}
