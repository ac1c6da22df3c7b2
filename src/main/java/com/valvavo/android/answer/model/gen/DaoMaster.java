/*
 * Builds the database plumbing for the entity DAOs. The constructor registers DAO classes into a
 * config map, and newSession turns that map into a DaoSession. The nested open helpers create or
 * rebuild tables when the database is opened, through createAllTables and dropAllTables, which
 * call each listed DAO's static table methods. newDevSession chains these steps: open a writable
 * database, wrap it, register the DAOs and start a session.
 */
package com.valvavo.android.answer.model.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 20210508): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version. A stored database with a different
     * version goes through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 20210508;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DailyTaskRecordBeanDao.createTable(db, ifNotExists);
        LuckDrawRecordBeanDao.createTable(db, ifNotExists);
        QuizRecordBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DailyTaskRecordBeanDao.dropTable(db, ifExists);
        LuckDrawRecordBeanDao.dropTable(db, ifExists);
        QuizRecordBeanDao.dropTable(db, ifExists);
    }

    /** Opens a writable database through a DevOpenHelper and returns a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // Uses DevOpenHelper, so any version change wipes the stored rows.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // A freshly created database has no tables yet, so no IF NOT EXISTS is needed.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drop runs first because onCreate creates without IF NOT EXISTS and would throw on
            // tables still present; every row in the dropped tables is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in the library's Database interface and delegates to the
        // other constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap under the DAO class. DaoSession looks
        // configs up by these classes, so a DAO left out here makes the session constructor fail
        // on a null entry.
        registerDaoClass(DailyTaskRecordBeanDao.class);
        registerDaoClass(LuckDrawRecordBeanDao.class);
        registerDaoClass(QuestionBeanDao.class);
        registerDaoClass(QuizRecordBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
