/*
 * Title-only screens: TitleFragment inflates FragmentScreenBinding and puts the title resource
 * into it, and each subclass supplies its view model class and a new repository of the matching
 * type. SplashFragment also runs saveDefaultLanguage once its views are set up.
 */
package app.jinhub.android.ui.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.ViewModel

import app.jinhub.android.R
import app.jinhub.android.databinding.FragmentScreenBinding
import app.paging.LoginViewModel
import app.paging.ProfileViewModel
import app.paging.SplashViewModel

import b1.Repository

import j.BaseFragment

import l.LoginRepository
import l.ProfileRepository
import l.SplashRepository

import p.BottomTabScreen

/** A screen that shows just its title */
abstract class TitleFragment<VM : ViewModel, R : Repository>(private val title: Int) : BaseFragment<VM, FragmentScreenBinding, R>() {
    /**
     * attachToParent is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentScreenBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // title is a string resource id, so setText(Int) looks up the text.
        binding.title.setText(title)
    }
}

/** The app's first screen: shows its name and stores the default language */
class SplashFragment : TitleFragment<SplashViewModel, SplashRepository>(R.string.app_name) {
    override fun getViewModelClass() = SplashViewModel::class.java

    override fun createRepository() = SplashRepository()

    override fun setupViews() {
        super.setupViews()
        saveDefaultLanguage()
    }
}

class ProfileFragment : TitleFragment<ProfileViewModel, ProfileRepository>(R.string.profile), BottomTabScreen {
    override fun getViewModelClass() = ProfileViewModel::class.java

    override fun createRepository() = ProfileRepository()
}

class LoginFragment : TitleFragment<LoginViewModel, LoginRepository>(R.string.login) {
    override fun getViewModelClass() = LoginViewModel::class.java

    override fun createRepository() = LoginRepository()
}
