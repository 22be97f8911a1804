/*
 * Builds the ActivityMain3Binding that MainActivity3 uses. It inflates activity_main3 without a
 * parent and looks up six views by id in a fixed order, recording each id in missingId before its
 * lookup. A null lookup makes the run block return null at once, so missingId names the first
 * absent view and the thrown message shows its resource name. The root must be a ConstraintLayout,
 * or the cast throws.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import app.binding.ActivityMain3Binding

// Binds the views of activity_main3, failing on the first one that is missing.
val ViewBindingInflater: (LayoutInflater) -> ActivityMain3Binding = {
    inflater: LayoutInflater ->
    val root = (inflater).inflate(R.layout.activity_main3, null, false)
    var missingId = R.id.imageView22

    val binder = run {
        val imageView22 = ViewBindings.findChildViewById<ImageView>(root, R.id.imageView22) ?: return@run null
        missingId = R.id.imageView24
        val imageView24 = ViewBindings.findChildViewById<ImageView>(root, R.id.imageView24) ?: return@run null
        missingId = R.id.imageView245
        val imageView245 = ViewBindings.findChildViewById<ImageView>(root, R.id.imageView245) ?: return@run null
        missingId = R.id.imageView25
        val imageView25 = ViewBindings.findChildViewById<ImageView>(root, R.id.imageView25) ?: return@run null
        missingId = R.id.returnitem
        val returnitem = ViewBindings.findChildViewById<ImageView>(root, R.id.returnitem) ?: return@run null
        missingId = R.id.stopwatchtime
        val stopwatchtime = ViewBindings.findChildViewById<TextView>(root, R.id.stopwatchtime) ?: return@run null
        // The arguments must follow the constructor's order. Five of them share the ImageView
        // type, so a swap would still compile.
        ActivityMain3Binding(
            root as ConstraintLayout,
            imageView22,
            imageView24,
            imageView245,
            imageView25,
            returnitem,
            stopwatchtime,
        )
    }

    binder ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId))

}
