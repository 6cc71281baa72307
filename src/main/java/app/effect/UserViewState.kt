/*
 * Holds the user model, null by default, and three feature flags that all start false.
 */
package app.effect

import b.b.a.a.viewmodel.ViewState
import app.ui.model.UserUiModel

data class UserViewState(
  val user: UserUiModel? = null,
  val profileEnabled: Boolean = false,
  val notificationsEnabled: Boolean = false,
  val isNotFeelingSafeEnabled: Boolean = false
) : ViewState
