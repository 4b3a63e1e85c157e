package com.zenvetra.khy.module.resource.response.center

import com.zenvetra.driver.common.base.BaseData

/**
 * 司机实名认证显示
 */
data class DriverRealNameAuthVO(
        /**
         * description : 描述
         * address : 住址
         * authStatus : 1
         * idCard : 身份证号
         * idCardBackUrl : 身份证国徽面
         * idCardEndDate : 时间戳
         * idCardFrontUrl : 身份证头像面
         * idCardIssueOrganization : 签发机关
         * idCardStartDate : 时间戳
         * name : 姓名
         * rejectReason : 驳回原因
         * selfImageUrl : 手持身份证照url
         * userId : 0
         */
        val description: String = "",
        val address: String = "",
        val authStatus: Int = 0,
        val idCard: String = "",
        val idCardBackUrl: String = "",
        val idCardEndDate: Long = 0,
        val idCardFrontUrl: String = "",
        val idCardIssueOrganization: String = "",
        val idCardStartDate: Long = 0,
        val name: String = "",
        val rejectReason: String = "",
        val selfImageUrl: String = "",
        val userId: Long = 0,
        val driverPhone: String = ""
) : BaseData
