/*
 * Each run call hands the stored flag, true or false as given, to the callback.
 */
package app.extensions

class NetworkTrueCallback(private val callback: (Boolean) -> Unit, private val flag: Boolean) {
    fun run() = callback.invoke(flag)
}
