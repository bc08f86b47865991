/*
 * Shows activity_main and, only on a fresh start, adds a SplashFragment to fragmentHolder; after
 * recreation the restored fragment is kept instead of adding a second one.
 */
package app.jinhub.android

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import app.jinhub.android.ui.fragments.SplashFragment

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentHolder, SplashFragment()).commit()
        }
    }
}
