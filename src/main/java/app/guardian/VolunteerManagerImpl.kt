/*
 * Turns volunteer request notifications into a shared stream of guardian states, and keeps a
 * time-limited cache of the volunteer count in preferences. startObservingVolunteer reads the
 * notification actions and keeps only the volunteer request kinds. For each one it looks up the
 * matching guardian through refreshGuardians, wraps it in a GuardianRef variant and emits it on
 * stateChannel, which observeGuardians exposes; most kinds also trigger a location sharing check.
 * fetchVolunteerCount calls the remote use case only once the configured interval has passed, and
 * getStatus reads the stored count.
 */
package app.guardian

import core.result.toResult as optionToResult
import core.result.toResult
import app.contacts.presentation.invitationToInvitationUiMapper
import app.coroutines.CoroutineContexts
import app.coroutines.startJob
import arrow.core.None
import arrow.core.Option
import core.result.Result
import app.guardians.domain.FetchGuardians
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.guardianToGuardianUiMapper
import app.guardians.mapping.logLocation
import app.notification.policy.NotificationActionsManager
import app.notification.policy.kind.CategoryKind
import app.guardians.presentation.phone.PhoneNumberMapping
import app.safety.domain.SharingRepository
import core.result.map
import core.result.toOption as toOptional
import arrow.core.toOption
import app.volunteers.countfetch.CountFetchDurationSource
import app.volunteers.domain.FetchVolunteersCount
import app.volunteers.local.prefs.VolunteerPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext
import galratra.PhoneParser
import usecase.error.UseCaseError

private const val TAG = "VolunteerManager"

class VolunteerManagerImpl(
    private val coroutineContextProvider: CoroutineContexts,
    private val volunteerPrefs: VolunteerPreferences,
    private val volunteerConfig: CountFetchDurationSource,
    private val fetchVolunteersCount: FetchVolunteersCount,
    private val notificationActionsManager: NotificationActionsManager,
    private val fetchGuardians: FetchGuardians,
    private val phoneParser: PhoneParser,
    private val guardianSafety: SharingRepository
) : GuardianRepository, CoroutineScope {
    /**
     * Holds the single observing coroutine so that a restart or stop can cancel it;
     * startObservingVolunteer cancels any previous one before starting, so at most one collector
     * is kept here.
     */
    private var job: Job? = null
    private val scope = CoroutineScope(coroutineContextProvider.computeContext)

    /**
     * With the default MutableSharedFlow settings there is no replay and no buffer, so emit
     * suspends until every current subscriber takes the value, and a value emitted with no
     * subscribers is lost.
     */
    private val stateChannel = MutableSharedFlow<GuardianRef>()

    /**
     * Delegates to the private scope, so coroutines launched with this class as the CoroutineScope
     * run on the compute context.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun startObservingVolunteer() {
        logLocation(TAG, "Start observing volunteer notifications")

        // cancel job if any was running
        job?.cancel()

        job = startJob {
            // Each notification passes through these steps in order: filter, guardian lookup,
            // state emission, then the location sharing check.
            notificationActionsManager.getActions()
                .filter {
                    it.action in arrayOf(
                        CategoryKind.Volunteers.Request.Added,
                        CategoryKind.Volunteers.Request.Expired,
                        CategoryKind.Volunteers.Request.Requested,
                        CategoryKind.Volunteers.Request.Pending,
                        CategoryKind.Volunteers.Request.Rejected,
                        CategoryKind.Volunteers.Request.Invited,
                        CategoryKind.Volunteers.Request.AwaitingInvite,
                    )
                }.map {
                    // A failed guardian fetch becomes None, so the state is still emitted with no
                    // guardian model rather than the notification being dropped.
                    it to when (val state = refreshGuardians(it.guardianId)) {
                        is Result.Success -> state.value
                        is Result.Failure -> None
                    }
                }.onEach { (notification, guardian) ->
                    val state = when (notification.action) {
                        CategoryKind.Volunteers.Request.Added -> {
                            GuardianRef.Verified(guardian, notification.guardianId)
                        }
                        CategoryKind.Volunteers.Request.Expired -> {
                            GuardianRef.Expired(guardian, notification.guardianId)
                        }
                        CategoryKind.Volunteers.Request.Requested -> {
                            GuardianRef.Requested(guardian, notification.guardianId)
                        }
                        // AwaitingInvite and Pending both produce GuardianRef.Pending, so
                        // subscribers cannot tell these two notification kinds apart.
                        CategoryKind.Volunteers.Request.AwaitingInvite -> {
                            GuardianRef.Pending(guardian, notification.guardianId)
                        }
                        CategoryKind.Volunteers.Request.Rejected -> {
                            GuardianRef.Rejected(guardian, notification.guardianId)
                        }
                        CategoryKind.Volunteers.Request.Invited -> {
                            GuardianRef.Invited(guardian, notification.guardianId)
                        }
                        CategoryKind.Volunteers.Request.Pending -> {
                            GuardianRef.Pending(guardian, notification.guardianId)
                        }
                        else -> {
                            GuardianRef.Empty
                        }
                    }

                    // Suspends until subscribers of observeGuardians receive the state, which
                    // holds back the location check for this notification.
                    addGuardian(state)
                }
                .onEach { (notification, _) ->
                    updateLocationSharingState(notification.action)
                }
                .collectLatest {
                    // The terminal operator only drives the pipeline; all the work per
                    // notification happens in the onEach steps above.
                    logLocation(TAG, "collect latest called")
                }
        }
    }

    /**
     * Cancels the observer, then clears the volunteer preferences that hold the cached count and
     * last fetch time used by getStatus and fetchVolunteerCount.
     */
    override fun stop() {
        job?.cancel()
        job = null
        volunteerPrefs.clearPreferences()
    }

    /**
     * Success carries the stored count only when it is positive, so a stored 0 gives
     * Failure(Unit); a failed conversion of the stored value is returned unchanged.
     */
    override fun getStatus(): Result<Unit, Int> =
        when (val count = volunteerPrefs.volunteerCount.toResult()) {
            is Result.Success -> {
                when {
                    count.value > 0 -> Result.Success(count.value)
                    else -> Result.Failure(Unit)
                }
            }

            is Result.Failure -> count
        }

    /**
     * Elapsed milliseconds since the last stored fetch are compared directly with
     * countFetchDuration; for example, last fetch 1000, now 61000 and a duration of 60000 gives
     * 60000, so the fetch runs. Throttled calls and errors both return UnknownError, so callers
     * cannot tell them apart.
     */
    override suspend fun fetchVolunteerCount(): Result<UseCaseError, Int> =
        when (
            val duration = (System.currentTimeMillis() - volunteerPrefs.lastVolunteersCountFetched)
                .toResult()
        ) {
            is Result.Success -> {
                when {
                    duration.value >= volunteerConfig.countFetchDuration -> {
                        when (val result = fetchVolunteersCount.execute(Unit).toResult()) {
                            is Result.Success -> {
                                val count = result.value

                                // The timestamp and count are stored for any successful fetch,
                                // even a count of 0, so a zero result still delays the next fetch
                                // and makes getStatus fail.
                                volunteerPrefs.lastVolunteersCountFetched = System.currentTimeMillis()

                                volunteerPrefs.volunteerCount = count

                                if (count > 0) {
                                    Result.Success(count)
                                } else {
                                    Result.Failure(UseCaseError.UnknownError())
                                }
                            }

                            else -> Result.Failure(UseCaseError.UnknownError())
                        }
                    }

                    else -> Result.Failure(UseCaseError.UnknownError())
                }
            }

            else -> Result.Failure(UseCaseError.UnknownError())
        }

    override suspend fun addGuardian(guardian: GuardianRef) {
        logLocation(TAG, "Emitting Data $guardian")
        stateChannel.emit(guardian)
    }

    /**
     * The outcome is only logged; callers get no signal of success or failure.
     */
    override suspend fun refreshLocationSharingState() {
        when (val result = guardianSafety.checkLocationSharingState().toResult()) {
            is Result.Success -> {
                logLocation(TAG, "Location sharing state verified")
            }

            is Result.Failure -> logLocation(
                TAG,
                "Error on checking location sharing ${result.error}"
            )
        }
    }

    /**
     * Since replay is zero, a subscriber sees only states emitted after it subscribes.
     */
    override fun observeGuardians(): Flow<GuardianRef> {
        return stateChannel.asSharedFlow()
    }

    /**
     * Fetches the full guardian list and picks the first guardian whose userId equals the value in
     * guardianId; a None id is compared as null. No match yields Success(None), and only a failed
     * fetch yields Failure. The UI mapper is rebuilt on each call with phoneParser.
     */
    suspend fun refreshGuardians(
        guardianId: Option<String>
    ): Result<UseCaseError, Option<GuardianUiModel>> {
        when (val guardians = fetchGuardians.execute(Unit).toResult()) {
            is Result.Failure -> {
                logLocation(TAG, "Error refreshing guardians ${guardians.error}")
                return Result.Failure(guardians.error)
            }

            is Result.Success -> {
                return Result.Success(
                    guardians.value
                        .firstOrNull { it.userId == guardianId.getOrNull() }
                        .toOption()
                        .optionToResult()
                        .map { guardian ->
                            guardianToGuardianUiMapper(
                                { PhoneNumberMapping(phoneParser)(it) },
                                invitationToInvitationUiMapper(phoneParser)
                            ).invoke(guardian)
                        }
                        .toOptional()
                )
            }
        }
    }

    /**
     * Added and Rejected skip the location sharing check; the other five volunteer request kinds
     * trigger it.
     */
    suspend fun updateLocationSharingState(
        kind: CategoryKind
    ) {
        when (kind) {
            in arrayOf(
                CategoryKind.Volunteers.Request.Expired,
                CategoryKind.Volunteers.Request.Requested,
                CategoryKind.Volunteers.Request.AwaitingInvite,
                CategoryKind.Volunteers.Request.Invited,
                CategoryKind.Volunteers.Request.Pending
            ) -> refreshLocationSharingState()
            else -> Unit
        }
    }
}
