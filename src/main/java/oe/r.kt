package oe

import kotlinx.coroutines.CoroutineScope

/**
 * Combines CoroutineScope and u_2, so one object has both sets of members.
 */
interface r<E> : CoroutineScope, u_2<E>
