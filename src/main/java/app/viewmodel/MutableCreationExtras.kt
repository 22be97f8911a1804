/*
 * A mutable CreationExtras that starts with another instance's entries, or none by default.
 */
package app.viewmodel

class MutableCreationExtras : CreationExtras {

    constructor(
        initialExtras: CreationExtras = Empty
    ) : super() {
        extras.putAll(initialExtras.extras)
    }
}
