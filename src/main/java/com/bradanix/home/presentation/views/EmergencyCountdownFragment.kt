/*
 * Shows the emergency countdown as a bottom sheet that shares HomeViewModel with the home
 * destination's back stack entry. On first creation the view grows in with a circular reveal and
 * fade, centered on coordinates from the arguments. Each EmergencyLocationViewState can set the
 * title, pulse the divider and vibrate. Back press and the action button both run
 * dismissWithReveal, which shrinks the view, cancels the view model's timer, resets the state and
 * asks for navigation to close.
 */
package com.bradanix.home.presentation.views

import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.doOnLayout
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import app.nav.fragment.NavCommand.CloseCommand
import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.launchJob
import b.b.a.a.viewmodel.observe
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.onEach
import app.home.presentation.sheets.observeEmergencyCountdownState
import app.presentation.core.view.BaseStatefulBottomSheetDialogFragment
import app.binding.cards.ActionRowBinding
import app.effect.EmergencyLocationViewState
import app.home.viewmodel.HomeViewModel
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.navigation.fragment.findNavController
import core.result.toEither
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.guardians.shared.ui.utils.getMediumAnimationTime
import app.guardians.mapping.logLocation
import com.bradanix.home.R
import kotlin.math.hypot

class EmergencyCountdownFragment : BaseStatefulBottomSheetDialogFragment<HomeViewModel>() {

    /**
     * Scoped to the home destination's back stack entry, so this sheet reads and changes the same
     * HomeViewModel, timer and state holder as the home screen, and they outlive the sheet.
     */
    private val homeViewModel: HomeViewModel by viewModel(ownerProducer = { findNavController().getBackStackEntry(R.id.home) })

    // Center of the circular reveal, passed in the arguments
    private val revealCenterX by lazy { arguments?.getInt("arg_reveal_center_x", 0) ?: 0 }
    private val revealCenterY by lazy { arguments?.getInt("arg_reveal_center_y", 0) ?: 0 }

    /**
     * Toggled before each pulse, so starting at true makes the first tick scale the divider to
     * 1.0, the second to 1.9, and so on alternately.
     */
    private var pulseExpanded = true

    private var binding: ActionRowBinding? = null

    /**
     * A count above zero picks the formatted text with the count inserted as a string, e.g. 3
     * gives the volunteers variant with "3". A missing argument, zero or a negative count falls
     * back to the plain description. Being lazy, it is resolved on first read, in onViewReady.
     */
    private val descriptionText by lazy {
        arguments
            ?.getInt("arg_volunteers_count", 0)
            ?.takeIf { it > 0 }
            ?.let { volunteersCount ->
                resources.getString(
                    R.string.emergency_countdown_desc_with_volunteers,
                    volunteersCount.toString()
                )
            }
            ?: getText(R.string.emergency_countdown_desc)
    }

    override val viewModel get() = homeViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ActionRowBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setBackPressedHandlingEnabled(true)
    }

    /**
     * Back goes through the same path as the action button, so it also cancels the timer, resets
     * the state and closes.
     */
    override fun onBackPressed() {
        logLocation("EmergencyCountdownFragment", "On back pressed")
        dismissWithReveal()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply circular reveal animation only on initial creation
        if (savedInstanceState == null) {
            // Without a context the whole entry animation is skipped and the view is left as the
            // layout set it.
            val context = context ?: return

            val centerX = revealCenterX
            val centerY = revealCenterY

            // Only apply reveal animation if we have valid coordinates
            if (centerX > 0 && centerY > 0) {
                // An animator needs the view attached: the reveal starts once it is laid out.
                view.doOnLayout {
                    // The radius is the distance from the center to the farthest corner of the view.
                    val radius = hypot(
                        maxOf(centerX, view.width - centerX).toDouble(),
                        maxOf(centerY, view.height - centerY).toDouble()
                    ).toFloat()

                    // Worked example: a 1080 x 1920 view with center (540, 1700) gives hypot(540,
                    // 1700), about 1784 px, so the circle grows from 0 until it covers every
                    // corner. The view is made visible after the animator is created and before it
                    // starts.
                    val anim = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0f, radius)
                    view.visibility = View.VISIBLE
                    anim.interpolator = FastOutSlowInInterpolator()
                    anim.duration = context.getMediumAnimationTime()
                    anim.start()

                    // Synchronize fade animation with same duration and interpolator
                    view.animate()
                        .alpha(1f)
                        .setDuration(context.getMediumAnimationTime())
                        .setInterpolator(FastOutSlowInInterpolator())
                        .start()
                }
            } else {
                view.visibility = View.VISIBLE
                view.alpha = 1f
            }
        }
    }

    override fun attachStateObserver(viewStatesObserver: ViewJobLauncher) {
        // Each state is cast to EmergencyLocationViewState, so any other ViewState reaching this
        // collector throws ClassCastException.
        val collector = ViewStateCollector { with(it as EmergencyLocationViewState) {
            val logger = "EmergencyCountdownFragment"
            logLocation(logger, "On timer updated $countDownText")
            // Only a present countdown text changes the view. Left leaves the title and pulse as
            // they were, though the log line above still records the raw value.
            when (val countDown = countDownText.toEither()) {
                is Either.Right -> {
                    binding?.title = countDown.value
                    pulseExpanded = !pulseExpanded
                    val scale = if (pulseExpanded) 1.9f else 1.0f
                    // With no context the duration is 0 and the divider jumps straight to its new
                    // scale.
                    val duration = context?.getMediumAnimationTime() ?: 0L
                    binding?.divider?.run {
                        animate()
                            .scaleX(scale)
                            .scaleY(scale)
                            .setDuration(duration)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .start()
                    }
                }
                is Either.Left -> Unit
            }

            // Checked apart from the countdown, so one state can both update the title and
            // vibrate.
            when (val vibration = vibrateDuration.toEither()) {
                is Either.Right -> {
                    context?.run {
                        // Vibrate for the requested duration
                        this.getSystemService(Vibrator::class.java)?.let { vibrator ->
                            if (Build.VERSION.SDK_INT >= 26) {
                                // API 26 and later take a one-shot VibrationEffect at the default
                                // amplitude, and older versions use the plain duration overload.
                                // Both read the value as milliseconds.
                                vibrator.vibrate(VibrationEffect.createOneShot(vibration.value, VibrationEffect.DEFAULT_AMPLITUDE))
                            } else {
                                vibrator.vibrate(vibration.value)
                            }
                        }
                    }
                }
                is Either.Left -> Unit
            }
        } }
        viewStatesObserver.observe(EmergencyLocationViewState::class) { flow -> flow.onEach { observeEmergencyCountdownState(it, collector) } }
    }

    /** Holds the countdown state's rendering, which [observeEmergencyCountdownState] runs for each state. */
    class ViewStateCollector(val onEach: (ViewState) -> Unit)

    /**
     * Reading descriptionText here resolves its lazy value. The action button dismisses through
     * the same path as back.
     */
    override fun onViewReady(view: View) {
        binding?.subtitle = descriptionText
        binding?.actionListener = View.OnClickListener {
            dismissWithReveal()
        }
    }

    private fun dismissWithReveal() {
        // The animations run only when both context and view exist, but the view-model steps below
        // always run. The close command is sent right after the animators start, without waiting
        // for them to end.
        context?.let { ctx ->
            view?.let { v ->
                val cx = revealCenterX
                val cy = revealCenterY
                val radius = hypot(
                    maxOf(cx, v.width - cx).toDouble(),
                    maxOf(cy, v.height - cy).toDouble()
                ).toFloat()
                // Unlike entry, there is no check for positive coordinates here. A (0, 0) center
                // gives a radius reaching the far corner.
                val anim = ViewAnimationUtils.createCircularReveal(v, cx, cy, radius, 0f)
                anim.interpolator = FastOutSlowInInterpolator()
                anim.duration = ctx.getMediumAnimationTime()
                anim.start()

                v.animate()
                    .alpha(0f)
                    .setDuration(ctx.getMediumAnimationTime())
                    .setInterpolator(FastOutSlowInInterpolator())
                    .start()
            }
        }
        // Cancel the running countdown, reset its state and close the screen
        homeViewModel.run {
            // countDownTimer is an Option, so None means there is nothing to cancel.
            when (val timer = countDownTimer) {
                is None -> Unit
                is Some -> timer.value.cancel()
            }
            // The reset copy is built from the current value and written back to the same state
            // flow, so the next reader of that flow gets the reset state.
            val resetState = stateHolder.stateFlowFor(EmergencyLocationViewState::class).value.reset()
            stateHolder.stateFlowFor(EmergencyLocationViewState::class).value = resetState
            notifyNavigation(CloseCommand)
        }
    }
}
