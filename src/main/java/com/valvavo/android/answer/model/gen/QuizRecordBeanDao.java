/*
 * Maps QuizRecordBean to the QUIZ_RECORD_BEAN table for greenDAO. createTable and dropTable manage
 * the schema, bindValues writes the five fields into statement positions 1..5, and readKey and
 * readEntity read them back from cursor columns starting at an offset. The text SAVE_TIME is the
 * key, so getKey, hasKey and updateKeyAfterInsert work from saveTime, not the SQLite rowid. Both
 * bindValues overloads and both readEntity overloads must follow the Properties ordinals.
 */
package com.valvavo.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvavo.android.answer.model.bean.QuizRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUIZ_RECORD_BEAN".
*/
public class QuizRecordBeanDao extends AbstractDao<QuizRecordBean, String> {

    /**
     * Each row is keyed by its SAVE_TIME text, so saving the same day again replaces the row
     * instead of adding a second one.
     */
    public static final String TABLENAME = "QUIZ_RECORD_BEAN";

    /**
     * Properties of entity QuizRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0..4 must match the CREATE TABLE column order and the cursor offsets in
         * readEntity.
         */
        public final static Property SaveTime = new Property(0, String.class, "saveTime", true, "SAVE_TIME");
        public final static Property AnswerProgress = new Property(1, int.class, "answerProgress", false, "ANSWER_PROGRESS");
        public final static Property TotalTrueAnswer = new Property(2, int.class, "totalTrueAnswer", false, "TOTAL_TRUE_ANSWER");
        public final static Property NextRewardPos = new Property(3, int.class, "nextRewardPos", false, "NEXT_REWARD_POS");
        public final static Property CurrentRewardProgress = new Property(4, int.class, "currentRewardProgress", false, "CURRENT_REWARD_PROGRESS");
    }


    public QuizRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public QuizRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QUIZ_RECORD_BEAN\" (" + //
                "\"SAVE_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 0: saveTime
                "\"ANSWER_PROGRESS\" INTEGER NOT NULL ," + // 1: answerProgress
                "\"TOTAL_TRUE_ANSWER\" INTEGER NOT NULL ," + // 2: totalTrueAnswer
                "\"NEXT_REWARD_POS\" INTEGER NOT NULL ," + // 3: nextRewardPos
                "\"CURRENT_REWARD_PROGRESS\" INTEGER NOT NULL );"); // 4: currentRewardProgress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "QUIZ_RECORD_BEAN", which does
        // nothing when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUIZ_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuizRecordBean entity) {
        // Clears the previous entity's bindings, so a position skipped below cannot keep an old
        // value.
        stmt.clearBindings();
 
        String saveTime = entity.getSaveTime();
        // A null saveTime leaves position 1 unbound, which SQLite treats as NULL, and the NOT NULL
        // primary key then rejects the row.
        if (saveTime != null) {
            stmt.bindString(1, saveTime);
        }
        // Positions are one above the Properties ordinal: ANSWER_PROGRESS is ordinal 1 and is
        // bound at 2.
        stmt.bindLong(2, entity.getAnswerProgress());
        stmt.bindLong(3, entity.getTotalTrueAnswer());
        stmt.bindLong(4, entity.getNextRewardPos());
        stmt.bindLong(5, entity.getCurrentRewardProgress());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuizRecordBean entity) {
        // Same binding as the DatabaseStatement overload; both must keep the same positions 1..5.
        stmt.clearBindings();
 
        String saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindString(1, saveTime);
        }
        stmt.bindLong(2, entity.getAnswerProgress());
        stmt.bindLong(3, entity.getTotalTrueAnswer());
        stmt.bindLong(4, entity.getNextRewardPos());
        stmt.bindLong(5, entity.getCurrentRewardProgress());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A SQL NULL key comes back as null rather than being read as text.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuizRecordBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal; for example, offset 5 reads SAVE_TIME from
        // column 5 and CURRENT_REWARD_PROGRESS from column 9.
        QuizRecordBean entity = new QuizRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // saveTime
            cursor.getInt(offset + 1), // answerProgress
            cursor.getInt(offset + 2), // totalTrueAnswer
            cursor.getInt(offset + 3), // nextRewardPos
            cursor.getInt(offset + 4) // currentRewardProgress
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuizRecordBean entity, int offset) {
        // Fills the given instance in place instead of creating one; its reads must stay in step
        // with the constructing overload above.
        entity.setSaveTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAnswerProgress(cursor.getInt(offset + 1));
        entity.setTotalTrueAnswer(cursor.getInt(offset + 2));
        entity.setNextRewardPos(cursor.getInt(offset + 3));
        entity.setCurrentRewardProgress(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(QuizRecordBean entity, long rowId) {
        // The key is the entity's own text, not the SQLite rowid.
        return entity.getSaveTime();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(QuizRecordBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getSaveTime();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(QuizRecordBean entity) {
        // True exactly when saveTime is non-null, whatever its text.
        return entity.getSaveTime() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update() rewrite the row found by an existing saveTime.
        return true;
    }
    
}
