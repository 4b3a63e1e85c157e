package com.zenvetra.driver.arouter.mainManager

import com.zenvetra.driver.arouter.base.IBaseProvider

/**
 * Indexes are passed as strings; subIndex defaults to "0" when only index matters.
 */
interface IMainManagerProvider : IBaseProvider {
    /**
     * @param index: 平滑切换的下标
     * @param subIndex: 平滑切换当前下标下的の指定下标的焦点
     */
    fun smoothToIndex(index: String, subIndex: String = "0")
}
