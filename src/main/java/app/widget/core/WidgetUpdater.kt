/*
 * Contract for redrawing one widget by id and type, plus a refresh hook.
 */
package app.widget.core

import android.content.Context

interface WidgetUpdater {

    fun updateWidget(context: Context, widgetId: Int, appWidgetId: Int)

    fun refresh()
}
