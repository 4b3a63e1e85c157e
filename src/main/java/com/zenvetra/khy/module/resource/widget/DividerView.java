/*
 * Draws one dashed line through the middle of the view, either horizontally or vertically. The
 * constructor reads the dash gap, dash length, thickness, color and orientation from styled
 * attributes into a single stroke Paint with a DashPathEffect. onDraw strokes that paint across
 * the full width or height, and setBgColor changes the paint color and asks for a redraw.
 */
package com.zenvetra.khy.module.resource.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.zenvetra.khy.module.resource.ResourceIds;

/**
 * <p>desc : The Divider View .</p>
 */
public class DividerView extends View {

    /**
     * 水平
     */
    public static int orientationHorizontal = 0;

    /**
     * 垂直
     */
    public static int orientationVertical = 1;

    /**
     * Built once in the constructor and reused by every onDraw; setBgColor changes it in place.
     */
    private Paint paint;

    /**
     * Compared only with orientationHorizontal in onDraw, so any other value, not just
     * orientationVertical, draws a vertical line.
     */
    private int orientation;

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults used when the attributes are not set
        int dashGap = 5;
        int dashLength = 5;
        int dashThickness = 3;
        int color = 0xff000000;
        // Attributes are resolved through the theme with no default style; any attribute not set
        // keeps the pixel defaults above.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                ResourceIds.ResourceStyleable.dividerViewAttrs, 0, 0);
        // The finally block recycles the TypedArray even when a lookup throws.
        try {
            dashGap = a.getDimensionPixelSize(ResourceIds.ResourceStyleable.dividerViewDashGap, dashGap);
            dashLength = a.getDimensionPixelSize(ResourceIds.ResourceStyleable.dividerViewDashLength, dashLength);
            dashThickness = a.getDimensionPixelSize(ResourceIds.ResourceStyleable.dividerViewDashThickness, dashThickness);
            color = a.getColor(ResourceIds.ResourceStyleable.dividerViewColor, color);
            orientation = a.getInt(ResourceIds.ResourceStyleable.dividerViewOrientation, orientationHorizontal);
        } finally {
            a.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dashThickness);
        // The intervals alternate on and off: with the defaults, 5 px of dash, then 5 px of gap,
        // starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (orientation == orientationHorizontal) {
            // The stroke is centred across the view: in a 10 px tall view the line runs at y = 5,
            // so a 3 px stroke covers about 3.5 to 6.5.
            float center = 0.5f * getHeight();
            canvas.drawLine(0, center, getWidth(), center, paint);
        } else {
            float center = 0.5f * getWidth();
            canvas.drawLine(center, 0, center, getHeight(), paint);
        }
    }

    public void setBgColor(@ColorInt int color) {
        paint.setColor(color);
        // Changing the paint alone does not redraw the view, so invalidate is needed for the new
        // color to appear.
        invalidate();
    }

}
