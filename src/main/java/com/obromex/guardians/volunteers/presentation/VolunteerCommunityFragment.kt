package com.obromex.guardians.volunteers.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.guardians.volunteers.ui.SwitchClickFunction
import app.guardians.volunteers.ui.VolunteerCommunityListAdapter
import app.guardians.volunteers.ui.VolunteerCommunityViewModel
import app.presentation.core.view.BaseFragment
import app.ui.binding.ListProgressBinding
import app.volunteer.community.VolunteerCommunityViewState
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import b.b.a.a.viewmodel.observe
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.onEach
import app.guardians.volunteers.ui.CommunityStateCollector
import com.obromex.guardians.volunteers.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The volunteer community: what a volunteer is, how it works, the community guidelines and the
 * switch that enrols the user as a volunteer or opts out ([SwitchClickFunction]).
 */
class VolunteerCommunityFragment : BaseFragment<VolunteerCommunityViewModel>() {

    override val viewModel: VolunteerCommunityViewModel by viewModel()

    override val titleResId = R.string.volunteer_community

    private lateinit var binding: ListProgressBinding

    // The items carry no action, so only the switch reaches the view model.
    private val adapter by lazy { VolunteerCommunityListAdapter({}, SwitchClickFunction(this)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ListProgressBinding>(inflater, R.layout.fragment_volunteer_community, container, false)
            .also { binding = it }.root

    override fun setupViews(view: View) {
        binding.recycler.adapter = adapter
    }

    override fun observeViewStates(viewStatesObserver: ViewStatesObserver) {
        viewStatesObserver.observe(VolunteerCommunityViewState::class) { flow -> flow.onEach(CommunityStateCollector(StateObserver { state ->
            state as VolunteerCommunityViewState
            binding.setProgressItem(state)
            state.communityItems?.let(adapter::submitList)
        })) }
    }

    /** Holds the community state's rendering, which [CommunityStateCollector] runs for each state. */
    class StateObserver(val onEach: (ViewState) -> Unit)
}
