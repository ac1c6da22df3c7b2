/*
 * Keeps one process-wide pair of greenDAO databases: the helper itself opens the "HeadImgDB" file
 * for the record tables, and its constructor also opens the question database file through a
 * separate DevOpenHelper. Each database gets one DaoMaster and one cached DaoSession, built in the
 * constructor, so getSession and getQuestionSession already return sessions once getInstance
 * returns. Schema upgrades of the main file go through onUpgrade, which migrates the listed tables
 * instead of recreating them empty.
 */
package com.valvavo.android.answer.model.local;

import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.model.gen.DailyTaskRecordBeanDao;
import com.valvavo.android.answer.model.gen.DaoMaster;
import com.valvavo.android.answer.model.gen.DaoSession;
import com.valvavo.android.answer.model.gen.LuckDrawRecordBeanDao;
import com.valvavo.android.answer.model.gen.QuestionBeanDao;
import com.valvavo.android.answer.model.gen.QuizRecordBeanDao;

import org.greenrobot.greendao.database.Database;

public class DBHelper extends DaoMaster.OpenHelper {
    public static final String DATABASE_QUESTION_NAME = "QuestionDB.db";
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed helper.
     */
    private static volatile DBHelper sInstance;
    private SQLiteDatabase mDb;
    private DaoSession mSession;
    private DaoSession mQuestionSession;
    private DaoMaster mDaoMaster;
    private DaoMaster mQuestionDaoMaster;

    private final static String DB_NAME = "HeadImgDB";

    private DBHelper() {
        super(AppApplication.getContext(), DB_NAME, null);

        // The HeadImgDB connection is opened through this helper, so a schema upgrade runs the
        // migrating onUpgrade below and keeps the stored records.
        mDb = getWritableDatabase();
        mDaoMaster = new DaoMaster(mDb);
        mSession = mDaoMaster.newSession();

        // Called here so the question session exists before any caller reads getQuestionSession.
        getDaoSession(DATABASE_QUESTION_NAME);

    }

    public static DBHelper getInstance() {
        if (sInstance == null) {
            synchronized (DBHelper.class) {
                if (sInstance == null) {
                    sInstance = new DBHelper();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }

    public DaoSession getQuestionSession() {
        return mQuestionSession;
    }

    public SQLiteDatabase getDatabase (){
        return mDb;
    }

    /**
     * Returns a fresh session on the main database with its own entity cache, unlike getSession,
     * which always hands back the same instance.
     */
    public DaoSession getNewSession() {
        return mDaoMaster.newSession();
    }

    /**
     * The first call decides which file backs the question session; later calls return that cached
     * session whatever name they pass.
     */
    public DaoSession getDaoSession(String dbName) {
        if (mQuestionSession == null) {
            mQuestionSession = getQuestionDaoMaster(dbName).newSession();
        }
        return mQuestionSession;
    }

    private DaoMaster getQuestionDaoMaster(String dbName) {
        if (dbName == null) {
            return null;
        }
        if (mQuestionDaoMaster == null) {
            mQuestionDaoMaster = obtainMaster(dbName);
        }
        return mQuestionDaoMaster;
    }

    /**
     * greenDAO's DevOpenHelper drops and recreates all tables on a version change, so the question
     * file, unlike the main one, is not migrated.
     */
    private static DaoMaster obtainMaster(String dbName) {
        return new DaoMaster(
                new DaoMaster.DevOpenHelper(AppApplication.getContext(), dbName, null).getWritableDatabase()
        );
    }


    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The helper keeps the rows of the four listed DAO tables while the listener drops and
        // recreates all tables for the current schema; oldVersion and newVersion are not
        // consulted.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, QuestionBeanDao.class, DailyTaskRecordBeanDao.class, LuckDrawRecordBeanDao.class, QuizRecordBeanDao.class);
    }
}
