/*
 * Logs a fixed message when downloading an app update fails.
 */
package app.home.viewmodel

import app.guardians.mapping.logLocation

internal class InAppUpdateErrorLogger {

    suspend operator fun invoke() {
        logLocation("HomeViewModel", "Error while downloading app update")
    }
}
