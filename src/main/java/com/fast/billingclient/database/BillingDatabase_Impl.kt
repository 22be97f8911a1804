/*
 * Implements the Room database over two tables, InApp_Detail and InAppOffers, at schema version 1.
 * createOpenHelper wraps a delegate that creates the tables on first open, checks the on-disk
 * columns against the expected entities, and passes lifecycle events on to registered callbacks.
 * onOpen stores the database and starts the invalidation tracker that watches both tables.
 * clearAllTables empties both tables in one transaction, and inAppDao returns a single DAO that is
 * built lazily.
 */
package com.fast.billingclient.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.billing.store.SkuDetailsDao
import app.billing.store.SkuDetailsDaoImpl
import java.util.Collections

@Suppress("UNCHECKED_CAST")
internal class BillingDatabase_Impl : BillingDatabase() {
  /**
   * Built on the first inAppDao call and then reused, so all callers share one DAO bound to this
   * database.
   */
  private val _inAppDao by lazy {
    SkuDetailsDaoImpl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 is the schema version. The two strings after the delegate are the expected hash and
    // the legacy hash, which RoomOpenHelper compares with the hash stored in room_master_table.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      // Runs only for a new database file. Each table has one TEXT primary key, and
      // InAppOffers.sku has no foreign key to InApp_Detail.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `InApp_Detail` (`sku` TEXT NOT NULL, `canPurchase` INTEGER NOT NULL, `originalJson` TEXT NOT NULL, `productId` TEXT NOT NULL, `title` TEXT, `description` TEXT, `isSubscription` INTEGER NOT NULL, `offerTag` TEXT NOT NULL, `offerToken` TEXT NOT NULL, `type` TEXT NOT NULL, `haveTrialPeriod` INTEGER NOT NULL, PRIMARY KEY(`sku`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `InAppOffers` (`offersId` TEXT NOT NULL, `offerToken` TEXT NOT NULL, `sku` TEXT NOT NULL, `formattedPrice` TEXT NOT NULL, `billingPeriod` TEXT NOT NULL, `priceCurrencyCode` TEXT NOT NULL, `priceAmountMicros` INTEGER NOT NULL, `convertedBillingAmount` REAL NOT NULL, `billingCycleCount` INTEGER NOT NULL, `recurrenceMode` INTEGER NOT NULL, `readableDurationDay` INTEGER NOT NULL, PRIMARY KEY(`offersId`))")
        // The row written next stores the schema hash that later opens are checked against, so it
        // must equal the expected hash passed to RoomOpenHelper.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0062b47b2f4142d578b76d3129a3c233')")
      }

      // Used for destructive migration: drops both tables, then runs onDestructiveMigration on
      // each registered callback against the same database.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `InApp_Detail`")
        db.execSQL("DROP TABLE IF EXISTS `InAppOffers`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onDestructiveMigration(db)
          }
        }
      }

      // The null check skips the loop when no callback list was supplied.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onCreate(db)
          }
        }
      }

      // Stores the database and initialises the invalidation tracker before running callbacks, so
      // a callback that queries or observes tables finds both ready.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onOpen(db)
          }
        }
      }

      // Clears any FTS sync triggers before migrating; neither table declared here is an FTS
      // table.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares expected and on-disk TableInfo for each table in turn. It returns a failure
      // naming the entity at the first mismatch, so if both tables differ, only InApp_Detail is
      // reported.
      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        // Column arguments are name, SQL type, not-null, primary-key position and default. sku has
        // position 1 as the only key column, and every other column has 0.
        val _columnsInAppDetail: HashMap<String, androidx.room.util.TableInfo.Column> = HashMap(11)
        _columnsInAppDetail.put("sku", androidx.room.util.TableInfo.Column("sku", "TEXT", true, 1,
            null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("canPurchase", androidx.room.util.TableInfo.Column("canPurchase",
            "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("originalJson", androidx.room.util.TableInfo.Column("originalJson",
            "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("productId", androidx.room.util.TableInfo.Column("productId", "TEXT",
            true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        // title and description are the only nullable columns, matching the CREATE TABLE
        // statement.
        _columnsInAppDetail.put("title", androidx.room.util.TableInfo.Column("title", "TEXT", false,
            0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("description", androidx.room.util.TableInfo.Column("description",
            "TEXT", false, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("isSubscription", androidx.room.util.TableInfo.Column("isSubscription",
            "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("offerTag", androidx.room.util.TableInfo.Column("offerTag", "TEXT",
            true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("offerToken", androidx.room.util.TableInfo.Column("offerToken",
            "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("type", androidx.room.util.TableInfo.Column("type", "TEXT", true, 0,
            null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppDetail.put("haveTrialPeriod", androidx.room.util.TableInfo.Column("haveTrialPeriod",
            "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        // Empty sets mean the expected schema has no foreign keys or indices, so an index added to
        // the file by other means fails the comparison.
        val _foreignKeysInAppDetail: HashSet<androidx.room.util.TableInfo.ForeignKey> = HashSet(0)
        val _indicesInAppDetail: HashSet<androidx.room.util.TableInfo.Index> = HashSet(0)
        val _infoInAppDetail: androidx.room.util.TableInfo = androidx.room.util.TableInfo("InApp_Detail",
            _columnsInAppDetail, _foreignKeysInAppDetail, _indicesInAppDetail)
        val _existingInAppDetail: androidx.room.util.TableInfo = androidx.room.util.TableInfo.read(db,
            "InApp_Detail")
        // A changed type, nullability or key position in any column makes these differ.
        if (!_infoInAppDetail.equals(_existingInAppDetail)) {
          return RoomOpenHelper.ValidationResult(false, """
              |InApp_Detail(com.fast.billingclient.database.entities.SkuDetail).
              | Expected:
              |""".trimMargin() + _infoInAppDetail + """
              |
              | Found:
              |""".trimMargin() + _existingInAppDetail)
        }
        // offersId is the only key in InAppOffers, and all eleven of its columns are not null.
        val _columnsInAppOffers: HashMap<String, androidx.room.util.TableInfo.Column> = HashMap(11)
        _columnsInAppOffers.put("offersId", androidx.room.util.TableInfo.Column("offersId",
            "TEXT", true, 1, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("offerToken", androidx.room.util.TableInfo.Column("offerToken",
            "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("sku", androidx.room.util.TableInfo.Column("sku",
            "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("formattedPrice", androidx.room.util.TableInfo.Column("formattedPrice",
            "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("billingPeriod", androidx.room.util.TableInfo.Column("billingPeriod",
            "TEXT", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("priceCurrencyCode",
            androidx.room.util.TableInfo.Column("priceCurrencyCode", "TEXT", true, 0, null,
            androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("priceAmountMicros",
            androidx.room.util.TableInfo.Column("priceAmountMicros", "INTEGER", true, 0, null,
            androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("convertedBillingAmount",
            androidx.room.util.TableInfo.Column("convertedBillingAmount", "REAL", true, 0, null,
            androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("billingCycleCount",
            androidx.room.util.TableInfo.Column("billingCycleCount", "INTEGER", true, 0, null,
            androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("recurrenceMode", androidx.room.util.TableInfo.Column("recurrenceMode",
            "INTEGER", true, 0, null, androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppOffers.put("readableDurationDay",
            androidx.room.util.TableInfo.Column("readableDurationDay", "INTEGER", true, 0, null,
            androidx.room.util.TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInAppOffers: HashSet<androidx.room.util.TableInfo.ForeignKey> = HashSet(0)
        val _indicesInAppOffers: HashSet<androidx.room.util.TableInfo.Index> = HashSet(0)
        val _infoInAppOffers: androidx.room.util.TableInfo = androidx.room.util.TableInfo("InAppOffers",
            _columnsInAppOffers, _foreignKeysInAppOffers, _indicesInAppOffers)
        val _existingInAppOffers: androidx.room.util.TableInfo = androidx.room.util.TableInfo.read(db,
            "InAppOffers")
        if (!_infoInAppOffers.equals(_existingInAppOffers)) {
          return RoomOpenHelper.ValidationResult(false, """
              |InAppOffers(com.fast.billingclient.database.entities.InAppOffers).
              | Expected:
              |""".trimMargin() + _infoInAppOffers + """
              |
              | Found:
              |""".trimMargin() + _existingInAppOffers)
        }
        // Reached only when both tables match.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "0062b47b2f4142d578b76d3129a3c233", "7f2b1e1122763b8bd10a823e9ac2c6f0")
    // Reuses the context and file name from Room's configuration and routes open events through
    // the RoomOpenHelper built above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * With no shadow tables or views, both maps stay empty. The tracker watches both tables, so
   * writes to either notify their observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "InApp_Detail", "InAppOffers")
  }

  /**
   * Fails if called on the main thread. Both DELETEs share one transaction, so if either throws,
   * neither table is emptied.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `InApp_Detail`")
      _db.execSQL("DELETE FROM `InAppOffers`")
      super.setTransactionSuccessful()
    } finally {
      // Runs even when a DELETE throws. It closes the WAL checkpoint cursor and runs VACUUM only
      // when no outer transaction is open, because SQLite cannot VACUUM inside a transaction.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Builds a new map keyed by DAO class on each call.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // SkuDetailsDao needs no type converters.
    _typeConvertersMap.put(SkuDetailsDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * With one schema version, the list is always empty, and the specs argument is not read.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val migrations: List<Migration> = ArrayList()
    return migrations
  }

  /**
   * Returns the same lazily created DAO on every call.
   */
  public override fun inAppDao(): SkuDetailsDao = _inAppDao
}
