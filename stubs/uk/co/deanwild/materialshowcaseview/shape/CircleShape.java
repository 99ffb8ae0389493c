// Stand-in for uk.co.deanwild.materialshowcaseview.shape.CircleShape (MaterialShowcaseView, not
// served by any registry): a circle around the target.
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Path;
import android.graphics.Rect;

import uk.co.deanwild.materialshowcaseview.target.Target;

public class CircleShape implements Shape {

    public CircleShape(Target target) {
    }

    @Override
    public void addTo(Path path, Rect targetBounds, int showcaseWidth, int padding) {
        float radius = Math.max(targetBounds.width(), targetBounds.height()) / 2f + padding;
        path.addCircle(targetBounds.exactCenterX(), targetBounds.exactCenterY(), radius, Path.Direction.CW);
    }
}
