package app.guardians.shared.ui.utils

import android.content.Context

/**
 * The platform's medium animation duration in milliseconds (config_mediumAnimTime).
 */
fun Context.getMediumAnimationTime(): Long =
    resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
