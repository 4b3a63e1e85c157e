package com.velderen.editspinner;

/**
 * Narrows the list by a pattern. Returning true means nothing matched.
 */
public interface ItemFilter {
    /**
     * 应用筛选器
     * @param thePattern 筛选器的样式字符串
     * @return true 列表为空 ;false 列表不为空
     */
    boolean applyFilter(String thePattern);
}
