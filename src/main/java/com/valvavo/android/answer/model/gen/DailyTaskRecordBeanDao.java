/*
 * Maps DailyTaskRecordBean objects to rows of one SQLite table keyed by the text recordTime, and
 * maps rows back to objects. Properties fixes each field's ordinal and column name, and
 * createTable lays the columns out in that same order. The bindValues overloads write fields to
 * 1-based statement parameters, and the readEntity methods read them from cursor positions offset
 * + ordinal. Booleans are stored in INTEGER columns as 1 or 0. The key never comes from SQLite's
 * row id, so recordTime has to be set before an insert.
 */
package com.valvavo.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DAILY_TASK_RECORD_BEAN".
*/
public class DailyTaskRecordBeanDao extends AbstractDao<DailyTaskRecordBean, String> {

    /**
     * The table name is repeated as a quoted literal in createTable and dropTable; all three must
     * stay equal.
     */
    public static final String TABLENAME = "DAILY_TASK_RECORD_BEAN";

    /**
     * Properties of entity DailyTaskRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal equals the column's position in createTable and its cursor offset in readEntity,
         * so reordering one without the others shifts every read.
         */
        public final static Property RecordTime = new Property(0, String.class, "recordTime", true, "RECORD_TIME");
        public final static Property Reweard08State = new Property(1, int.class, "reweard08State", false, "REWEARD08_STATE");
        public final static Property Reweard12State = new Property(2, int.class, "reweard12State", false, "REWEARD12_STATE");
        public final static Property Reweard14State = new Property(3, int.class, "reweard14State", false, "REWEARD14_STATE");
        public final static Property Reweard20State = new Property(4, int.class, "reweard20State", false, "REWEARD20_STATE");
        public final static Property Reweard22State = new Property(5, int.class, "reweard22State", false, "REWEARD22_STATE");
        /**
         * Boolean fields are declared boolean.class but live in INTEGER columns as 1 or 0.
         */
        public final static Property IsLoginReward = new Property(6, boolean.class, "isLoginReward", false, "IS_LOGIN_REWARD");
        public final static Property IsWithdrawal = new Property(7, int.class, "isWithdrawal", false, "IS_WITHDRAWAL");
        public final static Property TodayAnswerNum = new Property(8, int.class, "todayAnswerNum", false, "TODAY_ANSWER_NUM");
        public final static Property IsQuiz10Complete = new Property(9, boolean.class, "isQuiz10Complete", false, "IS_QUIZ10_COMPLETE");
        public final static Property IsQuiz30Complete = new Property(10, boolean.class, "isQuiz30Complete", false, "IS_QUIZ30_COMPLETE");
        public final static Property IsQuiz50Complete = new Property(11, boolean.class, "isQuiz50Complete", false, "IS_QUIZ50_COMPLETE");
    }


    public DailyTaskRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DailyTaskRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this on a database that already has the table throws
        // instead of doing nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_TASK_RECORD_BEAN\" (" + //
                "\"RECORD_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 0: recordTime
                "\"REWEARD08_STATE\" INTEGER NOT NULL ," + // 1: reweard08State
                "\"REWEARD12_STATE\" INTEGER NOT NULL ," + // 2: reweard12State
                "\"REWEARD14_STATE\" INTEGER NOT NULL ," + // 3: reweard14State
                "\"REWEARD20_STATE\" INTEGER NOT NULL ," + // 4: reweard20State
                "\"REWEARD22_STATE\" INTEGER NOT NULL ," + // 5: reweard22State
                "\"IS_LOGIN_REWARD\" INTEGER NOT NULL ," + // 6: isLoginReward
                "\"IS_WITHDRAWAL\" INTEGER NOT NULL ," + // 7: isWithdrawal
                "\"TODAY_ANSWER_NUM\" INTEGER NOT NULL ," + // 8: todayAnswerNum
                "\"IS_QUIZ10_COMPLETE\" INTEGER NOT NULL ," + // 9: isQuiz10Complete
                "\"IS_QUIZ30_COMPLETE\" INTEGER NOT NULL ," + // 10: isQuiz30Complete
                "\"IS_QUIZ50_COMPLETE\" INTEGER NOT NULL );"); // 11: isQuiz50Complete
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_TASK_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailyTaskRecordBean entity) {
        // The clear matters because the statement is reused across entities. A null recordTime
        // skips binding, and without the clear, parameter 1 would keep the previous entity's key
        // instead of becoming NULL.
        stmt.clearBindings();
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            // A null key leaves parameter 1 NULL, which the TEXT PRIMARY KEY NOT NULL column
            // rejects on insert.
            stmt.bindString(1, recordTime);
        }
        // Parameter index is ordinal + 1, because statement parameters start at 1 while Properties
        // ordinals start at 0.
        stmt.bindLong(2, entity.getReweard08State());
        stmt.bindLong(3, entity.getReweard12State());
        stmt.bindLong(4, entity.getReweard14State());
        stmt.bindLong(5, entity.getReweard20State());
        stmt.bindLong(6, entity.getReweard22State());
        // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(7, entity.getIsLoginReward() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsWithdrawal());
        stmt.bindLong(9, entity.getTodayAnswerNum());
        stmt.bindLong(10, entity.getIsQuiz10Complete() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsQuiz30Complete() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsQuiz50Complete() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DailyTaskRecordBean entity) {
        // This overload does the same binding for Android's SQLiteStatement. Both bodies must
        // change together and follow the column order of createTable.
        stmt.clearBindings();
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(1, recordTime);
        }
        stmt.bindLong(2, entity.getReweard08State());
        stmt.bindLong(3, entity.getReweard12State());
        stmt.bindLong(4, entity.getReweard14State());
        stmt.bindLong(5, entity.getReweard20State());
        stmt.bindLong(6, entity.getReweard22State());
        stmt.bindLong(7, entity.getIsLoginReward() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsWithdrawal());
        stmt.bindLong(9, entity.getTodayAnswerNum());
        stmt.bindLong(10, entity.getIsQuiz10Complete() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsQuiz30Complete() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsQuiz50Complete() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, so offset + 0 is
        // RECORD_TIME; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DailyTaskRecordBean readEntity(Cursor cursor, int offset) {
        // Reads each column at offset + ordinal, in constructor argument order. With offset 3, for
        // example, TODAY_ANSWER_NUM comes from cursor column 11. A stored 1 in a boolean column
        // reads back as true.
        DailyTaskRecordBean entity = new DailyTaskRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // recordTime
            cursor.getInt(offset + 1), // reweard08State
            cursor.getInt(offset + 2), // reweard12State
            cursor.getInt(offset + 3), // reweard14State
            cursor.getInt(offset + 4), // reweard20State
            cursor.getInt(offset + 5), // reweard22State
            cursor.getShort(offset + 6) != 0, // isLoginReward
            cursor.getInt(offset + 7), // isWithdrawal
            cursor.getInt(offset + 8), // todayAnswerNum
            cursor.getShort(offset + 9) != 0, // isQuiz10Complete
            cursor.getShort(offset + 10) != 0, // isQuiz30Complete
            cursor.getShort(offset + 11) != 0 // isQuiz50Complete
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DailyTaskRecordBean entity, int offset) {
        // Fills an existing entity in place from the same cursor positions as the constructing
        // overload, so the two must stay in step.
        entity.setRecordTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setReweard08State(cursor.getInt(offset + 1));
        entity.setReweard12State(cursor.getInt(offset + 2));
        entity.setReweard14State(cursor.getInt(offset + 3));
        entity.setReweard20State(cursor.getInt(offset + 4));
        entity.setReweard22State(cursor.getInt(offset + 5));
        entity.setIsLoginReward(cursor.getShort(offset + 6) != 0);
        entity.setIsWithdrawal(cursor.getInt(offset + 7));
        entity.setTodayAnswerNum(cursor.getInt(offset + 8));
        entity.setIsQuiz10Complete(cursor.getShort(offset + 9) != 0);
        entity.setIsQuiz30Complete(cursor.getShort(offset + 10) != 0);
        entity.setIsQuiz50Complete(cursor.getShort(offset + 11) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DailyTaskRecordBean entity, long rowId) {
        // The key is the text recordTime, not the row id, so rowId is ignored and the entity is
        // left unchanged.
        return entity.getRecordTime();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DailyTaskRecordBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getRecordTime();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DailyTaskRecordBean entity) {
        // Reports whether recordTime is set; unlike getKey, it has no null check on the entity
        // itself.
        return entity.getRecordTime() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
