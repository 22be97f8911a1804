/*
 * Wraps a connection IOException; lastException starts as the first one and can be reassigned.
 */
package app.connection

import java.io.IOException

class ConnectionFailure(
    val firstException: IOException,
) : RuntimeException(firstException) {

    var lastException: IOException = firstException
}
