package com.obromex.guardians.volunteers.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.presentation.base.extensions.fixedSize
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import app.presentation.core.view.BaseFragment
import presentation.core.viewmodel.BaseViewModel
import app.ui.binding.GuidelinesBinding
import app.guardians.volunteers.ui.VolunteerCommunityGuidelinesViewModel
import app.guardians.volunteers.ui.VolunteerCommunityGuidelinesViewStates
import app.guardians.volunteers.ui.VolunteerGuidelinesAdapter
import arrow.core.toOption
import com.obromex.guardians.volunteers.R
import org.koin.android.ext.android.inject

class VolunteerCommunityGuidelinesFragment : BaseFragment() {

    private val viewModel: VolunteerCommunityGuidelinesViewModel by inject()

    override fun getViewModel(): BaseViewModel<*, *> = viewModel

    private val guidelinesAdapter by lazy { VolunteerGuidelinesAdapter() }

    private lateinit var binding: GuidelinesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GuidelinesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // When there are no arguments, the key is absent or the value is not a String,
        // acceptVolunteer receives None rather than failing.
        binding.clickListener = View.OnClickListener {
            // Guardian id is read from the fragment arguments, if it is present as a String
            viewModel.acceptVolunteer(
                arguments.toOption()
                    .flatMap { it.getSerializable("arg_guardian_id").toOption() }
                    .flatMap { (it as? String).toOption() }
            )
        }
        with(binding.guidelinesRecycler) {
            fixedSize()
            // No item animations, so new lists from submitList appear without animating.
            itemAnimator = null
            adapter = guidelinesAdapter
        }
    }

    override fun observeViewStates(viewStatesObserver: ViewStatesObserver) = viewStatesObserver {
        on<VolunteerCommunityGuidelinesViewStates> {
            binding.isLoading = isLoading
            // A state with null items only updates loading and keeps the list already shown.
            guidelinesItems?.let { guidelinesAdapter.submitList(it) }
        }
    }

    /**
     * Up navigation just pops the back stack.
     */
    override fun onNavigateUp() = popBackStack()

    override fun getTitleRes(): Int? = R.string.community_guidelines

    override fun hasBackButton(): Boolean = true

    companion object
}
