/*
 * Exposes alarm actions to the screen over one injected AlarmRepository. Refresh, update and add
 * each build a routine object around the repository, plus the alarm where there is one, and hand
 * it to e6.a_2.a0 with a_2.f(l0_2.b) and 3. setAlarmQuery writes directly into the repository's
 * alarmQuery LiveData.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm;

import androidx.lifecycle.MutableLiveData;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import repository.AddAlarmRoutine;
import repository.AlarmRepository;
import repository.RefreshAlarmsRoutine;
import repository.UpdateAlarmRoutine;

import p6.a_2;

import ub.l0_2;

import viewmodel.BaseViewModel;

@HiltViewModel
public final class AlarmViewModel extends BaseViewModel {
    public final AlarmRepository alarmRepository;
    @Inject
    public AlarmViewModel(AlarmRepository alarmRepository) {
        super();
        // A null repository fails here at construction instead of later inside a routine.
        Intrinsics.checkNotNullParameter(alarmRepository, "alarmRepository");
        this.alarmRepository = alarmRepository;
    }

    /**
     * No result is returned; the routine receives the repository and null as its arguments.
     */
    public final void refreshAlarms() {
    e6.a_2.a0(a_2.f(l0_2.b), null, new RefreshAlarmsRoutine(alarmRepository, null), 3);
}
    public final void updateAlarm(AlarmHelper alarmHelper) {
        Intrinsics.checkNotNullParameter(alarmHelper, "alarmHelper");

        this.alarmRepository.getClass();
        // The routine is built with the repository, the alarm and a trailing null.
        e6.a_2.a0(a_2.f(l0_2.b), null, new UpdateAlarmRoutine(alarmRepository,alarmHelper, null), 3);
    }

    public final void addAlarm(AlarmHelper alarmHelper) {

        this.alarmRepository.getClass();
        e6.a_2.a0(a_2.f(l0_2.b), null, new AddAlarmRoutine(alarmRepository, alarmHelper,null), 3);
    }

    /**
     * A null query is skipped as well, so the LiveData keeps its previous value. A value such as
     * "08:30" is passed to it through j.
     */
    public final void setAlarmQuery(String alarmQuery) {
       // Empty queries are ignored
       if (alarmQuery != null && alarmQuery.length() != 0) {
           MutableLiveData<String> query = alarmRepository.alarmQuery;
           query.j(alarmQuery);
       }
    }
}
