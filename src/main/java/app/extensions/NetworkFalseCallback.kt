/*
 * Each run call passes false to the stored callback.
 */
package app.extensions

class NetworkFalseCallback(private val callback: (Boolean) -> Unit) {
    fun run() = callback.invoke(false)
}
