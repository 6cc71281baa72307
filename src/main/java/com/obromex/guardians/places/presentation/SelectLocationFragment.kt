package com.obromex.guardians.places.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.guardians.places.AddPlaceMapCoroutine
import app.guardians.places.AddPlaceViewModel
import app.guardians.places.get
import app.guardians.places.mapSettingsCoroutine
import app.guardians.places.selectLocationMapCoroutine
import app.logging.databinding.AddressInputBinding
import app.places.state.AddPlaceViewState
import app.places.state.PlaceAction
import app.places.state.SelectLocationViewState
import app.places.state.SelectedLocation
import app.presentation.core.event.ViewEvent
import app.presentation.core.view.BaseFragment
import arrow.core.Either
import arrow.core.Some
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import b.b.a.a.viewmodel.observe
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.obromex.guardians.places.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Select location: the map around the user (or the place being edited) under a fixed pin; moving
 * the map looks up the address at its centre, and save hands the point and its address to add
 * place.
 */
class SelectLocationFragment : BaseFragment<AddPlaceViewModel>() {

    override val viewModel: AddPlaceViewModel by viewModel(ownerProducer = { findNavController().getBackStackEntry(R.id.add_place) })

    override val titleResId = R.string.select_location

    /** The view model, as the map's camera listener names it. */
    val presenter: AddPlaceViewModel get() = viewModel

    /** Set while the user moves the map; the camera's next stop looks up the address there. */
    val mapMovePending = AtomicBoolean(false)

    private lateinit var binding: AddressInputBinding

    private val mapReady = CompletableDeferred<GoogleMap>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<AddressInputBinding>(inflater, R.layout.fragment_select_location, container, false)
            .also { binding = it }.root

    override fun setupViews(view: View) {
        binding.mapContainer.onMove = { mapMovePending.set(true) }
        binding.setOnSaveClickListener { onLocationSelected() }
        (childFragmentManager.findFragmentById(R.id.select_location_map) as SupportMapFragment).getMapAsync { map ->
            mapReady.complete(map)
            viewModel.launchIo { AddPlaceMapCoroutine(viewModel)() }
        }
    }

    override fun observeViewStates(viewStatesObserver: ViewStatesObserver) {
        viewStatesObserver.observe<SelectLocationViewState> { state ->
            binding.setAddressText(state.address.orNull())
            binding.setButtonEnabled(state.address.isDefined() && state.latLng.isDefined())
            val settings = state.mapSettings
            if (settings is Either.Right) viewLifecycleOwner.lifecycleScope.launch { mapSettingsCoroutine(mapReady.await(), settings.value) }
        }
    }

    override fun onViewEvent(viewEvent: ViewEvent) {
        if (viewEvent is PlaceAction.SetLocation) {
            viewLifecycleOwner.lifecycleScope.launch { selectLocationMapCoroutine(mapReady.await(), this@SelectLocationFragment, viewEvent.location) }
        }
    }

    /** The point and its address become the place's location, and add place shows them. */
    private fun onLocationSelected() {
        val selected = viewModel.stateHolder[SelectLocationViewState::class].value
        val latLng = selected.latLng.orNull() ?: return
        viewModel.stateHolder[AddPlaceViewState::class].apply {
            value = value.copy(location = Some(SelectedLocation(latitude = latLng.latitude, longitude = latLng.longitude, address = selected.address.orNull())))
        }
        viewModel.updateSaveState()
        navigateUp()
    }
}
