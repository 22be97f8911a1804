package app.di;

/**
 * Interfaces that FragmentCImpl implements. Each injector method there fills one fragment type.
 */
public abstract class FragmentComponentBase
		implements app.stopwatch.FragmentEntryPoint,
		base.BindingFragmentInjector,
		dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
		dagger.hilt.android.components.FragmentComponent,
		dagger.hilt.internal.GeneratedComponent {}
