/*
 * Defines the one-off view events the troubleshoot screen emits. They cover launching a
 * battery-optimization Intent, starting a PendingIntent that resolves an error, and opening a URL
 * with an optional source screen.
 */
package app.places.troubleshoot

import android.app.PendingIntent
import android.content.Intent
import app.analytics.events.screen.Screen
import app.presentation.core.event.ViewEvent
import arrow.core.None
import arrow.core.Option

sealed class TroubleshootEffect : ViewEvent {
  data class ShowBatteryOptimizationsRequest(val resolution: Intent) : TroubleshootEffect() {
    /**
     * For two of these effects, the toString label differs from the class name.
     */
    override fun toString(): String = "ShowRequestIgnoreBatteryOptimizations(resolution=" + resolution + ")"
  }

  data class StartResolvableErrorIntent(val resolution: PendingIntent) : TroubleshootEffect() {
    override fun toString(): String = "StartResolvableErrorIntent(resolution=" + resolution + ")"
  }

  /**
   * source defaults to None when no originating screen is given.
   */
  data class OpenLinkEffect(val url: String, val source: Option<Screen> = None) : TroubleshootEffect() {
    override fun toString(): String = "OpenLink(url=" + url + ", source=" + source + ")"
  }
}
