package app.di;

/**
 * Holds only the application component and keeps no other state.
 */
public final class ServiceHolder {
    public final AppComponent singletonCImpl;

    public ServiceHolder(AppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

}
