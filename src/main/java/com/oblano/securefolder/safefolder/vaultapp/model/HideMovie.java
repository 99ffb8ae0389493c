/*
 * Stores a hidden video in the tblVideo table through ORMLite, and the object can be passed as
 * Serializable. Each row records the file's old and new paths, display fields, size, move time,
 * parent directory and duration. Album and artist are stored too, but the ten-argument constructor
 * sets them empty. The no-argument constructor is the one ORMLite needs to build objects when
 * reading rows back.
 */
package com.oblano.securefolder.safefolder.vaultapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tblVideo")
public class HideMovie implements Serializable {
    /**
     * Key assigned by the database on insert, which ORMLite writes back into this field. An object
     * built with the ten-argument constructor reads 0 until it is created.
     */
    @DatabaseField(generatedId = true)
    public int videoId;
    /**
     * A separate stored Long, not the table key; the constructor sets it from its first argument.
     */
    @DatabaseField
    private Long id;
    /**
     * The ten-argument constructor sets this to 0 rather than leaving it null.
     */
    @DatabaseField
    private Integer beyondGroupId;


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
    /**
     * Boxed like size, so it may be null on objects built with the no-argument constructor.
     */
    @DatabaseField
    private Long moveDate;
    @DatabaseField
    private String parentDir;
    /**
     * A primitive, so it is stored as 0 rather than null when never set.
     */
    @DatabaseField
    private long duration;
    @DatabaseField
    private String album;
    @DatabaseField
    private String artist;

    public HideMovie() {
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public Integer getBeyondGroupId() {
        return beyondGroupId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getDuration() {
        return duration;
    }

    public Long getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Long getMoveDate() {
        return moveDate;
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

    public int getVideoId() {
        return videoId;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setBeyondGroupId(Integer beyondGroupId) {
        this.beyondGroupId = beyondGroupId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setMoveDate(Long moveDate) {
        this.moveDate = moveDate;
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

    public void setSize(Long size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replaces the generated key, which ORMLite uses to find the row on update or delete.
     */
    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        // Lists every persisted field, with the generated key first.
        return "HideMovie{" +
                "videoId=" + videoId +
                ", id=" + id +
                ", beyondGroupId=" + beyondGroupId +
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
                '}';
    }

    /**
     * Album and artist are not parameters here. They are set to empty strings and beyondGroupId to
     * 0, so none of the three is null on a new object.
     */
    public HideMovie(Long id, String title, String displayName, String mimeType, String oldPathUrl, String newPathUrl, Long size, Long moveDate, String parentDir, long duration) {
        this.id = id;
        this.beyondGroupId = 0;
        this.title = title;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.oldPathUrl = oldPathUrl;
        this.newPathUrl = newPathUrl;
        this.size = size;
        this.moveDate = moveDate;
        this.parentDir = parentDir;
        this.duration = duration;
        this.album = "";
        this.artist = "";
    }
}
