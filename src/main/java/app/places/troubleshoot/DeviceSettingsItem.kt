/*
 * Carries one troubleshooting entry whose title, message, action and icon overrides simply return
 * what the constructor received and forwarded to TroubleshootItem.
 */
package app.places.troubleshoot

import core.result.emptyResult as defaultResult
import core.result.Result

/**
 * desc is public and readable without getMessage; status, action and statusIcon fall back to
 * emptyResult when left out.
 */
data class DeviceSettingsItem(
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
