/*
 * Pairs a path with its data, which defaults to empty but may be null.
 */
package com.zenvetra.khy.module.resource.model

import com.zenvetra.driver.common.base.BaseData

data class ScanResultData(val path: String, val data: String? = "") : BaseData
