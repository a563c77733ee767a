/*
 * Holds the question bank in one SQLite table, question, inside bank.db. replaceAll empties the
 * table and writes a new list in one transaction, and search reads back the questions whose title
 * contains a word, rebuilding each QuestionEntity. The options are stored as a Gson JSON string of
 * SubjectEntity and parsed back the same way, so both methods must keep that format in step.
 */
package com.pellavia.mfexam.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellavia.mfexam.entity.QuestionEntity;
import com.pellavia.mfexam.entity.SubjectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded question bank in SQLite: DlService loads it, the search screen reads it.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String TABLE = "question";

    public DBHelper(Context context) {
        // Schema version 1. Raising it makes onUpgrade drop and recreate the table, which leaves
        // the bank empty until replaceAll runs again.
        super(context, "bank.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so no two rows can share an id. subjects holds the options as
        // JSON text.
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, type INTEGER, title TEXT, daan TEXT,"
                + " jiexi TEXT, lables TEXT, subjects TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Replaces the whole bank by these questions.
     */
    public void replaceAll(List<QuestionEntity> questions) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete and all the inserts run in one transaction. If any step throws,
            // endTransaction runs without setTransactionSuccessful, rolls everything back, and the
            // old bank stays whole.
            db.delete(TABLE, null, null);
            for (QuestionEntity question : questions) {
                ContentValues values = new ContentValues();
                values.put("id", question.id);
                values.put("type", question.type);
                values.put("title", question.title);
                values.put("daan", question.daan);
                values.put("jiexi", question.jiexi);
                values.put("lables", question.lables);
                values.put("subjects", new Gson().toJson(question.subjects));
                // SQLiteDatabase.insert returns -1 instead of throwing when a row fails. A
                // repeated id therefore keeps only its first row, and the transaction still
                // commits.
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The questions whose text holds the word, with their options, answer and analysis.
     */
    public List<QuestionEntity> search(String word) {
        List<QuestionEntity> list = new ArrayList<>();
        // The word is bound as an argument and wrapped in %, so "fever" matches titles containing
        // it anywhere. A % or _ inside the word still acts as a wildcard. Rows are ordered by id
        // as text, so "10" comes before "9".
        Cursor cursor = getReadableDatabase().query(TABLE, null, "title LIKE ?", new String[]{"%" + word + "%"},
                null, null, "id");
        try {
            while (cursor.moveToNext()) {
                QuestionEntity question = new QuestionEntity();
                question.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                question.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                question.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                question.daan = cursor.getString(cursor.getColumnIndexOrThrow("daan"));
                // curdaan is filled from daan, so results carry the right answer in both fields.
                // numbertotal, mydaan, bj and the other unread fields keep their defaults.
                question.curdaan = question.daan;
                question.jiexi = cursor.getString(cursor.getColumnIndexOrThrow("jiexi"));
                question.lables = cursor.getString(cursor.getColumnIndexOrThrow("lables"));
                question.subjects = new Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("subjects")),
                        new TypeToken<List<SubjectEntity>>() {
                        }.getType());
                list.add(question);
            }
        } finally {
            // Closing in finally releases the cursor even when a Gson parse throws partway through
            // the rows.
            cursor.close();
        }
        return list;
    }
}
