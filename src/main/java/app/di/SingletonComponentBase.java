/*
 * Gathers the activity-level contracts that ActivityCImpl extends. These are the per-screen
 * entry-point and injector interfaces whose methods it overrides, Hilt's activity view-model
 * factory entry point, the builder entry points for fragment and view components, and the
 * ActivityComponent marker.
 */
package app.di;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.callbacks.MainActivity3EntryPoint;
import app.callbacks.MainActivityEntryPoint;
import app.callbacks.CydaVioLandscapeEntryPoint;

public abstract class SingletonComponentBase
		implements MainActivity3EntryPoint,
		           MainActivityEntryPoint,
		           CydaVioLandscapeEntryPoint,
		           app.clockwidget.coroutines.ActivityInjector,
		           app.clockwidget.coroutines.ActivityEntryPoint,
		           app.clockwidget.coroutines.ScreenInjector,
		           app.clockwidget.coroutines.ScreenEntryPoint,
		           app.onboarding.OnBoardingEntryPoint,
		           app.base.SplashNavigator,
		           dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
		           dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
		           ViewComponentManager.ViewComponentBuilderEntryPoint,
		           dagger.hilt.android.components.ActivityComponent,
		           dagger.hilt.internal.GeneratedComponent {}
