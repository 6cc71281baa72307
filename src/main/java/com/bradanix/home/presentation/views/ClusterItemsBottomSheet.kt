/*
 * Shows the members of an expanded map cluster in a bottom sheet. It shares a HomeViewModel with
 * the other home screens. attachStateObserver subscribes to the cluster list state, skips nulls,
 * and passes each state to observeClusterItemsState with a mapper whose callback submits the items
 * to the adapter. onCreateView inflates the binding, onViewReady wires the list, and onDismiss
 * tells the view model the list has closed. The file-level opt-in is needed because the root scope
 * is reached through Koin's internal scope registry.
 */
@file:OptIn(KoinInternalApi::class)

package com.bradanix.home.presentation.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.util.verticalDivider
import app.ui.util.verticalLayoutManager
import app.time.relative.DateFormatter
import app.presentation.core.view.BaseStatefulBottomSheetDialogFragment
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.ViewState
import app.home.presentation.sheets.observeClusterItemsState
import app.binding.cards.ItemsListBinding
import app.home.presentation.sheets.ClusterGuardianClickFunction
import app.home.presentation.sheets.ClusterItemsAdapter
import app.home.presentation.sheets.ClusterUserClickFunction
import app.effect.ClusterItemsListViewState
import app.home.viewmodel.HomeViewModel
import app.home.viewmodel.onClusterExpandedListDismissed
import com.bradanix.home.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class ClusterItemsBottomSheet : BaseStatefulBottomSheetDialogFragment<HomeViewModel>() {

    /**
     * This is set in onCreateView, so onViewReady must run after it.
     */
    private lateinit var binding: ItemsListBinding

    // Scoped to the home navigation graph, so it is shared with the other home screens
    override val viewModel: HomeViewModel by lazy {
        // The store is looked up lazily on first access. getViewModelStoreOwner throws if the home
        // graph is not on the back stack at that moment.
        val viewModelStore = findNavController().getViewModelStoreOwner(R.id.home).viewModelStore
        resolveViewModel(HomeViewModel::class, viewModelStore,
            extras = CreationExtras.Empty, scope = getKoin().scopeRegistry.rootScope)
    }
    private val dateFormatter: DateFormatter by inject()
    /**
     * The lazy wrapper makes the state observer and onViewReady share one adapter instance,
     * created on first use.
     */
    private val adapter = lazy {
        ClusterItemsAdapter(dateFormatter, ClusterUserClickFunction(this), ClusterGuardianClickFunction(this))
    }


    override fun attachStateObserver(viewStatesObserver: ViewJobLauncher) {
        val collector: ClusterItemsListViewState.() -> Unit = {
            items.fold({}, adapter.value::submitList)
        }
        // The cast is unchecked, so a state of any other type reaching this mapper throws
        // ClassCastException.
        val mapper = ViewStateFlowMapper { collector(it as ClusterItemsListViewState) }
        viewStatesObserver.launchJob(ClusterItemsListViewState::class) { flow ->
            flow.filterNotNull().onEach { observeClusterItemsState(it, mapper) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View) {
        binding.itemsRecyclerView.apply {
            verticalLayoutManager()
            verticalDivider(R.drawable.default_divider, R.dimen.horizontal_margin_88dp)
            // With no item animator, resubmitted lists redraw at once instead of animating row
            // changes.
            itemAnimator = null
            adapter = this@ClusterItemsBottomSheet.adapter.value
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A cancelled dialog is also dismissed, so the view model is notified on both back-press
        // and programmatic closes.
        viewModel.onClusterExpandedListDismissed()
    }


    companion object {
        const val INITIAL_POSITION = 0
    }

    /** The items list's state step, which [observeClusterItemsState] runs for each state. */
    class ViewStateFlowMapper(val onEach: (ViewState) -> Unit)
}
