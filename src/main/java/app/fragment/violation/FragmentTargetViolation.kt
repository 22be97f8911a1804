/*
 * Groups target-related fragment violations under one base, passing the message to
 * FragmentViolation.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

abstract class FragmentTargetViolation(opcode: Int, fragment: Fragment, message: String?) :
    FragmentViolation(fragment, message)
