package com.zenvetra.khy.module.resource.response.waybill

/**
 * Plate and driver name are required; every payee and bank field may be null.
 */
data class CarrierInfoDTO(
    val carrierTransportCost: Long = 0,//承运人运费
    val carLicensePlate: String,  //车牌号
    val driverName: String,   //驾驶员名字
    val payeeId: String?, //收款人ID
    val bankAccountName: String?, //户主
    val payeeIdCard: String?,  //收款人身份证
    val bankCardNumberType: String?, //银行卡类型
    val bankCardNumber: String?, //银行卡号
    val bankDeposit: String?, //开户行
)
