/*
 * Signals that a fragment's user-visible hint was set, with the Boolean shown as true or false in
 * the message.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

class SetUserVisibleHintViolation(fragment: Fragment, visible: Boolean) : FragmentViolation(fragment, "Attempting to set user visible hint to " + visible + " for fragment " + fragment)
