/*
 * Wraps a k2_2 waiter in a holder whose string form includes that waiter.
 */
package app.channels

import me.k2_2

class WaiterEB(
    val waiter: k2_2
) {
    override fun toString() = "WaiterEB($waiter)"
}
