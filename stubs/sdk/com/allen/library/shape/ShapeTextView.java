// Stand-in for Allen's SuperTextView shape views (not rebuilt): a plain TextView (the app only
// binds text into it; no shape call is made on it).
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShapeTextView extends TextView {
    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
