/*
 * Clickable, underlined text span whose action depends on the feedback type it was built with.
 * LOCATION_SHARING builds a device-specific help URL from the manufacturer and app name and sends
 * it as an OpenLink event. WHO_IS_VOLUNTEER navigates to the volunteer community screen. Any other
 * type, or an empty Option, does nothing on click.
 */
package app.feedback.presentation

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.analytics.events.screen.Screen
import app.feedback.model.FeedbackType
import app.modules.common.ui.extensions.colorFrom as getColor2
import com.bradanix.feedback.R
import com.obromex.guardians.feedback.presentation.FeedbackFragment
import arrow.core.toOption
import arrow.core.Option
import java.util.Locale

class SolutionLinkSpan(
    private val fragment: FeedbackFragment,
    private val feedbackIdOption: Option<FeedbackType>
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val vm = fragment.viewModel

        feedbackIdOption.orNull()?.let {
            when (it) {
                app.feedback.model.FeedbackType.LOCATION_SHARING -> {
                    val data = vm.buildInfo.manufacturer()
                    // An empty manufacturer string is treated as unknown, which leads to the
                    // "general" page below.
                    val brand = if (data.isEmpty().not()) {
                        data
                    } else {
                        null
                    }

                    // The name is lowercased with Locale.ROOT so the device language cannot change
                    // the letters, and spaces become dashes. For example, "Sony Ericsson" becomes
                    // "sony-ericsson", and an unknown manufacturer becomes "general".
                    val deviceName = brand?.let { b ->
                        b.lowercase(Locale.ROOT).replace(" ", "-")
                    } ?: run {
                        "general"
                    }

                    val solutionPath = "https://dontkillmyapp.com/$deviceName?app=${vm.buildInfo.appName()}" + "#user-solution"
                    val sourceScreen = Screen.SendFeedback.toOption()
                    vm.notifyViewEvent(
                        FeedbackAction.OpenLink(
                            url = solutionPath,
                            source = sourceScreen
                        )
                    )
                }
                app.feedback.model.FeedbackType.WHO_IS_VOLUNTEER -> {
                    vm.navigate(R.id.action_volunteer_community_screen)
                }
                else -> {
                }
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The primary color is applied only while the fragment is attached to a context; otherwise
        // the color from super is kept. Underlining is applied in both cases.
        fragment.context?.let {
            ds.color = it.getColor2(com.bradanix.auth.R.color.colorPrimary)
        }
        ds.isUnderlineText = true
    }
}
