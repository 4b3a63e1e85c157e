/*
 * Carrier details where every field is nullable, defaulting to empty strings, zero, or no fleet
 * info.
 */
package com.zenvetra.khy.module.resource.response.center

data class CarrierInfoVO(
  val description: String? = "",
  val carrierId: Long? = 0L,
  val carrierIdCard: String? = "",
  val carrierName: String? = "",
  val carrierPhone: String? = "",
  val carrierType: Int? = 0,
  val tag: String? = "",
  val fleetInfoVO: FleetInfoVO? = null
)
