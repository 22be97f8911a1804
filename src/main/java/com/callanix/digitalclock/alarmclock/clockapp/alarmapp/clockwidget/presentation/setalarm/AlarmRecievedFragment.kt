/*
 * Shows the label of the repository's editing alarm on a screen that can appear over the lock
 * screen. Setup puts that alarm in one shared holder and passes it to both the dispatch callback
 * and the back-press callback. alarmRepository must be assigned before setupViews runs, or the
 * lateinit access throws.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.callbacks.ActionLambda
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.FragmentAlarmRecievedBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import app.alarm.data.AlarmRepository
import app.extensions.runIfActivityAvailable
import app.alarm.fragment.BackPressCallback
import base.BaseBindingFragment
import app.alarm.fragment.DispatchCallback
import kotlin.jvm.internal.Ref

class AlarmRecievedFragment :
    BaseBindingFragment<FragmentAlarmRecievedBinding>(FragmentAlarmRecievedBinding::inflate) {

    companion object {
        const val initialValue = 0
    }

    lateinit var alarmRepository: AlarmRepository

    override fun setupViews() {
        val alarm = alarmRepository.editingAlarm
        // Both callbacks get the same ObjectRef, so an alarm either one stores in element is seen
        // by the other.
        var alarmHelper = Ref.ObjectRef<AlarmHelper>()
        alarmHelper.element = alarm
        binding?.textView2?.text = alarm.label.toString()
        runIfActivityAvailable(DispatchCallback(binding, this, alarmHelper, 0))

        activity?.let {
            // Because the callback is registered with viewLifecycleOwner, it is removed
            // automatically when the view is destroyed.
            it.onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, BackPressCallback(this, alarmHelper))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Lets this window show on top of the lock screen.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Any exception from this teardown action is swallowed, so onDestroyView still
            // completes.
            runIfActivityAvailable(ActionLambda(this, 3))
        } catch (e: Exception) {

        }
    }
}
