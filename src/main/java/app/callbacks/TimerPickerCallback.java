/*
 * A Kotlin no-argument function that returns a new TimeAdapter on every call, never a shared one.
 */
package app.callbacks;

import adapter.TimeAdapter;

import com.example.ticker.core.ui.TimerPicker;

public final class TimerPickerCallback implements kotlin.jvm.functions.Function0<TimeAdapter> {
    @Override
    public final TimeAdapter invoke() {
        int initialIndex = TimerPicker.INITIAL_INDEX;
        return new TimeAdapter();
    }
}
