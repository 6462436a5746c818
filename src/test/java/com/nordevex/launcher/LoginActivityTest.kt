/*
 * Robolectric tests drive LoginActivity through its form. They check the two connection choices,
 * the toasts for refused input, and the forwarding to MainActivity once a session exists. Accounts
 * come from Stands.account, which can also take an expiry in epoch seconds. Stands.waitUntil is
 * used to wait for the login result, and Stands.lastToast reads the message shown.
 */
package com.nordevex.launcher

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import com.nordevex.launcher.util.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Builds a fresh activity, optionally picks a connection radio button (null leaves none
     * selected), fills the fields and clicks login. The activity is returned so callers can
     * inspect it.
     */
    private fun login(radio: Int?, user: String, pass: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        radio?.let { activity.findViewById<RadioButton>(it).performClick() }
        activity.findViewById<EditText>(R.id.etUser).setText(user)
        activity.findViewById<EditText>(R.id.etPass).setText(pass)
        activity.findViewById<Button>(R.id.btnLogin).performClick()
        return activity
    }

    @Test
    fun launcherShowsItsScreenAndForwardsASavedSession() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        for (id in listOf(R.id.rbNewAndroid, R.id.rbOldAndroid, R.id.etUser, R.id.etPass, R.id.btnLogin)) {
            assertTrue(screen.findViewById<android.view.View>(id).isShown)
        }
        assertEquals("MASUK", screen.findViewById<Button>(R.id.btnLogin).text.toString())

        SessionManager.saveSession(app, "http://launcher-server.example:80", "u", "p", "Unlimited")
        // With a session saved, a second launch starts MainActivity and finishes itself without
        // showing the form.
        val forwarded = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(forwarded).nextStartedActivity.component?.className)
        assertTrue(forwarded.isFinishing)
    }

    @Test
    fun logsInWithEachConnectionAndOpensMain() {
        for (radio in listOf(R.id.rbNewAndroid, R.id.rbOldAndroid)) {
            // Logging out first stops the session saved by the previous iteration from forwarding
            // straight to MainActivity.
            SessionManager.logout(RuntimeEnvironment.getApplication())
            val (user, pass) = Stands.account()
            val activity = login(radio, user, pass)
            Stands.waitUntil { activity.isFinishing }
            assertEquals("Login Berhasil. Exp: Unlimited", Stands.lastToast())
            val next: Intent = shadowOf(activity).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component?.className)
            val (dns, savedUser, _) = SessionManager.getCredentials(activity)
            // The saved server depends on the radio choice: rbNewAndroid stores https on port 443,
            // and rbOldAndroid stores http on port 80.
            assertEquals(if (radio == R.id.rbNewAndroid) "https://launcher-server.example:443" else "http://launcher-server.example:80", dns)
            assertEquals(user, savedUser)
        }
    }

    @Test
    fun refusesLogins() {
        // Input is checked locally before any request is made. Missing a connection choice gives
        // one toast, and an empty password gives another.
        assertEquals("Silakan pilih versi koneksi", login(null, "a", "b").let { Stands.lastToast() })
        login(R.id.rbOldAndroid, "a", "")
        assertEquals("Username & Password Wajib Diisi", Stands.lastToast())

        val (user, _) = Stands.account()
        // This account's expiry is one hour in the past, so a correct password is still refused,
        // with the same message as a wrong password or an unknown user.
        val (expired, expiredPass) = Stands.account(exp = System.currentTimeMillis() / 1000 - 3600)
        for ((u, p) in listOf(user to "wrong", expired to expiredPass, "nobody" to "x")) {
            val activity = login(R.id.rbNewAndroid, u, p)
            Stands.waitUntil { Stands.lastToast()?.startsWith("Akses") == true }
            assertEquals("Akses Ditolak: Login Failed / Inactive", Stands.lastToast())
            assertTrue(!activity.isFinishing && !SessionManager.isLoggedIn(activity))
            // Clearing the toasts makes the next iteration's waitUntil wait for its own message
            // rather than match the previous one.
            org.robolectric.shadows.ShadowToast.reset()
        }
        // checkLogin reports a request that fails as Pair(false, "Network Error") instead of
        // throwing.
        assertEquals(Pair(false, "Network Error"), com.nordevex.launcher.network.XtreamRepository.checkLogin("http://127.0.0.1:1", "a", "b"))
    }
}
