/*
 * Common my-center row under view type 5 that passes the dp-to-pixel corner value only to the n
 * and o builder calls, the first pair used by the all-corner provider.
 */
package com.zenvetra.driver.module.home.mycenter

import com.allen.library.shape.ShapeRelativeLayout
import com.zenvetra.driver.common.router.AppContextProvider
import com.zenvetra.driver.common.util.DimensionUtil
import com.zenvetra.khy.module.resource.model.entity.MyCenterEntity

open class BottomCornerShapeProvider(): MyCenterCommonProvider() {
    override val itemViewType: Int
        get() = 5

    override fun applyShape(shapeRelativeLayout: ShapeRelativeLayout, item: MyCenterEntity) {
        // Nothing happens when the layout has no shape builder; f is called last with the layout.
        shapeRelativeLayout.shapeBuilder
            ?.n(DimensionUtil.dpToPxFloat(AppContextProvider.context, item.corner))
            ?.o(DimensionUtil.dpToPxFloat(AppContextProvider.context, item.corner))
            ?.f(shapeRelativeLayout)
    }
}
