/*
 * Pairs a string tag with a builder that creates a View inside a ViewGroup.
 */
package ui.dialogs

import android.view.View
import android.view.ViewGroup

data class BannerInfo(
    val tag: String,
    val view: ViewGroup.() -> View
)
