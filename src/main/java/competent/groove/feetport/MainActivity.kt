package competent.groove.feetport

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * The screen that the foreground services' notifications open: it opens the app at its launcher
 * screen, SplashActivity, and closes.
 */
class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }
}
