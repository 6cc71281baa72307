/*
 * Coordinates the user's location-sharing modes with their guardians. Each start or stop operation
 * runs a sharing use case that returns relation changes, then loads the guardian list and writes
 * each guardian's matching change into its userSubRelation. From the updated list it derives a
 * SafetyMode, stores it, starts or stops safety services through the SafetyStreamRepository for
 * that mode, and finally saves the guardians. Failures travel as Either.Left and skip every later
 * step, and the public operations log and track both outcomes without changing the value they
 * return.
 */
package app.safety.domain

import app.guardians.domain.GetGuardians
import app.guardians.domain.SaveGuardiansUseCase
import app.guardians.presentation.model.Guardian
import app.logging.trackEvent
import app.guardians.mapping.logLocation
import app.maybe.toMaybe as unwrapOption
import app.safety.toSafetyMode
import app.safety.state.ActiveState
import app.safety.state.InactiveState
import app.safety.state.SafetyStateReader
import app.safety.state.SyncState
import app.sharing.SharingStatus as SharingRelation
import app.sharing.SharingRelationChanges
import app.location.sharing.ActiveSafetyRequest.AutoRequest
import app.location.sharing.ActiveSafetyRequest.ManualRequest
import app.location.sharing.SafetyStreamRepository
import app.location.sharing.ActiveSafetyRequest.VolunteerRequest
import app.location.sharing.VolunteerState
import usecase.error.UseCaseError
import usecase.error.UseCaseError.UnknownError
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.nonFatalOrThrow

/**
 * Implements SharingRepository by delegation only: every constructor property is a read-only
 * reference to a use case, reader or repository, and the class keeps no mutable state of its own.
 */
class GuardianSafetyImpl(
    val startSharingWithAll: SharingHistoryUseCase,

    val stopSharingWithAll: SharingStateUseCase,

    val startForeverSharing: SharingEntryUseCase,

    val stopForeverSharing: SharingEntryStatusUseCase,

    val startNotFeelingSafe: SharingStatusUseCase,

    val stopNotFeelingSafe: PowerSaveModeStatusUseCase,

    val getGuardians: GetGuardians,

    val saveGuardians: SaveGuardiansUseCase,

    val setLocationSharingState: SetSharingStateUseCase,

    val setStartSharingTime: SharingStartTimeUseCase,

    val getSecondsSinceSharingStarted: SecondsSinceSharingStartedUseCase,

    val refreshGuardiansLocation: SharingRefreshUseCase,

    val refreshGuardianLocation: SharingEntryRefresher,

    val localAppStateObserver: SafetyStateReader,

    val safetyServicesLauncher: SafetyStreamRepository
) : SharingRepository {
    /**
     * Runs changesProducer first and calls guardiansProducer only if it succeeds. The first Left
     * from either producer, from mode handling or from saving is returned unchanged. Services are
     * already started or stopped inside checkLocationSharingState before saveGuardians runs, so a
     * failed save still leaves the new mode applied.
     */
    suspend fun mergeChangesWithGuardians(changesProducer: suspend () -> Either<UseCaseError, SharingRelationChanges>, guardiansProducer: suspend () -> Either<UseCaseError, List<Guardian>>): Either<UseCaseError, List<Guardian>> {
        return when (val changesResult = changesProducer.invoke()) {
            is Either.Left -> {
                Either.Left(changesResult.value)
            }
            is Either.Right -> {
                when (val guardianResults = guardiansProducer.invoke()) {
                    is Either.Left -> {
                        Either.Left(guardianResults.value)
                    }
                    is Either.Right -> {
                        // Example: the changes list user 7 as NOT_FEELING_SAFE, so guardian 7
                        // becomes GUARDIAN_NOT_FEELING_SAFE, while guardian 9, which is absent
                        // from the changes, is returned as it was.
                        val newGuardians = guardianResults.value.map {
                            val guardianUserId = it.userId
                            // If several entries share a userId, only the first is applied.
                            // Guardians with no entry keep the user's current sub-relation.
                            val change = changesResult.value.usersRelation.firstOrNull { it.userId == guardianUserId }
                            if (change != null) {
                                // The change is the user's own sharing with the guardian. Any relation
                                // other than these three clears it to null rather than leaving it.
                                val subRelation = when(change.relation) {
                                    SharingRelation.DIRECT_SHARING -> {
                                        Guardian.SubRelation.GUARDIAN_SHARING
                                    }
                                    SharingRelation.NOT_FEELING_SAFE -> {
                                        Guardian.SubRelation.GUARDIAN_NOT_FEELING_SAFE
                                    }
                                    SharingRelation.FOREVER_SHARING -> {
                                        Guardian.SubRelation.FOREVER_SHARING
                                    }
                                    else -> null
                                }
                                it.copy(userSubRelation = subRelation)
                            } else {
                                it
                            }
                        }
                        // The derived mode is used only for its side effects here; just the
                        // guardian list from the pair is saved and returned.
                        when (val guardianStateResult = checkLocationSharingState(newGuardians)) {
                            is Either.Left -> {
                                Either.Left(guardianStateResult.value)
                            }
                            is Either.Right -> {
                                saveGuardians.execute(guardianStateResult.value.first)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Derives the SafetyMode from the given guardians and stores it. A non-fatal exception from
     * either step becomes UnknownError, and the map step below then does not run. On success the
     * map step works out the volunteer state and hands the mode, the stored sync state and the
     * volunteer state to handleLocationSharingState. It returns the same list paired with the
     * mode.
     */
    suspend fun checkLocationSharingState(
        guardiansResult: List<Guardian>
    ): Either<UseCaseError, Pair<List<Guardian>, SafetyMode>> = try {

        val guardianState = guardiansResult.toSafetyMode()
        updateLocationSharingState(guardianState)

        Either.Right(Pair(guardiansResult, guardianState))
    } catch (exception: Throwable) {
        // rethrows fatal errors, only non-fatal ones become a failure
        exception.nonFatalOrThrow()
        Either.Left(UnknownError(exception))
    }.map {
        val locationSharingState = it.second
        val safetyStatus = localAppStateObserver.getState()
        // An accepted request wins over pending ones. With guardian A pending and guardian B
        // accepted, the result is AssignedState carrying B's name, or an empty string when that
        // name is null.
        val firstVolunteerRequestAccepted = guardiansResult.firstOrNull { it.isVolunteerRequestAccepted() }
        val anyPendingVolunteerRequests = it.first.any {
            it.isVolunteerRequestPending()
        }
        // The volunteer state is computed for every mode, but handleLocationSharingState uses it
        // only for VOLUNTEER.
        val volunteerState = if (firstVolunteerRequestAccepted != null) {
            VolunteerState.AssignedState(firstVolunteerRequestAccepted.name ?: "")
        } else if(anyPendingVolunteerRequests) {
            VolunteerState.AvailableState
        } else {
            VolunteerState.UnavailableState
        }
        handleLocationSharingState(locationSharingState, safetyStatus, volunteerState)
        Pair(it.first, locationSharingState)
    }

    /**
     * Maps each mode to SafetyStreamRepository calls. PASSIVE also reads the stored sync state:
     * after monitoring stops, ActiveState triggers an alert and InactiveState resets the state,
     * and any other SyncState gets neither call.
     */
    suspend fun handleLocationSharingState(locationSharingState: SafetyMode, safetyStatus: SyncState, volunteerState: VolunteerState) {
        when (locationSharingState) {
            SafetyMode.ACTIVE_INDEFINITE, SafetyMode.NOT_FEELING_SAFE -> {
                safetyServicesLauncher.handleRequest(ManualRequest)
            }
            SafetyMode.PASSIVE -> {
                safetyServicesLauncher.stopMonitoring()
                when (safetyStatus) {
                    ActiveState -> {
                        safetyServicesLauncher.triggerAlert()
                    }
                    InactiveState -> {
                        safetyServicesLauncher.resetState()
                    }
                }
            }
            SafetyMode.FOREVER -> {
                safetyServicesLauncher.handleRequest(AutoRequest)
            }
            SafetyMode.VOLUNTEER -> {
                safetyServicesLauncher.handleRequest(VolunteerRequest(volunteerState))
            }
        }
    }

    /**
     * Persists the mode through setLocationSharingState and hands the same value back to the
     * caller.
     */
    suspend fun updateLocationSharingState(sharingState: SafetyMode) : SafetyMode {
        setLocationSharingState.execute(sharingState)
        return sharingState
    }


    /**
     * Delegates straight to refreshGuardiansLocation. No merge, mode derivation or saving happens
     * on this path.
     */
    override suspend fun getSharingMode(): Either<UseCaseError, Unit> {
            return refreshGuardiansLocation.execute(Unit)
    }

    /**
     * Follows the same pattern as the other start and stop operations: merge, then log and track
     * the error on Left, or track success on Right. Both callbacks return their input, so the
     * result is unchanged.
     */
    override suspend fun startNotFeelingSafeSharing(): Either<UseCaseError, List<Guardian>> {
        return mergeChangesWithGuardians({
            startNotFeelingSafe.execute(Unit)
        }) {
            loadGuardians()
        }.mapLeft {
            logLocation("ShareLocation","Error starting not feeling safe location ${it}")
            trackEvent("Start_Not_Feeling_Safe_Sharing_Error", "$it")
            it
        }.map {
            trackEvent("Start_Not_Feeling_Safe_Sharing_Success")
            it
        }
    }

    /**
     * Reloads the guardians, then rederives the mode and services without any relation changes.
     * The first Left from loading or deriving is returned. Unlike mergeChangesWithGuardians, this
     * path does not save the guardians.
     */
    override suspend fun checkLocationSharingState(): Either<UseCaseError, Pair<List<Guardian>, SafetyMode>> {
        return either {

            val guardiansResult = getGuardians.execute(Unit)

            val newGuardians = guardiansResult.bind()
            val guardianState = checkLocationSharingState(newGuardians).bind()

            guardianState
        }
    }

    override suspend fun stopSharingForever(guardian: Guardian): Either<UseCaseError, List<Guardian>> {
        return mergeChangesWithGuardians({
            stopForeverSharing.execute(guardian)
        }) {
            loadGuardians()
        }.mapLeft {
            logLocation("ShareLocation","Error stopping forever sharing ${it}")
            trackEvent("Stop_Forever_Sharing_Error", "$it")
            it
        }.map {
            trackEvent("Stop_Forever_Sharing_Success")
            it
        }
    }

    /**
     * Passes the use case result through the imported toMaybe extension; the Left side of the
     * returned Either carries only Unit.
     */
    override suspend fun getSecondsSinceSharingStarted() : Either<Unit, Long> {
        return getSecondsSinceSharingStarted.perform(Unit).unwrapOption()
    }

    override suspend fun startActiveSharing(): Either<UseCaseError, List<Guardian>> {
       return mergeChangesWithGuardians({
            startSharingWithAll.execute(Unit)
        }) {
            loadGuardians()
        }.map {
            // This map runs only when the merge succeeded, so a failed start never records a start
            // time. It comes before the error mapping, and the timestamp is milliseconds since the
            // epoch.
            setStartSharingTime.execute(System.currentTimeMillis())
            it
        }.mapLeft {
            logLocation("ShareLocation","Error starting sharing location ${it}")
            trackEvent("Start_Active_Sharing_Error", "$it")
            it
        }.map {
            trackEvent("Start_Active_Sharing_Success")
            it
        }
    }

    override suspend fun stopNotFeelingSafeSharing(): Either<UseCaseError, List<Guardian>> {
        return mergeChangesWithGuardians({
            stopNotFeelingSafe.execute(Unit)
        }) {
            loadGuardians()
        }.mapLeft {
            logLocation("ShareLocation","Error stopping not feeling safe location ${it}")
            trackEvent("Stop_Not_Feeling_Safe_Sharing_Error", "$it")
            it
        }.map {
            trackEvent("Stop_Not_Feeling_Safe_Sharing_Success")
            it
        }
    }

    /**
     * Unlike the other stop operations, this delegates to refreshGuardianLocation for the single
     * guardian. It does not merge, rederive the mode or save.
     */
    override suspend fun stopSharing(guardian: Guardian): Either<UseCaseError, Unit> {
        return refreshGuardianLocation.execute(guardian)
    }

    override suspend fun stopActiveSharing(): Either<UseCaseError, List<Guardian>> {
        return mergeChangesWithGuardians({
            stopSharingWithAll.execute(Unit)
        }) {
            loadGuardians()
        }.mapLeft {
            logLocation("ShareLocation","Error stopping sharing location ${it}")
            trackEvent("Stop_Active_Sharing_Error", "$it")
            it
        }.map {
            trackEvent("Stop_Active_Sharing_Success")
            it
        }
    }

    /**
     * Re-establishes services for a mode that is already known, without touching relations.
     * PASSIVE does nothing here, whereas handleLocationSharingState stops monitoring for it.
     * VOLUNTEER reruns the full check to rebuild the volunteer state from freshly loaded
     * guardians, and that result, including any Left, is discarded.
     */
    override suspend fun ensureActiveSafetyRunningIfNeeded(sharingMode: SafetyMode) {
        when (sharingMode) {
            SafetyMode.PASSIVE -> {

            }
            SafetyMode.ACTIVE_INDEFINITE, SafetyMode.NOT_FEELING_SAFE -> {
                safetyServicesLauncher.handleRequest(ManualRequest)
            }
            SafetyMode.FOREVER -> {
                safetyServicesLauncher.handleRequest(AutoRequest)
            }
            SafetyMode.VOLUNTEER -> {
                checkLocationSharingState()
            }
        }
    }

    override suspend fun startSharingForever(guardian: Guardian): Either<UseCaseError, List<Guardian>> {
        return mergeChangesWithGuardians({
            startForeverSharing.execute(guardian)
        }) {
            loadGuardians()
        }.mapLeft {
            logLocation("ShareLocation","Error starting forever sharing ${it}")
            trackEvent("Start_Forever_Sharing_Error", "$it")
            it
        }.map {
            trackEvent("Start_Forever_Sharing_Success")
            it
        }
    }

    /**
     * Serves as the guardiansProducer for every merge. Because the change runs first, each
     * operation reads the guardian list only after its change has been applied.
     */
    private suspend fun loadGuardians(): Either<UseCaseError, List<Guardian>> {
        return getGuardians.execute(Unit)
    }
}
