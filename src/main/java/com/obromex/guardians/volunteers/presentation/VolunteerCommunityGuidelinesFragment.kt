/*
 * Shows the community guidelines in a recycler view and sends the guardian id from the arguments
 * to the view model when the user accepts. States of type VolunteerCommunityGuidelinesViewStates
 * are routed through GuidelinesStateCollector to a StateObserver lambda, which draws the loading
 * flag and the items. binding is set in onCreateView, so it must exist before onViewCreated or any
 * state rendering touches it.
 */
package com.obromex.guardians.volunteers.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import app.presentation.core.view.BaseFragment
import b.b.a.a.viewmodel.launchJob
import b.b.a.a.viewmodel.observe
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.onEach
import app.guardians.volunteers.ui.GuidelinesStateCollector
import app.ui.binding.GuidelinesBinding
import app.guardians.volunteers.ui.VolunteerCommunityGuidelinesViewModel
import app.guardians.volunteers.ui.VolunteerCommunityGuidelinesViewStates
import app.guardians.volunteers.ui.VolunteerGuidelinesAdapter
import arrow.core.toOption
import com.obromex.guardians.volunteers.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class VolunteerCommunityGuidelinesFragment : BaseFragment<VolunteerCommunityGuidelinesViewModel>() {

    override val viewModel: VolunteerCommunityGuidelinesViewModel by viewModel()

    /**
     * The adapter is created lazily, once per fragment instance, so the same adapter is reused if
     * the view is recreated.
     */
    private val guidelinesAdapter by lazy { VolunteerGuidelinesAdapter() }

    private lateinit var binding: GuidelinesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GuidelinesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The id becomes an empty Option when the arguments are null, when the key is absent, or
        // when the stored value is not a String.
        binding.setClickListener {
            // Guardian id is read from the fragment arguments, if it is present as a String
            viewModel.acceptVolunteer(
                arguments.toOption()
                    .flatMap { it.getSerializable("arg_guardian_id").toOption() }
                    .flatMap { (it as? String).toOption() }
            )
        }
        with(binding.guidelinesRecycler) {
            setHasFixedSize(true)
            // With no item animator, list updates are applied without change animations.
            itemAnimator = null
            adapter = guidelinesAdapter
        }
    }

    override fun observeViewStates(viewStatesObserver: ViewStatesObserver) {
        viewStatesObserver.observe(VolunteerCommunityGuidelinesViewStates::class) { flow -> flow.onEach(GuidelinesStateCollector(StateObserver {
            // The receiver arrives as a ViewState, so the cast fails with ClassCastException if
            // any other state type reaches this lambda.
            this as VolunteerCommunityGuidelinesViewStates
            binding.setLoading(isLoading)
            // A null item list leaves whatever the adapter already shows.
            guidelinesItems?.let { guidelinesAdapter.submitList(it) }
        })) }
    }

    /** Holds the guidelines state's rendering, which [GuidelinesStateCollector] runs for each state. */
    class StateObserver(val onEach: ViewState.() -> Unit)

    override fun getTitleRes(): Int? = R.string.community_guidelines

    companion object
}
