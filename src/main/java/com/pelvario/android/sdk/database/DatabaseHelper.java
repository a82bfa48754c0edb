/*
 * Opens pelvario.db through one shared helper, created on the first getInstance call with the
 * application context so the static field does not keep the caller's Activity. The first open
 * creates the Pelvario table; a version upgrade drops it and recreates it empty, discarding every
 * queued row.
 */
package com.pelvario.android.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SQLite database of the request queue: one table, Pelvario, whose columns the queue reads by
 * position (Id, Url, Type, Request, Method).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "pelvario.db";
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper instance;

    /**
     * Synchronized so two concurrent first calls cannot build two helpers.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Pelvario (Id INTEGER PRIMARY KEY AUTOINCREMENT, Url TEXT, Type TEXT, Request TEXT, Method TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Pelvario");
        onCreate(db);
    }
}
