/*
 * Holds a driver's profile summary as BaseData. Every parameter has a default, so it can be built
 * with no arguments, and missing fields fall back to zero, empty or null.
 */
package com.zenvetra.khy.module.resource.response.center

import com.zenvetra.driver.common.base.BaseData

data class DriverBaseInfoVO constructor(
    val driverId: Long = 0,//司机id
    val bankCardNum: Int = 0,//银行卡数量
    val driverPhone: String = "",//司机联系方式
    val truckNum: Int = 0,//所属车辆数量
    val fleetNum: Int = 0,//车队数量
    val realNameAuthVO: DriverRealNameAuthVO? = null,//实名认证信息
    val driverAuthVO: DriverAuthVO? = null,//认证信息
    val carrierInfoVO: CarrierInfoVO? = null,//车队信息
    var driverContract: Boolean? = false,//电子货运单关联合同
    val platformAuditPostpositionState: Int = 1,//是否支持平台审核后置
    var driverContractList: DriverContractDTO? = null,//司机所有者 的合同信息
    val isFirstTime: Boolean = false//是否首次登陆
) : BaseData
