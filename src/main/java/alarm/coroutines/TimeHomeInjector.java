/*
 * Hook that BaseTimeHomeFragment casts its component to for injection.
 */
package alarm.coroutines;

public interface TimeHomeInjector {
    void inject();
}
