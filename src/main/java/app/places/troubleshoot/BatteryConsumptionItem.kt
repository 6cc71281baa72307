/*
 * Wraps one troubleshooting entry as a data class; each override returns its constructor value
 * unchanged, and those same values also go to the TroubleshootItem constructor.
 */
package app.places.troubleshoot

import core.result.emptyResult as defaultResult
import core.result.Result

/**
 * equals, hashCode and copy cover all five properties, private ones included, and omitted status,
 * action and icon default to emptyResult.
 */
data class BatteryConsumptionItem(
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
