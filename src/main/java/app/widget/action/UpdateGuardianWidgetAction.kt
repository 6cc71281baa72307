/*
 * Refreshes one home-screen widget instance. It reads the guardian id stored for widgetId and puts
 * it into a deep-link URI. A click intent is built from that URI, and RemoteViews showing the
 * guardian name are pushed to AppWidgetManager. Each step after URI creation runs through map on
 * the result that createUriResult returns. A missing id gives an empty action_id, and a null
 * appWidgetManager skips the final update.
 */
package app.widget.action

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.guardians.mapping.createUriResult
import app.guardians.mapping.createWidgetPendingIntent
import app.guardians.mapping.logLocation
import core.result.map
import com.obromex.guardians.app.widgets.R
import com.obromex.guardians.app.widgets.providers.WatchGuardianProviderWidget

class UpdateGuardianWidgetAction(
  private val widget: WatchGuardianProviderWidget,
  private val widgetId: Int,
  private val context: Context,
  private val appWidgetManager: AppWidgetManager?
) {
  // Builds the guardian deep link, wraps it in a click intent and pushes the new views to the widget.
  fun run() =
      logLocation(
          "WatchGuardianProviderWidget",
          "DeepLink: ${"guardians://page/guardian_bottomsheet?action_id=${
            widget.manager.getId(
                widgetId) ?: ""
          }"}")
          .let {
            "guardians://page/guardian_bottomsheet?action_id=${widget.manager.getId(widgetId) ?: ""}".createUriResult()
          }
          .map {
            context.createWidgetPendingIntent(it, widgetId, 1003)
          }
          .map {
            // Inside with(context), packageName is the context's own package, which RemoteViews
            // needs to find the layout.
            with(context) {
              logLocation(
                  "WatchGuardianProviderWidget",
                  "PackageName: ${packageName}")

              RemoteViews(packageName, R.layout.layout_widget_watch_guardian).apply {
                // A null name becomes an empty string.
                setTextViewText(R.id.guardian_name, widget.manager.getName(widgetId) ?: "")
                // The whole container responds to taps with the intent built in the previous map
                // step.
                setOnClickPendingIntent(R.id.watch_guardian_container, it)
              }
            }
          }
          .map { appWidgetManager?.updateAppWidget(widgetId, it) }
}
