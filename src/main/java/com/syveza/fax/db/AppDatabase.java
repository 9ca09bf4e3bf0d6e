/*
 * A Room database base class whose only access point is the FaxDao returned by getDao.
 */
package com.syveza.fax.db;

import androidx.room.RoomDatabase;

import app.support.FaxDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract FaxDao getDao();
}
