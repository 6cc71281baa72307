package com.bradanix.home.presentation.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.binding.cards.MainScreenBinding
import app.effect.ConnectivityViewState
import app.effect.EmergencyLocationViewState
import app.effect.GuardiansViewState
import app.effect.UserLocationViewState
import app.guardians.mapping.logLocation
import app.home.presentation.sheets.ClusterItemMarkerReadyFunction
import app.home.presentation.sheets.ClustersUpdatedHandler
import app.home.presentation.sheets.HomeClusterClickFunction
import app.home.presentation.sheets.MarkerReadyCallback
import app.home.presentation.sheets.NoInternetBannerConfigurer
import app.home.presentation.sheets.initializeMap
import app.home.viewmodel.HomeViewModel
import app.location.LocationSourceAdapter
import app.map.cluster.MapClusterItem
import app.map.cluster.MapClusterRenderer
import app.map.marker.MarkerTag
import app.presentation.core.view.BaseFragment
import arrow.core.None
import com.bradanix.home.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.navigation.koinNavGraphViewModel

/**
 * The home screen: the map with the user and the guardians as clustered markers, the share,
 * stop and SOS buttons, the header banners and the sheets opened from the map. The listeners
 * and coroutines in `app.home.presentation.sheets` do its work through the members below.
 */
class HomeFragment : BaseFragment<HomeViewModel>() {

    override val viewModel: HomeViewModel by koinNavGraphViewModel(R.id.home)

    lateinit var binding: MainScreenBinding
    lateinit var clusterManager: ClusterManager<MapClusterItem>
    lateinit var markerCollection: MarkerManager.Collection
    lateinit var markerOverlayManager: MarkerManager

    /** Markers by id, for the items that are drawn outside a cluster. */
    val markers = mutableMapOf<String, Marker>()
    val markersHolder get() = markers
    val markerIds get() = markers.keys
    val removedMarkerIds = mutableSetOf<String>()
    val clustersHolder = mutableMapOf<String, MapClusterItem>()
    val accuracyCircles = mutableMapOf<String, Circle>()
    val locationSource = LocationSourceAdapter()
    var isMapTouched = false
    var overlaysEnabled = true
    var appUpdateShown = false

    private val mapReady = CompletableDeferred<GoogleMap>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainScreenBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View) {
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync { map ->
            markerOverlayManager = MarkerManager(map)
            markerCollection = markerOverlayManager.newCollection()
            clusterManager = ClusterManager(requireContext(), map, markerOverlayManager)
            clusterManager.renderer = MapClusterRenderer(
                map, requireContext(), get(), viewLifecycleOwner.lifecycleScope, clusterManager,
                MarkerReadyCallback(this), ClusterItemMarkerReadyFunction(this), ClustersUpdatedHandler(this)
            )
            clusterManager.setOnClusterClickListener(HomeClusterClickFunction(this))
            viewLifecycleOwner.lifecycleScope.launch { initializeMap(map, this@HomeFragment, None) }
            mapReady.complete(map)
        }
        binding.firstRowBinding.root.setOnClickListener { viewModel.onShareLocationClicked() }
        binding.secondRowBinding.root.setOnClickListener { viewModel.onStopShareLocationClicked() }
        binding.includedListBinding.root.setOnClickListener {
            viewModel.onEmergencyClicked()
            EmergencyCountdownFragment().show(childFragmentManager, "emergency_countdown")
        }
        observeStates()
        viewModel.observeConnectivity()
        viewModel.start()
    }

    private fun observeStates() = viewLifecycleOwner.lifecycleScope.launch {
        launch { viewModel.stateHolder.stateFlowFor(GuardiansViewState::class).collect { showGuardians(it) } }
        launch { viewModel.stateHolder.stateFlowFor(UserLocationViewState::class).collect { showUser(it) } }
        launch { viewModel.stateHolder.stateFlowFor(EmergencyLocationViewState::class).collect { showEmergency(it) } }
        launch {
            viewModel.stateHolder.stateFlowFor(ConnectivityViewState::class).collect {
                if (it.isInternetAvailable == false) NoInternetBannerConfigurer(this@HomeFragment)(binding.headerBanner)
                else binding.headerBanner.removeAllViews()
            }
        }
    }

    private fun showGuardians(state: GuardiansViewState) {
        state.guardiansOnMap.orEmpty().forEach { guardian ->
            guardian.location?.let { location ->
                addClusterItem(MapClusterItem(location.latitude, location.longitude, location.accuracy,
                    MarkerTag.Guardian(guardian), 1f, false, true))
            }
        }
        launchMain { withMap { clusterManager.cluster() } }
    }

    private fun showUser(state: UserLocationViewState) {
        val location = state.location ?: return
        locationSource.onLocationChanged(location)
        binding.setChecked(state.isShareLocationEnabled)
        binding.setLoading(state.isShareLocationLoading)
    }

    private fun showEmergency(state: EmergencyLocationViewState) {
        binding.setSecondaryVisible(state.isEmergencyCountdown)
        binding.setLoading(state.isEmergencySharingLoading)
    }

    /** Runs [block] on the main thread once the map is ready. */
    suspend fun <T> withMap(block: suspend (GoogleMap) -> T): T = block(mapReady.await())

    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job = viewLifecycleOwner.lifecycleScope.launch(block = block)

    fun addClusterItem(item: MapClusterItem) {
        val id = item.tag.markerId
        clustersHolder.remove(id)?.let { clusterManager.removeItem(it) }
        clustersHolder[id] = item
        clusterManager.addItem(item)
    }

    fun updateClusterItem(item: MapClusterItem) {
        clustersHolder[item.tag.markerId] = item
        clusterManager.updateItem(item)
    }

    fun addClusterMarker(item: MapClusterItem) {
        removedMarkerIds.remove(item.tag.markerId)
        addClusterItem(item)
    }

    fun removeMarker(id: String) {
        removedMarkerIds.add(id)
        markers[id]?.remove()
        accuracyCircles.remove(id)?.remove()
    }

    fun refreshLocation() = launchMain { withMap { clusterManager.cluster() } }

    fun onMarkerTagClick(tag: MarkerTag) = logLocation("HomeFragment", "marker ${tag.markerId}")

    fun onClusterItemSelected(tag: MarkerTag) = onMarkerTagClick(tag)

    fun onTargetClicked(view: View) = logLocation("HomeFragment", "target ${view.id}")

    fun onClusterClick(cluster: Cluster<MapClusterItem>) = logLocation("HomeFragment", "cluster ${cluster.size}")

    fun dismissDialog(tag: String) {
        (childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }
}
