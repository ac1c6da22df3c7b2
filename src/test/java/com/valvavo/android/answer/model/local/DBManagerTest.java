package com.valvavo.android.answer.model.local;

import com.valvavo.android.answer.model.bean.QuizRecordBean;
import com.valvavo.android.answer.model.gen.DaoMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

/** The quiz progress is kept one record a day, and the latest day's comes back after a restart and after an update. */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    /** Saves and waits for the record to be written (the insert runs in the background). */
    private static void save(QuizRecordBean record) throws InterruptedException {
        DBManager.getInstance().saveQuizRecord(record);
        for (int i = 0; i < 500 && !record.getSaveTime().equals(saved(record.getSaveTime())); i++) {
            Thread.sleep(10);
        }
    }

    private static String saved(String day) {
        QuizRecordBean found = DBHelper.getInstance().getSession().getQuizRecordBeanDao().load(day);
        return found == null ? null : found.getSaveTime();
    }

    private static void assertRecord(String day, int progress, int total, int next, int current) {
        QuizRecordBean record = DBManager.getInstance().getQuizRecord();
        assertEquals(day, record.getSaveTime());
        assertEquals(progress, record.getAnswerProgress());
        assertEquals(total, record.getTotalTrueAnswer());
        assertEquals(next, record.getNextRewardPos());
        assertEquals(current, record.getCurrentRewardProgress());
    }

    @Test
    public void keepsADayOnceAndGivesTheLatestDayAfterARestart() throws Exception {
        save(new QuizRecordBean("2024-12-31", 9, 8, 10, 8));
        save(new QuizRecordBean("2025-01-01", 10, 9, 10, 9));
        save(new QuizRecordBean("2025-01-01", 12, 10, 20, 10));
        assertEquals(2, DBHelper.getInstance().getSession().getQuizRecordBeanDao().count());
        assertRecord("2025-01-01", 12, 10, 20, 10);

        restart();
        assertRecord("2025-01-01", 12, 10, 20, 10);

        // An update of the app that raises the schema version keeps the records.
        DBHelper.getInstance().getDatabase().setVersion(DaoMaster.SCHEMA_VERSION - 1);
        restart();
        assertRecord("2025-01-01", 12, 10, 20, 10);
    }

    /** A new process on the same files: new helpers, a new connection. */
    private static void restart() {
        DBHelper.getInstance().getDatabase().close();
        ReflectionHelpers.setStaticField(DBHelper.class, "sInstance", null);
        ReflectionHelpers.setStaticField(DBManager.class, "sInstance", null);
    }
}
