package app.storage

/**
 * The preferences module AppComponent is built with. AppComponent.ComponentProvider opens the
 * "Cache" preferences and their editor, so it holds no state.
 */
class PreferencesModule
