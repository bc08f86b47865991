/*
 * Tests screens inside the three hosts: the start screen and its view model, onReady, Back by host
 * and FROM_BOTTOM, removal, the left button, the connection notice and the default language; the
 * helpers drain the main looper after each action.
 */
package j

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import app.jinhub.android.MainActivity
import app.jinhub.android.R
import app.jinhub.android.network.API
import app.jinhub.android.network.APIData
import app.jinhub.android.ui.activities.*
import app.jinhub.android.ui.fragments.*
import app.paging.ProfileViewModel
import app.paging.SplashViewModel

import com.appmysite.baselibrary.titlebar.AMSTitleBar

import l.ProfileRepository
import l.SplashRepository

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A sub-screen that records onReady */
class ProbeFragment : TitleFragment<ProfileViewModel, ProfileRepository>(R.string.profile) {
    var ready = false

    override fun getViewModelClass() = ProfileViewModel::class.java

    override fun createRepository() = ProfileRepository()

    override fun onReady() {
        ready = true
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {
    /**
     * setup() moves the activity through create, start, resume and visible, so transactions from
     * onCreate have run.
     */
    private inline fun <reified A : FragmentActivity> start() = Robolectric.buildActivity(A::class.java).setup().get()

    private val FragmentActivity.top get() = supportFragmentManager.findFragmentById(R.id.fragmentHolder) as BaseFragment<*, *, *>

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Going through the dispatcher lets enabled callbacks take Back before the activity's default
     * finish.
     */
    private fun FragmentActivity.back() {
        onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /**
     * The probe is added through the top screen's addFragment, so the host decides how it is
     * stacked.
     */
    private fun FragmentActivity.open(): ProbeFragment = ProbeFragment().also { top.addFragment(it); idle() }

    @Test
    fun mainActivityStartsOnSplashWithItsViewModel() {
        val splash = start<MainActivity>().top as SplashFragment
        assertTrue(ViewModelProvider(splash)[SplashViewModel::class.java].repository is SplashRepository)
    }

    @Test
    fun homeActivityStartsOnProfileAndCallsOnReadyOnlyThere() {
        val home = start<HomeActivity>()
        val profile = home.top as ProfileFragment
        assertTrue(ViewModelProvider(profile)[ProfileViewModel::class.java].repository is ProfileRepository)
        // The same probe is ready only under HomeActivity, so onReady depends on the host.
        assertTrue(home.open().ready)
        assertFalse(start<MainActivity>().open().ready)
    }

    @Test
    fun backFollowsTheHostAndFromBottom() {
        val home = start<HomeActivity>()
        val sub = home.open()
        home.open()
        home.back()
        // With the first probe on top, the bottom bar stays hidden.
        assertEquals(View.GONE, home.findViewById<View>(R.id.bottomBar).visibility)
        home.back()
        // The second Back removed the first probe, so the profile tab shows again and the bar
        // returns.
        assertFalse(sub.isAdded)
        assertTrue(home.top.isVisible)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.bottomBar).visibility)
        home.back()
        assertTrue(home.isFinishing)

        val main = start<MainActivity>()
        val screen = main.open()
        main.back()
        // Under MainActivity, Back leaves the probe on top and the activity running.
        assertSame(screen, main.top)
        assertFalse(main.isFinishing)
        // Setting the flag on the live screen is enough for the next Back to finish, so
        // FROM_BOTTOM is read when Back arrives.
        screen.arguments = bundleOf(API.FROM_BOTTOM to true)
        main.back()
        assertTrue(main.isFinishing)
    }

    @Test
    fun subScreensAreAddedUnderEachHostAndRemovedUnderHome() {
        for (host in listOf(start<MainActivity>(), start<HomeActivity>(), start<AuthActivity>())) {
            val sub = host.open()
            assertSame(sub, host.top)
            sub.removeFragment(sub)
            idle()
            // removeFragment takes the probe out only under HomeActivity; under MainActivity and
            // AuthActivity it stays added.
            assertEquals(host is HomeActivity, !sub.isAdded)
        }
    }

    @Test
    fun networkChangesShowAndHideTheNotice() {
        val home = start<HomeActivity>()
        // The shadow lists the network callbacks registered so far.
        val callbacks = shadowOf(home.application.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        val network = ShadowNetwork.newInstance(1)
        // Fires the event on every callback, lets posted values reach the main thread, then checks
        // the notice.
        fun send(noticeVisibility: Int, event: (ConnectivityManager.NetworkCallback) -> Unit) {
            callbacks.forEach(event)
            idle()
            assertEquals(noticeVisibility, home.findViewById<View>(R.id.noConnection).visibility)
        }
        val metered = ShadowNetworkCapabilities.newInstance()
        val unmetered = ShadowNetworkCapabilities.newInstance()
        shadowOf(unmetered).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        // Loss and a metered network both show the notice; only NOT_METERED hides it.
        send(View.VISIBLE) { it.onLost(network) }
        send(View.VISIBLE) { it.onCapabilitiesChanged(network, metered) }
        send(View.GONE) { it.onCapabilitiesChanged(network, unmetered) }
    }

    @Test
    fun leftButtonRunsTheScreensBack() {
        val home = start<HomeActivity>()
        val sub = home.open()
        sub.setLeftButton(AMSTitleBar.LeftButtonType.BACK, sub)
        // BACK wires the button to the probe's handleBack, and clicking it removes the probe.
        home.findViewById<AMSTitleBar>(R.id.titleBar).leftButton.performClick()
        idle()
        assertFalse(sub.isAdded)
    }

    @Test
    fun splashStoresTheDefaultLanguageFromTheSettings() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // clear() drops every key, including old defLanguage values; commit writes at once, so the
        // next read sees the change.
        fun settings(code: String?) = preferences.edit().clear().apply {
            if (code != null) putString(APIData.SETTINGS_KEY, """{"general1":{"default_language":"$code"}}""")
        }.commit()
        settings("pt_BR")
        val splash = start<MainActivity>().top as SplashFragment
        // The underscore code pt_BR still yields Portuguese, so the lookup does not need an exact
        // code match.
        assertEquals("Portuguese", preferences.getString("defLanguageName", null))
        assertEquals("Português", preferences.getString("defLanguageTitle", null))
        settings("fil")
        assertEquals("Filipino", splash.saveDefaultLanguage())
        for (code in listOf(null, "xx_YY")) {
            settings(code)
            // No settings, or an unknown code, give an empty result and no defLanguageName.
            assertEquals("", splash.saveDefaultLanguage())
            assertFalse(preferences.contains("defLanguageName"))
        }
    }
}
