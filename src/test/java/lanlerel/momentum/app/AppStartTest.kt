/*
 * A Robolectric start-up test: it gives the backend replacement fresh state and launches the app
 * through AppTestSupport.startApp, which follows the app's hand-offs. It then prints the first
 * screen's texts, saves a PNG of the window and requires at least one shown text.
 */
package lanlerel.momentum.app

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app starts from its launcher activity and shows its first screen (also the README's start command). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun startsOnTheFirstScreen() {
        AppTestSupport.freshBackend()
        val screen = AppTestSupport.startApp()
        val texts = AppTestSupport.texts(screen)
        println("First screen: ${screen.javaClass.simpleName}")
        texts.forEach { println("  $it") }
        val root = screen.window.decorView
        // coerceAtLeast(1) keeps createBitmap from getting a zero size, which it rejects, if the
        // window was never laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        // The screenshot directory is created first, and the PNG overwrites any earlier run's
        // file.
        File("target/screenshots/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue("first screen texts: $texts", texts.isNotEmpty())
    }
}
