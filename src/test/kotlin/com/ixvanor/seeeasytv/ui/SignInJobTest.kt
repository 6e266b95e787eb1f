/*
 * Drives sign-in end to end on Robolectric through the screens the app itself starts:
 * WelcomeActivity's privacy dialog, the links and agree button that lead on to MainActivity,
 * automatic sign-in from stored ids, account and password entry, and QR sign-in. Each test builds
 * its screens with the ShellTest helpers open, launch, click and until. It checks the results in
 * the fragments, the shared preferences, UserInfoController and IotRegistry. The QR tests post to
 * AppServer over HTTP, so the server must answer at AppServer.BASE. The expiry test changes the
 * shared AppServer.qrTokenLifeMs and puts it back in finally.
 */
package com.ixvanor.seeeasytv.ui

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.github.ybq.android.spinkit.SpinKitView
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.controller.UserInfoController
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.ui.activity.MainActivity
import com.ixvanor.seeeasytv.ui.activity.WebViewActivity
import com.ixvanor.seeeasytv.ui.activity.WelcomeActivity
import com.ixvanor.seeeasytv.ui.fragment.DeviceListFragment
import com.ixvanor.seeeasytv.ui.fragment.LoginFragment
import com.ixvanor.seeeasytv.ui.fragment.PrivacyDialogFragment
import com.ixvanor.seeeasytv.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.AppServer
import standin.IotRegistry
import java.net.HttpURLConnection
import java.net.URL

/** J1-J5: start, privacy consent, automatic, account and QR sign-in, from the launcher activity on. */
class SignInJobTest : ShellTest() {
    /**
     * The login screen is whatever fragment sits in MainActivity's R.id.fl container, so the cast
     * throws once sign-in has moved on to another fragment.
     */
    private fun login(main: MainActivity) = main.getFragment(R.id.fl) as LoginFragment

    @Test fun firstStartShowsOnlyThePrivacyDialog() {
        val welcome = open(WelcomeActivity::class.java)
        // Lets the welcome screen run on for a while. The last assertion then shows that it
        // started no activity by itself and is still waiting for consent.
        idle(3000)
        assertTrue(welcome.getFragment(R.id.fl) is PrivacyDialogFragment)
        assertTrue(welcome.findViewById<View>(R.id.privacy_dialog_sure)!!.isFocused)
        // The first-time flag reads false until the user agrees, so consent is still pending here.
        assertFalse(PreferenceUtil.getFirstTime(PreferenceUtil.getSharedPreferences(PreferenceUtil.SHAREDPREFERENCES_FIRST_TIME)))
        assertEquals(null, shadowOf(welcome).nextStartedActivity)
    }

    @Test fun consentLinksOpenTheServersPagesAndAgreeGoesOnToSignIn() {
        val welcome = open(WelcomeActivity::class.java)
        // Each triple holds the link view, the title string the web screen must show, and a phrase
        // the served page must contain.
        for ((link, title, page) in listOf(Triple(R.id.privacy_dialog_to, R.string.privacy_policy, "Privacy policy"),
            Triple(R.id.agreement_dialog_to, R.string.user_agreement, "User agreement"))) {
            click(welcome.findViewById<View>(link)!!)
            // The link starts WebViewActivity by intent, and the activity is built from that same
            // intent so that its title and WebView can be checked.
            val web = open(WebViewActivity::class.java, started(WebViewActivity::class.java))
            assertEquals(text(title), web.v.title.text.toString())
            val url = shadowOf(web.v.webView).lastLoadedUrl
            // Fetches the URL the WebView loaded and checks that the server answers with that
            // page, not merely that some URL was set.
            assertTrue(URL(url).readText().contains(page))
        }
        click(welcome.findViewById<View>(R.id.privacy_dialog_sure)!!)
        // Agreeing stores the consent flag as true.
        assertTrue(PreferenceUtil.getFirstTime(PreferenceUtil.getSharedPreferences(PreferenceUtil.SHAREDPREFERENCES_FIRST_TIME)))
        val intent = started(MainActivity::class.java)
        // The extra key is compared exactly as the app spells it. In these tests 4113 goes with
        // the login fragment and 4112 with a working automatic sign-in.
        assertEquals(4113, intent.getIntExtra("home.activiyt.show.fragment.tag", 0))
        assertTrue(welcome.isFinishing)
        assertTrue(open(MainActivity::class.java, intent).getFragment(R.id.fl) is LoginFragment)
    }

    @Test fun storedIdsSignInAutomatically() {
        // launch is given a stored uid and token pair. With a valid token the app signs in without
        // the login screen and reaches the device list.
        val main = launch("u1001" to "tok-u1001")
        assertEquals(4112, main.intent.getIntExtra("home.activiyt.show.fragment.tag", 0))
        until("device list") { cards(main).isNotEmpty() }
        // The registry's signed-in account shows which account the stored token belonged to.
        assertEquals("tv@example.com", IotRegistry.account()!!.get("account").asString)
    }

    @Test fun staleStoredIdsFallBackToTheLoginScreen() {
        // A token the server refuses must not leave the user stuck: MainActivity is started with
        // the login extra instead.
        val main = launch("u1001" to "expired-token")
        assertEquals(4113, main.intent.getIntExtra("home.activiyt.show.fragment.tag", 0))
        assertTrue(main.getFragment(R.id.fl) is LoginFragment)
    }

    @Test fun accountSignInChecksItsInputAndTheServersAnswer() {
        val main = launch()
        val f = login(main)
        // Waits for the QR token so the fragment's startup requests are done before the spinner
        // checks.
        until("QR code") { f.qrToken.isNotEmpty() }
        // Back cancels the newest spinner when that one takes back, though an older one does not.
        f.addLoading(8197); f.addLoading(8193, 1)
        assertTrue(f.onKeyDown(KeyEvent.KEYCODE_BACK, null))
        // Lists the ids of the SpinKitView children still attached to the fragment's root view;
        // after back only the older one may remain.
        assertEquals(listOf(8197), (f.v.root as ViewGroup).let { r -> (0 until r.childCount).map { r.getChildAt(it) }.filterIsInstance<SpinKitView>().map { it.id } })
        // Clears the remaining spinner so the form steps below start with none.
        f.cancleLoading(8197)
        click(f.v.toAccount)
        // Each case fails a different check: empty account, empty password, then a password that
        // fails the format check. Each toast is read right after the click, and its text tells
        // which check fired.
        for ((account, password, toast) in listOf(Triple("", "", R.string.account_cannot_empty),
            Triple("tv@example.com", "", R.string.password_cannot_empty), Triple("tv@example.com", "12345", R.string.password_formal_error))) {
            f.v.et1.setText(account); f.v.et2.setText(password)
            click(f.v.sure)
            assertEquals(text(toast), toast())
        }
        f.v.et2.setText("secret124")
        click(f.v.sure)
        // Only the server can reject a wrong password, so the test waits for its message instead
        // of checking at once.
        until("wrong password") { toast() == "Wrong account or password" }
        f.v.et2.setText("secret123")
        click(f.v.sure)
        until("device list") { main.getFragment(R.id.fl) is DeviceListFragment }
        // The nickname and the stored uid come from the server's reply; the uid is what automatic
        // sign-in later reads back.
        assertEquals("Living Room", UserInfoController.get().userInfo!!.userNick)
        assertEquals("u1001", PreferenceUtil.getUid(PreferenceUtil.getSharedPreferences("user_login")))
    }

    /**
     * Confirms a QR token on the server side for the seeded account, as a scanning phone would;
     * any reply but 200 fails the test.
     */
    private fun confirm(token: String) = (URL("${AppServer.BASE}/standin/qrcode/confirm").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true
        outputStream.write("""{"token":"$token","account":"tv@example.com"}""".toByteArray())
        assertEquals(200, responseCode)
    }

    @Test fun qrCodeSignsInOnceConfirmed() {
        val main = launch()
        val f = login(main)
        // Waits for both the token and the drawn QR image, so the fragment is showing the code
        // before the confirmation is posted.
        until("QR code") { f.qrToken.isNotEmpty() && f.v.scanIm.drawable != null }
        confirm(f.qrToken)
        // The switch happens only when the fragment's polling sees the confirmation, hence the
        // wait.
        until("device list") { main.getFragment(R.id.fl) is DeviceListFragment }
        assertEquals("tv@example.com", IotRegistry.account()!!.get("account").asString)
    }

    @Test fun anExpiredQrCodeSaysSoAndOffersARefresh() {
        // A lifetime of zero makes every new QR token expire at once.
        AppServer.qrTokenLifeMs = 0
        try {
            val f = login(launch())
            until("expired") { f.v.scanFail.text == SeeTvApplication.resContext.getString(R.string.qr_code_has_expired) }
            assertEquals(View.VISIBLE, f.v.refreshScanIm.visibility)
            assertTrue(f.qrToken.isEmpty() && !f.hand.hasMessages(LoginFragment.QR_CODE_LOGIN)) // its polling has stopped
        } finally {
            // Restores the lifetime other tests expect (180_000 ms is three minutes), because
            // AppServer is shared across tests.
            AppServer.qrTokenLifeMs = 180_000
        }
    }
}
