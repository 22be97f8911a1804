/*
 * Member-injection hook that HiltBaseFragment calls on a fragment's first attach.
 */
package app.injection;

public interface FragmentInjector {
    void inject2();
}
