/*
 * Data Binding adapters that let layout XML attributes load an image into an ImageView through
 * Glide, with an optional center-crop, circle-crop or rounded-corner transform and optional
 * default and error images. Each method builds a RequestOptions, either from GlideUtils or from a
 * transform, and passes it to a GlideUtils helper that adds the error or default image. It then
 * starts a Glide request tied to the view's context. Data binding chooses the overload whose
 * attribute names all appear on the view.
 */
package com.ixvanor.seeeasytv.bindingAdapter

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.ixvanor.seeeasytv.util.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

object ImageViewAdapter {
    /**
     * 设置ImageView中的url
     */
    @BindingAdapter("imageUrl")
    @JvmStatic
    fun setImageUrl(v: ImageView, url: String?) {
        // Used when only imageUrl is set; the url, null included, goes to Glide with no options.
        Glide.with(v.getContext())
            .load(url)
            .into(v)
    }

    /**
     * 设置ImageView中的mipmap图片
     */
    @BindingAdapter("mipmapImageUrl")
    @JvmStatic
    fun setMipMapImage(v: ImageView, url: Int) {
        // Takes a drawable resource id rather than a string.
        Glide.with(v.getContext())
            .load(url)
            .into(v)
    }

    @BindingAdapter("imageUrlCenterCrop")
    @JvmStatic
    fun setImageUrlCenterCrop(v: ImageView, url: String?) {
        // CenterCrop as a bitmap transformation scales the image to fill the view and trims the
        // overflow.
        Glide.with(v.getContext())
            .load(url)
            .apply(RequestOptions.bitmapTransform(CenterCrop()))
            .into(v)
    }
    @BindingAdapter("imageUrl", "error")
    @JvmStatic
    fun setImageUrl(v: ImageView, url: String?, error: Int) {
        Glide.with(v.getContext())
            .load(url)
            .apply(GlideUtils.optionsAddErrorImage(GlideUtils.creatRequestOptions(), error))
            .into(v)
    }

    /**
     * 设置ImageView中的url，包含默认图和错误图
     */
    @BindingAdapter("imageUrl", "defult", "error")
    @JvmStatic
    fun setImageUrl(v: ImageView, url: String?, defult: Int, error: Int) {
        var options =  GlideUtils.creatRequestOptions()
        // The helper receives the error id before the default id, the reverse of this method's
        // parameter order.
        Glide.with(v.getContext())
            .load(url)
            .apply(GlideUtils.optionsAddDefultErrorImage(options,error,defult))
            .into(v)
    }

    @BindingAdapter("imageUrlCenterCrop", "defult", "error")
    @JvmStatic
    fun setImageUrlCenterCrop(v: ImageView, url: String?, defult: Int, error: Int) {
        var options: RequestOptions = RequestOptions.bitmapTransform(CenterCrop())
        Glide.with(v.getContext())
            .load(url)
            .apply(GlideUtils.optionsAddDefultErrorImage(options,error,defult))
            .into(v)
    }

    @BindingAdapter("imageUrlCenterCrop", "error")
    @JvmStatic
    fun setImageUrlCenterCrop(v: ImageView, url: String?,  error: Int) {
        var options: RequestOptions = RequestOptions.bitmapTransform(CenterCrop())
        Glide.with(v.getContext())
            .load(url)
            .apply(GlideUtils.optionsAddErrorImage(options,error))
            .into(v)
    }

    @BindingAdapter("imageRoundUrl", "error")
    @JvmStatic
    fun setImageRoundUrl(v: ImageView, url: String?, error: Int) {
        // circleCropTransform crops the loaded image to a circle; the helper then adds the error
        // id and the result is reassigned.
        var options: RequestOptions = RequestOptions.circleCropTransform()
        options = GlideUtils.optionsAddErrorImage(options, error)
        Glide.with(v.getContext())
            .load(url).apply(options)
            .into(v)
    }

    @BindingAdapter("imageRoundedCorners", "defult", "error")
    @JvmStatic
    fun setImageRoundedCorners(v: ImageView, url: String?, defult: Int, error: Int) {
        var options = GlideUtils.optionsRoundedCorners()
        options = GlideUtils.optionsAddDefultErrorImage(options, error, defult)
        Glide.with(v.getContext())
            .load(url).apply(options)
            .into(v)
    }
}
