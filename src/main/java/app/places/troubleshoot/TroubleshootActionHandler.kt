/*
 * Turns a tapped troubleshoot item into a response. Several branches publish a TroubleshootEffect
 * through the fragment's view model. Others start a support email or navigate to the feedback
 * screen. The view model is read from the fragment on every call. The handler is itself a function
 * of TroubleshootItem, so it can be passed as a click callback. Items of any type not matched
 * below do nothing.
 */
package app.places.troubleshoot

import app.logging.flush
import app.places.troubleshoot.ItemState.ResolvableError
import app.places.troubleshoot.TroubleshootEffect.OpenLinkEffect
import app.places.troubleshoot.TroubleshootEffect.ShowBatteryOptimizationsRequest
import app.places.troubleshoot.TroubleshootEffect.StartResolvableErrorIntent
import com.obromex.guardians.troubleshoot.R
import com.obromex.guardians.troubleshoot.help.presentation.TroubleshootFragment
import arrow.core.Either
import common.toFailure
import core.result.Result
import java.util.Locale

class TroubleshootActionHandler(
    private val troubleshootFragment: TroubleshootFragment
) : (TroubleshootItem) -> Unit {

  override fun invoke(item: TroubleshootItem) {
    val viewModel = troubleshootFragment.viewModel

    when (item) {
      is LocationSettingsItem -> {
        // A resolvable error starts its PendingIntent only when the resolution is a Success. A
        // Failure resolution makes the tap a no-op.
        when (val state = item.state) {
          ItemState.Unspecified -> return
          is ResolvableError   ->
            when (state.resolution) {
              is Result.Success -> viewModel.notifyViewEvent(StartResolvableErrorIntent(state.resolution.value))
              is Result.Failure -> Unit
            }
          // When the settings cannot be resolved, the failure's message is passed as the Right
          // value to startSupportEmail. If the message is null, an empty string is passed instead.
          ItemState.Unavailable -> {
            val throwable = "Android Location Settings Not Resolved".toFailure()
            // flush runs before the email is started, as it does before navigating in the
            // contact-support branch.
            flush()
            startSupportEmail(viewModel, Either.Right(throwable.message.orEmpty()))
          }
        }
      }
      is IgnoreBatteryOptimizationsItem -> {
        // Only a Success resolution produces the battery-optimization request. A Failure is
        // ignored.
        when (val state = item.resolution) {
          is Result.Success -> viewModel.notifyViewEvent(ShowBatteryOptimizationsRequest(state.value))
          is Result.Failure -> Unit
        }
      }
      is DeviceSettingsItem -> {
        val manufacturer = viewModel.buildInfo.manufacturer().run {
          // Example: "Sony Ericsson" becomes "sony-ericsson", and an empty name becomes "general".
          // Locale.ROOT keeps the lowercasing independent of the device locale, and only spaces
          // are replaced.
          if (this.isEmpty()) "general" else this.toLowerCase(Locale.ROOT).replace(" ", "-")
        }

        // The manufacturer slug fills the path and appName fills the app query parameter, in that
        // order.
        val url = String.format(
            "https://dontkillmyapp.com/%s?app=%s#user-solution",
            manufacturer, viewModel.buildInfo.appName()
        )

        viewModel.notifyViewEvent(OpenLinkEffect(url))
      }
      is FaqsItem -> {
        val url = "https://www.vendor-site.example/support"
        viewModel.notifyViewEvent(OpenLinkEffect(url))
      }
      is ContactSupportItem -> {
        flush()
        viewModel.navigate(R.id.action_feedback_screen)
      }
    }
  }
}
