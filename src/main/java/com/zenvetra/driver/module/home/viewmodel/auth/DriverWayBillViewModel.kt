/*
 * Reuses WayBillViewModel's paged waybill loading and title handling unchanged under a separate
 * type.
 */
package com.zenvetra.driver.module.home.viewmodel.auth

import com.zenvetra.driver.module.home.viewmodel.WayBillViewModel

class DriverWayBillViewModel : WayBillViewModel()
