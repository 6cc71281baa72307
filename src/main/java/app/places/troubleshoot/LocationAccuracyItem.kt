/*
 * Models one troubleshooting entry; each override returns the matching constructor value, which
 * was also handed to the TroubleshootItem constructor.
 */
package app.places.troubleshoot

import core.result.emptyResult as defaultResult
import core.result.Result

/**
 * Status, action and statusIcon default to emptyResult, and all five properties, private ones too,
 * decide equality and copy.
 */
data class LocationAccuracyItem(
    private val title: CharSequence,
    private val desc: CharSequence,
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
