// Stand-in for Allen's SuperTextView shape layouts (not rebuilt): a RelativeLayout whose
// background is drawn by its ShapeBuilder (rounded corners set by the app).
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShapeRelativeLayout extends RelativeLayout {
    private ShapeBuilder shapeBuilder;

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The builder of this layout's background, made on first use from the current background. */
    public ShapeBuilder getShapeBuilder() {
        if (shapeBuilder == null) shapeBuilder = new ShapeBuilder(this);
        return shapeBuilder;
    }
}
