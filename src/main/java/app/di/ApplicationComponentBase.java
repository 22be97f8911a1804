package app.di;

/**
 * Includes ApplicationInjector, the type HiltApplicationBase casts its component to.
 */
public abstract class ApplicationComponentBase implements ApplicationInjector,
        u5.AppEntryPoint,
        u5.AppInjector,
        ac.ComponentEntryPoint,
        ac.ComponentInjector,
        fd.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.h_2.a_2,
        kd.a_2 {}
