package app.di;

/**
 * Holds the application and retained components that ActivityCImpl.a() pairs with the view-model
 * key set.
 */
public final class ViewModelLifecycleFactory implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
	public final AppComponent singletonCImpl;

	public final ActivityRetainedCImpl activityRetainedCImpl;

	public ViewModelLifecycleFactory(AppComponent singletonCImpl,
	                                 ActivityRetainedCImpl activityRetainedCImpl) {
		this.singletonCImpl = singletonCImpl;
		this.activityRetainedCImpl = activityRetainedCImpl;
	}
}
