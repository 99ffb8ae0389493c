// Stand-in for uk.co.deanwild.materialshowcaseview.shape.Shape (MaterialShowcaseView, not served
// by any registry): the outline of the hole a showcase leaves over its target.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Path;
import android.graphics.Rect;

public interface Shape {

    /**
     * Adds the outline around the target's bounds (in the showcase's coordinates) to path.
     */
    void addTo(Path path, Rect targetBounds, int showcaseWidth, int padding);
}
