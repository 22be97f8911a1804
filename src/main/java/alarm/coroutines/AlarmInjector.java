/*
 * Hook that BaseAlarmFragment casts its generated component to for injection.
 */
package alarm.coroutines;

public interface AlarmInjector {
    void injectAlarm();
}
