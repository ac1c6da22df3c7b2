/*
 * Gives the app one access point for its greenDAO tables: question rows come from the
 * question-database session, and quiz, daily-task and lucky-draw records from the main session.
 * Both sessions are taken from DBHelper once, when this singleton is built, so DBHelper's
 * constructor runs first. Quiz and daily-task saves delete any row sharing the record's time key
 * before inserting, so a repeated save leaves one row per time value; the readers return the
 * newest or matching row, or null.
 */
package com.valvavo.android.answer.model.local;

import com.valvavo.android.answer.model.bean.DailyTaskRecordBean;
import com.valvavo.android.answer.model.bean.LuckDrawRecordBean;
import com.valvavo.android.answer.model.bean.QuestionBean;
import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.gen.DailyTaskRecordBeanDao;
import com.valvavo.android.answer.model.gen.DaoSession;
import com.valvavo.android.answer.model.gen.LuckDrawRecordBeanDao;
import com.valvavo.android.answer.model.gen.QuestionBeanDao;
import com.valvavo.android.answer.model.gen.QuizRecordBeanDao;

import java.util.List;

public class DBManager {
    private static volatile DBManager sInstance;
    private DaoSession mSession;
    private DaoSession mQuestionSession;

    private DBManager() {
        mSession = DBHelper.getInstance().getSession();
        // The question session was already created in DBHelper's constructor, so this reference is
        // set.
        mQuestionSession = DBHelper.getInstance().getQuestionSession();
    }

    public static DBManager getInstance() {
        if (sInstance == null) {
            synchronized (DBManager.class) {
                if (sInstance == null) {
                    sInstance = new DBManager();
                }
            }
        }
        return sInstance;
    }

    public List<QuestionBean> getQuestionList() {
        // Ordered by QuestionId ascending; an empty table gives an empty list.
        return mQuestionSession.getQuestionBeanDao().queryBuilder().orderAsc(QuestionBeanDao.Properties.QuestionId).list();
    }

    public void saveQuizRecord(QuizRecordBean record) {
        //去重处理
        QuizRecordBeanDao recordBeanDao = mSession.getQuizRecordBeanDao();
        // unique() returns null when nothing matches and throws if more than one row has this
        // SaveTime.
        QuizRecordBean recordBean = mSession.getQuizRecordBeanDao()
                .queryBuilder()
                .where(QuizRecordBeanDao.Properties.SaveTime.eq(record.getSaveTime()))
                .unique();
        if (recordBean != null) {
            recordBeanDao.delete(recordBean);
        }

        // insertOrReplace alone would only replace a row with the same primary key, which is why
        // the delete above handles a row with the same SaveTime but another key. The insert runs
        // on greenDAO's async executor, so it may finish after this method returns, and a
        // getQuizRecord right after can still miss it.
        mSession.startAsyncSession().runInTx(() -> {
            mSession.getQuizRecordBeanDao().insertOrReplace(record);
        });
    }

    public QuizRecordBean getQuizRecord() {
        // Newest record by SaveTime, or null when the table is empty.
        List<QuizRecordBean> list = mSession.getQuizRecordBeanDao().queryBuilder().orderDesc(QuizRecordBeanDao.Properties.SaveTime).limit(1).list();
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    public DailyTaskRecordBean getDailyTaskRecord(String dated) {
        // Matches RecordTime exactly as a string, so the caller must pass it in the same form it
        // was saved with; limit(1) returns one row even if several match.
        List<DailyTaskRecordBean> list = mSession.getDailyTaskRecordBeanDao().queryBuilder().where(DailyTaskRecordBeanDao.Properties.RecordTime.eq(dated)).limit(1).list();
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Same replace-by-key pattern as saveQuizRecord, keyed on RecordTime, but the insert is
     * synchronous: the task page rereads the record right after a claim.
     */
    public void saveDailyTaskRecord(DailyTaskRecordBean record) {
        DailyTaskRecordBeanDao dailyTaskRecordBeanDao = mSession.getDailyTaskRecordBeanDao();
        DailyTaskRecordBean unique = mSession.getDailyTaskRecordBeanDao().queryBuilder().where(
                DailyTaskRecordBeanDao.Properties.RecordTime.eq(record.getRecordTime())
        ).unique();
        // unique() above throws rather than returns if two rows already share this RecordTime.
        if (unique != null) {
            dailyTaskRecordBeanDao.delete(unique);
        }

        dailyTaskRecordBeanDao.insertOrReplace(record);
    }

    public void saveLuckDrwaRecord(LuckDrawRecordBean record) {
        // No delete-by-time step here, so insertOrReplace only overwrites a row whose primary key
        // matches; otherwise a new row is added.
        mSession.getLuckDrawRecordBeanDao().insertOrReplace(record);
    }

    public LuckDrawRecordBean getLuckDrawRecord() {
        // Returns the row with the greatest RecordTime, or null when none exist, so a newly saved
        // record is seen here only if its RecordTime is the greatest.
        List<LuckDrawRecordBean> list = mSession.getLuckDrawRecordBeanDao().queryBuilder().orderDesc(LuckDrawRecordBeanDao.Properties.RecordTime).limit(1).list();
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

}
