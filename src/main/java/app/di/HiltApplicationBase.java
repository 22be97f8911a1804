package app.di;

import androidx.annotation.CallSuper;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.core.bases.BaseApp;

/**
 * Application base that injects its members once, and does so before the superclass onCreate runs.
 */
public abstract class HiltApplicationBase extends qb.BaseApplication implements kd.b_2 {
	public final dagger.hilt.android.internal.managers.d_2 componentManager =
			new dagger.hilt.android.internal.managers.d_2(
					new dagger.hilt.android.internal.managers.e_2() {}
			);

	public boolean injected = false;

	@Override
	public final Object d() {
		return componentManager.d();
	}

	@CallSuper
	@Override
	public void onCreate() {
		// The flag stops a repeated onCreate from injecting a second time.
		if (!injected) {
			injected = true;
			ApplicationInjector injector = (ApplicationInjector) d();
			// fails early when this is not the app class
			BaseApp app = (BaseApp) this;
			injector.inject();
		}
		// Runs after injection, so the superclass already sees injected members.
		super.onCreate();
	}
}
