package app.di;

/**
 * Injects the application's members.
 */
public interface ApplicationInjector {
	/**
	 * HiltApplicationBase calls this at most once, before its superclass onCreate.
	 */
	void inject();
}
