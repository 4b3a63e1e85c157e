/*
 * Holds one page of records together with the paging counters that callers check.
 */
package com.zenvetra.driver.common.response

data class ApiPagerResponse<T>(
    val records: MutableList<T> = mutableListOf(),
    val total: Int = 0,
    val pageSize: Int = 0,
    val pageNum: Int = 0,
    val pages: Int = 0
) {
    /**
     * Page 2 of 3 gives true, while page 3 of 3 gives false.
     */
    fun hasMore(): Boolean = pageNum < pages
    fun isEmpty(): Boolean = records.isEmpty()

    fun isFirstPage(): Boolean = pageNum == 1
}
