package app.update.domain

import app.guardians.mapping.GuardianUiModel
import com.google.android.play.core.install.model.UpdateAvailability

class ImmediateUpdateCheck(
    private val manager: InAppUpdateManager,
    private val updates: List<GuardianUiModel>
) : () -> Boolean {
    // True when an update is available and no guardian has any of the flags set,
    // or when a developer-triggered update is already in progress.
    override fun invoke(): Boolean =
        (!updates.any { it.isActive() || it.isPending() || it.isBusy() }
                && manager.appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
                || manager.appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
}
