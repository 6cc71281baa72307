package guardians.settings.presentation

import app.guardians.mapping.logLocation
import z.b.a

/**
 * Both outcomes of registering activity transitions are only logged; the caller gets no result.
 */
internal suspend fun SettingsViewModel.onActivityRecognitionPermissionGranted() {
    when(val result = syncLocationScheduler.registerActivityTransitions()) {
        is a.b -> logLocation("AppFeaturesViewModel", "Activity recognition scheduled")
        is a.a -> {
            logLocation("AppFeaturesViewModel", "Error scheduling activity recognition ${result.a}")
        }
    }
}
