/*
 * Drives Google Play in-app updates: it fetches the update info once, decides whether and how to
 * offer an update, launches the Play flow and republishes install events as UpdateState values. A
 * check runs ImmediateUpdateCheck against the cached appUpdateInfo, then picks an UpdateType from
 * the update priority and the allowed types. startUpdate registers a listener whose callbacks are
 * pushed, through coroutines on the UI context, into a state flow that callers collect via
 * updateStates. completeUpdate hands installation back to Play.
 */
package app.update.domain

import androidx.fragment.app.Fragment
import app.coroutines.CoroutineContexts
import app.coroutines.catchIn
import app.coroutines.filterRight
import kotlinx.coroutines.launch
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.logLocation
import arrow.core.Either
import arrow.core.flatMap
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.tasks.Tasks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import usecase.error.UseCaseError
import kotlin.coroutines.CoroutineContext

class InAppUpdateManager(
    private val coroutineContextProvider: CoroutineContexts,
    private val appUpdateManager: AppUpdateManager
) : InAppUpdateController, CoroutineScope {
    /**
     * All emissions run on the UI context, and this scope also serves as the class's own
     * coroutineContext.
     */
    private val scope = CoroutineScope(coroutineContextProvider.uiContext)
    /**
     * Starts at Idle and keeps only the latest state; a value equal to the current one is dropped,
     * so a repeated Downloaded object is delivered once, while each Progress, a plain class,
     * counts as new.
     */
    private val updateStateFlow = MutableStateFlow<UpdateState>(UpdateState.Idle)
    /**
     * Tasks.await blocks the calling thread until Play returns the info; the result is kept for
     * this instance's lifetime, so later checks and startUpdate reuse the first answer.
     */
    val appUpdateInfo: AppUpdateInfo by lazy { Tasks.await(appUpdateManager.appUpdateInfo) }
    private val installStateListener =
        InstallStateUpdatedListener { installState ->
            logLocation("InAppUpdateManager", "InstallStateUpdatedListener state: $installState")
            @InstallStatus val installStatus = installState.installStatus()
            // Statuses not listed here, such as pending or installing, emit nothing.
            when (installStatus) {
                // The percentage is truncated: 512 of 2048 bytes gives 25, with sizes 0.5 and 2.0
                // after dividing by 1024.
                InstallStatus.DOWNLOADING -> emit(
                    UpdateState.Progress(
                        (installState.bytesDownloaded().toFloat() / installState.totalBytesToDownload().toFloat() * 100).toInt(),
                        installState.bytesDownloaded().toFloat() / 1024f,
                        installState.totalBytesToDownload().toFloat() / 1024f
                    )
                )

                InstallStatus.DOWNLOADED -> emit(UpdateState.Downloaded)

                InstallStatus.UNKNOWN,
                InstallStatus.FAILED,
                InstallStatus.CANCELED -> emit(UpdateState.SendError(UseCaseError.UnknownError()))
            }
        }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The listener callback is not a suspend context, so each state is emitted from a new
     * coroutine launched in the UI scope.
     */
    private fun emit(event: UpdateState) {
        launch {
            updateStateFlow.emit(event)
        }
    }

    override fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }

    override suspend fun checkForAppUpdate(updates: List<GuardianUiModel>): Either<Unit, UpdateType> {
        // The check is wrapped by catchIn, then filtered with BooleanIdentity so the check's own
        // Boolean is the predicate; only a Right value reaches the type mapping.
        return ImmediateUpdateCheck(this, updates).catchIn()
            .filterRight(BooleanIdentity)
            .map {
                // Updates with priority 3 or higher are only offered as immediate updates.
                when {
                    // Example: priority 2 with flexible allowed gives Available; priority 2 with
                    // only immediate allowed falls through to the third branch and gives
                    // Downloaded; priority 4 with only flexible allowed gives NotAvailable.
                    appUpdateInfo.updatePriority() < 3 && appUpdateInfo.isUpdateTypeAllowed(
                        AppUpdateType.FLEXIBLE
                    ) -> UpdateType.Available

                    appUpdateInfo.updatePriority() >= 3 && appUpdateInfo.isUpdateTypeAllowed(
                        AppUpdateType.IMMEDIATE
                    ) -> UpdateType.Downloaded

                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> UpdateType.Downloaded
                    else -> UpdateType.NotAvailable
                }
            }
            .mapLeft {
                // Runs only for failures from the check or the filter, because it comes before
                // flatMap, so a NotAvailable result is not logged here.
                logLocation("InAppUpdateManager", "checkUpdatePreRequisite failed")
                Unit
            }
            .flatMap {
                logLocation("InAppUpdateManager", "checkForAppUpdate type: $it")
                // NotAvailable becomes Left(Unit), so callers receive Right only for Available or
                // Downloaded.
                if (it == UpdateType.Available || it == UpdateType.Downloaded) {
                    Either.Right(it)
                } else {
                    Either.Left(Unit)
                }
            }
    }

    override fun updateStates(): Flow<UpdateState> {
        // A read-only view, so only emit can change the state.
        return updateStateFlow.asStateFlow()
    }

    override fun startUpdate(fragment: Fragment, updateType: UpdateType, requestCode: Int) {
        // Any exception, from registering or from the first read of appUpdateInfo, is only logged,
        // and callers get no failure signal.
        Either.catch {
            // Registering before the flow starts means install callbacks from this flow reach the
            // state flow.
            appUpdateManager.registerListener(installStateListener)
            // IntentSenderLauncher routes Play's update screen through the fragment, so its result
            // returns there under requestCode.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                UpdateTypeMapper(updateType),
                IntentSenderLauncher(fragment),
                requestCode
            )
        }.fold(
            { logLocation("InAppUpdateManager", "Unable to trigger update") },
            { }
        )
    }
}
