/*
 * Stacks screens in fragmentHolder above a ProfileFragment marked FROM_BOTTOM, hiding each top
 * screen before the next is added, and lets screens control the bottom bar, the title bar, the
 * connection notice and closing.
 */
package app.jinhub.android.ui.activities

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.jinhub.android.R
import app.jinhub.android.network.API
import app.jinhub.android.ui.fragments.ProfileFragment

import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.viewFragment.OnSubFragmentVisibleListener

import j.BaseFragment

/** Hosts the bottom-tab screens and the screens opened over them */
class HomeActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        if (savedInstanceState == null) {
            val profile = ProfileFragment().apply { arguments = bundleOf(API.FROM_BOTTOM to true) }
            supportFragmentManager.beginTransaction().add(R.id.fragmentHolder, profile).commit()
        }
    }

    /**
     * Gives the most recently added of the screens in fragmentHolder.
     */
    private fun top() = supportFragmentManager.findFragmentById(R.id.fragmentHolder)

    fun addFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // The hide shares the add's back-stack entry, so popping that entry shows the old screen
        // again.
        top()?.let { transaction.hide(it) }
        transaction.add(R.id.fragmentHolder, fragment).addToBackStack(null).commit()
    }

    /** Removes the fragment, and the screen below shows again */
    fun removeFragment(fragment: Fragment) {
        // Pops only when the fragment is the top and an entry exists, so another screen's entry is
        // never undone.
        if (top() === fragment && supportFragmentManager.popBackStackImmediate()) {
            (top() as? OnSubFragmentVisibleListener)?.onVisibleAgain()
        } else {
            // Handles a fragment that is not the top or has no entry; commitNow removes it before
            // returning, and a screen hidden below stays hidden.
            supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        }
    }

    fun setBottomBarVisibility(visibility: Int) {
        findViewById<View>(R.id.bottomBar).visibility = visibility
    }

    fun handleBottomBack() = finish()

    fun onNetworkAvailable() {
        findViewById<View>(R.id.noConnection).visibility = View.GONE
    }

    fun onNetworkLost() {
        findViewById<View>(R.id.noConnection).visibility = View.VISIBLE
    }

    fun setLeftButton(leftButton: AMSTitleBar.LeftButtonType, fragment: Fragment) {
        // A screen that is not a BaseFragment gets a button whose click does nothing.
        findViewById<AMSTitleBar>(R.id.titleBar).setLeftButton(leftButton) {
            (fragment as? BaseFragment<*, *, *>)?.handleBack()
        }
    }
}
