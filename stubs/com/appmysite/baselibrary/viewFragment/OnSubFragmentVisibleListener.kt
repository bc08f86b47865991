// Stand-in for the maker's base library, which no registry serves.
package com.appmysite.baselibrary.viewFragment

/** A screen that is told when the screen over it is removed */
interface OnSubFragmentVisibleListener {
    fun onVisibleAgain()
}
