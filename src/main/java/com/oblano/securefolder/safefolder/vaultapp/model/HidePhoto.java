package com.oblano.securefolder.safefolder.vaultapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One row of tblImage per photo moved into the vault, recording both its previous and its new
 * location. Albums are the distinct parentDir values.
 */
@DatabaseTable(tableName = "tblImage")
public class HidePhoto implements Serializable {
    /**
     * The generated primary key. The separate id field (the MediaStore id) is stored as an
     * ordinary column and is not the key.
     */
    @DatabaseField(columnName = "imageId", generatedId = true)
    public int imageId;
    @DatabaseField(columnName = "id")
    private Long id;
    @DatabaseField(columnName = "title")
    private String title;
    @DatabaseField(columnName = "displayName")
    private String displayName;
    @DatabaseField(columnName = "mimeType")
    private String mimeType;
    @DatabaseField(columnName = "oldPathUrl")
    private String oldPathUrl;
    @DatabaseField(columnName = "newPathUrl")
    private String newPathUrl;
    @DatabaseField(columnName = "size")
    private Long size;
    @DatabaseField(columnName = "moveDate")
    private Long moveDate;
    /**
     * Queries filter and group on this column by the name "parentDir".
     */
    @DatabaseField(columnName = "parentDir")
    private String parentDir;

    /**
     * ORMLite needs a no-argument constructor to build rows when reading.
     */
    public HidePhoto() {
    }

    /**
     * Leaves imageId at 0 so ORMLite generates the key on insert.
     */
    public HidePhoto(Long id, String title, String displayName, String mimeType, String oldPathUrl, String newPathUrl, Long size, Long moveDate, String parentDir) {
        this.id = id;
        this.title = title;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.oldPathUrl = oldPathUrl;
        this.newPathUrl = newPathUrl;
        this.size = size;
        this.moveDate = moveDate;
        this.parentDir = parentDir;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getNewPathUrl() {
        return newPathUrl;
    }

    public String getOldPathUrl() {
        return oldPathUrl;
    }

    public String getParentDir() {
        return parentDir;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
