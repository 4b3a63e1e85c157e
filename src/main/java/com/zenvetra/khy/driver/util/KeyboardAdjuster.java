/*
 * Resizes a root view so its height follows the bottom edge of the window's visible area, which
 * moves up when a soft keyboard covers part of the window. attachTo registers a global layout
 * listener that calls adjustLayout on each layout pass.
 */
package com.zenvetra.khy.driver.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class KeyboardAdjuster {

    private View rootView;
    private ViewGroup.LayoutParams layoutParams;
    private int lastHeight;

    private int getVisibleBottom() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom;
    }

    public static KeyboardAdjuster getInstance() {
        return new KeyboardAdjuster();
    }

    public void attachTo(final View rootView) {
        if (rootView != null) {
            this.rootView = rootView;
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adjustLayout();
                    }
                });
            layoutParams = this.rootView.getLayoutParams();
        }
    }

    /**
     * Needs attachTo to have run first with a non-null view, because it uses the stored view and
     * its layout params. lastHeight starts at 0, so the first pass always applies; for example, a
     * bottom of 1920 and then 1100 sets the height to 1100 once.
     */
    public void adjustLayout() {
        int curHeight = getVisibleBottom();
        if (curHeight != lastHeight) {
            layoutParams.height = curHeight;
            rootView.requestLayout();
            lastHeight = curHeight;
        }
    }
}
