// Stand-in for uk.co.deanwild.materialshowcaseview.ShowcaseConfig (MaterialShowcaseView, not
// served by any registry): settings a sequence gives the items it builds itself.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    private long delay = MaterialShowcaseView.DEFAULT_DELAY;
    private int maskColor = MaterialShowcaseView.DEFAULT_MASK_COLOUR;
    private int contentTextColor = MaterialShowcaseView.DEFAULT_TEXT_COLOUR;

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public int getMaskColor() {
        return maskColor;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public int getContentTextColor() {
        return contentTextColor;
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }
}
