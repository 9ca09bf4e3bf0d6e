/*
 * Room database implementation for one table, Fax. It declares no auto-migrations, specs, type
 * converters, shadow tables or views, and builds the SQLite open helper from Room's configuration.
 * It hands out a single FaxDao, created lazily on the first request and reused after that.
 */
package com.syveza.fax.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.support.FaxDao
import delegates.MigrationCallback

class AppDatabase_Impl : AppDatabase() {
    /**
     * Volatile so that a DAO assigned inside the lock is seen by threads that read it on getDao's
     * unlocked fast path.
     */
    @Volatile
    var _faxDao: FaxDao? = null

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap[FaxDao::class.java] = emptyList()
        return _typeConvertersMap
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList()
        return _autoMigrations
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Fax")
    }

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper drives creation, opening and migration of the database through the
        // MigrationCallback delegate.
        val _openCallback: SupportSQLiteOpenHelper.Callback =
            RoomOpenHelper(config, MigrationCallback(this, 1, 1),
                "36a211f8cadc26a043636534b4dcd671", "d1ac0caca8ad833068b671000ad64f6f")
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build()
        // The factory carried in the config builds the helper, so the SQLite implementation is
        // whatever the configuration supplies.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    public override fun getDao(): FaxDao {
        // Double-checked locking: the unlocked check returns an existing DAO, and the ?: inside
        // the lock stops two racing threads from each creating one.
        if (_faxDao != null) {
            return _faxDao!!
        } else {
            synchronized(this) {
                _faxDao = _faxDao ?: FaxDao(this)
                return _faxDao!!
            }
        }
    }
}
