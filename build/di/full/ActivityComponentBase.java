package app.di;

/**
 * Interfaces implemented by ActivityRetainedCImpl, which supplies the holder and lifecycle
 * methods.
 */
public abstract class ActivityComponentBase implements dagger.hilt.android.components.ActivityRetainedComponent,
		dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
		dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
		dagger.hilt.internal.GeneratedComponent {}
