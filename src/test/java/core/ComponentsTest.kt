/*
 * Checks that Hilt wiring gives an activity's view models and custom views the same
 * SettingRepository instance that the application component provides. Host makes a plain
 * AppCompatActivity take part in Hilt: its component comes from an ActivityComponentManager. Its
 * default view-model factory is wrapped by Hilt's activity factory.
 */
package core

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.settings.ui.SettingViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.core.bases.BaseApp
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FirstNewTemplate
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    /** An activity of the app's components, as the app's activities are. */
    class Host : AppCompatActivity(), GeneratedComponentManager<Any> {
        /**
         * Lazy, so the manager is created on first use, after the activity exists.
         */
        private val manager by lazy { ActivityComponentManager(this) }
        override fun generatedComponent(): Any = manager.generatedComponent()
        /**
         * Wrapping the default factory lets ViewModelProvider build Hilt view models such as
         * SettingViewModel.
         */
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    @Test
    fun viewModelsAndViewsOfAnActivityGetTheApplicationsRepositories() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val app = activity.application as BaseApp
        // The assertSame checks below require one instance shared by this provider, the view model
        // and the view.
        val settings = (app.generatedComponent() as AppComponent).settingRepositoryProvider.get()

        assertSame(settings, ViewModelProvider(activity)[SettingViewModel::class.java].repository)
        // The view receives its repository through the activity's component; an empty attribute
        // set is enough.
        val face = FirstNewTemplate(activity, Robolectric.buildAttributeSet().build())
        assertSame(settings, face.settingRepository)
    }
}
