/*
 * Shows a login form whose radio choice selects either an HTTPS endpoint on port 443 or a plain
 * HTTP one on port 80. It checks the credentials through XtreamRepository.checkLogin on a
 * background thread, then saves the session through SessionManager and opens MainActivity. If a
 * session already exists, it goes straight to MainActivity without waiting for a click.
 */
package com.nordevex.launcher

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.nordevex.launcher.network.XtreamRepository
import com.nordevex.launcher.util.SessionManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginActivity : AppCompatActivity() {
    /**
     * Kept as a field because the click listener reads it later; onCreate assigns it before the
     * listener can run.
     */
    private lateinit var rgVersion: RadioGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val etUser = findViewById<EditText>(R.id.etUser)
        val etPass = findViewById<EditText>(R.id.etPass)
        val btnLogin = findViewById<Button>(R.id.btnLogin)
        rgVersion = findViewById(R.id.rgVersion)

        // Auto login jika session ada
        if (SessionManager.isLoggedIn(this)) { goToMain(); return }

        btnLogin.setOnClickListener {
            val selectedId = rgVersion.checkedRadioButtonId
            
            // With no button checked, checkedRadioButtonId is -1, so the else branch shows a toast
            // and stops.
            val serverDns = when (selectedId) {
                R.id.rbNewAndroid -> "https://launcher-server.example:443"
                R.id.rbOldAndroid -> "http://launcher-server.example:80"
                else -> {
                    Toast.makeText(this, "Silakan pilih versi koneksi", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }

            // Both values are trimmed, so whitespace-only input counts as empty, and the trimmed
            // password is what gets sent and saved.
            val user = etUser.text.toString().trim()
            val pass = etPass.text.toString().trim()
            
            if (user.isEmpty() || pass.isEmpty()) { 
                Toast.makeText(this, "Username & Password Wajib Diisi", Toast.LENGTH_SHORT).show()
                return@setOnClickListener 
            }
            
            // Disabling the button blocks repeat submits while the request runs; both outcomes
            // re-enable it.
            btnLogin.text = "Checking..."; btnLogin.isEnabled = false
            
            lifecycleScope.launch(Dispatchers.IO) {
                // Panggil fungsi checkLogin di Repository
                val result = XtreamRepository.checkLogin(serverDns, user, pass)
                
                // Views may only be touched on the main thread.
                withContext(Dispatchers.Main) {
                    btnLogin.isEnabled = true; btnLogin.text = "MASUK"
                    
                    // The Pair holds a success flag, then the expiry on success or the rejection
                    // reason on failure.
                    if (result.first) {
                        SessionManager.saveSession(this@LoginActivity, serverDns, user, pass, result.second)
                        Toast.makeText(this@LoginActivity, "Login Berhasil. Exp: ${result.second}", Toast.LENGTH_SHORT).show()
                        goToMain()
                    } else {
                        Toast.makeText(this@LoginActivity, "Akses Ditolak: ${result.second}", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
    
    private fun goToMain() { 
        // Calling finish removes this screen, so Back from MainActivity does not return to the
        // login form.
        startActivity(Intent(this, MainActivity::class.java)); finish() 
    }
}
