package app.di

import android.content.SharedPreferences
import app.ads2.AdViewModel
import app.alarm.data.AddressInfoRepo
import app.alarm.data.AlarmRepository
import app.alarm.data.SettingRepository
import app.alarm.data.StopWatchRepo
import app.alarm.data.WeatherRepos
import app.api.AddressApi
import app.api.WeatherApi
import app.billing.BillingClientWrapper
import app.billing.prefs.PreferencesStore
import app.billing.repository.RepositoryHolder
import app.modules.AppModule
import app.storage.AlarmDbCallback
import app.storage.DatabaseModule
import app.storage.PreferencesModule
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.AppDB
import com.fast.billingclient.database.BillingDatabase
import com.fast.billingclient.di.BillingModule
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.RemoteConfig.FirebaseRemoteConfigData
import java.util.concurrent.TimeUnit
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyHideAlarmReceiver
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyStopWatchReceiver
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyTimerReceiver
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.recievers.AlarmReceiver
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.recievers.BootCompleteReceiverKotlin
import dagger.hilt.android.internal.Contexts
import dagger.internal.Preconditions
import dagger.internal.Provider
import androidx.room.Room

class AppComponent(@JvmField val contextModule: ApplicationContextModule,
    val billingModule: BillingModule,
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
    @JvmField var appDbProvider:Provider<AppDB> =
        DoubleCheck.provider(ComponentProvider(self, 1))

    @JvmField var alarmRepositoryProvider: Provider<AlarmRepository> =
        DoubleCheck.provider(ComponentProvider(self, 0))
    @JvmField var lapRepositoryProvider: Provider<StopWatchRepo> =
        DoubleCheck.provider(ComponentProvider(self, 2))
    @JvmField var settingRepositoryProvider: Provider<SettingRepository> =
        DoubleCheck.provider(ComponentProvider(self, 3))

    @JvmField var sharedPreferencesProvider: Provider<SharedPreferences> =
        DoubleCheck.provider(ComponentProvider(self, 4))
    @JvmField var sharedPreferencesEditorProvider: Provider<SharedPreferences.Editor> =
        DoubleCheck.provider(ComponentProvider(self, 5))

    @JvmField var billingPreferencesProvider: Provider<PreferencesStore> =
        DoubleCheck.provider(ComponentProvider(self, 8))

    @JvmField var billingDatabaseProvider: Provider<BillingDatabase> =
        DoubleCheck.provider(ComponentProvider(self, 9))

    @JvmField var billingDataSourceProvider: Provider<BillingClientWrapper> =
        DoubleCheck.provider(ComponentProvider(self, 7))

    @JvmField var billingRepositoryProvider: Provider<RepositoryHolder> =
        DoubleCheck.provider(ComponentProvider(self, 6))

    @JvmField var weatherApiProvider : Provider<WeatherApi> =
        DoubleCheck.provider(ComponentProvider(self, 11))

    @JvmField var weatherRepositoryProvider : Provider<WeatherRepos> =
        DoubleCheck.provider(ComponentProvider(self, 10))

    @JvmField var addressApiProvider : Provider<AddressApi> =
        DoubleCheck.provider(ComponentProvider(self, 13))

    @JvmField var addressRepositoryProvider : Provider<AddressInfoRepo> =
        DoubleCheck.provider(ComponentProvider(self, 12))


    @JvmField var appRepositoryProvider: Provider<AdViewModel> =
        DoubleCheck.provider(ComponentProvider(self, 14))

    @JvmField var remoteConfigProvider: Provider<FirebaseRemoteConfig> =
        DoubleCheck.provider(ComponentProvider(self, 15))

    @JvmField var analyticsProvider: Provider<FirebaseAnalytics> =
        DoubleCheck.provider(ComponentProvider(self, 16))


    /**
     * Each call builds a new holder around this component.
     */
    override fun retainedComponentBuilder(): ServiceHolder {
        return ServiceHolder(self)
    }

    override fun serviceComponentBuilder(): SingletonFactoryHolder {
        return SingletonFactoryHolder(self)
    }

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    override fun inject() {

    }

    override fun injectStopWatchReceiver(instance: MyStopWatchReceiver) {

        instance.stopWatchRepo = lapRepositoryProvider.get()
    }

    override fun injectTimerReceiver(instance: MyTimerReceiver) {

        instance.stopWatchRepo = lapRepositoryProvider.get()
    }

    override fun injectBootReceiver(instance: BootCompleteReceiverKotlin) {

        instance.alarmRepository = alarmRepositoryProvider.get()
        Preconditions.checkNotNullFromProvides(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(contextModule)))
        val settingRepo = settingRepositoryProvider.get()

    }

    override fun injectAlarmReceiver(instance: AlarmReceiver) {

        instance.alarmRepository = alarmRepositoryProvider.get()
        val application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(contextModule))
        Preconditions.checkNotNullFromProvides(application)
        instance.application = application

    }

    override fun injectHideAlarmReceiver(myHideAlarmReceiver: MyHideAlarmReceiver) {
        myHideAlarmReceiver.alarmRepository = alarmRepositoryProvider.get()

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
                0 -> {
                    val db = component.appDbProvider.get()
                    val alarmDao = db.alarmDao()
                    Preconditions.checkNotNullFromProvides(alarmDao)
                    val soundDb = component.appDbProvider.get()
                    val alarmSoundDao = soundDb.alarmSoundDao()
                    Preconditions.checkNotNullFromProvides(alarmSoundDao)
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    return AlarmRepository(alarmDao, alarmSoundDao, context) as T
                }

                1 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    val callback = AlarmDbCallback()
                    // Only this case builds AppDB. Cases 0, 2 and 3 take their DAOs from whatever
                    // appDbProvider returns rather than building again.
                    val builder = Room.databaseBuilder(context, AppDB::class.java, "alarm_db")
                    builder.addCallback(callback)
                    builder.addMigrations(db.migration.SettingsMigration1To2())
                    builder.allowMainThreadQueries()
                    return builder.build() as T
                }

                2 -> {
                    val db = component.appDbProvider.get()
                    val lapDao = db.lapDao()
                    Preconditions.checkNotNullFromProvides(lapDao)
                    return StopWatchRepo(lapDao) as T
                }

                3 -> {
                    val db = component.appDbProvider.get()
                    val settingDao = db.settingDao()
                    Preconditions.checkNotNullFromProvides(settingDao)
                    val nightDb = component.appDbProvider.get()
                    val nightSettingDao = nightDb.nightSettingDao()
                    Preconditions.checkNotNullFromProvides(nightSettingDao)
                    return SettingRepository(settingDao, nightSettingDao) as T
                }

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

                6->{
                    val billingClient = component.billingDataSourceProvider.get()
                    val database = component.billingDatabaseProvider.get()
                    // Case 7 also calls provideBillingDao on the database from provider 9, so the
                    // two dependents each ask the module for their own DAO.
                    val billingDao = component.billingModule.provideBillingDao(database)
                    Preconditions.checkNotNullFromProvides(billingDao)
                    return RepositoryHolder(billingClient, billingDao) as T
                }

                7->{
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    val preferencesStore = component.billingPreferencesProvider.get()
                    val database = component.billingDatabaseProvider.get()
                    val billingDao = component.billingModule.provideBillingDao(database)
                    Preconditions.checkNotNullFromProvides(billingDao)
                    return BillingClientWrapper(context, preferencesStore, billingDao) as T
                }

                8->{
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    val preferencesStore = component.billingModule.provideSharedPreference(context)
                    Preconditions.checkNotNullFromProvides(preferencesStore)
                    return preferencesStore as T
                }

                9->{
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    val database = component.billingModule.provideBillingDatabase(context)
                    Preconditions.checkNotNullFromProvides(database)
                    return database as T
                }

                10->return WeatherRepos(component.weatherApiProvider.get()) as T

                11->{
                    val builder = Retrofit.Builder()
                    builder.baseUrl(WeatherApi.BASE_URL)
                    val moshiBuilder = Moshi.Builder()
                    val moshi = moshiBuilder.build()
                    val converterFactory = MoshiConverterFactory.create(moshi)
                    builder.addConverterFactory(converterFactory)
                    // HTTP client with three 50-second timeouts
                    val clientBuilder = OkHttpClient.Builder()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.connectTimeout(50L, unit)
                    clientBuilder.readTimeout(50L, unit)
                    clientBuilder.writeTimeout(50L, unit)
                    builder.client(clientBuilder.build())
                    val api = builder.build().create(WeatherApi::class.java)
                    return api as T
                }

                12->return AddressInfoRepo(component.addressApiProvider.get()) as T

                13->{
                    val builder = Retrofit.Builder()
                    builder.baseUrl(AddressApi.BASE_URL)
                    // HTTP client with three 50-second timeouts
                    val clientBuilder = OkHttpClient.Builder()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.connectTimeout(50L, unit)
                    clientBuilder.readTimeout(50L, unit)
                    clientBuilder.writeTimeout(50L, unit)
                    builder.client(clientBuilder.build())
                    val gson = com.google.gson.Gson()
                    val converterFactory = GsonConverterFactory.create(gson)
                    builder.addConverterFactory(converterFactory)
                    val api = builder.build().create(AddressApi::class.java)
                    return api as T
                }

                14->{
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    val remoteConfig = component.remoteConfigProvider.get()
                    val analytics = component.analyticsProvider.get()
                    return AdViewModel(context, remoteConfig, analytics) as T
                }

                15->{
                    val remoteConfig = FirebaseRemoteConfigData().init()
                    Preconditions.checkNotNullFromProvides(remoteConfig)
                    return remoteConfig as T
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
