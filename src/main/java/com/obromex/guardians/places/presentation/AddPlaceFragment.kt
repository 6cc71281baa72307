package com.obromex.guardians.places.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.guardians.places.AddPlaceSuggestionClickHandler
import app.guardians.places.AddPlaceSuggestionsAdapter
import app.guardians.places.AddPlaceViewModel
import app.guardians.places.get
import app.guardians.places.onSavePlaceClicked
import app.guardians.places.prepareAddPlaces
import app.logging.databinding.PlacesFormBinding
import app.place.tag.PlaceTag
import app.places.state.AddPlaceViewState
import app.places.state.SuggestionsViewState
import app.presentation.core.view.BaseFragment
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import b.b.a.a.viewmodel.observe
import com.obromex.guardians.places.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Add place, or edit the saved place whose row id comes as existing_place: the label with the
 * Home/Work suggestions not yet saved, the address picked on the map (select location), the alert
 * for the guardians and save. Its view model is the add_place graph's, which select location
 * shares.
 */
class AddPlaceFragment : BaseFragment<AddPlaceViewModel>() {

    override val viewModel: AddPlaceViewModel by viewModel(ownerProducer = { findNavController().getBackStackEntry(R.id.add_place) })

    override val titleResId = R.string.add_place

    private lateinit var binding: PlacesFormBinding

    private val suggestions by lazy { AddPlaceSuggestionsAdapter(AddPlaceSuggestionClickHandler(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once for the screen: coming back from select location keeps what the form holds.
        val existingPlace = arguments?.takeIf { it.containsKey(EXISTING_PLACE) }?.getLong(EXISTING_PLACE)
        viewModel.launchIo { viewModel.prepareAddPlaces(Option.fromNullable(existingPlace)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<PlacesFormBinding>(inflater, R.layout.fragment_add_place, container, false)
            .also { binding = it }.root

    override fun setupViews(view: View) {
        binding.resultList.adapter = suggestions
        binding.setTextClickListener { viewModel.navigate(R.id.action_select_location_screen) }
        binding.setSwitchListener { _, checked -> update { it.copy(alertGuardians = Some(checked)) } }
        binding.setButtonClickListener { viewModel.launchIo { viewModel.onSavePlaceClicked(binding.switchView.isChecked) } }
        binding.labelInput.setOnFocusChangeListener { _, focused ->
            viewModel.stateHolder[SuggestionsViewState::class].apply { value = value.copy(shouldShowSuggestions = Some(focused)) }
        }
        // A typed label keeps the chosen tag's kind (a place without one is a favourite).
        binding.labelInput.doAfterTextChanged { text ->
            val tag = viewModel.stateHolder[AddPlaceViewState::class].value.placesTag
            if (text.toString() != tag.map { it.tag }.getOrElse { "" }) {
                update { it.copy(placesTag = Some(PlaceTag.create(tag.map { t -> t.type }.orNull(), text.toString()))) }
                viewModel.updateSaveState()
            }
        }
    }

    override fun observeViewStates(viewStatesObserver: ViewStatesObserver) {
        viewStatesObserver.observe<AddPlaceViewState> { state ->
            binding.setLabelText(state.placesTag.map { it.tag }.orNull())
            binding.setIconRes(state.labelIconRes.orNull())
            binding.setAddressText(state.location.orNull()?.address)
            binding.setButtonEnabled(state.enableSaveCTA.getOrElse { false })
            binding.setProgressVisible(state.isLoading.getOrElse { false })
            binding.setSwitchChecked(state.alertGuardians.getOrElse { false })
            // The binding shows the alert's group while this is true.
            binding.setGroupHidden(state.showAlertGuardians.getOrElse { false })
        }
        viewStatesObserver.observe<SuggestionsViewState> { state ->
            val list = state.suggestionList.getOrElse { emptyList() }
            suggestions.submitList(list)
            // The binding shows the suggestions and their title while this is true.
            binding.setListEmpty(state.shouldShowSuggestions.getOrElse { false } && list.isNotEmpty())
        }
    }

    private fun update(change: (AddPlaceViewState) -> AddPlaceViewState) {
        viewModel.stateHolder[AddPlaceViewState::class].apply { value = change(value) }
    }

    private companion object {
        const val EXISTING_PLACE = "existing_place"
    }
}
