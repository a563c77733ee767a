package com.pellavia.mfexam.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pellavia.mfexam.AppAplication;
import com.pellavia.mfexam.entity.BookEntity;

/**
 * The current book, kept in SharedPreferences.
 */
public class SystemHelper {
    private final SharedPreferences preferences;

    private SystemHelper(Context context) {
        preferences = context.getSharedPreferences("system", Context.MODE_PRIVATE);
    }

    public static SystemHelper getInstance() {
        return new SystemHelper(AppAplication.getInstance());
    }

    public void putBook(BookEntity book) {
        preferences.edit().putString("book", new Gson().toJson(book)).apply();
    }

    /**
     * The chosen book, or null before one is chosen.
     */
    public BookEntity getBook() {
        String json = preferences.getString("book", null);
        return json == null ? null : new Gson().fromJson(json, BookEntity.class);
    }

    public void putBookId(String id) {
        preferences.edit().putString("book_id", id).apply();
    }

    public String getBookId() {
        return preferences.getString("book_id", null);
    }

    /**
     * The version of the question bank DlService loaded into DBHelper, or null before the first.
     */
    public String getDbVersion() {
        return preferences.getString("db_version", null);
    }

    public void putDbVersion(String version) {
        preferences.edit().putString("db_version", version).apply();
    }
}
