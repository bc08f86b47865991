/*
 * Provides a generic base for screens that pair a view binding, a view model built by
 * ViewModelFactory from a subclass-supplied repository, and a back-press callback. onCreate
 * registers the callback and opens the database and network manager. onCreateView inflates the
 * binding, runs setupViews, then creates the view model. onViewCreated wires network events and
 * onReady, but only when the host is HomeActivity. The callback is detached on pause, hide and
 * destroy and re-attached on resume and unhide. The navigation helpers forward add, remove and
 * title-bar requests to whichever host activity type is present.
 */
package j

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import app.jinhub.android.MainActivity
import app.jinhub.android.base.AppDatabase
import app.jinhub.android.network.API
import app.jinhub.android.network.APIData
import app.jinhub.android.network.NetworkManager
import app.jinhub.android.network.RemoteDataSource
import app.jinhub.android.network.response.settingsResponse.SettingsResponse
import app.jinhub.android.ui.activities.AuthActivity
import app.jinhub.android.ui.activities.HomeActivity

import b1.Repository

import com.appmysite.baselibrary.language.AMSLanguageValue
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.utils.NetworkViewModel
import com.appmysite.baselibrary.viewFragment.OnSubFragmentVisibleListener

import io.sentry.android.core.SentryLogcatAdapter

import k.AppConfig
import k.AppLogger

import p.BottomTabScreen

/**
 * The subclass supplies the three type arguments through getViewModelClass, inflateBinding and
 * createRepository; ViewModelFactory must accept that view-model class paired with that repository
 * type, or creation throws.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding, R : Repository> : Fragment(),OnSubFragmentVisibleListener {
    private val showToolbar: Boolean =
        AppConfig.showToolbar
    protected lateinit var viewModel: VM
    protected lateinit var binding: B
    lateinit var networkManager: NetworkManager
    lateinit var database: AppDatabase
    var pendingRefresh = false
    /**
     * Stays null until onCreate; the safe calls elsewhere skip attaching or detaching before then.
     */
    private var backCallback: BackPressCallback? = null
    val remoteDataSource =
        RemoteDataSource()
    abstract fun getViewModelClass(): Class<VM>

    abstract fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): B

    abstract fun createRepository(): R

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // register back press here
        backCallback = BackPressCallback(this)
        // Passing this fragment as the lifecycle owner ties the callback's registration to this
        // fragment's lifecycle as well as to the explicit remove calls below.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, backCallback!!)

        database = AppDatabase.getInstance(requireContext())
        networkManager = NetworkManager(requireContext())
    }

    /**
     * Declared final, so subclasses cannot override teardown; removing the callback here keeps it
     * from staying registered on the activity's dispatcher after the fragment is gone.
     */
    final override fun onDestroy() {
        super.onDestroy()
        SentryLogcatAdapter.e(javaClass.name, "DESTROYED")
        backCallback?.remove()
    }

    final override fun onDetach() {
        super.onDetach()
        SentryLogcatAdapter.e(javaClass.name, "DETACHED")
    }

    /**
     * Fragments hidden with show or hide transactions do not go through onPause, so the callback
     * is toggled here as well; otherwise a hidden fragment could still take back presses.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            backCallback?.let {
                requireActivity().onBackPressedDispatcher.addCallback(this, it)
            }
        } else {
            backCallback?.remove()
        }
    }

    open fun handleBack() {
        val args = arguments
        try {

            // A fragment that is not visible ignores the back press entirely.
            if (this.isVisible) {


                // With a FROM_BOTTOM argument of false, the fragment removes itself; with true,
                // the host handles bottom-tab back; with no such argument, it also removes itself.
                if (args != null && args.containsKey(API.FROM_BOTTOM)) {
                    val fromBottom = args.getBoolean(API.FROM_BOTTOM)
                    AppLogger.log("Inside acitvity back base")
                    if (isAdded) {
                        if (!fromBottom) {
                            AppLogger.log("Inside acitvity back base 2")

                            removeSelf()

                        } else {
                            // If the host is not a HomeActivity, the cast throws and the
                            // MainActivity cast is tried; anything that throws there is caught and
                            // logged by the outer catch.
                            try {
                                (requireActivity() as HomeActivity).handleBottomBack()

                            } catch (e: Exception) {
                                (requireActivity() as MainActivity).finishAffinity()
                            }
                        }
                    }


                } else {
                    this.removeSelf()
                }
            }

        } catch (e: Exception) {
            AppLogger.e(e)
            e.printStackTrace()
        }
    }

    /*
     * Inflate Layout
     * Call setupViews()
     * Create ViewModel
     * */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: setupViews runs before viewModel is assigned, so an override that reads
        // viewModel there throws UninitializedPropertyAccessException.
        binding = inflateBinding(inflater, container)
        setupViews()
        val viewModelFactory = ViewModelFactory(createRepository())
        viewModel = ViewModelProvider(this, viewModelFactory)[getViewModelClass()]
        // Copies the activity's left-to-right or right-to-left direction onto the root so mirrored
        // layouts match the host.
        binding.root.layoutDirection = requireActivity().window.decorView.layoutDirection
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().layoutDirection = requireActivity().window.decorView.layoutDirection
        AppLogger.log("layout in Fragment - " + requireView().layoutDirection)

        SentryLogcatAdapter.e("Class", this.javaClass.name+" VIEW CREATED")
        // Under any other host activity, neither the network observer nor onReady runs.
        if (isAdded && requireActivity() is HomeActivity) {




            ViewModelProvider(requireActivity())[NetworkViewModel::class.java]?.networkConnection?.observe(
                viewLifecycleOwner
            ) { (net, isMetered) ->
                    if (net && !isMetered) {
                        (requireActivity() as HomeActivity).onNetworkAvailable()
                    } else if (!net) {
                        (requireActivity() as HomeActivity).onNetworkLost()
                    }

            }

            // Post to the view's queue so onReady runs after layout
            view.post { onReady() }
        }
    }

    /**
     * Pause detaches the callback and onResume re-attaches it, so only a resumed fragment is
     * registered for back presses.
     */
    override fun onPause() {
        super.onPause()
        SentryLogcatAdapter.e(javaClass.name, "PAUSED")
        backCallback?.remove()

    }

    override fun onStart() {
        super.onStart()
        SentryLogcatAdapter.e(javaClass.name, "STARTED")
    }

    override fun onResume() {
        super.onResume()
        SentryLogcatAdapter.e(javaClass.name, "RESUMED")
        backCallback?.let {
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                it
            )
        }
    }

    override fun onStop() {
        super.onStop()
        SentryLogcatAdapter.e(javaClass.name, "STOPPED")
    }

    /** Updates the host activity's bar visibility when this fragment becomes visible again */
    final override fun onVisibleAgain() {
        android.util.Log.d(javaClass.name, "Visible-------------------------------")
        // Screens that are bottom tabs show the host's bottom bar; every other screen hides it,
        // and nothing happens unless the host is HomeActivity.
        if (this is BottomTabScreen) {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).setBottomBarVisibility(View.VISIBLE)
            }
        } else {
            if (requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).setBottomBarVisibility(View.GONE)
            }
        }
    }

    /**
     Save app languages - user default language
     */
    fun saveDefaultLanguage(): String {
        // Stays empty when settings have no default language, nothing matches or an exception
        // occurs; callers get "" in those cases.
        var langName = ""
        try {
            // get all app languages
            val lanNames =
                AMSLanguageValue().allLanguages
            var langTitle = ""
            val settingsData: SettingsResponse? =
                APIData.getInstance().getSettingsData(this.requireContext())

            // get default language
            val defaultLanguage = settingsData?.general1?.default_language
            if (defaultLanguage != null) {
                // Only the part before the first underscore is used, for example "en_US" becomes
                // "en".
                val defLang = defaultLanguage.split("_")[0]

                // The loop does not stop at a match, so when several languages match, the last one
                // in the list wins.
                for (model in lanNames) {
                    val codeParts = model.code.split("-")
                    val joinedCode = model.code.replace("-", "")
                    // Codes longer than two letters must equal the language code with hyphens
                    // removed, ignoring case; two-letter codes match any language whose part
                    // before the first hyphen starts with them, for example "en" matches "en-GB".
                    if (defLang.length > 2) {
                        if (joinedCode.equals(defLang, ignoreCase = true)) {
                            langName = model.name
                            langTitle = model.title
                        }
                    } else {
                        if (codeParts[0].startsWith(defLang, ignoreCase = true)) {
                            langName = model.name
                            langTitle = model.title
                        }
                    }
                }
            }
            // Preferences are written only on a match, so an earlier saved default is left
            // unchanged otherwise.
            if (langName.isNotEmpty()) {
                this.requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                ).edit()
                    .putString("defLanguageName", langName).apply()
                this.requireContext().getSharedPreferences(
                    "CMS_SHARED_PREFERENCES",
                    Context.MODE_PRIVATE
                ).edit()
                    .putString("defLanguageTitle", langTitle).apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return langName
    }

    protected open fun setupViews() {
        // Override in child fragments
    }

    protected open fun onReady() {
        // Override in child fragments
    }

    fun setLeftButton(leftButton: AMSTitleBar.LeftButtonType, fragment: Fragment) {
        try {
            if (isAdded && requireActivity() is HomeActivity) {
                (requireActivity() as HomeActivity).setLeftButton(leftButton, fragment)
            }
        } catch (e: Exception) {
            AppLogger.e(e)
            e.printStackTrace()
        }
    }

    /**
     * Use this method to add Sub Fragment to Screen
     */
    fun addFragment(fragment: Fragment) {
        try {
            if (isAdded) {
                AppLogger.log("Inside add Fragment")
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).addFragment(fragment)
                } else if (requireActivity() is MainActivity) {
                    // Under MainActivity, the fragment is added into fragmentHolder with a
                    // back-stack entry, so back pops it.
                    val fragmentManager = (requireActivity() as MainActivity).supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    fragmentTransaction.add(app.jinhub.android.R.id.fragmentHolder, fragment)
                    fragmentTransaction.addToBackStack(null)
                    // When the manager's state is already saved, the transaction is never
                    // committed and the fragment is not shown; this avoids the
                    // IllegalStateException that commit would raise.
                    if (!fragmentManager.isStateSaved) {
                        fragmentTransaction.commit()
                    }
                } else if (requireActivity() is AuthActivity) {
                    (requireActivity() as AuthActivity).addFragment(fragment)
                }
            }
        } catch (e: Exception) {
            AppLogger.e(e)
            e.printStackTrace()
        }
    }

    /**
     * Use this method to remove Sub Fragment from Screen
     */
    fun removeFragment(fragment: Fragment) {
        try {
            if (isAdded) {
                AppLogger.log("Inside Remove")
                // Removal is forwarded only for a HomeActivity host; under other hosts the call
                // does nothing.
                if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).removeFragment(fragment)
                }
            }
        } catch (e: Exception) {
            AppLogger.e(e)
            e.printStackTrace()
        }
    }

    /**
     * Unlike removeFragment, this has no try block, so exceptions from the host's removeFragment
     * reach the caller.
     */
    fun removeSelf() {
        if (isAdded && requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).removeFragment(this)
        }
    }
}
