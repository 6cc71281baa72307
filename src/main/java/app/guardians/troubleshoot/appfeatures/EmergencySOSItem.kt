/*
 * Emergency SOS feature item. Every field except title and description defaults to None, so it can
 * be built from text alone.
 */
package app.guardians.troubleshoot.appfeatures

import arrow.core.None
import arrow.core.Option

data class EmergencySOSItem(
    override val title: CharSequence, override val desc: CharSequence,
    val status: Option<GuardianStatus> = None, override val action: Option<AppFeatureAction> = None,
    override val statusIcon: Option<Int> = None
) :
    AppFeatureItem(title, desc, status, action, statusIcon)
