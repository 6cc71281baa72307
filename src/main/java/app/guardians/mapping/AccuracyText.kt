package app.guardians.mapping

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import app.locale.LocalizedStrings
import arrow.core.Option
import com.bradanix.home.R
import kotlin.math.roundToInt

/**
 * A fix's accuracy (metres) as the sheets show it: the rounded distance and its level, high up to
 * 20 m, medium up to 100 m and low beyond, with the level's label and colour resource.
 */
fun LocalizedStrings.createDistanceFormatter(): (Float) -> AccuracyDetails = { accuracy ->
    val level = when {
        accuracy <= 0f -> AccuracyLevel.UNKNOWN
        accuracy <= 20f -> AccuracyLevel.HIGH
        accuracy <= 100f -> AccuracyLevel.MEDIUM
        else -> AccuracyLevel.LOW
    }
    val (label, color) = when (level) {
        AccuracyLevel.HIGH -> R.string.accuracy_high to R.color.accuracy_high
        AccuracyLevel.MEDIUM -> R.string.accuracy_medium to R.color.accuracy_medium
        AccuracyLevel.LOW -> R.string.accuracy_low to R.color.danger
        AccuracyLevel.UNKNOWN -> null to null
    }
    AccuracyDetails(accuracy, getFormattedString(R.string.accuracy_distance, accuracy.roundToInt()).toString(), level, label, color, null)
}

/** The accuracy popup's text: how far off the location may be, then [window] when there is one. */
fun AccuracyDetails.prepareWindowText(window: Option<String>, strings: LocalizedStrings): String =
    listOfNotNull(strings.getFormattedString(R.string.accuracy_popup_text, formattedAccuracy).toString(), window.getOrNull())
        .joinToString("\n")

/** [caption] followed by the accuracy [label] in [color]; tapping the label runs [action]. */
@Suppress("UNUSED_PARAMETER")
fun getAccuracyText(context: Context, caption: String, label: String, @ColorInt color: Int, action: () -> Unit): CharSequence =
    buildSpannedString {
        if (caption.isNotEmpty()) append(caption).append(" · ")
        inSpans(ColoredClickableSpan(action, color)) { append(label) }
    }
