package com.oblano.securefolder.safefolder.vaultapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One intruder selfie taken after a wrong password, PIN or pattern: the picture file and when it
 * was taken. Queries order on the columns "id" (oldest first, to trim) and "time".
 */
@DatabaseTable(tableName = "tblIntruder")
public class Intruder {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "packageName")
    private String packageName;

    @DatabaseField(columnName = "appName")
    private String appName;

    @DatabaseField(columnName = "filePath")
    private String filePath;

    @DatabaseField(columnName = "size")
    private long size;

    /**
     * Milliseconds since the epoch when the picture was taken.
     */
    @DatabaseField(columnName = "time")
    private long time;

    @DatabaseField(columnName = "latitude")
    private double latitude;

    @DatabaseField(columnName = "longitude")
    private double longitude;

    /**
     * ORMLite needs a no-argument constructor to build rows it reads back from the table.
     */
    public Intruder() {
    }

    /**
     * Leaves id at 0 so ORMLite generates the key on insert.
     */
    public Intruder(String packageName, String appName, String filePath, long size, long time, double latitude, double longitude) {
        this.packageName = packageName;
        this.appName = appName;
        this.filePath = filePath;
        this.size = size;
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getFilePath() {
        return filePath;
    }
}
