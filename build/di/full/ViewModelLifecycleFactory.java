package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Holds the application and retained components that ActivityCImpl.getHiltInternalFactoryFactory() pairs with the view-model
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

	/** The view models take repositories only, so the handle is not kept. */
	@Override
	public dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
		return this;
	}

	@Override
	public dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
		return this;
	}

	@Override
	public ViewModelComponent build() {
		return new ViewModelMapProvider(singletonCImpl, activityRetainedCImpl);
	}
}
