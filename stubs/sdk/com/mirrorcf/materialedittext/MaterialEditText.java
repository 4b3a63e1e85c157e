// Stand-in for MaterialEditText (not rebuilt): an AppCompatEditText. The app's layouts and
// bindings only inflate it, bind text/watchers and focus it, which AppCompatEditText does; no
// floating label, helper text or validators are drawn.
package com.mirrorcf.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {
    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
