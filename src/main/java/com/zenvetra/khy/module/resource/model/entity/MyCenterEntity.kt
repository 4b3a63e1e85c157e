/*
 * Describes one list row: type picks its layout from the companion codes, alongside icon and name
 * ids, status text and optional user name and phone.
 */
package com.zenvetra.khy.module.resource.model.entity

data class MyCenterEntity(
    val id: Int  = 0,
    var type: Int = COMMON,  //0：头部 1：条目 2:竖条线 3:横方块 4:空白区域 5:头部顶部圆角 6:底部圆角 7:不带头像空白底线 8:全部圆角
    val iconId: Int = 0,
    val nameId: Int = 0,
    var statusName:String = "",
    var userName:String? = "",
    var userPhone:String? = "",
    var corner:Float = COMMON_CORNER.toFloat()
){
    companion object{
        const val HEADER = 0
        const val COMMON = 1
        const val LINE = 2
        const val SHAPE_RECT = 3
        const val SPACE = 4
        const val COMMON_TOP_CORNER = 5
        const val COMMON_BOTTOM_CORNER = 6
        const val SPACE_LINE = 7
        /**
         * The default of corner is this code converted to a float, so corner starts at 8f unless a
         * caller sets it.
         */
        const val COMMON_CORNER = 8
    }
}
