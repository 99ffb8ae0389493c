// Stand-in for net.yazeed44.imagepicker.model.ImageEntry (yazeed44 image picker, not served by
// any registry): one image or video of the MediaStore, as the picker hands it back.
package net.yazeed44.imagepicker.model;

public class ImageEntry {

    /**
     * The MediaStore _ID of the image or video.
     */
    public final long imageId;
    /**
     * The file path (the MediaStore _data column).
     */
    public final String path;
    public final boolean isVideo;
    public boolean isPicked;

    public ImageEntry(long imageId, String path, boolean isVideo) {
        this.imageId = imageId;
        this.path = path;
        this.isVideo = isVideo;
    }
}
