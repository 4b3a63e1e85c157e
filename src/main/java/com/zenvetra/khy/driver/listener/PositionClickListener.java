/*
 * Forwards a View click to a callback together with a position fixed at construction, so one
 * shared callback can tell which item was clicked.
 */
package com.zenvetra.khy.driver.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    final int position;
    final ClickCallback callback;

    public PositionClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface ClickCallback {
        void onItemClick(int position, View v);
    }
}
