/*
 * Shows the user's saved places with an add button, rebuilt from each SavedPlacesViewState the
 * view model emits. onCreateView stores the binding that setupViews and observeViewStates then
 * use, so both must run after it or the lateinit binding throws. The list's edit and remove menu
 * actions reach the view model through the adapter's functions, and the add button through
 * navigate.
 */
package com.obromex.guardians.places.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.guardians.places.EditPlaceFunction
import app.guardians.places.RemovePlaceFunction
import app.guardians.places.SavedPlacesAdapter
import app.guardians.places.SavedPlacesViewModel
import app.logging.databinding.PlacesListBinding
import app.places.state.SavedPlacesViewState
import app.presentation.core.view.BaseFragment
import arrow.core.getOrElse
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import b.b.a.a.viewmodel.observe
import com.obromex.guardians.places.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The saved places, which the profile opens: the user's places with a menu to edit or remove each
 * ([EditPlaceFunction], [RemovePlaceFunction]), and the add button while the view model allows
 * adding.
 */
class SavedPlacesFragment : BaseFragment<SavedPlacesViewModel>() {

    override val viewModel: SavedPlacesViewModel by viewModel()

    override val titleResId = R.string.saved_places

    private lateinit var binding: PlacesListBinding

    /**
     * Lazy, so each fragment instance builds one adapter on first use and reuses it if its view is
     * created again.
     */
    private val adapter by lazy { SavedPlacesAdapter(EditPlaceFunction(this), RemovePlaceFunction(this)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<PlacesListBinding>(inflater, R.layout.fragment_saved_places, container, false)
            .also { binding = it }.root

    override fun setupViews(view: View) {
        binding.placesList.adapter = adapter
        binding.setFabClickListener { viewModel.navigate(R.id.action_saved_places_to_add_place_screen) }
    }

    override fun observeViewStates(viewStatesObserver: ViewStatesObserver) {
        viewStatesObserver.observe<SavedPlacesViewState> { state ->
            val places = state.savedPlacesList.getOrElse { emptyList() }
            binding.setProgressVisible(state.isLoading.getOrElse { false })
            // None means not loaded yet, so no empty message shows: None gives false, Some of an
            // empty list gives true, Some of one place gives false.
            binding.setEmptyVisible(state.savedPlacesList.isDefined() && places.isEmpty())
            // The binding shows the add button over the list while this is true.
            binding.setListVisible(state.shouldAllowAdding.getOrElse { false })
            // Submitted after the flags; while the list is unloaded an empty list is submitted,
            // clearing any rows.
            adapter.submitList(places)
        }
    }
}
