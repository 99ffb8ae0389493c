// Stand-in for uk.co.deanwild.materialshowcaseview.shape.RectangleShape (MaterialShowcaseView,
// not served by any registry): a rectangle around the target, or across the whole width.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Path;
import android.graphics.Rect;

public class RectangleShape implements Shape {

    private final boolean fullWidth;

    public RectangleShape(Rect bounds, boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    @Override
    public void addTo(Path path, Rect targetBounds, int showcaseWidth, int padding) {
        int left = fullWidth ? 0 : targetBounds.left - padding;
        int right = fullWidth ? showcaseWidth : targetBounds.right + padding;
        path.addRect(left, targetBounds.top - padding, right, targetBounds.bottom + padding, Path.Direction.CW);
    }
}
