/*
 * Holds an accuracy value with its formatted text, level, optional label resource, label color and
 * popup text.
 */
package app.guardians.mapping

import androidx.annotation.ColorInt
import androidx.annotation.StringRes

public data class AccuracyDetails(
    val accuracy: Float,
    val formattedAccuracy: String,
    val state: AccuracyLevel,
    @StringRes val label: Int?,
    @ColorInt val labelColor: Int?,
    val popupWindowText: String?
)
