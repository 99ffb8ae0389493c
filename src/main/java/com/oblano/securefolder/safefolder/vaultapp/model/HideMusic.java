/*
 * Stores a hidden audio file in the tblMusic table through ORMLite, and the object can be passed
 * as Serializable. Each row holds old and new paths, display fields, size, move time, parent
 * directory, duration, album and artist. Its generated key is separate from musicId. The
 * isSelected flag lives only in memory, so every object read from the table starts unselected.
 */
package com.oblano.securefolder.safefolder.vaultapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tblMusic")
public class HideMusic implements Serializable {
    /**
     * Table key assigned on insert and written back by ORMLite; the eleven-argument constructor
     * leaves it 0.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Stored alongside the key rather than used as it; the constructor sets it from its first
     * argument.
     */
    @DatabaseField
    private int musicId;
    @DatabaseField
    private String title;
    @DatabaseField
    private String displayName;
    @DatabaseField
    private String mimeType;
    @DatabaseField
    private String oldPathUrl;
    @DatabaseField
    private String newPathUrl;
    @DatabaseField
    private Long size;
    @DatabaseField
    private Long moveDate;
    @DatabaseField
    private String parentDir;
    @DatabaseField
    private long duration;
    @DatabaseField
    private String album;
    @DatabaseField
    private String artist;
    /**
     * Has no DatabaseField annotation, so it is not stored in the table. As a non-transient field,
     * it is still written when the object is serialized.
     */
    private boolean isSelected = false;

    public HideMusic() {
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Long getMoveDate() {
        return moveDate;
    }

    public int getMusicId() {
        return musicId;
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

    public Long getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads the in-memory selection only; nothing in the table reflects it.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Replaces the generated key, which ORMLite uses to find the row on update or delete.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setMoveDate(Long moveDate) {
        this.moveDate = moveDate;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public void setNewPathUrl(String newPathUrl) {
        this.newPathUrl = newPathUrl;
    }

    public void setOldPathUrl(String oldPathUrl) {
        this.oldPathUrl = oldPathUrl;
    }

    public void setParentDir(String parentDir) {
        this.parentDir = parentDir;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Includes isSelected even though that flag is not a stored column.
        return "HideMusic{" +
                "id=" + id +
                ", musicId=" + musicId +
                ", title='" + title + '\'' +
                ", displayName='" + displayName + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", oldPathUrl='" + oldPathUrl + '\'' +
                ", newPathUrl='" + newPathUrl + '\'' +
                ", size=" + size +
                ", moveDate=" + moveDate +
                ", parentDir='" + parentDir + '\'' +
                ", duration=" + duration +
                ", album='" + album + '\'' +
                ", artist='" + artist + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * Unlike the movie model, mimeType is not a parameter here and is stored as an empty string.
     * Album and artist come from the caller as given.
     */
    public HideMusic(int musicId, String title, String displayName, String oldPathUrl, String newPathUrl, Long size, Long moveDate, String parentDir, long duration, String album, String artist) {
        this.musicId = musicId;
        this.title = title;
        this.displayName = displayName;
        this.mimeType = "";
        this.oldPathUrl = oldPathUrl;
        this.newPathUrl = newPathUrl;
        this.size = size;
        this.moveDate = moveDate;
        this.parentDir = parentDir;
        this.duration = duration;
        this.album = album;
        this.artist = artist;
    }
}
