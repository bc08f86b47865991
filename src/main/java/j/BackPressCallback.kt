/*
 * Back callback, enabled from creation, that passes every Back to the fragment's handleBack.
 */
package j

import androidx.activity.OnBackPressedCallback

class BackPressCallback(private val fragment: BaseFragment<*, *, *>) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.handleBack()
    }
}
