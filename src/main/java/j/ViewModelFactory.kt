/*
 * Builds view models for ViewModelProvider by matching the requested class and casting the single
 * shared repository to the type that view model's constructor takes.
 */
package j

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import b1.Repository

import l.LoginRepository
import l.ProfileRepository
import l.SplashRepository

import app.paging.BookmarkViewModel
import app.paging.CartViewModel
import app.paging.LoginViewModel
import app.paging.ProductDetailsViewModel
import app.paging.ProfileViewModel
import app.paging.ReviewsViewModel
import app.paging.SplashViewModel

/**
 * Factory class for creating ViewModel instances with repository dependency
 */
class ViewModelFactory(
    private val repository: Repository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The when result is cast to T unchecked; each matched branch builds exactly the class it
     * tested, so the cast holds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Branches are tried top to bottom and the first class that isAssignableFrom accepts
            // wins. A repository of the wrong subtype fails the cast, for example a
            // LoginRepository given for ProfileViewModel throws ClassCastException.
            modelClass.isAssignableFrom(SplashViewModel::class.java) ->
                SplashViewModel(repository as SplashRepository)
            modelClass.isAssignableFrom(LoginViewModel::class.java) ->
                LoginViewModel(repository as LoginRepository)
            // These view models are never built here; requesting them always throws
            // ClassCastException.
            modelClass.isAssignableFrom(ProductDetailsViewModel::class.java) ->
                throw ClassCastException()
            modelClass.isAssignableFrom(ReviewsViewModel::class.java) ->
                throw ClassCastException()
            modelClass.isAssignableFrom(ProfileViewModel::class.java) ->
                ProfileViewModel(repository as ProfileRepository)
            modelClass.isAssignableFrom(CartViewModel::class.java) ->
                throw ClassCastException()
            modelClass.isAssignableFrom(BookmarkViewModel::class.java) ->
                throw ClassCastException()

        else ->
            throw IllegalArgumentException("------ViewModel Class not found!")
        }as T
    }
}
