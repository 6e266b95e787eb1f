/*
 * Shows a full-screen update prompt in Compose with the launcher icon, the new version's name and
 * its change log, plus cancel and update-now buttons. setVersion must be called before the view is
 * composed, or the name and log show empty. Update now asks MainActivity for the storage
 * permissions and, when granted, posts the version on MainActivity's FlowBus channel, while cancel
 * runs BackPressAction. Destroying the view sends a close message on DeviceListFragment's channel.
 */
package com.ixvanor.seeeasytv.ui.fragment

import android.os.Message
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusOrder
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.VersionBean
import com.ixvanor.seeeasytv.constantRes.IntegerConstantResource
import com.ixvanor.seeeasytv.flow.FlowBus
import com.ixvanor.seeeasytv.ui.activity.MainActivity
import com.ixvanor.seeeasytv.ui.base.BaseComposeFragment

/**
 * The update dialog shown over the main screen when the server offers a higher version: OK asks for
 * the storage permission and hands the version on to MainActivity
 * (EVENT_TYPE_DOWN_UPDATA_APK_FILE), cancel closes it like BACK.
 */
class VersionUpdateFragment : BaseComposeFragment() {
    companion object {
        const val TAG = "VersionUpdateFragment"
    }

    private var versionBean: VersionBean? = null

    fun setVersion(bean: VersionBean) {
        versionBean = bean
    }

    fun downApk() {
        // Only a true result posts the download message; otherwise nothing is sent and the user
        // must press the button again.
        val checkAppPermission = (activity as MainActivity).checkAppPermission(
            true, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        if (checkAppPermission) {
            // Message.obtain takes a pooled message whose obj is the VersionBean, or null if
            // setVersion was never called.
            FlowBus.with<Message>(MainActivity.TAG).post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_DOWN_UPDATA_APK_FILE, versionBean))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is gone: the device list takes the focus back.
        FlowBus.with<Message>(DeviceListFragment.TAG).post(Message.obtain(null, IntegerConstantResource.EVENT_TYPE_VERSION_UPDATE_CLOSE))
    }

    @Composable
    override fun initView() {
        // Starts true to match the first focus on the update button; while true the update button
        // is blue and cancel grey, and the colours swap when false.
        val focusIsCancleSure = remember { mutableStateOf(true) }
        val sure1 = remember { FocusRequester() }
        val cancle1 = remember { FocusRequester() }
        ConstraintLayout(Modifier.fillMaxSize()) {
            val (bg, icon, title, newVersion, cancle, sure) = createRefs()
            // 0xE6 alpha is 230 of 255, so the screen behind shows through faintly.
            Box(Modifier.constrainAs(bg, ParentFillConstraints).background(Color(0xE6101820)))
            Image(painterResource(R.mipmap.ic_launcher), null, Modifier.constrainAs(icon, TopMarginConstraints).size(64.dp))
            Text(
                stringResource(R.string.new_version_found, versionBean?.versionName ?: ""),
                Modifier.constrainAs(title, IconConstraints(icon)), Color.White, 24.sp
            )
            Text(versionBean?.logs ?: "", Modifier.constrainAs(newVersion, NewVersionConstraints(title)), Color.LightGray, 16.sp)
            Text(
                stringResource(R.string.cancel),
                Modifier.constrainAs(cancle, SureConstraints(sure))
                    .focusOrder(cancle1, FocusOrderCancel(cancle1, sure1))
                    .onFocusChanged(FocusClearAction(focusIsCancleSure))
                    .background(if (focusIsCancleSure.value) Color.DarkGray else Color(0xFF1E88E5))
                    .clickable(onClick = BackPressAction(this@VersionUpdateFragment))
                    .padding(24.dp, 8.dp),
                Color.White, 18.sp
            )
            Text(
                stringResource(R.string.update_now),
                Modifier.constrainAs(sure, CancelConstraints(cancle))
                    .focusOrder(sure1, FocusOrderSure(sure1, cancle1))
                    .onFocusChanged(FocusSetAction(focusIsCancleSure))
                    .background(if (focusIsCancleSure.value) Color(0xFF1E88E5) else Color.DarkGray)
                    .clickable(onClick = DownApkAction(this@VersionUpdateFragment))
                    .padding(24.dp, 8.dp),
                Color.White, 18.sp
            )
        }
        // Keyed on Unit, this runs once when the composition starts, giving the update button
        // focus on first show rather than on each recomposition.
        LaunchedEffect(Unit) { RequestSureFocusAction(sure1)() }
    }
}
