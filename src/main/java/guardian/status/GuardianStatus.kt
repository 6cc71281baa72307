/*
 * Pairs a guardian id with the presence info mapped for that guardian.
 */
package guardian.status

import app.guardians.presentation.model.PresenceInfo2

data class GuardianStatus(val guardianId: String, val presenceInfo: PresenceInfo2)
