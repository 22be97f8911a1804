package oe

import me.e0_2

/**
 * Combines e0_2 and u_2, so one object has both sets of members.
 */
interface r<E> : e0_2, u_2<E>
