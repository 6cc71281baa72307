/*
 * Event that carries one Intent for asking to ignore battery optimizations.
 */
package app.permissions.presentation

import android.content.Intent
import app.presentation.core.event.ViewEvent

internal data class ShowRequestIgnoreBatteryOptimizations(val intent: Intent) : RequestPermissionsViewEvent
