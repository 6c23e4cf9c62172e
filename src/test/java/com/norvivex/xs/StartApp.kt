/*
 * Opens the main screen at a fixed size and density and switches to the mShuchengTabView tab. It
 * then prints every shown text and saves a PNG of the window.
 */
package com.norvivex.xs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norvivex.xs.page.main.MainActivity
import org.junit.Test
import org.robolectric.annotation.Config
import java.io.File

/** The start (not a test): opens the app on the main screen, prints what it shows, saves target/start.png. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : AppTest() {
    /**
     * Walks the tree depth first, in child order, skipping hidden views together with their
     * children.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> listOf()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> listOf()
    }

    @Test
    fun start() {
        val main = launch(MainActivity::class.java)
        main.mShuchengTabView.performClick()
        idle()
        val screen = main.window.decorView
        println(texts(screen).joinToString("\n"))
        // The shot is drawn at the decor view's own width and height.
        val shot = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(shot))
        File("target/start.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
