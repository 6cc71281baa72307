/*
 * Turns a location-error send status into notifications on the safety service. Settings failures
 * are split by cause into missing permissions, unsatisfied settings or an unknown error, and each
 * dispatches a request under the same notification id. When sharing is an auto request, any
 * settings failure also shows the emergency notification. A mocked location gets its own id on the
 * security alerts channel, and any other error only gets the opening log line.
 */
package app.location.sharing

import app.guardian.stream.SendStatus
import app.guardians.mapping.logLocation
import app.location.LocationFailure
import app.location.LocationResult2
import app.notifications.GeneralCategory
import app.notifications.NotificationHelper
import app.notifications.SecurityCategory
import app.power.monitor.PowerMonitor
import app.state.ResultState
import com.bradanix.safety.R
import com.bradanix.safety.service.ActiveSafetyService

class MonitorStreamEventsError(
  private val service: ActiveSafetyService,
  private val event: SendStatus.LocationError
) {
  operator fun invoke() {
    logLocation("ActiveSafetyService", "On location error $event")
    val locationError = event.userLocationError
    if (locationError is LocationResult2.SettingsNotSatisfied) {
      val locationSettingsError = locationError.locationSettingsError
      // Each settings-failure kind logs its own line before notifying.
      if (locationSettingsError is LocationFailure.PermissionsMissing) {
        logLocation("ActiveSafetyService", "onErrorPermissionsMissing: $locationSettingsError")
        // Allowed and Denied pick different title and message strings; both use the security
        // category.
        when (locationSettingsError.permissionError) {
          ResultState.Allowed -> service.dispatchRequest(
            notificationId = 1004,
            title = service.getString(
              R.string.location_permission_disabled
            ),
            message = service.getString(R.string.please_give_location_permission),
            category = SecurityCategory
          )
          ResultState.Denied -> service.dispatchRequest(
            notificationId = 1004,
            title = service.getString(
              R.string.necessary_permission_missing
            ),
            message = service.getString(R.string.please_select_allow_all_time),
            category = SecurityCategory
          )
        }
      } else if (locationSettingsError is LocationFailure.LocationSettingsNotSatisfied) {
        logLocation("ActiveSafetyService", "onErrorResolvable: $locationSettingsError")
        // The unsatisfied-settings notice is suppressed while power save mode is on.
        if (!(service.locationProvider.value as PowerMonitor).isPowerSaveMode()) {
          service.dispatchRequest(
            notificationId = 1004,
            title = service.getString(
              R.string.location_disabled
            ),
            message = service.getString(R.string.location_settings_not_satisfied_notification_msg),
            category = GeneralCategory
          )
        }
      } else if (locationSettingsError is LocationFailure.UnknownError) {
        logLocation("ActiveSafetyService", "onError: $locationSettingsError")

        // Unlike the other branches, no category is passed here.
        service.dispatchRequest(
          notificationId = 1004,
          title = service.getString(R.string.something_went_wrong),
          message = service.getString(R.string.location_error_notifications_msg)
        )
      }
      // Runs after every settings-failure case, including inner failure kinds not matched above,
      // whenever sharing is an auto request.
      if (service.sharingState == ActiveSafetyRequest.AutoRequest) service.bridge.showWithoutCategory(
        id = 1000,
        channel = NotificationHelper.ChannelSpec.SecurityAlertsChannel,
        builder = EmergencyNotificationConfigurer(service)
      )
    } else if (locationError is LocationResult2.MockedLocationFound) {
      // Mock detection uses a separate notification id and passes a channel instead of a category.
      service.dispatchRequest(
        notificationId = 1006,
        title = service.getString(R.string.mock_location_detected),
        message = service.getString(R.string.mock_location_message),
        channel = NotificationHelper.ChannelSpec.SecurityAlertsChannel
      )
    }
  }
}
