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
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyHideAlarmReceiver
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.recievers.MyStopWatchReceiver
import com.fast.billingclient.database.BillingDatabase
import com.fast.billingclient.di.BillingModule
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.RemoteConfig.FirebaseRemoteConfigData
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.recievers.AlarmReceiver
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.recievers.BootCompleteReceiverKotlin
import java.util.concurrent.TimeUnit
import ld.a_2
import ld.c_2

class AppComponent(val contextModule: id.a_2,
    val billingModule: BillingModule,
    val databaseModule: DatabaseModule,
    val appModule: AppModule,
    val preferencesModule: PreferencesModule):ViewComponentBase() {

    /**
     * The initializers below hand self to ComponentProvider, which only stores it. No component
     * state is read until get() is called, so declaration order matters only if a_2.a calls get()
     * during construction.
     */
    val self:AppComponent =this

    /**
     * The id given to ComponentProvider selects the branch of get() that builds this type. Ids do
     * not follow declaration order, for example billing repository is 6 and billing data source is
     * 7, so check the when before renumbering.
     */
    var appDbProvider:c_2<AppDB> =
        a_2.a(ComponentProvider(self, 1))

    var alarmRepositoryProvider: c_2<AlarmRepository> =
        a_2.a(ComponentProvider(self, 0))
    var lapRepositoryProvider: c_2<StopWatchRepo> =
        a_2.a(ComponentProvider(self, 2))
    var settingRepositoryProvider: c_2<SettingRepository> =
        a_2.a(ComponentProvider(self, 3))

    var sharedPreferencesProvider: c_2<SharedPreferences> =
        a_2.a(ComponentProvider(self, 4))
    var editorProvider: c_2<SharedPreferences.Editor> =
        a_2.a(ComponentProvider(self, 5))

    var billingPreferencesProvider: c_2<PreferencesStore> =
        a_2.a(ComponentProvider(self, 8))

    var billingDatabaseProvider: c_2<BillingDatabase> =
        a_2.a(ComponentProvider(self, 9))

    var billingDataSourceProvider: c_2<BillingClientWrapper> =
        a_2.a(ComponentProvider(self, 7))

    var billingRepositoryProvider: c_2<RepositoryHolder> =
        a_2.a(ComponentProvider(self, 6))

    var weatherApiProvider : c_2<WeatherApi> =
        a_2.a(ComponentProvider(self, 11))

    var weatherRepositoryProvider : c_2<WeatherRepos> =
        a_2.a(ComponentProvider(self, 10))

    var addressApiProvider : c_2<AddressApi> =
        a_2.a(ComponentProvider(self, 13))

    var addressRepositoryProvider : c_2<AddressInfoRepo> =
        a_2.a(ComponentProvider(self, 12))


    var appRepositoryProvider: c_2<AdViewModel> =
        a_2.a(ComponentProvider(self, 14))

    var remoteConfigProvider: c_2<fa.e_2> =
        a_2.a(ComponentProvider(self, 15))

    var analyticsProvider: c_2<FirebaseAnalytics> =
        a_2.a(ComponentProvider(self, 16))


    /**
     * Each call builds a new holder around this component.
     */
    override fun newSubcomponent(): ServiceHolder {
        return ServiceHolder(self)
    }

    override fun newServiceComponent(): SingletonFactoryHolder {
        return SingletonFactoryHolder(self)
    }

    override fun getAppSettings(): s8.h_2 = s8.h_2.j

    override fun inject() {

    }

    override fun injectStopWatchReceiver(instance: MyStopWatchReceiver) {

        instance.stopWatchRepo = lapRepositoryProvider.get()
    }

    override fun injectBootReceiver(instance: BootCompleteReceiverKotlin) {

        instance.alarmRepository = alarmRepositoryProvider.get()
        com.google.ads.mediation.unity.c_2.d(o8.e_2.m(contextModule.a))
        val settingRepo = settingRepositoryProvider.get()

    }

    override fun injectAlarmReceiver(instance: AlarmReceiver) {

        instance.alarmRepository = alarmRepositoryProvider.get()
        val application = o8.e_2.m(contextModule.a)
        com.google.ads.mediation.unity.c_2.d(application)
        instance.application = application

    }

    override fun injectHideAlarmReceiver(myHideAlarmReceiver: MyHideAlarmReceiver) {
        myHideAlarmReceiver.alarmRepository = alarmRepositoryProvider.get()

    }

    // Creates the dependency that belongs to the given provider id.
    class ComponentProvider<T>(val component: AppComponent, val id: Int):
        c_2<T> {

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
                    com.google.ads.mediation.unity.c_2.d(alarmDao)
                    val soundDb = component.appDbProvider.get()
                    val alarmSoundDao = soundDb.alarmSoundDao()
                    com.google.ads.mediation.unity.c_2.d(alarmSoundDao)
                    val context = component.contextModule.a
                    com.google.ads.mediation.unity.c_2.d(context)
                    return AlarmRepository(alarmDao, alarmSoundDao, context) as T
                }

                1 -> {
                    val context = component.contextModule.a
                    com.google.ads.mediation.unity.c_2.d(context)
                    val callback = AlarmDbCallback()
                    // Only this case builds AppDB. Cases 0, 2 and 3 take their DAOs from whatever
                    // appDbProvider returns rather than building again.
                    val builder = androidx.room.Room.databaseBuilder(context, AppDB::class.java, "alarm_db")
                    builder.addCallback(callback)
                    builder.addMigrations(db.migration.SettingsMigration1To2())
                    builder.allowMainThreadQueries()
                    return builder.build() as T
                }

                2 -> {
                    val db = component.appDbProvider.get()
                    val lapDao = db.lapDao()
                    com.google.ads.mediation.unity.c_2.d(lapDao)
                    return StopWatchRepo(lapDao) as T
                }

                3 -> {
                    val db = component.appDbProvider.get()
                    val settingDao = db.settingDao()
                    com.google.ads.mediation.unity.c_2.d(settingDao)
                    val nightDb = component.appDbProvider.get()
                    val nightSettingDao = nightDb.nightSettingDao()
                    com.google.ads.mediation.unity.c_2.d(nightSettingDao)
                    return SettingRepository(settingDao, nightSettingDao) as T
                }

                4->{
                    val context = component.contextModule.a
                    com.google.ads.mediation.unity.c_2.d(context)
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
                    com.google.ads.mediation.unity.c_2.d(billingDao)
                    return RepositoryHolder(billingClient, billingDao) as T
                }

                7->{
                    val context = component.contextModule.a
                    com.google.ads.mediation.unity.c_2.d(context)
                    val preferencesStore = component.billingPreferencesProvider.get()
                    val database = component.billingDatabaseProvider.get()
                    val billingDao = component.billingModule.provideBillingDao(database)
                    com.google.ads.mediation.unity.c_2.d(billingDao)
                    return BillingClientWrapper(context, preferencesStore, billingDao) as T
                }

                8->{
                    val context = component.contextModule.a
                    com.google.ads.mediation.unity.c_2.d(context)
                    val preferencesStore = component.billingModule.provideSharedPreference(context)
                    com.google.ads.mediation.unity.c_2.d(preferencesStore)
                    return preferencesStore as T
                }

                9->{
                    val context = component.contextModule.a
                    com.google.ads.mediation.unity.c_2.d(context)
                    val database = component.billingModule.provideBillingDatabase(context)
                    com.google.ads.mediation.unity.c_2.d(database)
                    return database as T
                }

                10->return WeatherRepos(component.weatherApiProvider.get()) as T

                11->{
                    val builder = vf.b0.b_2()
                    builder.a(WeatherApi.BASE_URL)
                    val moshiBuilder = cc.a0_2.a_2()
                    val moshi = cc.a0_2(moshiBuilder)
                    val converterFactory = xf.a_2(moshi)
                    builder.d.add(converterFactory)
                    // HTTP client with three 50-second timeouts
                    val clientBuilder = df.x_2.a_2()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.a(50L, unit)
                    clientBuilder.A = ef.b_2.b(50L, unit)
                    clientBuilder.b(50L, unit)
                    builder.b = df.x_2(clientBuilder)
                    val api = builder.b().b(WeatherApi::class.java)
                    return api as T
                }

                12->return AddressInfoRepo(component.addressApiProvider.get()) as T

                13->{
                    val builder = vf.b0.b_2()
                    builder.a(AddressApi.BASE_URL)
                    // HTTP client with three 50-second timeouts
                    val clientBuilder = df.x_2.a_2()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.a(50L, unit)
                    clientBuilder.A = ef.b_2.b(50L, unit)
                    clientBuilder.b(50L, unit)
                    builder.b = df.x_2(clientBuilder)
                    val gson = com.google.gson.Gson()
                    val converterFactory = wf.a_2(gson)
                    builder.d.add(converterFactory)
                    val api = builder.b().b(AddressApi::class.java)
                    return api as T
                }

                14->{
                    val context = component.contextModule.a
                    com.google.ads.mediation.unity.c_2.d(context)
                    val remoteConfig = component.remoteConfigProvider.get()
                    val analytics = component.analyticsProvider.get()
                    return AdViewModel(context, remoteConfig, analytics) as T
                }

                15->{
                    val remoteConfig = FirebaseRemoteConfigData().init()
                    com.google.ads.mediation.unity.c_2.d(remoteConfig)
                    return remoteConfig as T
                }

                16->{
                    val context = component.contextModule.a
                    com.google.ads.mediation.unity.c_2.d(context)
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
