/*
 * Each onStartCommand goes foreground when a notification can be built, starts both guard services
 * and schedules the periodic job again. Each job run then only restarts the guards. The guards
 * receive a NotificationConfig wrapped around KeepLive.foregroundNotification, and nothing is
 * started while KeepLive.enabled is false. Every schedule call uses the same job id, so repeated
 * starts replace the pending job instead of adding more jobs.
 */
package com.zenvetra.driver.locationsdk.keeplive.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.zenvetra.driver.locationsdk.keeplive.KeepLive
import com.zenvetra.driver.locationsdk.keeplive.config.NotificationConfig
import com.zenvetra.driver.locationsdk.keeplive.config.NotificationFactory

/**
 * Started by KeepLive.start (API 21+, as a foreground service from O on): shows the foreground
 * notification, starts the guard pair (LocalService and RemoteService) and schedules a periodic
 * job that starts them again.
 */
class JobHandlerService : JobService() {

    companion object {
        private const val TAG = "KeepLive"
        private const val JOB_ID = 13692
        /**
         * 15 × 60 × 1000 = 900 000 ms, which is 15 minutes.
         */
        private const val PERIOD_MILLIS = 15 * 60 * 1000L
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        NotificationFactory.notificationConfig.buildNotification(this, null)?.let {
            startForeground(NotificationFactory.NOTIFICATION_ID, it)
        }
        startGuards()
        scheduleJob()
        return START_STICKY
    }

    private fun startGuards() {
        if (!KeepLive.enabled) {
            return
        }
        // The config is built once per call and placed on both intents. It is null when no
        // notification is configured, and then no extra is added.
        val config = KeepLive.foregroundNotification?.let { NotificationConfig(it) }
        listOf(LocalService::class.java, RemoteService::class.java).forEach { service ->
            val intent = Intent(this, service)
            config?.let { intent.putExtra(NotificationConfig.EXTRA_NAME, it) }
            try {
                // When the service is already running, this only delivers another onStartCommand,
                // and GuardService skips binding there while it is bound.
                startService(intent)
            } catch (e: IllegalStateException) {
                // From O on, a background app may not start services
                Log.e(TAG, "start ${service.simpleName} failed", e)
            }
        }
    }

    private fun scheduleJob() {
        // With no scheduler available, the guards have already been started, but no job is set.
        val scheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler? ?: return
        val builder = JobInfo.Builder(JOB_ID, ComponentName(this, JobHandlerService::class.java))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N on, a period below JobInfo.getMinPeriodMillis is raised to that minimum; the
            // larger of the two values is used.
            builder.setPeriodic(maxOf(JobInfo.getMinPeriodMillis(), PERIOD_MILLIS))
        } else {
            builder.setPeriodic(PERIOD_MILLIS)
        }
        scheduler.schedule(builder.build())
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        startGuards()
        // Returning false means the work finished synchronously, so the job ends at once and no
        // jobFinished call is needed.
        return false
    }

    /**
     * Returning false means a stopped run is not retried; the periodic schedule itself stays in
     * place.
     */
    override fun onStopJob(params: JobParameters?): Boolean = false
}
