package com.bradanix.home.presentation.views

import app.volunteer.request.PendingVolunteerRequestFragment
import app.volunteer.request.AcceptedVolunteerRequestBottomSheet
import app.guardians.volunteer.help.VolunteerHelpPendingFragment
import app.guardians.volunteer.help.VolunteerHelpAcceptedSheet
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Screen
import app.binding.cards.MainScreenBinding
import app.effect.AppError
import app.effect.AppUpdateViewState
import app.effect.ConnectivityViewState
import app.home.presentation.sheets.AppUpdateDialogLambda
import app.home.presentation.sheets.ForeverShareDismissRef
import app.home.presentation.sheets.TargetClickAdapter
import app.home.presentation.sheets.ShareIntentSheet
import app.home.presentation.sheets.ShareInstallLambda
import app.home.presentation.sheets.UnlinkGuardianLambda
import android.widget.FrameLayout
import com.takusemba.spotlight.Spotlight
import app.update.domain.InAppUpdateController
import androidx.appcompat.app.AlertDialog
import org.koin.android.ext.android.inject
import app.effect.GuardiansViewState
import app.effect.FollowViewState
import app.home.presentation.sheets.ResetStateAction
import app.map.cluster.RemoveClusterItemFunction
import app.map.marker.Markers
import app.guardians.map2.BitmapUtils
import androidx.core.view.doOnLayout
import core.result.Result
import app.effect.MapsViewState
import app.effect.SavedPlacesViewState
import app.effect.UserLocationViewState
import app.effect.UserViewState
import app.effect.ViewEffect
import app.presentation.core.event.ViewEvent
import app.guardians.list.adapter.GuardiansHorizontalAdapter
import app.guardians.mapping.BorderType
import app.guardians.mapping.ListItem
import app.guardians.map2.parseImageSource
import app.home.presentation.sheets.ClusterItemClickHandler
import app.home.presentation.sheets.ClusterItemPredicate
import app.home.presentation.sheets.DismissActionLambda
import app.home.presentation.sheets.DismissDialogAction
import app.home.presentation.sheets.InviteBannerFactory
import app.home.presentation.sheets.InviteGuardiansDialog
import app.home.presentation.sheets.MockedLocationDialogFactory
import app.home.presentation.sheets.NotificationBannerFactory
import app.home.presentation.sheets.NoInternetDialogInflater
import app.home.presentation.sheets.LocationTurnedOffDialogFactory
import app.home.presentation.sheets.MapSettingsChangedContinuation
import app.home.presentation.sheets.MarkerFilterFunction
import app.home.presentation.sheets.PlaceMarkerLambda
import app.home.presentation.sheets.EditPlaceClickAdapter
import app.home.presentation.sheets.MarkerClickListener
import app.home.presentation.sheets.PlaceRemoveClickRef
import app.guardians.places.PlaceBottomSheet
import app.home.presentation.sheets.PendingInviteDialog
import app.home.presentation.sheets.onLocationSettingEnabled
import app.home.presentation.sheets.StopEmergencySharingBottomSheet
import app.home.presentation.sheets.UserInfoSheet
import app.home.viewmodel.HomeViewModel
import app.home.viewmodel.UserClickHandler
import app.home.viewmodel.ShowGuardianBottomSheet
import app.home.viewmodel.startInAppReview
import app.home.presentation.sheets.GuardianSelectedHandler
import app.guardians.accepted.sheet.AcceptedGuardianSheet
import app.guardian.invitation.sheet.InvitationsBottomSheet
import app.guardians.sheet.GuardianBottomSheet
import app.guardians.mapping.GuardianUiModel
import app.guardians.map2.animateCameraToPosition
import app.map.cluster.MapClusterItem
import app.map.marker.MarkerTag
import app.map.marker.MarkersHolder
import app.nav.fragment.NavCommand
import app.presentation.core.view.BaseFragment
import com.bradanix.home.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.SupportMapFragment
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import core.result.fold
import core.result.orNull
import core.result.toEither
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.home.presentation.sheets.ClusterPredicate
import app.home.presentation.sheets.HomeClusterClickFunction
import app.home.presentation.sheets.initializeMap
import app.map.cluster.MapClusterRenderer
import app.map.cluster.CreateClusterItemFunction
import app.map.cluster.UpdateClusterItemFunction
import app.location.UserLocation
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.android.ext.android.get

/**
 * The home screen: the map with the user and the guardians as clustered markers, the guardians
 * bubbles, the share, stop and SOS buttons and the no-internet and location-off banners. The view
 * model is the home graph's, so the sheets opened from home share it.
 */
class HomeFragment : BaseFragment<HomeViewModel>() {

    override val viewModel: HomeViewModel by viewModel(ownerProducer = { findNavController().getBackStackEntry(R.id.home) })

    lateinit var binding: MainScreenBinding

    /** Home routes the launching intent's deep link (the guardian's sheet). */
    override val routesLaunchIntent = true
    lateinit var clusterManager: ClusterManager<MapClusterItem>

    /** The map's items by marker id. */
    val clustersHolder = mutableMapOf<String, MapClusterItem>()

    /** The map of the view shown (each view made waits for its own). */
    private var mapReady = CompletableDeferred<GoogleMap>()

    /** The saved places' markers (a collection of their own, beside the clusters) by tag. */
    val markersHolder = lazy { MarkersHolder() }
    var markerCollection: MarkerManager.Collection? = null

    /** Place markers taken off the map. */
    val removedMarkerIds = mutableSetOf<String>()

    /** The map's camera state goes to home's view model. */
    val mapViewModel get() = viewModel

    /** Set while the user moves the map; the camera-idle listener clears it. */
    val isMapTouched = AtomicBoolean(false)

    /** Play's in-app update, started once per screen when the view model offers one. */
    private val updateController: InAppUpdateController by inject()
    var appUpdateShown = false
    /** Play's review flow, started at most once per screen (the guardians list comes again every second). */
    var reviewStarted = false

    /** The user's fixes for the map's my-location layer. */
    val locationSource = UserLocationSource()

    /** The forever-share walk-through's tour, once shown (IntroManager's spotlight). */
    var tour: Spotlight? = null

    /** A tap on the tour's target (TargetClickAdapter): the finish target ends the tour, another moves it on. */
    fun onTargetClicked(view: View) = ForeverShareDismissRef(this)(view)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainScreenBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View) {
        // The map fragment keeps its map while home's view is remade (back from another screen):
        // the markers start over with this view's cluster manager.
        mapReady = CompletableDeferred()
        clustersHolder.clear()
        markersHolder.value.markers = Markers()
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map ->
            // Home's view may be gone, or made again, by the time the map is ready (a deep link went on at once).
            if (this@HomeFragment.view !== view) return@getMapAsync
            map.clear()
            clusterManager = ClusterManager(requireContext(), map)
            // A place marker tapped: the place sheet (MarkerClickListener, onMarkerTagClick).
            markerCollection = clusterManager.markerManager.newCollection().apply { setOnMarkerClickListener(MarkerClickListener(this@HomeFragment)) }
            map.setOnCameraIdleListener(clusterManager)
            map.setOnMarkerClickListener(clusterManager)
            // Two or more close markers show as one cluster, its icon the collage of their pictures.
            clusterManager.renderer = MapClusterRenderer(clusterManager, map, requireContext(), get(),
                viewLifecycleOwner.lifecycleScope, {}, { _, _ -> }, { _, _ -> }).apply { minClusterSize = 2 }
            clusterManager.setOnClusterClickListener(ClusterPredicate(HomeClusterClickFunction(this)))
            clusterManager.setOnClusterItemClickListener(ClusterItemPredicate(ClusterItemClickHandler(this)))
            mapReady.complete(map)
            viewModel.initMap()
        }
        // The binding hands these to its rows: share (first row), the countdown (second), stop
        // (third) and SOS, which always shows.
        binding.setTitle(getString(R.string.watch_over_me))
        binding.setSubtitle(getString(R.string.stop_sharing))
        binding.setLabel(getString(R.string.emergency_sos))
        binding.setDismissible(true)
        binding.setListClickListener { viewModel.onShareLocationClicked() }
        binding.setHeaderClickListener { viewModel.cancelShareLocationCountdown() }
        binding.setFooterClickListener { viewModel.onStopShareLocationClicked() }
        binding.setBannerClickListener { onEmergencyButtonClicked(it) }
        binding.setPrimaryClickListener { viewModel.onMapTypeClicked() }
        // The locate button brings the camera back to the user, which follows the user again.
        binding.setTertiaryClickListener { viewModel.onLocateMeClicked() }
        // A finger on the map: the camera moves it starts are the user's (MapCameraMoveListener).
        binding.touchOverlay.onTouch = { isMapTouched.set(true) }
        // The user's picture opens the profile.
        binding.setSecondaryClickListener { navigate(R.id.action_profile_menu) }
        // The guardians bubbles: a guardian's moves the camera to them, the expand item opens the
        // list (no piece puts the invite item in the list).
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The statuses resubmit the bubbles every second: no item animator, as in the list sheet.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = GuardiansHorizontalAdapter(GuardianSelectedHandler(viewModel), { showGuardiansList() }, {})
        observeStates()
        viewModel.start()
    }

    private fun observeStates() = viewLifecycleOwner.lifecycleScope.launch {
        launch { viewModel.stateHolder.stateFlowFor(GuardiansViewState::class).collect { showGuardians(it) } }
        // The user's marker needs the user: a fix that comes before the user loads shows once it has.
        launch {
            viewModel.stateHolder.stateFlowFor(UserLocationViewState::class)
                .combine(viewModel.stateHolder.stateFlowFor(UserViewState::class).map { it.user }.distinctUntilChanged()) { state, _ -> state }
                .collect { showUser(it) }
        }
        launch { viewModel.stateHolder.stateFlowFor(SavedPlacesViewState::class).collect { showPlaces(it) } }
        launch {
            viewModel.stateHolder.stateFlowFor(ConnectivityViewState::class).collect {
                if (it.isInternetAvailable == false) {
                    binding.headerBanner.showBanner(NO_INTERNET_BANNER, NoInternetDialogInflater(this@HomeFragment))
                } else binding.headerBanner.hideBanner(NO_INTERNET_BANNER)
            }
        }
        // No guardians yet: the invite banner, whose button opens the invite-contacts screen.
        launch {
            viewModel.stateHolder.stateFlowFor(GuardiansViewState::class).map { it.isInviteGuardiansBannerVisible }.distinctUntilChanged().collect {
                if (it) showLesserBanner(INVITE_BANNER, InviteBannerFactory(requireContext(), this@HomeFragment, getString(R.string.invite_guardians_banner_message)))
                else binding.headerBanner.hideBanner(INVITE_BANNER)
            }
        }
        // Fixes from a mock location provider: the mocked-location banner, until it is closed.
        launch {
            viewModel.stateHolder.stateFlowFor(UserLocationViewState::class).map { it.location?.isFromMockProvider == true }.distinctUntilChanged().collect {
                if (it) showLesserBanner(MOCKED_LOCATION_BANNER, MockedLocationDialogFactory(this@HomeFragment))
                else binding.headerBanner.hideBanner(MOCKED_LOCATION_BANNER)
            }
        }
        // The stored map type goes to the map; the type button shows, selected in satellite view.
        launch {
            viewModel.stateHolder.stateFlowFor(MapsViewState::class).collect { state ->
                state.mapSettings.fold({}) { settings ->
                    binding.setSelected(true)
                    binding.setListVisible(settings.isSatelliteViewEnabled)
                    withMap { MapSettingsChangedContinuation(settings).invoke(it) }
                }
            }
        }
        // The in-app update downloaded: the dialog whose button installs it.
        launch {
            viewModel.stateHolder.stateFlowFor(AppUpdateViewState::class).map { it.downloadComplete }.distinctUntilChanged().collect {
                if (it) AppUpdateDialogLambda(this@HomeFragment)()
            }
        }
        // The user's picture (once loaded) while the camera follows the user; once the map is moved
        // by hand, the locate button (offered once a fix came) in its place: the binding shows one.
        launch {
            viewModel.stateHolder.stateFlowFor(FollowViewState::class)
                .combine(viewModel.stateHolder.stateFlowFor(UserViewState::class).map { it.user != null }) { follow, hasUser -> follow to hasUser }
                .collect { (follow, hasUser) ->
                    binding.setPrimaryVisible(follow.isLocateMeEnabled)
                    binding.setHighlighted(hasUser && follow.followMode is Result.Success)
                }
        }
        // The home intro (a fresh install): the intro manager's spotlight over the share button, ended
        // by a tap (ResetStateAction marks it seen); the forever-share walk-through waits behind it.
        launch {
            viewModel.stateHolder.stateFlowFor(GuardiansViewState::class).map { it.shouldShowWalkThrough }.distinctUntilChanged().collect {
                if (it) binding.firstRowBinding.root.doOnLayout { share ->
                    if (tour == null) showTour(share) { tour = null; ResetStateAction(this@HomeFragment)() }
                }
            }
        }
        launch {
            viewModel.stateHolder.stateFlowFor(UserViewState::class).collect {
                // The user's picture (initials without one) shows once the user is loaded.
                binding.setImage(parseImageSource(it.user?.photo)); binding.setCaption(it.user?.name)
                if (!it.isNotFeelingSafeEnabled) (childFragmentManager.findFragmentByTag(STOP_EMERGENCY_SHEET) as? DialogFragment)?.dismiss()
            }
        }
    }

    /** The invite and mocked-location banners give way to the no-internet and location-off ones. */
    private fun showLesserBanner(tag: String, banner: (ViewGroup) -> View) {
        if (listOf(NO_INTERNET_BANNER, LOCATION_OFF_BANNER).none { binding.headerBanner.hasBannerWithTag(it) }) binding.headerBanner.showBanner(tag, banner)
    }

    private fun showGuardians(state: GuardiansViewState) = launchMain {
        // The in-app review, by the review service's rules (a guardian's sharing seen, no alert under way): Play's review flow.
        state.guardians?.let { guardians ->
            viewModel.feedbackManager.setReviewItems(guardians)
            if (!reviewStarted && viewModel.feedbackManager.fetchReviewItems(guardians).orNull() == true) {
                reviewStarted = true
                viewModel.startInAppReview(this@HomeFragment)
            }
            // Its share intent, by the same service: the sheet whose button shares the app (ShareInstallLambda).
            if (viewModel.feedbackManager.getReviewItems(guardians).orNull() == true)
                ShareIntentSheet().apply { onShareClick = ShareInstallLambda(this@HomeFragment) }.show(childFragmentManager, SHARE_INTENT_SHEET)
        }
        state.guardiansBubbles?.let { bubbles ->
            (binding.recyclerView.adapter as GuardiansHorizontalAdapter)
                .submitList(bubbles.map { ListItem.GuardianItem(it) } + ListItem.Loading) { binding.recyclerView.scrollToPosition(0) }
        }
        withMap {
            // Guardians no longer on the map lose their markers.
            val onMap = state.guardiansOnMap.orEmpty().map { it.id }
            clustersHolder.values.filter { it.tag is MarkerTag.GuardianMarker && it.tag.markerId !in onMap }.forEach {
                clustersHolder.remove(it.tag.markerId)
                BitmapUtils.runOnClusters(clusterManager, RemoveClusterItemFunction(it))
            }
            state.guardiansOnMap.orEmpty().forEach { guardian ->
                guardian.locationOption().getOrNull()?.let { location ->
                    addClusterItem(MapClusterItem(location.latitude, location.longitude, location.accuracy,
                        MarkerTag.GuardianMarker(guardian), 1f, false, true))
                }
            }
            clusterManager.cluster()
        }
    }

    private fun showUser(state: UserLocationViewState) {
        // Share, or its countdown in its place while it runs, until sharing is on; then stop.
        binding.setHeaderVisible(!state.isShareLocationEnabled)
        binding.setEnabled(state.isShareLocationCountdown)
        binding.setMessage(state.countDownText.getOrNull())
        binding.setSecondaryVisible(state.isShareLocationEnabled)
        binding.setFooterVisible(state.isShareLocationLoading)
        when (val error = state.locationErrorBanner.getOrNull()) {
            is AppError.ResolvableError ->
                binding.headerBanner.showBanner(LOCATION_OFF_BANNER, LocationTurnedOffDialogFactory(this, error.resolution.toEither()))
            else -> binding.headerBanner.hideBanner(LOCATION_OFF_BANNER)
        }
        val location = state.location ?: return
        locationSource.onLocation(location)
        val user = viewModel.stateHolder.stateFlowFor(UserViewState::class).value.user ?: return
        launchMain {
            withMap {
                addClusterItem(MapClusterItem(location.latitude, location.longitude, location.accuracy,
                    MarkerTag.UserMarker(user, BorderType.NORMAL), 2f, true, true))
                clusterManager.cluster()
            }
        }
    }

    /** A marker for each saved place, moved when the place moves; a place no longer saved loses its marker. */
    private fun showPlaces(state: SavedPlacesViewState) = launchMain {
        withMap {
            state.placesOnMap.orEmpty().forEach { markersHolder.value.update(PlaceMarkerLambda(markerCollection!!, this@HomeFragment, requireContext(), it)) }
            markersHolder.value.update(MarkerFilterFunction(this@HomeFragment, state))
        }
    }

    /**
     * SOS: during emergency sharing the stop sheet (its confirm stops the sharing), otherwise the
     * countdown starts and its screen opens, revealed from the button's center.
     */
    private fun onEmergencyButtonClicked(button: View) {
        if (viewModel.stateHolder.stateFlowFor(UserViewState::class).value.isNotFeelingSafeEnabled) {
            StopEmergencySharingBottomSheet().apply { onConfirmClick = DismissActionLambda(this@HomeFragment) }
                .show(childFragmentManager, STOP_EMERGENCY_SHEET)
            return
        }
        viewModel.onEmergencyClicked()
        val location = IntArray(2).also { button.getLocationInWindow(it) }
        navigate(R.id.action_emergency_countdown, bundleOf(
            "arg_reveal_center_x" to location[0] + button.width / 2, "arg_reveal_center_y" to location[1] + button.height / 2))
    }

    /** A single marker tapped: the user's own opens the user-info sheet, a guardian's the guardian's. */
    fun onClusterItemSelected(tag: MarkerTag) {
        if (tag is MarkerTag.UserMarker) viewModel.launchIo { UserClickHandler(viewModel).handle() }
        if (tag is MarkerTag.GuardianMarker) viewModel.onGuardianSelected(tag.guardian, Screen.MapScreen)
    }

    /** The watch-over-me shortcut's link: the share button's job, once home shows. */
    override fun onWatchOverMe() {
        lifecycleScope.launchWhenResumed { viewModel.onShareLocationClicked() }
    }

    /** The SOS shortcut's link: the SOS button's job, once home shows. */
    override fun onEmergencySharing() {
        lifecycleScope.launchWhenResumed { onEmergencyButtonClicked(binding.includedListBinding.root) }
    }

    /** A saved place's marker tapped: its sheet. */
    fun onMarkerTagClick(tag: MarkerTag) {
        if (tag is MarkerTag.PlaceMarker) viewModel.notifyViewEvent(ViewEffect.ShowSavedPlaceBottomSheet(tag.place))
    }

    /** The guardian deep link (the widget's): the guardian's sheet. */
    override fun onGuardianSelected(guardianId: String) {
        viewModel.launchMain { ShowGuardianBottomSheet(viewModel, guardianId)() }
    }

    /** The guardians list sheet, over home (the guardians bubbles' expand item opens it). */
    fun showGuardiansList() = GuardiansListBottomSheetDialogFragment().show(childFragmentManager, GUARDIANS_LIST)

    override fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ViewEffect.MoveCameraToGuardian -> launchMain {
                withMap { map ->
                    val zoom = viewEvent.zoomLevel.getOrNull() ?: if (viewEvent.changeZoom) GUARDIAN_ZOOM else map.cameraPosition.zoom
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(viewEvent.location.latitude, viewEvent.location.longitude), zoom))
                }
            }
            is ViewEffect.ZoomCameraToLocations -> zoomTo(viewEvent.locations, viewEvent.zoom)
            is ViewEffect.ZoomCameraToUserAndGuardians -> zoomTo(viewEvent.guardiansLocations + viewEvent.userLocation, null)
            is ViewEffect.MoveCameraToUser -> launchMain {
                withMap { it.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(viewEvent.location.latitude, viewEvent.location.longitude), USER_ZOOM)) }
            }
            is ViewEffect.InitializeMap -> launchMain { withMap { initializeMap(it, this@HomeFragment, viewEvent.lastLocation) } }
            is ViewEffect.CallNumber -> startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${viewEvent.number}")))
            // Sharing with no guardians at all: the invite-guardians dialog, whose button opens invite contacts.
            is ViewEffect.ShowPendingInviteDialog -> if (viewEvent.guardians.isEmpty()) InviteGuardiansDialog()
                .apply { onDismissAction = DismissDialogAction(this@HomeFragment) }.show(childFragmentManager, INVITE_GUARDIANS_DIALOG)
            else PendingInviteDialog().apply {
                guardians = viewEvent.guardians
                viaWhatsapp = viewEvent.isSupportedAppInstalled
                onDismiss = { it.dismiss() }
            }.show(childFragmentManager, PENDING_INVITE_DIALOG)
            is ViewEffect.ShowUserInfoBottomSheet ->
                UserInfoSheet().apply { arguments = bundleOf("arg_user" to viewEvent.user) }.show(childFragmentManager, USER_INFO_SHEET)
            // A guardian on the map is brought above the sheet first (animateCameraToPosition).
            is ViewEffect.MoveCameraToGuardianAndShowBottomSheet -> launchMain {
                clustersHolder[viewEvent.guardian.id]?.let { item -> withMap { animateCameraToPosition(requireView(), item.position, it) {} } }
                viewModel.showGuardian(viewEvent.guardian, viewEvent.source)
            }
            is ViewEffect.ShowAcceptedGuardianSheet -> AcceptedGuardianSheet().apply { arguments = guardianArgs(viewEvent.guardian, viewEvent.source) }
                .show(childFragmentManager, GUARDIAN_SHEET)
            is ViewEffect.ShowInvitationSheet -> InvitationsBottomSheet().apply { arguments = guardianArgs(viewEvent.guardian, viewEvent.source) }
                .show(childFragmentManager, GUARDIAN_SHEET)
            // Background location asks for battery optimizations to be lifted (the system's request).
            is ViewEffect.ShowRequestIgnoreBatteryOptimizations -> startActivity(viewEvent.resolution)
            is ViewEffect.ShowPendingVolunteerRequestSheet -> viewEvent.guardian.map {
                PendingVolunteerRequestFragment().apply { arguments = guardianArgs(it, viewEvent.source) }.show(childFragmentManager, GUARDIAN_SHEET)
            }
            // A request withdrawn by the user who asked closes its sheet, if that one is open.
            is ViewEffect.RemovePendingVolunteerRequestSheet -> (childFragmentManager.findFragmentByTag(GUARDIAN_SHEET) as? PendingVolunteerRequestFragment)
                ?.takeIf { sheet -> sheet.guardian.map { it.userId } == viewEvent.guardianId }?.dismiss()
            // The user who asked took the volunteer's help: the accepted request's sheet.
            is ViewEffect.ShowAcceptedVolunteerRequestSheet -> viewEvent.guardian.map {
                AcceptedVolunteerRequestBottomSheet().apply { arguments = guardianArgs(it, viewEvent.source) }.show(childFragmentManager, GUARDIAN_SHEET)
            }
            is ViewEffect.ShowVolunteerHelpPendingSheet -> viewEvent.guardian.map {
                VolunteerHelpPendingFragment().apply { arguments = guardianArgs(it, viewEvent.source) }.show(childFragmentManager, GUARDIAN_SHEET)
            }
            is ViewEffect.ShowVolunteerHelpAcceptedSheet -> viewEvent.guardian.map {
                VolunteerHelpAcceptedSheet().apply { arguments = guardianArgs(it, viewEvent.source) }.show(childFragmentManager, GUARDIAN_SHEET)
            }
            // The volunteer withdrew the help, or the request went back to pending: its open sheet closes.
            is ViewEffect.RemoveVolunteerHelpAcceptedSheet -> (childFragmentManager.findFragmentByTag(GUARDIAN_SHEET) as? VolunteerHelpAcceptedSheet)
                ?.takeIf { sheet -> sheet.guardian.map { it.userId } == viewEvent.guardianId }?.dismiss()
            is ViewEffect.RemoveVolunteerRequestAcceptedSheet -> (childFragmentManager.findFragmentByTag(GUARDIAN_SHEET) as? AcceptedVolunteerRequestBottomSheet)
                ?.takeIf { sheet -> sheet.guardian.map { it.userId } == viewEvent.guardianId }?.dismiss()
            // Sharing started (watch over me or SOS): its banner, closed by its icon; other sharing states close it.
            is ViewEffect.ShowLocationSharingStartedBanner -> binding.headerBanner.showBanner(LOCATION_SHARING_BANNER,
                NotificationBannerFactory(this, viewEvent.icon, viewEvent.title, viewEvent.message))
            is ViewEffect.NavigateBack -> binding.headerBanner.hideBanner(LOCATION_SHARING_BANNER)
            // A saved place's sheet, whose menu edits (add place) or removes it.
            is ViewEffect.ShowSavedPlaceBottomSheet -> PlaceBottomSheet().apply {
                place = viewEvent.placeUiModel
                onEditClick = EditPlaceClickAdapter(this@HomeFragment)
                onRemoveClick = PlaceRemoveClickRef(this@HomeFragment)
            }.show(childFragmentManager, PLACE_SHEET)
            is ViewEffect.TriggerAppUpdate -> if (!appUpdateShown) {
                appUpdateShown = true
                updateController.startUpdate(this, viewEvent.updateType, APP_UPDATE_REQUEST)
            }
            // A guardian the user shares with for ever, not walked through yet: the tour over their bubble,
            // where a tap ends it; once ended the guardian counts as seen (UnlinkGuardianLambda).
            is ViewEffect.ShowForeverShareWalkThrough -> if (tour == null) {
                val bubbles = binding.recyclerView
                val index = (bubbles.adapter as GuardiansHorizontalAdapter).currentList
                    .indexOfFirst { (it as? ListItem.GuardianItem)?.guardian?.userId == viewEvent.guardian.userId }
                showTour(bubbles.findViewHolderForAdapterPosition(index)?.itemView ?: bubbles, UnlinkGuardianLambda(this, viewEvent.guardian))
            }
            is ViewEffect.StartResolvableErrorIntent ->
                startIntentSenderForResult(viewEvent.resolution.intentSender, RESOLUTION_REQUEST, null, 0, 0, 0, null)
            else -> Unit
        }
    }

    /**
     * The intro manager's spotlight, kept as [tour], with one rounded target over [anchor]: the
     * target's overlay holds a finish_target view over it, whose tap (TargetClickAdapter) ends the
     * tour; [onEnd] runs once it ended.
     */
    private fun showTour(anchor: View, onEnd: () -> Unit) {
        val at = IntArray(2).also { anchor.getLocationInWindow(it) }
        val finishTarget = View(requireContext()).apply {
            id = R.id.finish_target
            layoutParams = FrameLayout.LayoutParams(anchor.width, anchor.height).apply { leftMargin = at[0]; topMargin = at[1] }
            setOnClickListener(View.OnClickListener(TargetClickAdapter(this@HomeFragment)))
        }
        val target = viewModel.introStore.createRoundedSpotlight(anchor) { setOverlay(FrameLayout(requireContext()).apply { addView(finishTarget) }) }
        tour = viewModel.introStore.showSpotlight(requireActivity(), { it.setTargets(target) }, onEnd).getOrNull()?.apply { start() }
    }

    /** The camera over [locations], at [zoom] around their centre when given. */
    private fun zoomTo(locations: List<UserLocation>, zoom: Float?) = launchMain {
        withMap { map ->
            val bounds = LatLngBounds.builder().apply { locations.forEach { include(LatLng(it.latitude, it.longitude)) } }.build()
            map.animateCamera(zoom?.let { CameraUpdateFactory.newLatLngZoom(bounds.center, it) } ?: CameraUpdateFactory.newLatLngBounds(bounds, 0))
        }
    }

    /**
     * Close is for the countdown screen, which shares this view model and closes itself on it
     * (both collect the same events); home itself stays.
     */
    override fun handleNavCommand(navCommand: NavCommand) {
        if (navCommand !is NavCommand.CloseCommand) super.handleNavCommand(navCommand)
    }

    /** The location settings' resolution done: location is asked for again. */
    @Deprecated("The fragment's activity result, as the resolution was started")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESOLUTION_REQUEST && resultCode == Activity.RESULT_OK) launchMain { onLocationSettingEnabled(this@HomeFragment) }
    }

    fun refreshLocation() = viewModel.requestLocationUpdates()

    /** The update's dialog: [actionButtonLabel] completes the update (Play restarts the app). */
    fun showUpdateDialog(title: String, actionButtonLabel: String) {
        AlertDialog.Builder(requireContext()).setTitle(title)
            .setPositiveButton(actionButtonLabel) { _, _ -> updateController.completeUpdate() }.show()
    }

    private fun guardianArgs(guardian: GuardianUiModel, source: Screen) = Bundle().also {
        GuardianBottomSheet.putGuardianArgs(guardian, it)
        GuardianBottomSheet.putSourceArgs(source, it)
    }

    /** Runs [block] once the map is ready. */
    suspend fun <T> withMap(block: suspend (GoogleMap) -> T): T = block(mapReady.await())

    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job = viewLifecycleOwner.lifecycleScope.launch(block = block)

    /** Adds the item, or updates the one with its marker id (a changed one is replaced). */
    fun addClusterItem(item: MapClusterItem) {
        val id = item.tag.markerId
        clustersHolder[id] = clustersHolder[id]?.let {
            UpdateClusterItemFunction(it, item.latitude, item.longitude, item.accuracy, item.tag, item.zIndex,
                item.showAccuracyCircle, item.showBottomArrow, clusterManager)()
        } ?: CreateClusterItemFunction(item.latitude, item.longitude, item.accuracy, item.tag, item.zIndex,
            item.showAccuracyCircle, item.showBottomArrow, clusterManager)()
    }

    private companion object {
        const val NO_INTERNET_BANNER = "no_internet_banner"
        const val LOCATION_OFF_BANNER = "location_turned_off_banner"
        const val LOCATION_SHARING_BANNER = "location_sharing_banner"
        const val RESOLUTION_REQUEST = 1001
        const val APP_UPDATE_REQUEST = 1002
        const val PENDING_INVITE_DIALOG = "pending_invite_dialog"
        const val INVITE_GUARDIANS_DIALOG = "invite_guardians_dialog"
        const val INVITE_BANNER = "invite_guardians_banner"
        const val MOCKED_LOCATION_BANNER = "mocked_location_warning_banner"
        const val STOP_EMERGENCY_SHEET = "stop_emergency_sharing"
        const val GUARDIANS_LIST = "guardians_list"
        const val SHARE_INTENT_SHEET = "share_intent_bottom_sheet"
        const val USER_INFO_SHEET = "user_info_sheet"
        const val PLACE_SHEET = "saved_place_sheet"
        const val GUARDIAN_SHEET = "guardian_sheet"
        const val GUARDIAN_ZOOM = 16f
        const val USER_ZOOM = 15f
    }
}
