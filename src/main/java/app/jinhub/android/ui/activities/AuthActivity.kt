/*
 * Shows activity_main starting with a LoginFragment on a fresh start, and lets screens stack
 * further fragments over it.
 */
package app.jinhub.android.ui.activities

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.jinhub.android.R
import app.jinhub.android.ui.fragments.LoginFragment

class AuthActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentHolder, LoginFragment()).commit()
        }
    }

    fun addFragment(fragment: Fragment) {
        // Unlike HomeActivity, this does not hide the screen below, so both stay added and drawn;
        // the back-stack entry lets a pop remove the new one.
        supportFragmentManager.beginTransaction().add(R.id.fragmentHolder, fragment).addToBackStack(null).commit()
    }
}
