package com.valvavo.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvavo.android.answer.model.bean.QuestionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUESTION_BEAN".
*/
public class QuestionBeanDao extends AbstractDao<QuestionBean, Long> {

    /**
     * The table is not created here: it comes with the question database that DBUtil copies from
     * res/raw, and DaoMaster never creates or drops it.
     */
    public static final String TABLENAME = "QUESTION_BEAN";

    /**
     * Properties of entity QuestionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0..4 are the cursor offsets used in readEntity; queries name the columns in
         * this order, whatever the column order in the shipped file.
         */
        public final static Property QuestionId = new Property(0, long.class, "questionId", true, "QUESTION_ID");
        public final static Property Desc = new Property(1, String.class, "desc", false, "DESC");
        public final static Property Answer = new Property(2, String.class, "answer", false, "ANSWER");
        public final static Property ErrorAnswer = new Property(3, String.class, "errorAnswer", false, "ERROR_ANSWER");
        public final static Property PlayUrl = new Property(4, String.class, "playUrl", false, "PLAY_URL");
    }


    public QuestionBeanDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getQuestionId());
        // Every text column is NOT NULL; the getters return "" for a missing value.
        stmt.bindString(2, entity.getDesc());
        stmt.bindString(3, entity.getAnswer());
        stmt.bindString(4, entity.getErrorAnswer());
        stmt.bindString(5, entity.getPlayUrl());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionBean entity) {
        // Same binding as the DatabaseStatement overload; both must keep the same positions 1..5.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getQuestionId());
        stmt.bindString(2, entity.getDesc());
        stmt.bindString(3, entity.getAnswer());
        stmt.bindString(4, entity.getErrorAnswer());
        stmt.bindString(5, entity.getPlayUrl());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QuestionBean readEntity(Cursor cursor, int offset) {
        QuestionBean entity = new QuestionBean( //
            cursor.getLong(offset + 0), // questionId
            cursor.getString(offset + 1), // desc
            cursor.getString(offset + 2), // answer
            cursor.getString(offset + 3), // errorAnswer
            cursor.getString(offset + 4) // playUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuestionBean entity, int offset) {
        entity.setQuestionId(cursor.getLong(offset + 0));
        entity.setDesc(cursor.getString(offset + 1));
        entity.setAnswer(cursor.getString(offset + 2));
        entity.setErrorAnswer(cursor.getString(offset + 3));
        entity.setPlayUrl(cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(QuestionBean entity, long rowId) {
        // QUESTION_ID is the rowid alias, so the assigned rowid is the entity's key.
        entity.setQuestionId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QuestionBean entity) {
        if(entity != null) {
            return entity.getQuestionId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(QuestionBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
