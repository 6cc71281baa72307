/*
 * Logs guardian refresh failures under the HomeViewModel tag and does not rethrow them.
 */
package app.home.viewmodel

import app.guardians.mapping.logLocation

class GuardianRefreshErrorHandler {

    fun handle(error: Throwable) {
        logLocation("HomeViewModel", "Error refreshing guardians $error")
    }
}
