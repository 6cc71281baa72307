/*
 * Returns the first request that is both active and forever sharing, or null.
 */
package app.home.viewmodel

import app.guardians.mapping.GuardianUiModel

private class FirstActiveRequestLookup(
    private val requests: List<GuardianUiModel>
) : Function0<GuardianUiModel?> by {
    requests.firstOrNull { it.isActive && it.isForeverSharing }
}
