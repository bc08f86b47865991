/*
 * Runs MainActivity under Robolectric with native graphics, so drawing the window yields real
 * pixels.
 */
package app.jinhub.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import java.io.File

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The start: prints the launched screen's view tree and writes target/screen.png */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    private fun printTree(view: View, indent: String = "") {
        // A TextView adds its quoted text after the class name, e.g. TextView "Profile".
        println(indent + view.javaClass.simpleName + ((view as? TextView)?.text?.let { " \"$it\"" } ?: ""))
        // Depth first in child order, with each level indented two more spaces.
        if (view is ViewGroup) repeat(view.childCount) { printTree(view.getChildAt(it), "$indent  ") }
    }

    @Test
    fun start() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val root = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get().window.decorView
        shadowOf(Looper.getMainLooper()).idle()
        printTree(root)
        // Uses the decor view's laid-out size; a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG ignores the quality argument; the path is relative to the working directory, and its
        // target folder must already exist.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
