/*
 * Shows the guardians as a list in a bottom sheet that shares HomeViewModel with the home
 * destination's back stack entry. The adapter is built once, with the injected DateFormatter and
 * with click, accept, reject, call and remove handlers that each get this fragment. Every non-null
 * GuardiansViewState passes through a GuardiansStateCollector that submits its guardians to the
 * adapter. The manage button dismisses the sheet and runs ManageGuardiansAction 200 ms later.
 */
package com.bradanix.home.presentation.views

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.time.relative.DateFormatter
import app.guardians.core.ui.extensions.setupList
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.observe
import b.b.a.a.viewmodel.ViewState
import app.home.presentation.sheets.GuardiansStateCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import app.presentation.core.view.BaseStatefulBottomSheetDialogFragment
import app.binding.cards.RecyclerButtonBinding
import app.home.presentation.sheets.GuardianAcceptHandler
import app.home.presentation.sheets.GuardianCallHandler
import app.home.presentation.sheets.GuardianClickHandler
import app.home.presentation.sheets.GuardianRejectHandler
import app.home.presentation.sheets.GuardianRemoveHandler
import app.home.presentation.sheets.ManageGuardiansAction
import app.effect.GuardiansViewState
import app.home.viewmodel.HomeViewModel
import app.guardians.list.adapter.GuardiansListAdapter
import com.bradanix.home.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GuardiansListBottomSheetDialogFragment: BaseStatefulBottomSheetDialogFragment<HomeViewModel>() {

    private val account by inject<DateFormatter>()

    private val homeViewModel: HomeViewModel by viewModel(ownerProducer = { findNavController().getBackStackEntry(R.id.home) })

    /**
     * Set in onCreateView. onViewReady reads it, so it must run after onCreateView, or the read
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecyclerButtonBinding

    /**
     * Lazy, so there is one adapter per fragment instance, created on first read.
     */
    private val adapter by lazy {
        GuardiansListAdapter(
            account,
            GuardianClickHandler(this),
            GuardianAcceptHandler(this),
            GuardianRejectHandler(this),
            GuardianCallHandler(this),
            GuardianRemoveHandler(this)
        )
    }

    override val viewModel: HomeViewModel get() = homeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerButtonBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun attachStateObserver(viewStatesObserver: ViewJobLauncher) {
        val listener = BottomSheetStateCollector {
            adapter.submitList(it.guardians)
        }
        // Null states are dropped, and each remaining state gets a new GuardiansStateCollector
        // around the listener, whose submitList replaces the shown list.
        viewStatesObserver.launchJob(GuardiansViewState::class) { flow -> flow.filterNotNull().onEach { GuardiansStateCollector(listener)(it) } }
    }

    override fun onViewReady(view: View) {
        binding.recyclerView.run {
            this.setupList()
            // A null item animator turns off change animations when a new list is submitted.
            this.itemAnimator = null
            // The qualified this is needed because inside run, a bare adapter would mean the
            // RecyclerView's own property.
            this.adapter = this@GuardiansListBottomSheetDialogFragment.adapter
        }
        binding.manageButton.setOnClickListener {
            // Dismissing allows state loss, so the click does not fail after state is saved. The
            // action is then posted 200 ms later on the looper of the clicking thread.
            dismissAllowingStateLoss()
            Handler().postDelayed(ManageGuardiansAction(this), 200)
        }
    }

    /** The guardians list's state listener, which [GuardiansStateCollector] runs for each state. */
    class BottomSheetStateCollector(private val listener: (GuardiansViewState) -> Unit) {
        /**
         * Casts to GuardiansViewState, so any other state type throws ClassCastException.
         */
        fun onEach(state: ViewState) = listener(state as GuardiansViewState)
    }
}
