package app.di;

/**
 * Interfaces that FragmentCImpl implements. Each injector method there fills one fragment type.
 */
public abstract class FragmentComponentBase
		implements app.injection.FragmentInjector,
		app.callbacks2.FragmentEntryPoint,
		app.injection.FragmentInjector,
		app.injection.FragmentInjector,
		app.injection.FragmentInjector,
		app.injection.FragmentInjector,
		app.injection.FragmentInjector,
		app.alarm.fragment.FragmentEntryPoint,
		app.injection.FragmentInjector,
		app.injection.FragmentInjector,
		app.stopwatch.FragmentEntryPoint,
		app.injection.FragmentInjector,
		alarm.coroutines.FragmentEntryPoint,
		app.injection.FragmentInjector,
		dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
		dagger.hilt.internal.GeneratedComponent {}
