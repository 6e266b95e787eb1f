package com.ixvanor.seeeasytv.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.bean.DeviceInfoBean
import com.ixvanor.seeeasytv.bean.UserInfo
import com.ixvanor.seeeasytv.controller.DeviceListController
import com.ixvanor.seeeasytv.controller.UserInfoController
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.ui.activity.MainActivity
import com.ixvanor.seeeasytv.ui.activity.WelcomeActivity
import com.ixvanor.seeeasytv.ui.fragment.DeviceListFragment
import com.ixvanor.seeeasytv.util.PreferenceUtil
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.AppServer
import standin.IotRegistry
import standin.Seed
import java.time.Duration

/** Shared host steps for the shell's job tests: a TV-sized screen, the replacement server and cloud registry in-process. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
abstract class ShellTest {
    private val opened = ArrayList<ActivityController<out Activity>>()

    @Before fun freshServers() {
        Seed.reset()
        AppServer.start()
        AppServer.reset()
        IotRegistry.signOut()
        DeviceListController.get().clean()
        UserInfoController.get().clean()
    }

    @After fun closeActivities() = opened.asReversed().forEach { it.pause().stop().destroy() }

    fun idle(ms: Long) = repeat((ms / 20).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(2)
    }

    fun until(what: String, cond: () -> Boolean) {
        repeat(300) { if (cond()) return; idle(100) }
        throw AssertionError(what)
    }

    /** Opens an activity as a TV shows it: the window has the focus and is not in touch mode. */
    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true).also { opened += it }
        val root = controller.get().window.decorView.parent
        root.javaClass.getDeclaredMethod("ensureTouchMode", Boolean::class.java).apply { isAccessible = true }.invoke(root, false)
        return controller.get()
    }

    /** The next activity the app starts, as the host hands it on. */
    fun started(cls: Class<*>): Intent {
        var intent: Intent? = null
        until("${cls.simpleName} started") {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: intent
            intent?.component?.className == cls.name
        }
        return intent!!
    }

    /** Starts the app as the launcher does, after consent and with these stored ids (userId, token), and follows it to MainActivity. */
    fun launch(ids: Pair<String, String>? = null): MainActivity {
        PreferenceUtil.setFirstTime(PreferenceUtil.getSharedPreferences(PreferenceUtil.SHAREDPREFERENCES_FIRST_TIME), true)
        if (ids != null) PreferenceUtil.setTidUid(PreferenceUtil.getSharedPreferences("user_login"), ids.first, ids.second)
        open(WelcomeActivity::class.java)
        return open(MainActivity::class.java, started(MainActivity::class.java))
    }

    /** Signed in with the seed account: the device list loaded and the update offer closed with BACK. */
    fun home(): MainActivity {
        val main = launch("u1001" to "tok-u1001")
        until("devices and update offer") { cards(main).isNotEmpty() && main.getFragment(R.id.version_fl) != null }
        main.onBackPressed()
        return main
    }

    fun list(main: MainActivity) = main.getFragment(R.id.fl) as DeviceListFragment

    fun cards(main: MainActivity): List<DeviceInfoBean> = (main.getFragment(R.id.fl) as? DeviceListFragment)
        ?.takeIf { it.isAdded }?.arrayObjectAdapter?.let { a -> (0 until a.size()).map { a[it] as DeviceInfoBean } } ?: listOf()

    /** A remote click: the screens take a second click within 500 ms as a fast one. */
    fun click(view: View) {
        Thread.sleep(510); view.performClick(); idle(300)
    }

    fun key(activity: Activity, code: Int) {
        val now = SystemClock.uptimeMillis()
        activity.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        activity.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
        idle(200)
    }

    fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)
}

/**
 * MainActivity on the device list, signed in as account (ids from the registry), the update offer closed with BACK:
 * the start of PreviewTest and DeviceListTest, which keep their own screen settings. idle is the caller's looper step.
 */
fun openSignedInDeviceList(account: String, idle: (Long) -> Unit): MainActivity {
    val app = RuntimeEnvironment.getApplication() as SeeTvApplication
    app.init()
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    IotRegistry.signIn(account)
    val u = IotRegistry.account()
    UserInfoController.get().setUserInfoBean(UserInfo(u.get("userId").asString, u.get("token").asString, identity = u.get("identityId").asString, account = account))
    val a = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("home.activiyt.show.fragment.tag", 4114)).setup().get()
    idle(3000)
    a.onBackPressed() // the update dialog
    idle(300)
    return a
}
