/*
 * Drives the phone-number sign-up screen. It inflates the form binding, wires text input and
 * clicks into the shared AuthViewModel, and redraws the form from four view-state streams.
 * setupViews restarts the verification event flow and resets verification and phone-number state
 * on every view build, so it relies on onCreateView having set binding first. One-off effects open
 * a number confirmation dialog or continue to Firebase sign-up. Navigation to the drop-in call
 * screen gets a slide-out, fade transitions and shared images, and activity results are forwarded
 * to the Truecaller SDK.
 */
package com.bradanix.auth.presentation.views

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.text.SpannedString
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.transition.Fade
import app.ui.auth.FormBinding as FragmentAuthPhoneNumberBinding
import auth.presentation.AuthEffect
import auth.presentation.AuthViewModel
import auth.presentation.CountriesViewState
import auth.presentation.LoginViewState
import auth.presentation.onPhoneNumberChanged
import auth.presentation.PhoneNumberViewState
import auth.presentation.proceedToFirebaseSignUp
import auth.presentation.StartVerification
import auth.presentation.TriggerContactSupport
import auth.presentation.observeVerificationEvents
import auth.presentation.VerificationViewState
import app.auth.ui.AuthFragmentInvoker
import app.auth.ui.NumberConfirmationDialog
import app.modules.common.ui.extensions.colorFrom
import app.guardians.mapping.logLocation
import app.modules.common.ui.extensions.startAll
import app.presentation.animation.TranslationAnimation
import app.presentation.core.event.ViewEvent
import app.ui.util.setSoftInputMode as addPermissions
import app.ui.util.longToast as handleError
import app.ui.util.statusBarColor as setStatusBarColor
import app.nav.fragment.NavCommand
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import b.b.a.a.viewmodel.observe
import app.presentation.core.view.BaseFragment
import app.analytics.events.screen.Screen
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.some
import com.bradanix.auth.R
import com.obromex.android.sdk.TruecallerSDK
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AuthFragment : BaseFragment<AuthViewModel>() {
    /**
     * Set in onCreateView; any member that reads it before the view exists throws, because it is
     * lateinit.
     */
    private lateinit var binding: FragmentAuthPhoneNumberBinding
    /**
     * Created on first use and stored in the view-model store of the R.id.auth navigation graph,
     * so it outlives this fragment while that graph stays on the back stack.
     */
    override val viewModel: AuthViewModel by lazy(NavGraphViewModelInitializer(this, R.id.auth, null, null))

    override fun screen(): Option<Screen> {
        return Screen.AuthSignUp.some()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setStatusBarColor(R.color.colorSecondary)
    }

    override fun setupViews(view: View) {
        viewModel.apply {
            // Cancels the collector from an earlier view build before starting a new one. Items
            // received from a channel as a flow go to only one collector each, so without this a
            // rebuild would leave two collectors splitting profileChannel's items.
            timerJob?.cancel()
            // The job runs in viewModelScope, so it keeps collecting across view rebuilds until it
            // is cancelled here or the view model is cleared.
            timerJob = userVerification.profileChannel.receiveAsFlow()
                .onEach { observeVerificationEvents(it) }
                .launchIn(viewModelScope)
            launchIo { StartVerification(this@apply, this@AuthFragment).start() }
        }
        viewModel.apply {
            logLocation("AuthViewModel", "Reset")
            // Each view build resets verification and clears the typed number (the field puts its
            // restored text back), so results from an earlier attempt are not shown again.
            val verificationState = statesHolder.stateValue<VerificationViewState>().reset()
            statesHolder.updateState<VerificationViewState> { verificationState }
            val phoneNumberState = statesHolder.stateValue<PhoneNumberViewState>()
            statesHolder.updateState<PhoneNumberViewState> { phoneNumberState.copy(phoneNumber = "") }
        }
        // Every change, including the restored text put back after the reset above, launches
        // onPhoneNumberChanged with the whole current string; a null text is skipped.
        binding.inputField.doOnTextChanged { text, _, _, _ ->
            text?.toString()?.let { phoneNumber ->
                viewModel.apply { launchIo { onPhoneNumberChanged(phoneNumber) } }
            }
        }
        // Hands the layout a listener with the Click code, which opens country selection; the
        // layout decides which views use it.
        binding.setClickListener(ActionClickListener(ActionClickListener.Click, this))
        // The submit button hides the keyboard before launching sign-up through the SignUp code.
        binding.submitButton.setOnClickListener(ActionClickListener(ActionClickListener.SignUp, this))
        binding.labelC.apply {
            text = troubleshootText
            // The ClickableSpan in troubleshootText only receives taps when the view has
            // LinkMovementMethod.
            movementMethod = LinkMovementMethod.getInstance()
            // no highlight behind the link when it is tapped
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Built on first use, once the fragment can resolve strings. Example: with strings "A" and "B"
     * the text is "A B". The bold span covers only "B", while the clickable span covers all of "A
     * B", so a tap anywhere in the text contacts support.
     */
    private val troubleshootText by lazy {
        SpannableStringBuilder().apply {
            // writeToUsSpan is declared below but is already set when this lazy block runs,
            // because lazy runs after construction has finished.
            val span = writeToUsSpan
            // The builder is still empty here, so start is 0.
            val start = length
            append(getString(R.string.unable_to_login))
            append(" ")
            val boldSpan = StyleSpan(Typeface.BOLD)
            val boldStart = length
            append(getString(R.string.write_to_us))
            // The text is frozen into a SpannedString afterwards, so the inclusive and exclusive
            // ends never take on new text.
            setSpan(boldSpan, boldStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let(::SpannedString)
    }

    /**
     * A tap on the span launches the contact-support trigger on the view model's default launcher.
     */
    private val writeToUsSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            viewModel.apply { launchDefault { TriggerContactSupport(this@apply).trigger() } }
        }

        override fun updateDrawState(ds: TextPaint) {
            // Keeps the default link paint, then uses textColorPrimary instead of the link colour
            // (only while the fragment has a context) and removes the underline.
            super.updateDrawState(ds)
            context?.colorFrom(R.color.textColorPrimary)?.let { ds.color = it }
            ds.isUnderlineText = false
        }
    }

    /**
     * Inflates without attaching to container and stores the binding before returning its root;
     * setupViews and the observers below read that field.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentAuthPhoneNumberBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root


    @Suppress("MagicNumber")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addPermissions(32)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only passed on while the fragment is attached; with no activity the result is dropped.
        activity?.let { activity ->
            TruecallerSDK.getInstance().onActivityResultObtained(activity, requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Registers one transform per view-state class. Each callback runs with the state as receiver,
     * so payload, error and showContactSupport below are that state's fields.
     */
    override fun observeViewStates(viewStatesObserver: ViewStatesObserver) {
        viewStatesObserver.apply {
            observe(CountriesViewState::class, ViewStateFlowTransform {
                // Nothing changes when the payload or its selection is null, or when the selection
                // is a Left.
                payload?.selectedCountry?.let { result ->
                    when (result) {
                        is Either.Right -> {
                            // Only a successfully selected country reaches the binding's view
                            // model variable.
                            binding.setViewModel(result.value)
                        }
                        is Either.Left -> {
                            // NO Op
                        }
                    }
                }
            })
            observe(LoginViewState::class, UiEventFlowTransform {
                // Login state feeds pin state A and turns the contact-support flag on or off.
                binding.setPinStateA(this)
                binding.setEnabledFlag(showContactSupport)
            })
            // Each verification state updates the form, hands a present payload to
            // authenticateVerifiedUser, and shows any mapped error message as a long toast.
            observe(VerificationViewState::class, CommandFlowTransform {
                binding.setPinStateC(this)
                when (val payload = payload) {
                    is Some -> viewModel.authenticateVerifiedUser(payload.value)
                    is None -> {
                        // NO Op
                    }
                }
                // A None error passes through unchanged. A Some is replaced by the Option from
                // mapErrorMessage, so the mapper can drop a message by returning None.
                val message = when (val error = error) {
                    is Some -> viewModel.mapErrorMessage(error.value)
                    is None -> error
                }
                when (message) {
                    is Some -> handleError(message.value)
                    is None -> {
                        // NO Op
                    }
                }
            })
            observe(PhoneNumberViewState::class, ViewEventFlowTransform {
                binding.setPinStateB(this)
            })
        }
    }

    /**
     * Only the two effects below are handled; any other ViewEvent is ignored.
     */
    override fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is AuthEffect.ShowNumberConfirmation -> {
                viewEvent.apply {
                    // A missing number shows as an empty string in the dialog. A missing
                    // isFirebaseFlow leaves the note visible.
                    val message = number.fold(
                        ifEmpty = { "" },
                        ifSome = { it }
                    )
                    val hide = isFirebaseFlow.fold(
                        ifEmpty = { false },
                        ifSome = { it }
                    )
                    // The invoker wraps this fragment and becomes the dialog's confirm callback.
                    AuthFragmentInvoker(this@AuthFragment).let { onClick ->
                        NumberConfirmationDialog().apply {
                            phoneNumber = message
                            hideNote = hide
                            onConfirmClicked = onClick
                        }.show(childFragmentManager, "number_confirmation_dialog")
                    }
                }
            }
            is AuthEffect.Idle -> {
                viewModel.apply {
                    // Continues to Firebase sign-up, passing this fragment in.
                    launchDefault { proceedToFirebaseSignUp(this@AuthFragment) }
                }
            }
        }
    }

    /**
     * Only navigation to the drop-in call screen is customised; every other destination and
     * command goes to the base class.
     */
    override fun handleNavCommand(navCommand: NavCommand) {
        when (navCommand) {
            is NavCommand.NavigateTo -> {
                val resId = navCommand.destinationId
                if (resId == R.id.action_auth_screen_to_auth_screen_drop_in_call) {
                    val duration = ANIM_DURATION
                    val interpolator = AccelerateDecelerateInterpolator()
                    binding.apply {
                        // These five form views slide away, while the four images stay in place
                        // for the shared-element transition.
                        val views = listOf(
                            labelB,
                            labelA,
                            inputField,
                            submitButton,
                            labelC
                        )
                        val animation = TranslationAnimation(-1_000f, 0f, 0f, duration, interpolator)
                        // One animation object is applied to each view's animator, and all of them
                        // are started together.
                        views.map { animation(it.animate()) }.startAll()
                    }
                    // The exit fade waits 150 ms and then runs for 150 ms. It starts as views
                    // animated with the same duration finish, so it ends 300 ms after navigation.
                    Fade().apply {
                        mode = Fade.OUT
                        setDuration(duration)
                        setStartDelay(duration)
                    }.also {
                        exitTransition = it
                        // A plain Fade.IN with default timing, used when this fragment enters
                        // again.
                        enterTransition = Fade().apply { mode = Fade.IN }
                    }
                    // The destination must give its views the same transition names, or these
                    // images are not matched as shared elements.
                    val extras = FragmentNavigatorExtras(
                        binding.imageB to "first_hand_image_view",
                        binding.imageC to "second_hand_image_view",
                        binding.imageD to "third_hand_image_view",
                        binding.imageA to "bottom_clouds_image_view"
                    )
                    // None arguments are passed on as null.
                    navigate(resId, navCommand.args.orNull(), navigatorExtras = extras)
                } else {
                    super.handleNavCommand(navCommand)
                }
            }
            else -> super.handleNavCommand(navCommand)
        }
    }

    companion object {
        /**
         * 150 ms, used for the slide duration, the fade duration and the fade's start delay.
         */
        private const val ANIM_DURATION = 150L
    }
}
