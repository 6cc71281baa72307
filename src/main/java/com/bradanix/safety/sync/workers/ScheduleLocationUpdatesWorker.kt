/*
 * WorkManager job that switches to the compute context from CoroutineContexts, asks
 * LocationScheduler to schedule periodic location updates, and turns the outcome into a work
 * Result, logging start, error and success events.
 */
package com.bradanix.safety.sync.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.guardians.mapping.logLocation
import app.sync.scheduler.state.LocationScheduler
import app.logging.logDebug
import app.logging.trackEvent
import app.coroutines.CoroutineContexts
import core.result.fold
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class ScheduleLocationUpdatesWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    /**
     * Both dependencies are resolved from Koin on first use rather than at construction.
     * Synchronized lazy makes concurrent first access resolve them once.
     */
    private val sessionServiceLazy =
        lazy(SYNCHRONIZED) { getKoin().get<CoroutineContexts>() }

    private val locationRepositoryLazy =
        lazy(SYNCHRONIZED) { getKoin().get<LocationScheduler>() }

    override suspend fun doWork(): Result =
        withContext(sessionServiceLazy.value.computeContext) {
            logLocation("ScheduleLocationUpdatesWorker", "Schedule location updates worker started")
            trackEvent("Scheduler_Location_Updates_Worker_Started")

            // fold runs the error lambda first and the success lambda second; the success value
            // itself is ignored.
            locationRepositoryLazy.value.schedulePeriodicLocationUpdate().fold(
                { error ->
                    "Scheduler_Location_Updates_Worker_Error".logDebug(error.toString())
                    // Failure rather than retry, so WorkManager does not back off and rerun this
                    // attempt.
                    Result.failure()
                },
                {
                    trackEvent("Scheduler_Location_Updates_Worker_Success")
                    Result.success()
                }
            )
        }
}
