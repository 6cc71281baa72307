/*
 * Defines the closed set of one-off commands a presenter sends to the view: navigation, dialogs
 * and bottom sheets, camera moves, banners, and permission, settings and update prompts.
 * ViewEffect extends ViewEvent, so each effect can travel wherever a ViewEvent is accepted.
 * Because the class is sealed, a when over ViewEffect can be checked for exhaustiveness, and
 * adding a subtype surfaces every unhandled site. Effects without payload are singleton objects;
 * the rest are data classes, so two effects with equal fields compare equal.
 */
package app.effect

import android.app.PendingIntent
import android.content.Intent
import app.analytics.Screen
import app.guardians.mapping.GuardianUiModel
import app.location.UserLocation
import app.maps.fragment.model.PlaceUiModel
import app.ui.model.UserUiModel
import app.update.domain.UpdateType
import app.maybe.unitMaybe as absent
import app.presentation.core.event.ViewEvent
import arrow.core.Either
import arrow.core.Option

sealed class ViewEffect : ViewEvent {
    /**
     * Carries an Android PendingIntent, not a plain Intent, so the view launches it through the
     * PendingIntent machinery rather than startActivity.
     */
    data class StartResolvableErrorIntent(val resolution: PendingIntent) : ViewEffect()

    data class ShowRequestIgnoreBatteryOptimizations(val resolution: Intent) : ViewEffect()
    /**
     * The icon is an untyped Int; nothing here checks what it refers to.
     */
    data class ShowLocationSharingStartedBanner(val icon: Int, val title: String, val message: String) : ViewEffect()
    object NavigateBack : ViewEffect()
    object ClearMapSelection : ViewEffect()
    data class ShowPendingInviteDialog(val guardians: List<GuardianUiModel>, val isSupportedAppInstalled: Boolean) : ViewEffect()
    object ShowSosConfirmation : ViewEffect()
    data class ShowUserInfoBottomSheet(val user: UserUiModel) : ViewEffect()
    data class ShowInvitationSheet(val guardian: GuardianUiModel, val source: Screen, val isSupportedAppInstalled: Boolean) : ViewEffect()
    data class ShowAcceptedGuardianSheet(val guardian: GuardianUiModel, val source: Screen) : ViewEffect()
    /**
     * The guardian is wrapped in Option, so these volunteer sheets may be requested with None; the
     * matching Remove effects likewise take an optional id.
     */
    data class ShowPendingVolunteerRequestSheet(val guardian: Option<GuardianUiModel>, val source: Screen) : ViewEffect()
    data class RemovePendingVolunteerRequestSheet(val guardianId: Option<String>) : ViewEffect()
    data class ShowAcceptedVolunteerRequestSheet(val guardian: Option<GuardianUiModel>, val source: Screen) : ViewEffect()
    data class ShowVolunteerHelpPendingSheet(val guardian: Option<GuardianUiModel>, val source: Screen) : ViewEffect()
    data class ShowVolunteerHelpAcceptedSheet(val guardian: Option<GuardianUiModel>, val source: Screen) : ViewEffect()
    data class RemoveVolunteerHelpAcceptedSheet(val guardianId: Option<String>) : ViewEffect()
    data class RemoveVolunteerRequestAcceptedSheet(val guardianId: Option<String>) : ViewEffect()
    data class CallNumber(val number: String) : ViewEffect()
    data class MoveCameraToLocation(val location: UserLocation) : ViewEffect()
    data class ZoomCameraToUserAndGuardians(val userLocation: UserLocation, val guardiansLocations: List<UserLocation>) : ViewEffect()
    /**
     * Zoom is a nullable Float here, whereas MoveCameraToGuardian expresses its zoom as an Either.
     */
    data class ZoomCameraToLocations(val locations: List<UserLocation>, val zoom: Float?) : ViewEffect()
    data class MoveCameraToUser(val location: UserLocation) : ViewEffect()
    /**
     * zoomLevel defaults to the result of the imported absent() helper, so callers may omit it;
     * changeZoom is a separate flag.
     */
    data class MoveCameraToGuardian(val location: UserLocation, val changeZoom: Boolean, val zoomLevel: Either<Unit, Float> = absent()) : ViewEffect()
    data class MoveCameraToGuardianAndShowBottomSheet(val guardian: GuardianUiModel, val source: Screen) : ViewEffect()
    object RequestLocationPermission : ViewEffect()
    object OpenSettings : ViewEffect()
    object HideBanner : ViewEffect()
    object ShowRefreshIndicator : ViewEffect()
    /**
     * lastLocation is None when no earlier location is supplied.
     */
    data class InitializeMap(val lastLocation: Option<UserLocation>) : ViewEffect()
    object ShowHelp : ViewEffect()
    data class ShowForeverShareWalkThrough(val guardian: GuardianUiModel) : ViewEffect()
    data class TriggerAppUpdate(val updateType: UpdateType) : ViewEffect()
    data class ShowSavedPlaceBottomSheet(val placeUiModel: PlaceUiModel) : ViewEffect()
    object ShowMapLoading : ViewEffect()
}
