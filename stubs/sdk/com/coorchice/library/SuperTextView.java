// Stand-in for CoorChice's SuperTextView (not rebuilt): a TextView drawn on a rounded
// rectangle. The app calls it by minified names: t0/x0 switch the rounding of the left-top /
// right-top corner, s0/w0 of the left-bottom / right-bottom corner, F0(color) sets the text
// colour. The fill is the view's plain colour background from its layout (if any) and the
// radius is half the view's height (a pill), applied on the enabled corners only.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private Integer solidColor;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            solidColor = ((ColorDrawable) background).getColor();
        }
        refreshShape();
    }

    public SuperTextView t0(boolean enable) {
        leftTop = enable;
        refreshShape();
        return this;
    }

    public SuperTextView x0(boolean enable) {
        rightTop = enable;
        refreshShape();
        return this;
    }

    public SuperTextView s0(boolean enable) {
        leftBottom = enable;
        refreshShape();
        return this;
    }

    public SuperTextView w0(boolean enable) {
        rightBottom = enable;
        refreshShape();
        return this;
    }

    /** Sets the text colour. */
    public SuperTextView F0(int color) {
        setTextColor(color);
        return this;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshShape();
    }

    private void refreshShape() {
        if (solidColor == null) return;
        float r = getHeight() / 2f;
        float lt = leftTop ? r : 0, rt = rightTop ? r : 0, lb = leftBottom ? r : 0, rb = rightBottom ? r : 0;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(solidColor);
        shape.setCornerRadii(new float[]{lt, lt, rt, rt, rb, rb, lb, lb});
        setBackground(shape);
    }
}
