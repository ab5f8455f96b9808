/*
 * Keeps one SQLite table, "files", that maps audio_id strings to audio names, with an
 * autoincrement ID as the key. Rows can be inserted, updated, deleted by audio_id or all at once,
 * and looked up by audio_id. The schema is version 1.
 */
package com.elrotia.aniruddhamalpani.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {


    public static final String DATABASE_NAME = "files.db";
    public static final String TABLE_NAME = "files";
    public static final String COL_2 = "audio_id";
    public static final String COL_3 = "audioname";
    public static final String COL_1 = "ID";

    public DatabaseHelper(Context context){
        super(context,DATABASE_NAME,null,1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
         // audio_id has no unique constraint, so repeated inserts of one id add extra rows, and
         // the deletes and lookups by audio_id act on all of them.
         db.execSQL("create table " +TABLE_NAME+ " (ID INTEGER PRIMARY KEY AUTOINCREMENT,audio_id TEXT,audioname TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On an upgrade the table is dropped and recreated, so every stored row is lost.
        db.execSQL("DROP TABLE IF EXISTS " +TABLE_NAME);
        onCreate(db);

    }
    public boolean insertData(String id , String audioname){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,id);
        contentValues.put(COL_3,audioname);
        long result = db.insert(TABLE_NAME,null,contentValues);
        // SQLiteDatabase.insert returns -1 when the row could not be written.
        if(result == -1)
            return false;
        else
            return true;
    }
    public boolean updateData(String id , String audioname){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,id);
        contentValues.put(COL_3,audioname);
        // The count of matched rows is ignored, so this returns true even when no row has that
        // audio_id.
        db.update(TABLE_NAME,contentValues,"audio_id = ?",new String[] {id} );
            return true;
    }
    public void deleteALL(){
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from "+ TABLE_NAME);
    }
    public Integer deleteData (String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows removed, which is 0 when the audio_id is absent.
        return db.delete(TABLE_NAME, "audio_id = ?", new String[] {id});
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor getAllData(String id){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select audioname from "+ TABLE_NAME +" WHERE audio_id = ?",new String[] {id});
    }
    public boolean CheckIsDataAlreadyInDBorNot(String fieldValue) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery( "select audioname from "+ TABLE_NAME +" WHERE audio_id = ?",new String[] {fieldValue});
        // Any matching row, including a duplicate, counts as present.
        if(cursor.getCount() <= 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }
}
