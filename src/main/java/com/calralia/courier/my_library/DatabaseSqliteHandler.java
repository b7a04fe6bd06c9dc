/*
 * SQLite store of received push messages, reached through one shared instance. insert_notification
 * adds a row, and getAllNotifications reads the rows back for ActivityNotification.
 */
package com.calralia.courier.my_library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the push messages the app received, for the notifications screen.
 */
public class DatabaseSqliteHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "notifications.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NOTIFICATION = "notification";
    private static DatabaseSqliteHandler instance;

    /**
     * Synchronized so that two threads cannot each create a helper. Only the application context
     * is kept, so the singleton does not hold the first caller's activity.
     */
    public static synchronized DatabaseSqliteHandler getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseSqliteHandler(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseSqliteHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow, so ordering by id follows the order of insertion.
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATION + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " title TEXT, message TEXT, image TEXT, received INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops every stored message and recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
        onCreate(db);
    }

    public void insert_notification(String title, String message, String image) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("message", message);
        values.put("image", image);
        // The receipt time is stored as epoch milliseconds, but getAllNotifications does not read
        // it.
        values.put("received", System.currentTimeMillis());
        getWritableDatabase().insert(TABLE_NOTIFICATION, null, values);
    }

    /**
     * @return each stored message as {title, message}, newest first
     */
    public List<String[]> getAllNotifications() {
        List<String[]> list = new ArrayList<>();
        // Only title and message are read; image stays in the table. try-with-resources closes the
        // cursor even if reading throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE_NOTIFICATION, new String[]{"title", "message"},
                null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                list.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        }
        return list;
    }
}
