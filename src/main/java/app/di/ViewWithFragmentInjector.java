package app.di;


/**
 * One injector interface per custom clock view and template, all implemented by
 * ViewWithFragmentCImpl. Adding a view means adding its injector here and a matching method there,
 * or ViewWithFragmentCImpl stops compiling. Every method there sets the view's settingRepository
 * from the application component's provider. SixthNewTemplate also receives the weather and
 * address repositories.
 */
public abstract class ViewWithFragmentInjector implements dagger.hilt.android.components.ViewComponent,
        dagger.hilt.internal.GeneratedComponent {}
