package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Holds only the application component and keeps no other state.
 */
public final class SingletonFactoryHolder implements ServiceComponentBuilder {
    public final AppComponent singletonCImpl;

    public SingletonFactoryHolder(AppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    /** The service component fills each service from the application component alone. */
    @Override
    public ServiceComponentBuilder service(Service service) {
        return this;
    }

    @Override
    public ServiceComponent build() {
        return new ServiceCImpl(singletonCImpl);
    }

}
