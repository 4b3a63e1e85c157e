/*
 * Backs a dropdown list of strings that a typed pattern can narrow. applyFilter rebuilds a
 * filtered copy of the items, records for each shown row the index of its source item, and tells
 * the list to redraw. Each shown row carries its first match wrapped in a red font tag, which
 * getView renders through Html.fromHtml, while getOriginalItem returns the plain source string
 * through the recorded index. The adapter is its own filter.
 */
package com.velderen.editspinner;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditSpinnerAdapter extends FilterableAdapter implements ItemFilter {

    /**
     * 列表项
     */
    private List<String> items;
    /**
     * 经过筛选的列表项
     */
    private List<String> filteredItems;
    /**
     * 列表的位置数组
     */
    private int[] positions;

    private Context context;

    public EditSpinnerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        filteredItems = new ArrayList<>(items);
        // One slot per source item covers the case where every item passes; the length is fixed
        // here, and the array holds only zeros until applyFilter fills it.
        positions = new int[this.items.size()];
    }

    /**
     * 应用筛选器
     *
     * @param pattern 筛选器的样式字符串
     */
    @Override
    public boolean applyFilter(String pattern) {
        filteredItems.clear();//清除列表
        boolean result = false;
        if (TextUtils.isEmpty(pattern)) {
            filteredItems.addAll(items);
            for (int i = 0; i < positions.length; i++) {
                positions[i] = i;
            }
        } else {
            // The regex is a non-whitespace run, the literal pattern, then another non-whitespace
            // run. Each whitespace run in an item becomes '|' before matching, so a full match
            // means the item contains the pattern. For items apple and grape with pattern ap, both
            // match and positions becomes 0, 1.
            StringBuilder patternBuilder = new StringBuilder();
            patternBuilder.append("[^\\s]*");
            patternBuilder.append(Pattern.quote(pattern));
            patternBuilder.append("[^\\s]*");
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).replaceAll("\\s+", "|").matches(patternBuilder.toString())) {
                    // The filtered list's current size is the next free row, so each row stays
                    // paired with its source index.
                    positions[filteredItems.size()] = i;
                    //筛选出列表项并加入筛选后的列表
                    filteredItems.add(items.get(i).replaceFirst(Pattern.quote(pattern), Matcher.quoteReplacement("<font color=\"#aa0000\">" + pattern + "</font>")));
                }
            }
        }
        notifyDataSetChanged();
        // An empty result returns true, as ItemFilter documents.
        if (filteredItems.size() <= 0) {
            result = true;
        }
        return result;
    }

    /**
     * 根据列表位置获取列表项
     */
    @Override
    public String getOriginalItem(int position) {
        return items.get(positions[position]);
    }

    @Override
    public String getItem(int i) {
        if (filteredItems == null || filteredItems.get(i) == null) {
            return "";
        }
        return filteredItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        if (filteredItems == null) {
            return 0;
        }
        return filteredItems.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, null);
            textView = (TextView) convertView;
        } else {
            textView = (TextView) convertView;
        }
        textView.setText(Html.fromHtml(getItem(position)));
        return textView;
    }

    @Override
    public ItemFilter getFilter() {
        return this;
    }
}
