/*
 * Combines the service injector and entry-point interfaces with Hilt's ServiceComponent marker;
 * ServiceCImpl extends it.
 */
package app.di;

public abstract class ServiceComponentBase implements servicetasks.ServiceInjector,
        servicetasks.ServiceEntryPoint,
        servicetasks.ServiceMembersInjector,
        dagger.hilt.android.components.ServiceComponent,
        dagger.hilt.internal.GeneratedComponent {}
