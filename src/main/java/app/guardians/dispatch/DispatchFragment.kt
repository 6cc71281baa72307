package app.guardians.dispatch

import app.presentation.core.view.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The dispatch screen: it shows nothing and routes by session and invitations once it starts.
 */
class DispatchFragment : BaseFragment<DispatchViewModel>() {

    override val viewModel: DispatchViewModel by viewModel()

    override fun onStart() {
        super.onStart()
        viewModel.launchMain { viewModel.onStartCoroutine() }
    }
}
