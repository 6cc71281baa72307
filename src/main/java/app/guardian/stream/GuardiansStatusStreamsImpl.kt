/*
 * Turns a guardians status event stream into a flow of guardian lists, wrapping errors in
 * GuardiansStatusError. Each status update is converted by the injected mapper and merged into the
 * current guardians. The merged guardians are then saved, so every emission comes from one
 * fetch-merge-save round. Fetching and saving run one after the other for each update, and a
 * failure in either step becomes the emitted left value.
 */
package app.guardian.stream

import arrow.core.left as failure
import arrow.core.flatMap
import app.user.upload.model.User
import app.coroutines.CoroutineContexts
import app.guardians.domain.GetGuardians
import app.guardians.domain.SaveGuardiansUseCase
import app.guardians.presentation.model.Guardian
import app.guardians.presentation.model.PresenceInfo2 as PresenceInfo
import app.guardians.volunteers.ui.CoroutineUtils
import app.location.util.toAppError
import app.location.util.toLibraryError
import app.logging.logDebug
import app.sharing.GuardiansStatusService
import app.sharing.LocationSharingService2 as LocationSharingService
import com.bradanix.api.sharing.v1.model.GuardiansStatus
import com.bradanix.api.sharing.v1.model.LocationAndPresenceInfoWithTime
import grpc.retry.OnCompleted
import grpc.retry.OnError
import grpc.retry.OnNext
import guardian.status.GuardianStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.Flow
import arrow.core.Either as Result

/**
 * The class is itself a CoroutineScope, built from the UI context of the given provider.
 */
class GuardiansStatusStreamsImpl(
  private val coroutineContextProvider: CoroutineContexts,
  private val locationAndPresenceSharingService: LocationSharingService,
  private val statusService: GuardiansStatusService,
  private val locationAndPresenceInfoWithTimeMapper: (LocationAndPresenceInfoWithTime) -> PresenceInfo,
  private val guardiansStatusToGuardianStatusListMapper: (GuardiansStatus) -> List<GuardianStatus>,
  private val getGuardians: GetGuardians,
  private val saveGuardians: SaveGuardiansUseCase
) : GuardiansStatusStreams,
  CoroutineScope by CoroutineUtils.createScope(coroutineContextProvider.uiContext) {

  private val senders = hashMapOf<String, User?>() // currently unused
  override fun guardiansStatusFlow(
    timestamp: Long
  ): Flow<Result<GuardiansStatusError, List<Guardian>>> {
    // The status stream is obtained as soon as this method is called. Its events are only read
    // once the returned flow is collected, and the timestamp is passed on as delayMillis.
    val guardiansStatusStream = statusService.observeStatus(
      delayMillis = timestamp
    )

    return flow {
      guardiansStatusStream
        .collect { streamEvent ->
          when (streamEvent) {
            // Completion emits nothing; the returned flow ends when collection of the upstream
            // ends.
            OnCompleted -> Unit
            is OnError -> {
              logDebug(
                "Get_Guardians_Status_Error",
                "${streamEvent.error}"
              )

              // Errors that convert to null are only logged, so collectors see no failure for
              // them.
              val error = streamEvent.error?.toAppError()?.toLibraryError()
              if (error != null) {
                emit(GuardiansStatusError(error).failure())
              }
            }
            // on guardian statuses update, fetch current guardians and merge
            is OnNext<GuardiansStatus> -> {
              val guardianStatuses = guardiansStatusToGuardianStatusListMapper(streamEvent.value)

              // Merge example: guardians A and B, with statuses for B and C, give A unchanged, B
              // with the new presence, and C ignored. If one guardian has two statuses, find takes
              // the first. A fetch failure skips saving, and the value emitted is the save result
              // rather than the merged list itself.
              getGuardians
                .execute(Unit)
                .map { guardians ->
                  guardians.map { guardian ->
                    guardianStatuses
                      .find { guardian.userId == it.guardianId }
                      ?.let { guardian.copy(presence = it.presenceInfo) }
                      ?: guardian
                  }
                }
                .mapLeft(::GuardiansStatusError)
                .flatMap { guardians ->
                  saveGuardians.execute(guardians) // stores the merged guardian statuses
                    .mapLeft(::GuardiansStatusError)
                }.let { emit(it) }

            }
          }
        }
    }
  }
}
