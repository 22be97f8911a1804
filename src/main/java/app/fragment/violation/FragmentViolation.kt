/*
 * Base exception for fragment policy violations, keeping the offending fragment; unchecked, so
 * callers need not declare it.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

abstract class FragmentViolation(@JvmField val fragment: Fragment, message: String?) : RuntimeException(message)
