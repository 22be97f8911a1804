package app.di;

import androidx.annotation.CallSuper;

import app.modules.AppModule;
import app.storage.DatabaseModule;
import app.storage.PreferencesModule;
import com.fast.billingclient.di.BillingModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.core.bases.BaseApp;

/**
 * Application base that injects its members once, and does so before the superclass onCreate runs.
 */
public abstract class HiltApplicationBase extends qb.BaseApplication implements GeneratedComponentManager<Object> {
	public final ApplicationComponentManager componentManager =
			new ApplicationComponentManager(
					new ComponentSupplier() {
						@Override
						public Object get() {
							return new AppComponent(new ApplicationContextModule(HiltApplicationBase.this),
									new BillingModule(), new DatabaseModule(), new AppModule(), new PreferencesModule());
						}
					}
			);

	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		return componentManager.generatedComponent();
	}

	@CallSuper
	@Override
	public void onCreate() {
		// The flag stops a repeated onCreate from injecting a second time.
		if (!injected) {
			injected = true;
			ApplicationInjector injector = (ApplicationInjector) generatedComponent();
			// fails early when this is not the app class
			BaseApp app = (BaseApp) this;
			injector.inject();
		}
		// Runs after injection, so the superclass already sees injected members.
		super.onCreate();
	}
}
