/*
 * Forwards stopwatch screen state to one injected StopWatchRepository. Lap visibility and the
 * running flag go into the repository's LiveData through j, and the label is assigned as a plain
 * field. Stopping and adding laps build routine objects that are handed to e6.a_2.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch;

import ac.c;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import repository.AddLapRoutine;
import repository.StopTimerRoutine;
import repository.StopWatchRepository;

import p6.a_2;

import ub.l0_2;

import viewmodel.BaseViewModel;

@HiltViewModel
public final class StopWatchViewModel extends BaseViewModel {

    public final StopWatchRepository stopWatchRepo;


    @Inject
    public StopWatchViewModel(StopWatchRepository stopWatchRepo) {
        super();

        Intrinsics.checkNotNullParameter(stopWatchRepo, "stopWatchRepo");
        this.stopWatchRepo = stopWatchRepo;
    }

    public final void setLapVisible(boolean toShow) {
        stopWatchRepo.lapToggle.j(toShow);
    }

    public final void setRunning(boolean running) {
       stopWatchRepo.mRunning.j(running);
    }

    /**
     * The label is stored without any null check, so null is accepted as it stands.
     */
    public final void setStopWatchLabel(String label) {
       stopWatchRepo.getClass();
       stopWatchRepo.stopWatchLabel = label;
    }

    /**
     * The running flag is cleared before the stop routine is created, so observers of mRunning see
     * false first. The routine goes to e6.a_2.u rather than a0.
     */
    public final void stopTimer() {
       stopWatchRepo.mRunning.j(Boolean.FALSE);
       e6.a_2.u(a_2.f(l0_2.b), null, new StopTimerRoutine(stopWatchRepo, null), 3);

    }

    public final void addLap(LapHelper lap) {
        stopWatchRepo.getClass();
        c dispatcher = l0_2.a;
        // Unlike the other calls, the scope here comes from zb.l_2.a instead of l0_2.b.
        e6.a_2.a0(a_2.f(zb.l_2.a), null, new AddLapRoutine(stopWatchRepo, lap, null), 3);
    }
}
