package app.di

import android.content.SharedPreferences
import app.modules.AppModule
import app.storage.DatabaseModule
import app.storage.PreferencesModule
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider

class AppComponent(val contextModule: ApplicationContextModule,
    val databaseModule: DatabaseModule,
    val appModule: AppModule,
    val preferencesModule: PreferencesModule):ApplicationComponentBase() {

    /**
     * The initializers below hand self to ComponentProvider, which only stores it. No component
     * state is read until get() is called, so declaration order matters only if DoubleCheck.provider calls get()
     * during construction.
     */
    val self:AppComponent =this

    /**
     * The id given to ComponentProvider selects the branch of get() that builds this type. Ids do
     * not follow declaration order, for example billing repository is 6 and billing data source is
     * 7, so check the when before renumbering.
     */
    var sharedPreferencesProvider: Provider<SharedPreferences> =
        DoubleCheck.provider(ComponentProvider(self, 4))
    var sharedPreferencesEditorProvider: Provider<SharedPreferences.Editor> =
        DoubleCheck.provider(ComponentProvider(self, 5))


    var analyticsProvider: Provider<FirebaseAnalytics> =
        DoubleCheck.provider(ComponentProvider(self, 16))


    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    override fun inject() {

    }

    // Creates the dependency that belongs to the given provider id.
    class ComponentProvider<T>(val component: AppComponent, val id: Int):
        Provider<T> {

        /**
         * The cast to T is unchecked and erased, so an id wired to the wrong property fails with
         * ClassCastException at the caller, not here. Dependencies between ids must stay acyclic:
         * 14 uses 15 and 16, 6 uses 7 and 9, 7 uses 8 and 9, 10 uses 11, 12 uses 13, 5 uses 4, and
         * 0, 2 and 3 use 1.
         */
        override  fun get(): T {
            when (id) {
                4->{
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // Mode 0 equals Context.MODE_PRIVATE, so the "Cache" file is readable only by
                    // this app.
                    val sharedPreferences = context.getSharedPreferences("Cache", 0)
                    return sharedPreferences as T
                }

                5->{
                    // The editor comes from provider 4, so its writes go to the "Cache"
                    // preferences.
                    val preferences = component.sharedPreferencesProvider.get()
                    val editor = preferences.edit()
                    return editor as T
                }

                16->{
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // getInstance returns the single process-wide FirebaseAnalytics instance,
                    // whichever context is passed.
                    val analytics = FirebaseAnalytics.getInstance(context)
                    return analytics as T
                }

                else -> throw AssertionError(id)

            }
        }
    }
}
