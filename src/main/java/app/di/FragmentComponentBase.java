/*
 * Gathers the fragment-level injector and entry-point interfaces that FragmentCImpl implements,
 * together with Hilt's FragmentComponent marker and its fragment view-model factory entry point.
 */
package app.di;

public abstract class FragmentComponentBase
		implements app.injection.FragmentInjector,
		app.callbacks2.FragmentEntryPoint,
		alarm.coroutines.AlarmInjector,
		alarm.coroutines.TimeHomeInjector,
		com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragmentEntryPoint,
		app.alarm.fragment.FragmentEntryPoint,
		app.stopwatch.FragmentEntryPoint,
		alarm.coroutines.FragmentEntryPoint,
		base.BindingFragmentInjector,
		dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
		dagger.hilt.android.components.FragmentComponent,
		dagger.hilt.internal.GeneratedComponent {}
