/*
 * Wraps one troubleshooting entry whose overrides return the constructor values, the same ones
 * forwarded to the TroubleshootItem constructor.
 */
package app.places.troubleshoot

import core.result.emptyResult as defaultResult
import core.result.Result

/**
 * desc is public and readable directly besides getMessage; omitted status, action and icon default
 * to emptyResult.
 */
data class NotificationsItem(
    private val title: CharSequence,
    val desc: CharSequence,
    val status: Result<Unit, TroubleshootEvent> = defaultResult(),
    private val action: Result<Unit, TroubleshootAction> = defaultResult(),
    val statusIcon: Result<Unit, Int> = defaultResult()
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
