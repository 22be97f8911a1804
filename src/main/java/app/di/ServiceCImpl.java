package app.di;




/**
 * Service component. Each method fills one service's fields from the application component.
 */
public final class ServiceCImpl extends
    ServiceComponentBase {
    public final AppComponent singletonCImpl;

    public ServiceCImpl(AppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }





}
