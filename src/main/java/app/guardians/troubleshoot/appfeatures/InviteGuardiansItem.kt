package app.guardians.troubleshoot.appfeatures

import z.b.c

/**
 * Adds state beyond the AppFeatureItem fields; data-class equality and copy include it.
 */
data class InviteGuardiansItem(
    override val title: CharSequence,
    override val desc: CharSequence,
    override val status: c<GuardianStatus>,
    override val action: c<AppFeatureAction>,
    override val statusIcon: c<Int>,
    val state: InviteState
) : AppFeatureItem(
    title,
    desc,
    status,
    action,
    statusIcon
)
