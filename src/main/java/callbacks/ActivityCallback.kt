package callbacks

/**
 * A callback the settings screen may hold for its host activity; it declares no members.
 */
interface ActivityCallback
