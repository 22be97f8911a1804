/*
 * Applies transform with value as its receiver, once per invokeSuspend call.
 */
package x0

internal class v_2(
    private val transform: suspend Any?.() -> Any?,
    private val value: Any?,
) {
    suspend fun invokeSuspend(): Any? {
        return transform.invoke(value)
    }
}
