/*
 * Two kinds of cluster list rows, each keyed by its own id and tagged with a type code: 0 for
 * users, 1 for guardians.
 */
package app.home.presentation.sheets

import app.guardians.mapping.GuardianUiModel
import app.location.UserLocation
import app.ui.model.UserUiModel
import arrow.core.Option

sealed class ClusterListItem(val key: String, val type: Int) {
	data class UserItem(
		val user: UserUiModel,
		val location: Option<UserLocation>
	) : ClusterListItem(user.userId, 0)

	data class GuardianItem(val guardian: GuardianUiModel) :
		ClusterListItem(guardian.id, 1)
}
