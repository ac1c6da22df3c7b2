package com.valvavo.android.answer.model.local;

import com.valvavo.android.answer.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a database shipped in res/raw into the app's databases folder, where greenDAO opens it
 * by name. It must run before anything opens DBHelper, or SQLite creates an empty file there
 * first and the copy is skipped.
 */
public class DBUtil {

    /**
     * The app's databases folder, with a trailing separator; the same folder that
     * Context.getDatabasePath and so DaoMaster.DevOpenHelper use.
     */
    public static final String APK_DB_PATH = AppApplication.getContext().getDatabasePath("QuestionDB.db").getParent() + File.separator;

    /**
     * Copies the raw resource to dbDirPath/dbName, creating the folder if needed. An existing file
     * is kept unless overwrite is true. Returns true when the file was copied.
     */
    public static boolean copyRawDBToApkDb(int rawResId, String dbDirPath, String dbName, boolean overwrite) throws IOException {
        File dir = new File(dbDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File dbFile = new File(dir, dbName);
        if (dbFile.exists() && !overwrite) {
            return false;
        }
        try (InputStream in = AppApplication.getContext().getResources().openRawResource(rawResId);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.flush();
        }
        return true;
    }
}
