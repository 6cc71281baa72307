/*
 * Redraws a home-screen widget by choosing a layout from the widget type passed as appWidgetId,
 * building RemoteViews from it and pushing them to AppWidgetManager under widgetId. refresh only
 * clears the GuardianStore it was given.
 */
package app.widget.core

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.guardian.storage.GuardianStore
import app.guardians.mapping.logLocation
import arrow.core.toOption
import com.obromex.guardians.app.widgets.R

class AppWidgetUpdater(
    val watchGuardianPrefs: GuardianStore
) : WidgetUpdater {

    override fun updateWidget(context: Context, widgetId: Int, appWidgetId: Int) {
        runCatchingResult {
            logLocation(TAG, "Updating AppWidget with id: $widgetId and type: $appWidgetId")
            val widgetManager = AppWidgetManager.getInstance(context)
            with(appWidgetId) {
                // Unknown types map to null, which becomes None, so no widget is updated; for
                // example 1002 matches no branch.
                when (this) {
                    WATCH_OVER_ME_WIDGET_TYPE ->
                        R.layout.layout_widget_watch_over_me
                    EMERGENCY_SOS_WIDGET_TYPE ->
                        R.layout.layout_widget_emergency_sos
                    WATCH_GUARDIAN_WIDGET_TYPE ->
                        R.layout.layout_widget_watch_guardian
                    else -> null
                }
            }.toOption().map { layoutId ->
                val views = RemoteViews(
                    context.packageName,
                    layoutId
                )
                logLocation(TAG, "Remote views found")
                // Replaces the widget's whole view set with the freshly inflated layout; nothing
                // else is set on the views here.
                widgetManager.updateAppWidget(widgetId, views)
                views
            }
        }
    }

    override fun refresh() {
        // Only clears stored guardian data; no widget is redrawn here.
        watchGuardianPrefs.clear()
    }

    companion object {
        private const val TAG = "AppWidgetsManager"
        private const val WATCH_OVER_ME_WIDGET_TYPE = 1000
        private const val EMERGENCY_SOS_WIDGET_TYPE = 1001
        private const val WATCH_GUARDIAN_WIDGET_TYPE = 1003
    }
}
