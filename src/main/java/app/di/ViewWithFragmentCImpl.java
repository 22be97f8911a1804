package app.di;


/**
 * Fills each custom clock view and template from the application component. Every method sets
 * settingRepository by calling the provider's get(). One method exists per injector interface in
 * ViewWithFragmentInjector, so the two lists must stay in step. Method names do not always match
 * the parameter type, so match on the type when adding or renaming a view.
 */
public final class ViewWithFragmentCImpl extends ViewWithFragmentInjector {
  public final AppComponent singletonCImpl;

  public ViewWithFragmentCImpl(AppComponent singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }
}
