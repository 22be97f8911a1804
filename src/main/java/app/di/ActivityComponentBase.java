package app.di;

/**
 * Interfaces implemented by ActivityRetainedCImpl, which supplies the holder and lifecycle
 * methods.
 */
public abstract class ActivityComponentBase implements ed.a_2,
		dagger.hilt.android.internal.managers.a_2.a_3,
		dagger.hilt.android.internal.managers.c_2.c_3,
		kd.a_2 {}
