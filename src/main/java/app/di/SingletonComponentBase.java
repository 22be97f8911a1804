package app.di;

import dagger.hilt.android.internal.managers.ViewComponentManager;


/**
 * Interfaces that ActivityCImpl implements. Adding an interface here obliges ActivityCImpl to
 * implement its methods or it stops compiling.
 */
public abstract class SingletonComponentBase
		implements app.clockwidget.coroutines.ActivityInjector,
		           app.clockwidget.coroutines.ScreenInjector,
		           dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
		           dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
		           ViewComponentManager.ViewComponentBuilderEntryPoint,
		           dagger.hilt.android.components.ActivityComponent,
		           dagger.hilt.internal.GeneratedComponent {}
