/*
 * Runs the drop-in-call verification screen, whose view model lives in the auth navigation graph's
 * store and is shared with other screens in that graph. After the view exists, an optional timer
 * TTL from the arguments starts the view model's timer. Two state streams are then observed:
 * verification states either authenticate a decoded token or turn an error into a toast, and timer
 * states are bound into the layout. Back presses are held until a second press comes within the
 * toast window, and an Idle effect marks the screen verified and starts sign-up.
 */
@file:OptIn(KoinInternalApi::class)

package com.bradanix.auth.presentation.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.transition.Fade
import app.analytics.events.screen.Screen
import app.auth.verify.model.VerifiedInfo as DecodedToken
import app.ui.auth.ResultBinding as FragmentAuthDropInCallBinding
import auth.presentation.AuthEffect
import auth.presentation.AuthViewModel
import auth.presentation.proceedToFirebaseSignUp
import auth.presentation.TimerViewState
import auth.presentation.VerificationViewState
import app.guardians.core.presentation.animation.animateViewsOut
import app.guardians.core.presentation.animation.triggerVibrateAnimation
import app.presentation.core.event.ViewEvent
import app.ui.util.setSoftInputMode as setWindowFlags
import app.ui.util.longToast as showToast
import app.nav.fragment.NavCommand
import app.auth.ui.DropInCallEventCollector
import app.auth.ui.DropInCallStateCollector
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.ViewState
import b.b.a.a.viewmodel.observe
import app.presentation.core.view.BaseFragment
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.toOption
import com.bradanix.auth.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoin
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class AuthDropInCallFragment : BaseFragment<AuthViewModel>() {
    companion object {
        const val DEFAULT_ARG = 0
    }
    /**
     * Set in onCreateView, so the observers, onViewCreated and the navigation and event handlers
     * may only run after that.
     */
    private lateinit var binding: FragmentAuthDropInCallBinding
    /**
     * Together with lastBackPressTime, this holds the double-press state for onBackPressed; both
     * are null until the first press.
     */
    private var toast: Toast? = null
    private var lastBackPressTime: Long? = null

    // The view model is scoped to the auth navigation graph
    private val viewModelLazy = lazy {
        val auth = R.id.auth
        // NavController throws if the auth graph is not on the back stack, so the lazy must first
        // be read while this fragment is inside that graph.
        val viewModelStore = findNavController().getViewModelStoreOwner(auth).viewModelStore
        resolveViewModel(
            AuthViewModel::class, viewModelStore,
            extras = CreationExtras.Empty, scope = getKoin().scopeRegistry.rootScope
        )
    }

    /**
     * The first read resolves the lazy; later reads return the same graph-scoped instance.
     */
    override val viewModel: AuthViewModel
        get() = viewModelLazy.value

    override fun screen(): Option<Screen> {
        return Screen.AuthPhone.toOption()
    }

    override fun observeViewStates(viewStatesObserver: ViewJobLauncher) {
        // Payload and error are handled separately, so a single state can both authenticate and
        // show a toast.
        val navStateObserver: (VerificationViewState) -> Unit = { state ->
            state.payload.let {
                when (it) {
                    is Some<DecodedToken> -> { viewModel.authenticateVerifiedUser(it.value) }
                    is None -> {}
                }
            }
            state.error.let {
                // The raw error text goes through the view model's mapErrorMessage, and a toast
                // appears only if that yields Some.
                when (it) {
                    is Some<String> -> viewModel.mapErrorMessage(it.value)
                    is None -> None
                }
            }.let {
                // A None from mapErrorMessage hides the error, and an absent error gives None too,
                // so no toast appears in either case.
                when (it) {
                    is Some<String> -> showToast(it.value)
                    is None -> {}
                }
            }
        }
        val bindingStateObserver: (TimerViewState) -> Unit = {
            binding.setResultModel(it)
        }

        // The state class picks the stream, and each mapper wraps its observer for that stream.
        viewStatesObserver.observe(VerificationViewState::class, ViewEventFlowMapper(navStateObserver))

        viewStatesObserver.observe(TimerViewState::class, ViewStateFlowMapper(bindingStateObserver))
    }

    /**
     * Runs the verification observer on each state as it passes, through
     * [DropInCallEventCollector].
     */
    class ViewEventFlowMapper(private val onEach: (VerificationViewState) -> Unit) :
        (Flow<VerificationViewState>) -> Flow<ViewState> {
        /**
         * onEach leaves the elements unchanged and only adds the collector's side effect, so the
         * returned flow emits the same states.
         */
        override fun invoke(flow: Flow<VerificationViewState>): Flow<ViewState> =
            flow.onEach(DropInCallEventCollector(this)::invoke)

        /**
         * Runs the observer on [value], a [VerificationViewState].
         */
        fun action(value: ViewState) = onEach(value as VerificationViewState)
    }

    /**
     * Runs the timer observer on each state as it passes, through [DropInCallStateCollector].
     */
    class ViewStateFlowMapper(private val onEach: (TimerViewState) -> Unit) :
        (Flow<TimerViewState>) -> Flow<ViewState> {
        /**
         * Works the same way as the verification mapper, but for timer states.
         */
        override fun invoke(flow: Flow<TimerViewState>): Flow<ViewState> =
            flow.onEach(DropInCallStateCollector(this)::invoke)

        /**
         * Runs the observer on [value], a [TimerViewState].
         */
        fun action(value: ViewState) = onEach(value as TimerViewState)
    }

    override fun onViewCreated(view: View) {
        binding.imageE.triggerVibrateAnimation()

        // Gives Some only if the arguments exist and "auth_timer_ttl" holds a String; a missing
        // key or a value of another type gives None.
        val ttl = arguments.toOption()
            .flatMap { it.getSerializable("auth_timer_ttl").toOption() }
            .flatMap { (it as? String).toOption() }
        viewModel.startTimer(ttl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWindowFlags(32)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the root itself.
        binding = FragmentAuthDropInCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The view model outlives this view, so its timer is cancelled here, before the view is
        // torn down.
        viewModel.timer?.cancel()

        super.onDestroyView()
    }

    /**
     * Sends every back press to onBackPressed instead of the default handling.
     */
    override fun shouldInterceptBack() = true

    // A second back press while the toast is still showing leaves the screen
    override fun onBackPressed() {
        toast?.let {
            // The window is the toast duration times 1000; LENGTH_LONG is 1, so it is 1000 ms. A
            // first press at t=0 followed by one at t=800 leaves, while one at t=1500 restarts the
            // cycle with a new toast.
            if (lastBackPressTime != null && System.currentTimeMillis() - lastBackPressTime!! <= (it.duration*1000)) {
                lastBackPressTime = null
                toast?.cancel()
                // Interception is switched off before the press goes to the activity, so the
                // forwarded press can leave the screen.
                setBackPressedEnabled(false)
                activity?.onBackPressed()
            } else {
                lastBackPressTime = System.currentTimeMillis()
                toast = Toast.makeText(context, getText(R.string.verification_in_progress), Toast.LENGTH_LONG)
                toast?.show()
            }
        } ?: run {
            // Handles the very first press, when no toast exists yet.
            lastBackPressTime = System.currentTimeMillis()
            toast = Toast.makeText(context, getText(R.string.verification_in_progress), Toast.LENGTH_LONG)
            toast?.show()
        }
    }

    override fun handleNavCommand(navCommand: NavCommand) {
        when (navCommand) {
            is NavCommand.NavigateTo -> {
                when (val destination = navCommand.destinationId) {
                    // Only this action gets shared elements and fades; every other destination
                    // goes to the base handling.
                    R.id.action_auth_screen_drop_in_call_to_auth_screen_sms_otp -> {
                        // Each transition name has to match the name given to the matching view on
                        // the SMS OTP screen.
                        val sharedElements = FragmentNavigatorExtras(
                            binding.imageB to "first_hand_image_view",
                            binding.imageC to "second_hand_image_view",
                            binding.imageD to "third_hand_image_view",
                            binding.imageA to "bottom_clouds_image_view"
                        )

                        animateViewsOut(
                            views = arrayOf(binding.labelC, binding.labelA).asList(),
                            interpolator = AccelerateDecelerateInterpolator()
                        )

                        // The fade starts after 150 ms and lasts 150 ms, so it ends 300 ms after
                        // the transition begins.
                        exitTransition = Fade().apply {
                            mode = Fade.OUT
                            duration = 150L
                            startDelay = 150L
                        }
                        // No duration is set here, so the enter fade uses the transition's default
                        // length.
                        enterTransition = Fade().apply {
                            mode = Fade.IN
                        }

                        navigate(
                            destination,
                            navigatorExtras = sharedElements
                        )
                    }
                    else -> super.handleNavCommand(navCommand)
                }
            }
            else -> super.handleNavCommand(navCommand)
        }
    }

    override fun handleViewEvent(viewEvent: ViewEvent) {
        when(viewEvent) {
            is AuthEffect.Idle -> {
                // Sets the verified flag in the layout before sign-up starts.
                binding.setVerified(true)

                // this@AuthDropInCallFragment passes the fragment, not the view model that apply
                // brings into scope. Any event other than Idle is ignored.
                viewModel.apply { launchDefault { proceedToFirebaseSignUp(this@AuthDropInCallFragment) } }
            }
        }
    }
}
