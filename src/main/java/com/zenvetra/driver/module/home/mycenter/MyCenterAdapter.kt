/*
 * Renders the my-center list with one adapter that picks a layout per row: getItemType reads each
 * entity's type, and the library hands the row to the registered provider whose itemViewType
 * matches.
 */
package com.zenvetra.driver.module.home.mycenter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.zenvetra.driver.common.base.BaseFragment
import com.zenvetra.khy.module.resource.model.entity.MyCenterEntity

@Deprecated(message = "no use since 1.3.1")
class MyCenterAdapter(fragment: BaseFragment<*, *>) :
    BaseProviderMultiAdapter<MyCenterEntity>() {

    init {
        addItemProvider(MyCenterCommonProvider())
        addItemProvider(BottomCornerShapeProvider())
        addItemProvider(TopCornerShapeProvider())
        addItemProvider(AllCornerShapeProvider())
        addItemProvider(MyCenterHeaderProvider(fragment))
        addItemProvider(MyCenterLineProvider())
        addItemProvider(MyCenterShapeRectProvider())
        addItemProvider(MyCenterSpaceProvider())
        addItemProvider(MyCenterSpaceLineProvider())
    }

    /**
     * Example: an entity with type 3 is drawn by MyCenterShapeRectProvider, and one with type 7 by
     * MyCenterSpaceLineProvider.
     */
    override fun getItemType(data: List<MyCenterEntity>, position: Int): Int {
        return data[position].type
    }
}
