package faces

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.AppComponent
import app.di.ViewHolder
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Stands in for the Hilt activity the faces live in: its view component is the app's own
 * (ViewHolder, as ActivityCImpl hands it out), so each face gets the app's setting repository.
 */
class FaceHost(base: Context = RuntimeEnvironment.getApplication()) : ContextWrapper(base), GeneratedComponentManager<Any> {
    val app = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    /** Stores the settings of every face key, as the style screen saves them. */
    fun choose(settings: (Int) -> SettingHelper) = runBlocking {
        val repository = app.settingRepositoryProvider.get()
        for (key in 0..19) repository.saveSetting(settings(key))
    }

    private val component = object : GeneratedComponent, ViewComponentManager.ViewComponentBuilderEntryPoint {
        override fun viewComponentBuilder() = ViewHolder(app, null, null)
    }

    override fun generatedComponent(): Any = component

    /** Waits for the app's first-run defaults, then stores [setting] as the style the wallpaper shows. */
    fun chooseForWallpaper(setting: SettingHelper) {
        repeat(100) { if (SharedHelper.getString(this, "firsttime") != "false") Thread.sleep(20) }
        SharedHelper.putString(this, "selectedTemp", setting.selectedTem.toString())
        runBlocking { app.settingRepositoryProvider.get().saveSetting(setting) }
    }
}

/** The text views shown in [v], in layout order. */
fun visibleTexts(v: View): List<TextView> = when {
    v.visibility != View.VISIBLE -> emptyList()
    v is ViewGroup -> (0 until v.childCount).flatMap { visibleTexts(v.getChildAt(it)) }
    v is TextView -> listOf(v)
    else -> emptyList()
}

/** The colours that the settings screen's palette [list] marks as chosen. */
fun markedColours(list: androidx.recyclerview.widget.RecyclerView): List<String> = (0 until list.childCount)
    .map { list.getChildViewHolder(list.getChildAt(it)) as app.settings.ui.ColorAdapter.ColorViewHolder }
    .filter { it.binding.selectedIcon.visibility == View.VISIBLE }
    .map { (list.adapter as app.settings.ui.ColorAdapter).currentList[it.adapterPosition] }

/** Taps the settings screen's [palette] colour at [at] and gives it. */
fun pickColour(palette: androidx.recyclerview.widget.RecyclerView, at: Int): String {
    (palette.getChildViewHolder(palette.getChildAt(at)) as app.settings.ui.ColorAdapter.ColorViewHolder).binding.rootlayout.performClick()
    return (palette.adapter as app.settings.ui.ColorAdapter).currentList[at]
}

/** A canvas that keeps every text drawn on it with its paint colour, and where it starts. */
class TextCanvas : Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
    val texts = ArrayList<Pair<String, Int>>()
    val starts = HashMap<String, Float>()
    override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
        texts += text to paint.color
        starts[text] = x
        super.drawText(text, x, y, paint)
    }
}

fun drawFace(view: View): TextCanvas {
    // Lets the settings the face collects from the database arrive first.
    repeat(10) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
    val canvas = TextCanvas()
    view.draw(canvas)
    shadowOf(Looper.getMainLooper()).idle()
    return canvas
}
