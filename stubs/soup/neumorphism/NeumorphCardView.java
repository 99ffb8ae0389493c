// Stand-in for soup.neumorphism.NeumorphCardView (fornewid "neumorphism", not served by any
// registry): a plain FrameLayout card on a light rounded background. The library's own
// attributes, where a layout sets them, are ignored.
package soup.neumorphism;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NeumorphCardView extends FrameLayout {

    public static final int SHAPE_TYPE_FLAT = 0;
    public static final int SHAPE_TYPE_PRESSED = 1;

    private int shapeType = SHAPE_TYPE_FLAT;
    private final GradientDrawable background = new GradientDrawable();

    public NeumorphCardView(Context context) {
        this(context, null);
    }

    public NeumorphCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NeumorphCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
        setShapeType(SHAPE_TYPE_FLAT);
        // A background that the layout sets is kept.
        if (getBackground() == null) {
            setBackground(background);
        }
    }

    /**
     * A pressed card is drawn a shade darker than a flat one.
     */
    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        background.setColor(shapeType == SHAPE_TYPE_FLAT ? 0xFFF2F2F2 : 0xFFD6D6D6);
    }

    public int getShapeType() {
        return shapeType;
    }
}
