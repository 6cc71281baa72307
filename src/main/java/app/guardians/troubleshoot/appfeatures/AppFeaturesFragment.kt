/*
 * Shows the app-features list. onCreateView inflates the layout and keeps its binding, and
 * setupViews attaches the adapter and starts AppFeaturesItemsLoader through the view model's
 * launchIo. Each AppFeaturesViewStates emission updates both the binding's progress and the
 * adapter's list. OpenLink view events open their URL in a custom tab.
 */
package app.guardians.troubleshoot.appfeatures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.browser.CustomTabsLauncher
import app.guardians.databinding.ProgressListBinding
import app.presentation.core.event.ViewEvent
import app.presentation.core.view.BaseFragment
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import b.b.a.a.viewmodel.observe
import com.obromex.guardians.troubleshoot.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The app-features screen: the app's features with their states, loaded by
 * [AppFeaturesItemsLoader]; a tap on an item's button runs [ActionClickHandler].
 */
class AppFeaturesFragment : BaseFragment<AppFeaturesViewModel>() {

    override val viewModel: AppFeaturesViewModel by viewModel()

    override val titleResId = R.string.app_features

    private val customTabs: CustomTabsLauncher by inject()

    /**
     * Set in onCreateView, then read by setupViews and the state observer; reading it before
     * onCreateView has run throws.
     */
    private lateinit var binding: ProgressListBinding

    /**
     * Created on first use, in setupViews; its click handler holds a reference to this fragment.
     */
    private val adapter by lazy { AppFeaturesAdapter(ActionClickHandler(this)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ProgressListBinding>(inflater, R.layout.fragment_app_features, container, false)
            .also { binding = it }.root

    override fun setupViews(view: View) {
        binding.list.adapter = adapter
        // Loading starts only after the adapter is attached, so the first list the loader produces
        // has a place to go.
        viewModel.launchIo { AppFeaturesItemsLoader(viewModel).load(this) }
    }

    override fun observeViewStates(viewStatesObserver: ViewStatesObserver) {
        viewStatesObserver.observe<AppFeaturesViewStates> { state ->
            binding.setProgress(state)
            // A None items value becomes null here and is handed to the adapter as it is.
            adapter.submitList(state.items.getOrNull())
        }
    }

    override fun onViewEvent(viewEvent: ViewEvent) {
        // Only OpenLink is acted on; any other event matches no branch and does nothing here.
        when (viewEvent) {
            is AppFeatureNavigation.OpenLink -> customTabs.openUrl(requireContext(), viewEvent.url, viewEvent.source)
        }
    }
}
