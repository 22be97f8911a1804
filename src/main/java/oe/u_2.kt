/*
 * Declares the members, contravariant in E, that r combines with CoroutineScope.
 */
package oe

interface u_2<in E> {

    fun l(element: E): Any

    fun o(handler: (cause: Throwable?) -> Unit);


    fun s(cause: Throwable? = null): Boolean

    suspend fun w(element: E)

    fun y(): Boolean

}
