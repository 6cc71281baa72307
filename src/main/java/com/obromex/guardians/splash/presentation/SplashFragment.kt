/*
 * Inflates the splash layout and asks the view model to start every time the fragment resumes. No
 * view states are observed, so what happens after the splash depends on the view model.
 */
package com.obromex.guardians.splash.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import b.b.a.a.viewmodel.ViewJobLauncher as ViewStatesObserver
import app.presentation.core.view.BaseFragment
import presentation.core.viewmodel.BaseViewModel
import app.splash.binding.SplashBinding
import app.splash.presentation.SplashViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseFragment<SplashViewModel>() {

    override val viewModel by viewModel<SplashViewModel>()

    private lateinit var binding: SplashBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The third argument is false so the view is not attached to the container here; the
        // fragment returns it from onCreateView instead.
        binding = SplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the background, so start may be
        // called more than once per fragment.
        viewModel.start()
    }

    override fun observeViewStates(viewStatesObserver: ViewStatesObserver) {}
}
