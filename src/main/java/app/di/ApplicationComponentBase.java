/*
 * Collects the application-level contracts. These include ApplicationInjector, which
 * HiltApplicationBase.onCreate casts the generated component to, and Hilt's builder entry points
 * for the retained and service components.
 */
package app.di;

public abstract class ApplicationComponentBase implements ApplicationInjector,
        u5.AppEntryPoint,
        u5.AppInjector,
        receiver.TimerReceiverEntryPoint,
        ac.ComponentEntryPoint,
        ac.ComponentInjector,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
