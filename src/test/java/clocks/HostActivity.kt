package clocks

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Test host for the clock screens: an activity of the app's component, as the main screen is.
 */
class HostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val manager by lazy { ActivityComponentManager(this) }
    override fun generatedComponent(): Any = manager.generatedComponent()
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
