/*
 * Shows a wallpaper-applied toast using the title view's context, and does nothing when the
 * binding or view is null.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews

import app.extensions.showToast

internal class WallpaperAppliedCoroutine(private val fragment: PreviewFragment) {

    operator fun invoke() {
        fragment.binding?.titleText?.context?.showToast("Wallpaper Applied");
    }
}
