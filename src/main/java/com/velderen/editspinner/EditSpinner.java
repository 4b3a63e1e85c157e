package com.velderen.editspinner;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field with a drop-down list: typing filters the list (EditSpinnerAdapter), the arrow shows
 * the whole list, and picking a row puts its text into the field. The item click listener gets the
 * row's position in the list given to setItemData, also when the list was filtered.
 */
public class EditSpinner extends LinearLayout {

    private final EditText editText;
    private final ListPopupWindow popupWindow;
    private List<String> items = new ArrayList<>();
    private EditSpinnerAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    // Set while the text is written from code, so that it does not open the filtered list.
    private boolean settingText;

    public EditSpinner(Context context) {
        this(context, null);
    }

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(android.R.drawable.arrow_down_float);
        arrow.setOnClickListener(v -> showList(""));
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        popupWindow = new ListPopupWindow(context);
        popupWindow.setAnchorView(this);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            String item = adapter.getOriginalItem(position);
            setText(item);
            popupWindow.dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, view, items.indexOf(item), id);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!settingText && editText.hasFocus()) {
                    showList(s.toString());
                }
            }
        });
    }

    public void setText(String text) {
        settingText = true;
        editText.setText(text);
        editText.setSelection(editText.getText().length());
        settingText = false;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setItemData(List<String> data) {
        items = data;
        adapter = new EditSpinnerAdapter(getContext(), data);
        // Fills the row-to-item positions before the first row is picked.
        adapter.getFilter().applyFilter("");
        popupWindow.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Shows the rows that contain pattern (all rows for an empty one); with none, the list closes.
     */
    private void showList(String pattern) {
        if (adapter == null) {
            return;
        }
        if (adapter.getFilter().applyFilter(pattern)) {
            popupWindow.dismiss();
        } else if (!popupWindow.isShowing() && isAttachedToWindow()) {
            popupWindow.show();
        }
    }
}
