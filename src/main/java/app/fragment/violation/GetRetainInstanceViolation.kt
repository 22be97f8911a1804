/*
 * Signals that a fragment's retain-instance setting was read, naming the fragment.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

class GetRetainInstanceViolation(fragment: Fragment) : FragmentTargetViolation(0, fragment, "Attempting to get retain instance for fragment " + fragment)
