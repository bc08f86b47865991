/*
 * Checks that ViewModelFactory passes the exact repository instance to the matching view model,
 * and how it refuses everything else.
 */
package j

import app.paging.*

import l.LoginRepository
import l.ProfileRepository
import l.SplashRepository

import org.junit.Assert.*
import org.junit.Test

class ViewModelFactoryTest {
    @Test
    fun createsEachViewModelFromItsRepositoryAndRefusesTheRest() {
        val splash = SplashRepository()
        assertSame(splash, ViewModelFactory(splash).create(SplashViewModel::class.java).repository)
        val login = LoginRepository()
        assertSame(login, ViewModelFactory(login).create(LoginViewModel::class.java).repository)
        val profile = ProfileRepository()
        assertSame(profile, ViewModelFactory(profile).create(ProfileViewModel::class.java).repository)
        // A repository of the wrong type fails with ClassCastException instead of being built into
        // the wrong model.
        assertThrows(ClassCastException::class.java) { ViewModelFactory(login).create(SplashViewModel::class.java) }
        for (unbuilt in listOf(ProductDetailsViewModel::class, ReviewsViewModel::class, CartViewModel::class, BookmarkViewModel::class)) {
            assertThrows(ClassCastException::class.java) { ViewModelFactory(splash).create(unbuilt.java) }
        }
        // AttributesViewModel gives IllegalArgumentException, unlike the four argument-less
        // models, which give ClassCastException.
        assertThrows(IllegalArgumentException::class.java) { ViewModelFactory(splash).create(AttributesViewModel::class.java) }
    }
}
