/*
 * Keeps sharing state in SafetyPrefs and passes mode changes to observers through a shared flow.
 * Each read or write wraps the prefs access in Either.catch or Option.catch, so a storage
 * exception becomes a Left or None.
 */
package safety.local

import arrow.core.Either
import arrow.core.Option
import app.maybe.toMaybe as mapErrorToUnit
import usecase.error.UseCaseError
import app.safety.domain.SafetyMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart

class SafetyLocalDataSourceImpl(
    private val safetyPrefs: SafetyPrefs,
) : SafetyLocalDataSource {

    /**
     * This flow has no replay and no buffer. emit waits for current collectors and drops the value
     * when there are none, which is why observers get the stored value from onStart.
     */
    private val stateChannel = MutableSharedFlow<SafetyMode>()

    // Emits the stored state first, then every later change.
    override fun observeLocationSharingState(): Flow<SafetyMode> = stateChannel.asSharedFlow().onStart {
        emit(toSafetyState(safetyPrefs.stateId))
    }

    fun toSafetyState(id: Int): SafetyMode = try {
        // Any id not listed maps to PASSIVE, including 2 and the -1 that SafetyPrefsImpl returns
        // when nothing is stored.
        when (id) {
            0 -> SafetyMode.ACTIVE_INDEFINITE
            1 -> SafetyMode.FOREVER
            3 -> SafetyMode.NOT_FEELING_SAFE
            4 -> SafetyMode.VOLUNTEER
            else -> SafetyMode.PASSIVE
        }
    } catch (e: Exception) {
        SafetyMode.PASSIVE
    }


    override suspend fun setSharingMode(mode: SafetyMode) {
        // The mode is written before the emit, so a collector starting now reads the new mode in
        // onStart. The round trip depends on mode.code matching the ids in toSafetyState.
        safetyPrefs.stateId = mode.code
        stateChannel.emit(mode)
    }

    override suspend fun setSharingStartTime(timestamp: Long): Either<UseCaseError, Long> =
        Either.catch { safetyPrefs.startTime = timestamp }
            .map { timestamp }
            .mapLeft { exception -> UseCaseError.UnknownError(exception) }

    override suspend fun getSharingStartTime(): Option<Long> =
        Option.catch {
            safetyPrefs.startTime
        }

    override suspend fun getPowerSaveModeNotified(): Either<Unit, Boolean> =
        Either.catch {
            safetyPrefs.isPowerSaveModeNotified
        }.mapErrorToUnit()

    override suspend fun getSharingMode(): Option<SafetyMode> =
        Option.catch {
            safetyPrefs.stateId
        }.map { toSafetyState(it) }

    override suspend fun setPowerSaveModeNotified(value: Boolean): Either<Unit, Boolean> =
        Either.catch {
            safetyPrefs.isPowerSaveModeNotified = value
            value
        }.mapErrorToUnit()

}
