package faces

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import app.alarm.data.SettingRepository
import java.lang.reflect.Proxy
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.NightSettingDao
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.robolectric.Shadows.shadowOf

/** Settings rows by name, as the settings table would hand them out. */
class SettingRows : SettingDao {
    val rows = HashMap<String, MutableStateFlow<SettingHelper>>()
    override fun getRecentsetting(name: String): Flow<SettingHelper> = rows.getOrPut(name) { MutableStateFlow(SettingHelper()) }
    override fun getAllRecentlyPlayed(): Flow<List<SettingHelper>> = emptyFlow()
    override fun getAllRecentlyPlayedlist(): List<SettingHelper> = emptyList()
    override suspend fun checkRecentExists(name: String) = rows.containsKey(name)
    override suspend fun addRecentlyPlayed(setting: SettingHelper) {}
    override suspend fun addRecentlyPlayedList(itemList: List<SettingHelper>?) {}
    override suspend fun updateHeadlineMode(name: String, value: Boolean) {}
    override suspend fun deleteRecent(name: String) {}
    override suspend fun deleteAll() {}
}

fun nightRows(): NightSettingDao = java.lang.reflect.Proxy.newProxyInstance(
    NightSettingDao::class.java.classLoader, arrayOf(NightSettingDao::class.java)
) { _, m, _ -> if (m.returnType == Flow::class.java) emptyFlow<NightSettingHelper>() else null } as NightSettingDao

/**
 * Stands in for the Hilt activity whose view component hands each face the setting repository.
 */
class FaceHost(base: Context, val repository: SettingRepository) : ContextWrapper(base), GeneratedComponentManager<Any> {
    private val injectors = listOf("FirstDigitalCydaVio", "SecondDigitalCydaVio", "ThirdDigitalCydaVio", "FourthDigitalCydaVio",
        "FirstAnalogNightWatchView", "SecondAnalogNightWatchView", "ThreeAnalogWatchView", "FourthAnalogWatchView")
        .map { Class.forName("app.clock.inject.${it}Injector") } +
        listOf("ClockGroupView", "EightOldTemplate", "EigthNewTemplate", "ElevenNewTemplate", "FifthNewTemplate", "FifthOldTemplate",
            "FirstNewTemplate", "FourthNewTemplate", "FourthOldView", "NineNewTemplate", "SecondNewTemplate", "SecondOldView",
            "SeventhNewTemplate", "SeventhOldTemplate", "SixthNewTemplate", "SixthOldTemplate", "TenthNewTemplate",
            "ThirdNewTemplate", "ThirdOldView", "TwelveNewTemplate").map { Class.forName("app.widget.${it}Injector") }
    private val component: Any = Proxy.newProxyInstance(javaClass.classLoader, (listOf(GeneratedComponent::class.java,
        ViewComponentManager.ViewComponentBuilderEntryPoint::class.java, ViewComponentBuilder::class.java, ViewComponent::class.java) + injectors).toTypedArray()
    ) { self, method, args ->
        if (method.name.startsWith("inject")) args[0].javaClass.getField("settingRepository").set(args[0], repository)
        if (method.name.startsWith("inject")) null else self
    }
    override fun generatedComponent(): Any = component
}

/** A canvas that keeps every text drawn on it with its paint colour. */
class TextCanvas : Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
    val texts = ArrayList<Pair<String, Int>>()
    override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
        texts += text to paint.color
        super.drawText(text, x, y, paint)
    }
}

fun drawFace(view: View): TextCanvas {
    shadowOf(Looper.getMainLooper()).idle()
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
    val canvas = TextCanvas()
    view.draw(canvas)
    shadowOf(Looper.getMainLooper()).idle()
    return canvas
}
