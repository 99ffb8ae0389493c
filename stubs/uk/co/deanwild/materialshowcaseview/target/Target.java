// Stand-in for uk.co.deanwild.materialshowcaseview.target.Target (MaterialShowcaseView, not
// served by any registry): what a showcase points at.
package uk.co.deanwild.materialshowcaseview.target;

import android.graphics.Rect;

public interface Target {

    /**
     * The target's bounds in window coordinates.
     */
    Rect getBounds();
}
