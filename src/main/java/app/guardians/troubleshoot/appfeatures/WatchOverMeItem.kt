package app.guardians.troubleshoot.appfeatures

import z.b.b_2
import z.b.c

/**
 * status, action and statusIcon default to b_2, so callers may pass only title and desc.
 */
data class WatchOverMeItem(
    override val title: CharSequence,
    override val desc: CharSequence,
    override val status: c<GuardianStatus> = b_2,
    override val action: c<AppFeatureAction> = b_2,
    override val statusIcon: c<Int> = b_2
) : AppFeatureItem(
    title,
    desc,
    status,
    action,
    statusIcon
)
