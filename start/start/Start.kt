package start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.InputEvent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The host's part of starting the app, and no more: starts the replacement server and the stand-ins'
 * registry from the seed, launches the manifest's launcher activity under Robolectric, hands every
 * startActivity intent on to the activity it names, and reads remote keys one a line (UP, DOWN, LEFT,
 * RIGHT, CENTER, BACK, MENU, `type <text>`, `wait <ms>`) from standard input or the file named by the
 * system property `start.keys`. After each line it saves the screen as a PNG in `start.out`
 * (default target/start) and prints the focused view, new toasts and intents that leave the app.
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val result = JUnitCore.runClasses(Host::class.java)
        result.failures.forEach { println("start failed: ${it.message}\n${it.trace}") }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
class Host {
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private var toasts = 0
    private var shot = 0
    private val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
    /** The device's storage between starts: the app's shared preferences (delete it for a first run). */
    private val prefs = File(System.getProperty("start.data", "target/start/data"), "shared_prefs").apply { mkdirs() }

    @Test
    fun run() {
        standin.AppServer.start()
        val app = RuntimeEnvironment.getApplication()
        prefs.listFiles()?.forEach {
            it.copyTo(File(app.dataDir, "shared_prefs/${it.name}"), true)
            app.getSharedPreferences(it.nameWithoutExtension, Context.MODE_MULTI_PROCESS)
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // a TV is worked with keys: not in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        open(launch)
        report("start")
        val keys = System.getProperty("start.keys")
        val reader = BufferedReader(if (keys != null) File(keys).reader() else InputStreamReader(System.`in`))
        while (stack.isNotEmpty()) {
            val line = reader.readLine()?.trim() ?: break
            if (line.isEmpty() || line.startsWith("#")) continue
            val top = stack.last().get()
            when {
                line.startsWith("type ") -> (top.window.decorView.findFocus() as? EditText)?.append(line.removePrefix("type "))
                line.startsWith("wait ") -> idle(line.removePrefix("wait ").trim().toLong())
                else -> KEYS[line.uppercase()]?.let { press(top, it) } ?: println("unknown key: $line")
            }
            idle(300)
            report(line)
        }
    }

    private fun press(activity: Activity, code: Int) {
        // Through the window's view root, as the system does: focus moves when no view takes the key.
        val root = activity.window.decorView.parent
        val dispatch = root.javaClass.getMethod("dispatchInputEvent", InputEvent::class.java)
        val now = SystemClock.uptimeMillis()
        dispatch.invoke(root, KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        dispatch.invoke(root, KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0))
    }

    /** Runs the main looper for [ms] of its time, with short real pauses for work on other threads. */
    private fun idle(ms: Long) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 50)))
            Thread.sleep(10)
            left -= 50
        }
        handOnIntents()
    }

    private fun open(intent: Intent) {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            println("intent leaves the app: $intent")
            return
        }
        stack.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true)
        // A TV has no touch mode: the remote's keys move the focus from the start.
        val root = controller.get().window.decorView.parent
        root.javaClass.getDeclaredMethod("ensureTouchMode", Boolean::class.java).apply { isAccessible = true }.invoke(root, false)
        stack.addLast(controller)
    }

    private fun handOnIntents() {
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            open(shadowApp.nextStartedActivity ?: break)
        }
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            stack.removeLast().pause().stop().destroy()
            stack.lastOrNull()?.restart()?.start()?.resume()?.windowFocusChanged(true)
        }
    }

    private fun report(line: String) {
        File(RuntimeEnvironment.getApplication().dataDir, "shared_prefs").listFiles()?.forEach { it.copyTo(File(prefs, it.name), true) }
        val top = stack.lastOrNull()?.get()
        if (top == null) {
            println("[$line] the app has closed")
            return
        }
        val decor = top.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1280, 720)
        val bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File(out, "screen-%03d.png".format(shot++))
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val focus = top.window.decorView.findFocus()
        val id = focus?.takeIf { it.id != View.NO_ID }?.let { top.resources.getResourceEntryName(it.id) }
        println("[$line] ${top.javaClass.simpleName} focus=${id ?: focus?.javaClass?.simpleName} screen=$png")
        val shown = ShadowToast.shownToastCount()
        if (shown > toasts) {
            val toast = ShadowToast.getLatestToast()
            val text = ShadowToast.getTextOfLatestToast()
                ?: (toast?.view?.findViewById<TextView>(top.resources.getIdentifier("text", "id", top.packageName)))?.text
            println("  toast: $text")
            toasts = shown
        }
    }

    companion object {
        val KEYS = mapOf(
            "UP" to KeyEvent.KEYCODE_DPAD_UP, "DOWN" to KeyEvent.KEYCODE_DPAD_DOWN,
            "LEFT" to KeyEvent.KEYCODE_DPAD_LEFT, "RIGHT" to KeyEvent.KEYCODE_DPAD_RIGHT,
            "CENTER" to KeyEvent.KEYCODE_DPAD_CENTER, "BACK" to KeyEvent.KEYCODE_BACK, "MENU" to KeyEvent.KEYCODE_MENU,
        )
    }
}
