/*
 * Shows the one-time-code entry screen and drives verification through an AuthViewModel shared
 * across the R.id.auth navigation graph. Input goes one way: the pin view's listener and the
 * submit button pass the entered value to the view model. Results come back as three view-state
 * types, each routed through its own flow mapper into the binding. A verified payload starts
 * authenticateVerifiedUser, and errors appear as a toast. binding is a lateinit set in
 * onCreateView, so every observer and listener that touches it must run after that.
 */
package com.bradanix.auth.presentation.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import arrow.core.Option
import arrow.core.some
import com.bradanix.auth.R
import app.ui.auth.PinEntryBinding as FragmentAuthOtpBinding
import auth.presentation.AuthEffect
import auth.presentation.AuthViewModel
import b.b.a.a.viewmodel.observe
import auth.presentation.LoginViewState
import auth.presentation.OtpViewState
import auth.presentation.VerificationViewState
import app.modules.common.ui.extensions.hideKeyboard
import app.presentation.core.event.ViewEvent
import app.ui.util.longToast as toast
import app.ui.util.setSoftInputMode as toggleSoftInput
import app.presentation.core.view.BaseFragment
import b.b.a.a.viewmodel.ViewJobLauncher
import app.analytics.events.screen.Screen

class AuthOtpFragment() : BaseFragment<AuthViewModel>() {

    override val layoutResId: Int? = R.layout.fragment_auth_otp
    override fun screen(): Option<Screen> = Screen.AuthOtp.some()
    /**
     * Resolved lazily from the nav graph's ViewModelStore, so the first read must happen while the
     * fragment is attached to a NavController and the graph is on the back stack.
     */
    override val viewModel by lazy(NavGraphOtpViewModelProvider(this, R.id.auth))
    private lateinit var binding: FragmentAuthOtpBinding

    override fun observeViewStates(viewStatesObserver: ViewJobLauncher) {
        viewStatesObserver.observe(OtpViewState::class, OtpStateFlowMapper { otpViewState ->
            binding.setPinStateB(otpViewState)
        })

        viewStatesObserver.observe(VerificationViewState::class, OtpEventFlowMapper { verificationViewState ->
            binding.setPinStateC(verificationViewState)
            // An empty payload does nothing; a present one immediately starts authentication with
            // that value.
            verificationViewState.payload.fold({}, {
                viewModel.authenticateVerifiedUser(it)
            })
            // flatMap means a message is shown only when an error is present and mapErrorMessage
            // also yields one.
            verificationViewState.error.flatMap(viewModel::mapErrorMessage).fold({}, { message ->
                toast(message)
            })
        })

        viewStatesObserver.observe(LoginViewState::class, OtpErrorFlowMapper { loginViewState ->
            binding.setPinStateA(loginViewState)
        })
    }

    override fun onViewReady(view: View) {
        binding.pinView.setPinViewEventListener { pinview, _ ->
            viewModel.onPinReceived(pinview.value)
        }

        binding.submitButton.setOnClickListener {
            it.hideKeyboard()
            viewModel.onSubmitButtonClicked(binding.pinView.value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_PAN pans the window instead of resizing it, so the focused pin view stays visible
        // above the keyboard.
        toggleSoftInput(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentAuthOtpBinding.inflate(
            inflater,
            container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before super so the pin view is still attached when the keyboard is dismissed.
        binding.pinView.hideKeyboard()
        super.onDestroyView()
    }

    override fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is AuthEffect.Idle -> handleIdle()

            is AuthEffect.PreFillOtp -> viewEvent.otp.fold({ "" }, { it }).also {
                // A missing code folds to an empty string, which clears the pin view.
                binding.pinView.value = it
            }
        }
    }

    /**
     * The provider turned the code down: verification stops loading and shows why, so the user
     * can enter the code again.
     */
    private fun handleIdle() {
        viewModel.onUserVerificationFailed(getString(R.string.invalid_verification_code))
    }

}
