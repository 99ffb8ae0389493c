/*
 * Callback that receives a new width and height through onSizeChanged.
 */
package app.ui.hiddenmedia.callback;

public interface ItemSizeListener {

    void onSizeChanged(int width, int height);
}
