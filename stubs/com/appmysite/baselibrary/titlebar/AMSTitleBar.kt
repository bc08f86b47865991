// Stand-in for the maker's base library, which no registry serves: a plain title bar.
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout

class AMSTitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    enum class LeftButtonType { NONE, BACK }

    val leftButton = Button(context).apply { text = "Back"; visibility = GONE }

    init {
        addView(leftButton)
    }

    /** BACK shows the left button, which runs onClick; NONE hides it */
    fun setLeftButton(type: LeftButtonType, onClick: () -> Unit) {
        leftButton.visibility = if (type == LeftButtonType.BACK) VISIBLE else GONE
        leftButton.setOnClickListener { onClick() }
    }
}
