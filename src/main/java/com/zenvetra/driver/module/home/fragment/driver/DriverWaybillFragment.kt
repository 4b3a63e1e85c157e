/*
 * Driver waybill screen: reuses WaybillFragment unchanged, bound to DriverWayBillViewModel.
 */
package com.zenvetra.driver.module.home.fragment.driver

import com.zenvetra.driver.module.home.fragment.WaybillFragment
import com.zenvetra.driver.module.home.viewmodel.auth.DriverWayBillViewModel

class DriverWaybillFragment : WaybillFragment<DriverWayBillViewModel>()
