/*
 * Screen view models: the three with a repository take it in their constructor, and the other four
 * take no arguments and hold no state.
 */
package app.paging

import androidx.lifecycle.ViewModel

import l.LoginRepository
import l.ProfileRepository
import l.SplashRepository

class SplashViewModel(val repository: SplashRepository) : ViewModel()

class LoginViewModel(val repository: LoginRepository) : ViewModel()

class ProfileViewModel(val repository: ProfileRepository) : ViewModel()

class ProductDetailsViewModel : ViewModel()

class ReviewsViewModel : ViewModel()

class CartViewModel : ViewModel()

class BookmarkViewModel : ViewModel()
