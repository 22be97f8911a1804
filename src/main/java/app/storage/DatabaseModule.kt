package app.storage

/**
 * The database module AppComponent is built with. AppComponent.ComponentProvider builds the
 * database and its DAOs, so it holds no state.
 */
class DatabaseModule
