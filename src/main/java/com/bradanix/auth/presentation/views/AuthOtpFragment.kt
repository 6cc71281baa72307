package com.bradanix.auth.presentation.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import arrow.core.Option
import arrow.core.some
import com.bradanix.auth.R
import com.bradanix.auth.databinding.FragmentAuthOtpBinding
import auth.presentation.AuthEffect
import com.bradanix.auth.presentation.AuthViewModel
import auth.presentation.LoginViewState
import auth.presentation.OtpViewState
import auth.presentation.VerificationViewState
import com.bradanix.common.ui.extensions.hideKeyboard
import app.presentation.core.event.ViewEvent
import com.bradanix.core.presentation.extensions.toast
import com.bradanix.core.presentation.extensions.toggleSoftInput
import app.presentation.core.view.BaseFragment
import b.b.a.a.viewmodel.ViewJobLauncher
import app.analytics.events.screen.Screen

class AuthOtpFragment() : BaseFragment<AuthViewModel>() {

    override val layoutId: Int? = R.layout.fragment_auth_otp
    override fun screen(): Option<Screen> = Screen.AuthOtp.some()
    /**
     * Resolved on first use from the auth nav graph's ViewModelStore, so every screen in that
     * graph shares one AuthViewModel.
     */
    override val viewModel by lazy(NavGraphOtpViewModelProvider(this, R.id.auth))
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAuthOtpBinding

    override fun observeViewStates(viewStatesObserver: ViewJobLauncher) {
        viewStatesObserver.launchJob(OtpViewState::class, OtpStateFlowMapper { otpViewState ->
            binding.otpState = otpViewState
        })

        viewStatesObserver.launchJob(VerificationViewState::class, OtpEventFlowMapper { verificationViewState ->
            binding.verificationState = verificationViewState
            // A payload means verification succeeded. authenticateVerifiedUser runs once for every
            // emitted state that carries one.
            verificationViewState.payload.fold({}, {
                viewModel.authenticateVerifiedUser(it)
            })
            // A toast appears only if there is an error and mapErrorMessage returns a message for
            // it.
            verificationViewState.error.flatMap(::mapErrorMessage).fold({}, { message ->
                toast(message)
            })
        })

        viewStatesObserver.launchJob(LoginViewState::class, OtpErrorFlowMapper { loginViewState ->
            binding.loginState = loginViewState
        })
    }

    override fun onViewReady(view: View) {
        // Every pin change is pushed to the view model, not just the completed code.
        binding.otpPinView.setPinViewEventListener { pinview, _ ->
            viewModel.onPinReceived(pinview.value)
        }

        binding.submitButton.setOnClickListener {
            it.hideKeyboard()
            viewModel.onSubmitButtonClicked(binding.otpPinView.value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pan mode shifts the window so the focused pin field stays visible above the keyboard.
        toggleSoftInput(softInputMode =  WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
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
        // Hides the keyboard while the pin view is still attached, before super tears the view
        // down.
        binding.otpPinView.hideKeyboard()
        super.onDestroyView()
    }

    override fun handleViewEvent(viewEvent: ViewEvent) {
        // Any other event type is ignored.
        when (viewEvent) {
            is AuthEffect.Idle -> handleIdle()

            is AuthEffect.PreFillOtp -> viewEvent.otp.fold({ "" }, { it }).also {
                // An absent OTP clears the pin view.
                binding.otpPinView.value = it
            }
        }
    }

}
