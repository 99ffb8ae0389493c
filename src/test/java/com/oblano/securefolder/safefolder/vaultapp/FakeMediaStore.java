/*
 * A ContentProvider backed by an in-memory SQLite database. onCreate makes the three media tables
 * with the same columns. query, insert and delete pick a table from the URI's path through
 * table(). update changes nothing and getType gives no type.
 */
package com.oblano.securefolder.safefolder.vaultapp;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The device's MediaStore for the vault tests: one table each for images, video and audio, reached as
 * content://media/external/<table>/media; the thumbnails' tables hold nothing.
 */
public class FakeMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path creates an in-memory database, so every new provider starts with empty
        // tables.
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video", "audio"}) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _display_name TEXT,"
                    + " date_modified INTEGER, date_added INTEGER, _size INTEGER, mime_type TEXT, duration INTEGER,"
                    + " album TEXT, artist TEXT)");
        }
        return true;
    }

    /** content://media/external/images/media gives "images"; the thumbnails' tables give null. */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(2).equals("media") ? uri.getPathSegments().get(1) : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The returned URI ends in the new row id. SQLiteDatabase.insert gives -1 on failure,
        // which ends up in the URI.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Deletes against the thumbnails' tables report 0 rows without touching the database.
        return table(uri) == null ? 0 : db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Never changes a row and always reports 0.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
