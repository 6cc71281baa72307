/*
 * View model for a user info sheet. It exposes its injected holder as stateHolder, turns a
 * location result into a readable address, and lets bindUser start presence, location and sharing
 * observation. Presence collection runs under a child job, and location collection under its own
 * job. The next bindUser cancels both jobs before rebinding, so repeated binds replace the earlier
 * collections instead of stacking them.
 */
package app.home.viewmodel

import android.location.Address
import app.coroutines.CoroutineContexts
import app.guardians.analytics.GuardiansLogger
import app.location.UserLocation
import app.location.util.LocationUtilsKt.formatFullAddress
import app.locale.LocalizedStrings
import app.build.BuildInfo
import app.presence.MotionSource
import arrow.core.Option
import core.result.Result
import arrow.core.Some
import app.safety.domain.SafetyRepositoryFlow
import app.geofence.domain.GeofencingApi
import geocoder.GeocoderApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope
import app.analytics.Screen
import presentation.core.viewmodel.BaseViewModel
import b.b.a.a.viewmodel.ViewStatesHolder
import location.monitor.LocationMonitor
import auth.session.api.SessionEventSource
import app.error.handler.ErrorHandler

class UserInfoSheetViewModel
constructor(
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    sessionEventObserver: SessionEventSource,
    private val statesHolder: ViewStatesHolder,
    val presenceInfoMonitor: MotionSource,
    private val locationMonitor: LocationMonitor,
    private val geocoderApi: GeocoderApi,
    val observeLocationSharingState: SafetyRepositoryFlow,
    private val guardiansAnalytics: GuardiansLogger,
    val buildInfo: BuildInfo,
    val stringProvider: LocalizedStrings,
    private val geofencingApi: GeofencingApi
) :
    BaseViewModel(
        coroutineContextProvider,
        errorHandler,
        sessionEventObserver
    ) {

    override val stateHolder: ViewStatesHolder
        get() = statesHolder

    // Returns null for a failed result, for no geocoder match, and for an address that formats to
    // blank text. Only a non-blank formatted address is returned.
    suspend fun getUserAddress(location: Result<Unit, UserLocation>): String? =
        if (location is Result.Success) {

            val option: Option<Address> =
                geocoderApi.maybeFindAddress(
                    location.value.latitude, location.value.longitude
                )
            val address: Option<String> =
                when (option) {
                    is Some -> {
                        Option.fromNullable(
                            formatFullAddress(option.value).takeIf { it.isNotBlank() }
                        )
                    }
                    arrow.core.None -> arrow.core.None
                }
            address.getOrNull()
        } else null

    private var presenceJob: Job? = null
    private var locationJob: Job? = null
    private var addressJob: Job? = null

    /** The sheet's user: their presence samples, their fixes (with address and accuracy) and sharing mode. */
    fun bindUser() {
        presenceJob?.cancel()
        // The new Job is a child of the view model's job. Clearing the view model therefore also
        // cancels it, while cancelling this job alone leaves the parent running.
        val bindScope = viewModelScope + Job(viewModelScope.coroutineContext[Job]).also { presenceJob = it }
        launchMain { observePresenceInfoCoroutine(this@UserInfoSheetViewModel, bindScope) }
        locationJob?.cancel()
        // Each location result is passed to a fresh UserLocationObserver built for this view
        // model.
        locationJob = locationMonitor.locationResults().onEach { UserLocationObserver(this)(it) }.launchIn(viewModelScope)
        // Sharing observation is given bindScope, the same scope that is built on the new presence
        // job.
        LocationSharingObserver(this).observe(bindScope)
    }

    fun logInviteGuardiansTapped() = guardiansAnalytics.logInviteGuardiansTapped(Screen.SelfBubble)
}
