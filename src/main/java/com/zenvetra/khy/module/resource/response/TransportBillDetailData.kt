package com.zenvetra.khy.module.resource.response

import com.zenvetra.khy.module.resource.response.waybill.CarrierInfoDTO

//转运单详情
data class TransportBillDetailData(
    val addressInfoDTO: DriverTransportBillAddressInfoVO?,
    val businessScopeType: Int,
    val companyId: String,
    val carrierInfoDTO: CarrierInfoDTO,
    val transportBillNumber: String,
)
