/*
 * Event that pairs the permanently denied permissions with an Intent to offer as their resolution.
 */
package app.permissions.presentation

import android.content.Intent
import app.presentation.core.event.ViewEvent

internal data class ShowPermanentlyDeniedPermissionsDialog(
  val permissions: List<AppPermission>,
  val resolution: Intent
) : RequestPermissionsViewEvent
