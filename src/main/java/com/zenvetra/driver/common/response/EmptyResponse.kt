/*
 * Implements BaseData with no members, so it carries no data.
 */
package com.zenvetra.driver.common.response

import com.zenvetra.driver.common.base.BaseData

class EmptyResponse : BaseData
