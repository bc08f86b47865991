/*
 * View binding for fragment_screen: inflate builds the views and wraps them, and getRoot returns
 * the TextView the inflater gave back.
 */
package app.jinhub.android.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import app.jinhub.android.R

/** Binding of fragment_screen, the layout of every screen that shows just a title */
class FragmentScreenBinding private constructor(private val root: TextView, val title: TextView) : ViewBinding {
    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentScreenBinding {
            // The cast requires the layout's root to be a TextView; any other root throws
            // ClassCastException.
            val root = inflater.inflate(R.layout.fragment_screen, parent, attach) as TextView
            return FragmentScreenBinding(root, root.findViewById(R.id.title))
        }
    }
}
