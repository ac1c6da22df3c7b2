/*
 * Maps LuckDrawRecordBean objects to rows of a table whose long recordTime field is stored as
 * SQLite's _id row key. Properties, createTable, the bindValues overloads and the readEntity
 * methods share one column order by ordinal. The two reward text fields are nullable and read back
 * as null, while the numeric fields are NOT NULL. After an insert, the row id is written back into
 * recordTime.
 */
package com.valvavo.android.answer.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LUCK_DRAW_RECORD_BEAN".
*/
public class LuckDrawRecordBeanDao extends AbstractDao<LuckDrawRecordBean, Long> {

    public static final String TABLENAME = "LUCK_DRAW_RECORD_BEAN";

    /**
     * Properties of entity LuckDrawRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * recordTime maps to the _id column, an INTEGER PRIMARY KEY, so its value is SQLite's row
         * id.
         */
        public final static Property RecordTime = new Property(0, long.class, "recordTime", true, "_id");
        public final static Property RewardId = new Property(1, int.class, "rewardId", false, "REWARD_ID");
        /**
         * The text properties are the only nullable columns; the int ones are NOT NULL.
         */
        public final static Property RewardInfo = new Property(2, String.class, "rewardInfo", false, "REWARD_INFO");
        public final static Property RewardType = new Property(3, int.class, "rewardType", false, "REWARD_TYPE");
        public final static Property RewardValue = new Property(4, String.class, "rewardValue", false, "REWARD_VALUE");
        public final static Property RewardExpire = new Property(5, int.class, "rewardExpire", false, "REWARD_EXPIRE");
    }


    public LuckDrawRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LuckDrawRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind and read positions.
        db.execSQL("CREATE TABLE " + constraint + "\"LUCK_DRAW_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: recordTime
                "\"REWARD_ID\" INTEGER NOT NULL ," + // 1: rewardId
                "\"REWARD_INFO\" TEXT," + // 2: rewardInfo
                "\"REWARD_TYPE\" INTEGER NOT NULL ," + // 3: rewardType
                "\"REWARD_VALUE\" TEXT," + // 4: rewardValue
                "\"REWARD_EXPIRE\" INTEGER NOT NULL );"); // 5: rewardExpire
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LUCK_DRAW_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LuckDrawRecordBean entity) {
        // The clear is what turns a skipped null string into NULL. Otherwise, parameter 3 or 5 of
        // this reused statement would keep the value from the previous entity.
        stmt.clearBindings();
        // The key is a primitive long and is always bound, so a recordTime of 0 is inserted as _id
        // 0 rather than letting SQLite choose one.
        stmt.bindLong(1, entity.getRecordTime());
        stmt.bindLong(2, entity.getRewardId());
 
        String rewardInfo = entity.getRewardInfo();
        if (rewardInfo != null) {
            stmt.bindString(3, rewardInfo);
        }
        stmt.bindLong(4, entity.getRewardType());
 
        String rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindString(5, rewardValue);
        }
        stmt.bindLong(6, entity.getRewardExpire());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LuckDrawRecordBean entity) {
        // Same binding for Android's SQLiteStatement; keep both overloads identical.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRecordTime());
        stmt.bindLong(2, entity.getRewardId());
 
        String rewardInfo = entity.getRewardInfo();
        if (rewardInfo != null) {
            stmt.bindString(3, rewardInfo);
        }
        stmt.bindLong(4, entity.getRewardType());
 
        String rewardValue = entity.getRewardValue();
        if (rewardValue != null) {
            stmt.bindString(5, rewardValue);
        }
        stmt.bindLong(6, entity.getRewardExpire());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, because _id is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LuckDrawRecordBean readEntity(Cursor cursor, int offset) {
        // Nullable text columns come back as null when NULL, and int columns are read directly.
        // With offset 0, for example, REWARD_TYPE is cursor column 3.
        LuckDrawRecordBean entity = new LuckDrawRecordBean( //
            cursor.getLong(offset + 0), // recordTime
            cursor.getInt(offset + 1), // rewardId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rewardInfo
            cursor.getInt(offset + 3), // rewardType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rewardValue
            cursor.getInt(offset + 5) // rewardExpire
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LuckDrawRecordBean entity, int offset) {
        // Updates an existing entity in place from the same positions as the constructing
        // overload.
        entity.setRecordTime(cursor.getLong(offset + 0));
        entity.setRewardId(cursor.getInt(offset + 1));
        entity.setRewardInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRewardType(cursor.getInt(offset + 3));
        entity.setRewardValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRewardExpire(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LuckDrawRecordBean entity, long rowId) {
        // Writes SQLite's row id back into recordTime. Because _id is the row id, an entity
        // inserted with recordTime 42 gets rowId 42 and keeps 42.
        entity.setRecordTime(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LuckDrawRecordBean entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getRecordTime();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LuckDrawRecordBean entity) {
        // Every call throws; with a primitive key, there is no null state for this check to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
