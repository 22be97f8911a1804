/*
 * Signals that a fragment's target request code was read, naming the fragment in the message.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

class GetTargetRequestCodeViolation(fragment: Fragment) : FragmentTargetViolation(1, fragment, "Attempting to get target request code from fragment " + fragment)
