package com.oblano.securefolder.safefolder.vaultapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One secure note: a title, a body and an optional voice recording (file path, name, time and
 * length). It travels to the editor as a Serializable extra.
 */
@DatabaseTable(tableName = "tblNotepad")
public class Notepad implements Serializable {

    /**
     * generatedId lets the database assign the id on create. Update and delete match rows by it.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "title")
    private String title;

    @DatabaseField(columnName = "body")
    private String body;

    @DatabaseField(columnName = "mFilePath")
    private String mFilePath;

    @DatabaseField(columnName = "mName")
    private String mName;

    @DatabaseField(columnName = "mTime")
    private long mTime;

    @DatabaseField(columnName = "mLength")
    private String mLength;

    /**
     * The save time as text, already formatted for display.
     */
    @DatabaseField(columnName = "date")
    private String date;

    /**
     * ORMLite needs a no-argument constructor to build rows it reads back from the table.
     */
    public Notepad() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmTime(long mTime) {
        this.mTime = mTime;
    }

    public String getmLength() {
        return mLength;
    }

    public void setmLength(String mLength) {
        this.mLength = mLength;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
