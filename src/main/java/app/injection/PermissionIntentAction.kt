/*
 * Wraps three click or result callbacks in one function object, picking a branch by kind and
 * casting the stored host, reference and extra value back to their real types. Kind 0 loads the
 * image whose path is in the reference into an image view. The other kinds dismiss the dialog in
 * the reference and open the system screen for requesting exact-alarm scheduling for this app,
 * either from a permission page or from the time home fragment.
 */
package app.injection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import kotlin.jvm.internal.Ref
import pages.PermissionPages
import utils.loadImage

/**
 * The argument to invoke must match the branch: an Activity for kind 0 and a View otherwise, or
 * the cast fails.
 */
class PermissionIntentAction : (Any?) -> Unit {

    private val kind: Int
    private val ref: Ref.ObjectRef<*>
    private val host: Any
    private val extra: Any

    /**
     * The path is read from the reference only at invoke time, so later changes to imagePath are
     * picked up.
     */
    constructor(host: PreviewFragment, imagePath: Ref.ObjectRef<String>, imageView: ImageView) {
        this.kind = 0
        this.host = host
        this.ref = imagePath
        this.extra = imageView
    }

    /**
     * The caller chooses kind: 1 expects a PermissionPages.ExactAlarmPage host, and any other
     * non-zero value expects a TimeHomeFragment. Passing 0 here would make invoke cast host to
     * PreviewFragment.
     */
    constructor(dialog: Ref.ObjectRef<AlertDialog?>, host: Any, permission: String, kind: Int) {
        this.kind = kind
        this.ref = dialog
        this.host = host
        this.extra = permission
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            // Load the preview image into the given view
            0 -> {
                val fragment = host as PreviewFragment
                val imageView = extra as ImageView
                val act = p1 as Activity
                // The image is loaded with the fragment's activity, not with the Activity
                // argument, so requireActivity throws if the fragment is detached.
                loadImage(fragment.requireActivity(), ref.element as String, imageView)
            }
            // Open the exact alarm permission screen from the page's root view context
            1 -> {
                val page = host as PermissionPages.ExactAlarmPage
                val permission = extra as String
                val v = p1 as View
                (ref.element as AlertDialog?)?.dismiss()
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                val context: Context? = page.binding?.root?.context
                // permission becomes the URI scheme and the package name the scheme-specific part,
                // so "package" would give "package:" followed by the package name. If binding or
                // root is null, context!! throws here.
                intent.data = Uri.fromParts(permission, context!!.packageName, null)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context such as
                // the page's root view context.
                page.binding?.root?.context?.startActivity(intent)
            }
            else -> {
                val fragment = host as TimeHomeFragment
                val permission = extra as String
                val v = p1 as View
                (ref.element as AlertDialog?)?.dismiss()
                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                    // The package name comes from requireActivity, which throws if the fragment is
                    // no longer attached.
                    data = Uri.fromParts(permission, fragment.requireActivity().packageName, null)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                fragment.startActivity(intent)
            }
        }
    }
}
