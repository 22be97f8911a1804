package app.di;

/**
 * Holds only the application component and keeps no other state.
 */
public final class SingletonFactoryHolder {
    public final AppComponent singletonCImpl;

    public SingletonFactoryHolder(AppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

}
