/*
 * Runs an onboarding pager in which page swipes and the forward and skip buttons are all reported
 * to the view model, and the screen is redrawn from each FeaturesViewState that comes back.
 * Features start loading in onCreate, and onViewReady wires the pager, indicator and buttons.
 * observeViewStates syncs the adapter, moves the pager and plays a Lottie frame range for the
 * current page. isReversed is shared by the button listeners and the state handler: it sets the
 * playback direction and picks the frame range.
 */
package com.bradanix.onboarding.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.ui.util.statusBarColor
import app.presentation.core.view.BaseFragment
import b.b.a.a.viewmodel.ViewJobLauncher
import com.bradanix.onboarding.R
import app.ui.bindings.AbstractOnboardingBinding as FragmentOnBoardingBinding
import app.onboarding.state.loadFeatures
import app.onboarding.state.OnBoardingStateCollector
import b.b.a.a.viewmodel.ViewState
import b.b.a.a.viewmodel.observe
import kotlinx.coroutines.flow.Flow
import app.onboarding.state.FeaturesAdapter
import app.onboarding.state.FeaturesViewState
import app.onboarding.state.OnBoardingViewModel
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.atomic.AtomicBoolean

class OnBoardingFragment : BaseFragment<OnBoardingViewModel>() {

    companion object {
        private const val INITIAL_INDEX = 0
    }

    private lateinit var binding: FragmentOnBoardingBinding
    override val viewModel: OnBoardingViewModel by viewModel()
    private val adapter by lazy { FeaturesAdapter() }
    /**
     * Set to true by the skip button and to false by the forward button, and read when frame
     * bounds are chosen.
     */
    private val isReversed = AtomicBoolean(false)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnBoardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before any view exists, and its results reach the screen only through
        // observeViewStates.
        viewModel.loadFeatures()
    }

    override fun onViewReady(view: View) {
        binding.featuresPager.adapter = adapter
        binding.featuresPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onPageChanged(position)
            }
        })
        binding.indicator.setViewPager(binding.featuresPager)
        // The adapter is a lazy field that outlives the view, so this observer is removed in
        // onDestroyView.
        adapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)

        binding.forwardButton.setOnClickListener {
            // Speed changes only when the direction actually flips, so repeated forward taps leave
            // it at 1.
            if (isReversed.get()) {
                binding.lottieView.speed = 1.0F
                isReversed.set(false)
            }
            viewModel.next()
        }

        binding.skipButton.setOnClickListener {
            // Play the animation backwards
            if (!isReversed.get()) {
                binding.lottieView.speed = -1.0F
                isReversed.set(true)
            }
            viewModel.previous()
        }


    }

    override fun observeViewStates(viewStatesObserver: ViewJobLauncher) {
        viewStatesObserver.observe(FeaturesViewState::class, FlowMapper { viewState ->
            (viewState as FeaturesViewState).let { state ->
                if (state.features != adapter.features) {
                    // The list is replaced only when its contents differ, so a page-only change
                    // skips the full notifyDataSetChanged.
                    adapter.features.clear()
                    adapter.features.addAll(state.features)
                    adapter.notifyDataSetChanged()
                }
                binding.featuresPager.currentItem = state.currentFeature
                // Lottie frame range shown for the current page
                val bounds: Pair<Int, Int> = when (state.currentFeature) {
                    // For example, page 1 plays frames 88 to 160 going forward; after a skip it
                    // plays 160 to 224 at speed -1. Any index above 2 gets 228 to 280 in either
                    // direction.
                    0 -> if (!isReversed.get()) 0 to 54 else 88 to 160
                    1 -> if (!isReversed.get()) 88 to 160 else 160 to 224
                    2 -> if (!isReversed.get()) 160 to 224 else 224 to 280
                    else -> 228 to 280
                }
                binding.lottieView.apply {
                    setMinAndMaxFrame(bounds.first, bounds.second)
                    playAnimation()
                }
                binding.setLastPage(state.isPreviousEnabled)
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        statusBarColor(R.color.colorSecondary)
    }

    override fun onDestroyView() {
        // This runs before super while binding is still set, undoing the registration made in
        // onViewReady.
        adapter.unregisterAdapterDataObserver(binding.indicator.adapterDataObserver)
        super.onDestroyView()
    }

    /**
     * The flow step of the features observer: runs [onEach] on each state as it passes, through
     * [OnBoardingStateCollector].
     */
    internal class FlowMapper(val onEach: (ViewState) -> Unit) : (Flow<FeaturesViewState>) -> Flow<ViewState> {
        /**
         * onEach is lazy, so nothing runs until the observer collects the returned flow.
         */
        override fun invoke(flow: Flow<FeaturesViewState>): Flow<ViewState> =
            flow.onEach(OnBoardingStateCollector(this)::collect)
    }
}
