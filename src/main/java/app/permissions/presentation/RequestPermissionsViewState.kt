/*
 * Immutable view state for requesting permissions; the defaults give an empty list, no consent and
 * no background permissions.
 */
package app.permissions.presentation

import b.b.a.a.viewmodel.ViewState
import arrow.core.None
import arrow.core.Option

internal data class RequestPermissionsViewState(
  val permissions: List<AppPermission> = emptyList(),
  val shouldShowConsent: Boolean = false,
  val backgroundPermission: Option<List<AppPermission>> = None
) : ViewState
