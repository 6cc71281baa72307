/*
 * Turns geofence events into deferred background work: dwell and exit transitions schedule a
 * one-time worker, delayed three hours and carrying the transition code, while any other
 * transition is only logged. All requests share one unique work name with APPEND, so repeated
 * events queue behind pending work instead of replacing it. The class also acts as a
 * CoroutineScope bound to the IO context.
 */
package app.geofence.domain

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import app.coroutines.CoroutineContexts
import app.guardians.mapping.logLocation
import app.logging.logDebug
import app.work.WorkScheduler
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.bradanix.safety.sync.workers.GeofenceEventLocationUpdateWorker
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class GeofenceHandlerImpl(
    private val coroutineContextProvider: CoroutineContexts,
    private val workScheduler: WorkScheduler
    ) : GeofenceHandler, CoroutineScope{
    
    /**
     * Coroutines launched on this handler run on the provided IO context, because coroutineContext
     * below delegates to this scope.
     */
    private val scope = kotlinx.coroutines.CoroutineScope(coroutineContextProvider.ioContext)
    
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    override fun handle(geofencingEvent: GeofencingEvent) {
        
        // Google provides a bunch of known constants. Grab the one the returned transition
        // equals to.
        val fenceTranistion = geofencingEvent.geofenceTransition.takeIf { it == Geofence.GEOFENCE_TRANSITION_DWELL || it == Geofence.GEOFENCE_TRANSITION_EXIT }


        if (fenceTranistion != null) {
                "GeofencingEvent".logDebug("Scheduling Location Update Worker")

                val locationVO = OneTimeWorkRequestBuilder<GeofenceEventLocationUpdateWorker>()

                locationVO.setInitialDelay(3L, TimeUnit.HOURS)

                // The transition int is stored under the key geofence_transition; for example, an
                // exit event stores Geofence.GEOFENCE_TRANSITION_EXIT.
                val data =
                    Data.Builder().putAll(mapOf("geofence_transition" to fenceTranistion))
                        .build()

                locationVO.setInputData(data)

                workScheduler.enqueueUniqueWork(
                    locationVO.build(),
                    "geofence_event_location_update", ExistingWorkPolicy.APPEND
                )



        } else {

            logLocation("GeofenceHandlerImpl", "Transition: Events not matched with the requested ones")
        }
    }
}
