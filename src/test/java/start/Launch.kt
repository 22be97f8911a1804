package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: launches the manifest's launcher activity under Robolectric, lets
 * it settle, follows the screens it starts, prints the texts on the screen and writes a PNG of it.
 * Not a test (surefire runs it only when named with -Dtest=Launch).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val resolved = app.packageManager.queryIntentActivities(intent, 0).firstOrNull()
        if (resolved == null) {
            println("START: no launcher activity is registered in the manifest yet")
            return
        }
        // The weather and address services are answered by the stand-in server on this machine.
        val weatherServer = standin.weather.WeatherAddressServer.start().pointSettingsHere()
        val seconds = (System.getProperty("start.seconds") ?: "8").toLong()
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(resolved.activityInfo.name).asSubclass(Activity::class.java),
            intent.setClassName(app, resolved.activityInfo.name)
        ).setup().get()
        println("START: launched ${activity.javaClass.name}")
        // -Dstart.clicks="Get Started,Continue": taps, in turn, the views that show these texts (or are
        // described by them, for icons).
        val clicks = ArrayDeque((System.getProperty("start.clicks") ?: "").split(',').filter { it.isNotBlank() })
        repeat(seconds.toInt() * 4) {
            clicks.firstOrNull()?.let { text -> tappable(find(activity.window.decorView, text))?.let { println("START: click $text"); it.performClick(); clicks.removeFirst() } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            // Delays run by kotlinx's default executor (launchWhenX blocks) wait in real time.
            Thread.sleep(250)
            val next = shadowOf(activity).peekNextStartedActivity()
            if (next?.component != null) {
                shadowOf(activity).nextStartedActivity
                println("START: -> ${next.component!!.className}")
                activity = Robolectric.buildActivity(
                    Class.forName(next.component!!.className).asSubclass(Activity::class.java), next
                ).setup().get()
            }
        }
        val root = activity.window.decorView
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // A few frames, as a device draws them: faces update their texts while they draw.
        repeat(3) { root.draw(Canvas(bitmap)); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        println("START: screen ${activity.javaClass.name}")
        texts(root).forEach { println("TEXT: $it") }
        val out = File(System.getProperty("start.png") ?: "target/start.png").absoluteFile
        root.draw(Canvas(bitmap))
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START: wrote $out")
        weatherServer.stop()
    }

    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view.contentDescription?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The view itself or its nearest parent that answers taps; none while no listener is set yet. */
    private fun tappable(view: View?): View? =
        if (view == null || view.hasOnClickListeners()) view else tappable(view.parent as? View)

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
