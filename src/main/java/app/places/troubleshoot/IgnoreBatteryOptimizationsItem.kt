/*
 * Represents one troubleshooting entry that also stores a Result typed with an Intent, kept only
 * on this class and not forwarded to TroubleshootItem.
 */
package app.places.troubleshoot

import android.content.Intent
import core.result.Result

/**
 * No parameter has a default, so every caller must supply all six values; resolution takes part in
 * equality and copy like the rest.
 */
data class IgnoreBatteryOptimizationsItem(
    private val title: CharSequence,
    private val desc: CharSequence,
    val status: Result<Unit, TroubleshootEvent>,
    private val action: Result<Unit, TroubleshootAction>,
    val statusIcon: Result<Unit, Int>,
    val resolution: Result<Unit, Intent>
): TroubleshootItem(title, desc, status, action, statusIcon) {

    override fun getTitle(): CharSequence {
        return title
    }

    override fun getMessage(): CharSequence {
        return desc
    }

    override fun getAction(): Result<Unit, TroubleshootAction> {
        return action
    }

    override fun getIcon(): Result<Unit, Int> {
        return statusIcon
    }

}
