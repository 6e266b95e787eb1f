/*
 * Runs one account sign-in two ways, with the right password and with a wrong one, and checks the
 * reply fields. setUp has to run first: it gives SeeTvApplication a context, then starts AppServer
 * and resets it, so each test begins from the same account data. signIn builds the parameter
 * chain, applies parameterEncryption, then blocks on RequestHelp's login until the reply arrives.
 */
package com.ixvanor.seeeasytv

import androidx.test.core.app.ApplicationProvider
import com.ixvanor.seeeasytv.bean.AuthCodeBean
import com.ixvanor.seeeasytv.bean.HttpAPI
import com.ixvanor.seeeasytv.constantRes.StringConstantResource
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.util.EncryptionUtil3
import com.ml.compose.request.request.RequestHelp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppServer
import standin.AuthCodes

/** Account sign-in against the replacement server, built and sent the way LoginFragment and LoginViewModel do. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignInRequestTest {
    @Before fun setUp() {
        SeeTvApplication.context = ApplicationProvider.getApplicationContext()
        AppServer.start()
        // Reset comes after start, so a server left running by an earlier test still hands out its
        // initial accounts.
        AppServer.reset()
    }

    private fun signIn(password: String) = runBlocking {
        val api = HttpAPI<AuthCodeBean>(StringConstantResource.oauth20Url, 8193)
        // The password goes through encodeBase1_2 and then URL encoding. If the encoding gives
        // null, an empty password is sent instead of failing here.
        api.addParameter("account", "tv@example.com")
            .addParameter("password", EncryptionUtil3.toURLEncoded(EncryptionUtil3.encodeBase1_2(password)) ?: "")
            .addParameter("response_type", "code")
            .addParameter("client_id", "YOUR_CLIENT_ID")
            .addParameter("isoCode", "CN")
            .parameterEncryption()
        // runBlocking returns the login result, so signIn hands back the reply itself rather than
        // a job.
        RequestHelp.mRequestHelp.login(api)
    }

    @Test fun seedAccountSignsIn() {
        val reply = signIn("secret123")
        assertEquals(1, reply.requestResult)
        assertEquals("u1001", reply.t!!.userId)
        assertEquals("tok-u1001", reply.t!!.token)
        // Redeeming the returned authCode must yield the account it was issued for.
        assertEquals("tv@example.com", AuthCodes.redeem(reply.t!!.authCode))
    }

    @Test fun wrongPasswordShowsTheMappedText() {
        val reply = signIn("secret124")
        assertEquals(0, reply.requestResult)
        assertEquals(1005, reply.resultCode)
        // The 1005 code arrives with errorMsg already mapped to display text.
        assertEquals("Wrong account or password", reply.errorMsg)
    }
}
