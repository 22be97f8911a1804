/*
 * Declares a, which takes a CancellationException, and an iterator that yields an h_2.
 */
package oe

import java.util.concurrent.CancellationException

interface t_2<E> {
    fun a(cancellationException: CancellationException)
    fun iterator(): h_2<E>
}
