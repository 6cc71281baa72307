/*
 * Describes one troubleshooting entry as a data class that returns its constructor values from
 * each override and forwards them unchanged to TroubleshootItem.
 */
package app.places.troubleshoot

import core.result.emptyResult as defaultResult
import core.result.Result

/**
 * The private title, desc and action still count in equals and copy; the three results default to
 * emptyResult.
 */
data class FaqsItem(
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
