/*
 * Covers the signed-in user screen, the update offer and its download, the storage permission
 * overlay, the back key order, and logout after repeated credential refresh failures. Most tests
 * start from home or launch in ShellTest and poll with until, because version checks, downloads
 * and logins finish asynchronously. The update button is pressed through Compose semantics rather
 * than touch. Tests that change Seed must call AppServer.reset before launching, so the server
 * reads the change.
 */
package com.ixvanor.seeeasytv.ui

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.ui.activity.MainActivity
import com.ixvanor.seeeasytv.ui.activity.WebViewActivity
import com.ixvanor.seeeasytv.ui.fragment.DeviceListFragment
import com.ixvanor.seeeasytv.ui.fragment.LoginFragment
import com.ixvanor.seeeasytv.ui.fragment.PermissionRequestFragment
import com.ixvanor.seeeasytv.ui.fragment.UserInfoFragment
import com.ixvanor.seeeasytv.util.PermissionsNewUtils
import com.ixvanor.seeeasytv.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppServer
import standin.IotRegistry
import standin.Seed
import java.time.Duration

/** J11-J15: user info and logout, the update offer and download, the permission overlay, back and exit, credential refresh. */
class MainShellJobTest : ShellTest() {
    /**
     * These are the permissions the download needs. Granting them skips the overlay, and
     * withholding them makes it appear.
     */
    private val storage = arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)

    private fun userInfo(main: MainActivity): UserInfoFragment {
        click(list(main).v.iconLy)
        val f = main.getFragment(R.id.fl) as UserInfoFragment
        // The V1.3 text shows the version check has answered, so the fields below are filled in.
        until("version info") { f.v.newVersion.text.endsWith("V1.3") }
        return f
    }

    /** Presses the update offer's OK button, the Compose node that says "Update". */
    private fun update(main: MainActivity) {
        // Depth-first search for the first node whose text list contains the update_now string.
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text(R.string.update_now) } == true }
                ?: n.children.firstNotNullOfOrNull { find(it) }
        val compose = main.getFragment(R.id.version_fl)!!.requireView() as ComposeView
        // Walks the unmerged tree so text inside the button is visible, then calls its OnClick
        // action directly.
        find((compose.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!()
        idle(300)
    }

    private fun offer(): MainActivity {
        val main = launch()
        // Launches with no stored ids, so the offer shows without a sign-in.
        until("update offer") { main.getFragment(R.id.version_fl) != null }
        return main
    }

    @Test fun userInfoShowsTheAccountAndVersionsOpensPagesAndLogsOut() {
        val main = home()
        val f = userInfo(main)
        assertEquals("Living Room", f.v.name.text.toString())
        assertTrue(f.v.nowVersion.text.endsWith("V1.2"))
        click(f.v.privacyPolicy)
        assertEquals(text(R.string.privacy_policy), started(WebViewActivity::class.java).getStringExtra("title"))
        click(f.v.loginOut)
        until("login screen") { main.getFragment(R.id.fl) is LoginFragment }
        // Logout has to clear both the stored uid and the registry account.
        assertNull(PreferenceUtil.getUid(PreferenceUtil.getSharedPreferences("user_login")))
        assertNull(IotRegistry.account())
    }

    @Test fun aFailedVersionCheckShowsTheInstalledVersionAndSaysWhy() {
        // Works on a deep copy so Seed.get's own tree is not changed in place.
        val seed = Seed.get().deepCopy()
        seed.getAsJsonObject("version").addProperty("version", "not-a-number")
        Seed.use(seed)
        // Makes the server pick up the changed version.
        AppServer.reset()
        val main = launch("u1001" to "tok-u1001")
        until("devices") { cards(main).isNotEmpty() }
        click(list(main).v.iconLy)
        val f = main.getFragment(R.id.fl) as UserInfoFragment
        until("failure toast") { toast() == text(R.string.parse_error) }
        assertTrue(f.v.nowVersion.text.endsWith("V1.2"))
        // A failed check leaves the update entry hidden.
        assertEquals(View.GONE, f.v.updata.visibility)
    }

    @Test fun updateOfferDownloadsThePackageAndHandsOnItsInstall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage)
        update(offer())
        var install: Intent? = null
        // Polls because the download and the install hand-off finish later.
        until("install intent") { install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
    }

    @Test fun permissionOverlayCancelsOrAsksTheSystem() {
        val main = offer()
        // Saved so the test can check that focus returns to the same view after the overlay
        // closes.
        val focused = main.window.decorView.findFocus()!!
        update(main)
        val overlay = main.getFragment(R.id.permission_ly) as PermissionRequestFragment
        assertEquals(text(R.string.description_of_file_read_and_write_permissions), overlay.context.get())
        click(overlay.v.cancle)
        assertNull(main.getFragment(R.id.permission_ly))
        assertEquals(focused, main.window.decorView.findFocus())
        // Cancel is recorded as a refusal of both storage permissions.
        assertTrue(PermissionsNewUtils.getRefusePermission(storage))
        update(main)
        click((main.getFragment(R.id.permission_ly) as PermissionRequestFragment).v.toOpen)
        assertNull(main.getFragment(R.id.permission_ly))
        assertEquals(storage.toList(), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test fun backClosesOverlaysInOrderThenTwoPressesExit() {
        val main = home()
        // home grants no storage permission, so updata opens the overlay that the first BACK
        // closes.
        click(userInfo(main).v.updata)
        key(main, KeyEvent.KEYCODE_BACK)
        assertNull(main.getFragment(R.id.permission_ly))
        assertTrue(main.getFragment(R.id.fl) is UserInfoFragment)
        key(main, KeyEvent.KEYCODE_BACK)
        assertTrue(main.getFragment(R.id.fl) is DeviceListFragment)
        key(main, KeyEvent.KEYCODE_BACK)
        // The third BACK only warns. Exiting takes a second press.
        assertEquals(text(R.string.press_again_exit), toast())
        key(main, KeyEvent.KEYCODE_BACK)
        until("exit") { main.isFinishing }
        // Exiting also signs out of the registry.
        assertNull(IotRegistry.account())
    }

    @Test fun repeatedCredentialRefreshFailureLogsOut() {
        val main = home()
        // With no account in the registry, every credential refresh that follows fails.
        IotRegistry.signOut()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(55))
        // Eleven further 15 s steps of looper time, each with a short real pause, give the
        // repeated refreshes time to fail and trigger logout.
        repeat(11) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15)); idle(100) }
        until("login screen") { main.getFragment(R.id.fl) is LoginFragment }
    }
}
