/*
 * A feature item for inviting guardians: it hands the shared fields to AppFeatureItem and adds an
 * InviteState, with no default values.
 */
package app.guardians.troubleshoot.appfeatures

import arrow.core.Option

data class InviteGuardiansItem(
    override val title: CharSequence,
    override val desc: CharSequence,
    val status: Option<GuardianStatus>,
    override val action: Option<AppFeatureAction>,
    override val statusIcon: Option<Int>,
    val state: InviteState
) : AppFeatureItem(
    title,
    desc,
    status,
    action,
    statusIcon
)
