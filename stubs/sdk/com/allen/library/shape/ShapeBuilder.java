// Stand-in for Allen's SuperTextView shape helper (not rebuilt): builds a rounded-rectangle
// background and puts it on a view. The app calls it by minified names: k/l set the top-left /
// top-right corner radius, n/o the bottom-left / bottom-right one (px), f(view) applies it. The
// fill colour is the view's plain colour background when the builder was made (else none).
package com.allen.library.shape;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeBuilder {
    private final Integer solidColor;
    private float topLeft;
    private float topRight;
    private float bottomLeft;
    private float bottomRight;

    ShapeBuilder(View owner) {
        Drawable background = owner.getBackground();
        solidColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : null;
    }

    public ShapeBuilder k(float radius) {
        topLeft = radius;
        return this;
    }

    public ShapeBuilder l(float radius) {
        topRight = radius;
        return this;
    }

    public ShapeBuilder n(float radius) {
        bottomLeft = radius;
        return this;
    }

    public ShapeBuilder o(float radius) {
        bottomRight = radius;
        return this;
    }

    /** Sets the built shape as the background of view. */
    public void f(View view) {
        if (view == null) return;
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        if (solidColor != null) shape.setColor(solidColor);
        view.setBackground(shape);
    }
}
