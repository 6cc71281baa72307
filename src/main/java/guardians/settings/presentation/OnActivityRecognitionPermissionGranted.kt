/*
 * Registers activity transitions with the location scheduler and logs the outcome. A failure is
 * only logged and leaves every view state unchanged.
 */
package guardians.settings.presentation

import app.guardians.mapping.logLocation
import arrow.core.Either
import core.result.toEither

internal suspend fun SettingsViewModel.onActivityRecognitionPermissionGranted() {
    when(val result = syncLocationScheduler.registerActivityTransitions().toEither()) {
        is Either.Right -> logLocation("AppFeaturesViewModel", "Activity recognition scheduled")
        is Either.Left -> {
            logLocation("AppFeaturesViewModel", "Error scheduling activity recognition ${result.value}")
        }
    }
}
