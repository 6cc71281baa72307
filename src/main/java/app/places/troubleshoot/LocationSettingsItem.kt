/*
 * Represents one troubleshooting entry plus an ItemState that stays on this class; only the other
 * five values reach TroubleshootItem.
 */
package app.places.troubleshoot

import core.result.Result

/**
 * Every argument is required; state is part of equals, hashCode and copy, so two items differing
 * only in state compare unequal.
 */
data class LocationSettingsItem(
    private val title: CharSequence,
    private val desc: CharSequence,
    val status: Result<Unit, TroubleshootEvent>,
    private val action: Result<Unit, TroubleshootAction>,
    val statusIcon: Result<Unit, Int>,
    val state: ItemState
) : TroubleshootItem(title, desc, status, action, statusIcon) {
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
