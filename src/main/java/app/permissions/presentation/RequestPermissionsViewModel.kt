/*
 * Holds the state of a permissions request flow. At start it builds the contacts, location and
 * phone state entries, checks their current grant status and stores them in
 * RequestPermissionsViewState, with a separate background location entry from API 30. Unless
 * location is fully on, a Pending location status is sent to the guardian stream. Request results
 * come back through onPermissionsResult and onLocationPermissionResult, which rewrite entries, and
 * an app state observer rechecks background location when the app becomes active.
 * onRequestPermissionsDone then reads that shared state and closes the screen, asks to ignore
 * battery optimizations, or shows the permanently denied dialog.
 */
package app.permissions.presentation

import android.Manifest
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.analytics.events.permission.PermissionTracker
import app.analytics.events.permission.PermissionType
import app.battery.BatteryChecker
import app.common.mapping.areAllGrantedFor
import app.common.mapping.flattenPermissions
import app.guardians.mapping.logLocation
import app.consent.ConsentGate
import app.coroutines.CoroutineContexts
import app.guardian.stream.GuardianSendStream
import app.location.LocationStatus
import app.notifications.NotificationHelper
import app.notifications.SecurityCategory
import app.safety.state.ActiveState
import app.safety.state.InactiveState
import app.safety.state.SafetyStateReader
import arrow.core.None
import arrow.core.Some
import auth.session.api.SessionEventSource
import com.bradanix.permissions.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import permissions.Permission
import app.error.handler.ErrorHandler
import b.b.a.a.viewmodel.ViewState
import core.result.Result
import kotlinx.coroutines.flow.update
import app.nav.fragment.NavCommand
import b.b.a.a.permissions.PermissionChecker
import b.b.a.a.permissions.PermissionRequester
import b.b.a.a.permissions.RequestPermissionsResult
import b.b.a.a.viewmodel.ViewStatesHolder
import presentation.core.viewmodel.BaseViewModel

class RequestPermissionsViewModel(
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    sessionEventObserver: SessionEventSource,
    override val stateHolder: ViewStatesHolder,
    private val permissionsChecker: PermissionChecker,
    private val permissionsRequester: PermissionRequester,
    private val powerUtils: BatteryChecker,
    private val permissionsAnalytics: PermissionTracker,
    val permissionsPrefs: ConsentGate,
    private val guardianSendStream: GuardianSendStream,
    private val notifications: NotificationHelper,
    private val localAppStateObserver: SafetyStateReader,
) : BaseViewModel(coroutineContextProvider, errorHandler, sessionEventObserver) {

    /**
     * Exposes the same holder as stateHolder, so outside readers see the state these methods
     * write.
     */
    val statesHolder: ViewStatesHolder get() = stateHolder

    private inline fun <reified T : ViewState> statesFor(): T = stateHolder.stateFlowFor(T::class).value

    /**
     * Goes through the flow's update, which can rerun the lambda if another writer changes the
     * state in between, so the lambda may run more than once.
     */
    private inline fun <reified T : ViewState> states(crossinline update: T.() -> T) =
        stateHolder.stateFlowFor(T::class).update { it.update() }

    // From API 30 background location is requested separately from fine location
    private val isApi30 by lazy {
        // Evaluated once, on first use; true from API 30, the same check that decides whether a
        // separate background entry exists.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }
    fun isBackgroundLocationRequired(): Boolean = isApi30

    /**
     * Builds the single background location entry kept apart from the main list; from API 29 its
     * type text asks the user to choose allow all the time.
     */
    private fun buildBackgroundLocationPermissions(): List<AppPermission> {
        return listOf(
            AppPermission(
                id = Permission.BACKGROUND_LOCATION,
                names = permissionNamesFor(Permission.BACKGROUND_LOCATION),
                title = R.string.location,
                description = R.string.location_permission_desc,
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    R.string.please_choose_allow_all_the_time
                } else {
                    R.string.mandatory_permission
                },
                icon = R.drawable.ic_location,
            ),
        )
    }

    /**
     * Collector of app state changes, kept so that a repeated observeAppState cancels the previous
     * collector instead of running two.
     */
    private var appStateJob: Job? = null

    init {
        // Main list order is contacts, location, phone state; the background entry is never put in
        // this list and lives in backgroundPermission instead.
        val perms = listOf(
            AppPermission(
                id = Permission.CONTACTS,
                names = permissionNamesFor(Permission.CONTACTS),
                title = R.string.contacts,
                description = R.string.contacts_permission_desc,
                type = R.string.mandatory_permission,
                icon = R.drawable.ic_contacts,
            ),
            AppPermission(
                id = Permission.LOCATION,
                names = permissionNamesFor(Permission.LOCATION),
                title = R.string.location,
                description = R.string.location_permission_desc,
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    R.string.please_choose_allow_all_the_time
                } else {
                    R.string.mandatory_permission
                },
                icon = R.drawable.ic_location,
            ),
            AppPermission(
                id = Permission.PHONE_STATE,
                names = permissionNamesFor(Permission.PHONE_STATE),
                title = R.string.phone_state,
                description = R.string.phone_state_permission_desc,
                type = R.string.mandatory_permission,
                icon = R.drawable.ic_phone,
            ),
        )

        // Checks live grant status and also writes the result into the view state, before the
        // observer below starts.
        val updatedPermissions = updatePermissionStates(perms)
        // Pending is sent unless the location entry is granted and, from API 30, is not waiting
        // for background location.
        val halEnabled =
            updatedPermissions.filter { it.id == Permission.LOCATION }
                .any { it.isGranted && !it.isWaitingForBgPermission }

        launchIo {
            if (!halEnabled) {
                guardianSendStream.requestLocation(LocationStatus.Pending)
            }
        }
        // Starts after the state is filled, so the first active state already sees the
        // backgroundPermission option.
        observeAppState()
    }
    /**
     * Maps an entry id to the platform permission names it covers. On API 29 exactly, location
     * also carries background location because there is no separate background entry at that
     * level; LOCATION gives fine plus background on 29 and fine only on 30.
     */
    fun permissionNamesFor(permissions: Permission): List<String> {
        val base = when (permissions) {
            Permission.LOCATION -> listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            Permission.PHONE_STATE -> listOf(Manifest.permission.READ_PHONE_STATE)
            Permission.CONTACTS -> listOf(Manifest.permission.READ_CONTACTS)
            Permission.BACKGROUND_LOCATION -> listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        val needBackgroundWhenForeground =
            permissions == Permission.LOCATION && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
        return if (needBackgroundWhenForeground) {
            base + Manifest.permission.ACCESS_BACKGROUND_LOCATION
        } else {
            base
        }
    }

    private fun observeAppState() {
        logLocation("RequestPermissionsViewModel", "observeAppState")

        appStateJob?.cancel()
        appStateJob = localAppStateObserver.asFlow()
            .onEach { state ->
                logLocation("RequestPermissionsViewModel", "On app state changed $state")
                // InactiveState returns early and other non-active states fall to the else branch,
                // so only ActiveState does any work.
                if (state == InactiveState) return@onEach
                when (state) {
                    ActiveState -> {
                        if (isBackgroundLocationRequired()) {
                            val current = statesHolder.stateFlowFor(RequestPermissionsViewState::class).value

                            when (val option = current.backgroundPermission) {
                                is Some -> {
                                    // The option is None below API 30, so a Some here holds the
                                    // background entry whose names are checked.
                                    val ids = option.value.flattenPermissions()
                                    val result = permissionsChecker.checkPermissions(ids)
                                    // Rationale is forced to false here; the call also marks the
                                    // location entry requested and clears its waiting flag, even
                                    // when background is still denied.
                                    onLocationPermissionResult(
                                        granted = result.statuses
                                            .areAllGrantedFor(permissionNamesFor(Permission.BACKGROUND_LOCATION)),
                                        isRationaleRequired = false,
                                    )
                                }
                                is None -> Unit
                            }
                        }
                    }
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Checks every main list name in one call and background location in a second; below API 30
     * background counts as granted, so no location entry waits.
     */
    private fun updatePermissionStates(
        permissions: List<AppPermission>,
    ): List<AppPermission> {
        val combinedPermissions = permissionsChecker.checkPermissions(
            permissions.flattenPermissions(),
        )
        val contactsGranted = combinedPermissions.statuses.areAllGrantedFor(permissionNamesFor(Permission.CONTACTS))
        val locationGranted = combinedPermissions.statuses.areAllGrantedFor(permissionNamesFor(Permission.LOCATION))
        val phoneGranted = combinedPermissions.statuses.areAllGrantedFor(permissionNamesFor(Permission.PHONE_STATE))
        val backgroundGranted = if (isBackgroundLocationRequired()) {
            permissionsChecker
                .checkPermissions(buildBackgroundLocationPermissions().flattenPermissions())
                .statuses
                .areAllGrantedFor(permissionNamesFor(Permission.BACKGROUND_LOCATION))
        } else {
            true
        }
        return permissions.map { permission ->
            when (permission.id) {
                // Waiting means foreground is granted but background is not: location true with
                // background false gives waiting true, and location false always gives waiting
                // false.
                Permission.LOCATION ->
                    permission.copy(
                        isGranted = locationGranted,
                        isWaitingForBgPermission = !backgroundGranted && locationGranted,
                    )
                Permission.CONTACTS -> permission.copy(isGranted = contactsGranted)
                Permission.PHONE_STATE -> permission.copy(isGranted = phoneGranted)
                // Not reached for the init list, which has no background entry, but the when must
                // cover every id to produce a value.
                Permission.BACKGROUND_LOCATION -> permission.copy(isGranted = backgroundGranted)
            }
        }.also { updated ->
            states<RequestPermissionsViewState> {
                copy(
                    permissions = updated,
                    shouldShowConsent = permissionsPrefs.isConsentRequired(),
                    backgroundPermission = if (isBackgroundLocationRequired()) {
                        Some(buildBackgroundLocationPermissions().map { it.copy(isGranted = backgroundGranted) })
                    } else None,
                )
            }
        }
    }

    fun onDismissed() {
        permissionsAnalytics.trackPermissionsCompleted()
        notifyNavigation(NavCommand.CloseCommand)
    }

    /**
     * Applies a background location outcome to the background entry and to the main location entry
     * in two separate state updates; with no background option the first update leaves it as is.
     */
    fun onLocationPermissionResult(
        granted: Boolean,
        isRationaleRequired: Boolean,
    ) {
        states<RequestPermissionsViewState> {
            copy(
                backgroundPermission = when (backgroundPermission) {
                    is Some ->
                        Some(
                            backgroundPermission.value.map { permission ->
                                when (permission.id) {
                                    Permission.BACKGROUND_LOCATION -> permission.copy(
                                        isRequested = true,
                                        isGranted = granted,
                                        isRationaleRequired = isRationaleRequired,
                                    )
                                    else -> permission
                                }
                            },
                        )
                    is None ->
                        backgroundPermission
                },
            )
        }
        // Clearing the waiting flag lets onRequestPermissionsDone show the denied dialog again if
        // location is still missing.
        updatePermission(Permission.LOCATION) { permission ->
            permission.copy(
                isRequested = true,
                isGranted = granted,
                isRationaleRequired = isRationaleRequired,
                isWaitingForBgPermission = false,
            )
        }
        permissionsAnalytics.trackPermission(PermissionType.Location2, allowed = granted)
    }

    /**
     * Records a request's results on the entries of the main list; a granted location waits for
     * background location where that is asked for on its own.
     */
    fun onPermissionsResult(result: RequestPermissionsResult) {
        // Only the main list ids; background location is handled by onLocationPermissionResult.
        listOf(Permission.CONTACTS, Permission.LOCATION, Permission.PHONE_STATE).forEach { id ->
            val results = result.resultsFor(permissionNamesFor(id))
            // An id counts as granted only if every matching result is; with no matching result,
            // all gives true and any gives false.
            val granted = results.all { it.isGranted }
            val rationale = results.any { it.isRationaleNeeded }
            // From API 30 a granted location also waits for background: location granted on API 31
            // becomes granted and waiting, while on API 29 it does not wait.
            updatePermission(id, if (id == Permission.LOCATION && granted && isBackgroundLocationRequired()) {
                GrantedAllRationaleUpdater(granted, rationale)
            } else {
                GrantedAndRationaleUpdater(granted, rationale)
            })
        }
    }

    /**
     * Decides the next step from the stored state on the default dispatcher; nothing is checked
     * against the platform again here.
     */
    fun onRequestPermissionsDone() {
        launchDefault {
            val current = statesFor<RequestPermissionsViewState>()
            val permissions = current.permissions
            val backgroundGranted = if (isBackgroundLocationRequired()) {
                // Takes a fresh snapshot, which can differ from current if another update ran in
                // between; with no background option background counts as denied.
                when (val bg = statesFor<RequestPermissionsViewState>().backgroundPermission) {
                    is None -> false
                    is Some -> bg.value.all { it.isGranted }
                }
            } else {
                true
            }
            // Example: all three entries granted but background denied on API 30 gives false, so
            // the screen stays open.
            val hasAllPermissions = permissions.all { it.isGranted } && backgroundGranted

            if (hasAllPermissions) {
                notifications.cancelCategory(1004, SecurityCategory)

                // A failure carries a resolution the view uses to ask for ignoring battery
                // optimizations; success closes the screen through onDismissed.
                when (val check = powerUtils.check()) {
                    is Result.Failure -> {
                        notifyViewEvent(
                            ShowRequestIgnoreBatteryOptimizations(
                                check.error.resolution,
                            ),
                        )
                    }
                    is Result.Success -> onDismissed()
                }
            } else {
                // Denied entries that need no rationale count as permanently denied: contacts
                // denied with rationale false is listed, phone state denied with rationale true is
                // not.
                val nonGranted = permissions.filter {
                    !it.isGranted && !it.isRationaleRequired
                }
                // No dialog while location waits for background, and none when every denied entry
                // still needs a rationale.
                if (nonGranted.isNotEmpty() && permissions.none { it.isWaitingForBgPermission }) {
                    notifyViewEvent(
                        ShowPermanentlyDeniedPermissionsDialog(
                            nonGranted,
                            permissionsRequester.appSettingsIntent(),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Rewrites only entries whose id matches and keeps list order; an id not in the list leaves
     * the state unchanged.
     */
    private fun updatePermission(
        permissionId: Permission,
        transform: (AppPermission) -> AppPermission,
    ) {
        states<RequestPermissionsViewState> {
            copy(
                permissions = permissions.map { permission ->
                    if (permission.id == permissionId) {
                        transform(permission)
                    } else {
                        permission
                    }
                },
            )
        }
    }
}
