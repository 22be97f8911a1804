/*
 * Implements k2_2 with an a method that always throws NullPointerException.
 */
package oe

import me.k2_2

class s_2<E> : k2_2 {
    override fun a(segment: re.t_2<*>, index: Int) {
        throw NullPointerException()
    }
}
