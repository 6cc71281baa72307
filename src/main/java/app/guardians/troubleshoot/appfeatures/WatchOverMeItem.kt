/*
 * A feature item where only the title and description are required; the optional fields default to
 * None.
 */
package app.guardians.troubleshoot.appfeatures

import arrow.core.None
import arrow.core.Option

/**
 * Leaving status, action and statusIcon at None passes empty options to AppFeatureItem.
 */
data class WatchOverMeItem(
    override val title: CharSequence,
    override val desc: CharSequence,
    val status: Option<GuardianStatus> = None,
    override val action: Option<AppFeatureAction> = None,
    override val statusIcon: Option<Int> = None
) : AppFeatureItem(
    title,
    desc,
    status,
    action,
    statusIcon
)
