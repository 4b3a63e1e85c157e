/*
 * Queues a one-off WorkManager job that runs StopOrderReportWorker, passing the transport bill id
 * as input data under EXTRA_TRANSPORT_BILL_ID.
 */
package com.zenvetra.khy.driver.services

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

const val WORKER_NAME = "StopOrderReportWorker"
const val EXTRA_TRANSPORT_BILL_ID = "transportBillId"

/**
 * 调度运单的停单上报。
 */
fun enqueueStopOrderReport(context: Context, transportBillId: String) {
    val request: OneTimeWorkRequest = OneTimeWorkRequestBuilder<StopOrderReportWorker>()
        .setInputData(
            Data.Builder().putString(EXTRA_TRANSPORT_BILL_ID, transportBillId).build()
        )
        .build()

    // Each call enqueues a separate request with no unique name, so two calls for the same bill id
    // run the worker twice.
    WorkManager.getInstance(context.applicationContext)
        .enqueue(request)
}
