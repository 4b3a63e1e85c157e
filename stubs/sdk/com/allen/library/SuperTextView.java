// Stand-in for Allen's SuperTextView (not rebuilt): a RelativeLayout row with a left icon, left
// text, centred text, right text and right icon (a settings/title row). The app calls it by
// minified names: m1(String) sets the right text, O0(a0) and l1(f0) set the click listeners of
// the left and right icons. The layout gives the left and centre texts and the two icons
// (sLeftTextString, sCenterTextString, sLeftIconRes, sRightIconRes) and the centre text's colour
// (sCenterTextColor).
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetra.khy.driver.R;

public class SuperTextView extends RelativeLayout {

    /** Click on the left icon. */
    public interface a0 {
        void a(ImageView imageView);
    }

    /** Click on the right icon. */
    public interface f0 {
        void a(ImageView imageView);
    }

    private final ImageView leftImageView;
    private final ImageView rightImageView;
    private final TextView leftTextView;
    private final TextView centerTextView;
    private final TextView rightTextView;

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftImageView = new ImageView(context);
        leftImageView.setId(View.generateViewId());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_START);
        lp.addRule(CENTER_VERTICAL);
        addView(leftImageView, lp);

        leftTextView = new TextView(context);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(END_OF, leftImageView.getId());
        lp.addRule(CENTER_VERTICAL);
        addView(leftTextView, lp);

        centerTextView = new TextView(context);
        centerTextView.setGravity(Gravity.CENTER);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(centerTextView, lp);

        rightImageView = new ImageView(context);
        rightImageView.setId(View.generateViewId());
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_END);
        lp.addRule(CENTER_VERTICAL);
        addView(rightImageView, lp);

        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(START_OF, rightImageView.getId());
        lp.addRule(CENTER_VERTICAL);
        addView(rightTextView, lp);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        leftTextView.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
        centerTextView.setText(a.getString(R.styleable.SuperTextView_sCenterTextString));
        centerTextView.setTextColor(a.getColor(R.styleable.SuperTextView_sCenterTextColor, centerTextView.getCurrentTextColor()));
        leftImageView.setImageDrawable(a.getDrawable(R.styleable.SuperTextView_sLeftIconRes));
        rightImageView.setImageDrawable(a.getDrawable(R.styleable.SuperTextView_sRightIconRes));
        a.recycle();
    }

    /** Sets the right text. */
    public SuperTextView m1(String text) {
        rightTextView.setText(text);
        return this;
    }

    /** Sets (or with null clears) the click listener of the left icon. */
    public SuperTextView O0(final a0 listener) {
        leftImageView.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.a(leftImageView);
            }
        });
        return this;
    }

    /** Sets (or with null clears) the click listener of the right icon. */
    public SuperTextView l1(final f0 listener) {
        rightImageView.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.a(rightImageView);
            }
        });
        return this;
    }
}
