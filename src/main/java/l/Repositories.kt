/*
 * Empty repositories, one per screen, matching the view model constructors.
 */
package l

import b1.Repository

class SplashRepository : Repository

class LoginRepository : Repository

class ProfileRepository : Repository
