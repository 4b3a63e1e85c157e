/*
 * Renders a common my-center row under view type 8, passing the item's corner value, converted
 * from dp to pixels, to the n, o, l and k builder calls before calling f with the layout.
 */
package com.zenvetra.driver.module.home.mycenter

import com.allen.library.shape.ShapeRelativeLayout
import com.zenvetra.driver.common.router.AppContextProvider
import com.zenvetra.driver.common.util.DimensionUtil
import com.zenvetra.khy.module.resource.model.entity.MyCenterEntity

open class AllCornerShapeProvider():MyCenterCommonProvider() {
    /**
     * Must differ from the types 0, 1, 5 and 6 used by the sibling providers so the multi-type
     * adapter routes items here.
     */
    override val itemViewType: Int
        get() = 8

    override fun applyShape(shapeRelativeLayout: ShapeRelativeLayout, item: MyCenterEntity) {
        // A null shapeBuilder skips the whole chain through the safe calls.
        shapeRelativeLayout.shapeBuilder
            ?.n(DimensionUtil.dpToPxFloat(AppContextProvider.context, item.corner))
            ?.o(DimensionUtil.dpToPxFloat(AppContextProvider.context, item.corner))
            ?.l(DimensionUtil.dpToPxFloat(AppContextProvider.context, item.corner))
            ?.k(DimensionUtil.dpToPxFloat(AppContextProvider.context, item.corner))
            ?.f(shapeRelativeLayout)
    }
}
