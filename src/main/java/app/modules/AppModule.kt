package app.modules

/**
 * The application-wide module AppComponent is built with. Its providers are written out in
 * AppComponent.ComponentProvider, so it holds no state.
 */
class AppModule
