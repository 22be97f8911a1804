/*
 * Implements the abstract database as a Room database over five tables: alarms, alarm sounds,
 * laps, and two settings tables with identical column layouts. Opening a database runs through
 * createOpenHelper, whose RoomOpenHelper delegate creates the tables on a fresh file, validates
 * the tables against the expected schema and writes the identity hash. After that, onOpen stores
 * the database and starts the invalidation tracker. The tracker built in createInvalidationTracker
 * watches the same five table names. The DAO accessors at the end each hand out one lazily made
 * implementation bound to this instance.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db

import app.alarm.db.AlarmDaoImpl
import app.alarm.db.AlarmSoundDaoImpl
import app.alarm.db.LapDaoImpl
import app.alarm.db.NightSettingDaoImpl
import app.alarm.db.SettingDaoImpl
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.AlarmDao
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.AlarmSoundDao
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.LapDao
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.NightSettingDao
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
import java.util.Collections

/**
 * Beyond the five lazy DAO holders, all state lives in RoomDatabase, such as mDatabase and
 * mCallbacks, which the delegate below reads and sets.
 */
class AppDB_Impl : AppDB() {
  // Each DAO is created once, on first use
  private val _alarmDao: Lazy<AlarmDao> = lazy {
    AlarmDaoImpl(this)
  }

  private val _alarmSoundDao: Lazy<AlarmSoundDao> = lazy {
    AlarmSoundDaoImpl(this)
  }

  private val _lapDao: Lazy<LapDao> = lazy {
    LapDaoImpl(this)
  }

  private val _settingDao: Lazy<SettingDao> = lazy {
    SettingDaoImpl(this)
  }

  private val _nightSettingDao: Lazy<NightSettingDao> = lazy {
    NightSettingDaoImpl(this)
  }

  /**
   * RoomDatabase calls this with the builder's configuration. It wraps the schema logic below in a
   * RoomOpenHelper callback and lets the configured factory build the SQLite helper, so the file
   * is only touched once a database is first requested.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 2 is the schema version. A file stored at version 1 goes through the migrations found in
    // config, and if none reach 2 and destructive fallback is allowed, dropAllTables and then
    // createAllTables run instead. The two strings after this object are the identity hash, which
    // must equal the one written into room_master_table, and a legacy hash checked on open.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
      // This runs only for a new file or after a destructive reset. IF NOT EXISTS keeps each
      // statement harmless if a table is already there.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // alarm_table ids use AUTOINCREMENT, so SQLite never hands out a deleted id again.
        // soundalarm_table, created next, has a plain INTEGER key whose values are taken as given
        // on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alarmTimeInMinutes` INTEGER NOT NULL, `days` INTEGER NOT NULL, `isAlarmEnabled` INTEGER NOT NULL, `vibrate` INTEGER NOT NULL, `alarmSoundTitle` TEXT NOT NULL, `alarmSoundUri` TEXT NOT NULL, `label` TEXT NOT NULL, `snoozetime` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `soundalarm_table` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `uri` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `lap_table` (`serialNumber` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `diff` TEXT NOT NULL, `total` TEXT NOT NULL)")
        // settings_table is keyed by selectedTem alone, so a second row with the same selectedTem
        // conflicts with the existing row instead of adding one. nightsettings_table repeats the
        // same 17 columns and key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `settings_table` (`selectedTem` INTEGER NOT NULL, `selectedBg` INTEGER NOT NULL, `hourformat` TEXT NOT NULL, `dateformat` TEXT NOT NULL, `bgcolor` TEXT NOT NULL, `showdate` INTEGER NOT NULL, `showday` INTEGER NOT NULL, `talkingClock` INTEGER NOT NULL, `showWeather` INTEGER NOT NULL, `selectedChoice` TEXT NOT NULL, `dateformatpos` TEXT NOT NULL, `clockSize` TEXT NOT NULL, `clockcolorpos` TEXT NOT NULL, `taklingclockActual` INTEGER NOT NULL, `isapply` INTEGER NOT NULL, `changebg` TEXT NOT NULL, `clockColor` TEXT NOT NULL, PRIMARY KEY(`selectedTem`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `nightsettings_table` (`selectedTem` INTEGER NOT NULL, `selectedBg` INTEGER NOT NULL, `hourformat` TEXT NOT NULL, `dateformat` TEXT NOT NULL, `bgcolor` TEXT NOT NULL, `showdate` INTEGER NOT NULL, `showday` INTEGER NOT NULL, `talkingClock` INTEGER NOT NULL, `showWeather` INTEGER NOT NULL, `selectedChoice` TEXT NOT NULL, `dateformatpos` TEXT NOT NULL, `clockSize` TEXT NOT NULL, `clockcolorpos` TEXT NOT NULL, `taklingclockActual` INTEGER NOT NULL, `isapply` INTEGER NOT NULL, `changebg` TEXT NOT NULL, `clockColor` TEXT NOT NULL, PRIMARY KEY(`selectedTem`))")
        // room_master_table holds one row with id 42. INSERT OR REPLACE overwrites that row rather
        // than adding a second one, so exactly one identity hash is stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8080f7a43e5c0bf2f02f7603815a847')")
      }

      // Room uses this for a destructive reset. Each of the five app tables is dropped, then every
      // registered callback is told through onDestructiveMigration, while the tables are absent.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `alarm_table`")
        db.execSQL("DROP TABLE IF EXISTS `soundalarm_table`")
        db.execSQL("DROP TABLE IF EXISTS `lap_table`")
        db.execSQL("DROP TABLE IF EXISTS `settings_table`")
        db.execSQL("DROP TABLE IF EXISTS `nightsettings_table`")
        // mCallbacks is nullable and stays null when the builder registered no callbacks, hence
        // the check. The same pattern repeats in onCreate and onOpen.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // This runs after the tables exist and the schema has passed validation, so builder
      // callbacks may already write to any of the five tables here.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase must be set and the tracker initialised before callbacks run. Observers of the
        // five tables only receive change notices once the tracker is set up on this connection.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
        // This runs after migrations and schema validation succeed. dropFtsSyncTriggers removes
        // any FTS sync triggers found in the database.
        dropFtsSyncTriggers(db)
      }

      // Compares every table on disk with the schema the entities expect
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Each Column is built from a name, type, notNull flag, primary key position, default
        // value and source. Position 1 marks id as the only key column and 0 marks every other
        // column. The capacity of 9 matches the nine columns.
        val _columnsAlarmTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsAlarmTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarmTable.put("alarmTimeInMinutes", TableInfo.Column("alarmTimeInMinutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarmTable.put("days", TableInfo.Column("days", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarmTable.put("isAlarmEnabled", TableInfo.Column("isAlarmEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarmTable.put("vibrate", TableInfo.Column("vibrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarmTable.put("alarmSoundTitle", TableInfo.Column("alarmSoundTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarmTable.put("alarmSoundUri", TableInfo.Column("alarmSoundUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarmTable.put("label", TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlarmTable.put("snoozetime", TableInfo.Column("snoozetime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAlarmTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAlarmTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAlarmTable: TableInfo = TableInfo("alarm_table", _columnsAlarmTable, _foreignKeysAlarmTable, _indicesAlarmTable)
        // TableInfo.read builds the same description from the file itself, and equals then
        // compares the column map, foreign keys and indices of both descriptions.
        val _existingAlarmTable: TableInfo = TableInfo.read(db, "alarm_table")
        // The first table that differs ends validation with false. RoomOpenHelper then fails the
        // open with this Expected and Found text, and later tables are not checked. For example,
        // if a migration left snoozetime as INTEGER, Found shows INTEGER where TEXT is expected.
        if (!_infoAlarmTable.equals(_existingAlarmTable)) {
          return RoomOpenHelper.ValidationResult(false, "alarm_table(com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper).\n"
                  + " Expected:\n" + _infoAlarmTable + "\n"
                  + " Found:\n" + _existingAlarmTable)
        }
        // soundalarm_table has four columns, with id at key position 1, which matches its separate
        // PRIMARY KEY(`id`) clause.
        val _columnsSoundalarmTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsSoundalarmTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSoundalarmTable.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSoundalarmTable.put("uri", TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSoundalarmTable.put("isSelected", TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSoundalarmTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSoundalarmTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSoundalarmTable: TableInfo = TableInfo("soundalarm_table", _columnsSoundalarmTable, _foreignKeysSoundalarmTable, _indicesSoundalarmTable)
        val _existingSoundalarmTable: TableInfo = TableInfo.read(db, "soundalarm_table")
        if (!_infoSoundalarmTable.equals(_existingSoundalarmTable)) {
          return RoomOpenHelper.ValidationResult(false, "soundalarm_table(com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound).\n"
                  + " Expected:\n" + _infoSoundalarmTable + "\n"
                  + " Found:\n" + _existingSoundalarmTable)
        }
        // lap_table has three columns, with serialNumber as the only key column.
        val _columnsLapTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsLapTable.put("serialNumber", TableInfo.Column("serialNumber", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLapTable.put("diff", TableInfo.Column("diff", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLapTable.put("total", TableInfo.Column("total", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLapTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesLapTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoLapTable: TableInfo = TableInfo("lap_table", _columnsLapTable, _foreignKeysLapTable, _indicesLapTable)
        val _existingLapTable: TableInfo = TableInfo.read(db, "lap_table")
        if (!_infoLapTable.equals(_existingLapTable)) {
          return RoomOpenHelper.ValidationResult(false, "lap_table(com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper).\n"
                  + " Expected:\n" + _infoLapTable + "\n"
                  + " Found:\n" + _existingLapTable)
        }
        // The 17 columns here must match the CREATE statement exactly in name, type, nullability
        // and key position. The night table below repeats the same list because its CREATE
        // statement does.
        val _columnsSettingsTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(17)
        _columnsSettingsTable.put("selectedTem", TableInfo.Column("selectedTem", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettingsTable.put("selectedBg", TableInfo.Column("selectedBg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettingsTable.put("hourformat", TableInfo.Column("hourformat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettingsTable.put("dateformat", TableInfo.Column("dateformat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettingsTable.put("bgcolor", TableInfo.Column("bgcolor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettingsTable.put("showdate", TableInfo.Column("showdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettingsTable.put("showday", TableInfo.Column("showday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettingsTable.put("talkingClock", TableInfo.Column("talkingClock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettingsTable.put("showWeather", TableInfo.Column("showWeather", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettingsTable.put("selectedChoice", TableInfo.Column("selectedChoice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettingsTable.put("dateformatpos", TableInfo.Column("dateformatpos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettingsTable.put("clockSize", TableInfo.Column("clockSize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettingsTable.put("clockcolorpos", TableInfo.Column("clockcolorpos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettingsTable.put("taklingclockActual", TableInfo.Column("taklingclockActual", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettingsTable.put("isapply", TableInfo.Column("isapply", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettingsTable.put("changebg", TableInfo.Column("changebg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettingsTable.put("clockColor", TableInfo.Column("clockColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSettingsTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSettingsTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSettingsTable: TableInfo = TableInfo("settings_table", _columnsSettingsTable, _foreignKeysSettingsTable, _indicesSettingsTable)
        val _existingSettingsTable: TableInfo = TableInfo.read(db, "settings_table")
        if (!_infoSettingsTable.equals(_existingSettingsTable)) {
          return RoomOpenHelper.ValidationResult(false, "settings_table(com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper).\n"
                  + " Expected:\n" + _infoSettingsTable + "\n"
                  + " Found:\n" + _existingSettingsTable)
        }
        val _columnsNightsettingsTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(17)
        _columnsNightsettingsTable.put("selectedTem", TableInfo.Column("selectedTem", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNightsettingsTable.put("selectedBg", TableInfo.Column("selectedBg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNightsettingsTable.put("hourformat", TableInfo.Column("hourformat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNightsettingsTable.put("dateformat", TableInfo.Column("dateformat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNightsettingsTable.put("bgcolor", TableInfo.Column("bgcolor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNightsettingsTable.put("showdate", TableInfo.Column("showdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNightsettingsTable.put("showday", TableInfo.Column("showday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNightsettingsTable.put("talkingClock", TableInfo.Column("talkingClock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNightsettingsTable.put("showWeather", TableInfo.Column("showWeather", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNightsettingsTable.put("selectedChoice", TableInfo.Column("selectedChoice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNightsettingsTable.put("dateformatpos", TableInfo.Column("dateformatpos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNightsettingsTable.put("clockSize", TableInfo.Column("clockSize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNightsettingsTable.put("clockcolorpos", TableInfo.Column("clockcolorpos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNightsettingsTable.put("taklingclockActual", TableInfo.Column("taklingclockActual", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNightsettingsTable.put("isapply", TableInfo.Column("isapply", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNightsettingsTable.put("changebg", TableInfo.Column("changebg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNightsettingsTable.put("clockColor", TableInfo.Column("clockColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNightsettingsTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNightsettingsTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoNightsettingsTable: TableInfo = TableInfo("nightsettings_table", _columnsNightsettingsTable, _foreignKeysNightsettingsTable, _indicesNightsettingsTable)
        val _existingNightsettingsTable: TableInfo = TableInfo.read(db, "nightsettings_table")
        if (!_infoNightsettingsTable.equals(_existingNightsettingsTable)) {
          return RoomOpenHelper.ValidationResult(false, "nightsettings_table(com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper).\n"
                  + " Expected:\n" + _infoNightsettingsTable + "\n"
                  + " Found:\n" + _existingNightsettingsTable)
        }
        // Reaching this line means all five tables matched, so the open proceeds.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "b8080f7a43e5c0bf2f02f7603815a847", "ff307cebb00516de6e05f8a0607ec852")
    // The file name comes from config, and the callback routes every open of the file through the
    // delegate above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The builder chooses the factory, so the concrete SQLite implementation is decided outside
    // this class.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * These five names are the tables that observers can watch. A query reading a table left out of
   * this list would not be notified of changes. No shadow tables or views exist, so both maps are
   * empty.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarm_table","soundalarm_table","lap_table","settings_table","nightsettings_table")
  }

  /**
   * Deletes every row from the five tables but keeps the tables and room_master_table. The
   * identity hash therefore survives, and the next open does not rebuild the schema.
   */
  override fun clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All five DELETEs share one transaction. If any of them throws, endTransaction in finally
      // rolls back the ones already run, so the tables are never left half cleared.
      super.beginTransaction()
      // DELETE does not reset AUTOINCREMENT counters. If the last alarm id was 5, the next alarm
      // inserted after clearing gets 6, not 1, and lap serialNumber keeps counting the same way.
      _db.execSQL("DELETE FROM `alarm_table`")
      _db.execSQL("DELETE FROM `soundalarm_table`")
      _db.execSQL("DELETE FROM `lap_table`")
      _db.execSQL("DELETE FROM `settings_table`")
      _db.execSQL("DELETE FROM `nightsettings_table`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The FULL checkpoint moves the write-ahead log into the main file before VACUUM rebuilds
      // it. VACUUM cannot run inside a transaction, so it is skipped when this call sits inside an
      // outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Every DAO maps to an empty list, meaning none of them requires a type converter.
   */
  override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap<Class<out Any>, List<Class<out Any>>>()
    _typeConvertersMap.put(AlarmDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(AlarmSoundDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(LapDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SettingDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(NightSettingDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * There are no auto-migration specs and getAutoMigrations returns none, so reaching version 2
   * depends only on migrations or fallback supplied through the builder.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns its lazily created instance, so repeated calls give the same DAO object
   * for the lifetime of this database.
   */
  public override fun alarmDao(): AlarmDao = _alarmDao.value

  public override fun alarmSoundDao(): AlarmSoundDao = _alarmSoundDao.value

  public override fun lapDao(): LapDao = _lapDao.value

  public override fun settingDao(): SettingDao = _settingDao.value

  public override fun nightSettingDao(): NightSettingDao = _nightSettingDao.value
}
