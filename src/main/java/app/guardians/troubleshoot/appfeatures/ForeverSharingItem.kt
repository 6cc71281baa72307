/*
 * Feature item whose InviteStatus state decides what a click does in ActionClickHandler. Unlike
 * EmergencySOSItem, every field must be passed explicitly.
 */
package app.guardians.troubleshoot.appfeatures

import arrow.core.Option

data class ForeverSharingItem(
    override val title: CharSequence, override val desc: CharSequence,
    val status: Option<GuardianStatus>, override val action: Option<AppFeatureAction>,
    override val statusIcon: Option<Int>, val state: InviteStatus
) : AppFeatureItem(title, desc, status, action, statusIcon)
