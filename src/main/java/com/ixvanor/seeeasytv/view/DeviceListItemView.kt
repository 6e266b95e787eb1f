/*
 * Shows one device card by binding the DeviceInfoBean to the layout and loading the card
 * background with Glide, depending on whether the device is online. An online device shows its
 * saved screenshot cover, found through getFileImage by device id, or a default image when there
 * is no cover. Any other device shows a fixed offline image plus its offline time.
 */
package com.ixvanor.seeeasytv.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.databinding.DeviceListItemViewLayoutBinding
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.util.FileNameUtils
import com.ixvanor.seeeasytv.util.GlideUtils
import com.bumptech.glide.Glide

class DeviceListItemView : ConstraintLayout {

    /**
     * Public so callers can reach the bound views. The only constructor takes just a context, so
     * this view is built from code, not from XML.
     */
    lateinit var inflate: DeviceListItemViewLayoutBinding

    constructor(context: Context) : super(context) {
        viewInit()
    }
    private fun viewInit() {
        inflate = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.device_list_item_view_layout,
            this,
            true
        )
    }

    public fun setData(info: DeviceInfoBean) {
        inflate.setInfo(info)
        val imagePath = getFileImage(info.deviceId)
        // Rounded-corner options shared by all three loads. Each branch adds placeholder and error
        // images to them.
        val options = GlideUtils.optionsRoundedCorners()
        if (info.status == IntegerConstantResource.DEVICE_LOGIN_STATUS_ONLINE) {//在线
            if (!TextUtils.isEmpty(imagePath)) {
                Glide.with(context)
                    .load(imagePath)
                    .apply(GlideUtils.optionsAddDefultErrorImage(options, R.mipmap.img, R.mipmap.img))
                    .into(inflate.deviceBg)
            } else {
                Glide.with(context)
                    .load(R.mipmap.img)
                    .apply(GlideUtils.optionsAddDefultErrorImage(options, R.mipmap.img, R.mipmap.img))
                    .into(inflate.deviceBg)
            }
        } else {
            // Any status other than online counts as offline and shows the fixed offline background.
            Glide.with(context)
                .load(R.mipmap.device_off_bg)
                .apply(
                    GlideUtils.optionsAddDefultErrorImage(
                        options,
                        R.mipmap.device_off_bg,
                        R.mipmap.device_off_bg
                    )
                )
                .into(inflate.deviceBg)
            // The offline-time label and the bean's offlineTime are joined with a colon, as label,
            // then ":", then the time.
            inflate.offTime.text=SeeTvApplication.getSeeTvApplicationContext().resources.getString(R.string.offline_time)+":"+info.offlineTime
        }
    }

    public fun getFileImage(deviceId: String?): String {
        return FileNameUtils.containScreenShotCoverFileName(deviceId)
    }

}
