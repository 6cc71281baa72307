package com.obromex.guardians.app.widgets.providers

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.guardian.storage.GuardianStore
import app.widget.action.UpdateGuardianWidgetAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The watch-guardian widget: each widget shows the guardian stored for it in [manager] (by widget
 * id), and its tap opens that guardian's sheet on home ([UpdateGuardianWidgetAction]); a removed
 * widget's guardian is forgotten.
 */
class WatchGuardianProviderWidget : AppWidgetProvider(), KoinComponent {

    val manager: GuardianStore by inject()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { UpdateGuardianWidgetAction(this, it, context, appWidgetManager).run() }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach { manager.removeGuardian(it) }
    }
}
