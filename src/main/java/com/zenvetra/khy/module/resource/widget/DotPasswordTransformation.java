/*
 * Masks password text by showing every character as a bullet while keeping the original length.
 * getTransformation wraps the text in a DotSequence, and subSequence wraps each slice again, so
 * every part of the text stays masked.
 */
package com.zenvetra.khy.module.resource.widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class DotPasswordTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        return new DotSequence(charSequence);
    }

    private class DotSequence implements CharSequence {
        private CharSequence text;

        public DotSequence(CharSequence charSequence) {
            this.text = charSequence;
        }

        @Override
        public int length() {
            return text.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new DotSequence(text.subSequence(start, end));
        }

        @Override
        public char charAt(int index) {
            // The index is ignored, because every position reads as the same bullet.
            return '\u2022';
        }
    }
}
