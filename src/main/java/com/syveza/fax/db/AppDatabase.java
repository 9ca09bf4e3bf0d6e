package com.syveza.fax.db;

import j2.x_2;

import app.support.FaxDao;

public abstract class AppDatabase extends x_2 {
    /**
     * The single DAO accessor. A concrete subclass supplies it.
     */
    public abstract FaxDao getDao();
}
