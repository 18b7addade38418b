/*
 * Works directly on the missions table in RxDownload.db. It runs schema upgrades that add columns,
 * rewrites stored save paths in bulk, and deletes and reads rows. onCreate and onUpgrade do
 * nothing, so the helper never builds the table and relies on it already existing.
 * upgradeForMPTNetwork and getAllMission first check that the file exists at the fixed DB_PATH
 * location.
 */
package com.pelridor.mahartv.downloadmanager;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class EditSqliteHelper extends SQLiteOpenHelper {

   private static String DB_PATH = "/data/data/com.pelridor.mahartv/databases/";
    private static String DB_NAME = "RxDownload.db";
    protected  String TABLE_NAME = "missions";
    protected String CURRENT_PATH = "'/storage/emulated/0/Android/data/com.pelridor.mahartv/cache/'";
    protected String NEW_PATH = "'/data/user/0/com.pelridor.mahartv/files/documents/data/'";
    protected String TAG = "EidtSqliteHelper";
    private SQLiteDatabase mDataBase;

    private final Context mContext;

    public  EditSqliteHelper(Context context) {

        // Because onUpgrade is empty, opening an older file at version 2 only records the new
        // version; the column changes happen in upgradeForMPTNetwork instead.
        super(context, DB_NAME, null, 2);
        this.mContext = context;
    }

    private void changeForMPTDataPack(){
        String addColumn = "ALTER TABLE "+ TABLE_NAME +"  ADD type VARCHAR";
        String addColumn_english = "ALTER TABLE "+ TABLE_NAME +"  ADD english VARCHAR";
        // Appends a midnight time to every date: a value d becomes d followed by ' 00:00:00'. A
        // NULL date stays NULL, since SQLite concatenation with NULL gives NULL.
        String query2 = "UPDATE " + TABLE_NAME + " SET date = date || ' 00:00:00'";
        final SQLiteDatabase db = this.getWritableDatabase();
        // The date rewrite and both ALTERs commit together. If any statement throws,
        // endTransaction rolls all three back.
        db.beginTransaction();
        try {
            db.execSQL(query2);
            db.execSQL(addColumn);
            db.execSQL(addColumn_english);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Re-running the check ends the chain: the second pass finds the english column and does
        // nothing.
        upgradeForMPTNetwork();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {


    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {


    }

    public boolean openDataBase() throws SQLException {

        String myPath = DB_PATH + DB_NAME;
        // openDatabase throws rather than returning null when the file cannot be opened, so this
        // returns true whenever it returns.
        mDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        return mDataBase != null;

    }

    public void deleteAllContent(){
        final SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
        db.close();
    }

    public void delete(String idOfTag){
        final SQLiteDatabase db = this.getWritableDatabase();
        String queryToTest = "delete from " + TABLE_NAME + " where tag=?";
        // The tag is bound as a parameter, so any text is matched literally; a tag with no match
        // deletes nothing.
        db.execSQL(queryToTest, new Object[]{idOfTag});
    }

    public void updateFilePath(){
        final SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // REPLACE swaps every occurrence of CURRENT_PATH inside save_path for NEW_PATH, across all
        // rows. The single quotes inside both constants make them SQL string literals. Example: a
        // save_path of the cache folder plus "a.mp4" becomes the files/documents/data folder plus
        // "a.mp4"; rows without that text are unchanged.
        String query = "UPDATE " + TABLE_NAME + " SET save_path = REPLACE(save_path"+", "
                + CURRENT_PATH + ", " + NEW_PATH + ")";
        try{
            db.execSQL(query);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void upgradeForMPTNetwork(){
        if(checkDataBase()) {
            final SQLiteDatabase db = this.getReadableDatabase();
            Cursor missionCursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
            // getColumnIndex returns -1 when the column is missing, the sign that the type and
            // english columns have not been added yet.
            int englishColumn = missionCursor.getColumnIndex("english");
            missionCursor.close();
            db.close();

            if (englishColumn == -1) {
                changeForMPTDataPack();
            }
        }
    }

    private void addLeftDate(){
        String addColumn = "ALTER TABLE "+ TABLE_NAME +"  ADD leftDate VARCHAR";
        final SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL(addColumn);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // After adding leftDate it runs the same english-column check, so a table still lacking
        // that column also gets the date and column upgrade.
        upgradeForMPTNetwork();
    }

    public Cursor getAllMission(){
        Cursor cursor = null;
        if(checkDataBase()) {
            final SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
            // getCount runs the query and fills the cursor before db.close(). The caller gets null
            // when the file does not exist and otherwise receives the open cursor.
            cursor.getCount();
            db.close();
        }
        return cursor;
    }


    private boolean checkDataBase() {

        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }


    @Override
    public synchronized void close() {

        // Closes the handle opened by openDataBase, if there is one, before the helper's own
        // connection.
        if (mDataBase != null)
            mDataBase.close();
        super.close();

    }
}
