/*
 * Checks the shared preferences read back at app start. Setting user info stores the token and uid
 * in user_login, removeTidUid clears both, and the first-time flag reads false until it is set to
 * true.
 */
package com.ixvanor.seeeasytv.util

import com.ixvanor.seeeasytv.bean.UserInfo
import com.ixvanor.seeeasytv.controller.UserInfoController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the welcome screen reads back at start: the consent flag and the ids automatic sign-in sends. */
@RunWith(RobolectricTestRunner::class)
class PreferenceUtilTest {
    @Test fun signInStoresTheIdsAutomaticSignInSendsAndLogoutDropsThem() {
        // Setting user info writes the preferences as a side effect, with no separate save call.
        UserInfoController.get().setUserInfoBean(UserInfo(userId = "u1001", token = "tok-u1001"))
        // WelcomeActivity.login sends token = tid and userId = uid
        val sp = PreferenceUtil.getSharedPreferences("user_login")
        assertEquals("tok-u1001", PreferenceUtil.getTid(sp))
        assertEquals("u1001", PreferenceUtil.getUid(sp))
        // MainActivity.loginOut
        PreferenceUtil.removeTidUid(PreferenceUtil.getSharedPreferences("user_login"))
        // The sp instance fetched earlier sees the removal made through a fresh lookup.
        assertNull(PreferenceUtil.getTid(sp))
        assertNull(PreferenceUtil.getUid(sp))
    }

    @Test fun privacyConsentIsAskedUntilAgreed() {
        val sp = PreferenceUtil.getSharedPreferences(PreferenceUtil.SHAREDPREFERENCES_FIRST_TIME)
        // Each Robolectric test starts with empty preferences, so the flag defaults to false.
        assertFalse(PreferenceUtil.getFirstTime(sp))
        PreferenceUtil.setFirstTime(PreferenceUtil.getSharedPreferences(PreferenceUtil.SHAREDPREFERENCES_FIRST_TIME), true)
        assertTrue(PreferenceUtil.getFirstTime(PreferenceUtil.getSharedPreferences(PreferenceUtil.SHAREDPREFERENCES_FIRST_TIME)))
    }
}
