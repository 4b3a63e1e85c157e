/*
 * Base adapter exposing an ItemFilter and mapping shown rows to original items.
 */
package com.velderen.editspinner;

import android.widget.BaseAdapter;

public abstract class FilterableAdapter extends BaseAdapter {

    public abstract ItemFilter getFilter();

    public abstract String getOriginalItem(int position);

}
